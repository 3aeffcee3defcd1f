/*
 * Lists custom plan templates and gates the creation of new ones. Template rows live in the same
 * DayPlanBeanSqlUtil table as daily plans and are told apart by a day value shorter than 11
 * characters, the same limit inputName puts on a new name. onStart reduces those rows to one per
 * name and binds them to the grid. A grid cell, or a confirmed new name, opens MyModelActivity
 * with the name as the "day" extra. The add prompt first checks ADSDK.mIsGDT and VIP status;
 * otherwise it offers payment or an ad before asking for a name.
 */
package com.drarovia.plan.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarovia.plan.AD.ADSDK;
import com.drarovia.plan.AD.MyApp;
import com.drarovia.plan.Bean.SQL.DayPlanBean;
import com.drarovia.plan.Bean.SQL.DayPlanBeanSqlUtil;
import com.drarovia.plan.DayPlan.MyModelActivity;
import com.drarovia.plan.R;
import com.drarovia.plan.Util.ActivityUtil;
import com.drarovia.plan.wxapi.PayVIPActivity;
import com.drarovia.plan.wxapi.YYPaySDK;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义模板页面
 */
public class ModelFragment extends Fragment implements View.OnClickListener{

    /**
     * Set only in onAttach; the dialogs here are shown on it, while intents and the network check
     * use mContext.
     */
    private Activity mActivity;
    private Context mContext;

    // 声明组件
    private TitleBarView mIdTitleBar;
    private RelativeLayout mIdPartAdd;
    private GridView mIdGridview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_model, null);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Rows whose day has fewer than 11 characters are the template rows; the rest are skipped.
        List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchAll();
        List<DayPlanBean> dayPlanBeanList2 = new ArrayList<>();
        for (DayPlanBean dayPlanBean : dayPlanBeanList){
            if (dayPlanBean.getDay().length() < 11){
                dayPlanBeanList2.add(dayPlanBean);
            }
        }
        // With no template, the add prompt replaces the grid.
        if (dayPlanBeanList2.size() == 0){
            mIdPartAdd.setVisibility(View.VISIBLE);
            mIdGridview.setVisibility(View.GONE);
        } else {
            mIdPartAdd.setVisibility(View.GONE);
            mIdGridview.setVisibility(View.VISIBLE);

            // Keeps the first row of each distinct day value, in query order; for example, rows
            // for A, B, A give cells A and B. The first row is added without a scan, since there
            // is nothing yet to compare against.
            List<DayPlanBean> dayPlanBeanList3 = new ArrayList<>();
            for (DayPlanBean dayPlan2 : dayPlanBeanList2){
                String day = dayPlan2.getDay();
                if (dayPlanBeanList3.size() == 0){
                    dayPlanBeanList3.add(dayPlan2);
                    continue;
                }
                boolean isAdd = true;
                for (DayPlanBean dayPlan3 : dayPlanBeanList3){
                    if (dayPlan3.getDay().equals(day)){
                        isAdd = false;
                    }
                }
                if (isAdd){
                    dayPlanBeanList3.add(dayPlan2);
                }
            }
            ModelAdapter adapter = new ModelAdapter(dayPlanBeanList3);
            mIdGridview.setAdapter(adapter);

        }
    }


    @Override
    public void onClick(View v) {
        // When ADSDK.mIsGDT is set or the user is a VIP, the name prompt opens at once; only
        // otherwise does the unlock dialog appear.
        if (ADSDK.mIsGDT){
            inputName();
        } else {
            if (YYPaySDK.getVip(MyApp.getContext())){
                inputName();
            } else {
                YYSDK.getInstance().showSure(mActivity, "温馨提示：", "您还不是会员，是否要解锁模板功能？", "广告解锁", "开通会员", true, true,
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // When checkLogin returns true the handler stops here; otherwise
                                // PayVIPActivity opens.
                                if (YYPaySDK.getInstance().checkLogin(mContext)) {
                                    return;
                                }
                                ActivityUtil.skipActivity(mContext, PayVIPActivity.class);
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                // The ad is shown only when a network is available; inputName runs
                                // when the ad finishes, whether or not it was clicked.
                                if (isNetworkConnected(mContext)){
                                    ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isClickAd) {
                                            inputName();
                                        }
                                    });
                                } else {
                                    YYSDK.toast(YYSDK.YToastEnum.err, "请检查网络是否连接！");
                                }

                            }
                        });
            }
        }
    }

    /******
     * 判断网络是否已连接
     * @param context
     * @return
     */
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise it
        // reports NetworkInfo.isAvailable.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Asks for a template name and opens MyModelActivity for it only if the name has at most 10
     * characters and no row already uses it as its day. The 11 bound matches the filter in
     * onStart, so any row saved under an accepted name passes that filter.
     */
    private void inputName(){
        YYSDK.getInstance().showEdit(mActivity, "新建自定义模板", "请输入模板名称", "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String name) {
                List<DayPlanBean> dayPlanBeanList = DayPlanBeanSqlUtil.getInstance().searchListDay(name);
                if (name.length() >= 11){
                    YYSDK.toast(YYSDK.YToastEnum.err, "名称不能超过11个字，请重新输入！");
                } else if (dayPlanBeanList.size()>0){
                    YYSDK.toast(YYSDK.YToastEnum.err, "模板已存在，请重新输入！");
                } else {
                    Intent intent = new Intent(mContext, MyModelActivity.class);
                    intent.putExtra("day", name);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Grid adapter with one cell per template name; getItem and getItemId return placeholders, so
     * the click handler uses the row captured in getView.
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
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on each call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_plan_model, null);
            final DayPlanBean dayPlanBean = dayPlanBeanList.get(position);
            TextView name = view.findViewById(R.id.id_name);
            final String showName = dayPlanBean.getDay();
            name.setText("《"+showName+"》");
            // Opening an existing template uses the same extra as creating one, so MyModelActivity
            // receives only the name.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyModelActivity.class);
                    intent.putExtra("day", showName);
                    startActivity(intent);
                }
            });
            return view;
        }
    }
    public ModelFragment() {
        // Required empty public constructor
    }

    /**
     * Sets mContext, which the adapter, intents and network check use; onAttach sets it too, for a
     * fragment the system rebuilds with the empty constructor.
     */
    public ModelFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // The attached activity replaces any context from the constructor.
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
        mIdPartAdd = view.findViewById(R.id.id_part_add);
        mIdGridview = view.findViewById(R.id.id_gridview);

        mIdPartAdd.setOnClickListener(this);

        //标题栏
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
                // The menu asks for a name directly, without the VIP or ad check that onClick
                // applies.
                inputName();
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }
}
