/*
 * The base for call screens. It copies call parameters from the launching Intent into fields and
 * closes itself early when the application's idToNameMap pairs this call id with this friend id.
 * It also overlays gift animations that arrive over EventBus. Each gift event aimed at the running
 * subclass adds a full-screen view above the content, and that view's own end callback removes it
 * through removeGiftView. hostId and callId are static, so every instance shares them and they
 * keep the values from the most recent getIntentData.
 */
package com.mm.michat.call.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioPlayer3;
import unnamed.CallControl;
import unnamed.ItemBoundCallback;
import unnamed.Logger;
import unnamed.OpenState;
import org.greenrobot.eventbus.Subscribe;
import unnamed.VibratorUtils;

public abstract class CallBaseActivity extends MichatBaseActivity {

    /**
     * Static, so every call screen's getIntentData overwrites the same value.
     */
    protected static String hostId;
    /**
     * Public and static; it becomes 0 when the Intent has no CallId extra.
     */
    public static int callId;
    protected List<String> callNumbers = null;
    protected int mCallType;
    protected CallControl callController;
    protected String acceptUserInfo = "";
    protected String makeUserInfo = "";
    private View giftView;
    /**
     * Set from appEntry.getRank() by each gift event: 1 gives true, any other value false. It is
     * passed to the animation as its direction.
     */
    boolean isSend = true;


    protected ChatGiftAnimation giftAnimation;
    public String friendId="";

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        hostId = intent.getStringExtra("HostId");
        acceptUserInfo = intent.getStringExtra("AcceptUserInfo");
        makeUserInfo = intent.getStringExtra("MakeUserInfo");
        // CallType falls back to 1 and CallId to 0; the string extras stay null when absent.
        mCallType = intent.getIntExtra("CallType", 1);
        callId = intent.getIntExtra("CallId", 0);
        friendId = intent.getStringExtra("FriendID");
        callNumbers = intent.getStringArrayListExtra("CallNumbers");
        Logger.d("TokenListener", "getIntentData");
        HashMap<Integer,String> codeToMessageMap = MiChatApplication.getInstance().codeToMessageMap;
        HashMap<Integer,String> idToNameMap = MiChatApplication.getInstance().idToNameMap;
        // The lookup runs only when both application maps are non-empty, so an empty
        // codeToMessageMap skips it even if idToNameMap holds this call.
        if(MiChatApplication.getInstance().codeToMessageMap.size()!=0 && MiChatApplication.getInstance().idToNameMap.size()!=0) {
            for (int codeId: MiChatApplication.getInstance().idToNameMap.keySet()) {
                // Matching both key and friend id resets the network status, stops audio and
                // vibration, and closes the screen. finish() only requests the close and returns
                // normally, so the caller of getIntentData carries on after this return.
                if(codeId==callId && MiChatApplication.getInstance().idToNameMap.get(codeId).equals(friendId)){
                    MiChatApplication.networkStatus = 0;
                    AudioPlayer3.stop();
                    VibratorUtils.cancelVibrate();
                    finish();
                    return;
                }
            }
        }


    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {

        // Draws the screen immersively with a transparent colour; this override does not call
        // super.initView().
        setImmersive(getResources().getColor(android.R.color.transparent), false);
    }



    /**
     * Runs on the main thread because it creates, adds and starts views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(OpenState.AppEntry appEntry) {
        Log.i("CallBaseActivity","onEventBus");
        int index = appEntry.getRank();
        String rank = appEntry.getLabel();
        String key = appEntry.getClassName();


        Bitmap resource = appEntry.getBitmap();
        // Every subscriber receives each event. Only the activity whose runtime class name equals
        // the event's class name handles it, and since this class is abstract that is always a
        // concrete subclass.
        if (!key.equals(getClass().getName())) {
            return;
        }
        // Events without a bitmap have nothing to draw and are ignored.
        if (resource == null) {
            return;
        }
        // An empty label counts as "1", which selects the single-gift branch below.
        if (TextUtils.isEmpty(rank)) {
            rank="1";
        }
        if (index == 1) {
            isSend =  true;
        } else {
            isSend =  false;

        }




        // A label above 1, such as "5", plays GiftAnimationView with a count of 5; "1" or less
        // uses ChatGiftAnimation.
        if(Integer.parseInt(rank)>1){

            GiftAnimationView view = new GiftAnimationView(this, resource, Integer.parseInt(rank), isSend);
            giftView = view;
            view.setAnimationListener(new GiftAnimationView.AnimationListener() {
                @Override
                public void onAnimationEnd() {
                    giftView = view;
                    removeGiftView();
                }
            });
            // Posted so that start runs on a later main-loop pass, after addContentView below has
            // attached the view.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.start();
                }
            });
            // Each event adds a new view; its end callback points giftView back at that view
            // before removeGiftView, so every view is removed when its own animation ends.
            addContentView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            ChatGiftAnimation giftAnimation = new ChatGiftAnimation(this);
            giftView = giftAnimation;
            giftAnimation.setGiftResource(resource);
            // Only item type 1 marks the end of the animation; callbacks with other types are
            // ignored.
            giftAnimation.animationCallback=new ItemBoundCallback() {
                @Override
                public void onItemBound(int itemType, Object item) {
                    if(itemType==1){
                        giftView = giftAnimation;
                        removeGiftView();
                    }
                }
            };

            // isSend is read when the Runnable runs, not when it is posted, so a second event
            // arriving in between changes the direction this animation uses.
            giftAnimation.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimation.playGift(isSend);
                }
            });
            addContentView(giftAnimation, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 移除礼物动画View
     */
    private void removeGiftView() {
        // Clears the callback first so the removed view cannot call back into this activity, then
        // detaches it from the content frame. Because giftView is then nulled, a repeat call does
        // nothing until a callback reassigns it.
        if (giftView != null) {
            // Only ChatGiftAnimation and GiftAnimationView are ever stored in giftView here, so
            // any other view takes the GiftAnimationView cast.
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).animationCallback=null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftView);
            giftView = null;
        }
    }

}
