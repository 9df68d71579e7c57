/*
 * A divider between the rows of a vertical RecyclerView, drawn with DividerItemDecoration's
 * default drawable.
 */
package com.talnevo.bus.widget.realrecycle;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * 列表分割线
 */
public class Divider extends DividerItemDecoration {

    public Divider(Context context) {
        super(context, VERTICAL);
    }
}
