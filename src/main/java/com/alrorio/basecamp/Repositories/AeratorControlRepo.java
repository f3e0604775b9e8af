/*
 * Sends one aerator control request asynchronously and exposes the answer as LiveData, so callers
 * observe a result instead of handling Retrofit callbacks. The returned LiveData starts empty and
 * later receives one value: the parsed body on success, or null on an HTTP error or network
 * failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.AeratorControlRequest;
import com.alrorio.basecamp.Model.AeratorControlResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AeratorControlRepo {
    private static final String TAG = "AeratorControlRepo";
    private final ApiService apiService;


    public AeratorControlRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Each call creates a new LiveData and a new request, so observers of an earlier result are
     * not updated by a later call.
     */
    public LiveData<AeratorControlResponse> aeratorControlResponse(String token, AeratorControlRequest request) {

        MutableLiveData<AeratorControlResponse> data = new MutableLiveData<>();
        // token abc becomes Bearer abc; a null token becomes the literal text Bearer null.
        String b_token = "Bearer " + token;
        Call<AeratorControlResponse> call = apiService.aeratorControllerRes(b_token, request);

        call.enqueue(new Callback<AeratorControlResponse>() {
            @Override
            public void onResponse(Call<AeratorControlResponse> call, Response<AeratorControlResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                // isSuccessful covers codes 200 to 299. A 2xx with an empty body still yields null
                // from body(), so observers see null there as well.
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, so this relies on Retrofit delivering
                    // callbacks there.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<AeratorControlResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
