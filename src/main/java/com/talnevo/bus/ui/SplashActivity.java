/*
 * Entry screen: when IS_FIRST is unset or true it shows the privacy popup and stays open,
 * otherwise it opens the main screen and finishes itself.
 */
package com.talnevo.bus.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.talnevo.bus.view.AppNotifyUtilKt;

/**
 * 启动页：首次启动先征得用户同意（用户协议和隐私政策），之后直接进入主页面
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default true means a first launch with nothing stored takes the popup path.
        if (SPUtils.getBoolean(AppNotifyUtilKt.IS_FIRST, true)) {
            AppNotifyUtilKt.showPrivacyPop(this);
        } else {
            LaunchUtils.launchMain(this);
            finish();
        }
    }
}
