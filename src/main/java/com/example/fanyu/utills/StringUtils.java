package com.example.fanyu.utills;

import java.text.DecimalFormat;

/**
 * Number formatting for display.
 */
public class StringUtils {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * Writes a non-negative number in Chinese numerals, e.g. 12 as 十二, 105 as 一百零五, 20000 as 二万.
     */
    public static String numberToChinese(int number) {
        if (number == 0) return DIGITS[0];
        if (number >= 10000) {
            String low = number % 10000 == 0 ? "" : (number % 10000 < 1000 ? DIGITS[0] : "")
                    + numberToChinese(number % 10000);
            return numberToChinese(number / 10000) + "万" + low;
        }
        StringBuilder sb = new StringBuilder();
        String digits = String.valueOf(number);
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) sb.append(DIGITS[0]);
            zero = false;
            // 10 to 19 read as 十, 十一 ... rather than 一十
            if (!(d == 1 && unit == 1 && i == 0)) sb.append(DIGITS[d]);
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }

    /**
     * The number in ten thousands with at most one decimal, followed by unit, e.g. 12345 with
     * "万" as 1.2万.
     */
    public static String getNumFromatByUnit(double number, String unit) {
        return new DecimalFormat("0.#").format(Math.floor(number / 1000) / 10) + unit;
    }
}
