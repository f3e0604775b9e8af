/*
 * Exposes OTP verification: the request goes to one OTPVerificationRepo, which returns a new
 * LiveData per call that is later set to the body or to null.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.OTPVerifyRequest;
import com.alrorio.basecamp.Model.OTPVerifyResponse;
import com.alrorio.basecamp.Repositories.OTPVerificationRepo;

/**
 * One repository per ViewModel, reused for every verification attempt.
 */
public class OTPVerificationViewModel extends ViewModel {

    private final OTPVerificationRepo repo = new OTPVerificationRepo();

    public LiveData<OTPVerifyResponse> otpVerifyResponse(OTPVerifyRequest request) {
        return repo.otpVerifyResponse(request);
    }
}
