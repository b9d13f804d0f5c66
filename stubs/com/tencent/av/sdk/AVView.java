// Stand-in for Tencent AVSDK's com.tencent.av.sdk.AVView: which stream of which user a view shows.
package com.tencent.av.sdk;

public class AVView {
    public static final int VIDEO_SRC_TYPE_CAMERA = 1;

    public int videoSrcType = VIDEO_SRC_TYPE_CAMERA;
}
