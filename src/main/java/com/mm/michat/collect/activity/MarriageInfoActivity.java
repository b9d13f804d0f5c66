/*
 * Shows one marriage profile, either the viewer's own or another user's, and lets the viewer edit
 * their own profile or start a private chat with the other user. Identity fields come from
 * getIntentData or onNewIntent. initView wires the photo list, the scroll fade and the local
 * chat-history check, then refreshData asks MarriageApi for the detail bean, and handleDetail
 * fills the info line, requirement text, photos and tag cloud. The values saved there (status,
 * can_private, msg_num, vipInfo, detailData, conditionText) drive the ll_update tap in
 * onViewClick, which either opens the editor or runs a chain of checks ending in startBlindChat.
 * startBlindChat sends the chat request and opens the conversation on success; for a first contact
 * it also sends the profile summary as JSON a second later, with chatPending, chatRequested and
 * chatStarted shared between these steps.
 */
package com.mm.michat.collect.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindChatCheckBean;
import com.mm.michat.collect.bean.BlindSquareMsgBean;
import com.mm.michat.collect.bean.MarriageDetailInfoBean;
import com.mm.michat.collect.dialog.OnMicTimeOutDialog;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.BlindObservableScrollView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChatConstants;
import unnamed.ChatHistory;
import unnamed.ChatManager;
import unnamed.ChatLauncher;
import unnamed.ChatRecord;
import unnamed.ChatSource;
import unnamed.ClickFilter;
import unnamed.AppInstallUtils;
import unnamed.BaseRecyclerAdapter;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.EventMessage;
import unnamed.FriendManager;
import unnamed.ImageLoader2;
import unnamed.Logger;
import unnamed.MarriageApi;
import unnamed.MarriageAuthNavigator;
import unnamed.MenuDialog;
import unnamed.Navigator;
import unnamed.PhotoAdapter;
import unnamed.ResultCallback;
import unnamed.UmengReporter;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MarriageInfoActivity extends BlinddateBaseActivity {
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tvnickname)
    public TextView tvNickname;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.top_view)
    public View top_view;
    @BindView(R.id.iv_checking)
    public ImageView iv_checking;
    @BindView(R.id.recycle_view)
    public RecyclerView recycle_view;
    @BindView(R.id.view_temp)
    public View view_temp;
    @BindView(R.id.flow_layout)
    public TagFlowLayout flow_layout;
    @BindView(R.id.ll_update)
    public LinearLayout ll_update;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.tv_user_num)
    public TextView tv_user_num;
    @BindView(R.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R.id.tv_info)
    public TextView tv_info;
    @BindView(R.id.tv_introduce)
    public TextView tv_introduce;
    @BindView(R.id.tv_dream_label)
    public TextView tv_dream_label;
    @BindView(R.id.tv_dream)
    public TextView tv_dream;
    @BindView(R.id.ll_title)
    public LinearLayout ll_title;
    @BindView(R.id.rl_base_top)
    public RelativeLayout rl_base_top;
    @BindView(R.id.iv_back_has_bg)
    public ImageView iv_back_has_bg;
    @BindView(R.id.myScrollview)
    public BlindObservableScrollView myScrollview;
    @BindView(R.id.tv_hello)
    public TextView tv_hello;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_more_has_bg)
    public ImageView iv_more_has_bg;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_sub_desc)
    public TextView tv_sub_desc;

    /**
     * user_id is the profile owner's account and blind_id the profile record sent to MarriageApi;
     * both come from the launching intent and may be null.
     */
    private String user_id, user_name, user_head, blind_id;
    private String sex, age;
    private String marry_time, requirement, introduce;
    /**
     * Set from the last successful detail response and read later by startBlindChat to build the
     * summary title, so it stays null until a load succeeds.
     */
    private MarriageDetailInfoBean.DataDTO detailData;
    /**
     * When non-null, onViewClick opens the VIP path once no chat exists and no free daily chats
     * remain.
     */
    private MarriageDetailInfoBean.VipInfoDTO vipInfo;

    private PhotoAdapter photoAdapter;
    private List<String> tagList = new ArrayList<>();
    /**
     * Picture URLs shared by photoAdapter, the image preview and the editor; the list is refilled
     * in place, so the adapter keeps the same instance.
     */
    private List<String> mData = new ArrayList<>();

    /**
     * True when the page shows the viewer's own profile; chosen in refreshData and used to pick
     * editing over chatting.
     */
    private boolean isSelf = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_marriage_info;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Pixel offsets set by adjustTopView; only their difference is used, as the scroll distance
     * over which the title bar fades in.
     */
    private int scrollFadeStart;
    private int scrollFadeEnd;
    int statusBarHeight = 0;
    /**
     * Static, so any code can ask whichever instance resumes next to reload; it is cleared before
     * refreshing, so one request gives exactly one reload.
     */
    public static boolean reloadOnResume = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (reloadOnResume){
            reloadOnResume = false;
            refreshData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Handles a relaunch into an existing instance. Fields are replaced from plain string
        // extras only (a userInfo parcel is not read here) and the page reloads. Any exception
        // ends the update silently.
        if (intent != null){
            try {
                user_id = intent.getStringExtra("user_id");
                blind_id = intent.getStringExtra("blind_id");
                user_name = intent.getStringExtra("user_name");
                user_head = intent.getStringExtra("user_head");
                sex = intent.getStringExtra("sex");
                age = intent.getStringExtra("age");
                tv_name.setText(user_name);
                tvNickname.setText(user_name);
                refreshData();
            }catch (Exception e){

            }

        }
    }

    /**
     * Reloads the profile when an open_diamonds event arrives; ThreadMode.MAIN delivers it on the
     * UI thread, so refreshData can touch views directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventMessage eventMessage) {
        try {
            if (eventMessage != null) {
                if ("open_diamonds".equals(eventMessage.getEventType())) {
                    refreshData();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent != null) {
            // A UserlistInfo parcel takes precedence over the separate string extras.
            if (intent.hasExtra("userInfo")) {
                UserlistInfo userlistInfo = intent.getParcelableExtra("userInfo");
                user_id = userlistInfo.userid;
                blind_id = userlistInfo.blind_id;

                // Falls back to the user number when the nickname is empty, so the name views are
                // not blank.
                if (!TextUtils.isEmpty(userlistInfo.nickname)) {
                    user_name = userlistInfo.nickname;
                } else {
                    user_name = userlistInfo.usernum;
                }

                user_head = userlistInfo.headpho;
                sex = userlistInfo.sex;
                age = userlistInfo.age;
            } else {
                user_id = intent.getStringExtra("user_id");
                blind_id = intent.getStringExtra("blind_id");
                user_name = intent.getStringExtra("user_name");
                user_head = intent.getStringExtra("user_head");
                sex = intent.getStringExtra("sex");
                age = intent.getStringExtra("age");
            }
            tv_name.setText(user_name);
            tvNickname.setText(user_name);
        }
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // The flags value and the mask are both the translucent status bit, so only that bit is
        // changed.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // getIdentifier returns 0 when the system status_bar_height dimension is absent, and
        // statusBarHeight then stays 0; adjustTopView later replaces this value with
        // DensityUtil's.
        try {
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            boolean hasStatusBarHeight = statusBarHeightId > 0;
            if (hasStatusBarHeight) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Server flag from the detail response; 0 means the viewer must complete their own profile
     * before a chat can start.
     */
    private int can_private = 0;
    /**
     * status is the review state of the profile ("0" under review, "2" rejected, as handleDetail
     * shows); msg_desc is the text shown in the time-out dialog.
     */
    private String status, msg_desc;
    /**
     * msg_num is the count of free chats left today: shown in tv_sub_desc, and replaced by the
     * value from a first-contact chat response. is_send is copied into the outgoing summary
     * message.
     */
    private int msg_num, is_send;
    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroy; onEventBus receives events only between the two
        // calls.
        EventBus.getDefault().register(this);
        // Must run before any scrolling, since the scroll listener divides by scrollFadeEnd -
        // scrollFadeStart, and both are 0 until this sets them.
        adjustTopView();

        // The list itself never scrolls, so vertical gestures go to the enclosing myScrollview.
        recycle_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoAdapter = new PhotoAdapter(R.layout.item_marriage_info_photo, mData);
        // A blank 100dp header view pushes the first photo down below the top area.
        View headerView = new View(this);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 100)));
        photoAdapter.addHeaderView(headerView);
        recycle_view.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Opens the preview on the full mData list, starting at the clicked position.
                MarriageAuthNavigator.showImagePreview(MarriageInfoActivity.this, mData,  position);
            }
        });

        myScrollview.setOnScrollListener(new BlindObservableScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, boolean changed) {
                // The fade fraction grows linearly with scroll and is capped at 1. Example: if
                // scrollFadeEnd - scrollFadeStart is 630px, scrollY 315 gives 0.5, so the title
                // bar is half opaque and the framed back button half faded; from 630px on, the
                // title bar is fully shown.
                float f = Math.min(1f, scrollY / (scrollFadeEnd - scrollFadeStart * 1f));
                ll_title.setAlpha(f);
                rl_base_top.setAlpha(f);
                top_view.setAlpha(f);
                // Uses the opposite alpha, so the framed back button disappears as the title bar
                // appears.
                iv_back_has_bg.setAlpha(1 - f);
            }
        });

        //读取本地消息 看看是否发送过私聊
        java.util.List<ChatRecord> list = ChatHistory.getRecords(ChatHistory.KEY_PREFIX + user_id, 0);

        // Any stored record of the private-chat type marks this user as already contacted;
        // chatStarted must be set before refreshData, because handleDetail reads it to hide the
        // free-count hint and the button then reuses the existing conversation.
        for (ChatRecord record : list) {
            if (record != null
                    && !TextUtils.isEmpty(record.getRecordType())
                    && record.getRecordType().equals(ChatConstants.CHAT_TYPE_PRIVATE)) {
                chatStarted = true;
                Logger.e("????","已经私聊过咯");
            }
        }

        refreshData();
    }

    /**
     * Sets the button text for own or other profile, then requests the profile; handleDetail fills
     * the page when the answer arrives.
     */
    protected void refreshData(){
        // True when a profile id exists and the owner is unknown or is not the logged-in user,
        // that is, when another user's profile is shown; isSelf is set to the inverse.
        boolean isSelfMarriage = !TextUtils.isEmpty(blind_id) && (TextUtils.isEmpty(user_id) || !user_id.equals(UserPrefs.getUserid()));
        if (isSelfMarriage){
            isSelf = false;
            // The chat-now text uses 她 for sex "2" and 他 for any other value, null included.
            tv_hello.setText("马上私聊" + ("2".equals(sex) ? "她" : "他"));
            tv_sub_desc.setVisibility(View.VISIBLE);
            iv_left.setVisibility(View.VISIBLE);
        }else {
            isSelf = true;
            tv_sub_desc.setVisibility(View.GONE);
            tv_hello.setText("修改我的征婚资料");
        }


        photoAdapter.setSex(sex);

        // The result arrives as Object and is cast to MarriageDetailInfoBean; a null bean, or an
        // errno other than 0, leaves every view unchanged.
        MarriageApi.getInstance().getMarriageInfo(blind_id, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                MarriageDetailInfoBean bean = (MarriageDetailInfoBean) result;
                handleDetail(bean);
            }

            public void handleDetail(MarriageDetailInfoBean bean){
                if (bean != null) {
                    if(bean.getErrno()==0){
                        detailData = bean.getData();
                        // The account number is shown only to system users.
                        if (UserPrefs.isSystemUser()) {
                            tv_user_num.setText(detailData.getUser_num());
                        }
                        can_private = bean.getCan_private();

                        // Builds the short info line from age, area and height.
                        StringBuilder stringBuilder = new StringBuilder();
                        if (!TextUtils.isEmpty(age)) {
                            stringBuilder.append(age).append("岁");
                        }

                        if (!StringUtils.isEmpty(detailData.getArea())) {
                            // Area and height are preceded by " | " only when the builder already
                            // holds text.
                            // Example: age "25" gives "25岁", so "25岁 | 上海 | 170cm". With
                            // no age, the line starts with the area.
                            if (stringBuilder.length() > 0){
                                stringBuilder.append(" | ");
                            }
                            stringBuilder.append(detailData.getArea());
                        }

                        if (!StringUtils.isEmpty(detailData.getHeight())) {
                            if (stringBuilder.length() > 0){
                                stringBuilder.append(" | ");
                            }
                            stringBuilder.append(detailData.getHeight()).append("cm");
                        }

                        tv_info.setText(stringBuilder.toString());

                        status = detailData.getStatus();
                        is_send = bean.getIs_send();

                        // Under review, the action button switches to the bg_set_info_false
                        // background and onViewClick refuses taps while status stays "0".
                        if ("0".equals(status)) {//审核中
                            ll_update.setBackgroundResource(R.drawable.bg_set_info_false);
                            iv_checking.setVisibility(View.VISIBLE);
                            iv_checking.setImageResource(R.drawable.shenhezhong_icon);
                        } else if("2".equals(status)) {//审核失败
                            iv_checking.setVisibility(View.VISIBLE);
                            iv_checking.setImageResource(R.drawable.shenheshibai_icon);
                        }

                        msg_desc = bean.getMsg_desc();
                        msg_num = bean.getMsg_num();

                        // The hint shows only on another user's profile that has not been chatted
                        // with yet. With a blind_id, a positive msg_num shows the remaining count
                        // (3 gives 当日免费:3次), and zero or less shows the prompt to get more
                        // matches.
                        if (!chatStarted && !isSelf){
                            tv_sub_desc.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(blind_id)){
                                if (msg_num > 0) {
                                    tv_sub_desc.setText("当日免费:" + msg_num + "次");
                                } else {
                                    tv_sub_desc.setText("获取匹配次数");
                                }
                            }
                        }else {
                            tv_sub_desc.setVisibility(View.GONE);
                        }

                        // vipInfo, like msg_num and can_private, is kept for the decision chain in
                        // onViewClick.
                        vipInfo = bean.getVip_info();

                        introduce = detailData.getIntroduce();
                        requirement = detailData.getRequirement();
                        marry_time = detailData.getMarry_time();

                        tv_introduce.setText(introduce);
                        // Each requirement becomes a phrase appended to conditionText, and every
                        // phrase except income ends in "；". Example: reg_age "20,30", reg_height
                        // "-1,-1", reg_area "上海" and reg_car "1", with no house or income set,
                        // give 年龄20 - 30周岁；现居上海；必须买车；.
                        String age_info = "";
                        String height_info = "";
                        String area_info = "";
                        String car_info = "";
                        String house_info = "";
                        String income_info = "";

                        // A new builder on each load, kept in a field so startBlindChat can send
                        // the same text as the summary description.
                        conditionText = new StringBuilder();

                        //年龄区间
                        if (!TextUtils.isEmpty(detailData.getReg_age())) {
                            // Stored as "min,max", with -1 marking an open bound; "-1,-1" means no
                            // limit and adds nothing. Both parts are read, so the value must
                            // contain a comma.
                            String[] split = detailData.getReg_age().split(",");
                            if ("-1".equals(split[0]) && "-1".equals(split[1])) {
                                age_info = "不限";
                            } else {
                                if ("-1".equals(split[0])) {
                                    age_info = split[1] + "周岁以上";
                                } else if ("-1".equals(split[1])) {
                                    age_info = split[0] + "周岁以上";
                                } else {
                                    if (split[0].equals(split[1])) {
                                        age_info = split[0] + "周岁以上";
                                    } else {
                                        age_info = split[0] + " - " + split[1] + "周岁";
                                    }
                                }
                            }

                            if (!"不限".equals(age_info)){
                                conditionText.append("年龄").append(age_info).append("；");
                            }
                        }

                        // Same min,max scheme as the age range, in cm; "160,175" gives 身高160 -
                        // 175cm；.
                        if (!TextUtils.isEmpty(detailData.getReg_height())) {
                            String[] split = detailData.getReg_height().split(",");
                            if ("-1".equals(split[0]) && "-1".equals(split[1])) {
                                height_info = "不限";
                            } else {
                                if ("-1".equals(split[0])) {
                                    height_info = split[1] + "cm以上";
                                } else if ("-1".equals(split[1])) {
                                    height_info = split[0] + "cm以上";
                                } else {
                                    if (split[0].equals(split[1])) {
                                        height_info = split[0] + "cm以上";
                                    } else {
                                        height_info = split[0] + " - " + split[1] + "cm";
                                    }
                                }
                            }

                            if (!"不限".equals(height_info)){
                                conditionText.append("身高").append(height_info).append("；");
                            }

                        }

                        // An area of 不限 is treated like an empty one and skipped.
                        if (!TextUtils.isEmpty(detailData.getReg_area()) && !"不限".equals(detailData.getReg_area())) {
                            area_info = detailData.getReg_area();
                            conditionText.append("现居").append(area_info);
                        }

                        // A separator follows the area segment only when an area was added.
                        if (!TextUtils.isEmpty(area_info)){
                            conditionText.append("；");
                        }

                        // Car and house requirements use "0" for not set, "1" for must own and "2"
                        // for not required; any other code adds nothing.
                        if (!TextUtils.isEmpty(detailData.getReg_car()) && !"0".equals(detailData.getReg_car())) {
                            if ("1".equals(detailData.getReg_car())) {
                                car_info = "必须买车";
                                conditionText.append(car_info).append("；");
                            } else if ("2".equals(detailData.getReg_car())) {
                                car_info = "可以没车";
                                conditionText.append(car_info).append("；");
                            }
                        }

                        if (!TextUtils.isEmpty(detailData.getReg_house()) && !"0".equals(detailData.getReg_house())) {
                            if ("1".equals(detailData.getReg_house())) {
                                house_info = "必须买房";
                                conditionText.append(house_info).append("；");
                            } else if ("2".equals(detailData.getReg_house())) {
                                house_info = "可以没房";
                                conditionText.append(house_info).append("；");
                            }

                        }

                        // After "0" and "-1" are skipped, the code is parsed and used directly as
                        // an index into arr. Example: "3" gives 收入区间6000-10000元, with no trailing
                        // separator.
                        if (!TextUtils.isEmpty(detailData.getReg_income()) && !"0".equals(detailData.getReg_income())) {
                            String[] arr = new String[]{"都可以", "4000元及以下", "4000-6000元", "6000-10000元", "10000-20000元", "20000元以上"};
                           if (!"-1".equals(detailData.getReg_income())){
                               income_info = arr[Integer.parseInt(detailData.getReg_income())];
                               conditionText.append("收入区间").append(income_info);
                           }

                        }

                        // The structured requirements go to tv_dream_label; tv_dream below shows
                        // the free-text requirement.
                        tv_dream_label.setText(conditionText.toString());

                        tv_dream.setText(requirement);

                        // With no pictures, the list is hidden and view_temp takes its place;
                        // mData is only replaced when pictures exist.
                        if (detailData.getPictures() == null || detailData.getPictures().size() == 0) {
                            recycle_view.setVisibility(View.GONE);
                            view_temp.setVisibility(View.VISIBLE);
                        } else {
                            // Cleared and refilled in place rather than replaced, so photoAdapter
                            // sees the new URLs after notifyDataSetChanged.
                            mData.clear();
                            recycle_view.setVisibility(View.VISIBLE);
                            mData.addAll(detailData.getPictures());
                            photoAdapter.notifyDataSetChanged();
                            view_temp.setVisibility(View.GONE);
                        }

                        //头像
                        if (!TextUtils.isEmpty(user_head)) {
                            // Avatar source order: the passed-in head URL, then the first profile
                            // picture, then the literal "none".
                            ImageLoader2.display(user_head, iv_head, sex);
                        } else if (detailData.getPictures() != null && detailData.getPictures().size() != 0) {
                            ImageLoader2.display(detailData.getPictures().get(0), iv_head, sex);
                        } else {
                            ImageLoader2.display("none", iv_head, sex);
                        }


                        // Rebuilt from scratch on each load, so reloads do not duplicate tags.
                        tagList.clear();

                        // Marital code "0" or empty adds no tag; "1", "2" and "3" map to named
                        // states, and any other code falls to the last label 丧偶.
                        if (!StringUtils.isEmpty(detailData.getMarital_status()) && !"0".equals(detailData.getMarital_status())) {
                            String marital_status_str;
                            if ("1".equals(detailData.getMarital_status())) {
                                marital_status_str = "未婚";
                            } else if ("2".equals(detailData.getMarital_status())) {
                                marital_status_str = "离异";
                            } else if ("3".equals(detailData.getMarital_status())) {
                                marital_status_str = "离异带子女";
                            } else {
                                marital_status_str = "丧偶";
                            }
                            tagList.add(marital_status_str);
                        }

                        if (!TextUtils.isEmpty(detailData.getHometown())) {
                            tagList.add("家乡：" + detailData.getHometown());
                        }

                        // Same bands as the requirement list: codes 1 to 4 map to their bands, and
                        // any other non-zero code shows the top band.
                        if (!StringUtils.isEmpty(detailData.getIncome()) && !"0".equals(detailData.getIncome())) {
                            String income_str = "20000元以上";
                            if ("1".equals(detailData.getIncome())) {
                                income_str = "4000元及以下";
                            } else if ("2".equals(detailData.getIncome())) {
                                income_str = "4000-6000元";
                            } else if ("3".equals(detailData.getIncome())) {
                                income_str = "6000-10000元";
                            } else if ("4".equals(detailData.getIncome())) {
                                income_str = "10000-20000元";
                            }
                            tagList.add("月收入：" + income_str);
                        }


                        // Education codes 1 to 4 map to named levels; any other non-zero code
                        // shows 硕士及以上.
                        if (!StringUtils.isEmpty(detailData.getEducation()) && !"0".equals(detailData.getEducation())) {
                            String education_str = "硕士及以上";
                            if ("1".equals(detailData.getEducation())) {
                                education_str = "初中及以下";
                            } else if ("2".equals(detailData.getEducation())) {
                                education_str = "高中及中专";
                            } else if ("3".equals(detailData.getEducation())) {
                                education_str = "大专";
                            } else if ("4".equals(detailData.getEducation())) {
                                education_str = "本科";
                            }
                            tagList.add("学历：" + education_str);
                        }

                        if (!StringUtils.isEmpty(detailData.getWork())) {
                            tagList.add("职业：" + detailData.getWork());
                        }

                        // marry_time is not checked for "0": codes 1 to 3 map to timelines, and
                        // any other value, "0" included, shows the default 时机成熟才结婚.
                        if (!StringUtils.isEmpty(marry_time)) {
                            String marry_str = "时机成熟才结婚";
                            if ("1".equals(marry_time)) {
                                marry_str = "可以闪婚";
                            } else if ("2".equals(marry_time)) {
                                marry_str = "一年内结婚";
                            } else if ("3".equals(marry_time)) {
                                marry_str = "二年内结婚";
                            }
                            tagList.add(marry_str);
                        }


                        // Any code other than "1" or "2", "0" included, shows 未购房.
                        if (!StringUtils.isEmpty(detailData.getHave_house())) {
                            String house = "";
                            if ("1".equals(detailData.getHave_house())) {
                                house = "已购房";
                            } else if ("2".equals(detailData.getHave_house())) {
                                house = "与父母同住";
                            } else {
                                house = "未购房";
                            }

                            tagList.add(house);
                        }


                        // Only "1" counts as owning a car; any other non-empty code shows 未购车.
                        if (!StringUtils.isEmpty(detailData.getHave_car())) {
                            String car = "";
                            if ("1".equals(detailData.getHave_car())) {
                                car = "已购车";
                            } else {
                                car = "未购车";
                            }
                            tagList.add(car);
                        }

                        // 处理性格标签
                        try {
                            // Drops the last character and turns each | into 、, so "温柔|开朗|"
                            // becomes 性格：温柔、开朗. A failure here only skips this tag.
                            String label = detailData.getLabel();
                            if (!StringUtils.isEmpty(label)) {
                                label = label.substring(0, label.length() - 1);
                                label = label.replace("|", "、");
                                tagList.add("性格：" + label);
                            }
                        } catch (Exception exception) {

                        }

                        // Each tag is inflated from label_item_blind_angle as a TextView; an empty
                        // list hides the flow layout.
                        if (tagList.size() > 0) {
                            flow_layout.setVisibility(View.VISIBLE);
                            flow_layout.setAdapter(new TagAdapter<String>(tagList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView view = (TextView) LayoutInflater.from(MarriageInfoActivity.this).inflate(R.layout.label_item_blind_angle, flow_layout, false);
                                    view.setText(s);
                                    return view;
                                }
                            });

                        } else {
                            flow_layout.setVisibility(View.GONE);
                        }


                    }

                }

            }

            // A failure shows a toast only for code -101 with a non-empty message; the page is
            // otherwise left as it was.
            @Override
            public void onFail(int code, String msg) {
                Logger.e("???", "???");
                if (code == -101) {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                    }
                }
            }
        });


        // Runs right after the request is issued, so unless the callback has already run, it uses
        // tagList from the previous load. On a first load the list is empty and the flow layout
        // stays hidden until handleDetail shows it.
        if (tagList != null && tagList.size() != 0) {
            flow_layout.setAdapter(new TagAdapter<String>(tagList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView view = (TextView) LayoutInflater.from(MarriageInfoActivity.this).inflate(R.layout.label_item_blind_angle, flow_layout, false);
                    view.setText(s);
                    return view;
                }
            });

        } else {
            flow_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on both back buttons, both more buttons, the action button and the avatar.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_has_bg, R.id.iv_more, R.id.iv_more_has_bg, R.id.ll_update, R.id.iv_head})
    public void onViewClick(View view) {

        // A repeated tap on the same view id within the 3000 window that ClickFilter checks is
        // ignored.
        if (ClickFilter.isFrequentClick(view.getId(), 3000)) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_has_bg:
                finish();
                break;
            case R.id.iv_more:
            case R.id.iv_more_has_bg:
                showMoreMenu();
                break;
            case R.id.iv_head:
                // The avatar preview opens only for a passed-in head URL, not for the picture
                // fallback used for display.
                if (!TextUtils.isEmpty(user_head)){
                    List<String> list = new ArrayList<>();
                    list.add(user_head);
                    MarriageAuthNavigator.showImagePreview(this, list, 0);
                }
                break;
            case R.id.ll_update:

                // While the profile is under review, the action is refused on one's own profile
                // and on another user's alike.
                if ("0".equals(status)) {
                    ToastUtils.show("征婚资料审核中，无法修改");
                    return;
                }

                try {

                    if (isSelf){
                        // Passes the text fields and photo list from the last successful load to
                        // the editor.
                        Navigator.openEdit(this,true, introduce, requirement, marry_time, mData);
                    }else {
                        //检查权限
                        if (AppInstallUtils.checkAuth(this, "private_marriage")) {
                            // A true result from the private_marriage permission check stops the
                            // tap here.
                            return;
                        }

                        // Blocks a second request while one is outstanding; startBlindChat sets
                        // this flag and clears it on failure.
                        if (chatPending){
                            ToastUtils.show("私聊中，请稍候");
                            Logger.e("????","私聊中，请稍候");
                            return;
                        }


                        // Checks run in this order. An incomplete own profile gets a tip; an
                        // existing chat sends type 2; free daily chats left send type 0; VIP info
                        // present opens the VIP screen. Otherwise type 1 is sent at once when
                        // UserPrefs reports a free chance, and after the time-out dialog's confirm
                        // when it does not.
                        if (can_private == 0) {
                            ImageLoader2.showTip("完善个人资料", "请填写自己的资料和上传照片，才会引起" + ("2".equals(sex) ? "她" : "他") + "的关注");
                        } else {
                            if (chatStarted) {
                                startBlindChat(2);
                            } else if (msg_num > 0) {
                                startBlindChat(0);
                            } else if (vipInfo != null) {
                                ImageLoader2.openVip(vipInfo);
                            } else {
                                if (UserPrefs.hasFreeChance()) {
                                    startBlindChat(1);
                                } else {
                                    // Shows msg_desc; cancelling does nothing, so no request is
                                    // sent.
                                    ImageLoader2.showTimeOutDialog(getSupportFragmentManager(), msg_desc, new OnMicTimeOutDialog.OnMicTimeOutListener() {
                                        @Override
                                        public void onConfirm() {
                                            startBlindChat(1);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    Logger.e("????","????");
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.e("???","onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing here unblocks the action button once the screen is left, for example after a
        // successful request has opened the chat screen.
        chatPending = false;
        Logger.e("???","onStop");
    }

    /**
     * Set once a type 0 or 1 request succeeds, so every later request from this instance is sent
     * as type 2.
     */
    private boolean chatRequested = false;
    /**
     * True once a local private-chat record exists or a request has succeeded; it hides the
     * free-count hint and routes the button to type 2.
     */
    private boolean chatStarted = false;
    /**
     * Built in handleDetail; still null if no load has succeeded, in which case the summary is
     * sent without a description.
     */
    private StringBuilder conditionText;
    /**
     * chat type 0:使用当日免费次数 1:确认后发起 2:已私聊过
     * 发起私聊
     */
    private void startBlindChat(final int chatType) {
        // An earlier success, or a caller already passing 2, forces type 2. Otherwise local
        // history is checked again, so a chat recorded since initView also upgrades the request to
        // 2.
        int request = chatType;
        if (chatRequested || request == 2) {
            request = 2;
        } else {
            java.util.List<ChatRecord> list = ChatHistory.getRecords(ChatHistory.KEY_PREFIX + user_id, 0);
            for (ChatRecord record : list) {
                if (record != null
                        && !TextUtils.isEmpty(record.getRecordType())
                        && record.getRecordType().equals(ChatConstants.CHAT_TYPE_PRIVATE)) {
                    request = 2;
                    Logger.e("????","已经私聊过咯");
                }
            }
        }
        // This blocks further taps on ll_update. It is cleared in onFail, on an error answer or a
        // handling failure, and in onStop, so after a successful request it stays set until the
        // screen stops.
        chatPending = true;
        // Final copy of the type actually sent; the callback reads it to tell a first contact from
        // a repeat.
        final int sentType = request;
        MarriageApi.getInstance().sendChatRequest(user_id, request, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BlindChatCheckBean bean = (BlindChatCheckBean) result;
                handleChatCheck(bean);
            }

            public void handleChatCheck(BlindChatCheckBean chatCheckBean) {
                try {
                    if (chatCheckBean.getErrno() == 0) {
                        // Only a first-contact success takes the new free count from the server
                        // and records that a request was made.
                        if (sentType != 2) {
                            msg_num = chatCheckBean.getMsg_num();
                            chatRequested = true;
                        }

                        // Hides the hint and marks the chat as started before navigating, so the
                        // next tap goes straight to type 2.
                        tv_sub_desc.setVisibility(View.GONE);
                        chatStarted = true;
                        OtherUserInfoReqParam tmp = new OtherUserInfoReqParam();
                        tmp.userid = user_id;
                        tmp.nickname = user_name;
                        tmp.headpho = user_head;
                        tmp.where = "1";
                        // Calls FriendManager.follow for the user, then opens the conversation
                        // with a parameter object holding id, name, head and where "1".
                        FriendManager.getInstance().follow(tmp.userid, null);
                        ChatLauncher.navToChatWithIndex(MarriageInfoActivity.this, tmp, ChatSource.CHAT_SOURCE);

                        // The title mirrors the info line without height: age "25" and area "上海"
                        // give "25岁 | 上海", age alone gives "25岁", and neither gives an empty
                        // title. If detailData is still null, the exception reaches the catch
                        // below, which clears chatPending after the chat screen has opened.
                        if (sentType != 2) {//如果不是私聊 点私聊按钮，将征婚动态发往接收端
                            final BlindSquareMsgBean squareMsg = new BlindSquareMsgBean();
                            String title = "";
                            if (!TextUtils.isEmpty(age)) {
                                if (!TextUtils.isEmpty(detailData.getArea())) {
                                    title = age + "岁 | " + detailData.getArea();
                                } else {
                                    title = age + "岁";
                                }
                            } else {
                                if (!TextUtils.isEmpty(detailData.getArea())) {
                                    title = detailData.getArea();
                                }
                            }
                            squareMsg.setTitle(title);

                            if (conditionText != null) {
                                squareMsg.setDesc(conditionText.toString());
                            }

                            squareMsg.setHead(user_head);
                            squareMsg.setSex(sex);
                            squareMsg.setNotice_msg(chatCheckBean.getNotice_msg());
                            squareMsg.setIs_send(is_send);
                            squareMsg.setBlind_id(blind_id);
                            squareMsg.setNick_name(user_name);
                            squareMsg.setAge(age);

                            // The summary is serialized with Gson and sent 1000 ms later;
                            // ChatManager is checked at send time, and nothing is sent if it is
                            // absent.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (ChatManager.getInstance() != null) {
                                        String json = new Gson().toJson(squareMsg);
                                        ChatManager.getInstance().sendMessage(json);
                                    }
                                }
                            }, 1000);
                        }

                    } else {
                        // An errno other than 0 ends the pending state without opening a chat.
                        chatPending = false;
                    }
                }catch (Exception e){
                    chatPending = false;

                }

            }

            @Override
            public void onFail(int code, String msg) {
                chatPending = false;
            }
        });
    }

    /**
     * Guards the action button against overlapping chat requests; set in startBlindChat and
     * cleared on failure and in onStop.
     */
    private boolean chatPending = false;

    /**
     * The menu is given a single entry; an ll_manager_5 click opens the share sheet, and an
     * ll_manager_3 click only reports an analytics event.
     */
    private void showMoreMenu() {
        List<String> list = new ArrayList<>();
        list.add("分享");
        MenuDialog menuDialog = new MenuDialog(this, R.style.CustomNewDialog, list);
        menuDialog.setOnMenuClickListener(new MenuDialog.OnMenuClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_manager_3:
                        UmengReporter.getInstance().reportEvent("more_top_sub_menu_defriend");
                        break;
                    case R.id.ll_manager_5:
                        ShareBottomDialog shareBottomDialog = new ShareBottomDialog(MarriageInfoActivity.this, null);
                        shareBottomDialog.show(getSupportFragmentManager());
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        menuDialog.show();
    }

    private void adjustTopView() {
        // Overwrites the value read in beforeCreate and sizes top_view to the status bar, giving
        // the translucent bar area its own backdrop, which fades with the title bar.
        statusBarHeight = DensityUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        topParams.height = statusBarHeight;
        top_view.setLayoutParams(topParams);
        
        // The fade starts 45dp and ends 360dp below the status bar; the listener uses only their
        // difference, 315dp.
        scrollFadeStart = statusBarHeight + DensityUtil.dp2px(this, 45);
        scrollFadeEnd = statusBarHeight + DensityUtil.dp2px(this, 360);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to this
        // instance once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
