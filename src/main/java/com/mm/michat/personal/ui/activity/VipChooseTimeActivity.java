package com.mm.michat.personal.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.VipPricesBean;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.StringUtils;

/**
 * Second step of buying VIP: the product chosen on the VIP page (extra VIP_PRODUCTS_KEY) with its
 * privileges (the product's hint, one per line) and its price options. Tapping a price opens the
 * payment page with product and price (ActivityLauncher.openVipPay).
 */
public class VipChooseTimeActivity extends MichatBaseActivity {

    public static final String VIP_PRODUCTS_KEY = "vip_products_key";

    @BindView(R.id.iv_vipimg)
    public ImageView ivVipimg;
    @BindView(R.id.tv_vipname)
    public TextView tvVipname;
    @BindView(R.id.tv_validity)
    public TextView tvValidity;
    @BindView(R.id.easyrectclerview_viphint)
    public EasyRecyclerView easyrectclerviewViphint;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    private VipProductsBean productsBean;
    private BaseRecyclerAdapter2<String> hintAdapter;
    private BaseRecyclerAdapter2<VipPricesBean> priceAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vipchoosetime;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        productsBean = getIntent().getParcelableExtra(VIP_PRODUCTS_KEY);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText(productsBean == null || StringUtils.isEmpty(productsBean.name) ? "开通会员" : productsBean.name, R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        hintAdapter = new BaseRecyclerAdapter2<String>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VipHintViewHolder(parent);
            }
        };
        easyrectclerviewViphint.setLayoutManager(new GridLayoutManager(this, 2));
        easyrectclerviewViphint.setAdapter(hintAdapter);

        priceAdapter = new BaseRecyclerAdapter2<VipPricesBean>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VipPriceViewHolder(parent);
            }
        };
        priceAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openPay(priceAdapter.getItem(position));
            }
        });
        easyrectclerview.setLayoutManager(new LinearLayoutManager(this));
        easyrectclerview.setAdapter(priceAdapter);
    }

    @Override
    protected void initData() {
        if (productsBean == null) {
            finish();
            return;
        }
        if (!StringUtils.isEmpty(productsBean.url)) {
            Glide.with(this).load(productsBean.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivVipimg);
        }
        tvVipname.setText(StringUtils.isEmpty(productsBean.name) ? "" : productsBean.name);
        tvValidity.setText(StringUtils.isEmpty(productsBean.validity) ? "" : productsBean.validity);

        List<String> hints = new ArrayList<>();
        if (!StringUtils.isEmpty(productsBean.hint)) {
            for (String line : productsBean.hint.split("\n")) {
                if (!StringUtils.isEmpty(line.trim())) {
                    hints.add(line.trim());
                }
            }
        }
        hintAdapter.clear();
        hintAdapter.addAll(hints);
        easyrectclerviewViphint.setVisibility(hints.isEmpty() ? View.GONE : View.VISIBLE);

        priceAdapter.clear();
        if (productsBean.vipPricesBeen != null && productsBean.vipPricesBeen.size() > 0) {
            priceAdapter.addAll(productsBean.vipPricesBeen);
        } else {
            easyrectclerview.showEmpty();
        }
    }

    @Override
    public void left_1_click(boolean longClick) {
        finish();
    }

    void openPay(VipPricesBean price) {
        if (price == null) {
            return;
        }
        ActivityLauncher.openVipPay(productsBean, price, this);
    }

    /** One privilege of the product. */
    public class VipHintViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.rb_bai)
        public RoundButton rbBai;
        @BindView(R.id.rb_hui)
        public RoundButton rbHui;

        public VipHintViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_viphint);
            rbBai = (RoundButton) $(R.id.rb_bai);
            rbHui = (RoundButton) $(R.id.rb_hui);
        }

        @Override
        public void setData(String data) {
            rbBai.setText(data);
            rbBai.setVisibility(View.VISIBLE);
            rbHui.setVisibility(View.GONE);
        }
    }

    /** One price option: opening it, or renewing it while the VIP still runs. */
    public class VipPriceViewHolder extends BaseViewHolder<VipPricesBean> {
        @BindView(R.id.iv_price)
        public ImageView ivPrice;
        public TextView tvTitle;
        @BindView(R.id.rb_kaitong)
        public RoundButton rbtiemKaitong;
        public TextView tvName;
        @BindView(R.id.rb_xufei)
        public RoundButton rbtimeXufei;

        public VipPriceViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipprice);
            ivPrice = (ImageView) $(R.id.iv_price);
            tvTitle = (TextView) $(R.id.tv_title);
            rbtiemKaitong = (RoundButton) $(R.id.rb_kaitong);
            tvName = (TextView) $(R.id.tv_name);
            rbtimeXufei = (RoundButton) $(R.id.rb_xufei);
        }

        @Override
        public void setData(final VipPricesBean data) {
            if (!StringUtils.isEmpty(data.url)) {
                ivPrice.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(data.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPrice);
            } else {
                ivPrice.setVisibility(View.GONE);
            }
            tvTitle.setText(StringUtils.isEmpty(data.title) ? "" : data.title);
            tvName.setText(StringUtils.isEmpty(data.name) ? "" : data.name);
            // The product's validity is set while the VIP runs: the price then renews it.
            boolean renew = productsBean != null && !StringUtils.isEmpty(productsBean.validity);
            RoundButton shown = renew ? rbtimeXufei : rbtiemKaitong;
            RoundButton hidden = renew ? rbtiemKaitong : rbtimeXufei;
            hidden.setVisibility(View.GONE);
            shown.setVisibility(View.VISIBLE);
            shown.setText(StringUtils.isEmpty(data.money) ? (renew ? "续费" : "开通") : data.money);
            shown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPay(data);
                }
            });
        }
    }
}
