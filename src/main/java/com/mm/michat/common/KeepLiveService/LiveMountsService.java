/*
 * Foreground service that downloads a list of mount effect files, one after another, into
 * FileUtil.liveMountsDir and reports progress as sticky EventBus events. onStartCommand takes the
 * "mounts_list" extra and starts the first download. Each completion or failure calls
 * downloadNext, which drops the head of the list and starts the new head, so the list is also the
 * queue. The last event carries 100, or 99 if any download failed, and the service then stops.
 * Each event also carries the matching entries taken out of LiveDialogHelper.tempMounts.
 */
package com.mm.michat.common.KeepLiveService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.TempMountsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileDownloader2;
import unnamed.FileLogger;
import unnamed.ForegroundKeepAlive;
import unnamed.LiveDialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.RoomMessageData;

public class LiveMountsService extends Service {

    /**
     * Path and file of the download in progress, replaced on each downloadMount call.
     */
    private String downloadPath;
    private File downloadFile;

    /**
     * The head is always the URL being downloaded.
     */
    private ArrayList<String> mountsList;//下载礼物列表


    private int successCount = 0;//当前下载的成功次数


    private int totalCount = 0;//需要下载个数

    private  boolean hasFailed=false;//是否有下载失败的

    @Override
    public void onCreate() {
        super.onCreate();
        // Enters the foreground once per service instance, before any command arrives.
        ForegroundKeepAlive.getInstance().startForegroundNotice(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            mountsList = intent.getStringArrayListExtra("mounts_list");
            // A missing or empty list downloads nothing and stops the service.
            if (mountsList != null && mountsList.size() != 0) {
                totalCount = mountsList.size();
                downloadMount(mountsList.get(0));
            } else {
                stopSelf();
            }
        } else {
            stopSelf();
        }
        // A null intent, as in a sticky restart, stops the service without downloading.
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadMount(String url) {
        // The file name is the text after the last '/', so ".../fx/car.svga" saves as car.svga. A
        // URL with no '/' is used whole.
        downloadPath = FileUtil.liveMountsDir + url.substring(url.lastIndexOf("/") + 1);
        downloadFile = new File(downloadPath);
        try {
            FileDownloader2 fdown = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
                @Override
                public void downloading(int percent) {
                    
                }

                @Override
                public void downloadComplete(String savePath) {
                    FileLogger.writeLogIfEnabled("LiveMountsService","downloadComplete___"+savePath);
                    successCount++;
                    // Passes the finished URL, so its tempMounts entries are reported with the
                    // progress event.
                    downloadNext(url);
                }

                @Override
                public void downloadFailed(int code) {
                    // Deletes any partial file so a broken download does not remain on disk.
                    if (downloadFile != null && downloadFile.exists()) {
                        downloadFile.delete();
                    }
                    if (TextUtils.isEmpty(downloadPath)) {
                        downloadPath = "下载地址是null";
                    }
                    FileLogger.writeLogIfEnabled("LiveMountsService","downloadFailed___"+url);
                    hasFailed=true;
                    downloadNext(url);
                }

            }, true);
            fdown.setSavePath(downloadPath);
            fdown.startDownload();

        } catch (Exception e) {
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            // A thrown exception marks a failure and moves on to the next URL.
            hasFailed=true;
            downloadNext(url);
            FileLogger.writeLogIfEnabled("LiveMountsService","downLoadMount---Exception----" + e.getMessage());
        }
    }

    private void downloadNext(String url) {
        try {
            if (mountsList != null) {
                // More than one entry means a URL waits after the current head. With three URLs
                // and the first succeeding, progress is 1*100/3 = 33, and the head is removed
                // before the second download starts. When only the last URL is left, it is not
                // removed.
                if (mountsList.size() > 1) {
                    //删除已经下载的
                    int progress = successCount * 100 / totalCount;
                    notifyProgress(progress, url);
                    mountsList.remove(0);
                    downloadMount(mountsList.get(0));
                } else {
                    int p=100;
                    if(hasFailed){
                         p=99;
                    }
                   //全部下载完成
                    notifyProgress(p, url);
                    stopSelf();
                    FileLogger.writeLogIfEnabled("LiveMountsService","特效全部下载完成");
                }
            }


        } catch (Exception e) {
            FileLogger.writeLogIfEnabled("LiveMountsService","downloadSuccess---Exception----" + e.getMessage());
        }
    }


    /**
     * The room id "down_effects_progress" tags the event, and the fans count carries the
     * percentage. Because the event is sticky, a later subscriber still receives the newest one.
     */
    private void notifyProgress(int progress, String download_success_url) {
        try {
            RoomMessageData messageData = new RoomMessageData();
            messageData.setRoomId("down_effects_progress");
            messageData.setFansCount(progress);
            messageData.setMountsList(extractMatching(LiveDialogHelper.tempMounts, download_success_url));
            EventBus.getDefault().postSticky(messageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //成功下载一个则删除
    private List<TempMountsBean> extractMatching(List<TempMountsBean> tempMounts, String download_success_url) {
        // Two passes are used. The first collects matches in list order. The second removes them
        // from the shared list backwards, so earlier indices stay valid. Every duplicate match is
        // both returned and removed, and an empty list returns empty.
        List<TempMountsBean> finds = new ArrayList<>();
        if (tempMounts.size() > 0) {
            for (int i = 0; i < tempMounts.size(); i++) {
                if (tempMounts.get(i).getSvga_url().equals(download_success_url)) {
                    finds.add(tempMounts.get(i));
                }
            }
            for (int i = tempMounts.size() - 1; i >= 0; i--) {
                if (tempMounts.get(i).getSvga_url().equals(download_success_url)) {
                    LiveDialogHelper.tempMounts.remove(i);
                }
            }
        }
        return finds;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
