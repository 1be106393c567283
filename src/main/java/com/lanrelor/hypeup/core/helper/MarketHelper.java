package com.lanrelor.hypeup.core.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanrelor.hypeup.util.CommonUtil;

/**
 * 应用商店帮助类
 */
public class MarketHelper {

    /**
     * Opens the app's store page (market://details?id=appPkgName). A non-blank marketPkg pins the
     * intent to that store app; a blank one lets the system pick.
     *
     * @param activity   当前Activity
     * @param appPkgName 跳转的应用包名
     * @param marketPkg  应用商店包名
     */
    public static void launchAppDetail(Activity activity, String appPkgName, String marketPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (CommonUtil.isNoneBlank(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        activity.startActivity(intent);
    }
}
