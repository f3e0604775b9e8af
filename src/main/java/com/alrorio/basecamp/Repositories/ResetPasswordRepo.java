/*
 * Sends a password reset request without a token and returns at once with a fresh LiveData. The
 * callback later sets that LiveData to the body on a 2xx code, or to null on any other code or
 * transport failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.ResetPasswordRequest;
import com.alrorio.basecamp.Model.ResetPasswordResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordRepo {
    private static final String TAG = "ResetPasswordRepo";

    private final ApiService apiService;

    public ResetPasswordRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * One request per call, so a repeated tap sends a second reset. Each call's result lands only
     * in the LiveData that call returned.
     */
    public LiveData<ResetPasswordResponse> resetPasswordResponse(ResetPasswordRequest resetPasswordRequest) {
        MutableLiveData<ResetPasswordResponse> data = new MutableLiveData<>();
        Call<ResetPasswordResponse> call = apiService.resetPassword(resetPasswordRequest);

        call.enqueue(new Callback<ResetPasswordResponse>() {
            @Override
            public void onResponse(Call<ResetPasswordResponse> call, Response<ResetPasswordResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ResetPasswordResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
