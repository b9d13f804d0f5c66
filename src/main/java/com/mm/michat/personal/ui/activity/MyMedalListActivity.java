/*
 * Shows a user's medals in a scrolling list. When the view is initialised, the user and honor ids
 * are read from the launching intent, the list and its adapter are set up, and the medals are
 * requested from MarriageApi. The callback switches the list between progress, content, empty and
 * error states and fills the adapter. Each row is drawn by OtherHonorsViewHolder, which colours
 * the remaining-time text by how much time is left.
 */
package com.mm.michat.personal.ui.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.ListAdapter;
import unnamed.MarriageApi;
import unnamed.ResultCallback;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TimeUtils;

/**
 * 我的勋章列表
 */
public class MyMedalListActivity extends MichatBaseActivity {

    /**
     * Left empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private ListAdapter<OtherUserInfoHonors> adapter;

    /**
     * Both ids come from intent extras in initView and are passed unchanged to getHonors; either
     * may be null when the extra is absent.
     */
    private String userid;
    private String honorid;

    /**
     * Holds the list from the latest successful response and is replaced on each load.
     */
    private List<OtherUserInfoHonors> medals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported as a pair, keyed by the simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void left_1_click(boolean isDBClick) {
        super.left_1_click(isDBClick);
        // The left title-bar button closes the screen.
        finish();
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("我的勋章", R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // The ids must be read before loadMedals runs, because it sends them with the request.
        userid = getIntent().getStringExtra("userid");
        honorid = getIntent().getStringExtra("honorid");

        initRecyclerView();
        loadMedals();

    }

    private void initRecyclerView() {
        // Every view type gets the same row holder, so the list has a single row layout.
        adapter = new ListAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };


        LinearLayoutManager myOrderRecyclerViewLayoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(myOrderRecyclerViewLayoutManager);
        recycler_view.setAdapter(adapter);


        View error = recycler_view.getErrorView();
        // The error view may be absent; when it is present, tapping it re-runs the whole load.
        if (error != null) {
            error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMedals();
                }
            });
        }

        recycler_view.setAdapterWithProgress(adapter);
    }

    private void loadMedals() {
        // Progress is shown first; the callback later replaces it with content, empty or error.
        recycler_view.showProgress();
        MarriageApi marriageApi=new MarriageApi();
        marriageApi.getHonors(userid, honorid, new ResultCallback<OtherUserInfoHonorsNew>() {
            @Override
            public void onSuccess(OtherUserInfoHonorsNew t) {
                handleHonors(t);
            }

            @Override
            public void onFail(int reason, String error) {
                // A toast appears only when the server supplied error text.
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showToast(error);
                }
                if (recycler_view != null){
                    // On failure the error view is shown, so its retry listener can be reached.
                    recycler_view.showError();
                }

            }

            public void handleHonors(OtherUserInfoHonorsNew otherUserInfoHonors){
                // A null response changes no view state, so the progress view from loadMedals
                // stays shown.
                if (otherUserInfoHonors != null) {
                    recycler_view.showContent();
                    if (otherUserInfoHonors != null && adapter != null) {
                        medals = otherUserInfoHonors.medal;

                        // The adapter is cleared before addAll so that a retry or reload does not
                        // append duplicates of the previous rows.
                        if (medals != null && medals.size() > 0) {
                            adapter.clear();
                            adapter.addAll(medals);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Content was shown just above, so a null or empty medal list switches
                            // it to the empty view.
                            recycler_view.showEmpty();

                        }
                    }
                }
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        // The activity's views come from this shared recycler layout; titleBar is not declared
        // here and comes from the base activity.
        return R.layout.layout_commom_recycle_notitle;
    }

    /**
     * Binds one medal to a row: icon, name, start time and a remaining-time label whose colour
     * signals how close expiry is.
     */
    public class OtherHonorsViewHolder extends BaseViewHolder<OtherUserInfoHonors> {

        @BindView(R.id.ic_gift)
        public ImageView ic_gift;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_expirytime_left)
        public TextView tv_expirytime_left;
        @BindView(R.id.tv_expirytime)
        public TextView tv_expirytime;
        /**
         * Captured once from the layout so that rows falling through to the default case can undo
         * colours set for an earlier item.
         */
        private ColorStateList expiryDefaultColors;

        public OtherHonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_myownhonorslist);
            ic_gift = (ImageView) findView(R.id.ic_gift);
            tv_name = (TextView) findView(R.id.tv_name);
            tv_time = (TextView) findView(R.id.tv_time);
            tv_expirytime_left = (TextView) findView(R.id.tv_expirytime_left);
            tv_expirytime = (TextView) findView(R.id.tv_expirytime);
            // Read before any setData call, while the colour is still the one from the layout.
            expiryDefaultColors = tv_expirytime.getTextColors();
        }

        @Override
        public void setData(final OtherUserInfoHonors data) {
            OtherUserInfoHonors honor = data;
            // With no image URL the default image is shown, since the view is reused.
            if (!TextUtils.isEmpty(honor.img)) {
                Glide
                        .with(getContext())
                        .load(honor.img)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.default_img)
                        .into(ic_gift);
            } else {
                ic_gift.setImageResource(R.drawable.default_img);
            }
            if (!StringUtils.isEmpty(honor.name)) {
                tv_name.setText(honor.name);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's spacing the same whether or not a
                // field is present.
                tv_name.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(honor.starttime)) {
                tv_time.setText(honor.starttime);
                tv_time.setVisibility(View.VISIBLE);
            } else {
                tv_time.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(honor.keep_time)) {
                // Text containing 过期 (expired) is shown as it is in light grey, and the leading
                // label is removed from the layout.
                if (honor.keep_time.contains("过期")) {
                    tv_expirytime.setText(honor.keep_time);
                    tv_expirytime.setTextColor(Color.parseColor("#BFBFBF"));
                    tv_expirytime.setVisibility(View.VISIBLE);
                    tv_expirytime_left.setVisibility(View.GONE);

                } else {
                    // Only a numeric result counts; an empty or non-numeric string leaves ss at -1
                    // and the layout's default text colour is used.
                    String times = TimeUtils.getInstance().getRemainingTime(honor.keep_time);
                    int ss = -1;
                    if (!TextUtils.isEmpty(times))
                        ss = StringUtils.parseInt(times, -1);
                    // A recycled row with an unparsable time gets the layout's default colour.
                    if (ss > -1) {
                        // A value of thirty or less, such as "12", gives white, and a larger value
                        // such as "45" gives grey; zero also counts as valid.
                        if (ss <= 30) {
                            tv_expirytime.setTextColor(Color.parseColor("#FFFFFF"));
                        } else {
                            tv_expirytime.setTextColor(Color.parseColor("#FF999999"));
                        }
                    } else {
                        tv_expirytime.setTextColor(expiryDefaultColors);
                    }
                    // The keep_time text itself is displayed; the parsed value only picks the
                    // colour.
                    tv_expirytime.setText(honor.keep_time);
                    tv_expirytime.setVisibility(View.VISIBLE);
                    tv_expirytime_left.setVisibility(View.VISIBLE);
                }
            } else {
                // With no keep time, both expiry views are hidden but still take up space.
                tv_expirytime.setVisibility(View.INVISIBLE);
                tv_expirytime_left.setVisibility(View.INVISIBLE);
            }


        }
    }
}
