/*
 * One play-time rule with a type of "dayrange" or "weekdays". For dayrange, days is an inclusive
 * yyyyMMdd-yyyyMMdd range; for weekdays, it holds week numbers. An optional "HH:mm-HH:mm" time
 * narrows the rule. IndulgenceController builds these from JSON and stored holidays and reads them
 * in its play checks.
 */
package com.zeus.indulgence.impl.limit;

public class TimeConfig {
    private String days;
    private String time;
    private String type;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IndulgenceTimeConfig{" +
                "type='" + type + '\'' +
                ", days='" + days + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

}
