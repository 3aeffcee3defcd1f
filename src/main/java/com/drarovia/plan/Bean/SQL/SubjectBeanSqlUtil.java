/*
 * Stores and lists timetable cells in the SubjectBean table through the database MyApp opens,
 * using one shared instance. Cells are only added or replaced here, never deleted. searchAll
 * returns them sorted by id, and LessonFragment uses that order as the grid order.
 */
package com.drarovia.plan.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarovia.plan.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class SubjectBeanSqlUtil {

    private static final String TABLE = "SubjectBean";
    private static final SubjectBeanSqlUtil ourInstance = new SubjectBeanSqlUtil();

    public static SubjectBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private SubjectBeanSqlUtil() {
    }

    /**
     * Inserts a new cell when the id is null, else replaces the stored one in its place.
     */
    public void add(SubjectBean bean) {
        // With no id, SQLite assigns the next one. With an id, CONFLICT_REPLACE swaps out the row
        // with that id; no other column is UNIQUE, so the cell keeps its id and its place in id
        // order.
        ContentValues values = new ContentValues();
        if (bean.id != null) {
            values.put("id", bean.id);
        }
        values.put("num", bean.num);
        values.put("name", bean.name);
        values.put("time", bean.time);
        values.put("subject", bean.subject);
        values.put("room", bean.room);
        values.put("teacher", bean.teacher);
        values.put("color", bean.color);
        MyApp.getInstance().getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Every cell, in the order they were stored.
     */
    public List<SubjectBean> searchAll() {
        List<SubjectBean> list = new ArrayList<>();
        Cursor cursor = MyApp.getInstance().getDatabase().query(TABLE, null, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            // Column indexes 0 to 7 follow the CREATE TABLE order in DbHelper.
            list.add(new SubjectBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                    cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        return list;
    }
}
