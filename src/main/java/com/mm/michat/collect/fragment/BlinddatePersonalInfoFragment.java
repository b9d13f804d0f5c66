/*
 * Shows a user's profile in a pager page: birthday, height, relationship status, job, city, dating
 * preference, signature, call prices, labels, and horizontal strips of gifts and honors. Data
 * comes either from the fragment arguments, applied in lazyLoad, or from a UserInfoRequest posted
 * on the EventBus. Both paths run fillUserInfo, which stores the lists and the gift tag URL, calls
 * fillBasicInfo and then sets section visibility. The adapters built in initView must exist before
 * fillUserInfo runs, or the strips are not reloaded. On the viewer's own profile, tapping the
 * label area opens a label editor; its result is sent through UserApi2, and the labels are redrawn
 * on success.
 */
package com.mm.michat.collect.fragment;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.IntentNavigator;
import unnamed.FollowEvent;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.UserApi2;
import unnamed.UserInfoRequest;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BlinddatePersonalInfoFragment extends MichatBaseFragment {

    public static final String TITLE_KEY = "title";
    @BindView(R.id.ll_birth)
    public LinearLayout llBirth;
    @BindView(R.id.tv_birth)
    public TextView tvBirth;
    @BindView(R.id.ll_high)
    public LinearLayout llHigh;
    @BindView(R.id.tv_high)
    public TextView tvHigh;
    @BindView(R.id.ll_much)
    public LinearLayout llMuch;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_lock)
    public LinearLayout llLock;
    @BindView(R.id.tv_lock)
    public TextView tvLock;
    @BindView(R.id.ll_want)
    public LinearLayout llWant;
    @BindView(R.id.tv_want)
    public TextView tvWant;
    @BindView(R.id.ll_face_vog)
    public LinearLayout llFaceVog;
    @BindView(R.id.ll_voice_vog)
    public LinearLayout llVoiceVog;
    @BindView(R.id.ll_feel)
    public LinearLayout llFeel;
    @BindView(R.id.tv_feel)
    public TextView tvFeel;
    @BindView(R.id.tv_sign)
    public TextView tvSign;
    @BindView(R.id.tv_face_much)
    public TextView tvFaceMuch;
    @BindView(R.id.tv_voice_much)
    public TextView tvVoiceMuch;
    @BindView(R.id.tv_label_text)
    public TextView tvLabelText;
    @BindView(R.id.label_flow_layout)
    public TagFlowLayout labelFlowLayout;
    @BindView(R.id.ll_add_label)
    public LinearLayout llAddLabel;
    @BindView(R.id.ll_label)
    public LinearLayout ll_label;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    /**
     * Honors in the honors strip. initView builds honorsAdapter over this list, and fillUserInfo
     * replaces the reference with the data's list before reloading the adapter.
     */
    public List<OtherUserInfoHonors> medalsList = new ArrayList<>();
    @BindView(R.id.layout_gifts)
    public LinearLayout layout_gifts;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerview_gift;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoGifts> giftsAdapter;
    /**
     * Gifts in the gift strip, handled the same way as medalsList: the adapter is built over it,
     * then the reference is replaced and the adapter reloaded in fillUserInfo.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    private OtherUserInfoReqParam userInfo;
    /**
     * Passed to the gifts screen; stays "0" unless the loaded data carries a non-null value.
     */
    String isexclusivegift = "0";
    /**
     * Backing list for the label flow layout: fillBasicInfo creates it anew, and showLabels clears
     * and refills it.
     */
    private List<String> labelList;
    private String userid = "";
    /**
     * True when the profile is the viewer's own; it enables the add-label prompt, the edit arrow
     * and the label editors.
     */
    private boolean isSelf = false;
    /**
     * Static prefix for gift tag images. fillUserInfo reads it from system-setting preferences,
     * and every GiftsViewHolder reads it when binding.
     */
    static String gifttagUrl = "";
    /**
     * Packs the user id, profile data and self flag under the keys that initView reads back.
     */
    public static BlinddatePersonalInfoFragment newInstance(String userid, OtherUserInfoReqParam userInfo, boolean isSelf) {

        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        bundle.putParcelable("data", userInfo);
        bundle.putBoolean("isSelf", isSelf);
        BlinddatePersonalInfoFragment fragment = new BlinddatePersonalInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FollowEvent event) {
    }

    /**
     * Runs on the main thread and replaces userInfo with the posted request, then redraws. It does
     * nothing if the fragment is detached (checked only on API 18 and up), if the event is null,
     * or if the event carries no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(UserInfoRequest event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
            return;
        }
        if (event == null) {
            return;
        }
        OtherUserInfoReqParam reqParam = event.getRequest();
        if (reqParam != null) {
            userInfo = reqParam;
            fillUserInfo(userInfo);
        }
    }

   @Override
    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        // The host activity is cast without a check, so this fragment must live in
        // MyselfUserInfoforXianqinActivity. The view is registered with the host's pager at
        // position 0, and that step is skipped if the activity or pager is missing.
        MyselfUserInfoforXianqinActivity activity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            activity.getViewPager().setObjectForPosition(view, 0);
        }
        return view;
    }

    @Override
    protected int getContentView() {
        return R.layout.blinddate_fragment_personal_info;
    }

    @Override
    protected void initView() {

        // Without arguments, userInfo stays null, userid stays empty and isSelf stays false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userInfo = bundle.getParcelable("data");
            userid = bundle.getString("userid");
            isSelf = bundle.getBoolean("isSelf", false);
        }
        // 统一给 RecyclerView 加分隔线 , 间距 8dp

        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            // Gives each item 8dp on the side facing its neighbours: the first item gets right
            // space, the last gets left space, and middle items get both, so adjacent items sit
            // 16dp apart. With a single item, position 0 equals lastPosition and the first branch
            // wins, so it gets 8dp on the right only.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                int lastPosition = parent.getAdapter().getItemCount() - 1;
                if (0 == pos) {  //第一个 ， 则 RIGHT 间隔
                    outRect.set(0, 0, ScreenUtil.dp2px(getContext(), 8.0F), 0);
                } else if (lastPosition == pos) {   //最后一个 ， 则 LEFT
                    outRect.set(ScreenUtil.dp2px(getContext(), 8.0F), 0, 0, 0);
                } else {
                    outRect.set(ScreenUtil.dp2px(getContext(), 8.0F), 0, ScreenUtil.dp2px(getContext(), 8.0F), 0);
                }
            }
        };

        // Both strips share one decoration instance and use a horizontal, non-reversed layout
        // manager. Each adapter wraps the field list as it stands now, and fillUserInfo later
        // clears and refills the adapter.
        if (giftsList != null) {

            easyrectclerview_gift.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            easyrectclerview_gift.addItemDecoration(itemDecoration);
            giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(getActivity(), giftsList) {
                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new GiftsViewHolder(parent);
                }

            };
            // Tapping any gift, at any position, opens the full gift screen for this user.
            giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    IntentNavigator.openUserGifts(getActivity(), userid, isexclusivegift);
                }
            });
            easyrectclerview_gift.setAdapter(giftsAdapter);
        }

        if (medalsList != null) {

            easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            easyrectclerviewHonors.addItemDecoration(itemDecoration);
            honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(getActivity(), medalsList) {
                @Override
                public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                    return new HonorsViewHolder(parent);
                }

            };
            // Tapping any honor opens the honors screen with the whole medalsList.
            honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    IntentNavigator.openUserHonors(getActivity(), userid, medalsList);
                }
            });
            easyrectclerviewHonors.setAdapter(honorsAdapter);
        }

    }

    @Override
    protected void lazyLoad() {
        // Draws from the argument data; without it, the page waits for a UserInfoRequest event.
        if (userInfo != null) {
            fillUserInfo(userInfo);
        }
    }

    /**
     * data must be non-null, because its fields are read directly. The tag URL is stored before
     * gifts are added, so GiftsViewHolder can build badge URLs while binding. The verify check
     * runs last because it overrides visibility set earlier.
     */
    public void fillUserInfo(OtherUserInfoReqParam data) {
        medalsList = data.medalsList;
        giftsList = data.giftsList;
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        gifttagUrl = preferenceHelper.getString("gifttag_url");
        if (data.isexclusivegift != null) {
            isexclusivegift = data.isexclusivegift;
        }

        fillBasicInfo(data);

        // Price rows appear only for sex "2". Each row shows when the app-check flag is not "1"
        // and its price is non-empty and not "0"; for example, videoprice "30" with pricedesc d
        // reads "30 d". The price section then shows only if at least one row is visible and
        // anchor_type is "1".
        if (data.sex != null && "2".equals(data.sex)) {
            if (!"1".equals(MiChatApplication.isappcheck) && !StringUtils.isEmpty(data.videoprice) && !data.videoprice.equals("0")) {
                tvFaceMuch.setText(data.videoprice + " " + data.pricedesc);
                llFaceVog.setVisibility(View.VISIBLE);
            } else {
                llFaceVog.setVisibility(View.GONE);
            }

            if (!"1".equals(MiChatApplication.isappcheck) && !StringUtils.isEmpty(data.soundprice) && !data.soundprice.equals("0")) {
                tvVoiceMuch.setText(data.soundprice + " " + data.pricedesc + "；");
                llVoiceVog.setVisibility(View.VISIBLE);
            } else {
                llVoiceVog.setVisibility(View.GONE);
            }
            if (llFaceVog.getVisibility() == View.GONE && llVoiceVog.getVisibility() == View.GONE) {
                llMuch.setVisibility(View.GONE);
            } else if (!StringUtils.isEmpty(data.anchor_type) && data.anchor_type.equals("1")) {
                llMuch.setVisibility(View.VISIBLE);
            } else {
                llMuch.setVisibility(View.GONE);
            }
        } else {
            llMuch.setVisibility(View.GONE);
        }


        // A null or empty list only hides the section. The adapter is cleared and refilled only
        // when there are gifts.
        if (giftsList == null || giftsList.size() == 0) {
            layout_gifts.setVisibility(View.GONE);
        } else {
            layout_gifts.setVisibility(View.VISIBLE);
            if (giftsAdapter != null) {
                giftsAdapter.removeAll();
                if (data.giftsList != null)
                    giftsAdapter.addAll(giftsList);
            }
        }

        // Honors follow the same rule: the section is hidden when the list is null or empty, and
        // otherwise the adapter is cleared and refilled.
        if (medalsList == null || medalsList.size() == 0) {
            layoutHonors.setVisibility(View.GONE);
        } else {
            layoutHonors.setVisibility(View.VISIBLE);
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                honorsAdapter.addAll(medalsList);
            }

        }
        // verify "4" hides the prices, the label heading, the flow layout and the honors,
        // overriding the choices above. Gifts and basic rows stay as set.
        if (data.verify != null && data.verify.equals("4")) {
            llMuch.setVisibility(View.GONE);
            tvLabelText.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.GONE);
            layoutHonors.setVisibility(View.GONE);
        }
    }


    /**
     * Redraws both strips from their current contents without reloading data. Either adapter is
     * still null before initView.
     */
    public void refreshAdapters() {
        if (honorsAdapter != null)
            honorsAdapter.notifyDataSetChanged();

        if (giftsAdapter != null) {

            giftsAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported to MobclickAgent under the class's
        // simple name, so the two stay paired.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is the whole fragment lifetime
        // rather than the view's.
        EventBus.getDefault().register(this);
    }


    /**
     * Fills each basic row and hides rows whose value is null or empty. A null argument only
     * resets labelList and leaves every view untouched.
     */
    private void fillBasicInfo(OtherUserInfoReqParam basicInfo) {
        labelList = new ArrayList<>();
        if (basicInfo != null) {

            String birth;
            String year = "";
            if (basicInfo.birthday == null || StringUtils.isEmpty(basicInfo.birthday)) {
                llBirth.setVisibility(View.GONE);
            } else {
                String[] strings = null;
                // With a year, for example "1990年5月3日", splitting on 年 gives year "1990" and
                // "5月3日", which splitting on 月 turns into "5" and "3日". Without a year, "12月25日"
                // splits straight into "12" and "25日".
                if (basicInfo.birthday.contains("年")) {
                    strings = basicInfo.birthday.split("[年]");
                    year = strings[0];
                    strings = strings[1].split("[月]");
                } else {
                    strings = basicInfo.birthday.split("[月]");
                }

                String month = "";
                String day = "";
                // Single-digit months and days are zero-padded, so the two examples show
                // 1990/05/03 and 12/25. The input must contain 月 followed by text, because
                // strings[1] is read.
                if (strings[0].length() > 1) {
                    month = strings[0];
                } else {
                    month = "0" + strings[0];
                }
                String day_1 = strings[1].replace("日", "");
                if (day_1.length() > 1) {
                    day = day_1;
                } else {
                    day = "0" + day_1;
                }
                birth = (TextUtils.isEmpty(year) ? "" : (year + "/")) + month + "/" + day;
                tvBirth.setText(birth);


                llBirth.setVisibility(View.VISIBLE);
            }

            if (basicInfo.height == null || StringUtils.isEmpty(basicInfo.height)) {
                llHigh.setVisibility(View.GONE);
            } else {
                // Height is shown in centimetres; for example, "170" becomes "170cm".
                tvHigh.setText(basicInfo.height + "cm");
                llHigh.setVisibility(View.VISIBLE);
            }

            // Codes "1" and "3" both show the single text, "2" shows married and "4" shows in a
            // relationship. Any other non-empty code leaves the previous text in place, and an
            // empty value shows the private text. This row is never hidden here.
            if (!StringUtils.isEmpty(basicInfo.married)) {
                if ("1".equals(basicInfo.married)) {
                    tvFeel.setText("单身");
                } else if ("2".equals(basicInfo.married)) {
                    tvFeel.setText("已婚");
                } else if ("3".equals(basicInfo.married)) {
                    tvFeel.setText("单身");
                } else if ("4".equals(basicInfo.married)) {
                    tvFeel.setText("恋爱中");
                }
            } else {
                tvFeel.setText("保密");
            }


            if (basicInfo.work == null || StringUtils.isEmpty(basicInfo.work)) {
                llWork.setVisibility(View.GONE);
            } else {
                tvWork.setText(basicInfo.work);
                llWork.setVisibility(View.VISIBLE);
            }

            // Keeps the text up to and including the first 市, so "X市Y区" becomes "X市". Without 市,
            // the whole area is shown.
            if (!StringUtils.isEmpty(basicInfo.area)) {
                String city = null;
                if (basicInfo.area.contains("市")) {
                    city = basicInfo.area.substring(0, basicInfo.area.indexOf("市") + 1);
                }
                if (!StringUtils.isEmpty(city)) {
                    tvLock.setText(city);
                } else {
                    tvLock.setText(basicInfo.area);
                }

                llLock.setVisibility(View.VISIBLE);
            } else {
                llLock.setVisibility(View.GONE);
            }


            // Codes "1" and "2" each map to their own text, and any other non-empty code maps to
            // the third. An empty value hides the row.
            if (!StringUtils.isEmpty(basicInfo.canxxoo)) {
                if ("1".equals(basicInfo.canxxoo)) {
                    tvWant.setText("可约");
                } else if ("2".equals(basicInfo.canxxoo)) {
                    tvWant.setText("保密");
                } else {
                    tvWant.setText("不约");
                }

                llWant.setVisibility(View.VISIBLE);
            } else {
                llWant.setVisibility(View.GONE);
            }


            // An empty signature falls back to a placeholder sentence.
            if (!StringUtils.isEmpty(basicInfo.memotext)) {
                tvSign.setText("" + basicInfo.memotext);
            } else {
                tvSign.setText("这个人很懒，什么都没有留下~");
            }

            // Users with sex "2" show their own labels and everyone else shows liked labels,
            // matching the editor that onViewClicked opens.
            if (basicInfo.sex != null && basicInfo.sex.equals("2")) {
                showLabels(basicInfo.label);
            } else
                showLabels(basicInfo.likelabel);

        }
    }

    /**
     * The gift and honor headers open the same screens as tapping an item. Both label areas act
     * only when isSelf, and userInfo must be non-null at that point.
     */
    @OnClick({R.id.layout_gifts,  R.id.layout_honors, R.id.ll_add_label, R.id.ll_label})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layout_gifts:

                IntentNavigator.openUserGifts(getContext(), userid, isexclusivegift);
                break;
            case R.id.layout_honors:
                IntentNavigator.openUserHonors(getActivity(), userid,medalsList);
                break;
            case R.id.ll_add_label:
            case R.id.ll_label:
                if (isSelf) {
                    // Sex "2" edits the user's own labels under request code 110; everyone else
                    // edits liked labels under 111. The current value is passed so the editor
                    // starts from it, and needReturn asks for a result.
                    if (userInfo.sex!=null && userInfo.sex.equals("2")) {
                        MiChatApplication.loadCachedUserLists("0");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SetUserLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("labeltext", userInfo.label);
                        bundle.putBoolean("needReturn", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 110);
                    } else {
                        MiChatApplication.loadCachedUserLists("0");
                        Intent intent = new Intent(getContext(), SetUserLikeLabelActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("likelabeltext", userInfo.likelabel);
                        bundle.putBoolean("needReturn", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 111);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. An editor returning 110 or 111 with non-empty
        // text updates userInfo and sends the value to the server. data must be non-null whenever
        // either code comes back.
        if (resultCode == 110) {
            String labeltext = data.getStringExtra("labeltext");
            if (!StringUtils.isEmpty(labeltext)) {
                userInfo.label = labeltext;
                submitLabel(userInfo.label);
            }
        }
        if (resultCode == 111) {
            String likelabeltext = data.getStringExtra("likelabeltext");
            if (!StringUtils.isEmpty(likelabeltext)) {
                userInfo.likelabel = likelabeltext;
                submitLikeLabel(userInfo.likelabel);
            }
        }
    }

    /**
     * Rebuilds the flow layout from a "|"-separated string, so "a|b|c" gives three tags. For empty
     * text, the owner sees the add-label prompt with an arrow, and anyone else sees the whole
     * section hidden. For non-empty text, the tags are shown, with the arrow added only for the
     * owner.
     */
    private void showLabels(String labeltext) {
        if (labelList != null) {
            labelList.clear();
        }
        if (StringUtils.isEmpty(labeltext)) {
            if (isSelf) {
                llAddLabel.setVisibility(View.VISIBLE);
                tvLabelText.setVisibility(View.VISIBLE);
                labelFlowLayout.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.xiangqin_achievement_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLabelText.setCompoundDrawables(null, null, drawable, null);

            } else {
                tvLabelText.setVisibility(View.GONE);
                labelFlowLayout.setVisibility(View.GONE);
                llAddLabel.setVisibility(View.GONE);
            }



        } else {
            tvLabelText.setVisibility(View.VISIBLE);
            tvLabelText.setCompoundDrawables(null, null, null, null);
            labelFlowLayout.setVisibility(View.VISIBLE);
            llAddLabel.setVisibility(View.GONE);

            // A string made only of separators, such as "||", splits to an empty array, which
            // leaves labelList empty.
            String[] strings = labeltext.split("[|]");
            if (strings.length > 0) {
                List<String> labels = Arrays.asList(strings);//集合
                if (labels.size() != 0) {
                    labelList.addAll(labels);
                }
            }
            if (isSelf) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.xiangqin_achievement_right);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvLabelText.setCompoundDrawables(null, null, drawable, null);
            }
        }
        // A fresh adapter is set on every call. getCount caps the display at 15 tags, so a string
        // with 20 labels shows only its first 15.
        labelFlowLayout.setAdapter(new TagAdapter<String>(labelList) {
            @Override
            public int getCount() {
                if (labelList.size() < 15) {
                    return super.getCount();
                } else {
                    return 15;
                }
            }

            @Override
            public View getView(FlowLayout parent, int position, String msg) {
                // Each tag inflates its own TextView, using the flow layout for layout params
                // without attaching to it.
                TextView labeltext = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.blinddate_item_detail_info_label, labelFlowLayout, false);
                labeltext.setText(msg);
                return labeltext;
            }
        });
    }

    /**
     * Sends the liked labels. On success it redraws from userInfo.likelabel, which
     * onActivityResult has already updated. Code -1 shows a network-retry toast, and any other
     * failure shows the server's message.
     */
    void submitLikeLabel(String likeLabel) {
        new UserApi2().setLikeLabel(likeLabel, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                showLabels(userInfo.likelabel);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showToast("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    /**
     * Same flow for the user's own labels, redrawing from userInfo.label on success.
     */
    void submitLabel(String mlabelString) {
        new UserApi2().setLabel(mlabelString, new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                showLabels(userInfo.label);
            }

            @Override
            public void onFail(int code, String msg) {
                if (code == -1) {
                    ToastUtil.showToast("选择标签失败，请检查网络重试");
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }


    /**
     * Shows one honor icon in the honors strip. The views are looked up with findView on the
     * inflated item layout.
     */
    public class HonorsViewHolder extends BaseViewHolder {

        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors_k1);

            roundimageview = findView(R.id.roundimageview);
            tvHonorsname = findView(R.id.tv_honorsname);
        }

        @Override
        public void setData(Object data) {
            bindHonors((OtherUserInfoHonors) data);
        }


        /**
         * The name view is hidden for every item, so the text set below never shows. An is_own
         * value ending in "1" loads image_owner, and anything else loads image. Both loads skip
         * the memory cache, cache everything on disk and run at high priority.
         */
        public void bindHonors(OtherUserInfoHonors otherUserInfoHonors) {
            super.setData(otherUserInfoHonors);
            tvHonorsname.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(otherUserInfoHonors.is_own) && otherUserInfoHonors.is_own.endsWith("1")) {
                    Glide.with(getContext()).load(otherUserInfoHonors.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }else {
                Glide.with(getContext()).load(otherUserInfoHonors.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            }

            if (!StringUtils.isEmpty(otherUserInfoHonors.name)) {
                tvHonorsname.setText(otherUserInfoHonors.name);
            }

        }
    }



    /**
     * Shows one gift's icon, an optional tag badge, its name and its count.
     */
    public class GiftsViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public RoundButton rbGiftnum;

        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            roundimageview = findView(R.id.roundimageview);
            ivNewgift = findView(R.id.iv_newgift);
            tvGiftname = findView(R.id.tv_giftname);
            rbGiftnum = findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(Object data) {
            bindGift((OtherUserInfoGifts) data);
        }



        public void bindGift(OtherUserInfoGifts otherUserInfoGifts) {

            // Clearing the image when there is no URL keeps a recycled holder from showing the
            // previous gift's icon.
            if (!StringUtils.isEmpty(otherUserInfoGifts.url)) {
                Glide.with(getContext()).load(otherUserInfoGifts.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(roundimageview);
            } else {
                roundimageview.setImageDrawable(null);
            }
            // A mark that is neither empty nor "0" builds the badge URL as gifttagUrl + mark +
            // ".png"; for example, mark "2" gives the prefix followed by "2.png". If no prefix is
            // stored, the badge is hidden.
            if (!StringUtils.isEmpty(otherUserInfoGifts.mark) && !otherUserInfoGifts.mark.equals("0")) {
                String imageUrl = "";
                if (!StringUtils.isEmpty(gifttagUrl)) {
                    imageUrl = gifttagUrl + otherUserInfoGifts.mark + ".png";
                }
                if (!StringUtils.isEmpty(imageUrl)) {
                    Glide.with(ivNewgift.getContext()).load(imageUrl).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            // Name and count show empty text when missing.
            if (!StringUtils.isEmpty(otherUserInfoGifts.name)) {
                tvGiftname.setText(otherUserInfoGifts.name);
            } else {
                tvGiftname.setText("");
            }
            // The count is prefixed with x, so "3" shows as "x3".
            if (!StringUtils.isEmpty(otherUserInfoGifts.num)) {
                rbGiftnum.setText("x" + otherUserInfoGifts.num);
            } else {
                rbGiftnum.setText("");
            }
        }
    }
}
