/*
 * Checks FormatUtils under Robolectric, which supplies the string resources that the unit, prefix
 * and separator formatters append. Expected values that use resources are built from those same
 * resources, so the tests fix how the pieces are joined, not their wording.
 */
package com.taldera.zhiyuan.client.util;

import android.content.Context;
import android.net.Uri;

import com.taldera.zhiyuan.client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    private static String string(int id) {
        // The test application's resources are the app's own, so these strings match what
        // FormatUtils reads.
        Context ctx = RuntimeEnvironment.getApplication();
        return ctx.getString(id);
    }

    @Test
    public void amountsAreYuanWithTwoDecimalsAndTheDifferenceNeverGoesBelowZero() {
        assertEquals("¥49.99", FormatUtils.formatCurrency(49.99));
        assertEquals("¥1,234.50", FormatUtils.formatAmount(1234.5));

        assertEquals(FormatUtils.formatCurrency(30), FormatUtils.formatDifference(50, 20));
        // formatDifference subtracts the second amount from the first and clamps at zero: 50 - 20
        // gives 30, and 50 - 60 gives 0 rather than -10; the unit variant clamps 20 - 50 the same
        // way.
        assertEquals(FormatUtils.formatCurrency(0), FormatUtils.formatDifference(50, 60));
        assertEquals(FormatUtils.formatCurrency(0) + string(R.string.currency_unit),
                FormatUtils.formatDifferenceWithUnit(20, 50));

        assertEquals(FormatUtils.formatCurrency(88) + string(R.string.currency_unit), FormatUtils.formatAmountWithUnit(88));
        assertEquals(string(R.string.money_symbol) + FormatUtils.formatCurrency(20), FormatUtils.formatWithPrefix(20));
        assertEquals("3" + string(R.string.monad), FormatUtils.formatCount(3));
        assertEquals("08:00" + string(R.string.colon) + "22:00", FormatUtils.joinWithSeparator("08:00", "22:00"));
    }

    @Test
    public void onlyMobileNumbersAreMasked() {
        // Only 11-digit numbers that the method accepts as mobile get their middle four digits
        // hidden; a number starting 12, a 10-digit number and the empty string come back
        // unchanged, and null stays null.
        assertEquals("138****5678", FormatUtils.maskPhone("13812345678"));
        assertEquals("177****0000", FormatUtils.maskPhone("17712340000"));
        assertEquals("12812345678", FormatUtils.maskPhone("12812345678"));
        assertEquals("1381234567", FormatUtils.maskPhone("1381234567"));
        assertEquals("", FormatUtils.maskPhone(""));
        assertNull(FormatUtils.maskPhone(null));
    }

    @Test
    public void phoneNumbersAreGroupedThreeFourFour() {
        assertEquals("138-1234-5678", FormatUtils.formatPhoneNumber("13812345678"));
    }

    @Test
    public void identityCardsPassOnTheirCheckCharacter() {
        // The 18th character is a check character over the first 17 digits, and X is accepted in
        // either case; changing that character makes the number fail, while a 15-character number
        // passes without one.
        assertTrue(FormatUtils.isValidIdCard("11010519491231002X"));
        assertTrue(FormatUtils.isValidIdCard("11010519491231002x"));
        assertTrue(FormatUtils.isValidIdCard("440524188001010014"));
        assertFalse(FormatUtils.isValidIdCard("440524188001010015"));
        assertFalse(FormatUtils.isValidIdCard("110105194912310021"));
        assertTrue(FormatUtils.isValidIdCard("110105491231002"));
        assertFalse(FormatUtils.isValidIdCard(null));
        // Other lengths and a letter before the check character are refused, not scored or thrown on.
        assertFalse(FormatUtils.isValidIdCard("1X"));
        assertFalse(FormatUtils.isValidIdCard("1101051949123100210"));
        assertFalse(FormatUtils.isValidIdCard("11010519491231A02X"));
    }

    @Test
    public void localPathsBecomeFileUrisAndEmptyGivesNone() {
        // A bare absolute path gains the file scheme, and a string that already has a scheme is
        // parsed as it is.
        assertEquals(Uri.parse("file:///sdcard/AD/1.png"), FormatUtils.toUri("/sdcard/AD/1.png"));
        assertEquals(Uri.parse("http://h/a.png"), FormatUtils.toUri("http://h/a.png"));
        assertNull(FormatUtils.toUri(""));
        assertNull(FormatUtils.toUri(null));
    }
}
