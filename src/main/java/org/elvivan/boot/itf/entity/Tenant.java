/*
 * A plain bean that pairs a tenant's numeric id with its tenant number. Both values are only set
 * and read through the getters and setters.
 */
package org.elvivan.boot.itf.entity;

/**
 * Tenant read by CommonMapper.selectTenantByNum.
 */
public class Tenant {

    private Long tenantId;

    private String tenantNum;

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantNum() {
        return tenantNum;
    }

    public void setTenantNum(String tenantNum) {
        this.tenantNum = tenantNum;
    }
}
