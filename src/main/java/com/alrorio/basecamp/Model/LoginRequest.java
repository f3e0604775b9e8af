/*
 * Login request body; the email goes out under usr_email, the key RegistrationRequest also uses,
 * not under email.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

    @SerializedName("usr_email")
    @Expose
    private String usrEmail;
    @SerializedName("password")
    @Expose
    private String password;

    public void setUsrEmail(String usrEmail) {
        this.usrEmail = usrEmail;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
