package com.mm.michat.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;

import unnamed.AnchorVerifyManager;
import unnamed.LoadCallback;
import unnamed.UserSession;

/**
 * Bottom card of a member of the live room: head picture, nickname and number, and the actions on
 * them (follow, private message, @, main page, guard, report). A viewer who manages the room
 * (adminFlag) also gets "管理" on the others' cards, and the host on every card (on her own it leads
 * to her managers' list); "管理" hands over onManagerClick. Each action goes to the caller's
 * listener, which closes the card. A viewer's own card has no follow, message or @; a followed
 * member's reads 已关注. A member known by user id only (a message's sender) gets her name, number,
 * picture and follow state from her card in the room.
 */
public class CustomDialogSytle5 extends Dialog {
    private final Activity activity;
    private final String roomId;
    private final String anchorId;
    private final boolean adminFlag;
    private final LiveOnlineMemberEntity member;
    private final ClickListener listener;
    /** The follow action (none on the caller's own card). */
    private TextView follow;

    public enum ENUM_CLICK_TYPE {
        REPORT, FOLLOW, MAIN_PAGE, GUARD, PRIVATE_MSG, AITE
    }

    public interface ClickListener {
        void onClick(Dialog dialog, ENUM_CLICK_TYPE clickType);

        /**
         * content is the member's manager flag for LiveManagerDialog ("1" = room manager). The
         * member entity carries no such flag, so the card hands over "0".
         */
        void onManagerClick(Dialog dialog, String content);
    }

    public CustomDialogSytle5(Activity activity, int themeResId, String roomId, String anchorId, boolean adminFlag,
                              LiveOnlineMemberEntity member, ClickListener listener) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.adminFlag = adminFlag;
        this.member = member;
        this.listener = listener;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    private TextView action(LinearLayout row, String text, final View.OnClickListener onClick) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setOnClickListener(onClick);
        row.addView(view, new LinearLayout.LayoutParams(0, dp(44), 1f));
        return view;
    }

    /** 已关注 on a member the caller follows, else 关注, which follows her. */
    private void showFollow(TextView view) {
        boolean followed = member != null && "1".equals(member.is_follow);
        view.setText(followed ? "已关注" : "关注");
        view.setOnClickListener(followed ? null : click(ENUM_CLICK_TYPE.FOLLOW));
    }

    private View.OnClickListener click(final ENUM_CLICK_TYPE type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(CustomDialogSytle5.this, type);
                } else {
                    dismiss();
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadii(new float[]{dp(12), dp(12), dp(12), dp(12), 0, 0, 0, 0});
        root.setBackground(background);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));

        ImageView head = new ImageView(activity);
        root.addView(head, new LinearLayout.LayoutParams(dp(64), dp(64)));
        TextView name = new TextView(activity);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(0xFF333333);
        root.addView(name);
        TextView number = new TextView(activity);
        number.setTextColor(0xFF999999);
        root.addView(number);

        String userId = member == null ? "" : member.getUserId();
        boolean self = userId != null && userId.equals(UserSession.getUserid());
        if (member != null) {
            Glide.with(activity).load(member.getHeadUrl()).into(head);
            name.setText(TextUtils.isEmpty(member.getNickName()) ? member.getUsernum() : member.getNickName());
            number.setText("ID:" + (member.getUsernum() == null ? "" : member.getUsernum()));
            if (TextUtils.isEmpty(member.getNickName()) && !TextUtils.isEmpty(userId)) {
                // a message's sender comes with her user id only: her card in this room is asked for
                LoadCallback<LiveCheckUserInfoEntity> filled = new LoadCallback<LiveCheckUserInfoEntity>() {
                    @Override
                    public void onSuccess(LiveCheckUserInfoEntity info) {
                        if (info == null || info.getData() == null || !isShowing()) {
                            return;
                        }
                        member.setNickName(info.getData().getNickname());
                        member.setHeadUrl(info.getData().getHeadpho());
                        member.setUsernum(info.getData().getUsernum());
                        member.setIs_follow(String.valueOf(info.getData().getIs_follow()));
                        name.setText(member.getNickName());
                        number.setText("ID:" + member.getUsernum());
                        Glide.with(activity).load(member.getHeadUrl()).into(head);
                        if (follow != null) {
                            showFollow(follow);
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                    }
                };
                AnchorVerifyManager.getInstance().getUserInfo(roomId, anchorId, userId, filled);
            }
        }

        LinearLayout top = new LinearLayout(activity);
        top.setOrientation(LinearLayout.HORIZONTAL);
        action(top, "主页", click(ENUM_CLICK_TYPE.MAIN_PAGE));
        action(top, "守护", click(ENUM_CLICK_TYPE.GUARD));
        action(top, "举报", click(ENUM_CLICK_TYPE.REPORT));
        boolean host = anchorId != null && anchorId.equals(UserSession.getUserid());
        if (host || adminFlag && !(anchorId != null && anchorId.equals(userId))) {
            action(top, "管理", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onManagerClick(CustomDialogSytle5.this, "0");
                    } else {
                        dismiss();
                    }
                }
            });
        }
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!self) {
            LinearLayout bottom = new LinearLayout(activity);
            bottom.setOrientation(LinearLayout.HORIZONTAL);
            showFollow(follow = action(bottom, "", null));
            action(bottom, "私信", click(ENUM_CLICK_TYPE.PRIVATE_MSG));
            action(bottom, "@TA", click(ENUM_CLICK_TYPE.AITE));
            root.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }
}
