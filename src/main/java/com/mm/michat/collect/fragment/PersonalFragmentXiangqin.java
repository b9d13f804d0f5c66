/*
 * Builds the current user's profile page: avatar, nickname, ID, friend/follow/fan/visit counts,
 * VIP badges and up to six server-defined menu sections, and routes taps on them to other screens.
 * initData first binds a JSON string cached in preferences, then requests fresh data; each result
 * goes through bindData, which fills the views and replaces the list fields that the adapters and
 * click listeners read. Click listeners for the box grid and the five line lists save a click
 * record for "red" hint items, open the item's link or the lock-account dialog, and post an
 * unread-badge refresh. The EventBus subscription runs from onCreate to onDestroy and lets events
 * reload the data, swap the avatar or follow the results of setServiceSwitch. Only network data
 * may raise the price dialog, and only one at a time until a button is pressed.
 */
package com.mm.michat.collect.fragment;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PersonalInfo;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.ClipboardUtil;
import unnamed.ConfirmDialog;
import unnamed.DeepLinkRouter;
import unnamed.BannerHolder;
import unnamed.BadgeUtils;
import unnamed.ChatHelpers;
import unnamed.CommonConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.GridSpacingItemDecoration;
import unnamed.HtmlMessageDialog;
import unnamed.IntentNavigator;
import unnamed.LineMenuAdapter;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.LogUtils;
import unnamed.Logger;
import unnamed.MenuAdapter;
import unnamed.OnlineStatusEvent;
import unnamed.SystemApi;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PriceChangeEvent;
import unnamed.PreferenceHelper;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.ActivityLauncher;

/**
 * Implements OnCheckedChangeListener so any compound button given this fragment as its listener
 * reaches onCheckedChanged, which reacts to only three switch ids.
 */
public class PersonalFragmentXiangqin extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.lluserinfo)
    public LinearLayout lluserinfo;
    @BindView(R.id.rb_lady)
    public RoundButton rbLady;
    @BindView(R.id.rb_man)
    public RoundButton rbMan;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.tv_copy)
    public TextView tv_copy;
    @BindView(R.id.iv_verified)
    public ImageView iv_verified;
    @BindView(R.id.ll_ladyverify)
    public LinearLayout ll_ladyverify;
    @BindView(R.id.ll_friend)
    public LinearLayout llFriend;
    @BindView(R.id.ll_force)
    public LinearLayout llForce;
    @BindView(R.id.ll_fans)
    public LinearLayout llFans;
    @BindView(R.id.ll_visit)
    public LinearLayout llVisit;
    @BindView(R.id.tv_num_friend)
    public TextView tvNumFriend;
    @BindView(R.id.tv_num_force)
    public TextView tvNumForce;
    @BindView(R.id.tv_num_fans)
    public TextView tvNumFans;
    @BindView(R.id.tv_num_visit)
    public TextView tvNumVisit;
    /**
     * Row holding the four VIP badge images; bindData shows it when at least one badge flag is "Y"
     * and swaps it for llBuy otherwise.
     */
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedcarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    /**
     * Purchase entry shown in place of llCarmen when vipInfo is null or has no "Y" flag; a tap
     * opens the VIP screen, the same as ll_vip.
     */
    @BindView(R.id.ll_buy)
    public LinearLayout llBuy;
    @BindView(R.id.tv_setting)
    public TextView tvSetting;
    @BindView(R.id.ll_level_bg)
    public LinearLayout llLevelBg;
    @BindView(R.id.iv_grade_icon)
    public ImageView ivGradeIcon;
    @BindView(R.id.ll_level)
    public LinearLayout llLevel;
    /**
     * Status-bar strip whose height and top padding initView sets from the STATUS_HIGH argument.
     */
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.ll_header)
    public LinearLayout llHeader;
    /**
     * Four-column grid of box menu items; initView disables scrolling on it and on the five line
     * lists below.
     */
    @BindView(R.id.rlv_box)
    public RecyclerView rlv_box;
    @BindView(R.id.rlv_menu)
    public RecyclerView rlv_menu;
    @BindView(R.id.rlv_one)
    public RecyclerView rlv_one;
    @BindView(R.id.rlv_two)
    public RecyclerView rlv_two;
    @BindView(R.id.rlv_third)
    public RecyclerView rlv_third;
    @BindView(R.id.rlv_four)
    public RecyclerView rlv_four;
    @BindView(R.id.osv_content)
    public ObservableScrollView osvContent;
    @BindView(R.id.iv_taskcenter)
    public ImageView ivTaskcenter;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;
    /**
     * Containers for the line sections; bindData sets GONE on a whole container, not only on its
     * RecyclerView, when that section's list is null or empty.
     */
    @BindView(R.id.ll_menu)
    public RelativeLayout ll_menu;
    @BindView(R.id.ll_one)
    public RelativeLayout ll_one;
    @BindView(R.id.ll_two)
    public RelativeLayout ll_two;
    @BindView(R.id.ll_third)
    public RelativeLayout ll_third;
    @BindView(R.id.ll_four)
    public RelativeLayout ll_four;

    /**
     * Pixel height passed to newInstance; stays 0 until initView reads it from the arguments.
     */
    private int statusBarHeight = 0;
    /**
     * True from onViewCreated until onDestroyView.
     */
    boolean viewCreated2 = false;
    /**
     * Latest parsed response: set from the cache in initData and replaced by each network success,
     * even a null one. tv_copy and iv_taskcenter read it and do nothing while it is null.
     */
    PersonalListBean personalListBean;
    /**
     * Request objects kept for the fragment's lifetime: personalRequest loads the page data,
     * settingRequest sends the switch changes.
     */
    SystemApi personalRequest = new SystemApi();
    UserApi2 settingRequest = new UserApi2();
    /**
     * Adapters are built once in initView over the empty lists below; bindData later hands them
     * new lists instead of creating new adapters.
     */
    MenuAdapter boxAdapter;
    LineMenuAdapter lineOneAdapter;
    LineMenuAdapter lineTwoAdapter;
    LineMenuAdapter lineThreeAdapter;
    LineMenuAdapter lineFourAdapter;
    LineMenuAdapter menuAdapter;
    /**
     * Each list field starts empty and is replaced as a whole by bindData when the response has
     * items. The click listeners read these fields through the fragment at click time, so they
     * follow the latest replacement. A section whose new list is empty keeps its old list in the
     * field but is hidden.
     */
    List<PersonalListBean.BoxMenuItem> boxList = new ArrayList<PersonalListBean.BoxMenuItem>();
    List<PersonalListBean.LineMenuItem> menuList = new ArrayList<PersonalListBean.LineMenuItem>();
    List<PersonalListBean.LineMenuItem> lineOneList = new ArrayList<PersonalListBean.LineMenuItem>();
    List<PersonalListBean.LineMenuItem> lineTwoList = new ArrayList<PersonalListBean.LineMenuItem>();
    List<PersonalListBean.LineMenuItem> lineThreeList = new ArrayList<PersonalListBean.LineMenuItem>();
    List<PersonalListBean.LineMenuItem> lineFourList = new ArrayList<PersonalListBean.LineMenuItem>();
    /**
     * Last non-empty headpho that was bound; a later response without an avatar does not clear it.
     */
    String avatarUrl;

    /**
     * Layout the base fragment inflates for this page.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_personalforxiangqin;
    }

    /**
     * Stores the status-bar height under STATUS_HIGH. initView reads that key without checking for
     * missing arguments, so the fragment must be made through this factory or given the same
     * argument.
     */
    public static PersonalFragmentXiangqin newInstance(int statusBarHigh) {
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS_HIGH", statusBarHigh);
        PersonalFragmentXiangqin fragment = new PersonalFragmentXiangqin();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Sizes the status-bar strip, builds layout managers and adapters for the grid and the five
     * line lists, and binds click listeners last. bindListeners must come after the adapters
     * exist, because it calls setOnItemClickListener on each one.
     */
    @Override
    protected void initView() {
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        //  设置顶部背景图片高度
        LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        // Height and top padding are both set to statusBarHeight; with a value of 0 the strip has
        // no height.
        ivStatusbg.setLayoutParams(linear);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        // Both scroll directions are refused, so scrolling is left to the enclosing
        // ObservableScrollView.
        rlv_box.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Four spans to match the grid, with the spacing converted from 0 dp.
        rlv_box.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtil.dp2px(mContext, 0.0F), false));

        // Each line list gets its own manager instance, since a RecyclerView LayoutManager can be
        // attached to only one RecyclerView; all five refuse scrolling like the grid.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // The adapters wrap the current list fields, which are still empty here; data arrives
        // later through setItems and replaceItems in bindData.
        boxAdapter = new MenuAdapter(boxList, getContext());
        menuAdapter = new LineMenuAdapter(menuList, getContext());
        lineOneAdapter = new LineMenuAdapter(lineOneList, getContext());
        lineTwoAdapter = new LineMenuAdapter(lineTwoList, getContext());
        lineThreeAdapter = new LineMenuAdapter(lineThreeList, getContext());
        lineFourAdapter = new LineMenuAdapter(lineFourList, getContext());
        rlv_box.setAdapter(boxAdapter);
        rlv_menu.setAdapter(menuAdapter);
        rlv_one.setAdapter(lineOneAdapter);
        rlv_two.setAdapter(lineTwoAdapter);
        rlv_third.setAdapter(lineThreeAdapter);
        rlv_four.setAdapter(lineFourAdapter);
        rlv_menu.setLayoutManager(linearLayoutManager);
        rlv_one.setLayoutManager(linearLayoutManager1);
        rlv_two.setLayoutManager(linearLayoutManager2);
        rlv_third.setLayoutManager(linearLayoutManager3);
        rlv_four.setLayoutManager(linearLayoutManager4);
        // Called last because it sets listeners on the adapters created above.
        bindListeners();
    }

    /**
     * Requests brief personal info only while UserSession.isUpdateExp() is true. On success it
     * stores level_info as the live privilege and clears the flag, so later calls skip the request
     * until the flag is set again. A failure leaves the flag set, so the next call tries again.
     */
    private void loadPersonalInfo() {
        if (UserSession.isUpdateExp()) {
            //加载个人信息
            new UserApi2().loadCallInfoBrief(new PersonalInfo(), new LoadCallback<PersonalInfo>() {
                @Override
                public void onSuccess(PersonalInfo data) {
                    handlePersonalInfo(data);
                }

                public void handlePersonalInfo(PersonalInfo backObj) {
                    //更新特权信息
                    UserSession.saveLivePrivilege(backObj.level_info);
                    LogUtils.logError(" initExperience type " + backObj.anchor_type);
                    UserSession.saveUpdateExp(false);
                }

                @Override
                public void onFail(int code, String reason) {
                }
            });
        }
    }

    /**
     * Installs one click listener per adapter. The five line listeners repeat the same steps, each
     * against its own adapter and list. The box listener differs: it reads boxList, calls
     * notifyItemChanged and catches exceptions.
     */
    private void bindListeners() {
        // Listener for rlv_menu, backed by menuAdapter and menuList.
        LineMenuAdapter.OnItemClickListener menuItemListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A negative position, such as -1 for a view that is no longer bound, ends the
                // click before any list lookup.
                if (position < 0) return;
                // A new hint record is built for each click and is saved only when the hint check
                // below passes.
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = menuAdapter.getItem(position);

                // Each click is reported through UmengReporter under the item's name before any
                // other step.
                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);

                // A hint containing "red" is read as "<text>,<number>". Everything after the first
                // comma becomes hintTime.time; for example "red,1700" gives 1700. A hint with no
                // comma makes indexOf return -1, so the whole string is parsed; a tail that is not
                // all digits skips the update, as line listeners have no try/catch around this.
                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        // Saving stores the item id as type, the parsed number as time and isClick
                        // as true; refreshItem then redraws only that row.
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        menuAdapter.refreshItem(position);
                    }
                }
                // Link fields are read from the menuList field at click time, so they come from
                // the list bindData set most recently, not from the empty list the adapter started
                // with.
                String url = menuList.get(position).url;
                String name = menuList.get(position).name;
                String rightName = menuList.get(position).right_name;
                String rightUrl = menuList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }
                // The me-tab unread badge refresh is posted on every click that gets this far,
                // whether or not a hint was saved.
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));
            }
        };

        // Same steps as the rlv_menu listener, using lineOneAdapter for the hint and lineOneList
        // for the link.
        LineMenuAdapter.OnItemClickListener lineOneItemListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineOneAdapter.getItem(position);

                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);

                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineOneAdapter.refreshItem(position);
                    }
                }
                // As above, the link fields come from the field list current at click time.
                String url = lineOneList.get(position).url;
                String name = lineOneList.get(position).name;
                String rightName = lineOneList.get(position).right_name;
                String rightUrl = lineOneList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));
            }
        };

        // Same steps for the second line section, using lineTwoAdapter and lineTwoList.
        LineMenuAdapter.OnItemClickListener lineTwoItemListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineTwoAdapter.getItem(position);

                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);

                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineTwoAdapter.refreshItem(position);
                    }
                }
                String url = lineTwoList.get(position).url;
                String name = lineTwoList.get(position).name;
                String rightName = lineTwoList.get(position).right_name;
                String rightUrl = lineTwoList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));
            }
        };

        // Same steps for the third line section, using lineThreeAdapter and lineThreeList.
        LineMenuAdapter.OnItemClickListener lineThreeItemListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineThreeAdapter.getItem(position);

                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);

                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineThreeAdapter.refreshItem(position);
                    }
                }
                String url = lineThreeList.get(position).url;
                String name = lineThreeList.get(position).name;
                String rightName = lineThreeList.get(position).right_name;
                String rightUrl = lineThreeList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));
            }
        };

        // Same steps for the fourth line section, using lineFourAdapter and lineFourList.
        LineMenuAdapter.OnItemClickListener lineFourItemListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;
                PersonalHintTime hintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineMenuItem = lineFourAdapter.getItem(position);

                UmengReporter.getInstance().reportMinePage(lineMenuItem.name);

                if (!StringUtils.isEmpty(lineMenuItem.hint)) {
                    if (lineMenuItem.hint.contains("red")
                            && lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                        hintTime.type = lineMenuItem.id;
                        hintTime.time = Integer.valueOf(lineMenuItem.hint.substring(lineMenuItem.hint.indexOf(",") + 1, lineMenuItem.hint.length()));
                        hintTime.isClick = true;
                        hintTime.update();
                        lineFourAdapter.refreshItem(position);
                    }
                }

                String url = lineFourList.get(position).url;
                String name = lineFourList.get(position).name;
                String rightName = lineFourList.get(position).right_name;
                String rightUrl = lineFourList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));

            }
        };

        // Each line adapter gets its own listener, so a position always indexes the list of the
        // section that was clicked.
        menuAdapter.setOnItemClickListener(menuItemListener);
        lineOneAdapter.setOnItemClickListener(lineOneItemListener);
        lineTwoAdapter.setOnItemClickListener(lineTwoItemListener);
        lineThreeAdapter.setOnItemClickListener(lineThreeItemListener);
        lineFourAdapter.setOnItemClickListener(lineFourItemListener);


        // Unlike the line listeners, the box click is wrapped in try/catch. A bad position is
        // swallowed silently, and the link is then not opened; a malformed hint skips the update.
        boxAdapter.setOnItemClickListener(new MenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // As in the line listeners, a negative position returns before the try block.
                if (position < 0) return;
                try {
                    PersonalHintTime hintTime = new PersonalHintTime();
                    // The item is taken straight from boxList, so a position past its end throws
                    // inside the try block.
                    PersonalListBean.BoxMenuItem boxMenuItem = boxList.get(position);

                    if (!StringUtils.isEmpty(boxMenuItem.hint)) {
                        if (boxMenuItem.hint.contains("red")
                                && boxMenuItem.hint.substring(boxMenuItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                            // Same "red,<number>" parsing as the line listeners. A digit tail too
                            // large for an int makes Integer.valueOf throw, and the catch then
                            // absorbs it, so neither the hint nor the link is handled.
                            hintTime.type = boxMenuItem.id;
                            hintTime.time = Integer.valueOf(boxMenuItem.hint.substring(boxMenuItem.hint.indexOf(",") + 1, boxMenuItem.hint.length()));
                            hintTime.isClick = true;
                            hintTime.update();
                            // The refresh is sent to boxAdapter at the box position.
                            boxAdapter.notifyItemChanged(position);
                        }
                    }

                    String url = boxList.get(position).url;
                    String name = boxList.get(position).name;
                    String rightName = boxList.get(position).right_name;
                    String rightUrl = boxList.get(position).right_url;
                    if ("in://lockaccount".equals(url)) {
                        new LockSelfAccountDialog().showDialog(getChildFragmentManager());
                    } else {
                        ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                    }
                    EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, HomeActivity.meTabIndex));
                } catch (Exception e) {
                }
            }
        });
    }

    private List<PersonalListBean.CarouselContent> carouselList = new ArrayList<PersonalListBean.CarouselContent>();

    /**
     * Binds cached data first, then network data. The cached JSON is read from the system-setting
     * preferences under the myParamUrl key and bound with isNew false, so it never raises the
     * price dialog; the network result is bound with isNew true. A failed request changes nothing
     * and leaves the cached view in place.
     */
    @Override
    protected void initData() {
        String value = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.SettingUrls.myParamUrl, "");
        // An empty string, which is the default when nothing is stored, skips the cache; so does
        // parseJsonData returning null.
        if (!StringUtils.isEmpty(value)) {
            personalListBean = PersonalListBean.parseJsonData(value);
            if (personalListBean != null) {
                bindData(personalListBean, false);
                LogUtils.logError(" setdata type 缓存" + UserSession.getAnchorType());
            }
        }

        // Each call starts a new request, so repeated reload events can bind several responses, in
        // the order they arrive.
        personalRequest.loadPersonalList(new LoadCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean data) {
                handlePersonalList(data);
            }

            public void handlePersonalList(PersonalListBean item) {
                // Logs the received response.
                Logger.debug("personalFragment", item);
                // The field is overwritten even when item is null, which clears what tv_copy and
                // iv_taskcenter read.
                personalListBean = item;
                if (personalListBean != null) {
                    bindData(personalListBean, true);

                    LogUtils.logError(" setdata type 网络" + UserSession.getAnchorType());
                }
            }

            @Override
            public void onFail(int code, String reason) {
            }
        });
    }

    /**
     * Page start and end are reported under the simple class name; onPause uses the same name, so
     * each start is matched by an end.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated2 = true;
    }

    /**
     * Reloads the page when a StringHolder2 event carries the text "me". On API 18 and up it first
     * returns if the host activity is finishing or destroyed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringHolder2 event) {
        Logger.info("onEventBus liveToMainTabEvent  positon  = " + event.getText());
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        if (event == null) {
            return;
        }
        // Other texts are ignored; initData rebinds the cache and also starts a network request.
        if (event.getText().equals("me")) {
            initData();
        }
    }

    /**
     * Any non-null refresh event reloads through initData, unless the fragment is detached; the
     * detach check runs only on API 18 and up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }

    /**
     * Pushes one response into the views; isNew marks network data, and only network data may show
     * the price dialog. Steps run in this order: verify markers, lists, avatar, nickname, ID,
     * counts, VIP badges, grade, help url, price dialog.
     */
    public void bindData(PersonalListBean item, boolean isNew) {
        //获取验证标识
        ChatHelpers.updateVisibility(item.verify, UserSession.getSex().equals("2"), iv_verified, ll_ladyverify);

        // Nothing past this point runs while viewCreated is false, so list and view updates wait
        // until the view is bound.
        if (item == null || !viewCreated) return;

        // Each section follows one rule: null or empty hides it; otherwise it is shown, and the
        // field list is replaced by the response's list before the adapter receives it.
        if (item.boxmenu == null || item.boxmenu.size() == 0) {
            rlv_box.setVisibility(View.GONE);
        } else {
            rlv_box.setVisibility(View.VISIBLE);
            // The box grid takes its list through setItems, while the line lists use replaceItems.
            boxList = item.boxmenu;
            boxAdapter.setItems(boxList);
        }

        if (item.linemenu == null || item.linemenu.size() == 0) {
            ll_menu.setVisibility(View.GONE);
        } else {
            ll_menu.setVisibility(View.VISIBLE);
            menuList = item.linemenu;
            menuAdapter.replaceItems(menuList);
        }

        if (item.lineone == null || item.lineone.size() == 0) {
            ll_one.setVisibility(View.GONE);
        } else {
            ll_one.setVisibility(View.VISIBLE);
            lineOneList = item.lineone;
            lineOneAdapter.replaceItems(lineOneList);
        }
        if (item.linetwo == null || item.linetwo.size() == 0) {
            ll_two.setVisibility(View.GONE);
        } else {
            ll_two.setVisibility(View.VISIBLE);
            lineTwoList = item.linetwo;
            lineTwoAdapter.replaceItems(lineTwoList);
        }
        if (item.linethr == null || item.linethr.size() == 0) {
            ll_third.setVisibility(View.GONE);
        } else {
            ll_third.setVisibility(View.VISIBLE);
            lineThreeList = item.linethr;
            lineThreeAdapter.replaceItems(lineThreeList);
        }
        if (item.linefour == null || item.linefour.size() == 0) {
            ll_four.setVisibility(View.GONE);
        } else {
            ll_four.setVisibility(View.VISIBLE);
            lineFourList = item.linefour;
            lineFourAdapter.replaceItems(lineFourList);
        }

        //加载头像
        if (!StringUtils.isEmpty(item.headpho)) {
            // A non-empty headpho is stored in the session through both saveHeadpho and
            // setHeadpho. It is then loaded with high priority, full disk caching and no
            // animation, and a failed load shows the sex-based default avatar.
            avatarUrl = item.headpho;
            UserSession.saveHeadpho(avatarUrl);
            UserSession.setHeadpho(avatarUrl);
            Glide.with(getContext()).load(item.headpho).asBitmap().priority(Priority.HIGH).skipMemoryCache(
                    false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().error(ChatHelpers.getDefaultAvatar(UserSession.getSex())).into(civUserhead);

        } else {
            // Without a headpho, the default avatar is shown and the session avatar is set to an
            // empty string.
            civUserhead.setImageResource(ChatHelpers.getDefaultAvatar(UserSession.getSex()));
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }
        //加载昵称
        if (!StringUtils.isEmpty(item.nickname)) {
            tvNickname.setText(item.nickname);
        } else {
            // When the nickname is empty, the user number takes its place in the name slot.
            tvNickname.setText(item.usernum);
        }

        // When this view is not bound, the rest of the bind is skipped, including the price
        // dialog.
        if (tvUsernum == null) return;
        //加载ID
        if (item != null && !StringUtils.isEmpty(item.usernum)) {
            // For usernum "12345" the label reads "ID:12345"; an empty usernum leaves the previous
            // label.
            tvUsernum.setText("ID:" + item.usernum);
        }
        //加载好友/关注/粉丝/来访
        if (!StringUtils.isEmpty(item.friendNum)) {
            // Each count shows the server string as given, or "0" when it is empty.
            tvNumFriend.setText(item.friendNum);
        } else {
            tvNumFriend.setText("0");
        }
        if (!StringUtils.isEmpty(item.concernNum)) {
            tvNumForce.setText(item.concernNum);

        } else {
            tvNumForce.setText("0");
        }
        if (!StringUtils.isEmpty(item.fansNum)) {
            tvNumFans.setText(item.fansNum);
        } else {
            tvNumFans.setText("0");
        }
        if (!StringUtils.isEmpty(item.access)) {
            tvNumVisit.setText(item.access);
        } else {
            tvNumVisit.setText("0");
        }

        //加载守护勋章
        if (item.vipInfo != null) {
            // With vipInfo present, the badge row starts visible and llBuy hidden, and haveSize
            // counts the flags equal to "Y". Example: yellow "Y", blue "N", purple and red empty
            // gives haveSize 1, so only ivGoldcarmen shows.
            llCarmen.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);

            int haveSize = 0;
            // yellow drives ivGoldcarmen; each of the other three flags drives the image of its
            // own colour.
            if (!StringUtils.isEmpty(item.vipInfo.yellow) && item.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                haveSize++;
            } else {
                ivGoldcarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(item.vipInfo.blue) && item.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                haveSize++;
            } else {
                ivBluecarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(item.vipInfo.purple) && item.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                haveSize++;
            } else {
                ivPurplecarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(item.vipInfo.red) && item.vipInfo.red.equals("Y")) {
                ivRedcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
                haveSize++;
            } else {
                ivRedcarmen.setVisibility(View.GONE);
            }

            // With no "Y" flag, the page falls back to the purchase entry, the same state as a
            // null vipInfo.
            if (haveSize == 0) {
                llCarmen.setVisibility(View.GONE);
                llBuy.setVisibility(View.VISIBLE);
            }

        } else {
            llCarmen.setVisibility(View.GONE);
            llBuy.setVisibility(View.VISIBLE);
        }

        //加载等级标识
        LiveDialogHelper.bindGradeView(getActivity(), UserSession.getLevel(), llLevelBg, ivGradeIcon, llLevel);

        // The help url is written to the system-setting preferences only when present, so an empty
        // value keeps the last stored one.
        if (!StringUtils.isEmpty(item.helps_url)) {
            new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("helps_url", item.helps_url);
        }
        // The price dialog needs three things: isreject_price is false, the data came from the
        // network, and both the hint text and the settings url are non-empty.
        if (!new PreferenceHelper(PreferenceHelper.commonKey).getBoolean("isreject_price", false)) {
            if (isNew) {
                if (!StringUtils.isEmpty(item.newprice_hint) && !StringUtils.isEmpty(item.price_set_url)) {
                    showPriceDialog(item.newprice_hint, item.price_set_url);
                }
            }
        }
    }

    /**
     * Stops price dialogs from stacking: set after show and cleared when either button is pressed.
     */
    boolean priceDialogShown = false;

    /**
     * Shows an HTML dialog with msg unless one is already open. Button 2 opens mUrl through
     * DeepLinkRouter; button 1 stores isreject_price true, so bindData stops offering the dialog.
     * In every case the dialog closes and the guard resets. An exception while building or showing
     * the dialog is printed and leaves the guard false.
     */
    void showPriceDialog(String msg, final String mUrl) {
        try {
            if (priceDialogShown) return;
            new HtmlMessageDialog(getActivity(), R.style.CustomDialog, msg, new HtmlMessageDialog.ButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, int which) {
                    // Any other value of which only closes the dialog and resets the guard.
                    if (which == 2) {// 2:确认 ，1：取消
                        if (!StringUtils.isEmpty(mUrl)) {
                            DeepLinkRouter.handleUri(mUrl, getContext());
                        }
                    } else if (which == 1) {
                        new PreferenceHelper(PreferenceHelper.commonKey).put("isreject_price", true);
                    }
                    dialog.dismiss();
                    priceDialogShown = false;
                }
            }).setCancelText("不再提示").setSubmitText("前往设置").show();
            // Set only after show returns, so if show fails, later calls can still try again.
            priceDialogShown = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers with EventBus once per fragment instance and unregisters in onDestroy. The
     * subscribers below can therefore also fire after onDestroyView, while the fragment still
     * exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Swaps the avatar to the image in thirdValue of a StringTriple event; unlike bindData, it
     * does not save that image to the session. Any exception from the load is printed, and the
     * avatar is then left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext()).load(faceAuthOkEvent.thirdValue).asBitmap().priority(Priority.HIGH).skipMemoryCache(
                    false).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().error(ChatHelpers.getDefaultAvatar(UserSession.getSex())).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PriceChangeEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription that onCreate opened.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only adds a log line; the view itself comes from the base class.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        Logger.debug("onCreateView" + getClass().getName() + "====" + toString());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated2 = false;
        Logger.debug("onDestroyView" + getClass().getName() + "====" + toString());
    }

    /**
     * Routes taps on the header controls. ll_vip and ll_buy share one branch. ll_friend, ll_force
     * and ll_fans open the same screen, with 0, 1 and 2 as the second argument.
     */
    @OnClick({R.id.lluserinfo, R.id.iv_setting, R.id.iv_taskcenter, R.id.tv_copy, R.id.ll_friend, R.id.ll_force, R.id.ll_fans, R.id.ll_visit, R.id.ll_buy, R.id.ll_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.tv_copy:
                // Copying needs bound data; a null usernum is copied as the text "null" because of
                // the string concatenation.
                if (personalListBean != null) {
                    ClipboardUtil.copyToClipboard(getContext(), personalListBean.usernum + "");
                    ToastUtil.showToast("复制成功");
                }
                break;
            case R.id.ll_friend:
                IntentNavigator.openFriends(getContext(), 0);
                break;
            case R.id.ll_force:
                IntentNavigator.openFriends(getContext(), 1);
                break;
            case R.id.ll_fans:
                IntentNavigator.openFriends(getContext(), 2);
                break;
            case R.id.ll_visit:
                ActivityLauncher.openMyAccess(getActivity());
                break;
            case R.id.iv_taskcenter:
                // Only the first topbox entry is used, and only after data with a non-empty topbox
                // has been bound.
                if (personalListBean != null && personalListBean.topbox != null && personalListBean.topbox.size() > 0) {
                    String url = personalListBean.topbox.get(0).url;
                    String name = personalListBean.topbox.get(0).name;
                    String rightName = personalListBean.topbox.get(0).right_name;
                    String rightUrl = personalListBean.topbox.get(0).right_url;
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolveType(url), url, name, rightName, rightUrl);
                }


                break;
            case R.id.iv_setting:
                ActivityLauncher.openSystemSetting(getContext());
                break;
            case R.id.ll_vip:
            case R.id.ll_buy:
                //会员特权
                ActivityLauncher.openVip(getActivity());
                break;
        }
    }

    /**
     * Shows one gender button with numberDesc as its badge: sex "2" shows rbLady, and any other
     * value shows rbMan. The badge arguments after the text are the same for both.
     */
    private void updateGenderButton(String numberDesc) {
        if (UserSession.getSex().equals("2")) {//女
            rbMan.setVisibility(View.GONE);
            rbLady.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rbLady.getContext(), rbLady, numberDesc, 8, 0, 0, 0);
        } else {
            rbLady.setVisibility(View.GONE);
            rbMan.setVisibility(View.VISIBLE);
            BadgeUtils.setBadgeText(rbMan.getContext(), rbMan, numberDesc, 8, 0, 0, 0);
        }
    }

    /**
     * Logs heap limits in MiB. maxMemory is in bytes, so 268435456 prints 256; the two memory
     * classes are already in megabytes.
     */
    public static void logMaxMemory() {
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / (1024L * 1024L)));
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(am.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(am.getLargeMemoryClass()));
    }

    /**
     * Logs system memory from ActivityManager.MemoryInfo, dividing byte counts by 1048576 with
     * integer division, so a totalMem of 3221225472 gives 3072. The app figure uses
     * Runtime.totalMemory as a double, so 50331648 bytes prints 48.0.
     */
    public static void logMemoryInfo() {
        ActivityManager am = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        Log.e("Memory", "系统总内存:" + memoryInfo.totalMem / (1024 * 1024) + "M");
        double maxMem = Runtime.getRuntime().totalMemory() * 1.0 / (1024 * 1024);
        Log.e("Memory", "应用占用dalvik内存:" + maxMem + "M");
        long availMem = memoryInfo.availMem / (1024 * 1024);
        Log.e("Memory", "系统剩余内存:" + availMem + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + memoryInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + memoryInfo.threshold / (1024 * 1024) + "M" + "时为低内存运行");
    }

    /**
     * Maps the three switches to service types for setServiceSwitch: chat price "2", video "1",
     * sound "0". Checked sends "1" and unchecked sends "0"; other ids are ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sb_charpricecid:
                if (isChecked) {
                    setServiceSwitch("2", "1");
                } else {
                    setServiceSwitch("2", "0");
                }
                break;
            case R.id.sb_videopricecid:
                if (isChecked) {
                    setServiceSwitch("1", "1");
                } else {
                    setServiceSwitch("1", "0");
                }
                break;
            case R.id.sb_soundpricecid:
                if (isChecked) {
                    setServiceSwitch("0", "1");
                } else {
                    setServiceSwitch("0", "0");
                }
                break;
        }
    }

    /**
     * Sends one switch change. Type "1" calls setCanVideo, "0" calls setCanVoice, and every other
     * type, including "2", calls setCharge. Video and voice successes show a toast and post an
     * OnlineStatusEvent with the same type and value, which this fragment also receives; a charge
     * success only shows a toast. On failure, code -1 gives a network toast and other codes show
     * the reason, except that charge handles -11 on its own.
     */
    private void setServiceSwitch(String type, final String value) {
        if ("1".equals(type)) {
            settingRequest.setCanVideo(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String success = "";
                    if ("1".equals(value)) {
                        success = "视频上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "1"));
                    } else {
                        success = "视频下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("1", "0"));
                    }
                    Logger.error(data);
                    ToastUtil.showToast(success);
                }

                @Override
                public void onFail(int code, String reason) {
                    Logger.error(reason);
                    if ("1".equals(value)) {
                    } else {
                    }
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(reason);
                    }
                }
            });
        } else if ("0".equals(type)) {
            settingRequest.setCanVoice(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    String success = "";
                    if ("1".equals(value)) {
                        success = "语音上线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "1"));
                    } else {
                        success = "语音下线成功";
                        EventBus.getDefault().post(new OnlineStatusEvent("0", "0"));
                    }
                    Logger.error(data);
                    ToastUtil.showToast(success);
                }

                @Override
                public void onFail(int code, String reason) {
                    Logger.error(reason);
                    if ("1".equals(value)) {
                    } else {
                    }
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(reason);
                    }
                }
            });
        } else {
            settingRequest.setCharge(value, new LoadCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    ToastUtil.showToast("1".equals(value) ? "聊天收费开启" : "聊天收费关闭");
                }

                @Override
                public void onFail(int code, String reason) {
                    if ("1".equals(value)) {
                    } else {
                    }
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (code == -11) {
                        // For code -11, reason holds JSON with optional content, tips and link
                        // strings, and missing keys stay empty. A reason that parses to something
                        // other than an object opens the dialog with all three empty. Text that
                        // cannot be parsed, or a field that cannot be read as a string, falls to
                        // the retry toast.
                        try {
                            String tips = "";
                            String content = "";
                            String link = "";
                            JsonParser parser = new JsonParser();
                            JsonElement element = parser.parse(reason);
                            if (element != null && element.isJsonObject()) {
                                JsonObject object = parser.parse(reason).getAsJsonObject();
                                if (object.has("content")) {
                                    content = object.get("content").getAsString();
                                }
                                if (object.has("tips")) {
                                    tips = object.get("tips").getAsString();
                                }
                                if (object.has("link")) {
                                    link = object.get("link").getAsString();
                                }
                            }
                            // The title is fixed; tips becomes the confirm button text and link
                            // becomes its target.
                            showLinkDialog("提示", content, tips, link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(reason);
                    }
                }
            });
        }
    }

    /**
     * Confirm dismisses the dialog and then opens link through DeepLinkRouter, even when link is
     * empty; cancel only dismisses. The cancel text and both button colours are fixed.
     */
    void showLinkDialog(String title, String content, final String tips, final String link) {
        new ConfirmDialog(getActivity(), R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {

                    dialog.dismiss();
                    DeepLinkRouter.handleUri(link, getContext());
                } else {
                    dialog.dismiss();
                }
            }
        }).builder().setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").setSubmitText(tips).setCancelText("取消").setTitle(title).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(OnlineStatusEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event == null) {
            return;
        }

        if ("1".equals(event.getType())) {
            if ("1".equals(event.getValue())) {
            } else {
            }
        } else {
            if ("1".equals(event.getValue())) {
            } else {
            }
        }
    }

    /**
     * Banner view holder: makeView creates one ImageView and keeps it in a field, and updateView
     * draws into that field. Each instance therefore serves a single view, and makeView must run
     * before updateView.
     */
    public class CarouselViewFactory implements BannerHolder<PersonalListBean.CarouselContent> {

        private ImageView imageView;

        @Override
        public View makeView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void updateView(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty image url leaves whatever the view showed before. Loads skip the memory
            // cache but cache every variant on disk, and FIT_XY stretches the image to fill the
            // view.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext()).load(data.carouselImg).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        }
    }
}
