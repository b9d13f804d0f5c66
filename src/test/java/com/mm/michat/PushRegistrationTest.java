package com.mm.michat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;

import com.mm.backendstub.BackendStandIn;
import com.mm.backendstub.BackendStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.vivo.push.PushClient;

import unnamed.PreferenceHelper;
import unnamed.UserSession;

/**
 * Push registration as HomeActivity makes it: the system parameters name the push service (here the vivo one), its
 * PushRegistrar registers the device with it and the token it reports goes to the backend for the logged-in user
 * (set_user_token.php). Here because it starts the app through StartPath.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartPath.SavedBackendHost.class)
public class PushRegistrationTest {

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void homeReportsTheVivoPushTokenForItsUser() throws Exception {
        BackendStore store = BackendStandIn.store();
        store.pushConfig.put("pushchannel", "VIVO");
        store.pushConfig.put("pushappid", "10001");
        store.pushConfig.put("pushappkey", "push-key");
        StartPath path = new StartPath("1", new StartPath.Observer() {
            @Override
            public void screen(Activity activity) {
            }

            @Override
            public void dialog(Activity owner, Dialog dialog, String name) {
            }
        });
        path.toHome(60_000);
        path.run(2000);

        String token = PushClient.getInstance(RuntimeEnvironment.getApplication()).getRegId();
        assertNotNull("registered with the vivo push service", token);
        assertEquals(token, new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.pushTokenKey, ""));
        BackendStore.User me = store.users.get(UserSession.getUserid());
        assertEquals(token, me.pushToken);
    }
}
