/*
 * Client for random matching: fetching candidate live channels, starting a match with sound and
 * video choices, and stopping it. Each call wraps the request in applyAuthHeaders, enqueues it and
 * reports through the caller's LoadCallback. Transport errors arrive as code -1 with the exception
 * text.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;

import java.util.List;

import okhttp3.Call;

//匹配接口
public class MatchApi extends BaseApiClient {

    /**
     * Success needs a data element, which Gson decodes into a list of LiveChannel through a
     * TypeToken.
     */
    public void getMatchUsers(boolean soundFlag, boolean videoFlag, final LoadCallback<List<LiveChannel>> callback) {
        applyAuthHeaders(HttpMethod.request(), MatchUrls.getInstance().getMatchUser(MiChatApplication.HOST))
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The cast expects the body as a String; any other type throws
                        // ClassCastException.
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        // A failed or data-less reply goes to onFail with the server's error
                        // number and content text.
                        if (!responseResult.isSuccess() || responseResult.getData() == null) {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                        List<LiveChannel> entites = gson.fromJson(responseResult.getData(), new TypeToken<List<LiveChannel>>() {
                        }.getType());


                        callback.onSuccess(entites);
                    }
                });
    }

    public void startMatch(boolean soundFlag, boolean videoFlag, final LoadCallback<String> callback) {
        // Booleans are sent as Y or N; for example, sound on and video off sends cansound=Y and
        // canvideo=N.
        applyAuthHeaders(HttpMethod.request(), MatchUrls.getInstance().startMatch(MiChatApplication.HOST))
                .addParam("cansound", soundFlag ? "Y" : "N")
                .addParam("canvideo", videoFlag ? "Y" : "N")
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        if (responseResult.isSuccess()) {
                            // Success delivers the whole raw response string rather than parsed
                            // data, leaving any parsing to the caller.
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                    }
                });
    }


    /**
     * Ends matching with no parameters beyond what applyAuthHeaders adds; success again returns
     * the raw response string.
     */
    public void stopMatch(final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.request(), MatchUrls.getInstance().stopMatch(MiChatApplication.HOST))
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        if (responseResult.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            // Server-side failures pass the server's error number and content
                            // text, distinct from the -1 used for transport errors.
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                    }
                });
    }
}
