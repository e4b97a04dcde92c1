/*
 * Holds one row of downloaded-package data as plain fields with getters and setters, and has no
 * logic of its own. An object is built with the no-argument constructor plus setters, or with the
 * all-argument constructor that fills every field at once. No value is checked on the way in.
 */
package entity;

/**
 * greenDAO entity of a downloaded firmware package (table BLE_MANAGER_DOWN_ENTITY, see BleManagerDownEntityDao):
 * bleFileId is the row key, id the package's own id (column sourceId), uid the user who downloaded it.
 */
public class BleManagerDownEntity {

    /**
     * A boxed Long, so an object not yet stored can carry null here; getBleFileId returns it
     * unchanged.
     */
    private Long bleFileId;
    private String versionName;
    private String fileId;
    private String updateType;
    private String updateVersion;
    private String remark;
    /**
     * The three times are primitive longs, so an object built with the empty constructor reads 0
     * for each until it is set. This class fixes no unit for them.
     */
    private long createTime;
    private long downTime;
    /**
     * The package data kept as a single string, which this class neither parses nor validates.
     */
    private String downPackageJson;
    /**
     * Separate from bleFileId; nothing in this class links the two values.
     */
    private String id;
    private String downFilePath;
    private String createUserName;
    /**
     * newFlag and delFlag are Strings, and this class gives them no allowed values.
     */
    private String newFlag;
    private String createUserId;
    private String modifyUserId;
    private long modifyTime;
    private String delFlag;
    private String fileUrl;
    private String uid;

    public BleManagerDownEntity() {
    }

    /**
     * Parameters follow field declaration order, and all 19 are positional. Several neighbouring
     * parameters share the type String, so swapped arguments still compile.
     */
    public BleManagerDownEntity(Long bleFileId, String versionName, String fileId, String updateType, String updateVersion, String remark, long createTime, long downTime, String downPackageJson, String id, String downFilePath, String createUserName, String newFlag, String createUserId, String modifyUserId, long modifyTime, String delFlag, String fileUrl, String uid) {
        this.bleFileId = bleFileId;
        this.versionName = versionName;
        this.fileId = fileId;
        this.updateType = updateType;
        this.updateVersion = updateVersion;
        this.remark = remark;
        this.createTime = createTime;
        this.downTime = downTime;
        this.downPackageJson = downPackageJson;
        this.id = id;
        this.downFilePath = downFilePath;
        this.createUserName = createUserName;
        this.newFlag = newFlag;
        this.createUserId = createUserId;
        this.modifyUserId = modifyUserId;
        this.modifyTime = modifyTime;
        this.delFlag = delFlag;
        this.fileUrl = fileUrl;
        this.uid = uid;
    }

    /**
     * Null until a value is set through the all-argument constructor or setBleFileId.
     */
    public Long getBleFileId() {
        return bleFileId;
    }

    public void setBleFileId(Long bleFileId) {
        this.bleFileId = bleFileId;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDownTime() {
        return downTime;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public String getDownPackageJson() {
        return downPackageJson;
    }

    public void setDownPackageJson(String downPackageJson) {
        this.downPackageJson = downPackageJson;
    }

    /**
     * Returns the package's own id, not the row key from getBleFileId.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDownFilePath() {
        return downFilePath;
    }

    public void setDownFilePath(String downFilePath) {
        this.downFilePath = downFilePath;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getModifyUserId() {
        return modifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        this.modifyUserId = modifyUserId;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * uid changes only through the constructor or setUid; no other field feeds it.
     */
    public String getUid() {
        return uid;
    }

    /**
     * Accepts null, like every String setter in this class.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
}
