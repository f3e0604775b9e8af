/*
 * Exposes aerator control to the UI by handing the token and request straight to one
 * AeratorControlRepo and returning its LiveData unchanged.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.AeratorControlRequest;
import com.alrorio.basecamp.Model.AeratorControlResponse;
import com.alrorio.basecamp.Repositories.AeratorControlRepo;

public class AeratorControlViewModel extends ViewModel {

    private final AeratorControlRepo repo = new AeratorControlRepo();

    /**
     * Nothing is cached here: every call asks the repository again.
     */
    public LiveData<AeratorControlResponse> aeratorControlResponse(String token, AeratorControlRequest request) {
        return repo.aeratorControlResponse(token, request);
    }
}
