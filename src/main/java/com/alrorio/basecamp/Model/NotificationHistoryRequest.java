/*
 * Request body asking for one user's alerts between a start date and an end date, all three sent
 * as strings.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationHistoryRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The date text is sent as given; no format is checked here.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
