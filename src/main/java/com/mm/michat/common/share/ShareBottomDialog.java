/*
 * Shows a bottom sheet of share channels and turns a tap on one into a share of the given
 * ShareInfo. A constructor casts the context to an Activity and builds a QQ, a Qzone and a WeChat
 * handler from the app ids in ShareInfo. initViews wires the rows. onClick copies body, title, url
 * and imgurl into a ShareContent, hands it to the matching handler with a listener that only logs
 * the outcome, and then dismisses the sheet. The chat and timeline rows share one WeChat handler
 * and differ only in the share type set on the content.
 */
package com.mm.michat.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.lang.ref.WeakReference;

import unnamed.QqShareHandler;
import unnamed.QzoneShareHandler;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.ToastUtil;
import unnamed.WeChatShareHandler;

/**
 * "分享"弹窗
 * 1 多渠道分享点击事件
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Source of every share's title, body, url and image URL, and of the QQ and WeChat app ids;
     * the share-capable constructors dereference it, so it must be non-null there.
     */
    ShareInfo shareInfo;
    /**
     * Optional; when set, its onSuccess fires as soon as a channel row is tapped, before the
     * handler runs, so it reports the tap and not the share's result.
     */
    ShareCallback shareCallback;

    Context mContext;
    QqShareHandler qqShare;
    QzoneShareHandler qzoneShare;
    WeChatShareHandler wxShare;


    /**
     * With a null context the sheet dismisses itself and returns before any handler is built;
     * otherwise the context must be an Activity, since all three handler lines cast it.
     */
    public ShareBottomDialog(Context context, ShareInfo shareInfo) {
        this.mContext = context;
        this.shareInfo = shareInfo;
        if (mContext == null) {
            dismiss();
            return;
        }

        // Both QQ-side handlers get a WeakReference to the Activity and share qq_shareappid; the
        // WeChat handler takes the Activity directly with wx_shareappid.
        qqShare = new QqShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        qzoneShare = new QzoneShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        wxShare = new WeChatShareHandler((Activity) mContext, shareInfo.wx_shareappid);
    }

    /**
     * The callback is stored only after the null-context check, so a null context leaves it unset.
     */
    public ShareBottomDialog(Context context, ShareInfo shareInfo, ShareCallback shareCallback) {
        this.mContext = context;
        this.shareInfo = shareInfo;
        if (mContext == null) {
            dismiss();
            return;
        }
        this.shareCallback = shareCallback;

        qqShare = new QqShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        qzoneShare = new QzoneShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        wxShare = new WeChatShareHandler((Activity) mContext, shareInfo.wx_shareappid);
    }

    /**
     * Public no-argument constructor for fragment recreation; every field stays null on that path.
     */
    public ShareBottomDialog() {
    }

    @Override
    public void initViews(View view) {
        // The Weibo row is wired like the others, but onClick does nothing for it except dismiss.
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.mRlQQ).setOnClickListener(this);
        view.findViewById(R.id.mRlQzone).setOnClickListener(this);
        view.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        view.findViewById(R.id.mRlWechat).setOnClickListener(this);
        view.findViewById(R.id.mRlWeixinCircle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.mRlQQ:
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                // Static counter on LiveConstants, bumped once per channel tap whatever the
                // share's result.
                LiveConstants.retryCount++;
                ShareContent content = new ShareContent();
                content.content = shareInfo.body;
                content.title = shareInfo.title;
                content.url = shareInfo.url;
                // The image URL is carried in the description field of ShareContent.
                content.description = shareInfo.imgurl;

                // The listener only writes the outcome to the log; nothing in this dialog reacts
                // to completion, error or cancel.
                qqShare.share(content, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtil.log("onComplete -->" + o.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.log("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.log("onCancel");
                    }
                });

                // The handler is released and the field cleared as soon as share() returns,
                // without waiting for the listener; Qzone below does the same, and both fields
                // stay null for the rest of this dialog's life.
                qqShare.releaseResource();
                qqShare = null;
                break;
            case R.id.mRlQzone:
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.retryCount++;

                ShareContent content2 = new ShareContent();
                content2.content = shareInfo.body;
                content2.title = shareInfo.title;
                content2.url = shareInfo.url;
                content2.description = shareInfo.imgurl;

                qzoneShare.share(content2, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtil.log("onComplete -->" + o.toString());
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.log("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.log("onCancel");
                    }
                });

                qzoneShare.releaseResource();
                qzoneShare = null;
                break;

            // Weibo has no share logic; the tap falls through to the dismiss below.
            case R.id.mRlWeibo:

                break;
            case R.id.mRlWechat:

                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.retryCount++;
                ShareContent content3 = new ShareContent();
                content3.content = shareInfo.body;
                content3.title = shareInfo.title;
                content3.url = shareInfo.url;
                content3.description = shareInfo.imgurl;
                // WEBPAG marks the content as a web page link; the two WeChat rows differ only in
                // shareType, WECHAT here and WECHAT_FRIENDS for the timeline row.
                content3.contentType = ContentType.WEBPAG;

                content3.shareType = ShareType.WECHAT;

                wxShare.share(content3, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtil.log("onComplete -->" + o.toString());

                        // Unlike the QQ paths, the WeChat handler is released only when the share
                        // reports completion; on error or cancel it is kept.
                        wxShare.releaseResource();
                        wxShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.log("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.log("onCancel");
                    }
                });
                break;
            case R.id.mRlWeixinCircle:
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.retryCount++;
                ShareContent content4 = new ShareContent();
                content4.content = shareInfo.body;
                content4.title = shareInfo.title;
                content4.url = shareInfo.url;
                content4.description = shareInfo.imgurl;
                content4.contentType = ContentType.WEBPAG;

                content4.shareType = ShareType.WECHAT_FRIENDS;

                wxShare.share(content4, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        ToastUtil.log("onComplete -->" + o.toString());

                        wxShare.releaseResource();
                        wxShare = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.log("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.log("onCancel");
                    }
                });
                break;
        }
        // Every branch, Weibo included, ends by closing the sheet, so one tap means one action.
        dismiss();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_share;
    }
}
