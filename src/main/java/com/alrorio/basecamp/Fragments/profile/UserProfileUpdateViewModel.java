/*
 * Sends an edited first name, last name and phone to its repository, together with the token and
 * user id. It returns that repository's LiveData for the fragment to observe. The ViewModel holds
 * no other state.
 */
package com.alrorio.basecamp.Fragments.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.UserProfileUpdateRequest;
import com.alrorio.basecamp.Model.UserProfileUpdateResponse;
import com.alrorio.basecamp.Repositories.UserProfileUpdateRepo;

public class UserProfileUpdateViewModel extends ViewModel {
    private final UserProfileUpdateRepo repo = new UserProfileUpdateRepo();

    // This is User Profile Update (first name,last name,user phone) Response
    public LiveData<UserProfileUpdateResponse> userProfileUpdateResponse(String auth_token, int user_id, UserProfileUpdateRequest userProfileUpdateRequest) {
        return repo.userProfileUpdateResponse(auth_token,user_id,userProfileUpdateRequest);
    }
}
