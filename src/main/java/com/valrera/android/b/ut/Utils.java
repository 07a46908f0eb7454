package com.valrera.android.b.ut;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers of the business layer. Numbers sent as strings read as 0 when they do not parse.
 */
public class Utils {

    /** Whether both times fall on the same calendar day in the default time zone. */
    public static boolean isSameDay(long time1, long time2) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(new Date(time1)).equals(day.format(new Date(time2)));
    }

    public static int getIntValue(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloatValue(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
