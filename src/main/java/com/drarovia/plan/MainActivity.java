/*
 * Hosts the four tab screens under a bar of four TextViews. mFragments and mTabs are parallel
 * arrays: tab i shows mFragments[i]. showTab recolours every tab and swaps that fragment into the
 * container. On creation the first tab is shown, and then ADSDK.showAD is called with true as its
 * second argument.
 */
package com.drarovia.plan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.drarovia.plan.AD.ADSDK;
import com.drarovia.plan.Fragment.DayFragment;
import com.drarovia.plan.Fragment.LessonFragment;
import com.drarovia.plan.Fragment.ModelFragment;
import com.drarovia.plan.Fragment.SettingFragment;

/**
 * The launcher: bottom tabs 日计划 / 课程表 / 模板 / 设置, each showing its fragment.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Fragment[] mFragments;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The four fragments are built once, so returning to a tab puts back the same instance
        // rather than a new one.
        mFragments = new Fragment[]{new DayFragment(this), new LessonFragment(), new ModelFragment(this), new SettingFragment(this)};
        mTabs = new TextView[]{findViewById(R.id.id_tab_day), findViewById(R.id.id_tab_lesson),
                findViewById(R.id.id_tab_model), findViewById(R.id.id_tab_setting)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        // Tab 0 goes in before the ADSDK call, so the day screen is set up first.
        showTab(0);
        // 开屏广告
        ADSDK.getInstance().showAD(this, true, null);
    }

    @Override
    public void onClick(View v) {
        // The tapped view is found by identity in mTabs. A view that isn't a tab matches nothing
        // and changes nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        for (int i = 0; i < mTabs.length; i++) {
            // Only the chosen tab gets colorPrimary; every other tab gets colorTab.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.colorTab));
        }
        // replace drops whatever fragment the container held. commit schedules the change on the
        // main thread instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_fragment, mFragments[index]).commit();
    }
}
