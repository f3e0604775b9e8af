/*
 * Gson model of the machine list reply: data wraps device_info, whose entries each give a numeric
 * id and a name.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The aerator machines of one pond.
 */
public class AeratorMachineListResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply has no data object, so callers check it before calling getDeviceInfo.
     */
    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("device_info")
        @Expose
        private List<DeviceInfo> deviceInfo;

        /**
         * Null, not empty, when the device_info key is absent.
         */
        public List<DeviceInfo> getDeviceInfo() {
            return deviceInfo;
        }

        public class DeviceInfo {

            @SerializedName("device_id")
            @Expose
            private Integer deviceId;
            @SerializedName("device_name")
            @Expose
            private String deviceName;

            /**
             * Boxed, so null when device_id is absent; unboxing it unchecked throws.
             */
            public Integer getDeviceId() {
                return deviceId;
            }

            /**
             * The machine spinner shows each row through toString, so a machine shows as its name.
             */
            @Override
            public String toString() {
                return deviceName;
            }
        }
    }
}
