package unnamed;

import com.mm.michat.utils.FileUtil;

import java.io.File;

/** Where a compressed video is written: a new .mp4 name in the app's media folder. */
public class PathUtils {

    public static String createOutputPath() {
        File dir = new File(FileUtil.mediaDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "compress_" + System.currentTimeMillis() + ".mp4").getPath();
    }
}
