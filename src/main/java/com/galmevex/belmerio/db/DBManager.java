package com.galmevex.belmerio.db;

import com.galmevex.belmerio.App;
import com.galmevex.belmerio.bean.DaoMaster;
import com.galmevex.belmerio.bean.DaoSession;
import com.galmevex.belmerio.sp.ConfigSp;

public class DBManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    /**
     * Static and built once: the database name is read from ConfigSp only on the first call, then
     * reused by every caller.
     */
    private static DaoMaster.DevOpenHelper mOpenHelper;
    private static DBManager instance;
    private static Object lock1 = new Object();
    private static Object lock2 = new Object();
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
            String dbName = ConfigSp.getInstance().getCurrentUser();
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
            synchronized (lock1){
                // First call opens the writable database, so it does disk I/O.
                mDaoMaster = new DaoMaster(getDevOpenHelper().getWritableDb());
                return mDaoMaster;
            }
        }
    }

    public DaoSession getDaoSession(){
        if (mDaoSession != null){
            return mDaoSession;
        } else {
            synchronized (lock2){
                // All callers share this one session over the cached DaoMaster.
                mDaoSession = getDaoMaster().newSession();
                return mDaoSession;
            }
        }
    }
}
