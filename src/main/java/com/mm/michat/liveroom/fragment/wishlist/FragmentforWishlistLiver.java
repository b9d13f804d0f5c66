/*
 * Runs a 470dp bottom dialog in which a host fills up to three wish-list slots with a gift and a
 * count, adds a remark and submits them for the anchor_id passed in the arguments. Tapping a slot
 * stores its number in currentIndex and opens the gift panel, whose tabs come from a cached or
 * freshly fetched gift list, one GivingGifFragment per category. Picking a gift in a tab reaches
 * selectListener, which opens the count panel; confirming it writes the gift into the slot chosen
 * earlier and into selectedGifts. The submit button sends selectedGifts as a JSON array ordered by
 * slot number, with the remark, through AnchorVerifyManager.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.fragment.GivingGifFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Logger;
import unnamed.KeyboardUtil;
import unnamed.ApiConfig;
import unnamed.ValueCallback2;
import unnamed.ResultCallback;
import unnamed.LiveKeys;
import unnamed.FragmentListPagerAdapter;
import unnamed.StatsHelper;
import unnamed.IdNumPair;
import unnamed.AnchorVerifyManager;
import unnamed.CommonConfig;
import unnamed.DensityUtils;
import unnamed.PrefsHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;

public class FragmentforWishlistLiver extends BaseDialogFragment {
    @BindView(R.id.cardview_choose)
    public CardView cardview_choose;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.tv_gift_price)
    public TextView tv_gift_price;
    @BindView(R.id.tv_btn_cancel)
    public TextView tv_btn_cancel;
    @BindView(R.id.tv_btn_sure)
    public TextView tv_btn_sure;
    @BindView(R.id.edit_gift_num)
    public EditText edit_gift_num;
    @BindView(R.id.layout_gift_reduce)
    public LinearLayout layout_gift_reduce;
    @BindView(R.id.layout_gift_add)
    public LinearLayout layout_gift_add;
    @BindView(R.id.layout_gift_num)
    public LinearLayout layout_gift_num;
    @BindView(R.id.layout_progress)
    public LinearLayout layout_progress;
    @BindView(R.id.layout_giftlist_total)
    public LinearLayout layout_giftlist_total;
    @BindView(R.id.tv_gift_name1)
    public TextView tv_gift_name1;
    @BindView(R.id.tv_gift_name2)
    public TextView tv_gift_name2;
    @BindView(R.id.tv_gift_name3)
    public TextView tv_gift_name3;
    @BindView(R.id.iv_gift1)
    public ImageView iv_gift1;
    @BindView(R.id.iv_gift2)
    public SquareImageView iv_gift2;
    @BindView(R.id.iv_gift3)
    public SquareImageView iv_gift3;
    @BindView(R.id.layout_gift1)
    public LinearLayout layout_gift1;
    @BindView(R.id.layout_gift2)
    public LinearLayout layout_gift2;
    @BindView(R.id.layout_gift3)
    public LinearLayout layout_gift3;
    @BindView(R.id.layout_gift_del1)
    public LinearLayout layout_gift_del1;
    @BindView(R.id.layout_gift_del2)
    public LinearLayout layout_gift_del2;
    @BindView(R.id.layout_gift_del3)
    public LinearLayout layout_gift_del3;
    @BindView(R.id.layout_gift_choose)
    public LinearLayout layout_gift_choose;
    @BindView(R.id.iv_back_gift)
    public ImageView iv_back_gift;
    @BindView(R.id.layout_gift_total)
    public RelativeLayout layout_gift_total;
    @BindView(R.id.edit_return)
    public EditText edit_return;
    @BindView(R.id.btn_addwishlist)
    public TextView btn_addwishlist;
    /**
     * Set in onCreateView and released in onDestroyView; the bound view fields are only usable
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Tab pages, kept index-aligned with titles below; both lists are refilled together in
     * showGiftLists and read by the pager and navigator adapters.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the tab shown before the latest page change, so its gift selection can be cleared
     * when the user moves to another tab.
     */
    private int currentPage = 0;
    private boolean giftsLoaded = false;
    /**
     * Maps slot number as a string ("1" to "3") to the chosen gift id and count; keys follow
     * insertion order, not slot order, which is why submitWishlist sorts them.
     */
    private LinkedHashMap<String, IdNumPair> selectedGifts = new LinkedHashMap<>();
    /**
     * Gift id held by each slot, kept so a replaced or deleted gift can be taken back out of
     * giftIds.
     */
    private String giftId1, giftId2, giftId3;
    /**
     * Ids of the gifts currently in any slot; addWishGift uses it to refuse the same gift in two
     * slots.
     */
    private List<String> giftIds = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Trimmed text of edit_return, read just before submitting.
     */
    private String remark = null;
    private String room_id = "";
    private String anchor_id = "";
    /**
     * Gift shown in the count panel; set by showGiftChoose and consumed when tv_btn_sure confirms.
     */
    private GiftsListsInfo.GiftBean selectedGift;
    /**
     * Count shown in the panel; reset to 1 for each newly picked gift and never taken below 1 by
     * the minus button.
     */
    private int giftNum = 1;
    /**
     * Slot (1 to 3) whose tap opened the gift panel; addWishGift fills this slot, and while it is
     * 0 no slot is written.
     */
    private int currentIndex = 0;
    /**
     * Pixel edge for a loaded gift picture, 60dp converted in onViewCreated; placeholder icons use
     * wrap_content instead.
     */
    private int imageSize = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wishlist_liver;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, so this comes
        // ahead of the layout being inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupWindow();
        return view;
    }

    /**
     * Sizes the dialog as a full-width sheet 470dp tall pinned to the screen bottom, with zero
     * decor padding, a slide animation style and a transparent background; nothing changes if the
     * dialog has no window.
     */
    protected void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dpToPx(getContext(), 470);// 设置Dialog高度确定
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置dialog背景透明
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both ids come from the arguments bundle, so the dialog must be created with arguments
        // holding them; anchor_id gates both the gift fetch and the submission.
        anchor_id = getArguments().getString("anchor_id");
        room_id = getArguments().getString("room_id");
        // Computed here because converting dp needs a context; setViewSize applies it to every
        // loaded gift image.
        imageSize = DensityUtils.dpToPx(getContext(), 60);
        // Builds the pager and tab strip with no pages; pages are added later by showGiftLists
        // once a gift list is loaded.
        setupViewPager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (giftIds != null) {
            giftIds.clear();
            giftIds = null;
        }
        if (selectedGifts != null) {
            selectedGifts.clear();
            selectedGifts = null;
        }
    }

    @OnClick({R.id.tv_btn_cancel, R.id.tv_btn_sure, R.id.layout_gift_reduce, R.id.layout_gift_add, R.id.iv_back_gift,
            R.id.layout_gift_choose, R.id.layout_gift_num, R.id.layout_gift1, R.id.layout_gift2,
            R.id.layout_gift3, R.id.layout_gift_del1, R.id.layout_gift_del2, R.id.layout_gift_del3,
            R.id.btn_addwishlist, R.id.cardview_choose, R.id.edit_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and a tap on layout_gift_choose itself both close the count panel, leaving
            // the slots unchanged.
            case R.id.tv_btn_cancel:
            case R.id.layout_gift_choose:
                showGiftChoose(View.GONE, null);
                break;
            case R.id.tv_btn_sure:
                // Confirm closes both panels, then stores the count on the gift and fills the
                // slot; an empty field shows a toast and keeps the panel open.
                String number = edit_gift_num.getText().toString().trim();
                if (!TextUtils.isEmpty(number)) {
                    showGiftChoose(View.GONE, null);//隐藏礼物选择框
                    setGiftTotalVisible(View.GONE);
                    selectedGift.choosenum = number;
                    // The count is parsed and written back as a string, so choosenum holds the
                    // parsed number rather than the raw text, for example "05" becomes "5" when it
                    // parses as 5.
                    giftNum = StringUtils.parseInt(number, 1);
                    selectedGift.choosenum = String.valueOf(giftNum);
                    addWishGift(selectedGift);//添加礼物到列表
                } else {
                    ToastUtil.showToast("礼物数量不能少于1");
                }
                break;
            case R.id.layout_gift_reduce:
                // The minus button stops at 1, while the plus button has no upper bound.
                if (giftNum > 1) {
                    giftNum--;
                    setGiftNumText(giftNum);
                }
                break;
            case R.id.layout_gift_add:
                giftNum++;
                setGiftNumText(giftNum);
                break;
            case R.id.layout_gift_num:
                // Makes the count field typeable, with the cursor placed after any existing
                // digits.
                setGiftNumEditable(1);
                break;
            // Each slot tap records which slot will receive the next confirmed gift.
            case R.id.layout_gift1:
                selectGiftSlot(1);
                break;
            case R.id.layout_gift2:
                selectGiftSlot(2);
                break;
            case R.id.layout_gift3:
                selectGiftSlot(3);
                break;
            // Each delete button resets its slot to the add placeholder; the buttons are shown
            // only once a slot is filled.
            case R.id.layout_gift_del1:
                removeGiftSlot(1);
                break;
            case R.id.layout_gift_del2:
                removeGiftSlot(2);
                break;
            case R.id.layout_gift_del3:
                removeGiftSlot(3);
                break;
            case R.id.btn_addwishlist:
                submitWishlist();
                break;
            case R.id.iv_back_gift:
                setGiftTotalVisible(View.GONE);
                break;
            // Takes the click with no action, unlike layout_gift_choose, which closes the panel.
            case R.id.cardview_choose:
                break;
            case R.id.edit_return:
                // Focus is requested first so the keyboard opens for the remark field.
                edit_return.requestFocus();
                KeyboardUtil.showKeyboard(edit_return);
                break;
        }
    }

    /**
     * The slot number is stored before the panel opens because the gift later confirmed goes to
     * whichever slot currentIndex names at that moment. The list is loaded while giftsLoaded is
     * false; otherwise the progress view is simply swapped for the list.
     */
    private void selectGiftSlot(int index) {
        currentIndex = index;
        setGiftTotalVisible(View.VISIBLE);
        if (!giftsLoaded) {
            loadGiftList();
        } else {
            setGiftListVisible(View.VISIBLE);
            setProgressVisible(View.GONE);
        }
    }

    /**
     * Sends the filled slots as gift_ids, a JSON array of objects with "id" and "num", plus the
     * remark; when anchor_id is empty or no entry was produced, nothing is sent and a failure
     * toast shows.
     */
    private void submitWishlist() {
        String gift_ids = "";
        if (selectedGifts != null && selectedGifts.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            // A single entry needs no ordering, so only multi-entry maps go through the sort.
            if (selectedGifts.size() > 1) {
                //LinkedHashMap需要重写排序
                try {
                    // Sorting by slot number puts gifts in slot order whatever order they were
                    // added; filling slot 3 then slot 1 stores keys "3","1", and the sort sends
                    // slot 1's gift first.
                    List<Map.Entry<String, IdNumPair>> list = new ArrayList(selectedGifts.entrySet());
                    Collections.sort(list, new Comparator<Map.Entry<String, IdNumPair>>() {
                        @Override
                        public int compare(Map.Entry<String, IdNumPair> o1, Map.Entry<String, IdNumPair> o2) {
                            // Keys are only ever "1" to "3", so subtracting their integer values
                            // cannot overflow.
                            return Integer.valueOf(o1.getKey()) - Integer.valueOf(o2.getKey());
                        }
                    });
                    for (Map.Entry<String, IdNumPair> stringIdNumPairEntry : list) {
                        try {
                            IdNumPair idNum = stringIdNumPairEntry.getValue();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", idNum.id);
                            jsonObject.put("num", idNum.num);
                            jsonArray.put(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                for (Map.Entry<String, IdNumPair> entry : selectedGifts.entrySet()) {
                    try {
                        IdNumPair idNum = entry.getValue();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id", idNum.id);
                        jsonObject.put("num", idNum.num);
                        jsonArray.put(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // An array left empty yields no gift_ids, which leads to the failure toast instead of
            // a request.
            if (jsonArray.length() > 0) {
                gift_ids = jsonArray.toString();
            }
        }
        if (!TextUtils.isEmpty(anchor_id) && !TextUtils.isEmpty(gift_ids)) {
            remark = edit_return.getText().toString().trim();
            AnchorVerifyManager.getInstance().wishList(anchor_id, gift_ids, remark, new ResultCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // The response can arrive after the host activity is gone or finishing; then
                    // nothing is shown.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // The dialog closes only when the server returns a non-empty message, which is
                    // also toasted; an empty success leaves it open.
                    if (!TextUtils.isEmpty(data)) {
                        ToastUtil.showToast(data);
                        dismiss();
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // Error code -1 gets a fixed network-failure message; any other code shows the
                    // server's message.
                    if (errCode == -1) {
                        ToastUtil.showError("网络连接失败，请检查您的网络");
                    } else {
                        ToastUtil.showError(errMsg);
                    }
                }
            });
        } else {
            ToastUtil.showToast("创建失败");
        }
    }

    /**
     * Value 1 unlocks the count field for typing and opens the keyboard with the cursor at the end
     * of the current text; any other value locks the field, resets its text to "1" and hides the
     * keyboard.
     */
    private void setGiftNumEditable(int editable) {
        if (editable == 1) {
            edit_gift_num.setFocusable(true);
            edit_gift_num.setFocusableInTouchMode(true);
            edit_gift_num.setCursorVisible(true);
            edit_gift_num.setSelected(true);
            String numberText = edit_gift_num.getText().toString().trim();
            if (!TextUtils.isEmpty(numberText)) {
                edit_gift_num.setSelection(numberText.length());
            } else {
                edit_gift_num.setSelection(0);
            }
            KeyboardUtil.showKeyboard(edit_gift_num);
        } else {
            edit_gift_num.setCursorVisible(false);
            edit_gift_num.setSelected(false);
            edit_gift_num.setFocusable(false);
            edit_gift_num.setText("1");
            KeyboardUtil.hideKeyboard(edit_gift_num);
        }
    }

    /**
     * The null check covers calls made while the views are not bound.
     */
    private void setGiftNumText(int giftNum) {
        if (edit_gift_num != null) {
            edit_gift_num.setText(giftNum + "");
        }
    }

    /**
     * A non-null gift replaces the one shown in the count panel and resets the count to 1; passing
     * null only changes visibility, which is how cancel and confirm close the panel. Nothing
     * happens while the views are not bound.
     */
    private void showGiftChoose(int visible, GiftsListsInfo.GiftBean giftBean) {
        if (layout_gift_choose != null) {
            if (giftBean != null) {
                selectedGift = giftBean;
                loadGiftImage(selectedGift.url, iv_gift);
                tv_gift_name.setText(selectedGift.name + "");
                tv_gift_price.setText(selectedGift.price + "聊币");
                giftNum = 1;
                setGiftNumText(giftNum);
            }
            layout_gift_choose.setVisibility(visible);
        }
    }

    /**
     * Rejects a gift already in any slot, otherwise records its id and fills the slot chosen in
     * currentIndex, freeing the id of the gift it replaces there. The add button is refreshed
     * either way.
     */
    private void addWishGift(GiftsListsInfo.GiftBean selectedGift) {
        if (selectedGift != null) {
            if (giftIds != null && giftIds.contains(selectedGift.id)) {
                ToastUtil.showToast("已经有该礼物的心愿单了");
                return;
            } else {
                // The new id is added before the slot's old id is removed, so swapping slot 1 from
                // gift A to gift B turns giftIds from [A] into [A, B] and then [B].
                giftIds.add(selectedGift.id);
            }
            if (currentIndex == 1) {
                loadGiftImage(selectedGift.url, iv_gift1);
                tv_gift_name1.setText(selectedGift.name + "*" + selectedGift.choosenum);
                layout_gift_del1.setVisibility(View.VISIBLE);
                giftIds.remove(giftId1);
                giftId1 = selectedGift.id;
                // The count stored is choosenum, already rewritten by the confirm handler to the
                // parsed number.
                IdNumPair idNum = new IdNumPair(giftId1, selectedGift.choosenum);
                selectedGifts.put("1", idNum);
            } else if (currentIndex == 2) {
                loadGiftImage(selectedGift.url, iv_gift2);
                tv_gift_name2.setText(selectedGift.name + "*" + selectedGift.choosenum);
                layout_gift_del2.setVisibility(View.VISIBLE);
                giftIds.remove(giftId2);
                giftId2 = selectedGift.id;
                IdNumPair idNum = new IdNumPair(giftId2, selectedGift.choosenum);
                selectedGifts.put("2", idNum);
            } else if (currentIndex == 3) {
                loadGiftImage(selectedGift.url, iv_gift3);
                tv_gift_name3.setText(selectedGift.name + "*" + selectedGift.choosenum);
                layout_gift_del3.setVisibility(View.VISIBLE);
                giftIds.remove(giftId3);
                giftId3 = selectedGift.id;
                IdNumPair idNum = new IdNumPair(giftId3, selectedGift.choosenum);
                selectedGifts.put("3", idNum);
            }
        }
        // Runs even for a null gift, so the button state always matches selectedGifts.
        updateAddButton();
    }

    /**
     * The submit button looks and acts enabled only while at least one slot is filled; with all
     * slots empty it is greyed and stops taking clicks.
     */
    private void updateAddButton() {
        if (selectedGifts != null && selectedGifts.size() > 0) {
            btn_addwishlist.setSelected(true);
            btn_addwishlist.setClickable(true);
            btn_addwishlist.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_addwishlist.setSelected(false);
            btn_addwishlist.setClickable(false);
            btn_addwishlist.setTextColor(getResources().getColor(R.color.text_ff878787));
        }
    }

    /**
     * Casts to LinearLayout.LayoutParams, so the image must sit directly in a LinearLayout.
     * wrap_content lets the placeholder icon keep its own size; otherwise the image becomes an
     * imageSize square.
     */
    private void setViewSize(ImageView imageView, boolean wrap_content) {  //设置imageView的宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        if (wrap_content) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
        }
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Returns a slot to its empty state: placeholder icon at natural size, hint text, hidden
     * delete button, and its entries dropped from selectedGifts and giftIds so that gift can be
     * picked again for any slot.
     */
    private void removeGiftSlot(int index) {
        if (index == 1) {
            setViewSize(iv_gift1, true);
            iv_gift1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name1.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(index));
            giftIds.remove(giftId1);
            // An empty string marks the slot as holding no gift.
            giftId1 = "";
            layout_gift_del1.setVisibility(View.GONE);
        } else if (index == 2) {
            setViewSize(iv_gift2, true);
            iv_gift2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name2.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(index));
            giftIds.remove(giftId2);
            giftId2 = "";
            layout_gift_del2.setVisibility(View.GONE);
        } else if (index == 3) {
            setViewSize(iv_gift3, true);
            iv_gift3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_wishlist_main_add));
            tv_gift_name3.setText("添加礼物和数量");
            selectedGifts.remove(String.valueOf(index));
            giftIds.remove(giftId3);
            giftId3 = "";
            layout_gift_del3.setVisibility(View.GONE);
        }
        updateAddButton();
    }

    private void setGiftTotalVisible(int visible) {
        if (layout_gift_total != null) {
            layout_gift_total.setVisibility(visible);
        }
    }

    /**
     * Skipped when the view is missing or the url is empty, which leaves the current picture;
     * otherwise the view is first resized to the fixed square, then loaded center-cropped without
     * animation at high priority, using Glide's result disk cache.
     */
    private void loadGiftImage(String url, ImageView imageView) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            setViewSize(imageView, false);
            Glide.with(getContext())
                    .load(url)
                    .skipMemoryCache(false)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Builds the tab strip first, since it binds to viewPager, then attaches an adapter over the
     * shared fragments list, so later changes to that list appear after notifyDataSetChanged.
     */
    private void setupViewPager() {
        setupMagicIndicator();
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage still holds the previous page here, so the tab being left has its
                // selection cleared before the new position is stored.
                GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
                if (fragment != null) {
                    fragment.clearAll();//clear selector
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds tabs only from a non-empty map; with null or empty input the old tabs stay and the
     * list is just shown again. A category whose gift list is null gets no tab. With isRefresh the
     * pager and strip are rebuilt before both adapters are notified.
     */
    private void showGiftLists(LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allgifts, boolean isRefresh) {
        if (allgifts != null && allgifts.size() != 0) {
            titles.clear();
            fragments.clear();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allgifts.entrySet()) {
                List<GiftsListsInfo.GiftBean> giftList = entry.getValue();
                if (giftList != null) {
                    String tab = entry.getKey();
                    titles.add(tab);
                    // Every page shares selectListener, so picking a gift on any tab opens the
                    // same count panel.
                    GivingGifFragment fragment = GivingGifFragment.newInstance(giftList, tab, 1);
                    fragment.setListener(selectListener);
                    fragments.add(fragment);
                }
            }
        }
        if (isRefresh) {
            setupViewPager();
        }
        pagerAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
        setProgressVisible(View.GONE);
        setGiftListVisible(View.VISIBLE);
    }

    /**
     * Title views read titles when they are drawn, and tapping one moves the pager to its index.
     * No indicator line is drawn under the selected title, and getCount returns 0 while titles is
     * null.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#FF999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        };
        commonNavigator.setAdapter(navigatorAdapter);
        magic_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magic_indicator, viewPager);
    }

    /**
     * Type 1 carries the tapped GiftBean and opens the count panel with it; a null gift is only
     * logged, and other types are ignored.
     */
    private ValueCallback2 selectListener = new ValueCallback2() {
        @Override
        public void onValue(int type, Object data) {
            if (type == 1) {
                if (data != null) {
                    showGiftChoose(View.VISIBLE, (GiftsListsInfo.GiftBean) data);
                } else {
                    Logger.e("弹出礼物框对象为空");
                }
            }
        }
    };

    /**
     * Nothing happens without anchor_id. Otherwise the spinner replaces the list, and a cached
     * list is used when the last recorded fetch is under an hour old.
     */
    private void loadGiftList() {
        try {
            if (!StringUtils.isEmpty(anchor_id)) {
                setGiftListVisible(View.GONE);
                setProgressVisible(View.VISIBLE);
                PrefsHelper pfh = new PrefsHelper(PrefsHelper.commonKey);
                long requestTime = pfh.getLong(LiveKeys.WISH_LIST_KEY + "TIME", 0);
                // Times are in seconds: saved at 1000 and now at 4000 gives 3000, under 3600, so
                // the cached JSON is tried first. A missing time reads as 0, which always forces a
                // fetch.
                long nowTime = System.currentTimeMillis() / 1000;
                long timeInterval = nowTime - requestTime;
                boolean needUpdate = timeInterval < 3600;
                if (needUpdate) {
                    PrefsHelper psh = new PrefsHelper(CommonConfig.SYSTEM_SETTING_KEY);
                    String jobj = psh.getString(ApiConfig.GiftUrls.giftListUrl + LiveKeys.WISH_LIST_KEY);
                    if (!TextUtils.isEmpty(jobj)) {
                        GiftsListsInfo gifts = GiftsListsInfo.PaseJsonData(jobj);
                        // Only a cached string that is non-empty and parses returns early;
                        // anything else falls through to the network request.
                        if (gifts != null) {
                            showGiftLists(gifts.allgifts, false);
                            return;
                        }
                    }
                }
                new StatsHelper().fetchGifts("0", LiveKeys.WISH_LIST_KEY, anchor_id, new ResultCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo data) {
                        // The response can arrive after the dialog is dismissed; its views are
                        // unbound then.
                        if (getActivity() == null) {
                            return;
                        }
                        if (data != null) {
                            // Only a successful fetch records its time, restarting the one-hour
                            // window, and the pager is rebuilt for the new pages.
                            PrefsHelper pfh = new PrefsHelper(PrefsHelper.commonKey);
                            pfh.put(LiveKeys.WISH_LIST_KEY + "TIME", System.currentTimeMillis() / 1000);
                            showGiftLists(data.allgifts, true);
                        } else {
                            // Both failure paths hide the spinner and show the list area again,
                            // which keeps any earlier tabs.
                            ToastUtil.showToast("礼物列表加载失败(1)");
                            setProgressVisible(View.GONE);
                            setGiftListVisible(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtil.showToast("礼物列表加载失败(2)");
                        setProgressVisible(View.GONE);
                        setGiftListVisible(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are only printed; if one occurs after the spinner was shown, it stays
            // visible.
            e.printStackTrace();
        }
    }

    /**
     * Both visibility helpers skip views that are not bound, since fetch callbacks can arrive
     * after onDestroyView.
     */
    private void setProgressVisible(int visible) {
        if (layout_progress != null) {
            layout_progress.setVisibility(visible);
        }
    }

    private void setGiftListVisible(int visible) {
        if (layout_giftlist_total != null) {
            layout_giftlist_total.setVisibility(visible);
        }
    }
}
