/*
 * Shows the incoming-call answer panel and turns taps on its four buttons into operation events.
 * initView inflates the layout and wires each button to onClick, which maps the tapped view's id
 * to an OperationType and passes it to the listener set through setOnControlListener. The answer
 * icon and the beauty row are switched from outside; CallBottomView.setBeautyMode, for example,
 * passes one mode value to both setAnswerIcon and the beauty show or hide calls.
 */
package com.mm.michat.call.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.call.entity.OperationType;

import unnamed.CallControl;
import unnamed.CallControlListener;

public class CallAcceptView extends LinearLayout implements View.OnClickListener {

    /**
     * Receives every operation from onClick, so it must be set before the first tap, because
     * onClick calls it without a null check.
     */
    private CallControlListener controlListener;

    private CallControl callControl;

    private ImageView answerButton;
    private ImageView rejectButton;
    public ImageView beautyButton;
    public ImageView quickReplyButton;

    /**
     * Public so callers can check it for null before calling showBeautyLayout or hideBeautyLayout,
     * as CallBottomView does.
     */
    public LinearLayout beautyLayout;
    public LinearLayout acceptedLayout;

    public CallAcceptView(Context context) {
        super(context);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void hideBeautyLayout(){
        if (beautyLayout!=null){
            beautyLayout.setVisibility(GONE);
        }
    }

    public void showBeautyLayout(){
        if (beautyLayout!=null){
            beautyLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Runs from every constructor, so the child views exist and have their click listeners as soon
     * as the view is built; the lookups rely on the ids in view_call_accept_layout.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout,this);
        acceptedLayout = (LinearLayout)findViewById(R.id.ll_accepted_layout);
        beautyLayout = (LinearLayout)findViewById(R.id.ll_beautiful);

        quickReplyButton = (ImageView)findViewById(R.id.iv_quickreply);
        beautyButton = (ImageView)findViewById(R.id.iv_beautiful);
        answerButton=(ImageView)findViewById(R.id.iv_answer);
        rejectButton=(ImageView)findViewById(R.id.iv_reject);

        quickReplyButton.setOnClickListener(this);
        beautyButton.setOnClickListener(this);
        answerButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
    }

    /**
     * Only the value 1 selects the video answer icon; any other value, such as 0 or 2, selects the
     * audio one.
     */
    public void setAnswerIcon(int callType){
        if(callType==1){
            if(answerButton!=null){
                answerButton.setImageResource(R.drawable.ic_call_answervideo);
            }
        }else{
            if(answerButton!=null){
                answerButton.setImageResource(R.drawable.ic_call_answeraudio);
            }
        }
    }

    public void setOnControlListener(CallControlListener controlListener) {
        this.controlListener = controlListener;
    }

    public void setCallControl(CallControl callControl){
        this.callControl = callControl;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and send nothing.
        switch (v.getId()){
            case R.id.iv_quickreply:
                controlListener.onControl(OperationType.QuickReply);
                break;
            case R.id.iv_beautiful:
                controlListener.onControl(OperationType.Beauty);
                break;
            case R.id.iv_answer:
                controlListener.onControl(OperationType.Accept);
                break;
            case R.id.iv_reject:
                controlListener.onControl(OperationType.Reject);
                break;
        }
    }
}
