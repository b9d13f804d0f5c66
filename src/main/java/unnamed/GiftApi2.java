/*
 * Client for the gift endpoints: listing gifts a user has received, loading the gift catalog for a
 * mode, sending gifts to a user or inside a live room, and creating or deleting custom gifts. Each
 * request wraps a builder from HttpMethod.request() in applyAuthHeaders, adds form parameters and
 * is enqueued asynchronously. Its ResponseCallback hands the raw string to a local handleResponse,
 * which runs parseResponse and reports to the caller's LoadCallback. Transport errors reach onFail
 * with code -1. Several one-line methods only forward to queryGiftsList, queryGiftsListByUser,
 * getUserGiftsByMode, sendGiftWithConfirm or sendGiftToRoom. Catalog queries cache the raw reply
 * in preferences, and sendGiftToRoom reads mic-guest ids held as static fields of
 * BaseLiveActivityK1.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.activity.BaseLiveActivityK1;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.SendGiftBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//礼物接口
public class GiftApi2 extends BaseApiClient {

    /**
     * Requests one page of gifts a user has received, sending the page number as a decimal string
     * and lastTime as given; on success the callback gets the data array decoded into
     * OtherUserInfoGifts entries.
     */
    public void getUserGifts(String userId,
                             int pageNum,
                             String lastTime,
                             final LoadCallback<List<OtherUserInfoGifts>> callback) {
        // The endpoint URL is built from MiChatApplication.HOST on every call, so a host change
        // takes effect on the next request.
        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().getGiftByUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("lasttime", lastTime)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        // The cast expects the request layer to deliver the body as a String; any
                        // other type throws ClassCastException here.
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        // Transport failures report code -1 with the exception text as the
                        // message.
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        // A reply that is not a success, or a success with no data element, goes
                        // to onFail with the server's error number and content text.
                        if (!responseResult.isSuccess() || responseResult.getData() == null) {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                        List<OtherUserInfoGifts> results = new ArrayList<>();
                        // The TypeToken keeps the generic List element type at runtime, so Gson
                        // builds OtherUserInfoGifts objects rather than plain maps.
                        results = gson.fromJson(responseResult.getData(), new TypeToken<List<OtherUserInfoGifts>>() {
                        }.getType());
                        if (responseResult.getDataObject().has("lasttime")) {
                            String serverLastTime = responseResult.getDataObject().get("lasttime").getAsString();
                        }
                        callback.onSuccess(results);
                    }
                });
    }


    /**
     * Same request as getUserGifts with mode and type added as extra parameters; the response
     * handling is identical.
     */
    public void getUserGiftsByMode(String userId,
                                   int pageNum,
                                   String lastTime,
                                   String mode,
                                   String type,
                                   final LoadCallback<List<OtherUserInfoGifts>> callback) {
        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().getGiftByUserUrl(MiChatApplication.HOST))
                .addParam("userid", userId)
                .addParam("pagenum", String.valueOf(pageNum))
                .addParam("lasttime", lastTime)
                .addParam("mode", mode)
                .addParam("type", type)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        if (!responseResult.isSuccess() || responseResult.getData() == null) {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                        List<OtherUserInfoGifts> results = new ArrayList<>();
                        results = gson.fromJson(responseResult.getData(), new TypeToken<List<OtherUserInfoGifts>>() {
                        }.getType());
                        if (responseResult.getDataObject().has("lasttime")) {
                            String serverLastTime = responseResult.getDataObject().get("lasttime").getAsString();
                        }
                        callback.onSuccess(results);
                    }
                });
    }

    /**
     * These four methods are alternative names; each forwards its arguments unchanged to
     * queryGiftsList.
     */
    public void loadGiftList(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) { queryGiftsList(lastTime, mode, userId, callback); }

    public void getGiftsListByMode(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) { queryGiftsList(lastTime, mode, userId, callback); }

    public void fetchGiftList(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) { queryGiftsList(lastTime, mode, userId, callback); }

    public void getGiftList(String lastTime, String mode, String userId, LoadCallback<GiftsListsInfo> callback) { queryGiftsList(lastTime, mode, userId, callback); }

    /**
     * This six-argument overload forwards to queryGiftsListByUser, where the first argument
     * becomes the timetype parameter rather than a last-time cursor.
     */
    public void loadGiftList(String timeType, String mode, String userId, String fromUserId, String type, LoadCallback<GiftsListsInfo> callback) { queryGiftsListByUser(timeType, mode, userId, fromUserId, type, callback); }

    /**
     * Forwards to getUserGiftsByMode with the same argument order.
     */
    public void getGiftsList(String userId, int pageNum, String lastTime, String mode, String type, LoadCallback<List<OtherUserInfoGifts>> callback) { getUserGiftsByMode(userId, pageNum, lastTime, mode, type, callback); }

    /**
     * Forwards to sendGiftWithConfirm with the same argument order.
     */
    public void sendGiftConfirmed(String giftRecord, String confirm, String userId, String giftId, String count, String immode, String timeType, LoadCallback<SendGiftBean> callback) { sendGiftWithConfirm(giftRecord, confirm, userId, giftId, count, immode, timeType, callback); }

    /**
     * sendRoomGift and send both forward to sendGiftToRoom with the same argument order.
     */
    public void sendRoomGift(String addfriend, String anchor_id, String userId, String giftId, String count, String immode, String timetype, String roomId, String giftRecord, LoadCallback<SendGiftBean> callback) { sendGiftToRoom(addfriend, anchor_id, userId, giftId, count, immode, timetype, roomId, giftRecord, callback); }

    public void send(String addfriend, String anchor_id, String userId, String giftId, String count, String immode, String timetype, String roomId, String giftRecord, LoadCallback<SendGiftBean> callback) { sendGiftToRoom(addfriend, anchor_id, userId, giftId, count, immode, timetype, roomId, giftRecord, callback); }

    /**
     * Loads the gift catalog for one mode. When the reply parses, it is cached and side data is
     * saved for later reads. mode is final because the callback uses it to build the cache key and
     * to pick which query time to save.
     */
    public void queryGiftsList(String lastTime, final String mode,String userId, final LoadCallback<GiftsListsInfo> callback) {
        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().getGiftsListByModeUrl(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("userid", userId)
                .addParam("lasttime", lastTime)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        if (!responseResult.isSuccess() || responseResult.getData() == null) {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            return;
                        }
                        GiftsListsInfo giftsListsInfo = new GiftsListsInfo();
                 
                        // PaseJsonData receives the whole raw response text, not the data element
                        // checked above.
                        giftsListsInfo = GiftsListsInfo.PaseJsonData(response);
                        // Caching and tag saving run only when parsing returned an object, but the
                        // callback below fires with whatever PaseJsonData returned, so it may
                        // receive null.
                        if(giftsListsInfo!=null){
                            PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                            // The raw JSON is stored under the list URL plus the mode, giving one
                            // cache entry per mode; queryGiftsListByUser writes to the same key.
                            preferenceHelper.putString(ApiConfig.GiftUrls.giftListUrl+mode, response);

                            String giftTag = giftsListsInfo.base;
                            PreferenceHelper preferenceHelper2 = new PreferenceHelper(PreferenceHelper.sysSettingKey);
                            // The parsed base field is saved under gifttag_url in the store named
                            // by PreferenceHelper.sysSettingKey.
                            preferenceHelper2.putString("gifttag_url", giftTag);
                            // Only the live and dating modes record a query time, each under its
                            // own key; every other mode skips both.
                            if(NewFlagKeys.LIVE_NEW_KEY.equals(mode)){
                                LiveDialogHelper.saveQueryTime("query_gift_time", response);
                            }
                            if (NewFlagKeys.DATING_NEW_KEY.equals(mode)) {
                                LiveDialogHelper.saveQueryTime("query_blind_gift_time", response);
                            }

                        }


                        callback.onSuccess(giftsListsInfo);
                    }
                });
    }

   /**
    * Catalog query for a given user and sender. It goes to the same URL as queryGiftsList, sending
    * fromuserid, timetype and type in place of lasttime.
    */
   public void queryGiftsListByUser(String timeType, final String mode,String userId,String fromUserId,String type, final LoadCallback<GiftsListsInfo> callback) {
       applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().getGiftsListByModeUrl(MiChatApplication.HOST))
               .addParam("mode", mode)
               .addParam("userid", userId)
               .addParam("fromuserid", fromUserId)
               .addParam("timetype", timeType)
               .addParam("type",type)
               .build().enqueue(new ResponseCallback() {
           @Override
           public void onResponse(Object response, long id) {
               String content = (String) response;
               handleResponse(content, id);
           }

           @Override
           public void onError(Call call, Exception e, long time) {
               Logger.info("exception="+e.toString());
               callback.onFail(-1, e.toString());
           }

           public void handleResponse(String response, long id) {
               Logger.info("response="+response);
               final ApiResponse responseResult = parseResponse(response);
               if (!responseResult.isSuccess() || responseResult.getData() == null) {
                   callback.onFail(responseResult.getErrno(), responseResult.getContent());
                   return;
               }


                   // The raw reply is cached before parsing and whatever the parse result,
                   // overwriting the entry queryGiftsList keeps for this mode; no gift tag or
                   // query time is saved here.
                   PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                   preferenceHelper.putString(ApiConfig.GiftUrls.giftListUrl+mode,response);
                   GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(response);

               callback.onSuccess(giftsListsInfo);
           }
       });
   }

    /**
     * Sends a gift to a user; ids and count go as strings exactly as given, and a success delivers
     * the data element decoded as SendGiftBean.
     */
    public void sendGift(String giftRecord, String userId,
                         String giftId,
                         String count,
                         String immode,
                         String timeType,
                         final LoadCallback<SendGiftBean> callback) {
        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().sendGiftUrl(MiChatApplication.HOST))
                .addParam("giftRecord", giftRecord)
                .addParam("userid", userId)
                .addParam("giftid", giftId)
                .addParam("count", count)
                .addParam("immode", immode)
                .addParam("timetype", timeType)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        // Unlike the list calls, a success with no data element is not routed to
                        // onFail here.
                        if (responseResult.isSuccess()) {
                            SendGiftBean sendGiftBean = gson.fromJson(responseResult.getData(), SendGiftBean.class);
                            callback.onSuccess(sendGiftBean);
                        } else if (!responseResult.isSuccess()) {
                            // The test looks for gotourl anywhere in the raw reply text, not only
                            // as a key in data. An error reply whose data is an object holding
                            // gotourl yields onFail(errno, decoded url). If the text matches but
                            // data is missing, is not an object or lacks the key, the lookup
                            // throws and the caller gets code -1 with a parse-error message.
                            if (response.contains("gotourl")) {
                                try {
                                    String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                                    // On this path the onFail message is the decoded URL from
                                    // UrlDecoder.decodeUrl, not error text.
                                    String  gotourl  = UrlDecoder.decodeUrl(url);
                                    callback.onFail(responseResult.getErrno(), gotourl);
                                } catch (Exception e) {
                                    callback.onFail(-1, "解析数据错误");
                                }
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                            return;
                        }
                    }
                });
    }

    /**
     * Same as sendGift plus a confirm parameter; the response handling is identical.
     */
    public void sendGiftWithConfirm(String giftRecord, String confirm, String userId,
                         String giftId,
                         String count,
                         String immode,
                         String timeType,
                         final LoadCallback<SendGiftBean> callback) {
        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().sendGiftUrl(MiChatApplication.HOST))
                .addParam("giftRecord", giftRecord)
                .addParam("userid", userId)
                .addParam("giftid", giftId)
                .addParam("count", count)
                .addParam("immode", immode)
                .addParam("timetype", timeType)
                .addParam("confirm", confirm)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);
                        if (responseResult.isSuccess()) {
                            SendGiftBean sendGiftBean = gson.fromJson(responseResult.getData(), SendGiftBean.class);
                            callback.onSuccess(sendGiftBean);
                        } else if (!responseResult.isSuccess()) {
                            if (response.contains("gotourl")) {
                                try {
                                    String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                                    String  gotourl  = UrlDecoder.decodeUrl(url);
                                    callback.onFail(responseResult.getErrno(), gotourl);
                                } catch (Exception e) {
                                    callback.onFail(-1, "解析数据错误");
                                }
                            } else {
                                callback.onFail(responseResult.getErrno(), responseResult.getContent());
                            }
                            return;
                        }
                    }
                });
    }

   /**
    * Sends a gift inside a live room, adding room, anchor and friend-request parameters and an
    * other_id chosen from who is currently on the mic.
    */
   public void sendGiftToRoom(String addfriend, String anchor_id, String userId,
                        String giftId,
                        String count,
                        String immode,
                        String timetype,
                        String roomId,
                        String giftRecord, final LoadCallback<SendGiftBean> callback) {
      //送礼者是红娘本人时，优先关联上麦的嘉宾
      String other_id = anchor_id;
      // Worked case: userId and anchor_id both A, girlUserId empty, maleUserId M gives other_id M;
      // with both guest ids empty, other_id stays A. The guest ids are static fields read at call
      // time, and userId must not be null since equals is called on it.
      if(userId.equals(anchor_id)){
            if(!TextUtils.isEmpty(BaseLiveActivityK1.girlUserId)){
               other_id = BaseLiveActivityK1.girlUserId;
               Logger.e("????","关联女嘉宾:"+other_id );
            }else{
               if(!TextUtils.isEmpty(BaseLiveActivityK1.maleUserId)){
                  other_id = BaseLiveActivityK1.maleUserId;
                  Logger.e("????","关联男嘉宾:"+other_id );
               }else{
                  Logger.e("????","没人上麦，关联红娘:"+anchor_id );
               }
            }
      }else  if(userId.equals(BaseLiveActivityK1.maleUserId)||userId.equals(BaseLiveActivityK1.girlUserId)){
         Logger.e("????","关联红娘:"+anchor_id );
      }

      // anchor_id is still sent as its own parameter next to the chosen other_id.
      applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().sendGiftUrl(MiChatApplication.HOST))
              .addParam("other_id", other_id)
              .addParam("add_friend",addfriend)
              .addParam("giftRecord", giftRecord)
              .addParam("anchor_id", anchor_id)
              .addParam("userid", userId)
              .addParam("giftid", giftId)
              .addParam("count", count)
              .addParam("immode", immode)
              .addParam("timetype", timetype)
              .addParam("room_id",roomId)
              .build().enqueue(new ResponseCallback() {
                  @Override
                  public void onResponse(Object response, long id) {
                      String content = (String) response;
                      handleResponse(content, id);
                  }

                  @Override
                  public void onError(Call call, Exception e, long time) {
                      Logger.info("exception="+e.toString());
                      callback.onFail(-1, e.toString());
                  }

                  public void handleResponse(String response, long id) {
                      Logger.info("response="+response);
                      final ApiResponse responseResult = parseResponse(response);
                      if (responseResult.isSuccess()) {
                          SendGiftBean sendGiftBean = gson.fromJson(responseResult.getData(), SendGiftBean.class);
                          callback.onSuccess(sendGiftBean);
                      } else if (!responseResult.isSuccess()) {
                          if (response.contains("gotourl")) {
                              try {
                                  String url = responseResult.getData().getAsJsonObject().get("gotourl").getAsString();
                                  String  gotourl  = UrlDecoder.decodeUrl(url);
                                  callback.onFail(responseResult.getErrno(), gotourl);
                              } catch (Exception e) {
                                  callback.onFail(-1, "解析数据错误");
                              }
                          } else {
                              callback.onFail(responseResult.getErrno(), responseResult.getContent());
                          }
                          return;
                      }
                  }
              });
   }

    /**
     * Creates or updates a custom gift with an image uploaded as the attachment file part. giftid
     * -1 means no id and is sent as an empty string, so 12 goes as "12" and -1 as "". attachment
     * must not be null because its name is read.
     */
    public void addCustomGift(String  mode,String  name,int  price,int giftid,File attachment,final LoadCallback<String> callback) {
       String gidting = "";
       if(giftid!=-1){
          gidting = String.valueOf(giftid);
       }

        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().addCustomGiftUrl(MiChatApplication.HOST))
                .addParam("mode", mode)
                .addParam("name",name)
                .addParam("price",String.valueOf(price))
                .addParam("giftid",gidting)
                .addFile("attachment",attachment.getName(),attachment)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(Object response, long id) {
                String content = (String) response;
                handleResponse(content, id);
            }

            @Override
            public void onError(Call call, Exception e, long time) {
                Logger.info("exception="+e.toString());
                // Transport errors report a fixed customization-failed message instead of the
                // exception text.
                callback.onFail(-1, "定制失败");
            }

            public void handleResponse(String response, long id) {
                Logger.info("response="+response);
                final ApiResponse responseResult = parseResponse(response);

                if (responseResult.isSuccess()) {
                   // Success hands back the server's content text, not the data element.
                   callback.onSuccess(responseResult.getContent());
                } else  {
                    callback.onFail(responseResult.getErrno(), responseResult.getContent());

                }
            }
        });
    }

   /**
    * Same as the overload above without the attachment file part.
    */
   public void addCustomGift(String  mode,String  name,int  price,int giftid,final LoadCallback<String> callback) {
      String gidting = "";
      if(giftid!=-1){
         gidting = String.valueOf(giftid);
      }

      applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().addCustomGiftUrl(MiChatApplication.HOST))
              .addParam("mode", mode)
              .addParam("name",name)
              .addParam("price",String.valueOf(price))
              .addParam("giftid",gidting)
              .build().enqueue(new ResponseCallback() {
         @Override
         public void onResponse(Object response, long id) {
            String content = (String) response;
            handleResponse(content, id);
         }

         @Override
         public void onError(Call call, Exception e, long time) {
            Logger.info("exception="+e.toString());
            callback.onFail(-1, "定制失败");
         }

         public void handleResponse(String response, long id) {
            Logger.info("response="+response);
            final ApiResponse responseResult = parseResponse(response);

            if (responseResult.isSuccess()) {
               callback.onSuccess(responseResult.getContent());
            } else  {
               callback.onFail(responseResult.getErrno(), responseResult.getContent());

            }
         }
      });
   }

    /**
     * Deletes custom gifts by id, joining the ids into one comma-separated ids parameter.
     */
    public void deleteCustomGifts(List<String> ids,final LoadCallback<String> callback) {
        StringBuffer stringBuffer  = new StringBuffer();
        for(String id:ids){
          stringBuffer.append(id);
          stringBuffer.append(",");
        }
        String idsString = stringBuffer.toString();
        //去掉末尾的逗号
        if(!TextUtils.isEmpty(idsString)&&idsString.length()>0){
            // Example: ids 3 and 7 build "3,7," and trimming gives "3,7". An empty list leaves ""
            // untouched, and that empty value is still sent. A null list throws in the loop above.
            idsString =  idsString.substring(0, idsString.length() - 1);
        }


        applyAuthHeaders(HttpMethod.request(), GiftApi.getInstance().deleteCustomGiftUrl(MiChatApplication.HOST))
                .addParam("ids", idsString)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(Object response, long id) {
                        String content = (String) response;
                        handleResponse(content, id);
                    }

                    @Override
                    public void onError(Call call, Exception e, long time) {
                        Logger.info("exception="+e.toString());
                        callback.onFail(-1, e.toString());
                    }

                    public void handleResponse(String response, long id) {
                        Logger.info("response="+response);
                        final ApiResponse responseResult = parseResponse(response);

                        if (responseResult.isSuccess()) {
                            // Success hands back the server's content text rather than any data
                            // element.
                            callback.onSuccess(responseResult.getContent());
                        } else {
                            callback.onFail(responseResult.getErrno(), responseResult.getContent());
                        }
                    }
                });
    }
}
