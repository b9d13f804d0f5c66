/*
 * Bottom bar of a call screen that switches between four panels: the in-call control bar, the
 * incoming-call accept view, the outgoing dialing panel and the simulated incoming-call panel.
 * initView inflates the layout, finds every control and registers this view as the click handler
 * for each. onClick turns each control into an OperationType and forwards it to the
 * CallControlListener given by setOnControlListener, which also hands that listener to the accept
 * view. Other methods swap the mute and speaker icons and show or hide the beauty, gift and camera
 * rows.
 */
package com.mm.michat.trtc.callvideo.videolayout;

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
import com.mm.michat.call.ui.widget.CallAcceptView;

import unnamed.CallControlListener;

public class TRTCCallBottomView extends LinearLayout implements View.OnClickListener {
    public ImageView loudspeakerView;
    public ImageView mutedView;
    public ImageView beautyView;
    public ImageView sendGiftView;
    public ImageView packupView;
    public ImageView hangupView;
    public ImageView closeCameraView;
    /**
     * Accept panel; it receives the same control listener as this bar.
     */
    public CallAcceptView acceptView;

    /**
     * Panels shown while dialing out.
     */
    LinearLayout dialingCallLayout;
    ImageView dialingFinishView;
    LinearLayout dialingFewerLayout;
    LinearLayout dialingBeautyLayout;
    /**
     * Panel for a simulated incoming call, with its tip text and reject and accept buttons.
     */
    LinearLayout simulatedCalledLayout;
    TextView inviteTipsView;
    ImageView rejectSimulateView;
    ImageView acceptSimulateView;

    LinearLayout controlLayout;
    LinearLayout beautyLayout;
    LinearLayout beautyDetailLayout;
    public MyBeautyControlView mybeautyview;
    LinearLayout sendGiftsLayout;
    LinearLayout closeCameraLayout;

    /**
     * Set by setOnControlListener; onClick reads it without a null check, so it must be set before
     * the first click.
     */
    private CallControlListener controlListener;

    public TRTCCallBottomView(Context context) {
        super(context);
        initView();
    }

    public TRTCCallBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TRTCCallBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_video_bottom, this);
        controlLayout = (LinearLayout) findViewById(R.id.ll_control_layout);
        // These IDs are looked up inside controlLayout, so they are searched only within the
        // control bar.
        closeCameraLayout = (LinearLayout) controlLayout.findViewById(R.id.layout_close_camera);
        beautyLayout = (LinearLayout) findViewById(R.id.ll_beauty);
        beautyDetailLayout = (LinearLayout) findViewById(R.id.ll_beautifuldetail);
        loudspeakerView = (ImageView) controlLayout.findViewById(R.id.iv_loudspeaker);
        mutedView = (ImageView) controlLayout.findViewById(R.id.iv_muted);
        beautyView = (ImageView) controlLayout.findViewById(R.id.iv_beauty);
        sendGiftsLayout = (LinearLayout) controlLayout.findViewById(R.id.ll_sendgifts);
        sendGiftView = (ImageView) controlLayout.findViewById(R.id.iv_sendgifts);
        packupView = (ImageView) controlLayout.findViewById(R.id.iv_packup);
        hangupView = (ImageView) controlLayout.findViewById(R.id.iv_hangup);
        closeCameraView = (ImageView) controlLayout.findViewById(R.id.iv_close_camera);

        acceptView = (CallAcceptView) findViewById(R.id.callAcceptView);

        dialingCallLayout = (LinearLayout) findViewById(R.id.ll_dialingsimulater_call);
        dialingBeautyLayout = (LinearLayout) findViewById(R.id.ll_dialingsimulaterbeauty);
        dialingFinishView = (ImageView) findViewById(R.id.iv_dialingsimulaterfinish);
        dialingFewerLayout = (LinearLayout) findViewById(R.id.ll_dialingsimulaterfewer);
        simulatedCalledLayout = (LinearLayout) findViewById(R.id.ll_simulater_called);
        inviteTipsView = (TextView) findViewById(R.id.txt_simulate_call_tips);
        rejectSimulateView = (ImageView) findViewById(R.id.img_reject_simulate_called);
        acceptSimulateView = (ImageView) findViewById(R.id.img_accept_simulate_called);
        mybeautyview = (MyBeautyControlView)findViewById(R.id.mybeautyview);
        // Each clickable control routes to onClick below; the listener is attached here once per
        // instance.
        loudspeakerView.setOnClickListener(this);
        beautyView.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        mutedView.setOnClickListener(this);
        packupView.setOnClickListener(this);
        hangupView.setOnClickListener(this);
        closeCameraView.setOnClickListener(this);
        dialingBeautyLayout.setOnClickListener(this);
        dialingFinishView.setOnClickListener(this);
        dialingFewerLayout.setOnClickListener(this);
        rejectSimulateView.setOnClickListener(this);
        acceptSimulateView.setOnClickListener(this);
    }

    /**
     * @param answerType 1:视频，其他:语音
     */
    public void setAnswerType(int answerType) {
        // The accept view's icon is set first. Then the beauty rows follow the type: 1 shows them
        // and any other value hides them.
        if (acceptView != null) {
            acceptView.setAnswerIcon(answerType);
        }
        if (answerType == 1) {
            if (beautyLayout != null) {
                beautyLayout.setVisibility(VISIBLE);
            }
            if (acceptView != null && acceptView.beautyLayout != null) {
                acceptView.showBeautyLayout();
            }
        } else {
            if (beautyLayout != null) {
                beautyLayout.setVisibility(GONE);
            }
            if (acceptView != null && acceptView.beautyLayout != null) {
                acceptView.hideBeautyLayout();
            }
        }
    }

    /**
     * Each of the show methods sets all four panels, so exactly one ends up visible whatever the
     * prior state.
     */
    public void showDialingView() {
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(VISIBLE);
        simulatedCalledLayout.setVisibility(GONE);
    }

    public void showCalledView() {
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulatedCalledLayout.setVisibility(VISIBLE);
    }

    public void setInviteCalledTips(String tips) {
        if (inviteTipsView != null) {
            inviteTipsView.setText(tips);
        }
    }

    public void showControlBar() {
        controlLayout.setVisibility(VISIBLE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulatedCalledLayout.setVisibility(GONE);
    }

    /**
     * Gives the same visibility result as showControlBar.
     */
    public void showControlBarAlt() {
        controlLayout.setVisibility(VISIBLE);
        acceptView.setVisibility(GONE);
        dialingCallLayout.setVisibility(GONE);
        simulatedCalledLayout.setVisibility(GONE);
    }

    public void showAcceptView() {
        controlLayout.setVisibility(GONE);
        acceptView.setVisibility(VISIBLE);
        dialingCallLayout.setVisibility(GONE);
        simulatedCalledLayout.setVisibility(GONE);
    }


    public void hideBeautyLayout() {
        if (beautyLayout != null) {
            beautyLayout.setVisibility(GONE);
        }
    }

    public void showBeautyLayout() {
        if (beautyLayout != null) {
            beautyLayout.setVisibility(VISIBLE);
        }
    }

    public void hideCloseCameraLayout() {
        if (closeCameraLayout != null) {
            closeCameraLayout.setVisibility(GONE);
        }
    }

    public void showCloseCameraLayout() {
        if (closeCameraLayout != null) {
            closeCameraLayout.setVisibility(VISIBLE);
        }
    }

    public void hideSendGiftsLayout() {
        if (sendGiftsLayout != null) {
            sendGiftsLayout.setVisibility(GONE);
        }
    }

    public void showSendGiftsLayout() {
        if (sendGiftsLayout != null) {
            sendGiftsLayout.setVisibility(VISIBLE);
        }
    }


    /**
     * Only the icon changes here; no audio state is touched.
     */
    public void setMicMute(boolean isMute) {
        if (mutedView != null) {
            if (isMute) {
                mutedView.setImageResource(R.drawable.ic_call_mute_selected);
            } else {
                mutedView.setImageResource(R.drawable.ic_call_mute_nomal);
            }
        }
    }

    /**
     * Only the icon changes here; audio routing is not touched.
     */
    public void setHandsFree(boolean isHandsFree) {
        if (loudspeakerView != null) {
            if (isHandsFree) {
                loudspeakerView.setImageResource(R.drawable.ic_call_speaker_selected);
            } else {
                loudspeakerView.setImageResource(R.drawable.ic_call_speaker_nomal);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Two controls map to Beauty (iv_beauty and the dialing beauty row) and two map to Packup
        // (iv_packup and the dialing collapse row); any other ID is ignored.
        switch (v.getId()) {
            case R.id.iv_loudspeaker://扬声器
                controlListener.onOperation(OperationType.LoudSpeaker);
                break;
            case R.id.iv_muted://静音
                controlListener.onOperation(OperationType.Muted);
                break;
            case R.id.iv_beauty://美颜
                controlListener.onOperation(OperationType.Beauty);
                break;
            case R.id.iv_sendgifts://礼物
                controlListener.onOperation(OperationType.SendGift);
                break;
            case R.id.iv_packup://收起工具栏
                controlListener.onOperation(OperationType.Packup);
                break;
            case R.id.iv_hangup://挂断
                controlListener.onOperation(OperationType.Hangup);
                break;
            case R.id.ll_dialingsimulaterbeauty:// 美颜
                controlListener.onOperation(OperationType.Beauty);
                break;
            case R.id.iv_dialingsimulaterfinish:// 结束呼叫
                // The dialing finish button sends FinishInvite, not Hangup, so the listener can
                // tell the two apart.
                controlListener.onOperation(OperationType.FinishInvite);
                break;
            case R.id.ll_dialingsimulaterfewer:// 收起
                controlListener.onOperation(OperationType.Packup);
                break;
            case R.id.img_reject_simulate_called:// 拒绝呼叫
                controlListener.onOperation(OperationType.Reject);
                break;
            case R.id.img_accept_simulate_called:// 接听呼叫
                controlListener.onOperation(OperationType.Accept);
                break;
            case R.id.iv_close_camera: // 关闭摄像头
                controlListener.onOperation(OperationType.CloseCamear);
                break;
            default:
                break;
        }
    }

    public void setOnControlListener(CallControlListener controlListener) {
        this.controlListener = controlListener;
        // acceptView is dereferenced here, so initView must have found callAcceptView; the accept
        // panel then reports to the same listener.
        acceptView.setOnControlListener(controlListener);
    }
}
