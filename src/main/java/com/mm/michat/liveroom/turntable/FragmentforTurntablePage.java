/*
 * Shows one prize wheel on a page: newInstance stores the page index and wheel entity in the
 * arguments, initView reads them back, and lazyLoad builds the WheelSurfView from the entity's
 * gift list. A parent then drives the wheel through startSpin or updateSpin. The wheel's rotate
 * listener reports back through the ValueCallback2 result listener, with code 100 when its image
 * is ready and 101 when a spin ends, each time passing the DrawData stored by startSpin. The
 * static spinning flag is shared by every instance, so one spinning wheel marks all pages busy.
 */
package com.mm.michat.liveroom.turntable;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.ValueCallback2;
import unnamed.StatusBarUtil;
import unnamed.WheelResponse;
import unnamed.ViewCallback;

public class FragmentforTurntablePage extends MichatBaseFragment {
    /**
     * Static and volatile, so one flag is shared across all instances and threads; the rotate
     * listener reads it as isLoaded and writes it from onVisibilityChanged and onResult.
     */
    public static volatile boolean spinning;
    Unbinder unbinder;
    /**
     * Number of gifts on the wheel, set in setupWheel and used by startSpin and updateSpin to map
     * a slot to a wheel position; stays 0 until setupWheel passes its null checks.
     */
    private int giftCount;
    private int index;
    private ValueCallback2 resultListener;
    /**
     * Draw result handed to the result listener; null until startSpin or setResultCallback sets
     * it.
     */
    private WheelResponse.DrawData drawData;
    private LuckWheelPageWheelEntity wheelEntity;
    @BindView(R.id.wheelSurfView)
    public WheelSurfView wheelSurfView;

    /**
     * The index and entity go into the arguments Bundle, which survives fragment re-creation;
     * initView reads them back under the same keys.
     */
    public static FragmentforTurntablePage newInstance(int i, LuckWheelPageWheelEntity luckWheelPageWheelEntity) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", i);
        bundle.putParcelable("entity", luckWheelPageWheelEntity);
        FragmentforTurntablePage fragmentforTurntablePage = new FragmentforTurntablePage();
        fragmentforTurntablePage.setArguments(bundle);
        return fragmentforTurntablePage;
    }

    public void setResultListener(ValueCallback2 valueCallback2) {
        this.resultListener = valueCallback2;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_turntable_page;
    }

    @Override
    protected void initView() {
        // A missing index defaults to 0; index 2 later selects the super background in setupWheel.
        this.index = getArguments().getInt("index", 0);
        this.wheelEntity = (LuckWheelPageWheelEntity) getArguments().getParcelable("entity");
    }

    @Override
    protected void initData() {
    }

    /**
     * Does nothing until both the bound view and the entity exist, so it relies on onCreateView
     * binding and initView having run first; lazyLoad is its caller here.
     */
    public void setupWheel() {
        if (this.wheelSurfView != null && this.wheelEntity != null) {
            // Three slice colours, passed to the wheel builder as its colour set.
            Integer[] numArr = {Integer.valueOf(Color.parseColor("#7abeee")), Integer.valueOf(Color.parseColor("#c06cf9")), Integer.valueOf(Color.parseColor("#fc90e3"))};
            ArrayList giftIcons = new ArrayList();
            ArrayList giftLabels = new ArrayList();
            String countSeparator = " *";
            this.giftCount = this.wheelEntity.getGift().size();
            // An empty gift list hides the wheel and returns before init, so no rotate listener is
            // attached.
            if (this.giftCount == 0) {
                Logger.e("下发的礼物的个数为空");
                this.wheelSurfView.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < this.giftCount; i++) {
                giftIcons.add(this.wheelEntity.getGift().get(i).getImg());
                String singleCount = "1";
                // A count of "1" shows just the gift name; any other count is appended after " *",
                // e.g. name Rose with num 5 becomes "Rose *5".
                if (TextUtils.equals(singleCount, this.wheelEntity.getGift().get(i).getNum())) {
                    giftLabels.add(this.wheelEntity.getGift().get(i).getName());
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.wheelEntity.getGift().get(i).getName());
                    sb.append(countSeparator);
                    sb.append(this.wheelEntity.getGift().get(i).getNum());
                    giftLabels.add(sb.toString());
                }
            }
            // smaller text on screens narrower than 1080px
            float textSize = (float) (StatusBarUtil.getScreenWidth() < 1080 ? 20 : 30);
            this.wheelSurfView.init(getActivity(), R.drawable.iv_luckwheel_point);
            // Ten rounds per spin, an item count matching the label and icon lists, and page index
            // 2 takes the super background while every other index takes the normal one.
            WheelSurfView.Builder config = new WheelSurfView.Builder().setColors(numArr).setTexts(giftLabels).setIcons(giftIcons).setTextSize(textSize).setTextColor(getActivity().getResources().getColor(R.color.white)).setRounds(10).setIndex(this.index).setBackgroundRes(Integer.valueOf(this.index == 2 ? R.drawable.bg_turntable_super : R.drawable.bg_turntable_normal)).setItemCount(this.giftCount).build();
            this.wheelSurfView.setConfig(config);
            // The listener ties the wheel's callbacks to the shared spinning flag and the result
            // listener.
            this.wheelSurfView.setRotateListener(new ViewCallback() {
                @Override
                public boolean isLoaded() {
                    return FragmentforTurntablePage.spinning;
                }

                @Override
                public void onVisibilityChanged(boolean visible) {
                    FragmentforTurntablePage.spinning = visible;
                }

                @Override
                public void onAnimate(ValueAnimator valueAnimator) {
                }

                @Override
                public void onResult(int status, String uri) {
                    // Clears the shared spinning flag before notifying, so the listener already
                    // sees the wheel as idle.
                    onVisibilityChanged(false);
                    if (FragmentforTurntablePage.this.resultListener != null) {
                        // 101 marks a finished spin; drawData is whatever startSpin last stored,
                        // possibly null.
                        FragmentforTurntablePage.this.resultListener.onValue(101, FragmentforTurntablePage.this.drawData);
                    }
                }

                @Override
                public void onImageReady(ImageView imageView) {
                    if (FragmentforTurntablePage.this.resultListener != null) {
                        // 100 is sent when the wheel's image is ready, with the current drawData.
                        FragmentforTurntablePage.this.resultListener.onValue(100, FragmentforTurntablePage.this.drawData);
                    }
                }
            });
        }
    }

    public void setSpinning(boolean isSpinning) {
        spinning = isSpinning;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void setResultCallback(WheelResponse.DrawData drawData) {
        this.drawData = drawData;
    }

    /**
     * Slot 1 maps to position 1, slot 9 to position 2, and any other slot to 2 + giftCount - slot;
     * with 8 gifts, slot 3 gives 2 + 5 = 7. drawData is stored before the wheel starts, so the
     * end-of-spin callback can report it.
     */
    public void startSpin(WheelResponse.DrawData drawData, int turns, int slot) {
        // map the prize slot to its position on the wheel
        int position = 2;
        if (slot == 1) {
            position = 1;
        } else if (slot != 9) {
            position = 2 + (this.giftCount - slot);
        }
        setResultCallback(drawData);
        this.wheelSurfView.setFloatValues(turns, position);
    }

    /**
     * Uses the same slot-to-position mapping as startSpin. A turns value of 0 or less keeps the
     * wheel's current turn count, and animate is passed straight to rotateTo. Nothing happens when
     * the view is not bound.
     */
    public void updateSpin(int turns, int slot, boolean animate) {
        if (this.wheelSurfView != null) {
            int position = 2;
            if (slot == 1) {
                position = 1;
            } else if (slot != 9) {
                position = 2 + (this.giftCount - slot);
            }
            if (turns > 0) {
                this.wheelSurfView.setTurnTimes(turns);
            }
            this.wheelSurfView.rotateTo(position, animate);
        }
    }

    /**
     * Clears the shared spinning flag even when the view is gone, then resets the rotation and
     * requests a redraw on the next animation frame.
     */
    public void resetWheel() {
        spinning = false;
        WheelSurfView wheelSurfView = this.wheelSurfView;
        if (wheelSurfView != null) {
            wheelSurfView.resetRotation();
            this.wheelSurfView.postInvalidateOnAnimation();
        }
    }

    @Override
    protected void lazyLoad() {
        setupWheel();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Binding after super.onCreateView gives access to the inflated view; the Unbinder is kept
        // for onDestroyView.
        this.unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are cleared, and setupWheel and updateSpin check
        // wheelSurfView for null.
        this.unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
