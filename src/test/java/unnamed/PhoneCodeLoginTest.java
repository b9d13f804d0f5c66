package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mm.backendstub.BackendStandIn;
import com.mm.michat.StartPath;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.login.event.VerifyPhonenumberEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone-code login of RegisterUserActivity4: SMSSDK sends a code to the EventHandler, then the app's
 * UserApi2.verifySmsWithInfo goes to the backend stand-in, which checks the code with SMSSDK.checkCode.
 * A wrong code reaches onFail with -804; the code that was sent logs in (onSuccess) as the user the number is bound to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class PhoneCodeLoginTest {


    private static final String ZONE = "+86";
    private static final String PHONE = "13800138000";

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void wrongCodeFailsAndSentCodeLogsIn() throws Exception {
        final List<String> events = new ArrayList<>();
        EventHandler handler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                events.add(event + ":" + result);
            }
        };
        SMSSDK.registerEventHandler(handler);
        SMSSDK.getVerificationCode(ZONE, PHONE); // as RegisterUserActivity4.sendSmsCode
        SMSSDK.unregisterEventHandler(handler);
        assertEquals("[" + SMSSDK.EVENT_GET_VERIFICATION_CODE + ":" + SMSSDK.RESULT_COMPLETE + "]", events.toString());
        String sent = SMSSDK.peekSentCode(ZONE, PHONE);
        assertNotNull(sent);
        String wrong = sent.equals("0000") ? "1111" : "0000";

        Result bad = verify(wrong);
        assertEquals("wrong code reaches onFail: " + bad, Integer.valueOf(BackendStandIn.ERR_WRONG_CODE), bad.errno);
        assertEquals(null, BackendStandIn.store().userByPhone.get(PHONE));

        Result good = verify(sent);
        assertNotNull("sent code reaches onSuccess: " + good, good.event);
        assertEquals("1", good.event.getIs_setinfo()); // a new account: the profile is still to be filled in
        assertEquals("1", good.event.getLoginmode());
        String userid = BackendStandIn.store().userByPhone.get(PHONE);
        assertNotNull(userid);
        assertTrue(BackendStandIn.store().users.containsKey(userid));
        assertEquals(null, SMSSDK.peekSentCode(ZONE, PHONE)); // the code is used up
        assertEquals("a used code is refused", Integer.valueOf(BackendStandIn.ERR_WRONG_CODE), verify(sent).errno);
    }

    static final class Result {
        VerifyPhonenumberEvent event;
        Integer errno;
        String msg;
        volatile boolean done;

        @Override
        public String toString() {
            return event != null ? "onSuccess" : done ? "onFail(" + errno + ", " + msg + ")" : "no answer";
        }
    }

    /** RegisterUserActivity4.submitVerifyCode's call (channel "1", bindmode "new"), waiting on the main looper. */
    private static Result verify(String code) throws InterruptedException {
        final Result r = new Result();
        new UserApi2().verifySmsWithInfo("1", "new", ZONE, PHONE, code, new LoadCallback<VerifyPhonenumberEvent>() {
            @Override
            public void onSuccess(VerifyPhonenumberEvent data) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                r.event = data;
                r.done = true;
            }

            @Override
            public void onFail(int errno, String msg) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                r.errno = errno;
                r.msg = msg;
                r.done = true;
            }
        });
        for (int i = 0; i < 200 && !r.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue("no answer from the backend stand-in", r.done);
        return r;
    }
}
