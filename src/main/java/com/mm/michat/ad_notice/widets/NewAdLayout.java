/*
 * A self-refreshing ad carousel: it inflates a layout holding a BannerViewPager, requests an ad
 * list for its mode and url, builds one page view per ad type, and adds indicator dots. Two clocks
 * drive it. loopRunnable, posted on RefreshHandler, advances the page after each ad's keep time. A
 * one-second Timer counts remainingTime down from the total show time and, at zero, sends
 * REFRESH_DATA so the handler calls loadAds again, which restarts both clocks. Drag gestures pause
 * both clocks and settling resumes them. Detaching stops them and remembers whether to resume on
 * reattach. autoPlay, remainingTime, timer and delayTimerTask are shared between the Timer thread
 * and view callbacks, and the timer methods synchronise on the instance.
 */
package com.mm.michat.ad_notice.widets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mm.michat.R;
import com.mm.michat.ad_notice.bean.AdListBean;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AdPagerAdapter;
import unnamed.JsonUtil;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import android.widget.EdgeEffect;

public class NewAdLayout extends RelativeLayout {

    private BannerViewPager viewPager;
    private LinearLayout indicatorLayout;
    private ImageView iv_bg;


    /**
     * Sent with url to getAdListByUrl; read from styleable index 2, default 0.
     */
    private int mode = 0;

    private AdListBean adData;
    private List<View> adViews;
    /**
     * Index of the indicator dot currently enabled; onPageSelected disables it before enabling the
     * new one.
     */
    private int lastIndex = 0;

    private static final int REFRESH_DATA = 1;
    /**
     * Page index shared by onPageSelected and loopRunnable; the loop overwrites it with
     * getCurrentItem before each step.
     */
    private int arg = 0;
    /**
     * Milliseconds until the next reload; each Timer tick subtracts 1000, but only while autoPlay
     * is true.
     */
    private long remainingTime = 10000;
    private AdPagerAdapter adapter;
    private Timer timer;
    private TimerTask delayTimerTask;
    private RefreshHandler handler;
    /**
     * Gates both loopRunnable's page advance and the countdown; pause sets it false, startAutoPlay
     * sets it true.
     */
    private boolean autoPlay = true;

    /**
     * Loading can start from the constructor before setUrl can run, so that first request uses
     * this default.
     */
    private String url = "";

    /**
     * ViewPager's edge-glow objects obtained by reflection; finishEdgeEffects clears them on every
     * scroll frame.
     */
    private EdgeEffect leftEdge;
    private EdgeEffect rightEdge;

    /**
     * Wait before the next loopRunnable run, recomputed from the keep time of the ad about to be
     * shown.
     */
    private long delayedTime = 1000 * 5;

    WindowVisibilityListener windowVisibilityListener;

    /**
     * Set on detach when playback or the countdown was active, so onAttachedToWindow knows to
     * restart them.
     */
    private boolean resumeOnAttach = false;

    public NewAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The handler reaches this view only through a WeakReference and must exist before
        // loadAds, because the clocks post to it.
        handler = new RefreshHandler(new WeakReference<>(this));

        LayoutInflater.from(context).inflate(R.layout.layout_new_ad, this);

        viewPager = (BannerViewPager) findViewById(R.id.pager);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);

        // A layout without the pager stops here: no attributes are read and nothing loads.
        if (viewPager == null) return;

        initEdgeEffects();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewAdLayout);

        // Styleable entries are read by index; a margin of -1 means not set, and that margin is
        // left unchanged.
        mode = typedArray.getInt(2, 0);
        int marginTop = typedArray.getDimensionPixelSize(4, -1);
        int marginBottom = typedArray.getDimensionPixelSize(0, -1);
        int marginRight = typedArray.getDimensionPixelSize(3, -1);
        int marginLeft = typedArray.getDimensionPixelSize(1, -1);

        ViewGroup.LayoutParams viewPagerLayoutParam = viewPager.getLayoutParams();
        // Margins apply only when the pager's params are RelativeLayout.LayoutParams, which carry
        // margin fields.
        if (viewPagerLayoutParam instanceof LayoutParams) {
            if (marginTop != -1) {
                ((LayoutParams) viewPagerLayoutParam).topMargin = marginTop;
            }
            if (marginBottom != -1) {
                ((LayoutParams) viewPagerLayoutParam).bottomMargin = marginBottom;
            }
            if (marginRight != -1) {
                ((LayoutParams) viewPagerLayoutParam).rightMargin = marginRight;
            }
            if (marginLeft != -1) {
                ((LayoutParams) viewPagerLayoutParam).leftMargin = marginLeft;
            }
        }
        viewPager.setLayoutParams(viewPagerLayoutParam);

        typedArray.recycle();
        // A layout created hidden does not load here; setVisibility starts its first load.
        if (getVisibility() == View.VISIBLE) {
            loadAds();
        }
    }

    synchronized void loadAds() {
        new UserApi2().getAdListByUrl(mode, url, new LoadCallback<String>() {
            @Override
            public void onSuccess(String bean) {
                AdListBean adlist = JsonUtil.fromJson(bean, AdListBean.class);
                try {
                    // An empty list changes nothing. A null parse result or null data throws and
                    // is caught below.
                    if (adlist.getData().size() > 0) {

                        adData = adlist;

                        // An existing adapter means this is a reload: views are refilled, the
                        // pager rewinds to page 0, dots are rebuilt, and the countdown is reset to
                        // the full total.
                        if (adapter != null) {
                            addAdViews(adData);

                            adapter.setAdData(adData);
                            adapter.notifyDataSetChanged();

                            viewPager.setCurrentItem(0, false);

                            indicatorLayout.removeAllViews();
                            addIndicators();

                            startAutoPlay();
                            startUpdateTimer(true);

                        } else {
                            // First successful load: builds the pager, hides iv_bg, and starts the
                            // countdown from the full total.
                            setupViewPager();
                            setBackground(false);
                            startUpdateTimer(true);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // Only code -1 shows a toast; other failures are silent and no retry is scheduled
                // here.
                if (code == -1) {
                    ToastUtil.showToast("网络失败，请稍后再试");
                }
            }
        });
    }


    private void setupViewPager() {

        try {
            // addAdViews appends into adViews, so the list must exist first; the reload path in
            // loadAds runs only after this has created it.
            if (adViews == null) {
                adViews = new ArrayList<>();
            }

            if (adData != null && adData.getData().size() > 0) {

                addAdViews(adData);

                // The adapter is handed the same adViews list that later reloads clear and refill.
                adapter = new AdPagerAdapter(getContext(), adData, adViews);

                viewPager.setAdapter(adapter);

                // Registered once, because setupViewPager only runs while adapter is null.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        finishEdgeEffects();
                    }

                    @Override
                    public void onPageSelected(int position) {
                        arg = position;
                        if (indicatorLayout == null) return;
                        // arg is updated first. Positions past the data, or dots that do not exist
                        // (none exist for a single ad), leave the highlight where it is.
                        if (position >= adData.getData().size()) return;
                        if (indicatorLayout.getChildAt(lastIndex) == null) return;
                        if (indicatorLayout.getChildAt(position) == null) return;
                        indicatorLayout.getChildAt(lastIndex).setEnabled(false);
                        indicatorLayout.getChildAt(position).setEnabled(true);
                        lastIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                        Logger.d("ADTEST", "onPageScrollStateChanged = " + state);

                        switch (state) {
                            case ViewPager.SCROLL_STATE_IDLE://无滑动动作

                                // IDLE restarts only when the countdown was fully stopped and
                                // playback is paused, as after a drag that ended without settling.
                                if (timer == null && delayTimerTask == null && autoPlay == false) {
                                    startAutoPlay();
                                    // A near-finished countdown is raised, e.g. 3000 becomes 5000,
                                    // so a reload does not follow a swipe within four seconds.
                                    if (remainingTime <= 4000) {
                                        remainingTime = 5000;
                                    }
                                    startUpdateTimer(false);
                                }
                                break;

                            case ViewPager.SCROLL_STATE_DRAGGING://拖动

                                // Dragging stops page switching and the countdown; remainingTime
                                // keeps its value for the restart.
                                pause();
                                stopUpdateTimer();

                                break;
                            case ViewPager.SCROLL_STATE_SETTLING://手指抬起，开始向两端滚动

                                // startAutoPlay always waits the first ad's keep time, not the
                                // keep time of the page just reached.
                                startAutoPlay();
                                if (remainingTime <= 4000) {
                                    remainingTime = 5000;
                                }
                                startUpdateTimer(false);

                                break;
                            default:
                                break;
                        }
                    }
                });


                addIndicators();

                startAutoPlay();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false without touching adViews when context or data is missing or empty; otherwise
     * rebuilds the list from scratch.
     */
    private boolean addAdViews(AdListBean adData) {

        Context context = getContext();
        if (context == null) {
            return false;
        }
        if (adData == null) {
            return false;
        }
        if (adData.getData() == null) {
            return false;
        }
        if (adData.getData().size() == 0) {
            return false;
        }
        if (adViews != null)
            adViews.clear();
        for (int i = 0; i < adData.getData().size(); i++) {

            // A null type throws here. An unknown type adds no view, leaving adViews shorter than
            // the ad list.
            if (adData.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_SINGLE)) {

                View view = View.inflate(getContext(), R.layout.ad_layout1, null);

                adViews.add(view);

            } else if (adData.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_DOUBLE)) {

                View view = View.inflate(getContext(), R.layout.ad_layout2, null);

                adViews.add(view);

            } else if (adData.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_BANNER)) {

                View view = View.inflate(getContext(), R.layout.ad_layout3, null);

                adViews.add(view);

            } else if (adData.getData().get(i).getType().equals(AdPagerAdapter.LAYOUT_TYPE_IMAGE)) {

                View view = View.inflate(getContext(), R.layout.ad_layout4, null);

                adViews.add(view);

            }
        }

        return true;
    }

    private void addIndicators() {
        try {
            // Zero or one ad gets no dots.
            if (adData.getData().size() <= 1) {
                return;
            }

            for (int i = 0; i < adData.getData().size(); i++) {
                View view = new View(getContext());
                view.setBackgroundResource(R.drawable.ad_indicator);
                view.setEnabled(false);
                // Each dot is a 3dp square with a 3dp gap before every dot except the first, e.g.
                // three ads give 3+3+3+3+3 = 15dp of width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dp2px(getContext(), 3), ScreenUtil.dp2px(getContext(), 3));
                lp.gravity = Gravity.END | Gravity.BOTTOM;
                if (i != 0) {
                    lp.leftMargin = ScreenUtil.dp2px(getContext(), 3);
                }
                view.setLayoutParams(lp);
                indicatorLayout.addView(view);
            }
            // The first dot is lit to match page 0.
            indicatorLayout.getChildAt(0).setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获得停留的时间
     *
     * @param position banner下标
     */
    public long getSingleDelayedTime(int position) {
        // keep_time is parsed as milliseconds; values under 3000 become 5000, e.g. "2500" gives
        // 5000 and "8000" stays 8000. A bad index or unparsable value also yields 5000.
        try {
            long time = 1000 * 5;

            if (adData != null && adData.getData().size() > 0) {
                if (position < adData.getData().size()) {
                    String key = adData.getData().get(position).getKeep_time();
                    time = Long.parseLong(key);
                    Logger.d("ADTEST", "单个广告停留时间getSingleBannerDelayedTime = " + key);

                    if (time < 3000) {
                        time = 1000 * 5;
                    }
                }
            }

            return time;

        } catch (Exception e) {
            return 5000;
        }
    }


    /**
     * The pause call removes any pending loopRunnable first, so only one loop chain is ever
     * queued.
     */
    private void startAutoPlay() {
        Logger.d("ADTEST", "开始轮播");
        if (adData == null) return;
        pause();
        autoPlay = true;
        delayedTime = getSingleDelayedTime(0);
        Logger.d("ADTEST", " startAutoPlay mDelayedTime " + delayedTime);
        handler.postDelayed(loopRunnable, delayedTime);
    }

    public void pause() {
        Logger.d("ADTEST", "停止轮播");
        autoPlay = false;
        // Removes every pending post of loopRunnable; the page switch stops until startAutoPlay.
        handler.removeCallbacks(loopRunnable);
    }

    public void controlBanner(boolean canPlay) {
        Logger.d("ADTEST", "controlBanner" + canPlay);
        // While the layout is not VISIBLE, both play and stop requests are ignored.
        if (getVisibility() != View.VISIBLE) return;//广告显示时才播放
        if (canPlay == true) {
            startAutoPlay();
            startUpdateTimer(false);
        } else {
            pause();
            stopUpdateTimer();
        }
    }

    /**
     * 每秒递减剩余时间，到时后刷新广告数据
     */
    private synchronized void startUpdateTimer(boolean force) {

        // Stopping first keeps at most one Timer; a cancelled Timer cannot be reused, which is why
        // a new one is created below.
        stopUpdateTimer();

        // 全部广告停留时间
        final long hv;
        hv = getTotalShowTime();
        //force 时重置剩余时间
        if (force) {
            // A forced start resets the countdown to the full total; otherwise it continues from
            // remainingTime.
            remainingTime = hv;
        }

        if (timer == null) {
            timer = new Timer();
        }
        if (delayTimerTask == null) {
            delayTimerTask = new TimerTask() {

                @Override
                public void run() {
                    synchronized (NewAdLayout.this) {
                        // A task that was cancelled while already running finds delayTimerTask
                        // replaced and exits without touching state.
                        if (delayTimerTask != this) return;
                        Logger.d("ADTEST", "startUpdateTimer--finalRemainingTime= " + hv + " mIsAutoPlay " + autoPlay);
                        if (autoPlay) {
                            remainingTime = remainingTime - 1000;
                        }
                        Logger.d("ADTEST", "startUpdateTimer--remainingTime= " + remainingTime);
                        // At zero the Timer stops and the reload is handed to the handler, which
                        // calls loadAds.
                        if (remainingTime <= 0) {
                            stopUpdateTimer();
                            handler.sendEmptyMessage(REFRESH_DATA);
                        }
                    }
                }
            };
        }
        if (timer != null && delayTimerTask != null) {
            // First tick after one second, then every second; e.g. remainingTime 10000 reaches
            // zero on the tenth tick.
            timer.schedule(delayTimerTask, 1000, 1000);
        }
    }

    private synchronized void stopUpdateTimer() {
        try {
            Logger.d("ADTEST", "stopUpdateTimer");
            if (timer != null) {
                Logger.d("ADTEST", "stopUpdateTimer--updateTimer.cancel");
                timer.cancel();
                timer = null;
            }
            if (delayTimerTask != null) {
                delayTimerTask.cancel();
                delayTimerTask = null;
            }
            // Also drops a REFRESH_DATA already queued but not yet handled.
            handler.removeMessages(REFRESH_DATA);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private long getTotalShowTime() {
        // The default of 10000 ms survives zero ads, null data, or any parse failure, because hv
        // is only assigned after a full successful parse.
        long hv = 10000;

        try {
            if (adData.getData().size() == 1) {
                // A single ad uses req_interval rather than its keep_time.
                hv = Long.parseLong(adData.getReq_interval());
            } else if (adData.getData().size() > 1) {
                long total = 0;
                for (int i = 0; i < adData.getData().size(); i++) {
                    String keepTimer = adData.getData().get(i).getKeep_time();
                    long time = Long.parseLong(keepTimer);
                    Logger.d("ADTEST", "keepTimer = " + keepTimer);
                    // Short keep times count as 4000, e.g. "1500" and "6000" total 10000. This
                    // threshold differs from getSingleDelayedTime's rule of under 3000 becoming
                    // 5000.
                    if (time <= 2000) {
                        time = 1000 * 4;
                    }
                    total += time;
                }
                hv = total;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hv;
    }

    /**
     * 每次等待时间过完后调用来切换viewpager，以实现轮播
     */
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                Logger.d("ADTEST", "mLoopRunnable.run  mIsAutoPlay " + autoPlay);
                if (autoPlay) {

                    // Reading the pager's real position keeps manual swipes in step with the loop.
                    arg = viewPager.getCurrentItem();

                    Logger.d("ADTEST", "单个广告自动播放 现在的position " + arg);
                    Logger.d("ADTEST", "单个广告自动播放 总共数量 " + adapter.getCount());

                    arg = arg + 1;

                    // Past the last page the loop wraps to page 0 without animation.
                    if (arg >= adapter.getCount()) {
                        //重新从第一个开始
                        arg = 0;

                        //下一次等待时间为第一张广告的等待时间
                        delayedTime = getSingleDelayedTime(arg);

                        viewPager.setCurrentItem(arg, false);

                        handler.postDelayed(this, delayedTime);

                    } else {
                        //下一次等待时间为下一张广告的等待时间
                        delayedTime = getSingleDelayedTime(arg);
                        // The last page stays 1000 ms longer, e.g. a keep time of 6000 becomes
                        // 7000.
                        if (arg == adapter.getCount() - 1) {
                            delayedTime = delayedTime + 1000;
                        }

                        viewPager.setCurrentItem(arg);
                        handler.postDelayed(this, delayedTime);
                    }
                    Logger.d("ADTEST", "mLoopRunnable.run 单个广告自动播放 mDelayedTime " + delayedTime + " mCurrentItem " + arg);
                } else {
                    // When autoPlay is false the runnable keeps reposting itself every 3000 ms
                    // without switching pages.
                    delayedTime = 1000 * 3;
                    handler.postDelayed(this, delayedTime);
                }


            } catch (Exception e) {
                // An exception posts nothing, so the loop stays stopped until startAutoPlay runs
                // again.
                e.printStackTrace();
                Logger.d("ADTEST", "mLoopRunnable.run  Exception " + e.getMessage());
            }
        }
    };


    @Override
    public void setVisibility(int visibility) {
        // Only a change from GONE to VISIBLE with no data yet loads; a change from INVISIBLE does
        // not.
        if (visibility == View.VISIBLE && getVisibility() == View.GONE && adData == null) {
            loadAds();
        }
        super.setVisibility(visibility);
    }

    void initEdgeEffects() {
        try {
            Field leftEdgeField = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field rightEdgeField = viewPager.getClass().getDeclaredField("mRightEdge");
            if (leftEdgeField != null && rightEdgeField != null) {
                leftEdgeField.setAccessible(true);
                rightEdgeField.setAccessible(true);
                leftEdge = (EdgeEffect) leftEdgeField.get(viewPager);
                rightEdge = (EdgeEffect) rightEdgeField.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.i("NewAdLayout ", e.toString());
        }
    }

    void finishEdgeEffects() {
        // Does nothing unless both edge objects were obtained.
        if (leftEdge != null && rightEdge != null) {
            leftEdge.finish();
            rightEdge.finish();
            leftEdge.setSize(0, 0);
            rightEdge.setSize(0, 0);
        }
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public void setBackground(boolean visible) {
        if (visible) {
            // The first successful load hides this image.
            iv_bg.setVisibility(View.VISIBLE);
        } else {
            iv_bg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        Logger.d("ADTEST", "visibility : " + visibility);
        if (windowVisibilityListener != null) {
            // Only VISIBLE and GONE are forwarded; INVISIBLE is not reported.
            if (visibility == View.VISIBLE) {
                windowVisibilityListener.onVisibilityChanged(true);
            } else if (visibility == View.GONE) {
                windowVisibilityListener.onVisibilityChanged(false);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Remembers whether playback or the countdown was active before both are stopped.
        resumeOnAttach = adapter != null && (autoPlay || timer != null);
        pause();
        stopUpdateTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            startAutoPlay();
            // A non-forced restart resumes the countdown from the remainingTime left at detach.
            startUpdateTimer(false);
        }
    }


    public void setWindowVisibilityChangedListener(WindowVisibilityListener windowVisibilityChangedListener) {
        this.windowVisibilityListener = windowVisibilityChangedListener;
    }


    /**
     * Reaches the layout through a WeakReference; a cleared reference throws inside the try and
     * the message is dropped.
     */
    static class RefreshHandler extends Handler {
        private WeakReference<NewAdLayout> owner;

        private RefreshHandler(WeakReference<NewAdLayout> userView) {
            this.owner = userView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case REFRESH_DATA:
                        Logger.d("ADTEST", "handleMessage == 1");
                        owner.get().loadAds();
                        break;
                    default:
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives the window visibility changes forwarded by onWindowVisibilityChanged.
     */
    public interface WindowVisibilityListener {
        /**
         * @param shown true 显示
         *              false 不显示
         */
        void onVisibilityChanged(boolean shown);
    }


}
