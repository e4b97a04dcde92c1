/*
 * Maps BleManagerDownEntity objects to rows of the BLE_MANAGER_DOWN_ENTITY SQLite table for
 * greenDAO. createTable and dropTable manage the schema. On insert or update, bindValues copies
 * nineteen fields into 1-based statement parameters, and on query, readEntity rebuilds objects
 * from cursor columns offset to offset+18. The column order in the CREATE statement, the bind
 * positions, the cursor offsets and the Properties ordinals all follow one shared sequence, so a
 * field that is added or moved must change in every one of them. The auto-increment _id column
 * holds bleFileId, which updateKeyAfterInsert fills in after an insert.
 */
package com.brirafen.solar.model.sqlite.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;

import entity.BleManagerDownEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BleManagerDownEntityDao extends AbstractDao<BleManagerDownEntity, Long> {

    /**
     * The table name is repeated as a literal in the SQL of createTable and dropTable, so changing
     * it here alone leaves those statements pointing at the old name.
     */
    public static final String TABLENAME = "BLE_MANAGER_DOWN_ENTITY";

    public BleManagerDownEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table with nineteen columns. Passing ifNotExists as true adds IF NOT EXISTS, so
     * calling this on a database that already has the table does nothing instead of failing.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY AUTOINCREMENT column, so a row inserted with no bound id
        // gets a fresh rowid from SQLite. createTime, downTime and modifyTime are NOT NULL and map
        // to primitive longs, and every other column is nullable TEXT. The entity field id is
        // stored in the column sourceId, not in _id.
        db.execSQL("CREATE TABLE " + constraint + "\"BLE_MANAGER_DOWN_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"versionName\" TEXT," + // 1: versionName
                "\"fileId\" TEXT," + // 2: fileId
                "\"updateType\" TEXT," + // 3: updateType
                "\"updateVersion\" TEXT," + // 4: updateVersion
                "\"remark\" TEXT," + // 5: remark
                "\"createTime\" INTEGER NOT NULL ," + // 6: createTime
                "\"downTime\" INTEGER NOT NULL ," + // 7: downTime
                "\"downPackageJson\" TEXT," + // 8: downPackageJson
                "\"sourceId\" TEXT," + // 9:id
                "\"downFilePath\" TEXT," + // 10: downFilePath
                "\"createUserName\" TEXT," + // 11: createUserName
                "\"newFlag\" TEXT," + // 12: newFlag
                "\"createUserId\" TEXT," + // 13: createUserId
                "\"modifyUserId\" TEXT," + // 14: modifyUserId
                "\"modifyTime\" INTEGER NOT NULL ," + // 15: modifyTime
                "\"delFlag\" TEXT," + // 16: delFlag
                "\"fileUrl\" TEXT," + // 17: fileUrl
                "\"uid\" TEXT);"); // 18: uid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails if the table is absent; with ifExists true, it
        // does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLE_MANAGER_DOWN_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Copies each entity field into its parameter slot, where the slot number is the column index
     * plus one; for example, versionName, column 1, goes to slot 2. Nullable fields are bound only
     * when non-null, and a skipped slot stays cleared and is written as SQL NULL.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BleManagerDownEntity entity) {
        // The statement object is reused across rows, so the bindings from the previous entity
        // must be wiped; otherwise a null field here would silently inherit the last row's value.
        stmt.clearBindings();

        // A null bleFileId leaves slot 1 unbound, so the insert writes NULL to _id and SQLite
        // assigns the next rowid, which updateKeyAfterInsert then copies back.
        Long id = entity.getBleFileId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(2, versionName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }

        String updateType = entity.getUpdateType();
        if (updateType != null) {
            stmt.bindString(4, updateType);
        }

        String updateVersion = entity.getUpdateVersion();
        if (updateVersion != null) {
            stmt.bindString(5, updateVersion);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        // The three time fields are primitive longs and are bound unconditionally, matching their
        // NOT NULL columns.
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getDownTime());

        String downPackageJson = entity.getDownPackageJson();
        if (downPackageJson != null) {
            stmt.bindString(9, downPackageJson);
        }

        // The entity's String id goes to slot 10, the sourceId column, and is separate from the
        // numeric key bleFileId in slot 1.
        String sourceId = entity.getId();
        if (sourceId != null) {
            stmt.bindString(10, sourceId);
        }

        String downFilePath = entity.getDownFilePath();
        if (downFilePath != null) {
            stmt.bindString(11, downFilePath);
        }

        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(12, createUserName);
        }

        String newFlag = entity.getNewFlag();
        if (newFlag != null) {
            stmt.bindString(13, newFlag);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(14, createUserId);
        }

        String modifyUserId = entity.getModifyUserId();
        if (modifyUserId != null) {
            stmt.bindString(15, modifyUserId);
        }
        stmt.bindLong(16, entity.getModifyTime());

        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(17, delFlag);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(18, fileUrl);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(19, uid);
        }
    }

    /**
     * This overload uses the same binding sequence as the DatabaseStatement overload, but against
     * the platform SQLiteStatement. Both must keep identical slot numbers, or rows written through
     * one path would read back shuffled through readEntity.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BleManagerDownEntity entity) {
        stmt.clearBindings();

        Long id = entity.getBleFileId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String versionName = entity.getVersionName();
        if (versionName != null) {
            stmt.bindString(2, versionName);
        }

        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(3, fileId);
        }

        String updateType = entity.getUpdateType();
        if (updateType != null) {
            stmt.bindString(4, updateType);
        }

        String updateVersion = entity.getUpdateVersion();
        if (updateVersion != null) {
            stmt.bindString(5, updateVersion);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
        stmt.bindLong(7, entity.getCreateTime());
        stmt.bindLong(8, entity.getDownTime());

        String downPackageJson = entity.getDownPackageJson();
        if (downPackageJson != null) {
            stmt.bindString(9, downPackageJson);
        }

        String sourceId = entity.getId();
        if (sourceId != null) {
            stmt.bindString(10, sourceId);
        }

        String downFilePath = entity.getDownFilePath();
        if (downFilePath != null) {
            stmt.bindString(11, downFilePath);
        }

        String createUserName = entity.getCreateUserName();
        if (createUserName != null) {
            stmt.bindString(12, createUserName);
        }

        String newFlag = entity.getNewFlag();
        if (newFlag != null) {
            stmt.bindString(13, newFlag);
        }

        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(14, createUserId);
        }

        String modifyUserId = entity.getModifyUserId();
        if (modifyUserId != null) {
            stmt.bindString(15, modifyUserId);
        }
        stmt.bindLong(16, entity.getModifyTime());

        String delFlag = entity.getDelFlag();
        if (delFlag != null) {
            stmt.bindString(17, delFlag);
        }

        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(18, fileUrl);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(19, uid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 is _id, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity through its positional constructor, reading column offset+k for the k-th
     * argument, so the entity's columns need not start at index 0 of the row. Nullable columns are
     * checked with isNull so that NULL becomes Java null, while the three time columns are read
     * directly with getLong.
     */
    @Override
    public BleManagerDownEntity readEntity(Cursor cursor, int offset) {
        BleManagerDownEntity entity = new BleManagerDownEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // versionName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // updateType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateVersion
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // remark
                cursor.getLong(offset + 6), // createTime
                cursor.getLong(offset + 7), // downTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // downPackageJson
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // id
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // downFilePath
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createUserName
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // newFlag
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // createUserId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // modifyUserId
                cursor.getLong(offset + 15), // modifyTime
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // delFlag
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fileUrl
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // uid
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the same column layout, refreshing the
     * object in place rather than allocating a new one.
     */
    @Override
    public void readEntity(Cursor cursor, BleManagerDownEntity entity, int offset) {
        entity.setBleFileId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUpdateType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setDownTime(cursor.getLong(offset + 7));
        entity.setDownPackageJson(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Column offset+9, sourceId, lands in setId, mirroring slot 10 in bindValues.
        entity.setId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDownFilePath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNewFlag(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateUserId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModifyUserId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setModifyTime(cursor.getLong(offset + 15));
        entity.setDelFlag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFileUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    /**
     * After an insert SQLite returns the new rowid, and because _id is an INTEGER PRIMARY KEY it
     * is that rowid, so storing it in bleFileId keeps the object's key equal to its row. For
     * example, an entity inserted with a null bleFileId into a table whose largest _id ever used
     * is 4 gets rowId 5 and leaves with bleFileId 5.
     */
    @Override
    public final Long updateKeyAfterInsert(BleManagerDownEntity entity, long rowId) {
        entity.setBleFileId(rowId);
        return rowId;
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(BleManagerDownEntity entity) {
        if (entity != null) {
            return entity.getBleFileId();
        } else {
            return null;
        }
    }

    /**
     * Returns true once the entity has a bleFileId, for example after updateKeyAfterInsert. Unlike
     * getKey, it dereferences entity without a null check.
     */
    @Override
    public boolean hasKey(BleManagerDownEntity entity) {
        return entity.getBleFileId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity BleManagerDownEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal equals the entity's cursor offset and its bind slot minus one.
         * BleFileId is the only property flagged as a primary key, and it names the _id column.
         */
        public final static Property BleFileId = new Property(0, Long.class, "bleFileId", true, "_id");
        public final static Property VersionName = new Property(1, String.class, "versionName", false, "versionName");
        public final static Property FileId = new Property(2, String.class, "fileId", false, "fileId");
        public final static Property UpdateType = new Property(3, String.class, "updateType", false, "updateType");
        public final static Property UpdateVersion = new Property(4, String.class, "updateVersion", false, "updateVersion");
        public final static Property Remark = new Property(5, String.class, "remark", false, "remark");
        /**
         * long.class rather than Long.class marks the NOT NULL time columns, which bindValues
         * always binds.
         */
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "createTime");
        public final static Property DownTime = new Property(7, long.class, "downTime", false, "downTime");
        public final static Property DownPackageJson = new Property(8, String.class, "downPackageJson", false, "downPackageJson");
        /**
         * The Java property id maps to the column sourceId, so a query built on Properties.Id
         * filters sourceId, not the _id key.
         */
        public final static Property Id = new Property(9, String.class, "id", false, "sourceId");
        public final static Property DownFilePath = new Property(10, String.class, "downFilePath", false, "downFilePath");
        public final static Property CreateUserName = new Property(11, String.class, "createUserName", false, "createUserName");
        public final static Property NewFlag = new Property(12, String.class, "newFlag", false, "newFlag");
        public final static Property CreateUserId = new Property(13, String.class, "createUserId", false, "createUserId");
        public final static Property ModifyUserId = new Property(14, String.class, "modifyUserId", false, "modifyUserId");
        public final static Property ModifyTime = new Property(15, long.class, "modifyTime", false, "modifyTime");
        public final static Property DelFlag = new Property(16, String.class, "delFlag", false, "delFlag");
        public final static Property FileUrl = new Property(17, String.class, "fileUrl", false, "fileUrl");
        public final static Property Uid = new Property(18, String.class, "uid", false, "uid");
    }

}
