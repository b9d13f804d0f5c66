/*
 * Displays the top bar of a video call: the peer's avatar and name, a call-status line, a follow
 * button and a camera-switch icon. Every constructor inflates the layout into this view and caches
 * its children, so the setters can be used right after construction. Avatar and name can come from
 * three model types or from a JSON string, and each source applies its own fallbacks. Taps on the
 * camera icon or follow button become OperationType events for the listener stored by
 * setOnControlListener, which must be set before either control can be tapped.
 */
package com.mm.michat.trtc.callvideo.videolayout;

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
import com.mm.michat.call.model.ReverseUserListInfoModel;
import com.mm.michat.chat.ui.widget.CircleImageView;

import org.json.JSONObject;

import unnamed.CallControlListener;
import unnamed.StringUtils;

public class TRTCCallVideoTopView extends LinearLayout implements View.OnClickListener {
	private LinearLayout userInfoLayout;
	private RelativeLayout callLayout;
	private TextView tv_name;
	private CircleImageView headImage;
	private RoundButton followButton;
	private TextView callStateView;
	private ImageView cameraSwitchView;
	/**
	 * Receives ChangeCamera and Follow events; it stays null until setOnControlListener is called.
	 */
	private CallControlListener controlListener;
	
	public TRTCCallVideoTopView(Context context) {
		super(context);
		initView();
	}
	
	public TRTCCallVideoTopView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public TRTCCallVideoTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Inflating with this as root attaches the layout directly, so findViewById on this finds the
	 * children.
	 */
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_top, this);
		callLayout = (RelativeLayout) findViewById(R.id.ll_call_layout);
		userInfoLayout = (LinearLayout) findViewById(R.id.ll_topuserinfo);
		tv_name = (TextView) findViewById(R.id.tv_name);
		headImage = (CircleImageView) findViewById(R.id.civ_userhead);
		followButton = (RoundButton) findViewById(R.id.rb_follow);
		callStateView = (TextView) findViewById(R.id.tv_call_state);
		cameraSwitchView = (ImageView) findViewById(R.id.iv_changecamera);
		
		cameraSwitchView.setOnClickListener(this);
        followButton.setOnClickListener(this);
	}
	
	/**
	 * Only the avatar/name group is hidden; the status line is kept visible so call progress still
	 * shows.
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
	 * Null input is ignored. An empty head URL leaves the previous avatar in place, and an empty
	 * nickname falls back to the user number, so nickname "" and number "1001" shows "1001".
	 * Images skip the memory cache and are fetched from the disk cache or the source.
	 */
	public void setUserInfo(InviteCalledUserInfo userInfo){
		if (userInfo == null){
			return;
		}
		userInfoLayout.setVisibility(VISIBLE);
		if (!StringUtils.isEmpty(userInfo.getHeadUrl())){
			Glide.with(getContext()).load(userInfo.getHeadUrl()).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().priority(Priority.HIGH).into(headImage);
		}
		if (!StringUtils.isEmpty(userInfo.getNickName())){
			tv_name.setText(userInfo.getNickName());
		}else {
			tv_name.setText(userInfo.getUserNum());
		}
	}
	
	/**
	 * Unlike the InviteCalledUserInfo overload, this neither makes the info group visible nor
	 * falls back to another name. An empty nickname leaves the old text.
	 */
	public void setUserInfo(ReverseUserListInfoModel userInfo){
		if (userInfo == null){
			return;
		}
		if (!StringUtils.isEmpty(userInfo.headpho)){
			Glide.with(getContext()).load(userInfo.headpho).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().priority(Priority.HIGH).into(headImage);
		}
		if (!StringUtils.isEmpty(userInfo.nickname)){
			tv_name.setText(userInfo.nickname);
		}
	}
	
	/**
	 * Same rules as the ReverseUserListInfoModel overload, applied to the call-parameter fields.
	 */
	public void setUserInfo(SendCallCustomParam userInfo){
		if (userInfo == null){
			return;
		}
		if (!StringUtils.isEmpty(userInfo.headpho)){
			Glide.with(getContext()).load(userInfo.headpho).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().priority(Priority.HIGH).into(headImage);
		}
		if (!StringUtils.isEmpty(userInfo.nickname)){
			tv_name.setText(userInfo.nickname);
		}
	}
	
	/**
	 * Missing keys stay as "". If nickname is absent, usernum is shown instead, and that may be
	 * "", which blanks the name. Any parse exception is swallowed and leaves the view unchanged.
	 */
	public void setUserInfoFromJson(String json){
		String headerUrl = "";
		String name = "";
		String number = "";
		try {
			// 将json字符串转换为json对象
			JSONObject jsonObject = new JSONObject(json);
			if (jsonObject.has("smallheadpho")) {
				headerUrl = jsonObject.getString("smallheadpho");
			}
			if (jsonObject.has("nickname")) {
				name = jsonObject.getString("nickname");
			}
			if (jsonObject.has("usernum")) {
				number = jsonObject.getString("usernum");
			}
			
			if(!StringUtils.isEmpty(headerUrl)){
				Glide.with(getContext()).load(headerUrl).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().priority(Priority.HIGH).into(headImage);
			}
			if (!StringUtils.isEmpty(name)){
				tv_name.setText(name);
			}else {
				tv_name.setText(number);
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Loads a bundled drawable rather than a URL, so no memory-cache skip or bitmap conversion is
	 * applied.
	 */
	public void setInviteCallTopHeadPho(){
		Glide.with(getContext()).load(R.drawable.user_mysterious_pic).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().priority(Priority.HIGH).into(headImage);
	}
	
	public void hideFollowButton(){
		if(followButton != null)
			followButton.setVisibility(GONE);
	}
	
	public void showFollowButton(){
		if(followButton != null)
			followButton.setVisibility(VISIBLE);
	}
	
	public void hideCameraSwitch(){
		if(cameraSwitchView != null)
			cameraSwitchView.setVisibility(GONE);
	}
	
	public void showCameraSwitch(){
		if(cameraSwitchView != null)
			cameraSwitchView.setVisibility(VISIBLE);
	}
	
	/**
	 * Does the same as the show/hide camera methods but without their null check.
	 */
	public void setCamearImageVisiable(boolean isShow){
		if (isShow){
			cameraSwitchView.setVisibility(VISIBLE);
		}else {
			cameraSwitchView.setVisibility(GONE);
		}
	}
	
	/**
	 * Setting a status also makes the line visible, even if it was hidden earlier.
	 */
	public void setCallStatus(String status){
		if (callStateView != null){
			callStateView.setVisibility(VISIBLE);
			callStateView.setText(status);
		}
	}
	
	/**
	 * No method here restores the original colour, so the change lasts for the life of this view.
	 */
	public void setCallStatusColor(){
		if (callStateView != null){
			callStateView.setTextColor(getResources().getColor(R.color.btn_red_hover));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the camera and follow ids are wired to this listener; any other id is ignored.
		switch (v.getId()){
			case R.id.iv_changecamera:
				controlListener.onOperation(OperationType.ChangeCamera);
				break;
			case R.id.rb_follow:
				controlListener.onOperation(OperationType.Follow);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Replaces any earlier listener, because only one is held.
	 */
	public void setOnControlListener(CallControlListener controlListener){
		this.controlListener = controlListener;
	}
	
}
