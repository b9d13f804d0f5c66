/*
 * Shows an anchor's header and a two-column grid of other live or playback rooms. The header comes
 * from the launching Intent: name, watch count, avatar, blurred background and follow state.
 * initView registers with EventBus first, so a sticky LiveListHolder fills liveList, and only then
 * does initData2 read the extras, build the adapter and add that list. Tapping a cover opens the
 * live or playback room and closes this screen. The follow button calls UserApi once and records
 * the result in isAttention. formatDuration is a standalone static helper.
 */
package com.mm.michat.liveroom.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.call.ui.activity.CallBaseActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DensityUtils;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntentNavigator;
import unnamed.LiveDialogHelper;
import unnamed.LiveListHolder;
import unnamed.LiveNavigator;
import unnamed.UserApi;
import unnamed.ResultCallback;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * des: 直播中推荐直播主播页
 */
public class RecommendAnchorActivity extends CallBaseActivity {
    String TAG = this.getClass().getSimpleName();
    @BindView(R.id.iv_headbg)
    public ImageView ivHeadbg;
    @BindView(R.id.riv_headpho)
    public CircleImageView rivHeadpho;
    @BindView(R.id.rb_attention)
    public RoundButton rb_attention;
    @BindView(R.id.txt_nickname)
    public TextView txtNickname;
    @BindView(R.id.txt_watch_num)
    public TextView txtWatchNum;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Taken from the Intent; sent with the follow request and used to open the anchor's profile.
     */
    private String anchor_id;
    private BaseRecyclerAdapter2<LiveListInfo> adapter;
    private List<LiveListInfo> liveList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs ahead of
        // the superclass setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommen_anchor;
    }

    @Override
    protected void initView() {
        super.initView();

        // Registration must precede initData2. EventBus hands an already posted sticky
        // LiveListHolder to a MAIN-mode subscriber during register on the main thread, so liveList
        // is set before adapter.addAll. Any exception here is only printed.
        try {
            EventBus.getDefault().register(this);
            initData2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sticky, so this still receives the last LiveListHolder posted before this activity existed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveListHolder liveListHolder) {
        Log.i(TAG, "onEventBus endEvent");
        // A null event keeps the empty list, so the grid stays empty.
        if (null == liveListHolder) {
            return;
        }

        try {
            // Replaces the field; initData2 reads it when it fills the adapter.
            liveList = liveListHolder.getLiveList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String watchNum;
    /**
     * True once the anchor is followed, from the "is_attention" extra or a successful follow
     * request. It blocks repeat requests.
     */
    private boolean isAttention;

    private void initData2() {
        Intent intent = getIntent();
        watchNum = intent.getStringExtra("watch_num");
        if (TextUtils.isEmpty(watchNum)) {
            // A missing or empty "watch_num" extra is replaced by a random count from 0 to 99.
            watchNum = "" + new Random().nextInt(100);
        }
        String anchor_name = intent.getStringExtra("anchor_name");
        String anchor_head = intent.getStringExtra("anchor_head");
        anchor_id = intent.getStringExtra("anchor_id");
        isAttention = intent.getBooleanExtra("is_attention", false);

        txtNickname.setText(anchor_name);
        txtWatchNum.setText(watchNum + "人看过");
        LiveDialogHelper.loadImage(anchor_head, rivHeadpho);
        LiveDialogHelper.loadCircleBlurImage(anchor_head, ivHeadbg);
        // The layout's default label stays for an unfollowed anchor; only the followed state is
        // written.
        if (isAttention) {
            rb_attention.setText("已关注");
        }
        //初始化适配器
        adapter = new BaseRecyclerAdapter2<LiveListInfo>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new LiveFollowListViewHolder(parent);
            }
        };

        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // The span lookup is asked for the same span count, 2, as the grid manager.
        manager.setSpanSizeLookup(adapter.obtainSpanSizeLookup(2));
        recyclerView.setLayoutManager(manager);
        // Spacing of 2 dp between cells, converted to pixels for this screen's density.
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(DensityUtils.dp2px(this, 2.0F));
        recyclerView.addItemDecoration(spaceDecoration);
        recyclerView.setAdapter(adapter);

        // Adds the list from the sticky event, or the initial empty list if none arrived.
        adapter.addAll(liveList);
    }

    /**
     * Grid cell showing one room's cover, nickname and status badges. Clicking the cover enters
     * that room.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_status)
        public RelativeLayout rl_status;
        @BindView(R.id.tv_pk)
        public TextView tv_pk;
        @BindView(R.id.iv_rob_envelopes)
        public ImageView iv_rob_envelopes;
        @BindView(R.id.img_cover)
        public ImageView img_cover;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.img_head)
        public CircleImageView img_head;
        @BindView(R.id.ll_age)
        public LinearLayout ll_age;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_living)
        public TextView tv_living;
        @BindView(R.id.tv_live_type)
        public TextView tv_live_type;

        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            rl_status = (RelativeLayout) findView(R.id.rl_status);
            tv_pk = (TextView) findView(R.id.tv_pk);
            iv_rob_envelopes = (ImageView) findView(R.id.iv_rob_envelopes);
            img_cover = (ImageView) findView(R.id.img_cover);
            tv_title = (TextView) findView(R.id.tv_title);
            tv_name = (TextView) findView(R.id.tv_name);
            img_head = (CircleImageView) findView(R.id.img_head);
            ll_age = (LinearLayout) findView(R.id.ll_age);
            iv_sex = (ImageView) findView(R.id.iv_sex);
            tv_living = (TextView) findView(R.id.tv_living);
            tv_live_type = (TextView) findView(R.id.tv_live_type);
        }

        @Override
        public void setData(Object data) {
            bindItem((LiveListInfo) data);
        }

        public void bindItem(final LiveListInfo info) {
            Log.i(TAG, "setData position" + getDataPosition());
            try {
                // Both branches set visibility because holders are reused, and a cell must not
                // keep the previous item's badge. gethongbao 1 shows the envelope icon; linkStatus
                // 1 shows the PK tag.
                if (info.gethongbao == 1) {
                    iv_rob_envelopes.setVisibility(View.VISIBLE);
                } else {
                    iv_rob_envelopes.setVisibility(View.GONE);
                }
                if (info.linkStatus == 1) {
                    tv_pk.setVisibility(View.VISIBLE);
                } else {
                    tv_pk.setVisibility(View.GONE);
                }

                String img_cover_url = "";

                // 0：直播主播 1：回放主播
                if (info.type.equals("1")) {
                    tv_living.setVisibility(View.GONE);
                    tv_live_type.setText("回放");

                    img_cover_url = info.video_cover_url;
                    rl_status.setVisibility(View.VISIBLE);
                } else {
                    tv_living.setVisibility(View.VISIBLE);
                    tv_live_type.setText("直播");
                    img_cover_url = info.cover_img;
                    rl_status.setVisibility(View.GONE);
                }

                // Loads at high priority, bypassing the memory cache but caching the transformed
                // result on disk. A failed load shows the default drawable.
                Glide.with(getContext()).load(img_cover_url)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .dontAnimate()
                        .error(R.drawable.shanlian_default)
                        .into(img_cover);

                if (!StringUtils.isEmpty(info.nick_name)) {
                    tv_name.setText(info.nick_name);
                } else {
                    // Cleared explicitly so a reused cell does not keep the previous item's name.
                    tv_name.setText("");
                }

                img_cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //0：直播主播 1：回放主播
                        if (info.type.equals("0") || info.type.equals("2")) {
                            LiveNavigator.openZegoLive(RecommendAnchorActivity.this, info, false);
                            ErrorReporter.getInstance().reportAudienceEnterLiveRoom();
                        } else if (info.type.equals("1")) {
                            LiveNavigator.openLivePlayback(RecommendAnchorActivity.this, info, false);
                        }
                        // The activity closes after any cover tap, whatever the type.
                        RecommendAnchorActivity.this.finish();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "setData exception = " + e.toString());
            }
        }
    }

    //将毫秒转换为mm:ss这样的格式
    public static String formatDuration(long duration) {
        // Whole minutes, then leftover seconds, rounded. Example: 125600 ms gives 2 min and 5.6 s,
        // which rounds to 6, giving "02:06".
        long minutes = duration / (60 * 1000);
        float seconds = (duration % (60 * 1000)) / 1000f;
        long lseconds = Math.round(seconds);
        // Rounding can reach 60. For 119700 ms, 59.7 s rounds to 60, which carries into minutes:
        // "02:00".
        if (lseconds == 60) {
            minutes++;
            lseconds = 0;
        }

        String time = "";
        // Pads to two digits. Minutes are not capped, so 6000000 ms gives "100:00".
        if (minutes < 10) {
            time += "0";
        }
        time += minutes + ":";
        if (lseconds < 10) {
            time += "0";
        }
        time += lseconds;

        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so EventBus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_close, R.id.rb_attention, R.id.rb_user_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_attention:
                // Only an anchor not already followed is sent a follow request. A success updates
                // the label and isAttention, so another tap sends nothing.
                if (!isAttention) {
                    attentionAnchor();
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.rb_user_info:
                // Opens the profile of the anchor whose id came in the Intent.
                IntentNavigator.openUserInfo(this, anchor_id);
                break;
        }
    }

    private void attentionAnchor() {
        new UserApi().followUserByType("live", anchor_id, new ResultCallback<String>() {
            @Override
            public void onSuccess(String o) {
                // Set before the label changes, so a later tap on rb_attention is ignored even if
                // the view is gone.
                isAttention = true;
                // Guards against rb_attention being null when the callback runs.
                if (null != rb_attention) {
                    rb_attention.setText("已关注");
                }
                ToastUtil.showToast("关注成功");
            }

            @Override
            public void onFail(int code, String msg) {
                //-1:http链接失败
                if (code == -1) {
                    ToastUtil.showToast("网络连接失败");
                } else {
                    // Any other failure code shows the message supplied with the failure.
                    ToastUtil.showToast(msg);
                }
            }
        });
    }
}
