/*
 * Copies property values from a source bean onto a target bean by name using reflection. For each
 * source class it builds once, and caches, the non-static fields including inherited ones and a
 * map from each field's target name to a ConvertFieldWrapper. convert then reads each field
 * through its public getter and writes the value with a Spring BeanWrapper. @FieldConvert renames
 * the target property, @FieldConvertIgnore and serialVersionUID skip a field, and fields declared
 * as List are not copied.
 */
package org.elvivan.boot.itf.convert;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.NotWritablePropertyException;
import org.springframework.beans.PropertyValue;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.util.Assert;
import org.springframework.util.ReflectionUtils;
import org.elvivan.boot.itf.convert.annotatioin.FieldConvert;
import org.elvivan.boot.itf.convert.annotatioin.FieldConvertIgnore;
import org.elvivan.boot.itf.utils.InterfaceClassUtils;
import org.elvivan.boot.itf.wrapper.ConvertFieldWrapper;

import uncertain.datatype.DataTypeRegistry;

/**
 * @Description: 通过 反射、注解、缓存 的方式将一个 bean 的属性值复制到另一个 bean。 可配合 @FieldConvert 指定目标字段名
 */
public class BeanConvertor {
    
    /****************************************************************************************************
     *
     * 私有属性
     *
     ****************************************************************************************************/
    private static final String SERIAL_VERSION_UID = "serialVersionUID";
    private static Logger logger = LoggerFactory.getLogger(BeanConvertor.class);
    
    /**
     * <pre>
     *     key:Class  value:[key:fieldName,value:ConvertFieldWrapper]
     * </pre>
     */
    private static Map<Class<?>, Map<String, ConvertFieldWrapper>> cachedConvertMap = new ConcurrentHashMap<>();
    /**
     * Filled by generateConvertMap together with cachedConvertMap, so once getConvertMap returns
     * for a class its field list is present.
     */
    private static Map<Class<?>, List<Field>> cachedFields = new ConcurrentHashMap<>();
    
    /**
     * One lock for all classes serialises cache building; reads outside it rely on the concurrent
     * maps.
     */
    private static final Lock locker = new ReentrantLock();
    private static final DataTypeRegistry dataTypeRegistry = DataTypeRegistry.getInstance();
    
    
    /****************************************************************************************************
     *
     * 公开方法
     *
     ****************************************************************************************************/
    
    public static <T, V> V convert(T source, V target) {
        Assert.notNull(source, "convert source can not be null.");
        Assert.notNull(target, "convert target can not be null.");
        
        Class<T> sourceClass = (Class<T>) source.getClass();
        // Must run before reading cachedFields, since it fills that cache on first use of a class.
        Map<String, ConvertFieldWrapper> convertMap = getConvertMap(sourceClass);
        BeanWrapperImpl impl = new BeanWrapperImpl(target);
        List<Field> fields = cachedFields.get(sourceClass);
        for (Field field : fields) {
            if (fieldIgnore(field)) {
                continue;
            }
            // The key is the field's name after @FieldConvert renaming, the same way
            // generateConvertMap keyed it; when two fields share a name, the wrapper put last
            // serves both.
            ConvertFieldWrapper wrapper = convertMap.get(getFieldName(field, FieldConvert.class));
            if (wrapper == null) { //找不到这个字段
                continue;
            }
            Object value = null;
            try {
                // Class.getMethod finds only public methods, so a field without a public getter is
                // skipped by the catch below.
                value = sourceClass.getMethod(getMethodName(field)).invoke(source);
                // list 对象不做转换
                if (field.getType().equals(List.class)) {
                
                } else {
                    // A target lacking that writable property throws NotWritablePropertyException,
                    // which is ignored.
                    impl.setPropertyValue(new PropertyValue(wrapper.getFieldName(), value));
                }
            
            } catch (IllegalAccessException | NoSuchMethodException e) {
                /*ignore*/
            } catch (InvocationTargetException e) {
                // An exception thrown inside the getter is propagated: unchecked ones as they are,
                // checked ones wrapped.
                ReflectionUtils.rethrowRuntimeException(e.getTargetException());
            } catch (NotWritablePropertyException e) {
                /*ignore*/
            }
        }
        return target;
    }
    
    
    /****************************************************************************************************
     *
     * 私有方法
     *
     ****************************************************************************************************/
    
    private static Map<String, ConvertFieldWrapper> getConvertMap(Class<?> clazz) {
        Map<String, ConvertFieldWrapper> convertMap = cachedConvertMap.get(clazz);
        
        // Checked again under the lock so threads missing at the same time build the map only
        // once.
        if (convertMap == null) {
            locker.lock();
            try {
                convertMap = cachedConvertMap.get(clazz);
                if (null == convertMap) {
                    convertMap = generateConvertMap(clazz);
                    cachedConvertMap.put(clazz, convertMap);
                }
            } finally {
                locker.unlock();
            }
        }
        return convertMap;
    }
    
    private static Map<String, ConvertFieldWrapper> generateConvertMap(Class<?> clazz) {
        Map<String, ConvertFieldWrapper> fieldMatchingMap = new HashMap<>();
        List<Field> fields = new ArrayList<>();
        ReflectionUtils.doWithFields(clazz, field -> {
            // Static fields are left out of both caches; doWithFields also visits superclass
            // fields.
            if (!Modifier.isStatic(field.getModifiers())) {
                String fieldName = getFieldName(field, FieldConvert.class);
                ConvertFieldWrapper fieldWrapper = new ConvertFieldWrapper(dataTypeRegistry.getDataType(field.getType()), fieldName, field);
                fieldMatchingMap.put(fieldName, fieldWrapper);
                fields.add(field);
            }
        });
        cachedFields.put(clazz, fields);
        return fieldMatchingMap;
    }
    
    /**
     * The annotation counts only if the declaring class also has a setter for the field's own
     * name; otherwise the plain field name is used.
     */
    private static boolean isTypedField(Field field, Class<? extends Annotation> clazz) {
        if (AnnotatedElementUtils.isAnnotated(field, clazz)) {
            return InterfaceClassUtils.hasSetterMethod(field.getDeclaringClass(), field.getName());
        }
        return false;
    }
    
    private static boolean fieldIgnore(Field field) {
        if (field.getName().equals(SERIAL_VERSION_UID)) {
            return true;
        }
        if (field.getAnnotation(FieldConvertIgnore.class) != null) {
            return true;
        }
        return false;
    }
    
    private static String getFieldName(Field field, Class<? extends Annotation> clazz) {
        if (isTypedField(field, clazz)) {
            // Example: @FieldConvert("loginName") on field userName with setUserName present gives
            // loginName; without that setter it stays userName.
            return AnnotatedElementUtils.getMergedAnnotationAttributes(field, clazz).getString("value");
        }
        return field.getName();
    }
    
    private static String getMethodName(Field field) {
        String fieldName = field.getName();
        if (null != fieldName && !"".equals(fieldName)) {
            // Only primitive boolean takes the is prefix: a boolean field active gives isActive,
            // while a Boolean field gives getActive.
            return (field.getType().equals(boolean.class) ? "is" : "get") + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        }
        return fieldName;
    }
}
