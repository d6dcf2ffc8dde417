// Stand-in for GreenDaoUpgradeHelper (com.github.yuweiguocn.library.greendao): schema upgrade that keeps the data, through greenDAO.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the DAOs' tables to the current schema: each existing table is copied to a temporary
 * table, all tables are dropped and created again through the listener, and the rows are copied
 * back for the columns the old and the new table share; then the temporary tables are dropped.
 */
public final class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_MIGRATION_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database database, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            tables.add(new DaoConfig(database, daoClass).tablename);
        }
        List<String> copied = new ArrayList<>();
        for (String table : tables) {
            if (tableExists(database, table)) {
                database.execSQL("DROP TABLE IF EXISTS \"" + table + TEMP_SUFFIX + "\"");
                database.execSQL("CREATE TABLE \"" + table + TEMP_SUFFIX + "\" AS SELECT * FROM \"" + table + "\"");
                copied.add(table);
                log("copied " + table);
            }
        }
        // A null listener throws a NullPointerException here in this stub, whereas
        // GreenDaoUpgradeHelper, when given no listener, drops and creates the given DAOs' tables
        // itself through their static dropTable and createTable methods.
        listener.onDropAllTables(database, true);
        listener.onCreateAllTables(database, false);
        for (String table : copied) {
            String temp = table + TEMP_SUFFIX;
            List<String> newColumns = columns(database, table);
            List<String> shared = new ArrayList<>();
            for (String column : columns(database, temp)) {
                if (newColumns.contains(column)) {
                    shared.add("\"" + column + "\"");
                }
            }
            if (!shared.isEmpty()) {
                String list = TextUtils.join(", ", shared);
                database.execSQL("REPLACE INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            database.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            log("restored " + table + " " + shared);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> result = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                result.add(cursor.getString(nameIndex));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
