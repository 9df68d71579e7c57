/*
 * Checks the old, new and repeated passwords on the device, then sends all three to changePassword
 * and acts on the reply code. The checks run in order and stop at the first failure with a toast.
 * Only a reply of 00 closes the screen, and 300 opens login.
 */
package com.talnevo.bus.ui.mine.setting;

import android.text.TextUtils;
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
 * 修改密码：原密码、新密码、确认新密码
 */
public class PasswordChangeActivity extends HeadActivity {
    private EditText oldPassword;
    private EditText newPassword;
    private EditText repeatPassword;

    @Override
    public int getLayoutId() {
        return R.layout.password_change_activity;
    }

    @Override
    public void configView() {
        setTitle("修改密码");
        oldPassword = findViewById(R.id.old_password);
        newPassword = findViewById(R.id.new_password);
        repeatPassword = findViewById(R.id.repeat_password);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // TextUtils.isEmpty is true only for empty text, so input made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(oldPassword.getText())) {
            ToastUtils.showToast(mContext, "请输入原密码");
            return;
        }
        // Length counts characters, so 5 fails and 6 passes; the old password has no length rule.
        if (newPassword.getText().length() < 6) {
            ToastUtils.showToast(mContext, "密码至少为6位");
            return;
        }
        // The comparison is exact and case-sensitive, so abc123 against ABC123 fails.
        if (!newPassword.getText().toString().equals(repeatPassword.getText().toString())) {
            ToastUtils.showToast(mContext, "两次输入的密码不一致");
            return;
        }
        // The repeated password is sent as well, even though it has already been checked to match
        // the new one.
        Call<BaseModel<String>> call = Api.getInstance().service.changePassword(oldPassword.getText().toString(),
                newPassword.getText().toString(), repeatPassword.getText().toString());
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> model = response.body();
                // An empty body gives no feedback and leaves the form open.
                if (model == null) {
                    return;
                }
                // The server message is shown for every code before any navigation happens.
                ToastUtils.showToast(mContext, model.responseMessage);
                // Codes other than 00 and 300 only show the message and leave the form open for
                // another try.
                if (model.responseCode.equals("00")) {
                    finish();
                } else if (model.responseCode.equals("300")) {
                    LaunchUtils.launchLogin(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
        // The call is registered with the base activity after it has been enqueued, not before.
        putCall(call);
    }

    @Override
    public void requestData() {
    }
}
