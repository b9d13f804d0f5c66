/*
 * Shows a banner announcing arriving users one at a time, with their level, guard and fan medal
 * views. showUser either displays a user at once or, while a banner is showing, queues them in an
 * insertion-ordered map keyed by user id. Display posts a slide-in; when it ends a hide is
 * scheduled 3000 ms later, and the end of the slide-out hides the root view, drops the shown user
 * from the queue and shows the oldest queued entry. The showing flag and the view's tag, holding
 * the current user id, carry state across these callbacks; reset empties the queue and stops the
 * cycle.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserIdentityEntity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AnimationFactory;
import unnamed.LiveDialogHelper;

public class UserApproachView extends LinearLayout {
    private TextView tv_user_name;
    private FrameLayout fansMedalLayout;
    private View medalBgView;
    private ImageView iv_fans_medal;
    private TextView tv_fans_name;
    private LinearLayout fansLevelLayout;
    private LinearLayout rootView;
    private LinearLayout levelLayout;
    private ImageView guardLogo;
    /**
     * Users waiting to be shown, in arrival order. Putting an id that is already queued replaces
     * its data but keeps its place, since LinkedHashMap insertion order ignores re-insertion.
     */
    private Map<String, UserIdentityEntity> pendingUsers = new LinkedHashMap<>();
    /**
     * True from showUser until the slide-out ends; while true, new users are queued instead of
     * shown.
     */
    private boolean showing = false;
    private ViewHandler handler;
    private LinearLayout levelBgLayout;
    private ImageView gradeIcon;

    private TranslateAnimation inAnimation;
    private TranslateAnimation outAnimation;
    private static final long displayDelay = 3000;
    /**
     * Starts the slide-out on this view; its end listener continues with the queue.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startAnimation(outAnimation);
        }
    };

    /**
     * The null check covers the one-argument constructor, which does not inflate the layout.
     */
    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
                rootView.startAnimation(inAnimation);
            }
        }
    };

    /**
     * Does not call initViews, so child views, the handler and the animations stay null and
     * showUser returns early.
     */
    public UserApproachView(Context context) {
        super(context);
    }

    public UserApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_user_approach, this);
        rootView = (LinearLayout) findViewById(R.id.root_view);

        levelLayout = (LinearLayout) findViewById(R.id.ll_level);
        guardLogo = (ImageView) findViewById(R.id.iv_guard_logo);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);

        levelBgLayout = (LinearLayout) findViewById(R.id.ll_level_bg);
        gradeIcon = (ImageView) findViewById(R.id.iv_grade_icon);

        fansMedalLayout = (FrameLayout) findViewById(R.id.fl_fans_medal);
        medalBgView = findViewById(R.id.view_medal_bg);
        iv_fans_medal = (ImageView) findViewById(R.id.iv_fans_medal);
        fansLevelLayout = (LinearLayout) findViewById(R.id.ll_fans_level);
        tv_fans_name = (TextView) findViewById(R.id.tv_fans_name);

        handler = new ViewHandler(new WeakReference<>(this));

        initAnimations();
    }

    /**
     * Only used to post the show and hide runnables on the creating thread's Looper; it handles no
     * messages of its own.
     */
    static class ViewHandler extends Handler {
        private WeakReference<UserApproachView> viewRef;

        private ViewHandler(WeakReference<UserApproachView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private void initAnimations() {
        inAnimation = AnimationFactory.translateAnimation(500,-1.0f,0f);
        // The slide-out uses the slide-in endpoint values swapped.
        outAnimation = AnimationFactory.translateAnimation(300,0f,-1.0f);

        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The banner stays fully in for displayDelay ms before the slide-out begins.
                handler.postDelayed(hideRunnable, displayDelay);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showing = false;
                rootView.setVisibility(View.GONE);
                if (pendingUsers != null) {
                    // Removes the user just shown, found by the tag set in showUser: a user taken
                    // from the queue stays in the map while displayed and leaves it here. If the
                    // shown user was queued again while on screen, that entry is removed as well.
                    pendingUsers.remove(getTag());
                }
                if (pendingUsers == null || pendingUsers.size() == 0) {
                    return;
                }
                // show the next queued user
                Iterator<Map.Entry<String, UserIdentityEntity>> iterator = pendingUsers.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry<String, UserIdentityEntity> entry = iterator.next();
                    UserIdentityEntity user = entry.getValue();
                    // showing is already false here, so showUser displays this entry instead of
                    // queuing it again.
                    showUser(entry.getKey(), user.getUser_name(), user.getUser_level(), user.getUser_guard(),user.getFans_medal_name(),user.getFans_medal_level());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the user now, or queues them while a banner is up; the tag is set to userId so the
     * slide-out can remove the matching queue entry.
     */
    public void showUser(String userId, String name, String level,
                         String guard,String fansName ,String medalLevel) {
        if (showing) {
            pendingUsers.put(userId, new UserIdentityEntity(name,level,guard,fansName,medalLevel));
            return;
        }
        if (tv_user_name == null) {
            return;
        }
        showing = true;
        setTag(userId);
        tv_user_name.setText(name + " 来了");
        LiveDialogHelper.bindUserLevelView(getContext(),level,guard,levelBgLayout,gradeIcon,levelLayout,guardLogo,
                fansMedalLayout,medalBgView,iv_fans_medal,
                fansLevelLayout,tv_fans_name,fansName,medalLevel);
        // Posting defers the slide-in to the handler's Looper rather than starting it inside this
        // call.
        handler.post(showRunnable);
    }

    /**
     * Clears the queue, removes the pending hide callback and hides the banner.
     */
    public void reset() {
        // Clearing the flag lets the next showUser display at once instead of queuing.
        showing = false;
        if (handler != null) {
            handler.removeCallbacks(hideRunnable);
        }
        if (pendingUsers != null) {
            pendingUsers.clear();
        }
        if (rootView != null) {
            rootView.clearAnimation();
            rootView.setVisibility(View.GONE);
        }
    }
}
