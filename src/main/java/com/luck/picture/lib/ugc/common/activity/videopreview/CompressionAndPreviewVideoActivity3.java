/*
 * Plays a local video passed in through the launching intent, builds a cover image from it and,
 * when the done button is tapped, returns either the original file or a compressed copy to the
 * caller through setResult. onCreate reads the path, usage scenario and compression level, then
 * initView reads the video's metadata into the rotation, size, bitrate and duration fields, makes
 * and saves the cover, and starts looping playback. onClick uses those fields to check size and
 * duration limits and to compare the bitrate against a per-level threshold before handing off to
 * VideoCompressor. compressCallback drives a progress fragment that can be cancelled, and checks
 * the compressed file before finishing. Static helpers grab frames, make thumbnails and write
 * bitmaps in the background, and a nested dialog fragment shows an error and closes the activity.
 */
package com.luck.picture.lib.ugc.common.activity.videopreview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.R;
import com.luck.picture.lib.ugc.common.widget.VideoWorkProgressFragment;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import unnamed.ImageCropCallback;
import unnamed.ImageCropper;
import unnamed.PathUtils;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import unnamed.StringUtils;
import unnamed.VideoCompressor;

/**
 * 压缩视频预览
 */
public class CompressionAndPreviewVideoActivity3 extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = "Compression";
    public static final int REQUEST_CODE_VIDEO = 1188;
    public static final int REQUEST_CODE_PREVIEW = 1189;
    private ErrorDialogFragment errorDialog;

    JCVideoPlayerStandard videoPlayer;

    private String videoPath;
    MediaMetadataRetriever retriever;
    int duration = 0;
    private String coverPath;
    ImageView ivBack;

    TextView doneButton;
    private VideoWorkProgressFragment progressFragment;
    // Set by the progress dialog's cancel; the cancelled compression's end is then dropped.
    private boolean compressCanceled = false;
    // 压缩视频文件的保存路径
    private String outputPath;
    private Bitmap coverBitmap;
    private int usageScenarios;// 使用场景
    private int compressLevel = 2;// 压缩等级，默认2


    /**
     * 视频的旋转角度、宽高和码率，在initView中读取
     */
    int rotation = 0, videoWidth = 0, videoHeight = 0, bitrate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorDialog = new ErrorDialogFragment();
        // Keeps the screen on while previewing; requestWindowFeature must run before
        // setContentView, or Android throws.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_compressandpreview2);

        // When the extras are missing, the path is null, the scenario is 0 and the level falls
        // back to 2.
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        usageScenarios = getIntent().getIntExtra("USAGE_SCENARIOS", 0);
        compressLevel = getIntent().getIntExtra("CompressLevel", 2);

        videoPlayer = (JCVideoPlayerStandard) findViewById(R.id.video_view);
        doneButton = (TextView) findViewById(R.id.tv_done);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        doneButton.setOnClickListener(this);

        // Built before initView, because initView writes the cover to this path and onClick passes
        // it back to the caller.
        coverPath = Environment.getExternalStorageDirectory() + "/" + System.currentTimeMillis() + ".jpg";
        outputPath = PathUtils.createOutputPath();

        initView();
        initData();
        initListeners();
    }

    /**
     * Any parse error, including Integer.valueOf on missing metadata, lands in the catch, which
     * shows a toast and finishes the activity; the retriever is released in every case.
     */
    private void initView() {
        if (!StringUtils.isEmpty(videoPath)) {
            try {
                retriever = new MediaMetadataRetriever();//实例化MediaMetadataRetriever对象
                retriever.setDataSource(videoPath);//videoPath为视频或者音频的路径
                rotation = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                videoWidth = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                videoHeight = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                bitrate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                duration = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                // For 90 or 270 degree rotation the stored size is swapped so that width and
                // height match how the video is shown.
                if (rotation == 90 || rotation == 270) {
                    int temp = videoWidth;
                    videoWidth = videoHeight;
                    videoHeight = temp;
                }

                // Only stops when both sides are non-positive.
                if (videoWidth <= 0 && videoHeight <= 0) {
                    Toast.makeText(this,"\u89c6\u9891\u51fa\u9519", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int shortEdge = videoWidth > videoHeight ? videoHeight : videoWidth;
                int longEdge = videoWidth > videoHeight ? videoWidth : videoHeight;

                // 长边与短边之比，用于按短边等比缩放
                float edgeScalePercent = (float) longEdge / (float) shortEdge;



                /*
                 * 封面最大不超过1080p
                 *
                 * 1.如果视频短边大于1080时，宽高保持比例缩小到1080
                 * 2.否则不需要缩放，直接使用原来的大小
                 */
                if (compressLevel == 1) {
                    int MAX_DEFINITION = 1080;
                    if (shortEdge > 1080) {
                        int w = 1080, h = 1080;
                        if (this.videoWidth > this.videoHeight) {
                            w = (int) ((float) MAX_DEFINITION * edgeScalePercent);
                        } else {
                            h = (int) ((float) MAX_DEFINITION * edgeScalePercent);
                        }
                        coverBitmap = createThumbnail(videoPath, w, h);
                    } else {
                        coverBitmap = createThumbnail(videoPath, videoWidth, videoHeight);
                    }
                }  else if (compressLevel == 2) {
                    int MAX_DEFINITION = 540;

                    // Level 2 compares the short edge with 720 but scales to 540: 1920x1080 gives
                    // w = (int)(540 * 1.777...) = 960 and h = 540, while 1280x720 keeps its size.
                    if (shortEdge > 720) {
                        int w = 540, h = 540;
                        if (this.videoWidth > this.videoHeight) {
                            w = (int) ((float) MAX_DEFINITION * edgeScalePercent);
                        } else {
                            h = (int) ((float) MAX_DEFINITION * edgeScalePercent);
                        }
                        coverBitmap = createThumbnail(videoPath, w, h);
                    } else {
                        coverBitmap = createThumbnail(videoPath, videoWidth, videoHeight);
                    }
                } else {
                    coverBitmap = createThumbnail(videoPath, videoWidth, videoHeight);
                }

                // saveBitmap writes on its own thread, so the file at coverPath may still be in
                // progress when this method continues.
                saveBitmap(coverBitmap, coverPath);

                // 设置视频名称
                videoPlayer.setUp(videoPath, 2, "");
                if (coverBitmap != null) {
                    // Encoded to PNG bytes so Glide can load it into the player's thumbnail view.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] bitmapdata = bos.toByteArray();
                    Glide.with(this).load(bitmapdata).into(videoPlayer.thumbImageView);
                }

                videoPlayer.titleTextView.setVisibility(View.GONE);



                ivBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                videoPlayer.setAllControlsVisible(0, 0, 0, 0, 0, 0, 0);
                // Clearing the touch listener means touches on the video surface no longer reach
                // the player's handler.
                videoPlayer.textureViewContainer.setOnTouchListener(null);
                videoPlayer.startVideo();



            } catch (Exception e) {
                Log.e("", String.valueOf(e.getMessage()));
                Toast.makeText(this,"\u89c6\u9891\u89e3\u6790\u51fa\u9519", Toast.LENGTH_SHORT).show();
                finish();
            } finally {
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(this,"\u89c6\u9891\u5730\u5740\u51fa\u9519", Toast.LENGTH_SHORT).show();
            finish();
        }


    }


    private void initData() {

    }

    private void initListeners() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_done) {
            // The same unreadable or empty check guards both scenarios; for any scenario other
            // than 1 or 2 the tap does nothing after it.
            File f = new File(videoPath);
            boolean canread = f.canRead();
            long length = f.length();

            if (!canread || length == 0) {
                Toast.makeText(this, "\u89c6\u9891\u6587\u4ef6\u5f02\u5e38\uff0c\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_SHORT).show();
                return;
            }

            if (usageScenarios == 1) {
                // 文件不超过20M，时长不超过3分钟
                if (length > 20971520L || duration > 180000) {
                    Toast.makeText(this, "\u8d85\u51fa\u6587\u4ef6\u9650\u5236\u5927\u5c0f\uff0c\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int shortEdge = this.videoWidth > this.videoHeight ? this.videoHeight : this.videoWidth;

                // Thresholds per level: level 1 uses w*h*6 with a 1080 cap and mode 1, level 3
                // uses w*h*3/2 with a 540 cap and mode 3, and any other level uses w*h*3 with a
                // 720 cap and mode 2. Example for level 2 at 1280x720: the threshold is 1280*720*3
                // = 2,764,800, so a 2,000,000 bps video with a 720 short edge is returned without
                // compression.
                int NormBitrate = 0;// 过滤压缩过程的最低码率
                int compress_num = 1;
                int compress_MAX_DEFINITION = 1080;
                if (compressLevel == 1) {
                    NormBitrate = this.videoWidth * this.videoHeight * 3 * 2;
                } else if (compressLevel == 3) {
                    NormBitrate = this.videoWidth * this.videoHeight * 3 / 2;
                    compress_MAX_DEFINITION = 540;
                    compress_num = 3;
                } else {
                    NormBitrate = this.videoWidth * this.videoHeight * 3;
                    compress_MAX_DEFINITION = 720;
                    compress_num = 2;
                }

                Log.d(TAG, "originalWidth=" + this.videoWidth + "--originalHeight=" + this.videoHeight + "--originalbitrate=" + this.bitrate + "--NormBitrate=" + NormBitrate);

                // 旧视频不需要压缩的判断：1.码率小于标准码率 2.短边不超过最大清晰度
                if (this.bitrate < NormBitrate && shortEdge <= compress_MAX_DEFINITION) {
                    // The result carries the source path, the cover path and the duration in
                    // milliseconds.
                    Intent resultIntent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                    resultIntent.putExtra("path", videoPath);
                    resultIntent.putExtra("coverpath", coverPath);
                    resultIntent.putExtra("duration", duration);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    VideoCompressor.compress(videoPath, outputPath, compressCallback, compress_num);

                }
            } else if (usageScenarios == 2) {

                // 旧视频不需要压缩的判断：1.码率小于标准码率 2.短边不超过1080
                int shortEdge2 = this.videoWidth > this.videoHeight ? this.videoHeight : this.videoWidth;

                // 20971520 bytes is 20 MiB and 180000 ms is 3 minutes, the same limits as scenario
                // 1.
                if (length > 20971520L || duration > 180000) {
                    Toast.makeText(this, "\u8d85\u51fa\u6587\u4ef6\u9650\u5236\u5927\u5c0f\uff0c\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                // This scenario always uses the level 1 threshold, w*h*6 with a 1080 cap, whatever
                // compressLevel is set to.
                int NormBitrate2 = this.videoWidth * this.videoHeight * 3 * 2;

                if (this.bitrate < NormBitrate2 && shortEdge2 <= 1080) {
                    Intent resultIntent = new Intent(getApplicationContext(), CompressionAndPreviewVideoActivity3.class);
                    resultIntent.putExtra("path", videoPath);
                    resultIntent.putExtra("coverpath", coverPath);
                    resultIntent.putExtra("duration", duration);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    VideoCompressor.compressDefault(videoPath, outputPath, compressCallback);
                }


            }
        }
    }

    /**
     * Shares progressFragment and compressCanceled with showProgressDialog, so a cancel tap makes
     * the next onSuccess or onFailure clear the flag and return, leaving the activity open with no
     * result.
     */
    VideoCompressor.Callback compressCallback = new VideoCompressor.Callback() {
        @Override
        public void onStart() {
            // showProgressDialog creates the fragment on first use; after that the same instance
            // is reset and shown again.
            if (progressFragment == null) {
                showProgressDialog();
            }
            progressFragment.setProgress(0);
            progressFragment.setCancelable(false);
            progressFragment.show(getSupportFragmentManager(), "progress_dialog");
        }

        @Override
        public void onSuccess() {
            if (compressCanceled) { compressCanceled = false; return; }
            if (progressFragment != null && progressFragment.isAdded())
                progressFragment.dismiss();

            File f = new File(outputPath);
            boolean canread = f.canRead();
            long length = f.length();

            // An unreadable or empty output closes the activity without setting a result.
            if (!canread || length == 0) {
                Toast.makeText(CompressionAndPreviewVideoActivity3.this, "\u89c6\u9891\u6587\u4ef6\u5f02\u5e38\uff0c\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                if (length > 0) {
                    // 压缩后文件不超过99M
                    if (length > 103809024L) {
                        Toast.makeText(CompressionAndPreviewVideoActivity3.this, "\u89c6\u9891\u6587\u4ef6\u8d85\u51fa\u5927\u5c0f\u9650\u5236\uff0c\u91cd\u65b0\u9009\u62e9", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }

                Intent intent = new Intent(getApplicationContext(),CompressionAndPreviewVideoActivity3.class);
                intent.putExtra("path", outputPath);
                intent.putExtra("coverpath", coverPath);
                intent.putExtra("duration", duration);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onFailure() {
            if (compressCanceled) { compressCanceled = false; return; }
            if (progressFragment != null && progressFragment.isAdded())
                progressFragment.dismiss();
        }

        @Override
        public void onProgress(float percent) {
            Log.d("Videoplayer", "percent =" + percent);
            // The fraction is cut off, so 42.9 shows as 42.
            progressFragment.setProgress((int) percent);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on every resume, since onPause releases all players.
        videoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // releaseAllVideos runs even when videoPlayer is null, and any exception thrown during
        // teardown is caught and dropped.
        super.onDestroy();
        try {
            if (videoPlayer != null) {//释放video
                videoPlayer.onEvent(3);
                JCMediaManager.instance().mediaPlayer.pause();
                videoPlayer.setUiWitStateAndScreen(5);
                videoPlayer.cancelProgressTimer();
                videoPlayer.release();
            }
            JCVideoPlayer.releaseAllVideos();
        } catch (Exception e) {
        }
    }

    /**
     * Opens a local file through a Uri with the context when isOnline is true, or else through the
     * path with an empty header map. It returns the frame chosen by getFrameAtTime(), or null on
     * IllegalArgumentException. release can throw IOException, hence the throws clause.
     */
    public static Bitmap extractFrame(Context context, String path, boolean isOnline) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isOnline) {
                retriever.setDataSource(context, Uri.fromFile(new File(path)));
            } else {
                retriever.setDataSource(path, new HashMap<String, String>());
            }
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }
        return null;
    }


    /**
     * Takes the platform's MINI_KIND thumbnail, then extractThumbnail scales and center-crops it
     * to width by height. If the first call returns null, the result stays null and callers such
     * as initView skip setting the cover.
     */
    public static Bitmap createThumbnail(String path, int width, int height) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bit = null;
        try {
            bit = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            bit = ThumbnailUtils.extractThumbnail(bit, width, height);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            retriever.release();
        }
        return bit;
    }


    /**
     * On success the original video path goes back to the caller, with the cropped file as the
     * cover; onStart and onError do nothing.
     */
    protected void compressVideo(File videoFile) {
        ImageCropper.with(this, videoFile)
                .setAspectRatio(3)
                .setWidth(0)
                .setHeight(0)
                .setMaxSize(0)
                .setCallback(new ImageCropCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File result) {
                        Intent intent = new Intent(getApplicationContext(),CompressionAndPreviewVideoActivity3.class);
                        intent.putExtra("path", videoPath);
                        intent.putExtra("coverpath", result.getAbsolutePath());
                        intent.putExtra("duration", duration);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }


    /**
     * Creates the progress fragment at most once and resets it to 0. Cancel also resets it to 0,
     * closes it and drops the running compression's result.
     */
    private void showProgressDialog() {
        if (this.progressFragment == null) {
            // The cancel listener is attached only when the fragment is created, so it is never
            // registered twice.
            progressFragment = VideoWorkProgressFragment.newInstance("\u89c6\u9891\u751f\u6210\u4e2d...");
            this.progressFragment.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    compressCanceled = true;
                    progressFragment.setProgress(0);

                    progressFragment.dismiss();
                }
            });
        }
        progressFragment.setProgress(0);
    }


    /**
     * 显示错误信息对话框
     *
     * @param ErrorMessage
     */
    protected void showErrorDialog(String ErrorMessage) {
        // Skipped while the dialog is already attached or the activity is finishing.
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // is saved.
        if (!errorDialog.isAdded() && !isFinishing()) {
            Bundle args = new Bundle();
            args.putString("errorMsg", ErrorMessage);
            this.errorDialog.setArguments(args);
            errorDialog.setCancelable(false);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(errorDialog, "loading");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Takes its title from the errorMsg argument; the confirm button closes the dialog and
     * finishes the host activity.
     */
    public static class ErrorDialogFragment extends DialogFragment {


        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            Dialog dlg = new AlertDialog.Builder(getActivity(), R.style.ConfirmDialogStyle)
                    .setCancelable(true)
                    .setTitle(getArguments().getString("errorMsg"))
                    //将要显示的消息

                    //为对话框设置一个确定按钮
                    .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })

                    .create();
            // This overrides the builder's setCancelable(true), so back and outside taps cannot
            // dismiss the dialog.
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);//点touch外部是否消失
            return dlg;
        }
    }




    /**
     * Does nothing for a null bitmap. Otherwise a new thread deletes any existing file at path and
     * writes the bitmap as PNG, a lossless format that ignores the quality of 90. The caller
     * returns without waiting for the thread, and errors are only printed.
     */
    public static void saveBitmap(final Bitmap bitmap, final String path) {
        if (bitmap == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

                    out.flush();
                    out.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }

}
