package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.app.MiChatApplication;
import com.tencent.TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The IM login through the app's own classes: a login with a wrong signature reaches LoginManager's error path
 * (a LoginStatusEvent with the IM's code).
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {

    private final List<Integer> loginStatuses = new ArrayList<>();

    @Subscribe
    public void onLoginStatus(LoginStatusEvent event) {
        loginStatuses.add(event.getStatus());
    }

    @Before
    public void setUp() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MiChatApplication);
        ShadowLooper.idleMainLooper();
        IMSdkInit.initIMSdk(MiChatApplication.getInstance());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LoginManager.getInstance().logout();
        ShadowLooper.idleMainLooper();
    }

    private void loginAs(String userId, String sig) {
        loginStatuses.clear();
        UserSession.setUserid(userId);
        UserSession.setUsersig(sig);
        LoginManager.getInstance().requestImLogin();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void wrongSignatureReachesTheLoginErrorPath() {
        String c = "10003";
        loginAs(c, TIMManager.genUserSig("10004"));
        assertEquals(1, loginStatuses.size());
        assertNotEquals(0, (int) loginStatuses.get(0));
        assertEquals(TIMManager.ERR_USER_SIG_INVALID, (int) loginStatuses.get(0));
        assertEquals("", TIMManager.getInstance().getLoginUser());
    }
}
