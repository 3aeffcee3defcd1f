package com.drarovia.plan.Util;

import com.youyi.yyhttplibrary.Bean.AppInfoBean;

public class DataUtil {

    /**
     * The app info last fetched by ADSDK.
     */
    public static AppInfoBean nowAppInfoBean;
}
