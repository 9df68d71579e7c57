/*
 * Turns one server list into a full screen. configView builds a RecyclerView whose row binding and
 * clicks go to the subclass's convert and onItemClick. requestData fetches listCall() and picks a
 * head view from the BaseModel code. A subclass supplies the call, the binding and the click, and
 * may override getItemLayoutId, which defaults to line_item.
 */
package com.talnevo.bus.base;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.widget.realrecycle.Divider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 列表页: 一个 RecyclerView, 数据来自 listCall(), 没有数据时显示空页面, 未登录时去登录
 */
public abstract class BaseListActivity<T> extends HeadActivity {
    protected CommonAdapter<T> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.list_activity;
    }

    //列表项布局
    protected int getItemLayoutId() {
        return R.layout.line_item;
    }

    protected abstract Call<BaseModel<List<T>>> listCall();

    protected abstract void convert(ViewHolder holder, T item);

    protected abstract void onItemClick(T item);

    @Override
    public void configView() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new Divider(mContext));
        // The anonymous adapter only forwards: rows are bound by this activity's convert, without
        // the position, and their layout comes from getItemLayoutId.
        mAdapter = new CommonAdapter<T>(mContext) {
            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                BaseListActivity.this.convert(holder, item);
            }

            @Override
            public int getLayoutId() {
                return getItemLayoutId();
            }
        };
        // The clicked position is looked up in getDatas(), so the subclass receives the item
        // rather than an index.
        mAdapter.setOnItemClickListener((view, holder, position) -> onItemClick(mAdapter.getDatas().get(position)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        // The progress view covers the content until the callback picks another view; the retry
        // button on the error view calls this method again and starts over from here.
        showProgressView();
        Call<BaseModel<List<T>>> call = listCall();
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<T>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<T>>> call, Response<BaseModel<List<T>>> response) {
                BaseModel<List<T>> result = response.body();
                // A null body, as for an HTTP error status whose body Retrofit does not convert,
                // shows the default error text.
                if (result == null) {
                    showErrorView();
                } else if (TextUtils.equals(result.responseCode, "00")) {
                    mAdapter.refreshView(result.responseData);
                    showContentView();
                } else if (TextUtils.equals(result.responseCode, "200")) {
                    // Code "200" means there is nothing to show and lands on the empty view, while
                    // "00" with an empty list still goes through refreshView and shows an empty
                    // content view.
                    showEmptyView();
                } else if (TextUtils.equals(result.responseCode, "300")) {
                    // For "300" the message is toasted, login opens in its go-to-main variant and
                    // this list is finished.
                    ToastUtils.showToast(mContext, result.responseMessage);
                    LaunchUtils.launchLoginGoMain(mContext);
                    finish();
                } else {
                    showErrorView(result.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<T>>> call, Throwable t) {
                showErrorView("请求失败");
            }
        });
    }
}
