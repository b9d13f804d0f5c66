/*
 * Shows a list of gifts as a horizontally paged set of grids with a dot indicator, and tracks
 * which gift the user has picked. newInstance packs the gift list, target user id and mode into
 * arguments. initView reads them back, splits the gifts into pages of pageSize, and wires a
 * snapping horizontal RecyclerView whose pages each build a 5-column grid adapter over the same
 * gift list. The selection lives as isSelected flags on those shared GiftBean objects, mirrored by
 * selectedIndex, which getCurrentSelectGift reads. Turning the page or calling
 * refreshAdapter(true) clears it.
 */
package com.mm.michat.chat.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.widget.GiftMsgRecycleView;
import com.mm.michat.common.base.MichatBaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolderHelper;
import unnamed.GiftAdapter;
import android.support.v7.widget.SimpleItemAnimator;

public class GiftFragment extends MichatBaseFragment {
    public GiftFragment() {
    }

    public static final String TAG = "GiftFragment";
    /**
     * Every page's GiftAdapter is handed this same list, so the isSelected flags set by a grid
     * click are the objects that clearSelection and getCurrentSelectedId scan.
     */
    List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();



    @BindView(R.id.recycler_view)
    public GiftMsgRecycleView recycler_view;
    @BindView(R.id.ll_dot)
    public LinearLayout llDot;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    private LayoutInflater mInflater;
    /**
     * Page whose dot is highlighted; the scroll listener resets this dot before highlighting the
     * snapped one.
     */
    private int curIndex = 0;
    Unbinder unbinder;
    String userid;
    String giftMode;
    private GiftPageAdapter adapter;
    @Override
    protected int getContentView() {
        return R.layout.fragment_gift;
    }

    /**
     * The gifts list must really be an ArrayList, because the cast before putParcelableArrayList
     * fails otherwise; all three values are read back in initView.
     */
    public static GiftFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String touserid,String giftMode) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("GiftList", (ArrayList<? extends Parcelable>) gifts);
        args.putString("userid",touserid);
        args.putString("giftMode",giftMode);
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int pageCount;
    private List<PageItem> pageItems = new ArrayList<>();
    /**
     * Index into the whole gifts list of the picked gift, or -1 when none is picked.
     */
    private int selectedIndex = -1;
    /**
     * Gifts per page; pageCount in initView is derived from it.
     */
    private int pageSize=10;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Without arguments the fragment returns before configuring its views, so adapter stays
        // null.
        if (getArguments() == null) return;
        // Needed by setOvalLayout at the end of this method to inflate the dots.
        mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gifts = getArguments().getParcelableArrayList("GiftList");
        userid=getArguments().getString("userid");
        giftMode=getArguments().getString("giftMode");
        // Rounds up so a partly filled last page still counts: 23 gifts give 2.3, so 3 pages; 20
        // give exactly 2; an empty list gives 0, which shows rl_empty below.
        pageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));
        for (int i = 0; i < pageCount; i++) {
            pageItems.add(new PageItem(i, false));
        }
        if(pageItems.size() ==0){
            rl_empty.setVisibility(View.VISIBLE);

        }else {
            rl_empty.setVisibility(View.GONE);
        }
        // The snap helper makes each fling stop on one whole page, and the idle handler asks it
        // which page that is.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        adapter = new GiftPageAdapter(R.layout.item_new_sendgifts_gridview, pageItems);
        recycler_view.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recycler_view.getItemAnimator()).setSupportsChangeAnimations(true);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Move the page indicator to the snapped page and drop any gift selection
                        try {
                            // If no page is snapped or the position has no matching dot, a call
                            // here throws and the catch swallows it; curIndex is set only after
                            // both dots change, so it stays on the old page.
                            View snapView = snapHelper.findSnapView(layoutManager);
                            int position = recycler_view.getChildAdapterPosition(snapView);
                            llDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                            llDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                            curIndex = position;
                            // Passing true forces a redraw even when nothing was selected, so the
                            // newly shown page starts without a highlight.
                            clearSelection(true);
                        } catch (Exception e) {

                        }
                        break;
                }
            }

        });
        // Starts on the first page, which matches the dot that setOvalLayout highlights.
        curIndex = 0;
        setOvalLayout();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * One entry of the outer pager; page is the index given to that page's GiftAdapter.
     */
    class PageItem {
        private Integer page;
        private Boolean selected;

        public PageItem(Integer page, Boolean selected) {
            this.page = page;
            this.selected = selected;
        }

        public Integer getPage() {
            return page;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }
    }

    class GiftPageAdapter extends BaseRecyclerAdapter<PageItem, BaseViewHolderHelper> {

        public GiftPageAdapter(int layoutResId, @Nullable List<PageItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolderHelper helper, PageItem item) {
            // A new grid adapter is built on every bind, so refreshAdapter's notifyDataSetChanged
            // rebuilds every visible grid from the current flags.
            final GiftAdapter gridAdapter = new GiftAdapter(mContext, item.getPage(), R.layout.item_gift_gridview, gifts);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(gridAdapter);
            gridAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {


                    try {
                        // Example: gift 3 is selected and the user taps 7. The handler flags 7 and
                        // redraws it, then unflags 3 and redraws it. Tapping the already-selected
                        // position returns here and changes nothing.
                        int oldSelectId = gridAdapter.getSelectedPosition();
                        if (oldSelectId == position) {
                            return;
                        }
                        GiftsListsInfo.GiftBean oldData = gridAdapter.getGift(position);
                        if (oldData != null) {
                            oldData.isSelected = !oldData.isSelected;
                            gridAdapter.notifyItemChanged(position);
                        }
                        if (oldSelectId != -1) {
                            GiftsListsInfo.GiftBean data = gridAdapter.getGift(oldSelectId);
                            if (data != null) {
                                data.isSelected = false;
                                gridAdapter.notifyItemChanged(oldSelectId);
                            }
                        }
                        // Recomputed by scanning the flags rather than taken from position, so it
                        // is an index into the whole gifts list, as getCurrentSelectGift needs.
                        selectedIndex = getCurrentSelectedId();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView once the fragment's view is gone.
        unbinder.unbind();

    }

    public void setOvalLayout() {
        // Old dots are removed first so that calling this again does not duplicate them.
        llDot.removeAllViews();

        for (int i = 0; i < pageCount; i++) {
            llDot.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        // Only highlights a dot when there is at least one page.
        if (llDot.getChildCount() != 0) {
            llDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.gift_dot_selected);
        }

    }

    // Sets the ViewPager's private touch slop through reflection
    void setTouchSlop(ViewPager viewPager, int mTouchSlop) {
        try {
            // If the field cannot be found or set, the exception is printed and the slop is left
            // as it was.
            Field mflied = ViewPager.class.getDeclaredField("mTouchSlop");
            mflied.setAccessible(true);
            mflied.setInt(viewPager, mTouchSlop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws every page, and with clearSelect also drops the current pick.
     */
    public void refreshAdapter(boolean clearSelect) {

        try {
            adapter.notifyDataSetChanged();
            if (clearSelect) {
                // Selection resets only when asked; both the index and the isSelected flag on
                // the selected gift are cleared.
                clearSelection(false);
            }
        } catch (Exception e) {

        }
    }

    private int getCurrentSelectedId() {
        // The first flagged gift wins; -1 means no gift is flagged.
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) return i;
        }
        return -1;
    }

    public void clearSelection(boolean fromViewPage) {
        selectedIndex = -1;
        boolean isSelected = false;
        // Only the first flagged gift is cleared before the loop stops.
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                isSelected = true;
                gifts.get(i).isSelected = false;
                break;
            }
        }
        // After a page change it always redraws. Otherwise it redraws only when a flag was
        // actually cleared, which avoids rebinding every page for nothing.
        if (isSelected || fromViewPage) {
            adapter.notifyDataSetChanged();
        }
    }

    public GiftsListsInfo.GiftBean getCurrentSelectGift() {
        try {
            // Returns null when nothing is picked or the list is empty; an index past the end
            // throws inside the try and also yields null.
            if (selectedIndex == -1 || gifts == null || gifts.size() == 0) {
                return null;
            }
            return gifts.get(selectedIndex);
        } catch (Exception e) {

            return null;
        }
    }
}
