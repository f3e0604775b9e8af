/*
 * Gson model of the profile reply: a message and a Data with first name, last name and a nested
 * phone object. The phone number sits one level deeper, under user_phone.phn_cell, so reading it
 * takes getUserPhone().getPhnCell().
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile. The profile update answers in the same shape.
 */
public class UserProfileDataResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        /**
         * Null when user_phone is absent, so check it before calling getPhnCell.
         */
        @SerializedName("user_phone")
        @Expose
        private UserPhone userPhone;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public UserPhone getUserPhone() {
            return userPhone;
        }

        public class UserPhone {

            @SerializedName("phn_cell")
            @Expose
            private String phnCell;

            public String getPhnCell() {
                return phnCell;
            }
        }
    }
}
