/*
 * Hands a change-password request and auth token to its repository and returns the repository's
 * LiveData for the caller to observe. The ViewModel keeps no state of its own.
 */
package com.alrorio.basecamp.Fragments.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.ChangePasswordRequest;
import com.alrorio.basecamp.Model.ChangePasswordResponse;
import com.alrorio.basecamp.Repositories.ChangePasswordRepo;

public class ChangePasswordViewModel extends ViewModel {
    private final ChangePasswordRepo repo = new ChangePasswordRepo();

    // This is Change Password Response
    public LiveData<ChangePasswordResponse> changePasswordDateResponse(String auth_token, ChangePasswordRequest changePasswordRequest) {
        return repo.changePasswordResponse(auth_token,changePasswordRequest);
    }

}
