/*
 * Request body holding the OTP the user typed, sent as a number under code.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPVerifyRequest {

    @SerializedName("code")
    @Expose
    private Integer code;

    public void setCode(Integer code) {
        this.code = code;
    }
}
