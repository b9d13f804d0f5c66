package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.tencent.TIMImage;
import com.tencent.TIMImageElem;
import com.tencent.TIMImageType;
import com.tencent.TIMMessage;

/**
 * 图片消息: an image message. Before it is sent its sizes are all the local file.
 */
public class ImageMessage extends ChatMessage {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * @param path       the image file
     * @param isOriginal send the original instead of a compressed copy
     */
    public ImageMessage(String path, boolean isOriginal) {
        this.message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        elem.setLevel(isOriginal ? 0 : 1);
        message.addElement(elem);
    }

    private TIMImageElem elem() {
        return message.getElement(0) instanceof TIMImageElem ? (TIMImageElem) message.getElement(0) : null;
    }

    private String url(TIMImageType type) {
        TIMImageElem elem = elem();
        if (elem == null) {
            return "";
        }
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == type) {
                return image.getUrl();
            }
        }
        return elem.getPath();
    }

    public String getThumbUrl() {
        return url(TIMImageType.Thumb);
    }

    public String getLargeUrl() {
        return url(TIMImageType.Large);
    }

    public String getOriginalUrl() {
        return url(TIMImageType.Original);
    }

    /** Stored as the file name column: the thumbnail. */
    public String getFileName() {
        return getThumbUrl();
    }

    /** Stored as the md5 column: the large image. */
    public String getFileMd5() {
        return getLargeUrl();
    }

    /** Stored as the extension column: the original, which a resend sends again. */
    public String getFileExt() {
        return getOriginalUrl();
    }

    @Override
    public void bindView(MessageActions.ActionListener holder, Context context) {
        clearContent(holder);
        Bitmap bitmap = BitmapFactory.decodeFile(getThumbUrl());
        if (bitmap != null) {
            ImageView imageView = new ImageView(MiChatApplication.getInstance());
            imageView.setImageBitmap(bitmap);
            fillBaseView(holder).addView(imageView);
        }
        updateSendStatus(holder);
    }

    @Override
    public String getPreviewText() {
        return "[图片]";
    }

    @Override
    public void save() {
    }
}
