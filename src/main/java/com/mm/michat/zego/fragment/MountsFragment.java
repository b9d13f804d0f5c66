/*
 * Shows a mount's purchase options in one of two modes chosen by the "type" argument: points
 * exchange when it is 1, paid purchase for any other value. newInstance packs the mode, product id
 * and shop entity into the arguments. initView reads them back and builds the adapter for that
 * mode, and lazyLoad later fills the matching list from the entity's first product. In points mode
 * a buy tap goes through a confirmation, a balance check against money_sum and an exchange request
 * whose success updates the shown balance. In paid mode a buy tap opens PayMountsDialog with the
 * chosen price.
 */
package com.mm.michat.zego.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.model.MountShopEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickFilter;
import unnamed.ConfirmDialog;
import unnamed.ExchangeApi;
import unnamed.ExchangeResult;
import unnamed.BaseRecyclerAdapter;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.ViewHolder;

/**
 * 购买坐骑页面：积分兑换或付费购买
 */
public class MountsFragment extends MichatBaseFragment {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.tv_jifen)
    public TextView tv_jifen;
    @BindView(R.id.tv_jifen_name)
    public TextView tv_jifen_name;
    @BindView(R.id.rl_jifen)
    public RelativeLayout rl_jifen;
    /**
     * Points balance kept as text. It is taken from the title entry keyed "jifen", compared as an
     * integer with an item's cost before exchanging, and replaced by the server's balance after
     * each successful exchange.
     */
    private String money_sum;

    /**
     * Both lists are handed to the adapters once and later refilled in place with clear and
     * addAll, so the adapters keep the same list reference and notifyDataSetChanged picks up the
     * new rows.
     */
    private List<MountShopEntity.ProductsBean.PricesBean> pricesList = new ArrayList<>();
    private List<MountShopEntity.ProductsBean.JifenBean> jifenList = new ArrayList<>();

    private MountsFragment.PricesAdapter pricesAdapter;
    private MountsFragment.JifenAdapter jifenAdapter;
    /**
     * A value of 1 selects points mode and anything else selects paid mode; initRecyclerView and
     * lazyLoad both branch on it.
     */
    private int type;
    private String product_id;
    private MountShopEntity shopEntity;

    @Override
    protected int getContentView() {
        return R.layout.fragment_mounts;
    }

    /**
     * The keys "type", "product_id" and "data" must match the reads in initView.
     */
    public static MountsFragment newInstance(int type, String product_id, MountShopEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("product_id", product_id);
        bundle.putParcelable("data", entity);
        MountsFragment mountFragment = new MountsFragment();
        mountFragment.setArguments(bundle);
        return mountFragment;
    }

    @Override
    protected void initView() {
        // The arguments must be read before initRecyclerView, because that method picks the
        // adapter from type.
        type = getArguments().getInt("type");
        product_id = getArguments().getString("product_id");
        shopEntity = getArguments().getParcelable("data");
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        // Nothing is shown unless an entity is present and its errno is the string "0".
        if (shopEntity == null) return;
        if ("0".equals(shopEntity.getErrno())) {
            try {
//                剩余积分
                if (1 == type) {
                    // Every title entry is scanned, so if several carry the key "jifen", the last
                    // one sets money_sum and the labels.
                    for (int i = 0; i < shopEntity.getData().getTitle().size(); i++) {
                        if (shopEntity.getData().getTitle().get(i).getKey().equals("jifen")) {
                            money_sum = shopEntity.getData().getTitle().get(i).getMoney_sum();
                            tv_jifen.setText(money_sum + "");
                            tv_jifen_name.setText(shopEntity.getData().getTitle().get(i).getMoney_name() + "");
                        }
                    }
                    rl_jifen.setVisibility(View.VISIBLE);
                    // Only the first product is used. If the products list is empty, the exception
                    // is caught below and the list stays empty.
                    List<MountShopEntity.ProductsBean.JifenBean> jifen = shopEntity.getProducts().get(0).getJifen();
                    // A null or empty list shows the recycler's empty view, whose text was set in
                    // initRecyclerView.
                    if (jifen == null || jifen.size() == 0) {
                        recycler_view.showEmpty();
                    } else {
                        jifenList.clear();
                        jifenList.addAll(jifen);
                        jifenAdapter.notifyDataSetChanged();
                    }
                } else {
                    rl_jifen.setVisibility(View.GONE);
                    List<MountShopEntity.ProductsBean.PricesBean> prices = shopEntity.getProducts().get(0).getPrices();
                    if (prices == null || prices.size() == 0) {
                        recycler_view.showEmpty();
                    } else {
                        pricesList.clear();
                        pricesList.addAll(prices);
                        pricesAdapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                // Any exception while filling the screen is printed and the views stay as they
                // were initialised.
                e.printStackTrace();
            }
        }

    }

    /**
     * Only the adapter for the current mode is created; the other adapter field stays null. That
     * is why lazyLoad notifies only the adapter that matches type.
     */
    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        // The empty state shows text only, because its image is hidden.
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        //        积分
        if (1 == type) {
            jifenAdapter = new MountsFragment.JifenAdapter(R.layout.item_buy_jifen_mounts, jifenList);
            recycler_view.setAdapter(jifenAdapter);
            jifenAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Only taps on the rb_buy child are handled, and position indexes into
                    // jifenList.
                    switch (view.getId()) {
                        case R.id.rb_buy:
                            showExchangeDialog(position);
                            break;
                    }
                }
            });
        } else {
//            付费购买
            pricesAdapter = new MountsFragment.PricesAdapter(R.layout.item_buy_jifen_mounts, pricesList);
            recycler_view.setAdapter(pricesAdapter);
            pricesAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.rb_buy:
                            // position indexes into pricesList. The dialog receives the price
                            // bean, the product id, and the target user id when the host is a
                            // BuyMountsActivity, or an empty string otherwise.
                            MountShopEntity.ProductsBean.PricesBean bean = pricesList.get(position);
                            PayMountsDialog payMountsDialog = new PayMountsDialog();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("data", bean);
                            bundle.putString("productid", product_id);
                            bundle.putString("another_id", getContext() instanceof BuyMountsActivity ? ((BuyMountsActivity) getContext()).targetUserId : "");
                            payMountsDialog.setArguments(bundle);
                            // The dialog is shown through the activity's fragment manager under
                            // the tag "buy_mount".
                            payMountsDialog.show(getActivity().getSupportFragmentManager(), "buy_mount");
                            break;
                    }
                }
            });
        }
    }

    /**
     * Binds one paid price row. The validity gets a "天" suffix, and the button and unit labels are
     * fixed text.
     */
    public class PricesAdapter extends BaseRecyclerAdapter<MountShopEntity.ProductsBean.PricesBean,
            ViewHolder> {

        public PricesAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.PricesBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder helper, MountShopEntity.ProductsBean.PricesBean item) {
            helper.setVisible(R.id.rb_buy);
            helper.setText(R.id.tv_time, item.getValidity() + "天");
            helper.setText(R.id.tv_price, item.getMoney());
            helper.setText(R.id.rb_buy, "购买");
            helper.setText(R.id.tv_unit, "元");
        }
    }

    /**
     * Binds one points row. Every text, including the button label and the unit, comes from the
     * server bean unchanged.
     */
    public class JifenAdapter extends BaseRecyclerAdapter<MountShopEntity.ProductsBean.JifenBean,
            ViewHolder> {

        public JifenAdapter(int layoutResId, @Nullable List<MountShopEntity.ProductsBean.JifenBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(ViewHolder helper, MountShopEntity.ProductsBean.JifenBean item) {
            helper.setVisible(R.id.rb_buy);
            helper.setText(R.id.tv_time, item.getValidity());
            helper.setText(R.id.tv_price, item.getMoney());
            helper.setText(R.id.rb_buy, item.getButton());
            helper.setText(R.id.tv_unit, item.getUnit());
        }
    }

    private void showExchangeDialog(final int position) {
        // Returns early when ClickFilter.isFastClick(888) reports a repeat tap, so one burst of
        // taps opens one dialog.
        if (ClickFilter.isFastClick(888)) {
            return;
        }
        // The question is built from the first product's name followed by the item's validity.
        new ConfirmDialog(getActivity(),
                R.style.CustomDialog, "确定使用积分兑换" + shopEntity.getProducts().get(0).getName() + jifenList.get(position).getValidity() + "吗", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // The exchange is blocked only when both strings are non-empty and the parsed
                    // cost is greater than the balance. For example, a cost of "500" against a
                    // balance of "300" gives 500 > 300, so the entity's popup is shown and the
                    // method returns with the confirm dialog still open. If either string is
                    // empty, the check is skipped and the exchange is requested.
                    if (!StringUtils.isEmpty(jifenList.get(position).getMoney()) && !StringUtils.isEmpty(money_sum)
                            && Integer.valueOf(jifenList.get(position).getMoney()) > Integer.valueOf(money_sum)) {
                        showPopupDialog(shopEntity.getData().getPopup().getContent(),
                                shopEntity.getData().getPopup().getButtom(),
                                shopEntity.getData().getPopup().getUrl());
                        return;
                    } else {
                        requestExchange(jifenList.get(position).getPriceid());
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消")
                .setConfirmText("确定")
                .setCancelColor("#333333")
                .setConfirmColor("#FE2381")
                .setContentColor("#333333")
                .show();
    }

    /**
     * Shows a confirm dialog whose button text comes from the caller. On confirm it routes a
     * non-empty url through DeepLinkRouter, and the dialog is dismissed on either choice.
     */
    private void showPopupDialog(String content, String button, String url) {
        new ConfirmDialog(getActivity(),
                R.style.CustomDialog, content, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (!StringUtils.isEmpty(url)) {
                        DeepLinkRouter.handleUri(url, getContext());
                    }
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }).setCancelText("取消")
                .setConfirmText(button)
                .setCancelColor("#333333")
                .setConfirmColor("#FE2381")
                .setContentColor("#333333")
                .show();
    }

    /**
     * 积分兑换
     */
    private void requestExchange(String priceid) {
        // Sends the product id, the price id and the target user id, using the same host-activity
        // rule as paid purchases. The success payload is cast to ExchangeResult.
        ExchangeApi.getInstance().exchange(product_id, priceid, getContext() instanceof BuyMountsActivity ?
                ((BuyMountsActivity) getContext()).targetUserId : "", new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                handleResult((ExchangeResult) object);
            }

            public void handleResult(ExchangeResult result) {
                // A null result is ignored, so neither the balance nor the screen changes.
                if (result == null) return;
                // On errno 0 the server's message is toasted, and both money_sum and its label
                // take the server's new balance. Any other errno shows a popup with the server's
                // text, button and url.
                if (0 == result.errno) {
                    ToastUtils.showToast(result.content);
                    money_sum = result.moneySum;
                    tv_jifen.setText(money_sum + "");
                } else {
                    showPopupDialog(result.content, result.button, result.url);
                }
            }

            @Override
            public void onFail(int errno, String error) {
                // On failure a generic toast is shown, and the balance and the list stay
                // unchanged.
                ToastUtils.showToast("获取订单失败，请重试");
            }
        });
    }

}
