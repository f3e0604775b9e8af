/*
 * Gson model shared by all alert list replies: a message and a list of alerts, each made only of
 * string fields. The subclasses add nothing, so Gson fills them exactly as it fills this class,
 * and their Data is this Data.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of alerts. The today, yesterday, date-wise and history replies have this same
 * shape and extend this class.
 */
public class NotificationListResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent; an empty list means there are no alerts to show.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * One alert, shown as one line: time, urgency, pond, message, warning text, warning and
     * value. notColor names the colour of the urgency and warning words.
     */
    public class Data {

        /**
         * Every alert field is plain text as received; nothing here parses times, numbers or
         * urgency levels.
         */
        @SerializedName("not_time")
        @Expose
        private String notTime;
        @SerializedName("not_urgency")
        @Expose
        private String notUrgency;
        @SerializedName("not_pond")
        @Expose
        private String notPond;
        @SerializedName("not_message_body")
        @Expose
        private String notMessageBody;
        @SerializedName("not_warning_msg")
        @Expose
        private String notWarningMsg;
        @SerializedName("not_warning")
        @Expose
        private String notWarning;
        @SerializedName("not_value")
        @Expose
        private String notValue;
        /**
         * Only text here; turning it into a colour is left to the code that draws the line.
         */
        @SerializedName("not_color")
        @Expose
        private String notColor;

        public String getNotTime() {
            return notTime;
        }

        public String getNotUrgency() {
            return notUrgency;
        }

        public String getNotPond() {
            return notPond;
        }

        public String getNotMessageBody() {
            return notMessageBody;
        }

        public String getNotWarningMsg() {
            return notWarningMsg;
        }

        public String getNotWarning() {
            return notWarning;
        }

        public String getNotValue() {
            return notValue;
        }

        public String getNotColor() {
            return notColor;
        }
    }
}
