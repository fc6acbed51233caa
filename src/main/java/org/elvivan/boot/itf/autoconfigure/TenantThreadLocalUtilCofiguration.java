/*
 * Registers the MyBatis mappers and component-scans the utils, aspect and mapper packages,
 * bringing the recording aspect into the Spring context.
 */
package org.elvivan.boot.itf.autoconfigure;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@MapperScan("org.elvivan.boot.itf.infra.mapper")
@ComponentScan({"org.elvivan.boot.itf.utils", "org.elvivan.boot.itf.aspect", "org.elvivan.boot.itf.infra.mapper"})
public class TenantThreadLocalUtilCofiguration {
}
