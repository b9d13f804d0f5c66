/*
 * Downloads an APK through the system DownloadManager and opens the package installer when the
 * download completes. onStartCommand takes the URL from the Intent extra url and removes any
 * earlier download whose id is stored in the systemsetting preferences. It then calls initData,
 * which deletes an old APK file, enqueues the request and saves its id. DownloadCompleteReceiver
 * matches each completion broadcast against downloadId and calls installApk. installApk launches
 * the installer only if the file passes the size and isSignedAsThisApp checks, then stops the
 * service.
 */
package com.mm.michat.common.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.Arrays;

import unnamed.Logger;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class DownloadService2 extends Service {

    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the receiver uses it to ignore completions of other downloads. It
     * stays 0 until initData enqueues a request.
     */
    private long downloadId;
    private String downloadUrl = "";

    public static final String DIR_NAME = "AppUpdate";//文件夹名称

    /**
     * Computed once when the class loads, so MiChatApplication.getInstance() must already return
     * the application. The request destination and the install path both use this name.
     */
    public static final String APK_FILE_NAME = MiChatApplication.getInstance().getPackageName() + ".apk";//apk名称

    /**
     * Null until the first start that carries an Intent, so onDestroy checks it before
     * unregistering.
     */
    private DownloadCompleteReceiver completeReceiver;

    public DownloadService2() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service only works through startService; binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null Intent skips the whole setup, including receiver registration.
        if (intent != null) {
            downloadUrl = intent.getStringExtra("url");
            Log.e("TAG", "onCreate() 启动服务");
            downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            PreferenceHelper helper = new PreferenceHelper("systemsetting");
            // A nonzero stored id comes from an earlier start, and removing it cancels that
            // transfer before a new one is queued. 0 is the default when no id was saved.
            long id = helper.getLong("download_ID", 0);
            if (id != 0) {
                downloadManager.remove(id);
            }
            initData();

            //下载完成动作接收器
            if (completeReceiver == null) {
                completeReceiver = new DownloadCompleteReceiver();
                // Registered once per service instance and unregistered in onDestroy.
                registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void initData() {
        Log.e("TAG", "initData() 执行了~");

        // 检查父目录
        File parentDir = new File(DIR_NAME);
        if (!parentDir.exists() || !parentDir.isDirectory()) {
            parentDir.mkdirs();
        }

        //如果下载链接为空就返回
        if (StringUtils.isEmpty(downloadUrl)) {
            ToastUtil.show("更新失败，请联系小秘书处理");
            stopSelf();
            return;
        }

        //查重删除
        String apkPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(DIR_NAME).append(File.separator).append(APK_FILE_NAME).toString();
        // Removes a leftover APK at the path the request targets, which is also the path the
        // receiver later installs from.
        File oldFile = FileUtil.getFileByPath(apkPath);
        if (oldFile.exists()) {
            FileUtil.deleteFile(apkPath);
        }

        Uri resource = Uri.parse(downloadUrl);
        //设置下载链接。
        DownloadManager.Request request = new DownloadManager.Request(resource);

        // 设置下载目录
        request.setDestinationInExternalPublicDir(DIR_NAME, APK_FILE_NAME);

        // 设置通知标题
        request.setTitle(PackageUtils.getAppName(MiChatApplication.getInstance()) + "正在更新");

        // Here the systemsetting flag wifi_download_switch only changes the notification. True
        // shows it only after completion; false shows progress and then the completed notice.
        Boolean wifi_download = new PreferenceHelper("systemsetting").getBoolean("wifi_download_switch", false);

        if (wifi_download) {
            Log.e("TAG", "下载完才显示");
            // 只有在下载完成后才显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION);
        } else {
            Log.e("TAG", "正在下载时显示");
            // 在正在下载中显示下载进度
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }

        //在手机的下载(系统下载列表中隐藏该记录)
        request.setVisibleInDownloadsUi(false);
        //下载类型
        request.setMimeType("application/vnd.android.package-archive");

        //将下载请求加入下载队列
        downloadId = downloadManager.enqueue(request);

        //保存id到sp便于取消
        PreferenceHelper preferenceHelper = new PreferenceHelper("systemsetting");
        // Persisted so a later start can remove this download.
        preferenceHelper.put("download_ID", downloadId);

    }


    /**
     * 下载完成通知的广播接收器
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "DownloadFinish 广播接受完毕");
            //获取完成下载任务的Id
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadId == completeDownloadId) {
                Log.e("TAG", "DownloadFinish downloadId == completeDownloadId");
                //安装应用
                String appfile = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(DIR_NAME).append(File.separator).append(APK_FILE_NAME).toString();
                installApk(context, appfile);
            }
        }
    }

    /**
     * 安装
     */
    private void installApk(Context context, String path) {
        Log.e("TAG", "install() 安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);

        if (file != null) {
            try {
                // The installer opens only when the file is non-empty, is a regular file and
                // passes isSignedAsThisApp. A failed check or a thrown exception ends without
                // installing.
                if (file.length() > 0 && file.exists() && file.isFile() && isSignedAsThisApp(context, file)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //判断版本大于等于7.0
                        // 生成文件的 uri
                        Uri apkUri = FileProvider.getUriForFile(context, "com.example.updater.provider", file);
                        // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // 从非Activity的上下文启动需要新任务
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //设置intent的data和Type属性。
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    } else {
                        //文件作为数据源
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
                    }

                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }

        // Runs whether or not the install started, so the first matching completion ends the
        // service, and onDestroy then unregisters the receiver.
        stopSelf();
    }

    /**
     * Accepts the archive only if its package name equals this app's and its signature array
     * matches the installed app's, element by element in order. The installed app's array must
     * also be non-empty. Unreadable archive info or a failed lookup gives false.
     */
    private static boolean isSignedAsThisApp(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] expected = installed.signatures;
            Signature[] actual = archive.signatures;
            return expected != null && actual != null && expected.length > 0 && Arrays.equals(expected, actual);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        Log.e("TAG", "onDestroy()");
        super.onDestroy();
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
        }
    }

    /**
     * Returns the folder path under external storage and creates the folder when absent. When
     * storage is not mounted it returns an empty string, which callers must handle.
     */
    public static String getDownloadDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            String dir = Environment.getExternalStorageDirectory().getPath()
                    + "/" + DIR_NAME;
            File f = new File(dir);
            if (!f.exists()) {
                f.mkdirs();
            }
            return dir;
        } else {
            return "";
        }
    }


}
