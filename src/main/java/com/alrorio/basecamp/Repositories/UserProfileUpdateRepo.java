/*
 * Sends a profile update for one user with a "Bearer "-prefixed token. The result comes back
 * through a LiveData made for this call, set once to the body on a 2xx code and to null otherwise.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.UserProfileUpdateRequest;
import com.alrorio.basecamp.Model.UserProfileUpdateResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileUpdateRepo {
    private static final String TAG = "UserProfileUpdateRepo";

    private final ApiService apiService;

    public UserProfileUpdateRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * user_id and the update request are both forwarded unchanged. Nothing here checks the
     * request's fields, so any validation has to happen before this call.
     */
    public LiveData<UserProfileUpdateResponse> userProfileUpdateResponse(String auth_token, int user_id, UserProfileUpdateRequest userProfileUpdateRequest) {
        MutableLiveData<UserProfileUpdateResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<UserProfileUpdateResponse> call = apiService.getUserProfileUpdateData(b_token, user_id, userProfileUpdateRequest);

        call.enqueue(new Callback<UserProfileUpdateResponse>() {
            @Override
            public void onResponse(Call<UserProfileUpdateResponse> call, Response<UserProfileUpdateResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<UserProfileUpdateResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
