/*
 * Plugs into BaseListActivity by supplying a title, a row layout, the request that loads posts and
 * a row binder. Only the first page of 20 posts is requested. Tapping a row does nothing.
 */
package com.talnevo.bus.ui.real.chat;

import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;

import java.util.List;

import retrofit2.Call;

/**
 * 站点动态: 所有用户发布的动态, 最新的在前
 */
public class ChatListActivity extends BaseListActivity<ChatInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("站点动态");
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.chat_list_item;
    }

    @Override
    protected Call<BaseModel<List<ChatInfo>>> listCall() {
        // Page 1 with a size of 20; nothing here asks for later pages.
        return Api.getInstance().service.getChatList(1, 20);
    }

    @Override
    protected void convert(ViewHolder holder, ChatInfo item) {
        holder.setText(R.id.nick_name, item.nickName);
        holder.setText(R.id.content, item.content);
        // Replaces the T separator with a space, so a timestamp like …T08:30:00 shows as …
        // 08:30:00, and appends the like and comment counts.
        holder.setText(R.id.time, item.time.replace("T", " ") + "  赞 " + item.praiseCount + "  评论 " + item.commentCount);
    }

    /**
     * Left empty, so rows are not clickable into any detail.
     */
    @Override
    protected void onItemClick(ChatInfo item) {
    }
}
