/*
 * Serves pond list lookups by keeping one PondListRepo and passing each token and request to it.
 */
package com.alrorio.basecamp.Fragments.videos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.PondListRequest;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.Repositories.PondListRepo;

public class CameraViewModel extends ViewModel {
    private final PondListRepo repo;

    public  CameraViewModel()
    {
        repo = new PondListRepo();
    }

    /**
     * Returns the repository's LiveData unchanged; callers observe it for the response.
     */
    public LiveData<PondListResponse> pondListResponse(String token, PondListRequest pondListRequest)
    {
        return repo.pondListResponse(token,pondListRequest);
    }

}
