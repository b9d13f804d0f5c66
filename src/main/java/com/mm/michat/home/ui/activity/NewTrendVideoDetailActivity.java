/*
 * Plays a single trend's video full-screen, taking the trend either as a parcelled TrendsModel
 * from the intent or, failing that, loading it by its trend_id. initView expects getIntentData to
 * have filled trendsModel or trendId; it shows the video straight away, fetches the trend first,
 * or closes with a toast when neither is set. showTrendVideo sizes the player from the first
 * picture's width and height through computeVideoLayoutParams, loads the cover with Glide and
 * starts looping playback. The player is registered in VideoPlayerManager under pageKey, and
 * onResume, onPause and onDestroy resume, pause and release playback by that same key.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.LoadCallback;
import unnamed.ReplyTrendAdapter;
import unnamed.AnchorVerifyManager;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;

/**
 * 新的推荐页视频详情
 */
public class NewTrendVideoDetailActivity extends MichatBaseActivity implements FuncLayout.FuncPanelListener {
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    /**
     * Entries read by getLastTrendId; nothing in this class adds to the list, so it stays empty
     * unless filled elsewhere.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    private int position;
    private int pageCounter = 0;
    /**
     * Key under which the player is registered; pauseVideo, resumeVideo and releaseVideo all act
     * through this key, so it must match the one given to trendVideoView.setKey.
     */
    private String pageKey = "trenddetail";
    TrendsModel trendsModel;
    VideoPlayerManager playerManager;
    private ReplyTrendAdapter replyTrendAdapter;
    private String placeholderText = "";
    private int maxCount = 100;

    /**
     * Filled in beforeCreate and used as the status-bar spacer height in initView and as the top
     * margin of non-portrait videos.
     */
    private int statusBarHeight = 0;
    /**
     * Set as a side effect of computeVideoLayoutParams: true only for videos narrower than 0.8
     * width-to-height.
     */
    private boolean portraitVideo = true;//视频是否是竖屏

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrendvideodetail;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Full-screen flag and the no-title feature are set here, before the content view exists;
        // requestWindowFeature is only accepted before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //读取状态栏高度，读取失败时使用20dp
        try {
            // getIdentifier returns 0 when the platform has no such dimension, so the positive
            // check falls through to the 20dp fallback.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Has no effect until showTrendVideo has created playerManager, for example while the
        // trend is still being fetched.
        resumeVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
    }


    /**
     * 获取intent传递的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The full model takes precedence in initView; trend_id is only used when no model was
        // passed.
        trendsModel = getIntent().getParcelableExtra("TrendsModel");
        trendId = getIntent().getStringExtra("trend_id");
        position = getIntent().getIntExtra("position", 0);
    }

    private String trendId = "";

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Sizes the status-bar placeholder image to the measured status-bar height so content
        // below it starts under the bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        if (trendsModel != null) {
            showTrendVideo();
        } else {
            if (!StringUtils.isEmpty(trendId)) {
                loadTrendDetail();
            } else {
                ToastUtil.showMessage("动态异常");
                // Closes the screen because there is nothing to show or fetch.
                finish();
            }
        }

    }

    private void loadTrendDetail() {
        //获取动态详情
        AnchorVerifyManager.getInstance().getTrendsInfo(trendId, new LoadCallback<TrendsModel>() {
            @Override
            public void onSuccess(TrendsModel trendsModel) {
                setTrend(trendsModel);
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                ToastUtil.showToast(errorString);
            }

            public void setTrend(TrendsModel info) {
                if (info != null) {
                    trendsModel = info;
                    showTrendVideo();
                }
            }
        });
    }


    /**
     * 初始化视频播放View
     */
    private void showTrendVideo() {
        // The manager instance is looked up per key, so every call with pageKey works on the same
        // player group.
        playerManager = VideoPlayerManager.getInstance(pageKey);
        playerManager.setMuted(false);
        TrendsModel.PicturesBean info = null;
        // Only the first picture is used; with no pictures picturesBean stays null and the video
        // block is hidden.
        if (trendsModel.pictures != null && !trendsModel.pictures.isEmpty()) {
            info = trendsModel.pictures.get(0);
        }
        final TrendsModel.PicturesBean picturesBean = info;

        if (picturesBean != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            trendVideoView.setVisibility(View.VISIBLE);

            // Also updates portraitVideo as a side effect.
            LinearLayout.LayoutParams layoutParams = computeVideoLayoutParams(picturesBean.width, picturesBean.height);
            layoutTrendvideo.setLayoutParams(layoutParams);

            // The cover image is created here and handed to the player as its thumbnail, shown
            // until playback frames are available.
            ImageView imageView = new ImageView(this);
            // 封面居中裁剪显示
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(imageView.getContext())
                    .load(picturesBean.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);
            trendVideoView.setThumbImageView(imageView);
            trendVideoView.setLooping(true);

            // Key and play tag identify this player to the manager; the tag is the trend id.
            trendVideoView.setKey(pageKey);
            trendVideoView.setPlayTag(trendsModel.trendid);
            // Videos are cached under FileUtil.VIDEO_CACHE_PATH.
            trendVideoView.setUp(picturesBean.url, true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_PATH), "");
            trendVideoView.startPlay();
            // Taps on the player are forwarded to the view's own click handling.
            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trendVideoView.onVideoClick();
                }
            });

        } else {
            layoutTrendvideo.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_topback})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    /**
     * 暂停播放
     */
    private void pauseVideo() {
        // playerManager is null when no video was shown, so lifecycle calls are then no-ops.
        if (playerManager != null) {
            playerManager.setMuted(false);
            playerManager.pauseByKey(pageKey);
        }
    }

    /**
     * 恢复播放
     */
    private void resumeVideo() {
        if (playerManager != null) {
            playerManager.setMuted(false);
            playerManager.resumeByKey(pageKey);
        }
    }

    /**
     * 释放播放对象
     */
    private void releaseVideo() {
        if (playerManager != null) {
            // Releases through the static manager by key; the null check only skips release when
            // no player was ever set up.
            VideoPlayerManager.releaseByKey(pageKey);
        }
    }

    /**
     * 根据视频宽高比计算布局大小，宽度撑满屏幕。
     * 宽高比大于1.3时按比例计算高度；小于0.8时按比例计算高度，比屏幕更窄则撑满屏幕高度；
     * 其余情况及宽高未知时使用正方形。
     */
    public LinearLayout.LayoutParams computeVideoLayoutParams(int width, int height) {
        // All three cases fill the screen width; only the height and the top margin vary.
        int deviceWidth = ScreenUtil.getScreenWidth(this);
        int deviceHeight = ScreenUtil.getScreenHeight(this);
        float deviceRatio = (float) deviceWidth / (float) deviceHeight;

        LinearLayout.LayoutParams layoutParams = null;
        // Unknown size, given as 0, falls back to a square of screen width, which also avoids
        // dividing by zero below.
        if (width == 0 || height == 0) {
            portraitVideo = false;
            layoutParams = new LinearLayout.LayoutParams(deviceWidth, deviceWidth);
            layoutParams.topMargin = statusBarHeight;
        } else {
            float picRatio = (float) width / (float) height;
            //根据宽高比为视频创建LayoutParams
            if (picRatio > 1.3) {//横屏
                portraitVideo = false;
                int actualHeight = (int) (deviceWidth / picRatio);
                layoutParams = new LinearLayout.LayoutParams(deviceWidth, actualHeight);
                layoutParams.topMargin = statusBarHeight;
            } else if (picRatio < 0.8) {//竖屏
                portraitVideo = true;
                int actualHeight;
                if (picRatio < deviceRatio) {
                    actualHeight = deviceHeight;
                } else {
                    actualHeight = (int) (deviceWidth / picRatio);
                }
                layoutParams = new LinearLayout.LayoutParams(deviceWidth, actualHeight);
            } else {//接近正方形
                portraitVideo = false;
                layoutParams = new LinearLayout.LayoutParams(deviceWidth, deviceWidth);
                layoutParams.topMargin = statusBarHeight;
            }
        }
        return layoutParams;
    }

    public String getLastTrendId() {
        // Returns the id of the last entry, or an empty string when the list is empty.
        if (mData != null && mData.size() != 0) {
            return mData.get(mData.size() - 1).getId();
        }
        return "";
    }


    /**
     * Both panel callbacks are empty, so panel show and hide events cause no change here.
     */
    @Override
    public void onPanelShow(int height) {

    }

    @Override
    public void onPanelHide() {

    }

    /**
     * 判断触摸点是否在编辑框之外
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // Returns false for null or any view that is not an EditText, so only edit boxes can
        // report an outside touch.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside.
            return !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));

        }
        return false;
    }
}
