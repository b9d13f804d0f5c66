/*
 * Static helpers used by chat and home screens for window and status-bar styling, view visibility
 * rules, menu dispatch, network and settings lookups, list reordering, remote user and image
 * fetching, gallery saving and emoji detection. Each method stands alone and keeps no state in
 * this class; the only shared state read is the global call status on the application class and
 * the playing flag in the live constants. Network work is asynchronous through callback-based API
 * objects, with results delivered by opening screens, showing toasts or posting an EventBus event.
 * The one blocking network helper, downloadBytes, feeds raw bytes that saveImageToGallery can
 * decode and store.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.collect.activity.BlinddateLiveVideoActivity;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.collect.activity.BlinddateVideoChatActivity;
import com.mm.michat.collect.adapter.LiveAdInfoViewHolder;
import com.mm.michat.collect.bean.BlindDataBean;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no fields and is never instantiated by the shown code; every member is static.
 */
public class ChatHelpers {
    public static void initStatusBar(BarConfigurator statusBar, View chat_topbar_view_chat, Activity activity) {
        // 判断状态栏配置对象和view不为空时进行初始化
        if (statusBar != null && chat_topbar_view_chat != null) {
            statusBar.setStatusView(chat_topbar_view_chat)
                    .setFitsWindow(true)
                    .init();
        }
        // The light status-bar style is applied even when the configurator or the target view is
        // null, so the activity always gets dark status icons.
        ActivityHelper.setStatusBarLight(activity, true);
    }

    public static void makeTextBold(View view) {
        if (view == null) {
            return;
        }
        try {
            // A view that is not a TextView throws ClassCastException here, which the catch
            // swallows, leaving the view unchanged.
            TextView textView = (TextView) view;
            //获取特定的TextView上的画笔进行字体的加粗
            TextPaint textPaint = textView.getPaint();
            //true: 字体加粗， false: 字体不加粗
            textPaint.setFakeBoldText(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Uri getMediaUriByName(Context context, String savePath) {
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the last path segment is matched, so "/a/b/pic.jpg" searches for "pic.jpg" and any
        // image with that display name in another folder can match too.
        String fileName = savePath.substring(savePath.lastIndexOf("/") + 1);
        ContentResolver resolver = context.getContentResolver();
        Cursor query = resolver.query(baseUri,
                null,
                MediaStore.Files.FileColumns.DISPLAY_NAME + "= ?",
                new String[]{fileName},
                null);
        Uri queryUri = null;
        // With several rows of the same name, only the first row's _ID is used; with no rows the
        // method returns null.
        if (query.moveToFirst()) {
            int columnIndex = query.getColumnIndex(MediaStore.Files.FileColumns._ID);
            long id = query.getLong(columnIndex);
            queryUri = ContentUris.withAppendedId(baseUri, id);
        }
        query.close();
        return queryUri;
    }

    public static boolean isNetworkAvailable( Context context ) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService( Context.CONNECTIVITY_SERVICE );
        NetworkInfo networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI );
        NetworkInfo mobNetInfo = manager
                .getNetworkInfo( ConnectivityManager.TYPE_MOBILE );

        // True when either the Wi-Fi or the mobile network is connected; a missing NetworkInfo
        // counts as not connected, and other transport types are not checked.
        return !(  ( networkinfo == null || !networkinfo.isConnected() ) && ( ( mobNetInfo == null || !mobNetInfo.isConnected() ) ) );
    }

    public static SysParamBean getSysParam() {
        // The primary settings store is read first; the second store is only consulted when the
        // first holds an empty string.
        PreferenceHelper sysParam = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String sysStr = sysParam.getString(ApiConfig.SettingUrls.sysParamUrl, "");
        // When both stores are empty, this freshly built bean is returned, so callers never get
        // null from this method.
        SysParamBean sysParamBean = new SysParamBean();
        if (!StringUtils.isEmpty(sysStr)) {
            sysParamBean = SysParamBean.paseSysPamData(sysStr);
        } else {//回退到另一份系统设置
            PreferenceHelper sysParam2 = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_TABLE);
            String sysStr2 = sysParam2.getString(ApiConfig.SettingUrls.sysParamUrl, "");
            if (!StringUtils.isEmpty(sysStr2)) {
                sysParamBean = SysParamBean.paseSysPamData(sysStr2);
            }
        }
        return sysParamBean;
    }

    /**
     * Only "1" shows the verified icon and only "4" shows the lady-verify layout; any other type, an
     * empty type or isLady false hides both.
     */
    public static void updateVisibility(String type, boolean isLady, ImageView iv_verified, LinearLayout ll_ladyverify) {
        if (StringUtils.isEmpty(type) || !isLady) {
            iv_verified.setVisibility(View.GONE);
            ll_ladyverify.setVisibility(View.GONE);
        } else {
            if(type.equals("1")){
                iv_verified.setVisibility(View.VISIBLE);
                ll_ladyverify.setVisibility(View.GONE);
            }else if(type.equals("4")){
                iv_verified.setVisibility(View.GONE);
                ll_ladyverify.setVisibility(View.VISIBLE);
            }else {
                iv_verified.setVisibility(View.GONE);
                ll_ladyverify.setVisibility(View.GONE);
            }
        }
    }

    public static int getDefaultAvatar(String sex) {
        // Returns the female drawable only for "2"; any other non-empty value, such as "1" or "0",
        // gives the male drawable, and null or empty gives the neutral default.
        if (!StringUtils.isEmpty(sex)) {
            if (sex.equals("2")) {
                return R.drawable.shanlian_default_woman;
            } else {
                return R.drawable.shanlian_default_man;
            }
        } else {
            return R.drawable.shanlian_default;
        }
    }

    public static void handleMenuClick(SysParamBean.MenuBean.SecondMenu key, Context context) {
        // Dispatch is by exact string match on key.key, so key and key.key must be non-null; keys
        // are tested in this order and the first match wins.
        if (key.key.equals("sayhi")) {
            //打招呼
            sayHello(context);
        } else if (key.key.equals("secretary")) {
            ActivityLauncher.openMyAccess(context);
        } else if (key.key.equals("check_bill")) {
            //查看账单
            String temp = key.temp;
            String title = key.title;
            // The bill link is opened with empty service URL and title, unlike the task entry
            // below.
            String service_url = "";
            String service_title = "";
            int uri = SchemeRouter.resolveType(temp);
            ActivityLauncher.handleLink(context, uri, temp, title, service_url, service_title);
        } else if (key.key.equals("videochat")) {
            //视频聊坐
            Intent intent = new Intent(context, BlinddateVideoChatActivity.class);
            context.startActivity(intent);
        } else if (key.key.equals("shortvideo")) {
            //短视频
            Intent shortVideo = new Intent(context, BlinddateShortVideoActivity.class);
            context.startActivity(shortVideo);
        } else if (key.key.equals("my_task")) {
            //任务中心--任务
            String temp = key.temp;
            String title = key.title;
            // The task entry forwards the item's right-side fields as the extra service arguments
            // of handleLink.
            String service_url = key.right_name;
            String service_title = key.right_url;
            int uri = SchemeRouter.resolveType(temp);
            ActivityLauncher.handleLink(context, uri, temp, title, service_url, service_title);
        } else if (key.key.equals("simulation")) {
            //主动邀请视频
            if (MiChatApplication.networkStatus != 0) {
                Toast.makeText(context, "视频或者语音通话中，请在通话结束后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                Logger.debug("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
            } else {
                if (LiveConstants.isPlaying) {
                    Toast.makeText(context, "视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                    Logger.debug("视频聊坐等中");
                } else {
                    CallLauncher.openInviteCallVideo(context);
                }
            }
        } else if (key.key.equals("swait")) {
            //开聊坐等
            Intent liveIntent = new Intent(context, BlinddateLiveVideoActivity.class);
            context.startActivity(liveIntent);
        } else if (!StringUtils.isEmpty(key.temp)) {
            DeepLinkRouter.handleUri(key.temp, context);
        }

    }

    //透明状态栏
    public static void setTranslucentStatus(Activity activity) {
        try{
            // Runs only on API levels strictly above Lollipop (22 and up); on older levels the
            // method changes nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                int statusHeight = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
                // The content root is pushed down by the status-bar height because the flags below
                // let the window draw under the status bar.
                rootView.setPadding(0, statusHeight, 0, 0);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                //在状态栏位置加一个透明背景的视图
                ViewGroup parent = (ViewGroup) activity.getWindow().getDecorView();
                View colorView = new View(activity.getWindow().getContext());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, statusHeight);
                params.gravity = Gravity.TOP;
                colorView.setLayoutParams(params);
                colorView.setBackgroundColor(ContextCompat.getColor(activity, R.color.Transparent));
                // Each call adds another transparent overlay view to the decor view; the padding
                // is reset rather than stacked.
                parent.addView(colorView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static void sayHello(Context context) {
        // When shouldBlock returns true the request is never sent and nothing is shown.
        if (PackageUtils.shouldBlock(context, "")) {
            return;
        }
        UserApi api = new UserApi();
        api.loadRandomUsersByType(1, new LoadCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean randSendUserBean) {
                IntentNavigator.openRandSendUserWithTitle(context, randSendUserBean, "send_count");
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Error code 103 is singled out to offer the VIP dialog; every other failure shows
                // the server's message as a toast.
                if (errorCode == 103) {
                    showVipDialog(context);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });

    }


    static void showVipDialog(Context context) {
        try {
            VipDialog dialog = new VipDialog(context, R.style.CustomDialog, R.drawable.say_hello_vip, new VipDialog.VipClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean accept) {
                    // Both buttons dismiss the dialog; only the accept path then opens the VIP
                    // page.
                    if (accept) {
                        dialog.dismiss();
                        ActivityLauncher.openVip(context);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整广告的位置
     */
    public static List<LiveListInfo> alternateLiveList(List<LiveListInfo> linkedList) {
        // Collects the positions of items whose itemtype is "1" or "2", then requires the first
        // such position to be even and every gap between consecutive ones to hold an even count of
        // other items. On the first violation, that item is swapped one place earlier and the
        // whole check restarts recursively, so the list is reordered in place and returned.
        // Example: positions [0,2,3] give a gap of 1 before 2, so a swap yields [0,1,3], then
        // another yields [0,1,2], which passes. Each item needs a non-null itemtype.
        if (linkedList.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < linkedList.size(); i++) {
                if (linkedList.get(i).itemtype.equals("1") || linkedList.get(i).itemtype.equals("2")) {
                    list.add(i);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    if (list.get(i) % 2 != 0) {
                        swap(linkedList, list.get(i), list.get(i) - 1);
                        // The recursive call rescans from scratch because the swap shifts one
                        // collected position; recursion depth grows with the number of swaps
                        // needed.
                        alternateLiveList(linkedList);
                        return linkedList;
                    }
                } else {
                    if ((list.get(i) - list.get(i - 1) - 1) % 2 != 0) {
                        swap(linkedList, list.get(i), list.get(i) - 1);
                        alternateLiveList(linkedList);
                        return linkedList;
                    }
                }
            }
        }
        return linkedList;
    }

    /**
     * 调整广告的位置
     */
    public static List<BlindDataBean> alternateBlindList(List<BlindDataBean> linkedList) {
        // Same reordering as alternateLiveList, applied to BlindDataBean items: each item of type
        // "1" or "2" moves one place earlier per pass until the first sits at an even position and
        // each gap between them is even. Example: positions [1] give one swap to [0].
        if (linkedList.size() > 0) {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < linkedList.size(); i++) {
                if (linkedList.get(i).itemtype.equals("1") || linkedList.get(i).itemtype.equals("2")) {
                    list.add(i);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    if (list.get(i) % 2 != 0) {
                        swap(linkedList, list.get(i), list.get(i) - 1);
                        // The return value of the recursive call is ignored because the list is
                        // mutated in place.
                        alternateBlindList(linkedList);
                        return linkedList;
                    }
                } else {
                    if ((list.get(i) - list.get(i - 1) - 1) % 2 != 0) {
                        swap(linkedList, list.get(i), list.get(i) - 1);
                        alternateBlindList(linkedList);
                        return linkedList;
                    }
                }
            }
        }
        return linkedList;
    }


    /**
     * Swaps in place through List.set; out-of-range indices throw, and i equal to j leaves the
     * list unchanged.
     */
    public static <E> void swap(List<E> list, int i, int j) {
        E temp = list.get(i);
        list.set(i, list.get(j));
        list.set(j, temp);
    }


    public static void requestGiftUserInfo(GiftMessageInfo messageInfo, boolean request) {
        try {
            OtherUserInfoReqParam param = new OtherUserInfoReqParam();
            // A true flag takes the id from userid, false takes it from ActionParam.
            param.userid = request ? messageInfo.userid : messageInfo.ActionParam;
            param.getphotoheader = "N";
            param.gettrendheader = "N";
            param.gethonorheader = "N";
            param.getgiftheader = "N";
            // Only the friendliness data is asked for; the photo, trend, honor and gift sections
            // are switched off.
            param.getfriendly = "Y";
            UserApi2 api = new UserApi2();
            api.getOtherUserInfoByScene("system", param, new LoadCallback<OtherUserInfoReqParam>() {
                @Override
                public void onSuccess(OtherUserInfoReqParam usersAllInfo) {
                    // The result goes out on the default EventBus paired with the original
                    // message, so a subscriber must be registered to receive it; failures post
                    // nothing.
                    EventBus.getDefault().post(new GiftRequest(messageInfo, usersAllInfo));
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateAdVisibility(ArrayList<LiveAdInfoViewHolder> holders, boolean show) {
        if (holders != null && holders.size() > 0) {
            for (int i = 0; i < holders.size(); i++) {
                if (show) {
                    // With show true, a banner is started only when its layout's window is
                    // currently visible, and stopped otherwise; with show false, all banners are
                    // stopped.
                    if (holders.get(i).getAdLayout().getWindowVisibility() == View.VISIBLE) {
                        holders.get(i).getAdLayout().controlBanner(true);
                    } else {
                        holders.get(i).getAdLayout().controlBanner(false);
                    }
                } else {
                    holders.get(i).getAdLayout().controlBanner(false);
                }
            }
        }
    }

    /**
     * Walks private framework fields by reflection, from the Application to its loaded package
     * record, then the activity thread, then its activity map, and reads the activity field of
     * each map value. Any missing field or other exception makes the method return null rather
     * than an empty list, so callers must check for null.
     */
    public static List<Activity> getActivities(Application application) {
        List<Activity> activities = new ArrayList<>();
        try {
            Class<Application> applicationClass = Application.class;
            Field mLoadedApkField = applicationClass.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object mLoadedApk = mLoadedApkField.get(application);
            Class<?> mLoadedApkClass = mLoadedApk.getClass();
            Field mActivityThreadField = mLoadedApkClass.getDeclaredField("mActivityThread");
            mActivityThreadField.setAccessible(true);
            Object mActivityThread = mActivityThreadField.get(mLoadedApk);
            Class<?> mActivityThreadClass = mActivityThread.getClass();
            Field mActivitiesField = mActivityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Object mActivities = mActivitiesField.get(mActivityThread);
            if (mActivities instanceof Map<?, ?>) {
                Map<?, ?> mActivities1 = (Map<?, ?>) mActivities;
                for (Map.Entry<?, ?> stringEntry : mActivities1.entrySet()) {
                    Object getValue = stringEntry.getValue();
                    Class<?> getValueClass = getValue.getClass();
                    Field activityField = getValueClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(getValue);
                    activities.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activities = null;
        }
        return activities;
    }


    /*
     * @param pairs1比较参照
     * @param pairs2待比较list
     * @return 都为空或者每一项的name和value一致，表示相等
     */
    public static boolean equalNameValuePairs(List<ChatTag> pairs1, List<ChatTag> pairs2) {
        // This early return is a shortcut; two empty lists would also pass the size check and the
        // empty loop below.
        if (pairs1.size() == 0 && pairs2.size() == 0) {
            return true;
        }
        if (pairs1.size() != pairs2.size()) {
            return false;
        }
        for (int i = 0; i < pairs1.size(); i++) {
            // Comparison is order-sensitive and pairwise by index, checking value before name; a
            // null value in the first list throws NullPointerException.
            if (!pairs1.get(i).getValue().equals(pairs2.get(i).getValue())) {
                return false;
            }
            if (!pairs1.get(i).getName().equals(pairs2.get(i).getName())) {
                return false;
            }
        }
        return true;
    }
    /**
     * 根据图片url返回bytes数组
     *
     * @throws IOException
     */
    public static byte[] downloadBytes(String path) throws IOException {
        URL url = new URL(path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            //设置请求方式
            conn.setRequestMethod("GET");
            //设置超时间为4秒
            conn.setConnectTimeout(4 * 1000);
            // For an error HTTP status getInputStream throws an IOException, which propagates to
            // the caller after the connection is disconnected.
            InputStream inStream = conn.getInputStream();//拿到对应打开的流数据
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                //声明2048字节的缓存来存储中间数据
                byte[] buffer = new byte[2048];
                int len = 0;
                // The response is copied in 2048-byte chunks until read returns -1, so the whole
                // body is held in memory; a 5000-byte body takes three reads of 2048, 2048 and 904
                // bytes.
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
            } finally {
                inStream.close();
            }
            return outStream.toByteArray();
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 保存图片
     */
    public static void saveImageToGallery(Context context, byte[] bytes, String path) {
        // decodeByteArray gives null on undecodable bytes; that case is reported as a failed save.
        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bm == null) {
            ToastUtil.showToast("图片保存失败");
            return;
        }

        String dirPath = "";
        // Devices whose build fingerprint, display or manufacturer string contains the shown
        // marker save under a folder at the root of public storage; all others use the Camera
        // folder under DCIM.
        if (Build.FINGERPRINT.contains("vivo") || Pattern.compile(Pattern.quote("vivo"), Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find() || Build.MANUFACTURER.contains("vivo") || Build.MANUFACTURER.contains("Vivo")) {
            dirPath = Environment.getExternalStoragePublicDirectory("") + File.separator + "相机" + File.separator;
        } else {
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Camera" + File.separator;
        }
        File fileDirectory = new File(dirPath);
        if (!fileDirectory.exists()) {
            // mkdir creates only the last folder level, and its result is not checked; if creation
            // fails, opening the file below throws and is handled by the outer catch.
            fileDirectory.mkdir();
        }
        boolean isSuccess = false;
        // path is used as the file name inside the chosen folder, and an existing file of that
        // name is overwritten.
        File file = new File(fileDirectory, path);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Saved as JPEG at quality 80; the toast later reports success from this compress
                // result alone.
                isSuccess = bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            try {
                // Registering the file with the media store and broadcasting a scan lets it appear
                // in gallery apps; failures here are only logged and do not change the reported
                // result.
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isSuccess) {
                ToastUtil.showToast("图片保存成功");
            } else {
                ToastUtil.showToast("图片保存失败");
            }
        } catch (IOException e) {
            // An IOException while opening, writing or closing the file is only logged, so no
            // toast is shown in that case.
            e.printStackTrace();
        }
    }

    public static boolean isEmojiPair(char high, char low) {
        // For a high surrogate, the pair is combined into a code point and only that range
        // decides; the keycap check on low below is never reached. Example: high D83D and low DE00
        // give 61*1024 + 512 + 65536 = 128512, which is 0x1F600 and inside 0x1D000 to 0x1F77F, so
        // the result is true.
        if ('\uD800' <= high && high <= '\uDBFF') {
            int codePoint = (high - '\uD800') * 1024 + (low - '\uDC00') + 0x10000;
            if (0x1D000 <= codePoint && codePoint <= 0x1F77F) {
                return true;
            }
            return false;
        } else if ('\u2100' <= high && high <= '\u27ff' && high != '\u263b' && (high < '\u278b' || high > '\u2792')) {
            return true;
        } else if ('\u2b05' <= high && high <= '\u2b07') {
            return true;
        } else if ('\u2934' <= high && high <= '\u2935') {
            return true;
        } else if ('\u3297' <= high && high <= '\u3299') {
            return true;
        } else if (high == '\u00a9' ||
                high == '\u00ae' ||
                high == '\u303d' ||
                high == '\u3030' ||
                high == '\u2b55' ||
                high == '\u2b1c' ||
                high == '\u2b1b' ||
                high == '\u2b50' ||
                high == '\u231a') {
            return true;
        }

        // For a non-surrogate high that matched nothing above, a low char of 20E3 following it
        // still makes the pair count.
        if (low == '\u20e3') {
            return true;
        }
        return false;
    }

    public static boolean isEmojiChar(char high) {
        // Tests a single BMP char with the same ranges and listed values as isEmojiPair, minus the
        // surrogate and following-char checks and the 278B to 2792 exclusion, so a surrogate half
        // alone returns false.
        if ('\u2100' <= high && high <= '\u27ff' && high != '\u263b') {
            return true;
        } else if ('\u2b05' <= high && high <= '\u2b07') {
            return true;
        } else if ('\u2934' <= high && high <= '\u2935') {
            return true;
        } else if ('\u3297' <= high && high <= '\u3299') {
            return true;
        } else if (high == '\u00a9' ||
                high == '\u00ae' ||
                high == '\u303d' ||
                high == '\u3030' ||
                high == '\u2b55' ||
                high == '\u2b1c' ||
                high == '\u2b1b' ||
                high == '\u2b50' ||
                high == '\u231a' ) {
            return true;
        }
        return false;
    }
}
