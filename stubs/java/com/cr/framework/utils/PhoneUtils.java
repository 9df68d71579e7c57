// Stand-in for PhoneUtils of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    /** Mainland China mobile number: 11 digits, starting 13x-19x. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
