/*
 * Open helper that creates and migrates the schema through the listener and DAO classes given to
 * its last constructor, and can empty every listed table. onCreate and onUpgrade run when the
 * database is first opened or its version rises; both need the listener and class list, which the
 * shorter constructors leave unset.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * SQLite 辅助助手，实现数据库的数据一致性
 */
public class GreenDaoSQLiteHelper extends DatabaseOpenHelper {

    private static final String TAG = GreenDaoSQLiteHelper.class.getSimpleName();

    private static final String DATA_CREATE_TIME_ID = "primaryKeyId";
    private static final String DATA_CREATE_TIME = "data_create_time";

    private Class<? extends AbstractDao<?, ?>>[] mDaoClasses;
    private MigrationHelper.ReCreateAllTableListener mListener;

    public GreenDaoSQLiteHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    /**
     * 清除所有的数据库表
     */
    public void onClearAll(Database db) {
        // All deletes share one transaction; a table whose delete fails is only logged, and the
        // rest are still cleared and committed.
        db.beginTransaction();
        for (int i = 0; i < mDaoClasses.length; i++) {
            // Builds a DaoConfig only to read the table name the DAO class declares.
            DaoConfig daoConfig = new DaoConfig(db, mDaoClasses[i]);
            String tableName = daoConfig.tablename;
            try {
                String sql = "delete from " + tableName;
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // Uses IF NOT EXISTS, so tables that already exist are left alone.
        mListener.onCreateAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        // Hands the schema change to MigrationHelper, which re-creates the tables of the listed
        // DAO classes through the listener.
        MigrationHelper.migrate(db, mListener, mDaoClasses);
    }

    public GreenDaoSQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public GreenDaoSQLiteHelper(Context context, String name,
                                SQLiteDatabase.CursorFactory factory,
                                int version,
                                MigrationHelper.ReCreateAllTableListener listener,
                                Class<? extends AbstractDao<?, ?>>... daoClasses) {
        // 如果需要在创建类的时候始终执行一部分功能，在此运行
        super(context, name, factory, version);
        mListener = listener;
        mDaoClasses = daoClasses;
        // Sets a static flag, so it applies to every MigrationHelper use in the process.
        MigrationHelper.DEBUG = true;
    }
}
