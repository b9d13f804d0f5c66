/*
 * Binds one image message in a chat list to its row: date header, avatar, read mark, charge label,
 * click handlers and the picture. Received images are fetched by URL with Glide, and a progress
 * listener keyed by that URL drives a circular progress view. Sent images are decoded from a local
 * file, downsampled and rotated by their EXIF orientation. For sent messages the status code
 * chooses between a spinner, a resend button and an error text. The constructor finds a different
 * extra view for sent and received layouts while bind recomputes isSelf from the message, so the
 * two need to agree for those views to be non-null.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.chat.ui.widget.BubbleImageView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;

import java.io.IOException;

/**
 * The click listeners that bind invokes are inherited fields, and each is read when the click
 * happens, not when bind runs.
 */
public class PhotoViewHolder<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {
   String TAG = PhotoViewHolder.class.getSimpleName();
    private int mMaxWidth;
    private int mMaxHeight;

    /**
     * True when the message subtype is positive; only then can a sent message show its read mark.
     */
    protected boolean readable = false;
    public boolean isSelf;
    public TextView dateView;
    public BubbleImageView photoView;
    public CircleImageView avatarView;
    public ProgressBar sendingProgress;
    public ImageButton resendButton;
    protected TextView readStatusView;
    protected TextView chargeView;
    /**
     * Found only for received rows and null for sent rows.
     */
    CircleProgressView progressView;
    /**
     * Found only for sent rows and null for received rows.
     */
    protected AlxUrlTextView sendFailView;
    Context context;

    /**
     * Forwards untyped binding to the typed overload; the cast is unchecked and erased to
     * ImMessage.
     */
    @Override
    public void bind(Object message) {
        bind((MESSAGE) message);
    }

    public PhotoViewHolder(View view, boolean isSelf) {
        super(view);

        this.isSelf = isSelf;

        dateView = (TextView) view.findViewById(R.id.michat_tv_msgitem_date);
        photoView = (BubbleImageView) view.findViewById(R.id.michat_iv_msgitem_photo);
        avatarView = (CircleImageView) view.findViewById(R.id.michat_iv_msgitem_avatar);
        sendingProgress = (ProgressBar) view.findViewById(R.id.michat_pb_msgitem_sending);
        resendButton = (ImageButton) view.findViewById(R.id.michat_ib_msgitem_resend);

        readStatusView = (TextView) view.findViewById(R.id.txt_isread);
        chargeView = (TextView) view.findViewById(R.id.txt_charge);
        // Sent and received layouts carry different extra views, so only the one present in this
        // row's layout is looked up.
        if (!this.isSelf){
            progressView = (CircleProgressView)view.findViewById(R.id.glide_progress);
        }else{
            sendFailView = (AlxUrlTextView)view.findViewById(R.id.tv_sendfailederrormessage);
        }
    }

    /**
     * The whole bind runs in one try block: an exception is printed, and views not yet reached
     * keep whatever the row showed from its previous bind.
     */
    public void bind(final MESSAGE message) {
        try {
            Log.i(TAG,"onBind " + message.getLocalPath());
            // A positive msgType marks the message as sent by this user, replacing the value given
            // to the constructor.
            this.isSelf = message.msgType > 0;
            this.readable = message.getSubType() > 0;
            if (dateView != null) {
                // The date header is visible only for messages flagged as expired; the view and
                // message are then passed to ChatStatusManager.
                dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateView.setText(TimeFormatter.formatTime(message.getServerTime()));
                ChatStatusManager.getInstance().updateDateView(dateView, message);
            }

            if (this.isSelf) {
                AvatarLoader.loadSelfAvatar(UserSession.getHeadpho(), avatarView);
                // The read mark needs both a readable subtype and status 2; received rows never
                // show it.
                if(this.readable && (message.getStatus() == 2) ){
                    readStatusView.setVisibility(View.VISIBLE);
                }else{
                    readStatusView.setVisibility(View.GONE);
                }
            } else {
                AvatarLoader.loadUserAvatar(message.getUser_id(), avatarView);
                readStatusView.setVisibility(View.GONE);
            }

            // A duration above 0.0001 gets a leading plus sign, so a value of 5 shows with "+".
            // Values between 0 and 0.0001, and negative values, print without it, and zero hides
            // the label.
            if (message.getDuration() != 0) {
                if(message.getDuration() > 0.0001){
                    chargeView.setText("+"+message.getDuration());
                }else {
                    chargeView.setText(""+message.getDuration());
                }
                chargeView.setVisibility(View.VISIBLE);
            }else {
                chargeView.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so that each captures this message rather than
            // one from an earlier use of the recycled row.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoViewHolder.this.avatarClickListener != null) {
                        PhotoViewHolder.this.avatarClickListener.onAvatarClick(message);
                    }
                }
            });

            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoViewHolder.this.messageClickListener != null) {
                        PhotoViewHolder.this.messageClickListener.onMessageClick(message);
                    }
                }
            });

            photoView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (PhotoViewHolder.this.messageLongClickListener != null) {
                        PhotoViewHolder.this.messageLongClickListener.onMessageLongClick(message);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            if(!this.isSelf){
                Log.i(TAG,"thumb_path() = "+ message.getFileName());
                Log.i(TAG,"large_path() = "+ message.getFileMd5());
                // getFileName() is passed as the URL to load, and progressView, which exists only
                // in received layouts, is passed as the progress target.
                loadImage(message.getFileName(),photoView,progressView);
            }else{
                // Sent images decode from the path in getFileExt(); a null result from
                // decodeSampledBitmap leaves the view with no image.
                photoView.setImageBitmap(decodeSampledBitmap(message.getFileExt()));
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PhotoViewHolder.this.resendClickListener != null) {
                            PhotoViewHolder.this.resendClickListener.onResendClick(message);
                        }
                    }
                });
                // Status 1 shows the spinner until the server time counts as timed out, and then
                // the resend button. Status 2 hides both, and status 3 shows resend and possibly
                // an error text. Any other status leaves these views as the previous bind set
                // them.
                switch (message.getStatus()) {
                    case 1:
                        if (TimeFormatter.isTimedOut(message.getServerTime())) {
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                        } else {
                            sendingProgress.setVisibility(View.VISIBLE);
                            resendButton.setVisibility(View.GONE);
                        }
                        sendFailView.setVisibility(View.GONE);
                        break;
                    case 2:
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        sendFailView.setVisibility(View.GONE);
                        Logger.w("PhotoViewHolder", "send image succeed");
                        break;

                    case 3:
                        resendButton.setVisibility(View.VISIBLE);
                        sendingProgress.setVisibility(View.GONE);
                        Logger.w("PhotoViewHolder", "send image failed");
                        // The failure code is read from getDirection(). Only codes 120001 to
                        // 120099, other than 120004 and 120005, show text, and only when
                        // getAudioPath() is non-empty. Example: 120010 with text shows it, while
                        // 120004 or 120100 hides it.
                        int nSendCode = message.getDirection();
                        if (nSendCode != 0){
                            if ((nSendCode >= 120001) && (nSendCode < 120100)){
                                if((nSendCode != 120004) && (nSendCode != 120005)){
                                    if(!StringUtils.isEmpty(message.getAudioPath())){
                                        sendFailView.setVisibility(View.VISIBLE);
                                        sendFailView.setText(message.getAudioPath());
                                    }else{
                                        sendFailView.setVisibility(View.GONE);
                                    }
                                }else{
                                    sendFailView.setVisibility(View.GONE);
                                }
                            }else {
                                sendFailView.setVisibility(View.GONE);
                            }
                        }else{
                            sendFailView.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Decodes a local image so that its longer side is close to the album size dimension. A
     * bounds-only pass reads the size, a subsampled pass decodes the pixels, and the result is
     * rotated by its EXIF orientation. Returns null when the size cannot be read or the EXIF data
     * cannot be opened.
     */
    private android.graphics.Bitmap decodeSampledBitmap(String filename) {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight; an undecodable file leaves them at -1.
        BitmapFactory.decodeFile(filename, opts);
        int srcWidth = opts.outWidth;
        int srcHeight = opts.outHeight;
        if (srcWidth <= 0 || srcHeight <= 0) {
            return null;
        }
        int desWidth = 0;
        int desHeight = 0;
        // The longer side takes the dimension and the other side is scaled in proportion; for
        // example 4000x3000 with a dimension of 300 px gives 300x225.
        if (srcWidth > srcHeight) {
            desWidth = mContext.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            desHeight = desWidth * srcHeight / srcWidth;
        } else {
            desHeight = mContext.getResources().getDimensionPixelSize(R.dimen.michat_size_album_image);
            // srcHeight is positive here, as missing or unreadable files return early.
            desWidth = desHeight * srcWidth / srcHeight;
        }
        // Continuing the example: the halves are 2000 and 1500. Sample size 1 passes (2000 > 300
        // and 1500 > 225), then 2 passes (1000 and 750), then 4 passes (500 and 375), then at 8
        // the 250 fails. The decode at size 8 is 500x375 and is not scaled down further here.
        int sampleSize = 1;
        if(srcHeight > desHeight || srcWidth > desWidth) {
            int halfHeight = srcHeight / 2;
            int halfWidth = srcWidth / 2;
            // Calculate the largest sampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while((halfHeight / sampleSize) > desHeight && (halfWidth / sampleSize) > desWidth) {
                sampleSize *= 2;
            }
        }

        try {
            // inJustDecodeBounds is cleared so that this second decode returns real pixels.
            opts.inSampleSize = sampleSize;
            opts.inJustDecodeBounds = false;
            Matrix m = new Matrix();
            bitmap = BitmapFactory.decodeFile(filename, opts);
            // Opening ExifInterface reads the file again; an IOException from it discards the
            // decoded bitmap and the method returns null.
            ExifInterface exif = new ExifInterface(filename);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // 90, 180 and 270 degree orientations are corrected; others are drawn unrotated.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.postRotate(90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.postRotate(180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.postRotate(270);
                    break;
            }
            // createBitmap applies the rotation matrix over the whole bitmap, with filtering on. A
            // 90 or 270 degree turn swaps width and height, so 500x375 becomes 375x500.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        } catch (IOException e) {
            return null;
        }
        return bitmap;

    }

    /**
     * Uses isSelf as it stands, which is the constructor value or the value from the last bind. A
     * null style drawable keeps the layout's own drawable.
     */
    @Override
    public void applyStyle(BubbleStyle bubbleStyle) {
        dateView.setTextSize(bubbleStyle.getDateTextSize());
        dateView.setTextColor(bubbleStyle.getDateTextColor());

        if (this.isSelf) {
            if (bubbleStyle.getSendingProgressDrawable() != null) {
                sendingProgress.setProgressDrawable(bubbleStyle.getSendingProgressDrawable());
            }
            if (bubbleStyle.getSendingIndeterminateDrawable() != null) {
                sendingProgress.setIndeterminateDrawable(bubbleStyle.getSendingIndeterminateDrawable());
            }
        }
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = bubbleStyle.getAvatarWidth();
        params.height = bubbleStyle.getAvatarHeight();
        avatarView.setLayoutParams(params);
    }

    /**
     * Sizes the view to the image's pixel size. An image narrower than 100 times density is
     * widened to that width, and its height grows by the same factor. Example: density 2 and a
     * 100x80 image give a factor of 200 / 100 = 2 and a 200x160 view.
     */
    private void resizeImageView(String path, ImageView imageView) {
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bitmapOptions);
        double width = bitmapOptions.outWidth;
        double height = bitmapOptions.outHeight;

        if (width < density * 100) {
            height *= density * 100 / width;
            width = density * 100;
        }

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        imageView.setLayoutParams(params);
    }

    /**
     * Registers the progress listener under the URL before the Glide request starts, so that early
     * percent updates reach the progress view. progress is null for sent layouts, which is why
     * every use checks it.
     */
    public void loadImage(final String url,final BubbleImageView imageView,final CircleProgressView progress){
        MiChatProgressManager.addListener(url, new OnProgressListener() {
            @Override
            public void onProgress(int percent) {
                if (progress != null) {
                    progress.setProgress(percent);
                }
                Log.i(TAG,"progress = "+percent);
            }
        });

        // skipMemoryCache(true) makes every bind read from the disk cache or the network, and
        // DiskCacheStrategy.SOURCE keeps the original download on disk. override(600, 400) with
        // fitCenter bounds the decoded size.
        Glide.with(mContext).
                load(url).
                priority(Priority.HIGH).
                dontAnimate().
                skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.SOURCE).
                override(600, 400).
                fitCenter().
                placeholder(R.drawable.chat_pic_default).into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (progress != null) {
                            progress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        // The super call puts the loaded drawable into the image view before the
                        // progress view is hidden.
                        super.onResourceReady(resource, transition);
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        // Removed once the load finishes.
                        MiChatProgressManager.removeListener(url);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load hides the progress view and removes the listener too, so a
                        // failure leaves no listener registered under this URL.
                        super.onLoadFailed(e, errorDrawable);
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                        }
                        MiChatProgressManager.removeListener(url);
                    }
        });
    }
}
