/*
 * Sends user-related POST requests to the app server and reports each reply through a
 * LoadCallback. Every request method builds a post with applyAuthHeaders, takes its URL from
 * FriendApi.getInstance() for MiChatApplication.HOST, adds form fields and enqueues it; an
 * anonymous ResponseCallback then parses the reply with parseResponse. A transport error becomes
 * onFail(-1, exception text), a failed reply onFail(errno, content), and success passes content,
 * the raw reply or parsed data. The short methods near the end forward to these under other names,
 * and method names don't always match the URL getter used.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.RandSendUserBean;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import org.greenrobot.eventbus.EventBus;

public class UserApi extends BaseApiClient {

    /**
     * Posts userid and memoname to setUserMemoNameUrl. On success the callback gets the nickname
     * from the data object rather than the content text, so data is expected to be a JSON object
     * there.
     */
    public void setMemoName(String userId, String memoName, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .setUserMemoNameUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("memoname", memoName)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The response arrives as an Object and is cast to String, as in every
                        // request in this class.
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        // Network or request failures are reported as errno -1 with the
                        // exception's toString text.
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        // Logs the whole raw reply at error level before parsing; no other handler
                        // here logs the reply.
                        Logger.error("response=" + response);
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // If a successful reply has no "nickname" in its data object, onFail
                            // is called with the reply's errno and content.
                            if (apiResponse.getData().getAsJsonObject().has("nickname")) {
                                String nickname = apiResponse.getData().getAsJsonObject().get("nickname").getAsString();
                                callback.onSuccess(nickname);
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Posts only userid to revertDenialUrl. fetchUserBrief sends the identical request, and
     * removeBlacklist and removeFromBlacklist forward here.
     */
    public void queryUserDetail(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .revertDenialUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // Only the content text is returned; any data object in the reply is
                            // not read.
                            String userDetail = apiResponse.getContent();
                            callback.onSuccess(userDetail);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Posts userid to relieveUserFriendlyUrl; on success the reply's content is returned as the
     * url.
     */
    public void fetchVerifyUrl(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .relieveUserFriendlyUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String url = apiResponse.getContent();
                            callback.onSuccess(url);
                        } else if (apiResponse.getErrno() == 502) {
                            String gotourl = apiResponse.getData().getAsJsonObject().get("gotourl").getAsString();
                            gotourl = UrlDecoder.decodeUrl(gotourl);
                            callback.onFail(apiResponse.getErrno(), gotourl);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }


    /**
     * Posts userid to denialUserUrl and returns the content on success; addBlacklist and
     * addToBlacklist forward here.
     */
    public void fetchUserStatus(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .denialUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String status = apiResponse.getContent();
                            callback.onSuccess(status);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }


    /**
     * Same URL and parameter as queryUserDetail, with the same success and failure handling.
     */
    public void fetchUserBrief(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .revertDenialUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            String userBrief = apiResponse.getContent();
                            callback.onSuccess(userBrief);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }


    /**
     * Posts userid, type, dataid and content to accusationDataUrl.
     */
    public void submitFeedback(String userId, String type, String dataId, String content, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .accusationDataUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("type", type)
                .addParam("dataid", dataId)
                .addParam("content", content)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // The content text is the only value returned; data is ignored.
                            String result = apiResponse.getContent();
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Posts userid, mode and memo to accusationUserUrl; cancelReport and uploadAttachment use the
     * same URL with other fields.
     */
    public void setUserMode(String userId, String mode, String memo, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .accusationUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("mode", mode)
                .addParam("memo", memo)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Sends cancel_report fixed to "1" with the userid and no mode or memo.
     */
    public void cancelReport(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .accusationUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("cancel_report", "1")
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Same URL and form fields as setUserMode plus a multipart part named "attachment" under the
     * file's own name. attachment must be non-null, since getName runs while the request is built,
     * before anything is sent.
     */
    public void uploadAttachment(String userId, String mode, String memo, File attachment, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .accusationUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("mode", mode)
                .addParam("memo", memo)
                .addFile("attachment", attachment.getName(), attachment)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Sends pagedList.pagenum and pagedList.lasttime as text, so pagenum 2 and lasttime 0 go out
     * as "2" and "0". The caller's pagedList is only read; the callback receives a new PagedList.
     */
    public void loadTimeline(final PagedList pagedList, final LoadCallback<PagedList> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .getDenialListUrl(MiChatApplication.HOST))
                .addParam("pagenum", String.valueOf(pagedList.pagenum))
                .addParam("lasttime", String.valueOf(pagedList.lasttime))
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        // Built before the success check but handed out only on the success path.
                        PagedList result = new PagedList();
                        // Success with null data falls through to the final onFail; a parse
                        // error reports onFail(-3). Either way the callback runs exactly once.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            try {
                                // Items are parsed from getData() as a list of UserInfo2; data
                                // that isn't such a list throws here and becomes onFail(-3).
                                result.items = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserInfo2>>() {
                                }.getType());
                                // lasttime is copied only when the data object has that key;
                                // otherwise the new PagedList keeps its own default.
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime")) {
                                    result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                                }
                            } catch (Exception e) {
                                // The stack trace is printed before the fixed -3 failure, and the
                                // return stops the success call below.
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(result);
                            // The return keeps the trailing onFail from running after a success.
                            return;
                        }
                        // Reached when the reply failed or had null data, so a success reply with
                        // null data still reports its errno and content through onFail.
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }


    /**
     * Posts type and userid to followUserUrl. If PackageUtils.hasFeature reports "follow" for the
     * current context, it returns before any request, so the callback is never called. addFollow,
     * follow and the three-argument followUser forward here.
     */
    public void followUserByType(String type, String userId, final LoadCallback<String> callback) {
        if (PackageUtils.hasFeature(ActivityStackManager.getInstance().getCurrentContext(), "follow")) {
            return;
        }
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .followUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            // onSuccess runs before FollowEvent("follow") is posted on the default
                            // EventBus, so subscribers get the event after the caller's own
                            // success handling returns.
                            callback.onSuccess(apiResponse.getContent());
                            EventBus.getDefault()
                                    .post(new FollowEvent("follow"));
                        } else {
                            // errno -9: open the mobile binding page before following
                            if (apiResponse.getErrno() == -9) {
                                // Checked again here against the application context; when the
                                // feature is present the handler returns without onFail, so the
                                // caller hears nothing of this failure.
                                if (PackageUtils.hasFeature(MiChatApplication.getInstance(), "follow")) {
                                    return;
                                }
                                // Otherwise opens the bind-mobile page through a deep link in the
                                // current context, then still reports the failure below.
                                DeepLinkRouter.handleUri("in://bindmobile?type=follow", ActivityStackManager.getInstance().getCurrentContext());
                            }
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Posts userid to cancelFollowUserUrl. Unlike most methods here, onSuccess receives the whole
     * raw reply string rather than its content, and a FollowEvent("follow") is posted after it.
     */
    public void followUser(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .cancelFollowUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                            // The event is the same FollowEvent("follow") that followUserByType
                            // posts, so subscribers can't tell the two calls apart by the event
                            // alone.
                            EventBus.getDefault()
                                    .post(new FollowEvent("follow"));
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Posts userid to deleteFollowerUserUrl and, on success, passes the raw reply string, not its
     * content.
     */
    public void unblockUser(String userId, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .deleteFollowerUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /**
     * Sends the cached location from MiChatApplication, the offset, and newtime read from the
     * common preferences under KEY_ONCE_TIMELINE. With no stored value the default is 0, so
     * newtime goes out as "0".
     */
    public void loadRandomUsers(final LoadCallback<RandSendUserBean> callback, int offset) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .getRandSendUsersUrl(MiChatApplication.HOST))
                .addParam("latitude", MiChatApplication.locationLatitude)
                .addParam("longitude", MiChatApplication.locationLongitude)
                .addParam("offset", Integer.toString(offset))
                .addParam("newtime", new PreferenceHelper(PreferenceHelper.commonKey).getLong("KEY_ONCE_TIMELINE", 0L) + "")
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        // willmsg and moremsg are optional extras; every moremsg element must
                        // be a string, otherwise the catch turns the whole reply into onFail(-3).
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            RandSendUserBean randSendUserBean = new RandSendUserBean();
                            try {
                                // The user list comes from getData(); data that isn't a list of
                                // RandSendUser fails the whole reply with onFail(-3), as in
                                // loadTimeline.
                                randSendUserBean.data = gson.fromJson(apiResponse.getData(), new TypeToken<List<RandSendUserBean.RandSendUser>>() {
                                }.getType());
                                // willmsg is read with getAsString, so a number there comes back
                                // as its text.
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("willmsg")) {
                                    randSendUserBean.willmsg = apiResponse.getDataObject().get("willmsg").getAsString();
                                }
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("moremsg")) {
                                    // moremsg must be a JSON array; getAsJsonArray throws
                                    // otherwise and the reply fails with -3.
                                    JsonArray jsonArray = apiResponse.getDataObject().get("moremsg").getAsJsonArray();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonElement jsonElement = jsonArray.get(i);
                                        // Appended in array order, so ["a","b"] ends with "a" then
                                        // "b".
                                        randSendUserBean.ofter_hello_msg.add(jsonElement.getAsString());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            // Reached only when parsing finished without throwing, so the callback
                            // runs once per reply.
                            callback.onSuccess(randSendUserBean);
                            return;
                        }
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }

    /**
     * Same URL and reply parsing as loadRandomUsers, but sends type in place of offset and
     * newtime.
     */
    public void loadRandomUsersByType(int type, final LoadCallback<RandSendUserBean> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance()
                        .getRandSendUsersUrl(MiChatApplication.HOST))
                .addParam("latitude", MiChatApplication.locationLatitude)
                .addParam("longitude", MiChatApplication.locationLongitude)
                .addParam("type", Integer.toString(type))
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        ApiResponse apiResponse = parseResponse(response);
                        // Success without data skips the bean and reports onFail with the reply's
                        // errno and content, just as a failed reply does.
                        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                            RandSendUserBean randSendUserBean = new RandSendUserBean();
                            try {
                                randSendUserBean.data = gson.fromJson(apiResponse.getData(), new TypeToken<List<RandSendUserBean.RandSendUser>>() {
                                }.getType());
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("willmsg")) {
                                    randSendUserBean.willmsg = apiResponse.getDataObject().get("willmsg").getAsString();
                                }
                                if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("moremsg")) {
                                    JsonArray jsonArray = apiResponse.getDataObject().get("moremsg").getAsJsonArray();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        JsonElement jsonElement = jsonArray.get(i);
                                        randSendUserBean.ofter_hello_msg.add(jsonElement.getAsString());
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading data, willmsg or moremsg ends here
                                // as onFail(-3) with a fixed message, discarding what was parsed
                                // so far.
                                e.printStackTrace();
                                callback.onFail(-3, "数据错误");
                                return;
                            }
                            callback.onSuccess(randSendUserBean);
                            return;
                        }
                        callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    }
                });
    }


    /**
     * cancelFollow and unfollow, like unfollowUser, post to cancelFollowUserUrl through
     * followUser(userId, callback).
     */
    public void cancelFollow(String userId, final LoadCallback<String> callback) { followUser(userId, callback); }

    public void unfollow(String userId, final LoadCallback<String> callback) { followUser(userId, callback); }

    /**
     * addFollow, follow and the three-argument followUser all reach followUserByType, so they
     * share its early return when the "follow" feature is present.
     */
    public void addFollow(String type, String userId, final LoadCallback<String> callback) { followUserByType(type, userId, callback); }

    public void follow(String type, String userId, final LoadCallback<String> callback) { followUserByType(type, userId, callback); }

    /**
     * Told apart from followUser(userId, callback) only by its extra type argument; that
     * two-argument overload posts to cancelFollowUserUrl instead.
     */
    public void followUser(String type, String userId, final LoadCallback<String> callback) { followUserByType(type, userId, callback); }

    /**
     * Both forward to fetchUserStatus, which posts to denialUserUrl.
     */
    public void addBlacklist(String userId, final LoadCallback<String> callback) { fetchUserStatus(userId, callback); }

    public void addToBlacklist(String userId, final LoadCallback<String> callback) { fetchUserStatus(userId, callback); }

    /**
     * Both forward to queryUserDetail, which posts to revertDenialUrl.
     */
    public void removeBlacklist(String userId, final LoadCallback<String> callback) { queryUserDetail(userId, callback); }

    public void removeFromBlacklist(String userId, final LoadCallback<String> callback) { queryUserDetail(userId, callback); }

    /** Stops following userId; followUser posts the cancel-follow script. */
    public void unfollowUser(String userId, final LoadCallback<String> callback) {
        followUser(userId, callback);
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public void release() {

    }
}
