package org.elvivan.boot.itf.entity;

/**
 * The header object of a web-service request: who calls, and for which tenant.
 */
public class WebHeader {

    private String userName;

    private String tenantNum;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTenantNum() {
        return tenantNum;
    }

    public void setTenantNum(String tenantNum) {
        this.tenantNum = tenantNum;
    }
}
