/*
 * Signs a user in by phone number and password, then either opens the main screen or closes
 * itself. configView clears the stored user and wires the header's right label to registration and
 * the left button to the main screen. It also wires the two buttons to login and password reset.
 * login checks the inputs locally and sends an asynchronous request. On response code 00 it saves
 * the returned UserInfo and posts a login_refresh event. A TagAliasCallback and Handler pair logs
 * alias results and, on code 6002, posts a message to the handler after a delay.
 */
package com.talnevo.bus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.TagAliasCallback;

import com.cr.framework.utils.Logger;
import com.cr.framework.utils.PhoneUtils;
import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.LaunchUtils;

import org.simple.eventbus.EventBus;

import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends HeadActivity {

    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.login_password)
    EditText loginPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login)
    TextView login;
    /**
     * Taken from the intent extra is_go_main and true when absent. A false value makes a
     * successful login finish this screen instead of opening the main screen.
     */
    private boolean isGoMain;
    private final static String TAG = "jpush---->";

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initData() {
        isGoMain = getIntent().getBooleanExtra("is_go_main",true);
    }

    @Override
    public void configView() {
        // The stored user is cleared each time this screen is configured, before any new login.
        UserManager.getInstance().clear();
        setTitle("登录");
        setRightLabel("注册");
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchRegister(mContext);
            }
        });
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LaunchUtils.launchMain(mContext);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchUtils.launchResetPassword(mContext);
            }
        });
    }

    /**
     * Validation stops at the first failing field and focuses it, checking in order: empty phone,
     * bad phone format, empty password, then a password under 6 characters. So 12345 is rejected
     * and 123456 passes this step.
     */
    private void login(){
        if(TextUtils.isEmpty(loginPhone.getText())){
            ToastUtils.showToast(mContext,"请输入手机号");
            loginPhone.requestFocus();
            return;
        }
        if(!PhoneUtils.isPhoneNumber(loginPhone.getText().toString())){
            ToastUtils.showToast(mContext,"请输入正确的手机号");
            loginPhone.requestFocus();
            return;
        }
        if(TextUtils.isEmpty(loginPassword.getText())){
            ToastUtils.showToast(mContext,"请输入密码");
            loginPassword.requestFocus();
            return;
        }
        if(loginPassword.getText().length()<6){
            ToastUtils.showToast(mContext,"密码至少为6位");
            loginPassword.requestFocus();
            return;
        }
        Call<BaseModel<UserInfo>> call = Api.getInstance().service.login(loginPhone.getText().toString(),loginPassword.getText().toString());
        call.enqueue(new Callback<BaseModel<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<UserInfo>> call, Response<BaseModel<UserInfo>> response) {
                BaseModel<UserInfo> model = response.body();
                // 非成功响应时无响应体
                if(model==null){
                    // For Retrofit, message() is the HTTP status message, which is shown as the
                    // error.
                    ToastUtils.showToast(mContext, response.message());
                    return;
                }
                if(model.responseCode.equals("00")){
                    UserManager.getInstance().saveUser(model.responseData);
                    // Reaches subscribers registered under the tag login_refresh.
                    EventBus.getDefault().post("login", "login_refresh");
                    if(isGoMain) {
                        LaunchUtils.launchMain(mContext);
                    }else{
                        finish();
                    }
                }else{
                    ToastUtils.showToast(mContext,model.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserInfo>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");

            }
        });
        putCall(call);
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*jpush别名*/
    private static final int MSG_SET_ALIAS = 1001;
    // 设置标签和别名的回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 logs success. Code 6002 schedules MSG_SET_ALIAS carrying the alias after 1000 *
        // 60 = 60000 ms, and any other code is logged as an error.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    Logger.i(TAG, "Set tag and alias success");
                    break;
                case 6002:
                    Logger.i(TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(
                            mHandler.obtainMessage(
                                    MSG_SET_ALIAS,
                                    alias
                            ),
                            1000 * 60
                    );
                    break;
                default:
                    Logger.e(TAG, "Failed with errorCode = " + code);
            }
        }
    };
    /**
     * mAliasCallback reads mHandler only when gotResult runs, after both fields are initialized,
     * so declaring the handler below it is valid. The handler is built during instance
     * initialization and is tied to that thread's looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MSG_SET_ALIAS only logs here; any other message code is logged as unhandled.
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Logger.d(TAG, "Set alias in handler.");
                    break;
                default:
                    Logger.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

}
