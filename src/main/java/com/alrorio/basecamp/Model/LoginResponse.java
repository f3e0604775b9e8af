/*
 * Gson model of the login reply; userData reuses the profile's Data class, so its nested
 * user_phone is parsed the same way as in the profile reply.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login reply: the session token, the user's id and the user's details.
 */
public class LoginResponse {

    @SerializedName("status code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Boxed Integer: null when user_id is absent, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("user_data")
    @Expose
    private UserProfileDataResponse.Data userData;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public Integer getUserId() {
        return userId;
    }

    public UserProfileDataResponse.Data getUserData() {
        return userData;
    }
}
