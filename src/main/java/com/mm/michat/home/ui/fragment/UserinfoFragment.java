/*
 * Shows another user's profile page: a header banner of photos, avatars, VIP badges, info tags, a
 * follow button, and three tab pages for profile, album and posts. setCacheData fills the header
 * at once from a ShortVideoModel. fetchUserInfo first binds any params stored in OtherUserInfoDb
 * and then asks UserApi2 for fresh data. Both of these paths end in bindUserInfo, which also
 * rebuilds the tabs through setupViewPager. ButterKnife binds every view in onCreateView, and the
 * views must be bound before these methods run. BannerHolder reads the shared headphoList when a
 * photo is tapped.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.entity.SelfCoverlInfo;
import com.mm.michat.home.entity.UserHeadphoBean;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.shortvideo.entity.ShortVideoModel;
import com.mm.michat.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.TabEntity;
import unnamed.OnTabSelectListener;
import unnamed.ChatHelpers;
import unnamed.LoadCallback;
import unnamed.TabEntry;
import unnamed.BannerHolderFactory;
import unnamed.BannerViewHolder;
import unnamed.OtherUserInfoDb;
import unnamed.FragmentListPagerAdapter;
import unnamed.PositionChangedEvent;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.UserApi2;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 其他用户主页
 */

public class UserinfoFragment extends MichatBaseFragment {
    public static final String TAG = "UserinfoFragment";

    @BindView(R.id.headbanner)
    public MZBannerView headbanner;
    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;
    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;
    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedcarmen;
    @BindView(R.id.tv_userinfo_nickname)
    public TextView tvUserinfoNickname;
    @BindView(R.id.rb_manage)
    public RoundButton rbManage;
    @BindView(R.id.rb_heigh)
    public RoundButton rbHeigh;
    @BindView(R.id.rb_ladyage)
    public RoundButton rbLadyage;
    @BindView(R.id.rb_ID)
    public RoundButton rbID;
    @BindView(R.id.tv_memotext)
    public TextView tvMemotext;
    @BindView(R.id.tv_followuser)
    public TextView tvFollowuser;
    @BindView(R.id.tv_chat)
    public TextView tvChat;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.userinfo_tablayout)
    public CommonTabLayout userinfoTablayout;
    @BindView(R.id.viewPager)
    public MyViewPager viewPager;
    @BindView(R.id.container)
    public CoordinatorLayout container;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.uc_avater)
    public CircleImageView ucAvater;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.title_center_layout)
    public LinearLayout titleCenterLayout;
    @BindView(R.id.title_layout)
    public RelativeLayout titleLayout;
    @BindView(R.id.middle_layout)
    public NestedScrollView middleLayout;
    @BindView(R.id.scroll)
    public NestedScrollView scroll;
    @BindView(R.id.user_head_container)
    public LinearLayout userHeadContainer;
    @BindView(R.id.title_userinfo_avater)
    public CircleImageView titleUserinfoAvater;
    @BindView(R.id.title_userinfo_nickname)
    public TextView titleUserinfoNickname;

    /**
     * Created again on each setupViewPager call; it holds the three tab fragments through the
     * child fragment manager.
     */
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Kept so that the next rebuild can remove this listener from the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set by updateToolbarIcons; it starts at 1.
     */
    private int tabPosition = 1;

    ShortVideoModel shortVideoModel;
    OtherUserInfoReqParam userInfoParam;
    UserApi2 userRequest = new UserApi2();
    Unbinder unbinder;
    private List<UserHeadphoBean> headphoList = new ArrayList<>();
    /**
     * Last requested user id, used by fetchUserInfo to skip a repeat. A model whose userid equals
     * the starting "" is also skipped.
     */
    String userId = "";
    /**
     * isFemale, isFollowing and isBlacklisted are all recomputed by each bindUserInfo call from
     * the sex, isfollow and isblack fields.
     */
    private boolean isFemale = false;
    private boolean isFollowing = false;
    private boolean isBlacklisted = false;

    /**
     * Both lists are cleared and refilled on each rebuild; index i of tabTitles pairs with index i
     * of tabFragments.
     */
    private ArrayList<TabEntity> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    /**
     * The arguments bundle is empty; the user data comes later through setCacheData and
     * fetchUserInfo.
     */
    public static UserinfoFragment newInstance() {
        Bundle args = new Bundle();
        UserinfoFragment fragment = new UserinfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initView() {
    }
    @Override
    protected void lazyLoad() {
        Logger.debug("lazyFetchData");
    }
    @Override
    protected void initData() {
    }
    /**
     * Fills the header from the list item's model before the full profile arrives; shortVideoModel
     * must be non-null because its fields are read directly. The age tag is only shown or hidden
     * here; its text is set later by bindUserInfo.
     */
    public void setCacheData(ShortVideoModel shortVideoModel) {
        Logger.debug("setCacheData");
        this.shortVideoModel = shortVideoModel;

        // buildHeadBeans gives either zero items or one item, the small head photo; with zero
        // items the banner keeps the pages it already had.
        headphoList = buildHeadBeans(shortVideoModel);
        if (headphoList.size() > 0) {
            headbanner.setPages(headphoList, new BannerHolderFactory() {
                @Override
                public BannerViewHolder create() {
                    return new BannerHolder();
                }
            });
        }
        if (!StringUtils.isEmpty(shortVideoModel.nickname))
            tvUserinfoNickname.setText(shortVideoModel.nickname);
        // Only the exact value "Y" hides the follow button; a null, empty or any other value shows
        // it.
        if (!StringUtils.isEmpty(shortVideoModel.isfollow) && shortVideoModel.isfollow.equals("Y")) {
            tvFollowuser.setVisibility(View.GONE);
        } else {
            tvFollowuser.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(shortVideoModel.usernum)) {
            rbID.setText("ID:" + shortVideoModel.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) //头像
            Glide.with(getContext()).load(shortVideoModel.smallheadpho).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().priority(Priority.HIGH).into(ucAvater); // load avatar

        // A sex of "2" shows the lady-age tag; any other value, null included, shows the other
        // tag.
        if (!StringUtils.isEmpty(shortVideoModel.sex) && shortVideoModel.sex.equals("2")) {
            rbManage.setVisibility(View.GONE);
            rbLadyage.setVisibility(View.VISIBLE);
        } else {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full profile for the model's user. Example: the first call with userid "123" goes
     * on; a second call with "123" returns at the repeat check. userId is stored before the
     * emptiness check, so an empty id is also remembered.
     */
    public void fetchUserInfo(ShortVideoModel model) {
        if (null == model) return;
        if (userId == null ? model.userid == null : userId.equals(model.userid)) return; //重复请求
        userId = model.userid;
        if (StringUtils.isEmpty(userId)) return;

        // Stored params, if any, are shown at once while the request runs. In both branches the
        // same object then becomes the request parameter.
        userInfoParam = OtherUserInfoDb.getOtherUserParam(userId);
        if (null != userInfoParam) {
            bindUserInfo(userInfoParam);
        } else {
            userInfoParam = new OtherUserInfoReqParam();
        }
        // Each header flag is set to "Y" on the request object, along with the user id.
        userInfoParam.userid = userId;
        userInfoParam.getphotoheader = "Y";
        userInfoParam.getphotoheader = "Y";
        userInfoParam.gettrendheader = "Y";
        userInfoParam.gethonorheader = "Y";
        userInfoParam.getgiftheader = "Y";
        userInfoParam.getevalheader = "Y";

        // The response replaces userInfoParam. Errors only show a toast: code -1 gets a fixed
        // network message, and any other code shows the server's message.
        userRequest.getOtherUserInfoByScene("user", userInfoParam, new LoadCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUserInfo((OtherUserInfoReqParam) data);
            }

            public void handleUserInfo(OtherUserInfoReqParam info) {
                // Stored even when the views are gone, so userInfoParam always holds the latest
                // response.
                userInfoParam = info;
                if (null == headbanner) return;
                bindUserInfo(info);
            }

            @Override
            public void onFail(int errorCode, String message) {
                if (errorCode == -1) {
                    ToastUtil.showToast("网络连接失败，请检查你的网络~");
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * Maps one profile onto every header view and then rebuilds the tabs. It runs up to twice per
     * user (stored data, then the response), so each branch sets both the shown and the hidden
     * state. The later call overwrites the earlier one, except for fields it leaves empty, as
     * noted in the existing comments.
     */
    private void bindUserInfo(OtherUserInfoReqParam param) {
        if (null != param.sex && param.sex.equals("2")) {
            isFemale = true;
        } else {
            isFemale = false;
        }
        List<UserHeadphoBean> coverBeans = buildCoverBeans(param);
        // With no non-empty covers the banner and headphoList keep their earlier pages, which may
        // be the single avatar page set by setCacheData.
        if (coverBeans.size() > 0) {
            headphoList = coverBeans;
            headbanner.setPages(headphoList, new BannerHolderFactory() {
                @Override
                public BannerViewHolder create() {
                    return new BannerHolder();
                }
            });
        }
        // The middle photo goes to the large avatar, replacing the small photo loaded by
        // setCacheData. The small photo goes to the title-bar avatar.
        if (!StringUtils.isEmpty(param.midleheadpho))
            Glide.with(getContext()).load(param.midleheadpho).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().priority(Priority.HIGH).into(ucAvater);
        if (!StringUtils.isEmpty(param.smallheadpho))
            Glide.with(getContext()).load(param.smallheadpho).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate().priority(Priority.HIGH).into(titleUserinfoAvater);
        // The VIP badges are hidden first and then shown for each flag that is on, so a later
        // bind does not keep a badge that an earlier bind showed.
        ivGoldcarmen.setVisibility(View.GONE);
        ivBluecarmen.setVisibility(View.GONE);
        ivPurplecarmen.setVisibility(View.GONE);
        ivRedcarmen.setVisibility(View.GONE);
        if (param.vipInfo != null) {
            if (!StringUtils.isEmpty(param.vipInfo.yellow) && param.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(param.vipInfo.blue) && param.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);

            }
            if (!StringUtils.isEmpty(param.vipInfo.purple) && param.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
            }
            if (!StringUtils.isEmpty(param.vipInfo.red) && param.vipInfo.red.equals("Y")) {
                ivRedcarmen.setVisibility(View.VISIBLE);
            }
        }
        // Example: height "170" becomes the height label followed by "170CM". An empty height
        // hides the tag.
        if (null != param.height && !StringUtils.isEmpty(param.height)) {
            rbHeigh.setText("身高:" + param.height + "CM");
            rbHeigh.setVisibility(View.VISIBLE);
        } else {
            rbHeigh.setVisibility(View.GONE);
        }
        // Example: usernum "1001" shows "ID:1001" and replaces the ID set from the cached model.
        if (null != param.usernum && !StringUtils.isEmpty(param.usernum)) {
            rbID.setText("ID:" + param.usernum);
            rbID.setVisibility(View.VISIBLE);
        } else {
            rbID.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(param.memotext)) {
            tvMemotext.setText(param.memotext);
        } else {
            // An empty memo shows a fixed placeholder sentence instead.
            tvMemotext.setText("这个人很懒，什么都没有留下~");
        }
        // For a system user the button becomes a ban or unban toggle in either follow state:
        // status "2" shows the unban text. It reads userInfoParam, which is the same object as
        // param on both calls from fetchUserInfo.
        if (!StringUtils.isEmpty(param.isfollow) && param.isfollow.equals("Y")) {
            isFollowing = true;
            if (UserSession.isSystemUser()) {
                if (userInfoParam.status.equals("2"))
                    tvFollowuser.setText("解禁该用户");
                else
                    tvFollowuser.setText("禁用该用户");
            } else {
                tvFollowuser.setText("已关注");
            }
        } else {
            isFollowing = false;
            if (UserSession.isSystemUser()) {
                if (userInfoParam.status.equals("2"))
                    tvFollowuser.setText("解禁该用户");
                else
                    tvFollowuser.setText("禁用该用户");
            } else {
                tvFollowuser.setText("关注");
            }
        }
        if (!StringUtils.isEmpty(param.isblack) && param.isblack.equals("Y")) {
            isBlacklisted = true;
        } else {
            isBlacklisted = false;
        }

        if (!StringUtils.isEmpty(param.nickname)) { //昵称
            tvUserinfoNickname.setText(param.nickname);
            titleUserinfoNickname.setText(param.nickname);
        } else {
            // With no nickname, both name views fall back to the user number.
            tvUserinfoNickname.setText(param.usernum);
            titleUserinfoNickname.setText(param.usernum);
        }

        if (isFemale) {
            rbManage.setVisibility(View.GONE);
            rbLadyage.setVisibility(View.VISIBLE);
            // An age of null or "0" leaves the tag's earlier text in place.
            if (null != param.age && !param.age.equals("0")) //女生
                rbLadyage.setText(param.age);
        } else {
            rbManage.setVisibility(View.VISIBLE);
            rbLadyage.setVisibility(View.GONE);
            if (null != param.age && !param.age.equals("0")) //男生
                rbManage.setText(param.age);
        }

        // Runs on every bind, so the tab pages are built from the newest param.
        setupViewPager(param);
    }

    /**
     * Tears down and rebuilds the three tabs for param; a null param leaves the pager as it is.
     * Tab taps scroll the pager smoothly. Page changes update the tab strip, notify the pager and
     * post a PositionChangedEvent on EventBus.
     */
    private void setupViewPager(OtherUserInfoReqParam param) {
        if (param != null) {
            //设置tab显示
            viewPager.clearPages();
            tabTitles.clear();
            tabFragments.clear();
            tabTitles.add(new TabEntry("资料", 0, 0));
            tabTitles.add(new TabEntry("相册", 0, 0));
            tabTitles.add(new TabEntry("动态", 0, 0));
            //设置多个Fragment内容
            tabFragments.add(new OtherUserInfoFormiliao(param, viewPager, 0));
            tabFragments.add(new OtherUserInfoPhofoFormiliao(param, viewPager, 1));
            tabFragments.add(new OtherUserInfoTrendFormiliao(param, viewPager, 2));
            userinfoTablayout.setTabData(tabTitles);
            userinfoTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position=" + position);
                    viewPager.setCurrentItem(position, true);
                }

                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position=" + position);
                }
            });
            // The child fragment manager is used because the tab pages are nested inside this
            // fragment.
            pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), tabFragments);
            viewPager.setAdapter(pagerAdapter);
            // The listener from the previous rebuild is removed before a new one is added, so each
            // page change runs the handler once.
            if (pageChangeListener != null) {
                viewPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    Logger.debug("viewPager setpos = " + position);
                    userinfoTablayout.setCurrentTab(position);
                    viewPager.notifyPageSelected(position);
                    EventBus.getDefault().post(new PositionChangedEvent(position));
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);
            // The listener is added after setAdapter and does not run for the first page, so page
            // 0 is announced to the pager directly.
            viewPager.notifyPageSelected(0);
        }
    }

    /**
     * Applies the same alpha to the back and more icons; for example, 0.5 makes both half
     * transparent. For positions 1 and 2 it also sets the normal icon images.
     */
    public void updateToolbarIcons(float alpha, int tabPosition) {
        this.tabPosition = tabPosition;
        ivMore.setAlpha(alpha);
        ivBack.setAlpha(alpha);
        switch (tabPosition) {
            case 1:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            case 2:
                ivMore.setImageResource(R.drawable.ic_userinfo_more);
                ivBack.setImageResource(R.drawable.ic_userinfo_return);
                break;
            case 0:
                if (this.tabPosition != 0) {
                    ivMore.setImageResource(R.drawable.ic_userinfo_more);
                    ivBack.setImageResource(R.drawable.ic_userinfo_return);
                }
                break;
        }
    }

    /**
     * The base class inflates this layout; onCreateView then binds the views.
     */
    @Override
    protected int getContentView() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View root = super.onCreateView(inflater, group, bundle);
        // The Unbinder is kept so that onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references. Calls to setCacheData after this point would touch
        // cleared views; a late network callback skips binding.
        unbinder.unbind();
    }

    /**
     * Returns one bean for a non-empty small head photo, or an empty list otherwise. A null sex
     * becomes "1", which BannerHolder uses to choose a default avatar.
     */
    private List<UserHeadphoBean> buildHeadBeans(ShortVideoModel shortVideoModel) {
        List<UserHeadphoBean> list = new ArrayList<>();
        if (!StringUtils.isEmpty(shortVideoModel.smallheadpho)) {
            UserHeadphoBean userHeadphoBean = new UserHeadphoBean(false, shortVideoModel.smallheadpho, shortVideoModel.sex != null ? shortVideoModel.sex : "1");
            list.add(userHeadphoBean);
        }
        return list;
    }

    /**
     * Keeps the cover order and skips empty URLs. Example: covers "a", "", "b" give two beans, a
     * and b. A null or empty cover list gives an empty list.
     */
    private List<UserHeadphoBean> buildCoverBeans(OtherUserInfoReqParam param) {
        List<UserHeadphoBean> list = new ArrayList<>();
        if (param.coverList != null && param.coverList.size() != 0) {
            UserHeadphoBean userHeadphoBean;
            for (SelfCoverlInfo.CoverPho coverPho : param.coverList) {
                if (!StringUtils.isEmpty(coverPho.coverpho)) {
                    userHeadphoBean = new UserHeadphoBean(false, coverPho.coverpho, param.sex != null ? param.sex : "1");
                    list.add(userHeadphoBean);
                }
            }
        }
        return list;
    }

    /**
     * One holder is created per banner page by the factory. bindView uses the views found in
     * createView, so createView must run first on the same holder.
     */
    public final class BannerHolder implements BannerViewHolder<UserHeadphoBean> {
        private ImageView normalBannerImage;
        private ImageView coverImage;
        private ImageView recordPreview;


        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner,
                    null);
            normalBannerImage = (ImageView) view.findViewById(R.id.normal_banner_image);
            recordPreview = (ImageView) view.findViewById(R.id.record_preview);
            coverImage = (ImageView) view.findViewById(R.id.cover);
            return view;
        }

        @Override
        public void bindView(Context context, final int position, final UserHeadphoBean headBean) {
            // The plain banner image is always hidden. The play overlay is shown here and then set
            // again below according to whether the bean is a video.
            normalBannerImage.setVisibility(View.GONE);
            recordPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);

            if (!StringUtils.isEmpty(headBean.getHeadpho())) {
                // the tag remembers the loaded url so the same image is not reloaded
                if (null == coverImage.getTag()) {
                    // The current drawable is used as the placeholder, so the old image stays
                    // visible until the new one loads.
                    Glide.with(context).load(headBean.getHeadpho()).asBitmap()
                            .animate(android.R.anim.fade_in).skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH).placeholder(coverImage.getDrawable()).into(coverImage);
                    coverImage.setTag(headBean.getHeadpho());
                } else {
                    // For a different URL the tag is cleared and the new image is loaded. The next
                    // bind then takes the null-tag branch above and records the URL.
                    if (!coverImage.getTag().equals(headBean.getHeadpho())) {
                        coverImage.setTag(null);
                        Glide.with(context).load(headBean.getHeadpho()).asBitmap()
                                .animate(android.R.anim.fade_in).skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH).placeholder(coverImage.getDrawable()).into(coverImage);
                    }
                }
            } else {
                // With no URL, the default avatar for the bean's sex is loaded instead.
                Glide.with(context).load(ChatHelpers.getDefaultAvatar(headBean.getSex())).asBitmap().dontAnimate().animate(android.R.anim.fade_in)
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH).into(coverImage);
            }

            {
                // Video pages tap through to video playback on the overlay. Photo pages hide the
                // overlay, and tapping the cover opens the photo preview.
                if (headBean.isIsvideo()) {
                    recordPreview.setVisibility(View.VISIBLE);
                    recordPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityLauncher.playVideoWithTransition(getActivity(), headBean.getVideourl(), headBean.getHeadpho());
                        }
                    });
                } else {
                    recordPreview.setVisibility(View.GONE);
                    coverImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL list is built from headphoList at tap time, and position
                            // indexes into that list.
                            List<String> stringList = new ArrayList<String>();
                            for (UserHeadphoBean headphoBean : headphoList) {
                                stringList.add(headphoBean.getHeadpho());
                            }
                            ActivityLauncher.openHeadPhotoPreview(getContext(), stringList, position);
                        }
                    });
                }
            }
        }
    }



}
