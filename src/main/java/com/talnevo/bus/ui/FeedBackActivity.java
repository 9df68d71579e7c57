/*
 * Sends the user's free text to the server. configView binds the input and the submit button;
 * submit trims the text, rejects an empty one and posts it with SubmitFeedBack. The screen loads
 * nothing, so requestData is empty and the header's retry has nothing to reload.
 */
package com.talnevo.bus.ui;

import android.widget.EditText;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedBackActivity extends HeadActivity {
    private EditText content;

    @Override
    public int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    public void configView() {
        setTitle("意见反馈");
        content = findViewById(R.id.feedback_content);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String text = content.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showToast(mContext, "请输入反馈内容");
            return;
        }
        Call<BaseModel<String>> call = Api.getInstance().service.SubmitFeedBack(text);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> model = response.body();
                // A null body, such as after an HTTP error status, ends here without any message.
                if (model == null) {
                    return;
                }
                // The server's message is shown for every parsed reply; then "00" closes the
                // screen and "300" opens login while this screen stays with the typed text.
                ToastUtils.showToast(mContext, model.responseMessage);
                if (model.responseCode.equals("00")) {
                    finish();
                } else if (model.responseCode.equals("300")) {
                    LaunchUtils.launchLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                // Network failures show the exception's own message instead of a fixed text.
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
        putCall(call);
    }

    @Override
    public void requestData() {
    }
}
