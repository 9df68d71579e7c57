// Stand-in for BGARecyclerViewAdapter of the BGA adapter library (cn.bingoogolapple:bga-adapter), on androidx RecyclerView: a small replacement written from the app's callers.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter: rows inflate itemLayoutId, setItemChildListener runs once per new row,
 * fillData on every bind. Row clicks and long clicks go to the RV item listeners, clicks of the
 * registered children to the item-child listeners; all get the RecyclerView as parent.
 */
public abstract class BGARecyclerViewAdapter<M> extends RecyclerView.Adapter<BGARecyclerViewAdapter.BGARecyclerViewHolder> {

    public static class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
        final BGAViewHolderHelper mViewHolderHelper;

        BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, View itemView) {
            super(itemView);
            mViewHolderHelper = new BGAViewHolderHelper(adapter, this);
        }
    }

    protected final RecyclerView mRecyclerView;
    protected final int mItemLayoutId;
    protected List<M> mData = new ArrayList<>();
    BGAOnRVItemClickListener mOnRVItemClickListener;
    BGAOnRVItemLongClickListener mOnRVItemLongClickListener;
    BGAOnItemChildClickListener mOnItemChildClickListener;
    BGAOnItemChildLongClickListener mOnItemChildLongClickListener;

    public BGARecyclerViewAdapter(RecyclerView recyclerView, int itemLayoutId) {
        mRecyclerView = recyclerView;
        mItemLayoutId = itemLayoutId;
    }

    /** Register the row's clickable children here (helper.setItemChildClickListener(id) ...). */
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
    }

    protected abstract void fillData(BGAViewHolderHelper helper, int position, M model);

    @Override
    public BGARecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Always inflates mItemLayoutId and ignores viewType, whereas the BGA library inflates the
        // layout id passed as viewType, so a subclass overriding getItemViewType still gets this
        // one layout here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mItemLayoutId, parent, false);
        final BGARecyclerViewHolder holder = new BGARecyclerViewHolder(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                if (mOnRVItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRVItemClickListener.onRVItemClick(mRecyclerView, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getBindingAdapterPosition();
                return mOnRVItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mOnRVItemLongClickListener.onRVItemLongClick(mRecyclerView, v, position);
            }
        });
        setItemChildListener(holder.mViewHolderHelper, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(BGARecyclerViewHolder holder, int position) {
        fillData(holder.mViewHolderHelper, position, getItem(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public List<M> getData() {
        return mData;
    }

    /** Shows data (null shows nothing); the list is kept by reference. */
    public void setData(List<M> data) {
        mData = data != null ? data : new ArrayList<M>();
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnRVItemClickListener(BGAOnRVItemClickListener listener) {
        mOnRVItemClickListener = listener;
    }

    public void setOnRVItemLongClickListener(BGAOnRVItemLongClickListener listener) {
        mOnRVItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(BGAOnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(BGAOnItemChildLongClickListener listener) {
        mOnItemChildLongClickListener = listener;
    }
}
