/*
 * Hands the home screen's pond-list and weather requests to one PondListRepo, kept for the
 * ViewModel's lifetime. It returns the repository's LiveData unchanged, so every call yields a new
 * stream for that request.
 */
package com.alrorio.basecamp.Fragments.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.PondListRequest;
import com.alrorio.basecamp.Model.PondListResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.PondListRepo;

public class HomeViewModel extends ViewModel {

    private final PondListRepo repo = new PondListRepo();

    public LiveData<PondListResponse> pondListResponse(String token, PondListRequest pondListRequest) {
        return repo.pondListResponse(token, pondListRequest);
    }

    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return repo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
