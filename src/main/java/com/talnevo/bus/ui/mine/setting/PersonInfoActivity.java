/*
 * Shows the cached user's nickname, gender and avatar and changes each one on the server. The
 * dialogs and the image picker build a request and hand it to change together with a small
 * OnChanged step. Only when the server answers 00 does that step update the shared user object,
 * which is then saved through UserManager and redrawn by show. The user is read once in initData,
 * and every edit writes to that same instance.
 */
package com.talnevo.bus.ui.mine.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.utils.glide.GlideUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.databinding.MinePersionInfoActivityBinding;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息：头像、昵称、性别、修改密码
 */
public class PersonInfoActivity extends HeadActivity {
    /**
     * Request code that ties the picker result in onActivityResult back to the avatar row.
     */
    private static final int PICK_IMAGE = 1;
    /**
     * The index is the stored gender value: 0 unset, 1 male, 2 female. Both show and the gender
     * dialog rely on this order.
     */
    private static final String[] GENDERS = {"未设置", "男", "女"};
    private MinePersionInfoActivityBinding binding;
    private UserInfo user;

    /**
     * Runs only after a successful reply and copies the new value into user before it is saved.
     */
    private interface OnChanged {
        void apply(BaseModel model);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_persion_info_activity;
    }

    @Override
    public void initData() {
        user = UserManager.getInstance().getUser();
    }

    @Override
    public void configView() {
        setTitle("个人信息");
        // The binding is made on the first child of head_container, not on the activity's whole
        // content.
        binding = MinePersionInfoActivityBinding.bind(((ViewGroup) findViewById(R.id.head_container)).getChildAt(0));
        binding.headImageLayout.setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        binding.nickNameLayout.setOnClickListener(v -> {
            EditText input = new EditText(mContext);
            input.setText(user.nickName);
            new AlertDialog.Builder(mContext).setTitle("修改昵称").setView(input)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String name = input.getText().toString().trim();
                        // The trimmed name is both sent and stored on success, so spaces typed at
                        // either end are dropped.
                        change(Api.getInstance().service.changeName(name), model -> user.nickName = name);
                    })
                    .show();
        });
        binding.genderLayout.setOnClickListener(v -> new AlertDialog.Builder(mContext).setTitle("选择性别")
                .setItems(new String[]{GENDERS[1], GENDERS[2]}, (dialog, which) ->
                        change(Api.getInstance().service.changeGender(which + 1), model -> user.gender = which + 1))
                .show());
        binding.passwordManager.setOnClickListener(v -> LaunchUtils.launchChangePassword(mContext));
        show();
    }

    private void show() {
        binding.nickName.setText(user.nickName);
        // The stored gender indexes GENDERS directly, so 2 shows 女.
        binding.gender.setText(GENDERS[user.gender]);
        // The built-in Android icon is passed as the fallback image for GlideUtils.
        GlideUtils.displayImage(mContext, binding.headImage, user.headImage, android.R.drawable.ic_menu_myplaces);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a missing result intent.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // try-with-resources closes the stream both after the upload call is built and when
        // reading fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // The whole image is read into memory as one byte array before it is uploaded.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), Okio.buffer(Okio.source(in)).readByteArray());
            // Sent as the multipart field avator with file name head.jpg whatever type was picked;
            // on success the reply's responseData string becomes the new headImage.
            change(Api.getInstance().service.uploadHeadImage(MultipartBody.Part.createFormData("avator", "head.jpg", body)),
                    model -> user.headImage = (String) model.responseData);
        } catch (IOException e) {
            ToastUtils.showToast(mContext, "图片读取失败");
        }
    }

    /** Sends a change; once the server takes it, the stored user gets it and the screen shows it. */
    private void change(Call call, OnChanged onChanged) {
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                BaseModel model = response.body();
                if (model == null) {
                    return;
                }
                // Order matters: onChanged must update user before saveUser stores it and show
                // reads it. An empty body is ignored without a message.
                if (model.responseCode.equals("00")) {
                    onChanged.apply(model);
                    UserManager.getInstance().saveUser(user);
                    show();
                    ToastUtils.showToast(mContext, "修改成功");
                } else if (model.responseCode.equals("300")) {
                    // A 300 reply opens login without touching the user object.
                    LaunchUtils.launchLogin(mContext);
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
