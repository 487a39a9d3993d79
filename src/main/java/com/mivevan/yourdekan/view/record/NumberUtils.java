/*
 * Formats a double as plain decimal text via BigDecimal, with no trailing zeros and no exponent.
 */
package com.mivevan.yourdekan.view.record;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * Drops trailing zeros: 3.0 gives "3", 2.50 gives "2.5".
     */
    public static String formatFloatString(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
