/*
 * Fragment showing a three-tab switcher above a pull-to-refresh list of PersonalInfo rows that
 * fetches further pages as the user nears the bottom. initView wires the layout manager, divider,
 * adapter footers (more, no-more, error), a scroll listener and the refresh listener. onLoadMore
 * and onRefresh each post a delayed runnable on one shared Handler; the runnable appends loadPage
 * results and advances the page counter. The page, hasMore and loading fields are the state both
 * paths share.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.DividerDecoration;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class MainFragment02 extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {

    public static final String TITLE_KEY = "title";

    /**
     * The title goes into the argument bundle under TITLE_KEY, so Android restores it with the
     * fragment after recreation.
     */
    public static MainFragment02 newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_KEY, title);

        MainFragment02 fragment = new MainFragment02();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.switchMultiButton)
    public SwitchMultiButton switchMultiButton;

    @Override
    protected int getContentView() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView() {

        List<String> stringList = Arrays.asList("在线", "推荐", "活动");
        // setText returns the button itself, which allows the chained listener; picking a tab only
        // shows its label as a toast.
        switchMultiButton.setText(stringList).setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                ToastUtil.show(tabText);
            }
        });


        LinearLayoutManagerWrapper manager = new LinearLayoutManagerWrapper(getActivity());
        recyclerView.setLayoutManager(manager);
        // Sizes are converted from dp to pixels through ScreenUtil, so the divider keeps the same
        // physical size on any screen density.
        DividerDecoration itemDecoration = new DividerDecoration(Color.GRAY, ScreenUtil.dp2px(getActivity(), 0.5f), ScreenUtil.dp2px(getActivity(), 72.0f), 0);
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);

        // Every view type gets a PersonalInfoHolder, so the adapter expects only PersonalInfo
        // items.
        adapter = new BaseRecyclerAdapter2<PersonalInfo>(getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PersonalInfoHolder(parent);
            }
        };
        recyclerView.setAdapterWithProgress(adapter);
        // Passing this as the LoadMoreListener makes the more footer call onLoadMore, alongside
        // the scroll listener below.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setItemRemoveListener(new BaseRecyclerAdapter2.ItemRemoveListener() {
            @Override
            public boolean onItemRemove(int position) {
                adapter.remove(position);
                return true;
            }
        });
        adapter.setError(R.layout.view_error, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorClick() {
                // Both error callbacks resume the more footer, so a later footer or scroll event
                // can reach onLoadMore again.
                adapter.resumeMore();
            }

            @Override
            public void onErrorRetry() {
                adapter.resumeMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断当前是否滑动到底部
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                // Load more fires when the last visible row is within two of the end and the list
                // is scrolling down. While a load is pending, further calls are ignored.
                if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {

                   // With 20 items, last visible position 18 passes 18 >= 20 - 2, while position
                   // 17 does not.
                   onLoadMore();

                }
            }
        });
        // A swipe-down gesture reaches onRefresh through this listener.
        recyclerView.setRefreshListener(this);
    }


    /**
     * The constructor looks up the three row views once, so each later bind reuses the cached
     * references.
     */
    class PersonalInfoHolder extends BaseViewHolder {


        private TextView nameView;
        private TextView signView;
        private ImageView faceView;

        @Override
        public void setData(Object data) {
            // The cast fails with ClassCastException if anything other than a PersonalInfo is
            // bound.
            bindInfo((PersonalInfo) data);
        }

        public PersonalInfoHolder(ViewGroup parent) {
            super(parent, R.layout.item_personal_info);

            nameView = $(R.id.person_name);
            signView = $(R.id.person_sign);
            faceView = $(R.id.person_face);

        }

        public void bindInfo(PersonalInfo info) {
            Log.i("ViewHolder", "position" + getAdapterPosition());
            nameView.setText(info.nickname);
            signView.setText(info.memoText);
            // Glide shows a sex-based default avatar while headpho loads, then center-crops the
            // image into faceView.
            Glide.with(getContext()).load(info.headpho).placeholder(ChatHelpers.getDefaultAvatar(info.sex)).bitmapTransform(new CenterCrop(getContext())).into(faceView);
        }


    }


    /**
     * A no-argument Handler uses the looper of the thread that built the fragment, so every posted
     * runnable runs on that same thread.
     */
    private Handler handler = new Handler();

    BaseRecyclerAdapter2<PersonalInfo> adapter;

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;


    private String mTitle = "DefaultValue";

    /**
     * Index of the next page to request; it starts at 0 and is reset by onRefresh.
     */
    private int page = 0;
    /**
     * Both runnables check this flag first; when it is false they stop the more footer instead of
     * loading.
     */
    private boolean hasMore = true;
    private boolean loading = false;

    @Override
    public void onLoadMore() {

        Log.i("EasyRecyclerView", "onLoadMore");
        if (loading) {
            return;
        }
        // The flag is set before posting, so scroll events during the 2000 ms wait return early.
        loading = true;
        // The 2000 ms delay simulates a network fetch. page is read and advanced only when the
        // runnable runs; only one load is queued at a time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before the hasMore check, so even the stop path allows a
                // later load.
                loading = false;
                if (!hasMore) {
                    adapter.stopMore();
                    return;
                }
                adapter.addAll(loadPage(page));
                // After page 0 is added, page becomes 1, so the next load requests page 1.
                page++;
            }
        }, 2000);


    }


    @Override
    public void onRefresh() {

        // page is reset here and again inside run, because a pending load runnable may advance it
        // during the delay.
        page = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes the refreshed list hold only page 0, and page is then left
                // at 1 for the next scroll load.
                adapter.clear();
                page = 0;
                if (!hasMore) {
                    adapter.stopMore();
                    return;
                }
                adapter.addAll(loadPage(page));
                page = 0 + 1;
            }
        }, 2000);
    }

    // Returns an empty page; no items are produced.
    public static List<PersonalInfo> loadPage(int page) {
        java.util.ArrayList<PersonalInfo> list = new java.util.ArrayList<PersonalInfo>();

        if (page >= 4) return list;

        return list;
    }


    /**
     * No initial load happens here; the list fills only through onRefresh and onLoadMore.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
    }
}
