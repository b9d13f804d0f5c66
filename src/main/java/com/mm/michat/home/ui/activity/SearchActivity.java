/*
 * Builds a filter screen from three sources: tags cached in MiChatApplication or saved in
 * preferences, an age range, and the area, certificate and vip option lists in the system config.
 * Each option is a ChatTag whose selected flag is the string "1" or "0". The view holders flip
 * these flags on tap and doSearch reads them back from the activity's lists. A typed number goes
 * to UserApi2 instead, and the result reaches mHandler on the main looper, which opens the profile
 * and then records the query as search history. refreshHotSearch shows up to eight recent queries
 * as chips that rerun a lookup, and tv_reset restores every filter from the stored lists and
 * bounds.
 */
package com.mm.michat.home.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.dialog.CenterCommonDialog;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressPickerDialog;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatEvent;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import unnamed.DensityUtils;
import unnamed.IntentNavigator;
import unnamed.ListRefreshEvent;
import unnamed.LoadCallback;
import unnamed.LocalDbUtils;
import unnamed.LoginManager;
import unnamed.LiveDialogHelper;
import unnamed.NameValuePair;
import unnamed.ChatTag;
import unnamed.PackageUtils;
import unnamed.PreferenceHelper;
import com.jaygoo.widget.OnRangeChangedListener;
import unnamed.RecommendResult;
import unnamed.ServiceInfo;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserListApi;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;

/**
 * Search screen with two paths: a non-empty ID in the box looks up that one user; an empty box
 * turns the selected filters into a ListRefreshEvent, posts it on EventBus and finishes.
 */
public class SearchActivity extends MichatBaseActivity implements View.OnClickListener,
        BaseRecyclerAdapter2.LoadMoreListener,
        BaseRecyclerAdapter2.LoadListener {

    /**
     * Filled by ButterKnife.bind(this) in onCreate, so none of these may be touched before that
     * call.
     */
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_clear)
    public ImageView iv_clear;
    @BindView(R.id.et_search)
    public EditText etSearch;

    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_max)
    public TextView tvMax;
    @BindView(R.id.tv_mark)
    public TextView tv_mark;
    @BindView(R.id.rl_saerch)
    public RelativeLayout rl_saerch;
    @BindView(R.id.easyrectclerview_search)
    public EasyRecyclerView recyclerSearch;
    @BindView(R.id.easyrectclerview_result)
    public EasyRecyclerView recyclerResult;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.tv_area)
    public TextView tv_area;
    @BindView(R.id.tv_certificate)
    public TextView tv_certificate;
    @BindView(R.id.tv_vip)
    public TextView tv_vip;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.ll_search_total)
    public LinearLayout ll_search_total;
    @BindView(R.id.tv_top1)
    public TextView tv_top1;
    @BindView(R.id.tv_top2)
    public TextView tv_top2;
    @BindView(R.id.tv_top3)
    public TextView tv_top3;
    @BindView(R.id.tv_top4)
    public TextView tv_top4;
    @BindView(R.id.ll_search_down)
    public LinearLayout ll_search_down;
    @BindView(R.id.tv_down1)
    public TextView tv_down1;
    @BindView(R.id.tv_down2)
    public TextView tv_down2;
    @BindView(R.id.tv_down3)
    public TextView tv_down3;
    @BindView(R.id.tv_down4)
    public TextView tv_down4;
    @BindView(R.id.layout_clear_searchhistory)
    public LinearLayout layout_clear_searchhistory;
    @BindView(R.id.easyrectclerview_search_area)
    public EasyRecyclerView easyrectclerview_search_area;
    @BindView(R.id.easyrectclerview_search_certificate)
    public EasyRecyclerView easyrectclerview_search_certificate;
    @BindView(R.id.easyrectclerview_search_vip)
    public EasyRecyclerView easyrectclerview_search_vip;
    @BindView(R.id.ll_searchresult)
    public LinearLayout ll_searchresult;
    @BindView(R.id.ll_area)
    public LinearLayout ll_area;
    @BindView(R.id.ll_auth)
    public LinearLayout ll_auth;
    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;
    @BindView(R.id.view_top)
    public View view_top;


    /**
     * Fetches a single user's profile by number for requestUserByNum.
     */
    private UserApi2 userInfoRequester = new UserApi2();

    /**
     * Taken from recyclerResult in initView; the reload button inside the error view reruns
     * doSearch.
     */
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;

    /**
     * One adapter per grid. areaAdapter, certificateAdapter and vipAdapter are created only when
     * the matching config list is non-empty, and they stay null otherwise. The loops that touch
     * them are bounded by areaTags, certificateTags and vipTags, which are filled in the same
     * branch, so those lists are empty whenever their adapter is null.
     */
    private BaseRecyclerAdapter2<ChatTag> markAdapter;
    private BaseRecyclerAdapter2<ChatTag> areaAdapter;
    private BaseRecyclerAdapter2<ChatTag> certificateAdapter;
    private BaseRecyclerAdapter2<ChatTag> vipAdapter;
    /**
     * Created in initResultList with Result2ListViewHolder rows and a load-more footer.
     */
    private BaseRecyclerAdapter2<UserlistInfo> resultAdapter;
    private UserListApi mSearchHelper = new UserListApi();
    private RecommendResult searchRecord = new RecommendResult();
    /**
     * Read in initView before initSearchTags dereferences its config titles and option lists.
     */
    SysParamBean sysParam;

    /**
     * Set when a scroll near the bottom triggers onLoadMore, and cleared only in
     * handleResponseError. While it is true, onLoadMore returns at once.
     */
    private boolean loadingMore = false;
    private int lastVisiblePosition = 0;

    /**
     * doSearch and tv_reset read the selected flags ("1" or "0") from these lists by index.
     */
    private List<ChatTag> list = new ArrayList<>();//标签
    private List<ChatTag> areaTags = new ArrayList<>();//地域
    /**
     * A parallel copy of areaTags made of separate ChatTag objects at the same indexes. Picking an
     * area renames the areaTags entry, and tv_reset copies the name back from here.
     */
    private List<ChatTag> areaTagsOriginal = new ArrayList<>();//地域
    private List<ChatTag> certificateTags = new ArrayList<>();//认证
    private List<ChatTag> vipTags = new ArrayList<>();//特权
    private List<UserlistInfo> resultUsers = new ArrayList<>();

    /**
     * 18 and 38 are defaults. initSearchTags treats this exact pair as not yet loaded before it
     * reads the saved range, and tv_reset returns the bar to whatever minAge and maxAge end up
     * holding.
     */
    private int minAge = 18;
    private int maxAge = 38;
    /**
     * The range currently chosen on sb_range, rounded to whole years. doSearch sends these values,
     * not minAge and maxAge.
     */
    private int selectedMinAge = minAge;
    private int selectedMaxAge = maxAge;
    /**
     * doSearch rebuilds label and age on each call; the area picker sets province and city, and
     * tv_reset clears them.
     */
    private String label = "";
    private String age = "";
    private String province = "";
    private String city = "";
    private String gender = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initStatusBar, which is handed the bound view_top.
        ButterKnife.bind(this);
        ChatHelpers.initStatusBar(mImmersionBar,view_top,this);
    }

    @Override
    protected void initView() {
        // initSearchTags runs first, so list already holds the cached or saved tags when the mark
        // grid chooses between its empty view and addAll.
        super.initView();
        sysParam = ChatHelpers.getSysParam();

        initSearchTags();
        iv_back.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        iv_clear.setOnClickListener(this);

        // Mark grid: three columns whose layout manager refuses to scroll in either direction, so
        // the grid lays out all its cells and scrolling is left to the enclosing layout.
        markAdapter = new BaseRecyclerAdapter2<ChatTag>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MarkListViewHolder(parent);
            }
        };
        recyclerSearch.setAdapterWithProgress(markAdapter);
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(this, 3){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerSearch.setLayoutManager(gridLayoutManager1);
        // Transparent divider whose three 12 dp values are converted to pixels for the device
        // density. It is drawn after the last item but not around a header or footer.
        DividerDecoration itemDecoration1 = new DividerDecoration(Color.TRANSPARENT, DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12));
        itemDecoration1.setDrawLastItem(true);
        itemDecoration1.setDrawHeaderFooter(false);
        recyclerSearch.addItemDecoration(itemDecoration1);//添加分割线
        // With no tags at all, the grid shows its empty view instead of items.
        if (list == null || list.size() == 0) {
            if (recyclerSearch != null) {
                recyclerSearch.showEmpty();
            }
        } else {
            markAdapter.addAll(list);
        }
        // Shows iv_clear only while the box has text, so emptying the box by any means, including
        // iv_clear itself, hides the button again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etSearch.getText())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Searches only when a key event with ENTER arrives. IME actions delivered with a null
        // event return false and fall through to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        // Losing focus makes the box unfocusable and hides the cursor, so it cannot take focus
        // again by itself. The et_search case in onClick turns both back on.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    etSearch.setCursorVisible(false);
                }
            }
        });

        // The hint depends on whether the session sex is "2". equals is called on getSex()'s
        // result, so that value must not be null here.
        if (UserSession.getSex().equals("2")) {
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }

        // The cast assumes rb_reloading in the error layout is a RoundButton.
        errorView = recyclerResult.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerResult.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        tvEmpty.setText("没搜索到用户哦~");

        // Retry repeats doSearch with the current box text. It either redoes the number lookup or,
        // with an empty box, posts the filters and closes the screen.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * Sets up recyclerResult as a vertical list of Result2ListViewHolder rows, with a view_more
     * footer, and adds a scroll listener that asks for more rows near the end.
     */
    private void initResultList() {
        resultAdapter = new BaseRecyclerAdapter2<UserlistInfo>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Result2ListViewHolder(parent);
            }
        };
        // The footer's load-more callback is this activity's onLoadMore, the same method the
        // scroll listener calls.
        resultAdapter.setMoreView(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) SearchActivity.this);

        recyclerResult.setAdapterWithProgress(resultAdapter);

        // onScrolled casts the layout manager to LinearLayoutManager, so this wrapper has to be
        // one.
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerResult.setLayoutManager(layoutManager);

        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#ffffff"), 0, 0, 0);
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        recyclerResult.addItemDecoration(itemDecoration);//添加分割线

        recyclerResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int x, int y) {
                super.onScrolled(recyclerView, x, y);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Example: with 20 items and the last visible at position 16, 16 >= 20 - 4 holds.
                // A downward scroll (y > 0) then triggers loading.
                int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisiblePosition = lastVisibleItem;
                // 接近列表底部时加载更多
                if (lastVisiblePosition >= totalItemCount - 4 && y > 0 && !loadingMore) {
                    // onLoadMore runs before the flag is set, so its own guard still sees false on
                    // this first call. Afterwards the flag blocks repeats until
                    // handleResponseError clears it.
                    onLoadMore();
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * Fills, in order, the mark list, the age bounds, the section titles and the three config
     * grids. sysParam must already be loaded, because every step after the age range dereferences
     * sysParam.config and its lists.
     */
    private void initSearchTags() {
        // Both loads must come before the checks below, which read chatTagList, loginUserId and
        // loginUserToken from MiChatApplication.
        MiChatApplication.loadChatTagList();
        MiChatApplication.loadLoginAccount();
        if (MiChatApplication.chatTagList.size() > 0)
            list.addAll(MiChatApplication.chatTagList);
        if (!TextUtils.isEmpty(MiChatApplication.loginUserId) && !TextUtils.isEmpty(MiChatApplication.loginUserToken)) {
            minAge = Integer.valueOf(MiChatApplication.loginUserId);
            maxAge = Integer.valueOf(MiChatApplication.loginUserToken);
        }
        // Fallback when no cached tags exist: the saved string holds colon-separated entries of
        // value|name, and the split patterns are character classes, so '|' is taken literally.
        // "3|Sports:5|Music" adds two unselected tags with values 3 and 5. An entry without
        // exactly one '|' still adds a ChatTag, with none of its fields set here.
        if (list.size() == 0) {
            String labels = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchLabelKey, "");
            if (!StringUtils.isEmpty(labels)) {
                String[] labelList = labels.split("[:]");
                if (labelList.length > 0) {
                    for (int i = 0; i < labelList.length; i++) {
                        ChatTag markEntity = new ChatTag();
                        String[] markEntityList = labelList[i].split("[|]");
                        if (markEntityList.length == 2) {
                            markEntity.setValue(markEntityList[0]);
                            markEntity.setName(markEntityList[1]);
                            markEntity.setSelected("0");
                        }
                        list.add(markEntity);
                    }
                }
            }
        }

        if (minAge == 18 && maxAge == 38) {//仍是默认值时读取本地保存的年龄
            // The saved value is "min|max", so "20|30" gives 20 and 30. Integer.valueOf throws
            // NumberFormatException on non-digit text, and a value without '|' has no second
            // element.
            String ages = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString(PreferenceHelper.searchAgeKey, "");
            if (!StringUtils.isEmpty(ages)) {
                String[] ageList = ages.split("[|]");
                minAge = Integer.valueOf(ageList[0]);
                maxAge = Integer.valueOf(ageList[1]);
            }

        }

        // Config titles replace the layout's section labels only when they are non-empty.
        if (!StringUtils.isEmpty(sysParam.config.search_age_name)) {
            tv_age.setText(sysParam.config.search_age_name);
        }
        if (!StringUtils.isEmpty(sysParam.config.search_label_name)) {
            tv_mark.setText(sysParam.config.search_label_name);
        }

        if (!StringUtils.isEmpty(sysParam.config.search_area_name)) {
            tv_area.setText(sysParam.config.search_area_name);
        }
        if (!StringUtils.isEmpty(sysParam.config.search_certificate_name)) {
            tv_certificate.setText(sysParam.config.search_certificate_name);
        }
        if (!StringUtils.isEmpty(sysParam.config.search_vip_name)) {
            tv_vip.setText(sysParam.config.search_vip_name);
        }


        // Each area option is built twice with equal fields: one copy for display and picking, and
        // one left unchanged in areaTagsOriginal for tv_reset. The section is shown only when the
        // config list has entries.
        if (sysParam.config.search_area.size() > 0){
            ll_area.setVisibility(View.VISIBLE);
            for (int i = 0; i < sysParam.config.search_area.size(); i++){
                SysParamBean.SearchLableBean searchLableBean=sysParam.config.search_area.get(i);

                ChatTag markEntity = new ChatTag();
                markEntity.setKey(searchLableBean.key);
                markEntity.setValue(searchLableBean.value);
                markEntity.setName(searchLableBean.name);
                markEntity.setSelected("0");

                ChatTag markEntityOriginal = new ChatTag();
                markEntityOriginal.setKey(searchLableBean.key);
                markEntityOriginal.setValue(searchLableBean.value);
                markEntityOriginal.setName(searchLableBean.name);
                markEntityOriginal.setSelected("0");

                areaTags.add(markEntity);
                areaTagsOriginal.add(markEntityOriginal);
            }
            // Same non-scrolling three-column grid and 12 dp transparent spacing as the mark grid.
            areaAdapter = new BaseRecyclerAdapter2<ChatTag>(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new AreaListViewHolder(parent);
                }
            };
            easyrectclerview_search_area.setAdapterWithProgress(areaAdapter);
            GridLayoutManager gridLayoutManager1=new GridLayoutManager(this, 3){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            easyrectclerview_search_area.setLayoutManager(gridLayoutManager1);
            DividerDecoration itemDecoration1 = new DividerDecoration(Color.TRANSPARENT, DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12));
            itemDecoration1.setDrawLastItem(true);
            itemDecoration1.setDrawHeaderFooter(false);
            easyrectclerview_search_area.addItemDecoration(itemDecoration1);//添加分割线
            areaAdapter.addAll(areaTags);
        }

        // Certificate options start unselected, and CertificateListViewHolder keeps at most one of
        // them selected.
        if (sysParam.config.search_certificate.size() > 0){
            ll_auth.setVisibility(View.VISIBLE);
            for (int i = 0; i < sysParam.config.search_certificate.size(); i++){
                SysParamBean.SearchLableBean searchLableBean=sysParam.config.search_certificate.get(i);

                ChatTag markEntity = new ChatTag();
                markEntity.setKey(searchLableBean.key);
                markEntity.setName(searchLableBean.name);
                markEntity.setValue(searchLableBean.value);
                markEntity.setSelected("0");
                certificateTags.add(markEntity);
            }
            certificateAdapter = new BaseRecyclerAdapter2<ChatTag>(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new CertificateListViewHolder(parent);
                }
            };
            easyrectclerview_search_certificate.setAdapterWithProgress(certificateAdapter);

            GridLayoutManager gridLayoutManager1=new GridLayoutManager(this, 3){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            easyrectclerview_search_certificate.setLayoutManager(gridLayoutManager1);
            DividerDecoration itemDecoration1 = new DividerDecoration(Color.TRANSPARENT, DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12));
            itemDecoration1.setDrawLastItem(true);
            itemDecoration1.setDrawHeaderFooter(false);
            easyrectclerview_search_certificate.addItemDecoration(itemDecoration1);//添加分割线
            certificateAdapter.addAll(certificateTags);
        }

        // Vip options follow the certificate pattern, and VipListViewHolder keeps the selection
        // single.
        if (sysParam.config.search_vip.size() > 0){
            ll_vip.setVisibility(View.VISIBLE);
            for (int i = 0; i < sysParam.config.search_vip.size(); i++){
                SysParamBean.SearchLableBean searchLableBean=sysParam.config.search_vip.get(i);

                ChatTag markEntity = new ChatTag();
                markEntity.setKey(searchLableBean.key);
                markEntity.setName(searchLableBean.name);
                markEntity.setValue(searchLableBean.value);
                markEntity.setSelected("0");
                vipTags.add(markEntity);
            }
            vipAdapter = new BaseRecyclerAdapter2<ChatTag>(this) {
                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new VipListViewHolder(parent);
                }
            };
            easyrectclerview_search_vip.setAdapterWithProgress(vipAdapter);
            GridLayoutManager gridLayoutManager1=new GridLayoutManager(this, 3){
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            easyrectclerview_search_vip.setLayoutManager(gridLayoutManager1);
            DividerDecoration itemDecoration1 = new DividerDecoration(Color.TRANSPARENT, DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12), DensityUtils.dp2px(this,12));
            itemDecoration1.setDrawLastItem(true);
            itemDecoration1.setDrawHeaderFooter(false);
            easyrectclerview_search_vip.addItemDecoration(itemDecoration1);//添加分割线
            vipAdapter.addAll(vipTags);
        }


        // On API 21 and later, all four grids stop taking part in nested scrolling with their
        // parent.
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerSearch.setNestedScrollingEnabled(false);
            easyrectclerview_search_area.setNestedScrollingEnabled(false);
            easyrectclerview_search_certificate.setNestedScrollingEnabled(false);
            easyrectclerview_search_vip.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        sb_range.setRange(minAge, maxAge, 1f);
        sb_range.setProgress(minAge, maxAge);

        tvMin.setText(minAge + "岁");
        tvMax.setText(maxAge + "岁");
        selectedMinAge = minAge;
        selectedMaxAge = maxAge;

        sb_range.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Values arrive as floats and are rounded, so 24.6 becomes 25. isFromUser is not
                // checked, so programmatic changes such as tv_reset's setProgress update the
                // labels and fields too.
                selectedMinAge = Math.round(leftValue);
                selectedMaxAge = Math.round(rightValue);
                tvMin.setText(selectedMinAge + "岁");
                tvMax.setText(selectedMaxAge + "岁");
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // The history chips and the vip section's visibility are set after the bar.
        refreshHotSearch();
        updateVipVisibility();
    }

    /**
     * Shows ll_vip only when the session sex is "2", replacing whatever visibility it had before.
     * Otherwise ll_vip is hidden and ll_auth gets a 78 dp bottom margin. The cast requires
     * ll_auth's parent to be a RelativeLayout.
     */
    private void updateVipVisibility() {
        String gender = UserSession.getSex();
        if (TextUtils.equals("2", gender)) {
            ll_vip.setVisibility(View.VISIBLE);
        } else {
            ll_vip.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ll_auth.getLayoutParams();
            rl.bottomMargin = DensityUtils.dp2px(this, 78);
            ll_auth.setLayoutParams(rl);
        }
    }

    /**
     * Fills the eight history chips in order: entries 0-3 go to the top row, entries 4-7 to the
     * bottom row, and entries past the eighth are ignored. Six entries fill tv_top1-4 and
     * tv_down1-2 and reveal ll_search_down, because that row appears only with more than four. An
     * empty list hides everything through clearHistory, while a null list hides only
     * ll_search_total.
     */
    private void refreshHotSearch() {
        List<? extends ChatTag> nameValueList = LocalDbUtils.getRecentList();
        if (nameValueList != null) {
            int size = nameValueList.size();
            if (size > 0) {
                ll_search_total.setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    ChatTag entity = nameValueList.get(i);
                    switch (i) {
                        case 0:
                            tv_top1.setText(entity.name);
                            tv_top1.setVisibility(View.VISIBLE);
                            bindHotClick(tv_top1, entity.name);
                            break;

                        case 1:
                            tv_top2.setText(entity.name);
                            tv_top2.setVisibility(View.VISIBLE);
                            bindHotClick(tv_top2, entity.name);
                            break;
                        case 2:
                            tv_top3.setText(entity.name);
                            tv_top3.setVisibility(View.VISIBLE);
                            bindHotClick(tv_top3, entity.name);
                            break;
                        case 3:
                            tv_top4.setText(entity.name);
                            tv_top4.setVisibility(View.VISIBLE);
                            bindHotClick(tv_top4, entity.name);
                            break;
                        case 4:
                            tv_down1.setText(entity.name);
                            tv_down1.setVisibility(View.VISIBLE);
                            bindHotClick(tv_down1, entity.name);
                            break;
                        case 5:
                            tv_down2.setText(entity.name);
                            tv_down2.setVisibility(View.VISIBLE);
                            bindHotClick(tv_down2, entity.name);
                            break;
                        case 6:
                            tv_down3.setText(entity.name);
                            tv_down3.setVisibility(View.VISIBLE);
                            bindHotClick(tv_down3, entity.name);
                            break;
                        case 7:
                            tv_down4.setText(entity.name);
                            tv_down4.setVisibility(View.VISIBLE);
                            bindHotClick(tv_down4, entity.name);
                            break;
                    }
                }
                if (ll_search_down != null && size > 4) {
                    ll_search_down.setVisibility(View.VISIBLE);
                }
            } else {
                clearHistory();
            }
        } else {
            ll_search_total.setVisibility(View.GONE);
        }
        // Registered on every refresh; setting it again simply replaces the previous listener.
        layout_clear_searchhistory.setOnClickListener(this);
    }

    /**
     * Chips become INVISIBLE rather than GONE, so they keep their space in the row, while the rows
     * themselves become GONE. On an exception the trace is printed and the remaining hides are
     * skipped.
     */
    private void clearHistory() {
        try {
            tv_top1.setVisibility(View.INVISIBLE);
            tv_top2.setVisibility(View.INVISIBLE);
            tv_top3.setVisibility(View.INVISIBLE);
            tv_top4.setVisibility(View.INVISIBLE);
            tv_down1.setVisibility(View.INVISIBLE);
            tv_down2.setVisibility(View.INVISIBLE);
            tv_down3.setVisibility(View.INVISIBLE);
            tv_down4.setVisibility(View.INVISIBLE);
            ll_search_down.setVisibility(View.GONE);
            ll_search_total.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the chip's text as a tag keyed by the view's own id, which is a resource id as
     * setTag(int, Object) requires. A tap puts the text in the box with the caret at the end and
     * runs doSearch. Because the text is non-empty, that is always the number lookup. The chips
     * are then redrawn.
     */
    private void bindHotClick(View view, String name) {
        if (view != null) {
            view.setTag(view.getId(), name);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userName = (String) v.getTag(v.getId());
                    if (!TextUtils.isEmpty(userName)) {
                        etSearch.setText(userName);
                        etSearch.setSelection(userName.length());
                        doSearch();
                        refreshHotSearch();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Turns back on what the focus listener turned off, then requests focus and opens the
            // keyboard.
            case R.id.et_search: {
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyboard();
                break;

            }
            // Back clears the box first. If the results panel had replaced rl_saerch, the two swap
            // back; otherwise the screen closes. onBackPressed repeats this logic.
            case R.id.iv_back:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                if (rl_saerch.getVisibility() == View.GONE) {
                    rl_saerch.setVisibility(View.VISIBLE);
                    ll_searchresult.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    finish();
                }
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;
            // Asks for confirmation first; only onSure empties the history table and hides the
            // chips.
            case R.id.layout_clear_searchhistory:
                try {
                    LiveDialogHelper.showCenterCommonDialog(getSupportFragmentManager(), "温馨提示", "是否清空所有搜索历史", "清空", "取消",
                            new CenterCommonDialog.CenterCommonDialogListener() {
                                @Override
                                public void onSure() {
                                    LocalDbUtils.clearTable();
                                    clearHistory();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Cancel and confirm both run doSearch, so with an empty box either one posts the
            // filters and finishes.
            case R.id.tv_cancel:
            case R.id.tv_sure:
                doSearch();
                break;
            case R.id.tv_reset:
                etSearch.setText("");
                // Reset returns the bar to minAge and maxAge as loaded, not to 18 and 38.
                sb_range.setProgress(minAge, maxAge);
                tvMin.setText(minAge + "岁");
                tvMax.setText(maxAge + "岁");
                selectedMinAge = minAge;
                selectedMaxAge = maxAge;

                label = "";
                // Each deselected tag is pushed back into its adapter at the same index so the
                // grid cell redraws.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelected("0");
                        markAdapter.setItem(list.get(i), i);
                    }
                }

                // Area tags also get their original names back, because picking an area overwrote
                // the name with the chosen place.
                province = "";
                city = "";
                if (areaTags.size() > 0) {
                    for (int i = 0; i < areaTags.size(); i++) {
                        areaTags.get(i).setSelected("0");
                        areaTags.get(i).setName(areaTagsOriginal.get(i).name);
                        areaAdapter.setItem(areaTags.get(i), i);
                    }
                }
                if (certificateTags.size() > 0) {
                    for (int i = 0; i < certificateTags.size(); i++) {
                        certificateTags.get(i).setSelected("0");
                        certificateAdapter.setItem(certificateTags.get(i), i);
                    }
                }
                if (vipTags.size() > 0) {
                    for (int i = 0; i < vipTags.size(); i++) {
                        vipTags.get(i).setSelected("0");
                        vipAdapter.setItem(vipTags.get(i), i);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * With an empty box, collects the filters, posts them as a ListRefreshEvent and closes the
     * screen. With a non-empty box, treats the trimmed text as a user number and looks it up.
     */
    private void doSearch() {
        String name = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            label = "";
            // label joins the selected mark tags as value|name with ':' between them, the same
            // format initSearchTags reads back. Tags (3, Sports) and (5, Music) give
            // "3|Sports:5|Music". With none selected, label stays empty.
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getSelected())) {
                    if (TextUtils.isEmpty(label))
                        label = list.get(i).getValue() + "|" + list.get(i).getName();
                    else
                        label = label + ":" + list.get(i).getValue() + "|" + list.get(i).getName();
                }
            }

            // age becomes "min|max" from the bar, for example "20|30".
            String min = selectedMinAge + "";
            String max = selectedMaxAge + "";
            age = min + "|" + max;
            searchRecord.searchType = "recomm";
            searchRecord.lasttime = 0;
            searchRecord.latitude = MiChatApplication.locationLatitude;
            searchRecord.longitude = MiChatApplication.locationLongitude;
            // area is "province city" joined with a space, unlike the "province-city" name shown
            // on the area chip. It stays empty until an area is picked.
            String area = "";
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                area = province + " " + city;
            }

            // If several certificate tags are selected, the last one in list order wins. With
            // none, an empty ChatTag is sent rather than null.
            ChatTag healthEntity = new ChatTag();
            if (certificateTags.size() > 0) {
                for (int i = 0; i < certificateTags.size(); i++) {
                    if ("1".equals(certificateTags.get(i).getSelected())) {
                        healthEntity = certificateTags.get(i);
                    }
                }
            }

            // Same rule for the vip tags: the last selected one wins, otherwise an empty ChatTag
            // is sent.
            ChatTag locationEntity = new ChatTag();
            if (vipTags.size() > 0) {
                for (int i = 0; i < vipTags.size(); i++) {
                    if ("1".equals(vipTags.get(i).getSelected())) {
                        locationEntity = vipTags.get(i);
                    }
                }
            }
            // locationEntity carries the vip choice and healthEntity the certificate choice. The
            // constructor takes the vip one first.
            ListRefreshEvent listRefreshEvent = new ListRefreshEvent(label, age, area, locationEntity, healthEntity);
            EventBus.getDefault().post(listRefreshEvent);

            hideKeyboard();
            finish();
        } else {
            requestUserByNum(name);

        }


    }

    /**
     * Requests the profile for usernum with every Y flag in the request set. Success and failure
     * both come back through the LoadCallback below.
     */
    private void requestUserByNum(String usernum) {
        OtherUserInfoReqParam id = new OtherUserInfoReqParam();
        id.usernum = usernum;
        id.getgiftheader = "Y";
        id.gethonorheader = "Y";
        id.getphotoheader = "Y";
        id.gettrendheader = "Y";
        id.getevalheader = "Y";
        userInfoRequester.getOtherUserInfoByNum(id, new LoadCallback<OtherUserInfoReqParam>() {
            @Override
            public void onSuccess(OtherUserInfoReqParam resp) {
                fillUserInfo(resp);
            }

            @Override
            public void onFail(int errCode, String msg) {
                Toast toast;
                // errCode -1 only gets a fixed network toast. Any other code shows the server
                // message centred and still sends message 2, so the unmatched query is saved to
                // history.
                if (errCode == -1) {
                    ToastUtil.showToast(SearchActivity.this, "网络请求失败，请检查网络");
                } else {
                    toast = Toast.makeText(SearchActivity.this, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                    mHandler.sendEmptyMessage(2);
                }
            }

            // Copies the listed profile fields into a UserlistInfo and makes it the only entry of
            // resultUsers, which message 1 reads at index 0. Message 1 opens the profile at once.
            // A background thread then waits 500 ms and sends message 2 to save the query and
            // redraw the chips.
            public void fillUserInfo(OtherUserInfoReqParam register) {
                UserlistInfo item = new UserlistInfo();
                item.userid = register.userid;
                item.usernum = register.usernum;
                item.nickname = register.nickname;
                item.midleheadpho = register.midleheadpho;
                item.headpho = register.headpho;
                item.age = register.age;
                item.wc = register.wc;
                item.plutevalue = register.plutevalue;
                item.memotext = register.memotext;
                item.verify = register.verify;
                item.videourl = register.videourl;
                item.sex = register.sex;
                item.height = register.height;
                resultUsers.clear();
                resultUsers.add(item);

                mHandler.sendEmptyMessage(1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            mHandler.sendEmptyMessage(2);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Bound to the main looper, so messages from the sleeper thread in fillUserInfo still do their
     * UI work on the main thread. Message 1 needs resultUsers to hold at least one entry. Message
     * 2 reads the box text at the moment it runs, not when the lookup started.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    hideKeyboard();
                    IntentNavigator.openUserInfo(SearchActivity.this, resultUsers.get(0).userid);
                    break;
                case 2:
                    saveSearchInputs(etSearch.getText().toString().trim());
                    refreshHotSearch();
                    break;
                default:
                    break;
            }
        }
    };

    //results adapter
    public class Result2ListViewHolder extends BaseViewHolder<UserlistInfo> {

        /**
         * These initializers run right after the super constructor has inflated
         * item_search_result, so findView can already see the row's views.
         */
        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findView(R.id.tv_name);
        @BindView(R.id.tv_id)
        public TextView tv_id = (TextView) findView(R.id.tv_id);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
        @BindView(R.id.tv_age)
        public TextView tv_age = (TextView) findView(R.id.tv_age);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);
        @BindView(R.id.civ_userhead)
        public CircleImageView civ_userhead = (CircleImageView) findView(R.id.civ_userhead);
        @BindView(R.id.ll_sex)
        public LinearLayout ll_sex = (LinearLayout) findView(R.id.ll_sex);
        @BindView(R.id.rb_lady)
        public RoundButton rb_lady = (RoundButton) findView(R.id.rb_lady);
        @BindView(R.id.rb_man)
        public RoundButton rb_man = (RoundButton) findView(R.id.rb_man);


        public Result2ListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_result);
        }

        @Override
        public void setData(final UserlistInfo user) {
            try {
                String midleHeadUrl = "";
                if (!StringUtils.isEmpty(user.midleheadpho)) {
                    midleHeadUrl = user.midleheadpho;
                } else if (!StringUtils.isEmpty(user.headpho)) {
                    midleHeadUrl = user.headpho;
                }

                if (!StringUtils.isEmpty(user.headpho)) {
                    Glide.with(getContext())
                            .load(user.headpho)
                            .asBitmap()
                            .priority(Priority.HIGH)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .error(ChatHelpers.getDefaultAvatar(user.sex))
                            .into(civ_userhead);
                } else {
                    civ_userhead.setImageResource(ChatHelpers.getDefaultAvatar(user.sex));
                }
                if (!StringUtils.isEmpty(user.nickname)) {
                    tv_name.setText(user.nickname);
                } else {
                    tv_name.setText(user.userid);
                }
                // Without a usernum, the ID label keeps whatever text it already had.
                if (!StringUtils.isEmpty(user.usernum)) {
                    tv_id.setText("ID:" + user.usernum);
                }

                // Sex "2" shows the lady badge and any other value shows the man badge, each
                // carrying the age. A null sex throws here, and the catch below then skips the
                // rest of the binding, including the click handler.
                if (user.sex.equals("2")) {
                    rb_lady.setVisibility(View.VISIBLE);
                    rb_man.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, user.age,0,0,0,0);
                } else {
                    rb_man.setVisibility(View.VISIBLE);
                    rb_lady.setVisibility(View.GONE);
                    BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, user.age,0,0,0,0);
                }

                // Copied into a final local so the click listener can capture it.
                final String avatarForClick = midleHeadUrl;
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OtherUserInfoReqParam userInfoEntity = new OtherUserInfoReqParam();
                        userInfoEntity.userid = user.userid;
                        userInfoEntity.midleheadpho = avatarForClick;
                        userInfoEntity.cover_url = user.cover_url;
                        IntentNavigator.openOtherUserInfo("", SearchActivity.this, userInfoEntity);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mark tag cell; a tap toggles the tag, with the selection capped at three.
     */
    public class MarkListViewHolder extends BaseViewHolder<ChatTag> {
        int selected = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag = (TextView) findView(R.id.tv_tag);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        public MarkListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
        }

        @Override
        public void setData(final ChatTag tag) {
            try {
                tv_tag.setText(tag.getName());
                // The style comes from the tag's flag on every bind, because a recycled holder
                // keeps whatever look the previous tag left on it.
                setTagSelected(tv_tag, "1".equals(tag.getSelected()));


                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 统计除当前标签外已选中的数量
                        selected = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals("1", list.get(i).getSelected())) {
                                selected++;
                                if (list.get(i).getValue().equals(tag.getValue())) {
                                    selected--;
                                }
                            }
                        }

                        // Example: with three tags already selected, tapping a fourth counts 3 and
                        // is refused, while tapping one of the three counts 2 and goes on to
                        // deselect it. Tags are matched by value, so another tag with the same
                        // value is not counted either.
                        if (selected >= 3) {
                            ToastUtil.show("最多可选择3个喜欢的标签哦~");
                            return;
                        }

                        // The flag and the view change together without notifying the adapter, so
                        // the selection lives in the tag object.
                        if ("0".equals(tag.getSelected())) {
                            tv_tag.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            tag.setSelected("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            tag.setSelected("0");

                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Certificate cell: a tap toggles this tag, then clears every tag with a different value. At
     * most one stays selected, though tags sharing its value are left as they are.
     */
    public class CertificateListViewHolder extends BaseViewHolder<ChatTag> {
        int selected = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag = (TextView) findView(R.id.tv_tag);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        public CertificateListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
        }

        @Override
        public void setData(final ChatTag tag) {
            try {
                tv_tag.setText(tag.getName());
                setTagSelected(tv_tag, "1".equals(tag.getSelected()));

                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(tag.getSelected())) {
                            tv_tag.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            tag.setSelected("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            tag.setSelected("0");
                        }
                        // Cleared tags are pushed back with setItem so their cells redraw; the
                        // value match skips the tapped tag itself.
                        if (certificateTags.size() > 0) {
                            for (int i = 0; i < certificateTags.size(); i++) {
                                if (certificateTags.get(i).getValue().equals(tag.getValue()))
                                    continue;
                                certificateTags.get(i).setSelected("0");
                                certificateAdapter.setItem(certificateTags.get(i), i);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same single-choice toggle as the certificate cell, applied to vipTags and vipAdapter.
     */
    public class VipListViewHolder extends BaseViewHolder<ChatTag> {
        int selected = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag = (TextView) findView(R.id.tv_tag);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        public VipListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
        }

        @Override
        public void setData(final ChatTag tag) {
            try {
                tv_tag.setText(tag.getName());
                setTagSelected(tv_tag, "1".equals(tag.getSelected()));

                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(tag.getSelected())) {
                            tv_tag.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            tag.setSelected("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            tag.setSelected("0");
                        }
                        if (vipTags.size() > 0) {
                            for (int i = 0; i < vipTags.size(); i++) {
                                if (vipTags.get(i).getValue().equals(tag.getValue()))
                                    continue;
                                vipTags.get(i).setSelected("0");
                                vipAdapter.setItem(vipTags.get(i), i);
                            }
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Area cell; a tap opens a province and city picker instead of toggling.
     */
    public class AreaListViewHolder extends BaseViewHolder<ChatTag> {
        int selected = 0;
        @BindView(R.id.tv_tag)
        public TextView tv_tag = (TextView) findView(R.id.tv_tag);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        public AreaListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_mark);
        }

        @Override
        public void setData(final ChatTag tag) {
            try {
                tv_tag.setText(tag.getName());
                setTagSelected(tv_tag, "1".equals(tag.getSelected()));

                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressPickerDialog picker = new AddressPickerDialog(SearchActivity.this);
                        picker.setHideProvince(false);
                        // Counties are hidden, so a pick yields only a province and a city.
                        picker.setHideCounty(true);
                        picker.setCallback(new AddressPickerDialog.AddressPickerListener() {
                            @Override
                            public void onInitFailed() {
                                showShortToast("数据初始化失败");
                            }

                            @Override
                            public void onAddressPicked(Province province, City city, County county) {
                                // Stores both names in the activity for doSearch. It then renames
                                // this cell to "province-city", or to just the province when the
                                // city name is empty, so A and B give "A-B". The tag is looked up
                                // by getAdapterPosition() when the pick arrives, and its value is
                                // overwritten as well.
                                SearchActivity.this.province = province.getName();
                                SearchActivity.this.city = city.getName();
                                String area = SearchActivity.this.province + (StringUtils.isEmpty(SearchActivity.this.city)?"":"-" + SearchActivity.this.city);
                                areaTags.get(getAdapterPosition()).setName(area);
                                areaTags.get(getAdapterPosition()).setValue(area);
                                areaTags.get(getAdapterPosition()).setSelected("1");
                                areaAdapter.setItem(areaTags.get(getAdapterPosition()),getAdapterPosition());
                            }
                        });
                        // Reopens at the last pick; before any pick it starts at a fixed default
                        // place.
                        if (!TextUtils.isEmpty(province)) {
                            picker.execute(province, city);
                        } else {
                            picker.execute("北京", "北京市");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The same two looks the tap handlers set by hand: the primary colour on the selected
     * background, or grey #999999 on the plain one.
     */
    private void setTagSelected(TextView tag, boolean isSelected) {
        if (isSelected) {
            tag.setTextColor(getResources().getColor(R.color.colorPrimary));
            tag.setBackgroundResource(R.drawable.bg_search_item_selected);
        } else {
            tag.setTextColor(Color.parseColor("#999999"));
            tag.setBackgroundResource(R.drawable.bg_search_item_select);
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Splits on commas only when a comma appears after the first character: "123,456" saves 123
     * and 456, while ",123" is saved whole. Empty pieces, such as the middle of "1,,2", are
     * dropped by saveSearchHistory.
     */
    private void saveSearchInputs(String nameString) {
        if (!TextUtils.isEmpty(nameString)) {
            if (nameString.indexOf(",") > 0) {
                String[] nameList = nameString.split(",");
                if (nameList != null && nameList.length > 0) {
                    for (String name : nameList)
                        saveSearchHistory(name);
                }
            } else {
                saveSearchHistory(nameString);
            }
        }
    }

    /**
     * Each call stores a new ChatTag holding the name and the current time in milliseconds;
     * nothing here removes an earlier entry with the same name. Storage errors are printed and
     * otherwise ignored.
     */
    private void saveSearchHistory(String name) {
        if (TextUtils.isEmpty(name))
            return;
        try {
            ChatTag nameValuePair = new ChatTag();
            nameValuePair.name = name;
            nameValuePair.time = System.currentTimeMillis();
            nameValuePair.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the result adapter for more rows only when the box has text and the adapter exists, and
     * returns at once while loadingMore is true.
     */
    @Override
    public void onLoadMore() {
        if (loadingMore) return;
        if (etSearch != null) {
            String name = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && resultAdapter != null) {
                resultAdapter.loadMore();
            }
        }
    }

    void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, 0);
    }

    void hideKeyboard() {
        // Uses etSearch's window token to close the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        etSearch.setText("");
        etSearch.setCursorVisible(true);
        if (rl_saerch.getVisibility() == View.GONE) {
            rl_saerch.setVisibility(View.VISIBLE);
            ll_searchresult.setVisibility(View.GONE);
        } else {
            hideKeyboard();
            finish();
        }
    }

    /**
     * Starts a high-priority Glide download of url into the disk cache with no target view; an
     * empty url does nothing.
     */
    void preloadImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this)
                    .load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .preload();
        }
    }


    /**
     * Code 101 logs out through LoginManager and does nothing else. Code -1 expects errMsg to be
     * JSON for ServiceInfo and shows a dialog that cannot be cancelled; if parsing fails, the
     * catch below prints it and no dialog or state change follows. Every other code updates
     * recyclerResult and shows a toast.
     */
    void handleResponseError(int errCode, final String errMsg) {
        try {
            if (errCode == 101) {
                LoginManager.getInstance().logoutILive();
            } else if (errCode == -1) {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(errMsg);
                final ServiceInfo info = new Gson().fromJson(element, ServiceInfo.class);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(info.message);
                builder.setPositiveButton("联系客服",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A link with this prefix is opened only when the named package is
                                // installed. Otherwise a toast appears and the same builder is
                                // shown again, which brings the dialog back. Any other link goes
                                // out on EventBus as a ChatEvent.
                                if (info.gotourl.startsWith("mqqwpa://")) {
                                    if (PackageUtils.isAppInstalled(SearchActivity.this, "com.tencent.mobileqq")) {
                                        DeepLinkRouter.handleUri(info.gotourl, SearchActivity.this);

                                        EventBus.getDefault().post(new ChatEvent(true));
                                    } else {
                                        showShortToast("本机未安装QQ应用");
                                        builder.show();
                                    }
                                } else {
                                    EventBus.getDefault().post(new ChatEvent(true, info.gotourl));
                                }
                            }
                        });
                builder.setCancelable(false);
                builder.show();
                // Checked after the dialog is shown; a finishing activity returns here with
                // loadingMore still set.
                if (isFinishing()) return;
                if (recyclerResult != null) {
                    recyclerResult.showError();
                }
                loadingMore = false;
            } else {
                if (isFinishing()) return;
                // Keeps the rows on screen when some were already loaded, and shows the error view
                // only when the list is empty.
                if (resultAdapter.getAllData().size() > 0) {
                    if (recyclerResult != null) {
                        recyclerResult.showRecycler();
                    }
                } else {
                    if (recyclerResult != null) {
                        recyclerResult.showError();
                    }
                }
                // Code -2 gets a fixed network message; every other code shows errMsg as given.
                if (errCode == -2) {
                    ToastUtil.show("网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.show(errMsg);
                }
                loadingMore = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
