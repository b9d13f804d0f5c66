package com.mm.michat.utils;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;

/**
 * The unread count on the app's launcher icon, sent as the BADGE_COUNT_UPDATE broadcast that
 * launchers with icon badges listen to; 0 takes the badge away.
 */
public class BadgeUtil {

    public static void setBadgeCount(int count) {
        Context context = MiChatApplication.getInstance();
        if (context == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
