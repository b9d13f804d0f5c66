/*
 * Shows another user's profile details as one page of a MyViewPager: VIP badges, label chips,
 * personal parameters, and horizontal gift and honor rows, all filled from the
 * OtherUserInfoReqParam given to the constructor. initView sizes the parameter cells, builds the
 * two list adapters, and calls fillData when a reqParam is present. fillData sets text and
 * visibility section by section, picks the male or female parameter block from sex, and then
 * registers the root view with the pager. onCreateView binds the views and registers on the
 * EventBus, and onDestroyView undoes both. A PositionChangedEvent for position 0 makes both lists
 * rebind, and clicks on list items or the "more" headers open the gifts or honors screens for
 * reqParam.userid.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.IntentNavigator;
import unnamed.Logger;
import unnamed.PositionChangedEvent;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment takes its data through a non-default constructor, so the lint check is suppressed;
 * a platform re-creation of this fragment (through the no-arg constructor) gets no reqParam,
 * viewPager or pagePosition, and shows no data.
 */
@SuppressLint("ValidFragment")

public class OtherUserInfoFormiliao extends MichatBaseFragment {
    /**
     * Root view returned by the base class's onCreateView; ButterKnife binds to it, and the pager
     * is given it for pagePosition.
     */
    View           rootView;
    @BindView (R.id.iv_redcarmen)
    public ImageView      ivRedCarmen;
    @BindView (R.id.iv_bluecarmen)
    public ImageView      ivBluecarmen;
    @BindView (R.id.iv_goldcarmen)
    public ImageView      ivGoldcarmen;
    @BindView (R.id.iv_purplecarmen)
    public ImageView      ivPurplecarmen;
    @BindView (R.id.layout_labelinfo)
    public LinearLayout   layoutLabelinfo;
    @BindView (R.id.otherlabelinfo)
    public FlowLayout     otherLabelinfo;
    @BindView (R.id.rb_heigh)
    public RoundButton    rbHeigh;
    @BindView (R.id.rb_ladyage)
    public RoundButton    rbLadyAge;
    @BindView (R.id.rb_manage)
    public RoundButton    rbManAge;
    @BindView (R.id.rb_ID)
    public RoundButton    rbID;
    @BindView (R.id.rb_Wc)
    public RoundButton    rbWc;
    @BindView (R.id.ll_lady_price)
    public LinearLayout   llLadyPrice;
    @BindView (R.id.rl_ladycharm)
    public RelativeLayout rlLadycharm;
    @BindView (R.id.rl_ladyresponseRate)
    public RelativeLayout rlLadyresponseRate;
    @BindView (R.id.rl_ladyassess)
    public RelativeLayout rlLadyassess;
    @BindView (R.id.rl_manplute)
    public RelativeLayout rlManplute;
    @BindView (R.id.rl_mancharm)
    public RelativeLayout rlMancharm;
    @BindView (R.id.tv_memotext)
    public TextView       tvMemotext;
    @BindView (R.id.ll_userparams)
    public LinearLayout   llUserparams;
    //-----------------------个人参数---------------------------------
    @BindView (R.id.ll_birthday)
    public LinearLayout   llBirthday;
    @BindView (R.id.tv_birthday)
    public TextView       tvBirthday;
    @BindView (R.id.ll_city)
    public LinearLayout   llCity;
    @BindView (R.id.tv_city)
    public TextView       tvCity;
    @BindView (R.id.ll_interest)
    public LinearLayout   llInterest;
    @BindView (R.id.tv_interest)
    public TextView       tvInterest;
    @BindView (R.id.ll_work)
    public LinearLayout   llWork;
    @BindView (R.id.tv_work)
    public TextView       tvWork;
    @BindView (R.id.ll_married)
    public LinearLayout   llMarried;
    @BindView (R.id.tv_married)
    public TextView       tvMarried;
    @BindView (R.id.ll_canxxoo)
    public LinearLayout   llCanxxoo;
    @BindView (R.id.tv_canxxoo)
    public TextView       tvCanxxoo;
    @BindView (R.id.tv_mancharm)
    public TextView       tvMancharm;
    @BindView (R.id.tv_manplute)
    public TextView       tvManplute;
    @BindView (R.id.tv_ladycharm)
    public TextView       tvLadycharm;
    @BindView (R.id.tv_videoprice)
    public TextView       tvVideoprice;
    @BindView (R.id.tv_soundprice)
    public TextView       tvSoundprice;
    @BindView (R.id.tv_ladyresponseRate)
    public TextView       tvLadyresponseRate;
    @BindView (R.id.tv_ladyassess)
    public TextView       tvLadyassess;
    @BindView (R.id.ll_man_params)
    public LinearLayout   llManParams;
    @BindView (R.id.ll_lady_params)
    public LinearLayout   llLadyParams;
    //----------------------------礼物和勋章-----------------------------------
    @BindView (R.id.layout_gifts)
    public LinearLayout   layoutGifts;
    @BindView (R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    @BindView (R.id.stv_moregifts)
    public SuperTextView  stvMoregifts;

    @BindView (R.id.layout_honors)
    public LinearLayout   layoutHonors;
    @BindView (R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView (R.id.stv_morehonors)
    public SuperTextView    stvMorehonors;
    /**
     * Set only by fillData, true exactly when sex is "2"; it selects the female parameter block.
     */
    private boolean              isFemale       = false;
    private boolean              isDataLoaded   = false;
    /**
     * Read in initView; the half-width parameter cells are derived from it.
     */
    int screenWidth;
    BaseRecyclerAdapter2<OtherUserInfoGifts>  giftsAdapter;
    BaseRecyclerAdapter2<OtherUserInfoHonors> honorsAdapter;
    /**
     * Prefix for gift mark images, read from preferences on each fillData call; GiftsViewHolder
     * appends the mark and ".png", and while it is empty no mark image is loaded.
     */
    String                giftMarkUrl    = "";
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder              unbinder;
    /**
     * Null after the no-arg constructor, in which case initView skips fillData and onViewClicked
     * returns at once.
     */
    OtherUserInfoReqParam reqParam;
    MyViewPager           viewPager;
    /**
     * Slot under which rootView is registered with viewPager, both in onCreateView and at the end
     * of fillData.
     */
    int                   pagePosition;

    @Override
    protected void initData() {

    }

    /**
     * viewPager and pagePosition are used in onCreateView and fillData, so they must be non-null
     * and valid before the view is created with a reqParam.
     */
    public OtherUserInfoFormiliao(OtherUserInfoReqParam reqParam, MyViewPager viewpager, int pagePosition) {
        this.reqParam = reqParam;
        this.viewPager = viewpager;
        this.pagePosition = pagePosition;
    }

    public OtherUserInfoFormiliao() {
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_otheruserinfo;
    }

    @Override
    protected void initView() {
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Two cells fit side by side after a 24dp margin; for example, a 1080-pixel screen at
        // density 3 gives (1080 - 72) / 2 = 504 pixels per cell.
        int cellWidth = (screenWidth - ScreenUtil.dp2px(MiChatApplication.getInstance(), 24)) / 2;
        llBirthday.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llInterest.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCity.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llWork.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llMarried.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        llCanxxoo.setLayoutParams(new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Horizontal row with 8dp spacing between items; the honors row below is set up the same
        // way.
        easyrectclerviewGift.setLayoutManager(new LinearLayoutManagerWrapper(getContext(),
                                                                             LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewGift.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 8)));
        // The adapter makes one GiftsViewHolder per item; the holder is an inner class, so it can
        // read giftMarkUrl from this fragment.
        giftsAdapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftsViewHolder(parent);
            }
        };
        // The clicked position is ignored: any gift opens the full gift screen for this user, the
        // same as the header click.
        giftsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserGifts(getContext(), reqParam.userid, reqParam.isexclusivegift);
            }
        });
        easyrectclerviewGift.setAdapter(giftsAdapter);
        easyrectclerviewHonors.setLayoutManager(new LinearLayoutManagerWrapper(getContext(),
                                                                               LinearLayoutManager.HORIZONTAL, false));
        easyrectclerviewHonors.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 8)));
        honorsAdapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new HonorsViewHolder(parent);
            }
        };
        // Any honor opens the full honors screen, passing the whole medalsList rather than the
        // clicked item.
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openUserHonors(getContext(), reqParam.userid, reqParam.medalsList);
            }
        });
        easyrectclerviewHonors.setAdapter(honorsAdapter);
        // Without a reqParam the lists stay empty and every bound view keeps its layout defaults.
        if (reqParam != null) {
            fillData(reqParam);
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Most sections set both text and visibility on each call, so calling again with a new param
     * replaces the earlier state; where a branch sets nothing (age null or "0", married outside 1
     * to 3), the earlier text stays.
     */
    public void fillData(OtherUserInfoReqParam reqParam) {
        giftMarkUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
        if ("2".equals(reqParam.sex)) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        // The gift row shows only when the list is non-null and giftscount is not "0", with a
        // header such as "礼物 (12)"; the adapter is cleared before addAll so repeated calls do not
        // append.
        if (reqParam.giftsList != null && !reqParam.giftscount.equals("0")) {
            layoutGifts.setVisibility(View.VISIBLE);
            stvMoregifts.setLabelText("礼物 (" + reqParam.giftscount + ")");
            if (giftsAdapter != null) {
                giftsAdapter.clear();
                if (reqParam.giftsList != null) {
                    giftsAdapter.addAll(reqParam.giftsList);
                }
            }
        } else {
            layoutGifts.setVisibility(View.GONE);
        }
        // The honors row shows when medalsList is non-null and medalscount is not "0"; the header
        // count comes from medalsusercount.
        if (reqParam.medalsList != null && !reqParam.medalscount.equals("0")) {
            layoutHonors.setVisibility(View.VISIBLE);
            stvMorehonors.setLabelText("成就 (" + reqParam.medalsusercount + ")");
            if (honorsAdapter != null) {
                honorsAdapter.clear();
                if (reqParam.medalsList != null) {
                    honorsAdapter.addAll(reqParam.medalsList);
                }
            }
        } else {
            layoutHonors.setVisibility(View.GONE);
        }

            // Badges are reset to GONE first, then switched on for each flag that is set.
            ivGoldcarmen.setVisibility(View.GONE);
            ivBluecarmen.setVisibility(View.GONE);
            ivPurplecarmen.setVisibility(View.GONE);
            ivRedCarmen.setVisibility(View.GONE);
            // A badge shows only when its flag is exactly "Y"; a null vipInfo leaves all four
            // hidden.
            if (reqParam.vipInfo != null) {
                if (!StringUtils.isEmpty(reqParam.vipInfo.yellow) && reqParam.vipInfo.yellow
                        .equals("Y")) {
                    ivGoldcarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.vipInfo.blue) && reqParam.vipInfo.blue
                        .equals("Y")) {
                    ivBluecarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.vipInfo.purple) && reqParam.vipInfo.purple
                        .equals("Y")) {
                    ivPurplecarmen.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.vipInfo.red) && reqParam.vipInfo.red
                        .equals("Y")) {
                    ivRedCarmen.setVisibility(View.VISIBLE);
                }
            }


        if (!StringUtils.isEmpty(reqParam.label)) {
            // Old chips are removed first so repeated calls don't duplicate them; when label is
            // empty the old chips stay but the container is hidden.
            if (otherLabelinfo.getChildCount() > 0) {
                otherLabelinfo.removeAllViews();
            }
            layoutLabelinfo.setVisibility(View.VISIBLE);
            // "[|]" matches a literal pipe, since a bare "|" in a regex is an empty alternation;
            // "a|b" gives two chips, "a||b" gives three including an empty one, and "|" alone
            // gives an empty array, so the section shows with no chips.
            String[]    labels     = reqParam.label.split("[|]");
            List<String> strs      = Arrays.asList(labels);
            ArrayList<String>   stringArrayList = new ArrayList<String>(strs);
            if (labels.length > 0) {
                for (String str : stringArrayList) {
                    LabelTextviewForUserinfo textviewForUserinfo = new LabelTextviewForUserinfo(getContext());
                    textviewForUserinfo.setText(str);
                    otherLabelinfo.addView(textviewForUserinfo);
                }
            }
        } else {
            layoutLabelinfo.setVisibility(View.GONE);
        }
        //-------------------------------个人信息
        if (reqParam.height != null && !StringUtils.isEmpty(reqParam.height)) {
            rbHeigh.setText("身高:" + reqParam.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        if (reqParam.usernum != null && !StringUtils.isEmpty(reqParam.usernum)) {
            rbID.setText("ID:" + reqParam.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(reqParam.memotext)) {
            tvMemotext.setText(reqParam.memotext);
        } else {
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }

        if ((reqParam.birthday != null && !StringUtils.isEmpty(reqParam.birthday))) {
            tvBirthday.setText(reqParam.birthday);
            llBirthday.setVisibility(View.VISIBLE);
        } else {
            llBirthday.setVisibility(View.GONE);
        }
        // The area is cut just after the first "市", so "A市B区" shows "A市"; an area without "市" is
        // shown whole.
        if (!StringUtils.isEmpty(reqParam.area)) {
            String city = null;
            if (reqParam.area.contains("市")) {
                city = reqParam.area.substring(0, reqParam.area.indexOf("市") + 1);
            }
            if (!StringUtils.isEmpty(city)) {
                tvCity.setText(city);
            } else {
                tvCity.setText(reqParam.area);
            }
            llCity.setVisibility(View.VISIBLE);
        } else {
            llCity.setVisibility(View.GONE);
        }
        if ((reqParam.work != null && !StringUtils.isEmpty(reqParam.work))) {
            tvWork.setText(reqParam.work);
            llWork.setVisibility(View.VISIBLE);
        } else {
            llWork.setVisibility(View.GONE);
        }
        // Only the exact value "1" shows "可约"; empty or any other value shows "不约".
        if (!StringUtils.isEmpty(reqParam.canxxoo) && "1".equals(reqParam.canxxoo)) {//1 是可以
            tvCanxxoo.setText("可约");
        } else {
            tvCanxxoo.setText("不约");

        }
        // Empty shows the same text as "1"; a non-empty value other than 1, 2 or 3 leaves the
        // previous text in place.
        if (!StringUtils.isEmpty(reqParam.married)) {
            if ("1".equals(reqParam.married)) {//是否已经结婚 1未婚;2已婚;3离异
                tvMarried.setText("未婚");
            } else if ("2".equals(reqParam.married)) {
                tvMarried.setText("结婚");
            } else if ("3".equals(reqParam.married)) {
                tvMarried.setText("离异");
            }
        } else {
            tvMarried.setText("未婚");
        }

        // With a null sex neither block is touched, so both keep the visibility they already had.
        if (reqParam.sex != null) {
            if (!isFemale) {
                //隐藏女生参数
                rbWc.setVisibility(View.GONE);
                llLadyParams.setVisibility(View.GONE);
                llLadyPrice.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.GONE);
                //显示男生参数
                rbManAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.VISIBLE);
                // A null or "0" age leaves the age button with its earlier text.
                if (reqParam.age != null && !reqParam.age.equals("0")) {
                    rbManAge.setText(reqParam.age);
                }
                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvMancharm.setText(reqParam.charmvalue);
                } else {
                    tvMancharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(reqParam.plutevalue)) {
                    tvManplute.setText(reqParam.plutevalue);
                } else {
                    tvManplute.setText("***");
                }

            } else {
                rbWc.setVisibility(View.VISIBLE);
                llLadyParams.setVisibility(View.VISIBLE);
                llLadyPrice.setVisibility(View.VISIBLE);
                rbManAge.setVisibility(View.GONE);
                rbLadyAge.setVisibility(View.VISIBLE);
                llManParams.setVisibility(View.GONE);
                if (reqParam.age != null && !reqParam.age.equals("0")) {
                    rbLadyAge.setText(reqParam.age);
                }
                // This overrides the VISIBLE set a few lines above, hiding the bust button when wc
                // is empty.
                if (reqParam.wc != null && !StringUtils.isEmpty(reqParam.wc)) {
                    rbWc.setText("胸围：" + reqParam.wc);
                    rbWc.setVisibility(View.VISIBLE);
                } else {
                    rbWc.setVisibility(View.GONE);
                }
                // INVISIBLE rather than GONE keeps the price slot's space; the text joins price
                // and pricedesc, such as "20 " + pricedesc.
                if (!StringUtils.isEmpty(reqParam.videoprice) && !reqParam.videoprice.equals("0")) {
                    tvVideoprice.setText(reqParam.videoprice + " " + reqParam.pricedesc);
                    tvVideoprice.setVisibility(View.VISIBLE);
                } else {
                    tvVideoprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.soundprice) && !reqParam.soundprice.equals("0")) {
                    tvSoundprice.setText(reqParam.soundprice + " " + reqParam.pricedesc);
                    tvSoundprice.setVisibility(View.VISIBLE);
                } else {
                    tvSoundprice.setVisibility(View.INVISIBLE);
                }
                if (!StringUtils.isEmpty(reqParam.charmvalue)) {
                    tvLadycharm.setText(reqParam.charmvalue);
                } else {
                    tvLadycharm.setText("0.0");
                }
                if (!StringUtils.isEmpty(reqParam.responseRate)) {
                    // The rate is a fraction scaled to a rounded percent; "0.856" gives 85.6,
                    // which rounds to 86 and shows "86%".
                    tvLadyresponseRate.setText(Math.round(Float.valueOf(reqParam.responseRate)*100) + "%");
                } else {
                    //回复度0%
                    tvLadyresponseRate.setText("0%");
                }
                // An assess of "0" or empty still sets "0.0" but makes the row invisible.
                if (!StringUtils.isEmpty(reqParam.assess) && !reqParam.assess.equals("0")) {
                    tvLadyassess.setText(reqParam.assess);
                    rlLadyassess.setVisibility(View.VISIBLE);
                } else {
                    tvLadyassess.setText("0.0");
                    rlLadyassess.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Repeats the registration done in onCreateView, now that the page content has been
        // filled.
        viewPager.setObjectForPosition(rootView, pagePosition);
    }

    /**
     * On API 18 and above, events are ignored while the fragment is detached or hidden. Position 0
     * makes both lists rebind their holders; any exception is printed and not rethrown, so the
     * event delivery continues.
     */
    @RequiresApi (api = 17)
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventBus(PositionChangedEvent eventModel) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) {
            return;
        }
        try {
            if (eventModel.getPosition() == 0) {
                honorsAdapter.notifyDataSetChanged();
                giftsAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The view bindings and the EventBus registration made here are released in onDestroyView, so
     * each created view registers once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // The pager keeps a view for each page position, which it uses to size itself to the
        // current page. A page the platform re-created has no pager.
        if (viewPager != null) {
            viewPager.setObjectForPosition(rootView, pagePosition);
        }
        EventBus.getDefault()
                .register(this);
        Logger.d("onCreateView" + this.getClass()
                .getName() + "====" + this.toString());
        return rootView;
    }

    /**
     * Unbinding follows super.onDestroyView, and unregistering stops event delivery to a fragment
     * without views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault()
                .unregister(this);
        Logger.d("onDestroyView" + this.getClass()
                .getName() + "====" + this.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Both headers open the same screens as the item clicks; with no reqParam there is no user to
     * open.
     */
    @OnClick ({R.id.stv_moregifts, R.id.stv_morehonors})
    public void onViewClicked(View view) {
        if (reqParam == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.stv_moregifts:
                IntentNavigator.openUserGifts(getContext(), reqParam.userid, reqParam.isexclusivegift);
                break;
            case R.id.stv_morehonors:
                IntentNavigator.openUserHonors(getContext(), reqParam.userid, reqParam.medalsList);
                break;
        }
    }

    /**
     * Inner class, so each holder keeps a reference to the fragment and reads its current
     * giftMarkUrl.
     */
    public class GiftsViewHolder extends BaseViewHolder {
        @BindView (R.id.roundimageview)
        public ImageView roundimageview;
        @BindView (R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView (R.id.tv_giftname)
        public TextView  tvGiftname;
        @BindView (R.id.rb_giftnum)
        public RoundButton rbGiftnum;

        /**
         * The cast assumes the gifts adapter holds only OtherUserInfoGifts items; any other type
         * throws ClassCastException.
         */
        @Override
        public void setData(Object data) {
            OtherUserInfoGifts otherUserInfoGifts = (OtherUserInfoGifts) data;
            bindGift(otherUserInfoGifts);
        }

        /**
         * Inflates the item layout and looks up each view by id, so the fields are set before any
         * bind call.
         */
        public GiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfogifts);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (RoundButton) findView(R.id.rb_giftnum);
        }

        /**
         * Each field is set on every call, so a recycled holder shows nothing from an earlier
         * gift; an empty url clears the image, and images skip Glide's memory cache but use its
         * disk cache.
         */
        public void bindGift(OtherUserInfoGifts gifts) {
            if (!StringUtils.isEmpty(gifts.url)) {
                Glide.with(getContext())
                        .load(gifts.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(roundimageview);
            } else {
                roundimageview.setImageDrawable(null);
            }


            // A mark of empty or "0" hides the badge; otherwise, with giftMarkUrl "U" and mark
            // "3", the badge loads "U3.png".
            if (!StringUtils.isEmpty(gifts.mark) && !gifts.mark.equals("0")) {
                String markUrl = "";
                if (!StringUtils.isEmpty(giftMarkUrl)) {
                    markUrl = giftMarkUrl + gifts.mark + ".png";
                }
                if (!StringUtils.isEmpty(markUrl)) {
                    Glide.with(ivNewgift.getContext())
                            .load(markUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            // An empty name or count clears the text, so a recycled holder shows no values from a
            // previous gift.
            if (!StringUtils.isEmpty(gifts.name)) {
                tvGiftname.setText(gifts.name);
            } else {
                tvGiftname.setText("");
            }
            if (!StringUtils.isEmpty(gifts.num)) {
                rbGiftnum.setText("x" + gifts.num);
            } else {
                rbGiftnum.setText("");
            }
        }
    }

    /**
     * Inner class like GiftsViewHolder; it shows one honor's image and name.
     */
    public class HonorsViewHolder extends BaseViewHolder {
        @BindView (R.id.roundimageview)
        public ImageView roundimageview;
        @BindView (R.id.tv_honorsname)
        public TextView  tvHonorsname;

        public HonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonors);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
        }

        /**
         * The cast assumes the honors adapter holds only OtherUserInfoHonors items.
         */
        @Override
        public void setData(Object data) {
            OtherUserInfoHonors otherUserInfoGifts = (OtherUserInfoHonors) data;
            bindHonor(otherUserInfoGifts);
        }

        public void bindHonor(OtherUserInfoHonors honors) {
            super.setData(honors);
            // Owned honors load image_owner and others load image; neither URL is checked for
            // emptiness before loading.
            if (!StringUtils.isEmpty(honors.is_own) && honors.is_own.endsWith("1")) {//is_own 以1结尾表示拥有勋章
                Glide.with(getContext())
                        .load(honors.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);

            } else {
                Glide.with(getContext())
                        .load(honors.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);

            }
            // An empty name clears the text so a recycled holder shows no earlier name.
            if (!StringUtils.isEmpty(honors.name)) {
                tvHonorsname.setText(honors.name);
            } else {
                tvHonorsname.setText("");
            }
        }
    }
}
