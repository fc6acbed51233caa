/*
 * Checks that each of the five constructor forms used here stores every argument in its own field.
 * Each argument is a distinct one-letter value, so swapping two parameters shows up as a mismatch.
 * The fields shared by all forms are checked in a loop, and the id, count and idoc fields are
 * checked per form.
 */
package org.elvivan.boot.itf.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class InterfaceHeaderTest {

    @Test
    void eachConstructorStoresEachParameterInItsOwnField() {
        InterfaceHeader withId = new InterfaceHeader("G", "A", "E", "I", 9L, "B", "U", "P");
        InterfaceHeader withoutId = new InterfaceHeader("G", "A", "E", "I", "B", "U", "P");
        InterfaceHeader withCount = new InterfaceHeader("G", "A", "E", "I", "B", 4L, "U", "P");
        // The idoc forms take no interface code. Their last three arguments are the idoc type,
        // number and file path.
        InterfaceHeader idoc = new InterfaceHeader("G", "A", "E", "B", "U", "P", "T", "N", "F");
        InterfaceHeader idocWithCount = new InterfaceHeader("G", "A", "E", "B", 4L, "U", "P", "T", "N", "F");
        // Application group, application, external system, batch number, user name and password
        // are the fields every form shares.
        for (InterfaceHeader header : Arrays.asList(withId, withoutId, withCount, idoc, idocWithCount)) {
            assertEquals("G", header.getApplicationGroupCode());
            assertEquals("A", header.getApplicationCode());
            assertEquals("E", header.getExternalSystemCode());
            assertEquals("B", header.getBatchNum());
            assertEquals("U", header.getUserName());
            assertEquals("P", header.getPassword());
        }
        assertEquals(9L, withId.getInterfaceId());
        assertEquals("I", withId.getInterfaceCode());
        // Without an id argument, the interface id stays null.
        assertNull(withoutId.getInterfaceId());
        assertEquals("I", withoutId.getInterfaceCode());
        assertEquals(4L, withCount.getBatchCount());
        assertEquals("I", withCount.getInterfaceCode());
        // Without a count argument, the batch count stays null.
        assertNull(idoc.getBatchCount());
        assertEquals("T", idoc.getIdocType());
        assertEquals("N", idoc.getIdocNum());
        assertEquals("F", idoc.getIdocFilePath());
        assertEquals(4L, idocWithCount.getBatchCount());
        assertEquals("T", idocWithCount.getIdocType());
        assertEquals("N", idocWithCount.getIdocNum());
        assertEquals("F", idocWithCount.getIdocFilePath());
    }
}
