/*
 * Binds one video message to a chat row: date header, avatar, read marker, a signed value label in
 * chargeView, the cover with a click action that plays the video, and, for own messages, the
 * progress and resend controls. bindMessage uses bindCover when fileKey and imagePath are both
 * set; otherwise MessageSyncHelper.findMessageWithCallback looks up a TIMMessage, and
 * loadVideoCover reads its first element as a TIMVideoElem to find snapshot and video files,
 * downloading either into the cache when absent. The bound message is kept as a tag on coverView,
 * and most asynchronous steps compare that tag with their captured message before changing the
 * row. openFile starts playback through ChatLauncher, and applyStyle sets date text, progress
 * drawables and avatar size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMCallBack;
import com.tencent.TIMMessage;
import com.tencent.TIMSnapshot;
import com.tencent.TIMVideoElem;

import java.util.List;

public class VideoMessageHolder<Message extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {

    public final TextView dateView;
    public final CircleImageView avatarView;
    public final ImageView coverView;
    public final ImageView playView;
    public final TextView durationView;
    public ProgressBar sendingProgress;
    public ImageButton resendButton;
    protected TextView readStatusView;
    protected TextView chargeView;

    /**
     * Overwritten on every bindMessage from msgType > 0, so the constructor value matters only
     * before the first bind, for example in applyStyle.
     */
    public boolean isSelf;
    /**
     * True when the message's subType is above zero; with status 2 on an own message it makes
     * readStatusView visible.
     */
    protected boolean peerRead = false;

    /**
     * The cast is unchecked and happens here, outside bindMessage's try, so an item that is not an
     * ImMessage throws ClassCastException to the caller.
     */
    @Override
    public void bind(Object data) {
        bindMessage((Message) data);
    }

    /**
     * No error view is looked up for this layout, so a failed send shows only the resend button.
     */
    public VideoMessageHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        coverView = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_cover);
        playView = (ImageView) itemView.findViewById(R.id.michat_iv_msgitem_play);
        durationView = (TextView) itemView.findViewById(R.id.michat_tv_duration);
        sendingProgress = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        readStatusView = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeView = (TextView) itemView.findViewById(R.id.txt_charge);
    }

    public void bindMessage(final Message message) {
        // Everything runs in one try: an exception is printed and every later step is skipped,
        // leaving those views as the previous bind set them.
        try {
            this.isSelf = message.msgType > 0;
            peerRead = message.getSubType() > 0;
            //显示时间戳
            if (dateView != null) {
                // The header is visible only when isExpired is true, but its text and the
                // ChatStatusManager binding are refreshed on every bind.
                dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateView.setText(TimeFormatter.formatMessageTime(message.getServerTime()));
                ChatStatusManager.getInstance().bindDateView(dateView, message);
            }
            // Own messages take the avatar from the session's head photo and show the read marker
            // only for peerRead with status 2; peer messages load the avatar by user id and always
            // hide the marker.
            if (isSelf) {
                AvatarLoader.loadAvatar(UserSession.getHeadpho(), avatarView);
                //对方已读功能
                if (peerRead && message.getStatus() == 2) {
                    readStatusView.setVisibility(View.VISIBLE);
                } else {
                    readStatusView.setVisibility(View.GONE);
                }

            } else {
                AvatarLoader.loadUserAvatar(message.getUser_id(), avatarView);
                readStatusView.setVisibility(View.GONE);
            }

            // Example: 3 is shown as "+3", -3 keeps its own sign, and zero hides chargeView; a
            // positive value not above 0.0001 gets no plus sign.
            if (message.getDuration() != 0) {
                if (message.getDuration() > 0.0001) {
                    chargeView.setText("+" + message.getDuration());
                } else {
                    chargeView.setText(message.getDuration() + "");
                }
                chargeView.setVisibility(View.VISIBLE);
            } else {
                chargeView.setVisibility(View.GONE);
            }

            //---图片、视频部分
            coverView.setTag(R.id.michat_iv_msgitem_cover, message);
            // Only nulls are checked, not whether the files exist; a set fileKey whose file is
            // gone still goes to bindCover, which then tries the cache path for status 2 and 3.
            if (message.getFileKey() == null || message.getImagePath()==null) {
                // The lookup uses this message and the current isSelf; its callback can arrive
                // after the row has been rebound, which the tag check below handles.
                MessageSyncHelper.findMessageWithCallback(message, isSelf, new ImMessageListener() {
                    @Override
                    public void onNewMessages(List<TIMMessage> list) {
                        // A null or empty result returns before any view is touched, so the cover
                        // is not changed by this lookup.
                        if (list == null) {
                            return;
                        }

                        if (list.size() == 0) {
                            return;
                        }
                        // Only the first returned message is used, and only while the row still
                        // shows this message.
                        if (coverView.getTag(R.id.michat_iv_msgitem_cover) != message) {
                            return;
                        }
                        // mContext is read when the callback runs, and loadVideoCover is reached
                        // only after the tag check has confirmed the row still holds this message.
                        loadVideoCover(list.get(0), message, mContext);
                    }

                    // Lookup errors are ignored; nothing on the row changes.
                    @Override
                    public void onError(int code, String desc) {

                    }
                });
            }else {
                bindCover(message,mContext);
            }


            // Replaced on every bind so the click reports the current message; a null
            // avatarClickListener makes the click do nothing.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });
            // Returns true even with no listener, so the long press is consumed and no click
            // follows it.
            coverView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onMessageLongClick(message);
                    }
                    return true;
                }
            });


            // The duration label is set for every message from getVideo_duration through
            // TimeFormatter.
            durationView.setText(TimeFormatter.formatDuration(message.getVideo_duration()));

            // 自己的消息需要显示状态
            if (isSelf) {
                // Installed on each bind so a resend click reports the message now bound to this
                // row.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resendClickListener != null) {
                            resendClickListener.onResendClick(message);
                        }
                    }
                });
                // Status 1 shows progress until isSendTimeout reports a timeout, then shows
                // resend; status 2 hides both; status 3 shows resend. Any other status leaves both
                // views as they were.
                switch (message.getStatus()) {
                    case 1:
                        if (TimeFormatter.isSendTimeout(message.getServerTime())) {
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendingProgress.setVisibility(View.VISIBLE);
                            resendButton.setVisibility(View.GONE);
                        }
                        break;

                    case 2:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        break;

                    case 3:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The element at index 0 is cast to TIMVideoElem, so a message whose first element is another
     * type throws here and is caught below, leaving the cover unchanged apart from its cleared
     * click action.
     */
    public void loadVideoCover(final TIMMessage timMessage, Message message, final Context context) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // Cleared first so the previous message's play action is not carried over while
            // downloads are pending.
            coverView.setOnClickListener(null);
            final TIMVideoElem video = (TIMVideoElem) timMessage.getElement(0);

            Bitmap bitmap;
            // Status 1 shows only the snapshot at its own path, with no click action; status 2
            // resolves both snapshot and video; any other status does nothing more.
            switch (message.getStatus()) {
                case 1:
                    //预览图
                    String filePathTmp = video.getSnapshotPath();
                    // decodeFile returns null for a missing or undecodable path, and
                    // setImageBitmap(null) then clears the cover.
                    bitmap = BitmapFactory.decodeFile(filePathTmp, options);
                    coverView.setImageBitmap(bitmap);
                    break;

                case 2:
                    //预览图
                    final String filePath = video.getSnapshotPath();

                    // 视频预览图download
                    if (!FileUtil.isFileExists(video.getSnapshotPath())) {
                        // When the snapshot path is missing, the snapshot is looked for in the
                        // cache under its uuid; the same uuid names the download target, so a
                        // later bind finds the cached file and skips the download.
                        final TIMSnapshot snapshotInfo = video.getSnapshotInfo();//获取缩略图snapshot对象
                        snapshotInfo.getUuid();
                        if (FileUtil.isCacheFileExists(snapshotInfo.getUuid())) {
                            bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()), options);
                            coverView.setImageBitmap(bitmap);
                        } else {
                            // getImage writes into the cache path; on success the file is decoded
                            // and shown only if the row still holds this message, while
                            // updateSnapshotUuid records the uuid either way. Download errors are
                            // ignored and leave the cover as it is.
                            snapshotInfo.getImage(FileUtil.getCachePath(snapshotInfo.getUuid()), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess() {
                                    //保存封面图片
                                    snapshotInfo.getUuid();
                                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(snapshotInfo.getUuid()), options);
                                    if (coverView.getTag(R.id.michat_iv_msgitem_cover) == message) {
                                        coverView.setImageBitmap(bitmap);
                                    }
                                    MessageSyncHelper.updateSnapshotUuid(timMessage, snapshotInfo.getUuid());

                                }
                            });

                        }

                        // The video file is resolved apart from the snapshot: a cached copy gets
                        // its click action at once, otherwise getVideo downloads it and the click
                        // action is set only after success.
                        final String videoUuid = video.getVideoInfo().getUuid();
                        if (!FileUtil.isCacheFileExists(videoUuid)) {
                            video.getVideoInfo().getVideo(FileUtil.getCachePath(videoUuid), new TIMCallBack() {
                                @Override
                                public void onError(int code, String desc) {
                                }

                                @Override
                                public void onSuccess() {
                                    // The uuid is recorded before the tag check, so the stored
                                    // message is updated even when the row has been rebound; only
                                    // the click action is skipped then.
                                    MessageSyncHelper.updateVideoUuid(timMessage, videoUuid);
                                    if (coverView.getTag(R.id.michat_iv_msgitem_cover) != message) {
                                        return;
                                    }
                                    // ----播放视频
                                    coverView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The path is rebuilt from videoUuid at click time, so
                                            // it names the same cache file the download wrote.
                                            openFile(FileUtil.getCachePath(videoUuid), context);
                                        }
                                    });
                                }
                            });
                        } else {
                            // ----播放视频
                            coverView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openFile(FileUtil.getCachePath(videoUuid), context);
                                }
                            });
                        }

                    } else {
                        // The snapshot exists at its own path, so it is decoded directly and the
                        // click opens the video element's getVideoPath with no cache lookup.
                        bitmap = BitmapFactory.decodeFile(video.getSnapshotPath(), options);
                        coverView.setImageBitmap(bitmap);

                        // ----播放视频
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(video.getVideoPath(), context);
                            }
                        });
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Status 1 decodes fileKey without a click action. Status 2 and 3 take the same steps: fileKey
     * and imagePath when fileKey exists locally, otherwise both paths passed through
     * FileUtil.getCachePath. Other statuses leave the cover with no click action.
     */
    public void bindCover(final Message message, final Context context) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            coverView.setOnClickListener(null);

            Bitmap bitmap;
            switch (message.getStatus()) {
                case 1:
                    bitmap = BitmapFactory.decodeFile(message.getFileKey(), options);
                    coverView.setImageBitmap(bitmap);
                    break;
                case 2:
                    // Example: a fileKey not found at its own path is decoded from
                    // getCachePath(fileKey), and the click then opens getCachePath(imagePath).
                    if (FileUtil.isFileExists(message.getFileKey())) {
                        //预览图
                        bitmap = BitmapFactory.decodeFile(message.getFileKey(), options);
                        coverView.setImageBitmap(bitmap);

                        // ----播放视频
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(message.getImagePath(), context);
                            }
                        });
                    } else {
                        bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(message.getFileKey()), options);
                        coverView.setImageBitmap(bitmap);

                        // ----播放视频
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(FileUtil.getCachePath(message.getImagePath()), context);
                            }
                        });
                    }

                    break;
                case 3:
                    if (FileUtil.isFileExists(message.getFileKey())) {
                        //预览图
                        bitmap = BitmapFactory.decodeFile(message.getFileKey(), options);
                        coverView.setImageBitmap(bitmap);

                        // ----播放视频
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(message.getImagePath(), context);
                            }
                        });
                    } else {
                        bitmap = BitmapFactory.decodeFile(FileUtil.getCachePath(message.getFileKey()), options);
                        coverView.setImageBitmap(bitmap);

                        // ----播放视频
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(FileUtil.getCachePath(message.getImagePath()), context);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     */
    private void openFile(String file, Context context) {
        // A null context makes the click do nothing; otherwise the context must be an Activity,
        // since it is cast for ChatLauncher.
        if (context == null) return;
        ChatLauncher.navToPlayVideo((Activity) context, file);
    }

    /**
     * Progress drawables are replaced only on own rows and only when the style supplies one, so a
     * null keeps the layout's drawable; isSelf is the last bound value.
     */
    @Override
    public void applyStyle(BubbleStyle style) {
        dateView.setTextSize(style.getDateTextSize());
        dateView.setTextColor(style.getDateTextColor());
        if (isSelf) {
            if (style.getProgressDrawable() != null) {
                sendingProgress.setProgressDrawable(style.getProgressDrawable());
            }
            if (style.getIndeterminateDrawable() != null) {
                sendingProgress.setIndeterminateDrawable(style.getIndeterminateDrawable());
            }
        }
        // The existing layout params are changed in place and set back, so the avatar is laid out
        // again at the style's width and height.
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = style.getAvatarWidth();
        params.height = style.getAvatarHeight();
        avatarView.setLayoutParams(params);
    }
}
