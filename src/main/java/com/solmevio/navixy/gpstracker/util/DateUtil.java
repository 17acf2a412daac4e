/*
 * Thin static wrappers that convert between Date and ISO 8601 text using ISO8601Utils.
 */
package com.solmevio.navixy.gpstracker.util;

import java.util.Date;

public final class DateUtil {
    public static Date parseIsoString(String s) {
        return ISO8601Utils.parse(s);
    }

    public static String DateToString(Date date) {
        return ISO8601Utils.format(date);
    }
}
