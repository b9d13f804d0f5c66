/*
 * Shows a ranking list for one time range, with the viewer's own rank in a header row. newInstance
 * stores the time type, anchor id and room id as arguments, and initView copies them into a shared
 * LiveRankReqParam. initData then calls onRefresh to fetch page 0, and scrolling near the end of
 * the list calls loadMore for each later page. Both request paths write into the same adapter and
 * mData list and clear the isLoading flag, which stops the scroll listener from starting another
 * page request while one is pending. A refresh also fills the total value text and, through
 * updateMyRanking, the viewer's own row.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveRankReqParam;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.ChatHelpers;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageHelper;
import unnamed.LoadCallback;
import unnamed.BaseViewHolder;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;

/**
 * 查看主播排行的dialog
 */
public class RankDialogAnchorFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    String TAG = getClass().getSimpleName();

    private BaseRecyclerAdapter2<LiveRankReqParam.DataBean> adapter;
    /**
     * Kept in step with the adapter rows: a refresh clears both and each page appends to both.
     * updateMyRanking reads its size to tell whether any list entry came back.
     */
    private List<LiveRankReqParam.DataBean> mData = new ArrayList<>();
    /**
     * Always sent as the request datatype; nothing in this class changes it.
     */
    private String dataType = "anchor"; //anchor为主播
    /**
     * Read from the time_type argument. "day", "week" and "total" each pick a title; any other
     * value leaves the title unchanged but is still sent in the request.
     */
    private String timeType;
    private String anchor_id = "";

    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_anchor_disparity_value)
    public TextView tv_anchor_disparity_value;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.ll_age)
    public LinearLayout ll_age;
    @BindView(R.id.iv_sex)
    public ImageView iv_sex;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    @BindView(R.id.rb_rush_rank)
    public RoundButton rb_rush_rank;

    /**
     * Set while a refresh or a page request is pending. The scroll listener checks it before
     * calling loadMore, and the request callbacks clear it.
     */
    private boolean isLoading;
    private String room_id;
    /**
     * 排行数值的标签文字
     */
    private String charmLabel = "魅力值 ";

    /**
     * pullDownDistance sums positive dy and pullUpDistance sums the rest. Each resets to zero and
     * clears the image memory cache once it passes ten first-row heights.
     */
    private int pullUpDistance = 0;
    private int pullDownDistance = 0;

    /**
     * Shared by onRefresh and loadMore. Its page_num is the paging cursor: it is set to 0 on
     * refresh, raised by 1 for each loadMore, and lowered by 1 again when a page request fails.
     */
    private LiveRankReqParam requestParam = new LiveRankReqParam();

    /**
     * The three values are stored in the fragment arguments, so they are still there when the
     * fragment is recreated; initView reads them back.
     */
    public static RankDialogAnchorFragment newInstance(String time_type, String anchor_id, String room_id) {
        Bundle bundle = new Bundle();
        bundle.putString("time_type", time_type);
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("room_id", room_id);
        RankDialogAnchorFragment rankDialogAnchorFragment = new RankDialogAnchorFragment();
        rankDialogAnchorFragment.setArguments(bundle);
        return rankDialogAnchorFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rank_anchor;
    }

    @Override
    protected void initView(View v) {
        // With no arguments, timeType and room_id stay null and anchor_id keeps its empty default,
        // and those values are still put into the request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            timeType = arguments.getString("time_type");
            anchor_id = arguments.getString("anchor_id");
            room_id = arguments.getString("room_id");
        }

        if ("day".equals(timeType)) {
            tv_title.setText("本日魅力值");
        } else if ("week".equals(timeType)) {
            tv_title.setText("本周魅力值");
        } else if ("total".equals(timeType)) {
            tv_title.setText("总魅力值");
        }

        //赋值给请求参数
        requestParam.setDatatype(dataType);
        requestParam.setTimetype(timeType);
        requestParam.setAnchor(anchor_id);
        requestParam.setRoom_id(room_id);

        // The flag is read only once, when the view is built, so later changes do not show or hide
        // the rush button.
        if (LiveConstants.isLiveSuspended) {
            rb_rush_rank.setVisibility(View.GONE);
        } else {
            rb_rush_rank.setVisibility(View.VISIBLE);
        }

        //初始化recyclerview
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter2<LiveRankReqParam.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // Every row uses RoomRankViewHolder, given the same charmLabel as the header row
                // so both show the same value label.
                return new RoomRankViewHolder(parent, getFragmentManager(), charmLabel,false);
            }
        };

        // The reload button on the error view restarts from page 0 through onRefresh, not from the
        // page that failed.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);

        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        // The cast requires iv_empty to sit inside a RelativeLayout in the empty layout. The image
        // is then moved 80dp down from the top.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        layoutParams.topMargin = ScreenUtil.dp2px(getActivity(), 80);
        iv_empty.setLayoutParams(layoutParams);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("还没有人上榜哦~");
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        BaseRecyclerAdapter2.HeaderProvider provider = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headerView = new View(getActivity());
                headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), 76)));
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };

        // The error view only resumes the adapter's load-more state, both when it appears and when
        // it is clicked.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //设置加载更多
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 2) {
                    if (dy > 0) {
                        if (isLoading) {
                            DebugLog.d("ignore manually update!");
                        } else {
                            loadMore();
                            isLoading = true;
                        }
                    }
                }


                /*
                   滑动清除图片缓存，上下滑动累计距离超过十个条目高度就进行内存清理
                 */
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                // With no child row, for example an empty list, there is no row height to measure,
                // so the cache accounting is skipped.
                if (firstChild == null) return;
                // The threshold is ten first-row heights. For example, 60px rows give 600px of
                // scroll before the cache is cleared.
                int oneScreenLength = firstChild.getHeight() * 10;
                //手指上滑
                if (dy > 0) {
                    pullDownDistance += Math.abs(dy);
                } else {
                    //手指下滑
                    pullUpDistance += Math.abs(dy);
                }
                if (pullDownDistance > oneScreenLength) {
                    pullDownDistance = 0;
                    DebugLog.d("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (pullUpDistance > oneScreenLength) {
                    pullUpDistance = 0;
                    DebugLog.d("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }

            }
        });

        // The adapter is shown with a progress state at first. Registering this class as the
        // refresh listener makes pull-to-refresh call onRefresh.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);

    }

    @Override
    protected void initData() {
        // The first load goes through the same path as pull-to-refresh, starting at page 0.
        onRefresh();
    }

    @OnClick({R.id.rb_rush_rank})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rb_rush_rank:
                // Posts a RoomMessageData tagged "rush_rank" on the default EventBus; this class
                // does no other work for the button.
                EventBus.getDefault().post(new RoomMessageData("rush_rank"));
                break;
        }

    }

    @Override
    public void onRefresh() {
        // isLoading is set before the request so scrolling cannot start loadMore during a refresh.
        // page_num goes back to 0 so the next loadMore asks for page 1.
        isLoading = true;
        requestParam.setPage_num(0);

        if (recycler_view != null) recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getRankingList(requestParam, new LoadCallback<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam result) {
                handleResult(result);
            }

            public void handleResult(LiveRankReqParam result) {
                if (mContext == null) return;
                try {
                    // A null result is handled like a failure: load-more is paused and the error
                    // layout is shown.
                    if (result == null) {
                        adapter.pauseMore();
                        adapter.setError(R.layout.view_adaptererror);
                        isLoading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // Both the adapter and mData are cleared before adding, so a refresh replaces
                    // the list instead of appending to it.
                    adapter.clear();
                    mData.clear();

                    if (result.getData() == null || result.getData().size() == 0) {  //数据为空
                        if (recycler_view != null) recycler_view.showEmpty();
                    } else {
                        mData.addAll(result.getData());
                        adapter.addAll(mData);
                    }

                    isLoading = false;
                    // An empty or null total is shown as "0".
                    if (!TextUtils.isEmpty(result.getSum_money())) {
                        txt_devote.setText(result.getSum_money());
                    } else {
                        txt_devote.setText("0");
                    }

                    //更新我的排名
                    updateMyRanking(result.getMy_ranking(), result.getTotal_num());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int error, String mesage) {
                if (mContext == null) return;

                try {
                    Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                    // Pauses load-more and shows the error layout. Because the page was already
                    // reset to 0, a retry starts from the top.
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 更新我的信息
     */
    private void updateMyRanking(LiveRankReqParam.MyRankingBean myRankingBean, int totalNum) {
        // With a null bean, every field of the own-rank row keeps whatever it showed before.
        if (myRankingBean != null) {
            nickname.setText(myRankingBean.getNickname());
            // The avatar loads as a bitmap with memory and full disk caching. On error it falls
            // back to a default avatar chosen by the bean's sex.
            Glide.with(getActivity())
                    .load(myRankingBean.getHeadpho())
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(ChatHelpers.getDefaultAvatar(myRankingBean.getSex()))
                    .into(cir_head);
            int ranking = myRankingBean.getRanking();
            // A ranking of -1 is shown as the not-ranked text instead of a number or medal.
            if (ranking == -1) {
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");

                if (ranking > 99) {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + "99" + "名需");
                    tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                } else {
                    // With no list entries loaded, only the score is shown and the gap text is
                    // emptied. Otherwise the gap is measured to position totalNum; for example,
                    // totalNum 50 gives the 50th place.
                    if (mData.size() == 0) {
                        tv_value.setText(charmLabel + myRankingBean.getJifen() + "; " + "1" + "可上榜");
                        tv_anchor_disparity_value.setText("");
                    } else {
                        tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + totalNum + "名需");
                        tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                    }
                }
            } else {

                // Ranks 1 to 3 show a medal image in place of the number text.
                if (ranking == 1) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                } else if (ranking == 2) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                } else if (ranking == 3) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                } else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    String rankingStr = "" + ranking;
                    // For example, ranking 150 shows "99+" and ranking 42 shows "42".
                    tv_ranking.setText(ranking > 99 ? "99+" : rankingStr);
                }

                // Above 99, the gap is measured to 99th place. Rank 1 shows no gap. Any other rank
                // shows the gap to the place above it; for example, rank 5 is measured to 4th.
                if (ranking > 99) {
                    tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + "99" + "名需");
                    tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                } else {
                    if (ranking == 1) {
                        tv_value.setText(charmLabel + myRankingBean.getJifen());
                        tv_anchor_disparity_value.setText("");
                    } else {
                        tv_value.setText(charmLabel + myRankingBean.getJifen() + "; 距离第" + (ranking - 1) + "名需");
                        tv_anchor_disparity_value.setText(myRankingBean.getPromote_jifen() + charmLabel);
                    }
                }
            }

            // Only sex "2" gets the woman drawables; any other value, null included, gets the man
            // drawables.
            if ("2".equals(myRankingBean.getSex())) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);

            }
        }
    }

    public void loadMore() {
        // The page number is raised before the request is sent, and onFail lowers it again, so a
        // later request asks for the same page.
        int page_num = requestParam.getPage_num();
        page_num = page_num + 1;
        requestParam.setPage_num(page_num);

        AnchorVerifyManager.getInstance().getRankingList(requestParam, new LoadCallback<LiveRankReqParam>() {
            @Override
            public void onSuccess(LiveRankReqParam result) {

                handleResult(result);
            }

            public void handleResult(LiveRankReqParam result) {
                if (mContext == null) return;
                // A null page result adds nothing; isLoading is cleared so scrolling can ask again.
                if (result == null) {
                    isLoading = false;
                    return;
                }
                try {
                    // An empty page ends paging: load-more is paused and the no-more footer is
                    // shown.
                    if (result.getData() == null || result.getData().size() == 0) {  //数据为空
                        adapter.pauseMore();
                        isLoading = false;
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        // New rows go to both mData and the adapter so the two lists stay in step.
                        mData.addAll(result.getData());
                        adapter.addAll(result.getData());
                        isLoading = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                if (mContext == null) return;
                try {
                    // Steps page_num back to undo the increment made before the request.
                    requestParam.setPage_num(requestParam.getPage_num() - 1);
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void onMoreShow() {

    }

    @Override
    public void onMoreClick() {
        // A click on the more view reloads from page 0 instead of asking for the next page.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page tracking under the class's simple name; it is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {

    }
}
