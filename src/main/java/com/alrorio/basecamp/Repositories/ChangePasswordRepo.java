/*
 * Submits a password change for the signed-in user and reports the outcome through LiveData. The
 * caller's token is turned into a Bearer Authorization header and the request body is sent as
 * given. The returned LiveData receives one value after the call finishes: the parsed body on a
 * 2xx code, otherwise null.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.ChangePasswordRequest;
import com.alrorio.basecamp.Model.ChangePasswordResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordRepo {
    private static final String TAG = "ChangePasswordRepo";

    private final ApiService apiService;

    public ChangePasswordRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Returns at once with an empty LiveData. Observers must wait for the callback before any
     * result, including null, appears.
     */
    public LiveData<ChangePasswordResponse> changePasswordResponse(String auth_token, ChangePasswordRequest request) {
        MutableLiveData<ChangePasswordResponse> data = new MutableLiveData<>();
        // For auth_token abc the header becomes Bearer abc.
        String b_token = "Bearer " + auth_token;
        Call<ChangePasswordResponse> call = apiService.changePassword(b_token, request);

        call.enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // body() can itself be null on a 2xx with no content, so observers must
                    // null-check even after success.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Failures without a server answer reach this branch instead of onResponse, and
                // also end as null.
                data.setValue(null);
            }
        });
        return data;
    }
}
