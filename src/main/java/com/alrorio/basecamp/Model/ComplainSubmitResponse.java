/*
 * Reply to a complaint submission; msg holds the backend's message key.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplainSubmitResponse {

    @SerializedName("message")
    @Expose
    private String msg;

    public String getMsg() {
        return msg;
    }
}
