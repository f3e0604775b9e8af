/*
 * Fetches the machine list asynchronously and hands the result to callers through LiveData. It
 * builds the Authorization header from the raw token, enqueues the request, and returns the
 * LiveData at once. The LiveData is empty until the callback fires, then holds the parsed body, or
 * null if the server returned a non-2xx code or the request failed.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.AeratorMachineListRequest;
import com.alrorio.basecamp.Model.AeratorMachineListResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AeratorMachineListRepo {

    private static final String TAG = "AeratorMachineListRepo";

    private final ApiService apiService;

    public AeratorMachineListRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * A new LiveData is made per call, so repeating the request means observing the newly returned
     * instance.
     */
    public LiveData<AeratorMachineListResponse> aeratorMachineListResponse(String token, AeratorMachineListRequest request) {
        MutableLiveData<AeratorMachineListResponse> data = new MutableLiveData<>();
        // Prefixes the scheme; for token abc the header value is Bearer abc.
        String b_token = "Bearer " + token;
        Call<AeratorMachineListResponse> call = apiService.aeratorMachineListResponse(b_token, request);

        call.enqueue(new Callback<AeratorMachineListResponse>() {
            @Override
            public void onResponse(Call<AeratorMachineListResponse> call, Response<AeratorMachineListResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // A successful response with no body also stores null here.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<AeratorMachineListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                // Network errors, timeouts and cancellation all end here, and observers get the
                // same null as for an HTTP error.
                data.setValue(null);
            }
        });
        return data;
    }
}
