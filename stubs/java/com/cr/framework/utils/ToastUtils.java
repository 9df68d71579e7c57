// Stand-in for ToastUtils of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    /** Shows msg as a short toast; a null or empty message (e.g. a failed call's getMessage()) shows nothing. */
    public static void showToast(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
