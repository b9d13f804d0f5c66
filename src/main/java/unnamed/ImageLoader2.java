package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.collect.dialog.ShowVioletDialog;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.CenterTipsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Two jobs under one name. An instance loads the emoticon keyboard's icons by the scheme of their
 * uri (ImageBase.Scheme); subclasses replace how files and assets are read (AssetImageLoader, which
 * getInstance hands out). The static part is the blind-date screens' helpers: head images with the
 * default head of the sex, age from a birthday, the tips, timeout and VIP dialogs.
 */
public class ImageLoader2 implements ImageBase {

    /** Blind-date identity verification: "0" uploaded and under review, "1" verified. */
    public static String authStatus;

    /** The mounts being downloaded or shown; the same list as LiveDialogHelper's. */
    public static List<TempMountsBean> tempMounts = LiveDialogHelper.tempMounts;

    /** The VIP list (gold and violet) that NewVipActivity shows. */
    public static String VIP_LIST = PayUrls.getInstance().getVipPayList(MiChatApplication.HOST);

    private static volatile ImageLoader2 instance;

    protected final Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader2.class) {
                if (instance == null) {
                    instance = new AssetImageLoader(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Shows the image the uri names: "file://", "assets://", "drawable://" (a resource name),
     * "http(s)://", "content://", or a plain resource id.
     */
    public void display(String uri, ImageView view) throws IOException {
        if (TextUtils.isEmpty(uri)) {
            view.setImageDrawable(null);
            return;
        }
        switch (Scheme.ofUri(uri)) {
            case FILE:
                loadFromFile(uri, view);
                break;
            case ASSETS:
                loadFromAssets(uri, view);
                break;
            case DRAWABLE:
                loadFromDrawable(uri, view);
                break;
            case HTTP:
            case HTTPS:
                Glide.with(view.getContext()).load(uri).into(view);
                break;
            case CONTENT:
                view.setImageURI(Uri.parse(uri));
                break;
            default:
                if (TextUtils.isDigitsOnly(uri)) {
                    view.setImageResource(Integer.parseInt(uri));
                } else {
                    throw new IOException("unsupported image uri: " + uri);
                }
                break;
        }
    }

    protected void loadFromFile(String imageUri, ImageView view) throws IOException {
        String path = Scheme.FILE.crop(imageUri);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        view.setImageBitmap(bitmap);
    }

    protected void loadFromAssets(String imageUri, ImageView view) throws IOException {
        InputStream in = context.getAssets().open(Scheme.ASSETS.crop(imageUri));
        try {
            view.setImageBitmap(BitmapFactory.decodeStream(in));
        } finally {
            in.close();
        }
    }

    protected void loadFromDrawable(String imageUri, ImageView view) throws IOException {
        String name = Scheme.DRAWABLE.crop(imageUri);
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        }
        if (id == 0) {
            throw new IOException("no drawable " + name);
        }
        view.setImageResource(id);
    }

    /*************************** blind-date helpers ***************************/

    /** The head at url; the default head of sex while loading, on error and for no url. */
    public static void display(String url, ImageView view, String sex) {
        AvatarLoader.display(url, view, sex);
    }

    public static void loadHead(String url, ImageView view, String sex) {
        AvatarLoader.display(url, view, sex);
    }

    public static void load(String url, ImageView view) {
        LiveDialogHelper.loadImage(url, view);
    }

    public static void loadImage(String url, ImageView view) {
        LiveDialogHelper.loadImage(url, view);
    }

    public static void loadGift(String url, ImageView view) {
        LiveDialogHelper.loadImageNoPlaceholder(url, view);
    }

    /** The matchmaker tag of a blind-date guest: "红娘" for sex "2", else "月老". */
    public static void setIdentity(String sex, TextView titleView, LinearLayout tagBg) {
        LiveDialogHelper.bindMatchmakerTag(sex, titleView, tagBg);
    }

    /** Whole years since a "yyyy-M-d" birthday; 0 for a date that cannot be read. */
    public static int getAge(String birthday) {
        try {
            Date date = new SimpleDateFormat("yyyy-M-d", Locale.US).parse(birthday);
            Calendar born = Calendar.getInstance();
            born.setTime(date);
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String formatBirthday(String birthday) {
        return String.valueOf(getAge(birthday));
    }

    public static void showTipsDialog(FragmentManager fragmentManager, String content, String confirmText, String cancelText, CenterTipsDialog.TipsDialogListener listener) {
        LiveDialogHelper.showCenterTipsDialog(fragmentManager, content, confirmText, cancelText, listener);
    }

    public static void show(FragmentManager fragmentManager, String content, String confirmText, String cancelText, CenterTipsDialog.TipsDialogListener listener) {
        LiveDialogHelper.showCenterTipsDialog(fragmentManager, content, confirmText, cancelText, listener);
    }

    /** A notice with a title over the current screen; a toast where no screen can hold it. */
    public static void showTip(String title, String content) {
        FragmentManager fragmentManager = currentFragmentManager();
        if (fragmentManager == null) {
            ToastUtil.postShortToast(content);
            return;
        }
        try {
            Bundle args = new Bundle();
            args.putString(CenterTipsDialog.TITLE_KEY, title);
            args.putString(CenterTipsDialog.CONTENT_KEY, content);
            args.putBoolean(CenterTipsDialog.SHOW_CANCEL_KEY, false);
            CenterTipsDialog dialog = new CenterTipsDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "center_tips");
        } catch (Exception e) {
            ToastUtil.postShortToast(content);
        }
    }

    /** The free chats are used up: confirming (with the server's description shown) goes on. */
    public static void showTimeOutDialog(FragmentManager fragmentManager, String describe, final OnMicTimeOutDialog.OnMicTimeOutListener listener) {
        LiveDialogHelper.showCenterTipsDialog(fragmentManager, describe, "确定", "取消", new CenterTipsDialog.ClickListener() {
            @Override
            public void onSure() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /** The violet VIP offer (images, prices, pay button) over the current screen. */
    public static void openVip(MarriageDetailInfoBean.VipInfoDTO vipInfo) {
        FragmentManager fragmentManager = currentFragmentManager();
        if (fragmentManager == null || vipInfo == null) {
            return;
        }
        try {
            Bundle args = new Bundle();
            args.putParcelable("violet_info", vipInfo);
            ShowVioletDialog dialog = new ShowVioletDialog();
            dialog.setArguments(args);
            dialog.show(fragmentManager, "show_violet");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static FragmentManager currentFragmentManager() {
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            return ((FragmentActivity) activity).getSupportFragmentManager();
        }
        return null;
    }
}
