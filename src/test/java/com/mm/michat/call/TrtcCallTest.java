package com.mm.michat.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;
import com.mm.michat.JobScreens;
import com.mm.michat.Shown;
import com.mm.michat.SignedInApp;
import com.mm.michat.StartPath;
import com.mm.michat.trtc.callaudio.ui.TRTCAudioCallActivity;
import com.mm.michat.trtc.callvideo.ui.TRTCVideoCallActivity;
import com.tencent.liteav.audio.TXCAudioEncoderConfig;
import com.tencent.liteav.audio.impl.TXCAudioEngineJNI;
import com.tencent.liteav.basic.util.TXCCommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.CallUtils;
import unnamed.LoginManager;

/**
 * Job 10 on the TRTC engine (the backend names callVersion 1): the call screens run on the served LiteAV SDK 9.1. Its
 * native libraries can't load on this host, so its packages are instrumented (their native methods do nothing) and the
 * two native getters its Java part reads at once answer as the library would (its version, the default audio encoder
 * settings). The SDK's Java part refuses the room (the app's TRTC app id is a placeholder and nothing signs in to
 * TRTC), and the app's screen shows its error and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartPath.SavedBackendHost.class, TrtcCallTest.LiteAvVersion.class, TrtcCallTest.LiteAvAudioEngine.class},
        instrumentedPackages = {"com.tencent.liteav", "com.tencent.trtc", "com.tencent.rtmp"})
public class TrtcCallTest {

    /** The LiteAV native library's version, as the served 9.1 build reports it. */
    @Implements(value = TXCCommonUtil.class, isInAndroidSdk = false)
    public static class LiteAvVersion {
        @Implementation
        protected static String nativeGetSDKVersion() {
            return "9.1.10566";
        }
    }

    /** The LiteAV native audio engine's encoder settings: the defaults of its config class. */
    @Implements(value = TXCAudioEngineJNI.class, isInAndroidSdk = false)
    public static class LiteAvAudioEngine {
        @Implementation
        protected static TXCAudioEncoderConfig nativeGetEncoderConfig() {
            return new TXCAudioEncoderConfig();
        }
    }

    @After
    public void stopBackend() {
        LoginManager.getInstance().logout();
        BackendStandIn.stop();
    }

    @Test
    public void trtcCallScreensCloseWhenTheSdkRefusesTheRoom() throws Exception {
        BackendStore.User lily = Shown.registered("2", "Lily");
        SignedInApp app = SignedInApp.start();
        BackendStandIn.store().callVersion = 1;

        CallUtils.callAudioOrVideo(app.home, 1000, lily.userid, "userinfo", "", "Lily", "");
        app.run(3_000);
        assertClosedOnError(app.current(), TRTCVideoCallActivity.class);

        CallUtils.callAudioOrVideo(app.home, 1001, lily.userid, "userinfo", "", "Lily", "");
        app.run(3_000);
        assertClosedOnError(app.current(), TRTCAudioCallActivity.class);
    }

    private static void assertClosedOnError(Activity screen, Class<? extends Activity> expected) {
        assertEquals(expected, screen.getClass());
        assertEquals("通话出错，请稍后再试", JobScreens.lastToast());
        assertTrue(screen.isFinishing());
    }
}
