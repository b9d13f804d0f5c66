package com.faceunity.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.opengl.EGL14;
import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.faceunity.nama.customrenderer.gles.core.GlUtil;
import com.faceunity.nama.encoder.MediaAudioEncoder;
import com.faceunity.nama.encoder.MediaEncoder;
import com.faceunity.nama.encoder.MediaMuxerWrapper;
import com.faceunity.nama.encoder.MediaVideoEncoder;
import com.mm.michat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 美颜录制短视频：相机、美颜预览、对焦和曝光沿用 BeautySettingActivity，
 * 点击录制按钮开始/停止录制，渲染后的纹理和声音经 MediaMuxer 保存成 mp4，
 * 录制完成后把视频路径（"videoPath"）、时长（"duration"，毫秒）和首帧封面（"coverPath"）返回给调用方。
 */
public class VideoRecordAndEidtActivity extends BeautySettingActivity {
    private static final String TAG = "VideoRecordAndEidtActivity";
    private static final int MIN_RECORD_MS = 2 * 1000;//最小时长
    private static final int MAX_RECORD_MS = 15 * 1000;//最大时长

    private Unbinder mUnbinder;
    private boolean isRecording = false;
    private long mRecordStartTime;
    /**
     * 退出页面时丢弃正在录制的视频，之后到达的编码回调不再返回结果
     */
    private volatile boolean mIsRecordStopped;
    /**
     * GL 线程在 onDrawFrame 中读取 mVideoEncoder，主线程在 stopRecording 中清空它
     */
    private final Object mRecordLock = new Object();
    private MediaVideoEncoder mVideoEncoder;
    private MediaMuxerWrapper mMuxer;
    private File mVideoOutFile;

    /**
     * 到达最大时长时自动停止录制
     */
    private final Runnable mMaxDurationTask = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_record_and_edit;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // 本类没有 _ViewBinder，布局已加入 contentLayout，这里用本类的绑定类绑定视图
        mUnbinder = new VideoRecordAndEidtActivity_ViewBinding<>(this, Finder.ACTIVITY, this);
        super.afterCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        mTakePicBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRecording) {
                    stopRecording();
                } else if (!PermissionHelper.hasPermissions(VideoRecordAndEidtActivity.this, audioPerms)) {
                    PermissionHelper.requestPermissions(VideoRecordAndEidtActivity.this, "录制视频需要录音权限", RC_RECORD_AUDIO, audioPerms);
                } else {
                    isRecording = startRecording();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isRecording) {
            // 录制中按返回键丢弃本次录制
            mIsRecordStopped = true;
            stopRecording();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (isRecording) {
            mIsRecordStopped = true;
            stopRecording();
        }
        super.onDestroy();
        mMainHandler.removeCallbacksAndMessages(null);
        mUnbinder.unbind();
    }

    @Override
    public int onDrawFrame(byte[] imgNV21, int texId, int imgWidth, int imgHeight, int frameId, float[] mvpMatrix, float[] texMatrix, long timeStamp) {
        int fuTextureId = super.onDrawFrame(imgNV21, texId, imgWidth, imgHeight, frameId, mvpMatrix, texMatrix, timeStamp);
        //录制渲染后的纹理
        synchronized (mRecordLock) {
            if (mVideoEncoder != null) {
                mVideoEncoder.frameAvailableSoon(fuTextureId, texMatrix, GlUtil.IDENTITY_MATRIX);
            }
        }
        return fuTextureId;
    }

    private boolean startRecording() {
        try {
            mIsRecordStopped = false;
            mVideoOutFile = createOutputFile();
            mMuxer = new MediaMuxerWrapper(mVideoOutFile.getAbsolutePath());
            // for video capturing
            new MediaVideoEncoder(mMuxer, mMediaEncoderListener, 480, 640, MAX_RECORD_MS);
            // for audio capturing
            new MediaAudioEncoder(mMuxer, mMediaEncoderListener);
            mMuxer.prepare();
            mMuxer.startRecording();
            mRecordStartTime = System.currentTimeMillis();
            mMainHandler.postDelayed(mMaxDurationTask, MAX_RECORD_MS);
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "startRecording:", e);
            // 丢弃本次录制，停止已创建的封装器和编码器
            mIsRecordStopped = true;
            stopRecording();
        }
        return false;
    }

    private void stopRecording() {
        isRecording = false;
        mMainHandler.removeCallbacks(mMaxDurationTask);
        if (mMuxer != null) {
            // 先清空编码器，GL 线程不再送帧，再停止封装
            synchronized (mRecordLock) {
                mVideoEncoder = null;
            }
            mMuxer.stopRecording();
            mMuxer = null;
        }
    }

    private final MediaEncoder.MediaEncoderListener mMediaEncoderListener = new MediaEncoder.MediaEncoderListener() {
        @Override
        public void onPrepared(final MediaEncoder encoder) {
            if (encoder instanceof MediaVideoEncoder) {
                //传递录制渲染上下文给编码器，保证在 GL 线程
                mGlSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mIsRecordStopped) return;
                        MediaVideoEncoder videoEncoder = (MediaVideoEncoder) encoder;
                        videoEncoder.setEglContext(EGL14.eglGetCurrentContext());
                        synchronized (mRecordLock) {
                            mVideoEncoder = videoEncoder;
                        }
                    }
                });
            }
        }

        @Override
        public void onStopped(MediaEncoder encoder) {
            if (mIsRecordStopped || !(encoder instanceof MediaVideoEncoder)) return;
            final long duration = System.currentTimeMillis() - mRecordStartTime;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //录制时长不足最小时长时需要重新录制
                    if (duration < MIN_RECORD_MS) {
                        ToastUtil.showToast("请重新录制");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("videoPath", mVideoOutFile.getAbsolutePath());
                    intent.putExtra("duration", duration);
                    intent.putExtra("coverPath", saveCover(mVideoOutFile));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    };

    //视频首帧存为同名 jpg 作封面，取不到帧时返回 ""
    private String saveCover(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            File cover = new File(video.getParent(), video.getName().replace(".mp4", ".jpg"));
            OutputStream out = new FileOutputStream(cover);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return cover.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(TAG, "saveCover:", e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    //创建输出文件，必要时先创建目录
    private File createOutputFile() throws IOException {
        File directory = new File(getExternalFilesDir(null), "VideoCache");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("failed to create directory " + directory);
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        return new File(directory, UserSession.getUserid() + "_" + timeStamp + ".mp4");
    }
}
