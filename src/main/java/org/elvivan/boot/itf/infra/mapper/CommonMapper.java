/*
 * Declares two lookups, a Tenant by tenant number and a User by user name, as a Spring component.
 */
package org.elvivan.boot.itf.infra.mapper;

import org.apache.ibatis.annotations.Select;
import org.springframework.stereotype.Component;
import org.elvivan.boot.itf.entity.Tenant;
import org.elvivan.boot.itf.entity.User;

/**
 * 公用MAPPER
 *
 */
@Component
public interface CommonMapper {

    @Select("SELECT tenant_id AS tenantId, tenant_num AS tenantNum FROM itf_tenant WHERE tenant_num = #{tenantNum}")
    Tenant selectTenantByNum(String tenantNum);

    @Select("SELECT id, login_name AS loginName, organization_id AS organizationId FROM itf_user WHERE login_name = #{userName}")
    User selectUserByName(String userName);
}
