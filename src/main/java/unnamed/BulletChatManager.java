package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.zego.bean.BullectChatBean;

import java.util.LinkedList;

/**
 * Bullet chat (paid floating messages): queues the received messages and flies each one from the
 * right edge to the left across the attached container, in one of a few lanes. While the user is
 * linked with the anchor only the upper lane is used, so the link view below stays free.
 */
public class BulletChatManager {
    private static final int LANES = 3;
    private static final long FLY_DURATION = 8000L;
    private static final long LANE_GAP = 1500L;
    private static volatile BulletChatManager instance;

    private final LinkedList<BullectChatBean.TextBean> queue = new LinkedList<>();
    private final long[] laneFreeAt = new long[LANES];
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RelativeLayout container;
    private boolean showing;
    private boolean linking;

    public static BulletChatManager getInstance() {
        if (instance == null) {
            synchronized (BulletChatManager.class) {
                if (instance == null) {
                    instance = new BulletChatManager();
                }
            }
        }
        return instance;
    }

    /** Shows the bullets in this container from now on. */
    public void attach(RelativeLayout container) {
        if (this.container != container) {
            if (this.container != null) {
                this.container.removeAllViews();
            }
            this.container = container;
            for (int i = 0; i < LANES; i++) {
                laneFreeAt[i] = 0;
            }
        }
        showing = container != null;
        pump();
    }

    public void setContainer(RelativeLayout container) {
        attach(container);
    }

    public void attachTo(RelativeLayout container) {
        attach(container);
    }

    /** Stops showing: pending bullets are dropped and those in flight removed. */
    public void setShowing(boolean showing) {
        this.showing = showing;
        if (!showing) {
            handler.removeCallbacksAndMessages(null);
            queue.clear();
            if (container != null) {
                container.removeAllViews();
            }
        } else {
            pump();
        }
    }

    public void setRunning(boolean running) {
        setShowing(running);
    }

    public void setEnabled(boolean enabled) {
        setShowing(enabled);
    }

    public void setLinking(boolean linking) {
        this.linking = linking;
    }

    public void setLinkMode(boolean linkMode) {
        setLinking(linkMode);
    }

    public void addBullet(BullectChatBean.TextBean bean) {
        if (bean == null) {
            return;
        }
        queue.add(bean);
        pump();
    }

    public void addMessage(BullectChatBean.TextBean bean) {
        addBullet(bean);
    }

    public void sendBlindMessage(BullectChatBean.TextBean bean) {
        addBullet(bean);
    }

    private void pump() {
        if (!showing || container == null || queue.isEmpty()) {
            return;
        }
        long now = System.currentTimeMillis();
        int lanes = linking ? 1 : LANES;
        long nextFree = Long.MAX_VALUE;
        for (int lane = 0; lane < lanes && !queue.isEmpty(); lane++) {
            if (laneFreeAt[lane] <= now) {
                fly(queue.poll(), lane);
                laneFreeAt[lane] = now + LANE_GAP;
            }
            nextFree = Math.min(nextFree, laneFreeAt[lane]);
        }
        if (!queue.isEmpty()) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pump();
                }
            }, Math.max(100L, nextFree - now));
        }
    }

    private void fly(BullectChatBean.TextBean bean, int lane) {
        final RelativeLayout parent = container;
        final View item = createItem(parent, bean);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int itemHeight = item.getMeasuredHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = lane * (itemHeight + dp(parent, 6));
        parent.addView(item, params);
        int width = parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", width, -item.getMeasuredWidth());
        animator.setDuration(FLY_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                parent.removeView(item);
            }
        });
        animator.start();
    }

    private View createItem(RelativeLayout parent, BullectChatBean.TextBean bean) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(parent, 4);
        row.setPadding(pad, pad, dp(parent, 12), pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(dp(parent, 16));
        row.setBackgroundDrawable(bg);
        if (!TextUtils.isEmpty(bean.getHeadpho())) {
            ImageView head = new ImageView(parent.getContext());
            int size = dp(parent, 24);
            row.addView(head, new LinearLayout.LayoutParams(size, size));
            LiveDialogHelper.loadImage(bean.getHeadpho(), head);
        }
        TextView text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setSingleLine(true);
        String name = bean.getNickname();
        String content = bean.getContent() == null ? "" : bean.getContent();
        text.setText(TextUtils.isEmpty(name) ? content : name + "：" + content);
        LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tp.leftMargin = pad;
        row.addView(text, tp);
        return row;
    }

    private static int dp(View view, int dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
