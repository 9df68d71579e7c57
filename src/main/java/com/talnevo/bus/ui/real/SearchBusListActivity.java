/*
 * Searches bus lines as the user types. Each text change with non-blank input sends getRealList
 * with the trimmed text, and blank input clears the results. Replies fill SearchBusAdapter, or
 * clear it with a toast. A tapped row opens real-time info for that line with its udType and an
 * empty station name. requestData does nothing, so nothing loads until the user types.
 */
package com.talnevo.bus.ui.real;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.ui.real.adapter.SearchBusAdapter;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 线路查询：输入线路号即查询，点击结果打开该线路的实时公交
 */
public class SearchBusListActivity extends HeadActivity {

    private SearchBusAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.search_bus_list_activity;
    }

    @Override
    public void configView() {
        setTitle("线路查询");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        searchAdapter = new SearchBusAdapter(mContext);
        // Takes the model from the adapter's current data by position, so it matches the last
        // refreshView.
        searchAdapter.setOnItemClickListener((view, holder, position) -> {
            BusSearchModel model = searchAdapter.getDatas().get(position);
            // An empty station name is passed, whereas CollectionActivity passes the saved start
            // station.
            LaunchUtils.launchRealBusInfo(mContext, model.lineId, "", model.udType);
        });
        recyclerView.setAdapter(searchAdapter);
        ((EditText) findViewById(R.id.search_bus)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is checked, so input made only of spaces clears the list
                // instead of searching.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    searchAdapter.clear();
                } else {
                    // Each keystroke with text sends its own request, and whichever reply arrives
                    // last sets the list.
                    search(editable.toString().trim());
                }
            }
        });
    }

    @Override
    public void requestData() {
    }

    private void search(String keyword) {
        Call<BaseModel<List<BusSearchModel>>> call = Api.getInstance().service.getRealList(keyword);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<BusSearchModel>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<BusSearchModel>>> call, Response<BaseModel<List<BusSearchModel>>> response) {
                BaseModel<List<BusSearchModel>> res = response.body();
                // A non-2xx reply or missing body only shows a toast, and the current results
                // stay.
                if (!response.isSuccessful() || res == null) {
                    ToastUtils.showToast(mContext, "数据返回异常");
                } else if (TextUtils.equals(res.responseCode, "00")) {
                    searchAdapter.refreshView(res.responseData);
                } else if (TextUtils.equals(res.responseCode, "200")) {
                    // A 200 code is treated as no match: the list is cleared and a toast says the
                    // line was not found.
                    searchAdapter.clear();
                    ToastUtils.showToast(mContext, "未查询到该线路");
                } else {
                    // Other codes leave the list as it was and show the server message.
                    ToastUtils.showToast(mContext, res.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<BusSearchModel>>> call, Throwable t) {
                // A network failure shows a toast and keeps the current list.
                ToastUtils.showToast(mContext, "服务器请求失败");
            }
        });
    }
}
