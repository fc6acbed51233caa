/*
 * Marks a field, readable by reflection at run time, with a required string value and an optional
 * length that defaults to 0.
 */
package org.elvivan.boot.itf.convert.annotatioin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据转换Header注解描述
 *
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface FieldConvert {

    String value();

    /**
     * 指定字段长度
     */
    int length() default 0;

}
