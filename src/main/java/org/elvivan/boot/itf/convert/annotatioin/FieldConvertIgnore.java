package org.elvivan.boot.itf.convert.annotatioin;

/**
 * 对应字段值Body不解析，只做传递
 *
 */
public @interface FieldConvertIgnore {

}
