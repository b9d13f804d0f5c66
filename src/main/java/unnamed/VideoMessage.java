/*
 * Represents a video chat message whose element 0 is a TIMVideoElem, holding the local video and
 * snapshot paths plus TIMSnapshot and TIMVideo metadata. Sending constructors build that element
 * from local files, and the receive constructor wraps the SDK message. Two binding paths exist:
 * bindVideoView fills a VideoMessageHolder's coverView, and bindView adds views to the listener's
 * bubble container. Both branch on send status. While Sending, they show the local snapshot. After
 * SendSucc, they use local files or files cached by uuid, downloading missing snapshot and video
 * files before showing or enabling playback. openVideo hands a path to ChatLauncher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideo;
import com.tencent.TIMVideoElem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 视频消息
 */
public class VideoMessage extends ChatMessage {

    /**
     * Log tag for failed snapshot and video downloads.
     */
    private static final String TAG = "VideoMessage";

    /**
     * 从TIMMessage构造VideoMessage，在收到消息时使用
     *
     * @param message 消息
     */
    public VideoMessage(TIMMessage message) {
        // Every accessor below casts element 0 to TIMVideoElem, so the wrapped message must carry
        // the video element first.
        this.message = message;
    }

    public VideoMessage(String videoPath) {
        this.message = new TIMMessage();
        TIMVideoElem videoElem = new TIMVideoElem();

        // The video and its thumbnail are both read from the cache path for videoPath, not from
        // videoPath itself.
        videoElem.setVideoPath(FileUtil.getCachePath(videoPath));
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(
                FileUtil.getCachePath(videoPath), MediaStore.Video.Thumbnails.MINI_KIND);
        // The thumbnail is saved under a name built from the current time to the second.
        String snapshotPathName = FileUtil.saveBitmapToImageCache(bitmap,
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        videoElem.setSnapshotPath(snapshotPathName);

        TIMSnapshot timSnapshot = new TIMSnapshot();
        timSnapshot.setType("PNG");
        // When no thumbnail could be created, the snapshot size is recorded as 0 by 0.
        timSnapshot.setHeight(bitmap != null ? bitmap.getHeight() : 0);
        timSnapshot.setWidth(bitmap != null ? bitmap.getWidth() : 0);

        TIMVideo timVideo = new TIMVideo();
        timVideo.setType("MP4");
        // The duration is measured by loading the file into the shared media player.
        long duration = MediaPlayerManager.getInstance().loadAndGetDuration(FileUtil.getCachePath(videoPath));
        timVideo.setDuaration(duration);

        videoElem.setSnapshot(timSnapshot);
        videoElem.setVideo(timVideo);
        message.addElement(videoElem);
    }

    /**
     * 用已生成的视频截图消息构造一个视频消息
     *
     * @param videoFilePath    videofile文件路径
     * @param snapshotFilePath 截图文件路径
     */
    public VideoMessage(String videoFilePath, String snapshotFilePath, long duration) {
        this.message = new TIMMessage();
        TIMVideoElem videoElem = new TIMVideoElem();

        videoElem.setVideoPath(videoFilePath);
        videoElem.setSnapshotPath(snapshotFilePath);

        TIMSnapshot timSnapshot = new TIMSnapshot();
        BitmapFactory.Options options = null;
        int bitmapWidth = 0;
        int bitmapHeight = 0;
        // Only the image header is read (inJustDecodeBounds), so no pixels are allocated. A
        // missing snapshot file gives 0 by 0, and an existing file that cannot be decoded reports
        // -1 per Android's BitmapFactory.
        File snapshotFile = new File(snapshotFilePath);
        if (snapshotFile.exists()) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(snapshotFilePath, options);
            bitmapWidth = options.outWidth;
            bitmapHeight = options.outHeight;
        }
        // Type strings are fixed to PNG and MP4 whatever the files actually contain.
        timSnapshot.setType("PNG");
        timSnapshot.setHeight(bitmapHeight);
        timSnapshot.setWidth(bitmapWidth);

        TIMVideo timVideo = new TIMVideo();
        timVideo.setType("MP4");
        timVideo.setDuaration(duration);

        videoElem.setSnapshot(timSnapshot);
        videoElem.setVideo(timVideo);
        message.addElement(videoElem);
    }

    /**
     * 获取视频消息体的播放时长
     *
     * @return 播放时长
     */
    @Override
    public long getDuration() {
        // Uses the TIMVideo duration when present and otherwise defers to ChatMessage.getDuration.
        TIMVideoElem timVideoElem = (TIMVideoElem) message.getElement(0);
        TIMVideo mTimVideo = timVideoElem.getVideoInfo();
        if (mTimVideo != null) {
            return mTimVideo.getDuaration();
        } else {
            return super.getDuration();
        }
    }

    @Override
    public String getSecondaryText() {
        // Both getSecondaryText and getTertiaryText return the local snapshot path.
        TIMVideoElem timVideoElem = (TIMVideoElem) message.getElement(0);
        return timVideoElem.getSnapshotPath();
    }

    @Override
    public String getTertiaryText() {
        TIMVideoElem timVideoElem = (TIMVideoElem) message.getElement(0);
        return timVideoElem.getSnapshotPath();
    }


    @Override
    public void save() {

    }

    public void bindVideoView(final VideoMessageHolder holder, final Context mContext) {
        // Clears the previous row's listener first, so a recycled holder is not clickable until
        // this message's video source is known.
        holder.coverView.setOnClickListener(null);
        // The cover is tagged with this message, so late download callbacks skip a rebound row.
        holder.coverView.setTag(R.id.michat_iv_msgitem_cover, this);
        final TIMVideoElem videoElem = (TIMVideoElem) message.getElement(0);
        switch (getStatus()) {
            // While sending, the local snapshot file is shown, and a click opens the local video
            // path.
            case Sending:
                Bitmap bitmap = BitmapFactory.decodeFile(videoElem.getSnapshotPath(), new BitmapFactory.Options());
                holder.coverView.setImageBitmap(bitmap);
                holder.coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openVideo(videoElem.getVideoPath(), mContext);
                    }
                });
                break;
            case SendSucc:
                // If the local snapshot still exists, the message is treated as locally available:
                // the local snapshot is shown and the local video is played.
                if (FileUtil.isFilePathExists(videoElem.getSnapshotPath())) {
                    Bitmap snapshotBitmap = BitmapFactory.decodeFile(videoElem.getSnapshotPath(), new BitmapFactory.Options());
                    holder.coverView.setImageBitmap(snapshotBitmap);
                    holder.coverView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openVideo(videoElem.getVideoPath(), mContext);
                        }
                    });
                } else {
                    // Otherwise it shows the snapshot cached under its uuid, or downloads it to
                    // that cache path. The download result is drawn only if the cover is still
                    // tagged with this message.
                    final TIMSnapshot snapshotInfo = videoElem.getSnapshotInfo();
                    if (FileUtil.isCacheFileExists(snapshotInfo.getUuid())) {
                        Bitmap snapshotBitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()),
                                new BitmapFactory.Options());
                        holder.coverView.setImageBitmap(snapshotBitmap);
                    } else {
                        snapshotInfo.getImage(FileUtil.getCachePath(snapshotInfo.getUuid()), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "get snapshot failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                if (holder.coverView.getTag(R.id.michat_iv_msgitem_cover) != VideoMessage.this) {
                                    return;
                                }
                                Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()),
                                        new BitmapFactory.Options());
                                holder.coverView.setImageBitmap(bitmap);
                            }
                        });
                    }

                    // The video is downloaded to the cache path for its uuid if absent. The click
                    // handler is attached only after the download succeeds and only if the cover
                    // still belongs to this message; a cached video is made clickable at once.
                    final String videoUuid = videoElem.getVideoInfo().getUuid();
                    if (!FileUtil.isCacheFileExists(videoUuid)) {
                        videoElem.getVideoInfo().getVideo(FileUtil.getCachePath(videoUuid), new TIMCallBack() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "get video failed. code: " + code + " errmsg: " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                if (holder.coverView.getTag(R.id.michat_iv_msgitem_cover) != VideoMessage.this) {
                                    return;
                                }
                                holder.coverView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openVideo(FileUtil.getCachePath(videoUuid), mContext);
                                    }
                                });
                            }
                        });
                    } else {
                        holder.coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openVideo(FileUtil.getCachePath(videoUuid), mContext);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void bindView(MessageActions.ActionListener viewListener, Context context) {
        // Clears the bubble, then fills it by status using the same local, cached or downloaded
        // sources as bindVideoView. updateSendStatus runs right away, and the download callbacks
        // add the snapshot and click handler later.
        clearContent(viewListener);
        TIMVideoElem timVideoElem = (TIMVideoElem) message.getElement(0);
        switch (message.status()) {
            case Sending:
                Bitmap bitmap = BitmapFactory.decodeFile(timVideoElem.getSnapshotPath(), new BitmapFactory.Options());
                showSnapshot(viewListener, bitmap);
                break;
            case SendSucc:
                // A cached snapshot is shown at once; otherwise it is downloaded to the cache path
                // and added to the bubble in the callback.
                final TIMSnapshot snapshotInfo = timVideoElem.getSnapshotInfo();
                if (FileUtil.isCacheFileExists(snapshotInfo.getUuid())) {
                    Bitmap snapshotBitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()), new BitmapFactory.Options());
                    showSnapshot(viewListener, snapshotBitmap);
                } else {
                    snapshotInfo.getImage(FileUtil.getCachePath(snapshotInfo.getUuid()), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "get snapshot failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()), new BitmapFactory.Options());
                            showSnapshot(viewListener, bitmap);
                        }
                    });
                }

                // The bubble becomes clickable only once the video file is in the cache, either
                // right away or after the download succeeds.
                final String videoUuid = timVideoElem.getVideoInfo().getUuid();
                if (!FileUtil.isCacheFileExists(videoUuid)) {
                    timVideoElem.getVideoInfo().getVideo(FileUtil.getCachePath(videoUuid), new TIMCallBack() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.e(TAG, "get video failed. code: " + code + " errmsg: " + desc);
                        }

                        @Override
                        public void onSuccess() {
                            bindPlayClick(viewListener, videoUuid, context);
                        }
                    });
                } else {
                    bindPlayClick(viewListener, videoUuid, context);
                }
                break;
        }

        updateSendStatus(viewListener);
    }

    @Override
    public String getPreviewText() {
        return MiChatApplication.getInstance().getString(R.string.summary_video);
    }

    private void showSnapshot(MessageActions.ActionListener viewListener, Bitmap bitmap) {
        // An undecodable or missing snapshot, where decodeFile returns null, leaves the bubble
        // without an image.
        if (bitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(MiChatApplication.getInstance());
        imageView.setImageBitmap(bitmap);
        fillBaseView(viewListener).addView(imageView);
    }

    /**
     * A null context is ignored; any other context must be an Activity, because it is cast before
     * navigation.
     */
    private void openVideo(String path, Context context) {
        if (context == null) {
            return;
        }
        ChatLauncher.navToPlayVideo((Activity)context , path);
    }

    /**
     * path is a cache key (the video uuid), converted to a file path through FileUtil.getCachePath
     * when clicked.
     */
    private void bindPlayClick(MessageActions.ActionListener viewListener, final String path, final Context context) {
        fillBaseView(viewListener).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo(FileUtil.getCachePath(path), context);
            }
        });
    }
}
