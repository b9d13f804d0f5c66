/*
 * Rotating guard avatar panel. setData or addEntity fill mData. With one entry the avatar is shown
 * once; with more, a Timer fires every 5 seconds and posts to a Handler, which advances
 * rotationIndex and shows the next entry modulo the list size. currentIndex records the entry on
 * screen, so a click reports that index to the listener. resetView stops rotation and shows the
 * empty-throne background.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.mm.michat.zego.model.GuardMarqueeEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LiveDialogHelper;

public class GuardMarqueeView extends RelativeLayout {
    private List<GuardMarqueeEntity> mData = new ArrayList<>();
    private CircleImageView cir_head;
    private ImageView iv_guard_bg;
    /**
     * Starts at -1 so that the first pre-increment in the handler shows index 0. stopTimer and
     * addEntity put it back to -1.
     */
    private int rotationIndex = -1;
    private String void_throne, king_throne;
    private int currentIndex;
    /**
     * Created during construction, so messages are handled on that thread's looper rather than on
     * the Timer thread. The weak reference lets the view be collected while messages are still
     * queued.
     */
    private MarqueeHandler handler = new MarqueeHandler(new WeakReference<GuardMarqueeView>(this));
    private Timer timer;
    private OnGuardClickListener listener;

    public interface OnGuardClickListener {
        void onGuardClick(int index);
    }

    static class MarqueeHandler extends Handler {
        private WeakReference<GuardMarqueeView> viewRef;

        private MarqueeHandler(WeakReference<GuardMarqueeView> viewWeakReference) {
            viewRef = viewWeakReference;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == 0) {
                    // Example: with 3 entries, successive ticks give 0, 1, 2, 0. If the view has
                    // been collected, or mData is empty and the modulo throws, the catch absorbs
                    // the exception.
                    int index = ++viewRef.get().rotationIndex;
                    viewRef.get().showItem(index % viewRef.get().mData.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public GuardMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_guard_marquee, this);
        cir_head = findViewById(R.id.cir_head);
        iv_guard_bg = findViewById(R.id.iv_guard_bg);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onGuardClick(currentIndex);
                }
            }
        });
    }

    /**
     * Null data, or an empty list, falls back to resetView. Otherwise the new list replaces mData.
     */
    public void setData(AnchorGuardEntity data) {
        if (data == null || iv_guard_bg == null || mData == null) {
            resetView();
        } else {
            String none = data.getVoid_throne();
            // An empty value keeps the previously stored background URL instead of clearing it.
            if (!TextUtils.isEmpty(none)) {
                void_throne = none;
            }
            List<GuardMarqueeEntity> list = data.getList();
            if (list == null || list.size() == 0) {
                resetView();
            } else {
                // The throne image is read from the first entry only, and it is applied to every
                // item shown.
                String throne = list.get(0).getKing_throne();
                if (!TextUtils.isEmpty(throne)) {
                    king_throne = throne;
                }
                mData.clear();
                mData.addAll(list);
                // A single entry is drawn once with no timer. Two or more restart the timer, whose
                // immediate first tick shows index 0.
                if (list.size() == 1) {
                    showItem(0);
                } else {
                    startTimer();
                }
            }
        }
    }

    /**
     * Restarts rotation from the first entry. Going from 0 to 1 entries shows it directly, and
     * going from 1 to 2 starts the timer. With more entries the running timer picks up the
     * addition on a later tick.
     */
    public void addEntity(GuardMarqueeEntity entity) {
        if (mData != null) {
            rotationIndex = -1;
            if (mData.size() == 0) {
                mData.add(entity);
                showItem(0);
            } else if (mData.size() == 1) {
                mData.add(entity);
                startTimer();
            } else {
                mData.add(entity);
            }
        }
    }

    /**
     * Only the background is reset; the avatar image is left as it was.
     */
    public void resetView() {
        stopTimer();
        if (iv_guard_bg != null) {
            if (!TextUtils.isEmpty(void_throne)) {
                LiveDialogHelper.loadImage(void_throne, iv_guard_bg);
            } else {
                iv_guard_bg.setImageResource(R.drawable.guard_bg_none);
            }
        }
        if (mData != null && mData.size() != 0) {
            mData.clear();
        }
    }

    /**
     * Stops any existing timer first so two timers never post at once. The first tick has no
     * delay, and later ticks come every 5000 ms.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 5000);
    }

    public void stopTimer() {
        rotationIndex = -1;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void showItem(int index) {
        // Stored for the click listener, so clicks report whichever entry is currently drawn.
        currentIndex = index;
        GuardMarqueeEntity entity = mData.get(index);
        LiveDialogHelper.loadImageWithError(entity.getHead_url(), cir_head, entity.getSex());
        if (!TextUtils.isEmpty(king_throne)) {
            LiveDialogHelper.loadImage(king_throne, iv_guard_bg);
        } else {
            iv_guard_bg.setImageResource(R.drawable.guard_bg);
        }
    }

    public void setOnClickGuardListener(OnGuardClickListener listener){
        this.listener = listener;
    }
}
