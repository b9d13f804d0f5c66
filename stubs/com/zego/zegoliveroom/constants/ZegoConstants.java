// Stand-in for the Zego live SDK (com.zego.zegoliveroom.constants.ZegoConstants).
package com.zego.zegoliveroom.constants;

public class ZegoConstants {
    public static final class RoomRole {
        public static final int Anchor = 1;
        public static final int Audience = 2;
    }

    public static final class StreamUpdateType {
        public static final int Added = 2001;
        public static final int Deleted = 2002;
    }

    public static final class UserUpdateType {
        public static final int Total = 1;
        public static final int Increase = 2;
    }

    public static final class UserUpdateFlag {
        public static final int Added = 1;
        public static final int Deleted = 2;
    }
}
