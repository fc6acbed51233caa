package org.elvivan.boot.itf.autoconfigure;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan({"org.elvivan.boot.itf.utils", "org.elvivan.boot.itf.aspect", "org.elvivan.boot.itf.infra.mapper"})
public class TenantThreadLocalUtilCofiguration {
}
