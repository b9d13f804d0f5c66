/*
 * Builds a home screen whose pages, tab strip, ad grid and user search all come from one
 * SysParamBean passed in as an argument. initView reads that bean and the status-bar height, sizes
 * a top spacer, and prepares the ad grid. lazyLoad relies on the fields initView sets: it fills
 * the parallel fragments, titles and keys lists from nearlist, and the indicator adapter and pager
 * adapter both read those lists. It also loads the ads and wires a search bar that looks a user up
 * by number and opens their profile. View bindings live from onCreateView to onDestroyView, while
 * EventBus registration lives from onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.widget.ScaleTransitionPagerTitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BusEvent;
import unnamed.CallLauncher;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import unnamed.DeepLinkRouter;
import unnamed.DensityUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentListPagerAdapter;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.MessageEvent;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * A single onClick handles the five views registered in lazyLoad and dispatches on the view id.
 */
public class MainFragmentforhuliao extends MichatBaseFragment implements View.OnClickListener{

    @BindView(R.id.main_magic_indicator)
    public MagicIndicator mainMagicIndicator;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.singletitle)
    public TextView singletitle;

    @BindView(R.id.iv_rank)
    public ImageView ivRank;

    @BindView(R.id.iv_search)
    public ImageView ivSearch;

    @BindView(R.id.ll_search)
    public LinearLayout llSearch;

    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.tv_search)
    public TextView tvSearch;

    @BindView(R.id.img_simulate_video_call)
    public ImageView imgSimulateVideoCall;

    @BindView(R.id.iv_clean)
    public ImageView ivClean;

    @BindView(R.id.main_adlist)
    public EasyRecyclerView mainAdlist;

    @BindView(R.id.rl_adcontent)
    public RelativeLayout rlAdcontent;

    /**
     * Argument key under which newInstance stores the whole Parcelable SysParamBean, not a title
     * string.
     */
    public static final String ARG_TITLE = "title";
    private String mTitle = "DefaultValue";

    Unbinder unbinder;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    boolean isViewCreated = false;
    /**
     * Read from the "STATUS_HIGH" argument and used as both the height and the top padding of the
     * status-bar spacer.
     */
    private int statusBarHeight = 0;
    /**
     * Index of the selected pager page, updated on each page selection.
     */
    private int arg = 0;
    /**
     * fragments, titles and keys are built together in lazyLoad. With two or more nearlist
     * entries, index i of each list refers to entry i. With exactly one entry, only fragments gets
     * an item and titles and keys stay empty.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private String searchKeyword;
    FragmentListPagerAdapter pagerAdapter;

    /**
     * Replaced by sysParam.nearlist in initView and may become null there; lazyLoad checks for
     * null.
     */
    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();
    UserApi2 userInfoRequest = new UserApi2();

    //广告
    List<PersonalListBean.CarouselContent> adContents = new ArrayList<>();

    /**
     * Packs the bean and the height into the fragment arguments, so initView can read them back
     * when the fragment is created again by the framework.
     */
    public static MainFragmentforhuliao newInstance(SysParamBean title, int statusBarHigh) {
        //创建fragment的时候,给fragment传参
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TITLE, title);
        // This key must match the getInt call in initView.
        bundle.putInt("STATUS_HIGH",statusBarHigh);
        MainFragmentforhuliao fragment = new MainFragmentforhuliao();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Requires arguments set by newInstance. If the bean is missing, the nearlist read below
        // fails.
        sysParam = getArguments().getParcelable(ARG_TITLE);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        nearList = sysParam.nearlist;
        // Uses LinearLayout params with full width and a height equal to statusBarHeight. For
        // example, a height of 60 gives a 60-pixel-tall spacer padded 60 at the top.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0,statusBarHeight,0,0);

        // The call button becomes visible only when all three conditions hold: sex is "2",
        // getShowReverseCall() is 1, and vipLevel is not "1". Otherwise it keeps the visibility
        // set in the layout.
        if (UserSession.getSex().equals("2") && UserSession.getShowReverseCall() == 1
                && ! MiChatApplication.vipLevel.equals("1")) {
            imgSimulateVideoCall.setVisibility(View.VISIBLE);
        }

        //广告位
        adAdapter = new BaseRecyclerAdapter2<PersonalListBean.CarouselContent>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new AdViewHolder(parent);
            }
        };
        // Two-column grid. The adapter's span lookup, given the span count 2, decides how many of
        // the two columns each item fills.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(adAdapter.getSpanSizeLookup(2));
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mainAdlist.setLayoutManager(layoutManager);
        // Spacing of 8 dp, converted to pixels, is applied between items and also at the outer
        // edges, the top and the bottom.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 8.0F));
        spaceItemDecoration.setIncludeEdge(true);
        spaceItemDecoration.setIncludeTop(true);
        spaceItemDecoration.setIncludeBottom(true);
        mainAdlist.addItemDecoration(spaceItemDecoration);
        mainAdlist.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                /** 完整路由功能*/
                String uri = adContents.get(position).carouselUrl;
                DeepLinkRouter.handleUri(uri,getContext());
            }
        });
        // Nested scrolling is turned off so the ad list does not take part in nested scroll
        // gestures with its parent.
        mainAdlist.getRecyclerView().setHasFixedSize(true);
        mainAdlist.getRecyclerView().setNestedScrollingEnabled(false);
    }

    /**
     * Assigned in initView and filled in lazyLoad.
     */
    BaseRecyclerAdapter2<PersonalListBean.CarouselContent> adAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mainforhuliao;
    }

    @Override
    protected void lazyLoad() {
        // The hint text depends on whether the session sex is "2".
        if (UserSession.getSex().equals("2")){
            etSearch.setHint("请输入男神的ID号");
        }else {
            etSearch.setHint("请输入女神的ID号");
        }
        singletitle.setVisibility(View.VISIBLE);
        singletitle.setText(R.string.michat);
        // Four cases are handled. Null adds no pages. Two or more entries build tabs. Exactly one
        // entry hides the indicator and adds a single page. An empty list adds nothing and leaves
        // the indicator as it is. For example, keys "web", "a", "b" give a PartyFragment and then
        // two OnlineFragments, with three titles.
        if (nearList != null){
            if (nearList.size() > 1){
                //显示indicator以及vp并初始化
                for (SysParamBean.NearlistBean bean : nearList){
                    titles.add(bean.title);
                    keys.add(bean.key);
                    if (bean.key.equals("web")){
                        fragments.add(PartyFragment.newInstance(bean));
                    } else {
                        fragments.add(OnlineFragment.newInstance(bean));
                    }
                }
                mainMagicIndicator.setVisibility(View.VISIBLE);
                // Must run after titles is filled, because the navigator adapter's getCount reads
                // titles.
                setupMagicIndicator();

            }else if (nearList.size() == 1){
                //隐藏indicator
                mainMagicIndicator.setVisibility(View.GONE);
                if (nearList.get(0).key.equals("web")){
                    fragments.add(PartyFragment.newInstance(nearList.get(0)));
                } else {
                    fragments.add(OnlineFragment.newInstance(nearList.get(0)));
                }
            }
        }


        etSearch.clearFocus();

        ivSearch.setOnClickListener(this);
        ivRank.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        imgSimulateVideoCall.setOnClickListener(this);
        ivClean.setOnClickListener(this);

        // Uses a phone-style keypad for entering the user number.
        etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action so that action is consumed. Any other
                // action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // The IME search action makes the same empty check as the tv_search button.
                    searchKeyword = etSearch.getText().toString();
                    // Empty input shows a toast instead of sending a request.
                    if (!StringUtils.isEmpty(searchKeyword)) {
                        searchUser(searchKeyword);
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
                // The clean button is visible whenever the field has text and hidden when it is
                // empty.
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

        // The adapter wraps the same fragments list built above. The child fragment manager makes
        // the pages children of this fragment.
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                arg = position;
                // Reports the whole keys list together with the new index. When there is a single
                // page, keys is empty.
                UmengReporter.getInstance().reportMainTabSubPageSwitch(keys, arg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //设置广告位
        if (sysParam.homeAdContent !=null && sysParam.homeAdContent.size()>0){
            rlAdcontent.setVisibility(View.VISIBLE);
            mainAdlist.setVisibility(View.VISIBLE);
            adAdapter.clear();
            adContents.clear();
            adContents.addAll(sysParam.homeAdContent);
            adAdapter.addAll(sysParam.homeAdContent);
            adAdapter.notifyDataSetChanged();
        }else {
            rlAdcontent.setVisibility(View.GONE);
        }
        // The first page is reported here, because setting the adapter does not fire
        // onPageSelected for page 0.
        UmengReporter.getInstance().reportMainTabSubPageSwitch(keys, 0);    //首次进入页面时调用
    }

    /**
     * Adjust mode spreads the titles across the strip's width. Tapping a title moves the pager to
     * it. ViewPagerHelper.bind forwards the pager's scroll and selection events so the strip and
     * the line follow swipes.
     */
    private void setupMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.TextColorPrimary3));
                // The same color is used for the selected title and for the indicator line, so the
                // two match.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#0F23F5"));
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
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line sits 3 dp above the bottom and has rounded ends with a radius of 3.
                indicator.setYOffset(DensityUtils2.toPx(context, 3.0));
                indicator.setRoundRadius(3);
                indicator.setColors(Color.parseColor("#0F23F5"));
                return indicator;
            }
        });
        mainMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mainMagicIndicator, viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(MessageEvent messageEvent) {
        // The detached-or-hidden early return applies only from API 18 up. On older versions the
        // handler always goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        // Any non-null MessageEvent hides an open search bar.
        if (messageEvent != null && llSearch != null){
            if (llSearch.getVisibility() == View.VISIBLE){
                llSearch.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BusEvent messageEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
    }

    /**
     * Sends the number with five header flags all set to "Y". On success it opens the profile with
     * the source "search". On failure, code -1 shows a network toast, and any other code shows the
     * server's error text.
     */
    private void searchUser(String usernum){
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.usernum = usernum;
        param.getgiftheader = "Y";
        param.gethonorheader = "Y";
        param.getphotoheader = "Y";
        param.gettrendheader = "Y";
        param.getevalheader = "Y";
        userInfoRequest.getOtherUserInfoByNum(param, new LoadCallback<OtherUserInfoReqParam>() {

            @Override
            public void onSuccess(OtherUserInfoReqParam result) {
                navigateToUserInfo(result);
            }

            public void navigateToUserInfo(OtherUserInfoReqParam userInfoBean) {
                IntentNavigator.openOtherUserInfo("search", getContext(), userInfoBean);
            }

            @Override
            public void onFail(int code, String error) {
                if (code == -1) {
                    ToastUtil.showToast(getActivity(), "网络请求失败，请检查网络");
                } else {
                    ToastUtil.showToast(getActivity(), error);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The flag is set before the base class runs its own view-created logic.
        isViewCreated = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate and unregisters in onDestroy, so events can still
        // arrive after onDestroyView. The handlers must then not touch views that ButterKnife has
        // already unbound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the base inflation, because ButterKnife needs the inflated view. The
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields can no longer be used until the next
        // onCreateView.
        unbinder.unbind();
        isViewCreated = false;
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_simulate_video_call:
                CallLauncher.openInviteCallVideo(getActivity());
                break;
            case R.id.iv_rank:
                IntentNavigator.openRank(getContext(),"","");
                break;
            case R.id.iv_search:
                // The search icon toggles the search bar. Closing the bar also hides the soft
                // keyboard.
                if (llSearch.getVisibility() == View.GONE){
                    llSearch.setVisibility(View.VISIBLE);
                }else {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    llSearch.setVisibility(View.GONE);
                }
                break;
            // Makes the same empty-input check as the keyboard search action.
            case R.id.tv_search:
                searchKeyword = etSearch.getText().toString();
                if (!StringUtils.isEmpty(searchKeyword)) {
                    searchUser(searchKeyword);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入您要查询的用户~");
                }
                break;
            case R.id.iv_clean:
                // Clearing works in two steps. A first tap with text empties the field. A tap on
                // an already empty field hides the keyboard and the search bar.
                if (!StringUtils.isEmpty(etSearch.getText())) {
                    etSearch.setText("");
                } else {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    llSearch.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each ad cell inflates item_mainadcontent and looks up its image and title views once, when
     * the holder is created.
     */
    class AdViewHolder extends BaseViewHolder{

        private ImageView bgImage;
        private TextView tvTitle;

        public AdViewHolder(ViewGroup root) {
            super(root, R.layout.item_mainadcontent);
            bgImage = (ImageView) findView(R.id.iv_bgimg);
            tvTitle = (TextView) findView(R.id.tv_title);
        }

        @Override
        public void setData(Object data) {
            // The cast holds because this holder is only created by adAdapter, whose items are
            // CarouselContent.
            PersonalListBean.CarouselContent carouselContent = (PersonalListBean.CarouselContent) data;
            bindData(carouselContent);
        }

        public void bindData(PersonalListBean.CarouselContent carouselContent){
            // The base setData is called with the item so the holder keeps its data. For an empty
            // slideImg the image is cleared, so a recycled holder does not keep the previous
            // item's image.
            super.setData(carouselContent);
            if (!StringUtils.isEmpty(carouselContent.slideImg)){
                // The image is loaded at high priority with no fade. It skips the memory cache and
                // keeps the source image in the disk cache.
                Glide.with(getContext()).load(carouselContent.slideImg).priority(Priority.HIGH)
                        .dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(bgImage);
            } else {
                Glide.clear(bgImage);
                bgImage.setImageDrawable(null);
            }

        }
    }

}
