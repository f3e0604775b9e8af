/*
 * Exposes the aerator machine list by passing the token and request to a single
 * AeratorMachineListRepo held for the ViewModel's lifetime.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.AeratorMachineListRequest;
import com.alrorio.basecamp.Model.AeratorMachineListResponse;
import com.alrorio.basecamp.Repositories.AeratorMachineListRepo;

public class AeratorMachineListViewModel extends ViewModel {

    private final AeratorMachineListRepo repo = new AeratorMachineListRepo();

    /**
     * The repository's LiveData is returned as is, and no result is kept between calls.
     */
    public LiveData<AeratorMachineListResponse> aeratorMachineListResponse(String token, AeratorMachineListRequest request) {
        return repo.aeratorMachineListResponse(token, request);
    }
}
