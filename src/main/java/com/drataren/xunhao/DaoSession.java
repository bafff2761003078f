/*
 * Holds one ShoppingCartDao per session, built from the config that DaoMaster registered. It
 * registers that DAO for ShoppingCart, so the session's generic entity calls reach it.
 */
package com.drataren.xunhao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final ShoppingCartDao shoppingCartDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives each session its own identity scope. get returns null, and this line
        // throws, if the DAO was never registered.
        DaoConfig shoppingCartDaoConfig = daoConfigMap.get(ShoppingCartDao.class).clone();
        shoppingCartDaoConfig.initIdentityScope(type);
        shoppingCartDao = new ShoppingCartDao(shoppingCartDaoConfig, this);
        registerDao(ShoppingCart.class, shoppingCartDao);
    }

    public ShoppingCartDao getShoppingCartDao() {
        return shoppingCartDao;
    }
}
