/*
 * Robolectric tests that drive the login, register and reset screens from the main screen's mine
 * tab against the stub server. They read the outcome from toasts, from screens finishing, from
 * UserManager's stored user and from the login_refresh event. The helpers are package-visible and
 * MineTest reuses them: mineTab builds the starting point, open follows a click to the activity it
 * starts, and type and toastAfterClick fill in fields and read the reply.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.manager.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.time.Duration;

import stubserver.StubServer;

/** Login, register and reset password, from the mine tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private MainActivity main;
    /**
     * Last payload of a login_refresh event; stays null unless this test is registered when one is
     * posted.
     */
    private String refreshed;

    /** The main screen as StartApp opens it, on its mine tab, nobody logged in. */
    static ActivityController<MainActivity> mineTab() throws Exception {
        TestEnv.phone();
        // Drops any user a previous test stored, so the tab opens logged out.
        UserManager.getInstance().clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        TestEnv.settle();
        main.get().findViewById(R.id.rb_mine).performClick();
        // After the tab switch, runs main-looper tasks posted up to one second ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** Clicks view id on screen and opens the screen it starts, which must be of class cls. */
    static <T extends Activity> T open(Activity screen, int id, Class<T> cls) throws Exception {
        screen.findViewById(id).performClick();
        // Robolectric records started activities rather than launching them; this takes the next
        // recorded intent, so each click's intent must be read before the next click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the new screen gets its extras.
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        TestEnv.settle();
        return activity;
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String toastAfterClick(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        TestEnv.settle();
        // Text of the latest toast in the test, so a click that shows none returns an earlier
        // toast or null.
        return ShadowToast.getTextOfLatestToast();
    }

    static void typeCredentials(Activity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
    }

    /**
     * EventBus finds this through the annotation; it is called only between the register and
     * unregister below.
     */
    @Subscriber(tag = "login_refresh")
    private void onLogin(String event) {
        refreshed = event;
    }

    @Before
    public void setUp() throws Exception {
        main = mineTab().get();
    }

    @Test
    public void loginRefusesThenLogsIn() throws Exception {
        LoginActivity login = open(main, R.id.go_login_layout, LoginActivity.class);
        TestEnv.shot(login, "login");
        // Each attempt fails at a later step: a 5-digit phone, then a 5-character password, then
        // credentials the server refuses.
        typeCredentials(login, "12345", "123456");
        assertEquals("请输入正确的手机号", toastAfterClick(login, R.id.login));
        typeCredentials(login, "13800000001", "12345");
        assertEquals("密码至少为6位", toastAfterClick(login, R.id.login));
        typeCredentials(login, "13900000009", "123456");
        assertEquals("手机号或密码错误", toastAfterClick(login, R.id.login));
        assertFalse(UserManager.getInstance().isLogin());

        // Registered only around the successful login, so refreshed can only come from it.
        EventBus.getDefault().register(this);
        typeCredentials(login, "13800000001", "123456");
        login.findViewById(R.id.login).performClick();
        TestEnv.settle();
        EventBus.getDefault().unregister(this);
        // Success shows as the login screen finishing itself with the user stored.
        assertTrue(login.isFinishing());
        assertEquals("13800000001", UserManager.getInstance().getUser().phone);
        assertEquals("login", refreshed);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = open(main, R.id.go_login_layout, LoginActivity.class);
        RegisterOrResetPasswordActivity register = open(login, R.id.head_right_text, RegisterOrResetPasswordActivity.class);
        TestEnv.shot(register, "register");
        type(register, R.id.register_phone, "13800000002");
        // 13800000002 is already registered on the stub server, so the code request is refused.
        assertEquals("该手机号已注册", toastAfterClick(register, R.id.count_down));

        String phone = "13912345678";
        type(register, R.id.register_phone, phone);
        register.findViewById(R.id.count_down).performClick();
        TestEnv.settle();
        // A disabled button means the countdown started, so the code request was accepted.
        assertFalse(register.findViewById(R.id.count_down).isEnabled());
        // The code the stub server issued for this phone.
        type(register, R.id.check_code, StubServer.smsCode(phone));
        type(register, R.id.login_password, "abc123");
        toastAfterClick(register, R.id.submit);
        assertTrue(register.isFinishing());

        // The login screen under the finished register screen is used again.
        typeCredentials(login, phone, "abc123");
        login.findViewById(R.id.login).performClick();
        TestEnv.settle();
        assertEquals(phone, UserManager.getInstance().getUser().phone);
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        LoginActivity login = open(main, R.id.go_login_layout, LoginActivity.class);
        RegisterOrResetPasswordActivity reset = open(login, R.id.forget_password, RegisterOrResetPasswordActivity.class);
        // Reset mode hides the protocol row that registration shows.
        assertEquals(View.GONE, reset.findViewById(R.id.layout_protocol).getVisibility());
        type(reset, R.id.register_phone, "13800000002");
        reset.findViewById(R.id.count_down).performClick();
        TestEnv.settle();
        type(reset, R.id.check_code, StubServer.smsCode("13800000002"));
        type(reset, R.id.login_password, "new456");
        toastAfterClick(reset, R.id.submit);
        assertTrue(reset.isFinishing());

        // Once reset, the old password is refused.
        typeCredentials(login, "13800000002", "123456");
        assertEquals("手机号或密码错误", toastAfterClick(login, R.id.login));
        typeCredentials(login, "13800000002", "new456");
        login.findViewById(R.id.login).performClick();
        TestEnv.settle();
        assertTrue(UserManager.getInstance().isLogin());
    }
}
