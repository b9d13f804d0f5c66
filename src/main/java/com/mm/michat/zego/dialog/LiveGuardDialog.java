/*
 * Shows the guard list for a live room as a bottom sheet: who is online, who is offline, and the
 * viewer's own guard status with a button to open a guard. Once the view exists, the adapters are
 * set up and loadGuardList asks AnchorVerifyManager for the details. Its callback fills the online
 * list first, then the offline list, because both raise is_empty and the offline pass reads that
 * count. It then binds the viewer's own data and picks the empty or content layout. The dialog
 * posts tag-named RoomMessageData events on EventBus to open a member's info, and dismisses itself
 * on the "click_user_dialog_item" event.
 */
package com.mm.michat.zego.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GuardPeopleOnLineViewHolder;
import com.mm.michat.liveroom.adapters.GuardPeopleOutLineViewHolder;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.model.LiveGuardDetailEntity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.RoomMessageData;
import unnamed.TimeFormatter2;
import unnamed.ToastUtil;
import unnamed.UserSession;
import unnamed.AnchorVerifyManager;

/**
 * 守护弹窗
 */
public class LiveGuardDialog extends BaseDialogFragment {

    @BindView(R.id.ll_outline)
    public LinearLayout ll_outline;
    @BindView(R.id.ll_online)
    public LinearLayout ll_online;
    @BindView(R.id.ll_guard)
    public LinearLayout ll_guard;
    @BindView(R.id.view_outline_line)
    public View view_outline_line;
    @BindView(R.id.recycler_view_online)
    public EasyRecyclerView recycler_view_online;
    @BindView(R.id.recycler_view_outline)
    public EasyRecyclerView recycler_view_outline;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_online_count)
    public TextView tv_online_count;
    @BindView(R.id.tv_outline_count)
    public TextView tv_outline_count;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;
    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.iv_guard_bg)
    public ImageView iv_guard_bg;
    @BindView(R.id.rb_guard)
    public RoundButton rb_guard;
    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;
    @BindView(R.id.rl_progress)
    public RelativeLayout rl_progress;


    /**
     * Both adapters are filled once per load by addAll; their item click handlers read the rows
     * back by position.
     */
    private BaseRecyclerAdapter2<LiveGuardDetailEntity.DataBean.OnlineBean> onlineAdapter;
    private BaseRecyclerAdapter2<LiveGuardDetailEntity.DataBean.OfflineBean> offlineAdapter;
    /**
     * Taken from the host activity in onCreate and used to inflate every list row.
     */
    private LayoutInflater mInflater;

    private boolean isHost;
    private String room_id;
    private String anchor_id;
    private String anchor_head;
    /**
     * Counts empty sections: each empty online or offline list adds one, and errno -2 sets it to 2
     * at once, so 2 means nothing to show and 1 after the online pass means only the online list
     * was empty.
     */
    private int is_empty = 0;
    //守护年月日
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData bus) {
        if (bus == null) return;
        try {
            if ("click_user_dialog_item".equals(bus.getRoomId())) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events in onCreate; onStop unregisters and onStart registers again, so a
        // dialog that is stopped and later shown again still receives events.
        EventBus.getDefault().register(this);
        mInflater = LayoutInflater.from(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            // Any value missing from the arguments falls back to false or null; anchor_id and
            // room_id later go into the request and into the OpenGuardActivity intent.
            isHost = args.getBoolean("is_host");
            room_id = args.getString("room_id");
            anchor_id = args.getString("anchor_id");
            anchor_head = args.getString("anchor_head");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the content view is added, so it is done
        // here, before the super call inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;

            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());

            // This last call is the one that takes effect, so the window behind the rounded layout
            // is transparent.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are attached before loadGuardList so the callback can addAll into them.
        initAdapters();
        // The guard row with the open button is hidden when the viewer is the anchor, who cannot
        // guard their own room.
        if (!UserSession.getUserid().equals(anchor_id)) {
            ll_guard.setVisibility(View.VISIBLE);
        } else {
            ll_guard.setVisibility(View.GONE);
        }
        loadGuardList();
    }

    private void initAdapters() {
        onlineAdapter = new BaseRecyclerAdapter2<LiveGuardDetailEntity.DataBean.OnlineBean>(getActivity()) {

            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                // Both lists inflate the same item layout; only the holder class differs between
                // online and offline rows.
                return new GuardPeopleOnLineViewHolder(mInflater.inflate(R.layout.item_live_guard_online, null));
            }
        };
        offlineAdapter = new BaseRecyclerAdapter2<LiveGuardDetailEntity.DataBean.OfflineBean>(getActivity()) {

            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new GuardPeopleOutLineViewHolder(mInflater.inflate(R.layout.item_live_guard_online, null));
            }
        };

        // Both lists scroll horizontally, showing guard avatars in a row.
        recycler_view_online.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_online.setAdapter(onlineAdapter);

        recycler_view_outline.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recycler_view_outline.setAdapter(offlineAdapter);

        onlineAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onlineAdapter != null) {
                    List<LiveGuardDetailEntity.DataBean.OnlineBean> guardDetailEntities = onlineAdapter.getAllData();
                    // The click is ignored if the adapter holds no rows.
                    if (guardDetailEntities == null || guardDetailEntities.size() == 0) return;
                    LiveGuardDetailEntity.DataBean.OnlineBean onlineBean = guardDetailEntities.get(position);
                    showOtherInfo(onlineBean.getUser_id(), onlineBean.getName());
                }
            }
        });
        offlineAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (offlineAdapter != null) {
                    List<LiveGuardDetailEntity.DataBean.OfflineBean> guardDetailEntities = offlineAdapter.getAllData();
                    if (guardDetailEntities == null || guardDetailEntities.size() == 0) return;
                    LiveGuardDetailEntity.DataBean.OfflineBean onlineBean = guardDetailEntities.get(position);
                    // The offline row leads to the same member info event as an online row.
                    showOtherInfo(onlineBean.getUser_id(), onlineBean.getName());
                }
            }
        });
    }

    /**
     * 点击用户列表item
     */
    private void showOtherInfo(String userId, String nickname) {
        // Wraps the id and nickname in a LiveOnlineMemberEntity and posts it under the
        // "check_other_info" tag for a room-level subscriber to open.
        LiveOnlineMemberEntity entity = new LiveOnlineMemberEntity();
        entity.setUserId(userId);
        entity.setNickName(nickname);
        EventBus.getDefault().post(new RoomMessageData("check_other_info", entity));
    }

    /**
     * 获取守护列表
     */
    public void loadGuardList() {
        // The current user's id is sent with the anchor and room ids, so the reply carries this
        // viewer's own guard data in getMydata.
        AnchorVerifyManager.instance().getGuardDetail(anchor_id, room_id, UserSession.getUserid(), new LoadCallback() {
            @Override
            public void onSuccess(Object entity) {
                handleGuardDetail((LiveGuardDetailEntity) entity);
            }

            public void handleGuardDetail(LiveGuardDetailEntity guardDetailEntity) {
                if (guardDetailEntity == null) return;
                try {
                    LiveGuardDetailEntity.DataBean data = guardDetailEntity.getData();
                    // errno 0 fills the lists; -2 means both lists are empty; any other code only
                    // shows the server's message, and the content layout is still shown below with
                    // whatever sections stay visible.
                    if (guardDetailEntity.getErrno() == 0) {
                        if (data != null) {
                            List<LiveGuardDetailEntity.DataBean.OnlineBean> online = data.getOnline();//在线
                            List<LiveGuardDetailEntity.DataBean.OfflineBean> offline = data.getOffline();//离线
                            // Order matters: showOfflineMembers hides its divider only when
                            // is_empty is already 1 from this online pass.
                            showOnlineMembers(online);
                            showOfflineMembers(offline);
                        }
                    } else if (guardDetailEntity.getErrno() == -2) {
                        is_empty = 2;//错误码为-2在线和离线均为空
                    } else {
                        ToastUtil.showToast(guardDetailEntity.getContent());
                    }
                    // The viewer's own guard row is bound whatever errno came back, as long as
                    // data is present.
                    if (data != null)
                        bindMyGuard(data.getMydata());//守护信息

                    // With is_empty at 2 the empty view is shown and only the progress bar is
                    // hidden; otherwise the whole progress container goes away and the lists
                    // appear.
                    if (is_empty == 2) {//在线和离线均为空
                        ll_empty.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                    } else {
                        rl_progress.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errno, String content) {
                try {
                    // The view fields are checked for null because the request can fail after the
                    // views have been unbound.
                    if (ll_empty != null) {
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                    if (progress_bar != null) {
                        progress_bar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 在线用户
     */
    private void showOnlineMembers(List<LiveGuardDetailEntity.DataBean.OnlineBean> online) {
        if (online != null && online.size() != 0) {
            ll_online.setVisibility(View.VISIBLE);
            onlineAdapter.addAll(online);
            int onLine_len = online.size();
            // The prefix is two characters plus a space, so the count starts at index 3; for 12
            // online the span covers indexes 3 to 5 and only "12" is drawn orange.
            SpannableString string = new SpannableString("在线 " + onLine_len);
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")), 3, String.valueOf(onLine_len).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_online_count.setText(string);
        } else {
            // An empty or null list counts as one empty section for the checks in
            // showOfflineMembers and handleGuardDetail.
            is_empty++;
            ll_online.setVisibility(View.GONE);
        }
    }

    /**
     * 离线用户
     */
    private void showOfflineMembers(List<LiveGuardDetailEntity.DataBean.OfflineBean> offline) {
        if (offline != null && offline.size() != 0) {
            ll_outline.setVisibility(View.VISIBLE);
            offlineAdapter.addAll(offline);
            int onLine_len = offline.size();
            SpannableString string = new SpannableString("离线 " + onLine_len);
            // Same index rule as the online label, here in grey: for 5 offline the span is 3 to 4.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 3, String.valueOf(onLine_len).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_outline_count.setText(string);
            // When the online section above is hidden, the divider above the offline section is
            // hidden too, so no stray line sits at the top.
            if (is_empty == 1) {//在线为空
                view_outline_line.setVisibility(View.GONE);
            } else {
                view_outline_line.setVisibility(View.VISIBLE);
            }
        } else {
            is_empty++;
            ll_outline.setVisibility(View.GONE);
        }
    }

    private void bindMyGuard(LiveGuardDetailEntity.DataBean.MyDataBean guard) {
        if (guard != null) {
            //按钮显示文案
            String btnText = guard.getButton();
            // The avatar loads whatever the guard status is; the frame image drawn over it depends
            // on product_id.
            LiveDialogHelper.loadImage(guard.getHeadpho(), cir_head);
            String product_id = guard.getProduct_id();
            if ("16".equals(product_id)) {//白银守护
                iv_guard_bg.setImageResource(R.drawable.guard_pileum_silver);
            } else if ("17".equals(product_id)) {//黄金守护
                iv_guard_bg.setImageResource(R.drawable.guard_pileum_gold);
            } else {
                //否则显示图片为空，需要隐藏该控件
                iv_guard_bg.setVisibility(View.GONE);
            }
            if (guard.getMyguard() == 0) {// 0非守护
                tv_remark.setText(guard.getHit());
                rb_guard.setText(btnText);
            } else {//守护
                // validity is in seconds and is scaled to milliseconds; for example "86400"
                // becomes 86400000 before formatting with dateFormat.
                long timeStamp = Long.parseLong(guard.getValidity()) * 1000L;
                String time = TimeFormatter2.formatTime(timeStamp, dateFormat);
                tv_remark.setText("到期时间" + time);
                rb_guard.setText(btnText);
            }
        }
        // The button is shown even when no own guard data came back, keeping whatever text the
        // layout set.
        rb_guard.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_guard;
    }

    @OnClick({R.id.rb_guard})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_guard://守护按钮点击事件
                // Closes the sheet before opening the purchase screen, passing along the room,
                // anchor and anchor avatar it was given.
                dismiss();
                Intent intent = new Intent(getContext(), OpenGuardActivity.class);
                intent.putExtra("room_id", room_id);
                intent.putExtra("anchor_id", anchor_id);
                intent.putExtra("anchor_head", anchor_head);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check stops a second registration on the first start after onCreate, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Matches the registration in onCreate and onStart.
        EventBus.getDefault().unregister(this);
    }
}
