/*
 * Sends an OTP verification request without any Authorization header and hands the outcome back
 * through a new LiveData per call: the response body on a 2xx code, or null on any other code or a
 * failed request.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.OTPVerifyRequest;
import com.alrorio.basecamp.Model.OTPVerifyResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPVerificationRepo {
    private static final String TAG = "OTPVerificationRepo";

    private final ApiService apiService;

    public OTPVerificationRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Returns before the server answers, and a single value arrives later. A rejected code and a
     * lost connection both show up as null, so callers cannot tell them apart from the value
     * alone.
     */
    public LiveData<OTPVerifyResponse> otpVerifyResponse(OTPVerifyRequest otpVerifyRequest) {
        MutableLiveData<OTPVerifyResponse> data = new MutableLiveData<>();
        Call<OTPVerifyResponse> call = apiService.verifyOtp(otpVerifyRequest);

        call.enqueue(new Callback<OTPVerifyResponse>() {
            @Override
            public void onResponse(Call<OTPVerifyResponse> call, Response<OTPVerifyResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<OTPVerifyResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
