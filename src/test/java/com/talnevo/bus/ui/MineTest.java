/*
 * Robolectric tests of the mine tab and the screens it opens, starting from LoginTest.mineTab and
 * reusing its open, type and toastAfterClick helpers. Logging in goes straight through the API on
 * the test thread. back() then pauses and resumes the main screen so the tab picks up the stored
 * user. Outcomes are read from view texts and visibility, from the intents the app starts, from
 * toasts and the latest alert dialog, and from fresh logins that show what the server now holds.
 */
package com.talnevo.bus.ui;

import static com.talnevo.bus.ui.LoginTest.open;
import static com.talnevo.bus.ui.LoginTest.toastAfterClick;
import static com.talnevo.bus.ui.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.ui.mine.ChatMineListActivity;
import com.talnevo.bus.ui.mine.CollectionActivity;
import com.talnevo.bus.ui.mine.order.MineOrderActivity;
import com.talnevo.bus.ui.mine.setting.OfflineMapActivity;
import com.talnevo.bus.ui.mine.setting.PasswordChangeActivity;
import com.talnevo.bus.ui.mine.setting.PersonInfoActivity;
import com.talnevo.bus.ui.mine.ticket.TicketLisActivity;
import com.talnevo.bus.ui.remind.RemindListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;

/** The mine tab and the screens it opens, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Kept as a controller rather than an activity, so back() can pause and resume it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        main = LoginTest.mineTab();
    }

    /** Logs in through the server's login call, as the login screen does. */
    private static BaseModel<UserInfo> login(String phone, String password) throws Exception {
        // Retrofit's execute() runs the call synchronously on the test thread; a null body, as on
        // an HTTP error, makes the next line throw.
        BaseModel<UserInfo> model = Api.getInstance().service.login(phone, password).execute().body();
        // "00" is the success code; any other code leaves the stored user untouched.
        if (model.responseCode.equals("00")) UserManager.getInstance().saveUser(model.responseData);
        return model;
    }

    /** Back on the main screen: the tab shows the stored user again. */
    private void back() throws Exception {
        // Runs onPause then onResume on the same instance; settle lets any server replies posted
        // on resume arrive.
        main.pause().resume();
        TestEnv.settle();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void confirm() throws Exception {
        // Clicks the positive button of the most recent AlertDialog; this throws if no dialog was
        // shown.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestEnv.settle();
    }

    @Test
    public void tabLoggedOutThenLoggedIn() throws Exception {
        MainActivity screen = main.get();
        TestEnv.shot(screen, "mine_out");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.go_login_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.login_out).getVisibility());
        // The login bypasses the tab, so the tab changes only after back().
        String name = login("13800000001", "123456").responseData.nickName;
        back();
        TestEnv.shot(screen, "mine_in");
        assertEquals(View.GONE, screen.findViewById(R.id.go_login_layout).getVisibility());
        assertEquals(name, text(screen, R.id.mine_name));
        assertEquals("13800000001", text(screen, R.id.mine_phone));
        assertTrue(text(screen, R.id.version).startsWith("V"));

        // Logging out asks first; confirm() accepts the dialog.
        screen.findViewById(R.id.login_out).performClick();
        confirm();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.go_login_layout).getVisibility());
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        login("13800000001", "123456");
        back();
        // rows and screens run in parallel: rows[i] must open screens[i], and the last three rows
        // all open WebViewActivity.
        int[] rows = {R.id.mine_info, R.id.mine_collect, R.id.mine_order, R.id.mine_ticket, R.id.mine_remind,
                R.id.mine_topic, R.id.mine_setting, R.id.setting_feedback, R.id.one_wraning, R.id.setting_offline_map,
                R.id.setting_about_us, R.id.register_protocol, R.id.privacy_protocol};
        Class<?>[] screens = {PersonInfoActivity.class, CollectionActivity.class, MineOrderActivity.class,
                TicketLisActivity.class, RemindListActivity.class, ChatMineListActivity.class, SettingActivity.class,
                FeedBackActivity.class, OneWarning.class, OfflineMapActivity.class, WebViewActivity.class,
                WebViewActivity.class, WebViewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.get().findViewById(rows[i]).performClick();
            // Read right after each click, so each assertion checks that row's own intent; the
            // screens are never built.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void personInfoChangesShowOnReturn() throws Exception {
        login("13800000001", "123456");
        back();
        PersonInfoActivity info = open(main.get(), R.id.mine_info, PersonInfoActivity.class);
        TestEnv.shot(info, "person_info");
        // The nickname row opens a dialog whose view is the EditText itself.
        info.findViewById(R.id.nick_name_layout).performClick();
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText("小李");
        confirm();
        info.findViewById(R.id.gender_layout).performClick();
        // Item 1, the second, shows as 女 and is stored by the server as gender 2, as the last
        // assertion checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestEnv.settle();
        assertEquals("女", text(info, R.id.gender));

        info.findViewById(R.id.head_image_layout).performClick();
        // The avatar row starts an activity for result; its intent is captured so the reply can be
        // addressed to it.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Uri image = Uri.parse("content://media/external/images/1");
        // The content resolver serves these three bytes for the URI the result hands back.
        shadowOf(info.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        TestEnv.settle();
        assertTrue(UserManager.getInstance().getUser().headImage.contains("/head/"));

        info.finish();
        // Back on the main screen, the tab shows the new nickname from the stored user.
        back();
        assertEquals("小李", text(main.get(), R.id.mine_name));
        // A fresh login reads the gender back from the server, which shows the change reached it.
        assertEquals(2, login("13800000001", "123456").responseData.gender);
    }

    @Test
    public void passwordChangeRefusesWrongOldThenWorks() throws Exception {
        // Uses its own account, 13800000003, whose password this test changes.
        login("13800000003", "654321");
        back();
        PersonInfoActivity info = open(main.get(), R.id.mine_info, PersonInfoActivity.class);
        PasswordChangeActivity change = open(info, R.id.password_manager, PasswordChangeActivity.class);
        TestEnv.shot(change, "password_change");
        type(change, R.id.old_password, "000000");
        type(change, R.id.new_password, "abcdef");
        type(change, R.id.repeat_password, "abcdef");
        // A wrong old password is refused while the new pair matches.
        assertEquals("原密码错误", toastAfterClick(change, R.id.submit));
        type(change, R.id.old_password, "654321");
        toastAfterClick(change, R.id.submit);
        assertTrue(change.isFinishing());
        // Afterwards the old password no longer logs in and the new one does.
        assertEquals("手机号或密码错误", login("13800000003", "654321").responseMessage);
        assertEquals("00", login("13800000003", "abcdef").responseCode);
    }

    @Test
    public void feedbackSentAndEmptyRefused() throws Exception {
        login("13800000001", "123456");
        // Opened straight from the tab; the login above stores the user without refreshing the
        // tab.
        FeedBackActivity feedback = open(main.get(), R.id.setting_feedback, FeedBackActivity.class);
        TestEnv.shot(feedback, "feedback");
        assertEquals("请输入反馈内容", toastAfterClick(feedback, R.id.submit));
        type(feedback, R.id.feedback_content, "希望增加夜班车");
        assertEquals("提交成功", toastAfterClick(feedback, R.id.submit));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void alarmDialsTheNumber() throws Exception {
        OneWarning warning = open(main.get(), R.id.one_wraning, OneWarning.class);
        TestEnv.shot(warning, "one_warning");
        warning.findViewById(R.id.call_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no CALL_PHONE permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void settingsLogOutReturnsTabToLoggedOut() throws Exception {
        login("13800000001", "123456");
        back();
        SettingActivity setting = open(main.get(), R.id.mine_setting, SettingActivity.class);
        TestEnv.shot(setting, "settings");
        setting.findViewById(R.id.login_out).performClick();
        confirm();
        // Logging out from settings closes that screen; back() then resumes the main screen, whose
        // tab shows the logged-out state.
        assertTrue(setting.isFinishing());
        back();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.go_login_layout).getVisibility());
    }

    @Test
    public void offlineMapListsCitiesAndDownloads() throws Exception {
        OfflineMapActivity offline = open(main.get(), R.id.setting_offline_map, OfflineMapActivity.class);
        // The single city row, 合肥市, starts as not downloaded and reads 已下载 after the download
        // click and settle.
        assertEquals("合肥市", text(offline, R.id.city_name));
        assertEquals("未下载", text(offline, R.id.city_state));
        offline.findViewById(R.id.download).performClick();
        TestEnv.settle();
        TestEnv.shot(offline, "offline_map");
        assertEquals("已下载", text(offline, R.id.city_state));
    }
}
