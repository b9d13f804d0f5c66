/*
 * Gathers shared string keys, type names and integer flags, plus one helper that gives a picker
 * dialog the app's common colours, centring, padding and size.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import cn.qqtheme.framework.widget.WheelView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

public class AppConstants {

    /**
     * String values "1" and "2"; compare them with equals against other strings.
     */
    public final static String MAN= "1";

    public final static String LADY= "2";

    /**
     * These type and key fields are not final, so an assignment anywhere changes them for every
     * later reader.
     */
    public static String LINK_TYPE = "link";

    public static String TREND_TYPE = "trend";

    public static String LIVE_TYPE = "live";

    public static String LIVE_KNAPSACK_TYPE = "live_knapsack";

    public static String LIVE_PLAYBACK_TYPE = "live_playback";

    public static String DATING_TYPE = "dating";

    public static String DATING_KNAPSACK_TYPE = "dating_knapsack";

    /**
     * Each knapsack value equals its base value with this suffix appended: "live" + "_knapsack"
     * matches LIVE_KNAPSACK_TYPE, and "message" + "_knapsack" matches MESSAGE_KNAPSACK_KEY.
     */
    public static String KNAPSACK_SUFFIX = "_knapsack";

    public static String MESSAGE_NEW_KEY = "message_new";
    public static String CALL_NEW_KEY = "call_new";
    public static String GUARD_KEY = "guard";
    public static String STORE_NEW_KEY = "store_new";
    public static String LIVE_NEW_KEY = "live_new";
    public static String DATING_NEW_KEY = "dating_new";
    public static String WISH_LIST_KEY = "wish_list";
    public static String SUPREME_KNAPSACK_KEY = "supreme_knapsack";
    public static String LIVE_MODE_KEY = "liveMode";
    public static String SIMULATOR_KEY = "simulater";
    public static String USER_INFO_KEY = "userinfo";
    /**
     * Same value as MESSAGE_TYPE_KEY, so the two are interchangeable in any comparison.
     */
    public static String MESSAGE_KEY = "message";
    public static String FAST_KEY = "fast";
    public static String MISSED_CALL_KEY = "misscall";
    public static String SHORT_VIDEO_KEY = "shorvideo";
    public static String BLIND_LOVE_KEY = "blind_love";
    public static final String ALL_KEY = "all";
    public static final String LIKE_KEY = "like";
    public static String APP_ID = "YOUR_APP_ID";
    public static String ENCODED_VALUE = "UzhBU0QyMlk=";

    public static final String SYSTEM_SETTING_KEY = "systemsetting";
    public static final String WIFI_DOWNLOAD_SWITCH_KEY = "wifi_download_switch";

    public static String DEFAULT_VALUE = "";

    public static String SOUND_KEY = "sound";
    public static String VIDEO_KEY = "video";

    public static String MESSAGE_TYPE_KEY = "message";
    public static String MESSAGE_KNAPSACK_KEY = "message_knapsack";
    public static String STORE_KEY = "store";
    public static final String KEY = "download_ID";


    /**
     * FLAG_ENABLED and FLAG_ENABLED_ALT are both 1, so a value equal to one equals the other.
     */
    public static final int FLAG_ENABLED = 1;
    public static final int FLAG_SECOND = 2;
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED_ALT = 1;

    /**
     * 当部分样式统一的时候.可以由此方法配置
     */
    public static PickerBase applyWheelStyle(PickerBase dialog) {

        // Colours are read through the application instance rather than an activity. The same
        // dialog object is changed in place and returned, so calls can be chained.
        Context context = MiChatApplication.getInstance();

        //dialog样式
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setRatio(1.0F);
        dividerConfig.setColor(context.getResources().getColor(R.color.primaryDividerColor));// 线色
        dialog.setDividerConfig(dividerConfig);

        dialog.setLineColor(context.getResources().getColor(R.color.primaryDividerColor));
        dialog.setTextColor(context.getResources().getColor(R.color.TextColorPrimary));
        dialog.setCancelTextColor(context.getResources().getColor(R.color.agreementcolor));
        dialog.setSubmitTextColor(context.getResources().getColor(R.color.agreementcolor));
        dialog.setDividerColor(context.getResources().getColor(R.color.divider_color));
        dialog.setGravity(Gravity.CENTER);
        // Padding and size are given in dp and turned into pixels by ScreenUtil.dp2px: 8 dp of
        // padding and a 300 by 225 dp window.
        dialog.setPadding(ScreenUtil.dp2px(context, 8));
        dialog.setSize(ScreenUtil.dp2px(context, 300), ScreenUtil.dp2px(context, 225));
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }
}
