/*
 * Shows an upgrade prompt, downloads the APK on a background thread into the VersionChecker folder
 * of external storage, and then launches the system package installer. One shared instance holds
 * the download state (apkFile, isDownloading) and the views of the current dialog, so reopening
 * the dialog picks up a running or finished download. The worker thread reports to the main-thread
 * handler with message codes: 0 for a progress percent, 1 for done and 2 for failure. The handler
 * updates whichever views the latest showUpdateDialog call bound. The action button's label
 * decides what a tap does: the update label starts the download, and the install label opens the
 * installer for the saved file.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.entity.Upgrade;
import com.mm.michat.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AppUpgradeDialog {
    /**
     * Request code passed to requestPermissions for the storage permission; the activity's
     * permission result callback receives this code.
     */
    public static final int REQUEST_CODE_PERMISSION = 10086;

    private volatile static AppUpgradeDialog instance = null;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the synchronized
     * block visible to other threads, so at most one instance is created.
     */
    public static AppUpgradeDialog getInstance() {
        if (instance == null) {
            synchronized (AppUpgradeDialog.class) {
                if (instance == null) {
                    instance = new AppUpgradeDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Each call rebinds progressContainer, actionButton, progressBar and loadingText, so the
     * shared handler always updates the most recently shown dialog.
     */
    public void showUpdateDialog(final Upgrade upgrade, final Activity activity) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View updataView = inflater.inflate(R.layout.dialog_force_updata, null);
        TextView tv_upgradetitle = updataView.findViewById(R.id.tv_upgradetitle);
        TextView tv_upmessage = updataView.findViewById(R.id.tv_upmessage);
        ImageView tv_updata_close = updataView.findViewById(R.id.tv_updata_close);
        progressContainer = updataView.findViewById(R.id.fl_updata_pb);
        actionButton = updataView.findViewById(R.id.rb_up);

        progressBar = updataView.findViewById(R.id.pb_updata);
        loadingText = updataView.findViewById(R.id.tv_updata_loading);

        // An empty title or message leaves the layout's default text in place.
        if (!StringUtils.isEmpty(upgrade.title)) {
            tv_upgradetitle.setText(upgrade.title);
        }
        if (!StringUtils.isEmpty(upgrade.message)) {
            tv_upmessage.setText(upgrade.message);
        }
        // When forces equals "1", the close icon is hidden; since the dialog is not cancelable, it
        // then has no way to be dismissed.
        if (!StringUtils.isEmpty(upgrade.forces) && upgrade.forces.equals("1")) {
            tv_updata_close.setVisibility(View.GONE);
        } else {
            tv_updata_close.setVisibility(View.VISIBLE);
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setView(updataView);
        // The back key and outside touches do not dismiss the dialog; only the close icon cancels
        // it.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        // Window attributes are changed after show(). For example, on a screen 1080 pixels wide
        // the dialog becomes 810 pixels wide.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75);
        lp.alpha = 1.0f; //透明度
        lp.dimAmount = 0.6f; //黑暗度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Branches on the button's current text, which the handler and the restore code
                // below switch between the two labels.
                String action = actionButton.getText().toString();
                if (action.equals("立即更新")) {
                    // On Android 6.0 and later without write access to external storage, the
                    // permission is requested and this tap ends; the user must tap again after
                    // granting it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            List<String> permissions = new ArrayList<>();
                            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            activity.requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION);
                            return;
                        }
                    }
                    // 系统下载管理器被禁用时，引导用户手动打开
                    if (!isDownloadManagerEnabled(activity)) {
                        // No download starts on this path, and openDownloadSettings does nothing
                        // if no settings activity resolves.
                        openDownloadSettings(activity);
                        return;
                    }


                    // Percentages from downloadApk run from 0 to 100, which matches this max.
                    progressBar.setMax(100);
                    actionButton.setVisibility(View.GONE);
                    progressContainer.setVisibility(View.VISIBLE);
                    // Set before the thread starts, so a dialog reopened mid-download shows the
                    // progress bar rather than the button.
                    isDownloading = true;

                    new Thread() {
                        public void run() {
                            try {
                                // The file is always saved as base.apk, the same path the restore
                                // branch below checks.
                                apkFile = AppUpgradeDialog.this.downloadApk(upgrade.url, "base");
                                sleep(500);
                                // Message 1 clears isDownloading and shows the install label; the
                                // installer is then launched straight away without waiting for a
                                // tap.
                                handler.sendEmptyMessage(1);
                                installApk(apkFile,activity);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception, such as unmounted storage or a connection error,
                                // sends message 2, which restores the button with its existing
                                // label so the user can retry.
                                handler.sendEmptyMessage(2);
                            }
                        }

                    }.start();
                } else if (action.equals("点击安装")) {
                    // apkFile is shared state, set either by a finished download or by the restore
                    // check below.
                    installApk(apkFile,activity);
                }
            }
        });

        tv_updata_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });


        // Restores state on reopen: a running download shows the progress bar, and a known file
        // shows the install label.
        if (isDownloading) {
            actionButton.setVisibility(View.GONE);
            progressContainer.setVisibility(View.VISIBLE);
        } else if (apkFile != null) {
            actionButton.setText("点击安装");
            actionButton.setVisibility(View.VISIBLE);
            progressContainer.setVisibility(View.GONE);
        } else if (!StringUtils.isEmpty(upgrade.filesize)) {
            // With no known file but a server-given size, a leftover base.apk counts as complete
            // only if its length equals filesize; for example, "5242880" matches a 5,242,880-byte
            // file. Otherwise the update label stays.
            String path = Environment.getExternalStorageDirectory() + "/VersionChecker/" + "base.apk";
            File file = new File(path);
            if (FileUtil.j(file) && file.length() == Long.parseLong(upgrade.filesize)) {
                actionButton.setText("点击安装");
                actionButton.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.GONE);
                apkFile = file;
            }
        }
    }


    /**
     * The downloaded or found package; it persists across dialogs because the instance is shared.
     */
    File apkFile;
    public RoundButton actionButton;
    FrameLayout progressContainer;
    ProgressBar progressBar;
    TextView loadingText;

    private boolean isDownloading = false;
    /**
     * Runs on the main looper so the worker thread can update views through messages. what selects
     * the action, and arg1 carries the percent for code 0.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressBar.setProgress(msg.arg1);
                    loadingText.setText("正在下载" + msg.arg1 + "%");
                break;
                case 1:
                    isDownloading = false;
                    actionButton.setText("点击安装");
                    progressContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // The button keeps whatever label it had, so after a failed download it shows
                    // the update label again.
                    isDownloading = false;
                    progressContainer.setVisibility(View.GONE);
                    actionButton.setVisibility(View.VISIBLE);
                    break;
            }

        }
    };

    /**
     * Streams url into VersionChecker/<name>.apk on external storage, truncating any existing
     * file, and posts one progress message per read of up to 1024 bytes. It throws IOException
     * when external storage is not mounted, and network and file errors propagate to the caller's
     * catch.
     */
    private File downloadApk(String url, String name) throws Exception {

        String sdCardState = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(sdCardState)) {
            throw new IOException("未发现有SD卡");
        }

        //连接
        HttpURLConnection conn = (HttpURLConnection) (new URL(url).openConnection());
        // Five seconds to establish the connection; getInputStream then performs the request.
        conn.setConnectTimeout(5 * 1000);
        InputStream is = conn.getInputStream();


        //将文件写入sdcard下的VersionChecker目录里
        String destFilePath = Environment.getExternalStorageDirectory() + "/VersionChecker/" + name + ".apk";
        File apkFile = new File(destFilePath);
        // Creates the VersionChecker folder on first use.
        if (!apkFile.getParentFile().exists()) {
            apkFile.getParentFile().mkdirs();
        }
        FileOutputStream os = new FileOutputStream(apkFile);
        BufferedInputStream bis = new BufferedInputStream(is);


        //复制
        byte[] buffer = new byte[1024];
        long total = 0;
        int len;
        try {
            while ((len = bis.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                total += len;

                // total is a long, so total * 100 does not overflow; for example, 1,048,576 of
                // 4,194,304 bytes gives 25. One message goes out per read, so the main thread may
                // receive many messages with the same percent.
                int progress = (int) (total * 100 / conn.getContentLength());
                Message message = handler.obtainMessage();
                message.arg1 = progress;
                message.what = 0;
                handler.sendMessage(message);
            }
        } finally {
            // Runs in finally, so the streams are closed even when a read or write throws.
            os.close();
            bis.close();
            is.close();
        }

        return apkFile;
    }

    /**
     * 安装新版本应用
     *
     * @param apkFile 新版本安装包
     */
    private void installApk(File apkFile,Activity activity) {

        Log.e("TAG", "install() 安装");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {

            // Returns silently for a null, empty, missing or non-regular file, so tapping the
            // install label without a usable file does nothing.
            if (apkFile == null) {
                return;
            }
            if (!(apkFile.length() > 0 && apkFile.exists() && apkFile.isFile())) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(activity, "com.mitera.tanliao.provider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                // Older versions take a plain file URI, and NEW_TASK is added only on this path.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkFile.getPath()), "application/vnd.android.package-archive");
            }

            activity.startActivity(intent);

        } catch (Exception e) {

            // Failures, such as no activity handling the install intent, are only logged.
            Logger.e(e.getMessage());
        }
    }


    /**
     * 跳转到下载管理器应用详情页
     */
    private void openDownloadSettings(Activity act) {
        // Opens the app details screen of the system download provider so the user can re-enable
        // it; nothing happens when no activity resolves the intent.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if (canHandleIntent(intent, act)) {
            act.startActivity(intent);
            return;
        }
    }


    /**
     * 检测该Intent是否有效
     *
     * @param intent 意图
     * @return true-有效，false-无效
     */
    private boolean canHandleIntent(Intent intent, Activity act) {
        PackageManager manager = act.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities accepting CATEGORY_DEFAULT, which
        // startActivity needs for implicit intents.
        List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return infos.size() > 0;
    }

    /**
     * 下载管理器是否有效
     */
    private boolean isDownloadManagerEnabled(Activity activity) {
        try {
            String pkg = "com.android.providers.downloads";
            // The DEFAULT and ENABLED states count as enabled, and the three disabled states do
            // not. Any exception, such as the package not being installed, yields false, which
            // sends the user to settings.
            int state = activity.getPackageManager().getApplicationEnabledSetting(pkg);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER &&
                    state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



}
