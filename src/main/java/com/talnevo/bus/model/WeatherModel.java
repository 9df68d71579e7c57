/*
 * Weather reply with its own code and data instead of the BaseModel envelope; the fields are
 * private and only readable, so it is filled by parsing. Every weather value, temperature
 * included, is a string that callers show as given.
 */
package com.talnevo.bus.model;

/**
 * 城市天气, 自带返回码
 */
public class WeatherModel {
    private String responseCode;
    private Weather responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public Weather getResponseData() {
        return responseData;
    }

    /**
     * Nested static, so it parses without an outer instance.
     */
    public static class Weather {
        private String nowTemp;
        private String temp;
        private String wind;
        private String pm;
        private String weatherStatus;
        private String weatherImage;

        public String getNowTemp() {
            return nowTemp;
        }

        public String getTemp() {
            return temp;
        }

        public String getWind() {
            return wind;
        }

        public String getPm() {
            return pm;
        }

        public String getWeatherStatus() {
            return weatherStatus;
        }

        public String getWeatherImage() {
            return weatherImage;
        }
    }
}
