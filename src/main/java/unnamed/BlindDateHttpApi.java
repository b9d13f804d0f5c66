/*
 * Wraps the blind-date live-room HTTP endpoints behind one shared client: room start and end, room
 * lists, joining and leaving, mic requests, invites, ranking, status updates and renewal. Each
 * public method builds an authenticated POST through applyAuthHeaders with an endpoint from
 * ApiUrls on MiChatApplication.HOST, adds string form parameters, and enqueues it. The response
 * text goes to a private handleResponse that runs parseResponse, checks isSuccess, and either maps
 * the whole JSON body into a bean with the inherited gson or reports errno and content through
 * LoadCallback.onFail. Transport errors always reach onFail with code -1 and the exception text.
 * joinLiveRoom reads and then resets the shared static LiveDialogHelper.liveMode, so a caller must
 * set that mode before calling it.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.BlindDateEndBean;
import com.mm.michat.collect.bean.BlindDateListBean;
import com.mm.michat.collect.bean.BlindMemberListBean;
import com.mm.michat.collect.bean.CallCheckBean;
import com.mm.michat.collect.bean.InviteMicCheckBean;
import com.mm.michat.collect.bean.LinkRenewBean;
import com.mm.michat.collect.bean.LoveRankListBean;
import com.mm.michat.collect.bean.RecommendLiveBean;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.mm.michat.collect.bean.SingleDogListBean;
import com.mm.michat.collect.bean.StartBlindDateBean;
import com.mm.michat.collect.bean.UserInviteDialogBean;
import com.mm.michat.liveroom.model.AnchorCreateRoomInfo;
import com.mm.michat.liveroom.model.LiveMemberJoin;

import okhttp3.Call;

/**
 * Inherits applyAuthHeaders, parseResponse and gson from BaseApiClient, and keeps no per-request
 * state of its own, so one instance can serve every concurrent call; each request's inputs live
 * only in the anonymous callback that captures them.
 */
public class BlindDateHttpApi extends BaseApiClient {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object once another thread has published it.
     */
    public static volatile BlindDateHttpApi instance;

    /**
     * This is double-checked lazy creation on a volatile field, but the field is public and static,
     * so any code can replace or clear the instance. The lock only guards creation.
     */
    public static BlindDateHttpApi getInstance() {
        // The unlocked check lets every call after the first return without taking the class lock.
        if (instance == null) {
            synchronized (BlindDateHttpApi.class) {
                // Checked again under the lock because two threads can both pass the first check;
                // without it the second thread would build a second instance and overwrite the
                // first.
                if (instance == null) {
                    instance = new BlindDateHttpApi();
                }
            }
        }
        return instance;
    }

    /**
     * 开始直播间
     */
    public void startLive( String room_id, String stream_id, String type, final LoadCallback<AnchorCreateRoomInfo> callback) {
        // Sends room_id, stream_id and type as form fields; the response is mapped whole into
        // AnchorCreateRoomInfo, so that class must match the server's top-level JSON, not only its
        // data part.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingStartLive(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
            // The transport hands the body over as an Object; every method here casts it to
            // String, so the request layer must deliver raw text rather than a parsed object.
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                // On a network or transport failure no body exists, so the code -1 and the
                // exception text stand in for errno and content.
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                // stream_id is sent but left out of this log line; only room_id, type and the raw
                // reply are written.
                FileLogger.writeLogIfEnabled("相亲接口", "startLive:参数---room_id:" + room_id + "---type:" + type + "\n" +
                        "服务器返回："+response);
                // parseResponse runs before the try, so an exception thrown while parsing leaves
                // handleResponse uncaught and the callback is never called; only the bean mapping
                // and callback calls are covered by the catch.
                ApiResponse apiResponse = parseResponse(response);
                try {

                    if (apiResponse.isSuccess()) {
                        // gson maps the full response string again instead of reusing apiResponse,
                        // so the bean sees every top-level field the server sent.
                        AnchorCreateRoomInfo result = gson.fromJson(response, AnchorCreateRoomInfo.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Mapping errors end as errno -1 with an empty message, so callers cannot tell
                    // a malformed success body from the -1 of a transport error by code alone.
                    callback.onFail(-1, "");
                }
            }
        });
    }

    /**
    * 结束直播间
    *
    * @param room_id   房间号
    */
    public void endLive( String room_id, final LoadCallback<BlindDateEndBean> callback) {
        // Only room_id is sent; the server's end-of-live summary comes back mapped into
        // BlindDateEndBean.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingEndLive(MiChatApplication.HOST))
                .addParam("room_id", room_id)//房间号
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                FileLogger.writeLogIfEnabled("相亲接口","endLive--response"+response);
                // Parsed outside the try, as in startLive, so a parse exception escapes before any
                // callback.
                ApiResponse apiResponse = parseResponse(response);
                try {

                    if (apiResponse.isSuccess()) {
                        BlindDateEndBean result = gson.fromJson(response, BlindDateEndBean.class);
                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1,"");
                }
            }
        });
    }

    /**
     * 变更直播间模式
     *
     * @param room_id   房间号
     */
    public void getRoomState( String room_id,String type,final LoadCallback<Integer> callback) {
        // Despite the method name, this posts to the changeRoomType endpoint with room_id and the
        // new type.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().changeRoomType(MiChatApplication.HOST))
                .addParam("room_id", room_id)//房间号
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                ApiResponse apiResponse = parseResponse(response);
                try {

                    if (apiResponse.isSuccess()) {
                        // The success value handed back is the errno itself, not a bean; a caller
                        // receives whatever code the server marks as success.
                        callback.onSuccess(apiResponse.getErrno());

                    } else {
                        // On failure the whole raw response text becomes the message, not
                        // apiResponse.getContent(), so callers that show this message display
                        // JSON.
                        callback.onFail(apiResponse.getErrno(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch can still read apiResponse because it was assigned before the try;
                    // here it reports the server's errno and content rather than -1.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * 相亲列表
     */
    public void getBlindDateList(String key, String country, int pagenum, final LoadCallback<BlindDateListBean> callback) {
        // The country argument is sent under the form key "type", and pagenum is turned into text
        // by string concatenation, so page 2 goes out as "2".
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingLiveList(MiChatApplication.HOST))
                .addParam("key", key)
                .addParam("type", country)
                .addParam("pagenum", pagenum+"")
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                ApiResponse apiResponse = parseResponse(response);
                try {

                    if (apiResponse.isSuccess()) {
                        BlindDateListBean result = gson.fromJson(response, BlindDateListBean.class);
                        callback.onSuccess(result);

                    } else {
                        // As in getRoomState, the failure message is the raw response body rather
                        // than the content field.
                        callback.onFail(apiResponse.getErrno(), response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * 加入直播间
     */
    public void joinLiveRoom(String room_id, String anchor,final LoadCallback<LiveMemberJoin> callback) {
        // The room entry mode is not a parameter; it is read from the static
        // LiveDialogHelper.liveMode when the request is built, so it must be set before this call.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().joinRoom(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)

                .addParam("type", LiveDialogHelper.liveMode)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                // Resetting the mode to "0" on both the error path and the response path means
                // each value set by a caller applies to one join only; a later join without
                // setting it sends "0".
                LiveDialogHelper.liveMode = "0";
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                // This log reads liveMode when the response arrives, before the reset below, so it
                // shows the value current at that moment, which is the sent value only if nothing
                // changed it during the request.
                FileLogger.writeLogIfEnabled("相亲接口","joinLiveRoom:参数---room_id:" + room_id + "---anchor:" + anchor + "---enterType:" + LiveDialogHelper.liveMode+ "\n" +
                        "服务器返回："+response);
                // Done before parsing so the reset happens even if parseResponse throws below.
                LiveDialogHelper.liveMode = "0";
                ApiResponse apiResponse = parseResponse(response);
                try {

                    if (apiResponse.isSuccess()) {
                        LiveMemberJoin result = gson.fromJson(response, LiveMemberJoin.class);
                        callback.onSuccess(result);

                    } else if(apiResponse.getErrno() == -100){

                        // For errno -100 the failure message is not text for the user: it is the
                        // room_id string taken from the response's data object, handed to the
                        // caller in the message slot. If data has no room_id, the null get throws
                        // and the catch reports errno and content instead.
                        callback.onFail(apiResponse.getErrno(),apiResponse.getDataObject().get("room_id").getAsString());
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when the bean mapping or the -100 room_id lookup throws; reports the
                    // parsed errno and content.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * 离开直播间
     */
    public void leaveLiveRoom( String anchor,String room_id,final LoadCallback<String> callback) {
        // The parameter order is anchor first, then room_id, which is the reverse of joinLiveRoom;
        // callers must not swap them.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().leaveRoom(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // Here parsing sits inside the try, so an exception during parsing is
                    // printed and reported to the callback as errno -1.
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // On success the caller gets the raw response string itself; nothing is
                        // mapped into a bean.
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, "");
                }

            }
        });
    }

    /**
     * 申请上麦
     */
    public void linkApply(String room_id, String anchor, int type, final LoadCallback<ApiResponse> callback) {
        // Besides room_id, anchor and type, the current user's sex is read from UserSession at
        // build time and sent as well.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().linkApply(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("type", type+"")
                .addParam("sex", UserSession.getSex())
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // The log line calls UserSession.getSex() again at response time, so it shows
                    // the session value then, not necessarily the one sent with the request.
                    FileLogger.writeLogIfEnabled("相亲接口","linkApply:参数---room_id:" + room_id + "---anchor:" + anchor + "---type:" + type+ "---sex:" + UserSession.getSex() + "\n" +
                            "服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // The parsed ApiResponse is handed over directly, so callers read any
                        // extra fields from it rather than from a bean.
                        callback.onSuccess(apiResponse);
                    } else if (response.contains("gotourl")) {
                        try {
                            // Reads data.gotourl as a string and decodes it with UrlDecoder; a
                            // missing key, a non-object data or a non-string value throws and
                            // lands in the inner catch.
                            String gotUrl = UrlDecoder.decodeUrl(apiResponse.getData().getAsJsonObject().
                                    get("gotourl").getAsString());
                            // Routes the decoded link with the application's base context rather
                            // than an activity. When routing succeeds, this branch makes no
                            // callback call, so the caller hears nothing for this reply.
                            DeepLinkRouter.handleUri(gotUrl, MiChatApplication.getInstance().getBaseContext());
                        } catch (Exception e) {
                            // Only failures inside the gotourl handling reach this inner catch; it
                            // reports -1 with a fixed message instead of falling to the outer
                            // catch.
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, "");
                }
            }
        });
    }


    /**
     * 上麦申请列表
     */
    public void getRequestMicList(String room_id, String anchor,String type, final LoadCallback<RequestMicListBean> callback) {
        // The type argument is sent under the form key "sex", so callers pass the sex filter for
        // the mic request list here.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().linkApplyList(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("sex", type)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // Parsing sits inside the try here, so a malformed body is reported as -1 with
                    // an empty message rather than escaping.
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        RequestMicListBean result = gson.fromJson(response, RequestMicListBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1, "");
                }
            }
        });
    }

    /**
     * 上麦start
     */
    public void linkStart(String room_id, String anchor,String stream_id, final String sex, final LoadCallback<StartBlindDateBean> callback) {
        // sex is declared final while the other parameters are not; all of them are captured by
        // the callback, which works because none is reassigned in the method body.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingLinkStart(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("stream_id", stream_id)
                .addParam("sex", sex)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    FileLogger.writeLogIfEnabled("相亲接口","link_start:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---stream_id:" + stream_id+ "---sex:" + sex+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // Maps the whole body into StartBlindDateBean only on success; a success
                        // reply that also contains "gotourl" still takes this path, because
                        // isSuccess is tested first.
                        StartBlindDateBean result = gson.fromJson(response, StartBlindDateBean.class);
                        callback.onSuccess(result);
                    } else if (response.contains("gotourl")) {

                        try {
                            String gotUrl = UrlDecoder.decodeUrl(apiResponse.getData().getAsJsonObject().
                                    get("gotourl").getAsString());
                            // Unlike linkApply, after routing the link this path also reports
                            // failure, passing the server errno and the decoded URL as the
                            // message, so the caller learns a redirect happened.
                            DeepLinkRouter.handleUri(gotUrl, MiChatApplication.getInstance().getBaseContext());
                            callback.onFail(apiResponse.getErrno(), gotUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A fixed user-facing message is sent first; the detailed log with the
                    // exception message is written afterwards, so the log still happens even if
                    // the caller acts on the failure at once.
                    callback.onFail(-1, "上麦异常，请退出重试");
                    FileLogger.writeLogIfEnabled("相亲接口","link_start:报错参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---stream_id:" + stream_id + "---sex:" + sex+ "\n"+"服务器返回："+response+"\n错误信息："+e.getMessage());

                }

            }
        });
    }

    /**
     * 结束上麦
     */
    public void linkOver(String room_id, String anchor, final String stream_id, String type, final LoadCallback<ApiResponse> callback) {
        // The type value is passed through unchanged; rejectInvite reuses this same endpoint with
        // type "3".
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingLinkOver(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("stream_id", stream_id)
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }
                @Override
                public void onError(Call call, Exception e, long time) {
                    Logger.error("exception=" + e.toString());
                    // Transport failures are logged here with the same parameters as successful
                    // replies, so both outcomes show up in the file log.
                    FileLogger.writeLogIfEnabled("相亲接口", "link_over:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---stream_id:" + stream_id + "---type:" + type + "\n" + "服务器返回：" + e.toString());
                    callback.onFail(-1, e.toString());
                }

                private void handleResponse(String response, final long time) {
                    try {
                        FileLogger.writeLogIfEnabled("相亲接口", "link_over:参数---room_id:" + room_id + "---anchor:" + anchor +
                                "---stream_id:" + stream_id + "---type:" + type + "\n" + "服务器返回：" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // The parsed ApiResponse is passed straight through on success.
                            callback.onSuccess(apiResponse);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(-1, "");
                    }

                }
            });
    }

    /**
     * Posts anchor and type to the joinBachelorGroup endpoint; on success the caller gets the
     * parsed ApiResponse.
     */
    public void queryLinkState( String anchor,String type, final LoadCallback<ApiResponse> callback) {
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().joinBachelorGroup(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // A parsing or callback exception here is only printed; no onFail follows, so
                    // callers relying on a reply must also allow for none arriving.
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取单身狗数量和列表
     */
    public void getSingleDogList( String anchor,String room_id,int pageNum,String type,String sex, final LoadCallback<SingleDogListBean> callback) {
        // Same endpoint and parameters as getOutSingleDogList except that this one omits out_list;
        // pageNum is sent as text, so page 1 goes out as "1".
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().bachelorGroupList(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("pagenum", pageNum+"")
                .addParam("type", type)
                .addParam("sex", sex)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // The full body maps into SingleDogListBean, which is shared with
                        // getOutSingleDogList.
                        SingleDogListBean result = gson.fromJson(response, SingleDogListBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取外面单身狗列表
     */
    public void getOutSingleDogList( String anchor,String room_id,int pageNum,String type,String sex, final LoadCallback<SingleDogListBean> callback) {
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().bachelorGroupList(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("pagenum", pageNum+"")
                .addParam("type", type)
                .addParam("sex", sex)
                .addParam("out_list", "1")
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        SingleDogListBean result = gson.fromJson(response, SingleDogListBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 邀请上麦
     */
    public void linkInvite(String anchor,String room_id,String to_userid, String sex,final LoadCallback<ApiResponse> callback) {
        // Sends the invited user's id as to_userid together with that user's sex.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().linkInvite(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("to_userid", to_userid)
                .addParam("sex", sex)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {

                    FileLogger.writeLogIfEnabled("相亲接口","link_invite:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---to_userid:" + to_userid+ "---sex:" + sex+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        callback.onSuccess(apiResponse);
                    } else {
                        // A failure is shown as a toast with the server's content before the
                        // callback, so callers that also show onFail's message would display it
                        // twice.
                        ToastUtil.show(apiResponse.getContent());
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 房间成员列表
     */
    public void getBlindMemberList( int pagenum,String room_id,String type, String anchor,final LoadCallback<BlindMemberListBean> callback) {
        // pagenum comes first in the argument order here, unlike the other list calls, and is sent
        // as text.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().memberList(MiChatApplication.HOST))
                .addParam("pagenum", pagenum+"")
                .addParam("room_id", room_id)
                .addParam("type", type)
                .addParam("anchor", anchor)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // The full body maps into BlindMemberListBean; an exception from mapping
                        // is only printed.
                        BlindMemberListBean result = gson.fromJson(response, BlindMemberListBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取排行榜
     */
    public void getLoveRankList( String anchor,String room_id,String type, int page_num,final LoadCallback<LoveRankListBean> callback) {
        // The type argument is sent under the key "user_id", and the page number under "page_num",
        // not "pagenum" as in the other list calls.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingRankList(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("user_id", type)
                .addParam("page_num", page_num+"")
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        LoveRankListBean result = gson.fromJson(response, LoveRankListBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 推荐列表
     */
    public void getRecommendLive( final LoadCallback<RecommendLiveBean> callback) {
        // No form parameters are added; the authentication headers alone identify the caller.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().recommendList(MiChatApplication.HOST))
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // The whole body maps into RecommendLiveBean on success.
                        RecommendLiveBean result = gson.fromJson(response, RecommendLiveBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     *  视频前调用
     */
    public void checkCall(String to_user_id, final LoadCallback<CallCheckBean> callback) {
        // Sends only the target user's id under "to_user_id"; the reply maps into CallCheckBean.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().callCheck(MiChatApplication.HOST))
                .addParam("to_user_id", to_user_id)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        CallCheckBean result = gson.fromJson(response, CallCheckBean.class);

                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     *  邀请上麦前检查，anchor 为空时用 "520"
     */
    public void checkInviteMic(String anchor, String room_id, final LoadCallback<InviteMicCheckBean> callback) {
        // TextUtils.isEmpty treats both null and "" as empty, so either gets the fixed anchor
        // value before sending.
        if (TextUtils.isEmpty(anchor)) {
            // Reassigning the parameter stops anchor from being effectively final; the callback
            // below therefore cannot reference anchor, and adding it to the log line would not
            // compile.
            anchor = "520";
        }
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().linkInviteCheck(MiChatApplication.HOST))
                .addParam("anchor", anchor)

                .addParam("room_id", room_id)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // Only room_id and the reply are logged, which is why the reassigned anchor is
                    // not needed inside the callback.
                    FileLogger.writeLogIfEnabled("相亲接口","linkInviteCheck:参数---room_id:" + room_id+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        InviteMicCheckBean result = gson.fromJson(response, InviteMicCheckBean.class);
                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     *  引导弹窗
     */
    public void getUserInvite( final LoadCallback<UserInviteDialogBean> callback) {
        // A parameterless POST; the result describes the invite dialog and maps into
        // UserInviteDialogBean.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().userInvite(MiChatApplication.HOST))
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    // Logged under the class name as tag rather than the tag shared by the other
                    // blind-date calls.
                    FileLogger.writeLogIfEnabled("BlindDateHttpApi", "userInvite: " + response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        UserInviteDialogBean result = gson.fromJson(response, UserInviteDialogBean.class);
                        callback.onSuccess(result);
                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     *  拒绝邀请，stream_id 传房间号
     */
    public void rejectInvite(String room_id, String anchor, final LoadCallback<ApiResponse> callback) {
        // Reuses the datingLinkOver endpoint that linkOver calls, fixing type to "3" and filling
        // stream_id with the room id; for room "1001" it sends room_id=1001, stream_id=1001,
        // type=3.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().datingLinkOver(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("stream_id", room_id)
                .addParam("type", "3")
                .build().enqueue(new ResponseCallback() {

            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    FileLogger.writeLogIfEnabled("相亲接口","rejectInvite:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---stream_id:" + room_id + "---type:3"+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {
                        // On success the body is mapped again with gson into a new ApiResponse
                        // instead of passing on the one from parseResponse.
                        ApiResponse result = gson.fromJson(response, ApiResponse.class);

                        callback.onSuccess(result);

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 变更相亲状态
     *
     * @param man_user_id    正在上麦的男性userid
     * @param woman_user_id    正在上麦的女性userid
     */
    public void updateDatingStatus(String room_id, String anchor, String man_user_id, String woman_user_id,int in_back, final LoadCallback<ApiResponse> callback) {
        // Posts the two user ids currently on mic and the in_back flag, with no type field;
        // updateMicStatus posts to the same endpoint.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().updateDatingStatus(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("man_user_id", man_user_id)
                .addParam("woman_user_id", woman_user_id)
                .addParam(" in_back", in_back+"")
                .build().enqueue(new ResponseCallback() {

            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    FileLogger.writeLogIfEnabled("相亲接口","updateDatingStatus:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---man_user_id:" + man_user_id + "---woman_user_id:"+woman_user_id+"---in_back:"+in_back+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {

                        // As in rejectInvite, the success value is a fresh gson mapping of the
                        // body rather than the object from parseResponse.
                        callback.onSuccess(gson.fromJson(response, ApiResponse.class));

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 变更麦克风状态
     *
     * @param man_user_id    正在上麦的男性userid
     * @param woman_user_id    正在上麦的女性userid
     */
    public void updateMicStatus(String room_id, String anchor, String man_user_id, String woman_user_id,int mic_status, final LoadCallback<ApiResponse> callback) {
        // Shares updateDatingStatus's endpoint and user id fields, but adds mic_status and a fixed
        // type "2".
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().updateDatingStatus(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("man_user_id", man_user_id)
                .addParam("woman_user_id", woman_user_id)
                .addParam("mic_status", mic_status+"")
                .addParam("type", "2")
                .build().enqueue(new ResponseCallback() {

            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    FileLogger.writeLogIfEnabled("相亲接口","updateMicStatus:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---man_user_id:" + man_user_id + "---woman_user_id:"+woman_user_id+"---mic_status:"+mic_status+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {

                        // The success value is again a fresh ApiResponse mapped from the full
                        // body.
                        callback.onSuccess(gson.fromJson(response, ApiResponse.class));

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加钟接口
     */
    public void linkRenew( String room_id,String anchor,String stream_id,String userid,String type, final LoadCallback<LinkRenewBean> callback) {
        // Sends room, anchor, stream, the target userid and a type; on success the reply maps into
        // LinkRenewBean.
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().linkRenew(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("stream_id", stream_id)
                .addParam("userid", userid)
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object userInfoBeans, final long time) {
                handleResponse((String) userInfoBeans, time);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            private void handleResponse(String response, final long time) {
                try {
                    FileLogger.writeLogIfEnabled("相亲接口","linkRenew:参数---room_id:" + room_id + "---anchor:" + anchor +
                            "---stream_id:" + stream_id+"---userid:"+userid+"---type:"+type+"\n"+"服务器返回："+response);
                    ApiResponse apiResponse = parseResponse(response);
                    if (apiResponse.isSuccess()) {

                        LinkRenewBean result = gson.fromJson(response, LinkRenewBean.class);

                        callback.onSuccess(result);


                    }else if (response.contains("gotourl")) {

                        try {
                            String gotUrl = UrlDecoder.decodeUrl(apiResponse.getData().getAsJsonObject().
                                    get("gotourl").getAsString());

                            // As in linkStart, the link is routed with the application context,
                            // then onFail gets the server errno and the decoded URL.
                            DeepLinkRouter.handleUri(gotUrl, MiChatApplication.getInstance().getBaseContext());
                            callback.onFail(apiResponse.getErrno(), gotUrl);
                        } catch (Exception e) {
                            callback.onFail(-1, "解析数据错误");
                        }

                    } else {
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                } catch (Exception e) {
                    // Any exception outside the inner gotourl handling is printed with no callback
                    // call, unlike linkStart, which reports -1 here.
                    e.printStackTrace();
                }
            }
        });
    }



}
