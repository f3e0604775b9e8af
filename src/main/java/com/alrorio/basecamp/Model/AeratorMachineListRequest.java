/*
 * Request body asking for the aerator machines of one asset, sent under asset_id.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AeratorMachineListRequest {

    @SerializedName("asset_id")
    @Expose
    private Integer assetId;

    public void setAssetId(Integer assetId) {
        this.assetId = assetId;
    }
}
