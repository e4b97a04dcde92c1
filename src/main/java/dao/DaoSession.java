/*
 * Builds one session over a database. It copies the master's DAO config and gives the copy an
 * identity scope of the chosen type. It then registers the resulting DAO under the entity class,
 * so the session's generic entity methods reach it.
 */
package dao;

import com.brirafen.solar.model.sqlite.api.BleManagerDownEntityDao;

import entity.BleManagerDownEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session (the class its generator writes) holding the DAO of the one entity, BleManagerDownEntity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig bleManagerDownEntityDaoConfig;

    private final BleManagerDownEntityDao bleManagerDownEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that this session's identity cache stays apart from other sessions built from
        // the same map. If the map has no entry for this DAO class, get returns null and the clone
        // call throws.
        bleManagerDownEntityDaoConfig = daoConfigMap.get(BleManagerDownEntityDao.class).clone();
        bleManagerDownEntityDaoConfig.initIdentityScope(type);

        bleManagerDownEntityDao = new BleManagerDownEntityDao(bleManagerDownEntityDaoConfig, this);

        registerDao(BleManagerDownEntity.class, bleManagerDownEntityDao);
    }

    public void clear() {
        bleManagerDownEntityDaoConfig.clearIdentityScope();
    }

    public BleManagerDownEntityDao getBleManagerDownEntityDao() {
        return bleManagerDownEntityDao;
    }
}
