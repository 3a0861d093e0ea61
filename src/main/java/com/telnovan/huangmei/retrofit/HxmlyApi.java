package com.telnovan.huangmei.retrofit;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the Ximalaya web API (albums of a category, tracks of an album, search). The base URL
 * is the system property "api.ximalaya.base", by default the Ximalaya web host.
 */
public class HxmlyApi {
    // The holder class defers building Retrofit until getInstance() is first called.
    private static class ApiHolder {
        static final HxmlyApi api = new HxmlyApi();
    }

    private final HxmlyService service;

    private HxmlyApi() {
        // The property is read once, at the first getInstance() call. Retrofit rejects a base URL
        // whose path does not end in "/", so build() throws on it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.ximalaya.base", "https://www.ximalaya.com/"))
                // Callbacks on the main thread: the albums and tracks they bring update the screen.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Responses of this service are delivered on the main looper, unlike HeWeatherApi, which
        // keeps Retrofit's default executor.
        service = retrofit.create(HxmlyService.class);
    }

    public static HxmlyApi getInstance() {
        return ApiHolder.api;
    }

    public HxmlyService getService() {
        return service;
    }
}
