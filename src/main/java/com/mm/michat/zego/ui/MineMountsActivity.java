/*
 * Lists the user's mounts and lets the user wear, take off, delete or buy them. loadData fetches
 * three server lists (guard, level and product mounts) and flattens them, in that order, into one
 * AllMineMountsEntity list that backs the adapter. A row's position in that list is the index
 * every later request callback uses. Row clicks start a wear toggle, a confirmed delete, or a
 * purchase screen chosen by whether the row has an anchor id. Each request changes the local list
 * only when the reply's errno is 0, and otherwise shows the server's content text.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.model.AllMineMountsEntity;
import com.mm.michat.zego.model.MineMountsEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHelper;
import unnamed.AnchorVerifyManager;
import unnamed.ApiResponse;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChatHelpers;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.MountsShopAdapter;
import unnamed.ToastUtil;

public class MineMountsActivity extends MichatBaseActivity {

    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;

    private MountsShopAdapter adapter;

    /**
     * Shared with the adapter. loadData refills it in place, and the click and request callbacks
     * read and edit it by position.
     */
    private List<AllMineMountsEntity> mData = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_mounts;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setTranslucentStatus(this, true);
    }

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
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("我的坐骑", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.ic_top_back);

        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        // The adapter must be built before loadData's callback runs, because that callback returns
        // early when adapter is null.
        setupRecycler();
        loadData();
    }

    private void setupRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        adapter = new MountsShopAdapter(R.layout.item_mine_mounts, mData);
        View emptyView = recycler_view.getEmptyView();
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        SpannableString string = new SpannableString("你还没有自己的专属座驾\n赶紧去购买吧");
        // The span colors characters 14 to 16 (the end index 17 is exclusive), which counts the
        // newline at index 11 as one character, so any change to the text means recounting.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#D30F0D")), 14, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_empty.setText(string);
        // Tapping the empty text opens the mounts shop.
        tv_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveDialogHelper.startMountsShop(MineMountsActivity.this);
            }
        });
        recycler_view.setAdapterWithProgress(adapter);
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, final int position) {
                final AllMineMountsEntity mount = mData.get(position);
                switch (view.getId()) {
                    case R.id.ll_wear:
                        // An is_wear of "0" becomes "1" (wear); any other value, null included,
                        // becomes "0" (take off).
                        String wear_state = "0".equals(mount.getIs_wear()) ? "1" : "0";
                        wearMount(position, mount.getMount_id(), wear_state, mount.getMount_type());
                        break;
                    case R.id.rb_delete:
                        // Deletion waits for the dialog's confirm, with position and mount
                        // captured at click time.
                        showTipsDialog("温馨提示", "确认删除该坐骑?", true, "确认", new CenterTipsDialog.ClickListener() {
                            @Override
                            public void onSure() {
                                deleteMount(position, mount.getMount_id(), mount.getMount_type());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case R.id.rb_buy:

                        // Guard rows always get a non-empty anchor id (possibly "guard") in
                        // loadData, so they open OpenGuardActivity. loadData sets no anchor id on
                        // level and product rows, and they take the else branch with their product
                        // id while it stays empty.
                        String anchor_id = mount.getAnchor_id();
                        if (!TextUtils.isEmpty(anchor_id)) {    // 专属座驾
                            Intent intent = new Intent(MineMountsActivity.this, OpenGuardActivity.class);
                            intent.putExtra("anchor_id", anchor_id);
                            intent.putExtra("anchor_head", mount.getAnchor_head());
                            startActivity(intent);
                        } else {    // 等级座驾/普通座驾
                            LiveDialogHelper.startBuyMounts(MineMountsActivity.this, mount.getProduct_id());
                        }

                        break;
                }
            }
        });
    }

    public void loadData() {
        recycler_view.showProgress();
        AnchorVerifyManager.getInstance().getMountsUserList(new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onMountsLoaded((MineMountsEntity) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // A failed load only clears the progress, and the current list stays.
                recycler_view.showRecycler();
            }

            public void onMountsLoaded(MineMountsEntity entity) {
                // Progress ends before the early return, so it is also cleared when the entity is
                // null.
                recycler_view.showRecycler();
                if (entity == null || adapter == null) {
                    return;
                }
                // Cleared up front, so a reply whose three lists are all empty leaves mData empty
                // and shows the empty view.
                mData.clear();
                List<MineMountsEntity.GuardMountsBean> guard_mounts = entity.getGuard_mounts();    // 专属座驾
                List<MineMountsEntity.LevelMountsBean> level_mounts = entity.getLevel_mounts(); // 等级坐骑
                List<MineMountsEntity.ProductsBean> products = entity.getProducts();   // 坐骑

                // Guard rows come first, then level rows, then product rows, and positions follow
                // this order.
                if (guard_mounts != null && guard_mounts.size() != 0) {
                    for (MineMountsEntity.GuardMountsBean bean : guard_mounts) {
                        AllMineMountsEntity mountsEntity = new AllMineMountsEntity();
                        mountsEntity.setProduct_id(bean.getProduct_id());           // 座驾的商品id   购买用
                        mountsEntity.setMount_id(bean.getId());                     // 每条ID   佩戴 脱下
                        mountsEntity.setMount_type(bean.getType());
                        mountsEntity.setMount_img(bean.getLogo_url());
                        mountsEntity.setMount_name(bean.getName());
                        mountsEntity.setMount_time(bean.getValidity_day());
                        mountsEntity.setIs_wear(bean.getStatus());

                        // The guard's anchor id opens the right guard; "guard" still marks one
                        // the server names no anchor for.
                        mountsEntity.setAnchor_id(TextUtils.isEmpty(bean.getAnchor_id()) ? "guard" : bean.getAnchor_id());
                        // Only guard rows get the user count and anchor head; the head image is
                        // later passed to OpenGuardActivity.
                        mountsEntity.setUser_num(bean.getUser_num());
                        mountsEntity.setAnchor_head(bean.getHeadpho());
                        mountsEntity.setRenew_button(bean.getRenew_button());
                        mData.add(mountsEntity);
                    }
                }

                if (level_mounts != null && level_mounts.size() != 0) {
                    for (MineMountsEntity.LevelMountsBean bean : level_mounts) {
                        AllMineMountsEntity mountsEntity = new AllMineMountsEntity();
                        // Level and product rows copy the same fields as guard rows, except anchor
                        // id, user count and head image.
                        mountsEntity.setProduct_id(bean.getProduct_id());
                        mountsEntity.setMount_id(bean.getId());
                        mountsEntity.setMount_type(bean.getType());
                        mountsEntity.setMount_img(bean.getLogo_url());
                        mountsEntity.setMount_name(bean.getName());
                        mountsEntity.setMount_time(bean.getValidity_day());
                        mountsEntity.setIs_wear(bean.getStatus());

                        mountsEntity.setRenew_button(bean.getRenew_button());
                        mData.add(mountsEntity);
                    }
                }

                if (products != null && products.size() != 0) {
                    for (MineMountsEntity.ProductsBean bean : products) {
                        AllMineMountsEntity mountsEntity = new AllMineMountsEntity();
                        mountsEntity.setProduct_id(bean.getProduct_id());
                        mountsEntity.setMount_id(bean.getId());
                        mountsEntity.setMount_type(bean.getType());
                        mountsEntity.setMount_img(bean.getLogo_url());
                        mountsEntity.setMount_name(bean.getName());
                        mountsEntity.setMount_time(bean.getValidity_day());
                        mountsEntity.setIs_wear(bean.getStatus());

                        mountsEntity.setRenew_button(bean.getRenew_button());
                        mData.add(mountsEntity);
                    }
                }

                // A non-empty list redraws every row; otherwise the empty view with the shop link
                // shows.
                if (mData.size() != 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    recycler_view.showEmpty();
                }
            }
        });
    }

    /** 佩戴/脱下 坐骑 */
    private void wearMount(final int position, String mount_id, final String wear_state, String mount_type) {
        // On errno 0 the clicked row's is_wear becomes wear_state and that row is redrawn; a
        // failed call changes nothing.
        AnchorVerifyManager.getInstance().addMountsUserStatus(mount_id, wear_state, mount_type, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onWearResult((ApiResponse) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            public void onWearResult(ApiResponse response) {
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("0".equals(wear_state) ? "取消成功" : "佩戴成功");
                    AllMineMountsEntity entity = mData.get(position);
                    entity.setIs_wear(wear_state);
                    adapter.notifyItemChanged(position);

                    /** 非专属坐骑同时只能佩戴一个 */
                    int wearingPosition = adapter.getWearingPosition();
                    // Runs after the clicked row is updated. Example: the adapter reports row 2 as
                    // worn, and row 0 (with no anchor id) has just been worn, so row 2 is set to
                    // "0" and redrawn. It is skipped when the adapter reports -1 or the clicked
                    // row itself, or when the clicked row has an anchor id.
                    if (wearingPosition != -1 && wearingPosition != position && TextUtils.isEmpty(entity.getAnchor_id())) {
                        AllMineMountsEntity wearingEntity = mData.get(wearingPosition);
                        wearingEntity.setIs_wear("0");
                        adapter.notifyItemChanged(wearingPosition);
                    }
                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }
        });
    }

    /** 删除 坐骑 */
    private void deleteMount(final int position, String mount_id, String mount_type) {
        AnchorVerifyManager.getInstance().deleteMountsUserProduct(mount_id, mount_type, new LoadCallback() {
            @Override
            public void onSuccess(Object object) {
                onDeleteResult((ApiResponse) object);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }

            public void onDeleteResult(ApiResponse response) {
                if (response.getErrno() == 0) {
                    ToastUtil.showToast("删除成功");
                    // Removes by the position captured at click time and redraws the whole list,
                    // since the following rows shift up.
                    mData.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.getContent());
                }
            }
        });
    }
}
