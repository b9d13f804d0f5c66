/*
 * Shows a bottom-sheet dialog with one anchor's wish list: up to three wished gifts with progress
 * bars, up to five ranked supporters, and an optional reward line. onViewCreated reads the anchor
 * and room ids from the arguments and starts loadWishlist, whose callback feeds bindWishlistData,
 * which passes the response to bindGiftList and bindHeadList. Tapping a gift's send button opens a
 * count panel; confirming stores the count on the chosen WishGift and hands it to GiftSender. A
 * GiftSentEvent from the EventBus then triggers a quiet reload after a delay, and a
 * LiveDialogEvent with index 1 closes the dialog.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.widget.MarqueTextView;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.LinkedList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.KeyboardUtil;
import unnamed.LoadCallback;
import unnamed.LiveConstants;
import unnamed.GiftSentEvent;
import unnamed.LiveDialogEvent;
import unnamed.RoomMessageData;
import unnamed.TagListHolder;
import unnamed.WishlistResponse;
import unnamed.WishlistResponse.RankEntry;
import unnamed.WishlistResponse.WishGift;
import unnamed.AnchorVerifyManager;
import unnamed.LiveDialogHelper;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.GiftSender;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentforWishlistViewer extends BaseDialogFragment {

    /**
     * Set when ButterKnife binds the inflated view in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.layout_total)
    public LinearLayout layout_total;
    @BindView(R.id.layout_progress)
    public LinearLayout layout_progress;
    @BindView(R.id.layout_error)
    public LinearLayout layout_error;

    @BindView(R.id.tv_reward)
    public MarqueTextView tv_reward;

    @BindView(R.id.civ_head1)
    public CircleImageView civ_head1;
    @BindView(R.id.civ_head2)
    public CircleImageView civ_head2;
    @BindView(R.id.civ_head3)
    public CircleImageView civ_head3;
    @BindView(R.id.civ_head4)
    public CircleImageView civ_head4;
    @BindView(R.id.civ_head5)
    public CircleImageView civ_head5;
    @BindView(R.id.tv_head1)
    public TextView tv_head1;
    @BindView(R.id.tv_head2)
    public TextView tv_head2;
    @BindView(R.id.tv_head3)
    public TextView tv_head3;
    @BindView(R.id.tv_head4)
    public TextView tv_head4;
    @BindView(R.id.tv_head5)
    public TextView tv_head5;

    @BindView(R.id.layout_gift1)
    public LinearLayout layout_gift1;
    @BindView(R.id.layout_gift2)
    public LinearLayout layout_gift2;
    @BindView(R.id.layout_gift3)
    public LinearLayout layout_gift3;
    @BindView(R.id.iv_gift1)
    public ImageView iv_gift1;
    @BindView(R.id.tv_gift_name1)
    public TextView tv_gift_name1;
    @BindView(R.id.tv_gift_price1)
    public TextView tv_gift_price1;
    @BindView(R.id.gift_progress1)
    public ProgressBar gift_progress1;
    @BindView(R.id.tv_gift_send1)
    public TextView tv_gift_send1;
    @BindView(R.id.tv_gift_num1)
    public TextView tv_gift_num1;
    @BindView(R.id.tv_gift_numtotal1)
    public TextView tv_gift_numtotal1;

    @BindView(R.id.iv_gift2)
    public ImageView iv_gift2;
    @BindView(R.id.tv_gift_name2)
    public TextView tv_gift_name2;
    @BindView(R.id.tv_gift_price2)
    public TextView tv_gift_price2;
    @BindView(R.id.gift_progress2)
    public ProgressBar gift_progress2;
    @BindView(R.id.tv_gift_send2)
    public TextView tv_gift_send2;
    @BindView(R.id.tv_gift_num2)
    public TextView tv_gift_num2;
    @BindView(R.id.tv_gift_numtotal2)
    public TextView tv_gift_numtotal2;

    @BindView(R.id.iv_gift3)
    public ImageView iv_gift3;
    @BindView(R.id.tv_gift_name3)
    public TextView tv_gift_name3;
    @BindView(R.id.tv_gift_price3)
    public TextView tv_gift_price3;
    @BindView(R.id.gift_progress3)
    public ProgressBar gift_progress3;
    @BindView(R.id.tv_gift_send3)
    public TextView tv_gift_send3;
    @BindView(R.id.tv_gift_num3)
    public TextView tv_gift_num3;
    @BindView(R.id.tv_gift_numtotal3)
    public TextView tv_gift_numtotal3;

    @BindView(R.id.tv_error)
    public TextView tv_error;
    @BindView(R.id.rb_reloading)
    public RoundButton rb_reloading;

    @BindView(R.id.layout_gift_choose)
    public LinearLayout layout_gift_choose;
    @BindView(R.id.cardview_choose)
    public CardView cardview_choose;
    @BindView(R.id.iv_gift)
    public ImageView iv_gift;
    @BindView(R.id.tv_gift_name)
    public TextView tv_gift_name;
    @BindView(R.id.tv_gift_price)
    public TextView tv_gift_price;

    @BindView(R.id.layout_gift_reduce)
    public LinearLayout layout_gift_reduce;
    @BindView(R.id.layout_gift_num)
    public LinearLayout layout_gift_num;
    @BindView(R.id.layout_gift_add)
    public LinearLayout layout_gift_add;
    @BindView(R.id.edit_gift_num)
    public EditText edit_gift_num;
    @BindView(R.id.tv_btn_cancel)
    public TextView tv_btn_cancel;
    @BindView(R.id.tv_btn_sure)
    public TextView tv_btn_sure;

    @BindView(R.id.tv_livername)
    public TextView tv_livername;

    private WishGift selectedGift;// 已经选择了的礼物

    /**
     * Filled from the fragment arguments in onViewCreated; anchor_id gates loading and receives
     * sent gifts, and room_id is passed along when sending.
     */
    private String room_id = "";

    private String anchorName = "";
    private String anchor_id = "";

    /**
     * Count shown in the panel: reset to 1 whenever a gift is chosen, never taken below 1 by the
     * minus button, and replaced by the typed value on confirm.
     */
    private int giftCount = 1;
    private int currentIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so the two @Subscribe handlers below receive events; it is unregistered in
        // onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requested before the dialog content is built, because Android accepts window features
        // only before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding must come before setupWindow and before any bind method touches the @BindView
        // fields.
        unbinder = ButterKnife.bind(this, view);

        setupWindow();

        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wishlist_viewer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here; if anchor_id is missing, loadWishlist does nothing
        // and the progress panel stays up.
        anchor_id = getArguments().getString("anchor_id");
        anchorName = getArguments().getString("anchor_name");
        room_id = getArguments().getString("room_id");

        if (!TextUtils.isEmpty(anchorName)) {
            tv_livername.setText(anchorName + "的心愿单");
        }

        loadWishlist(false);
    }

    /**
     * Shows exactly one of three panels: 0 shows progress, 1 shows content and 2 shows the error
     * layout; any other value hides all three. The null checks cover calls that arrive after the
     * views are unbound.
     */
    private void showState(int whichOne) {
        if (layout_total != null) {
            layout_total.setVisibility(whichOne == 1 ? View.VISIBLE : View.GONE);
        }
        if (layout_progress != null) {
            layout_progress.setVisibility(whichOne == 0 ? View.VISIBLE : View.GONE);
        }
        if (layout_error != null) {
            layout_error.setVisibility(whichOne == 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fetches the wish list for anchor_id. With showErrorTip false (first load or the reload
     * button), it shows the spinner first and reports failures with a toast and the error panel.
     * With true (after a gift is sent), it refreshes in place and stays silent on failure, so the
     * old content remains.
     */
    private void loadWishlist(final boolean showErrorTip) {
        try {
            if (!showErrorTip) {
                showState(0);
            }

            if (!StringUtils.isEmpty(anchor_id)) {
                AnchorVerifyManager.getInstance().getWishInfo(anchor_id, 1, new LoadCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((WishlistResponse) response);
                    }

                    public void handleResponse(WishlistResponse response) {
                        // The request is asynchronous, so the host activity may already be
                        // finishing or gone when the answer arrives; in that case nothing is
                        // bound.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }

                        if (response != null) {
                            // A non-zero errno is a server-side failure, and its content text
                            // becomes the toast.
                            if (response.errno != 0) {
                                if (!showErrorTip) {
                                    ToastUtil.showToast("" + response.content);
                                    showState(2);
                                }
                            } else {
                                bindWishlistData(response, showErrorTip);
                            }
                        } else {
                            if (!showErrorTip) {
                                showState(2);
                                ToastUtil.showTip("数据加载失败(1)");
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String response) {
                        if (!showErrorTip) {
                            showState(2);
                            // Code -1 gets a fixed network message; any other code shows the text
                            // passed back.
                            if (code == -1) {
                                ToastUtil.showToast("网络连接失败，请检查您的网络");
                            } else {
                                ToastUtil.showToast(response);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查看其他用户信息
     */
    private void checkOtherInfo(String userId) {
        try {
            if (!TextUtils.isEmpty(userId)) {
                LiveOnlineMemberEntity memberEntity = new LiveOnlineMemberEntity();
                memberEntity.userId = userId;
                // Only userId is filled in, and the "check_other_info" message carries just that.
                // An empty id, from a slot never bound, posts nothing.
                EventBus.getDefault().post(new RoomMessageData("check_other_info", memberEntity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reward line is shown only for non-empty text, then the gifts and the ranking are bound.
     * A response with null data changes nothing, so on a first load the spinner stays showing.
     */
    private void bindWishlistData(WishlistResponse response, boolean showErrorTip) {
        try {
            if (response != null && response.data != null) {
                String reward = response.data.reward;
                if (!TextUtils.isEmpty(reward)) {
                    tv_reward.setText(reward);
                    layout_reward.setVisibility(View.VISIBLE);
                } else {
                    layout_reward.setVisibility(View.GONE);
                }

                bindGiftList(response.data.wishList, showErrorTip);
                bindHeadList(response.data.rankList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param list 礼物列表
     */
    private void bindGiftList(LinkedList<WishGift> list, boolean showErrorTip) {
        // Only the first three entries are drawn; later ones are walked but ignored. All three
        // slots are hidden first, so if a reload returns fewer gifts, the slots left over stay
        // hidden.
        try {
            if (list != null && list.size() > 0) {
                layout_gift1.setVisibility(View.GONE);
                layout_gift2.setVisibility(View.GONE);
                layout_gift3.setVisibility(View.GONE);
                for (int i = 0; i < list.size(); i++) {
                    WishGift gift = list.get(i);
                    if (gift != null) {
                        // Each gift has its own try, so one bad entry does not stop the other
                        // slots from being drawn.
                        try {
                            if (i == 0) {
                                loadImage(gift.gift_img, iv_gift1);
                                tv_gift_name1.setText(gift.gift_name + "");
                                tv_gift_price1.setText(gift.giftPrice + "聊币");

                                // The bar is capped at needNum while the labels show the raw
                                // numbers: needNum 10 and receiveNum 13 give a full bar with 13
                                // and 10 beside it.
                                gift_progress1.setMax(gift.needNum);
                                if (gift.receiveNum > gift.needNum) {
                                    gift_progress1.setProgress(gift.needNum);
                                } else {
                                    gift_progress1.setProgress(gift.receiveNum);
                                }

                                tv_gift_num1.setText(gift.receiveNum + "");
                                tv_gift_numtotal1.setText(gift.needNum + "");

                                layout_gift1.setVisibility(View.VISIBLE);
                                // The send button carries its WishGift as a tag, and onViewClicked
                                // reads it back to open the count panel; slots two and three work
                                // the same way.
                                tv_gift_send1.setTag(gift);
                            } else if (i == 1) {
                                loadImage(gift.gift_img, iv_gift2);
                                tv_gift_name2.setText(gift.gift_name + "");
                                tv_gift_price2.setText(gift.giftPrice + "聊币");

                                gift_progress2.setMax(gift.needNum);
                                if (gift.receiveNum > gift.needNum) {
                                    gift_progress2.setProgress(gift.needNum);
                                } else {
                                    gift_progress2.setProgress(gift.receiveNum);
                                }

                                tv_gift_num2.setText(gift.receiveNum + "");
                                tv_gift_numtotal2.setText(gift.needNum + "");

                                layout_gift2.setVisibility(View.VISIBLE);
                                tv_gift_send2.setTag(gift);
                            } else if (i == 2) {
                                loadImage(gift.gift_img, iv_gift3);
                                tv_gift_name3.setText(gift.gift_name + "");
                                tv_gift_price3.setText(gift.giftPrice + "聊币");

                                gift_progress3.setMax(gift.needNum);
                                if (gift.receiveNum > gift.needNum) {
                                    gift_progress3.setProgress(gift.needNum);
                                } else {
                                    gift_progress3.setProgress(gift.receiveNum);
                                }

                                tv_gift_num3.setText(gift.receiveNum + "");
                                tv_gift_numtotal3.setText(gift.needNum + "");

                                layout_gift3.setVisibility(View.VISIBLE);
                                tv_gift_send3.setTag(gift);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Content is shown even if every entry was null and all three slots stayed hidden.
                showState(1);

                if (showErrorTip) {
                    // Only a quiet refresh broadcasts the new list as a TagListHolder for other
                    // subscribers.
                    EventBus.getDefault().post(new TagListHolder(list));
                }
            } else {
                // A null or empty list counts as a failure on a visible load; on a quiet refresh
                // the old slots are left as they were.
                if (!showErrorTip) {
                    showState(2);
                    ToastUtil.showTip("数据加载失败(2)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides all six ranking layouts, then fills slots 1 to 5 from the first five entries;
     * layout_head0 appears only when the list is null or empty. Each slot's user id is stored as
     * the tag of its TextView, which the matching civ_head click reads back. A null entry leaves
     * its slot hidden and does not move later entries up.
     */
    private void bindHeadList(LinkedList<RankEntry> list) {
        try {
            layout_head0.setVisibility(View.GONE);
            layout_head1.setVisibility(View.GONE);
            layout_head2.setVisibility(View.GONE);
            layout_head3.setVisibility(View.GONE);
            layout_head4.setVisibility(View.GONE);
            layout_head5.setVisibility(View.GONE);

            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    RankEntry entry = list.get(i);
                    if (entry != null) {
                        if (i == 0) {
                            layout_head1.setVisibility(View.VISIBLE);
                            loadHeadImage(entry.headpho, civ_head1);
                            tv_head1.setText(LiveDialogHelper.formatWanCount(entry.sort));
                            tv_head1.setTag(entry.userid);
                        } else if (i == 1) {
                            layout_head2.setVisibility(View.VISIBLE);
                            loadHeadImage(entry.headpho, civ_head2);
                            tv_head2.setText(LiveDialogHelper.formatWanCount(entry.sort));
                            tv_head2.setTag(entry.userid);
                        } else if (i == 2) {
                            layout_head3.setVisibility(View.VISIBLE);
                            loadHeadImage(entry.headpho, civ_head3);
                            tv_head3.setText(LiveDialogHelper.formatWanCount(entry.sort));
                            tv_head3.setTag(entry.userid);
                        } else if (i == 3) {
                            layout_head4.setVisibility(View.VISIBLE);
                            loadHeadImage(entry.headpho, civ_head4);
                            tv_head4.setText(LiveDialogHelper.formatWanCount(entry.sort));
                            tv_head4.setTag(entry.userid);
                        } else if (i == 4) {
                            layout_head5.setVisibility(View.VISIBLE);
                            loadHeadImage(entry.headpho, civ_head5);
                            tv_head5.setText(LiveDialogHelper.formatWanCount(entry.sort));
                            tv_head5.setTag(entry.userid);
                        }
                    }
                }
            } else {
                layout_head0.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null view or empty url leaves the view as it was, so an image from an earlier load can
     * remain. Glide is given getContext(), so this must run while the fragment is attached.
     */
    private void loadImage(String url, ImageView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).skipMemoryCache(false).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop().dontAnimate().into(view);
        }
    }

    /**
     * Same request as loadImage, but it shows the default head drawable while loading and when
     * loading fails.
     */
    private void loadHeadImage(String url, ImageView view) {
        if (view != null && !TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).skipMemoryCache(false).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default).error(R.drawable.head_default).centerCrop().dontAnimate().into(view);
        }
    }

    /**
     * whichOne goes straight to setVisibility, so callers pass 0 (View.VISIBLE) to open or 8
     * (View.GONE) to close. A non-null gift becomes selectedGift and resets the count to 1. A null
     * gift only locks the count field and resets it to "1", leaving selectedGift unchanged.
     */
    private void showGiftChoose(int whichOne, WishGift gift) {
        if (layout_gift_choose != null) {
            try {
                if (gift != null) {
                    selectedGift = gift;

                    loadImage(gift.gift_img, iv_gift);
                    tv_gift_name.setText(gift.gift_name + "");
                    tv_gift_price.setText(gift.giftPrice + "聊币");

                    giftCount = 1;
                    setGiftNum(giftCount);
                } else {
                    setNumInputEnabled(0);
                }
                layout_gift_choose.setVisibility(whichOne);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setGiftNum(int num) {
        if (edit_gift_num != null) {
            edit_gift_num.setText(num + "");
        }
    }

    /**
     * Makes the dialog a full-width panel 470dp tall and pinned to the bottom. The background is
     * transparent and the decor padding is zero, so the layout's own shape shows edge to edge. It
     * does nothing if the dialog has no window.
     */
    protected void setupWindow() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dip2px(getContext(), 470.0F);
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops EventBus delivery as the views are unbound, so neither handler runs on released
        // views.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_btn_sure, R.id.tv_btn_cancel, R.id.layout_gift_reduce, R.id.layout_gift_num, R.id.layout_gift_add,
            R.id.rb_reloading, R.id.tv_gift_send1, R.id.tv_gift_send2, R.id.tv_gift_send3, R.id.layout_gift_choose, R.id.cardview_choose, R.id.civ_head1,
            R.id.civ_head2, R.id.civ_head3, R.id.civ_head4, R.id.civ_head5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_reloading:
                // The reload button uses the visible path: spinner first, then content or error.
                loadWishlist(false);
                break;
            case R.id.layout_gift_num:
                // Tapping the count area makes the field editable and opens the keyboard.
                setNumInputEnabled(1);
                break;
            case R.id.layout_gift_reduce:
                // The count stays at least 1, so a tap at 1 is ignored.
                if (giftCount > 1) {
                    giftCount--;
                    setGiftNum(giftCount);
                }
                break;
            case R.id.layout_gift_add:
                giftCount++;
                setGiftNum(giftCount);
                break;
            case R.id.tv_gift_send1:
            case R.id.tv_gift_send2:
            case R.id.tv_gift_send3:
                // Opens the count panel (0 is View.VISIBLE) for the gift tagged on the tapped
                // button.
                showGiftChoose(0, (WishGift) view.getTag());
                break;
            case R.id.tv_btn_cancel:
            case R.id.layout_gift_choose:
                // Cancel and a tap on the surrounding layout close the panel. cardview_choose is
                // also bound, so taps on the card itself reach the default branch and keep the
                // panel open.
                showGiftChoose(8, null);
                break;
            case R.id.tv_btn_sure:
                // The text is read before setNumInputEnabled(0) resets the field to "1". Typing
                // "5" gives giftCount 5 and sentNum 5, then the panel closes and the gift is sent.
                // Text that parseInt turns into 0 shows a tip and sends nothing.
                String giftNumInput = edit_gift_num.getText().toString().trim();
                if (!TextUtils.isEmpty(giftNumInput)) {
                    setNumInputEnabled(0);

                    int sentNum = StringUtils.parseInt(giftNumInput, 0);
                    if (sentNum == 0) {
                        ToastUtil.showTip("礼物数量不能少于1");
                        return;
                    }

                    giftCount = sentNum;

                    // The count travels on the WishGift itself, which sendGift reads.
                    selectedGift.sentNum = giftCount;

                    showGiftChoose(8, null);

                    sendGift(selectedGift);
                } else {
                    ToastUtil.showTip("礼物数量不能少于1");
                }
                break;
            case R.id.civ_head1:
                // Each avatar reads the user id that bindHeadList stored on its label.
                checkOtherInfo((String) tv_head1.getTag());
                break;
            case R.id.civ_head2:
                checkOtherInfo((String) tv_head2.getTag());
                break;
            case R.id.civ_head3:
                checkOtherInfo((String) tv_head3.getTag());
                break;
            case R.id.civ_head4:
                checkOtherInfo((String) tv_head4.getTag());
                break;
            case R.id.civ_head5:
                checkOtherInfo((String) tv_head5.getTag());
                break;
            default:
                break;
        }
    }

    @BindView(R.id.layout_reward)
    public LinearLayout layout_reward;

    /**
     * layout_head0 is the empty-ranking placeholder; layout_head1 to layout_head5 wrap the five
     * avatar slots.
     */
    @BindView(R.id.layout_head0)
    public RelativeLayout layout_head0;
    @BindView(R.id.layout_head1)
    public RelativeLayout layout_head1;
    @BindView(R.id.layout_head2)
    public RelativeLayout layout_head2;
    @BindView(R.id.layout_head3)
    public RelativeLayout layout_head3;
    @BindView(R.id.layout_head4)
    public RelativeLayout layout_head4;
    @BindView(R.id.layout_head5)
    public RelativeLayout layout_head5;

    /**
     * @param type 0:展示 1:编辑
     */
    private void setNumInputEnabled(int type) {
        try {
            if (type == 1) {
                edit_gift_num.setFocusable(true);
                edit_gift_num.setFocusableInTouchMode(true);
                edit_gift_num.setCursorVisible(true);
                edit_gift_num.setSelected(true);
                String str_num = edit_gift_num.getText().toString().trim();
                if (!TextUtils.isEmpty(str_num)) {
                    // Moves the cursor after the last digit, so typing adds to the end.
                    edit_gift_num.setSelection(str_num.length());
                }
                KeyboardUtil.showSoftInput(edit_gift_num);
            } else {
                edit_gift_num.setCursorVisible(false);
                edit_gift_num.setFocusableInTouchMode(false);
                edit_gift_num.setSelected(false);
                edit_gift_num.setFocusable(false);
                // Leaving edit mode always resets the shown count to "1".
                edit_gift_num.setText("1");
                KeyboardUtil.hideSoftInput(edit_gift_num);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the wish-list gift into the GiftBean shape GiftSender takes and sets the count on the
     * sender. It then sends the gift to anchor_id in room_id with the same count.
     */
    private void sendGift(WishGift gift) {
        GiftsListsInfo.GiftBean bean = new GiftsListsInfo.GiftBean();
        bean.id = gift.giftId;
        bean.url = gift.gift_img;
        bean.name = gift.gift_name;
        bean.price = gift.giftPrice;
        bean.svg_url = gift.svga_url;

        GiftSender.getInstance().setGiftNum(gift.sentNum);
        GiftSender.getInstance().sendGift("", "", getContext(), bean, anchor_id, LiveConstants.LIVE_TYPE, room_id, gift.sentNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftSentEvent giftSentEvent) {
        // On API 18 and above, the event is ignored while the fragment is detached or hidden;
        // below that, the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        if (giftSentEvent != null && giftSentEvent.getData() != null) {
            ToastUtil.showTip("赠送成功");
            // Shows the success tip, then quietly refreshes the list so the progress bars reflect
            // the new gift.
            delayReload();
        }
    }

    private void delayReload() {
        // The Handler uses the calling thread's looper, which is the main thread here because the
        // subscriber runs on MAIN. After 1600 ms the list reloads with showErrorTip true, so there
        // is no spinner and no error toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWishlist(true);
            }
        }, 1600);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveDialogEvent tipsEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden()))
            return;
        // Only index 1 closes this dialog; any other LiveDialogEvent is ignored.
        if (tipsEvent != null && tipsEvent.index == 1) {
            dismiss();
        }
    }
}
