package org.elvivan.boot.common.cache.impl;

/**
 * Names cache keys and hash fields by joining their parts with ':'.
 */
public abstract class AbstractKeyGenerator {

    private static final String SEPARATOR = ":";

    public static String getKey(String... parts) {
        return String.join(SEPARATOR, parts);
    }

    public static String getField(String... parts) {
        return String.join(SEPARATOR, parts);
    }
}
