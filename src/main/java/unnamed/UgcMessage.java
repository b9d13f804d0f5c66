/*
 * Represents a short-video chat message with minimal behaviour. Received TIMMessages are wrapped
 * as they are. Binding only clears the bubble, the duration is always 0, the secondary and
 * tertiary texts are empty, and the preview is the video summary string. The private helpers add
 * an image view or attach a click handler to the bubble container from fillBaseView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.utils.FileUtil;
import com.tencent.TIMMessage;

/**
 * 短视消息。
 */
public class UgcMessage extends ChatMessage {

    private static final String TAG = "UGCMessage";

    /**
     * This constructor assigns nothing; its arguments are not stored.
     */
    public UgcMessage(String id, String videoId, long duration) {
    }

    public UgcMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void save() {

    }

    @Override
    public void bindView(MessageActions.ActionListener viewListener, Context context) {
        clearContent(viewListener);
    }

    @Override
    public String getSecondaryText() {
        return "";
    }

    @Override
    public String getTertiaryText() {
        return "";
    }

    @Override
    public String getPreviewText() {
        return MiChatApplication.getInstance().getString(R.string.summary_video);
    }

    @Override
    public long getDuration() {
        return 0;
    }

    /**
     * A null bitmap leaves the bubble without an image view.
     */
    private void showImage(MessageActions.ActionListener viewListener, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        ImageView imageView = new ImageView(MiChatApplication.getInstance());

        imageView.setImageBitmap(bitmap);
        fillBaseView(viewListener).addView(imageView);

    }

    /**
     * The path is resolved through FileUtil.getCachePath at click time, not when the listener is
     * attached.
     */
    private void bindClickToPlay(MessageActions.ActionListener viewListener, final String path, final Context context) {
        fillBaseView(viewListener).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(FileUtil.getCachePath(path), context);
            }
        });
    }

    private void playVideo(String path, Context context) {
        if (context == null) {
            return;
        }
    }

    public void bindUgcView(VideoMessageHolder holder, Context mContext) {

    }
}
