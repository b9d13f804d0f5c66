/*
 * Shows a bottom dialog with a gift picker for one target user. initView first checks the user id;
 * when it is empty it finishes the host activity and stops. Otherwise it creates the pager and
 * calls loadGifts. loadGifts compares the stored last_gift_time with the cache interval and either
 * requests the gift list over the network or parses the list stored in preferences; both routes
 * end in refreshGifts, which hands the list to the pager and adds the pager to the layout. A
 * GiftEvent subscriber later pushes the user's money value into the same pager.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.entity.SendGiftBean;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CacheConfig;
import unnamed.ExtraKeys;
import unnamed.GiftApi;
import unnamed.GiftEvent;
import unnamed.PrefKeys;
import unnamed.CommonConfig;
import unnamed.ResultCallback;
import android.support.v4.app.FragmentManager;
import unnamed.SharedPrefs;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;

public class SendGiftBottomFragment2 extends BaseBottomDialog {
    private Context context ;
    private Activity activity ;
    private LinearLayout layoutSendGiftView;
    /**
     * Created in initView, so it is null until then; the event handler checks for that.
     */
    private SendGiftsViewPager2 sendGiftView;
    private GiftsListsInfo giftsInfo;
    private String userid ;
    private FragmentManager fragmentManager ;
    private int type ;

    public SendGiftBottomFragment2() {
    }

    /**
     * Collaborators arrive only through this constructor, so an instance made with the empty
     * constructor has null activity, context, fragmentManager and userid.
     */
    @SuppressLint("ValidFragment")
    public SendGiftBottomFragment2(Activity mActivity , Context context, FragmentManager fragmentManager, String userId, int layoutType) {
        this.activity = mActivity ;
        this.context = context ;
        this.fragmentManager = fragmentManager ;
        this.userid = userId ;
        this.type = layoutType ;
    }


    @Override
    public void initView(View view) {
        if (TextUtils.isEmpty(userid)) {
            // Falls back to getActivity() because an instance built with the empty constructor has
            // no activity stored.
            Activity host = activity != null ? activity : getActivity();
            if (host != null) {
                host.finish();
            }
            return;
        }
        layoutSendGiftView = (LinearLayout) view.findViewById(R.id.layoutSendGiftView);
        // Uses the context and fragment manager passed to the constructor; both are null when the
        // empty constructor was used.
        sendGiftView = new SendGiftsViewPager2(context , fragmentManager) ;
        loadGifts();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.layout_sendgift_button_dialog;
    }

    private void refreshGifts(boolean isFromCache){
        // Needs both a user id and a parsed list; when giftsInfo is null the pager is neither
        // filled nor added.
        if (!StringUtils.isEmpty(userid) && giftsInfo != null) {
            sendGiftView.setData(giftsInfo, userid , ExtraKeys.SEND_TYPE);
            if (layoutSendGiftView != null){
                layoutSendGiftView.addView(sendGiftView);
            }
        }

    }

    private void loadGifts(){
        if (!StringUtils.isEmpty(userid)){
            // Requests the list when the last gift time is within the interval, otherwise reads the stored list
            boolean isRecent = System.currentTimeMillis() -  new SharedPrefs(SharedPrefs.PREFS_NAME).getLong("last_gift_time",0) < CacheConfig.CACHE_INTERVAL;
            // For example, if last_gift_time was saved 1000 ms ago and the interval is longer than
            // that, the list is requested. If the key was never written, the default of 0 makes
            // the difference equal to the current epoch time, so the stored list is read unless
            // the interval is longer than that.
            if (isRecent){
                new GiftApi().requestGifts("0", ExtraKeys.LIST_SUFFIX, userid , new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast expects the callback to deliver a GiftsListsInfo; any other
                        // type throws ClassCastException here.
                        GiftsListsInfo info = (GiftsListsInfo) data;
                        onGiftsLoaded(info);
                    }

                    // A plain helper on the anonymous callback, not an override; it stores the
                    // list in the fragment field before refreshing.
                    public void onGiftsLoaded(GiftsListsInfo giftsListsInfo) {
                        giftsInfo = giftsListsInfo ;
                        refreshGifts(false);
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        // A failed request falls back to the same stored JSON that the non-recent
                        // branch reads, under the key PREFIX + LIST_SUFFIX.
                        giftsInfo = GiftsListsInfo.PaseJsonData(new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY).getString(PrefKeys.GIFT_LIST.PREFIX + ExtraKeys.LIST_SUFFIX,""));
                        refreshGifts(true);
                    }
                });
            }
            else{
                giftsInfo = GiftsListsInfo.PaseJsonData(new SharedPrefs(CommonConfig.SYSTEM_SETTING_KEY).getString(PrefKeys.GIFT_LIST.PREFIX + ExtraKeys.LIST_SUFFIX,""));
                refreshGifts(true);
            }

        }

    }


    /**
     * EventBus calls this on the main thread for each GiftEvent delivered to this instance. It
     * changes the balance only once the pager exists, that is, after initView has run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshOtherUserInfo(GiftEvent event){
        if (event != null){
            SendGiftBean sendGiftBean = event.getSendGiftBean();
            if (sendGiftBean != null){
                if (sendGiftView != null){
                    sendGiftView.setMoneyData(sendGiftBean.money);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
