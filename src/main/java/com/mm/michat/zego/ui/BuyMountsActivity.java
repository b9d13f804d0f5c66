/*
 * Sells price options for one mount product, which is named by the "productid" intent extra,
 * optionally as a purchase for another user. initData calls loadProducts, which shows the first
 * product's image and fills the shared price list. Typing an id and pressing check looks the user
 * up and stores targetUserId; pressing rb_sure clears it again. Tapping buy on a price row opens
 * PayMountsDialog with that price, the product id and the current targetUserId.
 */
package com.mm.michat.zego.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.model.MountShopEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorVerifyManager;
import unnamed.ActivityHelper;
import unnamed.BaseRecyclerAdapter;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.LiveDialogHelper;
import unnamed.MountPriceAdapter;
import unnamed.ToastUtil;
import unnamed.UserApi2;

public class BuyMountsActivity extends MichatBaseActivity {

	@BindView(R.id.et_user_id) public EditText et_user_id;
	@BindView(R.id.rb_check) public RoundButton rb_check;
	@BindView(R.id.ll_user_info) public LinearLayout ll_user_info;
	@BindView(R.id.rb_sure) public RoundButton rb_sure;
	@BindView(R.id.cir_head) public CircleImageView cir_head;
	@BindView(R.id.tv_name) public TextView tv_name;
	@BindView(R.id.tv_id) public TextView tv_id;
	@BindView(R.id.iv_mount) public ImageView iv_mount;
	@BindView(R.id.recycler_view) public EasyRecyclerView recycler_view;

	private boolean isPending = false;
	/**
	 * Null until a user lookup succeeds and reset to null by rb_sure. It is passed to the payment
	 * dialog as "another_id".
	 */
	public String targetUserId;
	/**
	 * Sent with the price-list request and forwarded to the payment dialog; it is null if the
	 * intent lacks the extra.
	 */
	private String product_id;
	/**
	 * This same list instance is handed to MountPriceAdapter, so loads change it in place and then
	 * notify the adapter.
	 */
	private List<MountShopEntity.ProductsBean.PricesBean> mData = new ArrayList<>();
	private MountPriceAdapter mountAdapter;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_buy_mounts;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.setStatusBar(this, true);
	}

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
	protected void initTopTitleBar() {
	}

	@Override
	protected void initView() {
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this, R.drawable.tpv_white);
		titleBar.setBackgroundResource(R.drawable.tpv_white);
		titleBar.setCenterText("购买座驾", R.color.TitleBarTextColorPrimary);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarCall(this);
		ChatHelpers.makeTextBold(titleBar.getCenterView());

		if (getIntent() != null) {
			product_id = getIntent().getStringExtra("productid");
		}

		setupRecyclerView();

		et_user_id.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// Recolours the check button as the text changes: one colour pair when there is any
			// text, another when it is empty. It assumes the button's background is a
			// GradientDrawable.
			@Override
			public void afterTextChanged(Editable edit) {
				if (edit != null) {
					String phone = edit.toString();
					GradientDrawable drawable = (GradientDrawable) rb_check.getBackground();
					if (!TextUtils.isEmpty(phone)) {
						drawable.setColor(Color.parseColor("#FB4803"));
						rb_check.setTextColor(Color.parseColor("#ffffff"));
					} else {
						drawable.setColor(Color.parseColor("#CCCCCC"));
						rb_check.setTextColor(Color.parseColor("#666666"));
					}
				}
			}
		});
	}

	@Override
	protected void initData() {
		// The price list loads once, when the screen is set up.
		loadProducts();
	}

	@OnClick({ R.id.rb_sure, R.id.rb_check })
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.rb_sure:
			// Drops the chosen recipient and brings back the id input and check button, which
			// undoes bindUserInfo.
			targetUserId = null;
			ll_user_info.setVisibility(View.GONE);
			et_user_id.setVisibility(View.VISIBLE);
			rb_check.setVisibility(View.VISIBLE);
			break;

		case R.id.rb_check:
			// Only an empty string is rejected; the text is not trimmed, so spaces alone still
			// trigger a lookup.
			if (!TextUtils.isEmpty(et_user_id.getText().toString())) {
				queryUserInfo();
			} else {
				ToastUtil.showToast("请输入ID号");
			}
			break;
		}
	}

	private void queryUserInfo() {
		OtherUserInfoReqParam reqparam = new OtherUserInfoReqParam();
		// The typed text is sent as usernum, and all five header flags are set to "Y".
		reqparam.usernum = et_user_id.getText().toString();
		reqparam.getgiftheader = "Y";
		reqparam.gethonorheader = "Y";
		reqparam.getphotoheader = "Y";
		reqparam.gettrendheader = "Y";
		reqparam.getevalheader = "Y";
		new UserApi2().getOtherUserInfo(reqparam, new LoadCallback<OtherUserInfoReqParam>() {
			@Override
			public void onSuccess(OtherUserInfoReqParam o) {
				bindUserInfo(o);
			}

			@Override
			public void onFail(int errorCode, String reason) {
				// Error code -1 gets a fixed network message; any other code shows the server's
				// reason.
				if (errorCode == -1) {
					ToastUtil.showToast(BuyMountsActivity.this, "网络请求失败，请检查网络");
				} else {
					ToastUtil.showToast(BuyMountsActivity.this, reason);
				}
			}

			private void bindUserInfo(OtherUserInfoReqParam userInfo) {
				// Stores the server's userid, not the typed usernum, as the purchase target.
				targetUserId = userInfo.userid;
				LiveDialogHelper.loadImage(userInfo.smallheadpho, cir_head);
				// Shows the nickname, or the usernum when the nickname is empty.
				tv_name.setText(TextUtils.isEmpty(userInfo.nickname) ? userInfo.usernum : userInfo.nickname);
				tv_id.setText(userInfo.usernum);
				ll_user_info.setVisibility(View.VISIBLE);
				et_user_id.setVisibility(View.GONE);
				rb_check.setVisibility(View.GONE);
			}
		});
	}

	private void setupRecyclerView() {
		recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		// The adapter reads from mData directly, so later changes to mData only need
		// notifyDataSetChanged.
		mountAdapter = new MountPriceAdapter(R.layout.item_buy_mounts, mData);
		View empty_view = recycler_view.getEmptyView();
		ImageView iv_empty = (ImageView) empty_view.findViewById(R.id.iv_empty);
		TextView tv_empty = (TextView) empty_view.findViewById(R.id.tv_empty);
		// The empty state hides its image and shows only the text.
		iv_empty.setVisibility(View.GONE);
		tv_empty.setText("暂无数据");
		recycler_view.setAdapter(mountAdapter);
		mountAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
				switch (view.getId()) {
				case R.id.rb_buy:
					// Reads the price at the clicked position from the shared list. The dialog
					// receives it with the product id and the recipient, which may be null.
					MountShopEntity.ProductsBean.PricesBean data = mData.get(position);
					PayMountsDialog dialog = new PayMountsDialog();
					android.os.Bundle bundle = new android.os.Bundle();
					bundle.putParcelable("data", data);
					bundle.putString("productid", product_id);
					bundle.putString("another_id", targetUserId);
					dialog.setArguments(bundle);
					dialog.show(getSupportFragmentManager(), "buy_mount");
					break;
				}
			}
		});
	}

	public void loadProducts() {
		// Calls oM on the list view before the request and oN in both callbacks.
		recycler_view.oM();
		AnchorVerifyManager.getInstance().getMountsPayList(product_id, new LoadCallback<MountShopEntity>() {
			@Override
			public void onSuccess(MountShopEntity response) {
				bindMountShop(response);
			}

			@Override
			public void onFail(int errorCode, String reason) {
				recycler_view.oN();
			}

			private void bindMountShop(MountShopEntity response) {
				recycler_view.oN();
				// A null response returns with the list left unchanged.
				if (response == null) {
					return;
				}
				// Errno is compared as the string "0"; any other value leaves the list unchanged.
				if ("0".equals(response.getErrno())) {
					try {
						// Only the first product is used. An empty product list throws here, and
						// the catch shows the empty state.
						MountShopEntity.ProductsBean product = response.getProducts().get(0);
						LiveDialogHelper.loadImageHighPriority(product.getUrl(), iv_mount);
						List<MountShopEntity.ProductsBean.PricesBean> prices = product.getPrices();
						// Null or empty prices show the empty state, and the previous rows are
						// kept.
						if (prices == null || prices.size() == 0) {
							recycler_view.oL();
							return;
						}
						// Replaces the contents in place, so the adapter's reference to mData
						// stays valid.
						mData.clear();
						mData.addAll(prices);
						mountAdapter.notifyDataSetChanged();

					} catch (Exception e) {
						e.printStackTrace();
						recycler_view.oL();
					}
				}
			}
		});
	}
}
