/*
 * Checks CommonUtil.blurryPhone: an 11-digit number keeps its first three and last four digits
 * around four asterisks, and a three-character input becomes exactly four asterisks.
 */
package com.lanrelor.hypeup.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void phoneKeepsItsEndsAndShortTextIsMaskedWhole() {
        assertEquals("138****5678", CommonUtil.blurryPhone("13812345678"));
        assertEquals("****", CommonUtil.blurryPhone("123"));
    }
}
