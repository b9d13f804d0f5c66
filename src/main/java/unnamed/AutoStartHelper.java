/*
 * Two static helpers for a device's app auto-start settings. openAutoStartSettings picks a vendor
 * settings activity by the prefix of Build.MODEL and tries to open it, falling back to the system
 * Settings screen when that launch throws. logAutoStartApps logs whether each non-system receiver
 * of the boot-completed broadcast is enabled.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.List;

public class AutoStartHelper {
    static String TAG = "efx";

    /**
     * 跳到手机厂商的自启动管理界面
     */
    public static void openAutoStartSettings(Context context) {
        // Matching reads Build.MODEL, not Build.BRAND, and is case-sensitive; prefixes are tested
        // in order and the first match wins.
        String brand=Build.MODEL;
        Intent intent = new Intent();
        // NEW_TASK is required because the context may not be an Activity; the fallback intent
        // sets it too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName componentName=null;
        if (brand.startsWith("Redmi") || brand.startsWith("MI")) {
            componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (brand.startsWith("HUAWEI")) {
            componentName= new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (brand.startsWith("vivo")) {
            Log.e(TAG, "selfStartManagerSettingIntent: vivo");
            componentName= ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
        } else if (brand.startsWith("ZTE")) {//中兴手机
            componentName = new ComponentName("com.zte.heartyservice",
                    "com.zte.heartyservice.autorun.AppAutoRunManager");
        } else if (brand.startsWith("F")) {
            Log.e(TAG, "selfStartManagerSettingIntent: F");
            componentName = new ComponentName("com.gionee.softmanager", "com.gionee.softmanager.oneclean.AutoStartMrgActivity");
        }else if (brand.startsWith("oppo")) {
            componentName= new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        }
        // With no prefix match the component stays null and the intent has no action, so nothing
        // resolves and startActivity throws into the catch.
        intent.setComponent(componentName);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Only the first launch is guarded; an exception from this one reaches the caller.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

    }

    // 检测可以自启动的程序
    public static void logAutoStartApps(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_BOOT_COMPLETED);
        // GET_DISABLED_COMPONENTS includes receivers that are currently disabled, so both states
        // can be logged below.
        List<ResolveInfo> schedulelist = mPackageManager.queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);
        if (schedulelist == null) {
            return;
        }
        int count = 0;
        for (int i = 0; i < schedulelist.size(); i++) {
            ResolveInfo resolveInfo = schedulelist.get(i);
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            // Counting is per receiver, so an app with two boot receivers adds two.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                count++;
                String appName = (String) mPackageManager.getApplicationLabel(applicationInfo);
                String packageName = applicationInfo.packageName;
                // Any state other than explicitly DISABLED, including the default, counts as
                // enabled.
                boolean enable = mPackageManager.getComponentEnabledSetting(new ComponentName(packageName, schedulelist.get(i).activityInfo.name)) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
                if (enable) {
                    Log.i(TAG, "启用");
                } else {
                    Log.i(TAG, "禁用自启动");
                }
                // Logged inside the loop, so it prints a running total after each non-system
                // receiver.
                Log.i(TAG, "统计可以自启动的程序个数:" + count);
            }
        }
    }

}
