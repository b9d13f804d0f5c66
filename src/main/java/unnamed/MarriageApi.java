package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.Map;

import okhttp3.Call;

/**
 * The blind-date (marriage) profile: the publish and quick-info steps save the fields they filled
 * in through the user info script, the honor pages read a medal's details. Results arrive on the
 * main thread; a transport error reaches onFail with -1, a server failure with its errno and
 * content.
 */
public class MarriageApi extends BaseApiClient {

    private static volatile MarriageApi instance;

    public static MarriageApi getInstance() {
        if (instance == null) {
            synchronized (MarriageApi.class) {
                if (instance == null) {
                    instance = new MarriageApi();
                }
            }
        }
        return instance;
    }

    /*************************** saving the profile ***************************/

    public void saveInfo(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    public void publishInfo(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    public void save(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    public void saveMarriageInfo(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    public void publishMarriage(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    public void submitInfo(PersonalInfo info, LoadCallback<String> callback) {
        postProfile(null, info, callback);
    }

    /** Saves the encrypted registration data (sex and invite number) with the profile fields. */
    public void updateUserInfo(String regData, PersonalInfo info, LoadCallback<String> callback) {
        postProfile(regData, info, callback);
    }

    public void postUserInfo(String regData, PersonalInfo info, LoadCallback<String> callback) {
        postProfile(regData, info, callback);
    }

    /**
     * Posts every filled-in field of info (its JSON names; values and lists of values) and, when
     * given, reg_data to the user info script. Success hands on the whole reply.
     */
    private void postProfile(String regData, PersonalInfo info, final LoadCallback<String> callback) {
        RequestBuilder builder = applyAuthHeaders(HttpMethod.post(), UserUrls.getInstance().setUserInfo(MiChatApplication.HOST));
        if (regData != null) {
            builder.addParam("reg_data", regData);
        }
        if (info != null) {
            JsonObject fields = gson.toJsonTree(info).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                JsonElement value = field.getValue();
                if (value.isJsonPrimitive()) {
                    builder.addParam(field.getKey(), value.getAsString());
                } else if (value.isJsonArray() && isValueList(value)) {
                    builder.addParam(field.getKey(), value.toString());
                }
            }
        }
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
                    callback.onSuccess(response);
                } else {
                    callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                }
            }
        });
    }

    private static boolean isValueList(JsonElement array) {
        for (JsonElement item : array.getAsJsonArray()) {
            if (!item.isJsonPrimitive()) {
                return false;
            }
        }
        return true;
    }

    /*************************** honors ***************************/

    /** The details of one of the user's medals (title, rules, contributors). */
    public void getHonors(String userId, String honorId, LoadCallback<OtherUserInfoHonorsNew> callback) {
        fetchDevoteList(userId, honorId, callback);
    }

    public void fetchDevoteList(String userId, String honorId, final LoadCallback<OtherUserInfoHonorsNew> callback) {
        applyAuthHeaders(HttpMethod.post(), UserUrls.getInstance().getMedalsByUser(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("medalid", honorId)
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
                        if (!apiResponse.isSuccess() || apiResponse.getData() == null || !apiResponse.getData().isJsonObject()) {
                            callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            return;
                        }
                        OtherUserInfoHonorsNew honors;
                        try {
                            honors = gson.fromJson(apiResponse.getData(), OtherUserInfoHonorsNew.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(ApiResponse.ERROR_DATA, ApiResponse.getErrorMsg(ApiResponse.ERROR_DATA));
                            return;
                        }
                        callback.onSuccess(honors);
                    }
                });
    }

    /*************************** marriage square ***************************/

    /**
     * A published blind-date profile (MarriageDetailInfoBean). No marriage script stands in the
     * app's URL classes, so the call fails through its callback.
     */
    public void getMarriageInfo(String blindId, LoadCallback<Object> callback) {
        Logger.d("getMarriageInfo: no endpoint, blind_id=" + blindId);
        failUnsupported(callback);
    }

    /**
     * Asks to chat with a blind-date user (BlindChatCheckBean). No marriage script stands in the
     * app's URL classes, so the call fails through its callback.
     */
    public void sendChatRequest(String userId, int request, LoadCallback<Object> callback) {
        Logger.d("sendChatRequest: no endpoint, userid=" + userId + " request=" + request);
        failUnsupported(callback);
    }

    private static void failUnsupported(final LoadCallback<?> callback) {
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
