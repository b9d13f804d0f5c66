/*
 * Builds WeChat SendMessageToWX requests for text, picture, web page or music content and sends
 * them through the IWXAPI obtained from WxApiManager. The scene is the chat session for
 * ShareType.WECHAT and the timeline for every other share type. Text is sent at once on the
 * calling thread. The other three kinds go through sendWithThumbnail(), which loads an image on a
 * background pool, attaches it and sends the request from there.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import org.greenrobot.eventbus.EventBus;

/**
 * 微信分享
 */
public class WeChatShareHandler implements ShareHandler {

    /**
     * Values assigned to req.scene: 0 sends to a chat session, 1 to the timeline.
     */
    public static final int SCENE_SESSION = 0;
    public static final int SCENE_TIMELINE = 1;
    /**
     * Width and height passed to BitmapUtils2.cropToSize when the thumbnail is built.
     */
    private static final int thumbSize = 116;

    /**
     * Static, so each constructor overwrites the API and listener used by all instances.
     */
    private static IWXAPI wxApi;
    private static ShareListener listener;

    public WeChatShareHandler(Activity activity, String appId) {
        WxApiManager.init(activity, appId);
        wxApi = WxApiManager.getApi();
    }


    @Override
    public void share(ShareContent shareContent, ShareListener listener) {
        // Stored even when wxApi is null, so getListener() returns it whether or not anything is
        // sent.
        WeChatShareHandler.listener = listener;
        if (wxApi != null) {
            // Content types not listed here reach default, and nothing is sent.
            switch (shareContent.contentType) {
                case TEXT:
                    shareText(shareContent);
                    break;
                case PICTURE:
                    shareImage(shareContent);
                    break;
                case WEBPAG:
                    shareWebpage(shareContent);
                    break;
                case MUSIC:
                    shareMusic(shareContent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void releaseResource() {
        if (wxApi != null) {
            wxApi.detach();
        }
    }

    /**
     * 分享文本
     *
     * @param shareContent ShareContent
     */
    private void shareText(ShareContent shareContent) {
        String text = shareContent.content;
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds; sendWithThumbnail posts the same
        // id in its timeline event.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (shareContent.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }
        wxApi.sendReq(req);
    }

    /**
     * 分享图片
     *
     * @param shareContent ShareContent
     */
    private void shareImage(ShareContent shareContent) {
        // The image object starts empty; sendWithThumbnail replaces it with one built from the
        // bitmap loaded from ShareContent.description.
        WXImageObject imgObj = new WXImageObject();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (shareContent.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }

        sendWithThumbnail(shareContent.description, req);
    }

    /**
     * 分享网页
     *
     * @param shareContent ShareContent
     */
    private void shareWebpage(ShareContent shareContent) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareContent.url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareContent.title;
        msg.description = shareContent.content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (shareContent.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }

        // The thumbnail is loaded from description, while the page text uses content.
        sendWithThumbnail(shareContent.description, req);
    }

    /**
     * 分享音乐
     *
     * @param shareContent ShareContent
     */
    private void shareMusic(ShareContent shareContent) {
        WXMusicObject music = new WXMusicObject();
        // The stream URL is appended to the page URL as a fragment. For example, url P and
        // musicUrl M give P#wechat_music_url=M.
        music.musicUrl = shareContent.url + "#wechat_music_url=" + shareContent.musicUrl;

        WXMediaMessage msg = new WXMediaMessage(music);
        msg.title = shareContent.title;
        msg.description = shareContent.content;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (shareContent.shareType == ShareType.WECHAT) {
            req.scene = SCENE_SESSION;
        } else {
            req.scene = SCENE_TIMELINE;
        }

        sendWithThumbnail(shareContent.description, req);
    }

    /**
     * Loads the image off the caller's thread on the light pool. If a bitmap loads, it is cropped
     * to 116 by 116, encoded as PNG and stored in thumbData. If no bitmap loads, the request is
     * sent without thumbnail data. Timeline shares also post a ShareResultEvent with "add" and the
     * transaction id. Every Throwable is swallowed, so a failure before sendReq means nothing is
     * sent and no listener is called.
     */
    private void sendWithThumbnail(final String imageUrl, final SendMessageToWX.Req req) {
        ThreadPoolManager.getLightPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtils2.loadBitmap(imageUrl);
                    if (bitmap != null) {
                        // Only the picture path swaps mediaObject; web page and music requests
                        // keep their object and just gain a thumbnail.
                        if (req.message.mediaObject instanceof WXImageObject) {
                            req.message.mediaObject = new WXImageObject(bitmap);
                        }
                        req.message.thumbData = ImageUtils.bitmapToPngBytes(BitmapUtils2.cropToSize(bitmap, thumbSize, thumbSize));
                    }
                    wxApi.sendReq(req);
                    if (req.scene == SCENE_TIMELINE) {
                        EventBus.getDefault().post(new ShareResultEvent("add", req.transaction));
                    }
                } catch (Throwable throwable) {
                }
            }
        });
    }

    /**
     * Returns the listener from the latest share() call on any instance, or null before the first
     * call.
     */
    public static ShareListener getListener() {
        return listener;
    }
}
