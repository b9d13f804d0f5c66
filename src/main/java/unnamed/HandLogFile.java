package unnamed;

import android.os.Environment;
import android.util.Log;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

/**
 * 读写文件
 */
public class HandLogFile {

    static String TAG = "HandLogUtils";
    /**
     * 写入日志文件
     */
    public static void writeLog(String log) {

        // 1. Check the SDCard status
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is written and any previously stored
        // blacklist stays as it was.
        if(!state.equals(Environment.MEDIA_MOUNTED))  {
            Log.d(TAG, "SD card is not avaiable/writeable right now.");
            return;
        }

        // 2. write to the log file
        try {

            File f = new File(FileUtil.blackAppFilePath);
            FileUtil.createFileOrExists(f);
            // A FileOutputStream without append replaces the whole file, so only the latest
            // response is kept.
            FileOutputStream fos = new FileOutputStream(f);

            OutputStreamWriter outWriter = new OutputStreamWriter(fos, "UTF-8");

            try {
                outWriter.write(log);
            } finally {
                outWriter.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the file is absent or reading fails. Callers treat that as no
     * stored blacklist.
     */
    public static String read() {

        String data = "";
        try {


            boolean isExist = FileUtil.isFilePathExists(FileUtil.blackAppFilePath);
            if (!isExist) {
                return data;
            }

            FileInputStream is = new FileInputStream(FileUtil.blackAppFilePath);
            // create a buffer that has the same size as the InputStream
            byte[] buffer = new byte[is.available()];
            // read the text file as a stream, into the buffer
            is.read(buffer);
            is.close();

            // decode the buffer as UTF-8 text
            data = new String(buffer, "UTF-8");


        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;

    }
}
