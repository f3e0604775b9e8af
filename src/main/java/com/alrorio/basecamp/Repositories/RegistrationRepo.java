/*
 * Submits a registration request with no Authorization header and reports the result through a
 * LiveData made for that call. The LiveData is set once: to the body on a 2xx code, or to null on
 * any other code or a failed request.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.RegistrationRequest;
import com.alrorio.basecamp.Model.RegistrationResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationRepo {
    private static final String TAG = "RegistrationRepo";

    private final ApiService apiService;

    public RegistrationRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * The registrationRequest is passed on untouched. Because a non-2xx answer and a network
     * failure both give null, the caller learns only that no body arrived, not why.
     */
    public LiveData<RegistrationResponse> registrationResponse(RegistrationRequest registrationRequest) {
        MutableLiveData<RegistrationResponse> data = new MutableLiveData<>();
        Call<RegistrationResponse> call = apiService.registration(registrationRequest);

        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
