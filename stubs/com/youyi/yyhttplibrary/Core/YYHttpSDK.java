package com.youyi.yyhttplibrary.Core;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

/**
 * Stand-in for the maker's app-info client com.youyi.yyhttplibrary, which no registry serves.
 * The maker's app-info server can't be had here, so every lookup answers that no server
 * answered, and callers go on with what they stored before.
 */
public class YYHttpSDK {

    public interface OnAppInfoBeanListener {
        void result(boolean success, String msg, AppInfoBean appInfoBean);
    }

    private static final YYHttpSDK ourInstance = new YYHttpSDK();

    public static YYHttpSDK getInstance() {
        return ourInstance;
    }

    public void getAPPInfo(String packageName, OnAppInfoBeanListener listener) {
        listener.result(false, "no app-info server for " + packageName, null);
    }
}
