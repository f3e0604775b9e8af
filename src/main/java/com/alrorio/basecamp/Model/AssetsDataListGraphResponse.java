/*
 * Gson model of the graph data reply: a list of devices, each carrying parallel lists of time
 * labels and water readings (pH, temperature, TDS, DO, alkalinity, hardness, ammonia). A chart
 * takes one reading list as y values by position and the time list as x labels, so entries at the
 * same index belong to one sample.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The readings of each sensor device of a pond over the asked period, oldest first.
 */
public class AssetsDataListGraphResponse {

    @SerializedName("data")
    @Expose
    private List<Data> data;

    /**
     * Null if the reply lacks data; an empty list means there are no devices.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * One device. time holds one label per sample, and each reading list holds the values at the same
     * positions, as text. dateTime and status are those of the newest sample.
     */
    public class Data {

        @SerializedName("device_name")
        @Expose
        private String deviceName;
        @SerializedName("date_time")
        @Expose
        private String dateTime;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("time")
        @Expose
        private List<String> time;
        /**
         * Readings come as text, so charting code must parse each one; Gson leaves the list of a
         * missing key null rather than empty.
         */
        @SerializedName("ph")
        @Expose
        private List<String> ph;
        @SerializedName("temp")
        @Expose
        private List<String> temp;
        @SerializedName("tds")
        @Expose
        private List<String> tds;
        /**
         * Named _do because do is a Java keyword; SerializedName maps it back to the do key.
         */
        @SerializedName("do")
        @Expose
        private List<String> _do;
        @SerializedName("alkalinity")
        @Expose
        private List<String> alkalinity;
        @SerializedName("hardness")
        @Expose
        private List<String> hardness;
        @SerializedName("ammonia")
        @Expose
        private List<String> ammonia;

        public String getDeviceName() {
            return deviceName;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Turned into an array, this is what MyXAxisValueFormatter takes: its index i labels the
         * reading at position i of each list.
         */
        public List<String> getTime() {
            return time;
        }

        public List<String> getPh() {
            return ph;
        }

        public List<String> getTemp() {
            return temp;
        }

        public List<String> getTds() {
            return tds;
        }

        public List<String> getDo() {
            return _do;
        }

        public List<String> getAlkalinity() {
            return alkalinity;
        }

        public List<String> getHardness() {
            return hardness;
        }

        public List<String> getAmmonia() {
            return ammonia;
        }
    }
}
