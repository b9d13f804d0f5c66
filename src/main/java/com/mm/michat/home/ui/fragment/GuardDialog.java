/*
 * A centered dialog shows guard details for one user and offers the action buttons that the detail
 * data enables. The constructors store the GuardDetailInfo, user id, time type and an optional
 * extra string. initViews binds the views, reveals each button whose type appears in
 * detailInfo.link, fills the HTML text rows and loads the avatar. onViewClicked routes each click:
 * the gift button opens the gift shop with the stored URL, and the other action buttons send a
 * request through UserApi2 and report the outcome by toast. Every click path calls dismiss right
 * after starting its action, so request callbacks may arrive after the dialog is gone.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.GuardDetailInfo;

import unnamed.DeepLinkRouter;
import unnamed.GiftApi2;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.StoreConstants;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;

/**
 * The argument constructors keep their state in fields rather than in an arguments Bundle, so a
 * dialog the system recreates through the no-argument constructor gets the field defaults: an
 * empty GuardDetailInfo and empty strings.
 */
@SuppressLint("ValidFragment")
public class GuardDialog extends BaseCenterDialog {
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.civ_friendhead)
    public CircleImageView civFriendhead;
    /**
     * Assigned both in onCreateView and in initViews; onDestroyView unbinds whichever binding was
     * stored last.
     */
    Unbinder binder;
    @BindView(R.id.tv_guardtitlename)
    public AlxUrlTextView tvGuardtitlename;
    @BindView(R.id.tv_guardfriendly)
    public AlxUrlTextView tvGuardfriendly;
    @BindView(R.id.tv_guardrelation)
    public AlxUrlTextView tvGuardrelation;
    @BindView(R.id.tv_guardnexttitle)
    public AlxUrlTextView tvGuardnexttitle;
    @BindView(R.id.rb_guardsendgift)
    public RoundButton rbGuardsendgift;
    @BindView(R.id.rb_guardinvitegift)
    public RoundButton rbGuardinvitegift;
    @BindView(R.id.rb_guardgiveup)
    public RoundButton rbGuardgiveup;
    @BindView(R.id.rb_guardhidefriendly)
    public RoundButton rbGuardhidefriendly;
    @BindView(R.id.rb_guardrelievefriendly)
    public RoundButton rbGuardrelievefriendly;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    /**
     * Starts as an empty, non-null instance so that initViews can read its fields even when the
     * no-argument constructor was used.
     */
    GuardDetailInfo detailInfo = new GuardDetailInfo();
    /**
     * Filled from the matching send_gift link in initViews and stays empty when no such link
     * arrives.
     */
    String sendGiftUrl = "";
    /**
     * Filled from the matching give_up link and sent with the give-up request.
     */
    String giveUpUrl = "";
    String userid = "";
    /**
     * The time type and extra values are only passed through to the gift shop; extra is set only
     * by the four-argument constructor.
     */
    String timetype = "";
    String extra = "";
    /**
     * Sends the invite, give-up, relieve and hide requests made from onViewClicked.
     */
    UserApi2 linkApi = new UserApi2();
    GiftApi2 tracker = new GiftApi2();

    public GuardDialog() {

    }

    public GuardDialog(GuardDetailInfo guardDetailInfo, String uid, String timetype) {
        detailInfo = guardDetailInfo;
        userid = uid;
        this.timetype = timetype;
    }

    public GuardDialog(GuardDetailInfo guardDetailInfo, String uid, String timetype, String str) {
        detailInfo = guardDetailInfo;
        userid = uid;
        this.timetype = timetype;
        extra = str;
    }

    @Override
    public void initViews(View view) {
        binder = ButterKnife.bind(this, view);
        // A null link list leaves every button as the layout defines it. Each link is matched on
        // button_type and unknown types are ignored. If a type repeats, the later link's name and
        // URL overwrite the earlier ones. For example, links [send_gift "Send" url A, give_up
        // "Quit" url B] show two buttons with sendGiftUrl = A and giveUpUrl = B.
        if (detailInfo.link != null) {
            for (GuardDetailInfo.Link link : detailInfo.link) {
                if ("send_gift".equals(link.button_type)) {
                    rbGuardsendgift.setVisibility(View.VISIBLE);
                    rbGuardsendgift.setText(link.button_name);
                    sendGiftUrl = link.url;
                }
                // No URL is kept for invite_gift; its click sends only the user id and the type.
                if ("invite_gift".equals(link.button_type)) {
                    rbGuardinvitegift.setVisibility(View.VISIBLE);
                    rbGuardinvitegift.setText(link.button_name);
                }
                if ("give_up".equals(link.button_type)) {
                    rbGuardgiveup.setVisibility(View.VISIBLE);
                    rbGuardgiveup.setText(link.button_name);
                    giveUpUrl = link.url;
                }
                if ("hide_friendly".equals(link.button_type)) {
                    rbGuardhidefriendly.setVisibility(View.VISIBLE);
                    rbGuardhidefriendly.setText(link.button_name);
                }
                if ("relieve_friendly".equals(link.button_type)) {
                    rbGuardrelievefriendly.setVisibility(View.VISIBLE);
                    rbGuardrelievefriendly.setText(link.button_name);
                }
            }
        }

        // Each of the four text rows is rendered as HTML when its field is non-empty and is
        // otherwise set to GONE, so it takes no space in the layout.
        if (!StringUtils.isEmpty(detailInfo.friendly)) {
            tvGuardfriendly.setText(Html.fromHtml(detailInfo.friendly));
        } else {
            tvGuardfriendly.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailInfo.relation)) {
            tvGuardrelation.setText(Html.fromHtml(detailInfo.relation));
        } else {
            tvGuardrelation.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailInfo.nexttitle)) {
            tvGuardnexttitle.setText(Html.fromHtml(detailInfo.nexttitle));
        } else {
            tvGuardnexttitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(detailInfo.names)) {
            tvGuardtitlename.setText(Html.fromHtml(detailInfo.names));
        } else {
            tvGuardtitlename.setVisibility(View.GONE);
        }

        // The avatar is loaded only when a URL exists; otherwise the view keeps its layout image.
        // A failed load shows the default drawable, and results are cached in memory and on disk.
        if (!StringUtils.isEmpty(detailInfo.img)) {
            Glide.with(civFriendhead.getContext()).load(detailInfo.img)
                    .priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default).into(civFriendhead);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View conventView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view the base class inflated; this binding replaces any stored
        // earlier.
        binder = ButterKnife.bind(this, conventView);
        setScale(1d);
        return conventView;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after the base teardown releases the bound view references.
        super.onDestroyView();
        binder.unbind();
    }

    /**
     * One handler serves six ids; ll_guard is bound but is not clickable here.
     */
    @OnClick({R.id.iv_close, R.id.rb_guardsendgift, R.id.rb_guardinvitegift, R.id.rb_guardgiveup, R.id.rb_guardrelievefriendly, R.id.rb_guardhidefriendly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_guardsendgift:
                // getContext can return null once the fragment is detached, so the application
                // instance is used instead.
                Context context = getContext();
                // Opens the store with the user id, the URL taken from the send_gift link, the
                // time type and the extra value.
                IntentNavigator.openGiftShop((context == null ? MiChatApplication.getInstance() : context), StoreConstants.STORE_NEW_KEY, StoreConstants.STORE_KEY, userid, sendGiftUrl, timetype, extra);
                dismiss();

                break;
            case R.id.rb_guardinvitegift:
                // Invite request: on success the server's text is shown as a toast; on failure it
                // is only logged, and the user sees nothing.
                linkApi.handleGuardRedirect(userid, "invite_gift", new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.show(data);
                        Logger.debug(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug("error" + error + "message" + message);

                    }
                });
                dismiss();
                break;
            case R.id.rb_guardgiveup:
                // Give-up also sends the URL from its link. Unlike the invite request, a failure
                // shows the server message as a toast.
                linkApi.handleGuardRelation(userid, "give_up", giveUpUrl, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.show(data);
                        Logger.debug(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug("error" + error + "message" + message);
                        ToastUtil.show(message);
                    }
                });
                dismiss();

                break;
            case R.id.rb_guardrelievefriendly:
                linkApi.handleGuardRedirect(userid, "relieve_friendly", new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.show(data);
                        Logger.debug(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug("error" + error + "message" + message);
                        // 502: insufficient balance, the message is passed on to the router
                        if (error == 502) {
                            // The toast joins the app's currency name with the fixed text, then
                            // the failure message is routed as a URI.
                            ToastUtil.show(MiChatApplication.goldName + "余额不足");
                            // dismiss runs right after the request is sent, so the dialog may be
                            // detached by the time this callback runs; the application instance
                            // covers that case.
                            if (getContext() != null) {
                                DeepLinkRouter.handleUri(message, getContext());
                            } else {
                                DeepLinkRouter.handleUri(message, MiChatApplication.getInstance());
                            }
                        } else {
                            ToastUtil.show(message);
                        }
                    }
                });
                dismiss();

                break;
            case R.id.rb_guardhidefriendly:
                // Hide request: failures are only logged, with no toast.
                linkApi.handleGuardRedirect(userid, "hide_friendly", new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtil.show(data);
                        Logger.debug(data);
                    }

                    @Override
                    public void onFail(int error, String message) {
                        Logger.debug("error" + error + "message" + message);

                    }
                });
                dismiss();

                break;
        }

    }


}
