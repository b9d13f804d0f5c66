/*
 * Shows one guard product passed in the arguments: one row per price option with a buy button, and
 * a two-column privilege grid. No request is made, because all content comes from the Parcelable
 * productInfo. initView reads the arguments, builds the grid, then calls addPriceButtons and
 * setupPrivileges; both need productInfo to be non-null. A buy button opens PayGuardDialog with
 * the anchor, product and chosen price. onResume and onPause report page start and end to the
 * analytics agent under the class's simple name.
 */
package com.mm.michat.zego.fragment;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.liveroom.adapters.GuardPrivilegeViewHolder;
import com.mm.michat.zego.dialog.PayGuardDialog;
import com.mm.michat.zego.model.GuardPrivilegeEntity;
import com.mm.michat.zego.model.OpenGuardEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ScreenUtil;
import unnamed.SpaceItemDecoration;

public class OpenGuardFragment extends MichatBaseFragment {
    String TAG = this.getClass().getSimpleName();

    @BindView(R.id.root_view)
    public NestedScrollView root_view;

    @BindView(R.id.recycler_view_privilege)
    public EasyRecyclerView recycler_view_privilege;
    @BindView(R.id.ll_price)
    public LinearLayout ll_price;
    /**
     * Holds an empty string until initView reads the arguments; Bundle.getString returns null for
     * a missing key.
     */
    private String anchor_id = "";
    private String anchor_head = "";
    /**
     * Read from the arguments under the key data, and used by both addPriceButtons and
     * setupPrivileges.
     */
    private OpenGuardEntity.DataBean.ProductGuardInfoBean productInfo;
    private BaseRecyclerAdapter2<GuardPrivilegeEntity> privilegeAdapter;
    private LayoutInflater mInflater;
    /**
     * Rebuilt from productInfo's items on each setupPrivileges call.
     */
    private List<GuardPrivilegeEntity> privilegeList = new ArrayList<>();


    /**
     * Stores the three values under anchor_id, anchor_head and data, which initView reads back.
     */
    public static OpenGuardFragment newInstance(String anchor_id, String anchor_head, OpenGuardEntity.DataBean.ProductGuardInfoBean productInfo) {
        Bundle args = new Bundle();
        args.putString("anchor_id", anchor_id);
        args.putString("anchor_head", anchor_head);
        args.putParcelable("data", productInfo);
        OpenGuardFragment fragment = new OpenGuardFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_open_guard;
    }

    @Override
    protected void initView() {

        mInflater = LayoutInflater.from(getActivity());

        Bundle arguments = getArguments();
        // Without arguments productInfo stays null, and the price and privilege steps below
        // dereference it.
        if (arguments != null) {
            anchor_id = arguments.getString("anchor_id");
            anchor_head = arguments.getString("anchor_head");
            productInfo = arguments.getParcelable("data");
        }


        //------------------------------守护特权列表------------------------------

        recycler_view_privilege.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        privilegeAdapter = new BaseRecyclerAdapter2<GuardPrivilegeEntity>(getActivity()) {


            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflating with a null parent means the item's root layout params from XML are
                // not applied.
                View view = mInflater.inflate(R.layout.item_guard_privilege, null);
                return new GuardPrivilegeViewHolder(view);
            }
        };

        final View errorView = recycler_view_privilege.getErrorView();
        RoundButton rb_reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        View emptyView = recycler_view_privilege.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);

        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");

        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        privilegeAdapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                privilegeAdapter.resumeLoading();
            }

            @Override
            public void onErrorClick() {
                privilegeAdapter.resumeLoading();
            }
        });


        // Adds 10 dp of spacing, converted to pixels for the current screen.
        recycler_view_privilege.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getActivity(), 10.0f)));

        recycler_view_privilege.setRefreshingColorResources(R.color.colorPrimary);

        recycler_view_privilege.setAdapter(privilegeAdapter);

        privilegeAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        //------------------------------设置价格------------------------------
        addPriceButtons();
        //------------------------------设置特权------------------------------
        setupPrivileges();

    }

    private void addPriceButtons() {
        // A null or empty price list returns before removeAllViews, so ll_price keeps whatever it
        // already holds.
        List<OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean> price_info = productInfo.getPrices();
        if (price_info == null || price_info.size() == 0) {
            return;
        }
        // Clearing first keeps a second call from duplicating the rows.
        ll_price.removeAllViews();
        for (int i = 0; i < price_info.size(); i++) {
            final OpenGuardEntity.DataBean.ProductGuardInfoBean.PricesBean priceBean = price_info.get(i);
            // Inflated against root_view only for layout params; the row is added to ll_price at
            // the end of the loop.
            View root = mInflater.inflate(R.layout.item_open_guard_price, root_view, false);
            TextView tv_guard_time = (TextView) root.findViewById(R.id.tv_guard_time);
            TextView tv_guard_price = (TextView) root.findViewById(R.id.tv_guard_price);
            RoundButton rb_buy = (RoundButton) root.findViewById(R.id.rb_buy);
            // These are final locals, so each button's listener keeps its own row's values rather
            // than the loop's last ones.
            final String validity = priceBean.getValidity();
            final String money = priceBean.getMoney();
            // A validity of "30" is shown as "30天".
            tv_guard_time.setText(validity + "天");
            tv_guard_price.setText(money);
            rb_buy.setText(priceBean.getButton());
            rb_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("anchor_id", anchor_id);
                    bundle.putString("anchor_head", anchor_head);
                    bundle.putString("product_id", productInfo.getProductid());
                    bundle.putString("prices_id", priceBean.getPriceid());
                    bundle.putParcelable("prices_bean", priceBean);
                    // Joins product name, "*", validity and "天"; for example name X with validity
                    // 30 gives "X*30天".
                    bundle.putString("open_type", productInfo.getName() + "*" + validity + "天");
                    bundle.putString("guard_days", validity);
                    bundle.putString("price", money);
                    PayGuardDialog dialog = new PayGuardDialog();
                    dialog.setArguments(bundle);
                    dialog.show(getActivity().getSupportFragmentManager(), "pay_guard");
                }
            });
            ll_price.addView(root);


        }
    }

    /**
     * Converts each product item into a GuardPrivilegeEntity for the grid and shows the empty view
     * when there are none; getItems() must not return null.
     */
    private void setupPrivileges() {
        // The recycler is shown first so that an earlier empty state is replaced before new items
        // go in.
        recycler_view_privilege.showRecycler();
        privilegeAdapter.clear();
        privilegeList.clear();
        for (int i = 0; i < productInfo.getItems().size(); i++) {
            OpenGuardEntity.DataBean.ProductGuardInfoBean.ItemsBean itemsBean = productInfo.getItems().get(i);
            GuardPrivilegeEntity privilegeEntity = new GuardPrivilegeEntity();
            privilegeEntity.setRes_url(itemsBean.getLogo_url());
            privilegeEntity.setPrivilege_name(itemsBean.getItem_name());
            privilegeEntity.setPrivilege_remark(itemsBean.getRemark());
            privilegeEntity.setPrivilege_detail(itemsBean.getPrivilege_detail());
            privilegeList.add(privilegeEntity);
        }
        if (privilegeList.size() != 0) {
            privilegeAdapter.addAll(privilegeList);
        } else {
            recycler_view_privilege.showEmpty();
        }
    }


    @Override
    protected void initData() {

    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported under the same page
        // name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }
}
