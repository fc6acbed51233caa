/*
 * Declares two lookups, a Tenant by tenant number and a User by user name, as a Spring component.
 */
package org.elvivan.boot.itf.infra.mapper;

import org.springframework.stereotype.Component;
import org.elvivan.boot.itf.entity.Tenant;
import org.elvivan.boot.itf.entity.User;

/**
 * 公用MAPPER
 *
 */
@Component
public interface CommonMapper {

    Tenant selectTenantByNum(String tenantNum);

    User selectUserByName(String userName);
}
