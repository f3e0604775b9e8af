/*
 * Exposes the OTP sending request via one SendOTPRepo. Each call triggers a new request and
 * returns its own LiveData.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.SendOTPRequest;
import com.alrorio.basecamp.Model.SendOTPResponse;
import com.alrorio.basecamp.Repositories.SendOTPRepo;

public class SendOTPViewModel extends ViewModel {

    private final SendOTPRepo repo = new SendOTPRepo();

    /**
     * Calling it again, for example to resend, sends a second request.
     */
    public LiveData<SendOTPResponse> sendOTPResponse(SendOTPRequest request) {
        return repo.sendOTPResponse(request);
    }
}
