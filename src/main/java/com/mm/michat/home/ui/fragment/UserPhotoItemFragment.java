/*
 * Shows one user's photos in a three-column grid. `newInstance` stores the user id in the
 * arguments, and `initView` reads it back, sets up the grid and adapter, then calls `initData`.
 * `initData` fetches the photo list and appends it to the adapter. Each `OtherPhotoViewHolder`
 * loads its image with Glide. A tap opens the preview with the fragment's `photos` list and the
 * holder's position.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoadCallback;
import unnamed.UserApi2;

public class UserPhotoItemFragment extends MichatBaseFragment{
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    private String userid;
    private BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    UserApi2 photoRepository = new UserApi2();
    /**
     * Replaced by the fetched list on success, so the preview gets the same list the adapter was
     * filled from and positions line up.
     */
    private List<PhotoModel> photos = new ArrayList<>();

    /**
     * The id is stored under the "USERID" key that `initView` reads back. A fragment built without
     * these arguments has no `getArguments()` to read from.
     */
    public static UserPhotoItemFragment newInstance(String params) {
        Bundle args = new Bundle();
        args.putString("USERID", params);
        UserPhotoItemFragment fragment = new UserPhotoItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        userid= getArguments().getString("USERID");

        // Three columns here must match the span count of 3 given to `GridSpacingItemDecoration`
        // on the next line, with 10 as its spacing.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getContext(),3));
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3,10,true));

        // Only the holder is supplied, so every item is drawn with the same
        // `OtherPhotoViewHolder`.
        photoAdapter=new BaseRecyclerAdapter2<PhotoModel>(getContext()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }};

        easyrectclerview.setAdapter(photoAdapter);

        // Runs last because the request needs `userid`, and its callback needs `photoAdapter`,
        // both set above.
        initData();
    }

    @Override
    protected void initData() {
        photoRepository.getPhotoListByUser(userid, new LoadCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> list) {
                // A null list is ignored and `photos` keeps its previous value. `onFail` does
                // nothing, so a failed request leaves the grid as it was.
                if(list!=null){
                    photos=list;
                    photoAdapter.addAll(photos);
                }
            }
            @Override
            public void onFail(int errcode, String msg) {

            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_userphotoitem;
    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * An inner, non-static class, so the click handler can read the fragment's `userid` and
     * `photos`.
     */
    public class OtherPhotoViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent,R.layout.item_otherphoto);
            ivPhoto = (ImageView) $(R.id.iv_photo);
        }

        @Override
        public void setData(Object data) {
            // The cast relies on the adapter holding only `PhotoModel` items.
            PhotoModel photoModel=(PhotoModel)data;
            bindPhoto( photoModel);
        }

        public void bindPhoto(final PhotoModel photoModel) {
            // Passes the model to the base holder before loading the image.
            super.setData(photoModel);

            // Shows a gray placeholder until `converurl` loads, and caches the image both in
            // memory and on disk at high priority.
            Glide.with(getContext())
                    .load(photoModel.converurl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.color.background_gray2)
                    .into(ivPhoto);

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // `getPosition()` is this item's adapter position, used as the start index
                    // into `photos`.
                    ActivityLauncher.openPhotoPreview(getContext(),userid, photos,getPosition(), false);
                }
            });
        }
    }
}
