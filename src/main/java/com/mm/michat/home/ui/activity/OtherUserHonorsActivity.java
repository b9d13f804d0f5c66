/*
 * Shows a user's honors in a three-column grid. The list passed in the "honorslist" extra appears
 * at once, and a request to UserApi2 then replaces it when it returns a non-empty list. honorsList
 * is the shared state: it is seeded from the intent, swapped for server results, patched by
 * HonorChangeEvent, and passed to the detail screen when a cell is tapped. A GiftSentEvent reruns
 * the load. Each cell picks the owner image or the plain image from the honor's ishide and is_own
 * fields.
 */
package com.mm.michat.home.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.CommonDialog;
import unnamed.GiftApi2;
import unnamed.GiftSentEvent;
import unnamed.GridSpacingItemDecoration;
import unnamed.HonorChangeEvent;
import unnamed.ImageHelper;
import unnamed.IntentNavigator;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.UserSession;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherUserHonorsActivity extends MichatBaseActivity {
    /**
     * Type codes compared with HonorChangeEvent.getType(). Only MODE_UPDATE triggers the in-place
     * replacement; any other non-null event just redraws the grid.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_UPDATE = 1;

    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Empty and error views come from easyrectclerviewHonors in initView, after setAdapter.
     */
    View emptyView;
    View errorView;

    private BaseRecyclerAdapter2<OtherUserInfoHonors> adapter;
    BaseRecyclerAdapter2.HeaderProvider itemListener;
    GiftApi2 dataHelper = new GiftApi2();
    private int pagenum = 0;
    private String lastId = "0";
    private String userid;
    /**
     * May be null when the intent carries no list, so every reader checks for null and emptiness
     * first.
     */
    List<OtherUserInfoHonors> honorsList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        // getParcelableArrayListExtra returns null when the extra is absent.
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");

    }

    @Override
    protected void initView() {

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);

        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightImage(R.drawable.ic_honors_info);
        // The isEmpty check stops a null userid before equals is called. A matching session id
        // picks the first title; anything else picks the second.
        if (!StringUtils.isEmpty(userid) &&
                userid.equals(UserSession.getUserid())) {
            titleBar.setCenterText("我的成就馆", R.color.TitleBarTextColorPrimary);
        } else {
            titleBar.setCenterText("TA的成就馆", R.color.TitleBarTextColorPrimary);
        }

        // Registers this activity for title-bar callbacks; right_1_click below handles the right
        // image and opens the intro dialog.
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());

        // Every view type gets an OtherHonorsViewHolder.
        adapter = new BaseRecyclerAdapter2<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter is filled from honorsList in the same order, so position indexes the
                // same honor in the list passed on.
                IntentNavigator.openHonorsDetail(OtherUserHonorsActivity.this, position, userid, honorsList);

            }
        });

        // The column count 3 given to the layout manager matches the count given to the spacing
        // decoration.
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerviewHonors.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));
        easyrectclerviewHonors.setAdapter(adapter);
        errorView = easyrectclerviewHonors.getErrorView();
        emptyView = easyrectclerviewHonors.getEmptyView();
        // The empty view gets its own image and message and shows when the adapter has no items.
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂时还没有达成的成就哦~");

    }

    @Override
    protected void onStop() {
        super.onStop();
        ImageHelper.clearMemoryCache(this);
    }

    @Override
    protected void initData() {
        // clear before addAll stops duplicates, because a GiftSentEvent runs initData again.
        if (honorsList != null && honorsList.size() > 0) {
            adapter.clear();
            adapter.addAll(honorsList);
        }
        // An empty or null result keeps whatever is already shown, and onFail does nothing, so a
        // failed request leaves the intent list in place.
        new UserApi2().getMedalsByUser(userid, "", new ResultCallback<List<OtherUserInfoHonors>>() {
            @Override
            public void onSuccess(List<OtherUserInfoHonors> honorlist) {
                if (honorlist != null && honorlist.size() > 0) {

                    // Reassigned so that later clicks and HonorChangeEvent updates work on the
                    // fresh list.
                    honorsList = honorlist;
                    adapter.clear();
                    adapter.addAll(honorsList);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });

    }

    @Override
    public void right_1_click() {
        showIntroDialog();
    }

    private void showIntroDialog() {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.addCustomView(R.layout.dialog_view_honorintro);
        dialog.setTitle("成就说明");
        dialog.setCommitVisibility(true, View.GONE);
        dialog.show();
    }

    /**
     * Runs on the main thread. On API 18 and up the event is dropped while the activity is
     * finishing or destroyed; below that, any non-null event reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSentEvent giftSentEvent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isFinishing() || isDestroyed())) {
        } else {
            if (giftSentEvent != null) {
                initData();
            }
        }

    }

    /**
     * For a MODE_UPDATE event with a non-null honor, the first element with the same id is
     * replaced. Example: ids [a, b, c] and an event honor with id b replace index 1.
     * TextUtils.equals also matches two null ids, and break stops after the first match. Every
     * non-null event redraws the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorChangeEvent honorChangeEvent) {
        if (honorChangeEvent != null) {
            if (honorChangeEvent.getType() == MODE_UPDATE) {
                OtherUserInfoHonors ownedHonor = honorChangeEvent.getHonor();
                if (ownedHonor != null) {
                    if (honorsList != null && honorsList.size() > 0){
                        for(int i=0;i<honorsList.size();i++){
                            OtherUserInfoHonors otherUserInfoHonors = honorsList.get(i);
                            if (otherUserInfoHonors != null){
                                if (TextUtils.equals(ownedHonor.id,otherUserInfoHonors.id)){
                                    // The old element takes the new ishide value before its slot
                                    // is overwritten with the event's honor.
                                    otherUserInfoHonors.ishide = ownedHonor.ishide;
                                    honorsList.set(i,ownedHonor);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * One grid cell; its views are looked up with findView in the constructor.
     */
    public class OtherHonorsViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview;
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname;
        @BindView(R.id.tv_expirytime)
        public TextView tv_expirytime;
        @BindView(R.id.tv_hide)
        public TextView tv_hide;

        @Override
        public void setData(Object item) {
            // Items must be OtherUserInfoHonors, or the cast throws.
            bindHonor((OtherUserInfoHonors) item);
        }

        public OtherHonorsViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_otheruserinfohonorslist);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvHonorsname = (TextView) findView(R.id.tv_honorsname);
            tv_expirytime = (TextView) findView(R.id.tv_expirytime);
            tv_hide = (TextView) findView(R.id.tv_hide);
        }

        public void bindHonor(final OtherUserInfoHonors honors) {
            // image_owner is used only when ishide is not "1" and is_own is non-empty and ends in
            // "1". Example: is_own "1" with ishide "0" gives image_owner, while ishide "1" gives
            // image even for an owned honor. Both loads skip the memory cache, cache everything on
            // disk and disable animation.
            if (!TextUtils.equals("1", honors.ishide) && !StringUtils.isEmpty(honors.is_own) && honors.is_own.endsWith("1")) {
                Glide.with(getContext()).load(honors.image_owner)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            } else {
                Glide.with(getContext()).load(honors.image)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(roundimageview);
            }

            // An empty name clears the previous text, so a recycled cell never shows another
            // honor's name.
            if (!StringUtils.isEmpty(honors.name)) {
                tvHonorsname.setText(honors.name);
            } else {
                tvHonorsname.setText("");
            }
            // The hide label appears only when ishide equals "1" exactly.
            if (StringUtils.equals("1", honors.ishide)) {
                tv_hide.setVisibility(View.VISIBLE);
            } else {
                tv_hide.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(honors.expirytime)) {
                tv_expirytime.setText(honors.expirytime);
                tv_expirytime.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's space in the layout, unlike GONE used for tv_hide, so
                // cell height does not change.
                tv_expirytime.setVisibility(View.INVISIBLE);
            }

        }
    }

}
