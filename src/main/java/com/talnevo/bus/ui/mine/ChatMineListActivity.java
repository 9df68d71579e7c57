/*
 * Lists the posts returned by getMineChatList through BaseListActivity: listCall supplies the
 * request, convert fills each row, and a tap does nothing.
 */
package com.talnevo.bus.ui.mine;

import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseListActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.ui.real.chat.ChatInfo;

import java.util.List;

import retrofit2.Call;

/**
 * 我的动态
 */
public class ChatMineListActivity extends BaseListActivity<ChatInfo> {

    @Override
    public void configView() {
        super.configView();
        setTitle("我的动态");
    }

    @Override
    protected Call<BaseModel<List<ChatInfo>>> listCall() {
        // The arguments are constants, so every load sends the same request.
        return Api.getInstance().service.getMineChatList(1, 100);
    }

    @Override
    protected void convert(ViewHolder holder, ChatInfo item) {
        holder.setText(R.id.line_name, item.content);
        // The 'T' between the date and time parts of the timestamp is replaced by a space, so text
        // of the form dateTtime shows as date time, followed by the praise and comment counts.
        holder.setText(R.id.line_end, item.time.replace("T", " ") + "  赞 " + item.praiseCount + "  评论 " + item.commentCount);
    }

    @Override
    protected void onItemClick(ChatInfo item) {
    }
}
