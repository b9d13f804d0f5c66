package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * A photo the camera has just taken for the chat: the file behind the uri it was written to is
 * sent to the chat partner as an image message.
 */
public class PhotoHelper {

    private static final PhotoHelper INSTANCE = new PhotoHelper();

    public static PhotoHelper getInstance() {
        return INSTANCE;
    }

    public void handleCameraResult(Context context, Uri uri) {
        String path = pathOf(context, uri);
        if (path == null || !new File(path).exists()) {
            Logger.e("PhotoHelper", "no photo at " + uri);
            return;
        }
        ChatMessageSender.getInstance().sendFlagMessage(path, true);
    }

    /** The file path of a file:// uri, or of a media content:// uri; else null. */
    private static String pathOf(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
