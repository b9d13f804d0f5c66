/*
 * Static helpers that start, stop, bind and query Android services, either by Class or by a fully
 * qualified class name resolved with Class.forName. The by-name variants delegate to the Class
 * variants and swallow lookup failures. The query methods scan ActivityManager.getRunningServices.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Service相关工具类.
 *
 */
public class ServiceUtils {
    /**
     * Throws so that the class is used only through its static methods, even when reached by
     * reflection.
     */
    private ServiceUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取所有在运行的servcie信息
     *
     * @return the set of running service
     */
    public static Set getRunningServiceNames(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service with no cap; from Android O on, the
        // platform reports only the caller's own services.
        List<ActivityManager.RunningServiceInfo> infos = am.getRunningServices(Integer.MAX_VALUE);
        Set set = new HashSet();
        // Returns null, not an empty set, when the platform reports no services, so callers must
        // check for null. Names from several instances of one class collapse into a single entry.
        if (infos == null || infos.size() == 0) return null;
        for (ActivityManager.RunningServiceInfo info : infos) {
            set.add(info.service.getClassName());
        }
        return set;
    }

    /**
     * 根据Service的name启动service
     *
     * @param className 完整包名的service类名
     */
    public static void startServiceByName(Context context, String className) {
        try {
            // A missing class or a failed start is printed and dropped, so the caller gets no
            // signal that nothing started.
            startService(context, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Service的Class启动service
     *
     * @param cls service类
     */
    public static void startService(Context context, Class<?> cls) {
        context.startService(new Intent(context, cls));
    }

    /**
     * 根据Service的Name停止service
     *
     * @param className 完整包名的service类名
     * @return true:成功 false:失败
     */
    public static boolean stopServiceByName(Context context, String className) {
        try {
            return stopService(context, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            // False here covers both an unknown class name and any exception thrown while
            // stopping.
            return false;
        }
    }

    /**
     * 根据Service的Class停止service
     *
     * @param cls service类
     * @return true:成功 false:失败
     */
    public static boolean stopService(Context context, Class<?> cls) {
        // Context.stopService returns true when a matching running service was found and told to
        // stop.
        return context.stopService(new Intent(context, cls));
    }

    /**
     * 根据Service的Name绑定service
     *
     * @param className      完整包名的service类名
     * @param conn           ServiceConnection对象
     * @param serviceConnMod 绑定模式
     */
    public static void bindServiceByName(Context context, String className, ServiceConnection conn, int serviceConnMod) {
        try {
            bindService(context, Class.forName(className), conn, serviceConnMod);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据Service的Class绑定service
     *
     * @param cls            service类
     * @param conn           ServiceConnection对象
     * @param serviceConnMod 绑定模式
     */
    public static void bindService(Context context, Class<?> cls, ServiceConnection conn, int serviceConnMod) {
        context.bindService(new Intent(context, cls), conn, serviceConnMod);
    }

    /**
     * 解除service绑定
     * @param conn
     */
    public static void unbindService(Context context, ServiceConnection conn) {
        // conn must be the one passed to an earlier bind; the platform throws for a connection it
        // does not know.
        context.unbindService(conn);
    }

    /**
     * 判断是否存在service
     *
     * @param className 完整包名的service类名
     * @return true : 存在<br>false : 不存在
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(Integer.MAX_VALUE);
        if (info == null || info.size() == 0) return false;
        for (ActivityManager.RunningServiceInfo aInfo : info) {
            // Matches the exact fully qualified class name, so a simple class name never matches.
            if (className.equals(aInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
