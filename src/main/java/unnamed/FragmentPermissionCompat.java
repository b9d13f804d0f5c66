/*
 * Routes runtime-permission requests, rationale checks and user-visible hints for framework
 * Fragments through one implementation, chosen once at class load from the SDK level.
 * requestPermissionsCompat first asks an optional static RequestInterceptor, which can swallow the
 * request, and then hands it to compatImpl. On API 23 and up, the Fragment's own
 * requestPermissions and shouldShowRequestPermissionRationale do the work. Below that, the base
 * implementation reads the current grants from PackageManager on the main looper and passes them
 * to the Fragment, which must implement PermissionResultCallback. The implementations form the
 * chain Base, Api15, Api23, Api24, and each one overrides only the methods it changes.
 */
package unnamed;

import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.RestrictTo;

import java.util.Arrays;

/**
 * 只能在Fragment中使用的动态权限管理
 *
 */
@SuppressWarnings("unused")
@Deprecated
public class FragmentPermissionCompat {

    /**
     * 拦截权限申请，有情况下不允许申请权限
     */
    @SuppressWarnings("WeakerAccess")
    @Deprecated
    public interface RequestInterceptor {
        /**
         * 拦截权限申请请求
         *
         * @param fragment     申请的Fragment
         * @param permissions  权限列表
         * @param requestCode  申请请求码
         * @return 是否拦截申请
         */
        @SuppressWarnings("unused")
        @Deprecated
        boolean interceptRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode);
    }

    /**
     * 权限申请结果回调
     *
     */
    @Deprecated
    public interface PermissionResultCallback {
        /**
         * 权限申请结果回调
         *
         * @param requestCode 申请的请求码
         * @param permissions 权限动作列表
         * @param grantResults 权限授予结果
         */
        @SuppressWarnings("WeakerAccess")
        @Deprecated
        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                        @NonNull int[] grantResults);
    }

    /**
     * One interceptor is shared by every caller; setting it to null turns interception off.
     */
    private static RequestInterceptor requestInterceptor;

    /**
     * 按系统版本选择的权限实现
     */
    static PermissionImpl compatImpl;

    static {
        // The highest level is checked first. On SDK 25, for example, the first branch matches and
        // Api24PermissionImpl is used.
        if (Build.VERSION.SDK_INT >= 24) {
            compatImpl = new Api24PermissionImpl();
        } else if (Build.VERSION.SDK_INT >= 23) {
            compatImpl = new Api23PermissionImpl();
        } else if (Build.VERSION.SDK_INT >= 15) {
            compatImpl = new Api15PermissionImpl();
        } else {
            compatImpl = new BasePermissionImpl();
        }
    }

    /**
     * All state is static, so an instance holds nothing.
     */
    @Deprecated
    public FragmentPermissionCompat() {}

    /**
     * 设置应用的权限拦截器
     * @param interceptor 权限请求拦截器
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static void setRequestInterceptor(RequestInterceptor interceptor) {
        requestInterceptor = interceptor;
    }

    /**
     * 获取请求拦截器
     * @return 接口
     */
    @SuppressWarnings("unused")
    @Deprecated
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static RequestInterceptor getRequestInterceptor() {
        return requestInterceptor;
    }

    /**
     * 设置Fragment是否可见动作
     * @param fragment 设置的Fragment
     * @param visibility 是否可见
     */
    @Deprecated
    public static void setMenuVisibleCompat(Fragment fragment, boolean visibility) {
        // This calls the Fragment directly, with no version switch.
        fragment.setMenuVisibility(visibility);
    }

    /**
     * 设置Fragment是否用户可见
     * @param fragment 设置的Fragment
     * @param visibleHint 是否可见
     */
    @Deprecated
    public static void setUserVisibleHintCompat(Fragment fragment, boolean visibleHint) {
        // On devices below API 15, BasePermissionImpl makes this a no-op.
        compatImpl.setUserVisibleHint(fragment, visibleHint);
    }

    /**
     * 动态申请权限
     * @param fragment         支持权限申请的Fragment
     * @param permissions      权限字符串
     * @param requestCode      申请权限的请求码
     * @see PermissionResultCallback
     */
    @Deprecated
    public static void requestPermissionsCompat(@NonNull Fragment fragment,@NonNull String[] permissions, int requestCode) {
        // When the interceptor returns true, no request is made and no result callback will
        // follow.
        if (FragmentPermissionCompat.requestInterceptor != null
                && FragmentPermissionCompat.requestInterceptor.interceptRequestPermissions(
                fragment, permissions, requestCode)) {
            // 若拦截器拦截住了一下就直接返回
            return;
        }
        compatImpl.requestPermissions(fragment, permissions, requestCode);
    }

    /**
     * 判断是否需要提示
     * @see Fragment#shouldShowRequestPermissionRationale(String)
     * @param fragment   提供动作的Fragment
     * @param permission 申请的权限
     * @return 是否需要提示
     */
    @SuppressWarnings("unused")
    @Deprecated
    public static boolean shouldShowRequestPermissionRationaleCompat(
            @NonNull Fragment fragment,@NonNull String permission) {

        return compatImpl.shouldShowRequestPermissionRationale(fragment, permission);
    }

    /**
     * 作用于Fragment的权限实现接口
     */
    interface PermissionImpl {
        /**
         * 请求权限
         * @param fragment 提供动作的Fragment
         * @param permissions Manifest提供的权限内容
         * @param requestCode 动作码
         */
        void requestPermissions(@NonNull Fragment fragment,
                                @NonNull String[] permissions,
                                int requestCode);

        /**
         * Fragment是否获取权限时显示提示
         * @param fragment Fragment对象
         * @param permission 权限字符串
         * @return 是否显示提示
         */
        boolean shouldShowRequestPermissionRationale(@NonNull Fragment fragment,
                                                     @NonNull String permission);

        /**
         * Fragment可见动作实现
         * @param fragment Fragment
         * @param isVisibleToUser 是否可见
         */
        void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser);
    }

    /**
     * 依旧为了做兼容
     * 真正作用于Fragment的PermissionManager，主要实现了一些所需方法的回调
     */
    static class BasePermissionImpl implements PermissionImpl {

        /**
         * The work is posted even when the caller is already on the main thread, so the result
         * always arrives later, never during this call.
         */
        @Override
        public void requestPermissions(final @NonNull Fragment fragment,
                                       final @NonNull String[] permissions,
                                       final int requestCode) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // One slot per requested permission. The Fragment must implement
                    // PermissionResultCallback, or the cast after the loop throws inside this
                    // Runnable.
                    final int[] grantResults = new int[permissions.length];

                    Context activity = fragment.getActivity();

                    if (activity != null) {
                        PackageManager packageManager = activity.getPackageManager();

                        String packageName = activity.getPackageName();

                        // Each slot receives PackageManager's PERMISSION_GRANTED or
                        // PERMISSION_DENIED for the app's own package.
                        for (int i = 0, len = permissions.length; i < len; i++) {
                            // 检查应用当前权限
                            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                        }
                    } else {
                        // A detached Fragment has no Activity, so every slot is denied; two
                        // permissions give {DENIED, DENIED}.
                        Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
                    }

                    ((PermissionResultCallback) fragment)
                            .onRequestPermissionsResult(requestCode,
                                    permissions,
                                    grantResults);
                }
            });
        }

        /**
         * Below API 23 this always reports that no rationale is needed.
         */
        @Override
        public boolean shouldShowRequestPermissionRationale(@NonNull Fragment fragment,
                                                            @NonNull String permission) {
            return false;
        }

        /**
         * Below API 15 there is nothing to forward to.
         */
        @Override
        public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            // do nothing
        }
    }

    /**
     * API 15 起支持设置用户可见提示
     */
    @RequiresApi(15)
    static class Api15PermissionImpl extends BasePermissionImpl {

        /**
         * Forwards the hint straight to the Fragment; the request path is still the base one.
         */
        @Override
        public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    /**
     * API 23 新增权限动作
     */
    @RequiresApi(23)
    static class Api23PermissionImpl extends Api15PermissionImpl {

        @Override
        public void requestPermissions(@NonNull Fragment fragment,
                                       @NonNull String[] permissions,
                                       int requestCode) {
            // The result comes back through the framework Fragment's own
            // onRequestPermissionsResult, not through the PermissionResultCallback cast used below
            // API 23.
            fragment.requestPermissions(permissions, requestCode);
        }

        @Override
        public boolean shouldShowRequestPermissionRationale(@NonNull Fragment fragment,
                                                            @NonNull String permission) {
            return fragment.shouldShowRequestPermissionRationale(permission);
        }
    }

    /**
     * API 24 的用户可见提示实现
     */
    @RequiresApi(24)
    static class Api24PermissionImpl extends Api23PermissionImpl {

        /**
         * Forwards directly to Fragment.setUserVisibleHint, the same way Api15PermissionImpl does.
         */
        @Override
        public void setUserVisibleHint(Fragment fragment, boolean isVisibleToUser) {
            fragment.setUserVisibleHint(isVisibleToUser);
        }
    }
}
