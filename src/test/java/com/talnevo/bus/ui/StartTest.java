/*
 * Checks the app's start in Robolectric: SplashActivity either shows the consent screen or
 * forwards straight to MainActivity, depending on the stored "is_first" flag, and MainActivity
 * then shows a NewsDialog and keeps its ViewPager and RadioGroup in step. Each test builds its
 * activities fresh after TestEnv.phone(). Screens that a tap or a start opens are found by reading
 * the application's queue of started intents, and the test checks the target class. Only the
 * protocol test builds the started screen from its intent to see what it loads.
 */
package com.talnevo.bus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnevo.bus.R;
import com.talnevo.bus.TestEnv;
import com.talnevo.bus.utils.FilePathUtils;
import com.talnevo.bus.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: consent on the first run, the main screen with its tabs, the news dialog, storage,
 * the back key and the protocol pages.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the environment TestEnv.phone() sets up.
        TestEnv.phone();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent not yet read, so a test that checks two
        // starts must call this once for each, in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunAsksConsentAndAgreeOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("用户协议和隐私政策", ((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(splash.isFinishing());

        // Agreeing must do three things: start MainActivity, finish the splash and store is_first
        // as false. The read uses a default of true, so only a written false passes.
        splash.findViewById(R.id.tv_ok).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getBoolean("is_first", true));
    }

    @Test
    public void laterRunGoesStraightToMainScreen() {
        // Storing false before the splash is built selects the path that skips consent, so setup
        // alone is enough to trigger the forward.
        SPUtils.put("is_first", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void protocolLinkOpensItsPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.privacy_protocol).performClick();
        Intent page = nextStarted();
        // The started intent is built into a real WebViewActivity, so the test checks the URL and
        // title the page actually uses, not just the extras.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("file:///android_asset/privacy.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void mainScreenTabsFollowTheButtonsAndShowTheNews() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work run first; otherwise the news dialog may not be shown yet and
        // findFirst().get() would throw.
        TestEnv.settle();
        // Other dialogs may also be showing at start, so the news dialog is picked out by its
        // type.
        Dialog news = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NewsDialog).findFirst().get();
        assertTrue(news.isShowing());
        assertEquals("欢迎使用公交出行！首页可查看附近线路和实时车辆，换乘页可查询出行方案。",
                ((TextView) news.findViewById(R.id.tv_content)).getText().toString());
        news.findViewById(R.id.commit).performClick();
        assertFalse(news.isShowing());

        ViewPager pager = main.findViewById(R.id.main_viewpager);
        RadioGroup group = main.findViewById(R.id.rg_group);
        // Tests the binding both ways: tapping rb_mine selects page 3, and moving the pager to
        // page 1 checks rb_change.
        main.findViewById(R.id.rb_mine).performClick();
        assertEquals(3, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.rb_change, group.getCheckedRadioButtonId());
    }

    @Test
    public void grantedStorageStartsCrashLogAndBackKeyGoesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A set APP_PATH and a default uncaught-exception handler show that the storage-granted
        // path ran during setup.
        assertNotNull(FilePathUtils.APP_PATH);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != null);

        // The key handler returns true and starts an ACTION_MAIN intent with CATEGORY_HOME, and
        // the activity does not finish, so back sends the app to the launcher instead of closing
        // the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = nextStarted();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
