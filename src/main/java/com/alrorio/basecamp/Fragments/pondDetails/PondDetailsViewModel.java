/*
 * Gives the pond details screen two data sources: asset graph data and weather information. It
 * creates one repository for each when the ViewModel is created. Each public method passes its
 * arguments straight to its repository and returns that repository's LiveData unchanged.
 */
package com.alrorio.basecamp.Fragments.pondDetails;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.AssetsDataListGraphResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.AssetsDataListGraphRepo;
import com.alrorio.basecamp.Repositories.PondListRepo;

public class PondDetailsViewModel extends ViewModel {
    private final AssetsDataListGraphRepo repo = new AssetsDataListGraphRepo();
    private final PondListRepo pondListRepo = new PondListRepo();


    // This is Assets Data List Graph Response
    public LiveData<AssetsDataListGraphResponse> assetsDataListGraphResponse(String auth_token,int assets_id,String Time_status) {
        // Arguments are passed in the same order they are received. Callers observe the returned
        // LiveData for the graph result.
        return repo.assetsDataListGraphResponse(auth_token,assets_id,Time_status);
    }

    // This is weather Information Repo
    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return pondListRepo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
