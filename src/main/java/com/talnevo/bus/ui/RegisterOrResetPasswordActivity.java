/*
 * One form serves both sign-up and password reset, chosen by the is_register extra that initData
 * reads before configView uses it. Sending a code and submitting both check the phone number
 * first, then enqueue a Retrofit call and pass it to putCall. The code button's countdown starts
 * only on response code "00", and a successful submit shows a toast and closes the screen. The two
 * modes differ in the title, the visibility of the protocol links, the type number sent with the
 * code request (1 or 2) and the endpoint called on submit.
 */
package com.talnevo.bus.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cr.framework.utils.PhoneUtils;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.databinding.RegisterActivityBinding;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.utils.LaunchUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册（is_register 为 true）或找回密码：手机号、短信验证码、新密码
 */
public class RegisterOrResetPasswordActivity extends HeadActivity {
    private RegisterActivityBinding binding;
    private boolean isRegister;

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void initData() {
        // Defaults to false, so an intent without this extra opens the password-reset mode.
        isRegister = getIntent().getBooleanExtra("is_register", false);
    }

    @Override
    public void configView() {
        // Binds to the first child of head_container rather than the activity root, so that child
        // must be the root of the register_activity layout for the id lookups to succeed.
        binding = RegisterActivityBinding.bind(((ViewGroup) findViewById(R.id.head_container)).getChildAt(0));
        setTitle(isRegister ? "注册" : "找回密码");
        // Links to the register and privacy pages appear only in register mode.
        binding.layoutProtocol.setVisibility(isRegister ? View.VISIBLE : View.GONE);
        binding.registerProtocol.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "注册协议", "file:///android_asset/register.html"));
        binding.privacyProtocol.setOnClickListener(v -> LaunchUtils.launchWebView(mContext, "隐私政策", "file:///android_asset/privacy.html"));
        binding.countDown.setOnClickListener(v -> sendCode());
        binding.submit.setOnClickListener(v -> submit());
    }

    /**
     * Returns true when PhoneUtils accepts the field text; otherwise it shows a toast and moves
     * focus to the phone field, so both callers can simply return on false.
     */
    private boolean checkPhone() {
        if (PhoneUtils.isPhoneNumber(binding.registerPhone.getText().toString())) {
            return true;
        }
        ToastUtils.showToast(mContext, "请输入正确的手机号");
        binding.registerPhone.requestFocus();
        return false;
    }

    private void sendCode() {
        if (!checkPhone()) {
            return;
        }
        // The type argument is 1 in register mode and 2 in reset mode; the phone text is read
        // again here after checkPhone has accepted it.
        Call<BaseModel<JSONObject>> call = Api.getInstance().service.validate(isRegister ? 1 : 2, binding.registerPhone.getText().toString());
        call.enqueue(new Callback<BaseModel<JSONObject>>() {
            @Override
            public void onResponse(Call<BaseModel<JSONObject>> call, Response<BaseModel<JSONObject>> response) {
                BaseModel<JSONObject> model = response.body();
                // Retrofit gives a null body for a non-2xx status, and that case ends with no
                // toast and no countdown.
                if (model == null) {
                    return;
                }
                // Only "00" starts the countdown, but the server message is shown for every code.
                if (model.responseCode.equals("00")) {
                    binding.countDown.start(60);
                }
                ToastUtils.showToast(mContext, model.responseMessage);
            }

            @Override
            public void onFailure(Call<BaseModel<JSONObject>> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
        putCall(call);
    }

    private void submit() {
        if (!checkPhone()) {
            return;
        }
        // TextUtils.isEmpty rejects only an empty field; a code made of spaces passes through to
        // the server.
        if (TextUtils.isEmpty(binding.checkCode.getText())) {
            ToastUtils.showToast(mContext, "请输入验证码");
            binding.checkCode.requestFocus();
            return;
        }
        // Only the length is checked: "12345" is refused and "123456" passes.
        if (binding.loginPassword.getText().length() < 6) {
            ToastUtils.showToast(mContext, "密码至少为6位");
            binding.loginPassword.requestFocus();
            return;
        }
        String phone = binding.registerPhone.getText().toString();
        String password = binding.loginPassword.getText().toString();
        String code = binding.checkCode.getText().toString();
        // Both endpoints return a call typed on BaseModel, so one raw Call and a single callback
        // serve both modes.
        Call call = isRegister ? Api.getInstance().service.register(phone, password, code)
                : Api.getInstance().service.resetPwd(phone, password, code);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model == null) {
                    return;
                }
                // On "00" the mode-specific success toast is shown and this screen finishes; on
                // any other code it stays open and shows the server message.
                if (model.responseCode.equals("00")) {
                    ToastUtils.showToast(mContext, isRegister ? "注册成功，请登录" : "密码已重置，请登录");
                    finish();
                } else {
                    ToastUtils.showToast(mContext, model.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                ToastUtils.showToast(mContext, t.getMessage());
            }
        });
        putCall(call);
    }

    @Override
    public void requestData() {
    }
}
