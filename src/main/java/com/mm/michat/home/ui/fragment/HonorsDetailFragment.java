/*
 * Shows one medal: its image, name, reward text, description, expiry, and a horizontal row of
 * required gifts with held/needed counts. The medal comes parcelled in the arguments. When it is
 * absent and an honorid is given, initView fetches it with getMedalsByUser. showHonors fills the
 * views and creates the gift adapter on its first non-null call, and tapping a gift opens
 * ChooseGiftCountDialog. A GiftSentEvent received while the fragment is visible calls onRefresh,
 * which fetches the medal again and replaces the gift list.
 */
package com.mm.michat.home.ui.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.OtherUserInfoHonors;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.SpaceItemDecoration;
import unnamed.ResultCallback;
import unnamed.GiftSentEvent;
import unnamed.UserApi2;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HonorsDetailFragment extends MichatBaseFragment {
    Unbinder unbinder;

    @BindView(R.id.iv_honors)
    public ImageView ivHonors;

    @BindView(R.id.tv_honorsname)
    public TextView tvHonorsname;

    @BindView(R.id.tv_hint)
    public TextView tvHint;

    @BindView(R.id.tv_award)
    public TextView tvAward;

    @BindView(R.id.easyrectclerview_honorsGiftinfo)
    public EasyRecyclerView easyrectclerviewHonorsGiftinfo;

    @BindView(R.id.ll_honorsinfos)
    public LinearLayout llHonorsinfos;

    @BindView(R.id.tv_expirytime)
    public TextView tv_expirytime;

    /**
     * The current medal, replaced by the first result of each fetch. The view holders read it to
     * choose colours and image styles.
     */
    private OtherUserInfoHonors honors;

    /**
     * Created once in showHonors; onRefresh refills it.
     */
    private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> giftAdapter;
    /**
     * Id of the user whose medal is shown; used for fetches and passed to ChooseGiftCountDialog.
     */
    private String userid;

    /**
     * Either argument may be null; initView reads them back under the same keys.
     */
    public static HonorsDetailFragment newInstance(OtherUserInfoHonors honors,String userid) {
        Bundle args = new Bundle();
        args.putParcelable("HonorsDetail",honors);
        args.putString("userid",userid);
        HonorsDetailFragment fragment = new HonorsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Opens a medal by its id: with no honors object, initView loads the user's medal honorid. */
    public static HonorsDetailFragment newInstance(OtherUserInfoHonors honors, String userid, String honorid) {
        HonorsDetailFragment fragment = newInstance(honors, userid);
        // Added to the Bundle already set by the two-argument factory, so all three keys share one
        // arguments object.
        fragment.getArguments().putString("honorid", honorid);
        return fragment;
    }



    @Override
    protected int getContentView() {
        return R.layout.view_honorsdetail;
    }

    @Override
    protected void initView() {
        honors = getArguments().getParcelable("HonorsDetail");
        userid = getArguments().getString("userid");
        // A square image half the screen width with a quarter-width left margin, so it sits
        // centred. On a 1080 px screen it is 540 px wide, starts at 270 px, and is 96 dp from the
        // top.
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ScreenUtil.getScreenWidth(getContext()) / 2, ScreenUtil.getScreenWidth(getContext()) / 2);
        linearParams.setMargins(ScreenUtil.getScreenWidth(getContext()) / 4, ScreenUtil.dp2px(getContext(), 96.0F), 0, 0);
        ivHonors.setLayoutParams(linearParams);

        // With a null honors this does nothing, and the fetch below fills the views instead.
        showHonors(honors);
        String honorid = getArguments().getString("honorid");
        if (honors == null && !StringUtils.isEmpty(honorid)) {
            new UserApi2().getMedalsByUser(userid, honorid, new ResultCallback<List<OtherUserInfoHonors>>() {
                @Override
                public void onSuccess(List<OtherUserInfoHonors> data) {
                    // The null checks on ivHonors and on the data guard the update; only the first
                    // medal returned is shown.
                    if (ivHonors != null && data != null && data.size() > 0) {
                        honors = data.get(0);
                        showHonors(honors);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {

                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Fills the views from a medal and ignores null. Text fields are set only for non-empty
     * values, so an empty value keeps the layout's text.
     */
    public void showHonors(OtherUserInfoHonors honors){
        if(honors != null ){
            // The owner image is used only when the medal is not hidden (ishide is not "1") and
            // is_own ends in "1". For example, is_own "1" shows image_owner, while "0" or empty
            // shows image.
            if (!TextUtils.equals("1", honors.ishide) && !StringUtils.isEmpty(honors.is_own) && honors.is_own.endsWith("1")){
                Glide.with(getContext()).load(honors.image_owner).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivHonors);
            }else{
                Glide.with(getContext()).load(honors.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivHonors);
            }
            if(!StringUtils.isEmpty(honors.name)){
                tvHonorsname.setText(honors.name);
            }
            if(!StringUtils.isEmpty(honors.reward_explain)){
                tvAward.setText(honors.reward_explain);
            }

            if(!StringUtils.isEmpty(honors.desc)){
                tvHint.setText(honors.desc);
            }
            if(!StringUtils.isEmpty(honors.expirytime)){
                tv_expirytime.setText(honors.expirytime);
                tv_expirytime.setVisibility(View.VISIBLE);
            }else{
                tv_expirytime.setVisibility(View.GONE);
            }

            // List setup runs once. Later calls only notify the adapter, so a newer medal's gifts
            // reach the list through onRefresh, not here.
            if (giftAdapter == null) {
                easyrectclerviewHonorsGiftinfo.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                easyrectclerviewHonorsGiftinfo.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(getContext(),10.0F)));

                giftAdapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(getContext()) {
                    @Override
                    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                        return new HonorsGiftInfoViewHolder(parent);
                    }
                };
                giftAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens the gift dialog for the tapped gift, passing userid.
                        GiftsListsInfo.GiftBean gift = giftAdapter.getData().get(position);
                        new ChooseGiftCountDialog(getContext(), gift, userid,"", getFragmentManager()).show(getFragmentManager());
                    }
                });
                // Gifts are added only when present; a null or empty list leaves the row empty.
                if(honors.giftinfo != null && honors.giftinfo.size() >0 ) {
                    giftAdapter.addAll(honors.giftinfo);
                }
                easyrectclerviewHonorsGiftinfo.setAdapter(giftAdapter);
            }else{
                giftAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A non-static inner class, so bindGift can read the fragment's current honors and resources.
     */
    public class HonorsGiftInfoViewHolder extends BaseViewHolder {


        @BindView(R.id.civ_gift)
        public CircleImageView civGift;

        @BindView(R.id.tv_giftcount)
        public TextView tvGiftcount;


        @BindView(R.id.tv_giftname)
        public TextView tvGiftname;

        @Override
        public void setData(Object o) {
            bindGift((GiftsListsInfo.GiftBean) o);
        }

        /**
         * Inflates item_honorsgiftinfo through the base class, then looks up the three views
         * directly.
         */
        public HonorsGiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_honorsgiftinfo);
            civGift = (CircleImageView)findViewById(R.id.civ_gift);
            tvGiftcount = (TextView)findViewById(R.id.tv_giftcount);
            tvGiftname = (TextView)findViewById(R.id.tv_giftname);
        }

        /**
         * The name is cleared when empty, so a recycled row never shows another gift's name.
         */
        public void bindGift(GiftsListsInfo.GiftBean gift){
            super.setData(gift);
            if(!StringUtils.isEmpty(gift.name)){
                tvGiftname.setText(gift.name);
            }else{
                tvGiftname.setText("");
            }

            // The count shows as held/needed, e.g. 2/5. The badge is coloured bgverify4 only when
            // the medal is not hidden and the count is nonzero and met, e.g. 5/5; otherwise it is
            // honorback. mutate() gives this row its own drawable, so the colour does not spread
            // to other views using the same resource.
            if(gift.needcount!=0) {
                tvGiftcount.setText(gift.usercount + "/" + gift.needcount);
                if (honors != null && !TextUtils.equals("1", honors.ishide)) {
                    if (gift.usercount != 0 && gift.usercount == gift.needcount) {
                        tvGiftcount.setBackgroundResource(R.drawable.bg_honorsgiftcount);
                        ((GradientDrawable) tvGiftcount.getBackground().mutate()).setColor(getResources().getColor(R.color.bgverify4));
                    } else {
                        tvGiftcount.setBackgroundResource(R.drawable.bg_honorsgiftcount);
                        ((GradientDrawable) tvGiftcount.getBackground().mutate()).setColor(getResources().getColor(R.color.honorback));
                    }
                } else {
                    tvGiftcount.setBackgroundResource(R.drawable.bg_honorsgiftcount);
                    ((GradientDrawable) tvGiftcount.getBackground().mutate()).setColor(getResources().getColor(R.color.honorback));
                }
            }
            if(!StringUtils.isEmpty(gift.name)){
                tvGiftname.setText(gift.name);
            }
            // A completed gift on a visible medal loads without CenterCrop, and every other case
            // crops to the centre. A missing URL clears the image.
            if(!StringUtils.isEmpty(gift.url)){
                if(honors != null && !TextUtils.equals("1", honors.ishide)) {
                    if (gift.usercount != 0 && gift.usercount == gift.needcount) {
                        Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(civGift);
                    }else{
                        Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).bitmapTransform(new CenterCrop(civGift.getContext())).into(civGift);
                    }
                }else{
                    Glide.with(getContext()).load(gift.url).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).bitmapTransform(new CenterCrop(civGift.getContext())).into(civGift);
                }
            }else{
                civGift.setImageDrawable(null);
            }

        }
    }




    /**
     * Fetches the shown medal again by its id and swaps in its gift list. It does nothing until a
     * medal is known, and a failed fetch keeps the old list.
     */
    public void onRefresh() {
        if (honors == null) {
            return;
        }
        new UserApi2().getMedalsByUser(userid, honors.id, new ResultCallback<List<OtherUserInfoHonors>>() {
            @Override
            public void onSuccess(List<OtherUserInfoHonors> data) {
                if(data!=null&&data.size()>0) {
                    honors = data.get(0);
                    giftAdapter.clear();
                    giftAdapter.addAll(honors.giftinfo);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftSentEvent event) {
        // On API 18 and up, events are ignored while the fragment is detached or hidden. Otherwise
        // a sent gift triggers a refresh only when the fragment's user-visible hint is set, so
        // only the page on screen fetches again.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }

        if( getUserVisibleHint()) {
            if (event != null) {
                    onRefresh();
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings made here are released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
