/*
 * Shows one vertical short-video page for each entry in the system parameters' short-video list,
 * in a ViewPager with an optional tab strip, and batches playback statistics for upload.
 * beforeCreate measures the status bar, initView positions the title bar and status background by
 * screen ratio, and onCreate builds parallel title, key and fragment lists from whatever sysParam
 * holds at that moment. Each page change, whether by swipe, tab click or initial selection, posts
 * a PageSelectEvent carrying that page's key. VideoPlayEvents are merged per video id into
 * videoInfos, and reportVideoInfos serializes and clears them on overflow or when a BackgroundFlag
 * with background false arrives. Event-bus registration is opened in onCreate and closed in
 * onDestroy.
 */
package com.mm.michat.collect.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.collect.fragment.BlinddateVerticalFragment;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.VideoPlayInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.FragmentListPagerAdapter;
import unnamed.BackgroundFlag;
import unnamed.SystemApi;
import unnamed.UserApi2;
import unnamed.PageSelectEvent;
import unnamed.VideoPlayEvent;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.DensityUtils2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.util.ArrayMap;

public class BlinddateShortVideoActivity extends MichatBaseActivity {

    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.video_magic_indicator)
    public MagicIndicator videoMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    /**
     * Created once in onCreate over fragments, so its page count equals the number of entries
     * added there.
     */
    FragmentListPagerAdapter adapter;

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Pending playback records keyed by video id, merged on repeat ids and emptied only by
     * reportVideoInfos.
     */
    ArrayMap<String, VideoPlayInfo> videoInfos = new ArrayMap<>();
    /**
     * Pixel height filled in beforeCreate and used as the title-bar top margin and
     * status-background height; stays 0 if the lookup throws.
     */
    private int statusBarHeight=0;


    /**
     * Starts as an empty bean so field reads never hit null before initView replaces it.
     */
    SysParamBean sysParam = new SysParamBean();
    /**
     * Index of the page to open first; left at 0 when no entry has in == 1 or the list has only
     * one entry.
     */
    private int defaultPosition = 0;
    private int currentIndex = 0;
    public String lastVideoKey = "";

    /**
     * Replaced by sysParam.shortvideolist when that is non-null; an empty list leaves the pager
     * with no pages.
     */
    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    /**
     * titles, keys and fragments are filled in the same loop, so index i in each refers to the
     * same list entry.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();//存放视频的fragment


    @Override
    protected int getLayoutResId() {
        return R.layout.blinddate_activity_shortvideo;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // A translucent status bar lets content draw beneath it, which is why the layouts below
        // offset by statusBarHeight.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // getIdentifier returns 0 when the platform has no such dimension, so the size is read
            // only for a positive id.
            int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resId);
            }
            // Falls back to 20dp when the resource is missing or reports zero.
            if (statusBarHeight <= 0) {
                statusBarHeight = ScreenUtil.dp2px(MiChatApplication.getInstance(), 20);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // 适配状态栏背景色
        setImmersive(getResources().getColor(R.color.colorPrimary), false);
        // A null cached value is swapped for an empty bean so later reads of shortvideolist stay
        // safe.
        sysParam = ChatHelpers.getSysParam();
        if (sysParam == null)
            sysParam = new SysParamBean();
        SystemApi systemApi = new SystemApi();
        // A successful load replaces sysParam only when the result is non-null; a failure keeps
        // the cached value.
        systemApi.loadSysParams(true, new LoadCallback() {
            @Override
            public void onSuccess(Object o) {
                applySysParam((SysParamBean) o);
            }

            @Override
            public void onFail(int errNo, String errMsg) {

            }

            public void applySysParam(SysParamBean t) {
                if (t != null)
                    sysParam = t;
            }
        });
        // Trace: a ratio of 1.78 takes the first branch, 1.9 the second, and anything from 1.96 up
        // the third.
        double screenRatio = ScreenUtil.getScreenRatio(BlinddateShortVideoActivity.this);

        if (screenRatio <= 1.78) {//16:9及以下，不用扩展
            ivStatusbg.setPadding(0, 0, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            // The 44dp title bar is pushed down by statusBarHeight so it sits below the
            // translucent status bar.
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(BlinddateShortVideoActivity.this, 44));
            linearParams.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(linearParams);

        }
        else if (screenRatio > 1.78 && screenRatio < 1.96) {// 18-:9
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(BlinddateShortVideoActivity.this, 44));
            linearParams.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(linearParams);

            LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            // The status background is sized to exactly the status-bar height.
            ivStatusbg.setLayoutParams(linearParams2);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);

        }
        else {//18:9以上的扩展
            // Only the status background is resized here; the title bar keeps the parameters from
            // the layout file.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(linearParams);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

            flShortvideocontent.setPadding(0, 0, 0, 0);

        }

    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration enables the two @Subscribe handlers below.
        EventBus.getDefault().register(this);
        if (sysParam != null && sysParam.shortvideolist != null) {
            nearList = sysParam.shortvideolist;
        }
        // With an empty list nothing is added and the indicator's visibility is left untouched.
        if (nearList.size() != 0) {
            // More than one entry shows and builds the tab strip; a single entry hides it.
            if (nearList.size() > 1) {
                //多条
                for (SysParamBean.NearlistBean nearlistBean : nearList) {
                    titles.add(nearlistBean.title);
                    keys.add(nearlistBean.key);
                    if (nearlistBean.in == 1) {//找到默认position
                        // Each entry with in == 1 overwrites this, so the last such entry wins.
                        defaultPosition = nearList.indexOf(nearlistBean);
                        Logger.d("BlinddateVerticalFragment", "title=" + nearlistBean.title +"---defaultPosition="+ defaultPosition);
                    }
                    fragments.add(BlinddateVerticalFragment.newInstance(nearlistBean));
                }
                videoMagicIndicator.setVisibility(View.VISIBLE);
                setupMagicIndicator();
            } else {
                if (nearList.size() == 1) {//只有一条
                    titles.add(nearList.get(0).title);
                    keys.add(nearList.get(0).key);
                    fragments.add(BlinddateVerticalFragment.newInstance(nearList.get(0)));
                    videoMagicIndicator.setVisibility(View.GONE);
                    defaultPosition = 0;
                }
            }
        }

        adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the entry count, so every page stays alive. With three entries, all
        // three fragments are kept while switching tabs.
        viewPager.setOffscreenPageLimit(nearList.size());//设置当前持有几个缓存页
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                currentIndex = i;
                // The bounds check keeps a page index beyond keys from throwing.
                if(keys!=null&&i!=-1&&i<keys.size())
                    EventBus.getDefault().post(new PageSelectEvent.Payload(keys.get(i)));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        try {
            // Trace for an empty list: the count is 0 and defaultPosition is 0, so the else branch
            // runs. There keys is empty, the guard fails, and no event is posted.
            if (adapter!= null&&defaultPosition < adapter.getCount()) {
                Logger.d("BlinddateVerticalFragment", "defaultPosition=" + defaultPosition);
                viewPager.setCurrentItem(defaultPosition);
                // Posts the initial page's key because the selection listener does not fire for a
                // page that is already current.
                if(keys!=null&&defaultPosition!=-1&&defaultPosition<keys.size())
                    EventBus.getDefault().post(new PageSelectEvent.Payload(keys.get(defaultPosition)));
            }else {
                Logger.d("BlinddateVerticalFragment", "defaultPosition 大于 adapter.getCount()");
                viewPager.setCurrentItem(0);
                if(keys!=null&&defaultPosition!=-1&&defaultPosition<keys.size())
                    EventBus.getDefault().post(new PageSelectEvent.Payload(keys.get(0)));
            }
        }catch (Exception e){
            Logger.d("BlinddateVerticalFragment", "error="+ e.getMessage());
            Logger.d(e.getMessage());
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only called when there are several entries; it builds one tab title per entry in titles and
     * links the strip to the pager.
     */
    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends between whitetransparent and white as the pager scrolls
                // toward or away from its page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                int corlorPadding = ScreenUtil.dp2px(BlinddateShortVideoActivity.this, 26);
                simplePagerTitleView.setPadding(corlorPadding, 0, corlorPadding, 0);
                simplePagerTitleView.setText(titles.get(index));
                Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
                simplePagerTitleView.setTypeface(tf);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.whitetransparent));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click selects the page and also posts its key, alongside the post
                        // from onPageSelected.
                        viewPager.setCurrentItem(index);
                        if(keys!=null&&index!=-1&&index<keys.size())
                            EventBus.getDefault().post(new PageSelectEvent.Payload(keys.get(index)));

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline matches the title text width and is 2dp high with 2dp
                // corner-to-corner offset and 1dp rounding.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.WHITE);
                indicator.setYOffset(DensityUtils2.dip2px(context, 2));
                indicator.setLineHeight(DensityUtils2.dip2px(context, 2));
                indicator.setRoundRadius(DensityUtils2.dip2px(context, 1));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the strip so the highlighted tab follows
        // swipes.
        ViewPagerHelper.bind(videoMagicIndicator, viewPager);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(VideoPlayEvent videoPlayEvent) {
        Logger.d("recordVideoInfo", "播放信息id" + videoPlayEvent);
        // On API 18 and above, events arriving after the activity is finishing or destroyed are
        // dropped. Older versions have no such check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) if (isFinishing() || isDestroyed()) {
            return;
        }
            VideoPlayInfo info = videoPlayEvent.a();
            String videoId = info.getVideoId();
            Logger.d("recordVideoInfo", "播放信息id" + videoId);
            // Merging a repeat id builds a fresh record: it takes the larger cycle count and
            // duration and sums the progress. Example: old (cycles 1, progress 5, duration 30)
            // plus new (cycles 2, progress 7, duration 30) gives (2, 12, 30).
            if (videoInfos.containsKey(videoId)) {
                //聚合
                Logger.d("recordVideoInfo","更新播放信息");
                VideoPlayInfo old_info = videoInfos.get(videoId);
                VideoPlayInfo new_info = new VideoPlayInfo();
                new_info.setVideoCycleCount(old_info.getVideoCycleCount() > info.getVideoCycleCount() ? old_info.getVideoCycleCount() : info.getVideoCycleCount());
                new_info.setVideoProgress(old_info.getVideoProgress() + info.getVideoProgress());
                new_info.setVideoDuration(old_info.getVideoDuration() > info.getVideoDuration() ? old_info.getVideoDuration() : info.getVideoDuration());
                new_info.setVideoId(videoId);
                videoInfos.put(videoId, new_info);

            } else {
                Logger.d("recordVideoInfo","添加播放信息");
                videoInfos.put(videoId, info);//没有新增

            }
            // The map holds one entry per distinct id, so the 31st distinct video triggers an
            // upload.
            if (videoInfos.size() > 30) {
                reportVideoInfos();
            }


    }
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BackgroundFlag backgroundFlag) {
        try {
            if (backgroundFlag != null) {
                // A flag with background false triggers an upload of pending records; true only
                // logs.
                if (!backgroundFlag.background) {
                        Logger.d("recordVideoInfo", "后台 上报=");
                        reportVideoInfos();
                } else {
                    Logger.d("recordVideoInfo", "前台");
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Synchronized on the activity so a report cannot overlap another; an empty map returns
     * without a request.
     */
    public synchronized void reportVideoInfos() {
        if (videoInfos.isEmpty()) {
            Logger.d("recordVideoInfo", "videoInfos=空");
            return;
        }

        Gson gson = new Gson();

        List<VideoPlayInfo> list = new ArrayList<>();
        for (int i = 0; i < videoInfos.size(); i++) {
            String key = videoInfos.keyAt(i);
            VideoPlayInfo value1 = videoInfos.valueAt(i);
            list.add(value1);
        }
        // The records are serialized as a JSON array in the map's index order.
        String videplayjson = gson.toJson(list, new TypeToken<ArrayList<VideoPlayInfo>>() {
        }.getType());
        Logger.d("recordVideoInfo", "videplayjson=" + videplayjson);
        // Cleared before the request is sent, so records are not kept for retry if
        // updateVideoField fails.
        videoInfos.clear();


        if (StringUtils.isEmpty(videplayjson)) return;
        Logger.d("上报浏览量ID=" + videplayjson);
        UserApi2 userApi = new UserApi2();
        // Sends the batch as the "views" field with an empty third argument; the outcome is only
        // logged.
        userApi.updateVideoField(videplayjson, "views", "", new LoadCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.d(s);
            }

            @Override
            public void onFail(int errNo, String errMsg) {
                Logger.d("error=" + errNo + "---message"+errMsg);
            }
        });
    }


}
