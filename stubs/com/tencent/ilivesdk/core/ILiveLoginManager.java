// Stand-in for Tencent iLive's com.tencent.ilivesdk.core.ILiveLoginManager: iLive login rides on the IM login
// (the IM stand-in checks the user id and its signature).
package com.tencent.ilivesdk.core;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILiveLoginManager {
    public static final String MODULE = "ILiveLogin";
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private volatile String myUserId = "";
    private final List<Runnable> onLogin = new CopyOnWriteArrayList<>();

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public boolean isLogin() {
        return !myUserId.isEmpty() && myUserId.equals(TIMManager.getInstance().getLoginUser());
    }

    public void iLiveLogin(final String id, String sig, final ILiveCallBack callBack) {
        TIMManager.getInstance().login(id, sig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess() {
                myUserId = id;
                if (callBack != null) callBack.onSuccess(null);
                for (Runnable r : onLogin) r.run();
            }
        });
    }

    /** Runs {@code r} after every successful login (the call stand-in uses it to hand over waiting calls). */
    public void addLoginHook(Runnable r) {
        if (r != null && !onLogin.contains(r)) onLogin.add(r);
    }
}
