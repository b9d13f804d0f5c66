/*
 * Shows the gift catalogue as tabbed pages and returns the gift the user taps to the calling
 * activity. initData first renders any gift list cached in preferences under the list URL plus
 * mode, then loads the list from the network and renders it again. showGifts rebuilds one
 * ChooseGiftGridFragment page per category, skipping the category named by the custom field, and
 * gathers the gifts of the shown categories into allGifts. Typing in the search box filters
 * allGifts by name into a separate grid that replaces the pager. A tap in that grid, or a
 * fragment's onGiftClick callback, ends in returnGift, which sets the result and finishes.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.ui.fragment.ChooseGiftGridFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConfig;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoadCallback;
import unnamed.CommonConfig;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.OnTabSelectListener;
import unnamed.WheelConfig;

/**
 * 类描述：礼物选择页面
 */
public class ChooseGiftPicActivity extends MichatBaseActivity implements ChooseGiftGridFragment.GiftSelectListener {

    @BindView(R.id.commonTabLayout)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.vp_giftshop)
    public ViewPager vpGiftshop;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.ll_search)
    public LinearLayout llSearch;
    @BindView(R.id.search_rectcleview)
    public EasyRecyclerView searchRectcleview;
    @BindView(R.id.ll_error)
    public LinearLayout llError;

    /**
     * Flattened gifts of the shown categories; rebuilt by showGifts and the only source the search
     * filters.
     */
    List<GiftsListsInfo.GiftBean> allGifts = new ArrayList<>();
    /**
     * Scratch list refilled on each text change.
     */
    List<GiftsListsInfo.GiftBean> searchResults = new ArrayList<>();
    /**
     * Page list shared by reference with pagerAdapter; showGifts clears and refills it in place.
     */
    List<Fragment> fragments = new ArrayList<>();

    ImageView ivEmpty;
    TextView tvEmpty;
    View emptyView;
    private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> giftAdapter;
    FragmentListPagerAdapter pagerAdapter;
    GiftsListsInfo giftsInfo;

    /**
     * Appended to the gift list URL to form the cache key, and passed to loadGiftList.
     */
    String mode = WheelConfig.STORE_NEW_KEY;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choosegiftpic;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Left empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("礼物选择", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // The recycler's empty view gets a gift-specific image and text, shown through showEmpty
        // when a search matches nothing.
        emptyView = searchRectcleview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时没有您想要的礼物~");

        //适配器
        giftAdapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(this) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new ChooseGiftGridFragment.GiftInfoViewHolder(parent);
            }
        };
        searchRectcleview.setAdapter(giftAdapter);
        // Four columns, matching the column count given to the spacing decoration.
        searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
        searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current data, which is the filtered search
                // result.
                returnGift(giftAdapter.getAllData().get(position));
            }
        });

        pagerAdapter = new FragmentListPagerAdapter<>(getSupportFragmentManager(), fragments);
        vpGiftshop.setAdapter(pagerAdapter);
        // The tab and pager listeners keep each other in step in both directions.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpGiftshop.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vpGiftshop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                slidingTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping the error view hides it and runs initData again, repeating the cache read and
        // the network request.
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llError.setVisibility(View.GONE);
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The cache key is the gift list URL with mode appended, the same key the failure handler
        // reads.
        String url = ApiConfig.GiftUrls.giftListUrl + mode;
        PreferenceHelper prefer = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String giftListUrls = prefer.getString(url, "");
        // Cached data is rendered at once, before the request returns; a later showGifts call
        // replaces those pages.
        if (!StringUtils.isEmpty(giftListUrls)) {
            giftsInfo = GiftsListsInfo.PaseJsonData(giftListUrls);
            if (giftsInfo != null) {
                showGifts(giftsInfo);
            }
        }

        GiftApi2 giftApi = new GiftApi2();
        // Only mode is passed; the other string arguments are empty.
        giftApi.loadGiftList("", mode,"", "", "", new LoadCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                handleGifts(result);
            }

            @Override
            public void onFail(int errType, String errDesc) {
                // On failure the cache is read again; with no cache at all the error view is
                // shown.
                String url = ApiConfig.GiftUrls.giftListUrl + mode;
                PreferenceHelper prefer = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
                String giftListUrls = prefer.getString(url, "");
                if (!StringUtils.isEmpty(giftListUrls)) {
                    GiftsListsInfo giftsInfo = GiftsListsInfo.PaseJsonData(giftListUrls);
                    if (giftsInfo != null) {
                        showGifts(giftsInfo);
                    } else {
                        vpGiftshop.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.GONE);
                        llError.setVisibility(View.VISIBLE);
                    }
                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }

            // A null result shows the error view and hides the pager and tabs, even if cached data
            // was already on screen.
            public void handleGifts(GiftsListsInfo giftsInfo) {
                if (giftsInfo != null){
                    showGifts(giftsInfo);
                } else {
                    vpGiftshop.setVisibility(View.GONE);
                    slidingTabLayout.setVisibility(View.GONE);
                    llError.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search watcher is registered at the end of initData.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change clears both the adapter and searchResults before filtering again, so
                // results never pile up. Matching is a substring test of the trimmed text against
                // name; e.g. typing " rose " searches for "rose".
                String etText = etSearch.getText().toString().trim();
                giftAdapter.clear();
                searchResults.clear();
                if (!StringUtils.isEmpty(etText)) {
                    vpGiftshop.setVisibility(View.GONE);
                    searchRectcleview.setVisibility(View.VISIBLE);
                    for (GiftsListsInfo.GiftBean giftBean : allGifts) {
                        if (giftBean.name.contains(etText)){
                            searchResults.add(giftBean);
                        }
                    }
                    if (searchResults.size() > 0){
                        searchRectcleview.showRecycler();
                        giftAdapter.addAll(searchResults);
                        giftAdapter.notifyDataSetChanged();
                    } else {
                        searchRectcleview.showEmpty();
                    }
                } else {
                    // Empty text hides the grid and shows the pager again; tab strip visibility is
                    // left as it was.
                    vpGiftshop.setVisibility(View.VISIBLE);
                    searchRectcleview.setVisibility(View.GONE);
                }
                etSearch.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showGifts(GiftsListsInfo giftsInfo) {
        // Both lists are cleared first, so the cache render followed by the network render
        // replaces pages instead of duplicating them.
        fragments.clear();
        allGifts.clear();
        try {
            //设置标签
            List<String> strings = new ArrayList<>();
            // Tab order follows the entrySet iteration order of allgifts; titles[i] matches
            // fragments[i] because both are added in the same iteration.
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsInfo.allgifts.entrySet()) {
                // The category whose key equals custom is left out of the tabs, the pages and the
                // search.
                if (!entry.getKey().equals(giftsInfo.custom)) {
                    strings.add(entry.getKey());
                    fragments.add(ChooseGiftGridFragment.newInstance(entry.getValue()));
                    allGifts.addAll(entry.getValue());
                }
            }
            String[] titles = new String[strings.size()];
            for (int i = 0; i < strings.size(); i++) {
                titles[i] = strings.get(i);
            }
            //通知改变
            pagerAdapter.notifyDataSetChanged();
            // The pager gets its adapter again after the data change, then the tab strip is
            // attached with the new titles.
            vpGiftshop.setAdapter(pagerAdapter);
            slidingTabLayout.setViewPager(vpGiftshop, titles);
            // The pager stays hidden while search text is present, and the tabs stay hidden while
            // the search bar is open.
            vpGiftshop.setVisibility(StringUtils.isEmpty(etSearch.getText().toString().trim()) ? View.VISIBLE : View.GONE);
            slidingTabLayout.setVisibility(llSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            // Any exception while building pages, such as a null allgifts map, switches to the
            // error view.
            vpGiftshop.setVisibility(View.GONE);
            slidingTabLayout.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search icon also acts as a clear button. With text present it only clears
                // the text, and the watcher then restores the pager. With no text it toggles the
                // search bar and swaps the icon between search and close.
                String etText = etSearch.getText().toString().trim();
                if (!StringUtils.isEmpty(etText)) {
                    etSearch.setText("");
                } else {
                    if (llSearch.getVisibility() == View.VISIBLE) {
                        llSearch.setVisibility(View.GONE);
                        slidingTabLayout.setVisibility(View.VISIBLE);
                        ivSearch.setImageResource(R.drawable.ya_top_search_icon);
                    } else {
                        llSearch.setVisibility(View.VISIBLE);
                        slidingTabLayout.setVisibility(View.GONE);
                        ivSearch.setImageResource(R.drawable.gift_seach_close);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The caller receives id, name, price and url as string extras under the giftBean* keys, with
     * RESULT_OK.
     */
    public void returnGift(GiftsListsInfo.GiftBean giftBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("giftBeanId", giftBean.id);
        bundle.putString("giftBeanName", giftBean.name);
        bundle.putString("giftBeanPrice", giftBean.price);
        bundle.putString("giftBeanUrl", giftBean.url);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGiftClick(GiftsListsInfo.GiftBean giftBean) {
        returnGift(giftBean);
    }
}
