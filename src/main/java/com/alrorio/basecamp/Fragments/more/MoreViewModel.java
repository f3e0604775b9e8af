/*
 * Holds one PondListRepo for the More screen and passes weather requests to it, returning the
 * repository's LiveData unchanged for the fragment to observe.
 */
package com.alrorio.basecamp.Fragments.more;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.PondListRepo;

public class MoreViewModel extends ViewModel {
    private final PondListRepo pondListRepo;

    public MoreViewModel() {
        pondListRepo = new PondListRepo();
    }

    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return pondListRepo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
