// Stand-in for CalendarUtils of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    private static final CalendarUtils INSTANCE = new CalendarUtils();

    public static CalendarUtils getInstance() {
        return INSTANCE;
    }

    /** The local date of the given epoch milliseconds as yyyyMMdd, e.g. 20240315. */
    public String calendarDateToStringFormatyyyyMMdd(long millis) {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(millis));
    }
}
