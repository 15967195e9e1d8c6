/*
 * Maps ApplistBean entities to rows of the APPLIST_BEAN SQLite table for greenDAO. The static
 * createTable and dropTable build and remove the schema, bindValues writes an entity's fields into
 * an insert or update statement in column order, and the readEntity methods rebuild or refill
 * entities from a cursor at a given column offset. The type field doubles as the row key and is
 * stored in the _id column, so readKey, getKey and updateKeyAfterInsert all work on it. The
 * Properties ordinals, the table DDL, the bind positions and the cursor offsets must stay aligned.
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
 * DAO for table "APPLIST_BEAN".
*/
public class ApplistBeanDao extends AbstractDao<ApplistBean, Long> {

    public static final String TABLENAME = "APPLIST_BEAN";

    /**
     * Properties of entity ApplistBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes type the primary key, mapped to the _id column; as a
         * long.class it can never be null.
         */
        public final static Property Type = new Property(0, long.class, "type", true, "_id");
        public final static Property Aid = new Property(1, String.class, "aid", false, "AID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * listtype is a primitive int, matching its NOT NULL column.
         */
        public final static Property Listtype = new Property(3, int.class, "listtype", false, "LISTTYPE");
    }


    public ApplistBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ApplistBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true both statements carry IF NOT EXISTS, so calling this on an
        // existing schema does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APPLIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: type
                "\"AID\" TEXT," + // 1: aid
                "\"TITLE\" TEXT," + // 2: title
                "\"LISTTYPE\" INTEGER NOT NULL );"); // 3: listtype
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_APPLIST_BEAN__id ON \"APPLIST_BEAN\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APPLIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ApplistBean entity) {
        // Bindings are cleared first because statements are reused; without this a null aid or
        // title would keep the value bound for the previous entity instead of binding NULL.
        stmt.clearBindings();
        // Bind positions are 1-based, one higher than the Property ordinals: type at 1, aid at 2,
        // title at 3, listtype at 4.
        stmt.bindLong(1, entity.getType());
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getListtype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ApplistBean entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement type;
        // both overloads must change together.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
 
        String aid = entity.getAid();
        if (aid != null) {
            stmt.bindString(2, aid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getListtype());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row; offset shifts every column when the entity is read as
        // part of a wider row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ApplistBean readEntity(Cursor cursor, int offset) {
        ApplistBean entity = new ApplistBean( //
            cursor.getLong(offset + 0), // type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // aid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3) // listtype
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApplistBean entity, int offset) {
        // Refills an existing entity in place, in the same column order the constructor above
        // uses.
        entity.setType(cursor.getLong(offset + 0));
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListtype(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ApplistBean entity, long rowId) {
        // After an insert, the SQLite row id is the _id value because an INTEGER PRIMARY KEY
        // column aliases the rowid; for example, a new row with id 7 sets type to 7.
        entity.setType(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApplistBean entity) {
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ApplistBean entity) {
        // Always throws, whatever the entity: the key is a primitive long with no null state to
        // test.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
