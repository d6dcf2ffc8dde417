/*
 * Maps SearchRecordEntity objects to rows of the SEARCH_RECORD_ENTITY table and back for greenDAO.
 * createTable builds the table plus a unique index over EMAIL and RECORD. bindValues writes an
 * entity into statement parameters ordinal + 1, and readEntity reads it back from cursor columns
 * offset + ordinal. record and overall are required, while the id, date, email and out_uid may be
 * null.
 */
package com.cydevia.miks.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevia.miks.api.entity.SearchRecordEntity;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_RECORD_ENTITY".
*/
public class SearchRecordEntityDao extends AbstractDao<SearchRecordEntity, Long> {

    public static final String TABLENAME = "SEARCH_RECORD_ENTITY";

    /**
     * Properties of entity SearchRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 define the column order shared by the schema, the bind indices and the
         * cursor reads.
         */
        public final static Property PrimaryKeyId = new Property(0, Long.class, "primaryKeyId", true, "_id");
        public final static Property Data_create_time = new Property(1, Date.class, "data_create_time", false, "DATA_CREATE_TIME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Out_uid = new Property(3, String.class, "out_uid", false, "OUT_UID");
        public final static Property Overall = new Property(4, int.class, "overall", false, "OVERALL");
        public final static Property Record = new Property(5, String.class, "record", false, "RECORD");
    }


    public SearchRecordEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SearchRecordEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // One prefix serves both the table and the index statement, so ifNotExists covers both;
        // with false a second call fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The unique index makes a second insert with the same email and record fail as a
        // constraint violation. SQLite treats NULLs as distinct in unique indexes, so rows with a
        // null email never collide: two rows (null, "x") are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_RECORD_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKeyId
                "\"DATA_CREATE_TIME\" INTEGER," + // 1: data_create_time
                "\"EMAIL\" TEXT," + // 2: email
                "\"OUT_UID\" TEXT," + // 3: out_uid
                "\"OVERALL\" INTEGER NOT NULL ," + // 4: overall
                "\"RECORD\" TEXT NOT NULL );"); // 5: record
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SEARCH_RECORD_ENTITY_EMAIL_RECORD ON \"SEARCH_RECORD_ENTITY\"" +
                " (\"EMAIL\" ASC,\"RECORD\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_RECORD_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchRecordEntity entity) {
        // The statement is reused, so clearing keeps a null id, date, email or out_uid from
        // carrying over the previous entity's bound value.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT picks the rowid on insert.
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            // Stored as epoch milliseconds and rebuilt with new Date(long) when read.
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String out_uid = entity.getOut_uid();
        if (out_uid != null) {
            stmt.bindString(4, out_uid);
        }
        // overall is a primitive int widened to long. record is bound without a null check,
        // matching its NOT NULL column, so a record must be non-null to be stored.
        stmt.bindLong(5, entity.getOverall());
        stmt.bindString(6, entity.getRecord());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep the two identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchRecordEntity entity) {
        stmt.clearBindings();
 
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String out_uid = entity.getOut_uid();
        if (out_uid != null) {
            stmt.bindString(4, out_uid);
        }
        stmt.bindLong(5, entity.getOverall());
        stmt.bindString(6, entity.getRecord());
    }

    @Override
    public boolean hasKey(SearchRecordEntity entity) {
        return entity.getPrimaryKeyId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchRecordEntity readEntity(Cursor cursor, int offset) {
        // Reads relative to offset; email and out_uid are checked with isNull, while overall and
        // record are read directly because their columns are NOT NULL.
        SearchRecordEntity entity = new SearchRecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKeyId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // data_create_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // out_uid
            cursor.getInt(offset + 4), // overall
            cursor.getString(offset + 5) // record
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchRecordEntity entity, int offset) {
        // Refills an existing instance with the same offsets and null rules as the
        // constructor-based reader.
        entity.setPrimaryKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_create_time(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOut_uid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOverall(cursor.getInt(offset + 4));
        entity.setRecord(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SearchRecordEntity entity, long rowId) {
        // The insert's rowid becomes the entity's id, so the entity reports a key from then on.
        entity.setPrimaryKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchRecordEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPrimaryKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
