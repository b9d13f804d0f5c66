/*
 * Builds the bottom control strip of a call screen and reports each button tap as an OperationType
 * to a shared listener. The strip holds four exclusive panels: the in-call controls, the embedded
 * CallAcceptView, the outgoing dialing panel and the simulated incoming panel. Each of
 * showDialingLayout, showCalledLayout, showControlLayout, showControlLayoutOnly and
 * showAcceptLayout makes exactly one of them visible. setBeautyMode toggles the beauty rows here
 * and in the accept view together. Callers must supply both setOnControlListener and
 * setCallControl before taps arrive, because the loudspeaker and mute handlers read call state
 * right after notifying the listener.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.faceunity.ui.MyBeautyControlView;
import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;

import unnamed.CallControl;
import unnamed.CallControlListener;

public class CallBottomView extends LinearLayout implements View.OnClickListener{

    private CallControlListener controlListener;
    private CallControl callControl;

    /**
     * Panel of in-call buttons; its children are looked up inside it rather than across the whole
     * view.
     */
    LinearLayout controlLayout;
    /**
     * Child answer panel; it receives the same listener through setOnControlListener but gets no
     * CallControl from this class.
     */
    public CallAcceptView acceptView;

    LinearLayout closeCameraLayout;
    LinearLayout beautyLayout;
    LinearLayout beautyDetailLayout;
    LinearLayout dialingCallLayout;
    LinearLayout dialingBeautyLayout;
    LinearLayout dialingFewerLayout;
    LinearLayout simulateCalledLayout;
    LinearLayout sendGiftsLayout;

    public ImageView loudspeakerButton;
    public ImageView muteButton;
    public ImageView beautyButton;
    public ImageView sendGiftsButton;
    public ImageView packupButton;
    public ImageView hangupButton;
    public ImageView closeCameraButton;
    ImageView dialingFinishButton;
    ImageView rejectButton;
    ImageView acceptButton;
    TextView inviteTipsView;

    /**
     * Public so the owning screen can drive it directly; this class only looks it up.
     */
    public MyBeautyControlView mybeautyview;

    public CallBottomView(Context context) {
        super(context);
        initView();
    }

    public CallBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor. Buttons of the control panel are searched inside controlLayout,
     * so their ids must sit under ll_control_layout in view_call_video_bottom.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom,this);
        controlLayout = (LinearLayout)findViewById(R.id.ll_control_layout);
        closeCameraLayout = (LinearLayout)controlLayout.findViewById(R.id.layout_close_camera);
        beautyLayout = (LinearLayout)findViewById(R.id.ll_beauty);
        beautyDetailLayout = (LinearLayout)findViewById(R.id.ll_beautifuldetail);

        loudspeakerButton = (ImageView)controlLayout.findViewById(R.id.iv_loudspeaker);
        muteButton=(ImageView)controlLayout.findViewById(R.id.iv_muted);
        beautyButton=(ImageView)controlLayout.findViewById(R.id.iv_beauty);
        sendGiftsLayout = (LinearLayout)controlLayout.findViewById(R.id.ll_sendgifts);
        sendGiftsButton=(ImageView)controlLayout.findViewById(R.id.iv_sendgifts);
        packupButton=(ImageView)controlLayout.findViewById(R.id.iv_packup);
        hangupButton=(ImageView)controlLayout.findViewById(R.id.iv_hangup);
        closeCameraButton=(ImageView)controlLayout.findViewById(R.id.iv_close_camera);

        acceptView = (CallAcceptView)findViewById(R.id.callAcceptView);

        dialingCallLayout = (LinearLayout)findViewById(R.id.ll_dialingsimulater_call);
        dialingBeautyLayout = (LinearLayout)findViewById(R.id.ll_dialingsimulaterbeauty);
        dialingFinishButton = (ImageView)findViewById(R.id.iv_dialingsimulaterfinish);
        dialingFewerLayout = (LinearLayout)findViewById(R.id.ll_dialingsimulaterfewer);

        simulateCalledLayout = (LinearLayout)findViewById(R.id.ll_simulater_called);
        inviteTipsView = (TextView)findViewById(R.id.txt_simulate_call_tips);
        rejectButton = (ImageView)findViewById(R.id.img_reject_simulate_called);
        acceptButton = (ImageView)findViewById(R.id.img_accept_simulate_called);

        mybeautyview = (MyBeautyControlView)findViewById(R.id.mybeautyview);

        loudspeakerButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        sendGiftsButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        packupButton.setOnClickListener(this);
        hangupButton.setOnClickListener(this);
        closeCameraButton.setOnClickListener(this);
        // The dialing beauty and fewer entries are whole layouts, so a tap anywhere in them
        // counts, not only a tap on an icon.
        dialingBeautyLayout.setOnClickListener(this);
        dialingFinishButton.setOnClickListener(this);
        dialingFewerLayout.setOnClickListener(this);

        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }


    /**
     * The mode also goes to the accept view's answer icon: 1 shows the video icon and both beauty
     * rows, and any other value shows the audio icon and hides them.
     */
    public void setBeautyMode(int beautyMode){
        if(acceptView!=null){
            acceptView.setAnswerIcon(beautyMode);
        }
        if(beautyMode==1){
            if(beautyLayout!=null){
                beautyLayout.setVisibility(VISIBLE);
            }
            if(acceptView!=null&&acceptView.beautyLayout!=null){
                acceptView.showBeautyLayout();
            }
        }else{
            if(beautyLayout!=null){
                beautyLayout.setVisibility(GONE);
            }
            if(acceptView!=null&&acceptView.beautyLayout!=null){
                acceptView.hideBeautyLayout();
            }
        }
    }



    /**
     * Outgoing call: only the dialing panel is shown.
     */
    public void showDialingLayout(){
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(VISIBLE);
        simulateCalledLayout.setVisibility(GONE);
    }

    /**
     * Simulated incoming call: only the simulated called panel is shown, with its own reject and
     * accept buttons.
     */
    public void showCalledLayout(){
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulateCalledLayout.setVisibility(VISIBLE);
    }

    public void setInviteCalledTips(String inviteTips){
        if(inviteTipsView!=null){
            inviteTipsView.setText(inviteTips);
        }
    }

    public void showControlLayout(){
        controlLayout.setVisibility(VISIBLE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulateCalledLayout.setVisibility(GONE);
    }

    /**
     * Same result as showControlLayout; both leave only the control panel visible.
     */
    public void showControlLayoutOnly(){
        controlLayout.setVisibility(VISIBLE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulateCalledLayout.setVisibility(GONE);
    }


    /**
     * Real incoming call: only the embedded accept view is shown.
     */
    public void showAcceptLayout(){
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(VISIBLE);
        dialingCallLayout.setVisibility(GONE);
        simulateCalledLayout.setVisibility(GONE);
    }

    /**
     * Hides the whole close-camera entry, its container included, not just the button.
     */
    public void hideCloseCamera(){
        if(closeCameraLayout!=null){
            closeCameraLayout.setVisibility(GONE);
        }
    }

    public void showCloseCamera(){
        if(closeCameraLayout!=null){
            closeCameraLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the gift container, so the gift button cannot be tapped while it is gone.
     */
    public void hideSendGifts(){
        if(sendGiftsLayout!=null){
            sendGiftsLayout.setVisibility(GONE);
        }
    }

    public void showSendGifts(){
        if(sendGiftsLayout!=null){
            sendGiftsLayout.setVisibility(VISIBLE);
        }
    }



    //************************************************************************设置管理

    public void setMicMute(boolean mute){
        // Lets the screen sync the mute icon to state changed elsewhere; the selected icon means
        // muted.
        if(muteButton!=null){
            if(mute){
                muteButton.setImageResource(R.drawable.ic_call_mute_selected);
            }else{
                muteButton.setImageResource(R.drawable.ic_call_mute_nomal);
            }
        }
    }

    /**
     * Same idea for the speaker icon; the selected icon means hands-free.
     */
    public void setHandsFree(boolean handsFree){
        if(loudspeakerButton!=null){
            if(handsFree){
                loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
            }else{
                loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_loudspeaker:
                // Notifies first, then reads isHandsFree, so the icon shows the state after the
                // listener has handled the tap; callControl must already be set here.
                controlListener.onControl(OperationType.LoudSpeaker);
                if(callControl.isHandsFree()){
                    loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_selected);
                }else{
                    loudspeakerButton.setImageResource(R.drawable.ic_call_speaker_nomal);
                }
                break;
            case R.id.iv_beauty:
                controlListener.onControl(OperationType.Beauty);
                break;
            case R.id.iv_sendgifts:
                controlListener.onControl(OperationType.SendGift);
                break;
            case R.id.iv_muted:
                // Same order as the loudspeaker case, using isMicMute.
                controlListener.onControl(OperationType.Muted);
                if(callControl.isMicMute()){
                    muteButton.setImageResource(R.drawable.ic_call_mute_selected);
                }else{
                    muteButton.setImageResource(R.drawable.ic_call_mute_nomal);
                }
                break;
            case R.id.iv_packup:
                controlListener.onControl(OperationType.Packup);
                break;
            case R.id.iv_hangup:
                controlListener.onControl(OperationType.Hangup);
                break;
            case R.id.iv_close_camera:
                controlListener.onControl(OperationType.CloseCamear);
                break;
            case R.id.iv_dialingsimulaterfinish:
                controlListener.onControl(OperationType.FinishInvite);
                break;
            // The dialing panel's fewer entry sends Packup, the same operation as the in-call
            // packup button.
            case R.id.ll_dialingsimulaterfewer:
                controlListener.onControl(OperationType.Packup);
                break;
            case R.id.ll_dialingsimulaterbeauty:
                controlListener.onControl(OperationType.Beauty);
                break;
            // The simulated incoming buttons send the same Reject and Accept operations as the
            // accept view, so the listener cannot tell the two panels apart.
            case R.id.img_reject_simulate_called:
                controlListener.onControl(OperationType.Reject);
                break;
            case R.id.img_accept_simulate_called:
                controlListener.onControl(OperationType.Accept);
                break;
        }
    }

    public void setCallControl(CallControl callControl){
        this.callControl = callControl;
    }

    /**
     * Also passes the listener to the accept view, so its four buttons report to the same place;
     * acceptView must already exist, which initView ensures.
     */
    public void setOnControlListener(CallControlListener controlListener){
        this.controlListener = controlListener;
        acceptView.setOnControlListener(controlListener);
    }
}
