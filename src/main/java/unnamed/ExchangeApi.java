package unnamed;

import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * The live room's hour rank lists and the points exchange of mounts. Results arrive on the main
 * thread; a transport error reaches onFail with -1.
 */
public class ExchangeApi extends BaseApiClient {

    private static volatile ExchangeApi instance;

    public static ExchangeApi getInstance() {
        if (instance == null) {
            synchronized (ExchangeApi.class) {
                if (instance == null) {
                    instance = new ExchangeApi();
                }
            }
        }
        return instance;
    }

    /**
     * The hour rank of the room's anchors ("anchor") or users ("user") for timeType ("now" or the
     * last hour). Success hands on the whole reply, which the caller binds to its rank bean.
     */
    public void getHourHostList(String anchorId, String timeType, String dataType, final LoadCallback<String> callback) {
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().getRankingList(MiChatApplication.HOST))
                .addParam("anchor", anchorId == null ? "" : anchorId)
                .addParam("timetype", timeType)
                .addParam("datatype", dataType)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response) {
                        ApiResponse apiResponse = parseResponse(response);
                        if (apiResponse.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                        }
                    }
                });
    }

    /** The same list for callers that listen with an HttpCallback. */
    public void getHourRankList(String anchorId, String timeType, String dataType, final HttpCallback<String> callback) {
        getHourHostList(anchorId, timeType, dataType, new LoadCallback<String>() {
            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }
        });
    }

    /**
     * Exchanges points for a mount (product and price ids, anotherId the user it is given to, or
     * empty). The order script is asked with mode "exchange"; the whole reply is bound to
     * ExchangeResult, whose errno the caller checks.
     */
    public void exchange(String productId, String priceId, String anotherId, final LoadCallback<ExchangeResult> callback) {
        applyAuthHeaders(HttpMethod.post(), ApiUrls.getInstance().getMountsOrderInfo(MiChatApplication.HOST))
                .addParam("productid", productId)
                .addParam("pricesid", priceId)
                .addParam("anotherid", anotherId == null ? "" : anotherId)
                .addParam("mode", "exchange")
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.error("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response) {
                        ExchangeResult result;
                        try {
                            result = gson.fromJson(response, ExchangeResult.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiResponse apiResponse = parseResponse(response);
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            return;
                        }
                        callback.onSuccess(result);
                    }
                });
    }
}
