package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.UserlistInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * User list of the marriage square. The request's location and page go out with the call; the
 * users and the page's header banner, list status and header cache key come back in the same
 * ListPayload. A transport error reaches onFail with -1, a server failure with its errno and
 * content.
 */
public class HttpService extends BaseApiClient {

    private static volatile HttpService instance;

    public static HttpService getInstance() {
        if (instance == null) {
            synchronized (HttpService.class) {
                if (instance == null) {
                    instance = new HttpService();
                }
            }
        }
        return instance;
    }

    public void requestUserList(String type, final ListPayload payload, final LoadCallback<ListPayload> callback) {
        applyAuthHeaders(HttpMethod.post(), FriendApi.getInstance().getUserListUrl(MiChatApplication.HOST))
                .addParam("type", type)
                .addParam("tab", payload.tab == null ? "" : payload.tab)
                .addParam("latitude", String.valueOf(payload.latitude))
                .addParam("longitude", String.valueOf(payload.longitude))
                .addParam("province", String.valueOf(payload.province))
                .addParam("city", String.valueOf(payload.city))
                .addParam("district", String.valueOf(payload.district))
                .addParam("street", String.valueOf(payload.street))
                .addParam("lasttime", String.valueOf(payload.lasttime))
                .addParam("page", payload.page == null ? "0" : payload.page)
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
                            List<UserlistInfo> users = null;
                            if (apiResponse.getData() != null && apiResponse.getData().isJsonArray()) {
                                users = gson.fromJson(apiResponse.getData(), new TypeToken<List<UserlistInfo>>() {
                                }.getType());
                            }
                            payload.userList = payload.dataList = users == null ? new ArrayList<UserlistInfo>() : users;
                            JsonObject object = apiResponse.getDataObject();
                            if (object != null) {
                                if (object.has("lasttime") && !object.get("lasttime").isJsonNull())
                                    payload.lasttime = object.get("lasttime").getAsLong();
                                payload.img = string(object, "img");
                                payload.link = string(object, "link");
                                payload.cacheKey = string(object, "cacheKey");
                                if (object.has("listStatus") && !object.get("listStatus").isJsonNull())
                                    payload.listStatus = object.get("listStatus").getAsInt();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(ApiResponse.ERROR_DATA, ApiResponse.getErrorMsg(ApiResponse.ERROR_DATA));
                            return;
                        }
                        callback.onSuccess(payload);
                    }
                });
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
