/*
 * Shares an image-text post to Qzone through the Tencent SDK, with the same listener and
 * activity-result flow as the QQ handler. The constructor checks only appId and then reads the
 * activity straight from the WeakReference. share() puts every ShareContent field into the bundle,
 * even empty ones, and wraps the image URL in a list. Any exception in share() is printed and not
 * reported to the listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QzoneShareHandler implements ShareHandler {

    private WeakReference<Activity> mActivity;
    private Tencent tencent;
    private QzoneShare qzoneShare;
    private ShareListener listener;
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (listener != null) {
                listener.onComplete(response);
            }
        }

        @Override
        public void onError(UiError e) {
            if (listener != null) {
                listener.onError(new Exception(e.errorDetail));
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    };

    public QzoneShareHandler(WeakReference<Activity> activity, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        mActivity = activity;
        tencent = Tencent.createInstance(appId, mActivity.get());
        qzoneShare = new QzoneShare(mActivity.get(), tencent.getQQToken());
    }

    @Override
    public void share(ShareContent shareContent, ShareListener listener) {

        this.listener = listener;
        try {
            Bundle params = new Bundle();
            params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
            // The title and target URL use the literal keys "title" and "targetUrl"; the other
            // entries use QzoneShare constants.
            params.putString("title", shareContent.title);
            params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, shareContent.content);
            params.putString("targetUrl", shareContent.url);
            ArrayList<String> imageUrls = new ArrayList<>();
            // The image URL comes from ShareContent.description. Qzone takes a list of URLs, and
            // this one holds exactly one entry, which may be null.
            imageUrls.add(shareContent.description);
            params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
           if (null != qzoneShare) {
                qzoneShare.shareToQzone(mActivity.get(), params, uiListener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void releaseResource() {
        // Clearing the listener makes any late SDK result a no-op.
        listener = null;
        if (tencent != null) {
            tencent.releaseResource();
        }
    }

    /**
     * Consumes the result only for request code 10103 with RESULT_OK, passing the data to the SDK
     * so it reports through uiListener. Needs a tencent instance built by the constructor.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            tencent.handleLoginData(data, uiListener);
            return true;
        }
        return false;
    }
}
