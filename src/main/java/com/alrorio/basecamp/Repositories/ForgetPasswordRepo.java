/*
 * Starts the forgotten-password request without authentication and delivers the server's answer
 * through LiveData. The request body is sent as given, and the call is enqueued at once. The
 * returned LiveData later receives the parsed body on a 2xx code, or null on an HTTP error, a
 * network failure or an empty body.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.ForgetPasswordRequest;
import com.alrorio.basecamp.Model.ForgetPasswordResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordRepo {

    private static final String TAG = "ForgetPasswordRepo";

    private final ApiService apiService;

    public ForgetPasswordRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Unlike the change-password call, this takes no auth token, since it is meant for users who
     * cannot sign in.
     */
    public LiveData<ForgetPasswordResponse> forgetPasswordResponse(ForgetPasswordRequest forgetPasswordRequest) {
        MutableLiveData<ForgetPasswordResponse> data = new MutableLiveData<>();
        Call<ForgetPasswordResponse> call = apiService.forgetPassword(forgetPasswordRequest);

        call.enqueue(new Callback<ForgetPasswordResponse>() {
            @Override
            public void onResponse(Call<ForgetPasswordResponse> call, Response<ForgetPasswordResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, so this relies on Retrofit delivering
                    // callbacks there.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ForgetPasswordResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Observers get null here as well, the same value they get for a non-2xx response.
                data.setValue(null);
            }
        });
        return data;
    }
}
