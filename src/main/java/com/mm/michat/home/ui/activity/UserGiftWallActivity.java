package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.adapter.FragmentforUserGiftWallSmallHead;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GiftApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoadCallback;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * 用户礼物墙：the gifts the user named by the "userid" extra received, four to a row and paged
 * like OtherUserGiftsActivity. A tap on a gift opens its contribution list
 * (FragmentforUserGiftWallSmallHead).
 */
public class UserGiftWallActivity extends MichatBaseActivity implements BaseRecyclerAdapter2.LoadMoreListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    GiftApi2 giftApi = new GiftApi2();
    private String userid;
    private BaseRecyclerAdapter2<OtherUserInfoGifts> adapter;
    /**
     * Page index starts at 0; initData resets it and each onLoadMore advances it by one.
     */
    private int pagenum = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_usergiftwall;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        if (!StringUtils.isEmpty(userid) && userid.equals(UserSession.getUserid())) {
            tvTitle.setText("我的礼物墙");
        } else {
            tvTitle.setText("TA的礼物墙");
        }

        adapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(this) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new GiftWallViewHolder(parent);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OtherUserInfoGifts gift = adapter.getItem(position);
                // The dialog reads "userid" (only the wall's owner may open the senders' profiles),
                // "giftname" (its title) and "honorslist" (the senders); the gift entries carry no
                // senders, so that list is left out and the ranking stays empty.
                Bundle bundle = new Bundle();
                bundle.putString("userid", userid);
                bundle.putString("giftname", gift.name);
                FragmentforUserGiftWallSmallHead dialog = new FragmentforUserGiftWallSmallHead();
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "FragmentforUserGiftWallSmallHead");
            }
        });
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShown() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClicked() {
                adapter.resumeMore();
            }
        });
        ImageView ivEmpty = (ImageView) easyrectclerviewGift.getEmptyView().findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        TextView tvEmpty = (TextView) easyrectclerviewGift.getEmptyView().findViewById(R.id.tv_empty);
        tvEmpty.setText("礼物墙还是空的哦~");

        easyrectclerviewGift.setAdapter(adapter);
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
    }

    @Override
    protected void initData() {
        pagenum = 0;
        easyrectclerviewGift.showProgress();
        giftApi.getUserGifts(userid, pagenum, "0", new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> gifts) {
                if (gifts == null || gifts.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    adapter.addAll(gifts);
                }
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and rolled back on failure.
        pagenum++;
        giftApi.getUserGifts(userid, pagenum, "0", new LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> gifts) {
                if (gifts == null || gifts.size() == 0) {
                    adapter.stopMore();
                } else {
                    adapter.addAll(gifts);
                }
            }

            @Override
            public void onFail(int errorCode, String errorString) {
                pagenum--;
                adapter.pauseMore();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * One gift on the wall: its picture, name and how many the user received.
     */
    public class GiftWallViewHolder extends BaseViewHolder {
        ImageView roundimageview;//礼物图片
        TextView tvGiftname;//礼物名字
        TextView rbGiftnum;//礼物数量

        public GiftWallViewHolder(ViewGroup vg) {
            super(vg, R.layout.item_otheruserinfogiftlist);
            roundimageview = (ImageView) findView(R.id.roundimageview);
            tvGiftname = (TextView) findView(R.id.tv_giftname);
            rbGiftnum = (TextView) findView(R.id.rb_giftnum);
        }

        @Override
        public void setData(Object data) {
            OtherUserInfoGifts gift = (OtherUserInfoGifts) data;
            Glide.with(getContext())
                    .load(gift.url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(roundimageview);
            tvGiftname.setText(gift.name);
            rbGiftnum.setText("X" + gift.num);
        }
    }
}
