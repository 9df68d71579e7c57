/*
 * Keeps a foreground/background flag updated from the start and stop events of the lifecycle this
 * observer is registered on, for callers to read through isInBackground.
 */
package com.talnevo.bus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import android.util.Log;

public class AppTracker implements LifecycleObserver {

    private static final String TAG = "AppTracker";
    /**
     * Starts true, so reads before the first start event report background.
     */
    private boolean isInBackground = true;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStarted() {
        Log.d(TAG, "on start called.");
        isInBackground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopped() {
        Log.d(TAG, "on stop called.");
        isInBackground = true;
    }

    public boolean isInBackground() {
        return isInBackground;
    }

}
