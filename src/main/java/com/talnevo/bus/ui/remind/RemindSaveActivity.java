package com.talnevo.bus.ui.remind;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;

/**
 * Skeleton until its issue writes this screen.
 */
public class RemindSaveActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.webview_activity;
    }

    @Override
    public void configView() {
    }

    @Override
    public void requestData() {
    }
}
