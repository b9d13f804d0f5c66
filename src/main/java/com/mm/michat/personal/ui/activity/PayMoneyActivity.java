/*
 * Runs the recharge screen: initData asks PaymentApi for a PayListModel, and showPayList stores
 * it, fills the balance header and loads its products into the list. Tapping a product row, or
 * entering a custom amount and pressing confirm, builds or picks a PayProductsInfo and opens the
 * order page. The header view and the data can arrive in either order, so payListLoaded and the
 * null checks in bindBalance make sure the balance is filled whichever comes last. othermoneyid
 * and otherrate start with built-in defaults and are replaced by the server's custom data when it
 * supplies them.
 */
package com.mm.michat.personal.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.entity.PayListModel;
import com.mm.michat.personal.entity.PayProductsInfo;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.ChatHelpers;
import unnamed.DeepLinkRouter;
import unnamed.WebViewSettings;
import unnamed.LoadCallback;
import unnamed.IntentNavigator;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.PaymentApi;
import unnamed.PackageUtils;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;

public class PayMoneyActivity extends MichatBaseActivity {

    @BindView(R.id.tv_number)
    public TextView tv_number;
    @BindView(R.id.aurb_money)
    public AlxUrlRoundButton aurb_money;//确认支付
    @BindView(R.id.et_money)
    public EditText et_money;//金额输入框

    /**
     * Holds PayProductsInfo rows below a single header that shows the balance.
     */
    BaseRecyclerAdapter2<PayProductsInfo> adapter;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    View errorView;
    View emptyView;
    RoundButton reloadButton;
    /**
     * Both set only when the header is bound, so they stay null until then.
     */
    TextView tvMoney;
    TextView tvMoneyUnit;
    ImageView ivEmpty;
    TextView tvEmpty;

    /**
     * Starts as an empty model so clicks before a load have an object to read; initData replaces
     * it on a non-null result.
     */
    private PayListModel payListModel = new PayListModel();
    PaymentApi payListRequest = new PaymentApi();
    private WebViewSettings dataLoader;
    String pay_help = "";
    //自定义金额的商品id和兑换比例
    private String othermoneyid = "99";
    /**
     * Coins per unit of money for a custom amount; the default holds until showPayList reads
     * customdata.otherrate.
     */
    private String otherrate = "10";
    /**
     * Set true in showPayList so a header bound after the data arrives still fills the balance.
     */
    private boolean payListLoaded = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_paymoney;
    }

    @Override
    public void right_1_click() {
        // Only reachable in practice when pay_help is non-empty, since initView shows the right
        // icon just in that case.
        DeepLinkRouter.handleUri(pay_help, this);
    }

    @Override
    protected void initTopTitleBar() {

    }


    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);//标题栏全面屏沉浸状态栏  延伸到状态栏内
        titleBar.setStatusBarResource(this, R.drawable.tpv_statusbar_background);
        titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("充值中心", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        pay_help = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("pay_help");
        if (!StringUtils.isEmpty(pay_help)) {
            titleBar.setRightImage(R.drawable.ic_rankhelp);
        }
        adapter = new BaseRecyclerAdapter2<PayProductsInfo>(this) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new ProductsViewHolder(parent);
            }
        };

        BaseRecyclerAdapter2.HeaderProvider headerProvider = new BaseRecyclerAdapter2.HeaderProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {

                // Inflated with a null parent, so the root layout params of item_paymoney are not
                // applied from a container.
                return LayoutInflater.from(PayMoneyActivity.this).inflate(R.layout.item_paymoney, null);
            }

            @Override
            public void onBindView(View headerView) {
                tvMoney = (TextView) headerView.findViewById(R.id.tv_money);
                tvMoneyUnit = (TextView) headerView.findViewById(R.id.tv_moneydanwei);
                // If the data is not loaded yet, showPayList fills the balance later through
                // bindBalance.
                if (payListLoaded) {
                    bindBalance(payListModel);
                }
            }
        };

        // Clearing first keeps a single header if initView runs more than once.
        adapter.removeAllHeader();
        adapter.addHeader(headerProvider);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only when isappcheck is "1" does a click first check the ban_pay switch and a
                // login mode; a missing login mode sends the user to registration instead of
                // paying.
                if (MiChatApplication.isappcheck.equals("1")) {
                    if (PackageUtils.isBanned(PayMoneyActivity.this, "ban_pay")) {
                        return;
                    }
                    if (TextUtils.isEmpty(UserSession.getUserLoginMode())) {
                        IntentNavigator.openRegisterUserWithTitle(PayMoneyActivity.this, "");
                        return;
                    }
                }
                // The position is used directly as an index into payListModel.products.
                ActivityLauncher.openPayOrderInfo(payListModel.moneydesc, payListModel.products.get(position), PayMoneyActivity.this);
            }
        });
        errorView = easyrectclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        //显示空布局
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据，刷新试试吧~");

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries the whole load; a success replaces the list, a failure shows the error
                // view again.
                initData();
            }
        });
        LinearLayoutManagerWrapper mLayoutManager;
        // Turns off vertical scrolling for the product list.
        mLayoutManager = new LinearLayoutManagerWrapper(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };


        int spaceLeft = ScreenUtil.dp2px(PayMoneyActivity.this, 0.0F);
        int spaceTop = ScreenUtil.dp2px(PayMoneyActivity.this, 0.0F);
        int spaceRight = ScreenUtil.dp2px(PayMoneyActivity.this, 0.0F);

        easyrectclerview.setLayoutManager(mLayoutManager);
        // Zero insets mean each #e5e5e5 divider runs the full row width.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#e5e5e5"), spaceLeft, spaceTop, spaceRight);
        // No divider is drawn under the final product.
        divider.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(divider);
        easyrectclerview.setAdapter(adapter);

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An edit starting at position 0 that leaves a leading "0" wipes the field, so an
                // amount cannot begin with zero; typing "0" into an empty box leaves it empty.
                if (start == 0 && s.toString().startsWith("0")) {
                    et_money.setText("");
                    et_money.setSelection(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtils.isEmpty(s)) {
                    // Coins shown equal the amount times otherrate; with "12" and the default rate
                    // "10", tv_number shows 120.
                    int money = Integer.valueOf(s.toString()) * Integer.valueOf(otherrate);
                    tv_number.setText(money + "");
                } else {
                    tv_number.setText("0");
                }

            }
        });

        aurb_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects an empty field and a bare "0"; other amounts go on to the same ban and
                // login checks as product rows.
                if (!StringUtils.isEmpty(et_money.getText().toString()) && !et_money.getText().toString().equals("0")) {
                    if (MiChatApplication.isappcheck.equals("1")) {
                        if (PackageUtils.isBanned(PayMoneyActivity.this, "ban_pay")) {
                            return;
                        }
                        if (TextUtils.isEmpty(UserSession.getUserLoginMode())) {
                            IntentNavigator.openRegisterUserWithTitle(PayMoneyActivity.this, "");
                            return;
                        }
                    }
                    // Builds a one-off product from the custom amount; its title is the coin count
                    // already computed in tv_number plus the coin unit text.
                    PayProductsInfo payProductsInfo = new PayProductsInfo();
                    payProductsInfo.money = et_money.getText().toString();
                    payProductsInfo.maintitle = tv_number.getText().toString() + "聊币";
                    // Uses the custom-amount product id, either the default or the one from
                    // customdata.
                    payProductsInfo.productid = othermoneyid;
                    payProductsInfo.modeschong = payListModel.customdata.modeschong;
                    // Type "1" marks this product as built from a typed amount rather than taken
                    // from the list.
                    payProductsInfo.type = "1";
                    ActivityLauncher.openPayOrderInfo(payListModel.moneydesc, payProductsInfo, PayMoneyActivity.this);
                } else {
                    ToastUtil.show("请输入充值金额");
                }

            }
        });
    }

    @Override
    protected void initData() {
        payListRequest.loadPayList(new LoadCallback<PayListModel>() {
            @Override
            public void onSuccess(PayListModel payListModel) {
                handleModel(payListModel);
            }

            public void handleModel(PayListModel model) {
                // A null model shows the empty view and leaves the earlier payListModel in place.
                if (model != null) {

                    payListModel = model;
                    showPayList(model);
                } else {
                    easyrectclerview.showEmpty();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed load shows the error view, whose reload button calls initData again,
                // and toasts the server message.
                easyrectclerview.showError();
                ToastUtil.show(msg);

            }
        });
    }

    public void showPayList(final PayListModel payListModel) {


        // Set before bindBalance so any later header bind also shows this balance.
        payListLoaded = true;
        bindBalance(payListModel);

        // Clear then addAll replaces the rows instead of appending to an earlier load.
        adapter.clear();
        adapter.addAll(payListModel.products);
        // An empty value keeps the current id, so a reload without custom data keeps the last
        // known one.
        if (!StringUtils.isEmpty(payListModel.customdata.othermoneyid)) {
            othermoneyid = payListModel.customdata.othermoneyid;
        }
        if (!StringUtils.isEmpty(payListModel.customdata.otherrate)) {
            otherrate = payListModel.customdata.otherrate;
            // The hint only changes when the server gives a rate; otherwise it keeps the layout's
            // text.
            et_money.setHint("请输入金额(1元=" + otherrate + "聊币）");

        }


    }

    private void bindBalance(PayListModel model) {
        // The header may not be bound yet; onBindView calls this again once it is.
        if (tvMoney == null || tvMoneyUnit == null) {
            return;
        }
        tvMoney.setVisibility(View.VISIBLE);
        tvMoney.setText(model.money + "");
        // The unit label uses the app-wide coin name from MiChatApplication.goldName.
        tvMoneyUnit.setText("当前余额(" + MiChatApplication.goldName + ")");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity from its layout.
        ButterKnife.bind(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end use the class's simple name, so onPause closes the same page that
        // onResume opened.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * A row in the product list; the constructor inflates item_productsbean and looks up every
     * view with findView.
     */
    public class ProductsViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        public AlxUrlRoundButton tvMoney;
        @BindView(R.id.maintitle)
        public AlxUrlTextView maintitle;
        @BindView(R.id.subtitle)
        public AlxUrlTextView subtitle;
        @BindView(R.id.iv_products)
        public ImageView ivProducts;
        @BindView(R.id.layout_title)
        public LinearLayout layoutTitle;

        @Override
        public void setData(Object o) {
            // Any row object other than a PayProductsInfo makes this cast throw
            // ClassCastException.
            PayProductsInfo progductBean = (PayProductsInfo) o;
            bindProduct(progductBean);
        }

        public ProductsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_productsbean);
            tvMoney = findView(R.id.tv_money);
            ivProducts = findView(R.id.iv_products);
            layoutTitle = findView(R.id.layout_title);
            maintitle = findView(R.id.maintitle);
            subtitle = findView(R.id.subtitle);


        }

        public void bindProduct(PayProductsInfo progductBean) {
            // Titles go through Html.fromHtml, so the server can send markup in them.
            maintitle.setText(Html.fromHtml(progductBean.maintitle));
            subtitle.setText(Html.fromHtml(progductBean.subtitle));
            tvMoney.setText(progductBean.money);
            // The image loads at high priority and shows default_img until it arrives.
            Glide.with(getContext())
                    .load(progductBean.url)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.default_img)
                    .into(ivProducts);


        }

    }
}
