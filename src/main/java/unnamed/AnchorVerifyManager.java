/*
 * Wraps the live-room HTTP endpoints behind one lazily created client object. Each endpoint method
 * starts a request with HttpMethod.newBuilder(), passes it through applyAuthHeaders with a URL
 * from ApiUrls for MiChatApplication.HOST, adds form fields, builds it and enqueues an anonymous
 * ResponseCallback. That callback sends the body through its own handleResponse, which runs
 * parseResponse and then reports to the caller's LoadCallback: onSuccess with raw JSON, content
 * text, the parsed ApiResponse, a Gson-mapped entity, or a request-param object filled in place;
 * or onFail with an errno and a message. Most transport errors reach onFail with code -1 and the
 * exception text. Paged loaders keep their cursor in the caller's request-param object: the
 * server's lasttime overwrites pagenum, so the next call continues from that point.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.CarouselInfo;
import com.mm.michat.common.entity.luckwheel.LuckWheelListRollEntity;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;
import com.mm.michat.liveroom.model.LiveOldListBean;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;
import com.mm.michat.liveroom.model.LivePkRankListBean;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.mm.michat.liveroom.model.LiveRefreshListBean;
import com.mm.michat.liveroom.model.LiveRemoveMemberReqParam;
import com.mm.michat.personal.entity.PayInfo;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.AdminNameListEntity;
import com.mm.michat.zego.model.EnvelopesDetailEntity;
import com.mm.michat.zego.model.FansRankEntity;
import com.mm.michat.zego.model.LevelExplainEntity;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.LiveGuardDetailEntity;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.MineGradeEntity;
import com.mm.michat.zego.model.MineMedalEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.OpenOnLineBoxEntity;
import com.mm.michat.zego.model.RedEnvelopesEntity;
import com.mm.michat.zego.model.RobEnvelopesEntity;
import com.mm.michat.zego.model.SendRedEnvelopesEntity;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.mm.michat.zego.model.UploadLiveResultEntity;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * Each endpoint method has the same shape: a fresh builder, applyAuthHeaders supplying the URL and
 * headers, any form fields, build, then enqueue with an anonymous ResponseCallback whose
 * onResponse forwards the body to its own handleResponse. The methods differ mostly in which
 * fields they send and in how their handleResponse chooses between onSuccess and onFail. Before
 * changing an endpoint's parsing, read that method's own branch rather than assuming it matches a
 * neighbour. Some methods check isSuccess, some only check whether Gson can map the body, and a
 * few treat extra errno values specially.
 */
public class AnchorVerifyManager extends BaseApiClient {
    /**
     * Log tag for the logcat and FileLogger.writeLog calls in getLiveOnlineMemberList and for the
     * error-level log in livePkOver. The Logger.error calls in the callbacks take no tag and do
     * not use it.
     */
    private static final String TAG = "dug";
    /**
     * The field is public and volatile, so the double-checked locking in getInstance relies on
     * nothing else writing this field.
     */
    public static volatile AnchorVerifyManager instance = null;

    /**
     * Returns the single shared client and creates it on first use. The outer null test lets every
     * later call return without taking the class lock. The inner test runs while the lock is held,
     * so a second thread that also saw null on the first test cannot build another instance. Two
     * threads racing on first use therefore both get the same object.
     */
    public static AnchorVerifyManager getInstance() {
        if (instance == null) {
            synchronized (AnchorVerifyManager.class) {
                if (instance == null)
                    instance = new AnchorVerifyManager();
            }
        }
        return instance;
    }

    /**
     * Second entry point to the same singleton. It adds no behaviour, so callers may use either
     * name.
     */
    public static AnchorVerifyManager instance() {
        return getInstance();
    }

    /**
     * Sends sticker text, gravity and background for a running stream to the URL that
     * ApiUrls.startLive returns. Success passes the raw response JSON to the caller; failure
     * passes the server's errno and content. The caller must parse the JSON itself if it needs any
     * returned data.
     */
    public void sendStickers(String room_id, String stream_id, String stickers_content,
                             String stickers_gravity, String stickers_bg,
                             final LoadCallback<String> callback) {
        // Each call gets a fresh builder from HttpMethod.newBuilder(), so headers and fields from
        // one request never carry over into another. Arguments go to addParam exactly as received,
        // with no defaulting, so a null id here is passed on unchanged, unlike getFollow or
        // updateLiveStatus.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().startLive(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("stickers_content", stickers_content)
                .addParam("stickers_gravity", stickers_gravity)
                .addParam("stickers_bg", stickers_bg)
                .build()
                .enqueue(new ResponseCallback() {
                    // The response arrives typed as Object and is cast to String before parsing.
                    // The cast is outside any try, so the handler depends on the request
                    // delivering its body as text.
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        // A transport failure is logged and then reported with code -1 and the
                        // exception's text. No parsed response exists at this point, so no server
                        // errno is available.
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    // Parses the body into an ApiResponse and picks onSuccess or onFail from its
                    // isSuccess flag. If parsing throws, or the caller's own callback throws, the
                    // exception is only printed. In that case the caller hears nothing back from
                    // this request.
                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            // Only isSuccess decides the branch here. Unlike the list loaders, a
                            // data member is not required for success.
                            if (responseEntity.isSuccess()) {
                                // The untouched JSON string is handed over, not the parsed
                                // ApiResponse, so the caller reads any returned fields itself.
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * @param anchor   用户id
     * @param room_id  直播间id
     * @param callback
     */
    public RequestCall addLiveMember(String anchor, String room_id, final LoadCallback<String> callback) {

        // The built call is kept in a local, enqueued, and then returned. The caller therefore
        // gets a handle to the very request already in flight, not a second one.
        RequestCall call = applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().newAddLiveMember(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .build();

        call.enqueue(new ResponseCallback() {
            public void onResponse(final Object o, long i) {
                handleResponse((String) o, i);
            }

            @Override
            public void onError(Call call, Exception e, long i) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String json, long id) {
                try {
                    final ApiResponse responseEntity = parseResponse(json);
                    if (responseEntity.isSuccess()) {
                        // Success gives the raw JSON, as in sendStickers.
                        callback.onSuccess(json);
                    } else {
                        // errno -100 is the one failure code handled specially. Instead of the
                        // content text, onFail receives the room_id string read from the response
                        // data. For example, errno -100 with data {"room_id":"812"} yields
                        // onFail(-100, "812"). If data has no room_id, get returns null, the next
                        // call throws, and the catch below only prints it.
                        if (responseEntity.getErrno() == -100) {
                            JsonObject datas = responseEntity.getDataObject();
                            String roomId = datas.get("room_id").getAsString();
                            callback.onFail(responseEntity.getErrno(), roomId);
                        } else {
                            // Every other failure keeps the usual pair of errno and content text.
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return call;
    }

    /**
     * 主播关闭直播房间的api接口
     *
     * @param anchor   用户ID
     * @param room_id  要关闭的房间id
     * @param callback
     */
    public void endLive(String anchor, String room_id, final LoadCallback<String> callback) {
        // Closes the room on the server by posting room_id and anchor to the endLive URL. It
        // differs from endLiveSession below in its URL and in returning the raw JSON instead of
        // the content text.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().endLive(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates the live-room info record, with or without a cover file. Both branches post title,
     * sticker text and sticker gravity to the addLiveInfo URL. Both map a successful response onto
     * UploadLiveResultEntity. They differ only in the fields the file branch adds.
     */
    public void uploadLive(File file, String title, String stickersContent, int stickersGravity,
                           final LoadCallback<UploadLiveResultEntity> callback) {

        // A null file selects the text-only request below, which leaves out both the attachment
        // and the type field.
        if (file != null) {
            // The file goes under the array-style key attachment[] with its own file name, and
            // type is fixed to 0 only in this branch. The gravity int becomes a string by
            // concatenation, so gravity 3 is sent as the text 3.
            applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addLiveInfo(MiChatApplication.HOST))
                    .addParam("attachment[]", file.getName(), file)
                    .addParam("title", title)
                    .addParam("type", "0")
                    .addParam("stickers_content", stickersContent)
                    .addParam("stickers_gravity", stickersGravity + "")
                    .build()
                    .enqueue(new ResponseCallback() {
                        public void onResponse(final Object o, long i) {
                            handleResponse((String) o, i);
                        }

                        @Override
                        public void onError(Call call, Exception e, long i) {
                            Logger.error("exception=" + e.toString());
                            callback.onFail(-1, e.toString());
                        }

                        public void handleResponse(String json, long id) {
                            try {
                                final ApiResponse responseEntity = parseResponse(json);
                                if (responseEntity.isSuccess()) {
                                    // The whole response JSON, not just its data member, is mapped
                                    // onto UploadLiveResultEntity. Any field the entity declares
                                    // at top level is filled from the reply.
                                    callback.onSuccess(gson.fromJson(json, UploadLiveResultEntity.class));
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Text-only variant: no attachment and no type field, so the server receives only the
            // title and the sticker settings.
            applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addLiveInfo(MiChatApplication.HOST))
                    .addParam("title", title)
                    .addParam("stickers_content", stickersContent)
                    .addParam("stickers_gravity", stickersGravity + "")
                    .build()
                    .enqueue(new ResponseCallback() {
                        public void onResponse(final Object o, long i) {
                            handleResponse((String) o, i);
                        }

                        @Override
                        public void onError(Call call, Exception e, long i) {
                            Logger.error("exception=" + e.toString());
                            callback.onFail(-1, e.toString());
                        }

                        public void handleResponse(String json, long id) {
                            try {
                                final ApiResponse responseEntity = parseResponse(json);
                                if (responseEntity.isSuccess()) {
                                    callback.onSuccess(gson.fromJson(json, UploadLiveResultEntity.class));
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Posts only a type value to the same addLiveInfo URL that uploadLive uses, with no title,
     * stickers or file. Success returns the raw JSON.
     */
    public void addLiveInfo(String type, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addLiveInfo(MiChatApplication.HOST))
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the fixed pair scene 1 and type 3 to the addLiveInfo URL. The caller supplies no
     * fields, so every call sends the same request body apart from what applyAuthHeaders adds.
     */
    public void addLiveInfoDefault(final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addLiveInfo(MiChatApplication.HOST))
                .addParam("scene", "1")
                .addParam("type", "3")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            // errno -3 is accepted along with success. For this call, onSuccess
                            // can receive a body whose errno is -3, and the caller must read the
                            // JSON to tell the two cases apart. Every other errno goes to onFail.
                            if (responseEntity.isSuccess() || responseEntity.getErrno() == -3) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     *
     * @param type ：标识,最新-new,音视频-audio_video,动态-dynamic,商人-new_business,关注-new_follow, 新人推荐-new_l
     */
    public void getLiveList(String type, final LiveListReqParam liveListReqParam, int is_anchor, final LoadCallback<LiveListReqParam> callback) {
        // Loads one page of the live list for the given type and is_anchor flag. The request-param
        // object is both input and output. Its pagenum is sent as the cursor, and on success its
        // list, cursor, empty flag and carousel are overwritten in place. The same object is then
        // passed to onSuccess, so the caller can reuse it for the next page.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveList(MiChatApplication.HOST))
                .addParam("pagenum", liveListReqParam.pagenum + "")
                .addParam("is_anchor", is_anchor + "")
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        // parseResponse runs before the try so the catch block can still report
                        // the parsed errno and content. An exception from parseResponse itself is
                        // therefore not caught here.
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // A successful reply without a data member counts as a failure and
                            // goes to onFail with the server's errno and content.
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                // The anonymous TypeToken subclass keeps the generic type
                                // List<LiveListInfo>. Gson needs it to build elements of that
                                // class instead of generic maps.
                                List<LiveListInfo> liveListInfo = gson.fromJson(responseEntity.getData(), new TypeToken<List<LiveListInfo>>() {
                                }.getType());
                                // The list is replaced by this page's items, not appended to, so a
                                // caller showing several pages must merge them itself.
                                liveListReqParam.alldataList = liveListInfo;

                                // lasttime replaces pagenum so the next request continues after
                                // the last item. For example, a request sent with pagenum 0 whose
                                // reply has lasttime 40 makes the next request send pagenum 40.
                                // Without lasttime the old cursor stays, and the same pagenum is
                                // sent again.
                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("lasttime")) {
                                    liveListReqParam.pagenum = responseEntity.getDataObject().get("lasttime").getAsInt();
                                }

                                // is_empty is copied only when present. Otherwise the value left
                                // from an earlier page stays on the object.
                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("is_empty")) {
                                    liveListReqParam.is_empty = responseEntity.getDataObject().get("is_empty").getAsInt();
                                }

                                // carousel_info must be a JSON object. Any other JSON type makes
                                // getAsJsonObject throw, and the catch turns that into onFail even
                                // though the list and cursor were already written to the object.
                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("carousel_info")) {
                                    liveListReqParam.carousel_info = gson.fromJson(responseEntity.getDataObject().get("carousel_info").getAsJsonObject(), CarouselInfo.class);
                                }

                                callback.onSuccess(liveListReqParam);

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any mapping failure, such as a list entry Gson cannot convert, ends
                            // in onFail carrying the parsed errno and content rather than the
                            // exception text.
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 主播禁言列表
     * 或主播踢人
     *
     * @callback
     */
    public void getLiveRemoveList(LiveRemoveMemberReqParam liveRemoveMemberReqParam, String anchor, String room_id, String type, final LoadCallback<LiveRemoveMemberReqParam> callback) {
        // Fetches a page of the anchor's muted or removed members, chosen by type. It uses the
        // same in-place pattern as getLiveList: the passed object supplies pagenum, then receives
        // the list and the new cursor, and is returned through onSuccess.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getLiveRemove(MiChatApplication.HOST))
                .addParam("pagenum", liveRemoveMemberReqParam.pagenum + "")
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                // Entries map onto LiveNoSpeakAndRemoveInfo and replace the
                                // previous list instead of extending it.
                                List<LiveNoSpeakAndRemoveInfo> liveNoSpeakAndRemoveInfos = gson.fromJson(responseEntity.getData(), new TypeToken<List<LiveNoSpeakAndRemoveInfo>>() {
                                }.getType());
                                liveRemoveMemberReqParam.alldataList = liveNoSpeakAndRemoveInfos;

                                // As in getLiveList, the server's lasttime becomes the next
                                // pagenum only when present.
                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("lasttime")) {
                                    liveRemoveMemberReqParam.pagenum = responseEntity.getDataObject().get("lasttime").getAsInt();
                                }

                                callback.onSuccess(liveRemoveMemberReqParam);

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 主播撤销禁言和主播撤销拉黑
     */
    public void liveRevokeMember(String anchor, String room_id, String type, String revoke_uid, final LoadCallback<String> callback) {
        // Undoes a mute or block for revoke_uid in the room, as type selects. Success yields the
        // server's content text, not the JSON, so no returned data reaches the caller.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveRevoke(MiChatApplication.HOST))
                .addParam("revoke_uid", revoke_uid)
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(responseEntity.getContent());
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 主播禁言或删除聊天室观众
     */
    public void removeLiveMember(String anchor, String room_id, String type, String remove_uid, String reason, final LoadCallback<ApiResponse> callback) {
        // Mutes or removes remove_uid with a reason, as type selects. On success the whole parsed
        // ApiResponse reaches the caller so it can read any field. Failures give errno and
        // content.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().removeLive(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .addParam("remove_uid", remove_uid)
                .addParam("reason", reason)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(responseEntity);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取排行列表
     */
    public void getRankList(DevoteTopMemberInfoReqParam devoteTopMemberInfoReqParam, String anchor, String room_id, final LoadCallback<DevoteTopMemberInfoReqParam> callback) {
        // Requests one page of the contribution ranking for a room, sending pagenum from the
        // passed object together with room and anchor.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().rankList(MiChatApplication.HOST))
                .addParam("pagenum", devoteTopMemberInfoReqParam.pagenum + "")
                .addParam("room_id", room_id)
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                // Success requires data, but the callback receives a new
                                // DevoteTopMemberInfoReqParam mapped from the whole JSON. The
                                // object passed in only supplies pagenum and is not updated, so
                                // the caller must take paging state from the returned instance.
                                callback.onSuccess(gson.fromJson(json, DevoteTopMemberInfoReqParam.class));
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Loads a ranking page whose filters come entirely from the passed LiveRankReqParam. The reply
     * comes back as a separate LiveRankReqParam instance.
     */
    public void getRankingList(final LiveRankReqParam liveRankReqParam, final LoadCallback<LiveRankReqParam> callback) {
        // page_num is turned into text by concatenation. Datatype, timetype, anchor and room id go
        // out as the getters return them.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getRankingList(MiChatApplication.HOST))
                .addParam("pagenum", liveRankReqParam.getPage_num() + "")
                .addParam("datatype", liveRankReqParam.getDatatype())
                .addParam("timetype", liveRankReqParam.getTimetype())
                .addParam("anchor", liveRankReqParam.getAnchor())
                .addParam("room_id", liveRankReqParam.getRoom_id())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        // No isSuccess check is made. Any parseable body, including an error
                        // reply, reaches onSuccess as a LiveRankReqParam, and onFail follows only
                        // when Gson cannot map the JSON.
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // This local shares the parameter's name, but it is a new object built
                            // from the response. The caller's own instance keeps its old values.
                            LiveRankReqParam liveRankReqParam = gson.fromJson(json, LiveRankReqParam.class);
                            callback.onSuccess(liveRankReqParam);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }


    /**
     * Loads a ranking page whose filters come from the getters of the passed object. On success
     * that same object receives the list, the total, the caller's own ranking entry and the new
     * cursor before it is returned through onSuccess.
     */
    public void getZxzbLive(final DevoteTopMemberInfoReqParam devoteTopMemberInfoReqParam, final LoadCallback<DevoteTopMemberInfoReqParam> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().zxzbLive(MiChatApplication.HOST))
                .addParam("pagenum", devoteTopMemberInfoReqParam.pagenum + "")
                .addParam("datatype", devoteTopMemberInfoReqParam.getDatatype())
                .addParam("timetype", devoteTopMemberInfoReqParam.getTimetype())
                .addParam("anchor", devoteTopMemberInfoReqParam.getAnchor())
                .addParam("room_id", devoteTopMemberInfoReqParam.getRoom_id())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // As in getLiveList, data must be present. Elements map onto
                            // DevoteTopMemberInfo and the new page replaces alldataList.
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                List<DevoteTopMemberInfo> dataList = gson.fromJson(responseEntity.getData(), new TypeToken<List<DevoteTopMemberInfo>>() {
                                }.getType());
                                devoteTopMemberInfoReqParam.alldataList = dataList;

                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("sum_money")) {
                                    // sum_money is stored as text, so a numeric reply value such
                                    // as 1520 is kept as the string 1520.
                                    devoteTopMemberInfoReqParam.total = responseEntity.getDataObject().get("sum_money").getAsString();
                                }
                                // my_ranking is read without a presence test. If the key is
                                // missing, getAsJsonObject yields null, Gson returns null for it,
                                // and my_ranking becomes null rather than the call failing.
                                devoteTopMemberInfoReqParam.my_ranking = gson.fromJson(responseEntity.getDataObject().getAsJsonObject("my_ranking"), DevoteTopMemberInfo.class);
                                if (responseEntity.getDataObject() != null && responseEntity.getDataObject().has("lasttime")) {
                                    // The cursor is updated last, after the list and ranking, so a
                                    // throw from an earlier step leaves pagenum unchanged for a
                                    // retry.
                                    devoteTopMemberInfoReqParam.pagenum = responseEntity.getDataObject().get("lasttime").getAsInt();
                                }
                                callback.onSuccess(devoteTopMemberInfoReqParam);

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 领取红包时请求的接口
     */
    public void getHongbaoInfo(final RedEnvelopesEntity redenvelopesEntity, final LoadCallback<RedEnvelopesEntity> callback) {
        // Fetches the envelope state for the user, room and envelope id. The useful part of the
        // reply is nested one level down under data.data. That inner object is mapped onto a
        // DataBean stored on the caller's own RedEnvelopesEntity, which is then passed back
        // through onSuccess.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().hongbaoInfo(MiChatApplication.HOST))
                .addParam("userid", redenvelopesEntity.getUser_id())
                .addParam("roomid", redenvelopesEntity.getRoom_id())
                .addParam("hongbaoid", redenvelopesEntity.getEnvelopes_id())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        // Envelope failures are also written to the envelopes file log, alongside
                        // the usual Logger line, so transport and parse errors in this flow can be
                        // traced later.
                        FileLogger.writeLogIfEnabled("envelopes", e.getMessage());
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                // The DataBean is built from the inner data object and stored on
                                // the caller's entity. It is then read back so its two lists can
                                // be set on it.
                                redenvelopesEntity.setData(gson.fromJson(responseEntity.getDataObject().getAsJsonObject("data"), RedEnvelopesEntity.DataBean.class));
                                RedEnvelopesEntity.DataBean dataBean = redenvelopesEntity.getData();
                                // price_option and hongbao are parsed again from the raw arrays
                                // with explicit list types, replacing whatever the DataBean
                                // mapping gave those two fields. For example, price_option [10,
                                // 50, 100] becomes a List<Integer> of three values. If either
                                // array is missing, Gson returns null and that list becomes null.
                                dataBean.setPrice_option(gson.fromJson(responseEntity.getDataObject().getAsJsonObject("data").getAsJsonArray("price_option"), new TypeToken<List<Integer>>() {
                                }.getType()));
                                dataBean.setHongbao(gson.fromJson(responseEntity.getDataObject().getAsJsonObject("data").getAsJsonArray("hongbao"), new TypeToken<List<RedEnvelopesEntity.DataBean.HongbaoBean>>() {
                                }.getType()));

                                callback.onSuccess(redenvelopesEntity);

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            // Parse failures are written to the envelopes file log before onFail
                            // reports the parsed errno and content.
                            FileLogger.writeLogIfEnabled("envelopes", e.getMessage());
                            e.printStackTrace();

                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 发红包
     */
    public void sendHongbao(SendRedEnvelopesEntity sendRedEnvelopesEntity, final LoadCallback<SendRedEnvelopesEntity> callback) {
        // Sends an envelope with its total, count, countdown and send type, all read from the
        // passed entity's getters together with user and room ids.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().hongbao(MiChatApplication.HOST))
                .addParam("total", sendRedEnvelopesEntity.getTotal())
                .addParam("num", sendRedEnvelopesEntity.getNum())
                .addParam("userid", sendRedEnvelopesEntity.getUser_id())
                .addParam("roomid", sendRedEnvelopesEntity.getRoom_id())
                .addParam("countdown", sendRedEnvelopesEntity.getCount_down())
                .addParam("send_type", sendRedEnvelopesEntity.getSend_type())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess()) {
                                // A successful reply is mapped as a whole onto a new
                                // SendRedEnvelopesEntity. The passed entity is used only to fill
                                // the request.
                                callback.onSuccess(gson.fromJson(json, SendRedEnvelopesEntity.class));
                            } else {
                                // The check is a plain substring search on the raw body, so it
                                // fires whenever the text gotourl appears anywhere in the reply.
                                // In that case the failure message is the URL from data.gotourl,
                                // run through UrlDecoder, instead of the content text. The caller
                                // can tell this case apart only by the message it receives.
                                if (json.contains("gotourl")) {
                                    try {
                                        String url = UrlDecoder.decodeUrl(responseEntity.getData().getAsJsonObject().get("gotourl").getAsString());
                                        callback.onFail(responseEntity.getErrno(), url);

                                    } catch (Exception e) {
                                        // If data is not an object or has no gotourl member, the
                                        // caller gets code -1 and a fixed error text instead of
                                        // the server errno.
                                        callback.onFail(-1, "解析数据错误");
                                    }
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 抢红包
     */
    public void grabHongbao(RobEnvelopesEntity robEnvelopesEntity, final LoadCallback<RobEnvelopesEntity> callback) {
        // Tries to grab one envelope by room, envelope and user id.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().grabHongbao(MiChatApplication.HOST))
                .addParam("roomid", robEnvelopesEntity.getRoom_id())
                .addParam("hongbaoid", robEnvelopesEntity.getEnvelopes_id())
                .addParam("userid", robEnvelopesEntity.getUser_id())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // No isSuccess check is made. Every parseable reply, including a
                            // refusal, is mapped onto a new RobEnvelopesEntity and sent to
                            // onSuccess, so the caller must inspect that entity for the outcome.
                            // onFail follows only a Gson mapping failure.
                            callback.onSuccess(gson.fromJson(json, RobEnvelopesEntity.class));

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 开直播间宝箱请求参数头
     */
    public void openLiveBox(String chest_id, final LoadCallback<OpenLiveBoxEntity> callback) {
        // Opens a live-room chest by id through the getUserChestInfo URL. Like the other
        // mapping-only handlers below, it passes any parseable reply to onSuccess as an
        // OpenLiveBoxEntity without looking at isSuccess.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getUserChestInfo(MiChatApplication.HOST))
                .addParam("chest_id", chest_id)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, OpenLiveBoxEntity.class));

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 开在线宝箱接口
     */
    public void openOnlineBox(String chestId, final LoadCallback<OpenOnLineBoxEntity> callback) {
        // Same shape as openLiveBox, but against the online-chest URL and mapped onto
        // OpenOnLineBoxEntity. The outcome has to be read from that entity.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getOnlineTreasureChest(MiChatApplication.HOST))
                .addParam("chest_id", chestId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, OpenOnLineBoxEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 开守护弹窗参数的请求
     *
     * @param liveUserId
     * @param callback
     */
    public void openGuard(String liveUserId, String userId, final LoadCallback<OpenGuardEntity> callback) {
        // Loads guard information for the anchor's user id and the viewer's user id. The reply is
        // mapped whole onto OpenGuardEntity with no isSuccess check.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getGuardInfo(MiChatApplication.HOST))
                .addParam("live_userid", liveUserId)
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, OpenGuardEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 在线领取免费礼物
     *
     * @param userId
     * @param callback
     */
    public void openFreeGift(String userId, final LoadCallback<String> callback) {
        // Claims the free online gift for userId. The raw JSON reaches onSuccess whatever its
        // errno. Apart from transport errors, onFail is reached only when the caller's onSuccess
        // itself throws.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().openFreeGift(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 关闭该守护弹窗参数的请求
     *
     * @param anchorId
     * @param roomId
     * @param callback
     */
    public void getGuardDetail(String anchorId, String roomId, String userId, final LoadCallback<LiveGuardDetailEntity> callback) {
        // Loads the guard ranking for anchor and room through the getGuardRankList URL. The whole
        // reply maps onto LiveGuardDetailEntity.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getGuardRankList(MiChatApplication.HOST))
                .addParam("anchor_id", anchorId)
                .addParam("roomid", roomId)
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, LiveGuardDetailEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Sends no form fields, so applyAuthHeaders supplies everything the request carries. The reply
     * maps onto MineGradeEntity without an isSuccess check.
     */
    public void getGradeInfo(final LoadCallback<MineGradeEntity> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getLevelInfo(MiChatApplication.HOST))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, MineGradeEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Like getGradeInfo, posts nothing beyond what applyAuthHeaders adds and maps the reply onto
     * LevelExplainEntity.
     */
    public void getLevelList(final LoadCallback<LevelExplainEntity> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getLevelList(MiChatApplication.HOST))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, LevelExplainEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 拆红包详情接口
     *
     * @param roomid
     * @param userid
     * @param hongbaoid
     * @param callback
     */
    public void getEnvelopesDetail(String roomid, String userid, String hongbaoid, final LoadCallback<EnvelopesDetailEntity> callback) {
        // Loads the claim details of one envelope through the hongbaoAccount URL, mapping the
        // whole reply onto EnvelopesDetailEntity.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().hongbaoAccount(MiChatApplication.HOST))
                .addParam("roomid", roomid)
                .addParam("userid", userid)
                .addParam("hongbaoid", hongbaoid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, EnvelopesDetailEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取房间管理员列表的请求接口
     */
    public void getRoomManagerList(String anchor, final LoadCallback<AdminNameListEntity> callback) {
        // Lists the managers for the anchor's room as an AdminNameListEntity, with no isSuccess
        // check.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().roomManagerList(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, AdminNameListEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 设置和销毁房间管理员
     *
     * @param anchor
     * @param userId
     * @param status
     * @param callback
     */
    public void setHousekeeper(String anchor, String userId, String status, final LoadCallback<ApiResponse> callback) {
        // Grants or removes manager rights for userId, as status selects. The parsed ApiResponse
        // goes to onSuccess whatever its outcome, so the caller must check its isSuccess and
        // errno.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().setHousekeeper(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("userid", userId)
                .addParam("status", status)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 结束直播
     *
     * @param anchor
     * @param roomId
     * @param callback
     */
    public void endLiveSession(String anchor, String roomId, final LoadCallback<String> callback) {
        // Ends the live session through the endLiveSession URL. Success yields the content text;
        // failure yields errno and content. A parse exception is only printed.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().endLiveSession(MiChatApplication.HOST))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(responseEntity.getContent());
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * @param type 标识, 0-头像列表 1-踢人列表 2-禁言列表
     */
    public RequestCall getLiveOnlineMemberList(final LiveOnlineMemberEntityReqParam reqparam, String type, String anchor, String room_id, final LoadCallback<LiveOnlineMemberEntityReqParam> callback) {
        // Loads one page of the room's member list, where type picks the head, kick or mute list.
        // Like addLiveMember it returns the enqueued call. On success the passed object receives
        // the member list and each of the optional fields found in the reply, and that same object
        // goes back through onSuccess.
        RequestCall call = applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().newMemberList(MiChatApplication.HOST))
                .addParam("pagenum", reqparam.pagenum + "")
                .addParam("room_id", room_id)
                .addParam("type", type)
                .addParam("anchor", anchor)
                .build();

        call.enqueue(new ResponseCallback() {
            public void onResponse(final Object o, long i) {
                handleResponse((String) o, i);
            }

            @Override
            public void onError(Call call, Exception e, long i) {
                Logger.error("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String json, long id) {
                // The raw reply goes to logcat before parsing and to the file log after it. If
                // parseResponse throws, only the logcat line is written.
                Log.i(TAG, "getLiveOnlineMemberList json = " + json);
                final ApiResponse responseEntity = parseResponse(json);
                FileLogger.writeLog(TAG, "getLiveOnlineMemberList JSON  = " + json);
                try {
                    if (responseEntity.isSuccess() && responseEntity.getData() != null) {

                        List<LiveOnlineMemberEntity> listDatas = gson.fromJson(responseEntity.getData(),
                                new TypeToken<List<LiveOnlineMemberEntity>>() {
                                }.getType());

                        // The list is stored before the optional fields are read. If a later field
                        // has an unexpected type and throws, the catch sends onFail, but the list
                        // and any fields already set stay on the caller's object.
                        reqparam.alldataList = listDatas;
                        // When getDataObject returns null, every optional field is skipped and the
                        // caller still gets onSuccess with only the new list.
                        if (responseEntity.getDataObject() != null) {

                            // treasure_chest_arr is converted to a List<String> with a TypeToken.
                            // It is read only when the key is present, so a missing key leaves the
                            // previous list in place.
                            if (responseEntity.getDataObject().has("treasure_chest_arr")) {
                                reqparam.treasure_chest_arr = gson.fromJson(responseEntity.getDataObject().get("treasure_chest_arr"),
                                        new TypeToken<List<String>>() {
                                        }.getType());
                            }
                            if (responseEntity.getDataObject().has("treasure_chest_image")) {
                                // treasure_chest_image is kept as text exactly as the reply gives
                                // it.
                                reqparam.treasure_chest_image = responseEntity.getDataObject().get("treasure_chest_image").getAsString();
                            }
                            if (responseEntity.getDataObject().has("sum_member")) {
                                // sum_member is stored as text, so a reply value 25 becomes the
                                // string 25.
                                reqparam.total_online_member = responseEntity.getDataObject().get("sum_member").getAsString();
                            }
                            if (responseEntity.getDataObject().has("current_order")) {
                                // current_order is read as an int. Non-numeric text makes getAsInt
                                // throw, which ends the call in onFail.
                                reqparam.self_current_order = responseEntity.getDataObject().get("current_order").getAsInt();
                            }
                            //在线人数
                            if (responseEntity.getDataObject().has("look_num")) {
                                // look_num is kept as text, like sum_member.
                                reqparam.look_num = responseEntity.getDataObject().get("look_num").getAsString();
                            }
                            //累计领取打赏
                            if (responseEntity.getDataObject().has("get_prize")) {
                                // get_prize is also kept as text, so it is not parsed as a number
                                // here.
                                reqparam.get_prize = responseEntity.getDataObject().get("get_prize").getAsString();
                            }

                            if (responseEntity.getDataObject().has("lasttime")) {
                                // As in the other paged calls, lasttime becomes the next pagenum.
                                reqparam.pagenum = responseEntity.getDataObject().get("lasttime").getAsInt();
                            }

                            //保存当前用户守护值
                            if (responseEntity.getDataObject().has("guard_num")) {
                                // guard_num is an int and is kept only when present, so a reply
                                // without it leaves the earlier value on the object.
                                reqparam.guard_num = responseEntity.getDataObject().get("guard_num").getAsInt();
                            }
                            //活力结束时间
                            if (responseEntity.getDataObject().has("vitality_end")) {
                                // vitality_end is read as an int. A value that is not a number
                                // makes getAsInt throw, and the whole call ends in onFail.
                                reqparam.vitality_end = responseEntity.getDataObject().get("vitality_end").getAsInt();
                            }
                            //活力总时长
                            if (responseEntity.getDataObject().has("vitality_sum")) {
                                // vitality_sum follows the same int rule as vitality_end.
                                reqparam.vitality_sum = responseEntity.getDataObject().get("vitality_sum").getAsInt();
                            }
                            //宝箱等级
                            if (responseEntity.getDataObject().has("treasure_chest_level")) {
                                // treasure_chest_level is stored as text, unlike the numeric
                                // fields around it.
                                reqparam.treasure_chest_level = responseEntity.getDataObject().get("treasure_chest_level").getAsString();
                            }

                            if (responseEntity.getDataObject().has("lasttime")) {
                                reqparam.pagenum = responseEntity.getDataObject().get("lasttime").getAsInt();
                            }


                            if (responseEntity.getDataObject().has("otherPkPrize")) {
                                // The PK prize totals and status are ints read only when present.
                                // Fields missing from a reply keep whatever an earlier page left
                                // on the object.
                                reqparam.otherPkPrize = responseEntity.getDataObject().get("otherPkPrize").getAsInt();
                            }

                            if (responseEntity.getDataObject().has("pkPrize")) {
                                reqparam.pkPrize = responseEntity.getDataObject().get("pkPrize").getAsInt();
                            }

                            if (responseEntity.getDataObject().has("pkStatus")) {
                                reqparam.pkStatus = responseEntity.getDataObject().get("pkStatus").getAsInt();
                            }


                            if (responseEntity.getDataObject().has("pkStatus")) {
                                reqparam.pkStatus = responseEntity.getDataObject().get("pkStatus").getAsInt();
                            }
                            if (responseEntity.getDataObject().has("wish_list")) {
                                // wish_list must be a JSON array. getAsJsonArray casts the member,
                                // so an object or string under this key throws and the call ends
                                // in onFail. Each element becomes a WishlistResponse.WishGift.
                                JsonArray array = responseEntity.getDataObject().getAsJsonArray("wish_list");
                                List<WishlistResponse.WishGift> reward_list = gson.fromJson(array, new TypeToken<List<WishlistResponse.WishGift>>() {
                                }.getType());
                                reqparam.wish_list = reward_list;
                            }

                            //我的pk排名
                            if (responseEntity.getDataObject().has("pk_rank_data")) {
                                // pk_rank_data and other_pk_rank_data share the RankGuardBean
                                // element type. They are stored in separate fields for the two
                                // sides of a PK.
                                JsonArray array = responseEntity.getDataObject().getAsJsonArray("pk_rank_data");
                                List<LiveOnlineMemberEntityReqParam.RankGuardBean> pk_rank_data = gson.fromJson(array, new TypeToken<List<LiveOnlineMemberEntityReqParam.RankGuardBean>>() {
                                }.getType());
                                reqparam.pk_rank_data = pk_rank_data;
                            }
                            //他人的pk排名
                            if (responseEntity.getDataObject().has("other_pk_rank_data")) {
                                JsonArray array = responseEntity.getDataObject().getAsJsonArray("other_pk_rank_data");
                                List<LiveOnlineMemberEntityReqParam.RankGuardBean> other_pk_rank_data = gson.fromJson(array, new TypeToken<List<LiveOnlineMemberEntityReqParam.RankGuardBean>>() {
                                }.getType());
                                reqparam.other_pk_rank_data = other_pk_rank_data;
                            }


                        }

                        callback.onSuccess(reqparam);

                    } else {
                        callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Mapping errors are logged under the shared tag before onFail carries the
                    // parsed errno and content.
                    Log.i(TAG, "getLiveOnlineMemberList exception  = " + e.toString());

                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                }
            }
        });
        return call;
    }

    /**
     * @param ver
     * @param callback
     */
    public void getKeyword(String ver, final LoadCallback<String> callback) {
        // Fetches keyword data for the given ver value. Success returns the raw JSON for the
        // caller to parse.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getKeyword(MiChatApplication.HOST))
                .addParam("ver", ver)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 进行PK时调用,用于校验主播是否有资格进行PK
     *
     * @param room_id     自己的房间id
     * @param stream_id   自己的推流id
     * @param to_room_id  主持选定的另一个房间的房间id
     * @param to_stream_id
     * @param beInvite     另一个房间主播
     * @param type        是邀请还是同意 0为invite,1为insert,2为inviteYes,3为join
     * @param callback
     */
    public void livePkCheck(String room_id, String stream_id, String to_room_id, String to_stream_id, String beInvite, int type, final LoadCallback<String> callback) {
        // Asks the server whether this anchor may invite, insert, accept or join a PK with the
        // other room and stream. The int type is sent as its decimal text, so 2 goes out as 2.
        // Success returns the raw JSON.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().livePkCheck(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("beInvite", beInvite)
                .addParam("type", type + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * PK开始时,通知后台,pK的一方和被pk的一方同时通知
     *
     * @param room_id
     * @param stream_id
     * @param to_room_id
     * @param to_stream_id
     * @param beInvite
     * @param callback
     */
    public void livePkStart(String room_id, String stream_id, String to_room_id, String to_stream_id, String beInvite, final LoadCallback<String> callback) {
        // Reports the start of a PK with both rooms' ids and streams. The request carries beInvite
        // but no invite field, unlike livePkOver.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().livePkStart(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("beInvite", beInvite)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 结束pk，传入以pk的两个主播为参数
     *
     * @param room_id
     * @param stream_id
     * @param to_room_id
     * @param to_stream_id
     * @param invite
     * @param beInvite
     * @param overType
     * @param callback
     */
    public void livePkOver(String room_id, String stream_id, String to_room_id, String to_stream_id, String invite, String beInvite, int overType, final LoadCallback<String> callback) {
        // Logs both anchor ids at error level under the shared tag before the request is sent,
        // whatever the outcome.
        Log.e(TAG, "调用结束接口：" + invite + "--------" + beInvite);
        // Reports the end of a PK with both sides' rooms, streams and anchor ids. overType is sent
        // as decimal text.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().livePkOver(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("to_room_id", to_room_id)
                .addParam("to_stream_id", to_stream_id)
                .addParam("invite", invite)
                .addParam("beInvite", beInvite)
                .addParam("overType", overType + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 连麦前校验连麦和增加观众时调用
     *
     * @param room_id
     * @param stream_id
     * @param anchor
     * @param callback
     */
    public void liveLinkCheck(String room_id, String stream_id, String anchor, final LoadCallback<String> callback) {
        // Checks whether a co-host link may start for the room and stream of the given anchor.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveLinkCheck(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else if (!responseEntity.isSuccess()) {

                                // Same gotourl handling as sendHongbao: a substring match on the
                                // raw body swaps the content text for the decoded URL from
                                // data.gotourl. Missing or malformed data gives -1 with a fixed
                                // error text.
                                if (json.contains("gotourl")) {
                                    try {
                                        String url = UrlDecoder.decodeUrl(responseEntity.getData().getAsJsonObject().get("gotourl").getAsString());
                                        callback.onFail(responseEntity.getErrno(), url);

                                    } catch (Exception e) {
                                        callback.onFail(-1, "解析数据错误");
                                    }
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 开始连麦时通知后台
     *
     * @param room_id
     * @param stream_id
     * @param anchor
     * @param callback
     */
    public void liveLinkStart(String room_id, String stream_id, String anchor, final LoadCallback<String> callback) {
        // Reports the start of a co-host link for the room's stream. Success returns the raw JSON.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveLinkStart(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("anchor", anchor)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 结束连麦时通知后台
     *
     * @param room_id
     * @param stream_id
     * @param member
     * @param anchor
     * @param callback
     */
    public void liveLinkOver(String room_id, String stream_id, String member, String anchor, int overType, final LoadCallback<String> callback) {
        // Reports the end of a link for member in the room, with overType sent as decimal text.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveLinkOver(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("stream_id", stream_id)
                .addParam("member", member)
                .addParam("anchor", anchor)
                .addParam("overType", overType + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置连麦开关
     *
     * @param anchorLinkSwitch
     * @param callback
     */
    public void setAnchorLinkSwitch(int anchorLinkSwitch, final LoadCallback<String> callback) {
        // Posts only anchorLinkSwitch to the shared setLive URL. The PK switch is not sent, so the
        // two settings change through separate calls.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().setLive(MiChatApplication.HOST))
                .addParam("anchorLinkSwitch", anchorLinkSwitch + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置pK开关
     *
     * @param anchorPkSwitch
     * @param callback
     */
    public void setAnchorPkSwitch(int anchorPkSwitch, final LoadCallback<String> callback) {
        // Uses the same setLive URL as setAnchorLinkSwitch but carries only anchorPkSwitch, sent
        // as decimal text.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().setLive(MiChatApplication.HOST))
                .addParam("anchorPkSwitch", anchorPkSwitch + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取关注主播id列表
     *
     * @param callback
     */
    public void getFollow(String userid, final LoadCallback<String> callback) {
        // TextUtils.isEmpty is true for both null and the empty string, so a null id is sent as an
        // empty userid field instead of reaching addParam as null.
        userid = TextUtils.isEmpty(userid) ? "" : userid;
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getFollow(MiChatApplication.HOST))
                .addParam("userid", userid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        try {
                            final ApiResponse responseEntity = parseResponse(json);
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 勋章墙请求接口
     *
     * @param pagenum
     * @param callback
     */
    public void getMedalUserList(int pagenum, final LoadCallback<MineMedalEntity> callback) {
        // Loads a page of the medal wall. pagenum is the plain page number the caller gives, with
        // no cursor update, and the reply maps onto MineMedalEntity.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().medalUserList(MiChatApplication.HOST))
                .addParam("pagenum", pagenum + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, MineMedalEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 勋章墙佩戴接口
     */
    public void medalUserListEditor(String watchmanid, String authwear, final LoadCallback<ApiResponse> callback) {
        // Changes whether a medal is worn. The parsed ApiResponse goes to onSuccess whatever its
        // outcome.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().medalUserListEditor(MiChatApplication.HOST))
                .addParam("watchmanid", watchmanid)
                .addParam("authwear", authwear)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 勋章墙自动佩戴接口
     */
    public void medalAutomaticWear(final LoadCallback<ApiResponse> callback) {
        // Sends no fields beyond the headers. As with the editor call, the caller checks the
        // returned ApiResponse itself.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().medalAutomaticWear(MiChatApplication.HOST))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 勋章墙编辑接口
     */
    public void medalAnchorEditor(String name, String userid, final LoadCallback<ApiResponse> callback) {
        // Renames the medal for the given user, with the same result handling as
        // medalUserListEditor.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().medalAnchorEditor(MiChatApplication.HOST))
                .addParam("name", name)
                .addParam("userid", userid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取粉丝排行接口
     */
    public void medalFanRank(String live_userid, final LoadCallback<FansRankEntity> callback) {
        // Loads the fan ranking for the anchor's user id as FansRankEntity, with no isSuccess
        // check.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().medalFanRank(MiChatApplication.HOST))
                .addParam("live_userid", live_userid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, FansRankEntity.class));

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取直播间公告
     * @param room_id
     * @param anchor_id
     * @param callback
     */
    public void getActivityInfo(String room_id, String anchor_id, String edition, final LoadCallback<LiveActivityEntity> callback) {
        // Loads the room announcement for the given room, anchor and edition, mapping the reply
        // onto LiveActivityEntity.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getActivityInfo(MiChatApplication.HOST))
                .addParam("room_id", room_id)
                .addParam("anchor_id", anchor_id)
                .addParam("edition", edition)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, LiveActivityEntity.class));
                            // The query time is saved only after onSuccess returns. If the
                            // caller's onSuccess throws, this line is skipped and the catch then
                            // also calls onFail, so that caller sees both outcomes for one reply.
                            LiveDialogHelper.saveQueryTime("query_activity_time", json);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Loads the rooms that are currently live. Unlike getLiveList it sends no page or type, and it
     * sets only alldataList on the passed object, leaving pagenum and the other fields unchanged.
     */
    public void getLivingList(final LiveListReqParam reqparam, final LoadCallback<LiveListReqParam> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().livingList(MiChatApplication.HOST))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {
                                List<LiveListInfo> liveListInfo = gson.fromJson(responseEntity.getData(), new TypeToken<List<LiveListInfo>>() {
                                }.getType());
                                // The new list replaces the old one on the passed object.
                                reqparam.alldataList = liveListInfo;

                                callback.onSuccess(reqparam);

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Fetches mount effect data for the given edition. type 1 and mode gift_effect are fixed, so
     * only edition varies between calls.
     */
    public void getLiveMounts(int edition, final LoadCallback<LiveMountsEntity> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getLiveMounts(MiChatApplication.HOST))
                .addParam("edition", edition + "")
                .addParam("type", "1")
                .addParam("mode", "gift_effect")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, LiveMountsEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 直播间内坐骑支付弹窗列表
     *
     * @param productid
     * @param callback
     */
    public void getMountsPayList(String productid, final LoadCallback<MountShopEntity> callback) {
        // Loads the payment options for one mount product, mapped whole onto MountShopEntity
        // without an isSuccess check.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getMountsPayList(MiChatApplication.HOST))
                .addParam("productid", productid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, MountShopEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 坐骑页接口
     */
    public void getMountsUserList(final LoadCallback<MineMountsEntity> callback) {
        // Loads the user's own mounts page with no fields beyond the headers.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getMountsUserList(MiChatApplication.HOST))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, MineMountsEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 坐骑页装备接口
     */
    public void addMountsUserStatus(String id, String status, String type, final LoadCallback<ApiResponse> callback) {
        // Sets the status of one owned item identified by id and type. The parsed ApiResponse goes
        // to onSuccess whatever its outcome.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addMountsUserStatus(MiChatApplication.HOST))
                .addParam("id", id)
                .addParam("status", status)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 坐骑页删除接口
     */
    public void deleteMountsUserProduct(String id, String type, final LoadCallback<ApiResponse> callback) {
        // Deletes one owned item by id and type, with the same result handling as
        // addMountsUserStatus.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().deleteMountsUserProduct(MiChatApplication.HOST))
                .addParam("id", id)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(responseEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取坐骑订单信息
     */
    public void getMountsOrderInfo(String productId, String pricesId, String anotherId, String payMode, final LoadCallback<PayInfo> callback) {
        // Creates a purchase order for a mount and returns the payment details as PayInfo. How
        // PayInfo is filled depends on payMode.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getMountsOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productId)
                .addParam("pricesid", pricesId)
                .addParam("anotherid", anotherId)
                .addParam("mode", payMode)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);

                        try {
                            if (responseEntity.isSuccess() && responseEntity.getData() != null) {

                                // payMode is compared only here, after the request returns, and a
                                // null payMode throws, which the catch turns into onFail. In the
                                // alipay mode each field is copied as text only when present. For
                                // example, data {"price":"30","paymode":"alipay"} sets price and
                                // paymode and leaves data and out_trade_no null.
                                if (payMode.equals("alipay")) {
                                    PayInfo payInfo = new PayInfo();
                                    if (responseEntity.getDataObject().has("data")) {
                                        payInfo.data = responseEntity.getDataObject().get("data").getAsString();
                                    }
                                    if (responseEntity.getDataObject().has("paymode")) {
                                        payInfo.paymode = responseEntity.getDataObject().get("paymode").getAsString();
                                    }
                                    if (responseEntity.getDataObject().has("price")) {
                                        payInfo.price = responseEntity.getDataObject().get("price").getAsString();
                                    }
                                    if (responseEntity.getDataObject().has("out_trade_no")) {
                                        payInfo.out_trade_no = responseEntity.getDataObject().get("out_trade_no").getAsString();
                                    }
                                    callback.onSuccess(payInfo);
                                } else {
                                    // Any other mode maps the whole data member onto PayInfo with
                                    // Gson. Price is then set explicitly, overriding whatever the
                                    // mapping gave it.
                                    PayInfo payInfo = gson.fromJson(responseEntity.getData(), PayInfo.class);
                                    if (responseEntity.getDataObject().has("price")) {
                                        payInfo.price = responseEntity.getDataObject().get("price").getAsString();
                                    }
                                    callback.onSuccess(payInfo);
                                }

                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Posts comment text for a blog entry and returns the parsed ApiResponse on success.
     */
    public void addBlogComment(String blogId, String textContent, final LoadCallback<ApiResponse> callback) {
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().addBlogComment(MiChatApplication.HOST))
                .addParam("blogId", blogId)
                .addParam("textContent", textContent)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // Success needs both isSuccess and an errno of exactly 0. A reply
                            // flagged successful with a non-zero errno still goes to onFail.
                            if (responseEntity.isSuccess() && responseEntity.getErrno() == 0) {
                                callback.onSuccess(responseEntity);
                            } else {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取动态评论列表
     */
    public void getBlogComment(String blogId, String cId, final LoadCallback<TrendDetailEntity> callback) {
        // Loads the comments of a blog entry, mapped whole onto TrendDetailEntity. cId is sent
        // under the lower-case key cid.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getBlogComment(MiChatApplication.HOST))
                .addParam("blogId", blogId)
                .addParam("cid", cId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            callback.onSuccess(gson.fromJson(json, TrendDetailEntity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取个人动态详细数据
     */
    public void getTrendsInfo(String blogId, final LoadCallback<TrendsModel> callback) {
        // Loads one blog entry's details. The id is sent under the lower-case key blogid, unlike
        // the comment calls above.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getTrendsInfo(MiChatApplication.HOST))
                .addParam("blogid", blogId)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            // Here the outcome comes from an errno member inside the data object,
                            // not from isSuccess. A present, non-zero errno gives onFail; a zero
                            // or absent errno moves on to the nested data.
                            if (responseEntity.getDataObject().has("errno") && responseEntity.getDataObject().get("errno").getAsInt() != 0) {
                                callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                            } else {
                                // If data is absent and there is no errno, onFail is called.
                                if (responseEntity.getDataObject().has("data")) {
                                    // The nested data object is mapped onto TrendsModel. A null
                                    // result goes to onFail instead of being passed on.
                                    TrendsModel trendsInfo = gson.fromJson(responseEntity.getDataObject().getAsJsonObject("data"), TrendsModel.class);
                                    if (trendsInfo != null) {
                                        callback.onSuccess(trendsInfo);
                                    } else {
                                        callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                                    }
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 记录直播间发送的消息
     *
     * @param anchorId
     * @param roomId
     * @param messageId
     * @param content
     * @param callback
     */
    public void uploadLiveRoomMsg(String anchorId, String roomId, String messageId, String content, final LoadCallback<String> callback) {
        // Records a room chat message. userId comes from UserSession when the request is built,
        // not from the arguments, and the text is sent under the key message.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().uploadLiveRoomMsg(MiChatApplication.HOST))
                .addParam("anchor_id", anchorId)
                .addParam("roomId", roomId)
                .addParam("messageId", messageId)
                .addParam("message", content)
                .addParam("userId", UserSession.getUserid())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(responseEntity.getContent());
                            } else {
                                // On failure the whole JSON string replaces the content text as
                                // the message, so the caller can parse the full reply.
                                callback.onFail(responseEntity.getErrno(), json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取历史消息
     *
     * @param startTime 起始时间
     * @param callback
     */
    public void liveMessage(String roomId, String startTime, final LoadCallback<String> callback) {
        // Fetches room messages with startTime as the start_time field, for the current
        // UserSession user. Success and failure both carry the raw JSON.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().liveMessage(MiChatApplication.HOST))
                .addParam("roomId", roomId)
                .addParam("start_time", startTime)
                .addParam("userId", UserSession.getUserid())
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(json);
                            } else {
                                callback.onFail(responseEntity.getErrno(), json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 获取查看权限
     */
    public void getUserInfo(String roomId, String anchor, String userid, final LoadCallback<LiveCheckUserInfoEntity> callback) {
        // Loads userid's viewing rights in the room. Success maps onto LiveCheckUserInfoEntity;
        // failure passes the raw JSON as the message.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getUserInfo(MiChatApplication.HOST))
                .addParam("room_id", roomId)
                .addParam("anchor", anchor)
                .addParam("userid", userid)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess()) {
                                callback.onSuccess(gson.fromJson(json, LiveCheckUserInfoEntity.class));
                            } else {
                                callback.onFail(responseEntity.getErrno(), json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * Reports stream state for the room as fire and forget. There is no callback, and the
     * handler's onError and handleResponse are empty, so neither the reply nor a transport error
     * reaches any caller.
     */
    public void updateLiveStatus(String anchor, String roomId, String errorCode, ZegoStreamInfo[] streamInfo) {
        StringBuilder sb = new StringBuilder();
        if (streamInfo != null) {
            // Stream ids are joined with a comma after each one, so ids a1 and b2 give a1,b2 with
            // a trailing comma. A null or empty array sends an empty string.
            for (ZegoStreamInfo streamInfo1 : streamInfo) {
                sb.append(streamInfo1.streamID).append(",");
            }
        }
        // Null or empty anchor and room ids are sent as empty strings. errorCode goes out without
        // this substitution.
        anchor = TextUtils.isEmpty(anchor) ? "" : anchor;
        roomId = TextUtils.isEmpty(roomId) ? "" : roomId;
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().updateLiveStatus(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", roomId)
                .addParam("errorcode", errorCode)
                .addParam("stream_info", sb.toString())
                .build()
                .enqueue(new ResponseCallback() {
                    // onResponse still forwards to handleResponse, which ignores the body.
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {

                    }

                    public void handleResponse(String json, long id) {

                    }
                });
    }

    public void refreshLiveList(String type, List<LiveOldListBean> old_list, final LoadCallback<LiveRefreshListBean> callback) {
        // Refreshes the live list against the entries the caller already shows. old_list is
        // serialised with Gson into a single JSON string field, so a null list is sent as the text
        // null.
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().refreshLiveList(MiChatApplication.HOST))

                .addParam("type", type)
                .addParam("old_list", gson.toJson(old_list))
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String json, long id) {
                        final ApiResponse responseEntity = parseResponse(json);
                        try {
                            if (responseEntity.isSuccess()) {
                                // Success maps the whole reply onto LiveRefreshListBean; failure
                                // passes the raw JSON as the message.
                                callback.onSuccess(gson.fromJson(json, LiveRefreshListBean.class));
                            } else {
                                callback.onFail(responseEntity.getErrno(), json);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                        }
                    }
                });
    }

    /**
     * 大转盘接口，按 source（lottery_draw、get_list、luck_list、my_list 等）解析返回数据
     *
     * @param anchorId 主播ID
     * @param roomId   房间号
     */
    public void getLuckyWheel(String anchorId, String roomId, String source, String wheel_type, String draw_type, final LoadCallback callback) {
        // Always requests page 1. luckyWheelApi sends that page only for the two list sources.
        luckyWheelApi(anchorId, roomId, 1, source, wheel_type, draw_type, callback);
    }

    /**
     * A single request serves every lucky wheel action. source decides both whether a page is sent
     * and which class the reply is mapped to. The raw LoadCallback lets each branch deliver a
     * different type, so the caller must know which class to expect for the source it passed. A
     * null callback is allowed.
     */
    public void luckyWheelApi(String anchorId, String roomId, int page, String source, String wheel_type, String draw_type, final LoadCallback callback) {
        // Empty or null anchor and room ids become empty strings before sending.
        anchorId = TextUtils.isEmpty(anchorId) ? "" : anchorId;
        roomId = TextUtils.isEmpty(roomId) ? "" : roomId;
        RequestBuilder requestBuilder = HttpMethod.newBuilder();
        // page is added to the builder, before applyAuthHeaders, only for my_list and luck_list.
        // For example, source luck_list with page 3 sends page 3, while lottery_draw sends no page
        // field at all.
        if (TextUtils.equals("my_list", source) || TextUtils.equals("luck_list", source)) {
            requestBuilder.addParam("page", "" + page);
        }
        applyAuthHeaders(requestBuilder, ApiUrls.getInstance().luckyWheelApi(MiChatApplication.HOST))
                .addParam("anchor_id", anchorId)
                .addParam("room_id", roomId)
                .addParam("source", source)
                .addParam("wheel_type", wheel_type)
                .addParam("draw_type", draw_type)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        // With a null callback the error is dropped.
                        if (callback != null) {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    public void handleResponse(String json, long id) {
                        if (callback != null) {
                            try {
                                // No isSuccess check is made, and source picks the target class.
                                // lottery_draw gives WheelResponse, get_list gives
                                // LuckWheelListRollEntity, luck_list gives GiftRecordResponse, and
                                // my_list gives WheelRecordResponse. Any other source, including
                                // null, gives LuckWheelResponse.
                                if (TextUtils.equals("lottery_draw", source)) {
                                    callback.onSuccess(gson.fromJson(json, WheelResponse.class));
                                } else if (TextUtils.equals("get_list", source)) {
                                    callback.onSuccess(gson.fromJson(json, LuckWheelListRollEntity.class));
                                } else if (TextUtils.equals("luck_list", source)) {
                                    callback.onSuccess(gson.fromJson(json, GiftRecordResponse.class));
                                } else if (TextUtils.equals("my_list", source)) {
                                    callback.onSuccess(gson.fromJson(json, WheelRecordResponse.class));
                                } else {
                                    callback.onSuccess(gson.fromJson(json, LuckWheelResponse.class));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Mapping failures use code -1 and the exception text, the same
                                // code that transport errors use.
                                callback.onFail(-1, e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * 许愿单
     *
     * @param anchor 主播ID
     */
    public void wishList(String anchor, String data, String reward,
                         final LoadCallback callback) {
        // Only reward is defaulted to an empty string. anchor and data go out as given.
        if (TextUtils.isEmpty(reward)) {
            reward = "";
        }
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().wishList(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("data", data)
                .addParam("reward", reward)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        // As in luckyWheelApi, a null callback makes errors and replies vanish
                        // without notice.
                        if (callback != null) {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    public void handleResponse(String json, long id) {
                        if (callback != null) {
                            try {
                                // Success yields the content text. Parse errors are only printed,
                                // so the caller gets no callback in that case.
                                final ApiResponse responseEntity = parseResponse(json);
                                if (responseEntity.isSuccess()) {
                                    callback.onSuccess(responseEntity.getContent());
                                } else {
                                    callback.onFail(responseEntity.getErrno(), responseEntity.getContent());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Loads the wish list for the anchor. The page argument is sent under the key type, so page 2
     * sends type 2.
     */
    public void getWishInfo(String anchor, int page, final LoadCallback callback) {
        // A null or empty anchor is sent as an empty string.
        anchor = TextUtils.isEmpty(anchor) ? "" : anchor;
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getWishInfo(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("type", page + "")
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        if (callback != null) {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    public void handleResponse(String json, long id) {
                        if (callback != null) {
                            try {
                                // The reply is mapped onto WishlistResponse without an isSuccess
                                // check. A mapping failure gives code 1 with a fixed message
                                // rather than -1.
                                callback.onSuccess(gson.fromJson(json, WishlistResponse.class));

                            } catch (Exception e) {
                                callback.onFail(1, "操作失败");
                            }
                        }
                    }
                });
    }

    /**
     * Loads the PK ranking. The int named type goes out under page, and the string named time goes
     * out under type.
     */
    public void getPkRanklist(String anchor, String room_id, int type, String time, final LoadCallback callback) {
        // Null or empty anchor and room ids become empty strings before sending.
        anchor = TextUtils.isEmpty(anchor) ? "" : anchor;
        room_id = TextUtils.isEmpty(room_id) ? "" : room_id;
        applyAuthHeaders(HttpMethod.newBuilder(), ApiUrls.getInstance().getPkRanklist(MiChatApplication.HOST))
                .addParam("anchor", anchor)
                .addParam("room_id", room_id)
                .addParam("page", type + "")
                .addParam("type", time)
                .build()
                .enqueue(new ResponseCallback() {
                    public void onResponse(final Object o, long i) {
                        handleResponse((String) o, i);
                    }

                    @Override
                    public void onError(Call call, Exception e, long i) {
                        if (callback != null) {
                            callback.onFail(-1, e.toString());
                        }
                    }

                    public void handleResponse(String json, long id) {
                        if (callback != null) {
                            try {
                                // Mapped onto LivePkRankListBean without an isSuccess check. A
                                // mapping failure gives code 1 and a fixed message, while
                                // transport errors give -1.
                                callback.onSuccess(gson.fromJson(json, LivePkRankListBean.class));
                            } catch (Exception e) {
                                callback.onFail(1, "操作失败");
                            }
                        }
                    }
                });
    }
}
