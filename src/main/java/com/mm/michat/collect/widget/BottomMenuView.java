/*
 * Builds the live room's bottom menu from a list of menu beans. setMenuData fills the list once
 * and rebuilds the items. Main items go into the base row, and sub-menu items go into a "more"
 * panel that slides and fades in and out. Clicks on the MENU item open the panel, and clicks on
 * the SWITCH item run a confirm dialog and a server request that toggle the room between public
 * and private. Every click is also reported to an optional MenuClickListener by the item's mark
 * string.
 */
package com.mm.michat.collect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.ZegoLiveActivityK1;
import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.collect.dialog.BlindDateTipsDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlindDateHttpApi;
import unnamed.ResultCallback;
import unnamed.LiveDialogHelper;
import unnamed.UserSession;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;
import unnamed.FileLogger;
import unnamed.AnchorLinkController;
import unnamed.LiveChatSender;
import unnamed.AnimationFactory;

/**
 * 描述: 直播间底部菜单列表
 */
public class BottomMenuView extends RelativeLayout {

    /**
     * These mark values are matched against each bean's menu_mark in initView and passed to the
     * listener on click.
     */
    public static final String LETTER = "letter";// 信件
    public static final String LUCK = "luck";// 幸运
    public static final String GIFT = "gift";// 礼物
    public static final String MENU = "menu";//菜单
    public static final String BEAUTY = "beauty";// 美颜
    public static final String MOUNTS = "mounts";// 坐骑
    public static final String CAMERA = "camera";// 摄像头
    public static final String SWITCH = "switch";// 切换房间模式
    public static final String SHARE = "share";// 分享
    public static final String FOUNT = "fount";// 喷泉

    // 消息
    private TextView redCountView;
    private LinearLayout baseMenuLayout;
    private LinearLayout moreMenuLayout;
    private RoundButton switchButton;
    private RoundButton giftButton;
    /**
     * Starts empty. setMenuData fills it only while it is still empty, so menu items are built
     * from the first non-empty call only.
     */
    private List<BlindBottomMenuBean> menuList = new ArrayList<>();
    private boolean isPrivate = false;
    /**
     * Set while either panel animation runs. toggleMoreMenu ignores requests during that time so
     * the two animations never overlap.
     */
    private boolean animating = false;

    private AnimationSet showMoreAnimation;
    private AnimationSet hideMoreAnimation;
    private MenuClickListener menuClickListener;
    /**
     * Position of the letter item in menuList.
     */
    private int letterIndex;

    private FrameLayout.LayoutParams layoutParams;

    public BottomMenuView(Context context) {
        this(context, null);
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs once from the constructor with an empty menuList, which builds no items. It runs again
     * from setMenuData with real data.
     */
    private void initView(Context context) {
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 14;
        // On the first call this view has no children, so the layout is inflated into it. On later
        // calls the existing children are reused, so the layout is not inflated twice.
        View view = getChildCount() == 0 ? LayoutInflater.from(context).inflate(R.layout.layout_bottom_menu, this) : this;

        baseMenuLayout = view.findViewById(R.id.ll_base);
        moreMenuLayout = view.findViewById(R.id.ll_more_menu);
        LinearLayout moreMenuItem = view.findViewById(R.id.ll_more_menu_item);

        // 初始化两个动画
        initAnimations();
        // Removes items from any earlier build so that running initView again does not duplicate
        // them.
        baseMenuLayout.removeAllViews();
        moreMenuItem.removeAllViews();

        for (int index = 0; index < menuList.size(); index++) {
            View menuView = View.inflate(getContext(), R.layout.item_bottom_menu_normal, null);
            LinearLayout ll_menu = menuView.findViewById(R.id.ll_menu);
            ImageView iv_menu = menuView.findViewById(R.id.iv_menu);
            TextView tv_menu_text = menuView.findViewById(R.id.tv_menu_text);

            BlindBottomMenuBean menu = menuList.get(index);
            String menuMark = menu.getMenu_mark();
            // Only LETTER, GIFT and SWITCH keep view references, for setRedCount, setGiftVisible
            // and setPrivate. The other marks do nothing here. menu_mark must not be null, because
            // a switch on a null String throws NullPointerException.
            switch (menuMark) {
                case BottomMenuView.LETTER:// 信件
                    letterIndex = index;
                    redCountView = menuView.findViewById(R.id.tv_red);
                    break;
                case GIFT:// 礼物
                    giftButton = menuView.findViewById(R.id.rb_first);
                    break;
                case SWITCH:// 房间模式切换
                    switchButton = menuView.findViewById(R.id.rb_left_top);
                    if (switchButton.getVisibility() == View.GONE) {
                        switchButton.setVisibility(View.VISIBLE);
                    }

                    break;
                case LUCK:
                    break;
                case CAMERA:
                    break;
                case SHARE:// 分享
                    break;
                case MOUNTS:
                    break;
                case FOUNT:
                    break;
                case MENU:
                    break;
            }

            LiveDialogHelper.loadImageHighPriority(menu.getMenu_img(), iv_menu);
            menuView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MENU and SWITCH get their built-in action first. After that, every mark,
                    // including these two, is passed to the listener.
                    if (BottomMenuView.MENU.equals(menuMark)) {// 更多菜单
                        toggleMoreMenu(true);
                    } else if (BottomMenuView.SWITCH.equals(menuMark)) {
                        switchRoomMode();
                    }

                    if (menuClickListener != null) {
                        menuClickListener.onClick(menuMark);
                    }
                }
            });

            // 子菜单项放入展开的更多菜单
            if (menu.isSub_menu()) {
                // Sub-menu items get a 20dp margin and a visible label in the panel. Main items
                // get a 5dp margin and no label.
                setItemMargin(ll_menu, 20);
                tv_menu_text.setText(menu.getMenu_name());
                tv_menu_text.setVisibility(VISIBLE);
                moreMenuItem.addView(menuView);
            } else {
                setItemMargin(ll_menu, 5);
                baseMenuLayout.addView(menuView);
            }
        }
    }

    // 设置底部menu列表数据
    public void setMenuData(List<BlindBottomMenuBean> lotteryBean) {
        if (menuList != null && menuList.size() == 0) {
            menuList.addAll(lotteryBean);
            initView(getContext());
        }
    }

    /**
     * 房间模式切换
     */
    private void switchRoomMode() {
        // Does nothing unless the view sits in a ZegoLiveActivityK1, which supplies the fragment
        // manager and roomId.
        if (getContext() instanceof ZegoLiveActivityK1) {
            String tipsTitle, tipsContent;
            // The dialog text describes switching away from the current mode.
            if (isPrivate) {
                tipsTitle = "切换为公开房间，房间内可进入其他观众";
                tipsContent = "注意：切换为公开房间，其他进入观众可以申请上麦";
            } else {
                tipsTitle = "切换为专属房间，房间内只有红娘与上麦的男用户、女用户三人";
                tipsContent = "注意：切换为专属房间，现在房间内的围观用户将会被请出房间";
            }
            LiveDialogHelper.showBlindDateTipsDialog(((ZegoLiveActivityK1) getContext()).getSupportFragmentManager(), tipsTitle, tipsContent, "切换", "取消", new BlindDateTipsDialog.BlindDateTipsDialogListener() {
                @Override
                public void onSure() {
                    // Sends 1 when the room is currently private and 2 when it is public.
                    int finalIsPrivate = isPrivate ? 1 : 2;
                    String roomId = ((ZegoLiveActivityK1) getContext()).roomId;
                    BlindDateHttpApi.getInstance().getRoomState(roomId, finalIsPrivate + "", new ResultCallback<Integer>() {
                        @Override
                        public void onSuccess(Integer response) {
                            // Only a response of 0 counts as success. Any other value does
                            // nothing.
                            if (response == 0) {
                                ToastUtil.showToast("切换成功");
                                // The state is flipped before the chat message and tip are sent,
                                // so both carry the new mode.
                                setPrivate(!isPrivate);
                                toggleMoreMenu(false);
                                LiveChatSender.getInstance().sendBlindDatePrivate(UserSession.getUserid(), UserSession.getDisplayName(), UserSession.getLevel(), isPrivate);
                                AnchorLinkController.getInstance().showTip("房间成功转为" + (isPrivate ? "专属房间" : "公开房间"));
                            }
                        }

                        @Override
                        public void onFail(int error, String message) {
                            FileLogger.writeLogIfEnabled("BlindDateEnd", "reportExitRoom onFail error = " + error + "|mesage|" + message);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 设置menu item的左边距
     */
    private void setItemMargin(LinearLayout linearLayout, int leftMargin) {
        // Applies only when the parent is a LinearLayout. The margin is converted from dp to
        // pixels.
        ViewGroup.LayoutParams rootParams = linearLayout.getLayoutParams();
        if (rootParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) rootParams).leftMargin = ScreenUtil.dp2px(getContext(), leftMargin);
            linearLayout.setLayoutParams(rootParams);
        }
    }

    /**
     * 初始化两个动画，用于更多菜单的显示与隐藏
     */
    private void initAnimations() {
        // Show: alpha from 0 to 1 over 400ms, plus a 200ms translate. AnimationSet(true) makes
        // both share one interpolator.
        showMoreAnimation = new AnimationSet(true);
        showMoreAnimation.addAnimation(AnimationFactory.createAlphaAnimation(400L, 0, 1f));
        showMoreAnimation.addAnimation(AnimationFactory.createTranslateAnimation(200L, 1f, 0));
        showMoreAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        hideMoreAnimation = new AnimationSet(true);
        hideMoreAnimation.addAnimation(AnimationFactory.createAlphaAnimation(300L, 1f, 0f));
        hideMoreAnimation.addAnimation(AnimationFactory.createTranslateAnimation(200L, 0f, 1f));
        hideMoreAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is hidden only when the animation ends, so it stays visible during the
                // fade. The listener is told after that.
                moreMenuLayout.setVisibility(GONE);

                animating = false;
                if (menuClickListener != null) {
                    menuClickListener.onMoreMenuHidden();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void toggleMoreMenu(boolean show) {
        if (moreMenuLayout != null) {
            if (show) {
                // Show is ignored if the panel is already visible or an animation is running. The
                // panel is made visible before the animation starts so the animation can be seen.
                if (moreMenuLayout.getVisibility() == View.GONE && !animating) {
                    moreMenuLayout.setVisibility(View.VISIBLE);
                    moreMenuLayout.startAnimation(showMoreAnimation);
                }
            } else {
                // Hide is ignored unless the panel is visible and idle. The GONE state is set
                // later, in hideMoreAnimation's end callback.
                if (moreMenuLayout.getVisibility() == View.VISIBLE && !animating) {
                    moreMenuLayout.startAnimation(hideMoreAnimation);
                }
            }
        }
    }

    public ViewGroup getMoreMenuView() {
        return moreMenuLayout;
    }

    public boolean isMoreMenuShowing() {
        // Still returns true while the hide animation runs, because GONE is set only at its end.
        return moreMenuLayout.getVisibility() == VISIBLE;
    }

    /**
     * Does nothing until a LETTER item has been built. "0" hides the badge, and any other string,
     * including an empty one, shows it.
     */
    public void setRedCount(String count) {
        if (redCountView != null) {
            redCountView.setText(count);
            if ("0".equals(count)) {
                redCountView.setVisibility(GONE);
            } else {
                redCountView.setVisibility(VISIBLE);
            }
        }
    }

    public void setPrivate(boolean aPrivate) {
        // Returns early on an unchanged value. Otherwise the switch button's text names the mode
        // it would switch to.
        if (isPrivate == aPrivate) return;
        if (switchButton != null) {
            if (aPrivate) {
                switchButton.setText("公开");
            } else {
                switchButton.setText("专属");
            }
        }
        this.invalidate();
        isPrivate = aPrivate;
    }

    /**
     * Does nothing until a GIFT item has been built.
     */
    public void setGiftVisible(boolean visible) {
        if (giftButton != null) {
            if (visible) {
                giftButton.setVisibility(View.VISIBLE);
            } else {
                giftButton.setVisibility(View.GONE);
            }
        }
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setOnClickMenuListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * onClick receives the clicked item's mark. onMoreMenuHidden fires when the hide animation
     * ends.
     */
    public interface MenuClickListener {
        void onClick(String data);

        void onMoreMenuHidden();
    }
}
