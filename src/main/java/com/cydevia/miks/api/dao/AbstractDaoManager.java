/*
 * Base for a greenDAO database manager: a subclass supplies the name, schema version, DAO package
 * and table create and drop calls, sets mContext, then calls init. init opens the database through
 * a GreenDaoSQLiteHelper whose listener routes table re-creation back to the subclass and whose
 * DAO classes come from scanning the installed APK. mDaoMaster and mSession stay null until the
 * subclass sets them.
 */
package com.cydevia.miks.api.dao;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;

public abstract class AbstractDaoManager {

    public static boolean IS_DEBUG = false;

    protected AbstractDaoMaster mDaoMaster;
    protected AbstractDaoSession mSession;
    protected Database mDatabase;
    // 辅助创建 SQLite 数据库，获取到 mDatabase 对象
    protected GreenDaoSQLiteHelper mHelper;

    /**
     * Must be set before init, which reads both the APK path and the helper's context from it.
     */
    protected Context mContext;

    /**
     * 创建所有的表
     *
     * @param database
     * @param ifNotExists
     */
    public abstract void createAllTables(Database database, boolean ifNotExists);

    /**
     * 删除所有的表
     *
     * @param db
     * @param ifExists
     */
    public abstract void dropAllTables(Database db, boolean ifExists);

    /**
     * 数据库中各表实体文件的包名
     *
     * @return
     */
    public abstract String getDaoPackageName();

    /**
     * 获取使用的数据库名
     *
     * @return
     */
    public abstract String getDBName();

    // 版本号
    public abstract int getSchemaVersion();

    /**
     * 初始化 AbstractDaoManager，需要在取得需要的上下文对象时调用
     */
    protected void init() {
        // 创建可辅助 SQLite 操作的对象
        mHelper = new GreenDaoSQLiteHelper(mContext,
                getDBName(), null,
                getSchemaVersion(),
                new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // Called by the helper on first open and during migration, so table
                        // definitions stay with the subclass.
                        createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        dropAllTables(db, ifExists);
                    }
                },
                getDaoClasses(
                        getDexFilePath(), // 获取当前应用的路径
                        getDaoPackageName() // 每个表的实体类所在的包名
                )
        );

        // 获取 SQLiteDatabase
        mDatabase = mHelper.getWritableDb();
    }

    /**
     * 获取当前应用所在的路径，以遍历获取所有的表对应的实体类
     *
     * @return 当前应用  base.apk 路径
     */
    private String getDexFilePath() {
        // Path of the installed APK, the dex container that getDaoClasses scans.
        return mContext.getPackageResourcePath();
    }

    /**
     * 获取数据库对象，切换数据库的唯一方法应该是选择不同的上下文对象
     *
     * @return 数据库
     */
    public Database getDatabase() {
        return mDatabase;
    }

    public AbstractDaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public AbstractDaoSession getDaoSession() {
        return mSession;
    }

    /**
     * 清理数据库的所有数据
     */
    public void clearAllData() {
        this.mHelper.onClearAll(mDatabase);
    }

    /**
     * Loads each class in the APK whose name starts with packageName and keeps those whose direct
     * superclass is AbstractDao; a class extending an AbstractDao subclass is skipped.
     */
    @SuppressWarnings("unchecked")
    public Class[] getDaoClasses(String dexPath, String packageName) {
        List<Class> classes = new ArrayList<>();
        DexFile df = null;
        try {
            // If the context loader is not a PathClassLoader this cast throws, and the result is
            // an empty array.
            PathClassLoader pathClassLoader = (PathClassLoader) Thread.currentThread().getContextClassLoader();
            df = new DexFile(dexPath);//通过DexFile查找当前的APK中可执行文件
            Enumeration<String> enumeration = df.entries();//获取df中的元素  这里包含了所有可执行的类名 该类名包含了包名+类名的方式
            while (enumeration.hasMoreElements()) {//遍历
                String className = enumeration.nextElement();
                // Prefix match, so a package named like "com.cydevia.miks.greendaoX" is
                // scanned too.
                if (className.startsWith(packageName)) {//在当前所有可执行的类里面查找包含有该包名的所有类
                    // Initializing here runs the static initializers of every matching class, DAO
                    // or not.
                    Class clz = Class.forName(className, true, pathClassLoader);
                    if (clz.getSuperclass().equals(AbstractDao.class)) {
                        classes.add(clz);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the scan, and classes found before it are still returned.
            e.printStackTrace();
        } finally {
            if (df != null) {
                try {
                    df.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Zero matches give an empty array, not null.
        Class[] clzs = new Class[classes.size()];
        for (int i = 0; i < classes.size(); i++) {
            clzs[i] = classes.get(i);
        }

        return clzs;
    }
}
