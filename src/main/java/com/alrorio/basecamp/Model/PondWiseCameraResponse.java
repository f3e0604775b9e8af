/*
 * Holds a parsed reply that lists cameras grouped by pond, with each field tied to a JSON key
 * through @SerializedName for Gson. The outer envelope has the same success, status code and
 * message fields as the pond list reply. Its data field is a list of Data entries, each carrying
 * an ast_name, an id and its own list of CameraAsset entries. Nesting goes three levels deep
 * (response, then Data, then CameraAsset), each a non-static inner class of the one above.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PondWiseCameraResponse {

    @SerializedName("success")
    @Expose
    private String success;
    /**
     * "status code" contains a space, so the annotation is the only link to this field.
     */
    @SerializedName("status code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null unless set or filled from a data key; an absent key leaves it null rather than
     * empty.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {

        @SerializedName("ast_name")
        @Expose
        private String astName;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * A second list level: like data, it may be null when the key is absent, so check it
         * before looping over cameras.
         */
        @SerializedName("camera_asset")
        @Expose
        private List<CameraAsset> cameraAsset = null;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getAstName() {
            return astName;
        }

        public void setAstName(String astName) {
            this.astName = astName;
        }

        public List<CameraAsset> getCameraAsset() {
            return cameraAsset;
        }

        public void setCameraAsset(List<CameraAsset> cameraAsset) {
            this.cameraAsset = cameraAsset;
        }

        /**
         * Inner to Data, so a hand-built instance needs a Data instance first, as in data.new
         * CameraAsset().
         */
        public class CameraAsset {

            @SerializedName("cam_name")
            @Expose
            private String camName;
            @SerializedName("cam_brand")
            @Expose
            private String camBrand;
            @SerializedName("cam_serial")
            @Expose
            private String camSerial;
            @SerializedName("cam_ip")
            @Expose
            private String camIp;
            /**
             * The URL, ip and serial are stored as the text received, and nothing here checks
             * their format.
             */
            @SerializedName("cam_url")
            @Expose
            private String camUrl;

            public String getCamName() {
                return camName;
            }

            public void setCamName(String camName) {
                this.camName = camName;
            }

            public String getCamBrand() {
                return camBrand;
            }

            public void setCamBrand(String camBrand) {
                this.camBrand = camBrand;
            }

            public String getCamSerial() {
                return camSerial;
            }

            public void setCamSerial(String camSerial) {
                this.camSerial = camSerial;
            }

            public String getCamIp() {
                return camIp;
            }

            public void setCamIp(String camIp) {
                this.camIp = camIp;
            }

            public String getCamUrl() {
                return camUrl;
            }

            public void setCamUrl(String camUrl) {
                this.camUrl = camUrl;
            }

        }
    }
}
