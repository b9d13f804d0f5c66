/*
 * Inspects installed accessibility services and installed apps through the platform
 * AccessibilityManager and PackageManager. getServicesForPackage picks the services that apply to
 * one package. checkAccessibilityAttack and filterAttackList walk every installed service, skip
 * those whose package contains one of a fixed set of system or vendor keywords, and look the rest
 * up in a package-to-label map such as the one getNonSystemAppLabels builds from non-system apps.
 * Each method catches its own exceptions, prints them and returns what it has collected, so a
 * failure shows up as an empty or partial result rather than a throw.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccessibilityUtils {

    private static String TAG = "AMSUtils";

    /**
     * Returns the services whose packageNames is null, which means they watch every app, plus
     * those that list packageName. A service listing the same package twice is added twice. The
     * lookup goes through the application context.
     */
    public static List<AccessibilityServiceInfo> getServicesForPackage(Context context, String packageName) {
        List<AccessibilityServiceInfo> allInfos = new ArrayList<>();
        try {
            AccessibilityManager am = (AccessibilityManager)context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // A missing manager or an empty service list yields the empty list, never null.
            if (am == null) {
                return allInfos;
            }
            List<AccessibilityServiceInfo> infos = am.getInstalledAccessibilityServiceList();
            if (infos == null || infos.size() == 0) {
                return allInfos;
            }
            for (final AccessibilityServiceInfo info : infos) {
                // A service with no package filter is included whatever packageName is.
                if (info.packageNames == null) {
                    allInfos.add(info);
                }else {
                    for (String pkg : info.packageNames) {
                        Log.i(TAG,"AccessibilityServiceInfo package = " + pkg);
                        // A null packageName makes equals throw. The catch then returns the
                        // services gathered before that point.
                        if (packageName.equals(pkg)) {
                            allInfos.add(info);
                        }
                    }
                }
            }
            Log.i(TAG,"size = " + allInfos.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allInfos;
    }

    /**
     * Logs, at debug level, each installed service whose package passes the keyword filter,
     * together with its label from getNonSystemAppLabels. It returns nothing and changes no state.
     * The label is logged as null when the package is not a non-system app in the map.
     */
    public static void checkAccessibilityAttack(Context context){
        try {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            accessibilityManager.getEnabledAccessibilityServiceList(32);
            List<AccessibilityServiceInfo> infos = accessibilityManager.getInstalledAccessibilityServiceList();

            Map<String, String> map = getNonSystemAppLabels(context);

            for (AccessibilityServiceInfo info : infos) { //遍历所有的服务 跳过包名中含有系统及常见厂商关键字的服务
                String serviceId = info.getId();
                // A service id has the form package/class, so the text before the first slash is
                // the package. An id with no slash makes indexOf return -1 and substring throw,
                // which the outer catch absorbs, ending the scan.
                int last_index = serviceId.indexOf("/");
                String packageName = info.getId().substring(0, last_index);
                // These are substring tests, not exact matches, so any package containing a
                // keyword anywhere is skipped. For example, com.example.admin is dropped because
                // "admin" contains "mi".
                if (!packageName.contains("android") && !packageName.contains("huawei") && !packageName.contains("oppo") && !packageName.contains("vivo") && !packageName.contains("tencent")
                        && !packageName.contains("sogou") && !packageName.contains("qihoo") && !packageName.contains("mi") && !packageName.contains("wandoujia")) {
                    if (map != null && map.size() > 0) {
                        String msg = map.get(packageName);
                        Log.d(TAG, "attack list" + msg + " ---- " + packageName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each installed service's package, after the same keyword filter as
     * checkAccessibilityAttack, to its label in map, or to null when map has no such key. A null
     * or empty map returns null, not an empty map. Several services from one package collapse into
     * a single entry.
     */
    public static Map<String, String> filterAttackList(Context context, Map<String, String> map) {
        Map<String, String> resultMap = new HashMap<>();
        try {
            if (map == null) {
                return null;
            }
            if (map.size() == 0) {
                return null;
            }

            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            accessibilityManager.getEnabledAccessibilityServiceList(32);
            List<AccessibilityServiceInfo> infos = accessibilityManager.getInstalledAccessibilityServiceList();

            for (AccessibilityServiceInfo info : infos) { //遍历所有的服务 跳过包名中含有系统及常见厂商关键字的服务
                String serviceId = info.getId();
                int last_index = serviceId.indexOf("/");
                String packageName = info.getId().substring(0, last_index);
                if (!packageName.contains("android") && !packageName.contains("huawei") && !packageName.contains("oppo") && !packageName.contains("vivo") && !packageName.contains("tencent")
                        && !packageName.contains("sogou") && !packageName.contains("qihoo") && !packageName.contains("mi") && !packageName.contains("wandoujia")) {
                    if (map != null && map.size() > 0) {
                        String msg = map.get(packageName);
                        resultMap.put(packageName, msg);
                        Log.d(TAG, "attack list：" + msg + " ---- " + packageName);
                    }else{
                        resultMap.put(packageName, "appname not find");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultMap;
    }

    /**
     * Maps package name to display label for every installed package without FLAG_SYSTEM.
     * getInstalledPackages(0) requests no extra package details. If any lookup throws, the loop
     * stops and the partial map is returned.
     */
    public static Map<String, String> getNonSystemAppLabels(Context context) {
        Map<String, String> packageDetailsMap = new HashMap<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0; i < packageInfoList.size(); i++) {
                // The AND with FLAG_SYSTEM is zero only when that bit is unset, meaning the app is
                // not a system app.
                if ((packageInfoList.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    PackageInfo pInfo = packageInfoList.get(i);
                    packageDetailsMap.put(pInfo.packageName, pInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageDetailsMap;
    }



}
