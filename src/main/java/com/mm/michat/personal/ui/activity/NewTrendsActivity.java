/*
 * Shows one user's list of trends with pull-to-refresh, paging and inline video playback. initView
 * takes the userid that getIntentData read and uses it to choose self or other mode. It then
 * builds an adapter over trendsList with photo and video row types, feeds scroll events to a
 * VideoScrollHelper and a shared VideoPlayerManager, and calls onRefresh to load page 0. loadMore
 * appends later pages to trendsList and the adapter together, so positions match in the click and
 * event handlers. EventBus events either update like and comment counts in place or reload the
 * list.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder;
import com.mm.michat.personal.model.MyUserInfoForSelfModel;
import com.mm.michat.personal.model.TrendsModel;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.ApiResponse;
import unnamed.BaseApiClient;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import unnamed.ActivityLauncher;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.MyUserInfoForSelfProperties;
import unnamed.ScreenUtil2;
import unnamed.TrendParams;
import unnamed.UserApi2;
import unnamed.UserSession;
import unnamed.VideoPlayerManager;
import unnamed.VideoScrollHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewTrendsActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter2.LoadMoreListener {

    @BindView(R.id.arb_addtrends)
    public AlxUrlRoundButton arbAddtrends;
    @BindView(R.id.easyrecyclerview)
    public EasyRecyclerView easyrecyclerview;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.rl_titlebar)
    public RelativeLayout rlTitlebar;
    @BindView(R.id.tv_centertitle)
    public AppCompatTextView tvCentertitle;
    @BindView(R.id.view_top)
    public View view_top;

    /**
     * Key passed to the row view holders and to every VideoPlayerManager call (getInstance, pause,
     * resume, release), so all video work on this screen goes through the player stored under this
     * one key.
     */
    private String type = "trendlist";

    /**
     * Tracks the view with id trendvideo_view at the size set in initView; it receives every
     * scroll event and is asked to auto-play after each successful refresh.
     */
    VideoScrollHelper trendsVideoHelper;
    VideoPlayerManager videoPlayer;

    private BaseRecyclerAdapter2<TrendsModel> trendsAdapter;

    ImageView ivEmpty;
    TextView tvEmpty;
    /**
     * Page number sent to getTrendsList; onRefresh resets it to 0 and loadMore increments it, so
     * the first loadMore after a refresh asks for page 1.
     */
    private int pageIndex;
    /**
     * True when the list shown belongs to the logged-in user; it shows the add button, picks the
     * title and empty text, and enables the cached fallback when a refresh fails.
     */
    private boolean isSelf;
    private String userid;

    UserApi2 trendsRepository = new UserApi2();
    View emptyView;
    View errorView;
    RoundButton reloadButton;

    /**
     * Kept in step with the adapter's items: clicks and the update event index into it by adapter
     * position, so every clear or add is applied to both.
     */
    private List<TrendsModel> trendsList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_newtrendslist;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    @Override
    protected void initView() {
        // userid must be non-null here, because equals is called on it.
        if (userid.equals(UserSession.getUserid())) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        trendsAdapter = new BaseRecyclerAdapter2<TrendsModel>(this, trendsList) {
            @Override
            public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                // View types are the holders' string type constants parsed with Integer.valueOf,
                // the same values getItemViewTypeAt returns; any other type yields no holder.
                if (viewType == Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO)) {
                    return new UserTrendsPhotoViewHolder(parent, getSupportFragmentManager(), type);
                } else if (viewType == Integer.valueOf(UserTrendsVideoViewHolder.defaultType)) {
                    return new UserTrendsVideoViewHolder(parent, getSupportFragmentManager(), type);
                }
                return null;
            }

            @Override
            public int getItemViewTypeAt(int position) {
                TrendsModel dynamicModels = getItem(position);
                // Maps the row's isvideo string to the parsed type number; isvideo must be
                // non-null, and any other value maps to type 0.
                if (dynamicModels.isvideo.equals(UserTrendsPhotoViewHolder.PHOTO)) {
                    return Integer.valueOf(UserTrendsPhotoViewHolder.PHOTO);
                } else if (dynamicModels.isvideo.equals(UserTrendsVideoViewHolder.defaultType)) {
                    return Integer.valueOf(UserTrendsVideoViewHolder.defaultType);
                } else {
                    return 0;
                }
            }
        };

        // The more row calls back into this activity's loadMore; both showing and clicking the
        // error row call resumeMore, which undoes the pauseMore set when loadMore fails.
        trendsAdapter.setMoreView(R.layout.view_more, this);
        trendsAdapter.setErrorView(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {
            @Override
            public void onErrorShown() {
                trendsAdapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                trendsAdapter.resumeMore();
            }
        });

        trendsAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes trendsList, which is why that list must stay in the adapter's
                // order.
                IntentNavigator.openNewTrendDetail(NewTrendsActivity.this, trendsList.get(position), trendsList.get(position).trendid, position);
            }
        });
        errorView = easyrecyclerview.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        emptyView = easyrecyclerview.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.drawable.null_dynamic_icon);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setTextColor(Color.BLACK);
        tvEmpty.setLineSpacing(0, 1);

        // Reload from the error view restarts at page 0 through onRefresh.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

        // Width is 150 dp and height is the screen height minus 180 dp; with dp2px giving 450 and
        // 540 on a 1920 px tall screen, the video area is 450 by 1380 px.
        int videoWidth = ScreenUtil2.dp2px(this, 150);
        int videoHeight = ScreenUtil2.getScreenHeight(this) - ScreenUtil2.dp2px(this, 180);
        trendsVideoHelper = new VideoScrollHelper(R.id.trendvideo_view, videoWidth, videoHeight);

        videoPlayer = VideoPlayerManager.getInstance(type);
        videoPlayer.setActive(true);

        // setOnScrollListener replaces any scroll listener set before, so this one alone drives
        // the video helper.
        easyrecyclerview.getRecyclerView().setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                trendsVideoHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // visibleItemCount is last minus first, so rows 3 to 6 give 3.
                int visibleItemCount = lastVisibleItemPosition - firstVisibleItemPosition;
                trendsVideoHelper.onScrolled(recyclerView, firstVisibleItemPosition, lastVisibleItemPosition, visibleItemCount);

                // A negative play position means nothing is playing. Otherwise the video keeps
                // playing while it is within one row of the visible range: with rows 4 to 7
                // visible, positions 3 through 8 keep playing, while 2 or 9 pause.
                if (videoPlayer != null) {
                    int playPosition = videoPlayer.getPlayPosition();
                    if (playPosition >= 0) {
                        if ((playPosition < (firstVisibleItemPosition - 1)) || (playPosition > (lastVisibleItemPosition + 1))) {
                            pauseVideoPlayback();
                        }
                    }
                }
            }
        });
        // Only the owner gets the add button and the self title and empty text; other users' lists
        // hide the button.
        if (isSelf) {
            arbAddtrends.setVisibility(View.VISIBLE);
            tvCentertitle.setText("个人动态");
            tvEmpty.setText("暂无动态\n快点击右上角发一条吧");
        } else {
            tvCentertitle.setText("动态");
            tvEmpty.setText("暂无动态");
            arbAddtrends.setVisibility(View.GONE);

        }
        // The adapter is attached before the first onRefresh, so the initial page 0 load fills it.
        easyrecyclerview.setLayoutManager(new LinearLayoutManagerWrapper(this));
        easyrecyclerview.setAdapterWithProgress(trendsAdapter);
        easyrecyclerview.setRefreshListener(this);
        onRefresh();

    }

    @Override
    protected void initData() {

    }

    @Override
    public void loadMore() {
        // Incremented before the request and rolled back on failure, so a failed page is
        // requested again by the next load.
        pageIndex++;
        // pageIndex is read now, after the increment, so the request carries the new page number.
        trendsRepository.getTrendsList(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                // Results that arrive after the activity starts closing are dropped, so no views
                // of a closing screen are touched.
                if (!isFinishing() && !isDestroyed()) {
                    if (data == null || data.size() == 0) {
                        // A null or empty page calls stopMore to end paging; otherwise the page is
                        // appended to both trendsList and the adapter in the same order.
                        trendsAdapter.stopMore();
                    } else {
                        trendsList.addAll(data);
                        trendsAdapter.addAll(data);
                    }
                }
            }

            @Override
            public void onFail(int reason, String message) {
                pageIndex--;
                if (!isFinishing() && !isDestroyed()) {
                    // Paging is paused and the error row shown; the error listener set in initView
                    // calls resumeMore to continue.
                    trendsAdapter.pauseMore();
                    trendsAdapter.setErrorLayout(R.layout.view_adaptererror);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset to page 0 before the request, so a refresh always reloads from the start, whatever
        // page loadMore had reached.
        pageIndex = 0;
        easyrecyclerview.oM();
        trendsRepository.getTrendsList(userid, pageIndex, new LoadCallback<List<TrendsModel>>() {
            @Override
            public void onSuccess(List<TrendsModel> data) {
                if (!isFinishing() && !isDestroyed()) {
                    // Both lists are cleared only once data arrives, so the old rows stay on
                    // screen until the new page replaces them.
                    trendsAdapter.clear();
                    trendsList.clear();
                    easyrecyclerview.oN();
                    if (data == null || data.size() == 0) {
                        easyrecyclerview.oL();
                    } else {
                        trendsList.addAll(data);
                        trendsAdapter.addAll(trendsList);
                    }
                    // Auto-play runs 100 ms later so the new rows can be laid out before the
                    // helper looks for a video to start.
                    easyrecyclerview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            trendsVideoHelper.checkAutoPlay(easyrecyclerview.getRecyclerView());
                        }
                    }, 100);
                }

            }

            @Override
            public void onFail(int reason, String message) {
                if (!isFinishing() && !isDestroyed()) {
                    // Only the owner's list falls back to a cached response: the
                    // MyUserInfoForSelfModel row whose type equals the trends URL, parsed with
                    // BaseApiClient and then Gson into a list of TrendsModel.
                    if (isSelf) {
                        MyUserInfoForSelfModel dm = new Select()
                                .from(MyUserInfoForSelfModel.class)
                                .where(MyUserInfoForSelfProperties.type.eq(ApiConfig.TrendsUrls.trendsUrl))
                                .querySingle();
                        if (dm != null && dm.responsejson != null) {
                            ApiResponse response = BaseApiClient.parseResponse(dm.responsejson);
                            List<TrendsModel> trenddata = new ArrayList<>();
                            Gson gson = new Gson();
                            trenddata = gson.fromJson(response.getData(), new TypeToken<List<TrendsModel>>() {
                            }.getType());
                            // Each cached item's pictures and share objects are serialized back to
                            // JSON strings in picturesJson and shareJson; a null parse result is
                            // looped as an empty list.
                            for (TrendsModel item : trenddata != null ? trenddata : new ArrayList<TrendsModel>()) {
                                String pictures = gson.toJson(item.pictures);
                                String share = gson.toJson(item.share);
                                item.picturesJson = pictures;
                                item.shareJson = share;
                            }
                            trendsAdapter.clear();
                            trendsList.clear();
                            easyrecyclerview.oN();
                            // Checked after the loop, which skips a null parse result.
                            if (trenddata == null || trenddata.size() == 0) {
                                easyrecyclerview.oK();
                            } else {
                                trendsList.addAll(trenddata);
                                trendsAdapter.addAll(trendsList);
                            }
                        } else {
                            // With no cached row, or when viewing another user, the failure ends
                            // here with oK and the current rows are left as they are.
                            easyrecyclerview.oK();
                        }
                    } else {
                        easyrecyclerview.oK();
                    }

                }
            }
        });
    }


    /**
     * Back closes the screen; the add button opens the add-trends screen with request code 1.
     */
    @OnClick({R.id.arb_addtrends, R.id.iv_topback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.arb_addtrends:
                ActivityLauncher.openNewAddTrendsForResult(this, 1);
                break;
        }
    }

    /**
     * Updates every row whose trendid matches. update_like turns the evaluationok string into an
     * int and moves it by one: "12" with the flag set becomes "13" with is_up "1", and without the
     * flag it becomes "11" with is_up "0". update_discuss copies the discuss count into comments.
     * The row is redrawn for any key. Any exception, such as a non-numeric evaluationok, is caught
     * and stops the loop, so later rows are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void TrendsDealEvent(TrendParams.TrendUpdateParam trendparam) {
        try {
            if (isDestroyed() || isFinishing()) {
                return;
            }
            String trendid = trendparam.getTrendid();
            for (int i = 0; i < trendsList.size(); i++) {
                TrendsModel model = trendsList.get(i);
                if (model.trendid.equals(trendid)) {
                    String key = trendparam.getTrendKey();
                    if ("update_like".equals(key)) {
                        int num = Integer.parseInt(model.evaluationok);
                        if (trendparam.isFlag()) {
                            model.is_up = "1";
                            num++;
                            model.evaluationok = "" + num;
                        } else {
                            model.is_up = "0";
                            num--;
                            model.evaluationok = "" + num;
                        }
                    } else if ("update_discuss".equals(key)) {
                        model.comments = String.valueOf(trendparam.getDiscussCount());
                    }
                    trendsAdapter.notifyItemChanged(i);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reloads only when the event's userid is the logged-in user's, whichever user's list is on
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshTrends(TrendParams.TrendUserParam trendparam) {
        String id = trendparam.getUserid();
        if (id.equals(UserSession.getUserid())) {
            onRefresh();
        }
    }

    /**
     * Reloads from page 0 when the event's flag is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAddTrends(TrendParams.TrendFlagParam trendparam) {
        boolean isFlag = trendparam.isFlag();
        if (isFlag) {
            onRefresh();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChatHelpers.initStatusBar(mImmersionBar, view_top, this);
        ButterKnife.bind(this);
        // Registers for the @Subscribe event methods; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, then releases the player stored under the type key if one was
     * obtained in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        releaseVideoPlayer();
    }

    /**
     * Resume and pause tie video playback to the activity's foreground state through the helpers
     * below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeVideoPlayback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseVideoPlayback();
    }

    //视频播放处理
    private void pauseVideoPlayback() {
        if (videoPlayer != null) {
            videoPlayer.setActive(true);
            videoPlayer.pause(type);
        }
    }

    //视频播放处理
    private void resumeVideoPlayback() {
        if (videoPlayer != null) {
            videoPlayer.setActive(true);
            videoPlayer.resume(type);
        }
    }

    /**
     * Release goes through the static VideoPlayerManager.release with the same type key used in
     * getInstance.
     */
    private void releaseVideoPlayer() {
        if (videoPlayer != null) {
            VideoPlayerManager.release(type);
        }
    }

}
