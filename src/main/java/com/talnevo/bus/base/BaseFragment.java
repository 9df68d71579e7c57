/*
 * Gives each page the same lifecycle: the view is inflated from getLayoutId, then onViewCreated
 * registers for EventBus when isUseEventBus is true and runs configView before requestData. Each
 * page keeps at most one progress dialog and a list of Retrofit calls. onDestroyView unregisters
 * from EventBus, dismisses the dialog and cancels every collected call, so a subclass only has to
 * hand its calls to putCall. visibleToUser is set in onResume and cleared in onPause.
 */
package com.talnevo.bus.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import retrofit2.Call;

/**
 * Base for the main screen's pages, in the order of BaseActivity: inflate the layout, optionally
 * register for EventBus, then configView and requestData once the subclass has bound its views.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach, so it is null until the page is attached.
     */
    public Context mContext;
    /**
     * True while the page is resumed, the one the user sees.
     */
    public boolean visibleToUser;
    /**
     * Non-null only between showProgressDialog and a dismiss, which is how a second show is
     * refused.
     */
    private MaterialDialog materialDialog;
    private List<Call> calls = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration comes before configView and requestData, so anything posted while they run
        // already reaches this page; onDestroyView checks the same flag to unregister.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        configView();
        requestData();
    }

    //获取布局
    public abstract int getLayoutId();

    //设置控件视图
    public abstract void configView();

    //内容进行请求
    public abstract void requestData();

    //是否使用eventBus
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleToUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleToUser = false;
    }

    /**
     * Does nothing while a dialog already exists or when the page is detached; the dialog cannot
     * be cancelled by the user, so it stays until dimissProgressDialog or onDestroyView.
     */
    public void showProgressDialog() {
        if (materialDialog == null && getActivity() != null)
            materialDialog = new MaterialDialog.Builder(getActivity()).content("加载中...").cancelable(false)
                    .progress(true, 0).show();
    }

    public void dimissProgressDialog() {
        // Callers may be on a background thread; the dialog is touched on the UI thread only.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if (materialDialog != null && materialDialog.isShowing()) {
                materialDialog.dismiss();
                materialDialog = null;
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            materialDialog = null;
        }
        // Retrofit reports a cancelled call to onFailure, not onResponse, so callbacks that arrive
        // after this point take their failure path.
        for (Call call : calls) {
            if (!call.isCanceled()) call.cancel();
        }
        calls.clear();
        super.onDestroyView();
    }

    /**
     * 将请求添加到集合中，视图销毁时取消
     */
    public void putCall(Call... calls) {
        // Nulls and calls already held are skipped, so putCall(a, null, a) stores a once.
        for (Call call : calls) {
            if (call != null && !this.calls.contains(call)) {
                this.calls.add(call);
            }
        }
    }
}
