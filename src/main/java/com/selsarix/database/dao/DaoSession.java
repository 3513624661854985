/*
 * Builds the greenDAO session for the ICD10 database. The constructor sets up one ICD10Dao on the
 * given Database and registers it for the ICD10 entity, so session-level calls on ICD10 objects
 * reach that DAO.
 */
package com.selsarix.database.dao;

import com.selsarix.database.ICD10;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO session over the ICD10 database.
 */
public class DaoSession extends AbstractDaoSession {

    private final ICD10Dao iCD10Dao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig iCD10DaoConfig = new DaoConfig(db, ICD10Dao.class);
        // IdentityScopeType.None keeps no entity cache, so each query builds fresh ICD10 objects
        // rather than sharing instances.
        iCD10DaoConfig.initIdentityScope(IdentityScopeType.None);
        iCD10Dao = new ICD10Dao(iCD10DaoConfig, this);
        registerDao(ICD10.class, iCD10Dao);
    }

    public ICD10Dao getICD10Dao() {
        return iCD10Dao;
    }
}
