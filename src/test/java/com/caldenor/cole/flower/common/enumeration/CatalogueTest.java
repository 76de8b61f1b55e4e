/*
 * Checks the two enumerations' catalogue rules. Every HttpStatus constant must be named STATUS_
 * plus its code and have a message, and every EInspectItemType must have a distinct value and
 * non-empty text.
 */
package com.caldenor.cole.flower.common.enumeration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CatalogueTest {

    @Test
    public void codesMatchTheirNamesAndTextsAreGiven() {
        for (HttpStatus status : HttpStatus.values()) {
            assertEquals(status.name(), "STATUS_" + status.getCode());
            assertFalse(status.getMessage().isEmpty());
        }
        Set<String> values = new HashSet<>();
        for (EInspectItemType type : EInspectItemType.values()) {
            // Set.add returns false on a repeat, and the value is then shown as the failure
            // message.
            assertTrue(type.getValue(), values.add(type.getValue()));
            assertFalse(type.getText().isEmpty());
        }
    }
}
