package com.mm.backendstub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.BottomMenuBean;
import com.mm.michat.personal.model.SysParamBean;
import com.tencent.TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DeviceInfoUtil;
import unnamed.LoadCallback;
import unnamed.LoginInfo;
import unnamed.PreferenceHelper;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * The app's own API classes against the backend stand-in: the splash's system parameters (SystemApi) and device
 * quick login (UserApi2.getUserIdInfo) for an unknown and a known device, and a wrong password reaching onFail
 * with errno 101. The app starts as on a device whose saved host setting points at the stand-in (as StartPath does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class BackendStandInTest {


    /** A callback's outcome, filled on the main thread. */
    static class Result<T> implements LoadCallback<T> {
        boolean done;
        T data;
        Integer errno;
        String msg;

        @Override
        public void onSuccess(T d) {
            data = d;
            done = true;
        }

        @Override
        public void onFail(int code, String m) {
            errno = code;
            msg = m;
            done = true;
        }

        /** Idles the main looper until the answer has come (10 s at most). */
        Result<T> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10_000;
            while (!done && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the backend stand-in", done);
            return this;
        }
    }

    @Before
    public void emptyStore() {
        assertEquals(BackendStandIn.HOST, MiChatApplication.HOST);
        BackendStandIn.reset();
    }

    @After
    public void stopServer() {
        BackendStandIn.stop();
    }

    @Test
    public void startAnswersThroughTheAppsApi() throws Exception {
        Result<SysParamBean> sys = new Result<SysParamBean>();
        new SystemApi().loadSysParams(true, sys);
        sys.await();
        assertNotNull("onFail " + sys.errno + " " + sys.msg, sys.data);
        StringBuilder keys = new StringBuilder();
        for (BottomMenuBean tab : sys.data.bottomMenuList) {
            keys.append(tab.key).append(' ');
        }
        assertEquals("live first trends message me ", keys.toString());

        // an unknown device: "no id" (errno 1 sends the splash to ChooseSexActivity)
        Result<LoginInfo> first = new Result<LoginInfo>();
        UserApi2.getInstance().getUserIdInfo(first);
        assertEquals(Integer.valueOf(BackendStandIn.ERR_NO_ID), first.await().errno);

        // once the device belongs to a user, the quick login gives its user id and IM signature
        BackendStore.User user = BackendStandIn.store().createUser();
        user.profile.put("sex", "2");
        BackendStandIn.store().linkDevice(user, DeviceInfoUtil.getDeviceUniqueId());
        Result<LoginInfo> again = new Result<LoginInfo>();
        UserApi2.getInstance().getUserIdInfo(again);
        again.await();
        assertNotNull("onFail " + again.errno + " " + again.msg, again.data);
        assertEquals(user.userid, again.data.userid);
        assertEquals("2", again.data.sex);
        assertFalse(again.data.pwd.isEmpty());
        assertTrue(TIMManager.checkUserSig(again.data.userid, again.data.usersig));
    }

    @Test
    public void wrongPasswordReachesOnFail() throws Exception {
        BackendStore.User user = BackendStandIn.store().createUser();
        // the session as a login saves it (the app reloads it from these preferences)
        UserSession.saveUserid(user.userid);
        UserSession.savePassword("wrong");
        UserSession.loadSession();
        Result<SysParamBean> sys = new Result<SysParamBean>();
        new SystemApi().loadSysParams(false, sys);
        sys.await();
        assertEquals(Integer.valueOf(BackendStandIn.ERR_SESSION), sys.errno);
        assertFalse(sys.msg.isEmpty());
    }
}
