/*
 * Shows the user's own personal center: a profile header, balance and earnings, VIP badges, a
 * three-column grid of box menu items and a vertical list of line menu items. initView wires the
 * clicks and adapters, then calls initData. initData binds any JSON cached in the system-setting
 * preferences and then asks SystemApi for fresh data; both paths end in bindData, which swaps the
 * adapters' lists and fills the header. EventBus events reload the data or swap the avatar. The
 * fragment stays registered from onCreate to onDestroy, so events can arrive while no view is
 * bound. Menu taps record a clicked hint through PersonalHintTime and then route the item's url.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalListBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BoxMenuAdapter2;
import unnamed.CommonConfig;
import unnamed.DeepLinkRouter;
import unnamed.DividerDecoration;
import unnamed.IntentNavigator;
import unnamed.LineMenuAdapter;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PersonalHintTime;
import unnamed.PersonalRefreshEvent;
import unnamed.PreferenceHelper;
import unnamed.ActivityLauncher;
import unnamed.ScreenUtil;
import unnamed.SchemeRouter;
import unnamed.StringHolder2;
import unnamed.StringTriple;
import unnamed.StringUtils;
import unnamed.SystemApi;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**自己个人中心主界面
 */
public class PersonalFragment extends MichatBaseFragment implements View.OnClickListener {
    @BindView(R.id.civ_userhead)
    public CircleImageView  civUserhead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;
    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;
    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;
    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;
    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;
    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;
    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;
    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;
    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;
    @BindView(R.id.layout_earnedmoney)
    public LinearLayout layoutEarnedmoney;
    @BindView(R.id.ll_yuebiyue)
    public LinearLayout llYuebiyue;
    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;
    @BindView(R.id.divider_money)
    public View dividerMoney;
    @BindView(R.id.layout_hint)
    public LinearLayout layoutHint;
    Unbinder unbinder;
    /**
     * Both adapters are created in initView before initData runs, because bindData pushes new
     * lists into them.
     */
    BoxMenuAdapter2 boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    boolean viewCreated7 = false;
    /**
     * Latest bean bound, from the cache or the network. onClick reads gopay and goexchange from
     * it, so those taps do nothing until a bind has happened.
     */
    PersonalListBean personalListBean;
    /**
     * Set when a bind carries a non-empty headpho, and kept when a later bind has none.
     */
    String headUrl;
    SystemApi dataLoader = new SystemApi();
    /**
     * Both start empty and are replaced by bindData with the bean's own lists, the same instances
     * it hands to the adapters. The click listeners read url, name and the right-side fields from
     * these lists by position.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuItems = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuItems = new ArrayList<>();

    public static PersonalFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_personal2;
    }

    /**
     * Runs with the views already bound. It wires the targets handled in onClick, builds both
     * lists and their adapters, and ends with initData so the adapters exist before bindData fills
     * them.
     */
    @Override
    protected void initView() {
        btnEditdata.setOnClickListener(this);
        llYuebiyue.setOnClickListener(this);
        lUserinfo.setOnClickListener(this);
        layoutEarnedmoney.setOnClickListener(this);
        civUserhead.setOnClickListener(this);
        LinearLayoutManagerWrapper linearLayoutManager = new LinearLayoutManagerWrapper(getContext(),
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean dH() {
                return false;
            }
        };
        // Uses three columns with scrolling disabled in both directions, so the grid itself never
        // scrolls.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        boxMenuAdapter = new BoxMenuAdapter2(boxMenuItems, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuItems, getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu.setLayoutManager(linearLayoutManager);
        rlvBoxmenu.setLayoutManager(gridLayoutManager);
        // Adds a divider drawn in #e5e5e5, with its sizes converted from dp to pixels for the
        // current screen.
        DividerDecoration dividerDecoration = new DividerDecoration(
                Color.parseColor("#e5e5e5"),
                ScreenUtil.dp2px(getActivity(), 0.5f),
                ScreenUtil.dp2px(getActivity(), 54),
                0);
        rlvLinemenu.addItemDecoration(dividerDecoration);
        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

        });
        // Reads the hint from the adapter and the link fields from boxMenuItems at the same
        // position. The hint is stored as clicked only when its part after the first comma is all
        // digits; otherwise nothing is recorded, but the link still opens. The unread-badge event
        // is posted before the link is handled.
        boxMenuAdapter.setOnItemClickListener(new BoxMenuAdapter2.OnBoxItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.BoxMenuItem boxItem = boxMenuAdapter.getBox(position);
                if (!StringUtils.isEmpty(boxItem.hint)
                        && boxItem.hint.substring(boxItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = boxItem.id;
                    // The hint is read as "prefix,number": everything after the first comma must
                    // parse as an int. With "red,1700" the time becomes 1700; a hint with no comma
                    // makes indexOf return -1 and the whole string is parsed, which the check
                    // above lets through only when it is all digits.
                    personalHintTime.time = Integer.valueOf(boxItem.hint.substring(boxItem.hint.indexOf(",") + 1, boxItem.hint.length()));
                    personalHintTime.isClick = true;
                    // Saves the id, time and clicked flag, then refreshItem redraws only that
                    // cell.
                    personalHintTime.update();
                    boxMenuAdapter.refreshItem(position);
                }
                String uri = boxMenuItems.get(position).url;
                String title = boxMenuItems.get(position).name;
                String right = boxMenuItems.get(position).right_name;
                String right_url = boxMenuItems.get(position).right_url;
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
                // SchemeRouter.resolve picks the target from the url; the raw url, title,
                // right-side name and right-side url are passed along to ActivityLauncher.
                ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(uri), uri, title, right, right_url);
            }
        });
        // Follows the same flow as the grid, with one more gate: the hint must contain "red"
        // before it is recorded. So "blue,300" opens the link but stores nothing, while "red,300"
        // stores time 300.
        lineMenuAdapter.setOnItemClickListener(new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem lineItem = lineMenuAdapter.getItem(position);
                if (!StringUtils.isEmpty(lineItem.hint) && lineItem.hint.contains("red")
                        && lineItem.hint.substring(lineItem.hint.indexOf(",") + 1).matches("[0-9]+")) {
                    personalHintTime.type = lineItem.id;
                    personalHintTime.time = Integer.valueOf(lineItem.hint.substring(lineItem.hint.indexOf(",") + 1, lineItem.hint.length()));
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    lineMenuAdapter.refreshItem(position);
                }
                String uri = lineMenuItems.get(position).url;
                String title = lineMenuItems.get(position).name;
                String right = lineMenuItems.get(position).right_name;
                String right_url = lineMenuItems.get(position).right_url;
                // The lock-account url opens a dialog in this fragment's child manager instead of
                // going through the link router. The badge event below is posted in both cases.
                if ("in://lockaccount".equals(uri)) {
                    LockSelfAccountDialog dialog = new LockSelfAccountDialog();
                    dialog.show(getChildFragmentManager());
                } else {
                    ActivityLauncher.handleLink(getContext(), SchemeRouter.resolve(uri), uri, title, right, right_url);
                }
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(true, 4));
            }
        });
        initData();
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Binds the cached JSON first so the page fills without waiting for the network, then starts
     * the remote load. A successful result replaces the bean and binds again, while onFail does
     * nothing and leaves the cached content in place. An empty cache, or one that parseJsonData
     * turns into null, skips the first bind.
     */
    @Override
    protected void initData() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY);
        String localData = preferenceHelper.getString(ApiConfig.SettingUrls.myParamUrl, "");
        if (!StringUtils.isEmpty(localData)) {
            personalListBean = PersonalListBean.parseJsonData(localData);
            if (personalListBean != null) {
                bindData(personalListBean);
            }
        }


        dataLoader.loadPersonalList(new LoadCallback() {

            @Override
            public void onSuccess(Object pResultData) {
                // The result object is cast to PersonalListBean before handling.
                handleResult((PersonalListBean) pResultData);
            }

            public void handleResult(PersonalListBean resultData) {
                Logger.d("personalFragment", Integer.valueOf(android.R.attr.data));
                personalListBean = resultData;
                if (personalListBean != null) {
                    bindData(personalListBean);
                }
            }

            @Override
            public void onFail(int errorCode, String pMsg) {

            }
        });
    }

    /**
     * Page start and page end are reported to MobclickAgent under the class's simple name, paired
     * across resume and pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated7 = true;
    }

    /**
     * Reloads only when the text equals "me". On API 18 and above it also skips when the host
     * activity is finishing or destroyed.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(StringHolder2 stringHolder2) {
        Logger.logMessage("onEventBus liveToMainTabEvent  positon  = " + stringHolder2.getText());
        if ((Build.VERSION.SDK_INT < 18 || !this.getActivity().isFinishing()) && (Build.VERSION.SDK_INT < 18 || !this.getActivity().isDestroyed())) {
            if (stringHolder2 == null) {
                return;
            }

            if (stringHolder2.getText().equals("me")) {
                this.initData();
            }
        }

    }

    /**
     * Reloads for any non-null event unless, on API 18 and above, the fragment is detached.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventBus(PersonalRefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && this.isDetached()) {
            return;
        }

        if (event != null) {
            initData();
        }

    }

    /**
     * 个人中心顶部展示
     */
    public void bindData(PersonalListBean personalListBean) {
        if (personalListBean == null) {
            return;
        }
        // Each menu is replaced only when the bean carries it, so a bean without boxmenu keeps the
        // grid already shown.
        if (personalListBean.boxmenu != null) {
            boxMenuItems = personalListBean.boxmenu;
            boxMenuAdapter.replaceBoxes(boxMenuItems);
        }
        if (personalListBean.linemenu != null) {
            lineMenuItems = personalListBean.linemenu;
            lineMenuAdapter.replaceItems(lineMenuItems);
        }
        // The lists are updated even when the views are gone. When tvUsernum is null, as after the
        // unbind in onDestroyView, the header is left untouched.
        if (tvUsernum == null) {
            return;
        }

        // The number is shown with the 情侣号: prefix only when it is present; an empty number leaves
        // the previous text.
        if (personalListBean != null && !StringUtils.isEmpty(personalListBean.usernum)) {
            tvUsernum.setText("情侣号:" + personalListBean.usernum);
        }
        // An empty nickname falls back to the user number, which may itself be empty.
        if (!StringUtils.isEmpty(personalListBean.nickname)) {
            tvNickname.setText(personalListBean.nickname);
        } else {
            tvNickname.setText(personalListBean.usernum);
        }
        StringUtils.setVerifyStyle(getContext(), personalListBean.verify_name, personalListBean.verify_color, rbLadyverify);
        // The help url is stored under "helps_url" in the system-setting preferences.
        if (!StringUtils.isEmpty(personalListBean.helps_url)) {
            PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
            preferenceHelper.putString("helps_url", personalListBean.helps_url);
        }
        // A non-empty photo is kept in headUrl and passed to both UserSession calls. Glide loads
        // it at high priority, caches every version on disk, skips the fade and falls back to
        // shanlian_default on error. With no photo, the default image is shown and UserSession
        // gets an empty string.
        if (!StringUtils.isEmpty(personalListBean.headpho)) {
            headUrl = personalListBean.headpho;
            UserSession.saveHeadpho(headUrl);
            UserSession.setHeadpho(headUrl);
            Glide.with(getContext()).load(personalListBean.headpho).asBitmap()
                    .priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
        } else {
            civUserhead.setImageResource(R.drawable.shanlian_default);
            UserSession.saveHeadpho("");
            UserSession.setHeadpho("");
        }
        // The recharge amount and its description are set as received, with no empty check.
        tvRechargemoney.setText(personalListBean.rechargemoney);
        tvRechargemoneydesc.setText(personalListBean.rechargemoneydesc);
        if (!StringUtils.isEmpty(personalListBean.earnedmoney)) {
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            dividerMoney.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(personalListBean.earnedmoney);
            tvEarnedmoneydesc.setText(personalListBean.earnedmoneydesc);
        } else {
            // The earnings block and its divider are hidden when empty and shown again when a
            // later bind brings earnings.
            layoutEarnedmoney.setVisibility(View.GONE);
            dividerMoney.setVisibility(View.GONE);
        }
        // Each badge shows only for the exact value "Y"; all badges are hidden first and then
        // turned on as the current data says.
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedCarmen.setVisibility(View.GONE);
        llCarmen.setVisibility(View.GONE);
        // With vipInfo null, every badge and the row stay hidden. llCarmen becomes visible as soon
        // as any one badge is on.
        if(personalListBean.vipInfo != null) {
            if (!StringUtils.isEmpty(personalListBean.vipInfo.yellow) && personalListBean.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(personalListBean.vipInfo.blue) && personalListBean.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(personalListBean.vipInfo.purple) && personalListBean.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(personalListBean.vipInfo.red) && personalListBean.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Registering here and unregistering in onDestroy keeps events arriving across view
     * recreation, which is why bindData checks for unbound views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Replaces the avatar with the image at thirdValue, using the same Glide options as bindData.
     * headUrl is not changed, so an avatar tap still previews the last bound photo. Any exception
     * is printed and dropped.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @RequiresApi(
            api = 17
    )
    public void onEventBus(StringTriple faceAuthOkEvent) {
        try {
            Glide.with(getContext()).load(faceAuthOkEvent.thirdValue).asBitmap()
                    .priority(Priority.HIGH).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.shanlian_default).into(civUserhead);
            Log.i("PersonalFragment", "faceAuthOkEvent.temp_midleheadpho = " + faceAuthOkEvent.thirdValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        Logger.d("BASEFRAGMENT-----------personfragment--------onCreateView");
        return view;
    }

    /**
     * Unbinds the views and clears viewCreated7; the fragment stays registered on EventBus after
     * this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
        this.viewCreated7 = false;
        Logger.d("BASEFRAGMENT-----------personfragment--------onDestroyView");
    }

    /**
     * The edit button and the user-info row both open the user's own info using the session user
     * id. The balance and earnings rows follow gopay and goexchange only after a bean carrying
     * that link has been bound. The avatar preview needs headUrl to be set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_editdata:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.lluserinfo:
                IntentNavigator.openMyUserInfo(getContext(), UserSession.getUserid());
                break;
            case R.id.layout_earnedmoney:
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.goexchange)) {
                    DeepLinkRouter.handleUri(personalListBean.goexchange, getContext());
                }
                break;
            case R.id.ll_yuebiyue:
                if (personalListBean != null && !StringUtils.isEmpty(personalListBean.gopay)) {
                    DeepLinkRouter.handleUri(personalListBean.gopay, getContext());
                }
                break;
            case R.id.civ_userhead:
                if (!StringUtils.isEmpty(headUrl)) {
                    ActivityLauncher.openSingleHeadPhotoPreview(getContext(), headUrl);
                }
                break;
            default:
                break;
        }

    }
}
