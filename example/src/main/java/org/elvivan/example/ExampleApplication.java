/*
 * Starts the example application and provides the RestTemplate and RedisHelper beans. At startup
 * it runs the demo import once, using the last command-line argument as the request JSON. With
 * more than two arguments, the first two are used beforehand to set the thread's tenant.
 */
package org.elvivan.example;

import org.elvivan.boot.itf.utils.TenantThreadlocalUtil;
import org.hzero.core.redis.RedisHelper;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.loadbalancer.LoadBalanced;
import org.springframework.context.annotation.Bean;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * A host of the starter: run with [applicationCode externalSystemCode] '<request json>'.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    @LoadBalanced
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }

    @Bean
    public RedisHelper redisHelper(StringRedisTemplate redisTemplate) {
        return new RedisHelper(redisTemplate);
    }

    @Bean
    public CommandLineRunner runner(DemoImportService demoImportService) {
        // Needs at least one argument. With exactly two, no tenant is set and the first argument
        // is ignored.
        return args -> {
            if (args.length > 2) {
                // Must run before importData, which runs on this same thread and so can see the
                // tenant set here.
                TenantThreadlocalUtil.setTenantByAcAndEs(args[0], args[1]);
                System.out.println("tenant: " + TenantThreadlocalUtil.getTenant());
            }
            System.out.println("result: " + demoImportService.importData(args[args.length - 1]));
        };
    }
}
