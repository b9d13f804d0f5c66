/*
 * Binds one media message to a chat row: date header, avatar, read marker, a signed value label in
 * chargeView, the cover image with a click action that opens a video, and, for own messages, the
 * progress, resend and error controls. bind casts the item and calls bindMessage, which uses
 * bindCover when both local files already exist and loadCover otherwise; loadCover downloads
 * whatever is missing. The message is stored as a tag on coverView, and the cover download
 * callback compares that tag with its captured message so a recycled row does not show another
 * message's cover. applyStyle sizes the date text, the avatar and, for own rows, the progress
 * drawables from a BubbleStyle.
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
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.utils.FileUtil;

public class ImageMessageHolder<Message extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {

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
     * Set by the constructor but overwritten on every bindMessage from msgType > 0; only the
     * constructor value decides whether errorView is looked up.
     */
    public boolean isSelf;
    /**
     * True when the message's subType is above zero; together with status 2 on an own message it
     * makes readStatusView visible.
     */
    protected boolean peerRead = false;

    /**
     * 发送失败的错误提示
     */
    public AlxUrlTextView errorView;

    /**
     * The cast is unchecked and happens here, outside bindMessage's try, so an item that is not an
     * ImMessage throws ClassCastException to the caller.
     */
    @Override
    public void bind(Object data) {
        bindMessage((Message) data);
    }

    public ImageMessageHolder(View itemView, boolean isSelf) {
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
        //发送方恢复提示语bar
        if (isSelf) {
            // errorView is found only for rows built with isSelf true; on other rows it stays
            // null, and bindMessage reads it only inside its isSelf branch.
            errorView = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);
        }
    }

    public void bindMessage(final Message message) {
        // The whole bind runs in one try: any exception is printed and every later step is
        // skipped, so the views it would have set keep the values from the previous bind.
        try {
            this.isSelf = message.msgType > 0;
            peerRead = message.getSubType() > 0;
            //显示时间戳
            if (dateView != null) {
                // The header is visible only when isExpired is true, but its text and the
                // ChatStatusManager binding are refreshed on every bind so a recycled row never
                // shows an old time.
                dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateView.setText(TimeFormatter.formatMessageTime(message.getServerTime()));
                ChatStatusManager.getInstance().bindDateView(dateView, message);
            }
            if (isSelf) {
                // Own messages take the avatar from the session's stored head photo; peer messages
                // load it by the sender's user id.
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

            // Example: a value of 3 is shown as "+3", a value of -3 keeps its own minus sign, and
            // zero hides chargeView. A positive value not above 0.0001 takes the else branch and
            // gets no plus sign.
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
            // The tag set just above is what the cover download callback checks later. bindCover
            // runs only when fileKey and imagePath are both non-null and both files exist; for
            // example, an existing cover file with a missing imagePath file still goes to
            // loadCover.
            if (message.getFileKey() == null || message.getImagePath() == null || !FileUtil.isFileExists(message.getFileKey())||!FileUtil.isFileExists(message.getImagePath())) {
                loadCover(message, mContext);
            } else {
                bindCover(message, mContext);
            }
            // Listeners are replaced on every bind so they capture the current message;
            // avatarClickListener is read at click time, so a null listener makes the click do
            // nothing.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });
            // Returns true whether or not a listener is set, so the long press is consumed and no
            // click follows it.
            coverView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onMessageLongClick(message);
                    }
                    return true;
                }
            });


            // The duration label is set for every message, own or not, from getVideo_duration
            // through TimeFormatter.
            durationView.setText(TimeFormatter.formatDuration(message.getVideo_duration()));

            // 自己的消息需要显示状态
            if (isSelf) {
                // Installed on each bind so a resend click reports the message now bound to this
                // row, not one bound earlier.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (resendClickListener != null) {
                            resendClickListener.onResendClick(message);
                        }
                    }
                });
                // Status 1 shows the progress bar until isSendTimeout reports the server time as
                // timed out, then swaps it for the resend button; status 2 hides both; status 3
                // shows resend and may show an error line. Any other status changes nothing, so
                // these views keep their previous visibility.
                switch (message.getStatus()) {
                    case 1:

                        if (TimeFormatter.isSendTimeout(message.getServerTime())) {
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendingProgress.setVisibility(View.VISIBLE);
                            resendButton.setVisibility(View.GONE);
                        }
                        errorView.setVisibility(View.GONE);
                        break;

                    case 2:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        errorView.setVisibility(View.GONE);
                        break;

                    case 3:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.VISIBLE);

                        //错误提示
                        int errorCode = message.getDirection();
                        // getDirection is read as the error code and getAudioPath as the text
                        // shown for it.
                        if (errorCode != 0) {
                            // Example: 120003 with non-empty text shows errorView; 120004, 120005,
                            // 120100 and 0 all hide it, as does a matching code with empty text.
                            if (errorCode >= 120001 && errorCode < 120100 && errorCode != 120004 && errorCode != 120005) {
                                if (!StringUtils.isEmpty(message.getAudioPath())) {
                                    errorView.setVisibility(View.VISIBLE);
                                    errorView.setText(message.getAudioPath());
                                } else {
                                    errorView.setVisibility(View.GONE);
                                }
                            } else {
                                errorView.setVisibility(View.GONE);
                            }
                        } else {
                            errorView.setVisibility(View.GONE);
                        }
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
     * Status 1 decodes fileKey directly; status 2 downloads the cover and the playable file when
     * they are absent, otherwise uses the local copies; any other status leaves the cover as it
     * is, with no click action.
     */
    public void loadCover(final Message message, final Context context) {
        // Default options decode at full size; the same instance is reused later inside the cover
        // download callback.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // Cleared first so a recycled row does not start out with the previous message's play
            // action while this bind is pending.
            coverView.setOnClickListener(null);

            Bitmap bitmap;
            switch (message.getStatus()) {
                case 1:
                    String filePath = message.getFileKey();
                    // decodeFile returns null for a missing or undecodable path, and
                    // setImageBitmap(null) then clears the cover instead of throwing.
                    bitmap = BitmapFactory.decodeFile(filePath, options);
                    coverView.setImageBitmap(bitmap);
                    break;
                case 2:
                    //小视频封面缩略图下载
                    String fileKey = message.getFileKey();
                    // The cover is downloaded only when fileKey does not exist; the callback
                    // writes the new path rs back through updateMediaPath before any UI work, even
                    // if the row has since been rebound.
                    if (!FileUtil.isFileExists(fileKey)) {
                        // The download callback captures this holder and message; the cover is only
                        // set if the row still shows this message when it returns.
                        VideoDownloader.getInstance().downloadVideo(message, new DataCallback() {
                            @Override
                            public void onResult(ImMessage imMessage, String op, String rs) {
                                //更新信息
                                MessageSyncHelper.updateMediaPath(message, rs);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // runOnUiThread puts the view update on the main thread,
                                        // where Android views must be changed; this tag check then
                                        // drops the bitmap if the row now shows another message.
                                        if (coverView.getTag(R.id.michat_iv_msgitem_cover) != message) {
                                            return;
                                        }
                                        Bitmap bitmap;
                                        bitmap = BitmapFactory.decodeFile(rs, options);
                                        coverView.setImageBitmap(bitmap);
                                    }
                                });
                            }
                        });

                    } else {
                        bitmap = BitmapFactory.decodeFile(fileKey, options);
                        coverView.setImageBitmap(bitmap);
                    }

                    //小视频缩略下载
                    String extra = message.getImagePath();
                    // imagePath names the playable file; if it is missing, downloadVideoAlt
                    // fetches it and stores the new path with updateExtra, and only then is the
                    // click action installed, so the cover does nothing on tap until that download
                    // returns.
                    if (!FileUtil.isFileExists(extra)) {
                        VideoDownloader.getInstance().downloadVideoAlt(message, new DataCallback() {
                            @Override
                            public void onResult(ImMessage imMessage, String op, String rs) {
                                MessageSyncHelper.updateExtra(message, rs);
                                // The listener captures rs, the freshly downloaded path, rather
                                // than reading the path back from the message.
                                coverView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        openFile(rs, context);
                                    }
                                });
                            }
                        });
                    } else {
                        // imagePath already exists, so the click action is set at once and reads
                        // the path from the message at click time.
                        coverView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openFile(message.getImagePath(), context);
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
     * 加载图片
     */
    public void bindCover(final Message message, final Context context) {
        // Status 1 decodes fileKey without a click action. Status 2 uses fileKey and imagePath
        // when fileKey exists locally and otherwise both paths passed through
        // FileUtil.getCachePath. Status 3 uses fileKey and imagePath with no cache fallback.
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
                    // Example: a fileKey whose file is not found at its own path is decoded from
                    // getCachePath(fileKey), and the click then opens getCachePath(imagePath) as
                    // well.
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
        // A null context makes the click do nothing; any other context must be an Activity, since
        // it is cast for the transition call.
        if (context == null) return;
        ActivityLauncher.playVideoWithTransition((Activity) context, file, "");
    }

    /**
     * Progress drawables are replaced only on own rows and only when the style supplies one, so a
     * null keeps the layout's drawable. isSelf here is the value from the last bind, or the
     * constructor's before any bind.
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
