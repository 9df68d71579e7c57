/*
 * Shows two entries, notices and interactions, with unread counts taken from the unread_info
 * extra; each entry opens the notification list for type 1 or 2. It listens on the event bus for
 * the read events that the list screen posts and zeroes the matching count, so the label loses its
 * unread suffix.
 */
package com.talnevo.bus.ui.real;

import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.UnreadNotifyInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.Subscriber;

/**
 * 消息通知：公告和互动两类，各带未读数，点击进入对应列表
 */
public class NotifyActivity extends HeadActivity {

    private TextView noticeCount;
    private TextView interactCount;
    private UnreadNotifyInfo mUnreadInfo;

    @Override
    public int getLayoutId() {
        return R.layout.notify_activity;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void configView() {
        setTitle("消息通知");
        mUnreadInfo = (UnreadNotifyInfo) getIntent().getSerializableExtra("unread_info");
        // When the extra is missing a new UnreadNotifyInfo is used, so the count fields can still
        // be read and written.
        if (mUnreadInfo == null) mUnreadInfo = new UnreadNotifyInfo();
        noticeCount = findViewById(R.id.notice_count);
        interactCount = findViewById(R.id.interact_count);
        noticeCount.setOnClickListener(v -> LaunchUtils.launchNotifyList(mContext, 1));
        interactCount.setOnClickListener(v -> LaunchUtils.launchNotifyList(mContext, 2));
        showCounts();
    }

    private void showCounts() {
        // The suffix appears only for a count above zero: 3 gives 公告通知（3条未读）, and 0 gives just
        // 公告通知.
        noticeCount.setText("公告通知" + (mUnreadInfo.noticeCount > 0 ? "（" + mUnreadInfo.noticeCount + "条未读）" : ""));
        interactCount.setText("互动消息" + (mUnreadInfo.interactCount > 0 ? "（" + mUnreadInfo.interactCount + "条未读）" : ""));
    }

    @Subscriber(tag = "notify_notice_readed_count")
    private void onNoticeRead(int count) {
        // The posted count is ignored; one successful list load marks the whole category read.
        mUnreadInfo.noticeCount = 0;
        showCounts();
    }

    @Subscriber(tag = "notify_interact_readed_count")
    private void onInteractRead(int count) {
        mUnreadInfo.interactCount = 0;
        showCounts();
    }

    @Override
    public void requestData() {
    }
}
