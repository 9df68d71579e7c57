/*
 * Base screen that fixes the setup order for every subclass. It sets the layout from getLayoutId,
 * optionally registers with EventBus, binds views with ButterKnife, then runs initData, configView
 * and requestData in that order. It also owns one progress dialog and a list of network calls. On
 * destroy it unregisters, dismisses the dialog and cancels every pending call.
 */
package com.talnevo.bus.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public WeakReference weakReference;
    private MaterialDialog materialDialog;
    private List<Call> calls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, otherwise the annotated views
        // would not be found.
        setContentView(getLayoutId());
        mContext = this;
        // isUseEventBus must return the same value here and in onDestroy, or registration and
        // unregistration fall out of step.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        this.weakReference = new WeakReference(this);
        //使用butterknife
        ButterKnife.bind(this);
        //设置数据
        initData();
        //进行控件设置
        configView();
        //进行内容请求
        requestData();
    }

    //获取布局
    public abstract int getLayoutId();

    //初始化资源数据
    public void initData() {

    }

    //设置控件视图
    public abstract void configView();

    //内容进行请求
    public abstract void requestData();


    //是否使用eventBus
    protected boolean isUseEventBus() {
        return false;
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    public void showProgressDialog(String content) {
        // A dialog is built only when none is held, so a second call while one is open keeps the
        // first text.
        if (materialDialog == null)
            materialDialog = new MaterialDialog.Builder(this).content(content).cancelable(false)
                    .progress(true, 0).show();
    }

    public void dimissProgressDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        // Cancelling before super.onDestroy stops calls registered with putCall from finishing
        // after the screen is gone.
        cancel();
        super.onDestroy();
    }

    private void cancel() {
        for (Call call : calls) {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * 将请求添加到集合中，生命周期停止时可将结束取消
     */
    public void putCall(Call... calls) {
        for (Call call : calls) {
            // Null entries and calls already in the list are skipped, so putCall(a, null, a)
            // stores only a.
            if (call != null && !this.calls.contains(call)) {
                this.calls.add(call);
            }
        }
    }
}
