/*
 * "Mine" tab: configView wires every row to a LaunchUtils destination, and refresh redraws the
 * user header, running on each onResume and after a confirmed logout. With no logged-in user,
 * refresh shows the login entry and hides the name, phone and logout views; with a user it does
 * the reverse and fills in the name, phone and avatar. binding is set in configView and read by
 * refresh, so configView must have run before the first onResume.
 */
package com.talnevo.bus.ui.homepage;

import android.app.AlertDialog;
import android.view.View;

import com.cr.framework.utils.glide.GlideUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.base.BaseFragment;
import com.talnevo.bus.databinding.MineFragmentBinding;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.Utils;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {
    private MineFragmentBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void configView() {
        // getView() is non-null only once the fragment's view exists, so this binding must happen
        // after onCreateView has returned.
        binding = MineFragmentBinding.bind(getView());
        binding.goLoginLayout.setOnClickListener(v -> LaunchUtils.launchLogin(mContext));
        binding.mineInfo.setOnClickListener(v -> LaunchUtils.launchPersonInfo(mContext));
        binding.mineCollect.setOnClickListener(v -> LaunchUtils.launchCollection(mContext));
        binding.mineOrder.setOnClickListener(v -> LaunchUtils.launchMineOrder(mContext));
        binding.mineTicket.setOnClickListener(v -> LaunchUtils.launchTicketList(mContext));
        binding.mineRemind.setOnClickListener(v -> LaunchUtils.launchRemindList(mContext));
        binding.mineTopic.setOnClickListener(v -> LaunchUtils.launchMineChat(mContext));
        binding.mineSetting.setOnClickListener(v -> LaunchUtils.launchSetting(mContext));
        binding.settingFeedback.setOnClickListener(v -> LaunchUtils.launchFeedBack(mContext));
        binding.oneWraning.setOnClickListener(v -> LaunchUtils.launchOneWraning(mContext));
        binding.settingOfflineMap.setOnClickListener(v -> LaunchUtils.launchOfflineMap(mContext));
        binding.settingAboutUs.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "关于我们", "file:///android_asset/about.html"));
        binding.registerProtocol.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "注册协议", "file:///android_asset/register.html"));
        binding.privacyProtocol.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "隐私政策", "file:///android_asset/privacy.html"));
        binding.version.setText("V" + Utils.getVersionName(mContext));
        binding.loginOut.setOnClickListener(v -> new AlertDialog.Builder(mContext)
                .setMessage("确定退出登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    UserManager.getInstance().clear();
                    // Refreshing right after clear switches the header to the logged-out state
                    // without leaving the fragment.
                    refresh();
                })
                .show());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up a login or profile change made on another screen.
        refresh();
    }

    private void refresh() {
        // user is null whenever isLogin is false, and getUser is not consulted in that case.
        UserInfo user = UserManager.getInstance().isLogin() ? UserManager.getInstance().getUser() : null;
        binding.goLoginLayout.setVisibility(user == null ? View.VISIBLE : View.GONE);
        binding.mineName.setVisibility(user == null ? View.GONE : View.VISIBLE);
        binding.minePhone.setVisibility(user == null ? View.GONE : View.VISIBLE);
        binding.loginOut.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // Setting null text clears the name and phone left from a previous user.
        binding.mineName.setText(user == null ? null : user.nickName);
        binding.minePhone.setText(user == null ? null : user.phone);
        // With no user, the image URL passed is null, and the system ic_menu_myplaces drawable is
        // the last argument.
        GlideUtils.displayImage(mContext, binding.mineIcon, user == null ? null : user.headImage, android.R.drawable.ic_menu_myplaces);
    }

    @Override
    public void requestData() {
    }
}
