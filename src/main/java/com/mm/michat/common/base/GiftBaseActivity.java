/*
 * Plays a full-screen gift animation over this activity when a matching gift event arrives on the
 * main thread. onEventBus drops events whose class name differs from this concrete activity's
 * class or that carry no bitmap. A label count of 1 or less picks ChatGiftAnimation and a larger
 * count picks GiftAnimationView. The chosen view is stored in giftView and added over the content.
 * removeGiftView detaches the overlay when its animation reports the end, or when a newer gift
 * replaces it.
 */
package com.mm.michat.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ItemBoundCallback;
import unnamed.OpenState;
import org.greenrobot.eventbus.Subscribe;

/**
 * 通过EventBus接收礼物事件并播放礼物动画。
 */
public abstract class GiftBaseActivity extends MichatBaseActivity{

    protected ChatGiftAnimation giftAnimation;
    /**
     * The single overlay now attached to the content frame, or null; only onEventBus sets it and
     * only removeGiftView clears it.
     */
    private View giftView;
    /**
     * Set from the event rank: rank 1 gives true and any other rank gives false. The posted
     * runnables read this field when they run, not when they are posted.
     */
    boolean isSend = true;

    //---------------------- 生命周期 开始 -------------------------------------

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //---------------------- 生命周期 结束 -------------------------------------

    @Override
    protected void initView() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OpenState.AppEntry entry){
        int rank = entry.getRank();
        String  tag = entry.getLabel();
        String  pkgName = entry.getClassName();
        Bitmap bitmap = entry.getBitmap();
        // Each event names its target class, so an event for another activity returns here and
        // only the activity whose runtime class name matches plays it.
        if (!pkgName.equals(getClass().getName())) {
            return;
        }

        if (bitmap == null){
            return;
        }

        // An empty label falls back to "1", which selects the single-gift branch below; a
        // non-numeric label makes Integer.parseInt throw.
        if (TextUtils.isEmpty(tag)){
            tag = "1";
        }

        if (rank == 1){
            isSend = true;
        } else {
            isSend = false;
        }

        // The label is read as a count: "0" or "1" uses ChatGiftAnimation, while "5" builds a
        // GiftAnimationView with count 5.
        if (Integer.parseInt(tag) <= 1){
            final ChatGiftAnimation animation = new ChatGiftAnimation(this);
            animation.setGiftResource(entry.getBitmap());
            animation.animationCallback = new ItemBoundCallback() {
                @Override
                public void onItemBound(int pos, Object t) {
                    // Only a callback with position 1 removes the overlay; other positions leave
                    // it in place.
                    if (pos == 1){
                        removeGiftView();
                    }
                }
            };

            // Posting defers playGift to the view's message queue, so it runs after addContentView
            // below has attached the view.
            animation.post(new Runnable() {
                @Override
                public void run() {
                    animation.playGift(isSend);
                }
            });

            // giftView holds only the latest overlay; a second event before the first ends
            // removes the earlier overlay before replacing it.
            removeGiftView();
            giftView = animation;
            this.addContentView(animation, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            final GiftAnimationView animationView = new GiftAnimationView(this,bitmap,Integer.parseInt(tag), isSend);
            animationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    removeGiftView();
                }
            });
            animationView.post(new Runnable() {
                @Override
                public void run() {
                    animationView.start();
                }
            });

            // Clearing the previous overlay before assigning keeps at most one gift view on
            // screen.
            removeGiftView();
            giftView = animationView;
            this.addContentView(animationView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

    }


    /**
     * The listener is cleared before removal so that a replaced view finishing later cannot call
     * back here and remove the newer overlay that giftView then holds.
     */
    private void removeGiftView(){
        if (giftView != null){
            // Only ChatGiftAnimation and GiftAnimationView are ever stored in giftView, so every
            // other case is cast to GiftAnimationView.
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).animationCallback = null;
            } else {
                ((GiftAnimationView)giftView).setAnimationListener(null);
            }

            ((ViewGroup) this.getWindow().findViewById(Window.ID_ANDROID_CONTENT)).removeView(giftView);
            // Nulling the field turns repeat calls, from callbacks or from replacement, into
            // no-ops.
            giftView = null;
        }
    }
}
