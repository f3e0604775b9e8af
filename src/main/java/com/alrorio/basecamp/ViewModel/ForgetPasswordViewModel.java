/*
 * Exposes the forgotten-password request by passing it to one ForgetPasswordRepo and returning
 * whatever LiveData that gives back.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.ForgetPasswordRequest;
import com.alrorio.basecamp.Model.ForgetPasswordResponse;
import com.alrorio.basecamp.Repositories.ForgetPasswordRepo;

public class ForgetPasswordViewModel extends ViewModel {

    private final ForgetPasswordRepo repo = new ForgetPasswordRepo();

    /**
     * No result is stored here, so each call reaches the repository afresh.
     */
    public LiveData<ForgetPasswordResponse> forgetPasswordResponse(ForgetPasswordRequest request) {
        return repo.forgetPasswordResponse(request);
    }
}
