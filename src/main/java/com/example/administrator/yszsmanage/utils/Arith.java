/*
 * Formats an amount with exactly two decimals, rounding half up: 2.345 gives 2.35 and 3 gives
 * 3.00.
 */
package com.example.administrator.yszsmanage.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Arith {

    /**
     * 金额显示, 保留两位小数
     */
    public static String doubletToString(double num) {
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
