// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVCallManager: one-to-one calls between users of this process.
// A logged-in user calls another; the callee's incoming listeners hear of it once the callee is logged in (at once
// when it already is); accepting establishes the call on both sides, rejecting, "line busy", hanging up or the
// timeout end it. Every result comes on the main looper to the call listeners and to the member listeners of both
// options; the sponsor's cancel or the timeout also sends the responder the IM call signal 131. No media flows.
package com.tencent.callsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.TIMCustomElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class ILVCallManager {
    public static final int END_SPONSOR_CANCEL = 1;
    public static final int END_SPONSOR_TIMEOUT = 2;
    public static final int END_RESPONDER_REFUSE = 3;
    public static final int END_HANGUP = 4;
    public static final int END_RESPONDER_LINEBUSY = 5;
    public static final int ERR_NO_CALL = -1;

    private static final ILVCallManager INSTANCE = new ILVCallManager();
    private static final int RINGING = 0, ESTABLISHED = 1, ENDED = 2;

    private final Map<Integer, Call> calls = new HashMap<>();
    private final List<ILVCallListener> callListeners = new CopyOnWriteArrayList<>();
    private final List<ILVIncomingListener> incomingListeners = new CopyOnWriteArrayList<>();
    private final Random random = new Random();
    private Handler main;
    private ILVCallConfig config = new ILVCallConfig();
    private int curCameraId;

    private static class Call {
        int id;
        String sponsor;
        String target;
        int type;
        int state = RINGING;
        boolean notified;
        ILVCallOption sponsorOption;
        ILVCallOption targetOption;
        long time = System.currentTimeMillis() / 1000;
    }

    public static ILVCallManager getInstance() {
        return INSTANCE;
    }

    private synchronized Handler main() {
        if (main == null) main = new Handler(Looper.getMainLooper());
        return main;
    }

    private final Runnable loginHook = new Runnable() {
        @Override
        public void run() {
            notifyWaitingCalls();
        }
    };

    public int init(ILVCallConfig config) {
        this.config = config == null ? new ILVCallConfig() : config;
        ILiveLoginManager.getInstance().addLoginHook(loginHook);
        return 0;
    }

    public void addCallListener(ILVCallListener l) {
        if (l != null && !callListeners.contains(l)) callListeners.add(l);
    }

    public void addIncomingListener(ILVIncomingListener l) {
        if (l != null && !incomingListeners.contains(l)) incomingListeners.add(l);
    }

    private static String me() {
        return ILiveLoginManager.getInstance().getMyUserId();
    }

    /** @return the call id, or -1 when the user is not logged in or the target is empty */
    public int makeCall(String target, ILVCallOption option) {
        if (!ILiveLoginManager.getInstance().isLogin() || target == null || target.isEmpty() || option == null) {
            return ERR_NO_CALL;
        }
        final Call c = new Call();
        synchronized (calls) {
            int id = option.getRoomId() > 0 ? option.getRoomId() : 1000 + random.nextInt(99999000);
            while (calls.containsKey(id) && calls.get(id).state != ENDED) id++;
            c.id = id;
            c.sponsor = me();
            c.target = target;
            c.type = option.getCallType();
            c.sponsorOption = option;
            calls.put(id, c);
        }
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                end(c, RINGING, END_SPONSOR_TIMEOUT, "timeout");
            }
        }, Math.max(1, option.getTimeOut()) * 1000L);
        notifyWaitingCalls();
        return c.id;
    }

    private void notifyWaitingCalls() {
        final String me = me();
        final List<Call> due = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls.values()) {
                if (c.state == RINGING && !c.notified && c.target.equals(me)) {
                    c.notified = true;
                    due.add(c);
                }
            }
        }
        for (final Call c : due) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (c.state != RINGING) return;
                    if (config.isAutoBusy() && inOtherCall(c)) {
                        end(c, RINGING, END_RESPONDER_LINEBUSY, "line busy");
                        return;
                    }
                    ILVIncomingNotification n = new ILVIncomingNotification(c.sponsor,
                            c.sponsorOption.getCustomParam(), c.time, c.type, Collections.singletonList(c.target));
                    for (ILVIncomingListener l : incomingListeners) l.onNewIncomingCall(c.id, c.type, n);
                }
            });
        }
    }

    private boolean inOtherCall(Call c) {
        synchronized (calls) {
            for (Call o : calls.values()) {
                if (o != c && o.state == ESTABLISHED && (o.sponsor.equals(c.target) || o.target.equals(c.target))) {
                    return true;
                }
            }
        }
        return false;
    }

    private Call find(int id) {
        synchronized (calls) {
            return calls.get(id);
        }
    }

    /** @return 0, or -1 when there is no ringing call with this id for this user */
    public int acceptCall(int callId, ILVCallOption option) {
        final Call c = find(callId);
        if (c == null || c.state != RINGING || !c.target.equals(me())) return ERR_NO_CALL;
        c.state = ESTABLISHED;
        c.targetOption = option;
        main().post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : callListenersOf(c)) l.onCallEstablish(c.id);
            }
        });
        return 0;
    }

    public int rejectCall(int callId) {
        Call c = find(callId);
        return c != null && end(c, RINGING, END_RESPONDER_REFUSE, "refused") ? 0 : ERR_NO_CALL;
    }

    public int responseLineBusy(int callId) {
        Call c = find(callId);
        return c != null && end(c, RINGING, END_RESPONDER_LINEBUSY, "line busy") ? 0 : ERR_NO_CALL;
    }

    public int endCall(int callId) {
        Call c = find(callId);
        if (c == null) return ERR_NO_CALL;
        if (c.state == RINGING) {
            return end(c, RINGING, c.sponsor.equals(me()) ? END_SPONSOR_CANCEL : END_RESPONDER_REFUSE, "cancel")
                    ? 0 : ERR_NO_CALL;
        }
        return end(c, ESTABLISHED, END_HANGUP, "hang up") ? 0 : ERR_NO_CALL;
    }

    private boolean end(final Call c, int fromState, final int reason, final String info) {
        synchronized (calls) {
            if (c.state != fromState) return false;
            c.state = ENDED;
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                for (ILVCallListener l : callListenersOf(c)) l.onCallEnd(c.id, reason, info);
            }
        });
        if (reason == END_SPONSOR_CANCEL || reason == END_SPONSOR_TIMEOUT) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(("{\"UserAction\":131,\"AVRoomID\":" + c.id + ",\"Sender\":\"" + c.sponsor + "\",\"CallType\":"
                    + c.type + "}").getBytes());
            elem.setExt("CallNotification".getBytes());
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            TIMManager.getInstance().sendAsServer(c.sponsor, c.target, msg);
        }
        return true;
    }

    /** The call listeners, and those member listeners of both sides that listen to calls too. */
    private List<ILVCallListener> callListenersOf(Call c) {
        Set<ILVCallListener> set = new LinkedHashSet<>(callListeners);
        for (ILVCallOption o : new ILVCallOption[]{c.sponsorOption, c.targetOption}) {
            if (o != null && o.getMemberListener() instanceof ILVCallListener) {
                set.add((ILVCallListener) o.getMemberListener());
            }
        }
        return new ArrayList<>(set);
    }

    private Call current() {
        String me = me();
        synchronized (calls) {
            for (Call c : calls.values()) {
                if (c.state == ESTABLISHED && (c.sponsor.equals(me) || c.target.equals(me))) return c;
            }
        }
        return null;
    }

    /** Turns the (absent) camera on or off and tells the members of the current call. */
    public int enableCamera(int cameraId, final boolean enable) {
        curCameraId = cameraId;
        final Call c = current();
        if (c == null) return ERR_NO_CALL;
        final String me = me();
        main().post(new Runnable() {
            @Override
            public void run() {
                Set<ILVBCallMemberListener> set = new LinkedHashSet<>();
                if (c.sponsorOption.getMemberListener() != null) set.add(c.sponsorOption.getMemberListener());
                if (c.targetOption != null && c.targetOption.getMemberListener() != null) {
                    set.add(c.targetOption.getMemberListener());
                }
                for (ILVBCallMemberListener l : set) l.onCameraEvent(me, enable);
            }
        });
        return 0;
    }

    public int getCurCameraId() {
        return curCameraId;
    }

    public int switchCamera(int cameraId) {
        curCameraId = cameraId;
        return 0;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Ends the calls of this user. */
    public void onDestory() {
        String me = me();
        List<Call> mine = new ArrayList<>();
        synchronized (calls) {
            for (Call c : calls.values()) {
                if (c.state != ENDED && (c.sponsor.equals(me) || c.target.equals(me))) mine.add(c);
            }
        }
        for (Call c : mine) endCall(c.id);
    }
}
