/*
 * Shows stored plan rows in a grid, one cell per day value, ordered by a numeric key taken from
 * the day string, largest first. Each onResume reloads every row from DayPlanBeanSqlUtil and keeps
 * only rows whose day string is 11 characters long. It sorts those rows through DayBean keys,
 * re-fetches each row by savetime and drops a row whose day repeats the one before it. Tapping a
 * cell opens ShowPlanActivity for that day.
 */
package com.drarovia.plan.DayPlan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.Bean.bean.DayBean;
import com.drarovia.plan.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史日程管理
 */
public class HistoryDayActivity extends AppCompatActivity {
    private TitleBarView mIdTitleBar;
    private GridView mIdGridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyday);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<DayPlanBean> daydatas = DayPlanBeanSqlUtil.getInstance().searchAll();
        List<DayPlanBean> daydata = new ArrayList<>();
        for (int i = 0; i < daydatas.size(); i++) {
            // Only 11-character day strings pass; the substrings below read up to index 9 and the
            // grid cell splits the string at index 5, so other lengths are excluded here.
            if (daydatas.get(i).getDay().length() == 11) {
                daydata.add(daydatas.get(i));
            }
        }
        List<DayPlanBean> data = new ArrayList<>();
        // With zero or one row there is nothing to sort, so the filtered list is used unchanged.
        if (daydata.size() > 1) {
            DayBean[] dayBeans = new DayBean[daydata.size()];
            for (int i = 0; i < daydata.size(); i++) {
                // Removes the characters at indexes 4 and 7 and everything from index 10 on,
                // leaving eight characters; parseInt below throws if any of them is not a digit,
                // and eight digits stay within int range, since the largest is 99999999.
                String dayint = daydata.get(i).day.substring(0, 4) + daydata.get(i).day.substring(5, 7) + daydata.get(i).day.substring(8, 10);
                dayBeans[i] = new DayBean(dayint, daydata.get(i).savetime);
            }
            // Bubble sort that swaps when the left key is smaller, so the array ends in descending
            // key order; each DayBean keeps its savetime so the sorted key can be traced back to
            // its row.
            for (int i = 0; i < daydata.size() - 1; i++) {
                for (int j = 0; j < daydata.size() - 1 - i; j++) {
                    if (Integer.parseInt(dayBeans[j].getDay()) < Integer.parseInt(dayBeans[j + 1].getDay())) {
                        DayBean temp = dayBeans[j];
                        dayBeans[j] = dayBeans[j + 1];
                        dayBeans[j + 1] = temp;
                    }
                }
            }
            for (int i = 0; i < daydata.size(); i++) {
                // Re-reads each row from the store by savetime, in sorted order, rather than
                // reusing the filtered beans.
                DayPlanBean dayPlanBean = DayPlanBeanSqlUtil.getInstance().searchOne(dayBeans[i].getSavetime());
                data.add(dayPlanBean);
            }
        } else {
            data = daydata;
        }
        List<DayPlanBean> dataNew = new ArrayList<>();

        // 相邻的同一天只保留一条
        for (DayPlanBean day : data) {
            String dayName = day.getDay();
            // Compares only against the last kept row, so a row is dropped only when its day
            // equals that of the row just before it; equal day strings give equal keys, which the
            // sort places next to each other.
            if (dataNew.size() == 0) {
                dataNew.add(day);
            } else {
                if (!dataNew.get(dataNew.size() - 1).getDay().equals(dayName)) {
                    dataNew.add(day);
                }
            }
        }
        // A new adapter is set on every resume, so rows changed in other screens appear after
        // returning here.
        MyAdapter myAdapter = new MyAdapter(dataNew);
        mIdGridview.setAdapter(myAdapter);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }

    /**
     * Backs the grid with the reduced list and inflates a fresh cell view for every position.
     */
    private class MyAdapter extends BaseAdapter {
        List<DayPlanBean> dayPlanBeanList;

        public MyAdapter(List<DayPlanBean> dayPlanBeanList) {
            this.dayPlanBeanList = dayPlanBeanList;
        }

        @Override
        public int getCount() {
            return dayPlanBeanList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View item = View.inflate(HistoryDayActivity.this, R.layout.item_history_day, null);
            DayPlanBean dayPlanBean = dayPlanBeanList.get(position);
            TextView id_day = item.findViewById(R.id.id_day);
            String Day = dayPlanBean.getDay();
            // Puts the first 5 characters of the 11-character day on one line and the remaining 6
            // on the next.
            id_day.setText(Day.substring(0, 5) + "\n" + Day.substring(5, Day.length()));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HistoryDayActivity.this, ShowPlanActivity.class);
                    // ShowPlanActivity receives the unsplit day under the key "day".
                    intent.putExtra("day", Day);
                    startActivity(intent);
                }
            });
            return item;
        }
    }
}
