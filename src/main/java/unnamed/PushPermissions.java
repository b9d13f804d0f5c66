package unnamed;

/**
 * 权限申明类
 */
public final class PushPermissions {

    /**
     * 权限常量
     */
    public static final class PermissionNames {
        /**
         * 接收小米推送权限
         */
        public static final String MIPUSH_RECEIVE_PERMISSION = "com.example.pushapp.permission.MIPUSH_RECEIVE";

        /**
         * 处理推送消息权限
         */
        public static final String PROCESS_PUSH_MSG_PERMISSION = "com.example.pushapp.permission.PROCESS_PUSH_MSG";

        /**
         * 推送Provider写权限
         */
        public static final String PUSH_WRITE_PROVIDER_PERMISSION = "com.example.pushapp.permission.PUSH_WRITE_PROVIDER";

        /**
         * 推送Provider读权限
         */
        public static final String PUSH_PROVIDER_PERMISSION = "com.example.pushapp.permission.PUSH_PROVIDER";
    }
}
