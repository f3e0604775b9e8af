/*
 * Serves the profile screen's two requests: the user's profile by token and id, and weather
 * information. It creates one repository for each and forwards each call unchanged, returning the
 * repository's LiveData.
 */
package com.alrorio.basecamp.Fragments.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.UserProfileDataResponse;
import com.alrorio.basecamp.Model.WeatherInfoRequest;
import com.alrorio.basecamp.Model.WeatherInfoResponse;
import com.alrorio.basecamp.Repositories.PondListRepo;
import com.alrorio.basecamp.Repositories.UserProfileDataRepo;

public class ProfileViewModel extends ViewModel {
    private final UserProfileDataRepo repo = new UserProfileDataRepo();
    /**
     * The weather call goes through the same pond list repository type that the pond details
     * ViewModel uses.
     */
    private final PondListRepo pondListRepo = new PondListRepo();


    // this is User Profile Repository
    public LiveData<UserProfileDataResponse> userProfileDateResponse(String auth_token,int user_id) {
        return repo.userProfileDateResponse(auth_token,user_id);
    }

    // This is weather Information Repo
    public LiveData<WeatherInfoResponse> weatherInfoResponse(WeatherInfoRequest weatherInfoRequest) {
        return pondListRepo.getWeatherInfoResponse(weatherInfoRequest);
    }
}
