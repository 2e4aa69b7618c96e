/*
 * Static helpers that detect device traits and assemble the base launch-properties Bundle.
 * initBaseAppProps is the main entry point: it combines fixed configuration strings with values
 * computed at call time, which are screen density, the debug flag, the Kindle and Huawei checks,
 * and the active WebView package name. getProcessName and getApplicationId are standalone lookups.
 */
package com.library.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import java.lang.reflect.Method;

public class AppUtils {
    /**
     * Always false, so the debugMode launch prop is always false.
     */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isKindle() {
        // The cheap build-string checks run first. The model must contain both "Kindle" and
        // "Fire", while a model starting with "KF" matches alone. All the checks are
        // case-sensitive.
        if (Build.MANUFACTURER.contains("Amazon") || (Build.MODEL.contains("Kindle") && Build.MODEL.contains("Fire")) || Build.MODEL.startsWith("KF")) {
            return true;
        }
        try {
            // Amazon Device Messaging is only present on Amazon devices
            Class.forName("com.amazon.device.messaging.ADM");
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    public static boolean isHuawei() {
        // String.contains is case-sensitive, so only a manufacturer string containing exactly
        // "Huawei" matches.
        return Build.MANUFACTURER.contains("Huawei");
    }

    /**
     * Builds a new Bundle on every call, so callers can add or overwrite keys without touching
     * other callers' copies.
     */
    public static Bundle initBaseAppProps(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("pSetup", "samplepaper_rn_3703");
        bundle.putString("machine", "https://samplepaper-app.example");
        bundle.putString("language", "en");
        bundle.putString("splashBgColor", "#FFFFFF");
        bundle.putString("loadingColor", "#000000");
        bundle.putString("androidVersionName", "");
        bundle.putString("appName", "Sample Paper");
        bundle.putString("appVersionName", "3.7.03");
        bundle.putString("appVersionCode", "2022091329");
        bundle.putString("iosIapSharedSecret", "");
        bundle.putString("androidAppId", "com.samplepaper.android.prod");
        bundle.putString("pushService", "firebase");
        bundle.putString("pushChannel", "PUSH_NOTIFICATION_TECNAVIA_CHANNEL");
        bundle.putString("pushChannelSilent", "PUSH_NOTIFICATION_TECNAVIA_SILENT_CHANNEL");
        bundle.putString("hcmAppId", "");
        bundle.putString("oneSignalAppId", "");
        bundle.putString("masAppId", "");
        bundle.putString("facebookAppId", "");
        bundle.putBoolean("isTecnaviaHelperApp", false);
        bundle.putBoolean("debugMode", isDebug());
        bundle.putDouble("densityDPI", Utils.getDensityDpi(context));
        bundle.putBoolean("isKindle", isKindle());
        bundle.putBoolean("isHuawei", isHuawei());
        // Empty string when the WebView package cannot be determined.
        bundle.putString("webviewPackageName", getSystemWebView());
        return bundle;
    }

    /**
     * API 26 and later use the public WebView API, and older releases use reflection. Any failure
     * falls into the catch and yields "", including a null PackageInfo, which throws
     * NullPointerException on the packageName read.
     */
    private static String getSystemWebView() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
                    return webViewPackage.packageName;
                }
                // Older releases only expose the loaded WebView package through the hidden factory
                final Class webViewFactory = Class.forName("android.webkit.WebViewFactory");
                final Method webViewFactoryMethod = webViewFactory.getMethod("getLoadedPackageInfo");
                final PackageInfo webViewPackageInfo = (PackageInfo) webViewFactoryMethod.invoke(null);
                return webViewPackageInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
    }

    /**
     * Scans the running processes for the one whose pid matches this process. Returns null for a
     * null context or when no entry matches.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Log.d("APP_UTILS", "my pid: " + Process.myPid());
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                Log.d("APP_UTILS", "process name: " + processInfo.processName);
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Hard-coded to the same value as androidAppId in initBaseAppProps, so the two must be changed
     * together.
     */
    public static String getApplicationId() {
        return "com.samplepaper.android.prod";
    }
}
