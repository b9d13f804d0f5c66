/*
 * Shows an hourly ranking list of hosts in a pull-to-refresh list, with a header row for one
 * host's own standing. newInstance packs the anchor id, time type and data type into the
 * arguments, and initView reads them back while it builds the adapter, the error and empty views,
 * and a scroll listener. initData then calls onRefresh, which sends those three values to
 * ExchangeApi.getHourHostList and parses the JSON reply with Gson. It then replaces the list
 * contents, fills the header through showMyRanking and posts a HourRuleEvent. The refresh path and
 * the scroll listener share the isLoading flag.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.HourHostViewHolder;
import com.mm.michat.zego.bean.HourHostBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLifecycleHelper;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.ExchangeApi;
import unnamed.HourRuleEvent;
import unnamed.ListAdapter;
import unnamed.Logger;
import unnamed.ResultCallback;
import unnamed.TitleBarStyler;

public class HourRankHostFragment extends RoomBaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListAdapter.RetryListener {
    /**
     * Tag for Log output, taken from the runtime class name.
     */
    String TAG = getClass().getSimpleName();
    @BindView(R.id.tv_ranking)
    public TextView tv_ranking;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.tv_contribution)
    public TextView tv_contribution;
    @BindView(R.id.tv_value)
    public TextView tv_value;
    @BindView(R.id.tv_hot_value)
    public TextView tv_hot_value;
    @BindView(R.id.tv_rank)
    public TextView tv_rank;
    @BindView(R.id.tv_host)
    public TextView tv_host;
    @BindView(R.id.tv_living)
    public TextView tv_living;
    @BindView(R.id.ll_rush_rank)
    public LinearLayout ll_rush_rank;
    @BindView(R.id.iv_ranking)
    public ImageView iv_ranking;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * mData mirrors what was last handed to the adapter, and both are cleared together before each
     * successful reload.
     */
    private ListAdapter<HourHostBean.DataBean> adapter;
    private List<HourHostBean.DataBean> mData = new ArrayList<HourHostBean.DataBean>();
    /**
     * Set when a request starts, and cleared on success, on a null reply or on failure.
     */
    private boolean isLoading;

    private String anchor_id = "";
    /**
     * These defaults hold when no arguments are set, and they are sent unchanged as request
     * parameters.
     */
    private String timeType = "now";
    private String dataType = "anchor";

    /**
     * Pixel totals scrolled in each direction since the last cache clear; each total resets to 0
     * when it passes its own threshold.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    /**
     * The values go into the fragment arguments rather than fields, so they are available again if
     * the system recreates the fragment.
     */
    public static HourRankHostFragment newInstance(String anchor_id, String timeType, String dataType) {
        Bundle bundle = new Bundle();
        bundle.putString("anchor_id", anchor_id);
        bundle.putString("time_type", timeType);
        bundle.putString("data_type", dataType);
        HourRankHostFragment fragment = new HourRankHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_hourhost;
    }

    @Override
    protected void initView(View v) {
        // When a key is missing, getString returns null and overwrites the default for that field.
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchor_id = bundle.getString("anchor_id");
            timeType = bundle.getString("time_type");
            dataType = bundle.getString("data_type");
        }

        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter<HourHostBean.DataBean>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // Every row uses the same holder type, so viewType is ignored.
                return new HourHostViewHolder(parent, getFragmentManager(), false);
            }
        };

        // 设置错误页与空页面
        RoundButton rbReloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        // The cast assumes the empty-view image sits in a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_empty.getLayoutParams();
        lp.topMargin = DensityUtil.dp2px(getActivity(), 60.0f);
        iv_empty.setLayoutParams(lp);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("还没有人上榜哦~");
        // The error view's reload button runs a full onRefresh, which sends the request again,
        // rather than calling the adapter's reload.
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        adapter.setError(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.reload();
            }

            @Override
            public void onEmptyRetry() {
                adapter.reload();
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
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                //dy>0 表示向列表底部滚动
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
                    if (isLoading) {
                        Logger.d("ignore manually update!");
                    } else {
                        isLoading = true;
                    }
                }
                //列表为空时没有可参照的条目
                View firstChild = recyclerView.getLayoutManager().getChildAt(0);
                if (firstChild == null) {
                    return;
                }
                //十个条目的高度
                int scrollHeight = firstChild.getHeight() * 10;
                //下拉
                if (dy > 0) {
                    scrollDownDistance += Math.abs(dy);
                } else {
                    scrollUpDistance += Math.abs(dy);
                }

                //滚动距离超过十个条目高度，清理缓存
                if (scrollDownDistance > scrollHeight) {
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    ActivityLifecycleHelper.clearCache(getContext());
                }

                if (scrollUpDistance > scrollHeight) {
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    ActivityLifecycleHelper.clearCache(getContext());
                }
            }
        });

        recycler_view.setAdapterWithProgress(adapter);
        // Pull-to-refresh gestures are routed to onRefresh.
        recycler_view.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    /**
     * Changing the time period discards the current list and fetches again; the anchor and data
     * type stay the same.
     */
    public void setTimeType(String timeType) {
        this.timeType = timeType;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Marked before the request, so the scroll listener only logs while the request runs.
        isLoading = true;
        if (recycler_view != null) {
            recycler_view.飘桨吕促惯魔理溃();
        }

        ExchangeApi.getInstance().getHourHostList(anchor_id, timeType, dataType, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Parsing happens before the try block, so a reply Gson cannot parse throws here.
                // An empty reply gives null, which shows the error layout below.
                HourHostBean m = new Gson().fromJson(data, HourHostBean.class);

                // A null mContext makes the callback drop the reply without touching any view.
                if (mContext == null) {
                    return;
                }

                try {
                    if (m == null) {
                        adapter.hideLoading();
                        adapter.showError(R.layout.view_adaptererror);
                        isLoading = false;
                        return;
                    }

                    recycler_view.飘桨吕促惯魔溃理();
                    // Clearing both lists before adding makes each refresh replace the ranking
                    // instead of appending to it.
                    adapter.clear();
                    mData.clear();

                    // A null or empty data list leaves the adapter empty, but the header and the
                    // rule event are still updated below.
                    if (m.getData() == null || m.getData().size() == 0) {
                        if (recycler_view != null) {
                            recycler_view.飘桨吕促理惯魔溃();
                        }
                    } else {
                        mData.addAll(m.getData());
                        adapter.addAll(mData);
                    }

                    isLoading = false;

                    // If showMyRanking throws, for example on a non-numeric ranking, the catch
                    // swallows the exception and the HourRuleEvent below is not posted.
                    showMyRanking(m.getMy_ranking());

                    // The receive time and rule text go out over the default EventBus for any
                    // subscriber to display.
                    EventBus.getDefault().post(new HourRuleEvent(m.getReceice_time(), m.getRule()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int error, String message) {

                if (mContext == null) {
                    return;
                }

                try {
                    // A failure shows the same error layout as a null reply, and it also clears
                    // isLoading.
                    Log.i(TAG, "getHourRankList onFail error = " + error + "|mesage|" + message);
                    adapter.hideLoading();
                    adapter.showError(R.layout.view_adaptererror);
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the header row from the ranking entry for the current anchor; a null entry leaves the
     * header as it was.
     */
    private void showMyRanking(HourHostBean.MyRankingBean m) {
        if (m != null) {
            nickname.setText(m.getAnchor_nickname());

            Glide.with(getActivity())
                    .load(m.getAnchor_headpho())
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(TitleBarStyler.getSexPlaceholder(m.getAnchor_sex()))
                    .into(cir_head);

            // Integer.valueOf throws NumberFormatException on a null or non-numeric string, and
            // the exception propagates to the catch in onSuccess.
            int ranking = Integer.valueOf(m.getRanking());
            // Ranks 1 to 3 replace the number with a medal image.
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
                // Above 10 the text is capped, so rank 7 shows "7" and rank 15 shows "10+".
                tv_ranking.setText(ranking > 10 ? "10+" : "" + ranking);
            }

            // String concatenation makes setText receive text whatever the score's type.
            tv_value.setText("" + m.getPromote_score());
            tv_hot_value.setText("热度值:" + m.getScore());

            // Only the value 1 shows the live badge; any other value hides it.
            if (m.getIs_living() == 1) {
                tv_living.setVisibility(View.VISIBLE);
            } else {
                tv_living.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefreshRequest() {
        onRefresh();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end for the analytics SDK are paired across onResume and onPause,
        // and both are keyed by the class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
