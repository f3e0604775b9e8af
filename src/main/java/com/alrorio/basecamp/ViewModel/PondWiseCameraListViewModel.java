/*
 * Exposes the camera list per pond through one PondWiseCameraListRepo. Each call sends a new
 * authenticated request and returns a new LiveData set later to the body or null.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.PondWiseCameraRequest;
import com.alrorio.basecamp.Model.PondWiseCameraResponse;
import com.alrorio.basecamp.Repositories.PondWiseCameraListRepo;

public class PondWiseCameraListViewModel extends ViewModel {

    private final PondWiseCameraListRepo repo = new PondWiseCameraListRepo();

    /**
     * Passes the token and request through unchanged, without keeping a result.
     */
    public LiveData<PondWiseCameraResponse> pondWiseCameraListResponseLiveData(String token, PondWiseCameraRequest request) {
        return repo.pondWiseCameraListResponse(token, request);
    }
}
