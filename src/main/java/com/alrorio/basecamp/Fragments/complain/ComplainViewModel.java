/*
 * Gives the complaint screens one entry point for four server calls: each method passes its
 * arguments to ComplainRepo, or for weather to PondListRepo, and returns that repository's
 * LiveData unchanged for the caller to observe.
 */
package com.alrorio.basecamp.Fragments.complain;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.ComplainCategoryResponse;
import com.alrorio.basecamp.Model.ComplainListResponse;
import com.alrorio.basecamp.Model.ComplainSubmitResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.ComplainRepo;
import com.alrorio.basecamp.Repositories.PondListRepo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplainViewModel extends ViewModel {

    /**
     * Both repositories are created with the ViewModel and kept for its lifetime, so every call
     * from the owning fragment goes through the same instances.
     */
    private final ComplainRepo repo = new ComplainRepo();
    private final PondListRepo pondListRepo = new PondListRepo();

    /**
     * The text parts and the single file part arrive already built as multipart bodies; this layer
     * passes them on without inspecting them.
     */
    public LiveData<ComplainSubmitResponse> complainSubmitResponse(String auth_token, Map<String, RequestBody> map, MultipartBody.Part filePart_1) {
        return repo.submitComplain(auth_token, map, filePart_1);
    }

    public LiveData<ComplainCategoryResponse> complainCategory(String auth_token) {
        return repo.complainCategoryResponse(auth_token);
    }

    public LiveData<ComplainListResponse> complainList(String auth_token, Integer userId) {
        return repo.complainList(auth_token, userId);
    }

    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return pondListRepo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
