/*
 * Caches other users' profiles as JSON rows in the OtherUserModel table and reads or edits single
 * fields of them. A lookup that finds no row starts a network request through UserApi2. The static
 * userIdList records ids with a request in flight, so a repeat lookup for that id starts no second
 * request. Edits parse the stored JSON with Gson, change one field, serialise it with
 * CallMessageParser.toJson2 and update the row. Nothing in these methods stores the fetched result
 * in the table. Lookups made through queryOtherUserInfoAndPost post a UserIdWrapper event on
 * EventBus when their request succeeds.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.mm.michat.chat.model.OtherUserModel;
import com.mm.michat.chat.model.OtherUserModel_Table;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class OtherUserInfoDb {

    private static String TAG = "OtherUserInfoDB";
    /**
     * Holds ids with a request in flight. An id is added before each request and removed in both
     * the success and failure callbacks. The fetch methods add without checking, so a direct call
     * for an id already listed adds a second entry. Because remove drops only one entry, the id
     * stays listed until both callbacks have run.
     */
    private static List<String> userIdList = new ArrayList<>();

    /**
     * Writes a row with timestamp in whole seconds, for example 1700000000500 ms becomes
     * 1700000000. Errors are logged, not thrown.
     */
    public static void saveOtherUserInfo(String userid, String json, int isbanned) {
        try {
            OtherUserModel model = new OtherUserModel();
            model.userid = userid;
            model.json = json;
            model.timestamp = System.currentTimeMillis() / 1000;
            model.isbanned = isbanned;
            model.save();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "saveOtherUserInfo error");
        }
    }

    /**
     * Returns the cached row, or null. On a miss it starts a background request unless one for
     * this id is in flight, and still returns null at once.
     */
    public static OtherUserModel queryOtherUserInfo(String userid) {
        OtherUserModel otherUserModel;
        try {
            if (StringUtils.isEmpty(userid)) {
                return null;
            }
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            // The in-flight check keeps repeated lookups, for example from list rows rebinding,
            // from each starting a request for the same id.
            if (otherUserModel == null) {
                if (!userIdList.contains(userid)) {
                    fetchOtherUserInfo(userid);
                    Logger.d(TAG, "不包含userId = " + userid);
                } else {
                    Logger.d(TAG, "包含userId = " + userid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
            return null;
        }
        return otherUserModel;
    }

    /**
     * Works like queryOtherUserInfo, except that a miss calls fetchOtherUserInfoAndPost, whose
     * success posts a UserIdWrapper event for this id.
     */
    public static OtherUserModel queryOtherUserInfoAndPost(String userid) {
        OtherUserModel otherUserModel;
        try {
            if (StringUtils.isEmpty(userid)) {
                return null;
            }
            otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            if (otherUserModel == null) {
                if (!userIdList.contains(userid)) {
                    fetchOtherUserInfoAndPost(userid);
                    Logger.d(TAG, "不包含userId = " + userid);
                } else {
                    Logger.d(TAG, "包含userId = " + userid);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "queryOtherUserInfo error");
            return null;
        }
        return otherUserModel;
    }

    /**
     * Requests the profile under the scene "system", with getfriendly set to Y and the photo,
     * trend, honor and gift header flags set to N. On success the id leaves userIdList and a
     * UserIdWrapper(userId) is posted on the default EventBus. On failure the message is logged
     * and the id leaves the list with no event.
     */
    public static void fetchOtherUserInfoAndPost(final String userId) {
        userIdList.add(userId);
        OtherUserInfoReqParam paramJavaBean = new OtherUserInfoReqParam();
        paramJavaBean.userid = userId;
        paramJavaBean.getfriendly = "Y";
        paramJavaBean.getphotoheader = "N";
        paramJavaBean.gettrendheader = "N";
        paramJavaBean.gethonorheader = "N";
        paramJavaBean.getgiftheader = "N";
        UserApi2 userApi = new UserApi2();
        userApi.getOtherUserInfoByScene("system", paramJavaBean, new ResultCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam entity) {
                OtherUserInfoDb.userIdList.remove(userId);
                EventBus.getDefault().post(new UserIdWrapper(userId));
            }

            @Override
            public void onFail(int type, String msg) {
                Logger.d(msg + " userId = " + userId);
                OtherUserInfoDb.userIdList.remove(userId);
            }
        });
    }

    /**
     * Sends the same request as fetchOtherUserInfoAndPost, but success only clears the in-flight
     * entry and posts nothing.
     */
    public static void fetchOtherUserInfo(final String userId) {
        userIdList.add(userId);
        OtherUserInfoReqParam paramJavaBean = new OtherUserInfoReqParam();
        paramJavaBean.userid = userId;
        paramJavaBean.getfriendly = "Y";
        paramJavaBean.getphotoheader = "N";
        paramJavaBean.gettrendheader = "N";
        paramJavaBean.gethonorheader = "N";
        paramJavaBean.getgiftheader = "N";
        UserApi2 userApi = new UserApi2();
        userApi.getOtherUserInfoByScene("system", paramJavaBean, new ResultCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam entity) {
                OtherUserInfoDb.userIdList.remove(userId);
            }

            @Override
            public void onFail(int type, String msg) {
                Logger.d(msg + " userId = " + userId);
                OtherUserInfoDb.userIdList.remove(userId);
            }
        });
    }

    /**
     * Sends the same request and forwards the result to callback when it is non-null. The callback
     * runs before the id is removed, so code inside it still sees the id as in flight.
     */
    public static void fetchOtherUserInfoWithCallback(final String userId, final LoadCallback<OtherUserInfoReqParam> callback) {
        userIdList.add(userId);
        OtherUserInfoReqParam paramJavaBean = new OtherUserInfoReqParam();
        paramJavaBean.userid = userId;
        paramJavaBean.getfriendly = "Y";
        paramJavaBean.getphotoheader = "N";
        paramJavaBean.gettrendheader = "N";
        paramJavaBean.gethonorheader = "N";
        paramJavaBean.getgiftheader = "N";
        UserApi2 userApi = new UserApi2();
        userApi.getOtherUserInfoByScene("system", paramJavaBean, new ResultCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam entity) {
                if (callback != null) {
                    callback.onSuccess(entity);
                }
                OtherUserInfoDb.userIdList.remove(userId);
            }

            @Override
            public void onFail(int type, String msg) {
                Logger.d(msg + " userId = " + userId);
                if (callback != null) {
                    callback.onFail(type, msg);
                }
                OtherUserInfoDb.userIdList.remove(userId);
            }
        });
    }

    /**
     * Parses the cached JSON with Gson and never starts a request. It returns null for an empty
     * id, a missing row or a parse error.
     */
    public static OtherUserInfoReqParam getOtherUserParam(String userid) {
        try {
            if (StringUtils.isEmpty(userid)) {
                return null;
            }
            OtherUserModel otherUserModel = new Select()
                    .from(OtherUserModel.class)
                    .where(OtherUserModel_Table.userid.eq(userid))
                    .querySingle();
            if (otherUserModel != null) {
                return new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Builds nickname, headpho and istop from the cached JSON, setting each only when its key
     * exists. It returns null for an empty id, an uncached row (a request that posts an event is
     * then started) or unparsable JSON.
     */
    public static UserBriefInfo getUserBrief(String userid) {
        if (StringUtils.isEmpty(userid)) {
            return null;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfoAndPost(userid);
            if (otherUserModel != null) {
                JSONObject jsonObject = new JSONObject(otherUserModel.json);
                UserBriefInfo userBrief = new UserBriefInfo();
                if (jsonObject.has("nickname")) {
                    userBrief.nickname = jsonObject.getString("nickname");
                }
                if (jsonObject.has("headpho")) {
                    userBrief.headpho = jsonObject.getString("headpho");
                }
                if (jsonObject.has("is_msg_top")) {
                    userBrief.istop = jsonObject.getString("is_msg_top");
                }
                return userBrief;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * For the same cached row it yields the same UserBriefInfo as getUserBrief.
     */
    public static UserBriefInfo getUserBriefAlt(String userid) {
        if (StringUtils.isEmpty(userid)) {
            return null;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfoAndPost(userid);
            if (otherUserModel != null) {
                JSONObject jsonObject = new JSONObject(otherUserModel.json);
                UserBriefInfo userBrief = new UserBriefInfo();
                if (jsonObject.has("nickname")) {
                    userBrief.nickname = jsonObject.getString("nickname");
                }
                if (jsonObject.has("headpho")) {
                    userBrief.headpho = jsonObject.getString("headpho");
                }
                if (jsonObject.has("is_msg_top")) {
                    userBrief.istop = jsonObject.getString("is_msg_top");
                }
                return userBrief;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * Returns the cached nickname, or "" for an empty id, a missing row (which starts a background
     * request) or an error. JSON without a nickname gives null, because Gson leaves the field
     * unset.
     */
    public static String getNickname(String userid) {
        if (StringUtils.isEmpty(userid)) {
            return "";
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                OtherUserInfoReqParam userInfoParams = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                return userInfoParams.nickname;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * Rewrites the isfollow field inside the cached JSON and updates the row. When no row is
     * cached nothing is written, though queryOtherUserInfo may start a request.
     */
    public static void updateIsFollow(String userid, String isfollow) {
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                // The order matters: parse the whole object, change one field, then serialise it
                // all back. This way every other stored field survives the edit.
                OtherUserInfoReqParam userInfoParams = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = " + userInfoParams.toString());
                userInfoParams.isfollow = isfollow;
                otherUserModel.userid = userid;
                otherUserModel.json = CallMessageParser.toJson2(userInfoParams);
                Log.i(TAG, "after data = " + userInfoParams.toString());
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as updateIsFollow, but for the isblack field.
     */
    public static void updateIsBlack(String userid, String isblack) {
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                OtherUserInfoReqParam userInfoParams = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = " + userInfoParams.toString());
                userInfoParams.isblack = isblack;
                otherUserModel.userid = userid;
                otherUserModel.json = CallMessageParser.toJson2(userInfoParams);
                Log.i(TAG, "after data = " + userInfoParams.toString());
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow for is_msg_top, which getUserBrief reads back as istop.
     */
    public static void updateIsMsgTop(String userid, String is_msg_top) {
        if (StringUtils.isEmpty(userid)) {
            return;
        }
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                OtherUserInfoReqParam userInfoParams = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                Log.i(TAG, "before data = " + userInfoParams.toString());
                userInfoParams.is_msg_top = is_msg_top;
                otherUserModel.userid = userid;
                otherUserModel.json = CallMessageParser.toJson2(userInfoParams);
                Log.i(TAG, "after data = " + userInfoParams.toString());
                otherUserModel.update();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the cached JSON has isfollow equal to "Y". A missing row, a missing
     * isfollow (calling equals on null throws and is caught) or any other value such as "N" gives
     * false.
     */
    public static boolean isFollowed(String userid){
        try {
            OtherUserModel otherUserModel = queryOtherUserInfo(userid);
            if (otherUserModel != null) {
                OtherUserInfoReqParam otherUserInfoReqParam = new Gson().fromJson(otherUserModel.json, OtherUserInfoReqParam.class);
                if(otherUserInfoReqParam.isfollow.equals("Y")){
                    return true;
                }else{
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
