/*
 * Turns amounts, phone numbers and ID strings into display text or validity checks. The currency
 * helpers all funnel into formatCurrency. The unit and prefix variants add a string resource
 * looked up through AppContext.getContext().
 */
package com.taldera.zhiyuan.client.util;

import android.net.Uri;
import android.text.TextUtils;

import com.taldera.zhiyuan.client.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

public class FormatUtils {

    private static final int[] ID_WEIGHTS = {2, 4, 8, 5, 10, 9, 7, 3, 6, 1, 2, 4, 8, 5, 10, 9, 7};
    public static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static Uri toUri(String path) {
        return TextUtils.isEmpty(path) ? null : path.startsWith("/sdcard/")
                ? Uri.fromFile(new File(path))
                : Uri.parse(path);
    }

    public static String formatAmount(double amount) {
        return formatCurrency(amount);
    }

    // 价格差
    public static String formatDifference(double refer, double actual) {
        double difference = refer - actual;

        // Negative differences are clamped, so refer 100 and actual 120 format as zero instead of
        // a negative amount.
        if (difference < 0) {
            difference = 0;
        }

        return formatCurrency(difference);
    }

    public static String formatCount(int count) {
        String format = AppContext.getContext().getResources().getString(R.string.monad);
        return count + format;
    }

    public static String joinWithSeparator(String label, String content) {
        String separator = AppContext.getContext().getResources().getString(R.string.colon);
        return label + separator + content;
    }

    public static String formatAmountWithUnit(double amount) {
        String unit = AppContext.getContext().getResources().getString(R.string.currency_unit);
        return formatCurrency(amount) + unit;
    }

    public static String formatDifferenceWithUnit(double refer, double actual) {
        String unit = AppContext.getContext().getResources().getString(R.string.currency_unit);
        return formatDifference(refer, actual) + unit;
    }

    public static String maskPhone(String phoneNumber) {
        // Only an eleven-digit string that starts with 1 and has a second digit of 3, 4, 5, 7 or 8
        // is masked, keeping the first three and last four digits. Anything else, null included,
        // comes back unchanged.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.matches("[1][34578]\\d{9}")) {
            phoneNumber = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        }

        return phoneNumber;
    }

    public static String formatWithPrefix(double amount) {
        String prefix = AppContext.getContext().getResources().getString(R.string.money_symbol);
        return prefix + formatCurrency(amount);
    }

    // 15-digit IDs are accepted as is; 17 digits and a check character are checked against it,
    // and anything else is refused
    public static boolean isValidIdCard(String idCard) {
        if (null == idCard) {
            return false;
        }

        if (idCard.length() == 15) {
            return true;
        } else if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        } else {
            int sum = 0;

            // The loop never touches the last character, so parseInt only sees the 17 digits the
            // regex guarantees. i counts from the right, pairing the digit at index 16 with
            // ID_WEIGHTS[0] and the digit at index 0 with ID_WEIGHTS[16].
            for (int i = 1; i < idCard.length(); i++) {
                int number = Integer.parseInt("" + idCard.charAt(idCard.length() - 1 - i));
                sum += number * ID_WEIGHTS[i - 1];
            }

            // sum % 11 picks one of the 11 check characters; for example, a sum of 22 selects
            // CHECK_CODES[0] = '1'. Uppercasing lets a final x match X.
            return CHECK_CODES[sum % 11] == idCard.toUpperCase().charAt(idCard.length() - 1);
        }
    }

    public static String formatCurrency(double amount) {
        return NumberFormat.getCurrencyInstance(Locale.CHINA).format(amount);
    }

    /**
     * 电话格式
     */
    public static String formatPhoneNumber(String phoneNumber) {
        // The second insert index counts the dash already added, so 12345678901 becomes
        // 123-4567-8901. Input shorter than 7 characters throws StringIndexOutOfBoundsException.
        return new StringBuilder(phoneNumber)
                .insert(3, "-")
                .insert(8, "-")
                .toString();
    }
}
