// Stand-in for CommonAdapter of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cr.framework.widget.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter: each row inflates getLayoutId() and is filled by convert(). The list
 * given to the constructor or to refreshView(List) is kept by reference, so clear() also empties
 * the caller's list.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context) {
        this(context, null);
    }

    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    public abstract int getLayoutId();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
        setListener(holder);
        return holder;
    }

    /** Shows datas (null shows nothing). */
    public void refreshView(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /** reset: show only datas; otherwise add datas after the rows already shown. */
    public void refreshView(boolean reset, List<T> datas) {
        if (reset || mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }
}
