/*
 * Wraps the three complaint endpoints: category list, multipart submission and per-user complaint
 * list. Each method follows the same shape. It prefixes the token with Bearer, enqueues the
 * Retrofit call, and returns a new LiveData at once. That LiveData later receives the parsed body
 * on a 2xx code, or null on any other code or on a network failure. The methods share only the
 * ApiService obtained in the constructor, so they can be called in any order and independently of
 * each other. Besides the status code, every response path logs the HTTP reason phrase from
 * message().
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.ComplainCategoryResponse;
import com.alrorio.basecamp.Model.ComplainListResponse;
import com.alrorio.basecamp.Model.ComplainSubmitResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplainRepo {
    private static final String TAG = "ComplainRepo";

    /**
     * Not final, but assigned only in the constructor.
     */
    private ApiService apiService;
    public ComplainRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Takes only the token, because the category endpoint needs no body or path value.
     */
    public LiveData<ComplainCategoryResponse> complainCategoryResponse(String auth_token) {
        MutableLiveData<ComplainCategoryResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<ComplainCategoryResponse> call = apiService.getComplainCategory(b_token);

        call.enqueue(new Callback<ComplainCategoryResponse>() {
            @Override
            public void onResponse(Call<ComplainCategoryResponse> call, Response<ComplainCategoryResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                // message() is the HTTP status reason text from the server, logged next to the
                // code to help diagnose non-2xx replies.
                Log.e(TAG, "onResponseMessage: " + response.message());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ComplainCategoryResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * map supplies the text form parts, each keyed by its part name, and filePart_1 is attached as
     * one extra part with its own name and headers. Together they form a single
     * multipart/form-data request.
     */
    public LiveData<ComplainSubmitResponse> submitComplain(String auth_token, Map<String, RequestBody> map, MultipartBody.Part filePart_1) {
        MutableLiveData<ComplainSubmitResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<ComplainSubmitResponse> call = apiService.getComplainSubmit(b_token,map,filePart_1);

        call.enqueue(new Callback<ComplainSubmitResponse>() {
            @Override
            public void onResponse(Call<ComplainSubmitResponse> call, Response<ComplainSubmitResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                Log.e(TAG, "onResponseMessage: " + response.message());
                // The submission result arrives only through this LiveData. Null means the server
                // rejected the request, the request failed, or the body was empty.
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ComplainSubmitResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * userId is a boxed Integer that is unboxed for the int path parameter. A null userId throws
     * NullPointerException here, before any request is sent. userId 12 requests
     * devices/complain/list/12/.
     */
    public LiveData<ComplainListResponse> complainList(String auth_token, Integer userId) {
        MutableLiveData<ComplainListResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<ComplainListResponse> call = apiService.getComplainList(b_token,userId);

        call.enqueue(new Callback<ComplainListResponse>() {
            @Override
            public void onResponse(Call<ComplainListResponse> call, Response<ComplainListResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                Log.e(TAG, "onResponseMessage: " + response.message());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ComplainListResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
