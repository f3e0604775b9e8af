/*
 * Reply to an OTP check.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The OTP check reply. userId is the user the verified code was sent for, when that
 * user is registered.
 */
public class OTPVerifyResponse {

    /**
     * The spaced key "status code" can only be mapped through SerializedName.
     */
    @SerializedName("status code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed, so null when user_id is absent; unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Integer getUserId() {
        return userId;
    }
}
