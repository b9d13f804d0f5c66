package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.TrendsModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Trends of one topic, a page at a time. A transport error reaches onFail with -1, a server
 * failure with its errno and content.
 */
public class TrendsHttpClient extends BaseApiClient {

    /**
     * Sends the request's theme_id, type and pagenum to the trends list script; the page's trends
     * ("data") and the topic header ("topicInfo") are written back into the request, which is
     * handed on.
     */
    public void requestTopic(final TopicRequest request, final LoadCallback<TopicRequest> callback) {
        applyAuthHeaders(HttpMethod.post(), TrendsUrls.getInstance().getTrendsList(MiChatApplication.HOST))
                .addParam("latitude", String.valueOf(MiChatApplication.locationLatitude))
                .addParam("longitude", String.valueOf(MiChatApplication.locationLongitude))
                .addParam("theme_id", request.theme_id == null ? "" : request.theme_id)
                .addParam("type", request.type == null ? "" : request.type)
                .addParam("pagenum", String.valueOf(request.pagenum))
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
                        if (!apiResponse.isSuccess()) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            return;
                        }
                        try {
                            List<TrendsModel> trends = null;
                            if (apiResponse.getData() != null && apiResponse.getData().isJsonArray()) {
                                trends = gson.fromJson(apiResponse.getData(), new TypeToken<List<TrendsModel>>() {
                                }.getType());
                            }
                            request.trendList = trends == null ? new ArrayList<TrendsModel>() : trends;
                            JsonObject object = apiResponse.getDataObject();
                            if (object != null && object.has("topicInfo") && object.get("topicInfo").isJsonObject()) {
                                request.topicInfo = gson.fromJson(object.get("topicInfo"), TopicModel.TopicInfo.class);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(ApiResponse.ERROR_DATA, ApiResponse.getErrorMsg(ApiResponse.ERROR_DATA));
                            return;
                        }
                        callback.onSuccess(request);
                    }
                });
    }
}
