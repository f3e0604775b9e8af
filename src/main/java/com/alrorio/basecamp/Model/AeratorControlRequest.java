/*
 * Request body that sends a text message to one aerator device; Gson writes the fields as
 * device_id and message.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AeratorControlRequest {

    /**
     * Boxed Integer: left unset, it stays null and Gson leaves it out.
     */
    @SerializedName("device_id")
    @Expose
    private Integer deviceId;
    @SerializedName("message")
    @Expose
    private String message;

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
