// Stand-in for the old Tencent IM SDK (com.tencent.TIMValueCallBack): result of an operation with a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
