/*
 * Hosts the app's four main pages in a ViewPager and keeps a bottom RadioGroup in step with it, so
 * that selecting a button or swiping moves the other. onCreate binds views and asks for external
 * storage permission; once it is granted, file paths, crash logging and logcat capture are
 * started. configView builds the pages, selects the first one and fetches a message list. When
 * that list has an entry, the first one is shown in a NewsDialog. Activity results are passed on
 * to every page, and the back key sends the app to the home screen instead of closing this screen.
 */
package com.talnevo.bus.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cr.framework.widget.CatchableViewPager;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.MessageClassifyBean;
import com.talnevo.bus.ui.custom.fragment.CustomDialogFragment;
import com.talnevo.bus.ui.homepage.MineFragment;
import com.talnevo.bus.ui.homepage.RealBusFragment;
import com.talnevo.bus.ui.homepage.Service1Fragment;
import com.talnevo.bus.ui.homepage.TransferFragment;
import com.talnevo.bus.utils.CrashUtils;
import com.talnevo.bus.utils.FilePathUtils;
import com.talnevo.bus.utils.LogCatHelper;
import com.talnevo.bus.utils.map.GDLocationUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类描述：主页面
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_change)
    RadioButton rbChange;
    @BindView(R.id.rb_made)
    RadioButton rbMade;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.main_viewpager)
    CatchableViewPager mainViewpager;
    @BindView(R.id.main_footer)
    LinearLayout mainFooter;

    private RealBusFragment realBusFragment;
    private TransferFragment transferFragment;
    private MineFragment mineFragment;
    private Service1Fragment service1Fragment;
    /**
     * Created on the first successful message fetch and reused afterwards; dismissed in onDestroy.
     */
    private NewsDialog newsDialog;
    private ArrayList<Fragment> fragments;
    private int fase;


    /**
     * The last message list from getData; only its first entry is displayed.
     */
    private List<MessageClassifyBean> mDatas;

    /**
     * Button i selects page i. This order must match the order of fragments: real bus, transfer,
     * service1, mine.
     */
    private int[] rbs = {R.id.rb_home, R.id.rb_change, R.id.rb_made, R.id.rb_mine};
    private int[] index;
    private String TAG="MainActivity";

    @Override
    public void configView() {
        fragments = new ArrayList<>();
        realBusFragment = new RealBusFragment();
        transferFragment = new TransferFragment();
        mineFragment = new MineFragment();
        service1Fragment = new Service1Fragment();

        fragments.add(realBusFragment);
        fragments.add(transferFragment);
        fragments.add(service1Fragment);
        fragments.add(mineFragment);

        mainViewpager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        mainViewpager.setCurrentItem(0);
        // With a limit of 3 and four pages, all four fragments stay alive once built, even while
        // off screen.
        mainViewpager.setOffscreenPageLimit(3);
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button id to its index in rbs and shows that page; an id not in
                // rbs changes nothing.
                for (int i = 0; i < rbs.length; i++) {
                    if (rbs[i] == checkedId) {
                        mainViewpager.setCurrentItem(i);
                    }
                }
            }
        });
        mainViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The radio listener then calls setCurrentItem for the page already shown, and
                // RadioGroup does nothing when checking a button that is already checked, so the
                // two listeners do not loop.
                rgGroup.check(rbs[position]);
            }
        });
        // Checking the first button also fires the radio listener, which shows page 0 again.
        rgGroup.check(rbs[0]);

     getData();

    }

    private void getData() {
            Call<BaseModel<List<MessageClassifyBean>>> call = Api.getInstance().service.getMessageList("7a434536-a51e-4c1a-b464-68b1fe46c82f");
            call.enqueue(new Callback<BaseModel<List<MessageClassifyBean>>>() {
                @Override
                public void onResponse(Call<BaseModel<List<MessageClassifyBean>>> call, Response<BaseModel<List<MessageClassifyBean>>> response) {
                    BaseModel<List<MessageClassifyBean>> model = response.body();
                    Log.d(TAG, "requestData成功=---"+response.toString());
                    // A dialog is shown only when the HTTP call succeeded, the body parsed, the
                    // response code is 00 and the list has at least one entry. Otherwise nothing
                    // happens beyond the log.
                    if (response.isSuccessful() && model != null) {
                        if (TextUtils.equals(model.responseCode, "00")) {
                            mDatas = model.responseData;
                            if (mDatas != null && mDatas.size() > 0) {
                                if (newsDialog == null) {
                                    // A null content falls back to the text 消息内容. An existing
                                    // dialog gets the new text rather than a second dialog being
                                    // made.
                                    newsDialog = new NewsDialog(mContext, mDatas.get(0).getContent()==null?"消息内容":mDatas.get(0).getContent());
                                } else {
                                    newsDialog.setContent(mDatas.get(0).getContent()==null?"消息内容":mDatas.get(0).getContent());
                                }
                                newsDialog.show();
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<BaseModel<List<MessageClassifyBean>>> call, Throwable t) {
                    // Network errors are only logged; the user sees nothing.
                    Log.d(TAG, "requestData报错--"+t.toString());
                }
            });
            putCall(call);

    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every page receives every result, so each fragment has to ignore request codes it did
        // not start.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The location helper and the news dialog are released when the main screen is destroyed.
        GDLocationUtil.destroy();
        if (newsDialog != null && newsDialog.isShowing()) newsDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from running, so this activity and its
        // pages are not finished; the home screen opens in a new task.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键时回到桌面而不是退出
            Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
            launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launcherIntent.addCategory(Intent.CATEGORY_HOME);
            startActivity(launcherIntent);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        requestStorage();
    }

    public void requestStorage(){
        // The reason dialog appears before the system prompt. When the system will no longer
        // prompt, the settings dialog built from CustomDialogFragment points the user to system
        // settings.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> permissions) {
                        scope.showRequestReasonDialog(permissions, "请允许以下权限，以正常使用读取本地存储的地图数据等功能。", "允许", "拒绝");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> permissions) {
                        scope.showForwardToSettingsDialog(new CustomDialogFragment("请在设置中允许以下权限", permissions));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // On a full grant, file paths are set up first, then CrashUtils receives
                        // the crash path from FilePathUtils, then logcat capture starts. On any
                        // denial, only a long toast is shown and none of these run.
                        if (allGranted) {
                            //已开启入存储权限相关逻辑
                            FilePathUtils.initFilePath(MainActivity.this);
                            CrashUtils.init(FilePathUtils.getCrashPath());
                            LogCatHelper.getInstance(MainActivity.this).start();
                        } else {
                            //被拒绝入存储权限相关逻辑
                            Toast.makeText(mContext, "为了应用可以正常使用，请您前往手机系统设置开启存储权限~", Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }
}
