/*
 * Full-screen pager that shows a list of photo URLs passed in the starting intent, opening at a
 * given index. getIntentData reads the list and start index, initView hands the list to
 * HeadPhotoPagerAdapter, which inflates one zoomable PhotoView page per URL and loads it with
 * Glide. A page-change listener keeps the counter text in step with the visible page. Tapping a
 * photo or the back icon finishes the activity, and leaving the screen clears the image memory
 * cache. The activity and the adapter share the URL list object passed to the adapter's
 * constructor.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import unnamed.ImageUtils;
import android.support.v4.view.PagerAdapter;

public class HeadPhoPreviewActivity extends MichatBaseActivity{
    /**
     * Replaced in getIntentData by the intent's list; initView and onPageSelected read its size,
     * so the intent must carry the "userHeadphoUrl" extra.
     */
    private List<String> headPhoUrls = new ArrayList<>();
    /**
     * Zero-based index of the shown page; starts from the "currentItem" extra (0 when absent) and
     * follows onPageSelected afterwards.
     */
    private int currentItem;

    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    public RoundButton tvPager;
    private HeadPhotoPagerAdapter pagerAdapter;

    /**
     * Set only in onPageSelected, so it stays null until the user first changes page.
     */
    private String currentUrl;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        headPhoUrls = getIntent().getStringArrayListExtra("userHeadphoUrl");
        currentItem = getIntent().getIntExtra("currentItem",0);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so these window
        // changes belong in this hook rather than in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        pagerAdapter = new HeadPhotoPagerAdapter(headPhoUrls, this);
        viewPager.setAdapter(pagerAdapter);
        // Called after the adapter is set so there are pages to select; ViewPager clamps an index
        // outside 0..count-1 to the nearest page.
        viewPager.setCurrentItem(currentItem);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with three URLs, selecting the second page gives position 1, so the
                // counter is formatted with 2 and 3; the page's URL is recorded too.
                currentItem = position;
                tvPager.setText(String.format(getString(R.string.select), currentItem+1, headPhoUrls.size()));
                currentUrl = headPhoUrls.get(position);
            }
        });
        // The listener is added after setCurrentItem, so it does not fire for the starting page
        // and the counter is set here once; e.g. start index 0 with four URLs formats 1 and 4.
        tvPager.setText(String.format(getString(R.string.select), currentItem+1, headPhoUrls.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler; ivTopback, viewPager and tvPager
        // stay null until this returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pages load with skipMemoryCache, and this frees whatever the image memory cache still
        // holds each time the screen stops being visible.
        ImageUtils.clearMemoryCache(this);
    }

    @OnClick(R.id.iv_topback)
    public void onViewClicked() {
        HeadPhoPreviewActivity.this.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_headphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Pager adapter with one inflated page per URL; the context passed in is used both to inflate
     * pages and, on photo tap, as the activity to finish, so it must be a HeadPhoPreviewActivity.
     */
    public class HeadPhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
        String currentUrl ;
        private Context context;
        private List<String> urls = new ArrayList<>();

        public HeadPhotoPagerAdapter(@NonNull List<String> urls, Context context) {
            // Keeps the caller's list by reference, so the activity's headPhoUrls and this adapter
            // see the same items.
            this.urls = urls;
            this.context = context;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
            // Together with getItemPosition returning POSITION_NONE (-2), this makes ViewPager
            // drop and re-instantiate every page for the new list.
            notifyDataSetChanged();
        }


        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            // Records the URL of the page ViewPager marks as primary; reached through the
            // ViewGroup overload below, whose super call forwards here.
            currentUrl = urls.get(position);
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // PagerAdapter's default for this overload forwards to the View overload above, so the
            // super call is what keeps currentUrl updated.
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public int getItemPosition(Object object) {
            // treat every item as changed so pages are re-created
            return -2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching (false) because the page is added to the container
            // explicitly below.
            View view = LayoutInflater.from(context).inflate(R.layout.item_headphoview, container, false);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
            photoView.setOnPhotoTapListener(this);
            currentUrl = urls.get(position);
            // The same URL serves as its own thumbnail, a separate Glide request with default
            // cache settings running alongside the main one; the main request skips the memory
            // cache, stores everything on disk and falls back to the default drawable on error.
            DrawableTypeRequest<String> thumbnailRequest = Glide.with(context).load(currentUrl);
            Glide.with(context).load(currentUrl)
                    .thumbnail(thumbnailRequest)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Both callbacks return false, which lets Glide go on to put the loaded
                        // image or the error drawable into the PhotoView as usual.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(photoView);

            // The returned view is the page key: isViewFromObject compares by identity and
            // destroyItem removes this same view.
            container.addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


        /**
         * Any tap on the photo closes the preview by casting the adapter's context to the
         * activity.
         */
        @Override
        public void onPhotoTap(View view, float x, float y) {
            ((HeadPhoPreviewActivity) context).finish();
        }
    }
}
