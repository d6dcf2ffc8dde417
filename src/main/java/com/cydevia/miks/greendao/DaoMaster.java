/*
 * Sets up the SQLite schema for four entity tables and hands out sessions over it. createAllTables
 * and dropAllTables run each table's DDL in a fixed order. OpenHelper calls the first on a fresh
 * database, and DevOpenHelper drops and recreates every table on upgrade. A DaoMaster registers
 * the four DAO classes, and each session it creates shares its database and the per-DAO configs
 * built at registration.
 */
package com.cydevia.miks.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 14): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ArticlePostBodyDao.createTable(db, ifNotExists);
        GlanceEntityDao.createTable(db, ifNotExists);
        SearchRecordEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ArticlePostBodyDao.dropTable(db, ifExists);
        GlanceEntityDao.dropTable(db, ifExists);
        SearchRecordEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs for a new database, so a table already
            // present would make the CREATE fail rather than be silently skipped.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder log = new StringBuilder();
            log.append("Upgrading schema from version ");
            log.append(oldVersion);
            log.append(" to ");
            log.append(newVersion);
            log.append(" by dropping all tables");
            // IF EXISTS keeps one missing table from aborting the upgrade; the tables are then
            // recreated empty, so every stored row is lost on upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds the DaoConfig that newSession passes on; a DAO left out here
        // makes DaoSession's constructor fail when it looks up that class.
        registerDaoClass(ArticlePostBodyDao.class);
        registerDaoClass(GlanceEntityDao.class);
        registerDaoClass(SearchRecordEntityDao.class);
        registerDaoClass(UserEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Defaults to a session-wide identity scope, so loading the same key twice in one session
        // yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Opens a writable database on each call, which can trigger onCreate or onUpgrade, and
        // returns a session over that new handle.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
