/*
 * Builds the /gift endpoint URLs and sends gift requests. The three list methods all end in a new
 * GiftApi2 query. send, sendWithCount and sendGifts each fill a request with a different parameter
 * set and pass it through applyAuthHeaders. Each targets send_gift.php on MiChatApplication.HOST
 * and hands the builder to sendGift. sendGift enqueues the request and turns the reply into either
 * a SendGiftBean or an error code for the caller's LoadCallback.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.home.entity.SendGiftBean;

import okhttp3.Call;

public class GiftApi extends BaseApiClient {

    private static GiftApi instance = new GiftApi();

    public static GiftApi getInstance() {
        if (instance == null) {
            instance = new GiftApi();
        }
        return instance;
    }

    private String basePath = "/gift";

    public String getGiftsListByModeUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_gifts_list_bymode.php";
    }

    public String getGiftByUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_gift_byuser.php";
    }

    public String sendGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/send_gift.php";
    }

    public String addCustomGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/add_custom_gift.php";
    }

    public String deleteCustomGiftUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/delete_custom_gift.php";
    }

    /** The gift list of one mode; the names the gift dialogs call {@link GiftApi2#queryGiftsList} by. */
    public void getGiftList(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) {
        // Builds a new GiftApi2 on every call, so each query gets its own object; results arrive
        // only through callback.
        new GiftApi2().queryGiftsList(lastTime, mode, userId, callback);
    }

    /**
     * An alias of getGiftList, as is requestGifts, so a change to getGiftList applies to all
     * three.
     */
    public void getGifts(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) {
        getGiftList(lastTime, mode, userId, callback);
    }

    public void requestGifts(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) {
        getGiftList(lastTime, mode, userId, callback);
    }

    /** Sends count of one gift to userId; press is the number of presses, otherId the linked user. */
    public void send(String giftRecord, String userId, String giftId, String count, String press, String otherId,
                     String immode, String timeType, LoadCallback<SendGiftBean> callback) {
        // The host is read from MiChatApplication.HOST at each call. Parameters go out under the
        // server's names (userid, giftid, other_id, timetype), which differ from the Java argument
        // names.
        sendGift(applyAuthHeaders(HttpMethod.request(), sendGiftUrl(MiChatApplication.HOST))
                .addParam("giftRecord", giftRecord).addParam("userid", userId).addParam("giftid", giftId)
                .addParam("count", count).addParam("press", press).addParam("other_id", otherId)
                .addParam("immode", immode).addParam("timetype", timeType), callback);
    }

    /** A resend of a combo: confirm is sent as given and press is the number of presses. */
    public void sendWithCount(String giftRecord, String confirm, String userId, String giftId, String count, String press,
                              String immode, String timeType, LoadCallback<SendGiftBean> callback) {
        // Differs from send by adding confirm and leaving out other_id.
        sendGift(applyAuthHeaders(HttpMethod.request(), sendGiftUrl(MiChatApplication.HOST))
                .addParam("giftRecord", giftRecord).addParam("confirm", confirm).addParam("userid", userId)
                .addParam("giftid", giftId).addParam("count", count).addParam("press", press)
                .addParam("immode", immode).addParam("timetype", timeType), callback);
    }

    /** Sends the gifts of a medal at once; giftsJson is the JSON list of gift ids and counts. */
    public void sendGifts(String userId, String honorId, String giftsJson, LoadCallback<SendGiftBean> callback) {
        // Sends no count, press, immode or timetype: the per-gift counts travel inside giftsJson,
        // and honorId goes out as medalid.
        sendGift(applyAuthHeaders(HttpMethod.request(), sendGiftUrl(MiChatApplication.HOST))
                .addParam("userid", userId).addParam("medalid", honorId).addParam("gifts", giftsJson), callback);
    }

    /**
     * Shared by all three send methods, so the reply is handled in one place. A successful parsed
     * reply has its data converted to SendGiftBean for onSuccess; anything else reaches onFail.
     */
    private void sendGift(RequestBuilder builder, final LoadCallback<SendGiftBean> callback) {
        builder.build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(String response, long id) {
                ApiResponse result = parseResponse(response);
                if (result.isSuccess()) {
                    callback.onSuccess(gson.fromJson(result.getData(), SendGiftBean.class));
                } else {
                    // Passes the server's own error number and message through unchanged.
                    callback.onFail(result.getErrno(), result.getContent());
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Reports -1 with the exception text when the request failed and no reply was
                // parsed.
                callback.onFail(-1, e.toString());
            }
        });
    }

}
