/*
 * Fetches the cameras for one pond. The token gets a "Bearer " prefix, the call is enqueued, and a
 * LiveData created for this call alone is returned at once. That LiveData is later set to the body
 * on a 2xx code or to null otherwise.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.PondWiseCameraRequest;
import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PondWiseCameraListRepo {
    private static final String TAG = "PondWiseCameraListRepo";

    private final ApiService apiService;

    public PondWiseCameraListRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Each call issues its own request. Two calls in a row give two separate LiveData objects, and
     * an observer of the first never sees the second result.
     */
    public LiveData<PondWiseCameraResponse> pondWiseCameraListResponse(String auth_token, PondWiseCameraRequest pondWiseCameraRequest) {
        MutableLiveData<PondWiseCameraResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<PondWiseCameraResponse> call = apiService.pondWiseCameraList(b_token, pondWiseCameraRequest);

        call.enqueue(new Callback<PondWiseCameraResponse>() {
            @Override
            public void onResponse(Call<PondWiseCameraResponse> call, Response<PondWiseCameraResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<PondWiseCameraResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
