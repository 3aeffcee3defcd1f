/*
 * Lets the screen tests act like a user. Every tap runs the main looper until it is idle, so work
 * posted by a click, such as dialogs, toasts and list updates, is done before the test reads the
 * screen. Activities are built with Robolectric's setup(), which takes them through create, start
 * and resume. Dialogs and toasts are read back from Robolectric shadows that keep the latest one
 * shown.
 */
package com.drarovia.plan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.TextView;

import com.drarovia.plan.AD.MyApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the screen tests do as a user would: tap, pick, type, and read what shows.
 */
public class ScreenHelper {

    /**
     * These are child indexes in the title bar: back is 0 and menu is 2, with the title at 1
     * between them.
     */
    public static final int BACK = 0;
    public static final int MENU = 2;

    public static void idle() {
        // Runs every task queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Taps the title bar's back (0) or menu (2) word, which must show.
     */
    public static void clickTitleBar(View titleBar, int index) {
        // The bar must be a ViewGroup for the cast; the visibility check keeps a test from tapping
        // a word the user could not see.
        View word = ((ViewGroup) titleBar).getChildAt(index);
        assertEquals(View.VISIBLE, word.getVisibility());
        click(word);
    }

    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This second idle lets work posted during start-up run before the test reads the screen.
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen, String day) {
        // The "day" extra carries either a date key or a template name, depending on the screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("day", day);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Adapter list(Activity activity, int id) {
        return ((AbsListView) activity.findViewById(id)).getAdapter();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static View row(Adapter adapter, int position) {
        // With no convertView and no parent, getView builds a fresh, detached row, so only
        // listeners set on the row itself respond to a click on it.
        return adapter.getView(position, null, null);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static Dialog latestDialog() {
        // Only the newest dialog is returned, so a caller that opens a picker from a dialog must
        // keep its own reference to the first one.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button of the latest YYSDK sure, edit or list dialog.
     */
    public static void press(int which) {
        // getLatestAlertDialog sees only AlertDialogs, so a plain Dialog or XDialog shown later
        // does not change which dialog is pressed.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
    }

    public static void pressSure() {
        press(AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * Types the text into the latest YYSDK edit dialog and confirms it.
     */
    public static void enterName(String name) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        // The typed text is delivered by pressing the positive button.
        pressSure();
    }

    /**
     * Taps the time label of an open plan dialog and picks the time in its picker.
     */
    public static void pickTime(Dialog planDialog, int hour, int minute) {
        click(planDialog.findViewById(R.id.id_time));
        // The cast fails if the time label opens anything other than a TimePickerDialog.
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        // The time is set on the picker and then delivered by its positive button, as a user's
        // confirm would do.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void storeVip() {
        // commit writes at once rather than in the background, so the flag is stored before the
        // next screen is built.
        MyApp.getContext().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("vip", true).commit();
    }
}
