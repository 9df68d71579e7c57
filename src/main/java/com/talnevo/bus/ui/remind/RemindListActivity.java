/*
 * Shows the user's boarding reminders and lets them add, edit, toggle or delete one. The Add
 * button opens line-number input, and tapping a row opens the edit screen with that RemindInfo.
 * The enable switch and the delete button both go through change, which sends the request and then
 * reloads the whole list through requestData.
 */
package com.talnevo.bus.ui.remind;

import android.text.TextUtils;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.ui.remind.model.RemindInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:上车提醒列表
 */
public class RemindListActivity extends BaseListActivity<RemindInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("上车提醒");
        setRightLabel("添加");
        setRightOnClickListener(v -> LaunchUtils.launchRemindInputLineNumber(mContext));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.remind_item;
    }

    @Override
    protected Call<BaseModel<List<RemindInfo>>> listCall() {
        // Page 1 with up to 100 reminders; nothing here fetches more.
        return Api.getInstance().service.remindList(1, 100);
    }

    @Override
    protected void convert(ViewHolder holder, RemindInfo item) {
        holder.setText(R.id.line_name, item.lineName + "  " + item.siteName + "（提前" + item.siteDiff + "站）");
        holder.setText(R.id.line_end, item.remindTypeDesc + "  " + item.startTime + "-" + item.endTime);
        // The switch shows the server's enable flag; after a toggle request the list reloads, so
        // it settles on the state the server returns.
        holder.setChecked(R.id.remind_enable, item.enable);
        holder.setOnClickListener(R.id.remind_enable, v -> change(Api.getInstance().service.remindEnable(item.id)));
        holder.setOnClickListener(R.id.remind_del, v -> change(Api.getInstance().service.remindDel(item.id)));
    }

    @Override
    protected void onItemClick(RemindInfo item) {
        LaunchUtils.launchRemindSave(mContext, item);
    }

    //开关或删除提醒, 然后刷新列表
    private void change(Call<BaseModel<String>> call) {
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> result = response.body();
                if (result != null) {
                    ToastUtils.showToast(mContext, result.responseMessage);
                    // Code 300 opens the login screen and returns early, skipping the reload.
                    if (TextUtils.equals(result.responseCode, "300")) {
                        LaunchUtils.launchLoginGoMain(mContext);
                        return;
                    }
                }
                // Any other response reloads, including one with a null body, after showing the
                // server message when there is one.
                requestData();
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, "请求失败");
                // A failed request also reloads, so the rows go back to the server's state.
                requestData();
            }
        });
    }
}
