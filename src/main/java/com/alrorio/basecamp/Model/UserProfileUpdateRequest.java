/*
 * Request body for a profile edit; unlike the reply, the phone goes flat under phn_cell rather
 * than nested in user_phone.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProfileUpdateRequest {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * A field left unset stays null and Gson leaves it out of the body.
     */
    @SerializedName("phn_cell")
    @Expose
    private String phnCell;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhnCell(String phnCell) {
        this.phnCell = phnCell;
    }
}
