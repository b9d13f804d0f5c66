/*
 * Lists one user's short videos in a two-column grid, in one of two modes chosen by the type key
 * "all" or "like", fed page by page from UserApi2. shortVideoModelList holds the same models as
 * the adapter in the same order. onRefresh loads page 0 and replaces both lists, while scrolling
 * toward the end calls onLoadMore for the next page. When the viewer owns the "all" list, a picked
 * video is inserted at index 0 as a placeholder row and uploaded through FileUploadApi, its
 * progress is pushed into that row, and the list is then reloaded. EventBus events, subscribed
 * from onCreate to onDestroy, patch likes, follows, pinning and deletions into the lists in place.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.progress.CircleProgressView;
import com.mm.michat.collect.activity.BlinddateShortVideoActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImagePickerLauncher;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PageSelectEvent;
import unnamed.PictureResultParser;
import unnamed.ProgressLoadCallback;
import unnamed.ScreenUtil;
import unnamed.ShortVideoEvent;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TalentMedia;
import unnamed.ToastUtil;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.FileUploadApi;

/**
 * Serves as its own pull-to-refresh and load-more listener. onMoreShown and onMoreClicked do
 * nothing, so paging runs only through onLoadMore.
 */
public class UserShortVideoFragment extends MichatBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener, BaseRecyclerAdapter2.LoadListener {

    private UserApi2 videoService = new UserApi2();
    private FileUploadApi uploadService = new FileUploadApi();

    /**
     * Built in initView; while an upload runs, its item at index 0 is the placeholder model that
     * inProgress updates by position.
     */
    private BaseRecyclerAdapter2<ShortVideoModel> adapter;


    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Zero-based page index of the last request. onRefresh resets it to 0, onLoadMore raises it
     * before asking and lowers it again if the request fails.
     */
    int pagenum = 0;
    /**
     * Mirrors the adapter's items. Several handlers address both lists by the same index, so each
     * insert or removal is applied to both in the same order. It is also the list handed to the
     * player on item click.
     */
    public ArrayList<ShortVideoModel> shortVideoModelList = new ArrayList<>();
    /**
     * Set when a picked video is inserted and cleared by the upload callbacks. While it is true,
     * both picker entry points show a toast instead of opening the picker.
     */
    private boolean uploading = false;

    RoundButton emptyButton;
    TextView tvEmpty;
    ImageView ivEmpty;
    View emptyView;

    TextView errorText;
    TextView reloadButton;
    ImageView ivError;
    View errorView;

    /**
     * Refreshed on every scroll from the grid layout manager and compared with the item count to
     * decide when to load more.
     */
    int lastVisiblePosition = 0;

    /**
     * Guards against overlapping page requests. It is set before a request and cleared in both
     * callbacks of onLoadMore.
     */
    private boolean loadingMore = false;

    /**
     * True when the shown user is the session user; this decides the empty-view text and whether
     * the empty button offers an action.
     */
    private boolean isSelf = false;

    /**
     * Picker limits and compression level are passed unchanged to ImagePickerLauncher.pickVideo;
     * initView overwrites these defaults with the fragment arguments.
     */
    public int maxSize = 20;
    public int maxTime = 180;
    public int compressLevel = 2;
    /**
     * Passed as the first argument of uploadSceneFiles.
     */
    public String scene = "";

    /**
     * Compared against "all" and "like" by the empty view and the like-event handler.
     */
    private String shortVideoType = "ALL";
    private String userId = "";

    /**
     * Tags the picker launch so onActivityResult can recognise its result.
     */
    public static final int REQUEST_VIDEO = 993;

    /**
     * Packs every setting into the arguments bundle. initView reads each key back through
     * getArguments() with no null check, so the fragment has to be created here or given the same
     * keys.
     */
    public static UserShortVideoFragment newInstance(String userId, String shortVideoType,int maxSize,int maxTime,int compressLevel,String scene) {
        Bundle args = new Bundle();
        args.putString("shortvideo_type", shortVideoType);
        args.putString("userid", userId);
        args.putInt("maxSize", maxSize);
        args.putInt("maxTime", maxTime);
        args.putInt("compressLevel", compressLevel);
        args.putString("scene", scene);

        UserShortVideoFragment fragment = new UserShortVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_usershortvideolist;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subscribing in onCreate and unsubscribing in onDestroy keeps the handlers live while the
     * fragment is hidden or off screen, which is why each handler checks its state first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initData() {

    }

    /**
     * Pulls the arguments into fields before anything else, because the empty view, isSelf and the
     * picker limits all depend on them.
     */
    @Override
    protected void initView() {
        shortVideoType = getArguments().getString("shortvideo_type");
        userId = getArguments().getString("userid");
        maxSize = getArguments().getInt("maxSize");
        maxTime = getArguments().getInt("maxTime");
        compressLevel = getArguments().getInt("compressLevel");
        scene = getArguments().getString("scene");
        // Calling equals on the session id means a null userId from the arguments just yields
        // false here.
        isSelf = UserSession.getUserid().equals(userId);


        emptyView = recyclerView.getEmptyView();
        ivEmpty = emptyView.findViewById(R.id.iv_empty);

        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        emptyButton = emptyView.findViewById(R.id.rb_button);
        // In "all" mode, the owner's empty view offers an upload button; other viewers see only a
        // text message with the button hidden.
        if (shortVideoType.equals("all")) {

            if (isSelf) {
                tvEmpty.setText("上传自己的精彩视频，吸引关注~");
                emptyButton.setText("上传精彩视频");
                emptyButton.setVisibility(View.VISIBLE);

                emptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second pick is refused while uploading is true, so only one
                        // placeholder row is in flight at a time.
                        if (uploading) {
                            ToastUtil.showToast("视频上传中");
                        } else {
                            ImagePickerLauncher.pickVideo(UserShortVideoFragment.this, REQUEST_VIDEO,
                                    maxSize, maxTime, compressLevel);
                        }
                    }
                });
            } else {

                tvEmpty.setText("该用户还没有发布过视频");
                emptyButton.setVisibility(View.GONE);
            }
        } else if (shortVideoType.equals("like")) {

            // In "like" mode, the owner's empty button opens BlinddateShortVideoActivity to browse
            // videos, while other viewers again see only text.
            if (isSelf) {
                tvEmpty.setText("去发现精彩的视频，认识TA~");
                emptyButton.setText("去看精彩视频");

                emptyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getContext(), BlinddateShortVideoActivity.class));
                    }
                });
            } else {

                tvEmpty.setText("该用户还没有喜欢的视频");
                emptyButton.setVisibility(View.GONE);
            }
        }

        errorView = recyclerView.getErrorView();
        ivError = errorView.findViewById(R.id.iv_error);
        errorText = errorView.findViewById(R.id.tv_error);
        reloadButton = errorView.findViewById(R.id.rb_reloading);
        // Reloading from the error view reruns a full refresh from page 0.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        // Anonymous adapter whose rows are VideoHolder instances; its onBindViewHolder override
        // splits full binds from progress-only updates.
        adapter = new BaseRecyclerAdapter2<ShortVideoModel>(getContext()) {

            @Override
            public VideoHolder onCreateHolder(ViewGroup parent, int viewType) {
                return new VideoHolder(parent);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
                // An empty payload list means a full rebind through bindHolder. A non-empty
                // payload comes from notifyItemChanged(0, 1) in inProgress and only moves the
                // progress circle, so the thumbnail is not reloaded on every tick.
                if (payloads.isEmpty()) {
                    Logger.e("--------------------------no  payloads");
                    bindHolder(holder, position);
                } else {
                    Logger.e("--------------------------false  payloads");
                    // The placeholder is the same object in both lists, so the progress set
                    // through adapter.getItems() is read back here by position.
                    ShortVideoModel model = shortVideoModelList.get(position);
                    if (model != null) {
                        UserShortVideoFragment.VideoHolder videoHolder = (UserShortVideoFragment.VideoHolder) holder;
                        // The two-argument setProgress with animation is used only from API 24 on;
                        // older devices get the plain setter. Either way the maximum is 100,
                        // matching the percentage computed in inProgress.
                        if (Build.VERSION.SDK_INT < 24) {
                            videoHolder.uploadProgress.setProgress(model.getProgress());
                            videoHolder.uploadProgress.setMax(100);
                        } else {
                            videoHolder.uploadProgress.setProgress(model.getProgress(), true);
                            videoHolder.uploadProgress.setMax(100);
                        }
                    }
                }
            }

            @Override
            public void onBindHolder(BaseViewHolder holder, int position) {
                super.onBindHolder(holder, position);
            }
        };

        // Two columns, with the adapter supplying a span lookup built for the same count of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup(2));
        recyclerView.setLayoutManager(layoutManager);

        // A 1dp gap is drawn around items, edges, and header and footer rows.
        final SpaceItemDecoration itemDecoration = new SpaceItemDecoration(ScreenUtil.dp2px(getContext(), 1f));
        itemDecoration.setPaddingEdge(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);

        // Registers this fragment as the load-more listener, with view_more as the footer layout.
        adapter.setMore(R.layout.view_more, (BaseRecyclerAdapter2.LoadMoreListener) this); // 加载更多

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                int itemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires when the last visible position is the second-to-last item or the list
                // cannot scroll further down; for example, with 12 items, reaching position 10
                // qualifies. Only downward motion (dy > 0) triggers a load, and loadingMore stops
                // repeats while a page is pending.
                if (lastVisiblePosition == itemCount - 2 || !recyclerView.canScrollVertically(1)) {
                    if (dy > 0) { //dy>0 时  向下滚动
                        if (!loadingMore) { //判断是否正在加载更多
                            onLoadMore(); //开始执行加载更多的方法
                        }
                    }
                }
            }
        });
        // Opens the player at the tapped position with the whole current list and the
        // "singleplayer" mode key.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentNavigator.openShortVideoPlayer(getContext(), position, shortVideoModelList, "singleplayer");

            }
        });

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        recyclerView.setRefreshListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the next onLoadMore ask for page 1.
        pagenum =0;
        videoService.getShortVideosByUserType(userId, shortVideoType, pagenum, new LoadCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> list) {
                if (list != null) {
                    setVideoList(list);
                }
            }

            @Override
            public void onFail(int code, String message) {

                // On failure, the list state is kept: recyclerView.oN() is called when items
                // exist, and recyclerView.oL() when there are none.
                if (recyclerView != null && shortVideoModelList != null) {
                    if (shortVideoModelList.size() > 0) {
                        recyclerView.oN(); //显示数据
                    } else {
                        recyclerView.oL(); // 显示空数据view
                    }
                }
            }
        });
    }

    /**
     * Replaces the shown list only when the response has items. An empty or null response leaves
     * the current items in place, and the choice between oN and oL then depends on whether any
     * items remain.
     */
    private void setVideoList(ArrayList<ShortVideoModel> shortVideoModelList) {

        if (null == recyclerView) {
            return;
        }
        if (shortVideoModelList != null && shortVideoModelList.size() > 0) {
            this.shortVideoModelList.clear();
            // The old list is emptied first, and the field then refers to the list from the
            // callback, so later additions go into that object.
            this.shortVideoModelList = shortVideoModelList;
            adapter.clear();
            adapter.addAll(this.shortVideoModelList);
            adapter.notifyDataSetChanged();
            recyclerView.oN(); // show list
        } else {
            if (this.shortVideoModelList != null && this.shortVideoModelList.size() > 0) {
                recyclerView.oN(); //显示数据
            } else {
                recyclerView.oL();
            }
        }
    }

    /**
     * The first load happens here instead of in initData, which is empty.
     */
    @Override
    protected void lazyLoad() {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageSelectEvent.LikeEvent event) {
        // Events are ignored while the fragment is detached or hidden; this check only runs on API
        // 18 and above.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden())
                return;
        }
        if (event != null) {
            // In "all" mode, a row matches when both its userid and its videoid equal the event's
            // video. The like flag becomes "Y" or "N" and the praise count is copied from the
            // event.
            if (shortVideoType.equals("all")) {

                for (int i = 0; i < shortVideoModelList.size(); i++) {
                    if (shortVideoModelList.get(i).userid.equals(event.getVideo().userid) && shortVideoModelList.get(i).videoid.equals(event.getVideo().videoid)) {
                        if (event.isLiked()) {
                            shortVideoModelList.get(i).isUp = "Y";
                            adapter.notifyItemChanged(i);
                        } else {
                            shortVideoModelList.get(i).isUp = "N";
                            adapter.notifyItemChanged(i);
                        }
                        shortVideoModelList.get(i).praise = event.getVideo().praise;
                    }
                }
            } else if (shortVideoType.equals("like")) {
                // In "like" mode, a newly liked video from another user is prepended, and the
                // adapter is refilled from shortVideoModelList. LikeAddEvent is posted so other
                // pages can react. Likes on the session user's own videos are not added.
                if (event.isLiked()) {
                    if (!event.getVideo().userid.equals(UserSession.getUserid())) {
                        shortVideoModelList.add(0, event.getVideo());
                        adapter.clear();
                        adapter.addAll(shortVideoModelList);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new PageSelectEvent.LikeAddEvent());
                    }
                } else {
                    // An unlike removes every row with that videoid from both lists by the same
                    // index and posts one LikeRemoveEvent per removal.
                    for (int i = 0; i < shortVideoModelList.size(); i++) {
                        if (shortVideoModelList.get(i).videoid.equals(event.getVideo().videoid)) {
                            shortVideoModelList.remove(i);
                            adapter.remove(i);
                            EventBus.getDefault().post(new PageSelectEvent.LikeRemoveEvent());
                        }
                    }
                    // Once the last liked video is gone, recyclerView.oL() is called.
                    if (shortVideoModelList.size() == 0) {
                        recyclerView.oL(); // 显示空数据view
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TrendParams.TrendUserFlagParam event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden())
                return;
        }
        if (event != null) {
            // Updates the follow flag on every row by that user. Only the model changes here and
            // no row is rebound, so the new value is used at the next bind or when the list is
            // passed to the player.
            for (int i = 0; i < shortVideoModelList.size(); i++) {
                if (shortVideoModelList.get(i).userid.equals(event.getUserId())) {
                    shortVideoModelList.get(i).isfollow = event.isFlag() ? "Y" : "N";
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageSelectEvent event) {
        // Here the handler also needs a live activity, since it launches the picker with this
        // fragment as the result target.
        if (Build.VERSION.SDK_INT >= 18) {
            if (getActivity() == null || isDetached() || isHidden())
                return;
        }
        try {
            // Only the owner's "all" list (the page the add button turns to) opens the video picker.
            // While an upload is running, a toast is shown instead.
            if (!StringUtils.isEmpty(userId) && userId.equals(UserSession.getUserid()) && shortVideoType.equals("all")) {
                if (uploading)
                    ToastUtil.showToast("视频上传中");
                else {
                    ImagePickerLauncher.pickVideo(this, REQUEST_VIDEO,
                            maxSize, maxTime, compressLevel);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadMore() {

        // When the list sits at scroll offset 0, typically before the user has scrolled, paging is
        // paused instead of requesting the next page.
        if (recyclerView != null && recyclerView.getRecyclerView() != null &&
                adapter!=null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.pauseMore();
            return;
        }
        if (loadingMore) {
            return;
        }
        loadingMore = true;

        // The page is advanced before the request. For example, after a refresh, pagenum goes from
        // 0 to 1, so page 1 is fetched.
        pagenum++;

        videoService.getShortVideosByUserType(userId, shortVideoType, pagenum, new LoadCallback<ArrayList<ShortVideoModel>>() {
            @Override
            public void onSuccess(ArrayList<ShortVideoModel> list) {
                // Received rows are appended to both lists. An empty or null page pauses paging
                // and swaps the footer to view_nomore.
                if (list != null && list.size() > 0) {
                    shortVideoModelList.addAll(list);
                    adapter.addAll(list);
                } else {
                    adapter.pauseMore();
                    adapter.setNoMore(R.layout.view_nomore);
                }
                loadingMore = false;

            }

            @Override
            public void onFail(int code, String message) {
                // Undoing the increment makes a retry ask for the same page. For example, if page
                // 3 fails, pagenum goes back to 2, and the next call requests 3 again. The footer
                // is swapped to view_adaptererror.
                if (pagenum > 0) {
                    pagenum--;
                }
                if (adapter != null) {
                    adapter.pauseMore();
                    adapter.setError(R.layout.view_adaptererror);
                    loadingMore = false;
                }
            }
        });

    }

    @Override
    public void onMoreShown() {

    }

    @Override
    public void onMoreClicked() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with REQUEST_VIDEO continues; cancelled picks or other request
        // codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_VIDEO) {
                // 视频选择和拍摄成功
                List<LocalMedia> selectList = PictureResultParser.getSelectedMedia(data);
                if (selectList == null || selectList.size() == 0)
                    return;
                // Only the first selected item is uploaded, and both its path and its cover path
                // must be non-empty.
                String filePath = selectList.get(0).getPath();
                String videoCover = selectList.get(0).getCoverPath();
                long length = selectList.get(0).getDuration();

                if (!StringUtils.isEmpty(filePath) && !StringUtils.isEmpty(videoCover)) {
                    uploading = true;
                    ShortVideoModel videoModel = new ShortVideoModel();
                    videoModel.videourl = filePath;
                    videoModel.videoimgurl = videoCover;
                    videoModel.setUpload(true);
                    // The placeholder goes in at index 0 of both lists, and the grid scrolls to
                    // it. Its isUpload flag makes bindVideo show the progress circle and hide the
                    // counters and buttons.
                    shortVideoModelList.add(0, videoModel);
                    adapter.insert(videoModel, 0);
                    recyclerView.scrollToPosition(0);
                    adapter.notifyItemChanged(0);
                    uploadVideo(filePath, videoCover);
                } else {
                    ToastUtil.showToast("文件异常,请重新选择上传");
                }
            }
        }
    }

    /**
     * Resolves both files and starts the upload. Every outcome clears uploading; success and
     * failure both refresh the list, which replaces the placeholder with server data.
     */
    protected void uploadVideo(String filePath, String videoCover) {
        try {
            File file = FileUtil.getFileByPath(filePath);
            File fileImage = FileUtil.getFileByPath(videoCover);
            // If either file cannot be resolved, the placeholder is dropped by a refresh and no
            // request is sent.
            if (file == null || fileImage == null) {
                uploading = false;
                ToastUtil.showToast("视频文件异常");
                onRefresh();
                return;
            }
            uploadService.uploadSceneFiles(scene, "video", file, fileImage, new ProgressLoadCallback<TalentMedia>() {
                @Override
                public void onSuccess(TalentMedia talentMedia) {
                    Logger.d(talentMedia.toString());
                    // UploadSuccessEvent is posted after the local refresh so other pages can
                    // reload as well.
                    uploading = false;
                    onRefresh();//刷新隐藏按钮
                    EventBus.getDefault().post(new PageSelectEvent.UploadSuccessEvent());//刷新其他页面
                }

                @Override
                public void onFail(int code, String message) {
                    Logger.d(code + message);
                    uploading = false;
                    // Code -1 gets a fixed network message; any other code shows the server's own
                    // message.
                    if (code == -1) {
                        ToastUtil.showToast("视频上传失败，请检查网络后重试");
                    } else {
                        ToastUtil.showToast(message);
                    }

                    onRefresh();//刷新隐藏按钮
                }

                @Override
                public void inProgress(float progress, long total, long expected) {
                    // Progress arrives as a fraction and is applied on the UI thread, and only
                    // while the fragment has an activity and is visible. Item 0 of the adapter has
                    // to still be the placeholder when this runs.
                    uploading = true;
                    Logger.d(progress + total + expected);
                    try {
                        if (getActivity() == null || isDetached() || isHidden())
                            return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The fraction becomes a whole percentage. For example, 0.456
                                // gives Math.round(45.6) = 46, which goes out as a payload update;
                                // only a rounded value of exactly 100 clears isUpload and triggers
                                // a full rebind that shows the normal row.
                                int newpro = Math.round(progress * 100);
                                if (adapter != null) {
                                    if (newpro == 100) {
                                        adapter.getItems().get(0).setUpload(false);
                                        adapter.notifyItemChanged(0);
                                    } else {
                                        adapter.getItems().get(0).setProgress(newpro);
                                        adapter.notifyItemChanged(0, 1);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            // If the upload call itself throws, uploading is cleared but no refresh runs, so the
            // placeholder row stays.
            uploading = false;
            Logger.d(e.getMessage());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(ShortVideoEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden())
                return;
        }
        try {
            String videoid;
            videoid = event.getVideoId();
            refreshVideoData(event.getType(), videoid);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the adapter items and mirrors each change into shortVideoModelList at the same index,
     * which relies on both lists keeping the same order.
     */
    private void refreshVideoData(String type, String videoid) {
        Logger.d("refreshVideoData--type= " + type + "--videoid= " + videoid);
        for (int i = 0; i < adapter.getItems().size(); i++) {
            ShortVideoModel shortVideoModel = adapter.getItems().get(i);
            // For "dating", exactly one video is pinned: the matching row gets isSimulationVideo
            // "1" and every other row gets "0". Each row is rebound, so bindVideo switches between
            // the call badge and the status and top buttons.
            if (type.equals("dating"))//视频聊置顶，更新全局置顶状态
            {
                {
                    if(videoid.equals(shortVideoModel.videoid))
                    {
                        adapter.getItems().get(i).isSimulationVideo = "1";
                        shortVideoModelList.get(i).isSimulationVideo = "1";
                    }
                    else
                    {
                        adapter.getItems().get(i).isSimulationVideo = "0";
                        shortVideoModelList.get(i).isSimulationVideo = "0";
                    }
                    adapter.notifyItemChanged(i);
                    Logger.d("refreshVideoData--dating type= " + type + "--videoid= " + videoid);
                }
            }
            else if (type.equals("delete"))//删除视频
            {
                // For "delete", the first row with the matching videoid is removed from both lists
                // by object, and the loop stops. recyclerView.oL() is called when nothing is left.
                if (videoid.equals(shortVideoModel.videoid))
                {
                    adapter.remove(shortVideoModel);
                    shortVideoModelList.remove(shortVideoModel);
                    if (shortVideoModelList.size() <= 0)
                    {
                        recyclerView.oL();
                    }
                    Logger.d("refreshVideoData--inform type= " + type + "--videoid= " + videoid);
                    break;
                }
            }
        }
    }

    /**
     * Row view for one video. Its child views are looked up once when the holder is built, and
     * bindVideo sets their content and visibility for the given model.
     */
    public class VideoHolder extends BaseViewHolder<ShortVideoModel> {

        public ImageView ivVideothumb = (ImageView) findView(R.id.iv_videothumb);
        public RoundButton topButton = (RoundButton) findView(R.id.rb_top);

        public RoundButton rbCallvideo = (RoundButton) findView(R.id.rb_callvideo);
        public RoundButton statusButton = (RoundButton) findView(R.id.rb_shortvideostatus);

        public RelativeLayout rl_bottom = (RelativeLayout) findView(R.id.rl_bottom);
        public AppCompatTextView likeText = (AppCompatTextView) findView(R.id.tv_userlike);
        public AppCompatTextView viewText = (AppCompatTextView) findView(R.id.tv_userview);
        public AppCompatTextView callText = (AppCompatTextView) findView(R.id.tv_usercall);
        public ImageView trIcon = (ImageView) findView(R.id.iv_tr);

        public CircleProgressView uploadProgress = (CircleProgressView) findView(R.id.uploadprogress);

        @Override
        public void setData(ShortVideoModel data) {
            bindVideo(data);
        }

        public VideoHolder(ViewGroup parent) {
            super(parent, R.layout.item_usershortvideo2);

        }

        public void bindVideo(ShortVideoModel videoModel) {

            int picwidth = ScreenUtil.getScreenWidth(getContext());
            // The thumbnail takes half the screen width after a 4dp gutter, at a 3:4 ratio. For
            // example, on a 1080px screen at density 3, (1080 - 12) / 2 = 534, and 534 / 3 * 4 =
            // 712, since integer division runs before the multiply.
            picwidth = (picwidth - ScreenUtil.dp2px(getContext(), 4f)) / 2;
            int picheight = picwidth / 3 * 4;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(picwidth, picheight);
            ivVideothumb.setLayoutParams(params);

            // A placeholder row shows only the progress circle; all counters and buttons are
            // hidden until the upload reaches 100.
            if (videoModel.isUpload) {
                trIcon.setVisibility(View.GONE);

                uploadProgress.setVisibility(View.VISIBLE);

                topButton.setVisibility(View.GONE);
                rbCallvideo.setVisibility(View.GONE);
                statusButton.setVisibility(View.GONE);
                rl_bottom.setVisibility(View.GONE);

            } else {
                trIcon.setVisibility(View.GONE);

                uploadProgress.setVisibility(View.GONE);

                rl_bottom.setVisibility(View.VISIBLE);

                likeText.setText("" + videoModel.praise);
                viewText.setText("" + videoModel.views);
                callText.setText("" + videoModel.callcount);
                // A row with isSimulationVideo "0" shows its review status and top marker. Any
                // other value is treated as the pinned video and shows only the call button.
                if (videoModel.isSimulationVideo.equals("0")) {
                    rbCallvideo.setVisibility(View.GONE);
                    statusButton.setVisibility(View.VISIBLE);
                    topButton.setVisibility(View.VISIBLE);
                    // Status "0" and "2" show a status label and hide the top button. Status "1"
                    // hides the label and shows the top button only when top is "1". Any other
                    // status hides both.
                    if (videoModel.status.equals("0")) {
                        statusButton.setText("审核中");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    } else if (videoModel.status.equals("1")) {
                        statusButton.setText("审核通过");
                        statusButton.setVisibility(View.GONE);
                        if (videoModel.top.equals("1"))
                            topButton.setVisibility(View.VISIBLE);
                        else
                            topButton.setVisibility(View.GONE);
                    } else if (videoModel.status.equals("2")) {
                        statusButton.setText("审核未通过");
                        statusButton.setVisibility(View.VISIBLE);
                        topButton.setVisibility(View.GONE);
                    } else {
                        statusButton.setText("");
                        statusButton.setVisibility(View.GONE);
                        topButton.setVisibility(View.GONE);
                    }
                } else {
                    rbCallvideo.setVisibility(View.VISIBLE);
                    statusButton.setVisibility(View.GONE);
                    topButton.setVisibility(View.GONE);
                }
            }
            // The cover loads only when both the video and cover paths are set. Otherwise the
            // image is cleared, so a recycled holder does not keep a previous thumbnail.
            if (!StringUtils.isEmpty(videoModel.videourl) && !StringUtils.isEmpty(videoModel.videoimgurl)) {
                Glide.with(getContext())
                        .load(videoModel.videoimgurl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(ivVideothumb);
            } else {
                ivVideothumb.setImageDrawable(null);
            }

        }
    }

}
