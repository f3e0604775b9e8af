/*
 * Exposes registration through one RegistrationRepo. Every call sends a new request and returns a
 * new LiveData that later holds the body or null.
 */
package com.alrorio.basecamp.ViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.alrorio.basecamp.Model.RegistrationRequest;
import com.alrorio.basecamp.Model.RegistrationResponse;
import com.alrorio.basecamp.Repositories.RegistrationRepo;

public class RegistrationViewModel extends ViewModel {

    private final RegistrationRepo repo = new RegistrationRepo();

    /**
     * A repeated call registers again rather than reusing the earlier result.
     */
    public LiveData<RegistrationResponse> registrationResponse(RegistrationRequest request) {
        return repo.registrationResponse(request);
    }
}
