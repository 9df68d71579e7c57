package com.talnevo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talnevo.bus.ui.MainActivity;
import com.talnevo.bus.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README start command (not part of the test suite): starts the stub server, then the
 * launcher activity as a phone does, and writes what the screen shows to target/screens/:
 * start.png (the consent overlay of a first run) and, after 同意, main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestEnv.phone();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestEnv.settle();
        TestEnv.shot(splash.get(), "start");
        splash.get().findViewById(R.id.tv_ok).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        TestEnv.settle();
        TestEnv.shot(main.get(), "main");
    }
}
