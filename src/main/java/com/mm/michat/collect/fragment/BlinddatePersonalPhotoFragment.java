/*
 * Shows one user's photos as a two-column grid that does not scroll itself, loaded through
 * UserApi2.getPhotoListByUser. initView reads the arguments set by newInstance and builds the grid
 * and adapter, and initData runs loadPhotos, which replaces both the adapter contents and
 * photoList. photoList and the adapter are kept in the same order, because a tap passes the cell's
 * layout position into photoList to open the preview. EventBus events reload the list or remove a
 * deleted photo and then post the new count. Registration happens in onCreate and ends in
 * onDestroy, so the handlers can run after onDestroyView has cleared the adapter.
 */
package com.mm.michat.collect.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.collect.activity.MyselfUserInfoforXianqinActivity;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.zego.fragment.RoomBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter2;
import unnamed.Logger;
import unnamed.LoadCallback;
import unnamed.FollowEvent;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.NumberHolders;
import unnamed.ListAndFlagHolders;
import unnamed.UserApi2;
import unnamed.GridSpacingItemDecoration;
import unnamed.ScreenUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户照片页
 */
public class BlinddatePersonalPhotoFragment extends RoomBaseFragment {

    public static final String TITLE = "title";
    @BindView(R.id.easyrectclerview)
    public EasyRecyclerView easyrectclerview;
    /**
     * Created in initView and cleared in onDestroyView, so every use outside a view callback must
     * allow for null.
     */
    private BaseRecyclerAdapter2<PhotoModel> adapter;
    /**
     * Stays "" until initView reads the arguments; it selects whose photos are requested and,
     * compared with UserSession.getUserid(), picks the empty-state text.
     */
    private String userid = "";
    UserApi2 photoRequest = new UserApi2();
    /**
     * Replaced wholesale on each load, never merged; its indexes must match the adapter's
     * positions for the preview and for removals.
     */
    private List<PhotoModel> photoList = new ArrayList<>();
    /**
     * Cleared by initData, so init() prepares the error and empty views only when initData already
     * ran on this instance before initView calls init.
     */
    private boolean firstLoad = true;
    private boolean isSelf = false;

    /**
     * The keys "userid" and "isSelf" must match the ones initView reads back; a changed key
     * silently leaves the defaults "" and false.
     */
    public static BlinddatePersonalPhotoFragment newInstance(String userid,boolean isSelf) {
        Bundle args = new Bundle();
        args.putString("userid",userid);
        args.putBoolean("isSelf",isSelf);
        BlinddatePersonalPhotoFragment fragment = new BlinddatePersonalPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blinddate_fragment_personal_photo;
    }

    /**
     * Any EmptyHolder event reloads the whole list, but only while the activity is alive and the
     * view still exists, which a non-null adapter shows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ListAndFlagHolders.EmptyHolder holder) {
        if(android.os.Build.VERSION.SDK_INT >= 18 &&(getActivity().isFinishing() || getActivity().isDestroyed())){
            return;
        }
        if (holder != null && adapter != null) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(FollowEvent holder) {
    }


    /**
     * Only the first string in the holder is used, as a photo id; a matching photo is removed from
     * the adapter and photoList at the same index to keep them aligned. With ids a, b, c and an
     * event holding "b", index 1 goes and "2" is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ListAndFlagHolders.StringListHolder holder) {

        if (android.os.Build.VERSION.SDK_INT >= 17 &&(getActivity().isFinishing() || getActivity().isDestroyed())) return;

        if (holder != null && holder.getItems().size()>0) {
            List<String> list = holder.getItems();
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).id.equals(list.get(0))) {
                    if (adapter != null) adapter.remove(i);
                    photoList.remove(i);
                }
                if(photoList.size()==0 && adapter != null){
                    showEmptyView();
                    easyrectclerview.oL();
                }
            }
            // Posted for every non-empty holder, even when no id matched, so listeners always
            // receive the current count as a string.
            EventBus.getDefault().post(new NumberHolders.PrimaryNumber(String.valueOf(photoList.size())));
        }
    }

    /**
     * The host must be MyselfUserInfoforXianqinActivity, since the cast fails for any other
     * activity; the root view is then paired with index 1 of that activity's pager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        Logger.d("onCreateView" + getClass().getName() + "====" + toString());
        MyselfUserInfoforXianqinActivity myselfUserInfoActivity = (MyselfUserInfoforXianqinActivity) getActivity();
        if (myselfUserInfoActivity != null && myselfUserInfoActivity.getViewPager() != null) {
            myselfUserInfoActivity.getViewPager().setObjectForPosition(view, 1);
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        // Arguments are read here rather than in onCreate; without them userid stays "" and isSelf
        // false.
        Bundle bundle = getArguments();
        if(bundle!=null){
            userid = bundle.getString("userid");
            isSelf = bundle.getBoolean("isSelf",false);
        }
        // Two columns with vertical scrolling turned off, so the grid lays out all photos instead
        // of scrolling on its own.
        easyrectclerview.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(getActivity(), 12.0F), true));
        adapter = new BaseRecyclerAdapter2<PhotoModel>(getActivity()) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                return new OtherPhotoViewHolder(parent);
            }
        };
        easyrectclerview.setAdapter(adapter);
        // Showing the error layout and tapping it both call resumeLoadMore on the adapter.
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorShow() {
                adapter.resumeLoadMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });
        easyrectclerview.setAdapterWithProgress(adapter);
        // Must run after the recycler view is set up, because showErrorView and showEmptyView read
        // its error and empty views.
        init();
    }

    @Override
    protected void initData() {
        firstLoad = false;
        loadPhotos();
    }

    /**
     * On success with items the adapter is cleared and refilled; on null or empty data it is
     * cleared, photoList becomes a new empty list and the empty view is set. On failure both the
     * empty and error views are prepared, and the error view's reload button calls this method
     * again.
     */
    private void loadPhotos() {

        easyrectclerview.oM();
        photoRequest.getPhotoListByUser(userid, new LoadCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> data) {
                // Any exception while updating the views is printed, not thrown out of the
                // callback.
                try
                {
                    if(data != null && data.size() != 0)
                    {
                        adapter.removeAll();
                        // photoList keeps the same list object the adapter is filled from, so tap
                        // positions index the right photo.
                        photoList = data;
                        adapter.addAll(photoList);
                    }
                    else
                    {
                        adapter.removeAll();
                        photoList = new ArrayList<>();
                        showEmptyView();
                        easyrectclerview.oL();
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(int code, String msg) {
                try
                {
                    showEmptyView();
                    showErrorView();
                    easyrectclerview.oK();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing once onDestroyView has cleared the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void init() {
        if (!firstLoad) {
            showErrorView();
            showEmptyView();
        }
    }

    /**
     * The error view must contain rb_reloading; its background is set to white, and the button
     * retries through loadPhotos.
     */
    private void showErrorView() {
        View errorView = easyrectclerview.getErrorView();
        RoundButton reloading = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        errorView.setBackground(getResources().getDrawable(R.color.white));
        reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPhotos();
            }
        });
    }

    /**
     * Sets the empty icon with a 50dp top margin, and the text depends on whether userid belongs
     * to the signed-in user.
     */
    private void showEmptyView() {
        View emptyView = easyrectclerview.getEmptyView();
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.null_dynamic_icon);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivEmpty.getLayoutParams();
        params.topMargin = ScreenUtil.dp2px(mContext,50.0F);
        ivEmpty.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        // Another user's page reads "this user hasn't uploaded photos yet"; one's own page reads
        // "no photos uploaded yet".
        if (!userid.equals(UserSession.getUserid())){
            tvEmpty.setText("该用户还未上传照片~");
        }else {
            tvEmpty.setText("还未上传照片~");
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * An inner class, so each cell can read the fragment's userid, photoList and isSelf when it is
     * tapped.
     */
    public class OtherPhotoViewHolder extends BaseViewHolder<PhotoModel> {
        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;

        public OtherPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.blinddate_item_otherphoto);
            ivPhoto = findView(R.id.iv_photo);
        }

        @Override
        public void setData(final PhotoModel model) {
            super.setData(model);
            // Loads the photo's converurl with memory and full disk caching at high priority,
            // showing a gray placeholder until it arrives.
            Glide.with(getContext()).load(model.converurl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.color.background_gray2)
                    .into(ivPhoto);
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is used directly as the photoList index, which holds only
                    // while the grid and photoList list photos in the same order.
                    ActivityLauncher.openPhotoPreview(getActivity(), userid, photoList, getLayoutPosition(),isSelf);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired through onResume and onPause under the same simple
        // class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription spans onCreate to onDestroy, longer than the view's life, which is why
        // the handlers check the adapter for null.
        EventBus.getDefault().register(this);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view; refreshAdapter and the event handlers check for null.
        adapter = null;
        Logger.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

}
