/*
 * Shows a user's photos in a three-column grid that does not scroll vertically on its own, with
 * empty and error states on the recycler view. Loading starts in lazyLoad and again from the error
 * view's reload button. loadPhotos shows progress, asks AdapterHelper for the user's list, then
 * shows the empty view, fills the adapter or shows the error view. The loaded list is kept in
 * photos, and tapping a photo opens a preview of that list at the tapped position. View binding
 * spans onCreateView to onDestroyView, and EventBus registration spans onCreate to onDestroy.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.activity.OtherUserInfoActivityK1;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterHelper;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder2;
import unnamed.CallNavigator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FollowEvent;
import unnamed.GridSpacingItemDecoration;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ResultCallback;

public class PersonalPhotoFragment extends MichatBaseFragment {
    public static final String TITLE_KEY = "title";
    Unbinder binder;
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(FollowEvent followEvent) {

    }

    private BaseRecyclerAdapter2<PhotoModel> photoAdapter;
    private String userid = "";
    /**
     * Supplies getPhotoListByUser, whose result comes back through a ResultCallback.
     */
    AdapterHelper photoService = new AdapterHelper();

    /**
     * Only the id is stored, under "userid", the key initView reads back.
     */
    public static PersonalPhotoFragment newInstance(String userid) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        PersonalPhotoFragment fragment = new PersonalPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binder = ButterKnife.bind(this, view);
        Logger.d("onCreateView" + this.getClass().getName() + "====" + toString());
        OtherUserInfoActivityK1 activity = (OtherUserInfoActivityK1) getActivity();
        if (activity != null && activity.getViewPager() != null) {
            // This page registers its view at index 0 in the info page's place...
            activity.getViewPager().setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_photo;
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
        }
        // Vertical scrolling is turned off in the layout manager, so the grid never scrolls
        // itself.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(getActivity(), 10), true));
        photoAdapter = new BaseRecyclerAdapter2<PhotoModel>(getActivity()) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        // The reload button sits in the recycler's error view and restarts the whole load,
        // progress included.
        RoundButton rb_reload = easyrectclerview.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = easyrectclerview.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        // The empty state is set up with the no-users icon and a "no photos uploaded yet" message.
        iv_empty.setImageResource(R.mipmap.null_users_icon);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("该用户还未上传照片");
        rb_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPhotos();
            }
        });
        easyrectclerview.setAdapter(photoAdapter);
        // Adapter-level load errors call the adapter's reload. This is separate from the
        // recycler's error view and its button.
        photoAdapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onLoadError() {
                photoAdapter.reload();
            }

            @Override
            public void onLoadMoreError() {
                photoAdapter.reload();
            }
        });
        easyrectclerview.setAdapterWithProgress(photoAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad() {
        loadPhotos();
    }

    /**
     * The last successful list. Photo taps use the tapped layout position as an index into it.
     */
    private List<PhotoModel> photos = new ArrayList<>();

    private void loadPhotos() {
        // Shows progress first. The callback then replaces it with the empty view, the error view
        // or the filled adapter.
        easyrectclerview.showProgress();
        photoService.getPhotoListByUser(userid, new ResultCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                try {
                    // A null or empty result switches to the empty view and leaves photos
                    // unchanged.
                    if (null == data || data.size() == 0) {
                        easyrectclerview.showEmpty();
                        return;
                    }
                    photos = data;
                    // addAll appends, and the adapter is not cleared first.
                    photoAdapter.addAll(photos);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                try {
                    easyrectclerview.showError();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Redraws the current photo items without changing the data.
     */
    public void refreshAdapter() {
        if (photoAdapter != null) {
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view binding.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * An inner, non-static class, which lets it read userid and photos from the fragment. ivPhoto
     * is looked up in the constructor once the item layout has been passed to super.
     */
    public class OtherPhotoViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otherphoto);
            ivPhoto = (ImageView) findViewById(R.id.iv_photo);

        }

        @Override
        public void setData(Object data) {
            bindPhoto((PhotoModel) data);
        }

        /**
         * Calls super.setData directly, because the overridden setData calls back here. A gray
         * placeholder shows until the cover loads. The click listener is replaced on each bind and
         * reads getLayoutPosition at tap time, so it follows the row's current position.
         */
        public void bindPhoto(PhotoModel obj) {
            super.setData(obj);
            Glide.with(getContext()).load(obj.converurl).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).placeholder(R.color.background_gray2).into(ivPhoto);

            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CallNavigator.openPhotoPreview(getActivity(), userid, photos, getLayoutPosition(), false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binder is assigned in onCreateView, so the bound views must not be used after this call.
        binder.unbind();
        Logger.d("onDestroyView" + this.getClass().getName() + "====" + toString());
    }

}
