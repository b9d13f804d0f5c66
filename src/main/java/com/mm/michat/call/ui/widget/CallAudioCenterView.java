/*
 * Fills the centre area of a call screen with the other party's avatar, name, call state, price
 * and tip texts. initView finds the child views once at construction. bindCallParam then reads a
 * SendCallCustomParam to load the avatar with Glide and set the name, while the setters update
 * single texts as the call goes on.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.call.entity.SendCallCustomParam;

import unnamed.ChatHelpers;
import unnamed.StringUtils;

public class CallAudioCenterView extends RelativeLayout {

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    String TAG = getClass().getSimpleName();

    public CallAudioCenterView(Context context) {
        super(context);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAudioCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    RoundImageView avatarView;
    TextView tvNickname;
    TextView callStateView;
    TextView callPriceView;
    TextView callTipsView;
    public TextView systemTipsView;

    /**
     * Inflates view_call_video_center into this view; the ids below must exist in that layout, or
     * the later setters fail on null views.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_center,this);
        avatarView = (RoundImageView)findViewById(R.id.riv_audiopho);
        tvNickname = (TextView)findViewById(R.id.tv_nickname);
        callStateView = (TextView)findViewById(R.id.tv_call_state);
        callPriceView = (TextView)findViewById(R.id.tv_call_price);
        callTipsView = (TextView)findViewById(R.id.tv_call_tips);
        systemTipsView = (TextView)findViewById(R.id.txt_audio_system_tips);
    }

    /**
     * A null param leaves every view as it was.
     */
    public void bindCallParam(SendCallCustomParam sendCallCustomParam){
        if(sendCallCustomParam!=null){
            if(!StringUtils.isEmpty(sendCallCustomParam.headpho)){
                Log.i(TAG,"sendCallCustomParam.headpho = "+sendCallCustomParam.headpho);
                // The memory cache is skipped but the source image is kept on disk; if the load
                // fails, the sex-based default avatar is shown instead.
                Glide.with(getContext())
                        .load(sendCallCustomParam.headpho)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .error(ChatHelpers.getDefaultAvatar(sendCallCustomParam.sex))
                        .priority(Priority.HIGH)
                        .into(avatarView);
            }else{
                // With no avatar URL, the sex-based default is loaded directly.
                Glide.with(getContext())
                        .load(ChatHelpers.getDefaultAvatar(sendCallCustomParam.sex))
                        .priority(Priority.HIGH)
                        .into(avatarView);
                Log.i(TAG,"sendCallCustomParam.headpho is empty ");
            }

            // Prefers the nickname, falls back to the user number, and leaves the previous text
            // untouched when both are empty.
            if(!StringUtils.isEmpty(sendCallCustomParam.nickname)){
                tvNickname.setText(sendCallCustomParam.nickname);
            }else if(!StringUtils.isEmpty(sendCallCustomParam.usernum)){
                tvNickname.setText(sendCallCustomParam.usernum);
            }
        }
    }

    public void setCallStatus(CharSequence callState){
        if(callStateView!=null){
            callStateView.setText(callState);
        }
    }

    /**
     * A String argument binds to this overload rather than the CharSequence one; both do the same
     * thing.
     */
    public void setCallStatus(String callState){
        if(callStateView!=null){
            callStateView.setText(callState);
        }
    }

    /**
     * The price view is hidden when the text is empty, so an unpriced call shows no price line.
     */
    public void setCallPrice(CharSequence callPrice){
        if(!StringUtils.isEmpty(callPrice)){
            callPriceView.setVisibility(VISIBLE);
            callPriceView.setText(callPrice);
        }else{
            callPriceView.setVisibility(GONE);
        }
    }

    /**
     * Always makes the tip visible; nothing in this class hides it again.
     */
    public void setCallTips(CharSequence callTips){
        callTipsView.setVisibility(VISIBLE);
        callTipsView.setText(callTips);
    }
}
