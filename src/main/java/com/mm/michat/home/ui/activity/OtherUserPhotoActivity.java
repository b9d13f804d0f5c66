package com.mm.michat.home.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.PhotoModel;

import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.LoadCallback;
import unnamed.UserApi2;

/**
 * 他人的相册：按 userid 加载照片列表，三列显示。
 */
public class OtherUserPhotoActivity extends MichatBaseActivity {

    public EasyRecyclerView easyrectclerview;

    private String userid;
    private BaseRecyclerAdapter2<PhotoModel> adapter;

    @Override
    protected void getIntentData() {
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserphoto;
    }

    @Override
    protected String getBarTitle() {
        return "相册";
    }

    @Override
    protected void initView() {
        adapter = new BaseRecyclerAdapter2<PhotoModel>(this) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
        easyrectclerview.setAdapterWithProgress(adapter);
    }

    @Override
    protected void initData() {
        new UserApi2().getPhotoListByUser(userid, new LoadCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> photos) {
                adapter.clear();
                adapter.addAll(photos);
            }

            @Override
            public void onFail(int code, String message) {
                easyrectclerview.showError();
            }
        });
    }

    public class OtherPhotoViewHolder extends BaseViewHolder<PhotoModel> {
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserphoto);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
        }

        @Override
        public void setData(PhotoModel photo) {
            Glide.with(getContext()).load(photo.url).into(ivPhoto);
        }
    }
}
