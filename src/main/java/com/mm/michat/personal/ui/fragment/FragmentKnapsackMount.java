/*
 * Shows the user's owned mounts in a list and lets them buy or renew, wear or take off, and delete
 * each one. loadMountList asks AnchorVerifyManager for the user's mounts and flattens the guard,
 * level and product groups, in that order, into mData, the list MountsShopAdapter draws. When
 * there are no mounts, the empty view offers a link to the mount shop. A tap on a row's child view
 * is routed by view id to a purchase screen, to setMountWearState, or, after a confirm dialog, to
 * deleteMount. Both of those calls change mData by the row position captured at tap time, and only
 * after the server answers with errno 0.
 */
package com.mm.michat.personal.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AllMineMountsEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.mm.michat.zego.ui.OpenGuardActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.MountsShopAdapter;
import unnamed.ToastUtil;

public class FragmentKnapsackMount extends MichatBaseFragment {
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    /**
     * Flattened rows from all three mount groups. An index here is the position the adapter
     * reports in click callbacks, and the same index is handed to the wear and delete calls.
     */
    private List<AllMineMountsEntity> mData = new ArrayList<>();
    private MountsShopAdapter mountAdapter;
    Unbinder unbinder;

    @Override
    protected void initView() {
        // The adapter and empty view are set up before loading, because loadMountList calls
        // showProgress and its callbacks notify mountAdapter.
        initRecyclerView();
        loadMountList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated. The Unbinder is kept so
        // that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mountAdapter = new MountsShopAdapter(R.layout.item_mine_mounts, mData);
        // Customises EasyRecyclerView's built-in empty view: its image is hidden and its text
        // becomes a tappable link to the mount shop.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        SpannableString builder = new SpannableString("你还没有自己的专属座驾\n赶紧去购买吧");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#D30F0D"));
        // Colours characters 14 to 16 red. The first line has 11 characters, the newline is index
        // 11 and 赶紧 is 12 to 13, so 去购买 at 14 to 16 is highlighted. If the text is edited, these
        // offsets must be recounted.
        builder.setSpan(redSpan, 14, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(builder);
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveDialogHelper.startMountsShop(getContext());
            }
        });
        // Attaches the adapter in progress mode, so the spinner shows until a load callback calls
        // showRecycler or showEmpty.
        recycler_view.setAdapterWithProgress(mountAdapter);
        mountAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, final int position) {
                // The entity is read at tap time. position is final because the confirm dialog's
                // onSure uses it later.
                final AllMineMountsEntity mountsEntity = mData.get(position);
                switch (view.getId()) {
                    case R.id.rb_buy:
                        // Only guard rows are given an anchor_id, so level and product rows fall
                        // through to buying by product id.
                        String anchor_id = mountsEntity.getAnchor_id();
                        if (!TextUtils.isEmpty(anchor_id)) {
                            Intent intent = new Intent(getContext(), OpenGuardActivity.class);
                            intent.putExtra("anchor_id", anchor_id);
                            intent.putExtra("anchor_head", mountsEntity.getAnchor_head());
                            startActivity(intent);
                        } else {
                            LiveDialogHelper.startBuyMounts(getContext(), mountsEntity.getProduct_id());
                        }
                        break;
                    case R.id.ll_wear:
                        // Toggles the worn state: "0" (not worn) requests "1", and any other
                        // value, including null, requests "0". For example, a row with is_wear "1"
                        // sends "0" to take the mount off.
                        String is_wear = "0".equals(mountsEntity.getIs_wear()) ? "1" : "0";
                        setMountWearState(position, mountsEntity.getMount_id(), is_wear, mountsEntity.getMount_type());
                        break;
                    case R.id.rb_delete:
                        ((MichatBaseActivity) getActivity()).showTipsDialog("温馨提示", "确认删除该坐骑?", true, "确认", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                deleteMount(position, mountsEntity.getMount_id(), mountsEntity.getMount_type());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });


    }

    public void loadMountList() {
        // The spinner stays up for the whole request; every callback path switches back with
        // showRecycler or showEmpty.
        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getMountsUserList(new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleMountList((MineMountsEntity) response);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The response can arrive after the view is gone; with no view there is nothing to
                // update.
                if (recycler_view == null) {
                    return;
                }
                // On failure the rows already shown stay as they are, and no message is shown to
                // the user.
                recycler_view.showRecycler();
            }

            public void handleMountList(MineMountsEntity response) {
                if (recycler_view == null) {
                    return;
                }
                recycler_view.showRecycler();
                // showRecycler runs first, so the spinner is cleared even when the response or the
                // adapter is missing.
                if (response == null || mountAdapter == null) {
                    return;
                }
                // The list is rebuilt from scratch on every load, so a reload never duplicates
                // rows. Guard, level and product rows are appended in that order.
                mData.clear();
                List<MineMountsEntity.GuardMountsBean> guard_mounts = response.getGuard_mounts();
                List<MineMountsEntity.LevelMountsBean> level_mounts = response.getLevel_mounts();
                List<MineMountsEntity.ProductsBean> products = response.getProducts();
                if (guard_mounts != null && guard_mounts.size() > 0) {
                    for (MineMountsEntity.GuardMountsBean guard_mount : guard_mounts) {
                        AllMineMountsEntity allMineMountsEntity = new AllMineMountsEntity();
                        allMineMountsEntity.setProduct_id(guard_mount.getProduct_id());
                        allMineMountsEntity.setMount_id(guard_mount.getId());
                        allMineMountsEntity.setMount_type(guard_mount.getType());
                        allMineMountsEntity.setMount_img(guard_mount.getLogo_url());
                        allMineMountsEntity.setMount_name(guard_mount.getName());
                        allMineMountsEntity.setMount_time(guard_mount.getValidity_day());
                        allMineMountsEntity.setIs_wear(guard_mount.getStatus());
                        // The guard's anchor id, or the marker "guard" where the server names
                        // none; either sends the buy button to the guard screen and keeps wearing
                        // this mount from clearing another worn one.
                        allMineMountsEntity.setAnchor_id(TextUtils.isEmpty(guard_mount.getAnchor_id()) ? "guard" : guard_mount.getAnchor_id());
                        // Only guard rows get user_num and anchor_head here. Level and product
                        // rows never get these or an anchor_id, and the wear handler relies on
                        // that.
                        allMineMountsEntity.setUser_num(guard_mount.getUser_num());
                        allMineMountsEntity.setAnchor_head(guard_mount.getHeadpho());
                        allMineMountsEntity.setRenew_button(guard_mount.getRenew_button());
                        mData.add(allMineMountsEntity);
                    }
                }
                if (level_mounts != null && level_mounts.size() > 0) {
                    for (MineMountsEntity.LevelMountsBean level_mount : level_mounts) {
                        AllMineMountsEntity allMineMountsEntity = new AllMineMountsEntity();
                        allMineMountsEntity.setProduct_id(level_mount.getProduct_id());
                        allMineMountsEntity.setMount_id(level_mount.getId());
                        allMineMountsEntity.setMount_type(level_mount.getType());
                        allMineMountsEntity.setMount_img(level_mount.getLogo_url());
                        allMineMountsEntity.setMount_name(level_mount.getName());
                        allMineMountsEntity.setMount_time(level_mount.getValidity_day());
                        allMineMountsEntity.setIs_wear(level_mount.getStatus());
                        allMineMountsEntity.setRenew_button(level_mount.getRenew_button());
                        mData.add(allMineMountsEntity);
                    }
                }
                if (products != null && products.size() > 0) {
                    for (MineMountsEntity.ProductsBean product : products) {
                        AllMineMountsEntity allMineMountsEntity = new AllMineMountsEntity();
                        allMineMountsEntity.setProduct_id(product.getProduct_id());
                        allMineMountsEntity.setMount_id(product.getId());
                        allMineMountsEntity.setMount_type(product.getType());
                        allMineMountsEntity.setMount_img(product.getLogo_url());
                        allMineMountsEntity.setMount_name(product.getName());
                        allMineMountsEntity.setMount_time(product.getValidity_day());
                        allMineMountsEntity.setIs_wear(product.getStatus());
                        allMineMountsEntity.setRenew_button(product.getRenew_button());
                        mData.add(allMineMountsEntity);
                    }
                }
                // With no rows at all, the empty view with the shop link is shown instead.
                if (mData.size() > 0) {
                    mountAdapter.notifyDataSetChanged();
                } else {
                    recycler_view.showEmpty();
                }
            }
        });
    }

    /**
     * wearState is the requested value, "1" to wear and "0" to take off. The local row changes
     * only after the server accepts the request.
     */
    private void setMountWearState(final int position, final String mountId, final String wearState, String mountType) {
        AnchorVerifyManager.getInstance().addMountsUserStatus(mountId, wearState, mountType, new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleWearResponse((ApiResponse) response);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }

            public void handleWearResponse(ApiResponse response) {
                // errno 0 means success. Any other value shows the server's content text and
                // leaves the rows as they were.
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("0".equals(wearState) ? "取消成功" : "佩戴成功");
                    final AllMineMountsEntity mainMountsEntity = mData.get(position);
                    // Read before this row is updated, so it finds the previously worn row; the
                    // check below skips the case where that is this same row.
                    int wearingPosition = mountAdapter.getWearingPosition();
                    mainMountsEntity.setIs_wear(wearState);
                    mountAdapter.notifyItemChanged(position);
                    // Unmark the previously worn mount
                    if (wearingPosition != -1 && wearingPosition != position) {
                        // Only a row with no anchor_id (a level or product mount) clears the
                        // previously worn row. For example, wearing level row 3 while row 0 is
                        // worn sets row 3 to "1" and row 0 to "0". Wearing a guard row leaves row
                        // 0 marked.
                        if (TextUtils.isEmpty(mainMountsEntity.getAnchor_id())) {
                            AllMineMountsEntity mineMountsEntity = mData.get(wearingPosition);
                            mineMountsEntity.setIs_wear("0");
                            mountAdapter.notifyItemChanged(wearingPosition);
                        }
                    }
                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }
        });
    }

    /**
     * position is the row index from the tap. On success, that index is removed from mData and the
     * list is redrawn.
     */
    private void deleteMount(final int position, String mountId, final String mountType) {
        AnchorVerifyManager.getInstance().deleteMountsUserProduct(mountId, mountType, new LoadCallback() {
            @Override
            public void onSuccess(Object response) {
                handleDeleteResponse((ApiResponse) response);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }

            public void handleDeleteResponse(ApiResponse response) {
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("删除成功");
                    mData.remove(position);
                    // A full refresh, rather than an item removal, so every remaining row rebinds
                    // with its new index.
                    mountAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }
        });
    }

    /*
     * @desciption  View销毁的时候，与之绑定的ButterKnife也需要消除
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception thrown by unbind is printed instead of interrupting teardown.
            unbinder.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
