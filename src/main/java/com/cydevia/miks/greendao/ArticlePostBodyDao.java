/*
 * Maps ArticlePostBody objects to rows of the ARTICLE_POST_BODY SQLite table and back, as the
 * table-specific part of greenDAO's AbstractDao. createTable and dropTable manage the schema. The
 * two bindValues overloads copy an entity's fields into a prepared statement, and the two
 * readEntity overloads build a new entity or refill an existing one from a cursor row. All of them
 * share one column order: the field with Property ordinal n is read from cursor column offset + n
 * and bound to statement parameter n + 1. The three list-of-map fields each pass through their own
 * MapListConverter, to and from a single TEXT column.
 */
package com.cydevia.miks.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevia.miks.api.entity.ArticlePostBody;
import com.cydevia.miks.converter.MapListConverter;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARTICLE_POST_BODY".
*/
public class ArticlePostBodyDao extends AbstractDao<ArticlePostBody, Long> {

    /**
     * Same table name that the CREATE and DROP statements below quote literally, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "ARTICLE_POST_BODY";

    /**
     * Properties of entity ArticlePostBody.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 11 fix the column order used by createTable, by the bind indices (ordinal
         * + 1) and by the cursor offsets in readEntity; reordering one without the others shifts
         * every later column. Only the _id property is flagged as the primary key.
         */
        public final static Property PrimaryKeyId = new Property(0, Long.class, "primaryKeyId", true, "_id");
        public final static Property Data_create_time = new Property(1, Date.class, "data_create_time", false, "DATA_CREATE_TIME");
        public final static Property Out_id = new Property(2, String.class, "out_id", false, "OUT_ID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        public final static Property Group_id = new Property(6, String.class, "group_id", false, "GROUP_ID");
        public final static Property Article_id = new Property(7, String.class, "article_id", false, "ARTICLE_ID");
        public final static Property Link_type = new Property(8, int.class, "link_type", false, "LINK_TYPE");
        public final static Property Mentions = new Property(9, String.class, "mentions", false, "MENTIONS");
        public final static Property Image_cache = new Property(10, String.class, "image_cache", false, "IMAGE_CACHE");
        public final static Property File_cache = new Property(11, String.class, "file_cache", false, "FILE_CACHE");
    }

    /**
     * Each list-of-map column has its own converter instance, created with the DAO and reused for
     * every bind and read it performs.
     */
    private final MapListConverter mentionsConverter = new MapListConverter();
    private final MapListConverter imageCacheConverter = new MapListConverter();
    private final MapListConverter fileCacheConverter = new MapListConverter();

    public ArticlePostBodyDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor passes the owning DaoSession to the base class; the one above passes only
     * the config.
     */
    public ArticlePostBodyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both the table and the index statement, so with
        // ifNotExists=true a repeated call leaves both in place, while with false a second call
        // fails on the existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OUT_ID and LINK_TYPE are NOT NULL. The unique index that follows rejects a second row
        // with equal OUT_ID, GROUP_ID and ARTICLE_ID, but SQLite treats NULLs as distinct in
        // unique indexes, so two rows with the same OUT_ID and ARTICLE_ID and a null GROUP_ID do
        // not collide.
        db.execSQL("CREATE TABLE " + constraint + "\"ARTICLE_POST_BODY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKeyId
                "\"DATA_CREATE_TIME\" INTEGER," + // 1: data_create_time
                "\"OUT_ID\" TEXT NOT NULL ," + // 2: out_id
                "\"TITLE\" TEXT," + // 3: title
                "\"CONTENT\" TEXT," + // 4: content
                "\"LINK\" TEXT," + // 5: link
                "\"GROUP_ID\" TEXT," + // 6: group_id
                "\"ARTICLE_ID\" TEXT," + // 7: article_id
                "\"LINK_TYPE\" INTEGER NOT NULL ," + // 8: link_type
                "\"MENTIONS\" TEXT," + // 9: mentions
                "\"IMAGE_CACHE\" TEXT," + // 10: image_cache
                "\"FILE_CACHE\" TEXT);"); // 11: file_cache
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ARTICLE_POST_BODY_OUT_ID_GROUP_ID_ARTICLE_ID ON \"ARTICLE_POST_BODY\"" +
                " (\"OUT_ID\" ASC,\"GROUP_ID\" ASC,\"ARTICLE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index; with ifExists=false a missing table
        // raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARTICLE_POST_BODY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticlePostBody entity) {
        // The statement is reused across entities and null fields are simply skipped, so without
        // this clear a skipped parameter would keep the previous entity's value instead of being
        // NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound (NULL), which lets AUTOINCREMENT assign the next
        // rowid on insert.
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            // Dates are stored as epoch milliseconds through getTime(), and readEntity rebuilds
            // them with new Date(long), so a Date of 1500 ms is stored as the integer 1500 and
            // read back equal.
            stmt.bindLong(2, data_create_time.getTime());
        }
        // out_id is bound without a null check, matching its NOT NULL column, so an entity must
        // carry a non-null out_id to be stored.
        stmt.bindString(3, entity.getOut_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(7, group_id);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(8, article_id);
        }
        // The int is widened to long for binding; because it is a primitive, the NOT NULL column
        // always receives a value.
        stmt.bindLong(9, entity.getLink_type());
 
        List<Map<String, String>> mentions = entity.getMentions();
        if (mentions != null) {
            // The converter turns the whole list into one string; a null list leaves the column
            // NULL, and any other list is stored as the converter's output.
            stmt.bindString(10, mentionsConverter.convertToDatabaseValue(mentions));
        }
 
        List<Map<String, String>> image_cache = entity.getImage_cache();
        if (image_cache != null) {
            stmt.bindString(11, imageCacheConverter.convertToDatabaseValue(image_cache));
        }
 
        List<Map<String, String>> file_cache = entity.getFile_cache();
        if (file_cache != null) {
            stmt.bindString(12, fileCacheConverter.convertToDatabaseValue(file_cache));
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two overloads must stay identical and in step with the column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticlePostBody entity) {
        stmt.clearBindings();
 
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            stmt.bindLong(2, data_create_time.getTime());
        }
        stmt.bindString(3, entity.getOut_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
 
        String group_id = entity.getGroup_id();
        if (group_id != null) {
            stmt.bindString(7, group_id);
        }
 
        String article_id = entity.getArticle_id();
        if (article_id != null) {
            stmt.bindString(8, article_id);
        }
        stmt.bindLong(9, entity.getLink_type());
 
        List<Map<String, String>> mentions = entity.getMentions();
        if (mentions != null) {
            stmt.bindString(10, mentionsConverter.convertToDatabaseValue(mentions));
        }
 
        List<Map<String, String>> image_cache = entity.getImage_cache();
        if (image_cache != null) {
            stmt.bindString(11, imageCacheConverter.convertToDatabaseValue(image_cache));
        }
 
        List<Map<String, String>> file_cache = entity.getFile_cache();
        if (file_cache != null) {
            stmt.bindString(12, fileCacheConverter.convertToDatabaseValue(file_cache));
        }
    }

    @Override
    public boolean hasKey(ArticlePostBody entity) {
        // A null id marks an entity that has no row yet, because ids are only set from a cursor
        // read or from updateKeyAfterInsert.
        return entity.getPrimaryKeyId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0 and
        // returned as null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticlePostBody readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so the same reader works when
        // other columns come before them. Nullable columns are checked with isNull first, out_id
        // and link_type are read directly because their columns are NOT NULL, and the converter
        // columns are decoded only when non-null.
        ArticlePostBody entity = new ArticlePostBody( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKeyId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // data_create_time
            cursor.getString(offset + 2), // out_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // article_id
            cursor.getInt(offset + 8), // link_type
            cursor.isNull(offset + 9) ? null : mentionsConverter.convertToEntityProperty(cursor.getString(offset + 9)), // mentions
            cursor.isNull(offset + 10) ? null : imageCacheConverter.convertToEntityProperty(cursor.getString(offset + 10)), // image_cache
            cursor.isNull(offset + 11) ? null : fileCacheConverter.convertToEntityProperty(cursor.getString(offset + 11)) // file_cache
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticlePostBody entity, int offset) {
        // Refills an existing instance instead of creating one, using the same offsets and null
        // handling as the constructor-based reader above.
        entity.setPrimaryKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_create_time(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setOut_id(cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroup_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArticle_id(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLink_type(cursor.getInt(offset + 8));
        entity.setMentions(cursor.isNull(offset + 9) ? null : mentionsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setImage_cache(cursor.isNull(offset + 10) ? null : imageCacheConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setFile_cache(cursor.isNull(offset + 11) ? null : fileCacheConverter.convertToEntityProperty(cursor.getString(offset + 11)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticlePostBody entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id, so afterwards hasKey is
        // true and getKey returns that row's key.
        entity.setPrimaryKeyId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticlePostBody entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getPrimaryKeyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns true: the entity has a setter for every column, which the three-argument
        // readEntity depends on to refill it in place.
        return true;
    }
    
}
