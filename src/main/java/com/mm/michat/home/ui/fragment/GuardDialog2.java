/*
 * A centered dialog shows two avatars with a friendliness tip and up to two action buttons. The
 * four-argument constructor stores the FriendInfo, an avatar URL, the user id and a name.
 * initViews fills the tip, name, button labels and both avatars, and hides whatever has no data.
 * The first button opens the gift shop for the stored user id and then dismisses; the second
 * button only dismisses.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.entity.FriendInfo;

import unnamed.IntentNavigator;
import unnamed.StoreConstants;
import unnamed.StringUtils;

/**
 * Constructor state lives in fields, so a dialog recreated through the no-argument constructor
 * shows only the defaults below.
 */
@SuppressLint("ValidFragment")
public class GuardDialog2 extends BaseCenterDialog {

    @BindView(R.id.rb_sendgift)
    public RoundButton rbSendgift;
    @BindView(R.id.rb_giveup)
    public RoundButton rbGiveup;
    @BindView(R.id.ll_guard)
    public LinearLayout llGuard;
    @BindView(R.id.tv_friendtips)
    public AlxUrlTextView tvFriendtips;
    @BindView(R.id.civ_otherfriendhead)
    public CircleImageView civOtherfriendhead;
    @BindView(R.id.civ_friendhead)
    public CircleImageView civFriendhead;
    @BindView(R.id.tv_name)
    public AlxUrlTextView tvName;
    Unbinder binder;
    String userid = "";
    String headUrl = "";
    String name = "";
    /**
     * Non-null default so that initViews can read its fields after the no-argument constructor.
     */
    FriendInfo friendInfo = new FriendInfo();

    public GuardDialog2() {

    }

    public GuardDialog2(FriendInfo detailInfo, String head, String uid, String name) {
        friendInfo = detailInfo;
        userid = uid;
        headUrl = head;
        this.name = name;
    }

    @Override
    public void initViews(View view) {
        binder = ButterKnife.bind(this, view);

        // The tip is rendered as HTML and is set VISIBLE explicitly when present, overriding any
        // hidden state in the layout.
        if (!StringUtils.isEmpty(friendInfo.friendly_tips)) {
            tvFriendtips.setText(Html.fromHtml(friendInfo.friendly_tips));
            tvFriendtips.setVisibility(View.VISIBLE);
        } else {
            tvFriendtips.setVisibility(View.GONE);
        }

        // The name is set as plain text, not as HTML.
        if (!StringUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setVisibility(View.GONE);
        }

        // The button labels come straight from friendly_link_one and friendly_link_two; an empty
        // value hides its button.
        if (!StringUtils.isEmpty(friendInfo.friendly_link_one)) {
            rbSendgift.setText(friendInfo.friendly_link_one);
            rbSendgift.setVisibility(View.VISIBLE);
        } else {
            rbSendgift.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(friendInfo.friendly_link_two)) {
            rbGiveup.setText(friendInfo.friendly_link_two);
            rbGiveup.setVisibility(View.VISIBLE);
        } else {
            rbGiveup.setVisibility(View.GONE);
        }

        // The constructor's head URL goes into civFriendhead and the FriendInfo's
        // othersmallheadpho goes into civOtherfriendhead. Each is skipped when empty, and a failed
        // load falls back to the default drawable.
        if (!StringUtils.isEmpty(headUrl)) {
            Glide.with(civFriendhead.getContext()).load(headUrl)
                    .priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default).into(civFriendhead);
        }

        if (!StringUtils.isEmpty(friendInfo.othersmallheadpho)) {
            Glide.with(civOtherfriendhead.getContext()).load(friendInfo.othersmallheadpho)
                    .priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.shanlian_default).into(civOtherfriendhead);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View conventView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds on the base-inflated view; the binding stored last is the one that onDestroyView
        // releases.
        binder = ButterKnife.bind(this, conventView);
        return conventView;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_guard2;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.rb_sendgift, R.id.rb_giveup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_sendgift:
                // Opens the store under the guard key with only the user id; the URL, time type
                // and extra arguments are empty strings.
                IntentNavigator.openGiftShop(getContext(), StoreConstants.GUARD_KEY, StoreConstants.STORE_KEY, userid, "", "", "");
                dismiss();
                break;
            case R.id.rb_giveup:
                // The second button sends no request; it only closes the dialog.
                dismiss();
                break;
        }

    }
}
