/*
 * Exercises InterfaceClassUtils' reflection helpers on a single bean whose methods cover each
 * naming case. The cases are a getter and setter, a primitive is-getter, a boxed Boolean getter, a
 * list, a child of the bean's own type, two add methods, and methods that look like getters but
 * break a rule. The tests cover property-name rules, getter lookup by field, the maps of setters,
 * data-typed getters and adders, setter-driven injection, and bean lookup in a Spring bean factory
 * by name, then by interface, then by a new instance of a named class.
 */
package org.elvivan.boot.itf.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;

class InterfaceClassUtilsTest {

	/**
	 * Supplies an inherited field and getter, to check that lookups search superclasses.
	 */
	public static class Base {
		private String code;

		public String getCode() {
			return code;
		}
	}

	/**
	 * Implements Runnable so the bean lookup can find it by interface type.
	 */
	public static class Bean extends Base implements Runnable {
		private String name;
		private boolean active;
		/**
		 * A boxed Boolean, so its getter is getEnabled rather than isEnabled.
		 */
		private Boolean enabled;
		private List<String> items;
		/**
		 * A field of the bean's own type; the test expects getGetterMethod to return null for it.
		 */
		private Bean child;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public boolean isActive() {
			return active;
		}

		public Boolean getEnabled() {
			return enabled;
		}

		public List<String> getItems() {
			return items;
		}

		public void setItems(List<String> items) {
			this.items = items;
		}

		public Bean getChild() {
			return child;
		}

		public void addItem(String item) {
		}

		/**
		 * Unlike addItem, this returns a value and has no matching property, and the test expects
		 * no adder name for it.
		 */
		public String addOther(String other) {
			return other;
		}

		public String getname() {
			return name;
		}

		public static String getStatic() {
			return null;
		}

		public void getVoid() {
		}

		public String getWith(int i) {
			return null;
		}

		@Override
		public void run() {
		}
	}

	/**
	 * Resolves only public methods, including the ones Bean inherits from Base.
	 */
	private static Method method(String name, Class<?>... types) throws NoSuchMethodException {
		return Bean.class.getMethod(name, types);
	}

	@Test
	void getterSetterAndAdderRulesGiveTheirPropertyNames() throws Exception {
		assertEquals("name", InterfaceClassUtils.getGetterMethodPropertyName(method("getName")));
		assertEquals("active", InterfaceClassUtils.getGetterMethodPropertyName(method("isActive")));
		assertTrue(InterfaceClassUtils.isGetterMethod(method("getName"), true));
		// Each of these breaks one getter rule: a lowercase letter after get, static, a void
		// return, a parameter, or no get or is prefix at all.
		for (Method notGetter : new Method[] {method("getname"), method("getStatic"), method("getVoid"),
				method("getWith", int.class), method("run")}) {
			assertNull(InterfaceClassUtils.getGetterMethodPropertyName(notGetter), notGetter.getName());
		}
		assertEquals("name", InterfaceClassUtils.getSetterPropertyName(method("setName", String.class)));
		// addItem takes one argument but is not a setter, since it lacks the set prefix.
		assertNull(InterfaceClassUtils.getSetterPropertyName(method("addItem", String.class)));
		assertTrue(InterfaceClassUtils.isSetterMethod(method("setItems", List.class), true));
		// The adder name drops add and lowercases the first letter, so addItem gives item.
		assertEquals("item", InterfaceClassUtils.getAdderMethodPropertyName(method("addItem", String.class)));
		assertNull(InterfaceClassUtils.getAdderMethodPropertyName(method("addOther", String.class)));
	}

	@Test
	void getGetterMethodFindsInheritedAndBooleanFieldsAndRejectsOthers() throws Exception {
		// Found on Base through the inherited field code.
		assertEquals(Base.class.getMethod("getCode"), InterfaceClassUtils.getGetterMethod(Bean.class, "code"));
		assertEquals(method("isActive"), InterfaceClassUtils.getGetterMethod(Bean.class, "active"));
		assertEquals(method("getEnabled"), InterfaceClassUtils.getGetterMethod(Bean.class, "enabled"));
		// child has a field, yet the result is null rather than an exception.
		assertNull(InterfaceClassUtils.getGetterMethod(Bean.class, "child"));
		// A name with no field at all throws NoSuchFieldException instead of returning null.
		assertThrows(NoSuchFieldException.class, () -> InterfaceClassUtils.getGetterMethod(Bean.class, "missing"));
	}

	@Test
	void methodMapsCollectSettersDataTypedGettersAndAdders() throws Exception {
		// Only name and items have setters; properties with only a getter, such as code and
		// active, are left out.
		assertEquals(new TreeSet<>(List.of("name", "items")), InterfaceClassUtils.getSetterMethods(Bean.class).keySet());
		Set<String> getters = new TreeSet<>();
		for (Method getter : InterfaceClassUtils.getDataTypedGetterMethods(Bean.class)) {
			getters.add(getter.getName());
		}
		// Only getters whose type has a data type are kept, so getItems and getChild drop out. The
		// test expects isActive to be kept even though its type is the primitive boolean.
		assertEquals(new TreeSet<>(List.of("getName", "isActive", "getEnabled", "getCode")), getters);
		Map<String, PropertyDescriptor> adders = InterfaceClassUtils.getAddPropertyDescriptorMap(Bean.class);
		assertEquals(Collections.singleton("item"), adders.keySet());
		// The adder descriptor's write method is addItem itself.
		assertEquals(method("addItem", String.class), adders.get("item").getWriteMethod());
		assertArrayEquals(new Method[] {method("addOther", String.class)},
				InterfaceClassUtils.getMethodsByName(Bean.class, "addOther"));
	}

	@Test
	void objectInjectionBuildsTheSetterTypeAndFailsWithoutSetter() {
		Bean bean = new Bean();
		// The factory is given the setter's parameter type, List. Its result is set on the bean
		// and also returned.
		List<String> items = InterfaceClassUtils.objectInjection(bean, "items", type -> {
			assertSame(List.class, type);
			return new ArrayList<String>();
		});
		assertSame(items, bean.getItems());
		// child has no setter, so injection fails with a RuntimeException.
		assertThrows(RuntimeException.class, () -> InterfaceClassUtils.objectInjection(bean, "child", type -> null));
		// A null factory function is rejected with an IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> InterfaceClassUtils.objectInjection(bean, "items", null));
	}

	@Test
	void beanLookupGoesByNameThenInterfaceThenNewImplementation() throws Exception {
		DefaultListableBeanFactory factory = new DefaultListableBeanFactory();
		Bean registered = new Bean();
		factory.registerSingleton("registered", registered);
		String runnable = Runnable.class.getName();
		String implementation = Bean.class.getName();

		// Found by name when a bean with that name is registered.
		assertSame(registered, InterfaceClassUtils.getBeanByNameIntefaceImplement(factory, "registered", null, null, null));
		// An unknown name falls back to the registered bean that implements Runnable.
		assertSame(registered, InterfaceClassUtils.getBeanByNameIntefaceImplement(factory, "absent", runnable, null, null));
		// With an empty factory and an unknown name, a new instance of the implementation class is
		// created rather than the registered one being returned.
		Object created = InterfaceClassUtils.getBeanByNameIntefaceImplement(new DefaultListableBeanFactory(), "absent",
				runnable, implementation, null);
		assertInstanceOf(Bean.class, created);
		assertFalse(created == registered);
		// A null name with no interface or implementation gives null.
		assertNull(InterfaceClassUtils.getBeanByNameIntefaceImplement(factory, null, null, null, null));
	}
}
