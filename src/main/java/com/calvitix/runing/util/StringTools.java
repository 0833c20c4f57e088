/*
 * Text helpers. They cover an MD5 hex digest, two-place rounding of doubles, an emptiness test,
 * and an 18-character ID number check. The check weights each of the first 17 digits, takes the
 * sum mod 11, and compares the last character with the one that remainder selects.
 */
package com.calvitix.runing.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringTools {
    /**
     * One weight per digit position, 17 in all, used in validator's weighted sum.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11 to give the expected last character; a remainder of 2 expects 'X'.
     */
    private static final String ID_CHECK = "10X98765432";

    /**
     * Lowercase hex MD5 of the text.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, and %02x pads, so the byte 0x0a
                // becomes "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this branch only wraps an error that
            // would not occur in practice.
            throw new IllegalStateException(e);
        }
    }

    public static String doubleToString2(double value) {
        // new BigDecimal(double) takes the exact binary value. For example, 2.675 is stored just
        // below 2.675 and so gives "2.67" under HALF_UP, while 1.5 gives "1.50".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static boolean isEmpty(String text) {
        // Whitespace-only text and the literal string "null" both count as empty, as well as a
        // null reference.
        return text == null || text.trim().length() == 0 || text.equals("null");
    }

    /**
     * Checks an 18-character ID card number (17 digits and the check character): 0 when valid,
     * 1 when not.
     */
    public static int validator(String idCard) {
        // The pattern rejects any length other than 18 and any non-digit in the first 17 places;
        // lowercase x is allowed.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return 1;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // charAt(i) - '0' turns a digit character into its value before weighting.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // For example, a sum of 22 gives 22 % 11 = 0, so the number is valid only if it ends in
        // '1'; the last character is uppercased first, so 'x' matches 'X'.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK.charAt(sum % 11) ? 0 : 1;
    }
}
