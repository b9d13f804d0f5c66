/*
 * Lists the gifts one user has received in a four-column grid, page by page, and lets the viewer
 * send a listed gift to that user. initData resets to page 0 and fills the adapter; when the list
 * scrolls to its end the adapter calls onLoadMore, which fetches the next page and stops paging on
 * an empty one. Tapping a gift with a non-zero price opens a count dialog to send it to the viewed
 * user. Each row is drawn by OtherGiftsViewHolder, which builds a corner badge URL from the shared
 * static giftIconUrl read from system settings in initView.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoGifts;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.GiftConstants;
import unnamed.ImageHelper;
import unnamed.GiftApi2;
import unnamed.UserSession;
import unnamed.GridSpacingItemDecoration;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 他人的礼物展示
 */
public class OtherUserGiftsActivity extends GiftBaseActivity implements BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {
    /**
     * Static, so it is shared by all rows and outlives this activity; it is refreshed from
     * preferences each time initView runs and read by bindGift as the badge URL prefix.
     */
    static String giftIconUrl = "";
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    GiftApi2 giftApi = new GiftApi2();
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    private String userid;
    /**
     * Mirrors what has been added to the adapter; page 0 replaces its contents and later pages
     * append.
     */
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    private BaseRecyclerAdapter2<OtherUserInfoGifts> adapter;
    /**
     * Zero-based page index sent with each request; onLoadMore advances it and rolls it back on
     * failure.
     */
    private int pagenum = 0;
    /**
     * Every request in this class sends "0".
     */
    private String sortOrder = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);

        userid = getIntent().getStringExtra("userid");

        titleBar.setLeftImage(R.drawable.ic_top_back);
        // An empty or null id, or any id other than the session user's, gets the third-person
        // title.
        if (!StringUtils.isEmpty(userid) && userid.equals(UserSession.getUserid())) {
            titleBar.setCenterText("我的礼物", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("TA的礼物", R.color.TitleBarTextColorPrimary);
        }
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        giftIconUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey)
                .getString("gifttag_url");

        adapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                GiftsListsInfo.GiftBean bean = new GiftsListsInfo.GiftBean();
                // The tapped item is read from the adapter's own data, so the position must index
                // into what the adapter holds.
                OtherUserInfoGifts gifts = adapter.getAllData().get(position);
                // A price of "0" marks a gift that can no longer be sent; any other price copies
                // id, name, url and price into a GiftBean and opens the count dialog with the
                // viewed user as recipient.
                if (!gifts.price.equals("0")) {
                    bean.id = gifts.id;
                    bean.name = gifts.name;
                    bean.url = gifts.url;
                    bean.price = gifts.price;
                    ChooseGiftCountDialog dialogFragment = new ChooseGiftCountDialog(OtherUserGiftsActivity.this, bean, userid, GiftConstants.STORE_KEY, getSupportFragmentManager());
                    dialogFragment.showDialog(getSupportFragmentManager());
                } else {
                    ToastUtil.showToast("该礼物已下架");
                }
            }
        });
        //底部更多加载监听
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        //加载失败监听
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShown() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClicked() {
                adapter.resumeMore();
            }
        });
        errorView = easyrectclerviewGift.getErrorView();
        emptyView = easyrectclerviewGift.getEmptyView();
        // The empty view's image and text are replaced with gift-specific ones before the adapter
        // is attached.
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("他暂时还没有送到礼物哦~\n送一个给TA吧");

        easyrectclerviewGift.setAdapter(adapter);
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        // The decoration is given the same column count, 4, as the grid layout.
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageHelper.clearMemoryCache(this);
    }

    @Override
    protected void initData() {
        // userid is read again here as well as in initView, so either method can run first and
        // still send the right id.
        userid = getIntent().getStringExtra("userid");
        pagenum = 0;
        sortOrder = "0";
        // The progress view shows until the callback switches to the content, empty or error view.
        easyrectclerviewGift.showProgress();
        giftApi.getUserGifts(userid, pagenum, sortOrder, new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> gifts) {

                if (gifts == null || gifts.size() == 0) {
                    // Only the first page decides between the empty view and content; later empty
                    // pages just end paging.
                    easyrectclerviewGift.showEmpty();
                } else {
                    giftsList.clear();
                    giftsList.addAll(gifts);
                    adapter.addAll(gifts);
                }
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {

        // The page number is incremented before the request and rolled back on failure, so a
        // retry asks for the same page.
        pagenum++;
        sortOrder = "0";
        giftApi.getUserGifts(userid, pagenum, sortOrder, new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> gifts) {
                if (gifts == null || gifts.size() == 0) {
                    // An empty or null page means there is nothing further, so the footer stops
                    // offering more.
                    adapter.stopMore();
                } else {
                    giftsList.addAll(gifts);
                    adapter.addAll(gifts);
                }
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                pagenum--;
                // Pausing leaves the footer in its error state, whose listener calls resumeMore to
                // try again.
                adapter.pauseMore();
            }
        });

    }

    @Override
    public void onMoreShown() {

    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class OtherGiftsViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;//礼物图片
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;//礼物角标
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;//礼物名字
        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum;//礼物数量

        /**
         * Inflates the row layout into the given parent; the fields are then looked up directly in
         * that row.
         */
        public OtherGiftsViewHolder(ViewGroup vg) {
            super(vg, R.layout.item_otheruserinfogiftlist);
            //初始化控件数据
            roundimageview = (ImageView) findView(R.id.roundimageview);
            ivNewgift = (ImageView) findView(R.id.iv_newgift);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (TextView) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(Object data) {
            OtherUserInfoGifts gifts = (OtherUserInfoGifts) data;
            bindGift(gifts);
        }

        public void bindGift(OtherUserInfoGifts gift) {

            // A non-empty URL is loaded skipping the memory cache and keeping the transformed
            // result on disk; an empty URL still goes through Glide with default options.
            if (!StringUtils.isEmpty(gift.url)) {
                Glide.with(getContext())
                        .load(gift.url)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(roundimageview);
            } else {
                Glide.with(getContext())
                        .load(gift.url).into(roundimageview);
            }

            //礼物角标：为空或为0时不显示
            if (!StringUtils.isEmpty(gift.mark) && !gift.mark.equals("0")) {
                String url = "";
                if (!StringUtils.isEmpty(giftIconUrl)) {
                    url = giftIconUrl + gift.mark + ".png";
                }
                // When no prefix is configured the URL stays empty and the badge is hidden, since
                // a recycled row may still show the previous item's badge.
                if (!StringUtils.isEmpty(url)) {
                    Glide.with(ivNewgift.getContext())
                            .load(url)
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

            // Name and count are cleared when absent, so a recycled row does not keep the previous
            // item's text.
            if (!StringUtils.isEmpty(gift.name)) {
                tvGiftname.setText(gift.name);
            } else {
                tvGiftname.setText("");
            }
            if (!StringUtils.isEmpty(gift.num)) {
                // The count is shown with an X prefix, for example num "5" displays as "X5".
                rbGiftnum.setText("X" + gift.num);
            } else {
                rbGiftnum.setText("");
            }

        }
    }
}
