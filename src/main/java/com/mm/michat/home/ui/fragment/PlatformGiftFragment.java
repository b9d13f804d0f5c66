/*
 * Lists the system gifts a user has received in a four-column grid, paged through
 * GiftApi2.getGiftsList with category "0" and the "receive" and "system" filters. lazyLoad calls
 * initData for page 0, and the adapter's load-more footer calls onLoadMore for later pages. On
 * another user's profile, tapping a gift with a non-zero price opens ChooseGiftCountDialog to send
 * that gift to the profile owner, and the empty view offers a button into the gift shop. On the
 * user's own profile, taps do nothing and that button is hidden. OtherGiftsViewHolder draws each
 * cell, adding a tag badge whose URL is built from a stored setting.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GiftApi2;
import unnamed.GiftConstants;
import unnamed.GridSpacingItemDecoration;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;

public class PlatformGiftFragment extends MichatBaseFragment implements BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {


    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;
    View errorView;
    RoundButton emptyButton;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Read from the "userid" argument in initView.
     */
    private String userid = "";
    /**
     * Set in initView when userid is the signed-in user's own id.
     */
    private boolean isSelf = false;
    /**
     * Zero-based page sent to getGiftsList; initData resets it to 0 and onLoadMore moves it by
     * one.
     */
    private int pagenum = 0;
    private String category = "0";
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    private BaseRecyclerAdapter2<OtherUserInfoGifts> adapter;
    GiftApi2 giftRepository = new GiftApi2();
    /**
     * Base URL for tag badges, read from the system settings in initView and shared as a static by
     * every holder; bindGift appends the mark and ".png".
     */
    static String giftTagUrl = "";

    /**
     * Stores the id under "userid", the key initView reads.
     */
    public static PlatformGiftFragment newInstance(String userid) {
        Bundle args = new Bundle();
        PlatformGiftFragment fragment = new PlatformGiftFragment();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // Read before any holder binds, because bindGift builds badge URLs from it.
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
        Bundle bundle = getArguments();
        userid = bundle.getString("userid");
        // isSelf picks the empty-state text and decides whether the shop button shows.
        if (userid.equals(UserSession.getUserid())) {
            isSelf = true;
        }
        adapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this);
        // Showing or tapping the error footer calls resumeMore, which re-arms load-more after a
        // failed page has paused it.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        errorView = easyrectclerviewGift.getErrorView();

        emptyView = easyrectclerviewGift.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        emptyButton = (RoundButton) emptyView.findViewById(R.id.rbempty);
        if (isSelf) {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("还没有人给你送礼物哦~");
            emptyButton.setVisibility(View.GONE);
        } else {
            ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            tvEmpty.setText("还没有人送礼物给TA,\n送个礼物让TA高兴一下吧~");
            emptyButton.setVisibility(View.VISIBLE);
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the gift shop aimed at this profile's user, passing the store keys and
                    // empty strings for the remaining arguments.
                    IntentNavigator.openGiftShop(getContext(), GiftConstants.STORE_NEW_KEY, GiftConstants.STORE_KEY, userid, "", "", "");
                }
            });
        }

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Taps on one's own received gifts do nothing.
                if (userid.equals(UserSession.getUserid())) {

                } else {
                    //送出礼物
                    GiftsListsInfo.GiftBean giftBean = new GiftsListsInfo.GiftBean();
                    OtherUserInfoGifts otherUserInfoGifts = adapter.getAllData().get(position);
                    // A price of "0" marks a gift that can no longer be sent, so a toast is shown
                    // in place of the dialog.
                    if (!otherUserInfoGifts.price.equals("0")) {
                        // Only id, name, url and price are copied into the GiftBean given to the
                        // dialog, which sends to userid with STORE_KEY as its source.
                        giftBean.id = otherUserInfoGifts.id;
                        giftBean.name = otherUserInfoGifts.name;
                        giftBean.url = otherUserInfoGifts.url;
                        giftBean.price = otherUserInfoGifts.price;
                        ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(getContext(), giftBean, userid, GiftConstants.STORE_KEY, getChildFragmentManager());
                        chooseGiftCountDialog.show(getChildFragmentManager());
                    } else {
                        ToastUtil.showShort("该礼物已下架");
                    }


                }

            }
        });

        easyrectclerviewGift.setAdapter(adapter);
        // Four-column grid, with a spacing decoration set up for the same column count.
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    @Override
    protected void initData() {

        // Restarts at page 0 with category "0".
        pagenum = 0;
        category = "0";
        easyrectclerviewGift.showProgress();
        giftRepository.getGiftsList(userid, pagenum, category, "receive", "system", new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> value) {
                // An empty or null first page shows the empty view; otherwise the items go into
                // both giftsList and the adapter.
                if (value == null || value.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    giftsList.clear();
                    giftsList.addAll(value);
                    adapter.addAll(value);
                }


            }

            @Override
            public void onFail(int code, String message) {
                // Any failure on the first page shows the error view.
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }


    @Override
    public void onMoreClick() {

    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onLoadMore() {

        // The page advances before the request and is rolled back if it fails.
        pagenum++;
        category = "0";
        giftRepository.getGiftsList(userid, pagenum, category, "receive", "system", new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> value) {
                // An empty or null page ends paging through stopMore. For example, after page 0
                // fills the grid, an empty page 1 leaves pagenum at 1.
                if (value == null || value.size() == 0) {

                    adapter.stopMore();
                } else {
                    giftsList.addAll(value);
                    adapter.addAll(value);

                }

            }

            @Override
            public void onFail(int code, String message) {
                pagenum--;
                // Pausing hands control to the error footer, whose resumeMore lets the same page
                // be requested again.
                adapter.pauseMore();
            }
        });
    }

    @Override
    protected int getContentView() {

        return R.layout.activity_otherusergifts;
    }


    /**
     * Grid cell for one gift: its icon, an optional tag badge, its name and how many were
     * received.
     */
    public class OtherGiftsViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserplatformgiftlist);
            // Looks the views up with $ after the base holder inflates the item layout, filling
            // the same fields that @BindView names.
            roundimageview = (ImageView) $(R.id.roundimageview);
            ivNewgift = (ImageView) $(R.id.iv_newgift);
            tvGiftname = (TextView) $(R.id.tv_giftname);
            rbGiftnum = (TextView) $(R.id.rb_giftnum);

        }

        @Override
        public void setData(Object data) {
            // Casts the adapter's item to OtherUserInfoGifts before binding it.
            bindGift((OtherUserInfoGifts) data);
        }

        /**
         * Holders are recycled. Name and count are cleared when absent, so a gift without them
         * does not keep the text from the previously bound item.
         */
        public void bindGift(OtherUserInfoGifts data) {

            // A non-empty url loads without animation, skipping the memory cache and caching the
            // result on disk; an empty url is still handed to Glide, but with default options.
            if (!StringUtils.isEmpty(data.url)) {
                Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(roundimageview);
            } else {
                Glide.with(getContext()).load(data.url).into(roundimageview);
            }


            // The badge shows only when mark is set and not "0" and the tag URL setting is
            // non-empty. For example, a base B and mark "2" give B2.png. Every other case hides
            // the badge, so a recycled cell does not keep an old one.
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0")) {
                String url = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    url = giftTagUrl + data.mark + ".png";
                }
                if (!StringUtils.isEmpty(url)) {
                    Glide.with(ivNewgift.getContext()).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }

            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(data.name)) {

                tvGiftname.setText(data.name);
            } else {
                tvGiftname.setText("");
            }
            if (!StringUtils.isEmpty(data.num)) {
                // The count is shown as " X " followed by num, so num "3" reads " X 3".
                rbGiftnum.setText(" X " + data.num);
            } else {
                rbGiftnum.setText("");
            }

        }
    }
}
