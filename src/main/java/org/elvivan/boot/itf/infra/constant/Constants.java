/*
 * Groups shared constants: an error message code, integer flags with 0 for error and 1 for
 * success, and a cache key name.
 */
package org.elvivan.boot.itf.infra.constant;

/**
 * 常量定义
 *
 */
public interface Constants {

    class ErrorCode {
        public static final String EXTERNAL_SYSTEM_UNRELATED_TENANT_ERROR = "external.system.unrelated.tenants.error";
    }

    class Status {
        public static final Integer errorFlag = 0;
        public static final Integer successFlag = 1;
    }

    interface CacheKey {
        String ES_RELATIONS_KEY = "esRelations";
    }
}
