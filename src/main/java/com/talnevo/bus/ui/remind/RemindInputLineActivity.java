/*
 * Lets the user type a bus line, search for matching lines and pick one to set a reminder for. The
 * search button rejects empty input with a toast and otherwise calls getRealList with the typed
 * text. A successful result fills the list and is also kept in mSearchLists, so a tapped position
 * maps to its line. Tapping a result passes that line's name to LaunchUtils.launchRemindStation.
 * Nothing is fetched when the page opens.
 */
package com.talnevo.bus.ui.remind;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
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
 * Description:添加提醒输入线路页面
 */

public class RemindInputLineActivity extends HeadActivity {

    @BindView(R.id.line_number)
    EditText lineNumber;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private SearchBusAdapter searchAdapter;  //搜索出来结果的适配器
    /**
     * The same list given to the adapter, so positions match; null until the first "00" response.
     */
    private List<BusSearchModel> mSearchLists;

    @Override
    public int getLayoutId() {
        return R.layout.remind_input_line_activity;
    }

    @Override
    public void configView() {
        setTitle("输入线路");
        searchAdapter = new SearchBusAdapter(mContext);
        recyclerList.setAdapter(searchAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerList.setLayoutManager(manager);
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows exist only after a "00" response has set mSearchLists, so position indexes
                // that list.
                LaunchUtils.launchRemindStation(mContext, mSearchLists.get(position).getBusLineName());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.search_btn)
    public void lauchNext() {
        // Only empty input is rejected; any other text, including spaces, is sent as typed.
        if (TextUtils.isEmpty(lineNumber.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入要提醒的公交车线路");
            return;
        }
        getData();
    }

    /**
     * Left empty because results load only when the search button is tapped.
     */
    @Override
    public void requestData() {

    }

    private void getData() {
        // The field is read again at send time, so the query is whatever it holds now.
        Call<BaseModel<List<BusSearchModel>>> call = Api.getInstance().service.getRealList(lineNumber.getText().toString());
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<BusSearchModel>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<BusSearchModel>>> call, Response<BaseModel<List<BusSearchModel>>> response) {
                BaseModel<List<BusSearchModel>> result = response.body();
                if (response.isSuccessful() && result != null) {
                    // Code "200" means no matching lines: a toast shows and the list is hidden.
                    // "00" shows and stores the results, and any other code toasts the server's
                    // responseMessage.
                    if (TextUtils.equals(result.responseCode, "200")) {
                        ToastUtils.showToast(mContext, "查询线路为空");
                        recyclerList.setVisibility(View.GONE);
                    } else if (TextUtils.equals(result.responseCode, "00")) {
                        recyclerList.setVisibility(View.VISIBLE);
                        mSearchLists = result.responseData;
                        searchAdapter.refreshView(result.responseData);
                    } else {
                        ToastUtils.showToast(mContext, result.responseMessage);
                    }
                } else {
                    // For an HTTP error or an empty body, the toast shows the HTTP status message.
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<BusSearchModel>>> call, Throwable t) {
                // Transport failures only show a toast, and the previous results stay visible.
                ToastUtils.showToast(mContext, "模糊查询失败");
            }
        });
    }
}
