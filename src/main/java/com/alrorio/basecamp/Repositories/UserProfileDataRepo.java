/*
 * Loads the profile for one user. The token is prefixed with "Bearer ", the request is enqueued
 * with user_id, and the returned LiveData later receives the body on a 2xx code or null on any
 * other code or failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.UserProfileDataResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileDataRepo {
    private static final String TAG = "UserProfileDataRepo";

    private final ApiService apiService;

    public UserProfileDataRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Returns before the profile arrives. A caller must observe the result, and treat null as
     * either a refused request or a lost connection.
     */
    public LiveData<UserProfileDataResponse> userProfileDateResponse(String auth_token, int user_id) {
        MutableLiveData<UserProfileDataResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<UserProfileDataResponse> call = apiService.getUserProfileData(b_token, user_id);

        call.enqueue(new Callback<UserProfileDataResponse>() {
            @Override
            public void onResponse(Call<UserProfileDataResponse> call, Response<UserProfileDataResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<UserProfileDataResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
