/*
 * Collects reflection helpers that recognise JavaBean-style getter, setter and adder methods,
 * derive property names from them, and inject values into bean properties through Spring's
 * BeanWrapperImpl. Method searches go through ReflectionUtils.doWithMethods, which visits the
 * given class and then its superclasses, so inherited methods are found too. The getter lookups
 * only return methods for primitive, wrapper, wrapper-array or DataTypeRegistry-typed values,
 * which all rest on isPrimitiveAndDataTypedClass. The objectInjection overloads chain together:
 * locate the setter, let a caller-supplied creator build a value of the setter's parameter type,
 * then set it. The last helper resolves an object from a BeanFactory by name, then by interface
 * type, and finally by instantiating an implementation class.
 */
package org.elvivan.boot.itf.utils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.util.Assert;
import org.springframework.util.ClassUtils;
import org.springframework.util.ReflectionUtils;
import org.springframework.util.ReflectionUtils.MethodCallback;
import org.springframework.util.StringUtils;

import uncertain.datatype.DataTypeRegistry;

public class InterfaceClassUtils {

	public static final String SET = "set";
	public static final String GET = "get";
	public static final String ADD = "add";
	public static final String IS = "is";

	// gets the instance of data type registry
	// when we check the return value of getter or setter
	// methods,

	// If the return/argument type is data typed
	// it can be serialized and dealed.

	public static DataTypeRegistry dataTypeRegistry = DataTypeRegistry.getInstance();

	private static final Logger logger = LoggerFactory.getLogger(InterfaceClassUtils.class);

	/**
	 * If the method is a getter method, when method is a getter method.
	 * method.getName() begin with "get" or "is" and must have more than 3 chars.
	 * the char after the prefix is upper case.
	 * the method return type is not void
	 * if match Field name, that means the property part of the method name has the
	 * same name with the field, and the field's class is assignable from the return type of
	 * the method
	 * 
	 * @param method: the method to be validated
	 * @param matchFieldName : if match the field name
	 */
	public static boolean isGetterMethod(Method method, boolean matchFieldName) {
		String methodName = method.getName();

		// The bound is "get" plus one character, so at least four characters; the same bound
		// applies to "is" names, so a three-character name such as "isA" is rejected too.
		if (methodName.length() < (GET.length() + 1))
			return false;

		if (Modifier.isStatic(method.getModifiers()))
			return false;

		if (method.getReturnType().equals(void.class))
			return false;

		if (method.getParameterTypes().length > 0)
			return false;

		int propertyStartIndex = 0;
		// charAt(GET.length()) cannot overflow because the length check guaranteed four
		// characters; e.g. "getName" gives index 3 and property "name", "isActive" gives index 2
		// and property "active".
		if (methodName.startsWith(GET) && Character.isUpperCase(methodName.charAt(GET.length())))
			propertyStartIndex = GET.length();
		else if (methodName.startsWith(IS) && Character.isUpperCase(methodName.charAt(IS.length())))
			propertyStartIndex = IS.length();
		else
			return false;

		String propertyName = Character.toLowerCase(methodName.charAt(propertyStartIndex))
				+ methodName.substring(propertyStartIndex + 1);

		if (matchFieldName) {
			Field field = null;
			try {
				// getDeclaredField looks only at the declaring class, so a getter whose field is
				// inherited from a superclass fails the match.
				field = method.getDeclaringClass().getDeclaredField(propertyName);
			} catch (NoSuchFieldException | SecurityException e) {
				return false;
			}
			if (!propertyName.equals(field.getName()))
				return false;
			Class<?> fieldClass = field.getType();
			Class<?> returnClass = method.getReturnType();

			// The field type must be a supertype of the return type: a Number field with an
			// Integer getter passes, an Integer field with a Number getter does not.
			if (!fieldClass.isAssignableFrom(returnClass))
				return false;
		}

		return true;

	}

	/**
	 * Accepts non-static void methods with exactly one parameter named "set" plus an uppercase
	 * letter; with matchFieldName the field declared in the same class must also accept the
	 * parameter type.
	 */
	public static boolean isSetterMethod(Method method, boolean matchFieldName) {
		String methodName = method.getName();

		if (methodName.length() < (SET.length() + 1))
			return false;

		if (Modifier.isStatic(method.getModifiers()))
			return false;

		if (!method.getReturnType().equals(void.class))
			return false;

		if (method.getParameterTypes().length != 1)
			return false;

		// The substring is in range because names shorter than four characters were already
		// rejected.
		if (!SET.equals(methodName.substring(0, SET.length())))
			return false;

		if (!Character.isUpperCase(methodName.charAt(SET.length())))
			return false;

		String propertyName = Character.toLowerCase(methodName.charAt(SET.length()))
				+ methodName.substring(SET.length() + 1);
		if (matchFieldName) {
			Field field = null;
			try {
				field = method.getDeclaringClass().getDeclaredField(propertyName);
			} catch (NoSuchFieldException | SecurityException e) {
				return false;
			}
			if (!propertyName.equals(field.getName()))
				return false;
			Class<?> fieldClass = field.getType();
			Class<?> parameterClass = method.getParameterTypes()[0];

			if (!fieldClass.isAssignableFrom(parameterClass))
				return false;
		}

		return true;
	}

	public static boolean isSetterMethod(Method method) {
		return isSetterMethod(method, false);
	}

	/**
	 * Builds the name by capitalising the first letter ("name" becomes "setName") and accepts any
	 * one-argument method with that name, whatever its return type or modifiers; the first one
	 * visited, starting from the class itself, is returned, and null or empty input gives null.
	 */
	public static Method getSetterMethod(Class<?> clazz, final String propertyName) {
		if (StringUtils.isEmpty(propertyName))
			return null;

		final String methodName = SET + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
		final LinkedList<Method> methodsList = new LinkedList<>();
		ReflectionUtils.doWithMethods(clazz, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				if (methodName.equals(method.getName()) && method.getParameterTypes().length == 1)
					methodsList.add(method);

			}
		});

		if (!methodsList.isEmpty())
			return methodsList.pop();
		else
			return null;
	}

	public static boolean hasSetterMethod(Class<?> clazz, final String propertyName) {
		return getSetterMethod(clazz, propertyName) != null;
	}

	/**
	 * Example: "setUserName" gives "userName"; anything isSetterMethod rejects gives null.
	 */
	public static String getSetterPropertyName(Method method) {
		if (!isSetterMethod(method))
			return null;

		String methodName = method.getName();
		return Character.toLowerCase(methodName.charAt(SET.length())) + methodName.substring(SET.length() + 1);
	}

	public static Map<String, Method> getSetterMethods(Class<?> clazz) {
		return getSetterMethods(clazz, false);
	}

	/**
	 * Keys are property names; when the hierarchy yields two setters for one name, the method
	 * visited later replaces the earlier entry in the map.
	 */
	public static Map<String, Method> getSetterMethods(final Class<?> clazz, final boolean matchFieldName) {
		final HashMap<String, Method> setters = new HashMap<>();
		ReflectionUtils.doWithMethods(clazz, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				if (isSetterMethod(method, matchFieldName)) {
					String propertyName = getSetterPropertyName(method);
					setters.put(propertyName, method);
				}
			}
		});
		return setters;
	}

	/**
	 * True for primitives, their wrappers and wrapper arrays without consulting the registry; any
	 * other class is true only when dataTypeRegistry knows a data type for it.
	 */
	public static boolean isPrimitiveAndDataTypedClass(Class<?> clazz) {
		if (!ClassUtils.isPrimitiveOrWrapper(clazz) && !ClassUtils.isPrimitiveWrapperArray(clazz))
			if (dataTypeRegistry.getDataType(clazz) == null)
				return false;

		return true;
	}

	public static boolean isDataTypedClass(Class<?> clazz) {
		return dataTypeRegistry.getDataType(clazz) != null;
	}

	/**
	 * Uses the same prefix rules as isGetterMethod, which must pass first, so the result is the
	 * property part with its first letter lowercased.
	 */
	public static String getGetterMethodPropertyName(Method method) {
		if (!isGetterMethod(method, false))
			return null;

		String methodName = method.getName();
		int propertyStartIndex = 0;
		if (methodName.startsWith(GET) && Character.isUpperCase(methodName.charAt(GET.length())))
			propertyStartIndex = GET.length();
		else if (methodName.startsWith(IS) && Character.isUpperCase(methodName.charAt(IS.length())))
			propertyStartIndex = IS.length();
		else
			return null;

		return Character.toLowerCase(methodName.charAt(propertyStartIndex))
				+ methodName.substring(propertyStartIndex + 1);
	}

	/**
	 * if the field is NOT declared in the class itself, we get NO
	 * {@link java.lang.reflect.Field}
	 * from the class, then we use
	 * {@link org.springframework.util.ReflectionUtils#doWithFields(java.lang.Class, org.springframework.util.ReflectionUtils.FieldCallback)}
	 * method to find the
	 * field in the superclasses.
	 */
	public static Method getGetterMethod(final Class<?> clazz, final String fieldName) throws NoSuchFieldException {
		// The returned method can still be null when the field exists but its type is not
		// data-typed, because the Field overload rejects such types.
		Field field = null;
		try {
			field = clazz.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			final List<Field> fieldList = new ArrayList<>(1);
			ReflectionUtils.doWithFields(clazz, new ReflectionUtils.FieldCallback() {

				@Override
				public void doWith(Field currentField) throws IllegalArgumentException, IllegalAccessException {
					if (fieldName.equals(currentField.getName()))
						fieldList.add(currentField);
				}
			});
			// Only the first matching field is used; doWithFields starts with the class itself, so
			// the nearest declaration wins over one in a superclass.
			field = fieldList.isEmpty() ? null : fieldList.get(0);
		}

		if (field == null)
			throw new NoSuchFieldException(fieldName);

		return getGetterMethod(clazz, field);
	}

	/**
	 * Returns null for field types that are not primitive, wrapper or data-typed, and otherwise
	 * searches the hierarchy for a no-argument method with the derived getter name, returning the
	 * first one visited.
	 */
	public static Method getGetterMethod(final Class<?> clazz, Field field) {
		if (!isPrimitiveAndDataTypedClass(field.getType()))
			return null;

		String fieldName = field.getName();

		String methodName = null;

		// Primitive boolean fields get "is" names: field "active" looks for "isActive", while a
		// field already named "is" plus an uppercase letter, such as "isActive", uses its own name;
		// other fields, Boolean ones included, e.g. "name", look for "getName".
		if (field.getType().equals(boolean.class)) {
			if (fieldName.length() > IS.length() && fieldName.startsWith(IS) && Character.isUpperCase(fieldName.charAt(IS.length()))) {
				methodName = fieldName;
			} else {
				methodName = IS + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
			}
		} else {
			methodName = GET + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
		}

		final String doMethodName = methodName;
		final LinkedList<Method> methodsList = new LinkedList<>();
		ReflectionUtils.doWithMethods(clazz, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				if (doMethodName.equals(method.getName()) && method.getParameterTypes().length == 0) {
					Class<?> returnType = method.getReturnType();
					if (returnType != null)
						methodsList.add(method);
				}

			}
		});

		if (!methodsList.isEmpty())
			return methodsList.pop();
		else
			return null;
	}

	/**
	 * Combines the getter rules (no field match) with the data-type check on the return type, so
	 * getters returning other bean types are left out.
	 */
	public static Method[] getDataTypedGetterMethods(final Class<?> cls) {
		final LinkedList<Method> methodsList = new LinkedList<>();
		ReflectionUtils.doWithMethods(cls, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				if (isGetterMethod(method, false) && isPrimitiveAndDataTypedClass(method.getReturnType()))
					methodsList.add(method);
			}
		});

		return methodsList.toArray(new Method[0]);
	}

	/**
	 * Callback that builds the value to inject; it receives the setter's declared parameter type,
	 * not a concrete class.
	 */
	public static interface InjectionInstanceCreator<T> {
		public T newInstance(Class<?> cl);
	}

	/**
	 * Wraps the target in a new BeanWrapperImpl and delegates; all three arguments must be
	 * non-null or Assert throws IllegalArgumentException.
	 */
	public static <T> T objectInjection(Object target, String propertyName,
			final InjectionInstanceCreator<T> instanceCreator) {
		Assert.notNull(propertyName, "propertyName can not be null!");
		Assert.notNull(instanceCreator, "instanceCreator can not be null!");
		Assert.notNull(target, "target can not be null!");
		BeanWrapperImpl targetBeanWrapper = new BeanWrapperImpl(target);
		return objectInjection(targetBeanWrapper, propertyName, instanceCreator);
	}

	public static <T> T objectInjection(BeanWrapperImpl targetBeanWrapper, String propertyName,
			final InjectionInstanceCreator<T> instanceCreator) {
		Assert.notNull(propertyName, "propertyName can not be null!");
		Assert.notNull(instanceCreator, "instanceCreator can not be null!");
		Assert.notNull(targetBeanWrapper, "targetBeanWrapper can not be null!");
		// The setter is looked up by name only, so a property with no one-argument "set" method
		// fails here with a RuntimeException before the creator is called.
		Method setter = getSetterMethod(targetBeanWrapper.getWrappedClass(), propertyName);
		if (setter == null)
			throw new RuntimeException(
					"can not get the setter method in class[" + targetBeanWrapper.getWrappedClass() + "]");

		Class<?> setterType = setter.getParameterTypes()[0];

		// For a setter such as setItems(List) the creator receives List.class and must return
		// something assignable to it, or the BeanWrapper set below fails.
		T valueObject = instanceCreator.newInstance(setterType);

		objectInjection(targetBeanWrapper, propertyName, valueObject);

		return valueObject;
	}

	/**
	 * Sets the value through the wrapper, so Spring's property access and type conversion apply
	 * rather than a direct method call.
	 */
	public static void objectInjection(BeanWrapperImpl targetBeanWrapper, String propertyName, Object value) {
		targetBeanWrapper.setPropertyValue(new PropertyValue(propertyName, value));
	}

	/**
	 * Matches on name alone, so overloads and same-named methods from superclasses all appear, in
	 * visiting order.
	 */
	public static Method[] getMethodsByName(Class<?> clazz, final String methodName) {
		final LinkedList<Method> methodsList = new LinkedList<>();
		ReflectionUtils.doWithMethods(clazz, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				if (method.getName().equals(methodName))
					methodsList.add(method);
			}
		});

		return methodsList.toArray(new Method[0]);

	}

	/**
	 * Returns the property of an adder, e.g. "addItem(x)" gives "item"; null for static methods,
	 * non-void returns, a parameter count other than one, or no uppercase letter after "add".
	 */
	public static String getAdderMethodPropertyName(Method method) {
		String methodName = method.getName();

		if (methodName.length() < (ADD.length() + 1))
			return null;

		if (Modifier.isStatic(method.getModifiers()))
			return null;

		if (!method.getReturnType().equals(void.class))
			return null;

		if (method.getParameterTypes().length != 1)
			return null;

		if (ADD.equals(methodName.substring(0, ADD.length())) && (Character.isUpperCase(methodName.charAt(ADD.length())))) {
			String propertyName = Character.toLowerCase(methodName.charAt(ADD.length()))
					+ methodName.substring(ADD.length() + 1);
			return propertyName;
		}
		return null;
	}

	/**
	 * A later-visited adder with the same property name replaces the earlier one in the map.
	 */
	public static Map<String, Method> getAdderMethods(final Class<?> clazz) {
		final Map<String, Method> adders = new HashMap<>();
		ReflectionUtils.doWithMethods(clazz, new MethodCallback() {

			@Override
			public void doWith(Method method) throws IllegalArgumentException, IllegalAccessException {
				String propertyName = getAdderMethodPropertyName(method);
				if (!StringUtils.isEmpty(propertyName))
					adders.put(propertyName, method);
			}
		});

		return adders;
	}

	/**
	 * Each descriptor has no read method and the adder as its write method; the PropertyDescriptor
	 * constructor can throw IntrospectionException, which is passed to the caller.
	 */
	public static Map<String, PropertyDescriptor> getAddPropertyDescriptorMap(Class<?> clazz) throws IntrospectionException {
		final Map<String, PropertyDescriptor> addProperties = new HashMap<>();
		Map<String, Method> adders = getAdderMethods(clazz);
		for (Map.Entry<String, Method> entry : adders.entrySet()) {
			PropertyDescriptor pt = new PropertyDescriptor(entry.getKey(), null, entry.getValue());
			addProperties.put(entry.getKey(), pt);
		}
		return addProperties;
	}

	/**
	 * 获取对象的方式为，首先根据名称从ApplicationContext获取对象，如果没有，则根据接口类名获取，
	 * 如果没有，则根据实现类类名新建
	 */
	public static Object getBeanByNameIntefaceImplement(BeanFactory beanFactory, String beanName, String interfaceName,
			String implementName, ClassLoader classLoader)
			throws BeansException, ClassNotFoundException, InstantiationException, IllegalAccessException {
		// Lookup order is bean name, then interface type, then a new instance of the
		// implementation; each step runs only if the previous ones produced nothing and its name
		// is non-empty.
		Object obj = null;

		// A missing bean definition is ignored so the lookup can fall through to the interface
		// step.
		if (!StringUtils.isEmpty(beanName))
			try {
				obj = beanFactory.getBean(beanName);
			} catch (NoSuchBeanDefinitionException e) {
			}

		if (classLoader == null)
			classLoader = ClassUtils.getDefaultClassLoader();

		// ClassNotFoundException for the interface name propagates; a missing bean of that type,
		// or more than one, is ignored because NoUniqueBeanDefinitionException is a
		// NoSuchBeanDefinitionException.
		if (obj == null && !StringUtils.isEmpty(interfaceName)) {
			try {
				Class<?> objClass = ClassUtils.forName(interfaceName, classLoader);
				obj = beanFactory.getBean(objClass);
			} catch (NoSuchBeanDefinitionException e) {
			}
		}

		if (obj == null && !StringUtils.isEmpty(implementName)) {
			Class<?> implementClass = ClassUtils.forName(implementName, classLoader);
			try {
				// Requires a no-argument constructor; any construction failure is logged and the
				// method returns null instead of throwing.
				obj = implementClass.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}

		}

		return obj;
	}

}
