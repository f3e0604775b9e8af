/*
 * Loads the graph data for one pond asynchronously and delivers it through LiveData. The pond id
 * goes into the URL path and the type string into the query, and the token is sent as a Bearer
 * Authorization header. The returned LiveData is filled later with the parsed body on a 2xx
 * response, and with null on any other code or on failure.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetsDataListGraphRepo {
    private static final String TAG = "AssetsDataListGraphRepo";

    private final ApiService apiService;

    public AssetsDataListGraphRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * pondId 7 with type t requests devices/data/7?type=t. A null type omits the query parameter.
     */
    public LiveData<AssetsDataListGraphResponse> assetsDataListGraphResponse(String auth_token,int pondId,String type) {
        MutableLiveData<AssetsDataListGraphResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<AssetsDataListGraphResponse> call = apiService.getDataForPhAndTempAndTds(b_token, pondId, type);
        // enqueue returns immediately, so the LiveData returned below is still empty when the
        // caller first receives it.
        call.enqueue(new Callback<AssetsDataListGraphResponse>() {
            @Override
            public void onResponse(Call<AssetsDataListGraphResponse> call, Response<AssetsDataListGraphResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    // setValue needs the main thread, so this relies on Retrofit delivering
                    // callbacks there.
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<AssetsDataListGraphResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
