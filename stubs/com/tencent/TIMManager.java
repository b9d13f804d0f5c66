// Stand-in for the old Tencent IM SDK (com.tencent.TIMManager): an IM service that runs inside this process.
// It keeps every user's conversations in memory; a user logs in with the signature the app's backend issued
// (see genUserSig), a message sent is stored in the sender's and the receivers' conversations, messages for the
// logged-in user go to the registered listeners (those for a user who is not logged in wait for the login),
// and read receipts go back to the peer; the app's server sends as its own IM account (sendAsServer). Callbacks run
// on the main looper.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 70003;
    /** Key of the signatures; the backend that issues them and this service share it. */
    private static final String SIG_KEY = System.getProperty("tim.usersig.key", "michat-im-local");

    static final Object LOCK = new Object();
    private static final TIMManager INSTANCE = new TIMManager();
    private static Handler mainHandler;

    /** owner -> (type:peer -> conversation) */
    private final Map<String, Map<String, TIMConversation>> store = new HashMap<>();
    /** owner -> messages received while not logged in */
    private final Map<String, List<TIMMessage>> pending = new HashMap<>();
    /** owner -> read receipts received while not logged in */
    private final Map<String, List<TIMMessageReceipt>> pendingReceipts = new HashMap<>();

    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser = "";
    private boolean readReceipt;
    private TIMMessageReceiptListener receiptListener;
    private TIMOfflinePushListener offlinePushListener;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** The signature the IM service accepts for a user id (what the app's backend hands out as "usersig"). */
    public static String genUserSig(String identifier) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SIG_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] h = mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether {@code sig} was issued for {@code identifier}. */
    public static boolean checkUserSig(String identifier, String sig) {
        return identifier != null && !identifier.isEmpty() && sig != null && !sig.isEmpty()
                && genUserSig(identifier).equals(sig);
    }

    static void post(Runnable r) {
        synchronized (LOCK) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    public boolean init(Context context) {
        return true;
    }

    public void setLogLevel(TIMLogLevel level) {
    }

    public void disableAutoReport() {
    }

    public void disableRecentContact() {
    }

    public void enableReadReceipt() {
        readReceipt = true;
    }

    public void setMessageReceiptListener(TIMMessageReceiptListener l) {
        receiptListener = l;
    }

    public void setOfflinePushListener(TIMOfflinePushListener l) {
        offlinePushListener = l;
    }

    public void addMessageListener(TIMMessageListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void removeMessageListener(TIMMessageListener l) {
        listeners.remove(l);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(final String identifier, String userSig, final TIMCallBack cb) {
        if (!checkUserSig(identifier, userSig)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(ERR_USER_SIG_INVALID, "usersig is invalid for " + identifier);
                }
            });
            return;
        }
        final List<TIMMessage> waiting;
        final List<TIMMessageReceipt> receipts;
        synchronized (LOCK) {
            loginUser = identifier;
            waiting = pending.remove(identifier);
            receipts = pendingReceipts.remove(identifier);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess();
            }
        });
        if (waiting != null) deliver(identifier, waiting);
        if (receipts != null) deliverReceipts(identifier, receipts);
    }

    public void logout(final TIMCallBack cb) {
        final boolean was;
        synchronized (LOCK) {
            was = !loginUser.isEmpty();
            loginUser = "";
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) return;
                if (was) cb.onSuccess();
                else cb.onError(ERR_NOT_LOGGED_IN, "not logged in");
            }
        });
    }

    /** The logged-in user's conversation with a peer or a group. */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            return conversationOf(loginUser, type, peer);
        }
    }

    /** All conversations of the logged-in user. */
    public List<TIMConversation> getConversionList() {
        synchronized (LOCK) {
            Map<String, TIMConversation> m = store.get(loginUser);
            return m == null ? new ArrayList<TIMConversation>() : new ArrayList<>(m.values());
        }
    }

    private TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> m = store.get(owner);
        if (m == null) {
            m = new LinkedHashMap<>();
            store.put(owner, m);
        }
        String key = type + ":" + peer;
        TIMConversation c = m.get(key);
        if (c == null) {
            c = new TIMConversation(owner, type, peer);
            m.put(key, c);
        }
        return c;
    }

    void send(TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> cb, boolean keep) {
        int err = 0;
        String desc = null;
        final Map<String, TIMMessage> copies = new LinkedHashMap<>();
        synchronized (LOCK) {
            String owner = conv.getOwner();
            if (owner.isEmpty() || !owner.equals(loginUser)) {
                err = ERR_NOT_LOGGED_IN;
                desc = "not logged in";
            } else if (msg == null || msg.getElementCount() == 0 || conv.getPeer().isEmpty()
                    || conv.getType() == TIMConversationType.Invalid) {
                err = ERR_INVALID_PARAMETERS;
                desc = "invalid message or conversation";
            } else {
                msg.stamp(conv, owner);
                msg.status = TIMMessageStatus.SendSucc;
                if (keep) conv.add(msg);
                List<String> receivers = new ArrayList<>();
                if (conv.getType() == TIMConversationType.C2C) {
                    receivers.add(conv.getPeer());
                } else {
                    // A group's members are the users holding a conversation with it.
                    String key = conv.getType() + ":" + conv.getPeer();
                    for (Map.Entry<String, Map<String, TIMConversation>> e : store.entrySet()) {
                        if (!e.getKey().equals(owner) && e.getValue().containsKey(key)) receivers.add(e.getKey());
                    }
                }
                for (String r : receivers) {
                    String peer = conv.getType() == TIMConversationType.C2C ? owner : conv.getPeer();
                    TIMConversation rc = conversationOf(r, conv.getType(), peer);
                    TIMMessage copy = msg.copyFor(rc);
                    if (r.equals(owner) && conv.getType() == TIMConversationType.C2C) {
                        continue; // to oneself: the stored message is the received one too
                    }
                    if (keep) rc.add(copy);
                    if (r.equals(loginUser)) {
                        copies.put(r, copy);
                    } else if (keep) {
                        List<TIMMessage> q = pending.get(r);
                        if (q == null) pending.put(r, q = new ArrayList<>());
                        q.add(copy);
                    }
                }
            }
        }
        if (err != 0) {
            if (msg != null) msg.status = TIMMessageStatus.SendFail;
            final int code = err;
            final String text = desc;
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) cb.onError(code, text);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess(msg);
            }
        });
        for (Map.Entry<String, TIMMessage> e : copies.entrySet()) {
            deliver(e.getKey(), Collections.singletonList(e.getValue()));
        }
    }

    /**
     * A message the app's server sends from its IM account {@code from} to user {@code to} (the service's send as an
     * administrator): kept in the receiver's conversation with {@code from} and delivered now or at the receiver's login.
     */
    public void sendAsServer(String from, String to, TIMMessage msg) {
        TIMMessage copy;
        boolean online;
        synchronized (LOCK) {
            TIMConversation rc = conversationOf(to, TIMConversationType.C2C, from);
            msg.stamp(rc, from);
            msg.status = TIMMessageStatus.SendSucc;
            copy = msg.copyFor(rc);
            rc.add(copy);
            online = to.equals(loginUser);
            if (!online) {
                List<TIMMessage> q = pending.get(to);
                if (q == null) pending.put(to, q = new ArrayList<>());
                q.add(copy);
            }
        }
        if (online) deliver(to, Collections.singletonList(copy));
    }

    private void deliver(final String receiver, final List<TIMMessage> msgs) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!receiver.equals(loginUser)) return;
                List<TIMMessage> list = new ArrayList<>(msgs);
                if (listeners.isEmpty()) {
                    TIMOfflinePushListener push = offlinePushListener;
                    if (push != null) {
                        for (TIMMessage m : list) push.handleNotification(new TIMOfflinePushNotification(m));
                    }
                    return;
                }
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(list)) break;
                }
            }
        });
    }

    void markRead(TIMConversation conv, TIMMessage last) {
        TIMMessageReceipt receipt = null;
        String peer = conv.getPeer();
        synchronized (LOCK) {
            int end = last == null ? conv.messages.size() - 1 : conv.indexOfMessage(last);
            for (int i = 0; i <= end; i++) {
                TIMMessage m = conv.messages.get(i);
                if (!m.isSelf()) m.read = true;
            }
            if (readReceipt && conv.getType() == TIMConversationType.C2C && !conv.getOwner().isEmpty()) {
                TIMConversation pc = conversationOf(peer, TIMConversationType.C2C, conv.getOwner());
                for (TIMMessage m : pc.messages) {
                    if (m.isSelf()) m.peerReaded = true;
                }
                receipt = new TIMMessageReceipt(pc, System.currentTimeMillis() / 1000);
                if (!peer.equals(loginUser)) {
                    List<TIMMessageReceipt> q = pendingReceipts.get(peer);
                    if (q == null) pendingReceipts.put(peer, q = new ArrayList<>());
                    q.add(receipt);
                    receipt = null;
                }
            }
        }
        if (receipt != null) deliverReceipts(peer, Collections.singletonList(receipt));
    }

    private void deliverReceipts(final String receiver, final List<TIMMessageReceipt> receipts) {
        post(new Runnable() {
            @Override
            public void run() {
                TIMMessageReceiptListener l = receiptListener;
                if (l != null && receiver.equals(loginUser)) l.onRecvReceipt(new ArrayList<>(receipts));
            }
        });
    }
}
