// Stand-in for GlideUtils of the maker's com.cr.framework library: a small replacement written from the app's callers; it hands on to Glide.
package com.cr.framework.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /** Loads url into imageView, showing placeholderRes while loading and when the load fails. */
    public static void displayImage(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
