/*
 * Holds one row of a parameter mapping query. The row has the relation id; the application group,
 * application and external system codes and the system name; enabled and control flags for the
 * interface; the related data type with its id and code; and a version number. It is a plain
 * mutable holder with getters, setters and a text form but no checks, so every field may be null.
 */
package org.elvivan.boot.itf.infra.vo;

/**
 * 参数表映射查询对象
 *
 */
public class EsRelationsVO {

    /**
     * 参数表映射ID
     */
    private Long relationId;

    /**
     * 应用组编码
     */
    private String applicationGroupCode;

    /**
     * 应用编码
     */
    private String applicationCode;

    /**
     * 系统编码
     */
    private String externalSystemCode;

    /**
     * 系统名称
     */
    private String externalSystemName;

    /**
     * 接口启用标识
     */
    private Integer interfaceEnabledFlag;

    /**
     * 接口控制标识
     */
    private Integer interfaceControlFlag;

    /**
     * 数据类型
     */
    private String relationType;

    /**
     * 数据类型ID
     */
    private Long relationDataId;

    /**
     * 数据类型编码
     */
    private String relationDataCode;

    /**
     * 版本号
     */
    private Long objectVersionNumber;

    /**
     * relationId identifies the mapping row itself, while relationDataId is the id of the related
     * data; the two are separate fields and neither is copied into the other.
     */
    public Long getRelationId() {
        return relationId;
    }

    public void setRelationId(Long relationId) {
        this.relationId = relationId;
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

    public void setExternalSystemCode(String externalSystemCode) {
        this.externalSystemCode = externalSystemCode;
    }

    public String getExternalSystemName() {
        return externalSystemName;
    }

    public void setExternalSystemName(String externalSystemName) {
        this.externalSystemName = externalSystemName;
    }

    /**
     * The flag is a boxed Integer and may be null. Compare it with equals rather than ==, because
     * == on Integer compares references, and only values cached by Integer.valueOf, normally -128
     * to 127, are sure to match.
     */
    public Integer getInterfaceEnabledFlag() {
        return interfaceEnabledFlag;
    }

    public void setInterfaceEnabledFlag(Integer interfaceEnabledFlag) {
        this.interfaceEnabledFlag = interfaceEnabledFlag;
    }

    /**
     * The same boxing rule as for the enabled flag applies to this control flag.
     */
    public Integer getInterfaceControlFlag() {
        return interfaceControlFlag;
    }

    public void setInterfaceControlFlag(Integer interfaceControlFlag) {
        this.interfaceControlFlag = interfaceControlFlag;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public Long getRelationDataId() {
        return relationDataId;
    }

    public void setRelationDataId(Long relationDataId) {
        this.relationDataId = relationDataId;
    }

    public String getRelationDataCode() {
        return relationDataCode;
    }

    public void setRelationDataCode(String relationDataCode) {
        this.relationDataCode = relationDataCode;
    }

    /**
     * Carried as read; nothing here increments or compares it.
     */
    public Long getObjectVersionNumber() {
        return objectVersionNumber;
    }

    public void setObjectVersionNumber(Long objectVersionNumber) {
        this.objectVersionNumber = objectVersionNumber;
    }

    @Override
    public String toString() {
        // Prints every field on one line under the label EsRelationsDTO rather than the class
        // name, so log searches must use that label.
        return "EsRelationsDTO{" +
                "relationId=" + relationId +
                ", applicationGroupCode='" + applicationGroupCode + '\'' +
                ", applicationCode='" + applicationCode + '\'' +
                ", externalSystemCode='" + externalSystemCode + '\'' +
                ", externalSystemName='" + externalSystemName + '\'' +
                ", interfaceEnabledFlag=" + interfaceEnabledFlag +
                ", interfaceControlFlag=" + interfaceControlFlag +
                ", relationType='" + relationType + '\'' +
                ", relationDataId=" + relationDataId +
                ", relationDataCode='" + relationDataCode + '\'' +
                ", objectVersionNumber=" + objectVersionNumber +
                '}';
    }
}
