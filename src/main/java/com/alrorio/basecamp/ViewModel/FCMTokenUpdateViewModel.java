/*
 * Exposes the FCM token update by forwarding the auth token and request to one FCMTokenUpdateRepo
 * kept for the ViewModel's life.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.FCMTokenUpdateRequest;
import com.alrorio.basecamp.Model.FCMTokenUpdateResponse;
import com.alrorio.basecamp.Repositories.FCMTokenUpdateRepo;

public class FCMTokenUpdateViewModel extends ViewModel {

    private final FCMTokenUpdateRepo repo = new FCMTokenUpdateRepo();

    /**
     * Delegates to the repository's fcmTokenUpdate and returns its LiveData unchanged.
     */
    public LiveData<FCMTokenUpdateResponse> fcmTokenUpdateResponseLiveData(String token, FCMTokenUpdateRequest request) {
        return repo.fcmTokenUpdate(token, request);
    }
}
