/*
 * Creates plan.db at schema version 1 on first open, with one table for plan rows and one for
 * timetable cells. The UNIQUE savetime lets DayPlanBeanSqlUtil replace rows by savetime. onUpgrade
 * does nothing, so this column order is what both readers' positional indexes depend on.
 */
package com.drarovia.plan.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database: the plan rows and the timetable cells.
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        super(context, "plan.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE DayPlanBean (id INTEGER PRIMARY KEY AUTOINCREMENT, savetime TEXT UNIQUE, day TEXT, time TEXT, detail TEXT, done INTEGER)");
        db.execSQL("CREATE TABLE SubjectBean (id INTEGER PRIMARY KEY AUTOINCREMENT, num TEXT, name TEXT, time TEXT, subject TEXT, room TEXT, teacher TEXT, color TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
