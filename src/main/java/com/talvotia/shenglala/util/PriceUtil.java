/*
 * Turns a float price into a string with at most two decimals. It picks a DecimalFormat pattern by
 * which decimal places are non-zero, then trims one trailing zero pattern. For example, 0.5 stays
 * 0.5, 12.5 gives 12.5 and 12.0 gives 12.
 */
package com.talvotia.shenglala.util;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class PriceUtil {
    /**
     * 是否有小数点后面有两位
     */
    private static boolean hasTwoNumberAfterDot(float f) {
        if (f < 0) {
            // For negatives the float remainder keeps the sign, so a non-zero hundredths digit
            // shows up as a negative remainder.
            if (f * 100 % 10 < 0)
                return true;
        } else if (f * 100 % 10 > 0)
            return true;
        return false;
    }

    /**
     * 小数点是否有一位之后
     */
    private static boolean hasOneNumberAfterDot(float f) {
        return f * 10 % 10 > 0;
    }

    /**
     * 去掉末尾的0
     *
     * @param str 要解析的字符串
     */
    private static String getRidOfZeroInTheEnd(String str) {
        // Only one trim is applied, so 3.00 becomes 3 and 3.50 becomes 3.5; the dot check keeps
        // whole numbers such as 10 intact.
        if (!TextUtils.isEmpty(str)) {
            if (str.endsWith(".0")) {
                str = str.substring(0, str.length() - 2);
            } else if (str.endsWith(".00")) {
                str = str.substring(0, str.length() - 3);
            } else if (str.endsWith("0") && str.indexOf(".") != -1) {
                str = str.substring(0, str.length() - 1);
            }
        }

        return str;
    }

    /**
     * 格式化数字成带角(分)的货币模式
     */
    public static String getPrice(float price) {
        DecimalFormat df;
        if (price < 1) {
            if (hasTwoNumberAfterDot(price)) {
                df = new DecimalFormat("0.00");
            } else {
                df = new DecimalFormat("0.0");
            }
        } else if (hasTwoNumberAfterDot(price)) {
            // This pattern has no integer digit, which does not matter here because price is at
            // least 1 on this branch.
            df = new DecimalFormat(".00");
        } else if (hasOneNumberAfterDot(price)) {
            df = new DecimalFormat(".0");
        } else {
            df = new DecimalFormat("0");
        }
        return getRidOfZeroInTheEnd(df.format(price));
    }
}
