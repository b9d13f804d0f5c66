/*
 * Shows the hall screen: a status-bar spacer, a publish button and a tabbed ViewPager whose pages
 * come from the hall menu in the SysParamBean passed to newInstance. initView reads the arguments
 * and sizes the spacer. lazyLoad uses that bean to turn the "trends" submenu into tab titles,
 * child fragments and a type-to-index map, then attaches the adapter and the MagicIndicator tab
 * strip and opens the "recomm" tab. From onCreate to onDestroy the fragment listens on EventBus,
 * so a SelectTypeEvent can switch tabs by type through the same map. The publish button opens a
 * two-choice dialog, and a video returned for REQUEST_CODE_VIDEO is uploaded with its cover while
 * isUploading tracks the upload.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.entity.LocalMedia;
import com.mm.michat.R;
import com.mm.michat.collect.dialog.LiveAndTrendDialog;
import com.mm.michat.collect.fragment.ShortVideoListFragment;
import com.mm.michat.collect.utils.ScaleTransitionPagerTitleView2;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PictureResultParser;
import unnamed.Logger;
import unnamed.PaddingUtils;
import unnamed.ProgressLoadCallback;
import unnamed.FragmentListPagerAdapter;
import unnamed.SelectTypeEvent;
import unnamed.ActivityLauncher;
import unnamed.TalentMedia;
import unnamed.FileUploadApi;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import unnamed.DensityUtils2;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HallFragment extends MichatBaseFragment {
    @BindView(R.id.singletitle)
    public TextView singletitle;
    @BindView(R.id.hall_magic_indicator)
    public MagicIndicator hallMagicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
    @BindView(R.id.iv_addtrends)
    public ImageView iv_addtrends;

    private boolean isRefreshing;
    private String mTitle = "DefaultValue";
    public static final String ARG_TITLE = "title";

    private int arg = 0;
    Unbinder unbinder;

    /**
     * Builds the fragment with its arguments: the whole SysParamBean is stored under ARG_TITLE and
     * the status-bar height under "STATUS_HIGH". initView reads both back with the same keys, so a
     * fragment created without these arguments has nothing for initView to read.
     */
    public static HallFragment newInstance(SysParamBean obj, int mtatus) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TITLE, obj);
        bundle.putInt("STATUS_HIGH", mtatus);
        HallFragment fragment = new HallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Status-bar height in pixels from the arguments, used as both the height and the top padding
     * of ivStatusbg.
     */
    private int statusHeight = 0;
    /**
     * Tab labels, kept in the same order as fragments so that title index i names page i.
     */
    private List<String> titles = new ArrayList<>();
    private List<String> subtitles = new ArrayList<>();
    /**
     * Child pages handed to the pager adapter; lazyLoad rebuilds this list from the menu.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> menuList = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();
    private boolean isVisibleToUser = false;

    public static final int REQUEST_CODE_VIDEO = 0x3E1;

    private int adheight = 0;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        iv_addtrends.setVisibility(View.VISIBLE);
        iv_addtrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPublishDialog();
            }
        });
        // The bean read here replaces the empty SysParamBean the field starts with, and may be
        // null if the argument is missing.
        sysParam = getArguments().getParcelable(ARG_TITLE);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        // The spacer's height equals the status-bar height, so the content below it starts under
        // the system bar.
        LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(statusBarParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall;
    }

    @Override
    protected void lazyLoad() {
        // If sysParam is null, no tabs are built, but the pager still gets an adapter over the
        // empty fragments list. If hallmenu is null, the method returns before any adapter is set.
        if (sysParam != null) {
            if (sysParam.hallmenu == null) {
                return;
            }
            menuList = sysParam.hallmenu;
            // Two or more top-level menus. Only "trends" entries with a non-empty summenu fill the
            // pages. A later matching entry clears and replaces what an earlier one added. A
            // "shortvideo" type gets a ShortVideoListFragment, every other type a TrendsListFragment.
            if (menuList.size() != 0 && menuList.size() > 1) {
                for (SysParamBean.MenuBean item : menuList) {
                    if (item.type.equals("trends") && item.summenu != null && item.summenu.size() > 0) {
                        titles.clear();
                        fragments.clear();
                        for (int i = 0; i < item.summenu.size(); i++) {
                            titles.add(item.summenu.get(i).name);
                            if ("shortvideo".equals(item.summenu.get(i).type)) {
                                fragments.add(ShortVideoListFragment.newInstance(item.summenu.get(i).type));
                            } else {
                                fragments.add(TrendsListFragment.newInstance(item.summenu.get(i).type));
                            }
                            // typeIndexMap is not cleared with titles and fragments, so types from
                            // an earlier matching entry keep their old indices. A type listed
                            // twice keeps the index of its last occurrence.
                            typeIndexMap.put(item.summenu.get(i).type, i);
                        }
                    }
                }
                // The single title is hidden and the tab strip is shown whenever there is more
                // than one top-level menu, even if no entry matched and titles stayed empty.
                singletitle.setVisibility(View.GONE);
                hallMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            } else if (menuList.size() == 1) {
                // Single top-level menu. As in the branch above, a "shortvideo" subtype gets a
                // ShortVideoListFragment here.
                if (menuList.get(0).type.equals("trends") && menuList.get(0).summenu != null && menuList.get(0).summenu.size() > 0) {
                    titles.clear();
                    fragments.clear();
                    for (int i = 0; i < menuList.get(0).summenu.size(); i++) {
                        titles.add(menuList.get(0).summenu.get(i).name);
                        if (menuList.get(0).summenu.get(i).type.equals("shortvideo")) {
                            fragments.add(ShortVideoListFragment.newInstance(menuList.get(0).summenu.get(i).type));
                        } else {
                            fragments.add(TrendsListFragment.newInstance(menuList.get(0).summenu.get(i).type));

                        }
                        typeIndexMap.put(menuList.get(0).summenu.get(i).type, i);
                    }
                }
                singletitle.setVisibility(View.GONE);
                hallMagicIndicator.setVisibility(View.VISIBLE);
                initMagicIndicator();
            }
        }


        // The adapter gets the fragments list built above, possibly empty. Child pages use the
        // child fragment manager, so they belong to this fragment and not to the activity.
        viewPager.setAdapter(new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page index in arg. Nothing in this class reads it.
                arg = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The default tab is the one whose type is "recomm". For example, types [follow, recomm,
        // shortvideo] select index 1. If "recomm" is missing, getTypeIndex returns 0 and the first
        // tab stays selected. With one page or none, the pager is left at its default.
        if (fragments.size() > 1)
            viewPager.setCurrentItem(getTypeIndex("recomm"));
    }

    /**
     * Builds the tab strip from titles and links it to viewPager. lazyLoad calls this before the
     * adapter is set, and ViewPagerHelper.bind forwards the pager's scroll and selection events to
     * the indicator.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);//自适应模式变为非自适应模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from titles on each call, so it must match the number of pages
                // in fragments.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView2 simplePagerTitleView = new ScaleTransitionPagerTitleView2(context);
                // Unselected titles shrink to 73% of full size. ScaleTransitionPagerTitleView2
                // scales them toward full size as they become selected.
                simplePagerTitleView.setMinScale(0.73f);
                PaddingUtils.setPaddingIfNotEmpty(simplePagerTitleView, titles, ScreenUtil.dp2px(getActivity(), 12.0f), 0, ScreenUtil.dp2px(getActivity(), 12.0f), 0);
                // index comes from the navigator and stays below getCount(), so titles.get(index)
                // stays in range while titles is not changed after binding.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(22);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.colorGray8));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.TextColorPrimary4));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a tab moves the pager, and the pager's selection then flows
                        // back to the indicator through the ViewPagerHelper binding.
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 2 is the library's exact-width mode, so the underline is drawn at the 12dp
                // set below and not at the width of the title.
                indicator.setMode(2);
                indicator.setLineHeight(DensityUtils2.dip2px(context, 3.0));
                indicator.setLineWidth(DensityUtils2.dip2px(context, 12.0));
                indicator.setRoundRadius(DensityUtils2.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#333333"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Weights by position: the first tab 2, the second 1.2, any later tab 1.
                if (index == 0) {
                    return 2f;
                } else if (index == 1) {
                    return 1.2f;
                }
                return 1f;
            }
        });
        hallMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(hallMagicIndicator, viewPager);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view, and ButterKnife then fills the @BindView fields. The
        // unbinder it returns must be released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        Logger.d("onCreateView"+getClass().getName()+"====" + toString());
        return view;
    }

    /**
     * Shows a dialog with two actions. The left one ("动态", trends) opens the add-trends screen for
     * a result with request code 1. The right one ("视频", video) opens the user's short videos with
     * type "shortvideo". Every handled click, close included, cancels the dialog. Any exception
     * while building or showing it is only printed.
     */
    void showPublishDialog() {

        try {
            LiveAndTrendDialog liveAndTrendDialog = new LiveAndTrendDialog(getActivity(), new LiveAndTrendDialog.ClickListener() {
                @Override
                public void onClick(Dialog dialog, LiveAndTrendDialog.ENUM_CLICK_TYPE enum_click_type) {
                    if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.CLOSE) {
                        dialog.cancel();
                    } else if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.LEFT) {
                        // getContext() is cast to Activity here, so this fragment must be hosted
                        // by an Activity.
                        ActivityLauncher.openNewAddTrendsForResult((Activity) getContext(), 1);
                        dialog.cancel();
                    } else if (enum_click_type == LiveAndTrendDialog.ENUM_CLICK_TYPE.Right) {
                        ActivityLauncher.openMyShortVideo(getContext(), "shortvideo");
                        dialog.cancel();
                    }

                }
            });
            liveAndTrendDialog.setLeftText("动态");
            liveAndTrendDialog.setRightText("视频");
            liveAndTrendDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive after onDestroyView.
        // onEventBus guards against that by checking viewPager for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    boolean isViewCreated = false;

    public HallFragment() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        //解绑定
        unbinder.unbind();
        Logger.d("onDestroyView"+getClass().getName()+"====" + toString());

    }

    public int maxTime = 180;

    /**
     * 发布视频
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with REQUEST_CODE_VIDEO are handled. Any other request code,
        // including 1 from the publish dialog, is ignored here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_VIDEO) {
                List<LocalMedia> medias = PictureResultParser.parse(data);
                if (medias == null || medias.size() == 0) {
                    return;
                }
                // Only the first picked item is used. Both its file path and its cover path must
                // be non-empty to start an upload, otherwise the user sees a toast asking to
                // choose the file again.
                String videoUrl = medias.get(0).getPath();
                String coverUrl = medias.get(0).getCoverPath();
                medias.get(0).getDuration();
                if (!StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(coverUrl)) {
                    // isUploading is set before the upload starts. uploadVideo clears it again on
                    // success, on failure or on an exception.
                    isUploading = true;
                    ShortVideoModel shortVideoModel = new ShortVideoModel();
                    shortVideoModel.videourl = videoUrl;
                    shortVideoModel.videoimgurl = coverUrl;
                    shortVideoModel.setUpload(true);
                    uploadVideo(videoUrl, coverUrl);
                } else {
                    ToastUtil.show("文件异常,请重新选择上传");
                }
            }
        }
    }

    public int maxSize = 20;

    public int compressLevel = 2;

    private FileUploadApi videoUploader = new FileUploadApi();

    /**
     * Uploads the video file together with its cover file as type "video" through videoUploader
     * and reports the outcome by toast. The callbacks run after this method returns, so they must
     * not rely on local state beyond the final parameters.
     */
    protected void uploadVideo(final String videoUrl, final String coverUrl) {
        try {
            final File videoFile = FileUtil.getFileByPath(videoUrl);
            File coverFile = FileUtil.getFileByPath(coverUrl);
            // If either path gives no File, the upload is skipped and the flag is reset, so
            // isUploading never stays true without an upload in progress.
            if (videoFile == null || coverFile == null) {
                isUploading = false;
                ToastUtil.show("视频文件异常");
                return;
            }
            videoUploader.uploadWithConverFile("video", videoFile, coverFile, new ProgressLoadCallback() {
                public void handleUploadSuccess(TalentMedia media) {
                    Logger.d(media.toString());
                    isUploading = false;
                    ToastUtil.show("视频上传成功");
                }

                @Override
                public void onSuccess(Object o) {
                    // onSuccess expects the result object to be a TalentMedia. Any other type
                    // makes the cast throw.
                    handleUploadSuccess((TalentMedia) o);
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    Logger.d(errCode + errMsg);
                    isUploading = false;
                    // errCode -1 gets a fixed network-error message. Any other code shows the
                    // server's errMsg as it is.
                    if (errCode == -1) {
                        ToastUtil.show("视频上传失败，请检查网络后重试");
                    } else {
                        ToastUtil.show(errMsg);
                    }

                }

                @Override
                public void inProgress(float progress, long total, long current) {
                    // Each progress callback sets the flag to true again, so it stays true until
                    // onSuccess or onFail clears it.
                    isUploading = true;

                    Logger.d(progress + total + current);
                    try {
                        // Returns early when the fragment has no activity, is detached or is
                        // hidden, so nothing after this point touches the UI in those states.
                        if (getActivity() == null || isDetached() || isHidden()) {
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            isUploading = false;
            Logger.d(e.getMessage());
        }

    }


    private boolean isUploading = false;

    /**
     * 跳转 RuleType
     *
     * @param event
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final SelectTypeEvent event) {
        // isDestroyed exists only from API 17. It is called only at API 18 and above, so on API 17
        // the check on the activity is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (getActivity().isFinishing()||getActivity().isDestroyed()) {
                return;
            }
        }
        // The null check on viewPager covers events that arrive between onDestroyView and
        // onDestroy, while the fragment is still registered but its views are unbound.
        if (event != null && !StringUtils.isEmpty(event.getType()) && viewPager != null) {
            try {
                // The indicator is told about the selection directly, before the pager moves. An
                // unknown type maps to index 0, so the event selects the first tab.
                hallMagicIndicator.onPageSelected(getTypeIndex(event.getType()));
                viewPager.setCurrentItem(getTypeIndex(event.getType()));
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        }
    }


    /**
     * 获得 RuleType = > index 对应表
     */
    private Map<String, Integer> typeIndexMap = new HashMap<>();


    /**
     * Scans the map's entries one by one and returns the index of the first key equal to type, or
     * 0 when none matches. A null type matches no entry and returns 0.
     */
    private int getTypeIndex(String type) {
        Map.Entry<String, Integer> entry;
        Iterator iterator = typeIndexMap.entrySet().iterator();
        while (iterator.hasNext()) {
            entry = (Map.Entry<String, Integer>) iterator.next();
            if (entry.getKey().equals(type))
                return entry.getValue();
        }
        return 0;
    }


}
