/*
 * Wraps the login call in LiveData: loginResponse enqueues the request and at once returns a new
 * MutableLiveData, which the Retrofit callback fills later. A value of null means an HTTP error or
 * a network failure; any other value is the parsed body.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.LoginRequest;
import com.alrorio.basecamp.Model.LoginResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs in without any token; the reply carries the token for the later calls.
 */
public class LoginRepo {
    private static final String TAG = "LoginRepo";

    private final ApiService apiService;

    public LoginRepo() {
        apiService = RetrofitClient.getApiService();
    }

    public LiveData<LoginResponse> loginResponse(LoginRequest loginRequest) {
        MutableLiveData<LoginResponse> data = new MutableLiveData<>();
        Call<LoginResponse> call = apiService.login(loginRequest);

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // setValue may only be called on the main thread; it works here because
                    // RetrofitClient delivers its callbacks there.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        // Returned before the call finishes, so it holds no value until one of the callbacks runs.
        return data;
    }
}
