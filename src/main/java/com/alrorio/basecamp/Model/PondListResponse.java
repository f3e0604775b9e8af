/*
 * Holds a parsed reply that lists ponds, with each field tied to a JSON key through
 * @SerializedName so Gson can fill it. The outer class carries the reply envelope (success flag,
 * status code, message) and a list of Data entries. Each Data entry holds owner and device details
 * and the latest readings for several water measures, each reading with its own time and level.
 * Most measures also have min and max bounds. Every value arrives as text or as a boxed Integer,
 * so callers must null-check and parse before use.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only fields and accessors live here, and no method checks or changes what Gson fills in, so
 * whatever the server sends, nulls included, reaches callers unchanged.
 */
public class PondListResponse {

    /**
     * Kept as a String, not a boolean, so callers compare its text; a missing key leaves it null.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("status code")
    @Expose
    private Integer statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Starts as null and stays null if the reply has no data key, while an empty JSON array yields
     * an empty list, so callers must handle both cases before iterating.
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

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * response.
     */
    public List<Data> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as given rather than copying it.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }


    /**
     * Data is a non-static inner class, so every instance belongs to an enclosing
     * PondListResponse; code that builds one by hand needs the form outer.new Data().
     */
    public class Data {

        /**
         * Boxed Integer, so an entry without an id gives null here, not zero.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Owner name, phone, comments, name and ast_address are plain text with no format enforced
         * here.
         */
        @SerializedName("owner_name")
        @Expose
        private String ownerName;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("comments")
        @Expose
        private String comments;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("ast_address")
        @Expose
        private String astAddress;
        /**
         * From here on, each measure comes as a triple of value, _time and _level keys, for
         * example ph, ph_time and ph_level. All of them are Strings, so a reading of 7.2 is held
         * as the text "7.2" and must be parsed before any arithmetic.
         */
        @SerializedName("ph")
        @Expose
        private String ph;
        @SerializedName("ph_time")
        @Expose
        private String phTime;
        @SerializedName("ph_level")
        @Expose
        private String phLevel;
        @SerializedName("tds")
        @Expose
        private String tds;
        @SerializedName("tds_time")
        @Expose
        private String tdsTime;
        @SerializedName("tds_level")
        @Expose
        private String tdsLevel;
        @SerializedName("temp")
        @Expose
        private String temp;
        @SerializedName("temp_time")
        @Expose
        private String tempTime;
        @SerializedName("temp_level")
        @Expose
        private String tempLevel;
        /**
         * Ammonia has the same value, time and level triple as the others, but this class has no
         * min or max field for it, unlike ph, temp, tds, do, alkalinity and hardness.
         */
        @SerializedName("ammonia")
        @Expose
        private String ammonia;
        @SerializedName("ammonia_time")
        @Expose
        private String ammoniaTime;
        @SerializedName("ammonia_level")
        @Expose
        private String ammoniaLevel;
        /**
         * Named _do because do is a reserved Java keyword and cannot be a field name; the
         * annotation still maps it to the JSON key do.
         */
        @SerializedName("do")
        @Expose
        private String _do;
        @SerializedName("do_time")
        @Expose
        private String doTime;
        @SerializedName("do_level")
        @Expose
        private String doLevel;
        @SerializedName("alkalinity")
        @Expose
        private String alkalinity;
        @SerializedName("alkalinity_time")
        @Expose
        private String alkalinityTime;
        @SerializedName("alkalinity_level")
        @Expose
        private String alkalinityLevel;
        @SerializedName("hardness")
        @Expose
        private String hardness;
        @SerializedName("hardness_time")
        @Expose
        private String hardnessTime;
        @SerializedName("hardness_level")
        @Expose
        private String hardnessLevel;
        /**
         * The min and max bounds are also Strings, so compare them only after parsing: as text,
         * "10" sorts before "9" because '1' precedes '9', which would flip a range check.
         */
        @SerializedName("min_ph")
        @Expose
        private String minPh;
        @SerializedName("max_ph")
        @Expose
        private String maxPh;
        @SerializedName("min_temp")
        @Expose
        private String minTemp;
        @SerializedName("max_temp")
        @Expose
        private String maxTemp;
        @SerializedName("min_tds")
        @Expose
        private String minTds;
        @SerializedName("max_tds")
        @Expose
        private String maxTds;
        @SerializedName("min_do")
        @Expose
        private String minDo;
        @SerializedName("max_do")
        @Expose
        private String maxDo;
        @SerializedName("min_alkalinity")
        @Expose
        private String minAlkalinity;
        @SerializedName("max_alkalinity")
        @Expose
        private String maxAlkalinity;
        @SerializedName("min_hardness")
        @Expose
        private String minHardness;
        @SerializedName("max_hardness")
        @Expose
        private String maxHardness;
        /**
         * Kept as the raw text the server sends; this class does no date parsing or time zone
         * handling.
         */
        @SerializedName("date_time")
        @Expose
        private String dateTime;
        /**
         * Device status text passes through as sent, and no fixed set of values is checked here.
         */
        @SerializedName("device_status")
        @Expose
        private String deviceStatus;

        /**
         * May return null (see the id field), and unboxing it to int without a check throws.
         */
        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAstAddress() {
            return astAddress;
        }

        public void setAstAddress(String astAddress) {
            this.astAddress = astAddress;
        }

        /**
         * Returns the unparsed text, or null when the reply left ph out.
         */
        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getPhTime() {
            return phTime;
        }

        public void setPhTime(String phTime) {
            this.phTime = phTime;
        }

        public String getPhLevel() {
            return phLevel;
        }

        public void setPhLevel(String phLevel) {
            this.phLevel = phLevel;
        }

        public String getTds() {
            return tds;
        }

        public void setTds(String tds) {
            this.tds = tds;
        }

        public String getTdsTime() {
            return tdsTime;
        }

        public void setTdsTime(String tdsTime) {
            this.tdsTime = tdsTime;
        }

        public String getTdsLevel() {
            return tdsLevel;
        }

        public void setTdsLevel(String tdsLevel) {
            this.tdsLevel = tdsLevel;
        }

        public String getTemp() {
            return temp;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public String getTempTime() {
            return tempTime;
        }

        public void setTempTime(String tempTime) {
            this.tempTime = tempTime;
        }

        public String getTempLevel() {
            return tempLevel;
        }

        public void setTempLevel(String tempLevel) {
            this.tempLevel = tempLevel;
        }

        public String getAmmonia() {
            return ammonia;
        }

        public void setAmmonia(String ammonia) {
            this.ammonia = ammonia;
        }

        public String getAmmoniaTime() {
            return ammoniaTime;
        }

        public void setAmmoniaTime(String ammoniaTime) {
            this.ammoniaTime = ammoniaTime;
        }

        public String getAmmoniaLevel() {
            return ammoniaLevel;
        }

        public void setAmmoniaLevel(String ammoniaLevel) {
            this.ammoniaLevel = ammoniaLevel;
        }

        /**
         * Gson reads and writes the _do field directly and never calls this getter, so renaming
         * the accessor does not change the JSON key.
         */
        public String getDo() {
            return _do;
        }

        public void setDo(String _do) {
            this._do = _do;
        }

        public String getDoTime() {
            return doTime;
        }

        public void setDoTime(String doTime) {
            this.doTime = doTime;
        }

        public String getDoLevel() {
            return doLevel;
        }

        public void setDoLevel(String doLevel) {
            this.doLevel = doLevel;
        }

        public String getAlkalinity() {
            return alkalinity;
        }

        public void setAlkalinity(String alkalinity) {
            this.alkalinity = alkalinity;
        }

        public String getAlkalinityTime() {
            return alkalinityTime;
        }

        public void setAlkalinityTime(String alkalinityTime) {
            this.alkalinityTime = alkalinityTime;
        }

        public String getAlkalinityLevel() {
            return alkalinityLevel;
        }

        public void setAlkalinityLevel(String alkalinityLevel) {
            this.alkalinityLevel = alkalinityLevel;
        }

        public String getHardness() {
            return hardness;
        }

        public void setHardness(String hardness) {
            this.hardness = hardness;
        }

        public String getHardnessTime() {
            return hardnessTime;
        }

        public void setHardnessTime(String hardnessTime) {
            this.hardnessTime = hardnessTime;
        }

        public String getHardnessLevel() {
            return hardnessLevel;
        }

        public void setHardnessLevel(String hardnessLevel) {
            this.hardnessLevel = hardnessLevel;
        }

        /**
         * Returns the lower ph bound as raw text, or null when absent; parse it alongside getPh
         * before comparing the two.
         */
        public String getMinPh() {
            return minPh;
        }

        public void setMinPh(String minPh) {
            this.minPh = minPh;
        }

        public String getMaxPh() {
            return maxPh;
        }

        public void setMaxPh(String maxPh) {
            this.maxPh = maxPh;
        }

        public String getMinTemp() {
            return minTemp;
        }

        public void setMinTemp(String minTemp) {
            this.minTemp = minTemp;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public void setMaxTemp(String maxTemp) {
            this.maxTemp = maxTemp;
        }

        public String getMinTds() {
            return minTds;
        }

        public void setMinTds(String minTds) {
            this.minTds = minTds;
        }

        public String getMaxTds() {
            return maxTds;
        }

        public void setMaxTds(String maxTds) {
            this.maxTds = maxTds;
        }

        public String getMinDo() {
            return minDo;
        }

        public void setMinDo(String minDo) {
            this.minDo = minDo;
        }

        public String getMaxDo() {
            return maxDo;
        }

        public void setMaxDo(String maxDo) {
            this.maxDo = maxDo;
        }

        public String getMinAlkalinity() {
            return minAlkalinity;
        }

        public void setMinAlkalinity(String minAlkalinity) {
            this.minAlkalinity = minAlkalinity;
        }

        public String getMaxAlkalinity() {
            return maxAlkalinity;
        }

        public void setMaxAlkalinity(String maxAlkalinity) {
            this.maxAlkalinity = maxAlkalinity;
        }

        public String getMinHardness() {
            return minHardness;
        }

        public void setMinHardness(String minHardness) {
            this.minHardness = minHardness;
        }

        public String getMaxHardness() {
            return maxHardness;
        }

        public void setMaxHardness(String maxHardness) {
            this.maxHardness = maxHardness;
        }

        /**
         * Returns dateTime unparsed, so any formatting or conversion is up to the caller.
         */
        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getDeviceStatus() {
            return deviceStatus;
        }

        /**
         * Like every setter here it assigns without validation, so null and empty strings are
         * accepted.
         */
        public void setDeviceStatus(String deviceStatus) {
            this.deviceStatus = deviceStatus;
        }





    }
}
