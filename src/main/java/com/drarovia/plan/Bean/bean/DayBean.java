/*
 * Pairs a day string with a savetime string; HistoryDayActivity stores an eight-character numeric
 * sort key in day and uses savetime to fetch the full row again.
 */
package com.drarovia.plan.Bean.bean;

public class DayBean {

    private String day;
    private String savetime;

    public DayBean(String day, String savetime) {
        this.day = day;
        this.savetime = savetime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSavetime() {
        return savetime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }
}
