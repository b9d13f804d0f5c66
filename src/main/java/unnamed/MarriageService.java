package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.bean.AddMarriageBean;
import com.mm.michat.personal.model.PersonalInfo;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * Publishes the blind-date profile of the last step of the publish flow: every filled-in field
 * of the profile together with its photos (multipart, one "attachment" part per photo, named by
 * the map's keys) to the user info script, the one the profile steps before it post to. The
 * reply comes back as AddMarriageBean.
 */
public class MarriageService extends BaseApiClient {

    private static volatile MarriageService instance;

    public static MarriageService getInstance() {
        if (instance == null) {
            synchronized (MarriageService.class) {
                if (instance == null) {
                    instance = new MarriageService();
                }
            }
        }
        return instance;
    }

    public void publishMarriage(PersonalInfo info, Map<String, File> photos, final ResultCallback<Object> callback) {
        RequestBuilder builder = applyAuthHeaders(HttpMethod.post(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST));
        if (info != null) {
            JsonObject fields = gson.toJsonTree(info).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive()) {
                    builder.addParam(field.getKey(), value.getAsString());
                } else if (value.isJsonArray()) {
                    builder.addParam(field.getKey(), value.toString());
                }
            }
        }
        builder.addFiles("attachment", photos);
        builder.build().enqueue(new ResponseCallback() {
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
                    callback.onSuccess(gson.fromJson(response, AddMarriageBean.class));
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }
}
