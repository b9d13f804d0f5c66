/*
 * Shows a live room's contribution ranking in a pull-to-refresh list, with a panel for the current
 * user's own place and the gap to the next target place. The newInstance arguments fill one shared
 * request object in initView. initData calls onRefresh, which resets the page number and replaces
 * the list. Scrolling near the end calls loadNextPage, which appends to the list. The loading
 * flag, the page number in reqParam and the mData list are shared by these paths. Item clicks and
 * the rush-rank button are forwarded as RoomMessageData events on the EventBus.
 */
package com.mm.michat.zego.fragment;

import android.annotation.SuppressLint;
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
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.DevoteTopMemberInfo;
import com.mm.michat.liveroom.model.DevoteTopMemberInfoReqParam;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BadgeUtils;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.AnchorVerifyManager;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageUtils;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.UserSession;

public class RankAverageFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    String TAG = this.getClass().getSimpleName();
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;//头像
    @BindView(R.id.nickname)
    public TextView nickname;//昵称

    @BindView(R.id.rb_man)
    public RoundButton rb_man;
    @BindView(R.id.rb_lady)
    public RoundButton rb_lady;

    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.tv_user_disparity_value)
    public TextView tv_user_disparity_value;
    @BindView(R.id.tv_user_disparity_text)
    public TextView tv_user_disparity_text;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;//总数


    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;


    private BaseRecyclerAdapter2<DevoteTopMemberInfo> adapter;
    /**
     * Read from the fragment arguments; datatype is chosen in initView from
     * LiveConstants.isLiveSuspended.
     */
    private String timetype;
    private String datatype;
    private String anchor_id = "";
    private String room_id;
    /**
     * Kept in the same order as the adapter rows so a click position can index into it; onRefresh
     * replaces it and loadNextPage appends to it.
     */
    private List<DevoteTopMemberInfo> mData = new ArrayList<>();
    /**
     * True while a request is in flight; onScrolled will not start another page while it is set,
     * and the request callbacks clear it.
     */
    private boolean loading;
    /**
     * Per-direction scroll totals; each resets to 0 once it passes ten heights of the top visible
     * child.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * Shared by refresh and paging; after initView only pagenum changes, and it acts as the paging
     * cursor.
     */
    private DevoteTopMemberInfoReqParam reqParam = new DevoteTopMemberInfoReqParam();

    /**
     * The argument keys here must match the keys read back in initView.
     */
    public static RankAverageFragment newInstance(String timetype, String anchor_id, String room_id) {
        Bundle args = new Bundle();
        args.putString("timetype", timetype);
        args.putString("anchor_id", anchor_id);
        args.putString("room_id", room_id);
        RankAverageFragment fragment = new RankAverageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_rank;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            timetype = bundle.getString("timetype");
            anchor_id = bundle.getString("anchor_id");
            room_id = bundle.getString("room_id");
        }
        tv_title.setText("本场贡献值");
        // While the live is suspended the request asks for "anchor" data and the rush-rank bar is
        // hidden; otherwise it asks for "anchor_user" data and the bar is shown.
        if (LiveConstants.isLiveSuspended) {
            datatype = "anchor";
        } else {
            datatype = "anchor_user";
        }
        if (LiveConstants.isLiveSuspended) {
            ll_rush_rank.setVisibility(View.GONE);

        } else {
            ll_rush_rank.setVisibility(View.VISIBLE);
        }
        reqParam.setDatatype(datatype);
        reqParam.setTimetype(timetype);
        reqParam.setAnchor(anchor_id);
        reqParam.setRoom_id(room_id);
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter2<DevoteTopMemberInfo>(getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RoomAverageRankViewHolder(parent, getFragmentManager(), "", "");
            }
        };
        //设置空白和错误显示的View
        View errorView = recycler_view.getErrorView();
        RoundButton rb_reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        // Moves the empty-state image 80dp down from the top of the empty view.
        layoutParams.topMargin = ScreenUtil.dp2px(getActivity(), 80.0f);
        iv_empty.setLayoutParams(layoutParams);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");
        // The reload button on the recycler's error view starts again from page 0.
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = new View(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getActivity(), 76.0f));
                view.setLayoutParams(layoutParams);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        };

        // Both the tap and retry callbacks of the adapter error view call adapter.retry.
        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                adapter.retry();
            }

            @Override
            public void onErrorRetry() {
                adapter.retry();
            }
        });// 刷新效果的颜色
        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断已经滑到了最后一行 ,要拿到LinearLayoutManager的findLastVisibleItemPosition才是对的最后item
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // The request fires only when scrolling down and the last visible position is
                // within the last two items of the layout manager's count. For example, with 20
                // items a last visible position of 18 meets 18 >= 18.
                if((lastVisibleItemPos>=visibleItemCount - 2) && dy>0 ){
                    if(loading){
                        Logger.d("ignore manually update!");
                    } else{
                        //加载更多
                        loadNextPage();
                        // The flag is set only after the request is issued; a callback of that
                        // request clears it.
                        loading = true;
                    }
                }
                // The cache-clearing step below needs at least one laid-out child and is skipped
                // otherwise.
                View topView = recyclerView.getLayoutManager().getChildAt(0);    //获取可视的第一个view
                if (topView == null) {
                    return;
                }
                //判断滚动了多远卸载图片
                int totalScrollDistance = 10 * topView.getHeight();
                // A dy of 0 falls into the upward branch but adds nothing.
                if(dy>0){
                    scrollDownDistance += Math.abs(dy);
                }else{
                    scrollUpDistance += Math.abs(dy);
                }
                if(scrollDownDistance > totalScrollDistance){
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ImageUtils.clearMemoryCache(getContext());
                }
                if(scrollUpDistance > totalScrollDistance){
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ImageUtils.clearMemoryCache(getContext());
                }
            }
        });
        // The recycler shows its progress state until the first results are bound.
        recycler_view.setAdapterWithProgress(adapter);
        recycler_view.setRefreshListener(this);
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Looks the row up in mData. Any exception, such as a position with no
                    // matching entry, is caught, and then no event is posted.
                    DevoteTopMemberInfo memberInfo = mData.get(position);
                    LiveOnlineMemberEntity entity = new LiveOnlineMemberEntity();
                    entity.setUserId(memberInfo.userid);
                    entity.setNickName(memberInfo.nickname);
                    // Carries the tapped member's user id and nickname in a "check_other_info"
                    // event.
                    EventBus.getDefault().post(new RoomMessageData("check_other_info", entity));
                }catch (Exception e){

                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    @OnClick({R.id.rb_user_rush_rank})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.rb_user_rush_rank) {//抢榜
            // The button only posts a "rush_rank" event; nothing is requested from here.
            EventBus.getDefault().post(new RoomMessageData("rush_rank"));
        }
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Raising the flag keeps the scroll listener from paging while the first page loads;
        // pagenum 0 restarts paging.
        loading = true;
        reqParam.pagenum = 0;
        if (recycler_view != null) {
            recycler_view.showProgress();
        }
        AnchorVerifyManager.instance().getRankList(reqParam, anchor_id, room_id, new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DevoteTopMemberInfoReqParam) result);
            }

            public void handleResult(DevoteTopMemberInfoReqParam reqParam) {
                // When mContext is null the callback returns without touching any view or state.
                if (mContext == null) {
                    return;
                }
                try {
                    // A null response shows the adapter's error layout instead of the list.
                    if (reqParam == null) {
                        adapter.stopMore();
                        adapter.showError(R.layout.view_adaptererror);
                        loading = false;
                        return;
                    }
                    recycler_view.showRecycler();
                    // Both the adapter and mData are emptied before refilling, so repeated
                    // refreshes do not stack rows.
                    adapter.clear();
                    mData.clear();
                    if (reqParam.alldataList != null && reqParam.alldataList.size() != 0) {
                        // mData now refers to the response list itself, and later pages are
                        // appended into that list.
                        mData = reqParam.alldataList;
                        adapter.addAll(mData);
                    } else {
                        if (recycler_view != null) {
                            recycler_view.showEmpty();
                        }
                    }

                    loading = false;
                    // bindRankInfo reads mData.size(), so it must run after mData has been
                    // refilled above.
                    txt_devote.setText(reqParam.sum_money + "");
                    bindRankInfo(reqParam.my_ranking, reqParam.total_num);//绑定我的排名
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                if (mContext == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                    adapter.stopMore();
                    adapter.showError(R.layout.view_adaptererror);
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 绑定我的排名信息
     */
    @SuppressLint("SetTextI18n")
    private void bindRankInfo(DevoteTopMemberInfo my_ranking, int size) {
        // A null my_ranking leaves the whole personal panel unchanged.
        if (my_ranking != null) {
            nickname.setText(my_ranking.nickname);
            Glide.with(getActivity())
                    .load(my_ranking.headpho)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(ChatHelpers.getDefaultAvatar(my_ranking.sex))
                    .into(cir_head);
            String rank = my_ranking.ranking;
            // With no ranking the panel shows "未上榜", and the gap text depends on how many entries
            // mData holds. Above 99 entries it shows the gap to 99th place. With 0 entries it
            // shows that 1 point is enough to enter. Otherwise it shows the gap to place
            // total_num, so a total_num of 30 gives "距离第30名需".
            if (TextUtils.isEmpty(rank)){
                tv_ranking.setVisibility(View.VISIBLE);
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setText("未上榜");
                if (mData.size()>99){
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(my_ranking.promote_num + "贡献值 ");
                }else if (mData.size()==0){
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("贡献值 " + "1可上榜");
                    tv_user_disparity_value.setText("");
                }else {
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("距离第" + size + "名需");
                    tv_user_disparity_value.setText(my_ranking.promote_num + "贡献值 ");
                }

            }else{
                // A non-numeric ranking throws here, and the exception is caught by the try in
                // handleResult, leaving the rest of the panel unbound.
                int lRank = Integer.parseInt(my_ranking.ranking);
                // Ranks 1 to 3 use medal images; any other rank is shown as text, capped at "99+".
                if ("1".equals(my_ranking.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_one);
                } else if ("2".equals(my_ranking.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_two);
                } else if ("3".equals(my_ranking.ranking)) {
                    tv_ranking.setVisibility(View.GONE);
                    iv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setImageResource(R.drawable.live_list_three);
                } else {
                    tv_ranking.setVisibility(View.VISIBLE);
                    iv_ranking.setVisibility(View.GONE);
                    int result = Integer.parseInt(my_ranking.ranking);
                    tv_ranking.setText(result>99?"99+":result+"");//超过99名显示99+
                }
                // Rank 1 gets no gap text. Ranks above 99 show the gap to 99th place. Any other
                // rank shows the gap to the place above it, so rank 5 gives "距离第4名需" followed by
                // promote_num.
                if (lRank > 99){
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("距离第99名需");
                    tv_user_disparity_value.setText(my_ranking.promote_num + "贡献值 ");
                }else if (lRank == 1){
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("");
                    tv_user_disparity_value.setText("");
                }else {
                    tv_value.setText("贡献值 " + my_ranking.num);
                    tv_user_disparity_text.setText("距离第" + (lRank-1) + "名需");
                    tv_user_disparity_value.setText(my_ranking.promote_num + "贡献值 ");
                }
            }
            // Which badge button shows depends on the session user's sex: "2" selects the lady
            // button, anything else the man button. Either way it shows my_ranking.age.
            if ("2".equals(UserSession.getSex())) {
                rb_lady.setVisibility(View.VISIBLE);
                rb_man.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_lady.getContext(), rb_lady, my_ranking.age, 0, 0, 0, 0);
            } else {
                rb_man.setVisibility(View.VISIBLE);
                rb_lady.setVisibility(View.GONE);
                BadgeUtils.setBadgeText(rb_man.getContext(), rb_man, my_ranking.age, 0, 0, 0, 0);
            }
        }
    }

    /**
     * 加载下一页
     */

    public void loadNextPage() {
        // The page number is advanced before the call and is rolled back on failure, so a failed
        // page is requested again the next time paging runs.
        reqParam.pagenum = reqParam.pagenum + 1;
        // The same reqParam object is sent, so the request carries the advanced page number.
        AnchorVerifyManager.instance().getRankList(reqParam, anchor_id, room_id, new LoadCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((DevoteTopMemberInfoReqParam) result);
            }

            // Inside this method the parameter reqParam is the response and hides the fragment
            // field.
            public void handleResult(DevoteTopMemberInfoReqParam reqParam) {
                if (mContext == null) {
                    return;
                }
                // A null page result clears the loading flag so that scrolling can request again.
                if (reqParam == null) {
                    loading = false;
                    return;
                }
                try {
                    // Each page is appended to both mData and the adapter so click positions stay
                    // aligned.
                    if (reqParam.alldataList != null && reqParam.alldataList.size() != 0) {
                        mData.addAll(reqParam.alldataList);
                        adapter.addAll(reqParam.alldataList);
                        loading = false;
                    } else {
                        // An empty page ends paging and shows the no-more footer; pagenum stays
                        // advanced.
                        adapter.stopMore();
                        loading = false;
                        adapter.showNoMore(R.layout.view_nomore);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String mesage) {
                if (mContext == null) {
                    return;
                }
                try {
                    Log.i(TAG, "getLiveListData onFail error = " + error + "|mesage|" + mesage);
                    adapter.stopMore();
                    adapter.showError(R.layout.view_adaptererror);
                    // Here reqParam is the fragment field, since the hiding parameter exists only
                    // in handleResult.
                    reqParam.pagenum = reqParam.pagenum - 1;
                    loading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Left empty; paging is driven by the scroll listener in initView.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
        // A retry from the adapter reloads from the first page.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause are reported under the same class simple name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

}
