/*
 * Bottom sheet for a short video with share targets for QQ, Qzone, Weibo and two WeChat share
 * types, plus a report row and a tools row that can be hidden. The constructor builds one handler
 * per platform from the video's ShareInfo. bindView wires every row to onClick. A share click
 * first records the share on the server through uploadShareRecord, then copies ShareInfo fields
 * into a ShareContent and passes it to the handler. The QQ and Qzone handlers are released right
 * after share returns; the WeChat handler is released in onComplete. Every click ends by
 * dismissing the sheet.
 */
package com.mm.michat.shortvideo.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.lang.ref.WeakReference;

import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.ShareContent;
import unnamed.QzoneShareHandler;
import unnamed.QqShareHandler;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.UserApi2;
import unnamed.StringUtils;

@SuppressLint("ValidFragment")
public class ShortVideoBottomDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Row shown or hidden in bindView according to hideTools.
     */
    LinearLayout toolsLayout;
    ShortVideoModel video;
    ShareInfo shareInfo;
    /**
     * Set by the constructor; true hides toolsLayout.
     */
    boolean hideTools;
    /**
     * Handlers are created only by the three-argument constructor; each is set to null once
     * released, and onClick checks for null before using one.
     */
    QqShareHandler qqShareHelper;
    QzoneShareHandler qzoneShareHelper;
    WeChatShareHandler wechatShareHelper;

    /**
     * Leaves video, shareInfo and all handlers null, so share clicks only close the sheet, and a
     * report click reads video.userid.
     */
    public ShortVideoBottomDialog() {

    }

    /**
     * The share info is read from the video before any check, so a null video throws here. With a
     * null context or share info the dialog dismisses and the three handlers stay null, and a
     * share click then only closes the dialog.
     */
    public ShortVideoBottomDialog(Context context, ShortVideoModel video, boolean hideTools) {
        this.video = video;
        this.shareInfo = video.share;
        this.hideTools = hideTools;
        if (context == null || shareInfo == null) {
            dismiss();
            return;
        }
        // The context is cast to Activity, so a non-Activity context throws here. QQ and Qzone
        // both use the QQ app id and get the Activity through a WeakReference; the WeChat handler
        // gets the Activity directly and uses the WeChat app id.
        qqShareHelper = new QqShareHandler(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
        qzoneShareHelper = new QzoneShareHandler(new WeakReference<Activity>((Activity) context), shareInfo.qq_shareappid);
        wechatShareHelper = new WeChatShareHandler((Activity) context, shareInfo.wx_shareappid);
    }

    @Override
    public void bindView(View view) {
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.mRlQQ).setOnClickListener(this);
        view.findViewById(R.id.mRlQzone).setOnClickListener(this);
        view.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        view.findViewById(R.id.mRlWechat).setOnClickListener(this);
        view.findViewById(R.id.mRlWeixinCircle).setOnClickListener(this);
        view.findViewById(R.id.rl_tousu).setOnClickListener(this);
        toolsLayout = (LinearLayout) view.findViewById(R.id.ll_gongneng);
        // hideTools chooses GONE or VISIBLE explicitly, so the row's state does not depend on its
        // default in the layout.
        if (hideTools) {
            toolsLayout.setVisibility(View.GONE);
        } else {
            toolsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every case, including the early breaks for a null handler and the empty Weibo case,
        // falls through to the dismiss() after the switch, so any click closes the sheet.
        switch (view.getId()) {
            case R.id.mRlQQ:
                if (qqShareHelper == null) {
                    break;
                }
                // The share is recorded before the platform share runs, so it counts even if the
                // user cancels or the share fails.
                if (video != null && !StringUtils.isEmpty(video.videoid)) {
                    uploadShareRecord(video.videoid);
                }
                ShareContent shareContent = new ShareContent();
                shareContent.content = shareInfo.body;
                shareContent.title = shareInfo.title;
                shareContent.url = shareInfo.url;
                // The image URL goes into the description field of ShareContent.
                shareContent.description = shareInfo.imgurl;
                qqShareHelper.share(shareContent, new ShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                // The QQ handler is released right after share returns and then nulled, so a
                // second QQ tap on the same instance only closes the dialog.
                qqShareHelper.releaseResource();
                qqShareHelper = null;
                break;
            case R.id.mRlQzone:
                if (qzoneShareHelper == null) {
                    break;
                }
                if (video != null && !StringUtils.isEmpty(video.videoid)) {
                    uploadShareRecord(video.videoid);
                }
                // Static counter in LiveConstants; Qzone and both WeChat cases increment it, QQ
                // does not.
                LiveConstants.retryCount++;
                ShareContent qzoneShareContent = new ShareContent();
                qzoneShareContent.content = shareInfo.body;
                qzoneShareContent.title = shareInfo.title;
                qzoneShareContent.url = shareInfo.url;
                qzoneShareContent.description = shareInfo.imgurl;
                qzoneShareHelper.share(qzoneShareContent, new ShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object result) {

                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                // Like QQ, the Qzone handler is released as soon as share returns, so a later
                // Qzone tap on this instance only closes the sheet.
                qzoneShareHelper.releaseResource();
                qzoneShareHelper = null;
                break;
            // Weibo is wired as a click target but only reaches the final dismiss().
            case R.id.mRlWeibo:
                break;
            case R.id.mRlWechat:
                if (wechatShareHelper == null) {
                    break;
                }
                if (video != null && !StringUtils.isEmpty(video.videoid)) {
                    uploadShareRecord(video.videoid);
                }
                LiveConstants.retryCount++;
                ShareContent wechatShare = new ShareContent();
                wechatShare.content = shareInfo.body;
                wechatShare.title = shareInfo.title;
                wechatShare.url = shareInfo.url;
                wechatShare.description = shareInfo.imgurl;
                // Both WeChat cases send a web page; they differ only in shareType, WECHAT here
                // and WECHAT_FRIENDS below.
                wechatShare.contentType = ContentType.WEBPAG;
                wechatShare.shareType = ShareType.WECHAT;
                wechatShareHelper.share(wechatShare, new ShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object result) {
                        // Both WeChat cases share one handler, so after one completes, a WeChat
                        // tap on this instance only closes the dialog.
                        wechatShareHelper.releaseResource();
                        wechatShareHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                break;
            case R.id.mRlWeixinCircle:
                if (wechatShareHelper == null) {
                    break;
                }
                if (video != null && !StringUtils.isEmpty(video.videoid)) {
                    uploadShareRecord(video.videoid);
                }
                LiveConstants.retryCount++;
                ShareContent wechat_ShareContent = new ShareContent();
                wechat_ShareContent.content = shareInfo.body;
                wechat_ShareContent.title = shareInfo.title;
                wechat_ShareContent.url = shareInfo.url;
                wechat_ShareContent.description = shareInfo.imgurl;
                wechat_ShareContent.contentType = ContentType.WEBPAG;
                wechat_ShareContent.shareType = ShareType.WECHAT_FRIENDS;
                wechatShareHelper.share(wechat_ShareContent, new ShareListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object result) {
                        // If onComplete never runs, the handler is kept and the next WeChat tap
                        // shares again with it.
                        wechatShareHelper.releaseResource();
                        wechatShareHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });

                break;
            // tv_cancle also reaches the dismiss() after the switch, so dismiss runs twice for it.
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.rl_tousu:
                // Reads video fields directly, so video must be non-null here.
                showAccusation(video.userid, video.videoid);
                break;
        }
        dismiss();
    }

    /**
     * Opens the AccusationDialog with the user id, the fixed code "3" and the video id, using this
     * sheet's fragment manager.
     */
    private void showAccusation(String userid, String videoId) {
        AccusationDialog accusationDialog = new AccusationDialog(userid, "3", videoId);
        accusationDialog.showDialog(ShortVideoBottomDialog.this.getFragmentManager());
    }

    /**
     * Sends the "inform" action with an empty value for the video; success and failure are logged
     * and toasted only while a context is attached, and no event is posted.
     */
    public void reportVideo(final String videoId) {
        Logger.d("举报视频ID="+videoId);
        new UserApi2().updateVideoField(videoId, "inform", "", new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
                if (getContext() != null) {
                    Toast.makeText(getContext(),s,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(int code, String message) {
                Logger.d("error=" + code + "---message" + message);
                if (getContext() != null) {
                    Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the "shares" action with value "0"; results are only logged, so a failed record is
     * invisible to the user.
     */
    public void uploadShareRecord(final String videoId) {
        Logger.d("上报分享ID="+videoId);
        new UserApi2().updateVideoField(videoId, "shares", "0", new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
            }

            @Override
            public void onFail(int code, String message) {
                Logger.d("error=" + code + "---message" + message);
            }
        });
    }


    /**
     * Only delegates to the base class.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Layout for this sheet; it must contain every id looked up in bindView, since each found view
     * gets a listener.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.bottom_shortvideo;
    }

}
