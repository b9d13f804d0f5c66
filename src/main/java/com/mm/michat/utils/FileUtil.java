package com.mm.michat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders and small file helpers. Every folder lies under the app's own files folder and
 * its path ends with "/"; several fields are other names for the same folder.
 */
public class FileUtil {

    public enum FileType {
        IMG, AUDIO, VIDEO, FILE
    }

    public static final String APP_DIR = rootDir();
    public static final String SVGA_DIR = APP_DIR + "svga/";
    public static final String SVGA_CACHE_DIR = SVGA_DIR;
    public static final String SVGA_PATH = SVGA_DIR;
    public static final String PC = SVGA_DIR;
    public static final String EFFECTS_DIR = APP_DIR + "effects/";
    public static final String liveMountsDir = SVGA_DIR;
    public static final String VOICE_DIR = APP_DIR + "voice/";
    public static final String voiceDir = VOICE_DIR;
    public static final String VOICE_PATH = VOICE_DIR;
    public static final String voiceCachePath = VOICE_DIR;
    public static final String Py = VOICE_DIR;
    public static final String AUDIO_DIR = APP_DIR + "audio/";
    public static final String audioDir = AUDIO_DIR;
    public static final String VIDEO_CACHE_DIR = APP_DIR + "videocache/";
    public static final String videoCachePath = VIDEO_CACHE_DIR;
    public static final String videoCacheDir = VIDEO_CACHE_DIR;
    public static final String VIDEO_CACHE_PATH = VIDEO_CACHE_DIR;
    public static final String shortVideoCachePath = VIDEO_CACHE_DIR;
    public static final String mediaDir = APP_DIR + "media/";
    public static final String IMAGE_DIR = APP_DIR + "image/";
    public static final String logDir = APP_DIR + "log/";
    public static final String liveCoverPath = IMAGE_DIR + "live_cover.jpg";
    public static final String LIVE_IMAGE_PATH = IMAGE_DIR + "live_image.jpg";
    public static final String PD = IMAGE_DIR + "head_photo.jpg";
    public static final String blackAppFilePath = APP_DIR + "blackapp.txt";
    private static final String UDID_FILE = APP_DIR + "udid";
    public static final File cacheDir = new File(APP_DIR + "cache/");

    private static String rootDir() {
        Context context = MiChatApplication.getInstance();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"), "michat");
        return base.getAbsolutePath() + "/michat/";
    }

    public static void initDirs() {
        String[] dirs = {APP_DIR, SVGA_DIR, EFFECTS_DIR, liveMountsDir, VOICE_DIR, AUDIO_DIR, VIDEO_CACHE_DIR,
                mediaDir, IMAGE_DIR, logDir, cacheDir.getPath()};
        for (String dir : dirs) {
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    public static File getFileByPath(String path) {
        return path == null || path.length() == 0 ? null : new File(path);
    }

    /** Path of a named file in the message cache folder. */
    public static String getCachePath(String name) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return new File(cacheDir, name == null ? "" : name).getPath();
    }

    public static boolean isCacheFileExists(String name) {
        return name != null && new File(getCachePath(name)).exists();
    }

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(String path) { return isFileExists(path); }
    public static boolean fileExists(String path) { return isFileExists(path); }
    public static boolean isFilePathExists(String path) { return isFileExists(path); }
    public static boolean exists(String path) { return isFileExists(path); }
    public static boolean aP(String path) { return isFileExists(path); }

    /** True when the file is an existing plain file. */
    public static boolean j(File file) {
        return file != null && file.exists() && file.isFile();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            deleteFile(new File(path));
        }
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDir(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursive(new File(path));
    }

    private static boolean deleteRecursive(File f) {
        if (!f.exists()) {
            return true;
        }
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteRecursive(c);
            }
        }
        return f.delete();
    }

    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }

    public static String getExtension(String path) {
        return getFileExtension(path);
    }

    /** Makes the file (and its folders) when absent; true when it exists afterwards. */
    public static void createFileOrExists(File file) {
        if (file == null || file.exists()) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** With replace the old file is removed first; true when the file is there afterwards. */
    public static boolean createFileIfAbsent(File file, boolean replace) {
        if (file == null) {
            return false;
        }
        if (replace && file.exists()) {
            file.delete();
        }
        createFileOrExists(file);
        return file.exists();
    }

    public static File createTempFile(FileType type) {
        String dir;
        String suffix;
        switch (type) {
            case AUDIO:
                dir = VOICE_DIR;
                suffix = ".mp3";
                break;
            case VIDEO:
                dir = mediaDir;
                suffix = ".mp4";
                break;
            case IMG:
                dir = IMAGE_DIR;
                suffix = ".jpg";
                break;
            default:
                dir = cacheDir.getPath() + "/";
                suffix = ".tmp";
        }
        File folder = new File(dir);
        folder.mkdirs();
        try {
            return File.createTempFile("tmp", suffix, folder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeBytes(String path, byte[] data) {
        File file = new File(path);
        createFileOrExists(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static void copyFile(String from, String to) {
        copy(from, to);
    }

    /** Copies a recorded voice file; true when the copy was made. */
    public static boolean copyVoiceFile(String from, String to) {
        return copy(from, to);
    }

    private static boolean copy(String from, String to) {
        if (from == null || to == null || !new File(from).exists()) {
            return false;
        }
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Saves the bitmap as JPEG under the cache folder; returns its path, or "" on failure. */
    public static String saveBitmapToImageCache(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(getCachePath(name + ".jpg"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return "";
            }
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(out);
        }
    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    public static String readUdid() {
        File f = new File(UDID_FILE);
        if (!f.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] buf = new byte[(int) f.length()];
            int n = in.read(buf);
            return n > 0 ? new String(buf, 0, n, "UTF-8").trim() : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            close(in);
        }
    }

    public static void writeUdid(String udid) {
        if (udid == null) {
            return;
        }
        try {
            writeBytes(UDID_FILE, udid.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
