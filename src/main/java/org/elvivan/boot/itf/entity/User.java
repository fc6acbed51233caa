/*
 * A plain bean holding a user's id, login name and organization id. Each value is set and read
 * through the getters and setters.
 */
package org.elvivan.boot.itf.entity;

/**
 * User read by CommonMapper.selectUserByName; organizationId is the user's tenant.
 */
public class User {

    /**
     * A numeric key, held apart from loginName, which is the user's name as text.
     */
    private Long id;

    private String loginName;

    private Long organizationId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }
}
