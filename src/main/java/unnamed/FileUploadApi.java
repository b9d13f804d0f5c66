/*
 * Sends authenticated POST uploads, plus one form-only report, to server endpoints and turns each
 * JSON reply into a call on the caller's callback. Each public method builds a request through
 * createRequest, starting from HttpMethod.post() and a URL that a URL-holder singleton derives
 * from the application HOST. It adds form params and file parts, builds the call and enqueues it,
 * then returns at once. The anonymous ResponseCallback runs parseResponse on the reply and either
 * hands over the content string or deserializes the data element with the inherited gson into a
 * bean. Failures map to onFail or onError style calls with an error number, and transport errors
 * always use -1. The class itself holds only the constant TAG, so calls do not depend on one
 * another and need no particular order.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * 文件上传相关
 */
public class FileUploadApi extends BaseApiClient{
    /**
     * Log tag for the Logger.w calls here. The onError of uploadCallFile logs through Logger.error
     * without it.
     */
    public static final String TAG = "eft";

    /**
     * Single point through which every request in this class passes. It hands the builder and URL
     * to the inherited applyAuthHeaders and returns that result so the caller can keep chaining,
     * which means a change made here reaches every upload at once.
     */
    private RequestBuilder createRequest(RequestBuilder builder, String url) { return applyAuthHeaders(builder, url); }

    /**
     * 聊天信息中上传文件
     */
    public void uploadMedia(String mediaType,File file,LoadCallback<String> callback){
        // The URL comes from PhotoUrls.addPhoto rather than from FileApi or CallApi as in the
        // other methods. file.getName() is evaluated while the request is built, so a null file
        // throws right here in the caller's thread and no callback is ever invoked.
        createRequest(HttpMethod.post(), PhotoUrls.getInstance().addPhoto(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        // Logs the raw reply body before parsing, so failed parses can still be
                        // traced.
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            // On success only the content string reaches the caller. Any data
                            // element in the reply is ignored here.
                            if (apiResponse.isSuccess()) {
                                callback.onSuccess(apiResponse.getContent());
                            } else {
                                // The server's own errno is passed through unchanged, so callers
                                // can tell server-side refusals apart from the local -1 codes.
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            // The caller's onSuccess runs inside this try. An exception it throws
                            // therefore also lands here, and the caller then gets onFail(-1, fixed
                            // text) after onSuccess has already started.
                            e.printStackTrace();
                            callback.onFail(-1,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        // Transport failures give -1 with the fixed failure text. The exception
                        // details go only to the log.
                        callback.onFail(-1,"上传失败");
                    }
                });
    }

    /**
     * Same flow as uploadMedia, but it posts to FileApi's upload URL with an extra getsmallpic
     * param and returns the reply's data object as PhotoUrls2.
     */
    public void uploadSmallPic(String mediaType,File file,String getSmallPic,LoadCallback<PhotoUrls2> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("getsmallpic",getSmallPic)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            // Both conditions must hold. A successful reply with no data falls to
                            // the else branch, so onFail then receives whatever errno and content
                            // that reply carried.
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                // getData yields a Gson JsonElement (uploadCallFile calls
                                // getAsJsonObject on it), so gson maps it straight to the bean
                                // without reparsing text. A data element that does not fit
                                // PhotoUrls2 throws into the catch below.
                                PhotoUrls2 photoUrls2 = gson.fromJson(apiResponse.getData(), PhotoUrls2.class);
                                callback.onSuccess(photoUrls2);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // -101 marks a reply that arrived but could not be parsed or mapped,
                            // or a callback that threw. Transport errors use -1, so the two causes
                            // stay apart.
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * The messageVoiceBean is never read or changed on the normal paths. It is only handed back
     * with the result so the caller can match the outcome to its message, because several uploads
     * may be in flight at once.
     */
    public void uploadVoiceFile(String mediaType,File file,String getSmallPic,final MessageVoiceBean messageVoiceBean,final VoiceCallback<PhotoUrls2> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadMsgUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("getsmallpic",getSmallPic)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG, "response=" + response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                PhotoUrls2 photoUrls2 = gson.fromJson(apiResponse.getData(), PhotoUrls2.class);
                                callback.onVoiceSuccess(photoUrls2,messageVoiceBean);
                            }else {
                                // Unlike uploadSmallPic, the error number here is always -1 and
                                // the server errno is dropped. Only the content text tells one
                                // server failure from another.
                                callback.onVoiceError(-1,apiResponse.getContent(),messageVoiceBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onVoiceError(-1,"上传失败",messageVoiceBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG, "Exception=" + e.toString());
                        callback.onVoiceError(-1,"上传失败",messageVoiceBean);
                        // Extra debug line tying the transport error to the message id. It runs
                        // after onVoiceError has already been delivered.
                        Logger.d(TAG,"onError----uploadVoiceFile----Exception="+e+"----messageVoiceBean="+messageVoiceBean.getMsg_id());
                    }
                });
    }

    /**
     * Mirrors uploadVoiceFile for video, posting to the same getUploadMsgUrl endpoint and handing
     * the MessageVideoBean back through VideoCallback.
     */
    public void uploadVideoFile(String mediaType,File file,String getSmallPic,final MessageVideoBean messageVideoBean,final VideoCallback<PhotoUrls2> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadMsgUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("getsmallpic",getSmallPic)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                PhotoUrls2 photoUrls2 = gson.fromJson(apiResponse.getData(), PhotoUrls2.class);
                                callback.onVideoSuccess(photoUrls2,messageVideoBean);
                            }else {
                                // As with voice, the error number is fixed at -1 whatever errno
                                // the server sent.
                                callback.onVideoError(-1,apiResponse.getContent(),messageVideoBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onVideoError(-1,"上传失败",messageVideoBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        // No message-id debug line here, unlike the voice path.
                        callback.onVideoError(-1,"上传失败",messageVideoBean);
                    }
                });
    }

    /**
     * The type argument decides the shape of the request. Building and enqueueing are split so
     * that both shapes share one response handler.
     */
    public void uploadAuthFile(String authVersion,int type,File file,final TypedCallback<VideoVerifyInfo> callback){
        RequestBuilder requestBuilder = createRequest(HttpMethod.post(), FileApi.getInstance().getAuthResultUrl(MiChatApplication.HOST));
        RequestCall call;
        // Example: type 2 sends type="2", a file part named "file" (not "attachment" as elsewhere)
        // and authversion. Any other type, such as 1, sends only type="1", and file and
        // authVersion go unused. Only in that case may file be null without throwing.
        if (type == 2){
            call = requestBuilder.addParam("type", type + "")
                    .addFile("file", file.getName(), file)
                    .addParam("authversion",authVersion)
                    .build();
        }else{
            // The int type is turned into a string by concatenating it with "", so 1 becomes "1".
            call = requestBuilder.addParam("type", type + "").build();
        }
        // The raw reply is not logged on this path, unlike most other uploads.
        call.enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                VideoVerifyInfo info = gson.fromJson(apiResponse.getData(), VideoVerifyInfo.class);
                                // onComplete receives both the server's content message and the
                                // parsed VideoVerifyInfo.
                                callback.onComplete(apiResponse.getContent(), info);
                            }else {
                                // Every failure here passes -1 and a null info as the third
                                // argument, so callers must not rely on it being set.
                                callback.onError(-1,apiResponse.getContent(),null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(-1,"上传失败",null);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onError(-1,"上传失败",null);
                    }
                });
    }

    /**
     * 上传文件
     *
     * @param file     文件
     * @param callback 回调
     */
    public void uploadAttachment(File file, final LoadCallback<MediaUrlInfo> callback) {
        // Sends a bare attachment with no mediatype param to the getAskPhotoUrl endpoint and
        // expects the data as MediaUrlInfo.
        createRequest(HttpMethod.post(), FileApi.getInstance().getAskPhotoUrl(MiChatApplication.HOST))
                .addFile("attachment", file.getName(), file)
                .build().enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                MediaUrlInfo mediaUrlInfo = gson.fromJson(apiResponse.getData(),MediaUrlInfo.class);
                                callback.onSuccess(mediaUrlInfo);
                            }else{
                                // The error number is always -1 here, whatever errno the server
                                // sent.
                                callback.onFail(-1,apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1,"上传失败");

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1,"上传失败");
                    }
                });
    }

    /**
     * Tags the uploaded file with the caller and callee ids and the call id, then posts to
     * CallApi's voice upload URL.
     */
    public void uploadCallFile(String fromUserId, String toUserId, String callId, File file, LoadCallback<String> callback){
        createRequest(HttpMethod.post(),CallApi.getInstance().getCallVoiceUploadUrl(MiChatApplication.HOST))
                .addParam("from_userid",fromUserId)
                .addParam("to_userid",toUserId)
                .addParam("callid",callId)
                .addFile("attachment",file.getName(),file)
                .build().enqueue(new ResponseCallback() {
            @Override
            public void onResponse(String response, long id) {
                // This handler does not log the raw reply, unlike most in this class.
                try {
                ApiResponse apiResponse = parseResponse(response);
                if (apiResponse.isSuccess()){
                    callback.onSuccess(apiResponse.getContent());
                }else {
                    // Errno 502 is handled apart from other errors. The data element is read as an
                    // object, its "gotourl" string field is decoded with UrlDecoder.decodeUrl, and
                    // the result goes to onFail as the message instead of the content. Example: a
                    // reply with errno 502 and data holding gotourl gives onFail(502, decoded
                    // URL), so callers must read the message as a URL for that code. If data is
                    // not an object or the field is absent, the resulting exception is reported as
                    // onFail(-1, fixed text).
                    if (apiResponse.getErrno() == 502){
                        JsonObject sign = apiResponse.getData().getAsJsonObject();
                        String url = UrlDecoder.decodeUrl(sign.get("gotourl").getAsString());
                        callback.onFail(apiResponse.getErrno(),url);
                    }else{
                        callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                    }

                }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onFail(-1,"上传失败");
                }
            }

            @Override
            public void onError(Call call, Exception e, long id) {
                // Unlike the other onError handlers, the caller gets e.toString() as the message
                // rather than the fixed failure text.
                Logger.error("exception=" + e.toString());
                callback.onFail(-1,e.toString());
            }
        });
    }


    /**
     * Same endpoint and result handling as uploadSmallPic. It sends get_type in place of
     * getsmallpic and also returns the data as PhotoUrls2.
     */
    public void uploadByType(String getType,String mediaType,File file,LoadCallback<PhotoUrls2> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadUrl(MiChatApplication.HOST))
                .addParam("get_type",getType)
                .addParam("mediatype", mediaType)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                PhotoUrls2 photoUrls2 = gson.fromJson(apiResponse.getData(), PhotoUrls2.class);
                                callback.onSuccess(photoUrls2);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * Posts one file to the talent upload URL with mediatype, type, is_replace and talent_id. The
     * reply data becomes TalentMedia, with -101 for local failures and -1 for transport errors.
     */
    public void uploadTalentFile(String mediaType, String type, String isReplace, String talent_id,
                                 File file, final LoadCallback<TalentMedia> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("type",type)
                .addParam("is_replace",isReplace)
                .addParam("talent_id",talent_id)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){

                                TalentMedia talentMedia = gson.fromJson(apiResponse.getData(), TalentMedia.class);
                                callback.onSuccess(talentMedia);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * Same endpoint and handling as uploadTalentFile, but with no talent_id. The memoTime value is
     * sent under the param name memomemotime.
     */
    public void uploadTalentFileWithTime(String mediaType, String type, String isReplace, File file,
                                         String memoTime, final LoadCallback<TalentMedia> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("type",type)
                .addParam("is_replace",isReplace)
                .addParam("memomemotime",memoTime)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                TalentMedia talentMedia = gson.fromJson(apiResponse.getData(), TalentMedia.class);
                                callback.onSuccess(talentMedia);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * Sends several files at once, passing the whole map to addFiles under the part name
     * "attachment[]", plus one cover file under "converfiles". converFile.getName() is read while
     * building, so the cover file must be non-null.
     */
    public void uploadConverFiles(String mediaType, String type, String isReplace, Map<String,File> fileMap, File converFile, final LoadCallback<TalentMedia> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadTalentUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addParam("type",type)
                .addParam("is_replace",isReplace)
                .addFiles("attachment[]",fileMap)
                .addFile("converfiles",converFile.getName(),converFile)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                TalentMedia talentMedia = gson.fromJson(apiResponse.getData(), TalentMedia.class);
                                callback.onSuccess(talentMedia);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * Posts a main file and a cover file to the short-video URL and is the first method here to
     * forward upload progress as well as the final result.
     */
    public void uploadWithConverFile(String mediaType,File file,File converFile,final ProgressLoadCallback<TalentMedia> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadShortVideoUrl(MiChatApplication.HOST))
                .addParam("mediatype", mediaType)
                .addFile("attachment", file.getName(), file)
                .addFile("converfiles", converFile.getName(), converFile)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                TalentMedia talentMedia = gson.fromJson(apiResponse.getData(), TalentMedia.class);
                                callback.onSuccess(talentMedia);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    // Called for each progress tick of the request body, separately from the final
                    // onResponse or onError.
                    @Override
                    public void inProgress(float progress, long total, long id) {
                        // The base ResponseCallback's own progress handling runs first, before the
                        // tick is logged and forwarded.
                        super.inProgress(progress, total, id);
                        Logger.w(TAG, "inProgress progress=" + progress + "---total=" + total + "---id=" + id);
                        // Progress, total and id pass through unchanged, so the caller sees the
                        // same figures the request layer reported.
                        callback.inProgress(progress,total,id);
                    }
                });
    }

    /**
     * Same as uploadWithConverFile, with an extra scene param that tells the short-video endpoint
     * what the upload is for.
     */
    public void uploadSceneFiles(String scene, String mediaType, File file, File converFile, final ProgressLoadCallback<TalentMedia> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadShortVideoUrl(MiChatApplication.HOST))
                .addParam("scene",scene)
                .addParam("mediatype",mediaType)
                .addFile("attachment",file.getName(),file)
                .addFile("converfiles",converFile.getName(),converFile)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess() && apiResponse.getData()!=null){
                                TalentMedia talentMedia = gson.fromJson(apiResponse.getData(), TalentMedia.class);
                                callback.onSuccess(talentMedia);
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-101,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }

                    @Override
                    public void inProgress(float progress, long total, long id) {
                        super.inProgress(progress, total, id);
                        Logger.w(TAG, "inProgress progress=" + progress + "---total=" + total + "---id=" + id);
                        callback.inProgress(progress,total,id);
                    }
                });
    }

    /**
     * Posts a file with get_type, actively and beactively to the user-action URL. On success only
     * the content string is returned, as in uploadMedia.
     */
    public void uploadActiveFile(String getType, File file, String actively, String beActively,
                                 final LoadCallback<String> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadUserActionUrl(MiChatApplication.HOST))
                .addParam("get_type", getType)
                .addParam("actively", actively)
                .addParam("beactively",beActively)
                .addFile("attachment", file.getName(), file)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG,"response="+response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            // Success does not require a data element here, since only the content
                            // text is used.
                            if (apiResponse.isSuccess()){
                                callback.onSuccess(apiResponse.getContent());
                            }else {
                                callback.onFail(apiResponse.getErrno(),apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }

    /**
     * Same user-action endpoint as uploadActiveFile, but no file part is added and type is fixed
     * to "1". The response handling is identical, including the fixed failure text on errors.
     */
    public void reportActivity(String actively,String beActively,final LoadCallback<String> callback){
        createRequest(HttpMethod.post(), FileApi.getInstance().getUploadUserActionUrl(MiChatApplication.HOST))
                .addParam("type","1")
                .addParam("actively", actively)
                .addParam("beactively",beActively)
                .build()
                .enqueue(new ResponseCallback() {
                    @Override
                    public void onResponse(String response, long id) {
                        Logger.w(TAG, "response=" + response);
                        try {
                            ApiResponse apiResponse = parseResponse(response);
                            if (apiResponse.isSuccess()) {
                                callback.onSuccess(apiResponse.getContent());
                            } else {
                                callback.onFail(apiResponse.getErrno(), apiResponse.getContent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFail(-1,"上传失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, long id) {
                        Logger.w(TAG,"Exception="+e.toString());
                        callback.onFail(-1, "上传失败");
                    }
                });
    }
}
