/*
 * Shows and edits the user's own talent video. initData fetches the current record into coverInfo.
 * showCoverInfo then renders the example clip, the requirement text and the user's clip, and
 * showVideoCover switches between a filled layout with review status and an empty add-video tile.
 * Picking a video in onActivityResult puts the local paths into coverInfo and the view at once
 * while uploadVideo runs; a successful upload swaps in the server id and URLs, and a failed one
 * rolls the view back through clearVideoIfMatches. deleteCover needs a server id in coverInfo and
 * clears the same fields once the server confirms.
 */
package com.mm.michat.personal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import unnamed.PictureResultParser;
import unnamed.StatusBarHelper;
import unnamed.AppConfigManager;
import unnamed.ResultCallback;
import unnamed.ImagePickerLauncher;
import unnamed.RoundedCornersTransformation2;
import unnamed.CallNavigator;
import unnamed.TalentMedia;
import unnamed.UserApi2;
import unnamed.FileUploadApi;
import unnamed.ActivityHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class SetCoverVideoActivity extends MichatBaseActivity {

    /**
     * Request code handed to the picker and matched in onActivityResult to recognise the video
     * pick.
     */
    public static final int REQUEST_CODE_VIDEO = 995;

    @BindView(R.id.iv_exampleplay)
    public ImageView ivExampleplay;
    @BindView(R.id.tv_coverhint)
    public TextView tvCoverhint;
    @BindView(R.id.ll_delete)
    public LinearLayout llDelete;
    @BindView(R.id.iv_play)
    public ImageView ivPlay;
    @BindView(R.id.iv_videothumb)
    public ImageView ivVideothumb;
    @BindView(R.id.rl_addcovervideo)
    public RelativeLayout rlAddcovervideo;
    @BindView(R.id.tv_covertitle)
    public TextView tvCovertitle;
    @BindView(R.id.tv_coverrequire)
    public AlxUrlTextView tvCoverrequire;
    @BindView(R.id.iv_examplethumb)
    public ImageView ivExamplethumb;
    @BindView(R.id.ll_example)
    public LinearLayout llExample;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.ll_covervideocontent)
    public LinearLayout llCovervideocontent;
    @BindView(R.id.errorview)
    public RelativeLayout viewError;
    @BindView(R.id.tv_status)
    public TextView tvStatus;

    /**
     * Fetches the cover record and deletes the saved video.
     */
    private UserApi2 coverApi = new UserApi2();
    /**
     * Sends the picked video together with its cover image.
     */
    private FileUploadApi videoUploadApi = new FileUploadApi();
    /**
     * The one shared record, read by the click handlers and rewritten by fetch, pick, upload and
     * delete. It starts as an empty object so handlers have something to read before initData
     * answers.
     */
    private SelfCoverlInfo coverInfo = new SelfCoverlInfo();

    /**
     * Left empty; the title bar is set up in initView.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_covervideoset;
    }


    @Override
    protected void initView() {
        StatusBarHelper.setStatusBar(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setCenterText("本人才艺视频", R.color.TextColorPrimary3);
        titleBar.setTitleBarCall(this);
        AppConfigManager.makeTextBold(titleBar.getCenterView());
    }

    @Override
    protected void initData() {
        // On success with a record, it replaces coverInfo and the content replaces the error view.
        // A null record or any failure shows the error view, whose reload button calls this again.
        coverApi.getSelfCoverInfo("2", new ResultCallback<SelfCoverlInfo>() {
            @Override
            public void onSuccess(SelfCoverlInfo coverlInfo) {
                if (coverlInfo != null) {
                    coverInfo = coverlInfo;
                    showCoverInfo(coverlInfo);
                    viewError.setVisibility(View.GONE);
                    llCovervideocontent.setVisibility(View.VISIBLE);
                } else {
                    viewError.setVisibility(View.VISIBLE);
                    llCovervideocontent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // Codes -1 and -2 get fixed network and parse messages; any other code shows the
                // server's message.
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败，请检查网络后重试");
                } else if (code == -2) {
                    ToastUtil.showToast("数据解析失败");
                } else {
                    ToastUtil.showToast(msg);
                }
                viewError.setVisibility(View.VISIBLE);
                llCovervideocontent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示封面信息
     */
    public void showCoverInfo(SelfCoverlInfo info) {
        // The example block is shown only when both the clip URL and its image URL are present;
        // missing either hides the block and its play icon.
        if (!StringUtils.isEmpty(info.videoExampleUrl) && !StringUtils.isEmpty(info.videoExampleImgurl)) {
            Glide.with(this)
                    .load(info.videoExampleImgurl)
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation2(this, 6)})
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(ivExamplethumb);
            ivExampleplay.setVisibility(View.VISIBLE);
        } else {
            llExample.setVisibility(View.GONE);
            ivExampleplay.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(info.videoRequest)) {
            // The server text carries literal backslash-n pairs, and each becomes a real line
            // break, so two sentences joined by that pair show on two lines.
            tvCoverrequire.setText(info.videoRequest.replace("\\n", "\n"));
        }
        showVideoCover(info.videoUrl, info.videoImgurl, info.videoStatus);
    }

    /**
     * 显示视频信息
     */
    private void showVideoCover(String ivvideothumb, String ivvideoplay, String status) {
        // Despite the parameter names, the first argument is only tested for emptiness and the
        // second is the image loaded as the thumbnail. Both must be non-empty for the filled
        // layout; passing empty strings resets to the add tile with a 0/1 count.
        if (!StringUtils.isEmpty(ivvideothumb) && !StringUtils.isEmpty(ivvideoplay)) {
            Glide.with(this)
                    .load(ivvideoplay)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new BitmapTransformation[]{new RoundedCornersTransformation2(this, 6)})
                    .priority(Priority.HIGH)
                    .into(ivVideothumb);
            setCoverHint(true);
            ivVideothumb.setVisibility(View.VISIBLE);
            ivPlay.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
            rlAddcovervideo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            // Status "0" labels the clip as under review, "1" hides the label and "2" marks it
            // rejected. An empty status hides the label, and any other value leaves it visible
            // with its previous text.
            if (!StringUtils.isEmpty(status)) {
                if (status.equals("0")) {
                    tvStatus.setText("审核中");
                } else if (status.equals("1")) {
                    tvStatus.setVisibility(View.GONE);
                } else if (status.equals("2")) {
                    tvStatus.setText("未通过审核");
                }

            } else {
                tvStatus.setVisibility(View.GONE);
            }
        } else {
            setCoverHint(false);
            ivVideothumb.setVisibility(View.GONE);
            ivPlay.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
            rlAddcovervideo.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the counter text to 1/1 when a video is present and to 0/1 otherwise.
     */
    public void setCoverHint(boolean covered) {
        if (covered) {
            tvCoverhint.setText("请上传本人才艺视频（1/1）");
        } else {
            tvCoverhint.setText("请上传本人才艺视频（0/1）");
        }
    }

    @OnClick({R.id.ll_delete, R.id.rl_addcovervideo, R.id.rb_reloading, R.id.iv_play, R.id.iv_videothumb, R.id.iv_exampleplay, R.id.iv_examplethumb})
    public void onViewClicked(View view) {
        // All seven bound views land here. The thumbnail and its play icon both play the user's
        // clip, and both example views play the example.
        switch (view.getId()) {
            case R.id.ll_delete:
                deleteCover();
                break;
            case R.id.iv_play:
            case R.id.iv_videothumb:
                if (!StringUtils.isEmpty(coverInfo.videoUrl)) {
                    // Plays from coverInfo, so after a pick this is the local path until the
                    // upload replaces it with the server URL.
                    CallNavigator.playVideoWithTransition(this, coverInfo.videoUrl, coverInfo.videoImgurl);
                } else {
                    ToastUtil.showToast("");
                }
                break;
            case R.id.iv_exampleplay:
            case R.id.iv_examplethumb:
                if (!StringUtils.isEmpty(coverInfo.videoExampleUrl)) {
                    CallNavigator.playVideoWithTransition(this, coverInfo.videoExampleUrl, coverInfo.videoExampleImgurl);
                } else {
                    ToastUtil.showToast("");
                }
                break;
            case R.id.rl_addcovervideo:
                // The chosen file comes back through onActivityResult under REQUEST_CODE_VIDEO.
                ImagePickerLauncher.openPicker(this, REQUEST_CODE_VIDEO, 20, 180, 2);
                break;
            case R.id.rb_reloading:
                // Retry from the error view repeats the fetch.
                initData();
                break;
        }
    }

    public void deleteCover() {
        // An empty id means there is no saved video on the server, for example before the fetch
        // answers or after a delete, so a wait message is shown instead of calling the server.
        if (!StringUtils.isEmpty(coverInfo.id)) {
            coverApi.uploadAnchorTalent("2", coverInfo.id, new ResultCallback<String>() {
                @Override
                public void onSuccess(String code) {
                    // On success the local view and coverInfo's video fields are cleared.
                    coverInfo.videoUrl = "";
                    coverInfo.id = "";
                    coverInfo.videoImgurl = "";
                    showVideoCover("", "", "");
                    // The success value returned by the server is shown as the toast text.
                    ToastUtil.showToast(code);
                }

                @Override
                public void onFail(int code, String msg) {
                    // Parse failures here come back as -101, not the -2 checked in initData.
                    if (code == -1) {
                        ToastUtil.showToast("网络连接失败，请检查网络后重试");
                    } else if (code == -101) {
                        ToastUtil.showToast("数据解析失败");
                    } else {
                        ToastUtil.showToast(msg);
                    }
                }

            });
        } else {
            ToastUtil.showToast("正在执行其他操作，请稍等重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_VIDEO:
                        final List<LocalMedia> list = PictureResultParser.parse(data);
                        // A missing or empty selection does nothing, and only the first item is
                        // used.
                        if (list == null || list.size() == 0) return;
                        String videoUrl = list.get(0).getPath();
                        String videoImgUrl = list.get(0).getCoverPath();
                        long duration = list.get(0).getDuration();
                        if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(videoImgUrl)) {
                            // The upload starts first, then coverInfo and the view take the local
                            // paths with status "0", so the clip shows as under review at once.
                            // coverInfo.id keeps its old value until saveUploadResult runs.
                            uploadVideo(videoUrl, videoImgUrl);
                            coverInfo.videoUrl = videoUrl;
                            coverInfo.videoImgurl = videoImgUrl;
                            showVideoCover(videoUrl, videoImgUrl, "0");
                        } else {
                            // A pick lacking either a path or a cover image is rejected before any
                            // upload.
                            ToastUtil.showToast("文件异常,请重新选择上传");
                        }
                        break;
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
        ActivityHelper.initActivity(this, true);
    }

    private void uploadVideo(final String videoUrl, final String videoImgUrl) {
        // The video goes into a map keyed by its file name, and the cover image is passed
        // separately.
        Map<String, File> talents = new HashMap<>();
        File video = FileUtil.getFileByPath(videoUrl);
        talents.put(video.getName(), video);
        File img = FileUtil.getFileByPath(videoImgUrl);
        videoUploadApi.uploadConverFiles("video", "2", "0", talents, img, new ResultCallback<TalentMedia>() {
            @Override
            public void onSuccess(TalentMedia media) {
                // The server id and URLs replace the local paths in coverInfo.
                saveUploadResult(media.talentId, media.url, media.thumburl);
            }

            @Override
            public void onFail(int code, String msg) {
                // The rollback runs only while the activity is alive; the toast below is shown
                // either way.
                if (!isFinishing()) {
                    // Clears only if coverInfo still holds this upload's path. So if the user
                    // picked video B while video A was uploading, A's failure leaves B in place.
                    clearVideoIfMatches(videoUrl);
                }
                if (code == -1) {
                    ToastUtil.showToast("视频上传失败，请检查网络后重试");
                } else if (code == -101) {
                    ToastUtil.showToast("视频上传失败，数据解析错误");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    public void saveUploadResult(String id, String videoUrl, String imgUrl) {
        // Stores nothing when either URL is empty, which leaves the local paths and the old id.
        // The view is not redrawn, since it already shows the picked clip.
        if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(imgUrl)) {
            coverInfo.videoUrl = videoUrl;
            coverInfo.videoImgurl = imgUrl;
            coverInfo.id = id;
        }
    }

    public void clearVideoIfMatches(String videoUrl) {
        // Compares against the local path stored at pick time. On a match it clears the same
        // fields a delete does and brings back the add tile.
        if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(coverInfo.videoUrl)
                && videoUrl.equals(coverInfo.videoUrl)) {
            coverInfo.videoUrl = "";
            coverInfo.id = "";
            coverInfo.videoImgurl = "";
            showVideoCover("", "", "");
        }
    }
}
