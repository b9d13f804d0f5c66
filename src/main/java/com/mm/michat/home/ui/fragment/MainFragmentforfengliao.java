/*
 * Builds a home page whose header holds a numeric user-ID search box, rank and search buttons and
 * a video-call invite control, with a ViewPager of child pages made from the nearlist list in its
 * arguments. newInstance stores the arguments, initView reads them and sizes the status-bar strip,
 * and lazyLoad builds the tabs, pages, listeners and ad visibility. EventBus events, registered in
 * onCreate and dropped in onDestroy, hide the search bar or start and stop the ad banner. onResume
 * and onPause repeat the banner choice from the stored position and adVisible, and viewCreated5
 * keeps event handlers away from views that are not bound.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.ad_notice.widets.NewAdLayout;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BannerHolder;
import unnamed.Logger;
import unnamed.CallLauncher;
import unnamed.ActiveCallManager;
import unnamed.ResultCallback;
import unnamed.IntentNavigator;
import unnamed.FragmentListPagerAdapter;
import unnamed.SearchEvent;
import unnamed.BusEvent;
import unnamed.UserSession;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import com.bumptech.glide.Glide;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A single onClick serves every header view that lazyLoad registers, switching on the view id.
 */
public class MainFragmentforfengliao extends MichatBaseFragment implements View.OnClickListener {

    @BindView(R.id.singletitle)
    public TextView singletitle;
    private String mTitle = "DefaultValue";

    @BindView(R.id.newAdLayout)
    public NewAdLayout newAdLayout;

    /**
     * Set in lazyLoad from the first nearlist entry's adheight, and read by onResume and the
     * BusEvent handler so the banner only runs while the ad layout is shown.
     */
    boolean adVisible = false;

    /**
     * Last position received in a BusEvent. It stays empty until an event arrives, so an onResume
     * before any event stops the banner.
     */
    private String position = "";

    /**
     * True only between onViewCreated and onDestroyView. The event handlers check it before
     * touching bound views.
     */
    boolean viewCreated5 = false;

    /**
     * Pixel height passed in as STATUS_HIGH, used as the height of the status-bar strip.
     */
    private int statusBarHeight = 0;

    /**
     * Index of the page last selected in the pager, passed to the tab-switch report.
     */
    private int arg = 0;

    //title
    public static final String KEY_TITLE = "title";

    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_rank)
    public ImageView ivRank;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.tv_search)
    public TextView tvSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.img_invite_video_call)
    public ImageView imgInviteVideoCall;
    @BindView(R.id.ll_invitecaling)
    public LinearLayout llInvitecaling;
    @BindView(R.id.main_magic_indicator)
    public MagicIndicator mainMagicIndicator;
    /**
     * Shared with the pager adapter, which is built in lazyLoad only after this list has been
     * filled.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    FragmentListPagerAdapter pagerAdapter;
    Unbinder unbinder;
    /**
     * Filled in the same loop as fragments, so titles.get(i) and keys.get(i) describe page i. Both
     * stay empty when nearlist has fewer than two entries.
     */
    private List<String> titles = new ArrayList<>();

    private List<String> keys = new ArrayList<>();
    private   String  searchText;
    List<SysParamBean.NearlistBean>  nearList = new ArrayList<>();
    SysParamBean  sysParamBean =new SysParamBean();

    /**
     * Stores the bean under KEY_TITLE and the height under STATUS_HIGH. initView reads both, so an
     * instance made without this method has null arguments.
     */
    public static MainFragmentforfengliao newInstance(SysParamBean sysParamBean,int STATUS_HIGH) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_TITLE, sysParamBean);
        args.putInt("STATUS_HIGH", STATUS_HIGH);
        MainFragmentforfengliao fragment = new MainFragmentforfengliao();
        fragment.setArguments(args);
        return fragment;
    }
    UserApi2 userInfoModel = new UserApi2();
    private List<PersonalListBean.CarouselContent> carouselList = new ArrayList<>();

    @Override
    protected void initData() {

    }
    @Override
    protected void initView() {
        // Precondition: the arguments hold a non-null SysParamBean, because its nearlist is read
        // without a check.
        sysParamBean = getArguments().getParcelable(KEY_TITLE);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        nearList = sysParamBean.nearlist;
        // The strip is as tall as the status bar. For example, STATUS_HIGH 60 gives a full-width
        // image view 60 px high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);

        // The invite icon shows only when the sex is "2", the reverse-call flag is 1 and vipLevel
        // is not "1". llInvitecaling is hidden in all three branches.
        if (UserSession.getSex().equals("2")) {
            if (UserSession.getShowReverseCall()==1&&!MiChatApplication.vipLevel.equals("1")) {
                imgInviteVideoCall.setVisibility(View.VISIBLE);
                llInvitecaling.setVisibility(View.GONE);
            }else {
                imgInviteVideoCall.setVisibility(View.GONE);
                llInvitecaling.setVisibility(View.GONE);
            }
        } else {
            imgInviteVideoCall.setVisibility(View.GONE);
            llInvitecaling.setVisibility(View.GONE);
        }
    }
    @Override
    protected void lazyLoad() {
        // The hint text depends on the same sex value that initView uses.
        if (UserSession.getSex().equals("2")) {
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }
        singletitle.setVisibility(View.VISIBLE);
        singletitle.setText(R.string.appname);
        if (this.nearList != null) {
            // The size() != 0 test is redundant with size() > 1. With two or more entries only
            // "web" entries get a title, key and page, so tab index i matches page i.
            if (nearList.size() != 0 && nearList.size() > 1) {
                // Trace: for nearlist [web, chat, web], two titles, two keys and two PartyFragment
                // pages are created and the chat entry is skipped.
                for (SysParamBean.NearlistBean item : nearList) {
                    if (item.key.equals("web")){
                        this.titles.add(item.title);
                        this.keys.add(item.key);
                        fragments.add( PartyFragment.newInstance(item));
                    }
                }
                mainMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            } else if (nearList.size() == 1) {
                mainMagicIndicator.setVisibility(View.GONE);
                if (nearList.get(0).key.equals("web")){
                    fragments.add( PartyFragment.newInstance(nearList.get(0)));
                }
            }
        }
        etSearch.clearFocus();
        ivSearch.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        imgInviteVideoCall.setOnClickListener(this);
        llInvitecaling.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        // The phone input class brings up a numeric keyboard, since the search takes a user ID.
        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true. Any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行操作
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(v.getContext().INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // This follows the same path as the tv_search click: a non-empty text starts
                    // searchUser, otherwise a toast is shown.
                    searchText = etSearch.getText().toString();
                    if (!StringUtils.isEmpty(searchText)) {
                        searchUser(searchText);
                    } else {
                        ToastUtil.showToast(getActivity(), "请输入您要查询的用户~");
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown exactly while the field holds text.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //viewPager
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        // The adapter gets the fragments list built above, so the page set is fixed by the time
        // the adapter is attached.
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // In the single-entry case keys is empty, so the reported index has no matching
                // key.
                arg = position;
                UmengReporter.getInstance().reportMainTabSubPageSwitch(keys, arg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The first entry's adheight is text parsed as an int. "120" shows the ad layout and "0"
        // hides it, while a non-numeric value makes Integer.valueOf throw.
        if (this.nearList != null && !this.nearList.isEmpty() && Integer.valueOf(this.nearList.get(0).adheight) != 0) {
            adVisible = true;
            newAdLayout.setVisibility(View.VISIBLE);
        } else {
            adVisible = false;
            newAdLayout.setVisibility(View.GONE);
        }
        // The pager does not call onPageSelected for the first page it starts on, so index 0 is
        // reported here once.
        UmengReporter.getInstance().reportMainTabSubPageSwitch(keys, 0);
    }
    /**
     * Builds a scrollable tab strip from titles and binds it to viewPager. Tapping a tab selects
     * pager item index, and that item is the matching page because titles and fragments were
     * filled together.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                // This gives 8 dp of vertical padding and 16 dp of horizontal padding around each
                // title.
                int px = ScreenUtil.dp2px(getContext(), 8);
                simplePagerTitleView.setPadding(px * 2, px, px * 2, px);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The selected tab gets a filled rounded background with a 6 dp corner radius.
                WrapPagerIndicator pagerIndicator = new WrapPagerIndicator(context);
                pagerIndicator.setFillColor(getResources().getColor(R.color.colorPrimary));
                pagerIndicator.setRoundRadius(ScreenUtil.dp2px(getContext(), 6));
                return pagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });

        mainMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainMagicIndicator, viewPager);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(SearchEvent event) {
        // On API 18 and above, events are ignored while the fragment is detached or hidden.
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden()))
            return;
        // The viewCreated5 check keeps llSearch from being touched after onDestroyView has unbound
        // it.
        if (null != event && viewCreated5) {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent event ) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden()))
            return;
        if (event != null) {
            // The position is saved before the viewCreated5 check, so onResume can still act on an
            // event that arrived while the view was gone.
            position  = event.getPosition();
            if (!viewCreated5)
                return;
            // The banner runs only for position "first" with the ad layout visible. Any other
            // event stops it.
            if(event.getPosition().equals("first") && adVisible){
                newAdLayout.controlBanner(true);
            }else {
                newAdLayout.controlBanner(false);
            }
        }
    }

    /**
     * Asks for the user with this number along with the gift, honor, photo, trend and eval
     * headers, each flagged "Y". On success it opens the profile with the source "search".
     */
    private void searchUser(String usernum) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.usernum = usernum;
        param.getgiftheader = "Y";
        param.gethonorheader = "Y";
        param.getphotoheader = "Y";
        param.gettrendheader = "Y";
        param.getevalheader = "Y";

        userInfoModel.getOtherUserInfo(param, new ResultCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam data) {

                        IntentNavigator.openOtherUserInfo("search", getContext(), data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Code -1 gets a fixed network-failure toast. Any other code shows the
                        // message from the server.
                        if (code == -1)
                            ToastUtil.showToast(getActivity(), "网络请求失败，请检查网络");
                        else
                            ToastUtil.showToast(getActivity(), msg);
                    }
                });
    }
    //创建view时
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before super runs, so events delivered from this point on may use the
        // bound views.
        viewCreated5 = true;
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy and spans view re-creation, which is why
        // the handlers check viewCreated5 themselves.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); //统计页面
        // Applies the same rule as the BusEvent handler, using the last stored position.
        if (adVisible&&position.equals("first")) {
            newAdLayout.controlBanner(true);
        }else {
            newAdLayout.controlBanner(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        // The banner is always stopped while the page is paused.
        newAdLayout.controlBanner(false);
    }
    //创建时

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that the base class returns. The Unbinder is kept
        // for onDestroyView.
        unbinder =ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
        return view;
    }

    //页面销毁时
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first and then the flag is cleared, so handlers stop treating the
        // views as usable.
        unbinder.unbind();
        this.viewCreated5 = false;
        Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //内容页面
    @Override
    protected int getContentView() {
        return R.layout.fragment_mainforfengliao;
    }

    //随机数设定函数
    public boolean isRandomOver300() {
        // Math.random() in [0,1) gives a value in [1,10), and times 100 gives 100 to 999. For
        // example, 0.25 gives 3.25, then 325, which returns true.
        int baseNum = (int) ((Math.random() * 9 + 1) * 100);
        Logger.d("------------------" + baseNum);
        return baseNum > 300;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.img_simulate_video_call):
                CallLauncher.openInviteCallVideo(getActivity());

                break;
            case R.id.iv_clean:
                // The clear icon works in two steps: the first tap empties the text, and a tap on
                // an empty field hides the keyboard and the search bar.
                if (!StringUtils.isEmpty(etSearch.getText())) {
                    etSearch.setText("");
                } else {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    llSearch.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_rank:
                IntentNavigator.openRank(getContext(),"","");
                break;
            case R.id.iv_search:
                IntentNavigator.openSearch(getContext());
                break;
            case R.id.ll_invitecaling:
                //正在视频或者音频中
                if (MiChatApplication.networkStatus != 0) {
                    Toast.makeText(getContext(), "视频或者语音通话中，请在通话结束后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                    Logger.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                    return;
                }
                if(LiveConstants.isPlaying){
                    Toast.makeText(getContext(), "视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                    Logger.d("视频聊坐等中");
                    return;
                }
                // With an active call the simulated video call opens, otherwise the invite screen
                // opens.
                if (ActiveCallManager.getInstance().isInCall()) {
                    CallLauncher.simulateVideoCall(getContext());
                } else {
                    CallLauncher.openInviteCallVideo(getActivity());
                }
                break;
            case R.id.img_invite_video_call:
                //正在视频或者音频中
                if (MiChatApplication.networkStatus != 0) {
                    Toast.makeText(getContext(), "视频或者语音通话中，请在通话结束后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                    Logger.d("语音 或者 视频通话中  不能抢摄像头  直接返initDefaultLayer回  ");
                    return;
                }
                if(LiveConstants.isPlaying){
                    Toast.makeText(getContext(), "视频聊坐等中，请先结束视频聊坐等后开启邀请视频功能", Toast.LENGTH_SHORT).show();
                    Logger.d("视频聊坐等中");
                    return;
                }


                    CallLauncher.openInviteCallVideo(getActivity());



                break;
            case R.id.tv_search:
                // Reads the field at the moment of the tap and follows the same empty check as the
                // keyboard search action.
                searchText = etSearch.getText().toString();
                if (!StringUtils.isEmpty(searchText)) {
                    searchUser(searchText);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入您要查询的用户~");
                }
                break;
        }
    }


    //--------------------------------------------------------------------首页轮播实现开始-------------------------------------------------------------------------
    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {

        /**
         * Created in createView and reused by bindData, so createView must run before bindData on
         * the same holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindData(Context context, int position, PersonalListBean.CarouselContent url) {
            // An empty image URL leaves the view unchanged, keeping whatever it showed before.
            if (!StringUtils.isEmpty(url.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Skipping the memory cache while caching everything on disk means a repeated
                // image is read back from disk, not from memory.
                Glide.with(getContext())
                        .load(url.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }






}
