/*
 * Checks two helpers of Methods that screens rely on: valid refuses null, blank text and the
 * literal word "null" while accepting real text, and the amount formatter groups digits the Indian
 * way.
 */
package com.britetro.bizcrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britetro.bizcrum.tools.Methods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of tools.Methods that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void validRejectsMissingBlankAndNullText() {
        assertFalse(Methods.valid(null));
        assertFalse(Methods.valid("  "));
        assertFalse(Methods.valid("null"));
        assertTrue(Methods.valid("Sandals"));
    }

    @Test
    public void amountsUseIndianGrouping() {
        // 1234567.5 groups as 12,34,567: the last three digits stand alone and the rest split in
        // pairs, with the single decimal digit kept.
        assertEquals("12,34,567.5", Methods.getFormattedAmountV3(1234567.5));
        assertEquals("999", Methods.getFormattedAmountV3(999));
    }
}
