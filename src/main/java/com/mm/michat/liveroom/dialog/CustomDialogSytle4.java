package com.mm.michat.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import butterknife.ButterKnife;

/**
 * A user's card in a live room: head picture, nickname and id, with report and close marks and
 * three buttons (main page, private message, follow) whose text and colour the caller may set.
 * Each tap hands its type to the caller's listener, which decides whether to dismiss.
 */
public class CustomDialogSytle4 extends Dialog implements View.OnClickListener {
    public CircleImageView imgHead;
    public FrameLayout layoutHead;
    public RelativeLayout layoutTop;
    public RoundButton txtAge1;
    public ImageView imgBluecarmen;
    public ImageView imgGoldcarmen;
    public ImageView imgPurplecarmen;
    public TextView txtLiveId;
    public LinearLayout layoutLocation;
    public TextView txtSignature;
    public TextView txtNickname;
    public TextView txtLocationCity;

    private final Activity activity;
    private final String userId;
    private final String nickname;
    private final String headUrl;
    private final ClickListener listener;
    private String mainPageText;
    private String followText;
    private String followTextColor;
    private String privateMsgColor;

    public enum ENUM_CLICK_TYPE {
        CLOSE, REPORT, MAIN_PAGE, PRIVATE_MSG, FOLLOW
    }

    public interface ClickListener {
        void onClick(Dialog dialog, ENUM_CLICK_TYPE type);
    }

    public CustomDialogSytle4(Activity activity, int themeResId, String userId, String nickname, String headUrl, ClickListener listener) {
        super(activity, themeResId);
        this.activity = activity;
        this.userId = userId;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.listener = listener;
    }

    public CustomDialogSytle4 setMainPageText(String text) {
        mainPageText = text;
        return this;
    }

    public CustomDialogSytle4 setFollowText(String text) {
        followText = text;
        return this;
    }

    public CustomDialogSytle4 setFollowTextColor(String color) {
        followTextColor = color;
        return this;
    }

    public CustomDialogSytle4 setPrivateMsgColor(String color) {
        privateMsgColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(activity, R.layout.dialog_custom_style4, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        txtNickname.setText(nickname);
        txtLiveId.setText("ID:" + (userId == null ? "" : userId));
        Glide.with(activity).load(headUrl).into(imgHead);
        TextView mainPage = (TextView) view.findViewById(R.id.tv_main_page);
        TextView follow = (TextView) view.findViewById(R.id.tv_follow);
        TextView privateMsg = (TextView) view.findViewById(R.id.tv_private_msg);
        if (mainPageText != null) {
            mainPage.setText(mainPageText);
        }
        if (followText != null) {
            follow.setText(followText);
        }
        if (followTextColor != null) {
            follow.setTextColor(Color.parseColor(followTextColor));
        }
        if (privateMsgColor != null) {
            privateMsg.setTextColor(Color.parseColor(privateMsgColor));
        }
        mainPage.setOnClickListener(this);
        follow.setOnClickListener(this);
        privateMsg.setOnClickListener(this);
        view.findViewById(R.id.iv_report).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_main_page) {
            listener.onClick(this, ENUM_CLICK_TYPE.MAIN_PAGE);
        } else if (id == R.id.tv_follow) {
            listener.onClick(this, ENUM_CLICK_TYPE.FOLLOW);
        } else if (id == R.id.tv_private_msg) {
            listener.onClick(this, ENUM_CLICK_TYPE.PRIVATE_MSG);
        } else if (id == R.id.iv_report) {
            listener.onClick(this, ENUM_CLICK_TYPE.REPORT);
        } else {
            listener.onClick(this, ENUM_CLICK_TYPE.CLOSE);
        }
    }
}
