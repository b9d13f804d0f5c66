/*
 * Shows a centered dialog whose detail text is built from another user's profile and whose buttons
 * close it, open the gift shop or start a chat. The three-argument constructor stores the user id,
 * profile and context. initViews then fills the text from that profile, and the click handler uses
 * the stored id, profile and context. A dialog re-created through the empty constructor has none
 * of these, so its text stays unfilled and any click only dismisses.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.ChatLauncher;
import unnamed.IntentNavigator;
import unnamed.PrefKeys;

/**
 * The lint check is suppressed because data arrives through a non-default constructor instead of
 * fragment arguments.
 */
@SuppressLint("ValidFragment")
public class KickingOtherFriendDialog extends BaseCenterDialog{

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.rb_gotomichat)
    public RoundButton rbGotomichat;
    @BindView(R.id.rb_send)
    public RoundButton rbSend;
    @BindView(R.id.tv_frienddetail)
    public TextView tvFrienddetail;
    /**
     * These start empty so they hold a value even when no profile was passed.
     */
    String friendly = "";
    String friendlytitle = "";
    String nickname = "";
    Unbinder unbinder;
    String userid;
    OtherUserInfoReqParam userInfo;
    Context mContext;

    public KickingOtherFriendDialog(){

    }

    public KickingOtherFriendDialog(String userid, OtherUserInfoReqParam userInfo, Context context) {
        this.userid = userid;
        this.userInfo = userInfo;
        this.mContext = context;
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        // friendInfo must be non-null whenever userInfo is, or reading kickingvalue throws here.
        if (null != userInfo) {
            friendly = String.valueOf(userInfo.friendInfo.kickingvalue);
            friendlytitle = userInfo.friendInfo.otherfriendtitle;
            nickname =  userInfo.nickname;

            // Each of the three values is wrapped in a font tag of the same color, so
            // Html.fromHtml shows them highlighted inside the fixed sentence.
            String html = "您还差“<font color="+"'#ffce21'>"+friendly+"</font>"+"”亲密度，就能与“<font color="+
                    "'#ffce21'>"+nickname+"</font>"+"”成为“<font color="+"'#ffce21'>"+friendlytitle
                    +"</font>"+"”关系；赠送礼物快速涨亲密度，并成功抢得席位";
            tvFrienddetail.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This relies on unbinder having been set when the view was created.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_kickingotherfriend;
    }

    @OnClick({R.id.iv_close, R.id.rb_send, R.id.rb_gotomichat})
    public void onViewClicked(View view) {
        if (mContext == null) {
            // Re-created by the system without its constructor data; nothing to open.
            dismiss();
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.rb_send:
                // Passes the stored user id with two constant keys and empty strings for the
                // remaining arguments.
                IntentNavigator.openGiftShop(mContext,
                        PrefKeys.GUARD_KEY,PrefKeys.STORE_KEY,
                        userid,"","","");
                dismiss();
                break;
            case R.id.rb_gotomichat:
                // The cast requires the stored context to be an Activity; any other Context throws
                // ClassCastException here.
                ChatLauncher.startChat((Activity) mContext, userInfo);
                dismiss();
                break;
        }
    }
}
