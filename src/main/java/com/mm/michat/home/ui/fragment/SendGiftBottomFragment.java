/*
 * Shows a bottom dialog with a gift pager for the user id passed in the arguments, closing at once
 * when no user id is given. requestGiftList either reuses the gift list JSON stored in preferences
 * or fetches it through GiftApi, and loadGifts hands the result to the pager. While attached, the
 * fragment listens for GiftEvent on EventBus and pushes the new money value into the pager.
 * onDismiss releases the pager, so every later callback or event checks for null before touching
 * it.
 */
package com.mm.michat.home.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.CacheConfig;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ExtraKeys;
import unnamed.GiftApi;
import unnamed.GiftEvent;
import unnamed.LogUtil;
import unnamed.PrefKeys;
import unnamed.CommonConfig;
import unnamed.ResultCallback;
import unnamed.SharedPrefs;
import unnamed.StringUtils;

public class SendGiftBottomFragment extends BaseDialogFragment {


    @BindView(R.id.layoutSendGiftView)
    public LinearLayout layoutSendGiftView;
    @BindView(R.id.sendGiftView)
    public SendGiftsViewPager2 sendGiftView;


    private GiftsListsInfo giftsInfo;
    private String userid;

    /**
     * Defaults to 0 when the arguments hold no "fromindex"; it is only logged here.
     */
    private int fromIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Bundle arg = getArguments();
        if (arg != null) {
            userid = arg.getString("userid");
            fromIndex = arg.getInt("fromindex", 0);
            LogUtil.e("====userid====" + userid + "  fromindex=" + fromIndex);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window gets a 40 dp transparent top padding and a height 358 dp larger than that
        // padding, pinned to the bottom at full width.
        int statusBarHeight = DensityUtil.dp2px(getActivity(), 40);
        int dialogHeight = statusBarHeight + DensityUtil.dp2px(getActivity(), 358);
        // Window feature and attributes are set here, before the dialog receives its content,
        // because Android rejects feature requests after content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, statusBarHeight, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = dialogHeight; //动态获得高度
            wl.gravity = Gravity.BOTTOM;
            wl.windowAnimations = R.style.BottomDialog_Animation; //show and hide
            window.setAttributes(wl);
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.transparent0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }

    public void initView() {
        // Without a target user there is nothing to send a gift to, so the dialog closes before
        // any request is made.
        if (TextUtils.isEmpty(userid)) {
            this.dismiss();
            return;
        }
        requestGiftList();
    }

    /**
     * 加载礼物数据
     */
    private void loadGifts(boolean IsCache) {

        // The pager may already be null when a network reply arrives after onDismiss, and
        // giftsInfo may be null if parsing or the request produced nothing; in each case nothing
        // is shown.
        if (StringUtils.isEmpty(userid) || giftsInfo == null || sendGiftView == null) {
            return;
        }

        sendGiftView.setData(giftsInfo, userid, ExtraKeys.GIFT_SOURCE);
    }

    /**
     * 请求礼物列表
     */
    private void requestGiftList() {

        // 没有选择用户不能发送礼物
        if (StringUtils.isEmpty(userid)) {
            return;
        }

        // 缓存时间内请求网络，否则读取本地缓存
        SharedPrefs preferences = new SharedPrefs(SharedPrefs.PREF_NAME);
        // With no stored time the default 0 makes the difference equal the current epoch time, so
        // the stored JSON is used unless GIFT_CACHE_MILLIS is larger than that.
        long cacheTime = preferences.getLong("last_gift_time", 0);
        boolean cacheAvailable = (System.currentTimeMillis() - cacheTime < CacheConfig.GIFT_CACHE_MILLIS);
        if (!cacheAvailable) {
            giftsInfo = GiftsListsInfo.PaseJsonData(new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY).getString(PrefKeys.Gift.GIFT_LIST_KEY + ExtraKeys.GIFT_TYPE, ""));
            loadGifts(true);
        } else {
            new GiftApi().getGifts("0", ExtraKeys.GIFT_TYPE, userid, new ResultCallback<GiftsListsInfo>() {
                @Override
                public void onSuccess(GiftsListsInfo _giftsInfo) {
                    giftsInfo = _giftsInfo;
                    loadGifts(false);
                }

                @Override
                public void onFail(int error, String errorMsg) {
                    // On a failed request the list falls back to the JSON stored under the gift
                    // list key plus the gift type, the same source as the branch above.
                    giftsInfo = GiftsListsInfo.PaseJsonData(new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY).getString(PrefKeys.Gift.GIFT_LIST_KEY + ExtraKeys.GIFT_TYPE, ""));
                    loadGifts(true);
                }
            });
        }
    }

    /**
     * 礼物金额变化 监听事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftEvent mEvent) {
        // Runs on the main thread because it updates the pager's view; a null event, bean or
        // released pager leaves the display unchanged.
        if (mEvent != null) {
            SendGiftBean bean = mEvent.getBean();
            if (bean != null) {
                if(sendGiftView !=null){
                    sendGiftView.setMoneyData(bean.money);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onCreate; events that arrive between dismissal and
        // detach see a null pager and are ignored.
        EventBus.getDefault().unregister(this);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the callback and the pager reference stops late network replies and gift events
        // from updating a dismissed dialog.
        sendGiftView.callback = null;
        sendGiftView = null;
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_sendgift_button_dialog;
    }
}
