// Stand-in for Tencent iLive's com.tencent.ilivesdk.data.ILivePushRes: the result of a push-stream request.
package com.tencent.ilivesdk.data;

public class ILivePushRes {
}
