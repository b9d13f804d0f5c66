package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.ArrayList;
import java.util.List;

import unnamed.AvatarLoader;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GiftApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.UserSession;

/**
 * The "exclusive" page of a user's gifts: the custom gifts the user has received, two per row and
 * paged. Each gift shows the receiver's and the sender's avatars and the sender's nickname, as the
 * special gifts of the gift shop do.
 */
public class ExclusiveGiftFragment extends MichatBaseFragment implements BaseRecyclerAdapter2.LoadMoreListener {

    @BindView(R.id.easyrectclerview_gift)
    public EasyRecyclerView easyrectclerviewGift;

    private String userid = "";
    private int pagenum = 0;
    private List<OtherUserInfoGifts> giftsList = new ArrayList<>();
    private BaseRecyclerAdapter2<OtherUserInfoGifts> adapter;
    private GiftApi2 giftApi = new GiftApi2();
    /** Prefix of the gift tag images, read from the system settings in initView. */
    static String giftTagUrl = "";

    public static ExclusiveGiftFragment newInstance(String userid) {
        Bundle args = new Bundle();
        ExclusiveGiftFragment fragment = new ExclusiveGiftFragment();
        args.putString("userid", userid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_otherusergifts;
    }

    @Override
    protected void initView() {
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
        userid = getArguments().getString("userid");
        adapter = new BaseRecyclerAdapter2<OtherUserInfoGifts>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherGiftsViewHolder(parent);
            }
        };
        adapter.setMore(R.layout.view_more, this);
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });

        View emptyView = easyrectclerviewGift.getEmptyView();
        if (emptyView != null) {
            ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
            if (ivEmpty != null) {
                ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
            }
            if (tvEmpty != null) {
                tvEmpty.setText(userid != null && userid.equals(UserSession.getUserid()) ? "还没有收到专属礼物哦~" : "TA还没有收到专属礼物哦~");
            }
        }

        easyrectclerviewGift.setAdapter(adapter);
        easyrectclerviewGift.setLayoutManager(new GridLayoutManager(getContext(), 2));
        easyrectclerviewGift.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
    }

    @Override
    protected void initData() {
        pagenum = 0;
        easyrectclerviewGift.showProgress();
        giftApi.getUserGiftsByMode(userid, pagenum, "0", "receive", "custom", new unnamed.LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> value) {
                if (value == null || value.size() == 0) {
                    easyrectclerviewGift.showEmpty();
                } else {
                    giftsList.clear();
                    giftsList.addAll(value);
                    adapter.clear();
                    adapter.addAll(value);
                }
            }

            @Override
            public void onFail(int code, String message) {
                easyrectclerviewGift.showError();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @Override
    public void onLoadMore() {
        pagenum++;
        giftApi.getUserGiftsByMode(userid, pagenum, "0", "receive", "custom", new unnamed.LoadCallback<List<OtherUserInfoGifts>>() {
            @Override
            public void onSuccess(List<OtherUserInfoGifts> value) {
                if (value == null || value.size() == 0) {
                    adapter.stopMore();
                } else {
                    giftsList.addAll(value);
                    adapter.addAll(value);
                }
            }

            @Override
            public void onFail(int code, String message) {
                pagenum--;
                adapter.pauseMore();
            }
        });
    }

    public class OtherGiftsViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_gift)
        public ImageView ivGift;
        @BindView(R.id.iv_newgift)
        public ImageView ivNewgift;
        @BindView(R.id.txt1)
        public TextView txt1;
        @BindView(R.id.img_head1)
        public CircleImageView imgHead1;
        @BindView(R.id.img_head2)
        public CircleImageView imgHead2;
        @BindView(R.id.layout1)
        public RelativeLayout layout1;
        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;
        @BindView(R.id.rb_giftnum)
        public TextView rbGiftnum;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exclusivegift);
            ivGift = (ImageView) $(R.id.iv_gift);
            ivNewgift = (ImageView) $(R.id.iv_newgift);
            txt1 = (TextView) $(R.id.txt1);
            imgHead1 = (CircleImageView) $(R.id.img_head1);
            imgHead2 = (CircleImageView) $(R.id.img_head2);
            layout1 = (RelativeLayout) $(R.id.layout1);
            tvGiftname = (TextView) $(R.id.tv_giftname);
            rbGiftnum = (TextView) $(R.id.rb_giftnum);
        }

        @Override
        public void setData(Object data) {
            bindGift((OtherUserInfoGifts) data);
        }

        public void bindGift(OtherUserInfoGifts data) {
            Glide.with(getContext()).load(data.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(ivGift);

            String tagUrl = "";
            if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0") && !StringUtils.isEmpty(giftTagUrl)) {
                tagUrl = giftTagUrl + data.mark + ".png";
            }
            if (!StringUtils.isEmpty(tagUrl)) {
                Glide.with(ivNewgift.getContext()).load(tagUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivNewgift);
                ivNewgift.setVisibility(View.VISIBLE);
            } else {
                ivNewgift.setVisibility(View.GONE);
            }

            // The receiver (the owner of this page) and the sender who made the gift.
            AvatarLoader.loadAvatar(userid, imgHead1);
            if (!StringUtils.isEmpty(data.headpho)) {
                layout1.setVisibility(View.VISIBLE);
                AvatarLoader.loadAvatarByUrl(data.headpho, imgHead2);
            } else {
                layout1.setVisibility(View.GONE);
            }
            txt1.setText(StringUtils.isEmpty(data.nickname) ? "" : data.nickname);

            tvGiftname.setText(StringUtils.isEmpty(data.name) ? "" : data.name);
            rbGiftnum.setText(StringUtils.isEmpty(data.num) ? "" : " X " + data.num);
        }
    }
}
