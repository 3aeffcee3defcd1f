/*
 * Robolectric tests of the templates tab's add flow, the choice of ad screen by type, and the
 * cases where no ad is shown. Each test starts the app and drops the activity launched while it
 * came up. It then clicks views and dialog buttons and checks the next started activity, the
 * latest toast or the stored VIP flag. Robolectric only records started activities, so ad screens
 * are built from the captured intent; creating one reports success to ADSDK, which lets the flow
 * continue.
 */
package com.drarovia.plan;

import static com.drarovia.plan.ScreenHelper.MENU;
import static com.drarovia.plan.ScreenHelper.click;
import static com.drarovia.plan.ScreenHelper.clickTitleBar;
import static com.drarovia.plan.ScreenHelper.enterName;
import static com.drarovia.plan.ScreenHelper.idle;
import static com.drarovia.plan.ScreenHelper.latestToast;
import static com.drarovia.plan.ScreenHelper.list;
import static com.drarovia.plan.ScreenHelper.press;
import static com.drarovia.plan.ScreenHelper.pressSure;
import static com.drarovia.plan.ScreenHelper.row;
import static com.drarovia.plan.ScreenHelper.startApp;
import static com.drarovia.plan.ScreenHelper.storeVip;
import static com.drarovia.plan.ScreenHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import com.drarovia.plan.AD.ADSDK;
import com.drarovia.plan.AD.GDT.GdtRewardVideoActivity;
import com.drarovia.plan.AD.MyApp;
import com.drarovia.plan.AD.TouTiao.TTRewardVideoActivity;
import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.DayPlan.MyModelActivity;
import com.drarovia.plan.wxapi.PayVIPActivity;
import com.drarovia.plan.wxapi.YYPaySDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The templates tab's unlock, the ad decisions and the VIP stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AdVipTest {

    /**
     * Set by openTemplates or startApp; nextStarted reads the activities started from it.
     */
    private MainActivity main;

    /**
     * The first getNextStartedActivity drops the activity started while the app came up, so later
     * checks see only what the test itself caused.
     */
    private void openTemplates() {
        main = startApp();
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.id_tab_model));
    }

    /**
     * Returns null when nothing new was started, which the tests use to show that no screen
     * opened.
     */
    private String nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aNonVipUnlocksANewTemplateWithAnAdThenNamesIt() {
        openTemplates();
        click(main.findViewById(R.id.id_part_add));
        // For a non-VIP with a network, the negative button of the add dialog leads to the TT
        // reward video.
        press(AlertDialog.BUTTON_NEGATIVE);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(TTRewardVideoActivity.class.getName(), ad.getComponent().getClassName());

        // Creating the reward screen reports success to ADSDK and finishes it. idle runs the
        // posted work before the name is entered.
        Robolectric.buildActivity(TTRewardVideoActivity.class, ad).create();
        idle();
        enterName("晨练");
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(MyModelActivity.class.getName(), editor.getComponent().getClassName());
        // The template name travels in the "day" extra, the same field that holds a date's day
        // key.
        assertEquals("晨练", editor.getStringExtra("day"));
    }

    @Test
    public void becomingVipOpensThePayScreenAndTheUserStaysUnpaid() {
        openTemplates();
        click(main.findViewById(R.id.id_part_add));
        // pressSure takes the other option of the same dialog, which opens the pay screen.
        pressSure();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), pay.getComponent().getClassName());
        Robolectric.buildActivity(PayVIPActivity.class, pay).setup();
        // Building the pay screen charges nothing, so the stored flag stays false.
        assertFalse(YYPaySDK.getVip(main));
    }

    @Test
    public void offlineTheAdUnlockOnlyShowsTheNetworkToast() {
        openTemplates();
        // With no active network, the ad option stops at the connection check.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(main.findViewById(R.id.id_part_add));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("请检查网络是否连接！", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void aVipGoesStraightToTheName() {
        // With VIP stored, the add tap skips the ad and opens the naming dialog, whose title is
        // checked below.
        storeVip();
        openTemplates();
        click(main.findViewById(R.id.id_part_add));
        assertEquals("新建自定义模板", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        enterName("晨练");
        assertEquals(MyModelActivity.class.getName(), nextStarted());
    }

    @Test
    public void theGridListsEachTemplateOnceAndRejectsTakenOrLongNames() {
        // Two rows share the template name 晨练 and one has a date key. The grid must show a single
        // item, so rows are grouped by name and date keys are left out.
        DayPlanBeanSqlUtil.getInstance().add(new DayPlanBean(null, "m1", "晨练", "06:00", "跑步", false));
        DayPlanBeanSqlUtil.getInstance().add(new DayPlanBean(null, "m2", "晨练", "07:00", "早餐", false));
        DayPlanBeanSqlUtil.getInstance().add(new DayPlanBean(null, "d1", "2024年01月05日", "08:00", "早读", false));
        openTemplates();
        assertEquals(1, list(main, R.id.id_gridview).getCount());
        assertEquals("《晨练》", text(row(list(main, R.id.id_gridview), 0), R.id.id_name));
        click(row(list(main, R.id.id_gridview), 0));
        assertEquals(MyModelActivity.class.getName(), nextStarted());

        // The title bar's menu opens the same naming dialog. A taken name is refused, and so is an
        // eleven-character name, the length of a date key; both are refused by toast and no editor
        // opens.
        clickTitleBar(main.findViewById(R.id.id_title_bar), MENU);
        enterName("晨练");
        assertEquals("模板已存在，请重新输入！", latestToast());
        clickTitleBar(main.findViewById(R.id.id_title_bar), MENU);
        enterName("一二三四五六七八九十一");
        assertEquals("名称不能超过11个字，请重新输入！", latestToast());
        assertNull(nextStarted());
    }

    @Test
    public void mixedModeAlternatesTtAndGdtRewardVideosAndAnUnknownTypeShowsTt() {
        main = startApp();
        nextStarted();
        // Under type 2, the first show is TT and the second is GDT. Type 3 falls back to TT. After
        // that, the next type-2 show is TT again.
        ADSDK.setADType(main, 2);
        ADSDK.getInstance().showAD(main, false, null);
        assertEquals(TTRewardVideoActivity.class.getName(), nextStarted());
        ADSDK.getInstance().showAD(main, false, null);
        assertEquals(GdtRewardVideoActivity.class.getName(), nextStarted());
        ADSDK.setADType(main, 3);
        ADSDK.getInstance().showAD(main, false, null);
        assertEquals(TTRewardVideoActivity.class.getName(), nextStarted());
        ADSDK.setADType(main, 2);
        ADSDK.getInstance().showAD(main, false, null);
        assertEquals(TTRewardVideoActivity.class.getName(), nextStarted());
    }

    @Test
    public void vipsAndDebugBuildsSeeNoAd() {
        main = startApp();
        nextStarted();
        // Both flags start true, so a false can only come from the callbacks.
        final boolean[] shown = {true, true};
        storeVip();
        ADSDK.getInstance().showAD(main, false, success -> shown[0] = success);
        // Clearing the preferences drops VIP, so the second call can only skip the ad because of
        // the debuggable flag set next.
        MyApp.getContext().getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().clear().commit();
        // Sets the flag that DebugUtli reads, directly on the app's shared ApplicationInfo.
        MyApp.getContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ADSDK.getInstance().showAD(main, false, success -> shown[1] = success);
        assertFalse(shown[0]);
        assertFalse(shown[1]);
        // Neither call started an ad screen.
        assertNull(nextStarted());
    }
}
