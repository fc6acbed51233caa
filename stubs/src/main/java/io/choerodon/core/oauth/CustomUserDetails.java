/*
 * Stand-in for the platform's sign-in details, written from its callers in this project: the
 * user and tenant that the current call acts for.
 */
package io.choerodon.core.oauth;

public class CustomUserDetails {

    private final String username;

    private final String password;

    private Long userId;

    private String tenantNum;

    private Long organizationId;

    private Long tenantId;

    public CustomUserDetails(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setTenantNum(String tenantNum) {
        this.tenantNum = tenantNum;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
}
