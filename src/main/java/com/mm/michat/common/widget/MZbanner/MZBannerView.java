package com.mm.michat.common.widget.MZbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerHolder;
import unnamed.BannerHolderCreator;
import unnamed.BannerHolderFactory;
import unnamed.BannerPageHolder;

/**
 * A banner of pages: setPages gives it the data and the holder maker that turns each item into a
 * page. With looping on (setmIsCanLoop) and more than one page it wraps round, and after start()
 * it turns to the next page every setDelayedTime ms until pause() or a touch. Dots at the bottom
 * show the current page (setIndicatorRes for own drawables, setIndicatorVisible to hide them). A
 * tap on a page goes to the page click listener with the item's position.
 */
public class MZBannerView extends FrameLayout {

    /** Virtual pages per item while looping, so the pager can be swiped far both ways. */
    private static final int LOOP_FACTOR = 300;

    private final ViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private List mDatas = new ArrayList();
    private PageMaker pageMaker;
    private boolean mIsCanLoop = true;
    private boolean autoPlay;
    private boolean indicatorVisible = true;
    private int delayedTime = 3000;
    private int indicatorNormalRes;
    private int indicatorSelectedRes;
    private BannerPageClickListener pageClickListener;
    private OnBannerClickListener bannerClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!autoPlay || getRealCount() <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= viewPager.getAdapter().getCount()) {
                next = mIsCanLoop ? startItem() : 0;
                viewPager.setCurrentItem(next, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(6);
        addView(indicatorContainer, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- pages

    /** Makes the view of one page and fills it with its item. */
    private interface PageMaker {
        View create(Context context);

        void bind(View view, Context context, int position, Object data);
    }

    /** Shows one page per item, made by the factory's holders. */
    public void setPages(List datas, final BannerHolderFactory factory) {
        setPages(datas, new PageMaker() {
            @Override
            public View create(Context context) {
                BannerHolder holder = factory.createViewHolder();
                View view = holder.createView(context);
                view.setTag(holder);
                return view;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void bind(View view, Context context, int position, Object data) {
                ((BannerHolder) view.getTag()).bindData(context, position, data);
            }
        });
    }

    /** Shows one page per item, made by the creator's holders. */
    public void setPages(List datas, final BannerHolderCreator creator) {
        final BannerHolderFactory factory = creator.createViewHolder();
        if (factory != null) {
            setPages(datas, factory);
            return;
        }
        setPages(datas, new PageMaker() {
            @Override
            public View create(Context context) {
                BannerPageHolder holder = creator.createHolder();
                View view = holder.createView(context);
                view.setTag(holder);
                return view;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void bind(View view, Context context, int position, Object data) {
                ((BannerPageHolder) view.getTag()).updateUI(context, position, data);
            }
        });
    }

    private void setPages(List datas, PageMaker maker) {
        if (datas == null || maker == null) {
            return;
        }
        this.mDatas = datas;
        this.pageMaker = maker;
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(startItem(), false);
        buildIndicators();
    }

    public List getmDatas() {
        return mDatas;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private int getRealCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private boolean looping() {
        return mIsCanLoop && getRealCount() > 1;
    }

    /** The first virtual page of item 0, in the middle of the looping range. */
    private int startItem() {
        if (!looping()) {
            return 0;
        }
        int half = getRealCount() * LOOP_FACTOR / 2;
        return half - half % getRealCount();
    }

    private int realPosition(int position) {
        int count = getRealCount();
        return count == 0 ? 0 : position % count;
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? getRealCount() * LOOP_FACTOR : getRealCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            View view = pageMaker.create(container.getContext());
            pageMaker.bind(view, container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, real);
                    }
                    if (bannerClickListener != null) {
                        bannerClickListener.onBannerClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    // ---------------------------------------------------------------- auto play

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setmIsCanLoop(boolean canLoop) {
        if (this.mIsCanLoop == canLoop) {
            return;
        }
        int real = realPosition(viewPager.getCurrentItem());
        this.mIsCanLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(startItem() + real, false);
        }
    }

    /** Starts turning the pages every delayed time. */
    public void start() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        autoPlay = true;
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, delayedTime);
    }

    /** Stops turning the pages. */
    public void pause() {
        autoPlay = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnPage);
                handler.postDelayed(turnPage, delayedTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayedTime);
        }
    }

    // ---------------------------------------------------------------- indicator

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        indicatorContainer.setVisibility(visible && getRealCount() > 1 ? VISIBLE : GONE);
    }

    /** The drawables of the dots of the other pages and of the current page. */
    public void setIndicatorRes(@DrawableRes int unSelectRes, @DrawableRes int selectRes) {
        indicatorNormalRes = unSelectRes;
        indicatorSelectedRes = selectRes;
        updateIndicators();
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        int count = getRealCount();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorContainer.addView(dot, lp);
        }
        indicatorContainer.setVisibility(indicatorVisible && count > 1 ? VISIBLE : GONE);
        updateIndicators();
    }

    private void updateIndicators() {
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
            ImageView dot = (ImageView) indicatorContainer.getChildAt(i);
            boolean selected = i == current;
            int res = selected ? indicatorSelectedRes : indicatorNormalRes;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setImageDrawable(defaultDot(selected));
            }
        }
    }

    private Drawable defaultDot(boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    // ---------------------------------------------------------------- clicks

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.pageClickListener = listener;
    }

    public void setBannerPageClickListener(OnBannerClickListener listener) {
        this.bannerClickListener = listener;
    }

    /** Told when a page is tapped, with the position of its item. */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public interface OnPageClickListener extends BannerPageClickListener {
    }

    public interface OnBannerPageClickListener extends BannerPageClickListener {
    }

    /** Told when a page is tapped, with the position of its item. */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
