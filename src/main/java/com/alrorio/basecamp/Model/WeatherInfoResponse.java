/*
 * Gson model of the weather reply: data wraps the city, humidity, temperature and description.
 */
package com.alrorio.basecamp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current weather at the user's place.
 */
public class WeatherInfoResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Null when the reply has no data object, so check it before reading its fields.
     */
    public Data getData() {
        return data;
    }

    public class Data {

        @SerializedName("weather_city")
        @Expose
        private String weatherCity;
        /**
         * Humidity and temperature arrive as text, in whatever form the backend sends; no number
         * parsing happens here.
         */
        @SerializedName("weather_humidity")
        @Expose
        private String weatherHumidity;
        @SerializedName("weather_temperature")
        @Expose
        private String weatherTemperature;
        @SerializedName("weather_description")
        @Expose
        private String weatherDescription;

        public String getWeatherCity() {
            return weatherCity;
        }

        public String getWeatherHumidity() {
            return weatherHumidity;
        }

        public String getWeatherTemperature() {
            return weatherTemperature;
        }

        public String getWeatherDescription() {
            return weatherDescription;
        }
    }
}
