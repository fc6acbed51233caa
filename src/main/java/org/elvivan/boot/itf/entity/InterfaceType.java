package org.elvivan.boot.itf.entity;

/**
 * Kind of a web-service interface: IMPORT calls carry a header that names the user and tenant.
 */
public enum InterfaceType {

    IMPORT("IMPORT"),

    EXPORT("EXPORT");

    private final String value;

    InterfaceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
