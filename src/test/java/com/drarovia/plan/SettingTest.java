/*
 * Opens the settings tab of a freshly started MainActivity and checks the version text, the
 * contact dialog's message, and the service agreement screen down to the bundled HTML file it
 * loads.
 */
package com.drarovia.plan;

import static com.drarovia.plan.ScreenHelper.click;
import static com.drarovia.plan.ScreenHelper.latestDialog;
import static com.drarovia.plan.ScreenHelper.startApp;
import static com.drarovia.plan.ScreenHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.drarovia.plan.Activity.WebViewActivity;

import java.io.IOException;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings tab: version, contact dialog and the service agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private MainActivity openSettings() {
        MainActivity main = startApp();
        // Drains the splash intent so the agreement test reads the intent of its own tap.
        shadowOf(main).getNextStartedActivity();
        click(main.findViewById(R.id.id_tab_setting));
        return main;
    }

    @Test
    public void showsTheVersionAndOpensTheContactDialog() {
        MainActivity main = openSettings();
        assertEquals("软件当前版本为：1.0", text(main, R.id.id_version));
        click(main.findViewById(R.id.id_bt_quetion));
        // The contact dialog is an AlertDialog, so its message is found under android.R.id.message
        // in its window.
        assertTrue(text(latestDialog().getWindow().getDecorView(), android.R.id.message).contains("联系作者"));
    }

    @Test
    public void theServiceAgreementOpensTheBundledPage() throws IOException {
        MainActivity main = openSettings();
        click(main.findViewById(R.id.id_server));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ViewGroup titleBar = page.findViewById(R.id.id_title_bar);
        // The page title is the title bar's middle child, index 1.
        assertEquals("《服务协议》", ((TextView) titleBar.getChildAt(1)).getText().toString());
        // Robolectric's WebView shadow only records the last URL asked for; nothing is rendered.
        assertEquals("file:///android_asset/server.html", shadowOf((WebView) page.findViewById(R.id.id_webview)).getLastLoadedUrl());
        // The "\A" delimiter makes Scanner return the whole asset as one token, so this checks the
        // bundled file itself.
        assertTrue(new Scanner(page.getAssets().open("server.html"), "UTF-8").useDelimiter("\\A").next().contains("<h2>服务协议</h2>"));
    }
}
