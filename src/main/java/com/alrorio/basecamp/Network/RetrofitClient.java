/*
 * Creates the Retrofit instance and the ApiService proxy that every repository calls.
 */
package com.alrorio.basecamp.Network;

import android.os.Handler;
import android.os.Looper;

import com.alrorio.basecamp.Common.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the backend, with Gson for the bodies. The backend is at
 * Constants.BASEURL unless the system property "basecamp.base_url" names another address. Answers
 * are delivered on the main thread, where the repositories set their LiveData.
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "basecamp.base_url";

    public static Retrofit getRetrofit() {
        // Each call builds a fresh Retrofit, so each getApiService call gives a new proxy; baseUrl
        // throws IllegalArgumentException for an address that is not a valid HTTP URL or whose
        // path does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, Constants.BASEURL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static ApiService getApiService() {
        return getRetrofit().create(ApiService.class);
    }
}
