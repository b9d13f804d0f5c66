/*
 * Lays out up to MAX_USERS per-user audio tiles inside a square view. addUserLayout and
 * removeUserLayout keep userSlots, the child views and mCount in step, then post
 * updateLayoutParams. That method picks a precomputed LayoutParams set by user count and gives the
 * local user, set through setMySelfUserId, the first position. The size-based param sets are
 * computed once, on the first posted update, from the view's width and height at that moment.
 * Lookups by user ID return the first matching slot.
 */
package com.mm.michat.trtc.callaudio.audiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AudioLayoutParamsHelper;

public class TRTCAudioLayoutManager extends RelativeLayout {
    private final static String TAG = "TRTCAudioLayoutManager";

    private Context mContext;
    private String mySelfUserId;
    /**
     * Slots are kept in insertion order, and this order decides which position each remote user
     * gets.
     */
    private ArrayList<UserSlot> userSlots;  //记录显示窗格位置用户
    private ArrayList<LayoutParams> singleLayoutParams;
    private ArrayList<LayoutParams> twoLayoutParams;
    private ArrayList<LayoutParams> threeLayoutParams;
    private ArrayList<LayoutParams> fourLayoutParams;
    private ArrayList<LayoutParams> manyLayoutParams;
    /**
     * Becomes true after the first updateLayoutParams, so later size changes do not rebuild the
     * param lists.
     */
    private boolean layoutsInitialized = false;
    public static final int MAX_USERS = 9;
    /**
     * Number of slots; it changes together with userSlots in add and remove.
     */
    private int mCount = 0;

    public TRTCAudioLayoutManager(Context context) {
        super(context);
        initView(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCAudioLayoutManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        this.mContext = context;
        userSlots = new ArrayList<>();
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // With no size given, the normal measure runs and its result is squared to the smaller
        // side.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(size, size);
        } else {
            int size;
            // Example: 1080 by 0 gives a 1080 square; 1080 by 1920 gives an exact 1080 square.
            if (width == 0 || height == 0) {
                size = Math.max(width, height);
            } else {
                size = Math.min(width, height);
            }
            int measureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            super.onMeasure(measureSpec, measureSpec);
        }
    }

    /**
     * 设置自己的userId,
     *
     * @param userId
     */
    public void setMySelfUserId(String userId) {
        mySelfUserId = userId;
    }

    /**
     * 根据UserId找到该用户对应的图像layout
     */
    public TRTCAudioLayout findLayoutByUserId(String userId) {
        if (userId == null) return null;
        for (UserSlot i : userSlots) {
            // addUserLayout does not reject duplicate IDs, so the first slot added wins.
            if (i.userId.equals(userId)) {
                return i.layout;
            }
        }
        return null;
    }

    /**
     * 增加渲染view
     *
     * @param userId 每一路画面配置一个userId
     */
    public TRTCAudioLayout addUserLayout(String userId) {
        if (userId == null) return null;
        // The check runs before the increment, so adds are refused once slots reach MAX_USERS.
        if (mCount >= MAX_USERS) return null;

        UserSlot slot = new UserSlot();
        slot.userId = userId;
        slot.layout = new TRTCAudioLayout(mContext);
        slot.layout.setVisibility(VISIBLE);

        userSlots.add(slot);
        addView(slot.layout);
        mCount++;
        // Positions are reassigned on a later UI-thread pass, not within this call.
        post(new Runnable() {
            @Override
            public void run() {
                updateLayoutParams(true);
            }
        });
        return slot.layout;
    }

    /**
     * 移除对应渲染view
     *
     * @param userId 每一路画面配置一个userId
     */

    public void removeUserLayout(String userId) {

        if (userId == null) return;
        Iterator<UserSlot> iter = userSlots.iterator();
        while (iter.hasNext()) {
            UserSlot slot = iter.next();
            // Only the first slot with this ID is removed, and the relayout is posted even when
            // nothing matched.
            if (slot.userId.equals(userId)) {
                removeView(slot.layout);
                iter.remove();
                mCount--;
                break;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                updateLayoutParams(true);
            }
        });
    }

    public void setUserVolume(String userId, int volume) {
        if (userId == null) return;
        for (UserSlot slot : userSlots) {
            // Hidden tiles are skipped; every visible slot with the ID gets the volume.
            if (slot.layout.getVisibility() != VISIBLE) {
                continue;
            }
            if (userId.equals(slot.userId)) {
                slot.layout.setAudioVolume(volume);
            }
        }
    }


    private UserSlot findSlotByLayout(TRTCAudioLayout layout) {
        for (UserSlot i : userSlots) {
            if (i.layout == layout) {
                return i;
            }
        }
        return null;
    }

    private UserSlot findSlotByUserId(String userId) {
        for (UserSlot i : userSlots) {
            if (i.userId.equals(userId)) {
                return i;
            }
        }
        return null;
    }

    //按人数为每个用户分配布局位置，自己固定在第一个位置
    private void updateLayoutParams(boolean adjustMappingMode) {

        // The five sets are built from getWidth and getHeight at the first run; a view not yet
        // sized at that point passes 0 for both.
        if (!layoutsInitialized) {
            singleLayoutParams = AudioLayoutParamsHelper.getOneUserParams(getContext(), getWidth(), getHeight());
            twoLayoutParams = AudioLayoutParamsHelper.getTwoUserParams(getContext(), getWidth(), getHeight());
            threeLayoutParams = AudioLayoutParamsHelper.getThreeUserParams(getContext(), getWidth(), getHeight());
            fourLayoutParams = AudioLayoutParamsHelper.getFourUserParams(getContext(), getWidth(), getHeight());
            manyLayoutParams = AudioLayoutParamsHelper.getMultiUserParams(getContext(), getWidth(), getHeight());
            layoutsInitialized = true;
        }

        if (adjustMappingMode) {
            if (mCount == 0) return;
            ArrayList<LayoutParams> layoutParams;
            // A lone user takes the single position whatever its ID.
            if (mCount <= 1) {
                layoutParams = singleLayoutParams;
                userSlots.get(0).layout.setLayoutParams(layoutParams.get(0));
            } else {
                if (mCount == 2) {
                    layoutParams = twoLayoutParams;
                } else if (mCount == 3) {
                    layoutParams = threeLayoutParams;
                } else if (mCount == 4) {
                    layoutParams = fourLayoutParams;
                } else {
                    // Five users up to MAX_USERS share the multi-user set.
                    layoutParams = manyLayoutParams;
                }

                // Index 0 is kept for the local user, and the others fill from 1 in slot order.
                // Example with slots [A, self, B]: self gets index 0, A gets 1, B gets 2. If
                // mySelfUserId matches no slot, index 0 stays unused.
                int layoutIndex = 1;
                for (int index = 0; index < userSlots.size(); index++) {
                    UserSlot userSlot = userSlots.get(index);
                    if (userSlot.userId.equals(mySelfUserId)) {
                        userSlot.layout.setLayoutParams(layoutParams.get(0));
                    } else if (layoutIndex < layoutParams.size()) {
                        userSlot.layout.setLayoutParams(layoutParams.get(layoutIndex));
                        layoutIndex++;
                    }
                }
            }
        }
    }

    static class UserSlot {
        /**
         * Starts empty and is replaced by the real ID in addUserLayout.
         */
        public String userId = "";
        public TRTCAudioLayout layout;

        private UserSlot() {
        }
    }
}
