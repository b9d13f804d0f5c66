package unnamed;

import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * Match-call settings of the video match screens: the match config and joining the invite-call
 * queue. Results arrive on the main thread; a transport error reaches onFail with -1, a server
 * failure with the server errno and content.
 */
public class ConfigApi extends BaseApiClient {

    /**
     * The match config (MatchConfigInfo) of the given mode. No script for it stands in the app's
     * URL classes, so the call fails through its callback.
     */
    public void getMatchConfig(String mode, final LoadCallback<Object> callback) {
        Logger.d("getMatchConfig: no endpoint, mode=" + mode);
        if (callback == null)
            return;
        HttpMethod.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFail(ApiResponse.ERROR_REQUEST, ApiResponse.getErrorMsg(ApiResponse.ERROR_REQUEST));
            }
        });
    }

    public void getMatchConfig(String mode, final HttpCallback<Object> callback) {
        getMatchConfig(mode, callback == null ? null : new LoadCallback<Object>() {
            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Joins (or with another type leaves) the invite-call queue; success hands on the reply's
     * content.
     */
    public void joinCall(String type, final HttpCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), CallApi.getInstance().getJoinInviteCallQueueUrl(MiChatApplication.HOST))
                .addParam("type", type)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, "网络失败");
                    }

                    private void handleResponse(String response) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(apiResponse.getContent());
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }
}
