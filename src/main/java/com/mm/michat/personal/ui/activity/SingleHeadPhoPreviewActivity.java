/*
 * Shows one avatar image full screen from the URL in the "userHeadphoUrl" extra. Glide loads it
 * into a zoomable PhotoView, and a progress bar stays visible until the load succeeds or fails. A
 * failed load shows the default avatar for the session user's sex. The back button or a tap on the
 * photo closes the screen, and Glide's memory cache is cleared whenever the activity stops.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import unnamed.ChatHelpers;
import unnamed.ImageHelper;
import unnamed.UserSession;

public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {

    private String headPhotoUrl;//要预览的头像地址

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Runs before the content view is set, as requestWindowFeature requires, giving a
        // full-screen window with no title.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_singleheadphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.pv)
    public PhotoView pv;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @Override
    protected void initView() {
        pb.setVisibility(View.VISIBLE);
        headPhotoUrl = getIntent().getStringExtra("userHeadphoUrl");
        // DiskCacheStrategy.SOURCE stores the downloaded source data on disk. The error drawable
        // replaces the image when loading fails.
        Glide.with(this).load(headPhotoUrl).priority(Priority.HIGH)
                .error(ChatHelpers.getDefaultAvatar(UserSession.getSex()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(pv);

        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pv.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Only the tap path plays a custom transition: no enter animation and R.anim.a3
                // for exit. The back button uses the default.
                finish();
                overridePendingTransition(0, R.anim.a3);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the image memory cache each time the screen leaves view, releasing the large
        // preview bitmap.
        ImageHelper.clearMemoryCache(this);
    }
}
