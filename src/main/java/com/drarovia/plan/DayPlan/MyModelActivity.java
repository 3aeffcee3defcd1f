/*
 * Lists the plan rows stored under one day value, which arrives as the "day" intent extra, and
 * lets the user add, edit and delete them through a single shared dialog. Each onResume queries
 * the rows for that day and shows them in ascending order of their HH:mm time. The fields Check
 * and checkdaySavetime decide the dialog's mode. A row tap sets them so the dialog edits that row,
 * and the add button clears Check so the dialog creates a new row. Saving rejects a missing time,
 * a time already used on that day and empty detail text. The title bar menu deletes every row with
 * this day value and closes the screen.
 */
package com.drarovia.plan.DayPlan;

import android.app.TimePickerDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.R;
import com.drarovia.plan.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板修改
 */
public class MyModelActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private ListView mIdDayListview;
    private TextView mIdAdd;
    /**
     * Day value from the intent; it is the title, the searchListDay key and the day written into
     * new rows.
     */
    private String Name;
    /**
     * Dialog mode flag: true means edit the row identified by checkdaySavetime, false means create
     * a new row.
     */
    private boolean Check = false;
    /**
     * Savetime of the last tapped row, used as the key for searchOne and delByID while Check is
     * true.
     */
    private String checkdaySavetime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_model);
        initView();
        Name = getIntent().getStringExtra("day");
        mIdTitleBar.setTitle(Name);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on every reload, including the direct onResume calls after a save or delete, so a
        // stale edit target does not carry over.
        Check = false;
        List<DayPlanBean> data = DayPlanBeanSqlUtil.getInstance().searchListDay(Name);
        int size = data.size();
        if (size > 1) {
            String[] str_int = new String[size];
            for (int i = 0; i < size; i++) {
                // Turns "HH:mm" into "HHmm", for example "09:30" into "0930", which parses to 930;
                // this relies on the zero-padded format that getTimePickerDialog writes.
                str_int[i] = data.get(i).time.substring(0, 2) + data.get(i).time.substring(3, 5);
            }
            // Ascending bubble sort of the time keys, compared as integers, so "0930" (930) comes
            // before "1400" (1400).
            for (int i = 0; i < size - 1; i++) {
                for (int j = 0; j < size - 1 - i; j++) {
                    if (Integer.parseInt(str_int[j]) > Integer.parseInt(str_int[j + 1])) {
                        String temp = str_int[j];
                        str_int[j] = str_int[j + 1];
                        str_int[j + 1] = temp;
                    }
                }
            }
            List<DayPlanBean> result = new ArrayList<>();
            // Rebuilds the row list in sorted order by appending, for each sorted key, the rows
            // whose time produces that key.
            for (int i = 0; i < size; i++) {
                for (DayPlanBean dayPlanBean : data) {
                    String time = dayPlanBean.getTime().substring(0, 2) + dayPlanBean.getTime().substring(3, 5);
                    if (str_int[i].equals(time)) {
                        result.add(dayPlanBean);
                    }
                }
            }
            DayAdapter dayAdapter = new DayAdapter(result);
            mIdDayListview.setAdapter(dayAdapter);
        } else {
            DayAdapter dayAdapter = new DayAdapter(data);
            mIdDayListview.setAdapter(dayAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        // The add button always adds, even after a row's dialog was closed without saving.
        Check = false;
        AddDayplanDialog();
    }

    /**
     * Builds the add/edit dialog; everything inside reads Check and checkdaySavetime when the
     * dialog view is created, so callers must set both first.
     */
    private void AddDayplanDialog() {
        YYSDK.getInstance().showDefine(MyModelActivity.this, true, true, R.layout.dialog_day, new OnViewBack() {
            @Override
            public void result(XDialog xDialog, View view) {
                TextView time = view.findViewById(R.id.id_time);
                EditText detail = view.findViewById(R.id.id_detail);
                ImageView delView = view.findViewById(R.id.id_del);
                Button button = view.findViewById(R.id.id_save);
                time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Edit mode pre-fills time and detail from the stored row; add mode hides the
                // delete icon, because there is no row to delete yet.
                if (Check) {
                    DayPlanBean dayPlanBean = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                    time.setText(dayPlanBean.time);
                    detail.setText(dayPlanBean.detail);
                } else {
                    delView.setVisibility(View.GONE);
                }
                final TimePickerDialog timePickerDialog = getTimePickerDialog(time);
                time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerDialog.show();
                    }
                });
                delView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYSDK.getInstance().showSure(MyModelActivity.this, "", "确定要删除这条计划吗？", "取消", "确定", true, true, new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Deletes the row being edited by its savetime, closes the
                                        // dialog and reloads the list.
                                        DayPlanBeanSqlUtil.getInstance().delByID(checkdaySavetime);
                                        xDialog.dismiss();
                                        onResume();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                }
                        );
                    }
                });
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Check) {
                            DayPlanBean dayPlanBeans = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                            String Time = time.getText().toString();
                            String Detail = detail.getText().toString();
                            // The clash check runs only when the time was changed, so keeping the
                            // same time does not flag the row against itself.
                            if (!Time.equals(dayPlanBeans.time)) {
                                List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(dayPlanBeans.day);
                                for (DayPlanBean dayPlanBean : dayPlanBeanList) {
                                    if (dayPlanBean.time.equals(Time)) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "该时段已有安排，请重新选择时间！");
                                        return;
                                    }
                                }
                            }
                            if (Detail.equals("")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请输入日程内容！");
                                return;
                            } else {
                                // Keeps the row's id, savetime, day and done flag, so only time
                                // and detail change.
                                DayPlanBean dayPlanBean = new DayPlanBean(dayPlanBeans.getId(), dayPlanBeans.savetime, dayPlanBeans.day, Time, Detail, dayPlanBeans.done);
                                DayPlanBeanSqlUtil.getInstance().add(dayPlanBean);
                            }
                        } else {
                            // The new row's savetime comes from TimeUtils.getTimeThree and becomes
                            // its lookup and delete key.
                            String savetime = TimeUtils.getTimeThree();
                            String Time = time.getText().toString();
                            String Detail = detail.getText().toString();
                            // A label still equal to this literal means no time was picked in the
                            // time picker.
                            if (Time.equals("选择时间")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请选择时间！");
                                return;
                            }
                            // Rejects the new time if any existing row for this day already has
                            // exactly the same time string.
                            List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(Name);
                            for (DayPlanBean dayPlanBean : dayPlanBeanList) {
                                if (dayPlanBean.getTime().equals(Time)) {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "该时段已有安排，请重新选择时间!");
                                    return;
                                }
                            }
                            if (Detail.equals("")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请输入日程内容！");
                                return;
                            } else {
                                // A new row has a null id and starts with done set to false.
                                DayPlanBean dayPlanBean = new DayPlanBean(null, savetime, Name, Time, Detail, false);
                                DayPlanBeanSqlUtil.getInstance().add(dayPlanBean);
                            }
                        }
                        // Reloads the list before closing the dialog, so the saved row appears
                        // straight away.
                        onResume();
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Time picker that writes the chosen time into mView as zero-padded 24-hour "HH:mm"; it opens
     * at 0:00 and uses 24-hour mode because of the final argument true.
     */
    private TimePickerDialog getTimePickerDialog(final TextView mView) {
        return new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        /* 用户选择完时间后被调用 */
                        if (hourOfDay < 10) {
                            if (minute < 10) {
                                mView.setText("0" + hourOfDay + ":" + "0" + minute);
                            } else {
                                mView.setText("0" + hourOfDay + ":" + minute);
                            }
                        } else {
                            if (minute < 10) {
                                mView.setText("" + hourOfDay + ":" + "0" + minute);
                            } else {
                                mView.setText("" + hourOfDay + ":" + minute);
                            }
                        }
                    }
                }, 0, 0, true);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDayListview = findViewById(R.id.id_day_listview);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();

            }

            @Override
            public void onMenuClick(View view) {
                YYSDK.getInstance().showSure(MyModelActivity.this, "温馨提示：", "确定要删除该模板吗？", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Scans all rows and deletes each one whose day equals Name,
                                // matching the key used by searchListDay in onResume.
                                List<DayPlanBean> data = DayPlanBeanSqlUtil.getInstance().searchAll();
                                for (DayPlanBean dayPlanBean : data) {
                                    if (dayPlanBean.getDay().equals(Name)) {
                                        DayPlanBeanSqlUtil.getInstance().delByID(dayPlanBean.savetime);
                                    }
                                }
                                // The screen closes because its day no longer has any rows to
                                // show.
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        }
                );
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mIdAdd = findViewById(R.id.id_add);
        mIdAdd.setOnClickListener(this);
    }

    /**
     * Backs the list with rows already in time order; each row shows time and detail, and tapping
     * it opens the dialog in edit mode.
     */
    private class DayAdapter extends BaseAdapter {
        List<DayPlanBean> dayPlanBeanList;

        public DayAdapter(List<DayPlanBean> dayPlanBeanList) {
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
            View item = View.inflate(MyModelActivity.this, R.layout.item_day_plan, null);
            final DayPlanBean dayPlanBean = dayPlanBeanList.get(position);
            TextView id_time = item.findViewById(R.id.id_time);
            TextView id_detail = item.findViewById(R.id.id_detail);
            ImageView id_iv_detail = item.findViewById(R.id.id_import);
            // The id_import icon from the shared row layout is always hidden here.
            id_iv_detail.setVisibility(View.GONE);
            String time = dayPlanBean.getTime();
            String detail = dayPlanBean.getDetail();
            id_time.setText(time);
            id_detail.setText(detail);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields must be set before AddDayplanDialog, because the dialog reads
                    // them when it builds its view to pre-fill and to target saves and deletes.
                    Check = true;
                    checkdaySavetime = dayPlanBean.getSavetime();
                    AddDayplanDialog();
                }
            });
            return item;
        }
    }
}
