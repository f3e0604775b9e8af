/*
 * Request body asking for the cameras of a user's ponds, with the user id as a number.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PondWiseCameraRequest {

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
