/*
 * Exposes login by handing the request to one LoginRepo and returning its LiveData unchanged.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.LoginRequest;
import com.alrorio.basecamp.Model.LoginResponse;
import com.alrorio.basecamp.Repositories.LoginRepo;

public class LoginViewModel extends ViewModel {

    private final LoginRepo repo = new LoginRepo();

    /**
     * Each call asks the repository again, and nothing is cached.
     */
    public LiveData<LoginResponse> loginResponse(LoginRequest request) {
        return repo.loginResponse(request);
    }
}
