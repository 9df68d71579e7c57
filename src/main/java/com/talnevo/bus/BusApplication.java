package com.talnevo.bus;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.talnevo.bus.utils.Utils;
import com.talnevo.bus.utils.map.GDLocationUtil;

/**
 * The app: initialises the helpers every screen uses and tracks whether the app is in the
 * foreground.
 */
public class BusApplication extends Application {
    private static final AppTracker appTracker = new AppTracker();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        GDLocationUtil.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(appTracker);
    }

    public static boolean isBackground() {
        return appTracker.isInBackground();
    }
}
