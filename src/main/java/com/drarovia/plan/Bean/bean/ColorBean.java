package com.drarovia.plan.Bean.bean;

/**
 * One colour swatch of a timetable cell, by its colour code "1" to "15".
 */
public class ColorBean {

    private String num;

    public ColorBean(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
