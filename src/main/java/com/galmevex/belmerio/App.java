/*
 * Application subclass that sets up process-wide services at start and owns the signed-in user.
 * onCreate stores the singleton and loads the user, then starts the messaging, share and
 * crash-report SDKs, and starts Stetho only in the main process. getCurrentUser serves the user
 * from a memory cache and falls back to the local User table when ConfigSp holds a current-user
 * value. setUser writes both the cache and the table, while ClearUser and logout undo them.
 */
package com.galmevex.belmerio;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.stetho.Stetho;
import com.galmevex.belmerio.bean.DaoSession;
import com.galmevex.belmerio.bean.IMTokenBeanDao;
import com.galmevex.belmerio.bean.User;
import com.galmevex.belmerio.bean.UserDao;
import com.galmevex.belmerio.db.DBManager;
import com.galmevex.belmerio.rongim.RongIMManager;
import com.galmevex.belmerio.sp.ConfigSp;
import com.galmevex.belmerio.ui.LoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class App extends Application {
    /**
     * Set in onCreate, so getInstance returns null before the Application has been created.
     */
    private static App instance;
    private User mUser;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance already returns this app during the init calls that
        // follow.
        instance = this;
        initUser();
        RongIMManager.getInstance().init(this);
        initUmengShare();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // getCurProcessName returns null when no running process matches this pid, and
        // equals(null) is false, so that case counts as a non-main process.
        boolean isMainProcess = getApplicationInfo().packageName.equals
                (getCurProcessName(getApplicationContext()));
        if (isMainProcess) {
            // 只在主进程中初始化 Stetho 调试工具
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                            .build());
        }
    }

    private void initUser() {
        getCurrentUser();
    }

    private void initUmengShare() {
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 缓存用户信息
     */
    public void setUser(User user) {
        // The cache is set before the write, so getCurrentUser returns this user without reading
        // the table; insertOrReplace overwrites any existing row with the same key.
        mUser = user;
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        UserDao userDao = daoSession.getUserDao();
        userDao.insertOrReplace(user);
    }

    /**
     * 获取用户信息，通过内存缓存方式，减少数据库查询
     */
    public User getCurrentUser() {
        if (mUser!=null) {
            return mUser;
        }
        // An empty ConfigSp value means nobody is signed in, so an empty User is cached and
        // returned without touching the database.
        String currentUser = ConfigSp.getInstance().getCurrentUser();
        if (TextUtils.isEmpty(currentUser)) {
            mUser = new User();
            return mUser;
        } else {
            DaoSession daoSession = DBManager.getInstance().getDaoSession();
            UserDao userDao = daoSession.getUserDao();
            try {
                // unique() throws when the table holds more than one row; the catch then wipes the
                // table, and the null check below turns both that case and an empty table into an
                // empty User.
                mUser = userDao.queryBuilder().unique();
            } catch (Exception e) {
                e.printStackTrace();
                userDao.deleteAll();
            }
            if (mUser == null) {
                mUser = new User();
            }
            return mUser;
        }
    }

    /**
     * 清理用户信息
     */
    public void ClearUser(){
        // Clears the table, the cache and the ConfigSp marker, so the next getCurrentUser yields a
        // fresh empty User.
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        UserDao userDao = daoSession.getUserDao();
        userDao.deleteAll();
        mUser = null;
        ConfigSp.getInstance().setCurrentUser("");
    }
    /**
     * 获取当前进程名
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches this process's pid against the running app processes to find its name.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public void logout() {
        // Local user data and the stored IM tokens are deleted before the screens are closed and
        // the login screen is opened; the messaging client is logged out last.
        ClearUser();
        DaoSession daoSession = DBManager.getInstance().getDaoSession();
        IMTokenBeanDao imTokenBeanDao = daoSession.getIMTokenBeanDao();
        imTokenBeanDao.deleteAll();
        com.galmevex.belmerio.utils.ActivityManager.getAppManager().finishAllActivity();
        Intent i = new Intent(this,LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the Application context rather
        // than from an activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        RongIMManager.getInstance().logout();
    }
}
