// Stand-in for AMap search SDK ServiceSettings: small replacement written from the app's callers.
package com.amap.api.services.core;

import android.content.Context;

/** The privacy consent calls; the stand-in search reads local data, so they only return. */
public class ServiceSettings {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) { }

    public static void updatePrivacyAgree(Context context, boolean isAgree) { }
}
