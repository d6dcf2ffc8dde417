/*
 * Process-wide greenDAO manager for the miks database: the first getInstance call opens it through
 * init, then builds the DaoMaster and a session that the other DAO managers use for all table
 * access.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.cydevia.miks.greendao.DaoMaster;
import com.cydevia.miks.greendao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * DB管理类
 */

public class DaoManager extends AbstractDaoManager{

    private static final String DB_NAME = "miks";

    private static final String DAO_PACKAGE = "com.cydevia.miks.greendao";

    /**
     * 需要对外提供这个类
     */
    private static DaoManager mManager;

    private DaoManager(Context context) {
        // The application context is kept, so the singleton does not hold on to a caller's
        // context.
        mContext = context.getApplicationContext();

        /**
         * Master
         * 数据库操作管理者
         */
        init();

        // Needs init to have opened mDatabase; the session below has no identity scope, so each
        // query returns new entity objects.
        mDaoMaster = new DaoMaster(mDatabase);
        /**
         * Session
         * 表操作管理者
         */
        mSession = mDaoMaster.newSession(IdentityScopeType.None);
    }

    /**
     * Synchronized so only one instance is built; contexts passed on later calls are ignored.
     */
    public static synchronized DaoManager getInstance(Context context) {
        if (mManager == null) {
            mManager = new DaoManager(context);
        }
        return mManager;
    }

    @Override
    public DaoSession getDaoSession() {
        return (DaoSession)super.getDaoSession();
    }

    @Override
    public void createAllTables(Database db, boolean ifNotExists) {
        DaoMaster.createAllTables(db, ifNotExists);
    }

    @Override
    public void dropAllTables(Database db, boolean ifExists) {
        DaoMaster.dropAllTables(db, ifExists);
    }

    @Override
    public String getDaoPackageName() {
        return DAO_PACKAGE;
    }

    @Override
    public String getDBName() {
        return DB_NAME;
    }

    @Override
    public int getSchemaVersion() {
        // Raising this makes the helper run its migration on existing databases.
        return 14;
    }

}
