/*
 * A full-screen activity that shows the app-wide missed-call records. It copies
 * MiChatApplication.missedCallRecords into its own list, dedupes and sorts that list, and shows it
 * through a MissCallAdapter. refreshTips writes a count into the header. EmptyHolder events
 * received on the main thread rebuild the list in place. Closing, calling back from a row, and
 * onDestroy all clear both the global and the local list. A tip card appears only when
 * MiChatApplication.referrerCode and bindPhoneNumber are both non-empty. It loads an image from
 * bindPhoneNumber and sends clicks to DeepLinkRouter with referrerCode.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.MissCallAdapter;
import unnamed.EmptyHolder;
import unnamed.MissCallListener;
import unnamed.DeepLinkRouter;
import unnamed.CallConstants;
import unnamed.UserSession;
import unnamed.CallUtils;
import unnamed.MissCallRecordUtils;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MissCallActivity extends MichatBaseActivity implements MissCallListener {

    String TAG = MissCallActivity.class.getSimpleName();

    ListView missCallList;

    MissCallAdapter adapter = null;

    /**
     * Used as a set of distinct non-empty user ids (key and value are the same). It is rebuilt
     * from scratch by each refreshTips call.
     */
    HashMap<String, String> userIds = new HashMap<>();
    /**
     * Sum of getNum() over the global records, reset to 0 and recomputed in refreshTips.
     */
    int missCallCount = 0;

    TextView tipsNumText;
    ImageView tipsImage;
    CardView tipsCard;

    ImageView close;
    RelativeLayout closeLayout;

    /**
     * The adapter's list. It is cleared and refilled in place, never replaced, so
     * notifyDataSetChanged shows the new contents.
     */
    List<MissCallRecordBean> records = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature only takes effect before the content view is set, which is why it
        // is in beforeCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.miss_call_dialog;
    }

    @Override
    protected void initView() {


        Log.i(TAG, "initView");
        // Registered here and unregistered in onDestroy, so EmptyHolder events arrive only while
        // the activity exists.
        EventBus.getDefault().register(this);

        missCallList = (ListView) findViewById(R.id.listview_miss_call);
        missCallList.setVerticalScrollBarEnabled(false);
        missCallList.setFastScrollEnabled(false);

        tipsNumText = (TextView) findViewById(R.id.txt_miss_call_num_tips);
        // Must come after tipsNumText is found, because refreshTips writes the tip text into it.
        refreshTips();

        close = (ImageView) findViewById(R.id.close);

        tipsCard = (CardView) findViewById(R.id.cv_tips);
        tipsImage = (ImageView) findViewById(R.id.img_tips);

        closeLayout = (RelativeLayout)findViewById(R.id.layout_close);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists are cleared before finishing, so these calls aren't shown again.
                clearMissCalls();
                finish();
            }
        });

        if (!StringUtils.isEmpty(MiChatApplication.referrerCode) && !StringUtils.isEmpty(MiChatApplication.bindPhoneNumber)) {
            tipsCard.setVisibility(View.VISIBLE);

            // bindPhoneNumber is passed to Glide as the image source. The memory cache is skipped,
            // but the disk cache keeps both the source and the resized image.
            Glide.with(this).load(MiChatApplication.bindPhoneNumber).dontAnimate()
                    .skipMemoryCache(true)  // 跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL ) //缓存原始数据和最终尺寸的图片
                    .priority(Priority.HIGH)
                    .into(tipsImage);

            tipsImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeepLinkRouter.handleUri(MiChatApplication.referrerCode, MissCallActivity.this);
                }
            });


        }else{
            tipsCard.setVisibility(View.GONE);
        }

        // If the global list is null, no adapter is created at all; a later onEventBus then
        // refills records but has no adapter to notify.
        if (MiChatApplication.missedCallRecords != null) {
            for (int i = 0; i < MiChatApplication.missedCallRecords.size(); i++) {

                // Each record is copied field by field into a new bean, so records holds its own
                // objects, separate from the global list.
                MissCallRecordBean bean = new MissCallRecordBean();
                bean.setUserId(MiChatApplication.missedCallRecords.get(i).getUserId());
                bean.setCallType(MiChatApplication.missedCallRecords.get(i).getCallType());
                bean.setTime(MiChatApplication.missedCallRecords.get(i).getTime());
                bean.setNum(MiChatApplication.missedCallRecords.get(i).getNum());

                records.add(bean);
            }


            MissCallRecordUtils.dedupeAndSort(records);


            adapter = new MissCallAdapter(this, records, this);
            missCallList.setAdapter(adapter);
        }
        missCallList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }

        });
    }


    @Override
    public void onMissCall(MissCallRecordBean item) {
        // 音频或视频
        CallUtils.callAudioOrVideo(this, item.getCallType(), item.getUserId(), CallConstants.MISSED_CALL_KEY, "", "", "");
        clearMissCalls();
        finish();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EmptyHolder holder) {

        try {
            // isDestroyed() exists only from API 17, so on older devices just the null and empty
            // checks guard the refresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
            }

            if (MiChatApplication.missedCallRecords == null) {
                return;
            }

            // 已经没有未接来电，则直接返回
            if(MiChatApplication.missedCallRecords.size()==0)
                return;

            // Refilling the same list object keeps the adapter pointed at current data. The steps
            // mirror the copy-and-dedupe in initView.
            if (records != null) {
                records.clear();
            }

            for (int i = 0; i < MiChatApplication.missedCallRecords.size(); i++) {

                MissCallRecordBean bean = new MissCallRecordBean();
                bean.setUserId(MiChatApplication.missedCallRecords.get(i).getUserId());
                bean.setCallType(MiChatApplication.missedCallRecords.get(i).getCallType());
                bean.setTime(MiChatApplication.missedCallRecords.get(i).getTime());
                bean.setNum(MiChatApplication.missedCallRecords.get(i).getNum());

                records.add(bean);
            }

            MissCallRecordUtils.dedupeAndSort(records);

            Log.i(TAG, "onEventBus size = " + MiChatApplication.missedCallRecords.size());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            refreshTips();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Replaces the stored intent so that later getIntent() calls return the newest one.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        EventBus.getDefault().unregister(this);
        // Also clears the global records, so missed calls seen here won't be listed again in a new
        // instance.
        clearMissCalls();
        super.onDestroy();
    }

    /**
     * Example: records (A, num 2), (A, num 1), (B, num 3) give missCallCount 6 and two user ids.
     * With sex "2" the tip shows the record count, 3; otherwise it shows the distinct-user count,
     * 2.
     */
    void refreshTips() {
        missCallCount = 0;
        userIds.clear();
        if (MiChatApplication.missedCallRecords != null) {
            for (int i = 0; i < MiChatApplication.missedCallRecords.size(); i++) {
                missCallCount += MiChatApplication.missedCallRecords.get(i).getNum();
                String userId = MiChatApplication.missedCallRecords.get(i).userId;
                if (!TextUtils.isEmpty(userId) && !userIds.containsKey(userId)) {
                    userIds.put(userId, userId);
                }

            }
        }
        // A null global list is shown as 0 in the first branch; in the other branch userIds is
        // empty, which also gives 0.
        if (TextUtils.equals("2", UserSession.getSex())) {
            String tips = getResources().getString(R.string.miss_call_tips);
            tipsNumText.setText(String.format(tips, MiChatApplication.missedCallRecords == null ? 0 : MiChatApplication.missedCallRecords.size()));
        } else {

            String tips = getResources().getString(R.string.miss_call_tips_forman);
            tipsNumText.setText(String.format(tips, userIds.size()));
        }



    }

    /**
     * The adapter is not notified here. Each caller in this class either finishes right after or
     * runs it from onDestroy.
     */
    void clearMissCalls() {

        if (MiChatApplication.missedCallRecords != null) {
            MiChatApplication.missedCallRecords.clear();
        }
        if (records != null) {
            records.clear();
        }
    }
}
