/*
 * Shows the live room toolbar as a bottom sheet whose entries slide up one after another when it
 * opens. Each tap starts the slide-out and at once posts a tagged RoomMessageData on EventBus;
 * other room code reacts to the tag. dismiss is overridden so the window is only really dismissed
 * when the slide-out animation of the root layout ends. A Handler subclass holding only a weak
 * reference to the dialog schedules the staggered entry animations.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;

import java.lang.ref.WeakReference;

import unnamed.DurationEvaluator;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveDialogHelper;
import unnamed.PackageUtils;
import unnamed.RoomMessageData;
import unnamed.UserSession;

/**
 * 直播工具栏
 */
public class LiveMenuDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;

    @BindView(R.id.ll_gift)
    public LinearLayout ll_gift;

    @BindView(R.id.ll_camera)
    public LinearLayout ll_camera;

    @BindView(R.id.ll_text)
    public LinearLayout ll_text;

    @BindView(R.id.ll_anchor_beauty)
    public LinearLayout ll_anchor_beauty;

    @BindView(R.id.ll_wishlist)
    public LinearLayout ll_wishlist;

    @BindView(R.id.ll_luck)
    public LinearLayout ll_luck;

    @BindView(R.id.ll_mounts)
    public LinearLayout ll_mounts;


    /**
     * Created in onViewCreated, before showItemsAnimated posts the delayed item animations through
     * it.
     */
    private MenuHandler handler;

    // 是否主播
    private boolean isAnchor;

    /**
     * Item animation length in ms; RootAnimation also compares an animation's duration with this
     * value to choose a fade.
     */
    private int itemAnimDuration = 450; // 项动画

    /**
     * Root slide length in ms; RootAnimation uses this value as its second match.
     */
    private int rootAnimDuration = 350; // 根布局动画

    /**
     * Passed to each DurationEvaluator in showItemsAnimated.
     */
    private int evaluatorDuration = 150;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            isAnchor = args.getBoolean("isAnchor");
        }
        // Resets the shared click timer in LiveDialogHelper each time the menu is created.
        LiveDialogHelper.resetClickTime();
        // Stores the current app version code in UserSession each time the menu is created.
        UserSession.saveLiveMenuVersion(PackageUtils.getAppVersionCode(mContext));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new MenuHandler(new WeakReference<>(this));
        // 显示非gone状态的item
        showItemsAnimated();
        ll_text.setOnClickListener(this);
        ll_anchor_beauty.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_luck.setOnClickListener(this);
        ll_mounts.setOnClickListener(this);
        ll_wishlist.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The slide-out starts first, and the event is posted right away without waiting for the
        // dialog to go.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_text:
                EventBus.getDefault().post(new RoomMessageData("set_text_size"));
                break;
            case R.id.ll_anchor_beauty:
                EventBus.getDefault().post(new RoomMessageData("set_beauty"));
                break;
            case R.id.ll_camera:
                EventBus.getDefault().post(new RoomMessageData("set_camera"));
                break;
            case R.id.ll_wishlist:
                EventBus.getDefault().post(new RoomMessageData("open_wishlist_liver"));
                break;
            case R.id.ll_mounts:
                EventBus.getDefault().post(new RoomMessageData("open_shop"));
                break;
            case R.id.ll_luck:
                EventBus.getDefault().post(new RoomMessageData("open_luck"));
                break;
            case R.id.ll_gift:
                EventBus.getDefault().post(new RoomMessageData("rush_rank"));
                break;
        }
    }


    private void showItemsAnimated() {
        if (ll_root == null) return;
        // Slides the root up from one full own-height below its place to its place.
        animateRoot(1f, 0f);
        final int childCount = ll_root.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View v = ll_root.getChildAt(i);
            // GONE items are left out, and the delay still uses the child index, so hidden items
            // leave gaps in the timing; visible items go INVISIBLE so they keep their space but
            // are not seen before their turn.
            if (v.getVisibility() != View.GONE) {
                v.setVisibility(View.INVISIBLE);
                // Each item starts 90 ms after the previous index; the fourth child, index 3,
                // starts at 270 ms.
                int delay = i * 90;
                handler.postDelayed(new Runnable() {
                    public void run() {
                        v.setVisibility(View.VISIBLE);
                        // Each item rises from 600 px below its place to its place over
                        // itemAnimDuration.
                        ValueAnimator animator = ObjectAnimator.ofFloat(v, "translationY", 600f, 0f);
                        // 动画时长
                        animator.setDuration(itemAnimDuration);
                        DurationEvaluator evaluator = new DurationEvaluator();
                        animator.setEvaluator(evaluator);
                        evaluator.setDuration(evaluatorDuration);
                        animator.start();
                    }
                }, delay);
            }
        }
    }

    /**
     * 切换动画
     */
    private void animateRoot(final float from, final float to) {
        // Only the Y offset moves, measured in fractions of the root's own height: 1 is fully
        // below, 0 is in place.
        Animation animationRoot = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
        );
        animationRoot.setDuration(rootAnimDuration);
        animationRoot.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the slide-out (to 1.0) ends the dialog, and it calls the superclass dismiss
                // because this class's dismiss would start the animation again.
                if (to == 1.0f) { // 隐藏
                    LiveMenuDialog.super.dismiss();
                }
            }
        });
        ll_root.startAnimation(animationRoot);
    }

    @Override
    public void dismiss() {
        // 移除
        animateRoot(0.0f, 1.0f);
    }

    /**
     * Sets the window alpha by duration: a 450 ms run fades from 1.0 down to 0.3, a 350 ms run
     * goes from 0.7 up to 1.0, and any other length leaves alpha alone.
     */
    class RootAnimation extends Animation {
        private RootAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            long d = getDuration();
            if (d == itemAnimDuration) {
                setWindowAlpha((float) (1.0 - interpolatedTime * 0.7));
            } else if (d == rootAnimDuration) {
                setWindowAlpha((float) (0.7 + interpolatedTime * 0.3));
            }
        }
    }

    /**
     * A missing dialog or window throws inside the try and is only logged, so a late call after
     * the dialog has gone does nothing.
     */
    private void setWindowAlpha(float alpha) {
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_menu;
    }

    /**
     * Holds the dialog only weakly and adds no message handling; posted Runnables run on the
     * thread it was created on.
     */
    static class MenuHandler extends Handler {

        private WeakReference<LiveMenuDialog> dialogRef;

        public MenuHandler(WeakReference<LiveMenuDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


}
