package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingItemDecoration;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;

/**
 * One category page of ChooseGiftPicActivity: the category's gifts in a four-column grid. A tapped
 * gift goes to the hosting activity's GiftSelectListener.
 */
public class ChooseGiftGridFragment extends MichatBaseFragment {

    /** The screen that hosts the pages and takes the chosen gift. */
    public interface GiftSelectListener {
        void onGiftClick(GiftsListsInfo.GiftBean giftBean);
    }

    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;
    private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> adapter;
    private List<GiftsListsInfo.GiftBean> giftList;

    public static ChooseGiftGridFragment newInstance(List<GiftsListsInfo.GiftBean> list) {
        Bundle args = new Bundle();
        ChooseGiftGridFragment fragment = new ChooseGiftGridFragment();
        args.putParcelableArrayList("giftlist", new ArrayList<Parcelable>(list));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initView() {
        giftList = getArguments().getParcelableArrayList("giftlist");
        adapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(getActivity()) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        if (giftList != null) {
            adapter.addAll(giftList);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
        adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (getActivity() instanceof GiftSelectListener) {
                    ((GiftSelectListener) getActivity()).onGiftClick(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {

    }

    /** A gift cell: picture, "new" tag, name and price. */
    public static class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {

        @BindView(R.id.iv_gift)
        public ImageView ivGift;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.tv_giftprice)
        public TextView tvGiftprice;

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_giftshop);
            ivGift = $(R.id.iv_gift);
            ivNewgift = $(R.id.iv_newgift);
            tvGiftname = $(R.id.tv_giftname);
            tvGiftprice = $(R.id.tv_giftprice);
        }

        @Override
        public void setData(GiftsListsInfo.GiftBean data) {
            super.setData(data);
            // The "new" tag image is <gift tag base url><mark>.png; the base url is the one the
            // gift shop stored with the last gift list.
            String tagBaseUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url", "");
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0") && !StringUtils.isEmpty(tagBaseUrl)) {
                Glide.with(ivNewgift.getContext())
                        .load(tagBaseUrl + data.mark + ".png")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(ivNewgift);
                ivNewgift.setVisibility(View.VISIBLE);
            } else {
                ivNewgift.setVisibility(View.GONE);
            }
            tvGiftname.setText(StringUtils.isEmpty(data.name) ? "" : data.name);
            tvGiftprice.setText(StringUtils.isEmpty(data.price) ? "" : data.price);
            if (!StringUtils.isEmpty(data.url)) {
                Glide.with(getContext())
                        .load(data.url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate()
                        .error(R.mipmap.recycleview_giftsenpty)
                        .into(ivGift);
            } else {
                ivGift.setImageDrawable(null);
            }
        }
    }
}
