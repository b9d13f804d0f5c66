/*
 * Displays one gift entry (sender picture, name, gift text, gift picture and a count) and times
 * how long it stays. startAnimation slides the head picture in, and when that ends the count pops
 * with a scale animation. When the pop ends, a 5000 ms timeout is posted to the handler, which
 * marks the row idle and hands its index to the listener. addGroup cancels a pending timeout and
 * replays the pop, so every combo restarts the full display time.
 */
package com.mm.michat.zego.widgets.giftAnimal;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.zego.bean.GiftBean;

import unnamed.IntValueListener;
import unnamed.LiveDialogHelper;

public class GiftItemLayout extends LinearLayout implements Animation.AnimationListener {
    public final String TAG = GiftItemLayout.class.getSimpleName();

    //礼物显示的时间，到时后通知执行消失动画
    public static final int DISPLAY_DELAY_MS = 5000;
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    /**
     * STATE_RUNNING is set by startAnimation and cleared by the timeout message or setState.
     * GiftRootLayout only fills rows that read STATE_IDLE, and only merges combos into rows that
     * read STATE_RUNNING.
     */
    public int state = STATE_IDLE;

    //表示是哪一个子项
    public int index;
    //动画播放的标识符 userName + giftName
    public String tag;

    private CircleImageView headImage;

    private TextView nameView;

    private TextView messageView;

    private ImageView giftImage;

    private GiftCountTextView countView;

    private Animation translateAnim;

    private Animation scaleAnim;

    private GiftBean currentGift;

    /**
     * This listener is told the row's index when the display time runs out. When it is null, the
     * row just turns idle and this class moves nothing.
     */
    private IntValueListener animListener;

    /**
     * 逻辑控制，到时隐藏
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 is used: onAnimationEnd posts it after the count pop, and addGroup
            // removes it. Clearing every pending message first leaves nothing queued once the row
            // is idle.
            switch ( msg.what ) {
                case 0:
                    handler.removeCallbacksAndMessages(null);
                    state = STATE_IDLE;
                    if (animListener != null) {
                        animListener.onValueChanged(index);
                    }
                    break;
            }
        }
    };

    public GiftItemLayout(Context context) {
        super(context);
        initViews(context, null);
    }

    public GiftItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public GiftItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public GiftItemLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }


    private void initViews(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.live_gift_animal_item, this);
        headImage = (CircleImageView) findViewById(R.id.crvheadimage);
        nameView = (TextView) findViewById(R.id.tv_UserName);
        messageView = (TextView) findViewById(R.id.tv_Message);
        giftImage = (ImageView) findViewById(R.id.ivgift);
        countView = (GiftCountTextView) findViewById(R.id.giftNum);

        initTranslateAnim();
        initScaleAnim();

        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftItemLayout, 0, 0);
        if (a == null) {
            return;
        }
        // Styleable index 0 gives the row index, with a default of 0. This is the value reported
        // to the listener on timeout.
        index = a.getInteger(0, 0);
        a.recycle();
    }

    public void setData(GiftBean bean) {
        currentGift = bean;
        // The tag joins the user name and the gift name with no separator. GiftRootLayout compares
        // it with incoming gifts to detect combos.
        tag = bean.getUserName() + bean.getGiftName();

        nameView.setText(bean.userName);
        messageView.setText(bean.giftName);
        countView.setText("X" + bean.group);
        LiveDialogHelper.loadImage(bean.giftImageUrl, giftImage);
        LiveDialogHelper.loadImage(bean.headImageUrl, headImage);

    }

    /***
     *  礼物连击逻辑
     */
    public void addGroup(int group){
        // Dropping the pending timeout keeps the row on screen while the pop replays; the pop's
        // end then posts a fresh 5000 ms timer. Example: a row showing 2 that gets 3 more shows
        // x5. currentGift must already have been set by setData, and that bean is changed in
        // place.
        handler.removeMessages(0);
        currentGift.group += group;
        countView.setText("x"+currentGift.group);
        countView.startAnimation(scaleAnim);
        return ;
    }

    public void startAnimation() {
        headImage.startAnimation(translateAnim);
        state = STATE_RUNNING;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Both animations use this listener, so the else branch is always the count pop, whether
        // it came from the entrance or from addGroup. Its end starts the display timer.
        if (animation == translateAnim) {
            headImage.clearAnimation();
            countView.startAnimation(scaleAnim);
        } else {
            handler.sendEmptyMessageDelayed(0, DISPLAY_DELAY_MS);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /***
     * 位移动画
     */
    private void initTranslateAnim(){
        //从左边移入
        translateAnim = new TranslateAnimation(-300,0,0,0);
        // TranslateAnimation takes pixels. The view moves from 300 px left of its place to its own
        // position over 200 ms, and fillAfter holds the end state until onAnimationEnd clears it.
        translateAnim.setDuration(200);
        translateAnim.setFillAfter(true);
        translateAnim.setAnimationListener(this);
    }

    private void initScaleAnim(){
        // Grows from half size to full size in both axes around the view's own center, over 200
        // ms.
        scaleAnim = new ScaleAnimation(0.5f,1,0.5f,1, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnim.setDuration(200);
        scaleAnim.setAnimationListener(this);
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMyTag() {
        return tag;
    }

    public void setMyTag(String myTag) {
        this.tag = myTag;
    }

    public IntValueListener getAnimListener() {
        return animListener;
    }

    public void setAnimListener(IntValueListener animListener) {
        this.animListener = animListener;
    }

}
