// Stand-in for BGAViewHolderHelper of the BGA adapter library (cn.bingoogolapple:bga-adapter): a small replacement written from the app's callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds and caches a row's child views, and routes clicks of the children registered with
 * setItemChildClickListener / setItemChildLongClickListener to the adapter's item-child listeners.
 */
public class BGAViewHolderHelper implements View.OnClickListener, View.OnLongClickListener {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final BGARecyclerViewAdapter<?> mAdapter;
    private final RecyclerView.ViewHolder mViewHolder;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, RecyclerView.ViewHolder viewHolder) {
        mAdapter = adapter;
        mViewHolder = viewHolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mViewHolder.itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BGAViewHolderHelper setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public void setItemChildClickListener(int viewId) {
        getView(viewId).setOnClickListener(this);
    }

    public void setItemChildLongClickListener(int viewId) {
        getView(viewId).setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = mViewHolder.getBindingAdapterPosition();
        if (mAdapter.mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mAdapter.mOnItemChildClickListener.onItemChildClick(mAdapter.mRecyclerView, v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = mViewHolder.getBindingAdapterPosition();
        return mAdapter.mOnItemChildLongClickListener != null && position != RecyclerView.NO_POSITION
                && mAdapter.mOnItemChildLongClickListener.onItemChildLongClick(mAdapter.mRecyclerView, v, position);
    }
}
