/*
 * Maps User to table USER for greenDAO, with six text columns and uid as the primary key. Every
 * field is a String, so bindValues for both statement kinds runs one loop over values(), which
 * lists the fields in column order; the bind position is the array index plus one. readEntity
 * reads the same order back from the cursor offset. The key is not the SQLite row id, so the key
 * after an insert comes from the entity rather than from the database.
 */
package com.galmevex.belmerio.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, String> {

    /**
     * Keyed by uid, so storing the same user again replaces its row.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes and column order here, in createTable, in values() and in readEntity must agree.
         */
        public final static Property Uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Nicename = new Property(2, String.class, "nicename", false, "NICENAME");
        public final static Property Isedit = new Property(3, String.class, "isedit", false, "ISEDIT");
        public final static Property Company = new Property(4, String.class, "company", false, "COMPANY");
        public final static Property Endtime = new Property(5, String.class, "endtime", false, "ENDTIME");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"TOKEN\" TEXT," + // 1: token
                "\"NICENAME\" TEXT," + // 2: nicename
                "\"ISEDIT\" TEXT," + // 3: isedit
                "\"COMPANY\" TEXT," + // 4: company
                "\"ENDTIME\" TEXT);"); // 5: endtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Cleared first so a null field is left NULL instead of keeping a value bound for an
        // earlier row.
        stmt.clearBindings();
        String[] values = values(entity);
        // Example: a user with uid "u1", a null token and the other fields set binds position 1 to
        // "u1", leaves position 2 NULL and binds positions 3 to 6.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    /** Column values in table order. */
    private static String[] values(User entity) {
        return new String[] {entity.getUid(), entity.getToken(), entity.getNicename(),
                entity.getIsedit(), entity.getCompany(), entity.getEndtime()};
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL in the key column gives a null key rather than a string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNicename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsedit(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCompany(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndtime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(User entity, long rowId) {
        // The rowId is ignored, because the key is the uid text the entity already carries.
        return entity.getUid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(User entity) {
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(User entity) {
        // An entity without a uid counts as having no key.
        return entity.getUid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows by uid.
        return true;
    }
    
}
