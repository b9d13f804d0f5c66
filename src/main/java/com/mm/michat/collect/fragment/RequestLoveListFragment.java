/*
 * Shows a refreshable list of users fetched for a room, anchor and list type, and lets each row's
 * request button post an on-mic event for that user. newInstance stores the three values as
 * arguments. onCreateView binds the views and calls initView, which reads those arguments, builds
 * the adapter, the empty and error views and the scroll listener, and then calls initData to start
 * the first onRefresh. onRefresh loads the list through BlindDateHttpApi, fills dataList and the
 * adapter, and reports counts to a parent RequestLoveListDialog. Each RequestLoveViewHolder checks
 * that dialog's panel state before posting a JSON event on EventBus and dismissing the dialog.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.ReceiveOnMicIMBean;
import com.mm.michat.collect.bean.RequestMicListBean;
import com.mm.michat.collect.dialog.RequestLoveListDialog;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.Logger;
import unnamed.EventMessage;
import unnamed.BlindDateHttpApi;
import unnamed.ResultCallback;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * ====================================================
 * 描述：申请连麦
 * ====================================================
 */

public class RequestLoveListFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it is only valid
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Reset to 0 on every refresh; the list is always fetched as one whole page.
     */
    int pagenum = 0;


    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<RequestMicListBean.DataBean> adapter;
    private String room_id;
    private String anchor_id;
    RoundButton reloadButton;
    ImageView ivEmpty;
    View errorView;
    View emptyView;
    TextView tvEmpty;
    /**
     * Holds the rows from the last successful load; onSuccess replaces it with the response's own
     * list object.
     */
    private List<RequestMicListBean.DataBean> dataList = new ArrayList<>();

    /**
     * Per-direction scroll totals in pixels; each is reset only when it passes the threshold in
     * onScrolled, never when the direction changes.
     */
    private int scrollUpDistance = 0;
    private int scrollDownDistance = 0;
    /**
     * 0 until initData first runs, then -1, so only the first view creation of this fragment
     * instance triggers an automatic refresh.
     */
    private int initState = 0;

    private String type;



    /**
     * @param room_id   房间id
     * @param anchor_id 主播id
     * @param type      列表类型
     */
    public static RequestLoveListFragment newInstance(String room_id, String anchor_id, String type) {
        // The keys used here must match the ones initView reads back.
        Bundle args = new Bundle();
        RequestLoveListFragment fragment = new RequestLoveListFragment();
        args.putString("room_id", room_id);
        args.putString("anchor_id", anchor_id);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_ranklist;
    }


    @Override
    protected void initView() {
        // Without arguments, room_id, anchor_id and type stay null and are sent as null in the
        // request.
        Bundle argu = getArguments();
        if (argu != null) {
            room_id = argu.getString("room_id");
            anchor_id = argu.getString("anchor_id");
            type = argu.getString("type");
        }
        // Every view type gets the same row holder.
        adapter = new BaseRecyclerAdapter2<RequestMicListBean.DataBean>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                {
                    return new RequestLoveViewHolder(parent);
                }
            }
        };

        // Both showing the error footer and tapping it resume the adapter's load-more.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeLoadMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });


        // The error and empty views belong to EasyRecyclerView; the reload button on the error
        // view simply reruns onRefresh.
        errorView = recyclerView.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = recyclerView.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据~");
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // On scroll, cumulative pixel distances are tracked and Glide's memory cache is cleared to
        // limit image memory while scrolling long lists.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                int position = layoutManager.findLastVisibleItemPosition();
                int m = recyclerView.getLayoutManager().getItemCount() - 2;
                // The early return on an empty list comes before getChildAt(0), which would have
                // no child to measure.
                if (recyclerView.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // 累计滑动距离超过约 8 个条目高度时清理图片缓存
                int Y = recyclerView.getLayoutManager().getChildAt(0).getHeight() * 8;

                // The threshold is recomputed on every call from the first attached child's
                // height; for example, with 120 px rows Y is 960, so the cache clears once one
                // direction's total passes 960 px.
                if (dy > 0) {//向下滑
                    scrollDownDistance += Math.abs(dy);
                } else {//向上滑
                    scrollUpDistance += Math.abs(dy);
                }

                // When a total passes the threshold it restarts from 0, so clears repeat about
                // every eight rows of scrolling in that direction.
                if (scrollDownDistance > Y) {//清缓存
                    scrollDownDistance = 0;
                    Logger.d("下拉清缓存");
                    Glide.get(getContext()).clearMemory();
                }
                if (scrollUpDistance > Y) {//清缓存
                    scrollUpDistance = 0;
                    Logger.d("上滑清缓存");
                    Glide.get(getContext()).clearMemory();
                }


            }
        });

        // On a recreated view, this re-adds the rows already loaded; because initState is already
        // -1, initData will not refresh again.
        adapter.addAll(dataList);
        // The adapter is attached with the progress view showing until onRefresh's callback
        // switches to the list, empty or error view.
        recyclerView.setAdapterWithProgress(adapter);
        // Pull-to-refresh calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
        initData();
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // The first call starts loading; later calls only keep initState at -1.
        if (initState == 0) {
            onRefresh();
        }
        initState = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before initView, because initView dereferences the injected
        // recyclerView.
        unbinder = ButterKnife.bind(this, view);

        Logger.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        //要初始化与界面交互的各个控件不是在onCreate()。而是在onCreateView()。
        //接下来就要在onCreateView()将我们要初始化的控件全部初始化了。
        initView();
        return view;
    }

    /**
     * 视图销毁时把View相关的成员变量引用置为空。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the inner RecyclerView before the references are dropped.
        recyclerView.getRecyclerView().setAdapter(null);
        recyclerView = null;
        adapter=null;
        rootLayout=null;
        unbinder.unbind();
    }

    /**
     * Renders one RequestMicListBean.DataBean row and wires its request button; it relies on the
     * enclosing fragment's room_id and parent dialog.
     */
    public class RequestLoveViewHolder extends BaseViewHolder<RequestMicListBean.DataBean> {

        @BindView(R.id.cir_head)
        public CircleImageView cir_head;

        @BindView(R.id.view_sex)
        public View view_sex;

        @BindView(R.id.iv_sex)
        public ImageView iv_sex;

        @BindView(R.id.tv_name)
        public TextView tv_name;

        @BindView(R.id.tv_info)
        public TextView tv_info;


        @BindView(R.id.rb_request)
        public RoundButton rb_request;

        private Gson gson = new Gson();

        /**
         * Inflates item_request_love and looks up each child view by id.
         */
        public RequestLoveViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_request_love);
            cir_head = findView(R.id.cir_head);
            view_sex = findView(R.id.view_sex);
            iv_sex = findView(R.id.iv_sex);
            tv_name = findView(R.id.tv_name);
            tv_info = findView(R.id.tv_info);
            rb_request = findView(R.id.rb_request);
        }

        @Override
        public void setData(final RequestMicListBean.DataBean data) {
            LiveDialogHelper.loadImageWithPlaceholder(data.getHeadpho(), cir_head, data.getSex());
            // Only sex "2" gets the female background and icon; any other value, including null,
            // gets the male style.
            if ("2".equals(data.getSex())) {
                view_sex.setBackgroundResource(R.drawable.bg_sex_woman);
                iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
            } else {
                view_sex.setBackgroundResource(R.drawable.bg_sex_man);
                iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
            }
            tv_name.setText(data.getNickName());
            tv_info.setText(LiveDialogHelper.formatUserInfo(data.getAge(), data.getHeight(), data.getArea()));
            rb_request.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click does nothing unless this fragment is hosted by
                    // RequestLoveListDialog.
                    if (getParentFragment() instanceof RequestLoveListDialog) {
                        RequestLoveListDialog loveListDialog = (RequestLoveListDialog) getParentFragment();
                        // Sex "1" is refused while the dialog reports its first panel hidden, and
                        // sex "2" while the second is hidden; each case shows a toast and posts no
                        // event.
                        if ("1".equals(data.getSex()) && loveListDialog.isFirstPanelHidden()) {
                            ToastUtil.showToast("房间内已有男嘉宾");
                            return;
                        }

                        if ("2".equals(data.getSex()) && loveListDialog.isSecondPanelHidden()) {
                            ToastUtil.showToast("房间内已有女嘉宾");
                            return;
                        }

                        // The target user id comes from the row, while nickname, user number,
                        // avatar and sex come from the current session, and room_id comes from the
                        // fragment arguments.
                        ReceiveOnMicIMBean receiveOnMicIMBean = new ReceiveOnMicIMBean();
                        receiveOnMicIMBean.setUserId(data.getUserId());
                        receiveOnMicIMBean.setNickName(UserSession.getDisplayName());
                        receiveOnMicIMBean.setUsernum(UserSession.getUserName());
                        receiveOnMicIMBean.setHeadpho(UserSession.getHeadpho());
                        receiveOnMicIMBean.setSex(UserSession.getSex());
                        receiveOnMicIMBean.setDialog(false);
                        receiveOnMicIMBean.setRoom_id(room_id);
                        // The bean is sent as a Gson JSON string under the key
                        // "receive_mic_request", and the dialog is dismissed only after posting.
                        EventBus.getDefault().post(new EventMessage("receive_mic_request", gson.toJson(receiveOnMicIMBean)));
                        loveListDialog.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        pagenum = 0;
        // A full-screen progress view shows until the callback picks the list, empty or error
        // view.
        recyclerView.showProgress();
        BlindDateHttpApi.getInstance().getRequestMicList(room_id, anchor_id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                RequestMicListBean requestMicListBean = (RequestMicListBean) object;
                // Results that arrive after the activity is gone or finishing are dropped.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    recyclerView.showRecycler();
                    // Both the adapter and dataList are emptied before the new rows go in, so a
                    // refresh never appends to old rows.
                    adapter.clear();
                    dataList.clear();
                    // A null or empty data list shows the empty view and skips the count update.
                    if (requestMicListBean.getData() == null || requestMicListBean.getData().size() == 0) {
                        recyclerView.showEmpty();
                    } else {
                        dataList = requestMicListBean.getData();
                        adapter.addAll(dataList);
                        // The tab index is 0 for type "1" and 1 otherwise; for example, type "2"
                        // with 3 rows calls updateCount(1, 3, num, other_num).
                        if (getParentFragment() instanceof RequestLoveListDialog) {
                            ((RequestLoveListDialog) getParentFragment()).updateCount("1".equals(type) ? 0 : 1, dataList.size(), requestMicListBean.getNum(), requestMicListBean.getOther_num());
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                try {
                    if (recyclerView != null) {
                        recyclerView.showError();
                    }
                    // Code -1 shows a fixed network-failure toast; any other code shows the
                    // server's message.
                    if (code == -1) {
                        ToastUtil.showToast("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil.showToast(msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


}
