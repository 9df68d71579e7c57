/*
 * Service tab listing custom bus lines. configView sets up a vertical RecyclerView with dividers
 * and a CommonAdapter that draws each line with the line_item layout, and requestData fetches the
 * list. Code "00" fills the adapter, code "200" is treated as having no lines and swaps the list
 * for the empty view, and any other code shows the server message. Tapping a row opens the detail
 * screen for that row's id. The callback reads binding and mAdapter, so configView must run before
 * requestData.
 */
package com.talnevo.bus.ui.homepage;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.databinding.ServiceCusmineFragmentBinding;
import com.talnevo.bus.model.ActiveLineListItem;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.widget.realrecycle.Divider;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 服务页：定制线路
 */
public class Service1Fragment extends BaseFragment {
    private ServiceCusmineFragmentBinding binding;
    private CommonAdapter<ActiveLineListItem> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.service_cusmine_fragment;
    }

    @Override
    public void configView() {
        binding = ServiceCusmineFragmentBinding.bind(getView());
        binding.headTitle.setText("定制公交");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        binding.recyclerView.addItemDecoration(new Divider(mContext));
        mAdapter = new CommonAdapter<ActiveLineListItem>(mContext) {
            @Override
            protected void convert(ViewHolder holder, ActiveLineListItem item, int position) {
                holder.setText(R.id.line_name, item.lineName + "  " + item.price);
                // Shows "start → end", then two spaces, then the departure time followed by the
                // departure label.
                holder.setText(R.id.line_end, item.startStation + " → " + item.endStation + "  " + item.departTime + " 发车");
            }

            @Override
            public int getLayoutId() {
                return R.layout.line_item;
            }
        };
        // The tapped position indexes the adapter's own data list, so the id sent is that of the
        // item drawn in that row.
        mAdapter.setOnItemClickListener((view, holder, position) ->
                LaunchUtils.launchActiveLineDetail(mContext, mAdapter.getDatas().get(position).id));
        binding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        Call<BaseModel<List<ActiveLineListItem>>> call = Api.getInstance().service.getActiveLine();
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<ActiveLineListItem>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<ActiveLineListItem>>> call, Response<BaseModel<List<ActiveLineListItem>>> response) {
                BaseModel<List<ActiveLineListItem>> result = response.body();
                // A null body returns early, leaving both the list and the empty view as they
                // were.
                if (result == null) {
                    return;
                }
                // Code "200" is neither success nor an error here, so it gets no toast.
                boolean none = TextUtils.equals(result.responseCode, "200");
                // Only "00" replaces the adapter data; with an error code the rows already shown
                // stay in the list.
                if (TextUtils.equals(result.responseCode, "00")) {
                    mAdapter.refreshView(result.responseData);
                } else if (!none) {
                    ToastUtils.showToast(mContext, result.responseMessage);
                }
                // 没有定制线路时显示布局里的空页面(第三个子视图)
                binding.recyclerView.setVisibility(none ? View.GONE : View.VISIBLE);
                // Every code except "200", errors included, shows the list and hides the empty
                // view.
                binding.getRoot().getChildAt(2).setVisibility(none ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseModel<List<ActiveLineListItem>>> call, Throwable t) {
                // A failed request shows only a toast and leaves the visibility of the list and
                // the empty view unchanged.
                ToastUtils.showToast(mContext, "定制线路请求失败");
            }
        });
    }
}
