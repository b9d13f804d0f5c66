/*
 * Shows the detail section of a user profile: received gifts and achievements as horizontal lists,
 * tag labels, birthday, city, work, availability and marital status. The profile arrives as a
 * UserInfoEvent on the main thread through EventBus, which is registered from onCreate to
 * onDestroy, and is kept in userInfo. fillInfo copies the profile into the views. It runs right
 * away when the view already exists, otherwise from initView, and again whenever the fragment is
 * shown after being hidden. The two adapters are built in initView, and their item clicks open the
 * full gift or achievement list for userid.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.IntentNavigator;
import unnamed.PreferenceHelper;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserApi2;
import unnamed.UserInfoEvent;
import org.greenrobot.eventbus.EventBus;

public class UserInfoItemFragment extends MichatBaseFragment {

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView(R.id.stv_moregifts)
    public SuperTextView stvMoregifts;
    @BindView(R.id.layout_gifts)
    public LinearLayout layoutGifts;
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.stv_morehonors)
    public SuperTextView stvMorehonors;
    @BindView(R.id.layout_honors)
    public LinearLayout layoutHonors;
    @BindView(R.id.otherlabelinfo)
    public FlowLayout otherlabelinfo;
    @BindView(R.id.otherevaluateinfo)
    public FlowLayout otherevaluateinfo;
    @BindView(R.id.layout_labelinfo)
    public LinearLayout layoutLabelinfo;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.ll_city)
    public LinearLayout llCity;
    @BindView(R.id.tv_work)
    public TextView tvWork;
    @BindView(R.id.ll_work)
    public LinearLayout llWork;
    @BindView(R.id.layout_evaluateinfo)
    public LinearLayout layoutEvaluateinfo;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.ll_lady_price)
    public LinearLayout llLadyPrice;
    @BindView(R.id.tv_canxxoo)
    public TextView tvCanxxoo;
    @BindView(R.id.ll_canxxoo)
    public LinearLayout llCanxxoo;
    @BindView(R.id.tv_married)
    public TextView tvMarried;
    @BindView(R.id.ll_married)
    public LinearLayout llMarried;
    @BindView(R.id.tv_interest)
    public TextView tvInterest;
    @BindView(R.id.ll_interest)
    public LinearLayout llInterest;

    /**
     * Created in initView and refilled by fillInfo, which clears them first so a repeated event
     * replaces rows rather than appending them.
     */
    BaseRecyclerAdapter2<OtherUserInfoGifts> giftsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;
    Unbinder unbinder;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView unbinds it.
     */
    Unbinder viewUnbinder;
    /**
     * Base address for gift badges, read from the system-settings preferences in initView.
     * GiftsViewHolder appends the gift's mark and ".png" to it, and an empty value hides every
     * badge.
     */
    String giftTagUrl = "";
    private String userid = "";
    /**
     * Latest profile received through EventBus. It is null until the first event and survives view
     * recreation, so initView and onHiddenChanged can refill from it.
     */
    OtherUserInfoReqParam userInfo;
    /**
     * Copied from each received profile and passed unchanged to the full gift list screen; stays
     * "0" until a profile arrives.
     */
    String isexclusivegift = "0";
    //判断是否是女士
    private boolean isFemale = false;
    UserApi2 userApi = new UserApi2();

    /**
     * The "USERID" key must match the one initView reads; a fragment built without these arguments
     * fails in initView on the null Bundle.
     */
    public static UserInfoItemFragment newInstance(String userid) {
        Bundle args = new Bundle();
        args.putString("USERID", userid);
        UserInfoItemFragment fragment = new UserInfoItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_userinfoitem;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        userid = getArguments().getString("USERID");
        // Read each time the view is built, before any gift row exists, so every row created
        // afterwards uses the current base address.
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");

        // Both lists scroll horizontally with an 8 dp gap between items, converted to pixels for
        // the screen density.
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 8)));

        giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int p2) {
                return new GiftsViewHolder(parent);
            }
        };
        // The tapped position is ignored: any gift opens the complete gift list for this user.
        giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(getContext(), userid, isexclusivegift);
            }
        });

        easyrectclerviewGift.setAdapter(giftsAdapter);


        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 8)));

        honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int p2) {
                return new HonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the medals list of the profile held at click time together with userid.
                IntentNavigator.openUserHonors(getContext(), userid, userInfo.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
        // A profile that arrived before the view existed was only stored by onEventBus. It is
        // shown here, and any exception from fillInfo is logged instead of breaking view creation.
        if (userInfo != null) {
            try {
                fillInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again applies a profile that onEventBus only stored while the
        // fragment was hidden.
        if (!hidden && viewCreated && userInfo != null) {
            try {
                fillInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Needs bound views, so callers only run it once the view exists. Each section is rewritten or
     * hidden on every call, so it can run repeatedly against the same view.
     */
    protected void fillInfo(OtherUserInfoReqParam userInfo) {
        // isFemale is true only for sex "2"; null or any other value gives false.
        if (userInfo.sex != null && userInfo.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        // The count and the list are checked separately, so a giftscount of "5" with an empty list
        // still shows the section, with no rows.
        if(userInfo.giftsList!=null&&!userInfo.giftscount.equals("0")){
            layoutGifts.setVisibility(View.VISIBLE);
            // The title embeds the count text as sent, e.g. giftscount "12" gives "礼物 (12)".
            stvMoregifts.setTitleText("礼物 ("+userInfo.giftscount+")");
            if (giftsAdapter != null) {
                giftsAdapter.clear();
                if (userInfo.giftsList != null) {
                    giftsAdapter.addAll(userInfo.giftsList);
                }
            }
        }else{
            layoutGifts.setVisibility(View.GONE);
        }
        // Visibility depends on medalscount, while the title below shows medalsusercount, so the
        // two numbers can differ.
        if(userInfo.medalsList!=null&&!userInfo.medalscount.equals("0")){
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setTitleText("成就 ("+userInfo.medalsusercount+")");
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                if (userInfo.medalsList != null) {
                    honorsAdapter.addAll(userInfo.medalsList);
                }
            }
        }else{
            layoutHonors.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(userInfo.label)) {
            // Old labels are removed first so a refill with the same profile does not add a second
            // copy of each label.
            if (otherlabelinfo.getChildCount() > 0) {
                otherlabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // "[|]" is a character class matching a literal pipe; a bare "|" would be an empty
            // alternation and split between every character. "a|b|c" gives three labels, trailing
            // empty pieces are dropped so "a|b|" gives two, and "a||b" keeps an empty middle
            // label.
            String[] labelList = userInfo.label.split("[|]");
            // Zero when label holds only pipes, e.g. "||", which leaves the section visible but
            // empty.
            if (labelList.length > 0) {
                List<String> ll = new ArrayList<String>(Arrays.asList(labelList));
                for (String s : ll) {
                    LabelTextviewForUserinfo labelText = new LabelTextviewForUserinfo(getContext());
                    labelText.setText(s);
                    otherlabelinfo.addView(labelText);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }

        if (userInfo.birthday != null && !StringUtils.isEmpty(userInfo.birthday)) {
            tvBirthday.setText(userInfo.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }

        if (StringUtils.isEmpty(userInfo.area)) {
            llCity.setVisibility(View.GONE);
        } else {
            String city = null;
            // Keeps the text up to and including the first "市", so "XX市YY区" is shown as "XX市"; an
            // area without that character is shown whole.
            if (userInfo.area.contains("市")) {
                city = userInfo.area.substring(0, userInfo.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(userInfo.area);
            }
            llCity.setVisibility(View.VISIBLE);
        }

        if (userInfo.work != null && !StringUtils.isEmpty(userInfo.work)) {
            tvWork.setText(userInfo.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }

        // Only the exact value "1" shows "可约"; null, empty, "0" or anything else shows "不约".
        if (StringUtils.isEmpty(userInfo.canxxoo) || !"1".equals(userInfo.canxxoo)) {
            tvCanxxoo.setText("不约");
        } else {
            tvCanxxoo.setText("可约");
        }

        // "1", "2" and "3" map to fixed texts, and an empty value shows the same text as "1". Any
        // other value leaves whatever text the view already had.
        if (!StringUtils.isEmpty(userInfo.married)) {
            if ("1".equals(userInfo.married)) {
                tvMarried.setText("未婚");
            } else if ("2".equals(userInfo.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(userInfo.married)) {
                tvMarried.setText("离异");
            }
        }else{
            tvMarried.setText("未婚");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view lets events that arrive before or
        // between view creations still be stored in userInfo.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so fillInfo may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(UserInfoEvent userInfoEvent) {
        // Hidden or detached fragments only keep the data; it is shown when the fragment is shown
        // again.
        if (Build.VERSION.SDK_INT >= 18) {
            // On API levels below 18 this check is skipped entirely, so a hidden fragment that has
            // a view is filled immediately.
            if (isDetached() || isHidden()) {
                if (userInfoEvent != null && userInfoEvent.getUserInfo() != null) {
                    this.userInfo = userInfoEvent.getUserInfo();
                    isexclusivegift = userInfo.isexclusivegift;
                }
                return;
            }
        }
        if (userInfoEvent != null) {
            try {
                this.userInfo = userInfoEvent.getUserInfo();
                isexclusivegift = userInfo.isexclusivegift;
                // Before the view exists only the data is stored; initView fills the views later
                // from this stored data. Exceptions such as a null count field are caught and only
                // logged.
                if (viewCreated)
                    fillInfo(userInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Inner class so bindGift can read the fragment's giftTagUrl. Its view fields are looked up
     * with findView in the constructor from the inflated item layout.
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

        public GiftsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfogifts);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(Object o) {
            // giftsAdapter is only filled from giftsList, so each item is an OtherUserInfoGifts.
            bindGift((OtherUserInfoGifts) o);
        }

        public void bindGift(OtherUserInfoGifts gift) {


            if (!StringUtils.isEmpty(gift.url)) {
                // Skips the memory cache but caches on disk; the default picture shows until the
                // image loads.
                Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).placeholder(R.drawable.shanlian_default)
                        .into(roundimageview);
            } else {
                // Clears the image so a recycled row does not keep the previous gift's picture.
                roundimageview.setImageDrawable(null);
            }

            // An empty mark or "0" means no badge. Otherwise the badge address is giftTagUrl plus
            // mark plus ".png", e.g. base B and mark "3" give B3.png.
            if (!StringUtils.isEmpty(gift.mark) && !gift.mark.equals("0")) {
                String giftTagUrlTemp = "";
                // Without a base address the badge is hidden even when the gift has a mark.
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    giftTagUrlTemp = giftTagUrl + gift.mark + ".png";
                }

                if (!StringUtils.isEmpty(giftTagUrlTemp)) {
                    Glide.with(ivNewgift.getContext()).load(giftTagUrlTemp).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            // Name and count are cleared when missing, so a recycled holder does not show the
            // previous gift's name or count.
            if (!StringUtils.isEmpty(gift.name)) {
                tvGiftname.setText(gift.name);
            } else {
                tvGiftname.setText("");
            }
            if (!StringUtils.isEmpty(gift.num)) {
                rbGiftnum.setText("x" + gift.num);
            } else {
                rbGiftnum.setText("");
            }
        }
    }

    /**
     * Row holder for one achievement; like GiftsViewHolder, it finds its views with findView in
     * the constructor.
     */
    public class HonorsViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;

        public HonorsViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_otheruserinfohonors);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
        }

        @Override
        public void setData(Object o) {
            bindHonor((OtherUserInfoHonors) o);
        }

        public void bindHonor(OtherUserInfoHonors honor) {
            super.setData(honor);

            // endsWith("1") makes "1", "01" and "11" all count as owned and show image_owner;
            // anything else, including empty, shows image.
            if (!StringUtils.isEmpty(honor.is_own) && honor.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honor.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(roundimageview);
            } else {
                Glide.with(getContext()).load(honor.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).into(roundimageview);

            }
            // Cleared when missing so a recycled row does not show the previous achievement's
            // name.
            if (!StringUtils.isEmpty(honor.name)) {
                tvHonorsname.setText(honor.name);
            } else {
                tvHonorsname.setText("");
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields; fillInfo relies on them once viewCreated is set.
        viewUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; a later event only stores userInfo until a new view is created.
        viewUnbinder.unbind();
    }

    @Override
    protected void lazyLoad() {

    }
}
