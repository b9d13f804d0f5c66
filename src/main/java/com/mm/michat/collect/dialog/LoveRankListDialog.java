/*
 * Shows a bottom-anchored dialog that lists a paged ranking of users for an anchor, loaded through
 * BlindDateHttpApi.getLoveRankList. onCreate reads the anchor, room and user ids and the name from
 * the arguments, then registers on EventBus. onViewCreated builds the adapter and list, and
 * onRefresh then loads page 0. Scrolling near the end calls loadMore for the next page. The shared
 * loading flag stops the scroll listener from sending another request while one is pending, and
 * page records the page last requested. mData holds the same rows as the adapter, so an item click
 * can find the tapped user's id by position.
 */
package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.LoveRankListBean;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BlindDateHttpApi;
import unnamed.ChatHelpers;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageHelper;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.RoomMessageData;
import org.greenrobot.eventbus.Subscribe;

public class LoveRankListDialog extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadListener {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.txt_devote)
    public TextView txt_devote;


    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private BaseRecyclerAdapter2<LoveRankListBean.DataBean> adapter;
    private List<LoveRankListBean.DataBean> mData = new ArrayList<>();

    /**
     * Page index sent with every request. loadMore() advances it, and onRefresh() resets it to the
     * first page.
     */
    private int page;
    /**
     * True while a list request is pending. The scroll listener skips loadMore while it is set,
     * and the request callbacks set it back to false.
     */
    private boolean loading;
    private String anchor_id;
    private String user_id;
    private String user_name;
    private String room_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister in onDestroy, so events stop reaching
        // the fragment once it is destroyed.
        EventBus.getDefault().register(this); // 注册消息

        // With no arguments, all four fields stay null and are passed that way to every list
        // request.
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchor_id = arguments.getString("anchor_id");
            user_name = arguments.getString("user_name");
            room_id = arguments.getString("room_id");
            user_id = arguments.getString("user_id");
        }
    }

    /**
     * Runs on the main thread. A null event is ignored. The dialog closes only when the event's
     * room id field holds the "click_user_dialog_item" marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData data) {
        if (data == null)
            return;
        try {
            if ("click_user_dialog_item".equals(data.getRoomId())) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These hold the scroll distance built up in each direction since the image memory cache was
     * last cleared. The scroll listener resets each one separately.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The dialog takes 60% of the screen height, truncated to int. For example, a 1920 px
            // screen gives a 1152 px dialog.
            wlp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6);
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomDialog_Animation;//添加动画
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Each row gets a new LoveRankListViewHolder. The adapter supplies the row's bean through
        // setData.
        adapter = new BaseRecyclerAdapter2<LoveRankListBean.DataBean>(mContext) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new LoveRankListViewHolder(parent);
            }
        };

        adapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                adapter.onErrorRetry();
            }

            @Override
            public void onErrorRetry() {
                adapter.onErrorRetry();
            }
        });

        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions in mData line up with adapter positions because refresh and loadMore
                // add the same lists to both, in the same order.
                LoveRankListBean.DataBean bean = mData.get(position);
                String user_id = bean.getUserid();
                LiveDialogHelper.showBottomDialogWithTips(mContext, user_id, anchor_id, room_id);
            }
        });

        // The reload button in the error view calls onRefresh, which starts again from page 0
        // instead of retrying the page that failed.
        RoundButton rb_reloading = (RoundButton) recycler_view.getErrorView().findViewById(R.id.rb_reloading);

        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.drawable.null_dynamic_icon);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.recycleview_followenpty);
        tv_empty.setText("暂无数据~");

        recycler_view.setRefreshingColorResources(R.color.colorPrimary);
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });

        // The layout manager is cast to LinearLayoutManager in onScrolled, so it must stay linear.
        recycler_view.setAdapterWithProgress(adapter);
        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(mContext);
        recycler_view.setLayoutManager(manager);
        recycler_view.setRefreshListener(this);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // More items are requested only on a downward scroll that shows one of the last
                // two items. For example, with 20 items a last visible index of 18 gives 18 >= 18,
                // so loadMore runs.
                if (lastPosition >= recyclerView.getLayoutManager().getItemCount() - 2 && dy > 0) {
                    if (loading) {
                        Logger.debug("ignore manually update!");
                    } else {
                        LoveRankListDialog.this.loadMore();
                        // The flag is set here, after the call, so no second loadMore starts while
                        // this page is pending.
                        loading = true;
                    }
                }
                //清图片缓存
                int moveDistance = 0;
                if (null != recyclerView.getLayoutManager().getChildAt(0)) {
                    moveDistance = 10 * recyclerView.getLayoutManager().getChildAt(0).getHeight();
                }
                // A dy of 0 goes into the up branch but adds nothing.
                if (dy > 0) {
                    scrollDownDistance = scrollDownDistance + Math.abs(dy);
                } else {
                    scrollUpDistance = scrollUpDistance + Math.abs(dy);
                }
                // Each direction clears the cache on its own threshold and then resets only its
                // own counter.
                if (scrollDownDistance > moveDistance) {
                    scrollDownDistance = 0;
                    Logger.debug("下拉清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
                if (scrollUpDistance > moveDistance) {
                    scrollUpDistance = 0;
                    Logger.debug("上滑清缓存");
                    ImageHelper.clearMemoryCache(getContext());
                }
            }
        });

        // Sends the first-page request when the view is created. The title is then filled from the
        // user_name argument, with " 爱慕榜" appended.
        onRefresh();
        tv_title.setText(user_name + " 爱慕榜");
    }

    @Override
    public void onRefresh() {
        // Setting loading before the request stops the scroll listener from calling loadMore
        // during a refresh. Resetting page means a later loadMore asks for page 1.
        loading = true;
        page = 0;
        if (null != recycler_view) {
            recycler_view.startRefreshing();
        }
        BlindDateHttpApi.getInstance().getLoveRankList(anchor_id, room_id ,user_id, page, new LoadCallback<LoveRankListBean>() {
            @Override
            public void onSuccess(LoveRankListBean tInfos) {
                handleFirstPage(tInfos);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the footer is removed, the error layout is set again, loading is
                // cleared and the empty view is shown.
                adapter.removeFooter();
                adapter.setErrorView(R.layout.view_adaptererror);
                loading = false;
                if (null != recycler_view) {
                    recycler_view.showEmptyView();
                }
            }

            // This replaces the whole list with the first page. A null response returns before the
            // list, the refresh indicator or the score text are touched.
            public void handleFirstPage(LoveRankListBean response) {
                if(response==null){
                    return;
                }
                // The total score is shown as a string, through concatenation with "".
                txt_devote.setText(response.getScore_num()+"");
                if (null != response.getData() && response.getData().size() != 0) {
                    adapter.removeFooter();
                    adapter.setErrorView(R.layout.view_adaptererror);
                    loading = false;
                }
                recycler_view.stopRefreshing();
                adapter.clear();
                mData.clear();
                if (null != response.getData() && response.getData().size() != 0) {
                    // mData now points to the response's own list object, so later pages from
                    // loadMore are appended to that list.
                    mData = response.getData();
                    adapter.addAll(mData);
                    loading = false;
                } else {
                    if (null != recycler_view) {
                        recycler_view.showEmptyView();
                    }
                    loading = false;
                }
            }
        });
    }

    public void loadMore() {
        // The page counter is advanced before the request and is decremented again when the
        // request fails.
        page++;
        BlindDateHttpApi.getInstance().getLoveRankList(anchor_id, room_id, user_id,page, new LoadCallback<LoveRankListBean>() {
            @Override
            public void onSuccess(LoveRankListBean tInfos) {
                handleNextPage(tInfos);
            }

            @Override
            public void onFail(int code, String msg) {
                // The page decrement below undoes the advance in loadMore, so the next loadMore
                // asks for the same page again.
                adapter.removeFooter();
                adapter.setErrorView(R.layout.view_adaptererror);
                page--;
                loading = false;
                // The empty view is shown only if no rows were loaded earlier. Rows already on
                // screen stay visible.
                if (null != recycler_view && mData.isEmpty()) {
                    recycler_view.showEmptyView();
                }
            }

            public void handleNextPage(LoveRankListBean response) {
                // A null response or an empty page counts as the end of the list. The footer is
                // swapped for the no-more view, and page stays advanced.
                if (null != response && response.getData() != null && response.getData().size() != 0) {
                    mData.addAll(response.getData());
                    adapter.addAll(response.getData());
                    loading = false;
                } else {
                    adapter.removeFooter();
                    loading = false;
                    adapter.setNoMoreView(R.layout.view_nomore);
                }
            }
        });
    }

    private String formatTwoDigits(int value) {
        // Pads to at least two digits: 4 becomes "04", 12 stays "12" and 105 stays "105".
        return new DecimalFormat("00").format(value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout resource for this dialog's content view.
        return R.layout.dialog_love_rank;
    }

    @Override
    public void onDialogHide() {

    }

    @Override
    public void onDialogShow() {

    }

    /**
     * Binds one ranking row. It is an inner class, so it can use the dialog's formatTwoDigits.
     */
    public class LoveRankListViewHolder extends BaseViewHolder<LoveRankListBean.DataBean> {

        @BindView(R.id.cir_head)
        public CircleImageView cir_head;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.iv_ranking)
        public ImageView iv_ranking;
        @BindView(R.id.tv_ranking)
        public TextView tv_ranking;
        @BindView(R.id.view_sex)
        public View view_sex;
        @BindView(R.id.iv_sex)
        public ImageView iv_sex;
        @BindView(R.id.tv_age)
        public TextView tv_age;
        @BindView(R.id.tv_value)
        public TextView tv_value;
        @BindView(R.id.tv_info)
        public TextView tv_info;

        public LoveRankListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_love_rank);
            cir_head = findView(R.id.cir_head);
            tv_name = findView(R.id.tv_name);
            iv_ranking = findView(R.id.iv_ranking);
            tv_ranking = findView(R.id.tv_ranking);
            view_sex = findView(R.id.view_sex);
            iv_sex = findView(R.id.iv_sex);
            tv_age = findView(R.id.tv_age);
            tv_value = findView(R.id.tv_value);
            tv_info = findView(R.id.tv_info);
        }

        @Override
        public void setData(final LoveRankListBean.DataBean bean) {
            bindData(bean);
        }

        public void bindData(LoveRankListBean.DataBean bean) {
            // The rank comes from the adapter position, not from the bean, so it follows the order
            // the server returned.
            int pos = getAdapterPosition();

            // Positions 0–2 show a medal image. Later positions show the rank as text.
            if (pos < 3) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }

            if (pos == 0) {
                iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if (pos == 1) {
                iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if (pos == 2) {
                iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                // The rank shown is 1-based. For example, position 3 is shown as "04".
                tv_ranking.setText(formatTwoDigits(pos + 1));
            }

            String nickname = bean.getNickname();
            String headpho = bean.getHeadpho();
            String sex = bean.getSex();
            // When the nickname is empty or null, the row shows the user number instead.
            tv_name.setText(TextUtils.isEmpty(nickname) ? bean.getUser_num() : nickname);
            // With an avatar URL, the default avatar for the user's sex is used as the error
            // image. Without one, the default avatar is loaded directly.
            if (!TextUtils.isEmpty(headpho)) {
                Glide.with(cir_head.getContext()).load(headpho).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).error(ChatHelpers.getDefaultAvatar(sex)).into(cir_head);
            } else {
                Glide.with(cir_head.getContext()).load(ChatHelpers.getDefaultAvatar(sex)).asBitmap().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(cir_head);
            }

            tv_info.setText(LiveDialogHelper.formatUserInfo(bean.getAge(), bean.getHeight(), bean.getArea()));
            // The score string is shown exactly as received.
            tv_value.setText(bean.getScore());

            // Only sex "2" gets the female badge. Any other value, including null, gets the male
            // badge.
            if ("2".equals(sex)) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }
        }
    }

}
