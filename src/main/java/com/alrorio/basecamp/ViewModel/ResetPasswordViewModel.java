/*
 * Exposes password reset via one ResetPasswordRepo, whose per-call LiveData later holds the body
 * on a 2xx code or null otherwise.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.ResetPasswordRequest;
import com.alrorio.basecamp.Model.ResetPasswordResponse;
import com.alrorio.basecamp.Repositories.ResetPasswordRepo;

public class ResetPasswordViewModel extends ViewModel {

    private final ResetPasswordRepo repo = new ResetPasswordRepo();

    /**
     * Nothing is cached, so each call sends another reset request.
     */
    public LiveData<ResetPasswordResponse> resetPasswordResponse(ResetPasswordRequest request) {
        return repo.resetPasswordResponse(request);
    }
}
