package com.qq.e.comm.managers.setting;

import java.util.Map;

/**
 * Stand-in for the GDT ad SDK's settings, which no registry serves: it keeps what it is given.
 */
public class GlobalSetting {

    private static boolean sCollectAppInstallStatus = true;
    private static Map<String, Boolean> sConvOptimizeInfo;
    private static Map<String, Boolean> sAgreeReadPrivacyInfo;

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        sCollectAppInstallStatus = enable;
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
        sConvOptimizeInfo = info;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        sAgreeReadPrivacyInfo = info;
    }
}
