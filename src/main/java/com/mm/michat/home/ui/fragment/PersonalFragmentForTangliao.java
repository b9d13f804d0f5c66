/*
 * Shows the user's own profile page: menus, an ad carousel, call prices and switches, balance,
 * avatar and VIP badges, all filled from one PersonalListBean. initData first binds a copy cached
 * in preferences and then binds again from the result of SystemApi.loadPersonalList. bindData
 * turns that bean into view state, and the click listeners later read the same lists and bean
 * back. Toggling a call or chat switch sends the new value through UserApi2 and reverts the switch
 * on failure; for voice and video a successful change also posts a SwitchEvent, which this
 * fragment receives too. EventBus stays registered from onCreate to onDestroy, so several handlers
 * guard against a detached, hidden or unbound view.
 */
package com.mm.michat.home.ui.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.CommonConfig;
import unnamed.ConfirmDialog;
import unnamed.DeepLinkRouter;
import unnamed.DemandPhoDialog;
import unnamed.BannerHolderFactory;
import unnamed.BannerHolder;
import unnamed.IntentNavigator;
import unnamed.SwitchEvent;
import unnamed.PriceChangeEvent;
import unnamed.PersonalRefreshEvent;
import unnamed.StringHolder2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.BoxMenuAdapter2;
import unnamed.LineMenuAdapter;
import unnamed.DividerDecoration;
import unnamed.PersonalHintTime;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.Logger;
import unnamed.StringTriple;
import unnamed.LoadCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment is its own OnCheckedChangeListener, so the three SwitchButtons share one handler
 * that tells them apart by view id.
 */
public class PersonalFragmentForTangliao extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener{
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.adbanner)
    public MZBannerView adbanner;
    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;
    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;
    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_charge_hint)
    public RoundButton tvChargeHint;
    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;
    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;
    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;
    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;
    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;
    @BindView(R.id.videohinttext)
    public TextView videohinttext;
    @BindView(R.id.charhinttext)
    public TextView charhinttext;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    /**
     * Status bar height in pixels, read from the "STATUS_HIGH" argument in initView; it is 0 until
     * then.
     */
    private int statusHeight=0;
    Unbinder unbinder;
    /**
     * Set true in onViewCreated and false again in onDestroyView.
     */
    boolean viewCreated10 =false;
    /**
     * Loads the profile data; its callback hands a PersonalListBean to bindData.
     */
    SystemApi personalPresenter= new SystemApi();
    /**
     * Last bound profile data, or null before the first successful bind. The click handlers read
     * links and flags from it, so they act on whatever was bound last.
     */
    PersonalListBean personalBean;
    /**
     * bindData replaces these three references with the bean's lists and also hands the same lists
     * to the adapters. That is why the click listeners can index these fields with the adapter
     * position and get the item that was clicked.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList2 = new ArrayList<>();
    /**
     * The list last given to the banner's setPages, so a page position from the banner click
     * listener indexes the right entry.
     */
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();
    /**
     * Avatar URL from the last bind that had a non-empty headpho.
     */
    String headUrl;
    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenuAdapter2;
    /**
     * Sends the voice, video and chat-charge switch changes made in updateServiceSwitch.
     */
    UserApi2 priceSettingModel= new UserApi2();
    /**
     * The status bar height travels in the arguments Bundle, which lets the framework rebuild the
     * fragment with it; initView reads it back under the same "STATUS_HIGH" key.
     */
    public static PersonalFragmentForTangliao newInstance(int high){
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS_HIGH",high);
        PersonalFragmentForTangliao fragment = new PersonalFragmentForTangliao();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        // Throws if the fragment was created without arguments, so it must come from newInstance.
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // The placeholder spans the full width and is exactly as tall as the status bar, so the
        // content below starts under it.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(linearParams);
        ivStatusbg.setPadding(0,statusHeight,0,0);
        // Orientation 1 is vertical. Scrolling is turned off so each list only lays out its rows
        // in place and never scrolls on its own.
        LinearLayoutManagerWrapper listLayout = new LinearLayoutManagerWrapper(getContext(),1,false){
            @Override
            public boolean canScrollVertically()
            {
                //是否禁止滑动
                return false;
            }
        };
        LinearLayoutManagerWrapper listLayout2 = new LinearLayoutManagerWrapper(getContext(),1,false){
            @Override
            public boolean canScrollVertically()
            {
                //是否禁止滑动
                return false;
            }
        };
        // Four columns for the box menu, with scrolling off in both directions for the same reason
        // as the line lists.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),4){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically()
            {
                //是否禁止滑动
                return false;
            }

        };
        // The adapters start with the empty lists from the fields; bindData later swaps in the
        // server lists through replaceBoxes and replaceItems.
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuList,getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuList,getContext());
        lineMenuAdapter2 = new LineMenuAdapter(lineMenuList2,getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenuAdapter2);
        rlvBoxmenu.setLayoutManager(gridLayoutManager);
        rlvLinemenu.setLayoutManager(listLayout);
        rlvLinemenu2.setLayoutManager(listLayout2);
        // Each line list gets its own DividerDecoration instance, both with the same colour and
        // the same dp sizes converted to pixels for this screen.
        DividerDecoration did1 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(this.getActivity(), 0.5f), ScreenUtil.dp2px(this.getActivity(), 12), 0);
        DividerDecoration did2 = new DividerDecoration(Color.parseColor("#e5e5e5"), ScreenUtil.dp2px(this.getActivity(), 0.5f), ScreenUtil.dp2px(this.getActivity(), 12), 0);
        rlvLinemenu.addItemDecoration(did1);
        rlvLinemenu2.addItemDecoration(did2);
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(canvas, parent, state);
            }
        });
        // Listeners are attached only after the adapters exist, because initListeners calls
        // setOnItemClickListener on them.
        initListeners();
    }

    private void initListeners() {
        // Box menu click: saves the tapped item's red-dot state when its hint carries a number,
        // posts an unread badge refresh and opens the item's URL.
        BoxMenuAdapter2.OnBoxItemClickListener onBoxItemClickListener = new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View view,int pos) {
                // A negative position, such as -1 when the item is no longer in the adapter, would
                // make the list lookups below throw, so the click is dropped.
                if (pos < 0) {
                    return;
                }
                PersonalHintTime personal = new PersonalHintTime();
                PersonalListBean.BoxMenuItem  boxMenuItem = boxMenuAdapter.getBox(pos);
                UmengReporter.getInstance().reportMinePage(boxMenuItem.name);
                String shortreplys_addr = "";
                // Example: hint "x,42" passes because "42" is all digits; hint "x,new" fails, so
                // no PersonalHintTime is saved and the link still opens.
                if(!StringUtils.isEmpty(boxMenuItem.hint)
                        && boxMenuItem.hint.substring(boxMenuItem.hint.indexOf(",")+1).matches("[0-9]+")){//代表要显示小红点
                    personal.type = boxMenuItem.id;
                    // The hint is read as "prefix,number" and the part after the first comma is
                    // parsed as an int, so "x,42" stores time 42. With no comma, indexOf gives -1
                    // and the whole hint is parsed. A non-numeric remainder is kept out by the
                    // check above.
                    personal.time =Integer.valueOf(boxMenuItem.hint.substring(boxMenuItem.hint.indexOf(",")+1,boxMenuItem.hint.length()));
                    // The record is marked as clicked and saved, then only this box is redrawn so
                    // its dot can update without rebinding the whole grid.
                    personal.isClick = true;
                    personal.update();
                    boxMenuAdapter.refreshItem(pos);
                }
                // Read from boxMenuList rather than the adapter; bindData gives both the same
                // list, so the position matches.
                shortreplys_addr = boxMenuList.get(pos).url;
                String name = boxMenuList.get(pos).name;
                String right_name = boxMenuList.get(pos).right_name;
                String right_url = boxMenuList.get(pos).right_url;
                // Posted before navigating, so unread badges are refreshed whether or not the link
                // opens anything.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // The URL's scheme type chooses the target, and name and the right-hand button
                // text and URL are passed along to it.
                ActivityLauncher.handleLink(getContext(), SchemeRouter.getSchemeType(shortreplys_addr), shortreplys_addr, name, right_name, right_url);
            }
        };
        // Same flow as the box listener for the first line list, but a hint only counts when it
        // contains "red" as well as ending in digits. For example "red,1700" saves time 1700,
        // while "1700" alone does not.
        LineMenuAdapter.OnItemClickListener lineAdapterListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (pos < 0) {
                    return;
                }
                PersonalHintTime personalLine = new PersonalHintTime();
                PersonalListBean.LineMenuItem  lineMenuItem = lineMenuAdapter.getItem(pos);
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                if(!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",")+1).matches("[0-9]+")){//代表要显示小红点
                    personalLine.type = lineMenuItem.id;
                    personalLine.time =Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",")+1,lineMenuItem.hint.length()));
                    personalLine.isClick = true;
                    personalLine.update();
                    lineMenuAdapter.refreshItem(pos);
                }
                String shortreplys_addr = lineMenuList.get(pos).url;
                String name = lineMenuList.get(pos).name;
                String right_name = lineMenuList.get(pos).right_name;
                String right_url = lineMenuList.get(pos).right_url;
                // This one address opens the lock-account dialog in this fragment instead of going
                // through handleLink; every other address is routed by its scheme type.
                if("in://lockaccount".equals(shortreplys_addr)){
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                }else{
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.getSchemeType(shortreplys_addr), shortreplys_addr, name, right_name, right_url);
                }
                // Here the badge refresh is posted after navigation, the reverse of the box
                // listener's order.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };
        // Copy of the first line-list listener bound to the second list; each one reads its own
        // adapter and list, so a position from one list is never used on the other.
        LineMenuAdapter.OnItemClickListener lineAdapterListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                if (pos < 0) {
                    return;
                }
                PersonalHintTime personalLine = new PersonalHintTime();
                PersonalListBean.LineMenuItem  lineMenuItem = lineMenuAdapter2.getItem(pos);
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);
                if(!StringUtils.isEmpty(lineMenuItem.hint) && lineMenuItem.hint.contains("red")
                        && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",")+1).matches("[0-9]+")){//代表要显示小红点
                    personalLine.type = lineMenuItem.id;
                    personalLine.time =Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",")+1,lineMenuItem.hint.length()));
                    personalLine.isClick = true;
                    personalLine.update();
                    lineMenuAdapter2.refreshItem(pos);
                }
                String shortreplys_addr = lineMenuList2.get(pos).url;
                String name = lineMenuList2.get(pos).name;
                String right_name = lineMenuList2.get(pos).right_name;
                String right_url = lineMenuList2.get(pos).right_url;
                if("in://lockaccount".equals(shortreplys_addr)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                }else{
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.getSchemeType(shortreplys_addr), shortreplys_addr, name, right_name, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        };
        boxMenuAdapter.setOnItemClickListener(onBoxItemClickListener);
        lineMenuAdapter.setOnItemClickListener(lineAdapterListener);
        lineMenuAdapter2.setOnItemClickListener(lineAdapterListener2);
        // The banner position indexes carouselContents, the same list given to setPages in
        // bindData.
        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                DeepLinkRouter.handleUri(carouselContents.get(position).carouselUrl, PersonalFragmentForTangliao.this.getContext());

            }
        });
        // The price switches report through onCheckedChanged on this fragment.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        // Binding the cached JSON first fills the page at once; the network result below then
        // binds again over it.
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String jsondata = preferenceHelper.getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(jsondata)) {
            // A cached string that does not parse to a bean is skipped and the page waits for the
            // network result.
            personalBean = PersonalListBean.parseJsonData(jsondata);
            if (personalBean != null) {
                bindData(personalBean);
            }
        }
        // If the request fails nothing is changed, so the page keeps whatever the cache gave it,
        // or stays empty.
        personalPresenter.loadPersonalList(new LoadCallback() {

            @Override
            public void onSuccess(Object object) {
                onPersonalLoaded((PersonalListBean) object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }

            public void onPersonalLoaded(final PersonalListBean msg) {
                Logger.debug("personalFragment", android.R.attr.data);
                // The loaded bean replaces personalBean even when null, but only a non-null bean
                // is bound.
                personalBean = msg;

                if (personalBean != null)
                    bindData(personalBean);
            }

        });
    }

    @Override
    protected void lazyLoad() {
        // Every lazy load refetches, so showing the page again reloads the profile.
        initData();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal2;
    }


    @Override
    public void onResume() {

        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name, so the analytics page
        // time covers the time the fragment is resumed.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated10 =true;
    }

    /**
     * Reloads the profile when a StringHolder2 with text "me" arrives; any other text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 liveToMainTabEvent) {
        Logger.info("onEventBus"+" liveToMainTabEvent "+" positon "+" = "+liveToMainTabEvent.getText());
        // On API 18 and up, nothing is done while the host activity is finishing or destroyed.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (liveToMainTabEvent == null) {
            return;
        }
        switch (liveToMainTabEvent.getText()){
            case "me":
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Any PersonalRefreshEvent reloads the profile unless, on API 18 and up, the fragment is
     * detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached()) {
                return;
            }
        }
        if (event == null) {
            return;
        } else {
            initData();
        }
    }


    /**
     * Turns one PersonalListBean into view state. Each section is shown or hidden from its own
     * field, so a bean without a section hides it rather than keeping the old one. Nothing happens
     * for a null bean or when viewCreated is false.
     */
    public void bindData(PersonalListBean personalBean){
        if(personalBean==null){
            return;
        }
        if(!viewCreated)
        {
            return;
        }
        // A null list hides its block; a non-null list, even an empty one, is shown and replaces
        // the adapter contents.
        if(personalBean.boxmenu != null){
            rlBoxmenu.setVisibility(View.VISIBLE);
            boxMenuList = personalBean.boxmenu;
            boxMenuAdapter.replaceBoxes(boxMenuList);
        }else{
            rlBoxmenu.setVisibility(View.GONE);
        }
        if(personalBean.linemenu != null){
            rlLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = personalBean.linemenu;
            lineMenuAdapter.replaceItems(lineMenuList);
        }else{
            rlLinemenu.setVisibility(View.GONE);
        }
        if(personalBean.linetwo != null){
            rlLinemenu2.setVisibility(View.VISIBLE);
            lineMenuList2 = personalBean.linetwo;
            lineMenuAdapter2.replaceItems(lineMenuList2);
        }else{
            rlLinemenu2.setVisibility(View.GONE);
        }
        // The carousel shows only when the list has at least one page and the height is positive.
        // The height is in dp, so a height of 100 becomes dp2px(100) pixels for this screen.
        if (personalBean.carouselInfo != null && personalBean.carouselInfo.carouselContentList != null && personalBean.carouselInfo.carouselContentList.size() > 0)
        {
            carouselContents = personalBean.carouselInfo.carouselContentList;
            if (personalBean.carouselInfo.height > 0)
            {
                int heigth = personalBean.carouselInfo.height;
                RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(MiChatApplication.getInstance(), heigth));
                adbanner.setLayoutParams(linearParams);
                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselContents, new BannerHolderFactory() {
                    @Override
                    public BannerHolder createHolder() {
                        return new CarouselHolder();
                    }
                });
                // Auto-scroll, one page every 3000 ms, starts only when there are at least two
                // pages; a single page stays still.
                if (carouselContents.size()>1&&adbanner!=null)
                {
                    adbanner.setDelayedTime(3000);
                    adbanner.start();
                }
            }
            else
            {
                adbanner.setVisibility(View.GONE);
            }
        }
        else
        {
            adbanner.setVisibility(View.GONE);
        }
        // The whole price block needs both the video and the voice price. Each price is shown with
        // the app's gold name appended and underlined.
        if(!StringUtils.isEmpty(personalBean.videoprice)&&!StringUtils.isEmpty(personalBean.soundprice)) {
            llLadyPricesetting.setVisibility(View.VISIBLE);
            tvVideoprice.setText(personalBean.videoprice+ MiChatApplication.goldName);
            tvSoundprice.setText(personalBean.soundprice+MiChatApplication.goldName);
            tvVideoprice.getPaint().setFlags(tvVideoprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvSoundprice.getPaint().setFlags(tvSoundprice.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            soundhinttext.setText(personalBean.voicehinttext);
            videohinttext.setText(personalBean.videohinttext);
            charhinttext.setText(personalBean.charhinttext);
            // colorhinttext must be a colour string Color.parseColor accepts, such as "#RRGGBB",
            // or the hint colours are left as they are.
            try {
                int coloe = Color.parseColor(personalBean.colorhinttext);
                soundhinttext.setTextColor(coloe);
                videohinttext.setTextColor(coloe);
                charhinttext.setTextColor(coloe);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // The three switches show only when both canvideo and canvoice are non-empty;
            // otherwise they are removed from the layout.
            if(!StringUtils.isEmpty(personalBean.canvideo)&&!StringUtils.isEmpty(personalBean.canvoice))
            {
                sbSoundpricecid.setVisibility(View.VISIBLE);
                sbVideopricecid.setVisibility(View.VISIBLE);
                sbCharpricecid.setVisibility(View.VISIBLE);
                // The voice and video switches are set from canvoice and canvideo only when
                // show_call_switch is "1". Otherwise they become INVISIBLE, which keeps their
                // space in the row, unlike GONE.
                if (!StringUtils.isEmpty(personalBean.show_call_switch) && personalBean.show_call_switch.equals("1")) {
                    if(!StringUtils.isEmpty(personalBean.canvoice)&&personalBean.canvoice.equals("1"))
                    {
                        // State set here comes from server data, not from a user toggle.
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    else
                    {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    }
                    if(!StringUtils.isEmpty(personalBean.canvideo)&&personalBean.canvideo.equals("1"))
                    {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    else
                    {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    }
                } else {
                    sbSoundpricecid.setVisibility(View.INVISIBLE);
                    sbVideopricecid.setVisibility(View.INVISIBLE);
                }
                // The chat-charge switch follows ischarcharge whether or not show_call_switch is
                // "1".
                if(!StringUtils.isEmpty(personalBean.ischarcharge)&&personalBean.ischarcharge.equals("1"))
                {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                }
                else
                {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                }

            }else {
                sbSoundpricecid.setVisibility(View.GONE);
                sbVideopricecid.setVisibility(View.GONE);
                sbCharpricecid.setVisibility(View.GONE);
            }
        }else{
            llLadyPricesetting.setVisibility(View.GONE);
        }
        // The chat-price row is controlled only by show_char_set, apart from the rest of the price
        // block.
        if(!StringUtils.isEmpty(personalBean.show_char_set)&&personalBean.show_char_set.equals("1")){
            llCharpricesetting.setVisibility(View.VISIBLE);
        }else{
            llCharpricesetting.setVisibility(View.GONE);
        }


        // "1" shows the earned-money panel and hides the recharge balance; any other value,
        // including empty, does the reverse.
        if(!StringUtils.isEmpty(personalBean.pay_or_exchange) && personalBean.pay_or_exchange.equals("1")){
            llYuebiyue.setVisibility(View.GONE);
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(personalBean.earnedmoney);
            tvEarnedmoneydesc.setText(personalBean.earnedmoneydesc);
        }else{
            layoutEarnedmoney.setVisibility(View.GONE);
            llYuebiyue.setVisibility(View.VISIBLE);
            tvRechargemoney.setText(personalBean.rechargemoney);
            tvRechargemoneydesc.setText(personalBean.rechargemoneydesc);
        }
        // If the bound views are gone, the user header part below is skipped.
        if(tvUsernum==null)
        {
            return;
        }

        if(personalBean!=null){
            if(!StringUtils.isEmpty(personalBean.usernum))
                tvUsernum.setText("ID:"+personalBean.usernum);
        }
        if (!StringUtils.isEmpty(personalBean.first_pay_hint)) {
            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) tvChargeHint.getLayoutParams();
            // When the hint length from StringUtils.length2 is above 2, the width is set to 65
            // pixels per unit, e.g. a length of 4 gives 260 px; otherwise the layout's own width
            // is kept.
            int temp = StringUtils.length2(personalBean.first_pay_hint);
            if (temp > 2)
                layoutparams.width = temp * 65;
            tvChargeHint.setLayoutParams(layoutparams);
            tvChargeHint.setText(personalBean.first_pay_hint);
        }
        // With no nickname the user number is shown instead, so the name line is never left with
        // an old name.
        if(!StringUtils.isEmpty(personalBean.nickname))
        {
            tvNickname.setText(personalBean.nickname);
        }
        else
        {
            tvNickname.setText(personalBean.usernum);
        }
        StringUtils.setVerifyStyle(getContext(),personalBean.verify_name,personalBean.verify_color,rbLadyverify);
        if (!StringUtils.isEmpty(personalBean.helps_url))
        {
            // The help URL is saved in the system settings preferences under "helps_url" for other
            // code to read.
            PreferenceHelper defaultPrefHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            defaultPrefHelper.putString("helps_url", personalBean.helps_url);
        }
        // The avatar URL is both saved and set in UserSession, so the rest of the app sees the
        // same picture. An empty URL clears both and shows the default image.
        if(!StringUtils.isEmpty(personalBean.headpho)){
            headUrl = personalBean.headpho;
            UserSession.saveHeadpho(headUrl);
            UserSession.setHeadpho(headUrl);
            // Glide falls back to the default drawable if the image fails to load.
            Glide.with(getContext())
                    .load(personalBean.headpho)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
        }else{
            civUserhead.setImageResource(R.drawable.shanlian_default);
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }


        // Cleared first so the badge row from an earlier bind disappears when vipInfo is null or
        // no flag is "Y".
        llCarmen.setVisibility(View.GONE);
        if(personalBean.vipInfo!=null)
        {
            // Each badge with "Y" makes llCarmen visible again after it was hidden above.
            if(!StringUtils.isEmpty(personalBean.vipInfo.yellow)&&personalBean.vipInfo.yellow.equals("Y"))
            {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            else
            {
                ivGoldcarmen.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(personalBean.vipInfo.blue)&&personalBean.vipInfo.blue.equals("Y"))
            {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            else
            {
                ivBluecarmen.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(personalBean.vipInfo.purple)&&personalBean.vipInfo.purple.equals("Y"))
            {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            else
            {
                ivPurplecarmen.setVisibility(View.GONE);
            }
            if(!StringUtils.isEmpty(personalBean.vipInfo.red)&&personalBean.vipInfo.red.equals("Y"))
            {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            else
            {
                ivRedCarmen.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // not created; the handlers check for that.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext())
                    .load(faceAuthOkEvent.thirdValue)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(R.drawable.shanlian_default)
                    .into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates one shown price; the type "voice" selects the voice price and every other type the
     * video price. The text is set exactly as the event gives it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅
    public void onEventBus(PriceChangeEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        // The views are null after unbind, and the fragment stays registered until onDestroy.
        if (tvSoundprice == null || tvVideoprice == null) {
            return;
        }
        if (event.getPriceType().equals("voice")) {
            tvSoundprice.setText(event.getPrice());
        }else{
            tvVideoprice.setText(event.getPrice());
        }
    }

    @Override
    public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound on each creation of the fragment's view and released in onDestroyView,
        // since the view can be rebuilt while the fragment lives on.
        unbinder = ButterKnife.bind(this, view);
        Logger.debug("onCreateView"+this.getClass().getName()+"===="+this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        viewCreated10 =false;
        Logger.debug("onDestroyView"+this.getClass().getName()+"===="+this.toString());
    }

    /**
     * One handler for the header, settings, price rows and balance panels, dispatched by view id.
     */
    @OnClick({R.id.lluserinfo, R.id.civ_userhead, R.id.tv_setting, R.id.ll_soundpricesetting, R.id.ll_videopricesetting, R.id.ll_yuebiyue, R.id.layout_earnedmoney})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting://系统设置
                ActivityLauncher.openSystemSetting(getContext());
                break;
            case R.id.civ_userhead://跳转个人资料
                ActivityLauncher.openAnchorSetting(getContext());
                break;
            case R.id.layout_earnedmoney://跳转我的钱包
                // Opens the exchange page only when the server sent goexchange; with no bean or no
                // link the tap does nothing.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.goexchange))
                {
                    ActivityLauncher.openWeb("兑换记录","",personalBean.goexchange,getContext(),personalBean.exchangelog);
                }
                break;
            case R.id.ll_videopricesetting://跳转视频设置界面
            {
                // Both price rows need a bound bean, since the dialog and its link come from it.
                if (personalBean == null)
                    break;
                // When can_set_price is "1" and set_price_link is non-empty, the price page is not
                // opened; a dialog says unverified users cannot set a call price and its confirm
                // button opens set_price_link.
                if(!StringUtils.isEmpty(personalBean.can_set_price) && personalBean.can_set_price.equals("1") && !StringUtils.isEmpty(personalBean.set_price_link))
                {
                    DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                    dialog.setCommitButton("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalBean.set_price_link, PersonalFragmentForTangliao.this.getContext());
                        }
                    });
                    dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    // The neutral button is given no text and no listener.
                    dialog.setNeutralButton("", (DemandPhoDialog.NeutralListener) null);

                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");

                    // Not cancelable, so the dialog closes only through one of its buttons.
                    dialog.setCancelable(false);
                    dialog.show();
                }
                else
                {
                    ActivityLauncher.openSetUserPrice(getContext(),"video");
                }
            }
                break;
            case R.id.ll_soundpricesetting://跳转语音设置界面
            {
                // Same rule as the video row, but the price page opens for "sound".
                if (personalBean == null)
                    break;
                if(!StringUtils.isEmpty(personalBean.can_set_price) && personalBean.can_set_price.equals("1") && !StringUtils.isEmpty(personalBean.set_price_link))
                {
                    DemandPhoDialog dialog = new DemandPhoDialog(getContext());
                    dialog.setCommitButton("去认证", new DemandPhoDialog.CommitListener() {
                        @Override
                        public void onCommit() {
                            DeepLinkRouter.handleUri(personalBean.set_price_link, PersonalFragmentForTangliao.this.getContext());
                        }
                    });
                    dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setNeutralButton("", (DemandPhoDialog.NeutralListener) null);
                    dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");

                    dialog.setCancelable(false);
                    dialog.show();
                }
                else
                {
                    ActivityLauncher.openSetUserPrice(getContext(),"sound");
                }
            }
                break;
            case R.id.ll_yuebiyue://跳转我的余额
                // Routes to the gopay link only when the server sent one.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.gopay))
                {
                    DeepLinkRouter.handleUri(personalBean.gopay,getContext());
                }
                break;
            case R.id.lluserinfo:
                // Opens the profile of the logged-in user, with the id from UserSession.
                IntentNavigator.openUserInfo(getContext(), UserSession.getUserid());
                break;

        }
    }

    /**
     * 打印分配的内存
     */

    public static void logMemoryClass() {
        // Logs the heap ceiling in whole MiB; integer division drops the rest, so 268435456 bytes
        // logs "256".
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024 * 1024)));
            ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            Log.e("MemoryClass:", Long.toString(am.getMemoryClass()));
            Log.e("LargeMemoryClass:", Long.toString(am.getLargeMemoryClass()));
    }

    /**
     * 打印内存详情
     */
    public static void logMemoryDetail() {
        // Fills a MemoryInfo from ActivityManager and logs total, free and threshold memory in
        // whole MiB, plus the low-memory flag.
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        Log.e("Memory", "系统总内存:" + outInfo.totalMem / (1024 * 1024) + "M");
        // Uses floating division, so the app's heap size logs with decimals, e.g. 50.5M.
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024) + "M");
        Log.e("Memory", "系统剩余内存:" + outInfo.availMem / (1024 * 1024) + "M");

        Log.e("Memory", "系统是否处于低内存运行：" + outInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + outInfo.threshold / (1024 * 1024) + "M时为低内存运行");
    }

    /**
     * Banner page view: createView makes one ImageView per holder and bindView loads into it, so
     * createView must run first.
     */
    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent data) {
            // With no image URL the view is left as it was.
            if (!StringUtils.isEmpty(data.carouselImg))
            {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image is stretched to fill the page and kept out of the memory cache, but
                // cached on disk.
                Glide.with(getContext()).load(data.carouselImg).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Type codes passed on: "0" voice, "1" video, "2" chat charge; the value is "1" for on and
        // "0" for off.
        switch (buttonView.getId()) {

            case R.id.sb_soundpricecid://语音视频通话
                if (isChecked) {
                    //开启
                    updateServiceSwitch("0", "1");
                } else {
                    //关闭
                    updateServiceSwitch("0","0");
                }
                break;
            case R.id.sb_videopricecid://语音视频通话
                if (isChecked) {
                    //开启
                    updateServiceSwitch("1","1");
                } else {
                    //关闭
                    updateServiceSwitch("1","0");
                }
                break;

            case R.id.sb_charpricecid://聊天收费
                if (isChecked) {
                    //开启
                    updateServiceSwitch("2", "1");
                } else {
                    //关闭
                    updateServiceSwitch("2","0");
                }
                break;
        }
    }
    /**
     * Type "1" sends the video switch, "0" the voice switch, and any other type the chat charge.
     * On failure each branch flips its switch back without firing onCheckedChanged, so the switch
     * again shows the state before the tap.
     */
    private void updateServiceSwitch(String type, final String value){
        if ("1".equals(type)) {
            //视频上下线
            priceSettingModel.setCanVideo(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    String toastStr;
                    if ("1".equals(value)) {
                        toastStr = "视频上线成功";
                        // The SwitchEvent also reaches this fragment's own SwitchEvent handler,
                        // which sets the video switch to the same value.
                        EventBus.getDefault().post(new SwitchEvent("1","1"));
                    }else{
                        toastStr = "视频下线成功";
                        EventBus.getDefault().post(new SwitchEvent("1","0"));
                    }
                    Logger.error(s);
                    ToastUtil.showToast(toastStr);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.error(errMsg);
                    if ("1".equals(value)) {
                        // Asking to turn on failed, so the switch goes back to off, and the other
                        // way round.
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    }else{
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    // Error code -1 gets a fixed network message; other codes show the server's
                    // errMsg.
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    }else{
                        showShortToast(errMsg);
                    }
                }
            });
        }else if ("0".equals(type)) {
            priceSettingModel.setCanVoice(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    String toastStr;
                    if ("1".equals(value)) {
                        toastStr = "语音上线成功";
                        EventBus.getDefault().post(new SwitchEvent("0","1"));
                    }else{
                        toastStr = "语音下线成功";
                        EventBus.getDefault().post(new SwitchEvent("0","0"));
                    }
                    Logger.error(msg);
                    ToastUtil.showToast(toastStr);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.error(errMsg);
                    if ("1".equals(value)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    }else{
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    }else{
                        showShortToast(errMsg);
                    }
                }
            });
        }else {
            // Chat charge posts no SwitchEvent, so only this fragment's switch reflects the
            // change.
            priceSettingModel.setCharge(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    String toastStr;
                    if ("1".equals(value)) {
                        toastStr = "聊天收费开启";
                    }else{
                        toastStr = "聊天收费关闭";
                    }
                    ToastUtil.showToast(toastStr);
                }

                @Override
                public void onFail(int errCode, final String errMsg) {
                    if ("1".equals(value)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    }else{
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (errCode == -1) {
                        showShortToast("设置失败，请检查网络");
                    }else if(errCode == -11){
                        try {
                            String content = "";
                            String tips = "";
                            String link = "";
                            JsonParser jsonParser = new JsonParser();
                            JsonElement jsonElement = jsonParser.parse(errMsg);
                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                JsonObject json = jsonParser.parse(errMsg).getAsJsonObject();
                                if (json.has("content") ) {
                                    content = json.get("content").getAsString();
                                }
                                if (json.has("tips") ) {
                                    tips = json.get("tips").getAsString();
                                }
                                if (json.has("link") ) {
                                    link = json.get("link").getAsString();
                                }
                            }
                            showTipDialog("提示", content, tips ,link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    }else{
                        showShortToast(errMsg);
                    }
                }
            });
        }
    }

    /**
     * Shows a confirm dialog; confirming dismisses it and opens link through DeepLinkRouter, and
     * cancelling only dismisses it.
     */
    void showTipDialog(String title, String content, String tips ,final String link){
        ConfirmDialog.ConfirmDialogListener confirmDialogListener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if(confirm){
                    dialog.dismiss();
                    DeepLinkRouter.handleUri(link, getContext());
                }else{
                    dialog.dismiss();
                }
            }
        };
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), R.style.CustomDialog, content, confirmDialogListener);
        dialog.build().setCancelColor("#9a9a9a").setConfirmColor("#ffce21").setTips(tips).setCancelText("取消").setTitle(title).show();
    }

    /**
     * Keeps the voice and video switches in line with SwitchEvents, including the ones this
     * fragment posts itself. Type "1" sets the video switch and any other type the voice switch,
     * to on only for value "1"; on API 18 and up nothing happens while detached or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//订阅
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SwitchEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            if ("1".equals(event.getType())) {
                if ("1".equals(event.getValue())) {
                    sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                }else{
                    sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                }
            }else{
                if ("1".equals(event.getValue())) {
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                }else{
                    sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                }
            }
        }
    }
}
