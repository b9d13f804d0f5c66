// Stand-in for the old Tencent IM SDK (com.tencent.TIMFutureFriendType): kind of a pending friend item.
package com.tencent;

public enum TIMFutureFriendType {
    TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE, TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE, TIM_FUTURE_FRIEND_RECOMMEND_TYPE, TIM_FUTURE_FRIEND_DECIDE_TYPE
}
