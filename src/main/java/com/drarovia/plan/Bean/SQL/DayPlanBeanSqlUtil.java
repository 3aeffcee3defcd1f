/*
 * Reads and writes the DayPlanBean table through the one database MyApp opens, using a single
 * shared instance. Writes go through values, which maps a bean to columns and leaves out a null id
 * so SQLite assigns one. Reads go through search, which builds a bean from each cursor row by
 * column position and sorts the results by id.
 */
package com.drarovia.plan.Bean.SQL;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.drarovia.plan.AD.MyApp;

import java.util.ArrayList;
import java.util.List;

public class DayPlanBeanSqlUtil {

    private static final String TABLE = "DayPlanBean";
    private static final DayPlanBeanSqlUtil ourInstance = new DayPlanBeanSqlUtil();

    public static DayPlanBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private DayPlanBeanSqlUtil() {
    }

    /**
     * Inserts a new row when the id is null; otherwise, and for a savetime already stored, the
     * stored row is replaced.
     */
    public void add(DayPlanBean bean) {
        // CONFLICT_REPLACE deletes any row that clashes on id or on the UNIQUE savetime and then
        // inserts this one. With an id given, the row keeps that id. With a null id and a savetime
        // already taken, the row gets a new, larger id and so moves to the end of id order.
        MyApp.getInstance().getDatabase().insertWithOnConflict(TABLE, null, values(bean), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<DayPlanBean> list) {
        for (DayPlanBean bean : list) {
            add(bean);
        }
    }

    public void update(DayPlanBean bean) {
        // Rows are matched by id, so the bean must come from a read. If bean.id is null, the
        // argument becomes "null" and no row matches.
        MyApp.getInstance().getDatabase().update(TABLE, values(bean), "id = ?", new String[]{String.valueOf(bean.id)});
    }

    /**
     * Deletes by savetime, not by id. Because savetime is UNIQUE, at most one row is removed.
     */
    public void delByID(String savetime) {
        MyApp.getInstance().getDatabase().delete(TABLE, "savetime = ?", new String[]{savetime});
    }

    /**
     * Returns null when no row has that savetime; at most one row can have it.
     */
    public DayPlanBean searchOne(String savetime) {
        List<DayPlanBean> list = search("savetime = ?", savetime);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<DayPlanBean> searchListDay(String day) {
        return search("day = ?", day);
    }

    /**
     * Every row, in the order they were stored.
     */
    public List<DayPlanBean> searchAll() {
        return search(null);
    }

    /**
     * A null selection with no args reads every row. Column indexes 0 to 5 follow the column order
     * of the CREATE TABLE in DbHelper, so the two must change together.
     */
    private List<DayPlanBean> search(String selection, String... args) {
        List<DayPlanBean> list = new ArrayList<>();
        Cursor cursor = MyApp.getInstance().getDatabase().query(TABLE, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            // The done column is an integer; any non-zero value reads back as true.
            list.add(new DayPlanBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getInt(5) != 0));
        }
        cursor.close();
        return list;
    }

    private static ContentValues values(DayPlanBean bean) {
        ContentValues values = new ContentValues();
        // Leaving id out lets AUTOINCREMENT choose it. Putting it in makes the insert replace the
        // row that has that id.
        if (bean.id != null) {
            values.put("id", bean.id);
        }
        values.put("savetime", bean.savetime);
        values.put("day", bean.day);
        values.put("time", bean.time);
        values.put("detail", bean.detail);
        values.put("done", bean.done);
        return values;
    }
}
