/*
 * Shows a list of call price tiers for either voice or video and lets the user pick one. initData
 * reads the "type" argument stored by newInstance and requests the price setting, and renderPrices
 * fills the hint text, the current-time text and the adapter, or falls back to the empty view. A
 * tap on an enabled tier sends the new price; on success the price is saved in the session,
 * markChecked flags that row and a PriceChangeEvent is posted on EventBus. The prices field is
 * shared by renderPrices and markChecked: markChecked rewrites is_checked on that list and refills
 * the adapter from it.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.PriceSettingBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.DividerDecoration;
import unnamed.LoadCallback;
import unnamed.PriceChangeEvent;
import unnamed.UserSession;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 *
 * 设置价格
 * */
public class SetUserPriceFragment extends MichatBaseFragment {
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    @BindView(R.id.tv_pricehint)
    public TextView tvPricehint;
    @BindView(R.id.tv_currenttime)
    public TextView tvCurrenttime;
    /**
     * type: video视频，sound语音
     */
    String type = "sound";
    private BaseRecyclerAdapter2<PriceSettingBean.PricesBean> priceAdapter;
    View errorView,emptyView;
    RoundButton reloadButton;
    ImageView ivEmpty;
    TextView tvEmpty;
    private int selectedPosition =0;
    /**
     * Holds the last non-empty list given to the adapter, so its indexes match the row positions
     * that markChecked receives.
     */
    List<PriceSettingBean.PricesBean> prices = new ArrayList<>();

    Unbinder unbinder;

    /**
     * The type is kept in the fragment arguments under "type", so initData can read it back on
     * every load, including after the fragment is re-created.
     */
    public static SetUserPriceFragment newInstance(String type) {

        Bundle args = new Bundle();
        SetUserPriceFragment fragment = new SetUserPriceFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The error and empty views belong to the recycler widget itself; the reload button inside
        // the error view reruns initData, and the empty icon is set only once, here.
        errorView = easyrectclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrectclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);

        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        priceAdapter = new BaseRecyclerAdapter2<PriceSettingBean.PricesBean>(getContext()) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return new PriceInfoViewHolder(parent);
            }
        };

        priceAdapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Every type other than "video" goes to the voice branch, and that branch posts
                // the event tag "voice" rather than the type string "sound".
                if (type.equals("video")) {//设置视频
                    //未达到设置资格的只提示
                    if(priceAdapter.getAllData().get(position).can_checked==1){
                        new UserApi2().setVideoPrice(priceAdapter.getAllData().get(position).price, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String info) {
                                // The order on success is: save the price locally, show the server
                                // message, mark the row, then notify other screens. The price is
                                // read again from the adapter data when the callback runs.
                                UserSession.saveVideoPrice(priceAdapter.getAllData().get(position).price);
                                ToastUtil.postShortToast(info);
                                markChecked(position);
                                EventBus.getDefault().post(new PriceChangeEvent("video",priceAdapter.getAllData().get(position).price));
                            }
                            @Override
                            public void onFail(int code, String info) {
                                ToastUtil.postShortToast(info);
                            }
                        });
                    }else {
                        ToastUtil.postShortToast("平均通话时长不足，无法设置该阶段价格");
                    }
                } else {//设置语音
                    if(priceAdapter.getAllData().get(position).can_checked==1){
                        new UserApi2().setSoundPrice(priceAdapter.getAllData().get(position).price, new LoadCallback<String>() {
                            @Override
                            public void onSuccess(String info) {
                                UserSession.saveSoundPrice(priceAdapter.getAllData().get(position).price);
                                ToastUtil.postShortToast(info);
                                markChecked(position);
                                EventBus.getDefault().post(new PriceChangeEvent("voice",priceAdapter.getAllData().get(position).price));
                            }
                            @Override
                            public void onFail(int code, String info) {
                                ToastUtil.postShortToast(info);
                            }
                        });
                    }else {
                        ToastUtil.postShortToast("平均通话时长不足，无法设置该阶段价格");
                    }
                }
            }
        });

        easyrectclerview.setAdapter(priceAdapter);
        // Vertical scrolling is turned off, so the list never scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrectclerview.setLayoutManager(linearLayoutManager);
        DividerDecoration decor3 = new DividerDecoration(Color.parseColor("#f1f1f1"), ScreenUtil.dp2px(getContext(), 0.5f), ScreenUtil.dp2px(getContext(), 12f), ScreenUtil.dp2px(getContext(), 12f));
        decor3.setDrawLastItem(false);
        easyrectclerview.addItemDecoration(decor3);
        easyrectclerview.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        // The type is read again on each call, so the reload button and lazyLoad both fetch the
        // same kind of price.
        type = getArguments().getString("type");
        new UserApi2().getPriceSetting(type, new LoadCallback<PriceSettingBean>() {
            @Override
            public void onSuccess(PriceSettingBean entity) {
                handleBean(entity);
            }

            private void handleBean(PriceSettingBean entity) {
                // A null result and a failed request both end on the empty view, but only while
                // viewCreated is set; otherwise the reply is dropped without touching any view.
                if (entity == null) {
                    if (!viewCreated){
                        return;
                    }
                    easyrectclerview.showEmpty();
                    return;
                }
                renderPrices(entity);

            }

            @Override
            public void onFail(int code, String info) {
                if (!viewCreated){
                    return;
                }
                easyrectclerview.showEmpty();
            }
        });
    }

    /**
     * Has the same viewCreated guard as the callbacks, because every step below writes to a bound
     * view.
     */
    private void renderPrices(PriceSettingBean entity) {
        if (!viewCreated){
            return;
        }
        // desc is parsed as HTML, so tags in the server text are rendered as styling; an empty
        // desc hides the hint line.
        if (!StringUtils.isEmpty(entity.desc)) {
            tvPricehint.setText(Html.fromHtml(entity.desc));
            tvPricehint.setVisibility(View.VISIBLE);
        }else {
            tvPricehint.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(entity.my_acd)) {
            tvCurrenttime.setText(entity.my_acd);
            tvCurrenttime.setVisibility(View.VISIBLE);
        }else {
            tvCurrenttime.setVisibility(View.GONE);
        }
        // A null or empty list shows the empty view and also hides both text lines, overriding
        // what the two checks above just set. A non-empty list replaces both the adapter contents
        // and the prices field.
        if (entity.prices != null && entity.prices.size() > 0) {
            priceAdapter.clear();
            prices = entity.prices;
            priceAdapter.addAll(prices);
        } else {
            easyrectclerview.showEmpty();
            tvPricehint.setVisibility(View.GONE);
            tvCurrenttime.setVisibility(View.GONE);
        }
    }

    /**
     * Lazy loading goes through initData, so the first load and a reload follow the same path.
     */
    @Override
    protected void lazyLoad() {
        initData();
    }

    /**
     * Leaves at most one entry with is_checked 1. For position 2 in a list of four, the flags
     * become 0,0,1,0. A position at or past prices.size() sets every flag to 0. The adapter is
     * then cleared and refilled so each row redraws its checkbox.
     */
    private void markChecked(int position) {
        for (int i = 0; i < prices.size(); i++) {
            if (i == position) {
                prices.get(i).is_checked = 1;
            } else {
                prices.get(i).is_checked = 0;
            }
        }
        priceAdapter.clear();
        priceAdapter.addAll(prices);
    }

    /**
     * One price tier row. The constructor assigns all three views itself with findView from
     * item_pricesetting_info.
     */
    public class PriceInfoViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.iv_isselected)
        public ImageView ivIsselected;

        public PriceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_pricesetting_info);
            tvPrice = (TextView) findView(R.id.tv_price);
            ivIsselected = (ImageView) findView(R.id.iv_isselected);
            tvTime = (TextView) findView(R.id.tv_time);
        }

        @Override
        public void setData(final Object data) {
            bindPrice((PriceSettingBean.PricesBean) data);
        }

        public void bindPrice(PriceSettingBean.PricesBean pricebean) {
            super.setData(pricebean);
            // An empty desc or price skips setText, so the view keeps whatever text it already
            // had.
            if (!StringUtils.isEmpty(pricebean.desc)) {
                tvTime.setText(pricebean.desc);
            }
            if (!StringUtils.isEmpty(pricebean.price)) {
                tvPrice.setText(pricebean.price);
            }
            // Rows the user cannot choose are greyed out in #cccccc, which matches the toast-only
            // path in the click listener.
            if(pricebean.can_checked==1){
                tvTime.setTextColor(Color.parseColor("#737373"));
                tvPrice.setTextColor(Color.parseColor("#333333"));
            }else {
                tvTime.setTextColor(Color.parseColor("#cccccc"));
                tvPrice.setTextColor(Color.parseColor("#cccccc"));
            }

            // The checkbox image follows is_checked, which markChecked sets to 1 on one row at
            // most.
            if (pricebean.is_checked==1) {
                ivIsselected.setImageResource(R.drawable.allcheckbox_s);
            } else {
                ivIsselected.setImageResource(R.drawable.allcheckbox_n);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The network callbacks check viewCreated rather than these fields, since a reply can
        // arrive after this point.
        unbinder.unbind();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_setuserprice;
    }
}
