/*
 * Builds one DAO for each of IMTokenBean, ApplistBean, User and AppListBeanNew over a shared
 * database and hands them out through getters. The constructor clones each DaoConfig from the map
 * it is given, gives each clone an identity scope of the requested type, creates the DAO on that
 * config and registers the DAO against its entity class. clear() empties those scopes, so later
 * reads go back to the database instead of returning cached entities.
 */
package com.galmevex.belmerio.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig iMTokenBeanDaoConfig;
    private final DaoConfig applistBeanDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig appListBeanNewDaoConfig;

    private final IMTokenBeanDao iMTokenBeanDao;
    private final ApplistBeanDao applistBeanDao;
    private final UserDao userDao;
    private final AppListBeanNewDao appListBeanNewDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each of the four DAO classes, or this clone call fails
        // with a NullPointerException; initIdentityScope then acts on the copy and leaves the map
        // entry as it was.
        iMTokenBeanDaoConfig = daoConfigMap.get(IMTokenBeanDao.class).clone();
        iMTokenBeanDaoConfig.initIdentityScope(type);

        applistBeanDaoConfig = daoConfigMap.get(ApplistBeanDao.class).clone();
        applistBeanDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        appListBeanNewDaoConfig = daoConfigMap.get(AppListBeanNewDao.class).clone();
        appListBeanNewDaoConfig.initIdentityScope(type);

        iMTokenBeanDao = new IMTokenBeanDao(iMTokenBeanDaoConfig, this);
        applistBeanDao = new ApplistBeanDao(applistBeanDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        appListBeanNewDao = new AppListBeanNewDao(appListBeanNewDaoConfig, this);

        // Registration ties each entity class to its DAO, so the generic AbstractDaoSession
        // methods that take an entity find the right one.
        registerDao(IMTokenBean.class, iMTokenBeanDao);
        registerDao(ApplistBean.class, applistBeanDao);
        registerDao(User.class, userDao);
        registerDao(AppListBeanNew.class, appListBeanNewDao);
    }
    
    public void clear() {
        // Only the in-memory identity caches are cleared; table rows are left untouched.
        iMTokenBeanDaoConfig.clearIdentityScope();
        applistBeanDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        appListBeanNewDaoConfig.clearIdentityScope();
    }

    public IMTokenBeanDao getIMTokenBeanDao() {
        return iMTokenBeanDao;
    }

    public ApplistBeanDao getApplistBeanDao() {
        return applistBeanDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public AppListBeanNewDao getAppListBeanNewDao() {
        return appListBeanNewDao;
    }

}
