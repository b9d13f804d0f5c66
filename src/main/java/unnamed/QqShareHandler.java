/*
 * Shares a link card to QQ through the Tencent SDK. The constructor builds the Tencent instance
 * and QQShare only when appId is non-empty and the activity is still alive. Otherwise both stay
 * null, and share() only records the listener. SDK results flow through uiListener to the listener
 * from the latest share(), and releaseResource() clears that listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

public class QqShareHandler implements ShareHandler {

    private QQShare qqShare;
    private WeakReference<Activity> mActivity;
    private Tencent tencent;
    private ShareListener listener;
    /**
     * Forwards SDK results to the current ShareListener. Results that arrive after
     * releaseResource() are dropped, because the listener is then null. An error is wrapped in an
     * Exception that carries the SDK's errorDetail.
     */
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

    public QqShareHandler(WeakReference<Activity> activity, String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        mActivity = activity;
        if (mActivity == null || mActivity.get() == null) {
            return;
        }
        tencent = Tencent.createInstance(appId, mActivity.get());
        qqShare = new QQShare(mActivity.get(), tencent.getQQToken());
    }

    @Override
    public void releaseResource() {
        listener = null;
        if (tencent != null) {
            tencent.releaseResource();
        }
    }

    @Override
    public void share(ShareContent shareContent, ShareListener listener) {

        this.listener = listener;

        final Bundle params = new Bundle();

        // Each field is put into the bundle only when it is non-empty, so absent values are
        // omitted rather than sent as empty strings.
        String title = shareContent.title;
        if (!TextUtils.isEmpty(title)) {
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        }

        String targetUrl = shareContent.url;
        if (!TextUtils.isEmpty(targetUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        }

        String description = shareContent.content;
        if (!TextUtils.isEmpty(description)) {
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        }

        // The image URL comes from ShareContent.description, while the summary above comes from
        // content.
        String imageUrl = shareContent.description;
        if (!TextUtils.isEmpty(imageUrl)) {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }

        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

        if (null != qqShare) {
            qqShare.shareToQQ(mActivity.get(), params, uiListener);
        }
    }

    /**
     * Lets the host activity forward its result. For request code 10103 with RESULT_OK, the data
     * goes to the SDK, which reports through uiListener, and true tells the caller the result was
     * consumed. Needs a tencent instance built by the constructor.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10103 && resultCode == Activity.RESULT_OK) {
            tencent.handleLoginData(data, uiListener);
            return true;
        }
        return false;
    }
}
