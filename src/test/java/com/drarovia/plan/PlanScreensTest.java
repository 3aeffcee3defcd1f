/*
 * Drives the plan screens through Robolectric the way a user would. Each test builds MainActivity,
 * or opens a screen with a "day" extra, then taps views and dialogs through ScreenHelper. It
 * checks both what shows on screen and what DayPlanBeanSqlUtil has stored. Tests seed rows with
 * util.add before a screen is built, and read rows back after a tap to see what was saved.
 * Templates are stored as plan rows whose day field holds the template name, such as "晨练", instead
 * of a date key. Started activities are read from the shadow's queue of started intents, so the
 * splash intent is drained before a test reads its own tap.
 */
package com.drarovia.plan;

import static com.drarovia.plan.ScreenHelper.BACK;
import static com.drarovia.plan.ScreenHelper.MENU;
import static com.drarovia.plan.ScreenHelper.click;
import static com.drarovia.plan.ScreenHelper.clickTitleBar;
import static com.drarovia.plan.ScreenHelper.idle;
import static com.drarovia.plan.ScreenHelper.latestDialog;
import static com.drarovia.plan.ScreenHelper.latestToast;
import static com.drarovia.plan.ScreenHelper.list;
import static com.drarovia.plan.ScreenHelper.open;
import static com.drarovia.plan.ScreenHelper.pickTime;
import static com.drarovia.plan.ScreenHelper.pressSure;
import static com.drarovia.plan.ScreenHelper.row;
import static com.drarovia.plan.ScreenHelper.startApp;
import static com.drarovia.plan.ScreenHelper.storeVip;
import static com.drarovia.plan.ScreenHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;

import com.drarovia.plan.AD.TouTiao.TTSplashActivity;
import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.DayPlan.HistoryDayActivity;
import com.drarovia.plan.DayPlan.MyModelActivity;
import com.drarovia.plan.DayPlan.ShowPlanActivity;
import com.drarovia.plan.Fragment.DayFragment;
import com.drarovia.plan.Fragment.LessonFragment;
import com.drarovia.plan.Fragment.ModelFragment;
import com.drarovia.plan.Fragment.SettingFragment;
import com.drarovia.plan.Lesson.LessonActivity;
import com.drarovia.plan.Util.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The plan screens, used as a person would: the start, today, a date's plan, templates, history.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

    /**
     * A fixed date key in the app's year-month-day form, with two-digit month and day, for tests
     * that must not depend on today's date.
     */
    private static final String DAY = "2024年01月05日";
    /**
     * Seeding and checking go through this instance, so a row added here is expected to show on
     * the screen built next.
     */
    private final DayPlanBeanSqlUtil util = DayPlanBeanSqlUtil.getInstance();

    /**
     * The menu word's add dialog: a time (none when hour is negative), a text, then save.
     */
    static void addPlan(ShowPlanActivity activity, int hour, int minute, String detail) {
        // MENU is child 2 of the title bar, and clickTitleBar asserts it is visible, so this only
        // works on a screen whose bar shows a menu word.
        clickTitleBar(activity.findViewById(R.id.id_title_bar), MENU);
        // The add dialog is held now because pickTime opens a time picker, which then becomes the
        // latest dialog.
        Dialog dialog = latestDialog();
        // A negative hour skips the picker, so save is pressed with no time chosen; the rejection
        // test uses this to get the choose-a-time toast.
        if (hour >= 0) {
            pickTime(dialog, hour, minute);
        }
        ((EditText) dialog.findViewById(R.id.id_detail)).setText(detail);
        // Save is tapped even with bad input; callers then read the latest toast and the stored
        // rows to see whether the add went through.
        click(dialog.findViewById(R.id.id_save));
    }

    /**
     * This reads whatever fragment currently sits in the id_fragment container; it throws a
     * NullPointerException if none is attached.
     */
    private Class<?> shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.id_fragment).getClass();
    }

    @Test
    public void startsOnTheDayTabAndEachTabShowsItsFragment() {
        MainActivity activity = startApp();
        assertEquals(DayFragment.class, shownFragment(activity));
        // Launch starts TTSplashActivity first, and reading the intent here also takes it off the
        // queue.
        assertEquals(TTSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The tabs are visited in an order that ends back on the day tab, so the last check proves
        // a tab can be shown again after being replaced.
        click(activity.findViewById(R.id.id_tab_lesson));
        assertEquals(LessonFragment.class, shownFragment(activity));
        click(activity.findViewById(R.id.id_tab_model));
        assertEquals(ModelFragment.class, shownFragment(activity));
        click(activity.findViewById(R.id.id_tab_setting));
        assertEquals(SettingFragment.class, shownFragment(activity));
        click(activity.findViewById(R.id.id_tab_day));
        assertEquals(DayFragment.class, shownFragment(activity));
    }

    /**
     * Shows the tab's fragment as the system rebuilds it after a restart: by its empty constructor.
     */
    private String rebuildTabAndTap(MainActivity activity, Class<? extends Fragment> tab, int tapped) {
        // Fragment.instantiate builds the fragment with its no-argument constructor and no
        // arguments, as the system does after a restart. commitNow attaches it at once, so
        // findViewById below finds its views.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_fragment, Fragment.instantiate(activity, tab.getName())).commitNow();
        View view = activity.findViewById(tapped);
        // For a list or grid, the first adapter row is built and clicked. Because that row is
        // detached, this passes only if the adapter sets a click listener on the row view itself;
        // a list-level item listener would not fire.
        click(view instanceof AbsListView ? row(((AbsListView) view).getAdapter(), 0) : view);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The settings button opens a dialog rather than an activity, so its call gives null here.
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void eachTabStillWorksWhenTheSystemRebuildsItsFragment() {
        // One row stored under the template name "晨练" gives the template grid a first row to tap.
        util.add(new DayPlanBean(null, "m1", "晨练", "06:00", "跑步", false));
        MainActivity activity = startApp();
        // The splash intent is drained so each rebuildTabAndTap call reads only the intent of its
        // own tap.
        shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPlanActivity.class.getName(), rebuildTabAndTap(activity, DayFragment.class, R.id.id_part_add));
        assertEquals(LessonActivity.class.getName(), rebuildTabAndTap(activity, LessonFragment.class, R.id.id_gridview));
        assertEquals(MyModelActivity.class.getName(), rebuildTabAndTap(activity, ModelFragment.class, R.id.id_gridview));
        // The return value is ignored because this tap shows a dialog; the version text and that
        // dialog are checked instead.
        rebuildTabAndTap(activity, SettingFragment.class, R.id.id_bt_quetion);
        assertEquals("软件当前版本为：1.0", text(activity, R.id.id_version));
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void todaysAddPanelOpensTheDayPlanForToday() {
        MainActivity activity = startApp();
        // Drains the splash intent so the next intent read is the add panel's.
        shadowOf(activity).getNextStartedActivity();
        View addPanel = activity.findViewById(R.id.id_part_add);
        // With nothing stored for today the add panel is visible; once today has plans it is GONE,
        // as the next test shows.
        assertEquals(View.VISIBLE, addPanel.getVisibility());

        click(addPanel);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowPlanActivity.class.getName(), intent.getComponent().getClassName());
        // The extra must equal TimeUtils.getTime(), the key that today's plans are stored and
        // listed under.
        assertEquals(TimeUtils.getTime(), intent.getStringExtra("day"));
    }

    @Test
    public void anAddedPlanIsListedByTimeAndCountedOnTheDayTab() {
        storeVip();
        ShowPlanActivity plan = open(ShowPlanActivity.class, TimeUtils.getTime());
        // 14:00 is added before 08:30, so the list order checked below shows rows are sorted by
        // time, not by insertion.
        addPlan(plan, 14, 0, "开会");
        addPlan(plan, 8, 30, "早读");
        Adapter rows = list(plan, R.id.id_listview);
        assertEquals(2, rows.getCount());
        assertEquals("08:30", text(row(rows, 0), R.id.id_time));
        assertEquals("14:00", text(row(rows, 1), R.id.id_time));

        // A fresh MainActivity is built so the day tab reads the two rows just stored for today.
        MainActivity main = startApp();
        assertEquals(View.GONE, main.findViewById(R.id.id_part_add).getVisibility());
        // With 2 planned and 0 done, the summary shows 2 waiting and a 0% rate. The whole text is
        // compared, including line breaks and each separator, so any wording change must be
        // matched here.
        assertEquals("今天计划：2条；\n已经完成：0条；\n等待完成：2条;\n完 成 率：0%", text(main, R.id.id_tips_detail));
        // The first row of the day tab is the 08:30 plan, so that list is time-ordered too.
        assertEquals("早读", text(row(list(main, R.id.id_listview), 0), R.id.id_detail));
    }

    @Test
    public void addingRejectsNoTimeATakenTimeAndAnEmptyText() {
        storeVip();
        ShowPlanActivity plan = open(ShowPlanActivity.class, DAY);
        // Hour -1 means no time is picked, which gives the choose-a-time toast and stores nothing.
        addPlan(plan, -1, 0, "早读");
        assertEquals("请选择时间！", latestToast());
        addPlan(plan, 8, 0, "早读");
        // 08:00 is already taken by the plan just stored, so this add is refused with the
        // slot-taken toast.
        addPlan(plan, 8, 0, "跑步");
        assertEquals("该时段已有安排，请重新选择时间!", latestToast());
        // An empty text is refused even though 09:00 is free.
        addPlan(plan, 9, 0, "");
        assertEquals("请输入日程内容！", latestToast());
        // Of the four tries only the first valid 08:00 plan was stored.
        assertEquals(1, util.searchListDay(DAY).size());

        // The edit dialog of a row is opened and cancelled, then an add at a free time must still
        // store, raising the count to 2.
        click(row(list(plan, R.id.id_listview), 0));
        latestDialog().cancel();
        addPlan(plan, 10, 0, "午读");
        assertEquals(2, util.searchListDay(DAY).size());
    }

    @Test
    public void theDoneAreaTogglesTheStoredFlag() {
        // The plan is stored under today's key so it appears on the day tab when the app starts.
        util.add(new DayPlanBean(null, "s1", TimeUtils.getTime(), "08:00", "早读", false));
        MainActivity main = startApp();
        // The tap goes to the done area inside the row; tapping the row itself opens the edit
        // dialog instead.
        click(row(list(main, R.id.id_listview), 0).findViewById(R.id.id_done));
        assertTrue(util.searchOne("s1").getDone());
        // The summary must update on the same screen after the tap, without restarting the
        // activity.
        assertTrue(text(main, R.id.id_tips_detail).contains("已经完成：1条"));

        click(row(list(main, R.id.id_listview), 0));
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.id_detail)).setText("晨读");
        // Saving a changed text must keep the done flag set, as the next assertions check.
        click(edit.findViewById(R.id.id_save));
        assertEquals("晨读", util.searchOne("s1").detail);
        assertTrue(util.searchOne("s1").getDone());

        // A second tap on the done area clears the flag, so the area toggles rather than only
        // setting it.
        click(row(list(main, R.id.id_listview), 0).findViewById(R.id.id_done));
        assertFalse(util.searchOne("s1").getDone());
    }

    @Test
    public void theEditDialogRejectsAnEmptyTextAndDeletesAfterAsking() {
        util.add(new DayPlanBean(null, "s1", TimeUtils.getTime(), "08:00", "早读", false));
        MainActivity main = startApp();
        click(row(list(main, R.id.id_listview), 0));
        Dialog edit = latestDialog();
        ((EditText) edit.findViewById(R.id.id_detail)).setText("");
        // An empty text is refused, and the stored text stays "早读"; the same dialog is still used
        // for delete below.
        click(edit.findViewById(R.id.id_save));
        assertEquals("请输入日程内容！", latestToast());
        assertEquals("早读", util.searchOne("s1").detail);

        click(edit.findViewById(R.id.id_del));
        // Delete asks first; pressSure presses the positive button of the latest AlertDialog,
        // which is that question.
        pressSure();
        assertNull(util.searchOne("s1"));
        // With today's only plan gone, the add panel shows again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_part_add).getVisibility());
    }

    @Test
    public void theSystemTemplateFillsTheDateWithItsFifteenSlotsForAVip() {
        storeVip();
        // A 23:00 row already on the date shows whether the template merges with or replaces the
        // date's plans.
        util.add(new DayPlanBean(null, "old", DAY, "23:00", "旧计划", false));
        ShowPlanActivity plan = open(ShowPlanActivity.class, DAY);
        click(plan.findViewById(R.id.id_model001));
        // The system template asks before it writes, and this confirms it.
        pressSure();

        List<DayPlanBean> rows = util.searchListDay(DAY);
        assertEquals(15, rows.size());
        // The old row is gone and exactly 15 remain, so applying the template replaces everything
        // stored for the date.
        assertNull(util.searchOne("old"));
        assertEquals(15, list(plan, R.id.id_listview).getCount());
        // The first listed row is 06:30, the earliest slot of the template.
        assertEquals("06:30", text(row(list(plan, R.id.id_listview), 0), R.id.id_time));
    }

    @Test
    public void theDatePickerShowsTheChosenDatePaddedToADayKey() {
        ShowPlanActivity plan = open(ShowPlanActivity.class, TimeUtils.getTime());
        // DatePickerDialog months are zero-based, so {0, 5} is 5 January and {11, 25} is 25
        // December. The pairs mix one- and two-digit months and days, so {0, 5} must show
        // "2024年01月05日" with both parts padded.
        int[][] dates = {{0, 5}, {0, 15}, {11, 5}, {11, 25}};
        String[] shown = {"2024年01月05日", "2024年01月15日", "2024年12月05日", "2024年12月25日"};
        for (int i = 0; i < dates.length; i++) {
            // The chosen-date label opens the picker and also shows the result, so it is tapped
            // anew on each pass.
            click(plan.findViewById(R.id.id_day_chosetime));
            DatePickerDialog picker = (DatePickerDialog) latestDialog();
            picker.updateDate(2024, dates[i][0], dates[i][1]);
            // The positive button delivers the picked date to the screen's date-set callback.
            click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals(shown[i], text(plan, R.id.id_day_chosetime));
        }
    }

    @Test
    public void aTemplateMadeInTheEditorIsAppliedToADateWithUse() {
        storeVip();
        // For the template editor the "day" extra carries the template name.
        MyModelActivity editor = open(MyModelActivity.class, "晨练");
        click(editor.findViewById(R.id.id_add));
        Dialog dialog = latestDialog();
        pickTime(dialog, 6, 0);
        ((EditText) dialog.findViewById(R.id.id_detail)).setText("跑步");
        click(dialog.findViewById(R.id.id_save));
        // The new 06:00 row shows at once in the editor's list.
        assertEquals(1, list(editor, R.id.id_day_listview).getCount());

        ShowPlanActivity plan = open(ShowPlanActivity.class, DAY);
        // id_model002 opens a dialog listing the saved templates, here only "晨练".
        click(plan.findViewById(R.id.id_model002));
        Dialog models = latestDialog();
        View item = row(((AbsListView) models.findViewById(R.id.id_listview)).getAdapter(), 0);
        // The template name is shown inside 《》.
        assertEquals("《晨练》", text(item, R.id.id_name));
        click(item.findViewById(R.id.id_use));

        List<DayPlanBean> rows = util.searchListDay(DAY);
        // Using the template copies its single row onto DAY with the same time and text.
        assertEquals(1, rows.size());
        assertEquals("06:00", rows.get(0).time);
        assertEquals("跑步", rows.get(0).detail);
        // The list dialog closes after a template is used.
        assertFalse(models.isShowing());
    }

    @Test
    public void theEditorChangesARowAndItsMenuDeletesTheTemplate() {
        // Two template rows at 06:00 and 07:00; the 07:00 one is the slot the edit below collides
        // with.
        util.add(new DayPlanBean(null, "m1", "晨练", "06:00", "跑步", false));
        util.add(new DayPlanBean(null, "m2", "晨练", "07:00", "早餐", false));
        MyModelActivity editor = open(MyModelActivity.class, "晨练");
        click(row(list(editor, R.id.id_day_listview), 1));
        // Opening and cancelling an edit dialog must not block the add that follows.
        latestDialog().cancel();
        click(editor.findViewById(R.id.id_add));
        Dialog added = latestDialog();
        pickTime(added, 8, 0);
        ((EditText) added.findViewById(R.id.id_detail)).setText("读书");
        click(added.findViewById(R.id.id_save));
        // The added 08:00 row is stored under the template name, making three.
        assertEquals(3, util.searchListDay("晨练").size());

        // Row 0 is m1 at 06:00, which the assertions below rely on.
        click(row(list(editor, R.id.id_day_listview), 0));
        Dialog dialog = latestDialog();
        pickTime(dialog, 7, 0);
        click(dialog.findViewById(R.id.id_save));
        // Moving m1 to 07:00 hits m2's slot. This message ends with a full-width mark, unlike the
        // day-plan toast, so each assertion must match its own screen's text.
        assertEquals("该时段已有安排，请重新选择时间！", latestToast());
        ((EditText) dialog.findViewById(R.id.id_detail)).setText("散步");
        // In the same dialog a new text and the free 06:30 slot are then accepted and saved to m1.
        pickTime(dialog, 6, 30);
        click(dialog.findViewById(R.id.id_save));
        assertEquals("散步", util.searchOne("m1").detail);
        assertEquals("06:30", util.searchOne("m1").time);

        clickTitleBar(editor.findViewById(R.id.id_title_bar), MENU);
        // The editor's menu deletes the whole template after asking, then closes the editor.
        pressSure();
        assertTrue(util.searchListDay("晨练").isEmpty());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void historyOpensOnlyWithPlansAndListsDatesNewestFirst() {
        MainActivity main = startApp();
        // The main title bar's back word leads to history, but with no plans stored it only shows
        // a toast.
        clickTitleBar(main.findViewById(R.id.id_title_bar), BACK);
        assertEquals("您还未添加过日计划！", latestToast());

        util.add(new DayPlanBean(null, "a", DAY, "08:00", "一", false));
        util.add(new DayPlanBean(null, "b", "2024年03月01日", "08:00", "二", false));
        util.add(new DayPlanBean(null, "c", DAY, "09:00", "三", false));
        // The template row "晨练" is stored too, to check that history lists only dates.
        util.add(new DayPlanBean(null, "d", "晨练", "06:00", "四", false));
        // The splash intent is drained so the next read is the history intent.
        shadowOf(main).getNextStartedActivity();
        clickTitleBar(main.findViewById(R.id.id_title_bar), BACK);
        assertEquals(HistoryDayActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Robolectric does not start the queued intent, so the history screen is built directly.
        HistoryDayActivity history = Robolectric.buildActivity(HistoryDayActivity.class).setup().get();
        Adapter days = list(history, R.id.id_gridview);
        // The two rows on DAY form one entry and the template row forms none, which leaves 2.
        assertEquals(2, days.getCount());
        // Newest first: 1 March comes before 5 January, with the year on its own line.
        assertEquals("2024年\n03月01日", text(row(days, 0), R.id.id_day));
        click(row(days, 1));
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(ShowPlanActivity.class.getName(), intent.getComponent().getClassName());
        // The second entry is DAY, and tapping it opens that date's plan.
        assertEquals(DAY, intent.getStringExtra("day"));
    }
}
