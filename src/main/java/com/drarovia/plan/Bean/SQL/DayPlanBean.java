package com.drarovia.plan.Bean.SQL;

/**
 * One plan row. A date's rows have the 11-character day key yyyy年MM月dd日; a template's rows
 * have the template name, which is shorter. savetime names the row.
 */
public class DayPlanBean {

    public Long id;
    public String savetime;
    public String day;
    public String time;
    public String detail;
    public boolean done;

    public DayPlanBean(Long id, String savetime, String day, String time, String detail, boolean done) {
        this.id = id;
        this.savetime = savetime;
        this.day = day;
        this.time = time;
        this.detail = detail;
        this.done = done;
    }

    public Long getId() {
        return id;
    }

    public String getSavetime() {
        return savetime;
    }

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getDetail() {
        return detail;
    }

    public boolean getDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
