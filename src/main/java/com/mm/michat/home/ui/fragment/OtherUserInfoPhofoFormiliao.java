/*
 * Shows another user's photos as a three-column grid that does not scroll, inside one page of a
 * MyViewPager. The request parameters, the pager and the page position arrive through the
 * three-argument constructor. onCreateView binds the views, keeps rootView and registers it with
 * the pager. initView needs that bound recycler view and rootView: it fills the grid from
 * reqParam.photosList, or shows the empty view, and asks the pager to reset that page's height.
 * Each cell is a PhotoViewHolder that loads an image with Glide, and a tap opens the photo preview
 * at that index.
 */
package com.mm.michat.home.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingItemDecoration;
import unnamed.Logger;

/**
 * Silences the lint check on a fragment with a non-default constructor. When the platform
 * re-creates the page, it uses the no-argument constructor, so reqParam and viewPager stay null.
 */
@SuppressLint("ValidFragment")
public class OtherUserInfoPhofoFormiliao extends MichatBaseFragment {

    @BindView(R.id.easyrectclerview_photo)
    public EasyRecyclerView easyrectclerviewPhoto;

    @BindView(R.id.rlviewgroup)
    public RelativeLayout viewgroup;

    /**
     * Holds exactly the items of reqParam.photosList, so an adapter position is also an index into
     * that list.
     */
    BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    private List<PhotoModel> photoList = new ArrayList<>();
    View emptyView;
    TextView tvEmpty;
    ImageView ivEmpty;
    /**
     * Supplies userid and photosList. It is null on a re-created page.
     */
    OtherUserInfoReqParam reqParam;
    MyViewPager viewPager;
    /**
     * Set in onCreateView and handed to the pager, both there and in initView.
     */
    View rootView;
    /**
     * Comes from onCreateView. onDestroyView calls unbind on it, so it is set only once a view has
     * been created.
     */
    Unbinder unbinder;
    /**
     * The page index under which this fragment registers its view with viewPager.
     */
    int position;

    public OtherUserInfoPhofoFormiliao(OtherUserInfoReqParam reqParam, MyViewPager viewPager,int position) {
        this.reqParam = reqParam;
        this.viewPager = viewPager;
        this.position = position;
    }

    /**
     * Used when the platform re-creates the fragment. All fields keep their defaults.
     */
    public OtherUserInfoPhofoFormiliao() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_otheruserinfophoto;
    }

    @Override
    protected void initView() {
        // The empty view comes from the recycler widget. Its icon and text are set here, before
        // any data is shown.
        emptyView = easyrectclerviewPhoto.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("哎呀，这里空空如也~");
        // Three columns. Vertical scrolling is turned off, so the grid never scrolls by itself.
        // The page's height is handled by viewPager.resetHeight below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        easyrectclerviewPhoto.setLayoutManager(gridLayoutManager);
        // The first argument, 3, matches the grid's span count.
        easyrectclerviewPhoto.addItemDecoration(new GridSpacingItemDecoration(3, 20, true));

        photoAdapter = new BaseRecyclerAdapter2<PhotoModel>(getContext()) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new PhotoViewHolder(parent);
            }
        };
        // This callback's position parameter shadows the field. It is the adapter index: tapping
        // the third cell passes 2, together with the whole photosList, to openPhotoPreview.
        photoAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                    ActivityLauncher.openPhotoPreview(getContext(), reqParam.userid, reqParam.photosList, position,false);
            }
        });
        easyrectclerviewPhoto.setAdapter(photoAdapter);
        // Only a non-null reqParam with a non-empty photosList fills the grid. A null reqParam, a
        // null list or an empty list all lead to the empty view.
        if (reqParam != null && reqParam.photosList != null && reqParam.photosList.size() > 0) {
            photoAdapter.addAll(reqParam.photosList);
            easyrectclerviewPhoto.showRecycler();
            // Registers the page's view for position before asking the pager to reset that page's
            // height.
            viewPager.setObjectForPosition(rootView, position);
            viewPager.resetHeight(position);
        } else {
            easyrectclerviewPhoto.showEmpty();
            // A page the platform re-created has no pager.
            if (viewPager != null) {
                viewPager.setObjectForPosition(rootView, position);
                viewPager.resetHeight(position);
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. ButterKnife then fills the @BindView fields from
        // it and returns the Unbinder kept for onDestroyView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        if (viewPager != null) {
            // This first registration is skipped without a pager. initView registers again with
            // the same view and position.
            viewPager.setObjectForPosition(rootView, position);
        }
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        return rootView;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so its loads can call the fragment's getContext().
     */
    public class PhotoViewHolder extends BaseViewHolder {
        @BindView(R.id.roundimageview)
        public RoundImageView roundimageview;

        public PhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfophoformiliao);
            // The image view is fetched through findView in the constructor, not through the
            // holder's ButterKnife binder.
            roundimageview = (RoundImageView) findView(R.id.roundimageview);
        }

        @Override
        public void setData(Object data) {
            // The cast holds because the adapter only receives PhotoModel items from photosList.
            loadPhoto((PhotoModel) data);
        }

        /**
         * model.url is dereferenced for the "more" check, so it must be non-null. converurl may be
         * null. Every branch uses the same Glide options: memory cache skipped, full disk caching,
         * high priority and the same placeholder.
         */
        public void loadPhoto(PhotoModel model) {
            // A "more" entry shows the add-more icon instead of a photo
            if (model.url.equals("more") || "more".equals(model.converurl)) {
                Glide.with(getContext())
                        .load(R.drawable.ic_add_more)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.shanlian_default)
                        .into(roundimageview);

            } else {
                // The cover URL wins when present. For example, a model with both converurl and
                // url loads converurl, and one with only url loads url.
                if (model.converurl != null) {
                    Glide.with(getContext())
                            .load(model.converurl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);
                } else {
                    Glide.with(getContext())
                            .load(model.url)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .placeholder(R.drawable.shanlian_default)
                            .into(roundimageview);

                }
            }
        }
    }
}
