/*
 * Sends POST requests for a live-room wishlist feature and hands each result to a
 * LoadCallback<String>. Each method starts from HttpRequests.post(), passes it with a URL from
 * LiveApi.getInstance() for MiChatApplication.HOST through applyAuthHeaders, adds its parameters
 * and enqueues it with an anonymous ResponseCallback. That callback casts the raw response to
 * String, parses it with BaseApiClient.parseResponse, and calls onSuccess with the unchanged
 * response text or onFail with the parsed errno and content. Transport errors go to onFail with
 * code -1. getWishlistByNumber and getWishlistRankList add a special case for errno -1 and an
 * exception fallback.
 */
package unnamed;

import com.mm.michat.app.MiChatApplication;

import okhttp3.Call;

/**
 * The class keeps no per-request state: every call builds its own request and callback, so calls
 * do not share data through the instance.
 */
public class WishlistHttpApi extends BaseApiClient {

  /**
   * Public and static, so any code can read or replace the shared object; getInstance only creates
   * a new one while this is null.
   */
  public static WishlistHttpApi instance;

  private static final String TAG = "duh";

  /**
   * Creates the object on the first call and returns that same object on later calls.
   */
  public static WishlistHttpApi getInstance() {
    if (instance == null) {
      instance = new WishlistHttpApi();
    }
    return instance;
  }

  /**
   * Posts to the same videoChatPushUrl as sendWishlistAction and sendWishlistChoice; between the
   * three, only the parameter set and the type value differ.
   */
  public void pushWishlistUrl(String type, String user_id, String push_url, String room_id, final LoadCallback<String> callback) {
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().videoChatPushUrl(MiChatApplication.HOST))
            .addParam("type", type)
            .addParam("user_id", user_id)
            .addParam("push_url", push_url)
            .addParam("room_id", room_id);
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        // The cast makes this call resolve to the more specific String overload below; without the
        // cast it would resolve to this method itself and recurse. A non-String response throws
        // ClassCastException here.
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        // Code -1 is also a server errno handled specially elsewhere, so a caller cannot tell a
        // transport failure from errno -1 by the code alone; the message here is the exception's
        // toString().
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        ApiResponse ar = BaseApiClient.parseResponse(response);
        if (ar.isSuccess()) {
          // Passes the whole response text, not ar's fields, so a caller that needs the data must
          // parse the string again.
          callback.onSuccess(response);
        } else {
          // Both values come from the parsed body; for example, a reply with errno 3 produces
          // onFail(3, content).
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }

  /**
   * Same request as pushWishlistUrl but without push_url; the response handling is identical.
   */
  public void sendWishlistAction(String type, String user_id, String room_id, final LoadCallback<String> callback) {
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().videoChatPushUrl(MiChatApplication.HOST))
            .addParam("type", type)
            .addParam("user_id", user_id)
            .addParam("room_id", room_id);
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        ApiResponse ar = BaseApiClient.parseResponse(response);
        if (ar.isSuccess()) {
          callback.onSuccess(response);
        } else {
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }

  /**
   * Adds boy_userid on top of sendWishlistAction's parameters and handles the response the same
   * way.
   */
  public void sendWishlistChoice(String type, String user_id, String room_id, String boy_userid, final LoadCallback<String> callback) {
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().videoChatPushUrl(MiChatApplication.HOST))
            .addParam("type", type)
            .addParam("user_id", user_id)
            .addParam("room_id", room_id)
            .addParam("boy_userid", boy_userid);
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        ApiResponse ar = BaseApiClient.parseResponse(response);
        if (ar.isSuccess()) {
          callback.onSuccess(response);
        } else {
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }

  /**
   * Posts a single number parameter to getVideoChatListUrl. Unlike the push calls, it logs the raw
   * reply and treats errno -1 differently.
   */
  public void getWishlistByNumber(String number, final LoadCallback<String> callback) {
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().getVideoChatListUrl(MiChatApplication.HOST)).addParam("number", number);
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        // Logged before parsing, so the raw reply is recorded even when the parse or the branches
        // below fail.
        Logger.log("response=" + response);
        // Parsed outside the try, so an exception from parseResponse does not reach the fallback
        // catch below.
        ApiResponse ar = BaseApiClient.parseResponse(response);
        // The catch covers everything in this block, including exceptions thrown by the callback's
        // own onSuccess or onFail, which then lead to a further onFail.
        try {
          if (ar.isSuccess()) {
            callback.onSuccess(response);
          } else {
            // errno -1 carries its message in the data element
            if (ar.getErrno() == -1) {
              // When errno is -1 and data is JSON null, the content is the message.
              if (!ar.getData().isJsonNull()) {
                // Worked cases: errno 5 gives onFail(5, content); errno -1 with a non-null data
                // element gives onFail(-1, that element's toString() text); errno -1 with JSON
                // null data gives onFail(-1, content).
                callback.onFail(ar.getErrno(), ar.getData().toString());
              } else {
                callback.onFail(ar.getErrno(), ar.getContent());
              }
            } else {
              callback.onFail(ar.getErrno(), ar.getContent());
            }
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Reached when getData() returns Java null, because isJsonNull is then called on null,
          // or when a callback throws. It falls back to the parsed errno and content.
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }

  /**
   * Sends no parameters of its own and posts to videoChatPriceUrl; success and failure are routed
   * the same way as in the push calls.
   */
  public void getWishlistReward(final LoadCallback<String> callback) {
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().videoChatPriceUrl(MiChatApplication.HOST));
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        ApiResponse ar = BaseApiClient.parseResponse(response);
        if (ar.isSuccess()) {
          callback.onSuccess(response);
        } else {
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }

  /**
   * Uses the same error handling as getWishlistByNumber.
   */
  public void getWishlistRankList(String room_id, String user_id, final LoadCallback<String> callback) {
    // Posts room_id and user_id to videoChatStreamStatusUrl and logs the raw reply before parsing
    // it.
    RequestBuilder request = applyAuthHeaders(HttpRequests.post(), LiveApi.getInstance().videoChatStreamStatusUrl(MiChatApplication.HOST))
            .addParam("room_id", room_id)
            .addParam("user_id", user_id);
    request.build().enqueue(new ResponseCallback() {
      @Override
      public void onResponse(Object response, long id) {
        onResponse((String) response, id);
      }

      @Override
      public void onError(Call call, Exception e, long id) {
        Logger.log("exception=" + e.toString());
        callback.onFail(-1, e.toString());
      }

      public void onResponse(String response, long id) {
        Logger.log("response=" + response);
        ApiResponse ar = BaseApiClient.parseResponse(response);
        try {
          if (ar.isSuccess()) {
            callback.onSuccess(response);
          } else {
            // errno -1 carries its message in the data element
            if (ar.getErrno() == -1) {
              // A Java-null data element makes this call throw; the catch below then reports
              // content instead.
              if (!ar.getData().isJsonNull()) {
                callback.onFail(ar.getErrno(), ar.getData().toString());
              } else {
                callback.onFail(ar.getErrno(), ar.getContent());
              }
            } else {
              callback.onFail(ar.getErrno(), ar.getContent());
            }
            return;
          }
        } catch (Exception e) {
          e.printStackTrace();
          // Also runs after a callback exception, so a caller whose onSuccess throws receives
          // onSuccess followed by onFail.
          callback.onFail(ar.getErrno(), ar.getContent());
        }
      }
    });
  }
}
