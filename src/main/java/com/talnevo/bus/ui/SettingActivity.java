/*
 * Settings screen that wires each row to a LaunchUtils destination, shows the version name
 * prefixed with "V", and offers logout only when UserManager reports a logged-in user. Confirming
 * logout clears UserManager and closes the screen.
 */
package com.talnevo.bus.ui;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.databinding.SettingActivityBinding;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;

/**
 * 设置
 */
public class SettingActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public void configView() {
        setTitle("设置");
        // Binds to the first child of head_container, which must be the root of the
        // setting_activity layout for the lookups to succeed.
        SettingActivityBinding binding = SettingActivityBinding.bind(((ViewGroup) findViewById(R.id.head_container)).getChildAt(0));
        binding.settingFeedback.setOnClickListener(v -> LaunchUtils.launchFeedBack(mContext));
        binding.oneWraning.setOnClickListener(v -> LaunchUtils.launchOneWraning(mContext));
        binding.settingOfflineMap.setOnClickListener(v -> LaunchUtils.launchOfflineMap(mContext));
        binding.settingAboutUs.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "关于我们", "file:///android_asset/about.html"));
        binding.version.setText("V" + Utils.getVersionName(mContext));
        // Visibility is decided once, from the login state at the moment configView runs.
        binding.loginOut.setVisibility(UserManager.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        // The cancel button has a null listener, so it only closes the dialog; nothing is cleared
        // unless the positive button is pressed.
        binding.loginOut.setOnClickListener(v -> new AlertDialog.Builder(mContext)
                .setMessage("确定退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    UserManager.getInstance().clear();
                    finish();
                })
                .show());
    }

    @Override
    public void requestData() {
    }
}
