/*
 * Pins down BeanConvertor.convert. It returns the same target it was given and copies each source
 * property to the target property of the same name. A property marked @FieldConvert goes to the
 * property it names instead. Properties marked @FieldConvertIgnore, list properties and properties
 * the target lacks are skipped. An exception thrown by a source getter escapes convert.
 */
package org.elvivan.boot.itf.convert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.elvivan.boot.itf.convert.annotatioin.FieldConvert;
import org.elvivan.boot.itf.convert.annotatioin.FieldConvertIgnore;
import org.junit.jupiter.api.Test;

class BeanConvertorTest {

    public static class Source {
        private String name = "n";
        /**
         * Copied to code and not to num, so the target's num stays null even though both classes
         * have a num property.
         */
        @FieldConvert("code")
        private String num = "c";
        /**
         * Ignored: the target's secret stays null even though it has a matching setter.
         */
        @FieldConvertIgnore
        private String secret = "s";
        /**
         * A list property, which the test expects to stay null on the target.
         */
        private List<String> items = Collections.singletonList("i");
        /**
         * The target has no extra property, so the conversion must skip it without an error.
         */
        private String extra = "e";
        /**
         * A primitive boolean read through isActive; the test expects the value to be copied.
         */
        private boolean active = true;

        public String getName() { return name; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getSecret() { return secret; }
        public List<String> getItems() { return items; }
        public String getExtra() { return extra; }
        public boolean isActive() { return active; }
    }

    /**
     * The getter always throws, to check that convert lets an IllegalStateException through.
     */
    public static class FailingSource {
        private String name;

        public String getName() { throw new IllegalStateException("unreadable"); }
    }

    /**
     * Has setters for every Source property except extra, plus code, so each skip rule is checked
     * against a real setter.
     */
    public static class Target {
        private String name;
        private String code;
        private String num;
        private String secret;
        private List<String> items;
        private boolean active;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getNum() { return num; }
        public void setNum(String num) { this.num = num; }
        public String getSecret() { return secret; }
        public void setSecret(String secret) { this.secret = secret; }
        public List<String> getItems() { return items; }
        public void setItems(List<String> items) { this.items = items; }
        public boolean isActive() { return active; }
        public void setActive(boolean active) { this.active = active; }
    }

    @Test
    void convertCopiesByNameAndFieldConvertAndSkipsIgnoredListAndMissing() {
        Target target = new Target();
        assertSame(target, BeanConvertor.convert(new Source(), target));
        assertEquals("n", target.getName());
        assertEquals("c", target.getCode());
        assertNull(target.getNum());
        assertNull(target.getSecret());
        assertNull(target.getItems());
        assertTrue(target.isActive());
    }

    @Test
    void convertPassesOnAFailingGetter() {
        assertThrows(IllegalStateException.class, () -> BeanConvertor.convert(new FailingSource(), new Target()));
    }
}
