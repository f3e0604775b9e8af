/*
 * Two independent requests share one ApiService. The pond list is sent with a "Bearer "-prefixed
 * token and the weather request without one. Each result comes back through its own new LiveData,
 * which later receives exactly one value.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.PondListRequest;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pond list and the weather report. The weather call sends no Authorization header.
 */
public class PondListRepo {
    private static final String TAG = "PondListRepo";

    private final ApiService apiService;

    public PondListRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Emits the pond list body on a 2xx code and null otherwise.
     */
    public LiveData<PondListResponse> pondListResponse(String auth_token, PondListRequest pondListRequest) {
        MutableLiveData<PondListResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        // The request object is forwarded as given; a token "xyz" goes out as "Bearer xyz".
        Call<PondListResponse> call = apiService.pondList(b_token, pondListRequest);

        // Asynchronous: the method returns the still-empty LiveData before this callback fires, so
        // callers must observe it rather than read it.
        call.enqueue(new Callback<PondListResponse>() {
            @Override
            public void onResponse(Call<PondListResponse> call, Response<PondListResponse> response) {
                // Logs the HTTP code of every answer at error level, successful ones included.
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<PondListResponse> call, Throwable t) {
                // Failures such as a dropped connection or an unparseable body end here and become
                // the same null as a non-2xx code.
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Only the request object is sent. Each call enqueues a new request: a 2xx gives the parsed
     * body, which may still be null when the server sends none, and every other outcome gives
     * null.
     */
    public LiveData<WeatherInfoResponse> getWeatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        MutableLiveData<WeatherInfoResponse> data = new MutableLiveData<>();
        Call<WeatherInfoResponse> call = apiService.getWeatherInfo(weatherInfoRequest);

        call.enqueue(new Callback<WeatherInfoResponse>() {
            @Override
            public void onResponse(Call<WeatherInfoResponse> call, Response<WeatherInfoResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<WeatherInfoResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
