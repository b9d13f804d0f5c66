/*
 * Builds the top bar of a video call: the other party's avatar and name, a follow button, a call
 * state line and a camera switch button. Two entry points fill the user info: bindInviteInfo reads
 * an InviteCalledUserInfo and bindCallParam reads a SendCallCustomParam. setInviteCallTopHeadPho
 * swaps in a fixed avatar. Taps on the camera and follow buttons become OperationType events for
 * the listener set through setOnControlListener, which must be set before the first tap.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;
import com.mm.michat.call.entity.SendCallCustomParam;
import com.mm.michat.call.model.InviteCalledUserInfo;
import com.mm.michat.chat.ui.widget.CircleImageView;

import unnamed.CallControl;
import unnamed.CallControlListener;
import unnamed.ChatHelpers;
import unnamed.StringUtils;

public class CallVideoTopView extends LinearLayout  implements View.OnClickListener{

    private CallControlListener controlListener;
    private CallControl callControl;

    private RelativeLayout callLayout;
    private LinearLayout userInfoLayout;
    private CircleImageView headView;
    private TextView tv_name;
    private RoundButton followButton;
    private TextView callStateView;
    private ImageView changeCameraButton;

    public CallVideoTopView(Context context) {
        super(context);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallVideoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor; only the camera switch and follow buttons get click handling,
     * and the other views are display only.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top,this);
        callLayout = (RelativeLayout)findViewById(R.id.ll_call_layout);
        userInfoLayout = (LinearLayout)findViewById(R.id.ll_topuserinfo);
        tv_name = (TextView)findViewById(R.id.tv_name);
        headView = (CircleImageView)findViewById(R.id.civ_userhead);
        followButton =(RoundButton) findViewById(R.id.rb_follow);
        callStateView =(TextView)findViewById(R.id.tv_call_state);
        changeCameraButton = (ImageView)findViewById(R.id.iv_changecamera);

        changeCameraButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
    }


    /**
     * Both this and showUserInfo keep the call state line visible; only the name and avatar block
     * changes.
     */
    public void hideUserInfo(){
        userInfoLayout.setVisibility(GONE);
        callStateView.setVisibility(VISIBLE);
    }

    public void showUserInfo(){
        userInfoLayout.setVisibility(VISIBLE);
        callStateView.setVisibility(VISIBLE);
    }

    /**
     * Null input is ignored. A missing head URL leaves the avatar as it was, while the name is
     * always set, falling back to the user number even when that is empty too.
     */
    public void bindInviteInfo(InviteCalledUserInfo inviteCalledUserInfo){
        if(inviteCalledUserInfo==null){
            return;
        }
        userInfoLayout.setVisibility(VISIBLE);
        if(!StringUtils.isEmpty(inviteCalledUserInfo.getHeadUrl())){
            Glide.with(getContext())
                    .load(inviteCalledUserInfo.getHeadUrl())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(headView);
        }

        if(!StringUtils.isEmpty(inviteCalledUserInfo.getNickName())){
            tv_name.setText(inviteCalledUserInfo.getNickName());
        }else{
            tv_name.setText(inviteCalledUserInfo.getUserNum());
        }
    }

    public void bindCallParam(SendCallCustomParam sendCallCustomParam){
        if(sendCallCustomParam==null){
            return;
        }
        // The sex-based default avatar shows while the image loads; the memory cache is skipped
        // and the source image kept on disk.
        if(!StringUtils.isEmpty(sendCallCustomParam.headpho)){
            Glide.with(getContext())
                    .load(sendCallCustomParam.headpho)
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .placeholder(ChatHelpers.getDefaultAvatar(sendCallCustomParam.sex))
                    .into(headView);
        }else{
            // With no URL, the default avatar is loaded without any of the caching options used
            // above.
            Glide.with(getContext())
                    .load(ChatHelpers.getDefaultAvatar(sendCallCustomParam.sex))
                    .into(headView);
        }

        // An empty nickname leaves the existing name; there is no user number fallback here.
        if(!StringUtils.isEmpty(sendCallCustomParam.nickname)){
            tv_name.setText(sendCallCustomParam.nickname);
        }

    }


    /**
     * Loads a fixed bundled drawable instead of any user picture.
     */
    public void setInviteCallTopHeadPho(){
        Glide.with(getContext())
                .load(R.drawable.user_mysterious_pic)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .priority(Priority.HIGH)
                .into(headView);
    }

    public void hideFollowButton(){
        if(followButton!=null){
            followButton.setVisibility(GONE);
        }
    }

    public void showFollowButton(){
        if(followButton!=null){
            followButton.setVisibility(VISIBLE);
        }
    }

    public void hideCameraButton(){
        if(changeCameraButton!=null){
            changeCameraButton.setVisibility(GONE);
        }
    }

    public void showCameraButton(){
        if(changeCameraButton!=null){
            changeCameraButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Also forces the state line visible, so a status set after the line was hidden still shows.
     */
    public void setCallStatus(String callState){
        if(callStateView!=null){
            callStateView.setVisibility(VISIBLE);
            callStateView.setText(callState);
        }
    }

    public void setCallControl(CallControl callControl){
        this.callControl = callControl;
    }

    public void setOnControlListener(CallControlListener controlListener){
        this.controlListener = controlListener;
    }

    /**
     * True shows the camera switch button and false hides it, the same effect as showCameraButton
     * and hideCameraButton.
     */
    public void setCamearImageVisiable(boolean isAnchor){
        if(isAnchor){
            changeCameraButton.setVisibility(VISIBLE);
        }else{
            changeCameraButton.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Any other id sends nothing.
        switch ((v.getId())){
            case R.id.iv_changecamera:
                controlListener.onControl(OperationType.ChangeCamera);
                break;
            case R.id.rb_follow:
                controlListener.onControl(OperationType.Follow);
                break;
        }
    }
}
