package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import unnamed.FriendManager;
import unnamed.LoadCallback;
import unnamed.OtherUserInfoDb;
import unnamed.ToastUtil;

/**
 * Asks, after a call, whether to follow the other user (extra "userid"): their head picture and
 * nickname, a follow button and a close mark. Follow calls the follow request and closes the
 * screen once it succeeds; close just closes it.
 */
public class FollowDialog extends MichatBaseActivity {
    public TextView tvNickname;
    public TextView tvContent;
    public RoundButton rbFollow;
    public LinearLayout llGuard;
    public ImageView ivClose;
    public CircleImageView civFriendhead;
    public RelativeLayout rlHeadpho;

    private String userId;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_follow;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }
        llGuard.setVisibility(View.GONE);
        tvContent.setText("关注TA，以后可以直接联系TA");
        OtherUserInfoReqParam cached = OtherUserInfoDb.getOtherUserParam(userId);
        if (cached != null) {
            showUser(cached);
        } else {
            OtherUserInfoDb.fetchOtherUserInfoWithCallback(userId, new LoadCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam data) {
                    if (!isFinishing() && data != null) {
                        showUser(data);
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    private void showUser(OtherUserInfoReqParam user) {
        tvNickname.setText(user.nickname);
        String head = !TextUtils.isEmpty(user.midleheadpho) ? user.midleheadpho : user.headpho;
        Glide.with(this).load(head).into(civFriendhead);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.rb_follow) {
            rbFollow.setEnabled(false);
            FriendManager.getInstance().follow(userId, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.postShortToast("关注成功");
                    finish();
                }

                @Override
                public void onFail(int code, String msg) {
                    rbFollow.setEnabled(true);
                    ToastUtil.postShortToast(msg);
                }
            });
        } else {
            finish();
        }
    }
}
