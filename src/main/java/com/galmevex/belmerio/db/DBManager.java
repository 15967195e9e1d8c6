package com.galmevex.belmerio.db;

import android.text.TextUtils;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.bean.DaoMaster;
import com.galmevex.belmerio.bean.DaoSession;
import com.galmevex.belmerio.sp.ConfigSp;

public class DBManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Static and shared by every caller: built again by getDaoSession when another user has become
     * the current user in ConfigSp.
     */
    private static DaoMaster.DevOpenHelper mOpenHelper;
    private static String dbName;
    private static DBManager instance;
    private static Object daoMasterLock = new Object();
    private static Object daoSessionLock = new Object();
    private static String pwd;

    private DBManager(){}
    public static DBManager getInstance() {
        if (instance != null) {
            return instance;
        } else {
            synchronized (DBManager.class){
                instance = new DBManager();
                return instance;
            }
        }
    }

    public DaoMaster.DevOpenHelper getDevOpenHelper(){
        if (mOpenHelper != null){
            return mOpenHelper;
        } else {
            //第一个参数context上下文，第二个为数据库的名称（当前用户，用于区分不同用户的数据）
            dbName = ConfigSp.getInstance().getCurrentUser();
            // The database file is named after the current user, so each user's data lives in a
            // separate database.
            mOpenHelper = new DaoMaster.DevOpenHelper(App.getInstance(), dbName);
            return mOpenHelper;
        }
    }

    public DaoMaster getDaoMaster(){
        if (mDaoMaster != null){
            return mDaoMaster;
        } else {
            synchronized (daoMasterLock){
                // First call opens the writable database, so it does disk I/O.
                mDaoMaster = new DaoMaster(getDevOpenHelper().getWritableDb());
                return mDaoMaster;
            }
        }
    }

    public DaoSession getDaoSession(){
        String currentUser = ConfigSp.getInstance().getCurrentUser();
        // Another user has logged in since the database was opened, so theirs is opened instead.
        // With no current user (after logout) the last user's database stays in use.
        if (!TextUtils.isEmpty(currentUser) && !currentUser.equals(dbName)) {
            mOpenHelper = null;
            mDaoMaster = null;
            mDaoSession = null;
        }
        if (mDaoSession != null){
            return mDaoSession;
        } else {
            synchronized (daoSessionLock){
                // All callers share this one session over the cached DaoMaster.
                mDaoSession = getDaoMaster().newSession();
                return mDaoSession;
            }
        }
    }
}
