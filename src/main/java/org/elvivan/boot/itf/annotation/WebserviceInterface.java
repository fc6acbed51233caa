/*
 * Marks a method for the recording aspect, carrying the interface code, entry method name and
 * interface type; only the IMPORT type makes the aspect rebuild user details from the request
 * header.
 */
package org.elvivan.boot.itf.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.elvivan.boot.itf.entity.InterfaceType;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface WebserviceInterface {
    
    /**
     * WebService 接口的入口方法
     */
    String method() default "";
    
    /**
     * 接口编码
     */
    String code() default "";
    
    /**
     * 接口类型
     */
    InterfaceType type() default InterfaceType.IMPORT;
}
