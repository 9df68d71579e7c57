package com.talnevo.bus.ui.real.chat;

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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 站点动态: 所有用户发布的动态, 最新的在前
 */
public class ChatListActivity extends HeadActivity {

    private CommonAdapter<ChatInfo> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.chat_list_activity;
    }

    @Override
    public void configView() {
        setTitle("站点动态");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAdapter<ChatInfo>(mContext) {
            @Override
            protected void convert(ViewHolder holder, ChatInfo item, int position) {
                holder.setText(R.id.nick_name, item.nickName);
                holder.setText(R.id.content, item.content);
                holder.setText(R.id.time, item.time.replace("T", " ") + "  赞 " + item.praiseCount + "  评论 " + item.commentCount);
            }

            @Override
            public int getLayoutId() {
                return R.layout.chat_list_item;
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void requestData() {
        showProgressView();
        Call<BaseModel<List<ChatInfo>>> call = Api.getInstance().service.getChatList(1, 20);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<ChatInfo>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<ChatInfo>>> call, Response<BaseModel<List<ChatInfo>>> response) {
                BaseModel<List<ChatInfo>> gg = response.body();
                if (!response.isSuccessful() || gg == null) {
                    showErrorView();
                } else if (TextUtils.equals(gg.responseCode, "00")) {
                    mAdapter.refreshView(gg.responseData);
                    showContentView();
                } else if (TextUtils.equals(gg.responseCode, "200")) {
                    showEmptyView();
                } else {
                    ToastUtils.showToast(mContext, gg.responseMessage);
                    showErrorView(gg.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<ChatInfo>>> call, Throwable t) {
                showErrorView("数据请求失败!请检查网络");
            }
        });
    }
}
