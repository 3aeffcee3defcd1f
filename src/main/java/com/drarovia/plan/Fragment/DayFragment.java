/*
 * Shows today's plan rows from DayPlanBeanSqlUtil. onStart reads today's date from TimeUtils and
 * labels it with the weekday. If the day has no rows it shows the add prompt; otherwise
 * showDayplan fills in a completion summary and a list sorted by time. Tapping a row stores its
 * savetime in checkdaySavetime and opens AddDayplanDialog, which edits or deletes that row, while
 * the row's done toggle updates it directly; each change ends by calling onStart again, which
 * rebuilds the summary and a fresh adapter from the database. The edit area, the add prompt and
 * the title-bar menu all open ShowPlanActivity for today.
 */
package com.drarovia.plan.Fragment;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.DayPlan.HistoryDayActivity;
import com.drarovia.plan.DayPlan.ShowPlanActivity;
import com.drarovia.plan.R;
import com.drarovia.plan.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日计划页面
 */
public class DayFragment extends Fragment implements View.OnClickListener{

    /**
     * Set only in onAttach; within this class only getMyActivity returns it.
     */
    private Activity mActivity;
    /**
     * Context used by the dialogs, adapter inflation and intents; the Context constructor sets it,
     * and onAttach sets it again.
     */
    private Context mContext;
    /**
     * Date string from TimeUtils.getTime(), refreshed on every onStart; it is both the key for
     * today's rows and the "day" extra passed to ShowPlanActivity.
     */
    private String Today;

    // 声明组件
    private TitleBarView mIdTitleBar;
    private RelativeLayout mIdPartAnalysis;
    private TextView mIdTipsDetail;
    private RelativeLayout mIdEdit;
    private ListView mIdListview;
    private LinearLayout mIdPartData;
    private RelativeLayout mIdPartAdd;
    private TextView mIdTime;

    /**
     * Done flag of the row open in the edit dialog, copied when the dialog opens and written back
     * unchanged on save.
     */
    private boolean Done;
    /**
     * Savetime of the row last tapped in the list; it is set before AddDayplanDialog runs, which
     * uses it as the key for searchOne and delByID.
     */
    private String checkdaySavetime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Today = TimeUtils.getTime();
        // Characters 0–4, 5–7 and 8–10 are taken as year, month and day and joined with hyphens,
        // so that getDayofWeek's yyyy-MM-dd parser can read them; a string shorter than ten
        // characters throws here.
        String Year = Today.substring(0,4);
        String Month = Today.substring(5,7);
        String Day = Today.substring(8,10);
        String DATE = Year + "-" + Month + "-" + Day;
        String week = Week(DATE);
        mIdTime.setText(Today + "，"+ week);
        // Only today's rows decide which panel shows; showDayplan queries them again itself.
        List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(Today);
        // The summary and list show only with at least one row, which also keeps showDayplan's
        // percentage from dividing by zero.
        if (dayPlanBeanList.size()>0){
            mIdPartAdd.setVisibility(View.GONE);
            mIdPartAnalysis.setVisibility(View.VISIBLE);
            mIdPartData.setVisibility(View.VISIBLE);
            showDayplan();
        } else {
            mIdPartAdd.setVisibility(View.VISIBLE);
            mIdPartAnalysis.setVisibility(View.GONE);
            mIdPartData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The edit area and the add prompt both lead to the same ShowPlanActivity screen for
        // today.
        switch (v.getId()) {
            case R.id.id_edit:
                showPlan();
                break;
            case R.id.id_part_add:
                showPlan();
                break;

            default:
                break;
        }
    }

    /**
     * Edit dialog for the row whose savetime is in checkdaySavetime, which the list's row click
     * sets just before calling here; the row must exist, since searchOne's result is read
     * directly.
     */
    private void AddDayplanDialog(){
        YYSDK.getInstance().showDefine(mContext, true, true, R.layout.dialog_day, new OnViewBack() {
            @Override
            public void result(final XDialog xDialog, View view) {
                final TextView time = view.findViewById(R.id.id_time);
                final EditText detail = view.findViewById(R.id.id_detail);
                ImageView Del = view.findViewById(R.id.id_del);
                Button save = view.findViewById(R.id.id_save);
                time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                DayPlanBean dayPlanBean = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                // The dialog edits time and text only; the row keeps its done flag.
                Done = dayPlanBean.done;
                time.setText(dayPlanBean.time);
                detail.setText(dayPlanBean.detail);
                // The picker writes its zero-padded HH:mm choice straight into the time field, and
                // save then reads it from there.
                final TimePickerDialog timePickerDialog = getTimePickerDialog(time);
                time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerDialog.show();
                    }
                });
                Del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YYSDK.getInstance().showSure(mContext, "", "确定要删除这条计划吗？", "取消", "确定",true, true,
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Deletion is keyed by savetime, not by the row id;
                                        // afterwards the dialog closes and onStart reloads the
                                        // day.
                                        DayPlanBeanSqlUtil.getInstance().delByID(checkdaySavetime);
                                        xDialog.dismiss();
                                        onStart();
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
                save.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read again at save time so that the comparison uses the
                        // stored time, not the one shown when the dialog opened.
                        DayPlanBean dayPlanBean2 = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                        String time2 = time.getText().toString();
                        String detail2 = detail.getText().toString();
                        // The clash check runs only when the time changed, so a row saved with its
                        // own time never matches itself; any other row of the same day holding the
                        // chosen time stops the save. Example: moving a row from 08:00 to 09:30
                        // while another row holds 09:30 is refused.
                        if (!time2.equals(dayPlanBean2.time)){
                            List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(dayPlanBean2.day);
                            for (DayPlanBean dayPlanBean : dayPlanBeanList){
                                if (dayPlanBean.time.equals(time2)){
                                    YYSDK.toast(YYSDK.YToastEnum.err, "该时段已有安排，请重新选择时间！");
                                    return ;
                                }
                            }
                        }
                        // An empty detail is refused; text made only of spaces passes.
                        if (detail2.equals("")){
                            YYSDK.toast(YYSDK.YToastEnum.err, "请输入日程内容！");
                            return;
                        }
                        // The new bean keeps the stored id, savetime and day; time and detail come
                        // from the form, and done from the value copied when the dialog opened.
                        DayPlanBean dayPlanBeanNEW = new DayPlanBean(dayPlanBean2.getId(), dayPlanBean2.savetime, dayPlanBean2.day, time2,
                                detail2, Done);
                        DayPlanBeanSqlUtil.getInstance().add(dayPlanBeanNEW);
                        // onStart rebuilds the summary and list from the database so the edit
                        // appears.
                        onStart();
                        xDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns a 24-hour picker starting at 00:00 whose choice is written to mView as zero-padded
     * HH:mm; for example 9 and 5 become 09:05, and 14 and 30 become 14:30. showDayplan depends on
     * this five-character layout when it cuts out hours and minutes.
     */
    private TimePickerDialog getTimePickerDialog(final TextView mView){
        return new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (hourOfDay < 10){
                    if (minute <10){
                        mView.setText("0"+hourOfDay+":"+"0"+minute);
                    } else {
                        mView.setText("0"+hourOfDay+":"+minute);
                    }
                } else {
                    if (minute <10){
                        mView.setText(hourOfDay+":"+"0"+minute);
                    } else {
                        mView.setText(hourOfDay+":"+minute);
                    }
                }
            }
        },0,0,true);
    }

    /**
     * List adapter over a fixed list of plan rows; getItem and getItemId return null and 0, so
     * rows are reached only through the list captured in getView.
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
            // A new row view is inflated on every call and convertView is not reused, so each bind
            // starts from the layout's own paint flags.
            View view = View.inflate(mContext, R.layout.item_day_plan, null);
            final DayPlanBean dayPlanBean = dayPlanBeanList.get(position);
            TextView time = view.findViewById(R.id.id_time);
            TextView detail = view.findViewById(R.id.id_detail);
            final ImageView img = view.findViewById(R.id.id_import);
            RelativeLayout done = view.findViewById(R.id.id_done);
            String time0 = dayPlanBean.getTime();
            String detail0 = dayPlanBean.getDetail();
            // done0 is captured at bind time and the toggle below flips against it; onStart then
            // builds a new adapter, so the next tap sees the stored value.
            final boolean done0 = dayPlanBean.getDone();
            time.setText(time0);
            detail.setText(detail0);
            // Done rows get a green tint and strike-through on both texts; setFlags replaces the
            // paint's flags rather than adding to them.
            if (done0){
                img.setColorFilter(Color.parseColor("#4CB214"));
                detail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
                time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 删除线
            } else {
                img.setColorFilter(Color.parseColor("#BFBFBF"));
            }
            done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored flag and the tint, then persists the row with update;
                    // onStart reloads so the strike-through and the summary counts follow.
                    if (done0){
                        dayPlanBean.setDone(false);
                        img.setColorFilter(Color.parseColor("#BFBFBF"));
                    } else {
                        dayPlanBean.setDone(true);
                        img.setColorFilter(Color.parseColor("#4CB214"));
                    }
                    DayPlanBeanSqlUtil.getInstance().update(dayPlanBean);
                    onStart();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The savetime, not the list position, identifies the row for the dialog.
                    checkdaySavetime = dayPlanBean.getSavetime();
                    AddDayplanDialog();
                }
            });
            return view;
        }
    }

    /**
     * Builds the summary and the time-sorted list for today. Precondition: the day has at least
     * one row, as onStart ensures, because the completion rate divides by the row count.
     */
    private void showDayplan(){
        List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(Today);
        int all = dayPlanBeanList.size();
        int status = 0;
        for (DayPlanBean dayPlanBean : dayPlanBeanList){
            if (dayPlanBean.getDone()){
                status ++;
            }
        }
        // The rate uses integer division and so rounds down: 1 of 3 done gives 100/3 = 33%, and 3
        // of 4 gives 75%.
        mIdTipsDetail.setText("今天计划："+all+"条；"+"\n已经完成："+status+"条；"+"\n等待完成："+(all - status)+"条;" +"\n完 成 率："+(status * 100/all)+"%");
        // A single row needs no sorting and is shown as read.
        if (all > 1){
            String[] Time = new String[all];
            for (int i = 0; i<all; i++){
                // Each HH:mm time becomes the four digits HHmm, e.g. 09:05 becomes 0905, which
                // parses as 905, so numeric order matches clock order.
                Time[i] = dayPlanBeanList.get(i).time.substring(0,2) + dayPlanBeanList.get(i).time.substring(3,5);
            }
            // Bubble sort of the HHmm keys, ascending by integer value; after pass i the largest
            // i+1 keys sit at the end.
            for (int i = 0; i < all - 1; i++) {
                for (int j = 0; j < all - 1 - i; j++) {
                    String timeBefore = Time[j];
                    int TimeBefore = Integer.parseInt(timeBefore);
                    String timeAfter = Time[j+1];
                    int TimeAfter = Integer.parseInt(timeAfter);
                    if (TimeBefore > TimeAfter){
                        String temp = Time[j];
                        Time[j] = Time[j+1];
                        Time[j+1] = temp;
                    }
                }
            }
            // Rows are collected in key order: for each sorted key, every row whose own HHmm
            // equals it is appended.
            List<DayPlanBean> dayPlanBeanList2 = new ArrayList<>();
            for (int i = 0; i<all; i++){
                for (DayPlanBean dayPlanBean : dayPlanBeanList){
                    String time = dayPlanBean.getTime().substring(0,2) + dayPlanBean.getTime().substring(3,5);
                    if (Time[i].equals(time)){
                        dayPlanBeanList2.add(dayPlanBean);
                    }
                }
            }
            DayAdapter dayAdapter = new DayAdapter(dayPlanBeanList2);
            mIdListview.setAdapter(dayAdapter);
        } else {
            DayAdapter dayAdapter = new DayAdapter(dayPlanBeanList);
            mIdListview.setAdapter(dayAdapter);
        }
    }

    /**
     * Opens ShowPlanActivity with today's date string under the extra "day".
     */
    private void showPlan(){
        Intent intent = new Intent(mContext, ShowPlanActivity.class);
        intent.putExtra("day", Today);
        startActivity(intent);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to the Chinese weekday name;
     * Calendar returns only 1 to 7, so the empty default is not reached.
     */
    private String Week(String date){
        String week = "";
        int a = getDayofWeek(date);
        switch (a){
            case 1:
                week = "星期日";
                break;
            case 2:
                week = "星期一";
                break;
            case 3:
                week = "星期二";
                break;
            case 4:
                week = "星期三";
                break;
            case 5:
                week = "星期四";
                break;
            case 6:
                week = "星期五";
                break;
            case 7:
                week = "星期六";
                break;
        }
        return week;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for a yyyy-MM-dd date. An empty string, or one that fails to
     * parse, gives the current day instead, because the Calendar starts at now and moves only on a
     * successful parse.
     */
    private int getDayofWeek(String date) {
        Calendar cal = Calendar.getInstance();
        if (date.equals("")) {
            cal.setTime(new Date(System.currentTimeMillis()));
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date myDate = null;
            try {
                myDate = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (myDate != null) {
                cal.setTime(myDate);
            }
        }
        return cal.get(Calendar.DAY_OF_WEEK);
    }
    public DayFragment() {
        // Required empty public constructor
    }

    /**
     * Sets mContext, which the dialogs, adapters and intents in this class all use; onAttach sets
     * it too, for a fragment the system rebuilds with the empty constructor.
     */
    public DayFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The attached activity replaces any context given to the constructor, so a fragment built
        // with the empty constructor has a context from here on.
        mContext = activity;
    }

    /**
     * @return 返回Activity
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 组件和变量初始化
     * @param view
     */
    private void initView(final View view) {
        //获取xml布局文件的控件
        mIdTitleBar = view.findViewById(R.id.id_title_bar);
        mIdTipsDetail = view.findViewById(R.id.id_tips_detail);
        mIdPartAnalysis = view.findViewById(R.id.id_part_analysis);
        mIdEdit = view.findViewById(R.id.id_edit);
        mIdListview = view.findViewById(R.id.id_listview);
        mIdPartData = view.findViewById(R.id.id_part_data);
        mIdPartAdd = view.findViewById(R.id.id_part_add);
        mIdTime = view.findViewById(R.id.id_time);

        mIdEdit.setOnClickListener(this);
        mIdPartAdd.setOnClickListener(this);


        //标题栏
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // 跳转其他日计划界面
                List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchAll();
                // History opens only if the table holds any plan row at all, for any day;
                // otherwise a toast says none has been added.
                if (dayPlanBeanList.size()>0){
                    Intent intent = new Intent();
                    intent.setClass(mContext, HistoryDayActivity.class);
                    startActivity(intent);
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.err, "您还未添加过日计划！");
                }
            }

            @Override
            public void onMenuClick(View view) {
                // The menu opens the same ShowPlanActivity screen as the edit area.
                showPlan();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
