/*
 * Bottom panel shown for an incoming call. It inflates its layout into itself and exposes the
 * answer, reject, quick reply and beauty controls as public fields for the owning screen to wire
 * up. The show and hide methods toggle only the beauty row, and setAnswerIcon swaps the image on
 * the answer button.
 */
package com.mm.michat.trtc.callvideo.videolayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mm.michat.R;

public class TRTCCallAcceptView extends LinearLayout {

    public LinearLayout acceptedLayout;
    public LinearLayout beautifulLayout;
    public ImageView quickReplyView;
    public ImageView beautifulView;
    public ImageView answerView;
    public ImageView rejectView;


    public TRTCCallAcceptView(Context context) {
        super(context);
        initView();
    }

    public TRTCCallAcceptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TRTCCallAcceptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * The null checks make these calls do nothing if findViewById found no beauty row.
     */
    public void hideBeautifulLayout(){
        if(beautifulLayout != null){
            beautifulLayout.setVisibility(GONE);
        }
    }
    public void showBeautifulLayout(){
        if(beautifulLayout != null){
            beautifulLayout.setVisibility(VISIBLE);
        }
    }
    private void initView() {
        // Attaches the inflated children to this view, so the lookups below search them; each
        // constructor runs this once.
        LayoutInflater.from(getContext()).inflate(R.layout.view_call_accept_layout, this);
        acceptedLayout = (LinearLayout) findViewById(R.id.ll_accepted_layout);
        beautifulLayout = (LinearLayout) findViewById(R.id.ll_beautiful);
        quickReplyView = (ImageView) findViewById(R.id.iv_quickreply);
        beautifulView = (ImageView) findViewById(R.id.iv_beautiful);
        answerView = (ImageView) findViewById(R.id.iv_answer);
        rejectView = (ImageView) findViewById(R.id.iv_reject);
    }

    /**
     * @param answerType 1:视频，其他:语音
     */
    public void setAnswerIcon(int answerType) {
        if(answerType == 1){
            if(answerView != null){
                answerView.setImageResource(R.drawable.ic_call_answervideo);
            }
        }else{
            if(answerView != null){
                answerView.setImageResource(R.drawable.ic_call_answeraudio);
            }
        }
    }


}
