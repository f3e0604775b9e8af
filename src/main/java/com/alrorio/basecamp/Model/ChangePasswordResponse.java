/*
 * Reply to a password change.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    /**
     * The key holds a space, "status code", so only SerializedName can map it; code is null when
     * the key is absent.
     */
    @SerializedName("status code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
