/*
 * Shows a settings screen whose rows open a contact dialog, start an upgrade check through Beta,
 * or launch WebViewActivity with a title and URL extra for the service agreement or privacy policy
 * page. onCreateView binds the rows, registers the fragment itself as each row's click listener,
 * and fills the version label from getAppVersionName. onClick then dispatches on the clicked
 * view's id. The label, the dialog and the intents all read mContext, which the constructor or
 * onAttach must set before the view is created.
 */
package com.drarovia.plan.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.plan.AD.ADSDK;
import com.drarovia.plan.Activity.WebViewActivity;
import com.drarovia.plan.R;
import com.tencent.bugly.beta.Beta;

public class SettingFragment extends Fragment implements View.OnClickListener{

    /**
     * Assigned only in onAttach, so getMyActivity returns null until the fragment is attached.
     */
    private Activity mActivity;
    private LinearLayout mIdBtQuetion;
    private TextView mIdVersion;
    private LinearLayout mIdBtUpdate;
    private Context mContext;
    private LinearLayout mIdServer;
    private LinearLayout mIdPrivate;
    private TextView mIdBack;
    /**
     * Shared by both web-page cases of onClick; each case builds a new Intent here before starting
     * the activity.
     */
    private Intent intent;

    public SettingFragment() {
    }

    /**
     * The version text, the dialog and both intents read mContext; onAttach sets it too, for a
     * fragment the system rebuilds with the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        mContext=context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, null);
        mIdBtQuetion = view.findViewById(R.id.id_bt_quetion);
        mIdVersion = view.findViewById(R.id.id_version);
        mIdBtUpdate = view.findViewById(R.id.id_bt_update);
        mIdServer = view.findViewById(R.id.id_server);
        mIdPrivate = view.findViewById(R.id.id_private);
        mIdBack = view.findViewById(R.id.id_back);
        mIdBtQuetion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBack.setOnClickListener(this);
        // getAppVersionName returns null on failure, and string concatenation then shows the
        // literal text null after the prefix.
        mIdVersion.setText("软件当前版本为："+getAppVersionName(mContext));
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_bt_quetion:
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("软件使用过程中，如有问题、建议、个性化定制，欢迎联系作者:\n" +
                        "微信：example_wechat\n" +
                        "QQ：123456789");
                // The listener body is empty; the positive button only closes the dialog, since
                // AlertDialog buttons dismiss it by default.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.id_bt_update:
                // The Beta library handles the whole upgrade check and any prompt it shows;
                // nothing comes back to this fragment.
                Beta.checkUpgrade();
                break;
            case R.id.id_server:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《服务协议》");
                intent.putExtra("url","file:///android_asset/server.html");
                startActivity(intent);
                break;
            case R.id.id_private:
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "《隐私政策》");
                // The privacy page is remote, unlike the agreement: its URL path embeds
                // ADSDK.appFlag between download/ and /private.html.
                intent.putExtra("url","https://www.sample-host.example/download/"+ ADSDK.appFlag+"/private.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * Reads versionName for the caller's own package from PackageManager with flags 0. Any
     * exception, such as NameNotFoundException, is logged under the tag VersionInfo and yields
     * null instead of propagating.
     */
    public static String getAppVersionName(Context context) {
        String versionName;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }

}
