/*
 * Screen with a single button that starts a phone call to the fixed number in PHONE through
 * LaunchUtils; it loads no data, so requestData is empty.
 */
package com.talnevo.bus.ui;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.utils.LaunchUtils;

/**
 * 一键报警：拨打报警电话
 */
public class OneWarning extends HeadActivity {
    private static final String PHONE = "110";

    @Override
    public int getLayoutId() {
        return R.layout.one_warning_activity;
    }

    @Override
    public void configView() {
        setTitle("一键报警");
        findViewById(R.id.call_phone).setOnClickListener(v -> LaunchUtils.launchCallPhone(mContext, PHONE));
    }

    @Override
    public void requestData() {
    }
}
