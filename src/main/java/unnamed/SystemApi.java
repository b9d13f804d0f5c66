/*
 * Wraps the server's settings and system endpoints: system parameters, menu, status, personal
 * list, upgrade info, custom greeting messages and an edition query and update. Each method
 * follows the same authenticated POST and ResponseCallback pattern as the payment client, passing
 * results to a LoadCallback. loadSysParams and loadPersonalList also store the raw reply text in
 * PreferenceHelper under CommonConfig.SYSTEM_SETTING_KEY. Most handlers here parse without a try,
 * so a malformed success reply throws out of handleResponse instead of reaching onFail. Transport
 * errors report -1, except that loadPersonalList reports 105 for an UnknownHostException.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class SystemApi extends BaseApiClient {
    private static final String TAG = "ear";

    /**
     * Sends isfirst as "Y" or "N" and the current user id, then parses the whole reply text into a
     * SysParamBean.
     */
    public void loadSysParams(boolean isFirst,final LoadCallback<SysParamBean> callback) {
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getSysParam(MiChatApplication.HOST))
                .addParam("isfirst", isFirst ? "Y" : "N")
                .addParam("userid", getUserId() == null ? "" : getUserId())
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        // Only isSuccess is checked, not getData, because the bean is parsed from
                        // the full reply text rather than from the data section.
                        if (res.isSuccess()) {
                            SysParamBean bean=new SysParamBean();
                            // The bean created on the line above is replaced by the parser's
                            // result, which may be null.
                            bean = SysParamBean.paseSysPamData(response);
                            // The raw reply is cached only when parsing produced a bean, so a
                            // reply that does not parse leaves any earlier cached copy in place.
                            if (null != bean) {
                                PreferenceHelper Sharepreference= new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                                // The full reply string, not the parsed bean, is stored under
                                // sysParamUrl.
                                Sharepreference.putString(PreferenceKeys.Setting.sysParamUrl, response);
                                Logger.debug("REGISTERTEST", new Object[]{"SP_SETTING= " + CommonConfig.SYSTEM_SETTING_KEY});
                                Logger.debug("REGISTERTEST", new Object[]{"SPNAME_ISFRIST= " + PreferenceHelper.isFirstKey});
                            }
                            // onSuccess is called even when the parser returned null, so callers
                            // must accept a null bean.
                            callback.onSuccess(bean);
                        }else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Loads the hall menu from the "menu" array of the data section and binds it to a list of
     * MenuBean with gson.
     */
    public void loadMenu(final LoadCallback<List<SysParamBean.MenuBean>> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getHallParam(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            List<SysParamBean.MenuBean> pagdatas = new ArrayList<>();
                            // No try and no has check: a missing "menu" key makes getAsJsonArray
                            // throw out of this handler, and neither callback method is called.
                            JsonArray dataArray = res.getDataObject().get("menu").getAsJsonArray();
                            pagdatas = gson.fromJson(dataArray, new TypeToken<List<SysParamBean.MenuBean>>() {
                            }.getType());
                            callback.onSuccess(pagdatas);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * On success the callback receives the whole raw reply string, leaving all parsing to the
     * caller.
     */
    public void loadStatus(final LoadCallback<String> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getMessageParam(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }


    /**
     * Loads the personal page list, caching the raw reply under myParamUrl before parsing it.
     */
    public void loadPersonalList(final LoadCallback<PersonalListBean> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getMyParam(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        // An unknown host gets its own code 105, so callers can tell a failed host
                        // lookup from other transport errors, which report -1.
                        if(e instanceof UnknownHostException){
                            callback.onFail(105, e.toString());
                        }else{
                            callback.onFail(-1, e.toString());
                        }
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess() && res.getData() != null) {
                            PreferenceHelper Sharepreference = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                            // The cache is written before parsing, so it is updated even if
                            // PersonalListBean.parseJsonData then yields nothing usable.
                            Sharepreference.putString(PreferenceKeys.Setting.myParamUrl, response);
                            PersonalListBean bean = new PersonalListBean();
                            bean = PersonalListBean.parseJsonData(response);
                            callback.onSuccess(bean);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Binds the data object of a success reply to Upgrade with gson and passes it on.
     */
    public void checkUpgrade(final LoadCallback<Upgrade> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getUpgradeInfo(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        // This Upgrade is replaced by gson's result on success and left unused on
                        // failure.
                        Upgrade bean=new Upgrade();
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            // getAsJsonObject on a JsonObject returns the same object; gson fills
                            // only the Upgrade fields whose names match keys in the data.
                            bean= gson.fromJson(res.getDataObject().getAsJsonObject(), Upgrade.class);
                            callback.onSuccess(bean);
                        }else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Posts to the client-login URL and passes res.getContent() to onSuccess for a success reply.
     */
    public void loadUpgradeNote(final LoadCallback<String> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().setClientLogin(MiChatApplication.HOST))
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        Upgrade bean=new Upgrade();
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(res.getContent());
                        }else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Adds, saves or deletes custom greeting messages, chosen by mode, and receives the resulting
     * list of GreetInfo. Every request sends mode as "type"; which other parameters are sent
     * depends on the mode.
     */
    public void manageMessages(String mode, String messages, int[] ids, final LoadCallback<List<GreetInfo>> callback){
        Map<String, String> params = new HashMap<>();
        params .put("type",mode);
        // equals is called on mode, so a null mode throws here, before any request is sent.
        if (mode.equals("add")) {
            params .put("message",messages);
        }

        // "save" edits a single message, so only the first id is sent: ids {3, 7} gives id "3";
        // with null or empty ids, no id is sent.
        if (mode.equals("save")) {
            params .put("message",messages);
            if (ids != null && ids.length > 0) {
                params .put("id",""+ids[0]);
            }
        }

        // "delete" sends every id as JSON array text, for example ids {3, 7} gives id "[3,7]"; if
        // JSONArray throws, id is left out and the request is still sent.
        if (mode.equals("delete") &&  ids != null && ids.length>0) {
            try {
                params .put("id",new JSONArray(ids).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().customMessage(MiChatApplication.HOST))
                .addParams(params)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            List<GreetInfo> dados = new ArrayList<>();
                            // The data section must be a JSON array; gson binds it to the list,
                            // and a mismatched shape throws out of this handler.
                            dados = gson.fromJson(res.getData(), new TypeToken<List<GreetInfo>>(){}.getType());
                            callback.onSuccess(dados);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Posts the given edition value and passes the raw reply string to onSuccess.
     */
    public void queryEdition(final String cancheanniedition, final LoadCallback<String> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getVelcro(MiChatApplication.HOST))
                .addParam("edition", cancheanniedition)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }

    /**
     * Posts to the same endpoint as queryEdition, sending nextid as its decimal text (12 becomes
     * "12") together with anniename as "name".
     */
    public void updateEdition(final int nextid, final String anniename, final LoadCallback<String> callback){
        applyAuthHeaders(HttpMethod.post(), SettingUrls.getInstance().getVelcro(MiChatApplication.HOST))
                .addParam("edition", ""+nextid)
                .addParam("name", anniename)
                .build()
                .execute(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        handleResponse((String) response, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.info("exception=" + e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    private void handleResponse(String response, long id) {
                        Logger.info("response=" + response);
                        ApiResponse res = parseResponse(response);
                        if (res.isSuccess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(res.getErrno(), res.getContent());
                        }
                    }
                });
    }
}
