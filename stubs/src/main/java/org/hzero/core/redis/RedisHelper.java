/*
 * Stand-in for the platform library's RedisHelper, written from its callers in this project:
 * hash reads over Spring Data Redis, and JSON parsing with fastjson.
 */
package org.hzero.core.redis;

import com.alibaba.fastjson.JSON;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.StringRedisTemplate;

public class RedisHelper {

    private final StringRedisTemplate redisTemplate;

    public RedisHelper(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    public String hshGet(String key, String hashKey) {
        return redisTemplate.<String, String>opsForHash().get(key, hashKey);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return StringUtils.isEmpty(json) ? null : JSON.parseObject(json, clazz);
    }
}
