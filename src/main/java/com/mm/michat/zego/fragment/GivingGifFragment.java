/*
 * Shows gifts in a ViewPager, ten grid cells per page, with a circle indicator that has one dot
 * per page. initView copies the "gif_list" argument and computes pageCount. initData then builds
 * one GridView and one GiftGridAdapter2 per page from that count, giving each adapter the same
 * gifts list and its page index. When fromIndex is 1, a tap goes straight to the listener;
 * otherwise it toggles the gift's isSelected flag and leaves at most one gift selected, and
 * selectedIndex records that gift. Under the "背包" key, GiftSendInfo2 events from EventBus reduce
 * the selected gift's count through consumeSelected.
 */
package com.mm.michat.zego.fragment;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.collect.dialog.GivingGifDialogK1;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewListPagerAdapter;
import unnamed.ValueCallback2;
import unnamed.GiftGridAdapter2;
import unnamed.RoomMessageData;
import unnamed.GiftSendInfo2;
import unnamed.ScreenUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GivingGifFragment extends RoomBaseFragment  {

    /**
     * The runtime simple class name, used as the log tag.
     */
    String TAG = getClass().getSimpleName();


    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;

    private List<View> pageViews;
    private List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();

    private int pageCount;          // 总页数

    /**
     * Gifts per page; pageCount is the ceiling of gifts.size() / pageSize.
     */
    private int pageSize = 10;
    /**
     * Starts as an empty array, so refresh loops over it do nothing before initData builds the
     * real adapters.
     */
    private GiftGridAdapter2[] adapters = new GiftGridAdapter2[]{};

    /**
     * Index into gifts, not into a page.
     */
    private int selectedIndex = -1; // 当前选中位置
    private String key;
    @BindView(R.id.view_bottom)
    public TextView view_bottom;

    /**
     * If gifts is not an ArrayList, the cast throws and the exception is only printed, so args
     * holds "key" but no "gif_list", and initView finds no gifts.
     */
    public static GivingGifFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String key) {
        Bundle args = new Bundle();
        try {
            args.putString("key", key);
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) gifts);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int fromIndex = 0; // 来源，为1时点击直接交给listener

    /**
     * Same as the two-argument factory but also stores fromIndex; initView reads it with 0 as the
     * default.
     */
    public static GivingGifFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String key, int fromIndex) {
        Bundle args = new Bundle();
        try {
            args.putString("key", key);
            args.putInt("fromIndex", fromIndex);
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) gifts);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delivered on the main thread; only the "背包" key deducts gift.count from the selected gift.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSendInfo2 gift) {
        if (gift == null) {
            return;
        }

        if ("背包".equals(key)) {
            consumeSelected(gift.count);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(GivingGifFragment.this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView unregisters, but the view can be recreated without onCreate running again,
        // so registration is restored here. The isRegistered check avoids the error EventBus
        // raises on a second register.
        if (!EventBus.getDefault().isRegistered(GivingGifFragment.this)) {
            EventBus.getDefault().register(GivingGifFragment.this);
        }
    }

    @Override
    protected void initView(View view) {
        // Clearing first keeps a repeated initView from duplicating the gifts.
        gifts.clear();

        Bundle bd = getArguments();
        if (null != bd) {
            ArrayList<GiftsListsInfo.GiftBean> list = bd.getParcelableArrayList("gif_list");
            if (null != list   &&  list.size() != 0) {
                gifts.addAll(list);
            }

            key = bd.getString("key");
            fromIndex = bd.getInt("fromIndex", 0);

        }

        // For example, 23 gifts give ceil(2.3) = 3 pages, and 0 gifts give 0 pages and no circles.
        pageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));
        setupIndicator();
    }

    @Override
    protected void initData() {
        //清空所有选中
        clearSelection();
        selectedIndex = -1;

        pageViews = new ArrayList<>();
        if (0 != gifts.size()) {
            adapters = new GiftGridAdapter2[pageCount];

            for (int i = 0; i < pageCount; i++) {
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.item_sendgifts_gridview, viewPager, false);
                GiftGridAdapter2 girdViewAdapter = new GiftGridAdapter2(getActivity(), gifts, i, key, fromIndex);
                gridView.setAdapter(girdViewAdapter);
                adapters[i] = girdViewAdapter;
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (fromIndex == 1) {
                            if (null != listener) {
                                //  列表点击赠送礼物
                                GiftsListsInfo.GiftBean bean = gifts.get((int) id);
                                listener.onValue(1, bean);
                            }

                            return;
                        }

                        // The parent dialog, when it is one of these two types, is notified before
                        // the tap is handled.
                        if (getParentFragment() instanceof GivingGifDialog) {
                            ((GivingGifDialog) getParentFragment()).finishCombo();
                        }
                        else if (getParentFragment() instanceof GivingGifDialogK1) {
                            ((GivingGifDialogK1) getParentFragment()).skipCountdown();
                        }

                        // This one gift id posts "open_envelopes" instead of changing the
                        // selection.
                        if ("1936".equals(gifts.get((int) id).id)) {
                            EventBus.getDefault().post(new RoomMessageData("open_envelopes"));
                        }
                        else {
                            // Toggling before clearing the others means a second tap on the same
                            // gift deselects it, and getCurrentSelectedId then returns -1.
                            gifts.get((int) id).isSelected = !gifts.get((int) id).isSelected;

                            clearSelectionExcept((int) id);

                            for (GiftGridAdapter2 adapter : adapters) {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            selectedIndex = getCurrentSelectedId();
                        }

                        Log.i(TAG, "setOnItemClickListener position|" + position + "|id|" + id);
                    }
                });

                pageViews.add(gridView);
            }

        }
        else {
            // With no gifts, only the "背包" key gets an empty-state page; any other key gets an
            // adapter with no pages.
            if ("背包".equals(key)) {
                View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_gif_empty,viewPager,false);
                pageViews.add(emptyView);
            }
        }

        viewPager.setAdapter(new ViewListPagerAdapter(pageViews, getActivity()));
    }


    private ValueCallback2 listener;

    public void setListener(ValueCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giving_gif;
    }

    /**
     * An id of -1 matches no index, so clearSelection clears every gift.
     */
    void clearSelectionExcept(int id) {
        for (int i = 0; i < gifts.size(); i++) {
            if (i != id) {
                if (gifts.get(i).isSelected) {
                    gifts.get(i).isSelected = false;
                }
            }
        }
    }

    public void clearSelection() {
        clearSelectionExcept(-1);
    }

    public void clearAll() {
        //重置当前选择
        selectedIndex = -1;

        // Clears the first selected gift it finds; taps leave at most one. Adapters are refreshed
        // only when a flag actually changed.
        boolean needRefresh = false;
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                gifts.get(i).isSelected = false;
                needRefresh = true;
                break;
            }
        }

        //通知adapter重载
        if (needRefresh) {
            for (GiftGridAdapter2 adapter : adapters) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Returns the lowest selected index, or -1 when none is selected.
     */
    int getCurrentSelectedId() {
        for (int i = 0; i < gifts.size(); i++) {
            if (gifts.get(i).isSelected) {
                return i;
            }
        }

        return -1;
    }

    private void setupIndicator() {
        // Circle sizes are converted from dp to pixels; the circle count equals pageCount.
        ScaleCircleNavigator indicator = new ScaleCircleNavigator(getActivity());
        indicator.setMaxRadius(ScreenUtil.dp2px(getActivity(), 3));
        indicator.setMinRadius(ScreenUtil.dp2px(getActivity(), 2));
        indicator.setCircleSpacing(ScreenUtil.dp2px(getActivity(), 5));
        indicator.setCircleCount(pageCount);

        // 下面隐藏
        if (fromIndex == 1) {
            view_bottom.setVisibility(View.INVISIBLE);

            indicator.setNormalCircleColor(Color.parseColor("#FFCCCCCC"));
            indicator.setSelectedCircleColor(Color.parseColor("#FF666666"));
        }
        else {
            indicator.setNormalCircleColor(Color.parseColor("#666666"));
            indicator.setSelectedCircleColor(Color.parseColor("#cccccc"));
        }


        // Tapping a circle moves the pager, and ViewPagerHelper.bind keeps the indicator in step
        // with swipes.
        indicator.setCircleClickListener(new ScaleCircleNavigator.CircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });

        magic_indicator.setNavigator(indicator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public GiftsListsInfo.GiftBean getSelectedGift() {
        // Returns null for an empty list or an out-of-range selectedIndex, including -1.
        if (this.gifts == null || this.gifts.size() == 0 || this.selectedIndex < 0 || this.selectedIndex >= this.gifts.size()) {
            return null;
        }
        return this.gifts.get(this.selectedIndex);
    }

    /**
     * num is a string count. With num "5", a count of 2 leaves 3 and posts 3 with the index; a
     * count of 5 leaves 0, so the gift is removed and selectedIndex resets to -1. A non-numeric
     * num or no selection throws, and the exception is only printed.
     */
    public void consumeSelected(int nOutput) {

        try {
            int remainNum = Integer.parseInt(gifts.get(selectedIndex).num) - nOutput;
            if (remainNum <= 0) {
                // Posted before the removal, so receivers get the index the gift had.
                EventBus.getDefault().post(new RoomMessageData("update_prop_gift", 0, selectedIndex));
                gifts.remove(selectedIndex);
                selectedIndex = -1;
            }
            else {
                gifts.get(selectedIndex).num = "" + remainNum;
                EventBus.getDefault().post(new RoomMessageData("update_prop_gift", remainNum, selectedIndex));
            }

            for (int i = 0; i < pageCount; i++) {
                adapters[i].notifyDataSetChanged();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the new list changes the page count, for example 10 gifts becoming 11 (1 page to 2),
     * the indicator and all pages are rebuilt, and initData clears the selection. Otherwise the
     * existing adapters are only refreshed. A null list throws inside the try and is only printed.
     */
    public void refreshGifts(List<GiftsListsInfo.GiftBean> listBeans) {
        try {
            if (gifts != null) {
                gifts.clear();
                gifts.addAll(listBeans);

                int newPageCount = (int) Math.ceil((float) (gifts.size() * 1.0 / pageSize));
                if (newPageCount != pageCount) {
                    pageCount = newPageCount;
                    setupIndicator();
                    initData();
                }
                else {
                    for (int i = 0; i < pageCount; i++) {
                        adapters[i].notifyDataSetChanged();
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is started in onResume and ended in onPause under the same class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (null != EventBus.getDefault()) {
            // Paired with the register in onViewCreated, so events stop while no view exists.
            EventBus.getDefault().unregister(this);
        }

    }
}
