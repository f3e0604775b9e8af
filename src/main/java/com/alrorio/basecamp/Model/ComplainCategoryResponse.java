/*
 * Gson model of the complaint category reply: a plain list of names under data, which is null when
 * the key is absent.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The complaint category names.
 */
public class ComplainCategoryResponse {

    @SerializedName("data")
    @Expose
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
