package com.drarovia.plan.Bean.SQL;

/**
 * One timetable cell: num is its place in the grid, name the weekday, time the lesson; subject,
 * room, teacher and the colour code are what the user fills in.
 */
public class SubjectBean {

    public Long id;
    public String num;
    public String name;
    public String time;
    public String subject;
    public String room;
    public String teacher;
    public String color;

    public SubjectBean(Long id, String num, String name, String time, String subject, String room, String teacher, String color) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.time = time;
        this.subject = subject;
        this.room = room;
        this.teacher = teacher;
        this.color = color;
    }

    public Long getId() {
        return id;
    }
}
