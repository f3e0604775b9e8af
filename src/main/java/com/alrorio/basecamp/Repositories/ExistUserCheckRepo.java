/*
 * Asks the backend whether a user already exists and delivers the answer through LiveData. The
 * request needs no Authorization header, so it can run before sign-in. The LiveData returned at
 * once is filled later with the parsed body on a 2xx response, and with null on any other status
 * or on failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.ExistUserCheckRequest;
import com.alrorio.basecamp.Model.ExistUserCheckResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExistUserCheckRepo {
    private static final String TAG = "ExistUserCheckRepo";

    private final ApiService apiService;

    public ExistUserCheckRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Each call makes its own LiveData, so two checks in a row give two independent results to
     * observe.
     */
    public LiveData<ExistUserCheckResponse> existUserCheckResponse(ExistUserCheckRequest existUserCheckRequest) {
        MutableLiveData<ExistUserCheckResponse> data = new MutableLiveData<>();
        // Only the request body is sent. Whatever identifies the user must already be set on
        // existUserCheckRequest.
        Call<ExistUserCheckResponse> call = apiService.existUserCheckResponse(existUserCheckRequest);

        call.enqueue(new Callback<ExistUserCheckResponse>() {
            @Override
            public void onResponse(Call<ExistUserCheckResponse> call, Response<ExistUserCheckResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, so this relies on Retrofit's callback
                    // delivery there. A 2xx with no body also stores null.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ExistUserCheckResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
