/*
 * A test Spring configuration made of auto-configuration plus the beans the code under test needs.
 * It also supplies a DemoService bean whose four annotated methods cover an import call, a failing
 * call, an export call and a method without @WebRequestParam. The tests call the bean through the
 * container, so any advice on its methods applies.
 */
package org.elvivan.boot.itf;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.DetailsHelper;

import org.elvivan.boot.itf.annotation.WebRequestParam;
import org.elvivan.boot.itf.annotation.WebserviceInterface;
import org.elvivan.boot.itf.entity.InterfaceType;
import org.hzero.core.redis.RedisHelper;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * A host of the starter for the tests: what it provides, and no scan of the starter's packages.
 */
@Configuration
@EnableAutoConfiguration
public class TestHost {

    /**
     * Not load-balanced. The tests bind a MockRestServiceServer to it, and that server answers the
     * record post without resolving the host.
     */
    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    public RedisHelper redisHelper(StringRedisTemplate redisTemplate) {
        return new RedisHelper(redisTemplate);
    }

    /**
     * Registered as a bean so that calls go through the container; an instance built with new
     * would never be advised.
     */
    @Bean
    public DemoService demoService() {
        return new DemoService();
    }

    public static class DemoService {

        /**
         * No type is given, and the test expects the tenant to be taken from the request header.
         * The returned id shows which tenant was resolved.
         */
        @WebserviceInterface(code = "IMP", method = "importData")
        public long importData(@WebRequestParam String data) {
            return DetailsHelper.getUserDetails().getTenantId();
        }

        @WebserviceInterface(code = "FAIL", method = "fail")
        public String fail(@WebRequestParam String data) {
            // Always throws, so the tests can check both the failure record and that the error
            // still reaches the caller.
            throw new CommonException("demo.failed");
        }

        /**
         * The export type: the tests expect no header to be read and whatever tenant the thread
         * already has to be recorded.
         */
        @WebserviceInterface(code = "EXP", method = "exportData", type = InterfaceType.EXPORT)
        public String exportData(@WebRequestParam String data) {
            return "exported";
        }

        @WebserviceInterface(code = "NONE", method = "unmarked")
        public String unmarked(String data) {
            return "ran";
        }
    }
}
