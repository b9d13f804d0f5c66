/*
 * Shows one user's head image in the cover view, plus a record-preview button when the arguments
 * mark the profile as video. newInstance packs four values into the argument Bundle, and initView
 * reads them back and depends on cover and recordPreview having been bound by ButterKnife in
 * onCreateView. A click on recordPreview plays the video. A click on cover opens the photo
 * preview, or the profile editor when the page is the user's own and has no image. A touch
 * listener keeps long swipes on cover from counting as clicks, and onDestroyView releases the
 * bindings.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;

import unnamed.ActivityLauncher;
import unnamed.StringUtils;

public class UserHeadFragment extends MichatBaseFragment {

    @BindView(R.id.cover)
    public ImageView cover;
    @BindView(R.id.record_preview)
    public ImageView recordPreview;


    /**
     * Shared between the DOWN and UP events of the cover touch listener; only the latest gesture
     * is kept.
     */
    float touchDownX, touchDownY, touchUpX, touchUpY;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private boolean isVideo;
    private boolean isSelf;
    private String headUrl;
    private String videoUrl;


    /**
     * The keys must match the ones initView reads, including the lowercase "isself".
     */
    public static UserHeadFragment newInstance(boolean isVideo, String headUrl, String videoUrl, boolean isSelf) {
        Bundle args = new Bundle();
        UserHeadFragment fragment = new UserHeadFragment();
        args.putBoolean("isVideo", isVideo);
        args.putString("headUrl", headUrl);
        args.putString("videoUrl", videoUrl);
        args.putBoolean("isself", isSelf);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.view_userheadpreview;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // Assumes the fragment was built with newInstance; without arguments getArguments() is
        // null here.
        isVideo = getArguments().getBoolean("isVideo");
        isSelf = getArguments().getBoolean("isself");
        headUrl = getArguments().getString("headUrl");
        videoUrl = getArguments().getString("videoUrl");

        // A long swipe consumes the up event so it does not count as a click
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    touchUpX = event.getX();
                    touchUpY = event.getY();
                    // Returning false lets the click through. A movement under 6 px on either axis
                    // counts as a tap, e.g. down (10,10) and up (100,12) give dy = 2, so the click
                    // still fires despite dx = 90.
                    if (Math.abs(touchDownX - touchUpX) < 6 || Math.abs(touchDownY - touchUpY) < 6) {
                        return false;
                    } else {
                        // Only reached when both deltas are at least 6. If either is over 60 the
                        // UP event is consumed, e.g. (10,10) to (80,20) gives dx = 70. Movements
                        // between 6 and 60 on both axes fall through to false.
                        if (Math.abs(touchDownX - touchUpX) > 60 || Math.abs(touchDownY - touchUpY) > 60) {
                            return true;
                        }
                    }
                }

                return false;
            }
        });

        // In the video branch cover gets no preview click here; the only cover click it can get is
        // the profile-editor one below.
        if (isVideo) {
            recordPreview.setVisibility(View.VISIBLE);
            recordPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLauncher.playVideoWithTransition(getActivity(), videoUrl,headUrl);
                }
            });

        } else {
            recordPreview.setVisibility(View.GONE);
            // With an empty headUrl there is nothing to preview, so cover gets no preview click.
            if (!StringUtils.isEmpty(headUrl)) {
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openSingleHeadPhotoPreview(getContext(), headUrl);
                    }
                });

            }
        }

        if (!StringUtils.isEmpty(headUrl)) {
            // Loads as a bitmap without animation and caches the source image on disk.
            Glide.with(getContext()).load(headUrl).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate().priority(Priority.HIGH).into(cover);
        } else {
            // Own profile with no image: the default picture is shown, and a tap opens the
            // user-info editor instead of a preview.
            if (isSelf) {
                Glide.with(getContext()).load(R.drawable.shanlian_default).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate().priority(Priority.HIGH).into(cover);
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.openSetUserInfo(getContext(), true);
                    }
                });
            } else {
                // Other users without an image get the default picture and no click.
                Glide.with(getContext()).load(R.drawable.shanlian_default).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate().priority(Priority.HIGH).into(cover);
            }
        }

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields before initView uses them.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the base teardown so the views are released together with the view
        // hierarchy.
        unbinder.unbind();
    }
}
