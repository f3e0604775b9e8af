/*
 * Registers the device's push-notification token for the signed-in user and reports the server's
 * reply through LiveData. The caller's auth token becomes a Bearer Authorization header, and the
 * push token travels in the request body. The LiveData returned at once later holds the parsed
 * body on a 2xx code, or null on any other code or on failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.FCMTokenUpdateRequest;
import com.alrorio.basecamp.Model.FCMTokenUpdateResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FCMTokenUpdateRepo {

    private static final String TAG = "FCMTokenUpdateRepo";

    private final ApiService apiService;

    public FCMTokenUpdateRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * auth_token authenticates the call and fcmTokenUpdateRequest carries the token being stored.
     * They are separate values and must not be swapped.
     */
    public LiveData<FCMTokenUpdateResponse> fcmTokenUpdate(String auth_token, FCMTokenUpdateRequest fcmTokenUpdateRequest) {
        MutableLiveData<FCMTokenUpdateResponse> data = new MutableLiveData<>();
        // For auth_token abc the header value is Bearer abc.
        String b_token = "Bearer " + auth_token;
        Call<FCMTokenUpdateResponse> call = apiService.fcmTokenUpdate(b_token, fcmTokenUpdateRequest);

        call.enqueue(new Callback<FCMTokenUpdateResponse>() {
            @Override
            public void onResponse(Call<FCMTokenUpdateResponse> call, Response<FCMTokenUpdateResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // An empty successful body is stored as null, the same as an error.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<FCMTokenUpdateResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Network failures end as null too, so callers cannot tell them apart from HTTP
                // errors through this LiveData.
                data.setValue(null);
            }
        });
        return data;
    }
}
