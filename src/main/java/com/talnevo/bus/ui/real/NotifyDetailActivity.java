/*
 * Shows one NotifyInfo, passed as the notify_info extra, as title, time and content, without any
 * request.
 */
package com.talnevo.bus.ui.real;

import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.NotifyInfo;

/**
 * 通知详情：标题、时间、内容
 */
public class NotifyDetailActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.notify_detail_activity;
    }

    @Override
    public void configView() {
        setTitle("通知详情");
        // The time shown below has its 'T' separator replaced by a space before display.
        NotifyInfo info = (NotifyInfo) getIntent().getSerializableExtra("notify_info");
        ((TextView) findViewById(R.id.notify_title)).setText(info.title);
        ((TextView) findViewById(R.id.notify_time)).setText(info.time.replace("T", " "));
        ((TextView) findViewById(R.id.notify_content)).setText(info.content);
    }

    @Override
    public void requestData() {
    }
}
