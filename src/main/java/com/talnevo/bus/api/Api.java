package com.talnevo.bus.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talnevo.bus.R;
import com.talnevo.bus.manager.UserManager;
import com.talnevo.bus.model.UserInfo;
import com.talnevo.bus.utils.DateDeserializer;
import com.talnevo.bus.utils.Utils;

import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The two backend servers. getInstance() is the main API (BaseModel envelope), getInstance2() the
 * real-time server (BaseDataModel envelope, paths without api/). Their base URLs are the string
 * settings api_url / api2_url, which the system properties bus.api.url / bus.api2.url override.
 * Answers are delivered on the main thread. The logged-in user's token goes with every call in
 * the AccessToken header.
 */
public class Api {

    /** 上车提醒广播 */
    public static final String UP_ALARM = "com.talnevo.bus.UP_ALARM";
    /** 下车提醒广播 */
    public static final String DOWN_ALARM = "com.talnevo.bus.DOWN_ALARM";
    public static final String TOKEN_HEADER = "AccessToken";

    private static Api sApi;
    private static Api sApi2;

    public final ApiService service;

    private Api(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    UserInfo user = UserManager.getInstance().getUser();
                    if (user != null && user.token != null) {
                        request = request.newBuilder().header(TOKEN_HEADER, user.token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateDeserializer()).create();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ApiService.class);
    }

    public static synchronized Api getInstance() {
        if (sApi == null) {
            sApi = new Api(System.getProperty("bus.api.url", Utils.getContext().getString(R.string.api_url)));
        }
        return sApi;
    }

    public static synchronized Api getInstance2() {
        if (sApi2 == null) {
            sApi2 = new Api(System.getProperty("bus.api2.url", Utils.getContext().getString(R.string.api2_url)));
        }
        return sApi2;
    }
}
