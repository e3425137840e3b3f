/*
 * Models a weather response: code, status and message strings beside a data block. The data
 * block's weather_data list holds entries with forecast and hourly lists plus an update string.
 * Each forecast carries info entries, a score, a score message and a background value. Everything
 * is read-only and filled by reflective deserialization, so missing keys leave nulls.
 */
package com.norvetra.lanviria.db.bean;

import java.util.ArrayList;
import java.util.List;

public class NewWeatherBean {
    private String code;
    private DataBean data;
    private String message;
    private String status;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        /**
         * Holds one or more entries, but is null when the key is absent and may be empty, so
         * indexing needs a null and size check.
         */
        private List<WeatherDataBean> weather_data;

        public List<WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        public static class WeatherDataBean {
            private ArrayList<ForecastBean> forecast;
            private ArrayList<HourlyBean> hourly;
            private String update;

            public ArrayList<ForecastBean> getForecast() {
                return forecast;
            }

            public ArrayList<HourlyBean> getHourly() {
                return hourly;
            }

            public String getUpdate() {
                return update;
            }

            public static class ForecastBean {
                private List<InfoBean> info;
                /**
                 * The score is a string, so numeric use needs parsing.
                 */
                private String score;
                private String score_msg;
                private String weather_bg;

                public List<InfoBean> getInfo() {
                    return info;
                }

                public String getScore() {
                    return score;
                }

                public String getScore_msg() {
                    return score_msg;
                }

                public String getWeather_bg() {
                    return weather_bg;
                }

                public static class InfoBean {
                }
            }

            public static class HourlyBean {
            }
        }
    }
}
