/*
 * Carries the identifying data of one interface exchange: application group, application and
 * external system codes, interface id and code, batch number and count, user credentials, IDOC
 * type, number and file path, and the related data type, id and code. Each constructor fills one
 * subset of fields and leaves the rest null. initTenant and initInterface can then add the
 * interface and relation details. All fields are mutable through setters with no checks, so any of
 * them can be null when read. The object has no locking, so one instance should not be written
 * from several threads at once.
 */
package org.elvivan.boot.itf.entity;

/**
 * 表头描述
 *
 */
public class InterfaceHeader {

    /**
     * 应用组编码
     */
    private String applicationGroupCode;

    /**
     * 应用编码
     */
    private String applicationCode;

    /**
     * 外系统编码
     */
    private String externalSystemCode;

    /**
     * 接口编码
     */
    private String interfaceCode;

    /**
     * Id 接口
     */
    private Long interfaceId;

    /**
     * 批次号
     */
    private String batchNum;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 密码
     */
    private String password;

    /**
     * IDOC类型
     */
    private String idocType;

    /**
     * IDOC唯一id
     */
    private String idocNum;

    /**
     * 文件路径
     */
    private String idocFilePath;

    /**
     * 数据类型
     */
    private String relationType;

    /**
     * 数据类型唯一id
     */
    private Long relationId;

    /**
     * 数据类型唯一编码
     */
    private String relationCode;

    /**
     * 批次总数
     */
    private Long batchCount;

    /**
     * 设置接口、应用及关联数据信息
     */
    public void initTenant(Long interfaceId, String applicationCode, String relationType, Long relationId, String relationCode){
        // Overwrites interfaceId and applicationCode along with the three relation fields, but
        // leaves interfaceCode as it was. Since initInterface also writes interfaceId, whichever
        // of the two runs last decides its value.
        this.interfaceId = interfaceId;
        this.applicationCode = applicationCode;
        this.relationType = relationType;
        this.relationId = relationId;
        this.relationCode = relationCode;
    }

    /**
     * Sets only the interface id and code; pairing it with initTenant gives a header with both
     * interface and relation details filled.
     */
    public void initInterface(Long interfaceId, String interfaceCode){
        this.interfaceId = interfaceId;
        this.interfaceCode = interfaceCode;
    }

    /**
     * The no-argument form leaves every field null, for callers that fill the header through
     * setters or the init methods.
     */
    public InterfaceHeader(){}

    /**
     * Takes an explicit interfaceId; userId, batchCount, the IDOC fields and the relation fields
     * stay null.
     */
    public InterfaceHeader(String applicationGroupCode, String applicationCode, String externalSystemCode, String interfaceCode,
                           Long interfaceId, String batchNum, String userName, String password) {
        this.applicationGroupCode = applicationGroupCode;
        this.applicationCode = applicationCode;
        this.externalSystemCode = externalSystemCode;
        this.interfaceCode = interfaceCode;
        this.interfaceId = interfaceId;
        this.batchNum = batchNum;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Same as the previous form but without interfaceId, which stays null until initTenant,
     * initInterface or setInterfaceId supplies it.
     */
    public InterfaceHeader(String applicationGroupCode, String applicationCode, String externalSystemCode, String interfaceCode, String batchNum, String userName, String password) {
        this.applicationGroupCode = applicationGroupCode;
        this.applicationCode = applicationCode;
        this.externalSystemCode = externalSystemCode;
        this.interfaceCode = interfaceCode;
        this.batchNum = batchNum;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Adds batchCount to the seven-argument form, so the batch size travels with the batch number;
     * interfaceId still stays null.
     */
    public InterfaceHeader(String applicationGroupCode, String applicationCode, String externalSystemCode, String interfaceCode, String batchNum, Long batchCount, String userName, String password) {
        this.applicationGroupCode = applicationGroupCode;
        this.applicationCode = applicationCode;
        this.externalSystemCode = externalSystemCode;
        this.interfaceCode = interfaceCode;
        this.batchNum = batchNum;
        this.batchCount = batchCount;
        this.userName = userName;
        this.password = password;
    }


    /**
     * IDOC form: sets the IDOC type, number and file path instead of any interface code or id,
     * which stay null along with batchCount and the relation fields.
     */
    public InterfaceHeader(String applicationGroupCode, String applicationCode, String externalSystemCode, String batchNum,
                           String userName, String password, String idocType, String idocNum, String idocFilePath) {
        this.applicationGroupCode = applicationGroupCode;
        this.applicationCode = applicationCode;
        this.externalSystemCode = externalSystemCode;
        this.batchNum = batchNum;
        this.userName = userName;
        this.password = password;
        this.idocType = idocType;
        this.idocNum = idocNum;
        this.idocFilePath = idocFilePath;
    }


    /**
     * Same as the IDOC form above, plus batchCount.
     */
    public InterfaceHeader(String applicationGroupCode, String applicationCode, String externalSystemCode, String batchNum, Long batchCount,
                           String userName, String password, String idocType, String idocNum, String idocFilePath) {
        this.applicationGroupCode = applicationGroupCode;
        this.applicationCode = applicationCode;
        this.externalSystemCode = externalSystemCode;
        this.batchNum = batchNum;
        this.batchCount = batchCount;
        this.userName = userName;
        this.password = password;
        this.idocType = idocType;
        this.idocNum = idocNum;
        this.idocFilePath = idocFilePath;
    }

    public String getApplicationGroupCode() {
        return applicationGroupCode;
    }

    public void setApplicationGroupCode(String applicationGroupCode) {
        this.applicationGroupCode = applicationGroupCode;
    }

    public String getApplicationCode() {
        return applicationCode;
    }

    public void setApplicationCode(String applicationCode) {
        this.applicationCode = applicationCode;
    }

    public String getExternalSystemCode() {
        return externalSystemCode;
    }

    public void setExternalSystemCode(String systemCode) {
        this.externalSystemCode = systemCode;
    }

    public String getInterfaceCode() {
        return interfaceCode;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    /**
     * Null unless set by the first full constructor, either init method or setInterfaceId.
     */
    public Long getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(Long interfaceId) {
        this.interfaceId = interfaceId;
    }

    public String getBatchNum() {
        return batchNum;
    }

    public void setBatchNum(String batchNum) {
        this.batchNum = batchNum;
    }

    /**
     * No constructor sets userId; only setUserId fills it, so it is null otherwise.
     */
    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIdocNum() {
        return idocNum;
    }

    public void setIdocNum(String idocNum) {
        this.idocNum = idocNum;
    }

    public String getIdocFilePath() {
        return idocFilePath;
    }

    public void setIdocFilePath(String idocFilePath) {
        this.idocFilePath = idocFilePath;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Only initTenant or setRelationId fill the relation id; no constructor does.
     */
    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
    }

    public String getRelationCode() {
        return relationCode;
    }

    public void setRelationCode(String relationCode) {
        this.relationCode = relationCode;
    }

    public String getIdocType() {
        return idocType;
    }

    public void setIdocType(String idocType) {
        this.idocType = idocType;
    }

    /**
     * Null unless a batchCount constructor or setBatchCount provided it; unboxing a null value to
     * long throws NullPointerException.
     */
    public Long getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(Long batchCount) { this.batchCount = batchCount; }

    @Override
    public String toString() {
        // Builds a one-line text of the header for logging. relationType, idocType and batchCount
        // are not part of it, so headers that differ only in those fields print the same.
        return "InterfaceHeader{" +
                "applicationGroupCode='" + applicationGroupCode + '\'' +
                ", applicationCode='" + applicationCode + '\'' +
                ", externalSystemCode='" + externalSystemCode + '\'' +
                ", interfaceCode='" + interfaceCode + '\'' +
                ", interfaceId=" + interfaceId +
                ", relationId=" + relationId +
                ", relationCode='" + relationCode + '\'' +
                ", batchNum='" + batchNum + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", idocNum='" + idocNum + '\'' +
                ", idocFilePath='" + idocFilePath + '\'' +
                ", userId=" + userId +
                '}';
    }
}
