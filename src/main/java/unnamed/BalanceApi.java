package unnamed;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.model.PersonalListBean;

import okhttp3.Call;

/**
 * Reads the user's balance from the "my" page parameters. Unlike SystemApi.loadPersonalList the
 * reply is not cached, so a reply of the balance part alone never replaces the stored page.
 */
public class BalanceApi extends BaseApiClient {

    /**
     * Asks the my-page script for the given part ("balance"); success hands on the parsed
     * PersonalListBean, whose rechargemoney is the balance.
     */
    public void queryBalance(String type, final LoadCallback<PersonalListBean> callback) {
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getMyParam(MiChatApplication.HOST))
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
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response) {
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            callback.onSuccess(PersonalListBean.parseJsonData(response));
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }
}
