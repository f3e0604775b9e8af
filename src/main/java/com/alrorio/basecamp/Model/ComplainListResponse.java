/*
 * Gson model of the complaint list reply: data holds one entry per complaint, with title,
 * description, status code and creation time, all as strings.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's complaints, newest first.
 */
public class ComplainListResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Null when the data key is absent; an empty list means the user has no complaints.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * complainStatus is a code: "1" solved, "2" pending, "4" submitted, any other not taken.
     */
    public class Data {

        @SerializedName("complain_title")
        @Expose
        private String complainTitle;
        @SerializedName("complain_desc")
        @Expose
        private String complainDescription;
        /**
         * Compare as strings, for example "1".equals(status); the value is text, so comparing it
         * with the number 1 never matches.
         */
        @SerializedName("complain_status")
        @Expose
        private String complainStatus;
        /**
         * Kept as the backend's text; no date parsing happens here.
         */
        @SerializedName("created_at")
        @Expose
        private String complainCreatedAt;

        public String getComplainTitle() {
            return complainTitle;
        }

        public String getComplainDescription() {
            return complainDescription;
        }

        public String getComplainStatus() {
            return complainStatus;
        }

        public String getComplainCreatedAt() {
            return complainCreatedAt;
        }
    }
}
