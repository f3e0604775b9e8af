/*
 * Each public method turns one authenticated notification request into a LiveData made for that
 * call alone. It puts "Bearer " in front of the token, builds the ApiService call, enqueues it and
 * returns the LiveData at once, before any answer. The callback later sets exactly one value: the
 * parsed body on a 2xx code, or null on any other code or on a transport failure. Observers
 * therefore see null for every kind of error. Calls share no state except the ApiService taken
 * from RetrofitClient at construction.
 */
package com.alrorio.basecamp.Repositories;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrorio.basecamp.Model.NotificationDatewiseResponse;
import com.alrorio.basecamp.Model.NotificationHistoryRequest;
import com.alrorio.basecamp.Model.NotificationHistoryResponse;
import com.alrorio.basecamp.Model.NotificationListResponse;
import com.alrorio.basecamp.Model.NotificationTodayResponse;
import com.alrorio.basecamp.Model.NotificationYesterdayResponse;
import com.alrorio.basecamp.Network.ApiService;
import com.alrorio.basecamp.Network.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notification lists: today, yesterday, date-wise, all, and the history between two dates.
 */
public class NotificationListRepo {
    private static final String TAG = "NotificationListRepo";

    /**
     * Taken once per repository from RetrofitClient and reused by every method, so all requests of
     * this class go through the same service.
     */
    private final ApiService apiService;

    public NotificationListRepo() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Asks for the full list for user_id. The returned LiveData holds no value until the callback
     * runs. A caller that reads getValue() right away gets null, the same as after a failure, so
     * it has to observe instead.
     */
    public LiveData<NotificationListResponse> notificationListDateResponse(String auth_token, int user_id) {
        MutableLiveData<NotificationListResponse> data = new MutableLiveData<>();
        // A token "abc" becomes the header value "Bearer abc"; a null token concatenates to
        // "Bearer null".
        String b_token = "Bearer " + auth_token;
        Call<NotificationListResponse> call = apiService.getNotificationList(b_token, user_id);

        // enqueue runs the request off the calling thread and returns immediately. setValue in the
        // callback needs the main thread, so the callback executor in use must deliver there.
        call.enqueue(new Callback<NotificationListResponse>() {
            @Override
            public void onResponse(Call<NotificationListResponse> call, Response<NotificationListResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                // isSuccessful is true only for codes 200 to 299: 200 passes the body on, while
                // 401 or 500 fall to the else branch. A 2xx with no body, such as 204, also yields
                // a null body.
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted. t.getMessage()
                // may itself be null, which logs as "onFailure: null".
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Same flow as the full list, aimed at today's notifications for user_id. The result type
     * differs, so each variant needs its own LiveData and callback.
     */
    public LiveData<NotificationTodayResponse> notificationToday(String auth_token, int user_id) {
        MutableLiveData<NotificationTodayResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<NotificationTodayResponse> call = apiService.getNotificationToday(b_token, user_id);

        call.enqueue(new Callback<NotificationTodayResponse>() {
            @Override
            public void onResponse(Call<NotificationTodayResponse> call, Response<NotificationTodayResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationTodayResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Yesterday's notifications for user_id, delivered with the same body-or-null rule.
     */
    public LiveData<NotificationYesterdayResponse> notificationYesterday(String auth_token, int user_id) {
        MutableLiveData<NotificationYesterdayResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<NotificationYesterdayResponse> call = apiService.getNotificationYesterday(b_token, user_id);

        call.enqueue(new Callback<NotificationYesterdayResponse>() {
            @Override
            public void onResponse(Call<NotificationYesterdayResponse> call, Response<NotificationYesterdayResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationYesterdayResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Date-wise notifications for user_id. Like the others, every call starts a new request, so
     * calling it twice sends two requests and yields two independent LiveData objects.
     */
    public LiveData<NotificationDatewiseResponse> notificationDateWise(String auth_token, int user_id) {
        MutableLiveData<NotificationDatewiseResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<NotificationDatewiseResponse> call = apiService.getNotificationDatewise(b_token, user_id);

        call.enqueue(new Callback<NotificationDatewiseResponse>() {
            @Override
            public void onResponse(Call<NotificationDatewiseResponse> call, Response<NotificationDatewiseResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationDatewiseResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }

    /**
     * Unlike the per-user variants, whatever selects the history travels inside request rather
     * than as a user_id argument, and the request is handed to ApiService unchanged.
     */
    public LiveData<NotificationHistoryResponse> notificationHistoryResponse(String auth_token, NotificationHistoryRequest request) {
        MutableLiveData<NotificationHistoryResponse> data = new MutableLiveData<>();
        String b_token = "Bearer " + auth_token;
        Call<NotificationHistoryResponse> call = apiService.getNotificationHistoryList(b_token, request);

        call.enqueue(new Callback<NotificationHistoryResponse>() {
            @Override
            public void onResponse(Call<NotificationHistoryResponse> call, Response<NotificationHistoryResponse> response) {
                Log.e(TAG, "onResponse: " + response.code());
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    data.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<NotificationHistoryResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: " + t.getMessage());
                data.setValue(null);
            }
        });
        return data;
    }
}
