/*
 * Loads one page of notices or interactions, chosen by the notify_type extra, into a list whose
 * rows open the detail screen. A successful load posts a read event on the event bus, tagged by
 * type, which NotifyActivity uses to zero that category's unread count. The reply code picks the
 * view: 00 content, 200 empty, 300 login and close, anything else an error with a toast.
 */
package com.talnevo.bus.ui.real;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.NotifyInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通知列表：notify_type 1 公告，2 互动。读取后通知首页和消息页清除该类未读数
 */
public class NotifyListActivity extends HeadActivity {

    private int notifyType;
    private CommonAdapter<NotifyInfo> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.notify_list_activity;
    }

    @Override
    public void configView() {
        // A missing extra defaults to 1. Any other value is treated as interactions for the title
        // and the read tag, but is sent to the server unchanged.
        notifyType = getIntent().getIntExtra("notify_type", 1);
        setTitle(notifyType == 1 ? "公告通知" : "互动消息");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAdapter<NotifyInfo>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.notify_item;
            }

            @Override
            protected void convert(ViewHolder holder, NotifyInfo item, int position) {
                holder.setText(R.id.notify_title, item.title);
                holder.setText(R.id.notify_content, item.content);
                holder.setText(R.id.notify_time, item.time.replace("T", " "));
            }
        };
        // Takes the item from the adapter's current data by position, so it matches what was last
        // passed to refreshView.
        mAdapter.setOnItemClickListener((view, holder, position) ->
                LaunchUtils.launchNotifyDetail(mContext, mAdapter.getDatas().get(position)));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        showProgressView();
        // Uses fixed arguments 1 and 20 after the type; no other page is requested in this class.
        Call<BaseModel<List<NotifyInfo>>> call = Api.getInstance().service.getNotifyList(notifyType, 1, 20);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<NotifyInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<NotifyInfo>>> call, Response<BaseModel<List<NotifyInfo>>> response) {
                BaseModel<List<NotifyInfo>> res = response.body();
                // Non-2xx replies and missing bodies both show the same error, since Retrofit
                // gives a null body for non-2xx.
                if (!response.isSuccessful() || res == null) {
                    showErrorView("数据返回异常");
                } else if (TextUtils.equals(res.responseCode, "00")) {
                    showContentView();
                    mAdapter.refreshView(res.responseData);
                    // Posted only after the data is shown, so a failed or empty load leaves the
                    // unread count as it was; the payload 0 is not used by the subscribers.
                    EventBus.getDefault().post(0, notifyType == 1 ? "notify_notice_readed_count" : "notify_interact_readed_count");
                } else if (TextUtils.equals(res.responseCode, "200")) {
                    // A 200 code is treated as an empty result and shows the empty view.
                    showEmptyView();
                } else if (TextUtils.equals(res.responseCode, "300")) {
                    LaunchUtils.launchLogin(mContext);
                    // Finishing after launching login takes this screen off the back stack.
                    finish();
                } else {
                    showErrorView(res.responseMessage);
                    // The server message is shown both in the error view and as a toast.
                    ToastUtils.showToast(mContext, res.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<NotifyInfo>>> call, Throwable t) {
                showErrorView("服务器请求失败");
            }
        });
    }
}
