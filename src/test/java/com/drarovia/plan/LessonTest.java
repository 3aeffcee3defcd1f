/*
 * Runs the whole timetable flow under Robolectric. It opens the 课程表 tab, taps the ninth cell,
 * edits it in LessonActivity and saves. It then checks both the stored row and the redrawn grid,
 * after cycling MainActivity so LessonFragment.onStart reads the table again.
 */
package com.drarovia.plan;

import static com.drarovia.plan.ScreenHelper.click;
import static com.drarovia.plan.ScreenHelper.idle;
import static com.drarovia.plan.ScreenHelper.list;
import static com.drarovia.plan.ScreenHelper.row;
import static com.drarovia.plan.ScreenHelper.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.drarovia.plan.Bean.SQL.SubjectBean;
import com.drarovia.plan.Bean.SQL.SubjectBeanSqlUtil;
import com.drarovia.plan.Lesson.LessonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The timetable tab and the cell editor it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    @Test
    public void aCellEditedFromTheTabIsStoredInItsPlaceAndShown() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        idle();
        // Drops the activity started while the app came up.
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.id_tab_lesson));
        // The empty table is seeded with 7 × 8 cells on the first onStart.
        assertEquals(7 * 8, list(main, R.id.id_gridview).getCount());

        // Item 8 is the ninth seeded cell: num "9", name 周二, time 第2节.
        click(row(list(main, R.id.id_gridview), 8));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9", intent.getStringExtra("num"));

        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        click(lesson.findViewById(R.id.id_chose_subject));
        // The subject at list position 1 is checked below as 数学.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        ((EditText) lesson.findViewById(R.id.id_edit_room)).setText("A101");
        // The swatch at position 2 is stored as colour code "3", one above its position.
        click(row(list(lesson, R.id.id_gridview), 2));
        click(lesson.findViewById(R.id.id_done));

        // Index 8 in id order is still the edited cell, so saving replaced it in place instead of
        // appending a new row.
        SubjectBean cell = SubjectBeanSqlUtil.getInstance().searchAll().get(8);
        assertEquals("9", cell.num);
        assertEquals("周二", cell.name);
        assertEquals("第2节", cell.time);
        assertEquals("数学", cell.subject);
        assertEquals("3", cell.color);

        // Restarting the activity runs the fragment's onStart again, which rebuilds the grid from
        // the table.
        app.pause().stop().restart().resume();
        idle();
        // The cell shows the subject and the room on two lines.
        assertEquals("数学\nA101", text(row(list(main, R.id.id_gridview), 8), R.id.id_subject));
    }
}
