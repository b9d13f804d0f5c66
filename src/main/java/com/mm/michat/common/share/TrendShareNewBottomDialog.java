/*
 * Offers a bottom sheet for one trend that mixes moderation actions with the same four share
 * channels as ShareBottomDialog. The constructor takes ShareInfo from the trend, decides whether
 * the viewer owns it by comparing the trend's userid with the session user, and builds the QQ,
 * Qzone and WeChat handlers. initViews then shows delete for the owner and report for anyone else,
 * and always hides the not-interested row. onCreateView binds the annotated views and click
 * handler through ButterKnife, and onDestroyView releases that binding. Delete goes through a
 * confirmation dialog that sends the request and, on success, posts an EventBus event carrying the
 * trend and user ids.
 */
package com.mm.michat.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ContentType;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.TrendsModel;

import java.lang.ref.WeakReference;

import unnamed.AlertDialogBuilder;
import unnamed.DeepLinkRouter;
import org.greenrobot.eventbus.EventBus;
import unnamed.QqShareHandler;
import unnamed.QzoneShareHandler;
import unnamed.ResultCallback;
import unnamed.ShareCallback;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.WeChatShareHandler;

/**
 * 新的动态分享
 * 1 不感兴趣 2 举报用户 3 删除
 */
@SuppressLint("ValidFragment")
public class TrendShareNewBottomDialog extends BaseBottomDialog {
    /**
     * Filled by ButterKnife.bind in onCreateView; initViews also looks up the three layout fields
     * again.
     */
    @BindView(R.id.iv_bored)
    public ImageView ivBored;
    @BindView(R.id.layout_bored)
    public RelativeLayout layoutBored;
    @BindView(R.id.iv_jubao)
    public ImageView ivJubao;
    @BindView(R.id.layout_jubao)
    public RelativeLayout layoutJubao;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.layout_delete)
    public RelativeLayout layoutDelete;
    @BindView(R.id.share_qq)
    public ImageView shareQq;
    @BindView(R.id.share_qzone)
    public ImageView shareQzone;
    @BindView(R.id.share_wx)
    public ImageView shareWx;
    @BindView(R.id.share_wx_timeline)
    public ImageView shareWxTimeline;
    @BindView(R.id.layout_share)
    public LinearLayout layoutShare;
    @BindView(R.id.mRlQQ)
    public RelativeLayout mRlQQ;
    @BindView(R.id.mRlQzone)
    public RelativeLayout mRlQzone;

    @BindView(R.id.mRlWechat)
    public RelativeLayout mRlWechat;
    @BindView(R.id.mRlWeixinCircle)
    public RelativeLayout mRlWeixinCircle;

    /**
     * Taken from trend.share; supplies the content and the app ids for every share.
     */
    ShareInfo shareInfo;
    /**
     * True when the session user wrote the trend; initViews reads it to choose between the delete
     * row and the report row.
     */
    private boolean isSelf = false;
    ShareCallback shareCallback;

    Context mContext;
    QqShareHandler qqShare;
    QzoneShareHandler qzoneShare;
    WeChatShareHandler wxShare;
    TrendsModel trend;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, so onCreateView must
     * have set it first.
     */
    Unbinder unbinder;

    /**
     * A null context makes the sheet dismiss itself before any field is set. Otherwise trend,
     * trend.share and trend.userid must be non-null and the context must be an Activity, because
     * the lines below dereference and cast them.
     */
    public TrendShareNewBottomDialog(Context context, TrendsModel trend) {
        if (context == null) {
            dismiss();
            return;
        }
        this.mContext = context;
        this.trend = trend;
        this.shareInfo = trend.share;

        // For example, with session user id "42", a trend whose userid is "42" sets isSelf and the
        // sheet offers delete; any other id offers report.
        if (trend.userid.equals(UserSession.getUserid())) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        qqShare = new QqShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        qzoneShare = new QzoneShareHandler(new WeakReference<>((Activity) mContext), shareInfo.qq_shareappid);
        wxShare = new WeChatShareHandler((Activity) mContext, shareInfo.wx_shareappid);
    }

    /**
     * No-argument constructor for fragment recreation; on that path trend and shareInfo stay null.
     */
    public TrendShareNewBottomDialog() {
    }

    @Override
    public void initViews(View view) {
        // Looks the three action rows up directly on the inflated view before setting their
        // visibility.
        layoutBored = (RelativeLayout) view.findViewById(R.id.layout_bored);
        layoutDelete = (RelativeLayout) view.findViewById(R.id.layout_delete);
        layoutJubao = (RelativeLayout) view.findViewById(R.id.layout_jubao);

        layoutBored.setVisibility(View.GONE);
        if (isSelf) {
            layoutJubao.setVisibility(View.GONE);
            layoutDelete.setVisibility(View.VISIBLE);
        } else {
            layoutJubao.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * ButterKnife wires this method to all seven rows when onCreateView binds the view; without
     * that bind no row responds.
     */
    @OnClick({R.id.layout_bored, R.id.layout_delete, R.id.layout_jubao,
            R.id.mRlQQ, R.id.mRlQzone, R.id.mRlWechat, R.id.mRlWeixinCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_bored:
                // Only logs a message and closes the sheet.
                ToastUtil.log("不感兴趣 推荐类别或者这个人不出现了");
                dismiss();

                break;
            case R.id.layout_delete:

                // The sheet stays open here; showDeleteConfirm dismisses it only when the user
                // confirms.
                showDeleteConfirm(trend);

                break;
            case R.id.layout_jubao:
                // A non-empty accusationUrl takes priority: it goes to DeepLinkRouter and the
                // sheet closes. Otherwise an AccusationDialog for this user and trend is shown as
                // a child of this fragment, and the sheet itself is not dismissed.
                if (!StringUtils.isEmpty(trend.accusationUrl)) {
                    DeepLinkRouter.handleUri(trend.accusationUrl, getContext());
                    dismiss();
                    return;
                }

                AccusationDialog dialog = new AccusationDialog(trend.userid, "2", trend.trendid);
                dialog.showDialog(getChildFragmentManager());
                break;
            case R.id.mRlQQ:
                // Same flow as ShareBottomDialog: the callback, if any, and the static counter
                // fire on the tap itself, before the share runs.
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.retryCount++;
                ShareContent content = new ShareContent();
                content.content = shareInfo.body;
                content.title = shareInfo.title;
                content.url = shareInfo.url;
                content.description = shareInfo.imgurl;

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

                // The QQ and Qzone handlers are released and cleared as soon as share() returns,
                // before the sheet closes; the WeChat handlers below are released only from
                // onComplete.
                qqShare.releaseResource();
                qqShare = null;
                dismiss();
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
                dismiss();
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
                // WEBPAG with WECHAT sends a link to a chat; the timeline row below differs only
                // in using WECHAT_FRIENDS.
                content3.contentType = ContentType.WEBPAG;

                content3.shareType = ShareType.WECHAT;

                wxShare.share(content3, new ShareListener() {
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
                dismiss();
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
                dismiss();
                break;
        }
    }

    /**
     * Builds a two-button confirmation. Confirm first closes the share sheet and then sends the
     * request through UserApi2 with the trend id, so the result callback runs after the sheet is
     * gone.
     */
    public void showDeleteConfirm(TrendsModel trendModel) {
        AlertDialogBuilder alert = new AlertDialogBuilder(getContext()).init();
        alert.setMessage("是否确认删除该条动态?");
        alert.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                UserApi2 userApi = new UserApi2();
                userApi.likeTrend(trendModel.trendid, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Other screens learn of the removal through this EventBus event, which
                        // carries trendid and userid.
                        EventBus.getDefault().post(new TrendParams.TrendUserParam(trendModel.trendid, trendModel.userid));
                    }

                    @Override
                    public void onFail(int errCode, String Msg) {
                        // On failure only a toast is shown, using the context cast to an Activity.
                        ToastUtil.show((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });

        alert.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.newbottomdialog_trendshare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and binding has to follow so that ButterKnife has
        // views to find.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding after the base teardown.
        unbinder.unbind();
    }
}
