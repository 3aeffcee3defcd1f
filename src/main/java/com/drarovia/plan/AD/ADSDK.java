/*
 * Chooses and launches splash and rewarded-video ads from two ad networks, TT and GDT, and keeps
 * the ad ids that arrive from a remote app-info lookup. showAD fetches that info through YYHttpSDK
 * and writes every id and the ad type into the DataUtil_1 shared preferences. It then compares the
 * concatenated update tags with the manifest channel value to decide whether to go on. admethod
 * filters out debug builds and VIP users, and for splash on channels starting OP, HW or VV it also
 * filters out installs younger than an hour. adMethod then picks an activity by the stored type
 * and starts it. State passes through static fields and preferences, so init and the getters see
 * whatever the last successful lookup stored.
 */
package com.drarovia.plan.AD;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.drarovia.plan.AD.GDT.GdtRewardVideoActivity;
import com.drarovia.plan.AD.GDT.GdtSplashActivity;
import com.drarovia.plan.AD.TouTiao.TTAdManagerHolder;
import com.drarovia.plan.AD.TouTiao.TTRewardVideoActivity;
import com.drarovia.plan.AD.TouTiao.TTSplashActivity;
import com.drarovia.plan.Util.DataUtil;
import com.drarovia.plan.Util.DebugUtli;
import com.drarovia.plan.Util.LogUtil;
import com.drarovia.plan.wxapi.YYPaySDK;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class ADSDK {

    /**
     * Final callback for showAD and freshAD: false means nothing was shown or refreshed, true
     * means an ad activity was launched or the ids were refreshed.
     */
    public interface OnADFinishListener {
        void result(boolean showADSuccess);
    }

    /**
     * Per-ad callback held in mOnADResultListener; the tag argument is only logged by adNow.
     */
    public interface OnADResultListener {
        void result(boolean success, String tag);
    }

    /**
     * Log tag shared by every LogUtil call in this class.
     */
    private static final String TAG = "ADSDK";

    public static String appFlag = "fengPlan";//应用标记

    /**
     * Built once when the class loads, so later changes to appFlag do not change HOST.
     */
    public static String HOST = "https://www.download-host.example/download/"+appFlag;

    //当前版本AD投放版本
    public static String nowCheckVersion = getMetaDataValue(MyApp.getContext(),"CHANNEL");

    // 当前可以控制的广告
    private static final int ADTYPE_GDT = 0; //广点通
    /**
     * These values are matched against getADType in adMethod; a stored type outside 0 to 2 is
     * taken as TT, the type getADType gives when nothing is stored.
     */
    private static final int ADTYPE_TT = 1; //头条
    /**
     * Selects the round-robin branch in adMethod, where splash and reward each keep their own
     * preference flag.
     */
    private static final int ADTYPE_TTAndGDT = 2; //头条加广点通
    /**
     * Created eagerly during class initialisation, which also runs the nowCheckVersion lookup
     * through MyApp.getContext().
     */
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Public and static so the launched ad activity can report back without the listener
     * travelling in the Intent; each adMethod call replaces it, so only the latest request gets a
     * result.
     */
    public static OnADResultListener mOnADResultListener;
    /**
     * Holds the Intent built by the adMethod switch until startActivity runs at the end of that
     * method.
     */
    private Intent mIntent;

    //当前是否在使用广点通
    public static boolean mIsGDT = false;

    /**
     * Returns the string meta-data for key, or BG when there is no meta-data bundle, the key is
     * missing or empty, or any exception occurs. Bundle.getString gives null for a non-string
     * value, such as an integer meta-data entry, and that also falls back to BG. The method also
     * runs during class initialisation for nowCheckVersion; a null context then throws
     * NullPointerException inside the try and BG is returned.
     */
    public static String getMetaDataValue(Context context, String key) {
        String metaValue = "BG";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                metaValue = appInfo.metaData.getString(key);
                // Covers both a missing key and an empty value, since getString returns null for a
                // key it does not have.
                if(TextUtils.isEmpty(metaValue)){
                    metaValue = "BG";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "BG";
        }
        return metaValue;
    }

    public void init(Context context) {
        // Runs only once per process through mHasInitAD, and not at all while mIsGDT is true. A
        // call made while mIsGDT is true leaves mHasInitAD false, so a later call after mIsGDT
        // turns false can still initialise.
        if(!mIsGDT && !mHasInitAD) {
            // Set before the SDK calls, so a failure in either SDK does not cause a retry on the
            // next call.
            mHasInitAD = true;
            try {
                // Uses the TT app id last stored by showAD or freshAD, or the T_APPID default if
                // no lookup has succeeded yet. The separate try block lets GDT set-up go ahead
                // even if TT throws.
                TTAdManagerHolder.init(context, getT_APPID(MyApp.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // All privacy settings are applied before initWithoutStart, so they are in place
                // when the GDT SDK starts.
                GlobalSetting.setEnableCollectAppInstallStatus(false);
                Map<String, Boolean> privacy = new HashMap<>();
                privacy.put("hieib", false);
                GlobalSetting.setConvOptimizeInfo(privacy);
                Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();
                // Turns off reading of the MAC address, Android id and device id through
                // GlobalSetting.setAgreeReadPrivacyInfo.
                agreeReadPrivacyInfo.put("mac_address", false);
                agreeReadPrivacyInfo.put("android_id", false);
                agreeReadPrivacyInfo.put("device_id", false);
                // 将配置填充到GlobalSetting
                GlobalSetting.setAgreeReadPrivacyInfo(agreeReadPrivacyInfo);
                //初始化
                GDTAdSdk.initWithoutStart(context, getG_APPID(MyApp.getContext()));
                //开始
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    // Both start callbacks only log; no listener learns whether GDT started.
                    @Override
                    public void onStartSuccess() {
                        LogUtil.d(TAG, "gdt onStartSuccess");
                    }

                    @Override
                    public void onStartFailed(Exception e) {
                        LogUtil.d(TAG, "gdt onStartFailed:" + e.getMessage());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guards init against repeated SDK set-up; it is never reset.
     */
    private boolean mHasInitAD;

    /**
     * Entry point for showing an ad. With a network connection it first refreshes ids and tags
     * from the server, then decides; without one it calls initAD and reports false. Every path
     * that reaches admethod sets mIsGDT to false first. listener may be null; each path checks it
     * before calling it.
     */
    public void showAD(Context context,boolean isSpash,OnADFinishListener listener){
        if(isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean appInfoBean) {
                    if(success) {
                        if(appInfoBean != null) {
                            // The ids are stored before any decision is made, so the activities
                            // started later and the next init read the fresh values.
                            DataUtil.nowAppInfoBean = appInfoBean;
                            setADType(MyApp.getContext(),appInfoBean.getAdtype());
                            setT_APPID(MyApp.getContext(),appInfoBean.getT_app_id());
                            setT_SPLASH_ID(MyApp.getContext(),appInfoBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(MyApp.getContext(),appInfoBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(MyApp.getContext(),appInfoBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(MyApp.getContext(),appInfoBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(MyApp.getContext(),appInfoBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(MyApp.getContext(),appInfoBean.getT_reward_id05());
                            setG_APPID(MyApp.getContext(),appInfoBean.getG_app_id());
                            setG_SPLASH_ID(MyApp.getContext(),appInfoBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(MyApp.getContext(),appInfoBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(MyApp.getContext(),appInfoBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(MyApp.getContext(),appInfoBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(MyApp.getContext(),appInfoBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(MyApp.getContext(),appInfoBean.getG_reward_id05());
                            // The five update tags are joined with no separator. If any getter
                            // returns null, Java string concatenation inserts the text null, so
                            // showVer is then never empty.
                            String showVer = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv() + appInfoBean.getUpdate_tag_op() + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + showVer);
                            // Kept for admethod, which checks it for nodelay when deciding on a
                            // splash ad.
                            mUploadVersion = showVer;
                            try {
                                // Empty tags mean no channel is held back and the ad flow goes on.
                                // A contains match holds back ads. For example, with showVer HW2
                                // and nowCheckVersion HW2, mIsGDT becomes true and the listener
                                // gets false; with nowCheckVersion OP1, the ad flow goes on.
                                if (TextUtils.isEmpty(showVer)) {
                                    mIsGDT = false;
                                    // initAD here runs only for splash, but adMethod calls initAD
                                    // again before launching either kind of ad.
                                    if(isSpash){
                                        MyApp.getInstance().initAD();
                                    }
                                    admethod(context, isSpash, listener);
                                } else if (showVer.contains(nowCheckVersion)) {
                                    //当前渠道在审核中，不展示广告
                                    mIsGDT = true;
                                    if (listener != null) {
                                        listener.result(false);
                                    }
                                } else {
                                    mIsGDT = false;
                                    if(isSpash){
                                        MyApp.getInstance().initAD();
                                    }
                                    admethod(context,isSpash, listener);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            LogUtil.d(TAG, "应用查找错误：" + msg);
                            mIsGDT = false;
                            if(isSpash){
                                MyApp.getInstance().initAD();
                            }
                            admethod(context, isSpash, listener);
                        }
                    }else {
                        LogUtil.d(TAG, "应用查找错误：" + msg);
                        mIsGDT = false;
                        if(isSpash){
                            MyApp.getInstance().initAD();
                        }
                        admethod(context, isSpash, listener);
                    }
                }
            });
        }else {
            //没有网络
            MyApp.getInstance().initAD();
            if(listener != null){
                listener.result(false);
            }
        }
    }

    /**
     * Whole hours since first install, truncated. The millisecond difference is divided by 60, by
     * 60 and then by 1000, which equals dividing by 3,600,000. For example, 7,200,000 ms becomes
     * 120,000, then 2,000, then 2 hours, and 59 minutes gives 0. Returns 0 if the package cannot
     * be found.
     */
    public int getInstallHour(Context context){
        try {
            long installTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long value = System.currentTimeMillis() - installTime;
            long min = value / 60 / 60;
            long hour = min / 1000;

            return (int) hour;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Starts empty, so before any successful lookup the nodelay check in admethod is false.
     */
    private static String mUploadVersion = "";

    /**
     * Does the same lookup and storage as showAD but never shows an ad. It reports true only when
     * a bean arrived and was stored. A failed lookup, a null bean or no network gives false. It
     * updates mUploadVersion but leaves mIsGDT unchanged.
     */
    public void freshAD(Context context,OnADFinishListener listener){
        if(isNetworkConnected(MyApp.getContext())) {
            YYHttpSDK.getInstance().getAPPInfo(MyApp.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean appInfoBean) {
                    if(success) {
                        if(appInfoBean != null) {
                            DataUtil.nowAppInfoBean = appInfoBean;
                            setADType(MyApp.getContext(),appInfoBean.getAdtype());
                            setT_APPID(MyApp.getContext(),appInfoBean.getT_app_id());
                            setT_SPLASH_ID(MyApp.getContext(),appInfoBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(MyApp.getContext(),appInfoBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(MyApp.getContext(),appInfoBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(MyApp.getContext(),appInfoBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(MyApp.getContext(),appInfoBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(MyApp.getContext(),appInfoBean.getT_reward_id05());
                            setG_APPID(MyApp.getContext(),appInfoBean.getG_app_id());
                            setG_SPLASH_ID(MyApp.getContext(),appInfoBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(MyApp.getContext(),appInfoBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(MyApp.getContext(),appInfoBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(MyApp.getContext(),appInfoBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(MyApp.getContext(),appInfoBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(MyApp.getContext(),appInfoBean.getG_reward_id05());
                            String showVer = appInfoBean.getUpdate_tag_hw() + appInfoBean.getUpdate_tag_mi() + appInfoBean.getUpdate_tag_vv() + appInfoBean.getUpdate_tag_op() + appInfoBean.getUpdate_tag_tt();
                            LogUtil.d(TAG, "AD版本：" + showVer);
                            mUploadVersion = showVer;
                            if(listener != null){
                                listener.result(true);
                            }
                        }else {
                            //AD都没有
                            if(listener != null){
                                listener.result(false);
                            }
                        }
                    }else {
                        if(listener != null){
                            listener.result(false);
                        }
                    }
                }
            });
        }else {
            if(listener != null){
                listener.result(false);
            }
        }
    }

    /**
     * False when context is null or there is no active network; otherwise it reflects
     * NetworkInfo.isAvailable.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Differs from adMethod only by letter case; this one decides whether to show, and adMethod
     * picks and launches the ad. Debug builds and VIP users always get false, and ad activities
     * are never started for them.
     */
    private void admethod(Context context, boolean isSpash, OnADFinishListener listener) {
        if(DebugUtli.isDebugVersion(MyApp.getContext()) || YYPaySDK.getVip(MyApp.getContext())){
            LogUtil.d(TAG, "测试结果：调试版本或会员，不展示广告");
            if(listener != null){
                listener.result(false);
            }
        }else {
            LogUtil.d(TAG, "开始展示广告：" + isSpash + "：" + ADSDK.getT_APPID(MyApp.getContext()));
            if(isSpash){
                // A nodelay tag in the stored tag string skips the install-age rule. Otherwise
                // channels starting with OP, HW or VV need at least one whole hour since install.
                // For example, channel HW2 installed 30 minutes ago gives getInstallHour 0, so the
                // listener gets false; channel BG is shown at once.
                if(mUploadVersion.contains("nodelay")){
                    adNow(context,isSpash,listener);
                }else {
                    if(nowCheckVersion.startsWith("OP") || nowCheckVersion.startsWith("HW") || nowCheckVersion.startsWith("VV")){
                        if(getInstallHour(context) >= 1){
                            adNow(context,isSpash,listener);
                        }else {
                            LogUtil.d(TAG, "测试结果：时间没到达，不展示广告=" + nowCheckVersion);
                            if(listener != null){
                                listener.result(false);
                            }
                        }
                    }else {
                        adNow(context,isSpash,listener);
                    }
                }
            }else {
                // Reward requests skip the nodelay and install-age checks.
                adNow(context,isSpash,listener);
            }
        }
    }

    /**
     * Wraps the per-ad callback. Once mOnADResultListener reports, it calls listener with true
     * whatever success was, so a launched ad counts as shown even when the ad activity reports
     * failure.
     */
    private void adNow(Context context, boolean isSpash, OnADFinishListener listener) {
        adMethod(context, isSpash, new OnADResultListener() {
            @Override
            public void result(boolean success, String tag) {
                LogUtil.d(TAG, "测试结果：" + success + "：" + tag);
                if (listener != null) {
                    listener.result(true);
                }
            }
        });
    }

    /**
     * Builds one Intent from the stored ad type and isSpash, then starts it. Type 0 gives GDT, and
     * type 1 or any other value gives TT. Type 2 alternates between the networks through a
     * preference flag.
     */
    private void adMethod(Context context, boolean isSpash, OnADResultListener onADResultListener) {
        // Called here as well as in showAD, so initAD always runs before any ad activity starts,
        // including reward requests.
        MyApp.getInstance().initAD();
        mOnADResultListener = onADResultListener;
        LogUtil.d(TAG, "AD类型ADSDK.adShowType:" + getADType(MyApp.getContext()));
        switch (getADType(MyApp.getContext())) {
            case ADTYPE_GDT: {
                if (isSpash) {
                    LogUtil.d(TAG, "AD类型：GDT开屏");
                    //gdt开屏
                    mIntent = new Intent(context, GdtSplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and
                    // Android requires this flag to start an activity from a non-Activity context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    //gdt激励视频
                    LogUtil.d(TAG, "AD类型：GDT激励视频");
                    mIntent = new Intent(context, GdtRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            }
            // Sharing a block with default makes TT the fallback for unknown types, matching the
            // ADTYPE_TT default in getADType.
            case ADTYPE_TT:
            default: {
                if (isSpash) {
                    LogUtil.d(TAG, "AD类型：TT开屏");
                    //TT开屏
                    mIntent = new Intent(context, TTSplashActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    //TT激励视频
                    mIntent = new Intent(context, TTRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            }
            case ADTYPE_TTAndGDT: {
                //头条和广点通轮流展示
                if(isSpash){
                    // The flag defaults to true, so the first splash after install is TT. For
                    // example: the flag is true, so TT is shown and the flag is set to false; the
                    // next call shows GDT and sets it back to true. The change is committed before
                    // the launch, so a failed launch still advances the turn.
                    if(ADSDK.getShowGDT(MyApp.getContext())) {
                        ADSDK.setShowGDT(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT开屏");
                        //TT开屏
                        mIntent = new Intent(context, TTSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else {
                        ADSDK.setShowGDT(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT开屏");
                        //gdt开屏
                        mIntent = new Intent(context, GdtSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }else {
                    // Uses its own flag with the same pattern as splash, so reward turns alternate
                    // separately from splash turns, starting with TT.
                    if(ADSDK.getShowGDTReword(MyApp.getContext())){
                        ADSDK.setShowGDTReword(MyApp.getContext(), false);
                        LogUtil.d(TAG, "AD类型：TT激励视频");
                        //TT激励视频
                        mIntent = new Intent(context, TTRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else {
                        ADSDK.setShowGDTReword(MyApp.getContext(), true);
                        LogUtil.d(TAG, "AD类型：GDT激励视频");
                        //gdt激励视频
                        mIntent = new Intent(context, GdtRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                }
                break;
            }
        }

        // Each switch branch assigns mIntent, so it is never null here. A new, unlaunched Intent
        // replaces the one from the previous call.
        context.startActivity(mIntent);
    }

    /**
     * Stores a count in the DataUtil_1 preferences; commit writes synchronously, and its boolean
     * result is not checked.
     */
    public static void setGDTRewardNum(Context context, int num) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putInt("setGDTRewardNum", num).commit();
    }

    /**
     * Defaults to 1 when nothing is stored.
     */
    public static int getGDTRewardNum(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getInt("setGDTRewardNum", 1);
    }


    public static void setTTRewardNum(Context context, int num) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putInt("setTTRewardNum", num).commit();
    }

    /**
     * Defaults to 1 when nothing is stored, like the GDT count.
     */
    public static int getTTRewardNum(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getInt("setTTRewardNum", 1);
    }

    public static void setShowGDT(Context context, boolean is) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putBoolean("setShowGDT", is).commit();
    }

    /**
     * Defaults to true, which makes adMethod show TT first in round-robin mode; true means TT
     * comes next.
     */
    public static boolean getShowGDT(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getBoolean("setShowGDT", true);
    }

    public static void setShowGDTReword(Context context, boolean is) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putBoolean("setShowGDTReword", is).commit();
    }

    /**
     * Same meaning and default as getShowGDT, for rewarded video.
     */
    public static boolean getShowGDTReword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getBoolean("setShowGDTReword", true);
    }


    /**
     * Fallback ids returned by the TT getters when nothing is stored under the matching key.
     * Changing them at runtime affects only later getter calls that find no stored value.
     */
    public static String T_APPID = "YOUR_TT_APP_ID";
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";

    /**
     * SharedPreferences treats putString with null as remove, so a null id from the server clears
     * the key, and the getter then falls back to the static default.
     */
    public static void setT_APPID(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_APPID", id).commit();
    }

    /**
     * init passes this value to TTAdManagerHolder.init, and admethod writes it to the log.
     */
    public static String getT_APPID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_APPID", T_APPID);
    }

    public static void setT_SPLASH_ID(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_SPLASH_ID", id).commit();
    }

    public static String getT_SPLASH_ID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_SPLASH_ID", T_SPLASH_ID);
    }


    /**
     * The five reward-id setters and getters share one pattern: the preference key is the setter
     * name, and the default is the matching static field.
     */
    public static void setT_REWARD_VIDEO_ID1(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_REWARD_VIDEO_ID1", id).commit();
    }

    public static String getT_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID1", T_REWARD_VIDEO_ID1);
    }



    public static void setT_REWARD_VIDEO_ID2(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_REWARD_VIDEO_ID2", id).commit();
    }

    public static String getT_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID2", T_REWARD_VIDEO_ID2);
    }



    public static void setT_REWARD_VIDEO_ID3(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_REWARD_VIDEO_ID3", id).commit();
    }

    public static String getT_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID3", T_REWARD_VIDEO_ID3);
    }



    public static void setT_REWARD_VIDEO_ID4(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_REWARD_VIDEO_ID4", id).commit();
    }

    public static String getT_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID4", T_REWARD_VIDEO_ID4);
    }



    public static void setT_REWARD_VIDEO_ID5(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setT_REWARD_VIDEO_ID5", id).commit();
    }

    public static String getT_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setT_REWARD_VIDEO_ID5", T_REWARD_VIDEO_ID5);
    }




    /**
     * Fallback ids for the GDT getters, used in the same way as the TT defaults above.
     */
    public static String G_APPID = "YOUR_GDT_APP_ID";
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID1";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID2";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID3";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID4";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID5";

    public static void setG_APPID(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_APPID", id).commit();
    }

    /**
     * Passed to GDTAdSdk.initWithoutStart in init.
     */
    public static String getG_APPID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_APPID", G_APPID);
    }

    public static void setG_SPLASH_ID(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_SPLASH_ID", id).commit();
    }

    public static String getG_SPLASH_ID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_SPLASH_ID", G_SPLASH_ID);
    }


    public static void setG_REWARD_VIDEO_ID1(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_REWARD_VIDEO_ID1", id).commit();
    }

    public static String getG_REWARD_VIDEO_ID1(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID1", G_REWARD_VIDEO_ID1);
    }



    public static void setG_REWARD_VIDEO_ID2(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_REWARD_VIDEO_ID2", id).commit();
    }

    public static String getG_REWARD_VIDEO_ID2(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID2", G_REWARD_VIDEO_ID2);
    }



    public static void setG_REWARD_VIDEO_ID3(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_REWARD_VIDEO_ID3", id).commit();
    }

    public static String getG_REWARD_VIDEO_ID3(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID3", G_REWARD_VIDEO_ID3);
    }



    public static void setG_REWARD_VIDEO_ID4(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_REWARD_VIDEO_ID4", id).commit();
    }

    public static String getG_REWARD_VIDEO_ID4(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID4", G_REWARD_VIDEO_ID4);
    }



    public static void setG_REWARD_VIDEO_ID5(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putString("setG_REWARD_VIDEO_ID5", id).commit();
    }

    public static String getG_REWARD_VIDEO_ID5(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getString("setG_REWARD_VIDEO_ID5", G_REWARD_VIDEO_ID5);
    }




    /**
     * Stores the raw type from the server without range checks; adMethod sends any value other
     * than 0 or 2 to TT.
     */
    public static void setADType(Context context, int type) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        preferences.edit().putInt("setADType", type).commit();
    }

    public static int getADType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DataUtil_1", Activity.MODE_PRIVATE);
        return preferences.getInt("setADType", ADTYPE_TT);
    }

    /**
     * Joins all lines with their line breaks removed, so multi-line text comes back as one run.
     * Returns null if the file does not exist. If reading fails partway, the lines read so far are
     * returned, and an empty file gives an empty string.
     */
    public static String readFileToString(final File file) {
        if (file.exists()) {
            String res = "";
            FileInputStream fis = null;
            String line = "";
            BufferedReader br = null;
            try {
                fis = new FileInputStream(file);
                br = new BufferedReader(new InputStreamReader(fis));
                while ((line = br.readLine()) != null) {
                    res += line;
                }
                br.close();
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // If the stream could not be opened, br and fis are still null here; the resulting
                // NullPointerException is caught and printed, and res is still returned.
                try {
                    br.close();
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return res;
        }
        return null;
    }
}
