// Stand-in for the old Tencent IM SDK (com.tencent.TIMCallBack): result of an operation without a value.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
