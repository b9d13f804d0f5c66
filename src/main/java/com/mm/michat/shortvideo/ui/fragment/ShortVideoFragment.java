/*
 * Hosts a swipeable set of short-video pages, one VerticalFragment per entry in the short-video
 * list of a SysParamBean passed as an argument, with a tab indicator shown only when there are two
 * or more entries. initView sizes the title bar and paddings from the screen aspect ratio and the
 * status bar height. lazyLoad then builds parallel title, key and fragment lists, wires the
 * ViewPager and announces the opening page's key over EventBus. Alongside, EventBus play events
 * are merged per video id into a shared map. reportVideoInfos serialises that map to JSON and
 * sends it as a views update, triggered by the map growing past 30 ids, by a BackgroundFlag event
 * or by a main tab switch away from short video.
 */
package com.mm.michat.shortvideo.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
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

import unnamed.BackgroundFlag;
import unnamed.FragmentListPagerAdapter;
import unnamed.LiveToMainTabEvent;
import unnamed.Logger;
import unnamed.PageSelectEvent;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.UserApi2;
import unnamed.VideoPlayEvent;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v4.util.ArrayMap;

public class ShortVideoFragment extends MichatBaseFragment {

    /**
     * Bundle key under which newInstance stores the SysParamBean and initView reads it back; the
     * status bar height uses the separate key "STATUS_HIGH".
     */
    public static final String KEY_TITLE = "title";

    Unbinder unbinder;
    @BindView(R.id.video_magic_indicator)
    public MagicIndicator videoMagicIndicator;
    @BindView(R.id.rltitlebar)
    public RelativeLayout rltitleBar;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.fl_shortvideocontent)
    public FrameLayout flShortvideocontent;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    /**
     * Play statistics not yet reported, keyed by video id; each id holds one merged record until
     * reportVideoInfos empties the map.
     */
    ArrayMap<String, VideoPlayInfo> videoPlayInfos = new ArrayMap<>();
    /**
     * The fallback of 20 is overwritten in initView by the argument, which reads as 0 if the
     * argument was never put.
     */
    private int statusBarHeight = 20;
    FragmentListPagerAdapter pagerAdapter;
    SysParamBean sysParam = new SysParamBean();
    /**
     * Page opened first: the index of the last list entry whose in field equals 1, otherwise 0.
     */
    private int defaultPosition = 0;//默认位置
    /**
     * Index of the page most recently reported by onPageSelected.
     */
    private int currentPage = 0;
    public String mainTabPosition = "";
    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    /**
     * titles, keys and fragments are filled together in lazyLoad, so the same index refers to one
     * list entry in each.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * initView reads both values from getArguments(), so the fragment is expected to be created
     * through this factory.
     */
    public static ShortVideoFragment newInstance(SysParamBean sysParamBean, int statusbarHight) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_TITLE, sysParamBean);
        arguments.putInt("STATUS_HIGH", statusbarHight);
        ShortVideoFragment fragment = new ShortVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, not only while visible, so play, background
        // and tab events still arrive while this page is off screen; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_shortvideo;
    }

    @Override
    protected void initView() {
        sysParam = getArguments().getParcelable(KEY_TITLE);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        // Three layouts by aspect ratio. Up to 1.78 the title bar sits below the status bar and
        // the paddings are zeroed. Above 1.78 and below 1.96 the status bar background is also
        // sized to the status bar height. From 1.96 up the content gets 51dp of bottom padding as
        // well. For example, exactly 1.78 takes the first branch, 1.96 the last and 2.0 the last.
        double aspectRatio = ScreenUtil.getScreenRatio(getContext());
        if (aspectRatio <= 1.78) {
            ivStatusbg.setPadding(0, 0, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
            // A 44dp title bar with a top margin of the status bar height, so it starts just below
            // the status bar.
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 44.0F));
            layout.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(layout);
        } else if (aspectRatio > 1.78 && aspectRatio < 1.96) {
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(getContext(), 44.0F));
            layout.setMargins(0, statusBarHeight, 0, 0);
            rltitleBar.setLayoutParams(layout);

            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(linearLayout);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, 0);
        } else {
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            ivStatusbg.setLayoutParams(linearLayout);
            ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
            flShortvideocontent.setPadding(0, 0, 0, ScreenUtil.dp2px(getContext(), 51.0F));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * With two or more entries, each gets a title, key and fragment and the indicator is shown.
     * With one entry the indicator is hidden. With a null bean, a null list or an empty list no
     * page is added, so the adapter count is 0 and the later check takes the else branch. There
     * keys is empty, so no event is posted.
     */
    @Override
    protected void lazyLoad() {
        if (sysParam != null && sysParam.shortvideolist != null) {
            nearList = sysParam.shortvideolist;
            if (nearList.size() != 0 && nearList.size() > 1) {
                for (SysParamBean.NearlistBean sysInfo : nearList) {
                    titles.add(sysInfo.title);
                    keys.add(sysInfo.key);
                    // A later entry with in == 1 overwrites an earlier one, so the last marked
                    // entry decides the opening page.
                    if (sysInfo.in == 1) {
                        defaultPosition = nearList.indexOf(sysInfo);
                        Logger.d("VerticalFragment", "title=" + sysInfo.title + "---defaultPosition=" + defaultPosition);
                    }
                    fragments.add(VerticalFragment.newInstance(sysInfo));
                }
                videoMagicIndicator.setVisibility(View.VISIBLE);
                // Must run after the loop, because the indicator adapter reads titles for both its
                // count and its labels.
                initIndicator();
            } else if (nearList.size() == 1) {//如果只有一个，就隐藏指标器
                titles.add(nearList.get(0).title);
                keys.add(nearList.get(0).key);
                fragments.add(VerticalFragment.newInstance(nearList.get(0)));
                videoMagicIndicator.setVisibility(View.GONE);
                defaultPosition = 0;
            }
        }

        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive at once. ViewPager raises a limit below 1 to 1, which covers the
        // empty-list case.
        viewPager.setOffscreenPageLimit(nearList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                if (keys != null && i != -1 && i < keys.size()) {
                    EventBus.getDefault().post(new PageSelectEvent.TabSelected(keys.get(i)));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        try {
            // Example: three entries with the second one marked give defaultPosition 1, so page 1
            // opens and its key is posted. If defaultPosition is not below the page count, page 0
            // is opened instead.
            if (pagerAdapter != null && defaultPosition < pagerAdapter.getCount()) {
                Logger.d("VerticalFragment", "defaultPosition=" + defaultPosition);
                viewPager.setCurrentItem(defaultPosition);
                if (keys != null && defaultPosition != -1 && defaultPosition < keys.size()) {
                    EventBus.getDefault().post(new PageSelectEvent.TabSelected(keys.get(defaultPosition)));
                }
            } else {
                Logger.d("VerticalFragment", "defaultPosition 大于 adapter.getCount()");
                viewPager.setCurrentItem(0);
                if (keys != null && defaultPosition != -1 && defaultPosition < keys.size()) {
                    EventBus.getDefault().post(new PageSelectEvent.TabSelected(keys.get(0)));
                }
            }
        } catch (Exception e) {
            Logger.d("VerticalFragment", "error=" + e.getMessage());
            Logger.d(e.getMessage());
        }
    }

    //给指标器绑定数据
    private void initIndicator() {
        // With adjust mode off, each title keeps its own width (26dp padding on each side) and the
        // bar scrolls when the titles don't fit, instead of dividing the width equally.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // the pager scrolls between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                int padding = ScreenUtil.dp2px(getContext(), 26.0F);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.whitetransparent));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page and posts the tapped page's
                        // key.
                        viewPager.setCurrentItem(index);
                        if (keys != null && index != -1 && index < keys.size()) {
                            EventBus.getDefault().post(new PageSelectEvent.TabSelected(keys.get(index)));
                        }

                    }
                });
                return simplePagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 1 is the library's wrap-content mode, which sizes the line to the title
                // text.
                indicator.setMode(1);
                indicator.setColors(Color.WHITE);
                indicator.setYOffset(UIUtil.dip2px(context, 2.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.0));
                return indicator;
            }
        });
        videoMagicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the ViewPager's scroll and selection callbacks, so the line and
        // the title colours follow swipes.
        ViewPagerHelper.bind(videoMagicIndicator, viewPager);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(VideoPlayEvent event) {
        // Merges one play report into videoPlayInfos. For an id already held, a new record keeps
        // the larger cycle count, the larger duration and the sum of both progress values. For
        // example, stored 2, 5000, 15000 plus incoming 3, 4000, 15000 gives 3, 9000, 15000. A new
        // id stores the event's own object.
        Logger.d("recordVideoInfo", "播放信息id" + event);
        // isDestroyed needs API 17, so the check is skipped on older releases. Once the activity
        // is finishing, events are dropped rather than recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        VideoPlayInfo videoPlayInfo = event.getVideoPlayInfo();
        String videoId = videoPlayInfo.getVideoId();
        Logger.d("recordVideoInfo", "播放信息id" + videoId);
        if (videoPlayInfos.containsKey(videoId)) {//已经存在当前的key
            Logger.d("recordVideoInfo", "更新播放信息");
            VideoPlayInfo videoPlayInfotemp = videoPlayInfos.get(videoId);//取出当前的视频播放信息
            VideoPlayInfo videoPlayInfonew = new VideoPlayInfo();//新创建一个播放信息
            videoPlayInfonew.setVideoCycleCount(videoPlayInfotemp.getVideoCycleCount() > videoPlayInfo.getVideoCycleCount() ? videoPlayInfotemp.getVideoCycleCount() : videoPlayInfo.getVideoCycleCount());
            videoPlayInfonew.setVideoProgress(videoPlayInfotemp.getVideoProgress() + videoPlayInfo.getVideoProgress());
            videoPlayInfonew.setVideoDuration(videoPlayInfotemp.getVideoDuration() > videoPlayInfo.getVideoDuration() ? videoPlayInfotemp.getVideoDuration() : videoPlayInfo.getVideoDuration());
            videoPlayInfonew.setVideoId(videoId);
            videoPlayInfos.put(videoId, videoPlayInfonew);
        } else {
            Logger.d("recordVideoInfo", "添加播放信息");
            videoPlayInfos.put(videoId, videoPlayInfo);
        }
        // The 31st distinct id triggers a report, which keeps the pending map bounded.
        if (videoPlayInfos.size() > 30) {
            reportVideoInfos();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(BackgroundFlag backgroundFlag) {
        // Pending statistics are reported when the event's background field is false; when it is
        // true the event is only logged. A null event is ignored.
        if (backgroundFlag != null) {
            try {
                if (!backgroundFlag.background) {
                    Logger.d("recordVideoInfo", "后台 上报=");
                    reportVideoInfos();
                } else {
                    Logger.d("recordVideoInfo", "前台");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //切换tab操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveToMainTabEvent liveTabEvent) {
        // Any main tab position other than "shortvideo" flushes pending statistics. The position
        // is kept in mainTabPosition.
        Logger.log("onEventBus liveToMainTabEvent  positon  = " + liveTabEvent.getPosition());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
        }
        mainTabPosition = liveTabEvent.getPosition();
        if (!mainTabPosition.equals("shortvideo")) {
            reportVideoInfos();
        }
    }

    //上报视频信息
    public synchronized void reportVideoInfos() {
        // Synchronized, so overlapping calls cannot read and clear the map at the same time.
        // Returns early when nothing is pending.
        if (videoPlayInfos.isEmpty()) {
            Logger.d("recordVideoInfo", "videoInfos=空");
            return;
        }
        Gson gson = new Gson();
        ArrayList<VideoPlayInfo> downPhotoJsonBean = new ArrayList<>();

        // Copies the values in the map's index order. The keys are not sent, since each stored
        // record carries its own video id.
        for (int index = 0; index < videoPlayInfos.size(); index++) {
            String tempKey = videoPlayInfos.keyAt(index);
            VideoPlayInfo videoPlayInfo = videoPlayInfos.valueAt(index);
            downPhotoJsonBean.add(videoPlayInfo);
        }
        // The TypeToken gives Gson the generic list type, so each element is serialised as a
        // VideoPlayInfo.
        String videplayjson = gson.toJson(downPhotoJsonBean, new TypeToken<ArrayList<VideoPlayInfo>>() {
        }.getType());
        Logger.d("recordVideoInfo", "videplayjson=" + videplayjson);
        // The map is cleared before the request is made, so these records are not kept whatever
        // the callback reports, and events arriving afterwards start a new batch.
        videoPlayInfos.clear();
        if (!StringUtils.isEmpty(videplayjson)) {
            Logger.d("上报浏览量ID=" + videplayjson);
            // Sends the JSON array with the field name "views"; both callbacks only log the
            // outcome.
            new UserApi2().setVideoField(videplayjson, "views", new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    Logger.d(response);
                }

                @Override
                public void onFail(int errcode, String message) {
                    Logger.d("error=" + errcode + "---message" + message);
                }
            });
        }
    }

}
