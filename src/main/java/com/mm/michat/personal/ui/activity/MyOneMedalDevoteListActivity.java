/*
 * Shows a ranked list of people who gave gifts toward one medal of one user, chosen by the
 * "userid" and "honorid" extras of the launching intent. initView sets up the title bar, reads
 * both extras, builds the list in setupRecyclerView and then calls loadData. loadData shows
 * progress and asks MarriageApi.fetchDevoteList for the ranking. On success the adapter's rows are
 * replaced with the returned honorList, or the empty view is shown. On failure any message is
 * toasted. Each row is drawn by DevotePersonViewHolder, and tapping a row opens that person's
 * profile.
 */
package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.ResultCallback;
import unnamed.DividerItemDecoration;
import unnamed.ListAdapter;
import unnamed.BaseViewHolder;
import unnamed.DensityUtil;
import unnamed.StatusBarHelper;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.MarriageApi;
import unnamed.Navigator;

public class MyOneMedalDevoteListActivity extends MichatBaseActivity {



    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Created in setupRecyclerView and null before then, which is why onSuccess checks it.
     */
    private ListAdapter<OtherUserInfoHonors.GiftContributeBean> devoteAdapter;
    /**
     * Holds the list from the latest successful load and is replaced on each one.
     */
    private List<OtherUserInfoHonors.GiftContributeBean> devoteList;
    /**
     * Read from intent extras in initView and passed unchanged to fetchDevoteList; either is null
     * when its extra is missing.
     */
    private String userid,honorid;
    @Override
    protected int getLayoutResId() {
        return R.layout.layout_commom_recycle_notitle;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucent(this, true);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same simple class name, so the page's visible time is
        // recorded under one key.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Left empty; the title bar is configured in initView instead.
     */
    @Override
    protected void initTopTitleBar() {

    }
    @Override
    public void left_1_click(boolean double_click) {
        super.left_1_click(double_click);
        // The back icon on the left of the title bar closes this screen.
        finish();
    }
    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("勋章贡献榜", R.color.text_ff333333);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);
        // Both ids are read before loadData, which sends them with the request.
        userid=getIntent().getStringExtra("userid");
        honorid=getIntent().getStringExtra("honorid");
        // The adapter must exist before loadData, because the success callback fills it.
        setupRecyclerView();
        loadData();
    }

    private void setupRecyclerView() {
        // The anonymous adapter only supplies the row holder; all row drawing happens in
        // DevotePersonViewHolder.
        devoteAdapter = new ListAdapter<OtherUserInfoHonors.GiftContributeBean>(MyOneMedalDevoteListActivity.this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new DevotePersonViewHolder(parent);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutManager);
        // Adds an opaque grey divider half a dp thick, and leaves it off after the last row.
        DividerItemDecoration divider = new DividerItemDecoration(0xff888888,
                DensityUtil.dp2px(this, 0.5f), 0, 0);
        divider.setDrawLastItem(false);
        recycler_view.addItemDecoration(divider);
        devoteAdapter.setOnItemClickListener(new ListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks the row up by its tapped position and opens a profile only when an item is
                // found.
                OtherUserInfoHonors.GiftContributeBean giftContributeBean = devoteAdapter.getItem(position);
                if (giftContributeBean != null) {
                    Navigator.openUserInfo(MyOneMedalDevoteListActivity.this, giftContributeBean.userid);
                }
            }
        });
        recycler_view.setAdapter(devoteAdapter);
        // Tapping the error view starts a new loadData as a retry. The null check covers a list
        // that has no error view.
        View errorView = recycler_view.getErrorView();
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
        recycler_view.setAdapterWithProgress(devoteAdapter);
    }

    private void loadData() {
        // Progress is shown on every call, including retries from the error view.
        recycler_view.showProgress();
        new MarriageApi().fetchDevoteList(userid,honorid,new ResultCallback<OtherUserInfoHonorsNew>() {
            @Override
            public void onSuccess(OtherUserInfoHonorsNew ouihn) {
                // A null result returns before hideProgress, so the progress view stays up.
                if (null == ouihn) {
                    return;
                }
                recycler_view.hideProgress();
                // Returns without filling the list when devoteAdapter has not been created.
                if (ouihn == null || devoteAdapter == null) {
                    return;
                }
                devoteList = ouihn.honorList;
                // On a non-empty list, clear runs before addAll so that a reload replaces the rows
                // instead of adding to them. A null or empty list shows the empty view instead.
                if (null != devoteList && devoteList.size() > 0) {
                    devoteAdapter.clear();
                    devoteAdapter.addAll(devoteList);
                    devoteAdapter.notifyDataSetChanged();
                } else {
                    recycler_view.showEmpty();
                }

            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // Shows a toast only when the server sent a non-empty message; the progress view
                // is hidden either way.
                if(!TextUtils.isEmpty(errmsg)) {
                    ToastUtils.show(errmsg);
                }
                if (recycler_view != null) {
                    recycler_view.hideProgress();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Row holder for one contributor, inflated from R.layout.item_dialog_rank. Its fields are both
     * annotated for Butter Knife and looked up with findView. Java runs these field initializers
     * only after the BaseViewHolder constructor returns, so the lookups happen after that
     * constructor.
     */
    public class DevotePersonViewHolder extends BaseViewHolder {

        @BindView(R.id.cirheadpho)
        public CircleImageView cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        @BindView(R.id.nickname)
        public TextView nickname = (TextView) findView(R.id.nickname);
        @BindView(R.id.iv_ranking)
        public ImageView iv_ranking = (ImageView) findView(R.id.iv_ranking);
        @BindView(R.id.tv_ranking)
        public TextView tv_ranking = (TextView) findView(R.id.tv_ranking);
        @BindView(R.id.ll_age)
        public LinearLayout ll_age = (LinearLayout) findView(R.id.ll_age);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
        @BindView(R.id.tv_age)
        public TextView tv_age = (TextView) findView(R.id.tv_age);
        @BindView(R.id.tv_value)
        public TextView tv_value = (TextView) findView(R.id.tv_value);
        @BindView(R.id.tv_percent)
        public TextView tv_percent = (TextView) findView(R.id.tv_percent);

        public DevotePersonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_rank);
        }

        @Override
        public void setData(Object data) {
            // Casts the item to GiftContributeBean; any other type throws ClassCastException.
            bindData((OtherUserInfoHonors.GiftContributeBean) data);
        }

        public void bindData(OtherUserInfoHonors.GiftContributeBean data) {
            // getAdapterPosition is zero-based. Rows 0 to 2 show a medal image, and later rows
            // show a numeric rank.
            int position = getAdapterPosition();
            if (position < 3) {
                iv_ranking.setVisibility(View.VISIBLE);
                tv_ranking.setVisibility(View.GONE);
            } else {
                iv_ranking.setVisibility(View.GONE);
                tv_ranking.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                iv_ranking.setImageResource(R.drawable.live_list_one);
            } else if (position == 1) {
                iv_ranking.setImageResource(R.drawable.live_list_two);
            } else if (position == 2) {
                iv_ranking.setImageResource(R.drawable.live_list_three);
            } else {
                // Converts the zero-based position to a rank: position 3 gives formatRank(4),
                // which is "04", and position 11 gives "12".
                tv_ranking.setText(formatRank(position + 1));
                // Rows ranked fourth and below draw their avatar with no border.
                cirheadpho.setBorderWidth(0);
            }


            //头像
            if (!TextUtils.isEmpty(data.headpho)) {
                // Loads the avatar with the memory cache skipped and all versions kept on disk.
                // The default head is used both while loading and on error, and an empty URL uses
                // it directly.
                Glide.with(getContext())
                        .load(data.headpho).dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .error(R.drawable.head_default)
                        .placeholder(R.drawable.head_default)
                        .into(cirheadpho);
            } else {
                cirheadpho.setImageResource(R.drawable.head_default);
            }
            if (!StringUtils.isEmpty(data.nickname)) {
                nickname.setText(data.nickname);
                nickname.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the name's space in the layout, so rows without a nickname stay
                // aligned.
                nickname.setVisibility(View.INVISIBLE);
            }
            //性别
            ll_age.setVisibility(View.VISIBLE);
            // Only gender "2" gets the woman badge. Any other value, including null, gets the man
            // badge.
            if ("2".equals(data.gender)) {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_woman);
                iv_sex.setImageResource(R.drawable.whit_icon_woman);
            } else {
                ll_age.setBackgroundResource(R.drawable.bg_live_age_man);
                iv_sex.setImageResource(R.drawable.whit_icon_man);
            }
            //比例
            if (!StringUtils.isEmpty(data.sum)) {
                // Concatenating with "" turns sum into text for tv_percent; an empty sum hides the
                // view but keeps its space.
                tv_percent.setText(data.sum + "");
                tv_percent.setVisibility(View.VISIBLE);
            } else {
                tv_percent.setVisibility(View.INVISIBLE);
            }
        }

        private String formatRank(int rank) {
            // The "00" pattern pads to at least two digits: 4 becomes "04", while 100 stays "100".
            DecimalFormat mDecimalFormat = new DecimalFormat("00");
            return mDecimalFormat.format(rank);
        }
    }

}
