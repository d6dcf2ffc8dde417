/*
 * Maps GlanceEntity objects to rows of the GLANCE_ENTITY table and back for greenDAO. The static
 * methods create or drop the table, bindValues writes each field to statement parameter ordinal +
 * 1, and readEntity reads it from cursor column offset + ordinal. Only the id, data_create_time
 * and article_id can be null, because the two long times and the two ints are primitives kept in
 * NOT NULL columns.
 */
package com.cydevia.miks.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevia.miks.api.entity.GlanceEntity;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GLANCE_ENTITY".
*/
public class GlanceEntityDao extends AbstractDao<GlanceEntity, Long> {

    public static final String TABLENAME = "GLANCE_ENTITY";

    /**
     * Properties of entity GlanceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 6 fix the column order shared by createTable, both bindValues overloads
         * and both readEntity overloads; all of them must change together.
         */
        public final static Property PrimaryKeyId = new Property(0, Long.class, "primaryKeyId", true, "_id");
        public final static Property Data_create_time = new Property(1, Date.class, "data_create_time", false, "DATA_CREATE_TIME");
        public final static Property Article_id = new Property(2, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Start_at = new Property(3, long.class, "start_at", false, "START_AT");
        public final static Property End_at = new Property(4, long.class, "end_at", false, "END_AT");
        public final static Property Type = new Property(5, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
    }


    public GlanceEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GlanceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is applied to both the table and the index statement, so a repeated call with
        // ifNotExists=true leaves both in place, while with false the second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No unique index is created for this table, so any number of rows may share the same
        // article_id, start_at and end_at.
        db.execSQL("CREATE TABLE " + constraint + "\"GLANCE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKeyId
                "\"DATA_CREATE_TIME\" INTEGER," + // 1: data_create_time
                "\"ARTICLE_ID\" TEXT," + // 2: article_id
                "\"START_AT\" INTEGER NOT NULL ," + // 3: start_at
                "\"END_AT\" INTEGER NOT NULL ," + // 4: end_at
                "\"TYPE\" INTEGER NOT NULL ," + // 5: type
                "\"STATUS\" INTEGER NOT NULL );"); // 6: status
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_GLANCE_ENTITY__id ON \"GLANCE_ENTITY\"" +
                " (\"_id\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its index; with ifExists=false a missing table raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GLANCE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GlanceEntity entity) {
        // Clearing first keeps a null id, date or article_id from inheriting the value bound for
        // the previous entity on this reused statement.
        stmt.clearBindings();
 
        // A null id stays unbound, so AUTOINCREMENT assigns the rowid on insert.
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            // Stored as epoch milliseconds; readEntity rebuilds the Date from the same long value.
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(3, article_id);
        }
        // The four primitive fields are always bound, with type and status widened from int to
        // long.
        stmt.bindLong(4, entity.getStart_at());
        stmt.bindLong(5, entity.getEnd_at());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStatus());
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; the two must bind the same
     * parameters in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GlanceEntity entity) {
        stmt.clearBindings();
 
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(3, article_id);
        }
        stmt.bindLong(4, entity.getStart_at());
        stmt.bindLong(5, entity.getEnd_at());
        stmt.bindLong(6, entity.getType());
        stmt.bindLong(7, entity.getStatus());
    }

    @Override
    public boolean hasKey(GlanceEntity entity) {
        return entity.getPrimaryKeyId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GlanceEntity readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset. Only the first three are checked with isNull, and
        // the remaining NOT NULL primitives are read directly.
        GlanceEntity entity = new GlanceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKeyId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // data_create_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // article_id
            cursor.getLong(offset + 3), // start_at
            cursor.getLong(offset + 4), // end_at
            cursor.getInt(offset + 5), // type
            cursor.getInt(offset + 6) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GlanceEntity entity, int offset) {
        // Refills an existing instance with the same offsets and null rules as the
        // constructor-based reader above.
        entity.setPrimaryKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_create_time(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setArticle_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStart_at(cursor.getLong(offset + 3));
        entity.setEnd_at(cursor.getLong(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GlanceEntity entity, long rowId) {
        // Writes the SQLite rowid back into the entity, so it carries its generated key after
        // insert.
        entity.setPrimaryKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GlanceEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getPrimaryKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true so an existing entity can be refilled in place through the three-argument
        // readEntity.
        return true;
    }
    
}
