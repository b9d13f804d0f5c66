package unnamed;

import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * Request and answer of a topic's trend page: theme_id, type ("recomm" or "new") and pagenum go
 * out with TrendsHttpClient.requestTopic; the trends and the topic's header come back in
 * trendList and topicInfo. load fetches the list of topics to choose from.
 */
public class TopicRequest {
    public String theme_id;
    public String type;
    public int pagenum;
    public List<TrendsModel> trendList;
    public TopicModel.TopicInfo topicInfo;

    /**
     * The topics to choose from. No topic list script stands in the app's URL classes, so the call
     * fails through its callback.
     */
    public void load(final LoadCallback<TopicListResponse> callback) {
        Logger.d("TopicRequest.load: no endpoint");
        if (callback == null)
            return;
        HttpMethod.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFail(ApiResponse.ERROR_REQUEST, ApiResponse.getErrorMsg(ApiResponse.ERROR_REQUEST));
            }
        });
    }
}
