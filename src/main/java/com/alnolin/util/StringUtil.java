package com.alnolin.util;

/**
 * Методы для работы со строками.
 */

public class StringUtil {

    /**
     * Возвращает null, если строка равна "null". Иначе, саму строку.
     */
    public static String stringOrNull(String str) {
        // The match is case-sensitive, so "NULL" is returned unchanged.
        return "null".equals(str) ? null : str;
    }

    /**
     * Возвращает "null" если строка null. Иначе, саму строку.
     */
    public static String nullToString(String str) {
        return str == null ? "null" : str;
    }
}
