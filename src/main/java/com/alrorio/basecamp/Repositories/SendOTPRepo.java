/*
 * Asks the server to send an OTP and returns a new LiveData immediately. The enqueued call later
 * fills it with the body on a 2xx code, or with null for any other code or a failure; no token is
 * sent.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.SendOTPRequest;
import com.alrorio.basecamp.Model.SendOTPResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendOTPRepo {
    private static final String TAG = "SendOTPRepo";

    private final ApiService apiService;

    public SendOTPRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Every call sends a fresh request, so calling it again, for example to resend a code,
     * produces another request and another LiveData.
     */
    public LiveData<SendOTPResponse> sendOTPResponse(SendOTPRequest sendOTPRequest) {
        MutableLiveData<SendOTPResponse> data = new MutableLiveData<>();
        Call<SendOTPResponse> call = apiService.sendOTPResponse(sendOTPRequest);

        call.enqueue(new Callback<SendOTPResponse>() {
            @Override
            public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
