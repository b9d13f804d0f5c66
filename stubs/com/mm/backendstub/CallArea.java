// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of 1:1 voice and video calls.
// user_check_call.php (UserApi2.getBeforeCallCheck) decides from what is stored whether the caller may call: the callee
// must exist, be another user, not have blacklisted the caller, not have turned that kind of call off ("canvideo" /
// "canvoice" "0"), and the caller's coins must pay at least one minute at the callee's price ("videoprice" /
// "soundprice", coins per minute). The answer names the engine (callVersion: BackendStore.callVersion, 0 iLive, 1 TRTC)
// and the seconds the caller's coins pay for (calltime), after which the caller's screen hangs up; a callee without a
// price is called free, for a day at most. Not enough coins answers with the top-up button (data.buttonname/gotourl,
// the app opens in://payment).
package com.mm.backendstub;

import com.google.gson.JsonObject;

class CallArea implements BackendStandIn.Area {

    /** A call the caller's coins can't pay for (the app shows data's button and goes to its link). */
    static final int ERR_NO_COINS = 2;
    /** The callee refuses calls from the caller, or this kind of call. */
    static final int ERR_REFUSED = 3;
    /** Seconds of a free call. */
    static final long FREE_CALL_SECONDS = 86400;

    private final BackendStandIn server;

    CallArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/call/user_check_call.php")) return checkCall(c);
        return null;
    }

    private JsonObject checkCall(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String to = c.require("to_userid");
        boolean video = c.param("isvideo").equals("Y");
        synchronized (server.store) {
            BackendStore.User callee = server.store.users.get(to);
            if (callee == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "该用户不存在");
            }
            if (callee.userid.equals(me.userid)) {
                throw new BackendStandIn.Answer(ERR_REFUSED, "不能和自己通话");
            }
            if (callee.denials.contains(me.userid)) {
                throw new BackendStandIn.Answer(ERR_REFUSED, "对方拒绝接听你的通话");
            }
            if (callee.get(video ? "canvideo" : "canvoice").equals("0")) {
                throw new BackendStandIn.Answer(ERR_REFUSED, video ? "对方已关闭视频通话" : "对方已关闭语音通话");
            }
            long price = BackendStandIn.parseLong(callee.get(video ? "videoprice" : "soundprice"));
            if (me.coins < price) {
                throw new BackendStandIn.Answer(ERR_NO_COINS, "余额不足，和TA通话需要" + price + "金币/分钟",
                        BackendStandIn.obj("buttonname", "去充值", "gotourl", "in://payment"));
            }
            JsonObject o = BackendStandIn.ok("", null);
            o.addProperty("calltime", price == 0 ? FREE_CALL_SECONDS : me.coins / price * 60);
            o.addProperty("callVersion", server.store.callVersion);
            o.addProperty("callPrice", price == 0 ? "免费" : price + "金币/分钟");
            o.addProperty("callFrom", "");
            o.addProperty("to_prompt_content", "");
            return o;
        }
    }
}
