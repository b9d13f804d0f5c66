package com.mm.michat.personal.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.entity.VipProductsBean;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.LoadCallback;
import unnamed.PaymentApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.VipAdInfo;

/**
 * VIP centre (ActivityLauncher.openVip): the user's VIP state (statutext), the ad page and the VIP products from
 * PaymentApi.loadVipProducts. A product, or its open/renew button, leads to its price options
 * (ActivityLauncher.openVipChooseTime), and from there to VipPayActivity.
 */
public class VipActivity extends MichatBaseActivity {

    @BindView(R.id.sv_userinfo)
    public ScrollView svUserinfo;
    @BindView(R.id.mainadurl)
    public WebView wvAd;
    @BindView(R.id.layout_userinfo)
    public RelativeLayout layoutUserinfo;
    @BindView(R.id.tv_statutext)
    public TextView tvStatutext;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    private PaymentApi paymentApi = new PaymentApi();
    private BaseRecyclerAdapter2<VipProductsBean> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("会员中心", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);
        adapter = new BaseRecyclerAdapter2<VipProductsBean>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new VipProductsViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openProduct(adapter.getItem(position));
            }
        });
        easyrectclerview.setLayoutManager(new LinearLayoutManager(this));
        easyrectclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        paymentApi.loadVipProducts(new LoadCallback<VipAdInfo>() {
            @Override
            public void onSuccess(VipAdInfo info) {
                showVipInfo(info);
            }

            @Override
            public void onFail(int code, String msg) {
                easyrectclerview.showError();
                ToastUtil.showToast(code == -1 ? "网络连接失败，请检查您的网络" : msg);
            }
        });
    }

    void showVipInfo(VipAdInfo info) {
        tvStatutext.setText(StringUtils.isEmpty(info.statutext) ? "" : info.statutext);
        if (StringUtils.isEmpty(info.mainadurl)) {
            wvAd.setVisibility(View.GONE);
        } else {
            wvAd.setVisibility(View.VISIBLE);
            wvAd.loadUrl(info.mainadurl);
        }
        adapter.clear();
        if (info.vipProducts == null || info.vipProducts.isEmpty()) {
            easyrectclerview.showEmpty();
        } else {
            adapter.addAll(info.vipProducts);
        }
    }

    @Override
    public void left_1_click(boolean longClick) {
        finish();
    }

    void openProduct(VipProductsBean product) {
        if (product != null) {
            ActivityLauncher.openVipChooseTime(product, this);
        }
    }

    /** One VIP product: its picture, name, privileges and validity, opened or renewed by its button. */
    public class VipProductsViewHolder extends BaseViewHolder<VipProductsBean> {
        @BindView(R.id.iv_vipimg)
        public ImageView ivVipimg;
        @BindView(R.id.tv_vipname)
        public TextView tvVipname;
        @BindView(R.id.tv_viphint)
        public TextView tvViphint;
        @BindView(R.id.rb_kaitong)
        public RoundButton rbKaitong;
        @BindView(R.id.layout_vipback)
        public LinearLayout layoutVipback;
        @BindView(R.id.tv_validity)
        public TextView tvValidity;
        @BindView(R.id.rb_xufei)
        public RoundButton rbXufei;

        public VipProductsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_vipproducts);
            ivVipimg = (ImageView) $(R.id.iv_vipimg);
            tvVipname = (TextView) $(R.id.tv_vipname);
            tvViphint = (TextView) $(R.id.tv_viphint);
            rbKaitong = (RoundButton) $(R.id.rb_kaitong);
            layoutVipback = (LinearLayout) $(R.id.layout_vipback);
            tvValidity = (TextView) $(R.id.tv_validity);
            rbXufei = (RoundButton) $(R.id.rb_xufei);
        }

        @Override
        public void setData(final VipProductsBean data) {
            if (!StringUtils.isEmpty(data.url)) {
                Glide.with(getContext()).load(data.url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivVipimg);
            } else {
                ivVipimg.setImageDrawable(null);
            }
            tvVipname.setText(StringUtils.isEmpty(data.name) ? "" : data.name);
            tvViphint.setText(StringUtils.isEmpty(data.hint) ? "" : data.hint);
            tvValidity.setText(StringUtils.isEmpty(data.validity) ? "" : data.validity);
            // A running VIP (validity set) is renewed, otherwise opened.
            boolean renew = !StringUtils.isEmpty(data.validity);
            rbXufei.setVisibility(renew ? View.VISIBLE : View.GONE);
            rbKaitong.setVisibility(renew ? View.GONE : View.VISIBLE);
            View.OnClickListener open = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openProduct(data);
                }
            };
            rbKaitong.setOnClickListener(open);
            rbXufei.setOnClickListener(open);
        }
    }
}
