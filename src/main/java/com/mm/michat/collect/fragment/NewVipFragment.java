/*
 * Shows one VIP tier's privileges and price options, and opens a payment dialog for the chosen
 * price. newInstance packs the tier data, the pay modes and a preselected price index into the
 * arguments. initView reads them back, fills two lists that do not scroll by themselves, places a
 * recommendation label over a marked price, and sets the button text from the current VIP state.
 * Tapping a privilege opens a detail dialog whose buy action calls showPayDialog, as the main
 * button does. showPayDialog reads the money adapter's selected position, so it relies on state
 * that initView sets up.
 */
package com.mm.michat.collect.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.bean.NewVipListBean;
import com.mm.michat.collect.dialog.NewVipDetailDialog;
import com.mm.michat.collect.dialog.PayNewVipDialog;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.zego.model.LevelExplainEntity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.DensityUtil;
import unnamed.AnchorVerifyManager;
import unnamed.GridSpaceDecoration;
import unnamed.PrivilegeAdapter;
import unnamed.ResultCallback;
import unnamed.SingleSelectAdapter;
import android.support.v4.app.FragmentManager;

public class NewVipFragment extends MichatBaseFragment {

    @BindView(R.id.recycler_view_privilege)
    public RecyclerView recycler_view_privilege;
    @BindView(R.id.recycler_view_money)
    public RecyclerView recycler_view_money;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.tv_recommend)
    public TextView tv_recommend;

    private PrivilegeAdapter privilegeAdapter;
    private SingleSelectAdapter moneyAdapter;
    /**
     * These are passed unchanged to PayNewVipDialog, and the field stays null if the argument was
     * absent.
     */
    private List<NewVipListBean.PayMode> payModes;
    /**
     * Both lists are handed to the adapters in initView, and click handlers index into them with
     * adapter positions, so they must stay in the same order as the rows the adapters show.
     */
    private List<NewVipListBean.DataDTO.ItemsDTO> privilegeItems = new ArrayList<>();
    private List<NewVipListBean.DataDTO.PricesDTO> priceItems = new ArrayList<>();
    private String productid;
    /**
     * This is the price position selected at first and is given to SingleSelectAdapter. It is 0
     * when the argument is not set.
     */
    private int index = 0;
    /**
     * This is the VIP state text from the tier data. An empty value or the not-opened value picks
     * the open label over the renew label, and the value is also forwarded to the detail dialog.
     */
    private String have_vip;
    private NewVipListBean.DataDTO vipData;

    /**
     * payModes is cast to ArrayList for the bundle, so callers must pass an ArrayList or null, or
     * this cast throws ClassCastException.
     */
    public static NewVipFragment newInstance(NewVipListBean.DataDTO vipBean, List<NewVipListBean.PayMode> payModes, int index) {
        Bundle bundle = new Bundle();
        NewVipFragment fragment = new NewVipFragment();
        bundle.putInt("index", index);
        bundle.putParcelable("data", vipBean);
        bundle.putParcelableArrayList("mode", (ArrayList) payModes);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip_privilege;
    }

    @Override
    protected void initView() {
        try {
            if (getArguments() != null) {
                index = getArguments().getInt("index");
                vipData = getArguments().getParcelable("data");
                // A null tier ends setup here, leaving both lists without adapters and the button
                // without a click listener.
                if (vipData == null) {
                    return;
                }
                productid = vipData.getProductid();
                payModes = getArguments().getParcelableArrayList("mode");

                have_vip = vipData.getHave_vip();
            }

            List<NewVipListBean.DataDTO.ItemsDTO> items = vipData.getItems();
            if (items != null) {
                privilegeItems.addAll(items);
            }

            // Vertical scrolling is turned off, so this list never scrolls by itself.
            recycler_view_privilege.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            privilegeAdapter = new PrivilegeAdapter(R.layout.item_vip_privilege, privilegeItems);
            recycler_view_privilege.setAdapter(privilegeAdapter);
            privilegeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // The position indexes privilegeItems directly, which relies on the adapter
                    // showing the same list in the same order.
                    NewVipListBean.DataDTO.ItemsDTO itemsDTO = privilegeItems.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("itemsDTO", itemsDTO);
                    bundle.putString("have_vip", have_vip);
                    NewVipDetailDialog vipDetailDialog = new NewVipDetailDialog();
                    vipDetailDialog.setBuyListener(new NewVipDetailDialog.OnBuyClickListener() {
                        @Override
                        public void onBuyClick() {
                            showPayDialog();
                        }
                    });
                    vipDetailDialog.setArguments(bundle);
                    // This dialog goes through the activity's fragment manager, while
                    // showPayDialog uses this fragment's child manager.
                    vipDetailDialog.show(getActivity().getSupportFragmentManager(), "new_vip_detail");
                }
            });

            List<NewVipListBean.DataDTO.PricesDTO> prices = vipData.getPrices();
            if (prices != null) {
                priceItems.addAll(prices);
            }

            // The grid has three columns, so with scrolling off, five prices take two rows.
            recycler_view_money.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            moneyAdapter = new SingleSelectAdapter(R.layout.item_vip_money, priceItems, index);
            recycler_view_money.setAdapter(moneyAdapter);
            // The span count of 3 matches the grid layout manager, and the 5dp spacing is
            // converted to pixels for this screen.
            recycler_view_money.addItemDecoration(new GridSpaceDecoration(3, DensityUtil.dp2px(getActivity(), 5.0F), true));
            moneyAdapter.setOnItemClickListener(new BaseRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    // Tapping the price that is already selected does nothing. Otherwise only the
                    // old and new cells are redrawn: moving from position 0 to 2 refreshes 0 and
                    // 2.
                    int selectedPosition = moneyAdapter.getSelectedPosition();
                    if (selectedPosition == position) {
                        return;
                    }
                    moneyAdapter.setSelectedPosition(position);
                    moneyAdapter.notifyItemChanged(selectedPosition);
                    moneyAdapter.notifyItemChanged(position);
                }
            });
            // The label reads "open now" when have_vip is empty or holds the not-opened value, and
            // "renew now" for any other state.
            if (TextUtils.isEmpty(have_vip) || "未开通".equals(have_vip)) {
                rb_sure.setText("立即开通");
            } else {
                rb_sure.setText("立即续费");
            }
            rb_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });

            // Each column is taken as a third of the screen width. On a 1080px screen windowsWidth
            // is 360, so a mark on item 1 gives a leftMargin of 360 + 180 minus 3dp. The loop does
            // not stop at the first mark, so the label ends on the last marked price with that
            // text. The cast requires tv_recommend's layout params to be
            // RelativeLayout.LayoutParams.
            int width = DensityUtil.getScreenWidth(mContext);
            int windowsWidth = width / 3;
            for (int i = 0; i < priceItems.size(); i++) {
                String mark = priceItems.get(i).getMark();
                if (!TextUtils.isEmpty(mark)) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_recommend.getLayoutParams();
                    params.leftMargin = i * windowsWidth + windowsWidth / 2 - DensityUtil.dp2px(mContext, 3.0F);
                    tv_recommend.setLayoutParams(params);

                    tv_recommend.setText(mark);
                    tv_recommend.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Builds the payment arguments from the tier's product id and the selected price's id and
     * money. If moneyAdapter is null or the selected position is out of range, the exception is
     * caught and no dialog appears.
     */
    private void showPayDialog() {
        try {
            int selectedPosition = moneyAdapter.getSelectedPosition();
            NewVipListBean.DataDTO.PricesDTO pricesDTO = priceItems.get(selectedPosition);
            FragmentManager manager = getChildFragmentManager();
            Bundle bundle = new Bundle();
            bundle.putString("product_id", productid);
            bundle.putString("prices_id", pricesDTO.getPriceid());
            bundle.putString("price", pricesDTO.getMoney());
            bundle.putParcelableArrayList("mode", (ArrayList) payModes);
            PayNewVipDialog payNewVipDialog = new PayNewVipDialog();
            payNewVipDialog.setArguments(bundle);
            payNewVipDialog.show(manager, "pay_new_vip");
        } catch (Exception e) {
        }
    }

    /**
     * Requests the level list through AnchorVerifyManager. The success handler casts the data to
     * LevelExplainEntity and returns early when the result is null or when initView has not yet
     * created privilegeAdapter.
     */
    public void requestLevelExplain() {
        AnchorVerifyManager.getInstance().getLevelList(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleLevelExplain((LevelExplainEntity) data);
            }

            public void handleLevelExplain(LevelExplainEntity result) {
                try {
                    if (result == null || privilegeAdapter == null) {
                        return;
                    }
                    List<LevelExplainEntity.DataBean> dataList = result.getData();
                    if (dataList != null) {
                        dataList.size();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int code, String errorMsg) {

            }
        });
    }
}
