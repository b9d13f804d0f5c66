/*
 * Base activity for live screens that plays a gift animation over the whole content when an
 * OpenState.AppEntry event names this exact runtime class and carries a bitmap. A count of 1 uses
 * ChatGiftAnimation and larger counts use GiftAnimationView. Each overlay is added full-screen,
 * started through a posted Runnable, and removed by removeGiftView when its callback fires.
 * giftView tracks the latest overlay, so the removal helpers can tell it apart from older ones.
 */
package com.mm.michat.liveroom.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.OpenState;
import unnamed.ItemBoundCallback;

public class LiveBaseActivity extends MichatBaseActivity {
    /**
     * Direction flag for the next animation: true when the event's rank is 1, false otherwise.
     */
    boolean isSend = true;
    private View giftView;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void beforeCreate(Bundle bundle) {
        super.beforeCreate(bundle);
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(android.R.color.transparent), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OpenState.AppEntry appEntry) {
        int rank = appEntry.getRank();
        String label = appEntry.getLabel();
        String className = appEntry.getClassName();
        Bitmap bitmap = appEntry.getBitmap();
        // Only events aimed at this runtime class with a bitmap play, so a subclass reacts only to
        // its own class name.
        if (className.equals(getClass().getName()) && bitmap != null) {
            // An empty label counts as 1; a non-numeric label makes Integer.parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(label)) {
                label = "1";
            }
            if (rank == 1) {
                this.isSend = true;
            } else {
                this.isSend = false;
            }
            // Counts of 1 or less play the single-gift animation and return; e.g. label "3" falls
            // through to GiftAnimationView with count 3.
            if (Integer.parseInt(label) <= 1) {
                final ChatGiftAnimation chatGiftAnimation = new ChatGiftAnimation(this);
                chatGiftAnimation.setGiftResource(appEntry.getBitmap());
                chatGiftAnimation.animationCallback = new ItemBoundCallback() {
                    @Override
                    public void onItemBound(int i, Object obj) {
                        // On callback code 1 this overlay is removed.
                        if (i == 1) {
                            LiveBaseActivity.this.removeGiftView(chatGiftAnimation);
                        }
                    }
                };
                // A Runnable posted to a view that is not yet attached runs after addContentView
                // attaches it.
                chatGiftAnimation.post(new Runnable() {
                    @Override
                    public void run() {
                        chatGiftAnimation.playGift(LiveBaseActivity.this.isSend);
                    }
                });
                this.giftView = chatGiftAnimation;
                addContentView(chatGiftAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return;
            }
            final GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap, Integer.parseInt(label), this.isSend);
            giftAnimationView.setAnimationListener(new GiftAnimationView.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    LiveBaseActivity.this.removeGiftView(giftAnimationView);
                }
            });
            giftAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimationView.start();
                }
            });
            this.giftView = giftAnimationView;
            addContentView(giftAnimationView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Detaches the current overlay's callback before removing it from the content frame, then
     * forgets it; nothing happens when no overlay is tracked.
     */
    private void removeGiftView() {
        if (this.giftView != null) {
            View view = this.giftView;
            if (view instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) view).animationCallback = null;
            } else {
                ((GiftAnimationView) view).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(this.giftView);
            this.giftView = null;
        }
    }

    /**
     * The tracked overlay goes through removeGiftView, so giftView is cleared; an older overlay
     * replaced by a newer event is detached and removed without touching giftView.
     */
    private void removeGiftView(View view) {
        if (view == this.giftView) {
            removeGiftView();
            return;
        }
        if (view instanceof ChatGiftAnimation) {
            ((ChatGiftAnimation) view).animationCallback = null;
        } else {
            ((GiftAnimationView) view).setAnimationListener(null);
        }
        ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(view);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
