/*
 * Exposes the existing-user check by forwarding the request to one ExistUserCheckRepo; no token is
 * passed.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.ExistUserCheckRequest;
import com.alrorio.basecamp.Model.ExistUserCheckResponse;
import com.alrorio.basecamp.Repositories.ExistUserCheckRepo;

public class ExistUserCheckViewModel extends ViewModel {

    private final ExistUserCheckRepo repo = new ExistUserCheckRepo();

    /**
     * Each call goes to the repository again, and its LiveData is returned untouched.
     */
    public LiveData<ExistUserCheckResponse> existUserCheckResponse(ExistUserCheckRequest request) {
        return repo.existUserCheckResponse(request);
    }
}
