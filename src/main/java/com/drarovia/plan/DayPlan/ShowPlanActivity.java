/*
 * Shows, edits and fills the plan rows of one date, keyed by the day string shown in
 * mIdDayChosetime, which is the only key every query here uses. onCreate sets that text from the
 * launching intent, the date picker replaces it, and each change ends with a direct call to
 * onResume, which clears the edit state and reloads the time-sorted list. Tapping a row sets Check
 * and checkdaySavetime before the shared row dialog opens, so the dialog edits that row; the title
 * menu clears Check so it adds one. Template rows are stored as plan rows whose day is a name
 * shorter than 11 characters. Applying the built-in or a saved template first deletes every row of
 * the shown day and then inserts copies, behind a VIP, ad or ADSDK.mIsGDT gate.
 */
package com.drarovia.plan.DayPlan;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.drarovia.plan.AD.ADSDK;
import com.drarovia.plan.AD.MyApp;
import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.OnDialogInterface;
import com.drarovia.plan.R;
import com.drarovia.plan.Util.ActivityUtil;
import com.drarovia.plan.Util.HandlerUtil;
import com.drarovia.plan.Util.TimeUtils;
import com.drarovia.plan.wxapi.PayVIPActivity;
import com.drarovia.plan.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.core.XDialog;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnViewBack;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日计划
 */
public class ShowPlanActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Copy of the "day" extra; it seeds the shown text once and is not read again, so the shown
     * text, not this field, is the live key.
     */
    private String Day;
    private boolean Done;
    private boolean AD_day = true;
    /**
     * True while the row dialog should edit the stored row named by checkdaySavetime; set by a row
     * tap, cleared by onResume and by the title menu.
     */
    private boolean Check = false;
    /**
     * Savetime of the row being edited, used by searchOne, update and delByID in the row dialog.
     */
    private String checkdaySavetime;
    private OnDialogInterface onDialogInterface;

    /**
     * Set each time the template dialog opens, so applying a template from ModelAdapter dismisses
     * the dialog that is open now.
     */
    public void setOnDialogInterface(OnDialogInterface onDialogInterface) {
        this.onDialogInterface = onDialogInterface;
    }

    private TitleBarView mIdTitleBar;
    /**
     * Its text is the day key for loading, saving and replacing rows, not just a label.
     */
    private TextView mIdDayChosetime;
    private Button mIdModel001;
    private Button mIdModel002;
    private LinearLayout mIdPartModel;
    private ListView mIdListview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_plan);

        // Views must be bound before the next lines write the day into mIdDayChosetime.
        initView();
        Day = getIntent().getStringExtra("day");
        mIdDayChosetime.setText(Day);
        // The underline marks the date as tappable; a tap opens the date picker through onClick.
        mIdDayChosetime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every save, delete, template apply and date change calls onResume directly, so resetting
        // here also ends any edit mode left over from a row tap.
        Check = false;
        checkdaySavetime = null;
        showDayplan();
    }

    @Override
    public void onClick(View view) {
        // Routes the three views that initView registers: the date text, the built-in template
        // button and the custom template button.
        switch (view.getId()) {
            case R.id.id_day_chosetime:
                choseTime();
                break;
            case R.id.id_model001:
                // In this dialog the third text is the cancel label and the fourth the confirm
                // label, so only 确定 runs addModel001.
                YYSDK.getInstance().showSure(this, "是否使用“系统模板”？", "", "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        addModel001();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                });
                break;

            case R.id.id_model002:

                // Reads all rows of every day to find the template rows among them.
                List<DayPlanBean> allDayPlan = DayPlanBeanSqlUtil.getInstance().searchAll();
                final List<DayPlanBean> dayPlanBeans = new ArrayList<>();
                for (DayPlanBean dayPlanBean :
                        allDayPlan) {
                    // Dated rows carry the 11-character yyyy年MM月dd日 key that choseTime builds, and
                    // inputName refuses names of 11 or more characters, so a shorter day marks a
                    // template row.
                    if (dayPlanBean.getDay().length()<11)//将模板添加到List
                        dayPlanBeans.add(dayPlanBean);
                }
                // With no template saved yet, the list dialog is skipped and the user goes
                // straight to naming a new one.
                if (dayPlanBeans.size() == 0) {
                    inputName();
                } else {

                    YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_model, new OnViewBack() {
                        @Override
                        public void result(final XDialog xDialog, View view) {
                            ListView listview = view.findViewById(R.id.id_listview);
                            TextView idAdd = view.findViewById(R.id.id_add);

                            // Replaced on each opening, so only the newest dialog's xDialog is
                            // dismissed after a template is applied.
                            setOnDialogInterface(new OnDialogInterface() {
                                @Override
                                public void result(boolean success) {
                                    xDialog.dismiss();
                                }
                            });

                            // A template spans several rows with the same day name; this keeps the
                            // first row for each name, so rows named 早起, 早起 and 学习 become two
                            // entries, 早起 and 学习.
                            List<DayPlanBean> models = new ArrayList<>();
                            for (DayPlanBean dayPlanBean :
                                    dayPlanBeans) {
                                String day = dayPlanBean.getDay();
                                if (models.size() == 0) {
                                    models.add(dayPlanBean);
                                    continue;
                                }
                                boolean isAdd = true;
                                for (DayPlanBean bean :
                                        models) {
                                    if (bean.getDay().equals(day))
                                        isAdd = false;

                                }
                                if (isAdd)//筛选重复数据
                                    models.add(dayPlanBean);
                            }

                            // Each entry is one template, and the adapter reads its rows again by
                            // name when it is used.
                            listview.setAdapter(new ModelAdapter(models));

                            // Creating a template goes through the same naming dialog as the empty
                            // case; this list dialog closes first.
                            idAdd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    inputName();
                                    xDialog.dismiss();
                                }
                            });

                        }
                    });


                }
                break;
        }
    }

    /**
     * Gate for the built-in template: with ADSDK.mIsGDT set or a VIP account it applies at once;
     * otherwise the user chooses between an ad and the pay screen.
     */
    private void addModel001() {
        if (ADSDK.mIsGDT) {
            addModel();
        } else {
            boolean vipCheck = YYPaySDK.getVip(MyApp.getContext());
            if (!vipCheck) {
                // 广告解锁 is the cancel label and 开通会员 the confirm label, so cancel leads to the ad
                // and confirm leads to the pay screen.
                YYSDK.getInstance().showSure(ShowPlanActivity.this, "模版使用提示", "使用模版，可一键添加日计划表，是否解锁？", "广告解锁", "开通会员", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // When checkLogin returns true nothing more happens here; otherwise
                        // PayVIPActivity opens.
                        boolean isLogin = YYPaySDK.getInstance().checkLogin(ShowPlanActivity.this);
                        if (isLogin)
                            return;
                        ActivityUtil.skipActivity(ShowPlanActivity.this, PayVIPActivity.class);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // The ad is only tried with an active, available network; without one only
                        // an error toast shows.
                        if (isNetworkConnected(ShowPlanActivity.this)) {
                            ADSDK.getInstance().showAD(ShowPlanActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean success) {
                                    // Runs whatever success value the ad callback reports.
                                    addModel();
                                }
                            });
                        } else {
                            YYSDK.toast(YYSDK.YToastEnum.err, "请检查网络是否连接！");
                        }

                    }
                });
            } else {
                addModel();
            }

        }
    }

    /**
     * Replaces the shown day's rows with 15 fixed pending slots from 06:30 to 22:00.
     */
    private void addModel() {
        //模板数据
        String day = mIdDayChosetime.getText().toString();
        // Deletes by savetime every row whose day equals the shown key, so applying twice leaves
        // one set, not thirty rows.
        List<DayPlanBean> dayPlanBeans = DayPlanBeanSqlUtil.getInstance().searchAll();
        for (DayPlanBean bean :
                dayPlanBeans) {
            if (bean.getDay().equals(day)) {
                DayPlanBeanSqlUtil.getInstance().delByID(bean.savetime);
            }
        }
        List<DayPlanBean> dayplan = new ArrayList<>();
        // Savetime is the day key plus a three-digit index, for example <day>001 up to <day>015,
        // so the slots of one day get distinct savetimes.
        dayplan.add(new DayPlanBean(null, day + "001", day, "06:30", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "002", day, "07:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "003", day, "07:30", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "004", day, "08:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "005", day, "08:30", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "006", day, "09:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "007", day, "10:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "008", day, "12:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "009", day, "14:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "010", day, "16:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "011", day, "18:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "012", day, "19:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "013", day, "20:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "014", day, "21:00", "待定", false));
        dayplan.add(new DayPlanBean(null, day + "015", day, "22:00", "待定", false));
        DayPlanBeanSqlUtil.getInstance().addList(dayplan);
        // Reloads the list so the new slots show at once, sorted by time.
        onResume();
    }

    /**
     * Asks for a template name and opens MyModelActivity to fill it, with the name passed as the
     * "day" extra.
     */
    private void inputName() {
        YYSDK.getInstance().showEdit(ShowPlanActivity.this, "新建自定义模板", "请输入模板名称", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                List<DayPlanBean> modelDayplan = DayPlanBeanSqlUtil.getInstance().searchListDay(text);
                // Names of 11 or more characters are refused, which keeps them apart from the
                // 11-character date keys and within the template filter in onClick.
                if (text.length() >= 11) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "名称不能超过11个字，请重新输入！");
                    return;
                }
                // Any stored row with this day name means the template exists, so the name is
                // refused rather than merged into it.
                if (modelDayplan.size() > 0) {
                    YYSDK.toast(YYSDK.YToastEnum.err, "模板已存在，请重新输入！");
                } else {
                    //开启自定义模板
                    Intent intent = new Intent(ShowPlanActivity.this, MyModelActivity.class);
                    intent.putExtra("day", text);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Lists one entry per template name, each with an edit action and a use action.
     */
    private class ModelAdapter extends BaseAdapter {

        List<DayPlanBean> dayPlanBeanList;

        public ModelAdapter(List<DayPlanBean> dayPlanBeanList) {
            this.dayPlanBeanList = dayPlanBeanList;
        }

        @Override
        public int getCount() {
            return dayPlanBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row is inflated on every call, without reusing the recycled view passed in.
            View mView = View.inflate(ShowPlanActivity.this, R.layout.item_model, null);
            DayPlanBean dayPlanBean = dayPlanBeanList.get(i);

            TextView name = mView.findViewById(R.id.id_name);
            TextView edit = mView.findViewById(R.id.id_edit);
            TextView use = mView.findViewById(R.id.id_use);

            // The template name is its day value; both actions below pass or look up this name.
            final String showName = dayPlanBean.getDay();

            name.setText("《" + showName + "》");

            // Edit reopens the same editor used for new templates, with the existing name.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //开启自定义模板
                    Intent intent = new Intent(ShowPlanActivity.this, MyModelActivity.class);
                    intent.putExtra("day", showName);
                    startActivity(intent);
                }
            });

            use.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The template rows are read at the tap, so a template edited since the list
                    // was built is copied as it is now.
                    final List<DayPlanBean> modelDayplan = DayPlanBeanSqlUtil.getInstance().searchListDay(showName);
                    // The VIP check is made at the tap, so the gate follows the account state at
                    // that moment.
                    boolean vip = YYPaySDK.getVip(MyApp.getContext());
                    if (!vip) {
                        // Same gate as the built-in template: 广告解锁 is the cancel label, 开通会员 the
                        // confirm label.
                        YYSDK.getInstance().showSure(ShowPlanActivity.this, "温馨提示：", "您还不是会员，是否解锁模板功能！", "广告解锁", "开通会员", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                boolean isLogin = YYPaySDK.getInstance().checkLogin(ShowPlanActivity.this);
                                if (isLogin)
                                    return;
                                ActivityUtil.skipActivity(ShowPlanActivity.this, PayVIPActivity.class);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                                if (isNetworkConnected(ShowPlanActivity.this)) {
                                    ADSDK.getInstance().showAD(ShowPlanActivity.this, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean success) {
                                            //套用模板到当前日期
                                            String day = mIdDayChosetime.getText().toString();

                                            // Deletes every row of the shown day first, so the
                                            // template replaces the day's plan rather than adding
                                            // to it.
                                            List<DayPlanBean> dayPlanBeans = DayPlanBeanSqlUtil.getInstance().searchAll();
                                            for (DayPlanBean bean :
                                                    dayPlanBeans) {
                                                if (bean.getDay().equals(day)) {
                                                    DayPlanBeanSqlUtil.getInstance().delByID(bean.savetime);
                                                }
                                            }
                                            // Each template row becomes a pending row of the shown
                                            // day; for template 学习 with three rows the savetimes
                                            // are <day>学习1, <day>学习2 and <day>学习3, keeping them
                                            // apart from other templates' copies.
                                            List<DayPlanBean> dayplan = new ArrayList<>();
                                            int j = 1;
                                            for (DayPlanBean bean :
                                                    modelDayplan) {
                                                dayplan.add(new DayPlanBean(null, day + showName + j, day, bean.time, bean.detail, false));
                                                j++;
                                            }
                                            DayPlanBeanSqlUtil.getInstance().addList(dayplan);
                                            // Reloads the day list before the template dialog is
                                            // dismissed through onDialogInterface.
                                            onResume();
                                            if (onDialogInterface != null)
                                                onDialogInterface.result(true);
                                        }
                                    });
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "请检查网络是否连接！");
                                }

                            }
                        });
                    } else {
                        //套用模板到当前日期
                        String day = mIdDayChosetime.getText().toString();

                        // VIP path: the same replace-and-copy steps as the ad path, run without an
                        // ad.
                        List<DayPlanBean> dayPlanBeans = DayPlanBeanSqlUtil.getInstance().searchAll();
                        for (DayPlanBean bean :
                                dayPlanBeans) {
                            if (bean.getDay().equals(day)) {
                                DayPlanBeanSqlUtil.getInstance().delByID(bean.savetime);
                            }
                        }
                        List<DayPlanBean> dayplan = new ArrayList<>();
                        int j = 1;
                        for (DayPlanBean bean :
                                modelDayplan) {
                            // Times and details are copied unchanged; the done flag always starts
                            // false.
                            dayplan.add(new DayPlanBean(null, day + showName + j, day, bean.time, bean.detail, false));
                            j++;
                        }
                        DayPlanBeanSqlUtil.getInstance().addList(dayplan);
                        onResume();
                        if (onDialogInterface != null)
                            onDialogInterface.result(true);
                    }

                }
            });

            return mView;
        }
    }

    /**
     * Lets the user pick another date and turns it into the padded day key that all plan rows use.
     */
    private void choseTime() {

        /**
         * 选中时间后日期格式整理
         */
        final DateFormat format = DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.CHINA);

        // Starts at today, so the picker opens on the current date rather than on the date shown.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);

        /**
         * x年x月x日选择日历
         */

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // Only the date fields are set; the time part of the formatted string is cut off
                // by the substring that follows.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String day = format.format(calendar.getTime());
                // The Chinese format prints the date as year年month月day日 at the start, with month
                // and day unpadded, whatever the device's locale. The result is padded to the
                // 11-character yyyy年MM月dd日 form that every plan row of a date uses as its day key.
                String day_str = day.substring(0, 11);
                String day_1;
                // The 年 of a four-digit year sits at index 4, so 月 is at index 6 for a one-digit
                // month or 7 for two digits, and 日 at 8, 9 or 10 from the digit counts.
                String s1 = day_str.substring(6, 7);
                String s2 = day_str.substring(8, 9);
                String s3 = day_str.substring(9, 10);
                String s4 = day_str.substring(7, 8);
                String s5 = day_str.substring(9, 10);
                String s6 = day_str.substring(10, 11);


                if (s1.equals("月") && s2.equals("日")) {
                    // One-digit month and day: for month 3 and day 7, 月 is at 6 and 日 at 8, and
                    // both get a leading 0, giving yyyy年03月07日 plus one more character that the
                    // later substring drops.
                    day_1 = day_str.substring(0, 5) + "0" + day_str.substring(5, 7) + "0" + day_str.substring(7, 10);
                } else if (s1.equals("月") && s3.equals("日")) {
                    // One-digit month, two-digit day: only the month gets a 0.
                    day_1 = day_str.substring(0, 5) + "0" + day_str.substring(5, 11);
                } else if (s4.equals("月") && s5.equals("日")) {
                    // Two-digit month, one-digit day: the 0 goes after 月, before the day digit.
                    day_1 = day_str.substring(0, 8) + "0" + day_str.substring(8, 11);
                } else if (s4.equals("月") && s6.equals("日")) {
                    // Both parts already have two digits, so the first 11 characters are kept as
                    // they are.
                    day_1 = day_str.substring(0, 11);
                } else {
                    day_1 = null;
                }
                // Cuts the padded branches back to 11 characters, leaving exactly yyyy年MM月dd日.
                mIdDayChosetime.setText(day_1.substring(0, 11));
                // Reloads the list for the new key and clears any pending edit state.
                onResume();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DAY_OF_MONTH)).show();

    }

    /**
     * Loads the shown day's rows and orders them by time of day before handing them to DayAdapter.
     */
    private void showDayplan() {
        String daySavetime = mIdDayChosetime.getText().toString();
        // Template rows never match here, since their names are shorter than the 11-character date
        // key.
        final List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(daySavetime);

        int n = dayPlanBeanList.size();
        // Zero or one row needs no ordering, and the list goes to the adapter as loaded.
        if (n > 1) {
            String[] x = new String[n];
            for (int i = 0; i < n; i++) {
                // Turns HH:mm into HHmm digits, so 06:30 becomes 0630; this relies on the
                // two-digit hour and minute that getTimePickerDialog writes.
                x[i] = dayPlanBeanList.get(i).time.substring(0, 2) + dayPlanBeanList.get(i).time.substring(3, 5);
            }
            String t;
            int i, j;
            // Bubble sort on the numeric value of the keys: 1400, 0630, 0900 sort to 0630, 0900,
            // 1400.
            for (i = 0; i < n - 1; i++) {
                for (j = 0; j < n - 1 - i; j++) {
                    if (Integer.parseInt(x[j]) > Integer.parseInt(x[j + 1])) {
                        t = x[j];
                        x[j] = x[j + 1];
                        x[j + 1] = t;
                    }
                }
            }

            // Rebuilds the row list in key order by picking, for each sorted key, the rows whose
            // time gives that key.
            List<DayPlanBean> dayPlanBeans = new ArrayList<>();
            for (int k = 0; k < n; k++) {
                for (DayPlanBean dayPlanBean :
                        dayPlanBeanList) {
                    String time = dayPlanBean.getTime().substring(0, 2) + dayPlanBean.getTime().substring(3, 5);
                    if (x[k].equals(time)) {
                        dayPlanBeans.add(dayPlanBean);
                    }
                }
            }
            DayAdapter dayAdapter = new DayAdapter(dayPlanBeans);
            mIdListview.setAdapter(dayAdapter);
        } else {
            DayAdapter dayAdapter = new DayAdapter(dayPlanBeanList);
            mIdListview.setAdapter(dayAdapter);
        }
    }

    /**
     * Shows one plan row per entry with its time, detail and a done toggle; tapping the row opens
     * it in the edit dialog.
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
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // As in ModelAdapter, each call inflates a fresh row.
            View mView = View.inflate(ShowPlanActivity.this, R.layout.item_day_plan, null);
            final DayPlanBean dayPlanBean = dayPlanBeanList.get(i);
            TextView item_time = mView.findViewById(R.id.id_time);
            TextView item_detail = mView.findViewById(R.id.id_detail);
            final ImageView item_import = mView.findViewById(R.id.id_import);
            final String showTime = dayPlanBean.getTime();
            String showDetail = dayPlanBean.getDetail();
            final boolean done = dayPlanBean.getDone();

            item_time.setText(showTime);
            item_detail.setText(showDetail);
            // Done rows get a green icon and struck-through text; pending rows a grey icon.
            if (done) {
                item_import.setColorFilter(0xFF4CB214);
                item_detail.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                item_time.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                item_import.setColorFilter(0xFFBFBFBF);
            }

            // Flips the flag on the bean and saves it at once; only the icon tint changes here,
            // and the strike-through follows on the next list reload.
            item_import.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dayPlanBean.getDone()) {
                        dayPlanBean.setDone(false);
                        item_import.setColorFilter(0xFFBFBFBF);
                    } else {
                        dayPlanBean.setDone(true);
                        item_import.setColorFilter(0xFF4CB214);
                    }
                    DayPlanBeanSqlUtil.getInstance().update(dayPlanBean);
                }
            });

            // Opens the shared dialog in edit mode for this row; Check and checkdaySavetime must
            // be set before the dialog builds its fields.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Check = true;
                    checkdaySavetime = dayPlanBean.getSavetime();
                    AddDayplanDialog();
                }
            });
            return mView;
        }
    }

    /**
     * Builds the add-or-edit dialog for one plan row, choosing the mode from Check and
     * checkdaySavetime as they stand when it opens.
     */
    private void AddDayplanDialog() {
        YYSDK.getInstance().showDefine(this, true, true, R.layout.dialog_day, new OnViewBack() {
            @Override
            public void result(final XDialog yDialog, View view) {
                final TextView time = view.findViewById(R.id.id_time);
                final EditText detail = view.findViewById(R.id.id_detail);
                ImageView del = view.findViewById(R.id.id_del);
                Button save = view.findViewById(R.id.id_save);


                time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Both save paths store this value as the row's done flag: false for a new entry, the
                // stored flag for an edited one.
                Done = false;

                // Edit mode fills the fields from the stored row, which is read again by savetime
                // rather than taken from the adapter.
                if (Check) {
                    DayPlanBean dayPlanBean = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                    time.setText(dayPlanBean.time);
                    detail.setText(dayPlanBean.detail);
                    Done = dayPlanBean.done;
                } else {
                    // A new row has nothing to delete, so the delete control is hidden.
                    del.setVisibility(View.GONE);
                }

                // The picker writes its result into the time text, which save reads back as HH:mm.
                final TimePickerDialog timePickerDialog = getTimePickerDialog(time);

                time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //显示时间选择框
                        timePickerDialog.show();
                    }
                });

                // Deletion asks for confirmation, then removes the row by savetime, closes the
                // dialog and reloads.
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        YYSDK.getInstance().showSure(ShowPlanActivity.this, "", "确定要删除这条计划吗？", "取消", "确定", true, true, new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                DayPlanBeanSqlUtil.getInstance().delByID(checkdaySavetime);
                                yDialog.dismiss();
                                onResume();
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

                        // Edit path: the row is read again by savetime, so the stored id and day
                        // carry over.
                        if (Check) {
                            DayPlanBean dayPlanBean = DayPlanBeanSqlUtil.getInstance().searchOne(checkdaySavetime);
                            String textTime = time.getText().toString();
                            String textDetail = detail.getText().toString();
                            // The clash check runs only when the time changed, so keeping the
                            // row's own time is not seen as a clash with itself.
                            if (!textTime.equals(dayPlanBean.time)) {
                                List<DayPlanBean> dayPlanBeans = DayPlanBeanSqlUtil.getInstance().searchListDay(dayPlanBean.day);
                                for (DayPlanBean dayPlanBean1 :
                                        dayPlanBeans) {
                                    if (dayPlanBean1.time.equals(textTime)) {
                                        YYSDK.toast(YYSDK.YToastEnum.err, "该时段已有安排，请重新选择时间！");
                                        return;
                                    }
                                }
                            }
                            // An empty detail is refused and the dialog stays open with what was
                            // typed.
                            if (textDetail.equals("")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请输入日程内容！");
                                return;
                            } else {
                                // Keeps the stored id and savetime with the new time and detail
                                // and the done flag read when the dialog opened, then passes the
                                // bean to add.
                                DayPlanBean bean = new DayPlanBean(dayPlanBean.getId(), dayPlanBean.savetime, dayPlanBean.day, textTime, textDetail, Done);
                                DayPlanBeanSqlUtil.getInstance().add(bean);
                            }
                        } else {
                            // New path: the savetime comes from TimeUtils.getTimeThree and the day
                            // from the shown key.
                            String savetime = TimeUtils.getTimeThree();
                            String day = mIdDayChosetime.getText().toString();
                            String listTime = time.getText().toString();
                            String listDetail = detail.getText().toString();
                            // 选择时间 is the text that marks a time not yet picked, so a row cannot
                            // be saved without a time.
                            if (listTime.equals("选择时间")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请选择时间！");
                                return;
                            } else {
                                // A second row at the same time of the same day is refused.
                                List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(day);
                                for (DayPlanBean bean :
                                        dayPlanBeanList) {
                                    if (bean.getTime().equals(listTime)) {
                                        dayPlanBeanList.add(bean);
                                        YYSDK.toast(YYSDK.YToastEnum.err, "该时段已有安排，请重新选择时间!");
                                        return;
                                    }
                                }
                            }

                            // Empty details are refused on the new path too, after the time
                            // checks.
                            if (listDetail.equals("")) {
                                YYSDK.toast(YYSDK.YToastEnum.err, "请输入日程内容！");
                                return;
                            } else {
                                DayPlanBean dayPlanBean = new DayPlanBean(null, savetime, day, listTime, listDetail, Done);
                                DayPlanBeanSqlUtil.getInstance().add(dayPlanBean);
                            }
                        }
                        // Reload comes before dismissal; it also clears Check, so the next dialog
                        // opens in add mode unless a row is tapped.
                        onResume();
                        yDialog.dismiss();
                    }
                });


            }
        });
    }

    /**
     * 创建时间选择器
     */
    private TimePickerDialog getTimePickerDialog(final TextView mView) {
        // A 24-hour picker that starts at 00:00 and writes the time as zero-padded HH:mm.
        return new TimePickerDialog(ShowPlanActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                //显示
                if (hourOfDay < 10) {
                    // Pads each part below 10 with a leading 0: 7 and 5 give 07:05, 14 and 30 give
                    // 14:30, so the hour and minute always sit where showDayplan reads them.
                    if (minute < 10) {
                        mView.setText("0" + hourOfDay + ":" + "0" + minute);
                    } else {
                        mView.setText("0" + hourOfDay + ":" + minute);
                    }
                } else {
                    if (minute < 10) {
                        mView.setText(hourOfDay + ":" + "0" + minute);
                    } else {
                        mView.setText(hourOfDay + ":" + minute);
                    }
                }
            }
        }, 0, 0, true);
    }

    /**
     * Opens the add dialog from the title menu; with ADSDK.mIsGDT set or a VIP account it opens at
     * once.
     */
    private void addDay() {
        if (ADSDK.mIsGDT) {
            AddDayplanDialog();
        } else {
            boolean vip = YYPaySDK.getVip(MyApp.getContext());
            if (!vip) {
                // Gives a whole number from 1 to 10; only a result of 1, about one time in ten,
                // shows an ad first.
                int ad = (int) (Math.random() * 10) + 1;
                if (ad != 1) {
                    AddDayplanDialog();
                } else {
                    YYSDK.toast(YYSDK.YToastEnum.warn, "随机广告，马上回来！");
                    // Waits 1000 ms after the toast before the ad starts.
                    HandlerUtil.start(1000, new HandlerUtil.OnTimeResult() {
                        @Override
                        public void result(boolean success) {

                            // The dialog opens after the ad whatever success value the callback
                            // reports.
                            ADSDK.getInstance().showAD(ShowPlanActivity.this, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean success) {
                                    AddDayplanDialog();
                                }
                            });
                        }
                    });
                }

            } else {
                AddDayplanDialog();
            }
        }
    }

    /**
     * Reports whether there is an active network that is available; a null context or no active
     * network gives false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Binds the layout views and routes the date text and both template buttons to onClick.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdDayChosetime = findViewById(R.id.id_day_chosetime);
        mIdModel001 = findViewById(R.id.id_model001);
        mIdModel002 = findViewById(R.id.id_model002);
        mIdPartModel = findViewById(R.id.id_part_model);
        mIdListview = findViewById(R.id.id_listview);

        mIdDayChosetime.setOnClickListener(this);
        mIdModel001.setOnClickListener(this);
        mIdModel002.setOnClickListener(this);

        // The title bar's back control closes the screen; its menu control opens the add dialog.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                // The menu always adds, even after a row's dialog was closed without saving.
                Check = false;
                addDay();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });

    }
}
