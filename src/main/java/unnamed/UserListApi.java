/*
 * Issues GET requests to list, search and ranking endpoints and to two user-setting endpoints;
 * each request is built through newRequest and enqueued with an anonymous ResponseCallback. Each
 * callback casts the body to String, turns it into an ApiResponse with parseResponse and, on
 * success, deserializes the data with Gson. The result goes into the caller's request object,
 * which is filled in place and handed back through onSuccess; loadRankings builds a fresh
 * LoveRankPage instead. Paging state such as lasttime or pagenum is written back onto that object,
 * so the next call sends the server's cursor. Failures reach onFail with the server errno or with
 * local codes -1, -2, -3 and 101, which differ between methods.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import okhttp3.Call;

public class UserListApi extends BaseApiClient {
    private static final String TAG = "dis";

    /**
     * Delegates unchanged to loadUserList; the next two public methods likewise forward to
     * loadRecords and loadRankings.
     */
    public void getUserList(RecommendResult result, LoadCallback<RecommendResult> callback) { loadUserList(result, callback); }

    public void getFollowList(FriendListResponse result, LoadCallback<FriendListResponse> callback) { loadRecords(result, callback); }

    public void getLoveRankList(LoveRankPage params, LoadCallback<LoveRankPage> callback) { loadRankings(params, callback); }

    public void releaseResources() {

    }

    /**
     * Hands the builder and URL to the base class's applyAuthHeaders and returns what it gives
     * back; all nine request methods start their requests here.
     */
    private GetRequestBuilder newRequest(GetRequestBuilder builder, String url) { return applyAuthHeaders(builder, url); }

    /**
     * Sends the caller's location, tab, lasttime cursor, address parts and pagenum, then fills
     * result with the returned users. Numbers go through String.valueOf, so a lasttime of 0 is
     * sent as "0".
     */
    public void loadUserList(final RecommendResult result, final LoadCallback<RecommendResult> callback) {
        // The URL comes from FriendApi's user-list getter for MiChatApplication.HOST, the same
        // endpoint that searchUserList and refreshUserList use.
        newRequest(HttpMethod.get(), FriendApi.getInstance().getUserListUrl(MiChatApplication.HOST))
                .param("latitude", String.valueOf(result.latitude)).param("longitude", String.valueOf(result.longitude))
                .param("tab", result.tab).param("lasttime", String.valueOf(result.lasttime))
                .param("province", result.province).param("city", result.city).param("district", result.district)
                .param("street", result.street).param("pagenum", result.pagenum).build().enqueue(new ResponseCallback() {
            // The body is cast to String, so this callback expects text.
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // The exception is logged before its message is mapped to a code.
                Logger.info("exception=" + e.toString());
                // For example, a message "HTTP 489" yields onFail(101, ...), while "timeout" or no
                // message at all yields onFail(-2, ...).
                String exMsg = e.getMessage();
                // a message mentioning 489 is reported with its own code
                if (StringUtils.isEmpty(exMsg))
                    callback.onFail(-2, e.toString());
                else if (exMsg.contains("489"))
                    callback.onFail(101, e.toString());
                else
                    callback.onFail(-2, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                // parseResponse is called before the try, so anything it throws is not caught by
                // this handler's catch.
                ApiResponse apiResponse = parseResponse(response);
                try {
                    // Success needs both the server's success flag and non-null data; every other
                    // case, including a success flag with Java-null data, goes to the else branch.
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // The anonymous TypeToken subclass keeps the generic List<UserlistInfo>
                        // type at runtime, so Gson builds UserlistInfo elements instead of maps.
                        List<UserlistInfo> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        // Both fields refer to the same list instance.
                        result.userList = result.dataList = resultList;

                        // The cursor is read from getDataObject while the list comes from getData;
                        // a missing key or a JSON null keeps the lasttime that was sent.
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime") && !apiResponse.getDataObject().get("lasttime").isJsonNull()) {
                            // getAsLong converts the JSON value; for example, "lasttime":12345
                            // makes the next request send lasttime=12345.
                            result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                        }
                        // The same result object that was passed in goes back, now holding the new
                        // list and cursor.
                        callback.onSuccess(result);
                    } else {
                        if (apiResponse.getErrno() == -1) {
                            // With errno -1 and JSON null data, the content is reported instead.
                            // Null data here throws instead and lands in the catch.
                            if (!apiResponse.getData().isJsonNull()) {
                                // A non-null data element is reported as its JSON text, for
                                // example {"msg":"x"}, rather than the content field.
                                callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            // Any other errno reports the server's content text as the message.
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                } catch (Exception e) {
                    // Parse or cast failures inside the try end here and report the server errno
                    // and content, not a local code.
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Uses the same flow and error mapping as loadUserList, but sends label, age, area, auth and
     * vip filters with mode=search in place of the address fields and pagenum. Location, tab and
     * lasttime are still sent.
     */
    public void searchUserList(final RecommendResult result, String label, String age, String area, String auth, String vip, final LoadCallback<RecommendResult> callback) {
        newRequest(HttpMethod.get(), FriendApi.getInstance().getUserListUrl(MiChatApplication.HOST))
                .param("latitude", String.valueOf(result.latitude)).param("longitude", String.valueOf(result.longitude))
                .param("tab", result.tab).param("lasttime", String.valueOf(result.lasttime))
                .param("label", label).param("age", age).param("area", area).param("auth", auth).param("vip", vip).param("mode", "search").build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                String exMsg = e.getMessage();
                if (StringUtils.isEmpty(exMsg))
                    callback.onFail(-2, e.toString());
                else if (exMsg.contains("489"))
                    callback.onFail(101, e.toString());
                else
                    callback.onFail(-2, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        List<UserlistInfo> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        // As in loadUserList, the search results replace both list fields on
                        // result.
                        result.userList = result.dataList = resultList;

                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime") && !apiResponse.getDataObject().get("lasttime").isJsonNull()) {
                            result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                        }
                        callback.onSuccess(result);
                    } else {
                        if (apiResponse.getErrno() == -1) {
                            if (!apiResponse.getData().isJsonNull()) {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Sends only location, tab and lasttime. Errors map differently from loadUserList: -1 for
     * every transport error, and -3 with a fixed message when the data cannot be turned into the
     * list.
     */
    public void refreshUserList(final RecommendResult result, final LoadCallback<RecommendResult> callback) {
        newRequest(HttpMethod.get(), FriendApi.getInstance().getUserListUrl(MiChatApplication.HOST))
                .param("latitude", String.valueOf(result.latitude)).param("longitude", String.valueOf(result.longitude))
                .param("tab", result.tab).param("lasttime", String.valueOf(result.lasttime)).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                // Unlike loadUserList, no 489 check is made here; every transport error becomes
                // -1.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    try {
                        List<UserlistInfo> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
                        }.getType());
                        result.userList = result.dataList = resultList;
                        // A missing or JSON null lasttime keeps the cursor from the previous
                        // request.
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime") && !apiResponse.getDataObject().get("lasttime").isJsonNull()) {
                            result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    // onSuccess is called after the try, so an exception thrown by the callback
                    // itself is not turned into a -3 failure.
                    callback.onSuccess(result);
                    return;
                }
                // Reached when the success flag is false or the data is null; the server's errno
                // and content go to the caller.
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * Location comes from MiChatApplication's static fields rather than from params; params
     * supplies only type and pagenum.
     */
    public void loadTrends(final TrendsParams params, final LoadCallback<TrendsParams> callback) {
        newRequest(HttpMethod.get(), TrendsUrls.getInstance().getTrendsList(MiChatApplication.HOST))
                .param("latitude", String.valueOf(MiChatApplication.locationLatitude)).param("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .param("type", params.type)
                .param("pagenum", "" + params.pagenum).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        List<TrendsModel> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>() {
                        }.getType());
                        // Three fields of params point at the same list.
                        params.trendsList = params.cs = params.dataList = resultList;
                        // A pagenum key in the response replaces the page number on params, so the
                        // next call sends the server's value; without the key, the caller's value
                        // stays.
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("pagenum")) {
                            // getAsInt reads the number; for example, {"pagenum":3} sets
                            // params.pagenum to 3.
                            params.pagenum = apiResponse.getDataObject().get("pagenum").getAsInt();
                        }
                        callback.onSuccess(params);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse exception onFail runs here once and the handler returns.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                    return;
                }
                // Reached when the response is not a success or has null data, because the try
                // then finishes without returning.
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * Requests one page of the follow list by pagenum, type and lasttime; the parsed UserInfo2
     * list becomes result.alldataList.
     */
    public void loadRecords(final FriendListResponse result, final LoadCallback<FriendListResponse> callback) {
        newRequest(HttpMethod.get(), FriendApi.getInstance().getFollowListUrl(MiChatApplication.HOST))
                .param("pagenum", String.valueOf(result.pagenum))
                .param("type", String.valueOf(result.type)).param("lasttime", String.valueOf(result.lasttime)).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                // Transport errors always map to -1 here.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    try {
                        List<UserInfo2> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserInfo2>>() {
                        }.getType());
                        // The previous alldataList is replaced, not appended to.
                        result.alldataList = resultList;
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime")) {
                            // The server's "lasttime" goes out with the next request; the caller
                            // keeps the page number.
                            result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Deserialization failures use local code -3 and a fixed message instead
                        // of the server's text.
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    // Called outside the try, so only parsing failures reach the -3 branch.
                    callback.onSuccess(result);
                    return;
                }
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * This is identical in request and handling to loadRecords, including the lasttime kept from
     * the response.
     */
    public void refreshRecords(final FriendListResponse result, final LoadCallback<FriendListResponse> callback) {
        newRequest(HttpMethod.get(), FriendApi.getInstance().getFollowListUrl(MiChatApplication.HOST))
                .param("pagenum", String.valueOf(result.pagenum))
                .param("type", String.valueOf(result.type)).param("lasttime", String.valueOf(result.lasttime)).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                    try {
                        List<UserInfo2> resultList = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserInfo2>>() {
                        }.getType());
                        result.alldataList = resultList;
                        if (apiResponse.getDataObject() != null && apiResponse.getDataObject().has("lasttime")) {
                            result.lasttime = apiResponse.getDataObject().get("lasttime").getAsLong();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFail(-3, "数据错误");
                        return;
                    }
                    callback.onSuccess(result);
                    return;
                }
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }


    /**
     * Sends datatype, timetype and pagenum from params, but on success hands back a new
     * LoveRankPage, so params itself is not updated with results or a new page number.
     */
    public void loadRankings(final LoveRankPage params, final LoadCallback<LoveRankPage> callback) {
        newRequest(HttpMethod.get(), FriendApi.getInstance().getRankingListUrl(MiChatApplication.HOST))
                .param("datatype", params.datatype)
                .param("timetype", params.timetype)
                .param("pagenum", String.valueOf(params.pagenum)).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());

                String exMsg = e.getMessage();
                // Every transport error maps to -1, and the message text is not inspected.
                callback.onFail(-1, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        // A fresh page object receives every parsed value below; no fields of
                        // params are copied into it.
                        LoveRankPage loveRankPage = new LoveRankPage();
                        // The same data array is deserialized twice, once as RankModel and once as
                        // LoveRankModel, giving two independent lists.
                        List<RankModel> rankList = gson.fromJson(apiResponse.getData(), new TypeToken<List<RankModel>>() {
                        }.getType());
                        List<LoveRankModel> loveRankList = gson.fromJson(apiResponse.getData(), new TypeToken<List<LoveRankModel>>() {
                        }.getType());

                        // A null data object here throws NullPointerException, which becomes
                        // onFail(-1, ...) in the catch.
                        JsonObject object = apiResponse.getDataObject();
                        // object.get returns null for a missing key, and the next check handles
                        // that case.
                        JsonElement selfDataElement = object.get("self_data");
                        // self_data is read only when it is present as a JSON object; a missing
                        // key or a null leaves the self fields unset.
                        if (null != selfDataElement && selfDataElement.isJsonObject()) {
                            SelfRankBean selfRankBean = gson.fromJson(selfDataElement, SelfRankBean.class);
                            loveRankPage.selfData = selfRankBean;
                            // selfData, selfRank and myRank all refer to the one deserialized
                            // bean.
                            loveRankPage.selfRank = loveRankPage.myRank = selfRankBean;
                        }
                        // see_level is copied as a string into both seeLevel and minLevel.
                        if (object.has("see_level")) {
                            // getAsString also accepts a number; for example, 5 becomes "5".
                            String seeLevel = object.get("see_level").getAsString();
                            loveRankPage.seeLevel = seeLevel;
                            loveRankPage.minLevel = seeLevel;
                        }
                        loveRankPage.rankList = rankList;
                        loveRankPage.loveRankList = loveRankList;
                        // loveRankList, rankModels and itemList share one list, while rankList is
                        // the separate RankModel copy.
                        loveRankPage.rankModels = loveRankPage.itemList = loveRankList;
                        callback.onSuccess(loveRankPage);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures from Gson or from the see_level conversion also land here and
                    // report -1 with the exception text instead of the server errno.
                    callback.onFail(-1, e.toString());
                    return;
                }
                // Reached only when the response is not a success or its data is null.
                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
            }
        });
    }

    /**
     * Sends userid and friendly; on success the caller receives the response's content text rather
     * than its data.
     */
    public void setFriendlyName(String userId, String friendlyName, final LoadCallback<String> callback) {
        newRequest(HttpMethod.get(), UserUrls.getInstance().setUserFriendly2(MiChatApplication.HOST))
                .param("userid", userId)
                .param("friendly", friendlyName).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                String exMsg = e.getMessage();
                // Uses the same message mapping as loadUserList: a message containing "489" gives
                // 101, and anything else, or no message, gives -2.
                if (StringUtils.isEmpty(exMsg))
                    callback.onFail(-2, e.toString());
                else if (exMsg.contains("489"))
                    callback.onFail(101, e.toString());
                else
                    callback.onFail(-2, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                // Success requires non-null data, even though only the content is passed on.
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(apiResponse.getContent());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
                // With errno -1 and data present, the data's JSON text is the failure message;
                // otherwise the content is.
                if (apiResponse.getErrno() == -1 && apiResponse.getData() != null) {
                    // For example, errno -1 with data {"reason":"x"} reports that JSON text, while
                    // errno 3 reports the content.
                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    /**
     * Sends userid and is_top and reports success with the content text, as setFriendlyName does.
     */
    public void setUserTop(String userId, String is_top, final LoadCallback<String> callback) {
        newRequest(HttpMethod.get(), UserUrls.getInstance().setMsgTop(MiChatApplication.HOST))
                .param("userid", userId)
                .param("is_top", is_top).build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                Logger.info("exception=" + e.toString());
                String exMsg = e.getMessage();
                // Every transport error maps to -2 here, with no 489 check.
                callback.onFail(-2, e.toString());
            }

            public void handleResponse(String response, long id) {
                Logger.info("response=" + response);
                ApiResponse apiResponse = parseResponse(response);
                try {
                    if (apiResponse.isSuccess() && apiResponse.getData() != null) {
                        callback.onSuccess(apiResponse.getContent());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-2, e.toString());
                }
                // The failure message is chosen as in setFriendlyName: the data's JSON text when
                // errno is -1 and data is non-null, and the content otherwise.
                if (apiResponse.getErrno() == -1 && apiResponse.getData() != null) {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getData().toString());
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

}
