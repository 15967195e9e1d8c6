/*
 * Maps AppListBeanNew to table APP_LIST_BEAN_NEW for greenDAO, with seven columns. The type field
 * is stored as the integer primary key "_id" and the other fields sit in their own columns. The
 * Properties indexes, the column order in createTable, the bind positions (index plus one) and the
 * cursor offsets in readEntity must all match, so adding a field means changing all four.
 * DaoMaster creates, drops and registers this DAO alongside the others.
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
 * DAO for table "APP_LIST_BEAN_NEW".
*/
public class AppListBeanNewDao extends AbstractDao<AppListBeanNew, Long> {

    /**
     * Entity field "type" is the primary key, stored in the "_id" column, as in ApplistBeanDao.
     */
    public static final String TABLENAME = "APP_LIST_BEAN_NEW";

    /**
     * Properties of entity AppListBeanNew.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 and the true flag make type the primary key; the cursor offsets in readEntity
         * rely on these indexes.
         */
        public final static Property Type = new Property(0, long.class, "type", true, "_id");
        public final static Property Aid = new Property(1, String.class, "aid", false, "AID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Listtype = new Property(3, int.class, "listtype", false, "LISTTYPE");
        public final static Property Image = new Property(4, String.class, "image", false, "IMAGE");
        public final static Property Sorting = new Property(5, int.class, "sorting", false, "SORTING");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
    }


    public AppListBeanNewDao(DaoConfig config) {
        super(config);
    }
    
    public AppListBeanNewDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS and does nothing on
        // an existing table; with false it fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"APP_LIST_BEAN_NEW\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: type
                "\"AID\" TEXT," + // 1: aid
                "\"TITLE\" TEXT," + // 2: title
                "\"LISTTYPE\" INTEGER NOT NULL ," + // 3: listtype
                "\"IMAGE\" TEXT," + // 4: image
                "\"SORTING\" INTEGER NOT NULL ," + // 5: sorting
                "\"CONTENT\" TEXT);"); // 6: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_LIST_BEAN_NEW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppListBeanNew entity) {
        // Cleared first so that a null text field of this entity does not keep a value bound for
        // an earlier row.
        stmt.clearBindings();
        // listtype and sorting are primitive and always bound; the three text fields are bound
        // only when non-null, through bindString.
        stmt.bindLong(1, entity.getType());
        bindString(stmt, 2, entity.getAid());
        bindString(stmt, 3, entity.getTitle());
        stmt.bindLong(4, entity.getListtype());
        bindString(stmt, 5, entity.getImage());
        stmt.bindLong(6, entity.getSorting());
        bindString(stmt, 7, entity.getContent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppListBeanNew entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getType());
        if (entity.getAid() != null) {
            stmt.bindString(2, entity.getAid());
        }
        if (entity.getTitle() != null) {
            stmt.bindString(3, entity.getTitle());
        }
        stmt.bindLong(4, entity.getListtype());
        if (entity.getImage() != null) {
            stmt.bindString(5, entity.getImage());
        }
        stmt.bindLong(6, entity.getSorting());
        if (entity.getContent() != null) {
            stmt.bindString(7, entity.getContent());
        }
    }

    /** Null is left unbound, which clearBindings made NULL. */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, read at offset so the
        // entity can sit inside a wider row.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AppListBeanNew readEntity(Cursor cursor, int offset) {
        AppListBeanNew entity = new AppListBeanNew();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppListBeanNew entity, int offset) {
        entity.setType(cursor.getLong(offset + 0));
        // Text columns become null when the cell is NULL; the integer columns are NOT NULL in the
        // table and are read without a check.
        entity.setAid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setListtype(cursor.getInt(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSorting(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AppListBeanNew entity, long rowId) {
        // In SQLite, "_id" as INTEGER PRIMARY KEY is the row id, so the id SQLite assigns is
        // written back into type and returned as the key.
        entity.setType(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AppListBeanNew entity) {
        if(entity != null) {
            return entity.getType();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(AppListBeanNew entity) {
        // type is a primitive long and always holds a value, so this DAO offers no presence check
        // for it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by key.
        return true;
    }
    
}
