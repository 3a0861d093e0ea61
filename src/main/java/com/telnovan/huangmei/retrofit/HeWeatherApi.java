package com.telnovan.huangmei.retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the HeWeather s6 API (current weather of a city). The base URL is the system property
 * "api.weather.base", by default HeWeather's free API host.
 */
public class HeWeatherApi {
    // The holder class defers building Retrofit until getInstance() is first called.
    private static class ApiHolder {
        /**
         * The Retrofit client and its service are built once per process, on the first
         * getInstance() call, and then shared by every caller.
         */
        static final HeWeatherApi api = new HeWeatherApi();
    }

    private final HeWeatherService service;

    private HeWeatherApi() {
        // The base URL property is read only at that first call. Setting it afterwards has no
        // effect on the shared instance.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.weather.base", "https://free-api.heweather.net/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        service = retrofit.create(HeWeatherService.class);
    }

    public static HeWeatherApi getInstance() {
        return ApiHolder.api;
    }

    public HeWeatherService getService() {
        return service;
    }
}
