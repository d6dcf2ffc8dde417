/*
 * Maps UserEntity objects to rows of the USER_ENTITY table through greenDAO. Properties gives each
 * column an ordinal that equals its position in the CREATE statement. The two bindValues overloads
 * write an entity into an insert or update statement at ordinal plus one, and the two readEntity
 * overloads read a row back at offset plus ordinal. Three converter fields turn the org list,
 * current org and current node into TEXT and back. The row id is the key: it is null before insert
 * and is filled from the new row id afterwards.
 */
package com.cydevia.miks.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cydevia.miks.api.entity.UserEntity;
import com.cydevia.miks.api.model.NodeInfo;
import com.cydevia.miks.api.model.OrgBean;
import com.cydevia.miks.converter.NodeInfoConverter;
import com.cydevia.miks.converter.OrgBeanConverter;
import com.cydevia.miks.converter.OrgBeanListConverter;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * The DDL below spells the table name out itself, so a rename has to change both places.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals must match the column order in createTable and the offsets read in readEntity;
         * bind indexes are the ordinal plus one, so EMAIL at ordinal 2 binds at index 3.
         */
        public final static Property PrimaryKeyId = new Property(0, Long.class, "primaryKeyId", true, "_id");
        /**
         * Stored as INTEGER milliseconds: a Date 1,500 ms after the epoch is written as 1500 and
         * read back with new Date(1500).
         */
        public final static Property Data_create_time = new Property(1, java.util.Date.class, "data_create_time", false, "DATA_CREATE_TIME");
        public final static Property Email = new Property(2, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property User_name = new Property(4, String.class, "user_name", false, "USER_NAME");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        /**
         * A primitive int, so the column is NOT NULL and reads skip the null check; push_state and
         * loginState are handled the same way.
         */
        public final static Property In_type = new Property(6, int.class, "in_type", false, "IN_TYPE");
        /**
         * A NOT NULL column with a unique index, so each out_uid value can appear in at most one
         * row.
         */
        public final static Property Out_uid = new Property(7, String.class, "out_uid", false, "OUT_UID");
        public final static Property Sessionkey = new Property(8, String.class, "Sessionkey", false, "SESSIONKEY");
        public final static Property Storage_url = new Property(9, String.class, "storage_url", false, "STORAGE_URL");
        /**
         * Declared as String because the converter stores the list as TEXT, while the entity holds
         * a List of OrgBean; CurrentOrg and CurrentNode follow the same pattern.
         */
        public final static Property Org_list = new Property(10, String.class, "org_list", false, "ORG_LIST");
        public final static Property CurrentOrg = new Property(11, String.class, "currentOrg", false, "CURRENT_ORG");
        public final static Property CurrentNode = new Property(12, String.class, "currentNode", false, "CURRENT_NODE");
        public final static Property RandomUUID = new Property(13, String.class, "randomUUID", false, "RANDOM_UUID");
        public final static Property Push_state = new Property(14, int.class, "push_state", false, "PUSH_STATE");
        public final static Property Node_id = new Property(15, String.class, "node_id", false, "NODE_ID");
        public final static Property Miks_ip = new Property(16, String.class, "miks_ip", false, "MIKS_IP");
        public final static Property Miks_name = new Property(17, String.class, "miks_name", false, "MIKS_NAME");
        public final static Property Node_address = new Property(18, String.class, "node_address", false, "NODE_ADDRESS");
        public final static Property Miks_domain = new Property(19, String.class, "miks_domain", false, "MIKS_DOMAIN");
        public final static Property LoginState = new Property(20, int.class, "loginState", false, "LOGIN_STATE");
    }

    /**
     * Shared by both bindValues overloads and both readEntity overloads; null values never reach
     * them, because nulls are bound or read as SQL NULL directly.
     */
    private final OrgBeanListConverter orgListConverter = new OrgBeanListConverter();
    private final OrgBeanConverter currentOrgConverter = new OrgBeanConverter();
    private final NodeInfoConverter currentNodeConverter = new NodeInfoConverter();

    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards the index, so with ifNotExists true a repeat call leaves both
        // table and index in place instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, and IN_TYPE, OUT_UID,
        // PUSH_STATE and LOGIN_STATE are the only NOT NULL columns besides the key; the unique
        // index makes inserting a second row with an existing OUT_UID fail with a constraint
        // error.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: primaryKeyId
                "\"DATA_CREATE_TIME\" INTEGER," + // 1: data_create_time
                "\"EMAIL\" TEXT," + // 2: email
                "\"NAME\" TEXT," + // 3: name
                "\"USER_NAME\" TEXT," + // 4: user_name
                "\"PASSWORD\" TEXT," + // 5: password
                "\"IN_TYPE\" INTEGER NOT NULL ," + // 6: in_type
                "\"OUT_UID\" TEXT NOT NULL ," + // 7: out_uid
                "\"SESSIONKEY\" TEXT," + // 8: Sessionkey
                "\"STORAGE_URL\" TEXT," + // 9: storage_url
                "\"ORG_LIST\" TEXT," + // 10: org_list
                "\"CURRENT_ORG\" TEXT," + // 11: currentOrg
                "\"CURRENT_NODE\" TEXT," + // 12: currentNode
                "\"RANDOM_UUID\" TEXT," + // 13: randomUUID
                "\"PUSH_STATE\" INTEGER NOT NULL ," + // 14: push_state
                "\"NODE_ID\" TEXT," + // 15: node_id
                "\"MIKS_IP\" TEXT," + // 16: miks_ip
                "\"MIKS_NAME\" TEXT," + // 17: miks_name
                "\"NODE_ADDRESS\" TEXT," + // 18: node_address
                "\"MIKS_DOMAIN\" TEXT," + // 19: miks_domain
                "\"LOGIN_STATE\" INTEGER NOT NULL );"); // 20: loginState
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_ENTITY_OUT_UID ON \"USER_ENTITY\"" +
                " (\"OUT_UID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping a table also drops its indexes, so IDX_USER_ENTITY_OUT_UID needs no
        // separate statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as SQL NULL rather than keeping a value bound earlier on the same
        // statement.
        stmt.clearBindings();
 
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            // Left unbound when null, so on insert SQLite assigns the next row id, which
            // updateKeyAfterInsert then copies back.
            stmt.bindLong(1, primaryKeyId);
        }
 
        java.util.Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            // Ordinal 1 binds at index 2; the Date is written as its millisecond count, which
            // readEntity turns back into a Date.
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(5, user_name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
        // Primitive getters always produce a value, so no null check is needed for in_type.
        stmt.bindLong(7, entity.getIn_type());
        // Bound without a null check because the column is NOT NULL; an entity must carry an
        // out_uid before it is saved.
        stmt.bindString(8, entity.getOut_uid());
 
        String Sessionkey = entity.getSessionkey();
        if (Sessionkey != null) {
            stmt.bindString(9, Sessionkey);
        }
 
        String storage_url = entity.getStorage_url();
        if (storage_url != null) {
            stmt.bindString(10, storage_url);
        }
 
        List<OrgBean> org_list = entity.getOrg_list();
        if (org_list != null) {
            // The converter runs only on a non-null list and its output becomes the TEXT stored in
            // ORG_LIST.
            stmt.bindString(11, orgListConverter.convertToDatabaseValue(org_list));
        }
 
        OrgBean currentOrg = entity.getCurrentOrg();
        if (currentOrg != null) {
            stmt.bindString(12, currentOrgConverter.convertToDatabaseValue(currentOrg));
        }
 
        NodeInfo currentNode = entity.getCurrentNode();
        if (currentNode != null) {
            stmt.bindString(13, currentNodeConverter.convertToDatabaseValue(currentNode));
        }
 
        String randomUUID = entity.getRandomUUID();
        if (randomUUID != null) {
            stmt.bindString(14, randomUUID);
        }
        // push_state is a primitive, bound directly like in_type.
        stmt.bindLong(15, entity.getPush_state());
 
        String node_id = entity.getNode_id();
        if (node_id != null) {
            stmt.bindString(16, node_id);
        }
 
        String miks_ip = entity.getMiks_ip();
        if (miks_ip != null) {
            stmt.bindString(17, miks_ip);
        }
 
        String miks_name = entity.getMiks_name();
        if (miks_name != null) {
            stmt.bindString(18, miks_name);
        }
 
        String node_address = entity.getNode_address();
        if (node_address != null) {
            stmt.bindString(19, node_address);
        }
 
        String miks_domain = entity.getMiks_domain();
        if (miks_domain != null) {
            stmt.bindString(20, miks_domain);
        }
        // Index 21 matches LOGIN_STATE at ordinal 20; adding a column means extending this
        // sequence, the other bindValues overload, both readEntity overloads, Properties and
        // createTable together.
        stmt.bindLong(21, entity.getLoginState());
    }

    /**
     * Same binding order as the overload above, for Android's SQLiteStatement; the two must stay
     * identical, or rows written through one path would not match what readEntity expects.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
 
        Long primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindLong(1, primaryKeyId);
        }
 
        java.util.Date data_create_time = entity.getData_create_time();
        if (data_create_time != null) {
            stmt.bindLong(2, data_create_time.getTime());
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(5, user_name);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }
        stmt.bindLong(7, entity.getIn_type());
        stmt.bindString(8, entity.getOut_uid());
 
        String Sessionkey = entity.getSessionkey();
        if (Sessionkey != null) {
            stmt.bindString(9, Sessionkey);
        }
 
        String storage_url = entity.getStorage_url();
        if (storage_url != null) {
            stmt.bindString(10, storage_url);
        }
 
        List<OrgBean> org_list = entity.getOrg_list();
        if (org_list != null) {
            stmt.bindString(11, orgListConverter.convertToDatabaseValue(org_list));
        }
 
        OrgBean currentOrg = entity.getCurrentOrg();
        if (currentOrg != null) {
            stmt.bindString(12, currentOrgConverter.convertToDatabaseValue(currentOrg));
        }
 
        NodeInfo currentNode = entity.getCurrentNode();
        if (currentNode != null) {
            stmt.bindString(13, currentNodeConverter.convertToDatabaseValue(currentNode));
        }
 
        String randomUUID = entity.getRandomUUID();
        if (randomUUID != null) {
            stmt.bindString(14, randomUUID);
        }
        stmt.bindLong(15, entity.getPush_state());
 
        String node_id = entity.getNode_id();
        if (node_id != null) {
            stmt.bindString(16, node_id);
        }
 
        String miks_ip = entity.getMiks_ip();
        if (miks_ip != null) {
            stmt.bindString(17, miks_ip);
        }
 
        String miks_name = entity.getMiks_name();
        if (miks_name != null) {
            stmt.bindString(18, miks_name);
        }
 
        String node_address = entity.getNode_address();
        if (node_address != null) {
            stmt.bindString(19, node_address);
        }
 
        String miks_domain = entity.getMiks_domain();
        if (miks_domain != null) {
            stmt.bindString(20, miks_domain);
        }
        stmt.bindLong(21, entity.getLoginState());
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // A null primary key marks an entity as not yet in the table.
        return entity.getPrimaryKeyId() != null;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; relative column 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Reads columns in Properties order starting at offset: with offset 0, EMAIL is column 2; if a
     * query places these columns after 5 others, offset is 5 and EMAIL is column 7.
     */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first so SQL NULL becomes Java null; in_type,
        // out_uid, push_state and loginState are read directly because the schema forbids NULL
        // there.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // primaryKeyId
            cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // data_create_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.getInt(offset + 6), // in_type
            cursor.getString(offset + 7), // out_uid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Sessionkey
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // storage_url
            cursor.isNull(offset + 10) ? null : orgListConverter.convertToEntityProperty(cursor.getString(offset + 10)), // org_list
            cursor.isNull(offset + 11) ? null : currentOrgConverter.convertToEntityProperty(cursor.getString(offset + 11)), // currentOrg
            cursor.isNull(offset + 12) ? null : currentNodeConverter.convertToEntityProperty(cursor.getString(offset + 12)), // currentNode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // randomUUID
            cursor.getInt(offset + 14), // push_state
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // node_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // miks_ip
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // miks_name
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // node_address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // miks_domain
            cursor.getInt(offset + 20) // loginState
        );
        return entity;
    }
     
    /**
     * Refreshes an existing object in place with the same column mapping as the constructor form
     * above, so both must change together; every field is overwritten, including ones whose column
     * is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        entity.setPrimaryKeyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData_create_time(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIn_type(cursor.getInt(offset + 6));
        entity.setOut_uid(cursor.getString(offset + 7));
        entity.setSessionkey(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStorage_url(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Converters only see non-NULL TEXT; a NULL column sets the field to null without calling
        // them.
        entity.setOrg_list(cursor.isNull(offset + 10) ? null : orgListConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setCurrentOrg(cursor.isNull(offset + 11) ? null : currentOrgConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setCurrentNode(cursor.isNull(offset + 12) ? null : currentNodeConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setRandomUUID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPush_state(cursor.getInt(offset + 14));
        entity.setNode_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setMiks_ip(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setMiks_name(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setNode_address(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMiks_domain(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLoginState(cursor.getInt(offset + 20));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // rowId is the value SQLite assigned to _id, so the entity now carries the key used by
        // later updates and deletes.
        entity.setPrimaryKeyId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPrimaryKeyId();
        } else {
            return null;
        }
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls rewrite existing USER_ENTITY rows by their key.
        return true;
    }
    
}
