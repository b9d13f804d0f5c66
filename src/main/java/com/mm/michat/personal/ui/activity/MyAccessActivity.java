/*
 * Visitor-record screen that fetches who has viewed the user and shows it differently for VIP and
 * non-VIP accounts. onRefresh requests the first page and bindResult picks the layout from the
 * response's label: VIPs get the full paged list, others get a count and up to three avatars
 * behind an open-VIP prompt. Scrolling near the list end calls loadMore, which requests the next
 * page with the shared requestParams and appends the items, with isLoadingMore keeping one request
 * pending at a time. The scroll listener also clears the image memory cache after a set distance,
 * and VisitorViewHolder fills each visitor row.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.swipe.SwipeRefreshLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.DividerDecoration;
import unnamed.ImageUtils;
import unnamed.IntentNavigator;
import unnamed.ActivityLauncher;
import unnamed.Logger;
import unnamed.PagedResult;
import unnamed.ResultCallback;
import unnamed.RoundedCornersTransform2;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.TimeFormatter;
import unnamed.UserApi2;
import unnamed.UserInfo2;

/**
 * 我的访客
 */
public class MyAccessActivity extends MichatBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    /**
     * Views taken from the recycler's empty and error states in initView; ButterKnife does not
     * bind them.
     */
    View emptyView;
    View errorView;
    ImageView ivEmpty;
    RoundButton reloadButton;
    TextView tvEmpty;
    public @BindView(R.id.easyrecyclerview)
    EasyRecyclerView easyrecyclerview;
    public @BindView(R.id.ll_novip)
    LinearLayout ll_novip;
    public @BindView(R.id.tv_number)
    TextView tv_number;
    public @BindView(R.id.layout_openvip)
    RelativeLayout layoutOpenvip;
    public @BindView(R.id.iv_1)
    CircleImageView iv_1;
    public @BindView(R.id.iv_2)
    CircleImageView iv_2;
    public @BindView(R.id.iv_3)
    CircleImageView iv_3;
    public @BindView(R.id.rl_two)
    RelativeLayout rl_two;
    public @BindView(R.id.iv_null)
    ImageView iv_null;
    /**
     * Adapter for visitor rows; cleared on each refresh and extended by loadMore.
     */
    private BaseRecyclerAdapter2<UserInfo2> visitorAdapter;
    UserApi2 visitorApi = new UserApi2();
    /**
     * Reused as the request for every call: onRefresh resets pageIndex, timestamp and type, and
     * loadMore only moves pageIndex.
     */
    PagedResult requestParams = new PagedResult();
    /**
     * Holds the first page's items after a VIP refresh, plus every page loadMore appends.
     */
    List<UserInfo2> visitors = new ArrayList<>();
    int total;
    /**
     * Set from the response label on each refresh; true only when the label equals "Y".
     */
    boolean isVip = false;
    /**
     * Guards the scroll listener against starting a second loadMore while one is pending.
     */
    private boolean isLoadingMore;
    /**
     * Pixels scrolled in each direction since the last cache clear; each resets to 0 once it
     * passes five times the first child's height.
     */
    private int upScrollDistance = 0;
    private int downScrollDistance = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myaccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Left empty; the title bar is configured at the start of initView instead.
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
        titleBar.setCenterText("访客记录", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        visitorAdapter = new BaseRecyclerAdapter2<UserInfo2>(this) {

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new VisitorViewHolder(parent);
            }
        };
        int resId = R.layout.view_adaptererror;
        // Both error callbacks resume loading in the adapter rather than restarting from the first
        // page.
        BaseRecyclerAdapter2.ErrorListener callback = new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorRefresh() {
                visitorAdapter.resumeLoad();
            }

            @Override
            public void onErrorRetry() {
                visitorAdapter.resumeLoad();
            }

        };
        visitorAdapter.setErrorView(resId, callback);

        errorView = easyrecyclerview.getErrorView();
        // The reload button lives in the recycler's error view and restarts from the first page
        // through onRefresh.
        reloadButton = (RoundButton) easyrecyclerview.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();

        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_comment_icom);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("还没有朋友访问您哦~~");
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        easyrecyclerview.setLayoutManager(linearLayoutManager);
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#d1d3d3"), ScreenUtil.dp2px(this, 0f), ScreenUtil.dp2px(this, 12f), ScreenUtil.dp2px(this, 12f));
        itemDecoration.setDrawLast(false);
        easyrecyclerview.setAdapter(visitorAdapter);

        easyrecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Despite its name this is the layout manager's total item count, not the number
                // of visible rows.
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // load the next page when close to the end
                if (lastVisibleItem >= visibleItemCount - 2) {
                    // Example: with 20 items the check passes once index 18 is visible; only
                    // downward scrolls (dy > 0) start a load.
                    if (dy > 0) {
                        if (!isLoadingMore) {
                            loadMore();
                            // The flag is cleared when a page arrives with items, the request
                            // fails, or the list is refreshed. After an empty page it stays true
                            // until the next refresh.
                            isLoadingMore = true;
                        }
                    }
                }
                //判断是否下滑清除缓存
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    // Nothing to measure with an empty adapter, since the code below reads the
                    // first child's height.
                    return;
                }
                // The threshold is five rows tall; e.g. a first child of 80 px gives 400 px, so
                // scrolling more than 400 px one way clears the cache.
                int leftImageHeight = recyclerView.getLayoutManager().getChildAt(0).getHeight()*5;
                if (dy > 0) {
                    downScrollDistance += Math.abs(dy);
                } else {
                    // A dy of 0 also lands here but adds nothing.
                    upScrollDistance += Math.abs(dy);
                }
                if (downScrollDistance > leftImageHeight) {
                    downScrollDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageUtils.clearMemoryCache(MyAccessActivity.this);
                }
                if (upScrollDistance > leftImageHeight) {
                    upScrollDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageUtils.clearMemoryCache(MyAccessActivity.this);
                }
            }
        });
        // This prompt is made visible only for non-VIP users by bindResult.
        layoutOpenvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openVip(MyAccessActivity.this);
            }
        });
        // All three avatar slots route to onClick, which shows the open-VIP dialog.
        iv_1.setOnClickListener(this);
        iv_2.setOnClickListener(this);
        iv_3.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // The first load is the same first-page request that the reload button makes.
        onRefresh();
    }

    /**
     * isThumb picks the rounded-corner transform used for the leading slot; other slots load the
     * image as is, and both use the default drawable as placeholder and error.
     */
    private void loadAvatar(ImageView ivAvatar, boolean isThumb, String headpho) {
        if(isThumb){
            Glide.with(this).load(headpho).dontAnimate()
                    .placeholder(R.drawable.shanlian_default)
                    .error(R.drawable.shanlian_default)
                    .bitmapTransform(new RoundedCornersTransform2(this, 25, 3)).into(ivAvatar);
        }else {
            Glide.with(this).load(headpho).dontAnimate().error(R.drawable.shanlian_default)
                    .placeholder(R.drawable.shanlian_default).into(ivAvatar);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting isLoadingMore here re-enables paging, including after an empty page had left
        // it set.
        isLoadingMore = false;
        requestParams.pageIndex = 0;
        requestParams.timestamp = 0L;
        requestParams.type = "accessme";
        // On failure the recycler shows its error view, whose reload button calls back into this
        // method.
        visitorApi.getAccessList(requestParams, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                bindResult((PagedResult) result);
            }

            @Override
            public void onFail(int errCode, String errDesc) {
                easyrecyclerview.showError();
            }

            public void bindResult(PagedResult obj) {
                // Only the exact string "Y" means VIP; any other label gets the non-VIP layout.
                MyAccessActivity.this.isVip = obj.label.equals("Y");
                MyAccessActivity.this.total = obj.total;
                // The count comes from total, not from the number of items in this page.
                tv_number.setText(Html.fromHtml("有 <font color=\"#F5A32D\">" + total + "</font> 个人来看过你~"));

                // Cleared before either branch so no earlier rows survive a refresh; non-VIP
                // responses leave the adapter empty.
                visitorAdapter.clear();
                if (isVip) {
                    layoutOpenvip.setVisibility(View.GONE);
                    if (obj.items == null || obj.items.size() == 0) {
                        // 没有数据
                        ll_novip.setVisibility(View.VISIBLE);
                        easyrecyclerview.setVisibility(View.GONE);
                        iv_null.setVisibility(View.VISIBLE);
                        rl_two.setVisibility(View.GONE);
                        tv_number.setVisibility(View.VISIBLE);
                    } else {
                        // 有数据
                        ll_novip.setVisibility(View.GONE);
                        easyrecyclerview.setVisibility(View.VISIBLE);
                        // This page's list object becomes visitors, and loadMore appends later
                        // pages into it.
                        visitors = obj.items;
                        visitorAdapter.addAll(visitors);
                    }
                } else {
                    // 没有开通vip
                    layoutOpenvip.setVisibility(View.VISIBLE);
                    // Non-VIP users never see the list, only the count and the avatars.
                    easyrecyclerview.setVisibility(View.GONE);
                    ll_novip.setVisibility(View.VISIBLE);
                    if (obj.items == null || obj.items.size() == 0) {
                        // 没开通vip,并且访客没数据
                        iv_null.setVisibility(View.VISIBLE);
                        rl_two.setVisibility(View.GONE);
                        tv_number.setVisibility(View.GONE);
                    } else {
                        // 有数据
                        iv_null.setVisibility(View.GONE);
                        rl_two.setVisibility(View.VISIBLE);
                        tv_number.setVisibility(View.VISIBLE);

                        // Items fill the slots in reverse: with three or more, iv_1 shows item 2,
                        // iv_2 item 1 and iv_3 item 0, and items past the third are not shown;
                        // with two, iv_1 shows item 1 and iv_2 item 0.
                        int itemCount = obj.items.size();
                        if (itemCount == 1) {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.GONE);
                            iv_3.setVisibility(View.GONE);
                            loadAvatar(iv_1, true, obj.items.get(0).smallheadpho);
                        } else if (itemCount == 2) {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.VISIBLE);
                            iv_3.setVisibility(View.GONE);
                            loadAvatar(iv_1, true, obj.items.get(1).smallheadpho);
                            loadAvatar(iv_2, false, obj.items.get(0).smallheadpho);
                        } else {
                            iv_1.setVisibility(View.VISIBLE);
                            iv_2.setVisibility(View.VISIBLE);
                            iv_3.setVisibility(View.VISIBLE);
                            loadAvatar(iv_1, true, obj.items.get(2).smallheadpho);
                            loadAvatar(iv_2, false, obj.items.get(1).smallheadpho);
                            loadAvatar(iv_3, false, obj.items.get(0).smallheadpho);
                        }
                    }
                }
            }


        });
    }

    public void loadMore() {
        // The index is advanced before the request and rolled back on failure, so a retry asks
        // for the same page.
        this.requestParams.pageIndex++;
        visitorApi.getAccessList(requestParams, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                appendResult((PagedResult) result);
            }

            @Override
            public void onFail(int errorCode, String errorDesc) {
                // Stops the load-more footer and shows the error layout, whose callbacks call
                // resumeLoad; the flag is cleared so the next scroll can try again.
                visitorAdapter.stopMore();
                visitorAdapter.setError(R.layout.view_adaptererror);
                requestParams.pageIndex--;
                isLoadingMore = false;
            }

            public void appendResult(PagedResult obj) {
                // An empty or missing item list ends paging in the adapter.
                if (obj.items == null || obj.items.size() == 0) {
                    visitorAdapter.stopMore();
                } else {
                    // Added to both visitors and the adapter, keeping them in the same order.
                    visitors.addAll(obj.items);
                    visitorAdapter.addAll(obj.items);
                    isLoadingMore = false;
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        // Only the avatar slots are handled; other clicks fall through.
        switch (v.getId()){
            case R.id.iv_1:
            case R.id.iv_2:
            case R.id.iv_3:
                // The positive button opens the VIP screen; the negative one has an empty handler.
                AlertDialogBuilder dialog = new AlertDialogBuilder(this).create();
                dialog.setMessage("您还不是VIP用户，无法查看访客资料哦~");
                dialog.setPositiveButton("开通VIP", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityLauncher.openVip(MyAccessActivity.this);
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
        }
    }



    /**
     * Row holder for the item_deniallist layout; its fields are looked up by id in field
     * initializers, which run after the super constructor has received that layout, and bind sets
     * each view on every call so a reused row takes the new user's values.
     */
    public class VisitorViewHolder extends BaseViewHolder {
        private CircleImageView ivHead = (CircleImageView) findViewById(R.id.iv_head);
        private TextView tvNickname = (TextView) findViewById(R.id.tv_nichen);
        private RoundButton rb_lady = (RoundButton) findViewById(R.id.rb_lady);
        private RoundButton rb_man= (RoundButton) findViewById(R.id.rb_man);
        private TextView tvMemo = (TextView) findViewById(R.id.tv_msg);
        private LinearLayout llItemLayout=(LinearLayout) findViewById(R.id.ll_item_layout);
        private LinearLayout ll_ladyverify = (LinearLayout) findViewById(R.id.ll_ladyverify);
        private ImageView iv_verified = (ImageView) findViewById(R.id.iv_verified);
        private TextView tvDate=(TextView) findViewById(R.id.tv_date);


        @Override
        public void setData(Object item) {
            // The cast means each item given to this holder must be a UserInfo2.
            bind((UserInfo2) item);
        }

        public VisitorViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_deniallist);
        }

        public void bind(final UserInfo2 userInfo) {
            // Calls the base setData directly; calling this.setData would re-enter bind.
            super.setData(userInfo);

            llItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile of this row's user id.
                    IntentNavigator.openUserInfo(MyAccessActivity.this,userInfo.userid);
                }
            });

            // With a URL, the placeholder and error avatar depend on sex; without one, the default
            // drawable loads through Glide.
            if (!StringUtils.isEmpty(userInfo.smallheadpho)) {
                Glide.with(MyAccessActivity.this).load(userInfo.smallheadpho).dontAnimate()
                        .error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                        .placeholder(ChatHelpers.getDefaultAvatar(userInfo.sex)).into(ivHead);
            } else {
                Glide.with(getContext()).load(Integer.valueOf(R.drawable.shanlian_default)).into(ivHead);
            }

            if (!StringUtils.isEmpty(userInfo.nickname)) {
                tvNickname.setText(userInfo.nickname);
            } else {
                tvNickname.setText(userInfo.usernum);
            }


            if(!StringUtils.isEmpty(userInfo.dateline)){
                // dateline is in seconds: e.g. "60" becomes 60000 ms before formatting; a value
                // that is not a number throws NumberFormatException.
                Long date=Long.parseLong(userInfo.dateline);
                String time=TimeFormatter.format(date*1000);
                // An empty dateline clears the date text, so a recycled row does not show
                // another user's date.
                tvDate.setText(time);
            } else {
                tvDate.setText("");
            }

            // A null sex counts as not "2", matching the check below.
            ChatHelpers.updateVisibility(userInfo.verify,"2".equals(userInfo.sex),iv_verified, ll_ladyverify);


            // Only "1" shows the male badge; empty, null or any other sex shows the female badge,
            // and both badges show the age.
            if(!StringUtils.isEmpty(userInfo.sex) && userInfo.sex.equals("1")){
                rb_man.setVisibility(View.VISIBLE);
                rb_lady.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_man.getContext(),rb_man, userInfo.age, 6,
                        0, 0, 0);
            }else {
                rb_lady.setVisibility(View.VISIBLE);
                rb_man.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_lady.getContext(),rb_lady, userInfo.age, 6,
                        0, 0, 0);
            }

            if(!StringUtils.isEmpty(userInfo.memotext)){
                tvMemo.setText(userInfo.memotext);
            }
            else{
                tvMemo.setText("这家伙有点懒，啥也不说~~");
            }

        }
    }

}
