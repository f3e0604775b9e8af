/*
 * Forwards each notification and weather query to a repository and returns that repository's
 * LiveData to the caller unchanged, with no caching or transformation here. Two repositories are
 * created with the ViewModel and live as long as it does. A fragment that obtains the ViewModel
 * through ViewModelProvider therefore keeps the same repositories across configuration changes.
 */
package com.alrorio.basecamp.Fragments.notification;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.NotificationDatewiseResponse;
import com.alrorio.basecamp.Model.NotificationHistoryRequest;
import com.alrorio.basecamp.Model.NotificationHistoryResponse;
import com.alrorio.basecamp.Model.NotificationListResponse;
import com.alrorio.basecamp.Model.NotificationTodayResponse;
import com.alrorio.basecamp.Model.NotificationYesterdayResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.NotificationListRepo;
import com.alrorio.basecamp.Repositories.PondListRepo;

public class NotificationViewModel extends ViewModel {
    private final NotificationListRepo repo = new NotificationListRepo();
    /**
     * Weather comes from this pond repository, not from the notification repository.
     */
    private final PondListRepo pondListRepo=new PondListRepo();

    /**
     * Each method here passes its arguments through unchanged.
     */
    public LiveData<NotificationListResponse> notificationListDateResponse(String auth_token, int user_id){
        return repo.notificationListDateResponse(auth_token,user_id);
    }
    public LiveData<NotificationTodayResponse> notificationTodayResponse (String auth_token, int user_id){
        return repo.notificationToday(auth_token,user_id);
    }
    public LiveData<NotificationYesterdayResponse> notificationYesterdayResponse(String auth_token, int user_id){
        return repo.notificationYesterday(auth_token,user_id);
    }
    public LiveData<NotificationDatewiseResponse> notificationDatewiseResponse(String auth_token, int user_id){
        return repo.notificationDateWise(auth_token,user_id);
    }
    public LiveData<NotificationHistoryResponse> notificationHistoryResponse(String auth_token, NotificationHistoryRequest request) {
        return repo.notificationHistoryResponse(auth_token,request);
    }

    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return pondListRepo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
