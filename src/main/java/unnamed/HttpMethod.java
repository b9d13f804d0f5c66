/*
 * Holds one shared OkHttpClient and a callback executor, provides static factories for the request
 * builders, and runs built RequestCalls asynchronously. In enqueue2, a failure may move the global
 * API host to the next entry of the host list before the error is reported. A success is validated
 * and parsed by the ResponseCallback2, its JSON errno may open a screen, and then the result is
 * delivered. All results reach the callback through deliverError or deliverResponse, which post
 * the callback and then onAfter to the platform executor.
 */
package unnamed;

import com.google.gson.Gson;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CommonHintBean;
import com.mm.michat.login.entity.NewUserInfo;
import com.mm.michat.utils.NetworkUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpMethod {

    private volatile static HttpMethod sInstance;
    private OkHttpClient mOkHttpClient;
    private Platform platform;

    /**
     * A null client falls back to a default OkHttpClient. Platform.get() supplies the executor
     * that callbacks are delivered on.
     */
    public HttpMethod(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = okHttpClient;
        }
        platform = Platform.get();
    }

    /**
     * The outer null check avoids locking once the instance exists. The second check inside the
     * lock stops two threads from both constructing it, and volatile publishes the fully built
     * instance.
     */
    public static HttpMethod getInstance(OkHttpClient okHttpClient) {
        if (sInstance == null) {
            synchronized (HttpMethod.class) {
                if (sInstance == null) {
                    sInstance = new HttpMethod(okHttpClient);
                }
            }
        }
        return sInstance;
    }

    public static HttpMethod getInstance() {
        return getInstance(null);
    }

    public Executor getDelivery() {
        return platform.defaultCallbackExecutor();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /***************************************************************/
    //------------------------静态方法-------------------------/
    /***************************************************************/
    public static GetRequestBuilder newGetBuilder() {
        return new GetRequestBuilder();
    }

    public static PostBuilder newPostBuilder() {
        return new PostBuilder();
    }

    public static FileRequestBuilder newFileBuilder() {
        return new FileRequestBuilder();
    }

    public static RequestBuilder newUploadBuilder() {
        return new RequestBuilder();
    }

    /**
     * newBuilder, post, getDefault and request are aliases, and each returns a new RequestBuilder.
     */
    public static RequestBuilder newBuilder() {
        return newUploadBuilder();
    }

    public static RequestBuilder post() {
        return newUploadBuilder();
    }

    public static RequestBuilder getDefault() {
        return newUploadBuilder();
    }

    public static RequestBuilder request() {
        return newUploadBuilder();
    }

    public static GetRequestBuilder get() {
        return newGetBuilder();
    }

    /** Sets the client that every request is sent on; the first client given stays. */
    public static void init(OkHttpClient okHttpClient) {
        getInstance(okHttpClient);
    }

    public static BodyRequestBuilder newPutBuilder() {
        return new BodyRequestBuilder(MethodNames.PUT);
    }

    public static HeadRequestBuilder newHeadBuilder() {
        return new HeadRequestBuilder();
    }

    public static BodyRequestBuilder newDeleteBuilder() {
        return new BodyRequestBuilder(MethodNames.DELETE);
    }

    public static BodyRequestBuilder newPatchBuilder() {
        return new BodyRequestBuilder(MethodNames.PATCH);
    }

    /***************************************************************/
    //------------------------异步请求-------------------------/
    /***************************************************************/
    public void enqueue2(final RequestCall requestCall, ResponseCallback2 finalCallback) {
        // A null callback is replaced by DEFAULT_CALLBACK, so the validate and parse calls below
        // always have a receiver. The final copy lets the anonymous Callback capture it.
        if (finalCallback == null)
            finalCallback = ResponseCallback2.DEFAULT_CALLBACK;
        final ResponseCallback2 callback = finalCallback;

        // The id is read once and passed to every callback method, so the caller can match each
        // result to its request.
        final long id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new Callback() {
            // Starts as the request URL and is reassigned by the host switches in onFailure, so
            // later logs and error reports show the switched URL.
            String url = requestCall.getRequest().url().toString();

            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("SERVICETEST", "url=" + url + "IOException=" + e.getMessage());
                // Host switching happens only while NetworkUtil reports a connection.
                // UnknownHostException rotates and saves the host, SocketTimeoutException rotates
                // it without saving, and other IO errors are reported with the URL. In every case
                // the error is still delivered, and the failed call is not resent here.
                if (NetworkUtil.isConnected()) {
                    if (e instanceof UnknownHostException) {
                        try {
                            url = switchServer(url);
                            Logger.d("SERVICETEST", "switchServer切换后url=" + url);
                        } catch (Exception error) {
                            Logger.d("SERVICETEST", "Exception=" + error.getMessage());
                        }
                    } else if (e instanceof SocketTimeoutException) {
                        try {
                            url = switchServerOnce(url);
                            Logger.d("SERVICETEST", "switchServerOnce切换后url=" + url);
                        } catch (Exception error) {
                            Logger.d("SERVICETEST", "Exception=" + error.getMessage());
                        }
                    } else {
                        UmengReporter.getInstance().reportHttpErrorRequest(url, e.getMessage(), "服务器无响应" + e.getMessage());
                        Logger.d("SERVICETEST", "url=" + url + "其他错误" + e.getMessage());
                        e.printStackTrace();
                    }
                }
                deliverError(call, e, callback, id);
            }

            // Moves to the entry after the URL's host in apiHostList, wrapping to index 0 after
            // the last one. For example, with hosts [A,B,C] and a URL on B, the URL moves to C,
            // HOST becomes C, and C is saved in preferences. Nothing changes when the list is
            // empty or the URL lacks the current HOST.
            private String switchServer(String url) {
                Logger.d("SERVICETEST", url);
                int length = MiChatApplication.apiHostList.size();
                if (length > 0 && url.contains(MiChatApplication.HOST)) {
                    int position = getCurrentServerIndex(url);
                    String host2change;
                    if (position + 1 <= length - 1) {
                        host2change = MiChatApplication.apiHostList.get(position + 1);
                    } else {
                        host2change = MiChatApplication.apiHostList.get(0);
                    }
                    Logger.d("SERVICETEST", "switchServerOnce 当前Host=" + MiChatApplication.HOST + "切换到HOST=" + host2change);
                    url = url.replace(MiChatApplication.HOST, host2change);
                    // HOST is a static field, so every code path that reads it afterward sees the
                    // new host.
                    MiChatApplication.HOST = host2change;
                    new PreferenceHelper(PreferenceHelper.commonKey).putString(PreferenceHelper.currentHostKey, host2change);
                }
                return url;
            }

            // Returns the first listed host that appears in url as a substring, or 0 if none does.
            // With a one-entry list the next host is then index 0 again, since 0+1 <= 0 fails.
            private int getCurrentServerIndex(String url) {
                for (int i = 0; i < MiChatApplication.apiHostList.size(); i++) {
                    if (url.contains(MiChatApplication.apiHostList.get(i))) {
                        Logger.d("MichatOkHttpUtils", "当前position" + i);
                        return i;
                    }
                }

                Logger.d("MichatOkHttpUtils", "返回" + 0);
                return 0;
            }


            // Same rotation as switchServer, but the new host is not written to preferences.
            private String switchServerOnce(String url) {
                Logger.d("MichatOkHttpUtils", url);
                int length = MiChatApplication.apiHostList.size();
                if (length > 0 && url.contains(MiChatApplication.HOST)) {
                    int position = getCurrentServerIndex(url);
                    String host2change;
                    if (position + 1 <= length - 1) {
                        host2change = MiChatApplication.apiHostList.get(position + 1);
                    } else {
                        host2change = MiChatApplication.apiHostList.get(0);
                    }
                    Logger.d("MichatOkHttpUtils", "switchServerOnce 当前Host=" + MiChatApplication.HOST + "切换到HOST=" + host2change);
                    url = url.replace(MiChatApplication.HOST, host2change);
                    MiChatApplication.HOST = host2change;
                }
                return url;
            }

            @Override
            public void onResponse(Call call, Response response) {
                Logger.d("SERVICETEST", "url=" + url + "response=" + response.toString());
                try {
                    // The password header is logged only as a mask or null, never its value.
                    Logger.d("SERVICETEST", "call=" + (call.request().header("X-API-PASSWORD") == null ? null : "******"));
                    Logger.d("SERVICETEST", "call=" + call.request().header("X-API-USERID"));
                    // A call cancelled after its response arrived is still reported through
                    // onError, not onResponse.
                    if (call.isCanceled()) {
                        deliverError(call, new IOException("Canceled!"), callback, id);
                        return;
                    }


                    // validateReponse decides whether the response counts as a success.
                    // parseNetworkResponse produces the object that is delivered unchanged.
                    if (callback.validateReponse(response, id)) {
                        Object result = callback.parseNetworkResponse(response, id);
                        try {
                            // The result is cast to a String JSON envelope. Its errno chooses a
                            // side effect: -805 shows a hint parsed from data, -806 calls
                            // openChooseSex4 with the data parsed as NewUserInfo, and -807 does
                            // nothing. Any exception here, including a failed cast, is caught and
                            // the result is still delivered.
                            ApiResponse jsonObject = BaseApiClient.parseResponse((String) result);
                            if (jsonObject.getErrno() == -805) {
                                CommonHintBean commonHintBean = new Gson().fromJson(jsonObject.getData(), CommonHintBean.class);
                                IntentNavigator.showCommonHint(ActivityStackManager.getInstance().getCurrentContext(), commonHintBean);
                            } else if (jsonObject.getErrno() == -807) {
                                // -807 needs no extra handling here
                            } else if (jsonObject.getErrno() == -806) {
                                IntentNavigator.openChooseSex4(ActivityStackManager.getInstance().getCurrentContext(), new Gson().fromJson(jsonObject.getData(), NewUserInfo.class));
                            }

                            deliverResponse(result, callback, id);
                        } catch (Exception e) {
                            deliverResponse(result, callback, id);
                        }
                    } else {
                        // On status 489, the account-verification deep link is opened only when
                        // both the user id and password headers are non-empty. The error is then
                        // delivered and the method returns before the error report. Otherwise it
                        // continues to the normal error path.
                        if (response.code() == 489) {
                            if (StringUtils.isEmpty(call.request().header("X-API-USERID"))
                                    || StringUtils.isEmpty(call.request().header("X-API-PASSWORD"))) {

                            } else {
                                DeepLinkRouter.handleUri("in://verifyaccount", MiChatApplication.getInstance());
                                deliverError(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                                return;
                            }
                        }
                        // Either branch delivers an IOException carrying the status code, and the
                        // URL and response are then reported.
                        if (response.code() == 489)
                            deliverError(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        else
                            deliverError(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        UmengReporter.getInstance().reportHttpErrorRequest(url, "---response" + response.toString(), String.valueOf(response.code()));
                    }
                } catch (Exception e) {
                    // Any exception thrown while handling the response, including from the
                    // callback's validate or parse step, becomes an onError delivery.
                    deliverError(call, e, callback, id);
                    UmengReporter.getInstance().reportHttpErrorRequest(url, "cache:" + e.getMessage() + "---response" + response.toString(), String.valueOf(response.code()));
                } finally {
                    // The body is closed on every path, so parseNetworkResponse must read all it
                    // needs before this point.
                    if (response.body() != null)
                        response.body().close();
                }
            }
        });
    }

    /***************************************************************/
    //------------------------回调分发-------------------------/
    /***************************************************************/
    public void deliverError(final Call call, final Exception e, final ResponseCallback2 callback, final long id) {
        // Both delivery methods return silently when the callback is null. Otherwise they post to
        // the platform executor, where onError or onResponse always runs before onAfter.
        if (callback == null) return;
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    public void deliverResponse(final Object obj, final ResponseCallback2 callback, final long id) {
        if (callback == null) return;
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(obj, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * 根据tag取消request
     */
    public void cancelTag(Object tag) {
        // Matching calls tag.equals, so a null tag throws NullPointerException. Queued and running
        // calls are both checked because the dispatcher keeps them in separate lists.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static class MethodNames {
        public static final String PUT = "PUT";
        public static final String PATCH = "PATCH";
        public static final String HEAD = "HEAD";
        public static final String DELETE = "DELETE";
    }

    public static final long DEFAULT_MILLISECONDS = 10000;

}
