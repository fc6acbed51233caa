package org.elvivan.boot.itf.wrapper;

import java.lang.reflect.Field;

import uncertain.datatype.DataType;

/**
 * A source field for BeanConvertor, with the name of the target property it is copied to.
 */
public class ConvertFieldWrapper {

    private final DataType dataType;

    private final String fieldName;

    private final Field field;

    public ConvertFieldWrapper(DataType dataType, String fieldName, Field field) {
        this.dataType = dataType;
        this.fieldName = fieldName;
        this.field = field;
    }

    public String getFieldName() {
        return fieldName;
    }
}
