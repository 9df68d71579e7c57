package com.talnevo.bus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.talnevo.bus.api.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * What a phone and the backend give the app, anew for each test: the stub server (on a free port,
 * with fresh data and the app's base URLs pointed at it), the manifest's providers, granted permissions and a location
 * fix near the default region. Screens are written as PNGs when run with NATIVE graphics.
 */
public final class TestEnv {
    public static final double LAT = 31.2355726453993;
    public static final double LNG = 117.30458713107639;

    private TestEnv() {
    }

    /** A stub server with fresh data, the app's base URLs pointed at it. */
    public static int startServer() throws Exception {
        int port = StubServer.start(0);
        System.setProperty("bus.api.url", "http://localhost:" + port + "/");
        System.setProperty("bus.api2.url", "http://localhost:" + port + "/");
        ReflectionHelpers.setStaticField(Api.class, "sApi", null);
        ReflectionHelpers.setStaticField(Api.class, "sApi2", null);
        return port;
    }

    /** The device: server, providers, permissions and a location fix. */
    public static void phone() throws Exception {
        startServer();
        // A fresh process: Robolectric keeps the process-wide ProcessLifecycleOwner from test to
        // test, with the started/resumed counts of activities that earlier tests left open.
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            ReflectionHelpers.setField(ProcessLifecycleOwner.get(), name, name.endsWith("Sent") ? (Object) true : (Object) 0);
        }
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers != null) {
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        setLocation(LAT, LNG);
    }

    public static void setLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Lets the server's answers (OkHttp threads) reach the main looper. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void shot(Activity activity, String name) throws Exception {
        shot(activity.getWindow().getDecorView(), name);
    }

    /** Writes target/screens/NAME.png when the graphics are real (NATIVE); does nothing otherwise. */
    public static void shot(View view, String name) throws Exception {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
