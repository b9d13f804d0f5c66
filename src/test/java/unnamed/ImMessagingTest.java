package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.model.CustomGiftInfo;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The IM job through the app's own classes: user A logs in with LoginManager, sends a text and a gift message
 * with ChatService; user B logs in and receives both in its message listener and its conversation with A.
 * A login with a wrong signature reaches LoginManager's error path (a LoginStatusEvent with the IM's code).
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {

    private final List<Integer> loginStatuses = new ArrayList<>();
    private final List<TIMMessage> received = new ArrayList<>();
    private final TIMMessageListener listener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            received.addAll(list);
            return false;
        }
    };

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
        TIMManager.getInstance().removeMessageListener(listener);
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
    public void textAndGiftFromOneUserReachTheOther() throws Exception {
        String a = "10001", b = "10002";
        loginAs(a, TIMManager.genUserSig(a));
        assertEquals("[0]", loginStatuses.toString());
        assertEquals(a, TIMManager.getInstance().getLoginUser());

        final List<String> sent = new ArrayList<>();
        LoadCallback<ChatMessage> cb = new LoadCallback<ChatMessage>() {
            @Override
            public void onFail(int code, String msg) {
                sent.add("fail " + code);
            }

            @Override
            public void onSuccess(ChatMessage data) {
                sent.add("ok");
            }
        };
        ChatService toB = new ChatService(b, TIMConversationType.C2C);
        toB.sendMessage(new TextMessage("hello B"), cb);
        toB.sendMessage(new CustomMessage(new CustomGiftInfo("http://gift/rose.png", a, 3, "77", "rose", "1", "30")), cb);
        ShadowLooper.idleMainLooper();
        assertEquals("[ok, ok]", sent.toString());

        LoginManager.getInstance().logout();
        ShadowLooper.idleMainLooper();

        TIMManager.getInstance().addMessageListener(listener);
        loginAs(b, TIMManager.genUserSig(b));
        assertEquals("[0]", loginStatuses.toString());

        // B's listener gets both messages, from A, as the app's own message types.
        assertEquals(2, received.size());
        ChatMessage text = MessageFactory.createChatMessage(received.get(0), 0L);
        ChatMessage gift = MessageFactory.createChatMessage(received.get(1), 0L);
        assertTrue(text instanceof TextMessage);
        assertEquals("hello B", text.getPreviewText());
        assertEquals(a, text.getSender());
        assertFalse(text.isSelf());
        assertTrue(gift instanceof CustomMessage);
        assertEquals(CustomMessage.CustomType.CUSTOM_GIFT, ((CustomMessage) gift).getCustomType());
        assertEquals(a, gift.getSender());
        JSONObject info = new JSONObject(gift.getDesc()).getJSONObject("CustomInfo");
        assertEquals("77", info.getString("giftid"));
        assertEquals(3, info.getInt("count"));

        // ...and B's conversation with A holds them, unread.
        ChatService withA = new ChatService(a, TIMConversationType.C2C);
        assertEquals(2, withA.getUnreadMessageNum());
        List<TIMMessage> last = withA.getConversation().getLastMsgs(10);
        assertEquals(2, last.size());
        assertEquals("hello B", MessageFactory.createChatMessage(last.get(1), 0L).getPreviewText());
        assertEquals(received.get(1).getMsgId(), last.get(0).getMsgId());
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
