/*
 * Holds weather data per place, where each WeatherDataBean groups air quality, the city update
 * time, daily forecasts, hourly entries and tide info. The forecast, base, temperature and
 * tide-info beans implement Parcelable so they can be passed between Android components. The
 * hourly entries and the tide wrapper do not. HourlysBean and InfoBean also carry a Point, a Rect
 * and left offsets that have setters, so these can be assigned after the rest is filled.
 * ForecastsBean reuses TidesBean.InfoBean for its info list, so forecasts and tides share one
 * element type and one parcel layout.
 */
package com.norvetra.lanviria.model;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WeatherTideMode {
    /**
     * Null until filled; callers must check it before iterating.
     */
    private List<WeatherDataBean> weather_data;

    public List<WeatherDataBean> getWeather_data() {
        return weather_data;
    }

    public static class WeatherDataBean {
        /**
         * Each member may be null if its part was absent, and the lists are not replaced by empty
         * ones.
         */
        private AqiBean aqi;
        private CityinfoBean cityinfo;
        private List<ForecastsBean> forecasts;
        private List<HourlysBean> hourlys;
        private TidesBean tides;

        public AqiBean getAqi() {
            return aqi;
        }

        public CityinfoBean getCityinfo() {
            return cityinfo;
        }

        public List<ForecastsBean> getForecasts() {
            return forecasts;
        }

        public List<HourlysBean> getHourlys() {
            return hourlys;
        }

        public TidesBean getTides() {
            return tides;
        }

        /**
         * Keeps the index and the quality label as strings with no parsing.
         */
        public static class AqiBean {
            private String aqi;
            private String qlty;

            public String getAqi() {
                return aqi;
            }

            public String getQlty() {
                return qlty;
            }
        }

        public static class CityinfoBean {
            private String update;

            public String getUpdate() {
                return update;
            }
        }

        /**
         * Parcels a day's BaseBean together with its list of InfoBean entries. Both members are
         * written and read in the same fixed order.
         */
        public static class ForecastsBean implements Parcelable {
            private BaseBean base;
            private List<TidesBean.InfoBean> info;

            public ForecastsBean() {
            }

            /**
             * Reads base first, then info, mirroring writeToParcel. The base is read with
             * BaseBean's class loader so the class name that writeParcelable stored can be
             * resolved. The list is rebuilt through InfoBean.CREATOR; it comes back null when a
             * null list was written.
             */
            protected ForecastsBean(Parcel in) {
                this.base = in.readParcelable(BaseBean.class.getClassLoader());
                this.info = in.createTypedArrayList(TidesBean.InfoBean.CREATOR);
            }

            /**
             * Android rebuilds ForecastsBean through this field, so it must stay public static
             * final and keep this name.
             */
            public static final Creator<ForecastsBean> CREATOR = new Creator<ForecastsBean>() {
                @Override
                public ForecastsBean createFromParcel(Parcel in) {
                    return new ForecastsBean(in);
                }

                @Override
                public ForecastsBean[] newArray(int size) {
                    return new ForecastsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeParcelable stores the class name ahead of the contents, and a null base is
                // written as null and read back as null.
                dest.writeParcelable(this.base, flags);
                // writeTypedList stores a count and then each element without its class name. The
                // reader must therefore be given InfoBean.CREATOR to know the element type.
                dest.writeTypedList(this.info);
            }

            public BaseBean getBase() {
                return base;
            }

            public List<TidesBean.InfoBean> getInfo() {
                return info;
            }

            /**
             * Holds one day's base values in fifteen strings plus a nested TemperatureBean. All
             * are parcelled in declaration order.
             */
            public static class BaseBean implements Parcelable {
                private String hum;
                private String press;
                private String prompt_detail;
                private String prompt_title;
                private String score;
                private String score_msg;
                private String score_name;
                private String sunrise;
                private String sunset;
                private TemperatureBean temperature;
                private String weather;
                private String weather_bg;
                private String weather_icon;
                private String week;
                private String weekday;
                private String wind_info;

                public BaseBean() {
                }

                /**
                 * Must match writeToParcel field for field. The temperature sits between sunset
                 * and weather on both sides, and moving it on only one side would misread every
                 * later field.
                 */
                protected BaseBean(Parcel in) {
                    this.hum = in.readString();
                    this.press = in.readString();
                    this.prompt_detail = in.readString();
                    this.prompt_title = in.readString();
                    this.score = in.readString();
                    this.score_msg = in.readString();
                    this.score_name = in.readString();
                    this.sunrise = in.readString();
                    this.sunset = in.readString();
                    // Resolved with TemperatureBean's class loader, because writeParcelable
                    // recorded that class name in the parcel.
                    this.temperature = in.readParcelable(TemperatureBean.class.getClassLoader());
                    this.weather = in.readString();
                    this.weather_bg = in.readString();
                    this.weather_icon = in.readString();
                    this.week = in.readString();
                    this.weekday = in.readString();
                    this.wind_info = in.readString();
                }

                public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
                    @Override
                    public BaseBean createFromParcel(Parcel in) {
                        return new BaseBean(in);
                    }

                    @Override
                    public BaseBean[] newArray(int size) {
                        return new BaseBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writing order is the contract with the Parcel constructor above; any field
                    // added here needs the same position there.
                    dest.writeString(hum);
                    dest.writeString(press);
                    dest.writeString(prompt_detail);
                    dest.writeString(prompt_title);
                    dest.writeString(score);
                    dest.writeString(score_msg);
                    dest.writeString(score_name);
                    dest.writeString(sunrise);
                    dest.writeString(sunset);
                    // Written with the same flags that were passed in; a null temperature survives
                    // as null.
                    dest.writeParcelable(this.temperature, flags);
                    dest.writeString(weather);
                    dest.writeString(weather_bg);
                    dest.writeString(weather_icon);
                    dest.writeString(week);
                    dest.writeString(weekday);
                    dest.writeString(wind_info);
                }

                public String getHum() {
                    return hum;
                }

                public String getPress() {
                    return press;
                }

                public String getPrompt_detail() {
                    return prompt_detail;
                }

                public String getPrompt_title() {
                    return prompt_title;
                }

                public String getScore() {
                    return score;
                }

                public String getScore_msg() {
                    return score_msg;
                }

                public String getScore_name() {
                    return score_name;
                }

                public String getSunrise() {
                    return sunrise;
                }

                public String getSunset() {
                    return sunset;
                }

                public TemperatureBean getTemperature() {
                    return temperature;
                }

                public String getWeather() {
                    return weather;
                }

                public String getWeather_bg() {
                    return weather_bg;
                }

                public String getWeather_icon() {
                    return weather_icon;
                }

                public String getWeek() {
                    return week;
                }

                public String getWeekday() {
                    return weekday;
                }

                public String getWind_info() {
                    return wind_info;
                }

                /**
                 * Holds max, min and current temperature as strings, parcelled in that order.
                 */
                public static class TemperatureBean implements Parcelable {
                    private String max;
                    private String min;
                    private String now;

                    public TemperatureBean() {
                    }

                    /**
                     * Reads max, then min, then now, matching writeToParcel.
                     */
                    protected TemperatureBean(Parcel in) {
                        this.max = in.readString();
                        this.min = in.readString();
                        this.now = in.readString();
                    }

                    public static final Creator<TemperatureBean> CREATOR = new Creator<TemperatureBean>() {
                        @Override
                        public TemperatureBean createFromParcel(Parcel in) {
                            return new TemperatureBean(in);
                        }

                        @Override
                        public TemperatureBean[] newArray(int size) {
                            return new TemperatureBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(max);
                        dest.writeString(min);
                        dest.writeString(now);
                    }

                    public String getMax() {
                        return max;
                    }

                    public String getMin() {
                        return min;
                    }

                    public String getNow() {
                        return now;
                    }
                }
            }
        }

        /**
         * Holds one hourly entry. It is not Parcelable, so it cannot travel inside a ForecastsBean
         * or a Bundle as it stands. Besides the data strings, it holds a Point, a Rect and an int
         * left offset, each with a setter; time also has a setter.
         */
        public static class HourlysBean {
            private String hum;
            private String icon;
            /**
             * Null until set through setTempPoint.
             */
            private Point tempPoint;
            private String time;
            private String tmp;
            private String wind_level;
            private String wind_speed;
            /**
             * Null until set through setWindyBoxRect.
             */
            private Rect windyBoxRect;
            /**
             * An int that reads 0 until set.
             */
            private int windyLeft;

            public String getHum() {
                return hum;
            }

            public String getIcon() {
                return icon;
            }

            public Point getTempPoint() {
                return tempPoint;
            }

            public void setTempPoint(Point tempPoint) {
                this.tempPoint = tempPoint;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getTmp() {
                return tmp;
            }

            public String getWind_level() {
                return wind_level;
            }

            public String getWind_speed() {
                return wind_speed;
            }

            public Rect getWindyBoxRect() {
                return windyBoxRect;
            }

            public void setWindyBoxRect(Rect windyBoxRect) {
                this.windyBoxRect = windyBoxRect;
            }

            public int getWindyLeft() {
                return windyLeft;
            }

            public void setWindyLeft(int windyLeft) {
                this.windyLeft = windyLeft;
            }
        }

        /**
         * A plain wrapper around the InfoBean list. It is not Parcelable itself, so only its
         * elements can be parcelled.
         */
        public static class TidesBean {
            private List<InfoBean> info;

            public List<InfoBean> getInfo() {
                return info;
            }

            /**
             * A single tide or forecast info entry: five strings, a Point and an int offset. The
             * Point and the offset have setters.
             */
            public static class InfoBean implements Parcelable {
                private String drawing;
                private String glide;
                private String info;
                private String name;
                private Point point;
                private int rectLeft;
                private String time;

                public InfoBean() {
                }

                /**
                 * Reads the fields in the exact order writeToParcel writes them.
                 */
                protected InfoBean(Parcel in) {
                    this.drawing = in.readString();
                    this.glide = in.readString();
                    this.info = in.readString();
                    this.name = in.readString();
                    // readValue first reads a type tag and then the value. A Point goes through
                    // the Parcelable path with its class name, so Point's class loader is supplied
                    // here. When point was null, the null tag yields null and the cast passes.
                    this.point = (Point) in.readValue(Point.class.getClassLoader());
                    // A plain int, so an unset offset round-trips as 0.
                    this.rectLeft = in.readInt();
                    this.time = in.readString();
                }

                /**
                 * Both this class and ForecastsBean rebuild InfoBean through this CREATOR.
                 */
                public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                    @Override
                    public InfoBean createFromParcel(Parcel in) {
                        return new InfoBean(in);
                    }

                    @Override
                    public InfoBean[] newArray(int size) {
                        return new InfoBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(drawing);
                    dest.writeString(glide);
                    dest.writeString(info);
                    dest.writeString(name);
                    // writeValue accepts null and any Parcelable, which is why the reader uses
                    // readValue and a cast instead of readParcelable.
                    dest.writeValue(this.point);
                    dest.writeInt(rectLeft);
                    dest.writeString(time);
                }

                public String getDrawing() {
                    return drawing;
                }

                public String getGlide() {
                    return glide;
                }

                public String getInfo() {
                    return info;
                }

                public String getName() {
                    return name;
                }

                public Point getPoint() {
                    return point;
                }

                public void setPoint(Point point) {
                    this.point = point;
                }

                public int getRectLeft() {
                    return rectLeft;
                }

                public void setRectLeft(int rectLeft) {
                    this.rectLeft = rectLeft;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
