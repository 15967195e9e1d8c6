/*
 * Maps IMTokenBean entities to the IMTOKEN_BEAN table for greenDAO, keyed by the text column
 * USERID rather than a numeric id. createTable and dropTable manage the schema, bindValues writes
 * imtoken and userid into statements in column order, and readEntity and readKey read them back
 * from a cursor at a column offset. Because the key is a String, insertion does not assign it:
 * updateKeyAfterInsert keeps the entity's own userid, and hasKey reports whether one is set.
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
 * DAO for table "IMTOKEN_BEAN".
*/
public class IMTokenBeanDao extends AbstractDao<IMTokenBean, String> {

    public static final String TABLENAME = "IMTOKEN_BEAN";

    /**
     * Properties of entity IMTokenBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Imtoken = new Property(0, String.class, "imtoken", false, "IMTOKEN");
        /**
         * userid is the key even though it is the second column; index 1 here must match bind
         * position 2 and cursor offset 1.
         */
        public final static Property Userid = new Property(1, String.class, "userid", true, "USERID");
    }


    public IMTokenBeanDao(DaoConfig config) {
        super(config);
    }
    
    public IMTokenBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMTOKEN_BEAN\" (" + //
                "\"IMTOKEN\" TEXT," + // 0: imtoken
                "\"USERID\" TEXT PRIMARY KEY NOT NULL );"); // 1: userid
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_IMTOKEN_BEAN_USERID ON \"IMTOKEN_BEAN\"" +
                " (\"USERID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMTOKEN_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMTokenBean entity) {
        // Clears previous bindings so that a null field is written as NULL instead of keeping an
        // old value.
        stmt.clearBindings();
 
        String imtoken = entity.getImtoken();
        if (imtoken != null) {
            stmt.bindString(1, imtoken);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMTokenBean entity) {
        stmt.clearBindings();
 
        String imtoken = entity.getImtoken();
        if (imtoken != null) {
            stmt.bindString(1, imtoken);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from offset + 1, the USERID column, rather than from the first column.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public IMTokenBean readEntity(Cursor cursor, int offset) {
        IMTokenBean entity = new IMTokenBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imtoken
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMTokenBean entity, int offset) {
        entity.setImtoken(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMTokenBean entity, long rowId) {
        // The row id SQLite returns is ignored because the key is the text userid the caller set;
        // a null userid stays null.
        return entity.getUserid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IMTokenBean entity) {
        if(entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMTokenBean entity) {
        // True only when userid is set; unlike getKey, this does not accept a null entity.
        return entity.getUserid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
