package com.mm.michat.personal.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PersonalListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityLauncher;
import unnamed.AnchorMenuAdapter;
import unnamed.AnchorSettings;
import unnamed.AvatarLoader;
import unnamed.BannerHolder;
import unnamed.BannerHolderFactory;
import unnamed.DeepLinkRouter;
import unnamed.DemandPhoDialog;
import unnamed.IntentNavigator;
import unnamed.LoadCallback;
import unnamed.OnlineStatusEvent;
import unnamed.SchemeRouter;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.UserSession;

/**
 * Anchor settings (in://anchorsetting): the anchor's head and name, the verification state, a
 * banner, the server's menu (per_show_list), and the call settings: chat charging, voice and video
 * calls on or off and their prices. Everything comes from UserApi2.getAnchorInfo; the switches go
 * to the server at once and are put back when the server refuses.
 */
public class AnchorSettingActivity extends MichatBaseActivity implements CompoundButton.OnCheckedChangeListener {

    public ObservableScrollView osvContent;
    public RelativeLayout rlErrorcontent;
    public RoundButton rbReloading;
    public LinearLayout llTitleuserinfo;
    public CircleImageView civUserhead;
    public TextView tvNickname;
    public LinearLayout llVerify;
    public ImageView ivVerify;
    public TextView tvVerify;
    public LinearLayout llCertified;
    public ImageView ivCertified;
    public TextView tvCertified;
    public RoundButton btnVerify;
    public CardView cvAdbanner;
    public MZBannerView adbanner;
    public RecyclerView rlvMenulist;
    public LinearLayout llAnchorsetting;
    public TextView tvTitle;
    public RelativeLayout llCharswitchsetting;
    public TextView tvChartitle;
    public TextView charhinttext;
    public SwitchButton sbCharswitch;
    public View dividerChar;
    public RelativeLayout llAudioswitchsetting;
    public TextView tvAudiotitle;
    public TextView audiohinttext;
    public SwitchButton sbAudioswitch;
    public LinearLayout llAudiopricesetting;
    public RoundButton btnAudioprice;
    public View dividerVoice;
    public ImageView ivdividerVoice;
    public RelativeLayout llVideoswitchsetting;
    public TextView tvVideotitle;
    public TextView videohinttext;
    public SwitchButton sbVideoswitch;
    public LinearLayout llVideopricesetting;
    public RoundButton btnVideoprice;
    public ImageView ivdividerVideo;

    private UserApi2 userApi = new UserApi2();
    private AnchorSettings anchorSettings;
    private List<AnchorSettings.ShowItem> menuList = new ArrayList<>();
    private AnchorMenuAdapter menuAdapter;
    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorsetting;
    }

    @Override
    protected void initView() {
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setCenterText("主播设置", R.color.TitleBarTextColorPrimary);
        titleBar.setTitleBarCall(this);

        menuAdapter = new AnchorMenuAdapter(menuList, this);
        menuAdapter.setOnItemClickListener(new AnchorMenuAdapter.OnMenuItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                if (position < 0 || position >= menuList.size()) {
                    return;
                }
                AnchorSettings.ShowItem item = menuList.get(position);
                ActivityLauncher.handleLink(AnchorSettingActivity.this, SchemeRouter.resolveType(item.url), item.url, item.name, item.right_name, item.right_url);
            }
        });
        rlvMenulist.setLayoutManager(new LinearLayoutManager(this));
        rlvMenulist.setNestedScrollingEnabled(false);
        rlvMenulist.setAdapter(menuAdapter);

        adbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                if (position >= 0 && position < carouselContents.size()) {
                    DeepLinkRouter.handleUri(carouselContents.get(position).carouselUrl, AnchorSettingActivity.this);
                }
            }
        });

        sbCharswitch.setOnCheckedChangeListener(this);
        sbAudioswitch.setOnCheckedChangeListener(this);
        sbVideoswitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAnchorInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adbanner != null) {
            adbanner.pause();
        }
    }

    @Override
    public void left_1_click(boolean longClick) {
        finish();
    }

    void loadAnchorInfo() {
        userApi.getAnchorInfo(new LoadCallback<AnchorSettings>() {
            @Override
            public void onSuccess(AnchorSettings data) {
                if (isFinishing() || data == null) {
                    return;
                }
                anchorSettings = data;
                osvContent.setVisibility(View.VISIBLE);
                rlErrorcontent.setVisibility(View.GONE);
                bindData(data);
            }

            @Override
            public void onFail(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                if (anchorSettings == null) {
                    osvContent.setVisibility(View.GONE);
                    rlErrorcontent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    void bindData(AnchorSettings data) {
        AvatarLoader.loadAvatarByUrl(data.headpho, civUserhead);
        tvNickname.setText(!StringUtils.isEmpty(data.nickname) ? data.nickname : data.usernum);

        if (!StringUtils.isEmpty(data.verify)) {
            llVerify.setVisibility(View.VISIBLE);
            tvVerify.setText(data.verify);
        } else {
            llVerify.setVisibility(View.GONE);
        }
        boolean certified = "1".equals(data.is_certified);
        llCertified.setVisibility(certified ? View.VISIBLE : View.GONE);
        if (certified) {
            tvCertified.setText(StringUtils.isEmpty(data.anchorText) ? "已认证" : data.anchorText);
        }
        btnVerify.setVisibility(certified ? View.GONE : View.VISIBLE);

        bindBanner(data.carouselInfo);

        if (data.perShowList != null && data.perShowList.size() > 0) {
            rlvMenulist.setVisibility(View.VISIBLE);
            menuAdapter.replaceItems(data.perShowList);
        } else {
            rlvMenulist.setVisibility(View.GONE);
        }

        // The call settings show only when the server allows switching calls.
        if ("1".equals(data.show_call_switch)) {
            llAnchorsetting.setVisibility(View.VISIBLE);
        } else {
            llAnchorsetting.setVisibility(View.GONE);
            return;
        }
        int hintColor = Color.parseColor("#999999");
        try {
            hintColor = Color.parseColor(data.colorhinttext);
        } catch (Exception ignored) {
        }
        charhinttext.setText(data.charhinttext);
        audiohinttext.setText(data.voicehinttext);
        videohinttext.setText(data.videohinttext);
        charhinttext.setTextColor(hintColor);
        audiohinttext.setTextColor(hintColor);
        videohinttext.setTextColor(hintColor);

        boolean showChar = "1".equals(data.show_char_set);
        llCharswitchsetting.setVisibility(showChar ? View.VISIBLE : View.GONE);
        dividerChar.setVisibility(showChar ? View.VISIBLE : View.GONE);
        // The NoEvent setters show the server state without sending it back.
        sbCharswitch.setCheckedImmediatelyNoEvent("1".equals(data.ischarcharge));
        sbAudioswitch.setCheckedImmediatelyNoEvent("1".equals(data.canvoice));
        sbVideoswitch.setCheckedImmediatelyNoEvent("1".equals(data.canvideo));
        btnAudioprice.setText(StringUtils.isEmpty(data.soundprice) ? "设置" : data.soundprice + MiChatApplication.goldName);
        btnVideoprice.setText(StringUtils.isEmpty(data.videoprice) ? "设置" : data.videoprice + MiChatApplication.goldName);
    }

    void bindBanner(PersonalListBean.CarouselInfo info) {
        if (info == null || info.carouselContentList == null || info.carouselContentList.size() == 0 || info.height <= 0) {
            cvAdbanner.setVisibility(View.GONE);
            return;
        }
        carouselContents = info.carouselContentList;
        cvAdbanner.setVisibility(View.VISIBLE);
        adbanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dp2px(MiChatApplication.getInstance(), info.height)));
        adbanner.setPages(carouselContents, new BannerHolderFactory() {
            @Override
            public BannerHolder createHolder() {
                return new CarouselHolder();
            }
        });
        if (carouselContents.size() > 1) {
            adbanner.setDelayedTime(3000);
            adbanner.start();
        }
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rb_reloading:
                loadAnchorInfo();
                break;
            case R.id.ll_titleuserinfo:
                IntentNavigator.openMyUserInfo(this, UserSession.getUserid());
                break;
            case R.id.btn_verify:
                ActivityLauncher.openAnchorVerify(this);
                break;
            case R.id.ll_audiopricesetting:
                openPriceSetting("sound");
                break;
            case R.id.ll_videopricesetting:
                openPriceSetting("video");
                break;
            default:
                break;
        }
    }

    /**
     * The price editor opens unless the server requires a verification first (can_set_price "1"
     * with a set_price_link), which a dialog then offers.
     */
    void openPriceSetting(String type) {
        if (anchorSettings == null || !"1".equals(anchorSettings.can_set_price) || StringUtils.isEmpty(anchorSettings.set_price_link)) {
            ActivityLauncher.openSetUserPrice(this, type);
            return;
        }
        final String link = anchorSettings.set_price_link;
        final DemandPhoDialog dialog = new DemandPhoDialog(this);
        dialog.setCommitButton("去认证", new DemandPhoDialog.CommitListener() {
            @Override
            public void onCommit() {
                DeepLinkRouter.handleUri(link, AnchorSettingActivity.this);
            }
        });
        dialog.setCancelButton("取消", new DemandPhoDialog.CancelListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.setNeutralButton("", null);
        dialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final String can = isChecked ? "1" : "0";
        switch (buttonView.getId()) {
            case R.id.sb_charswitch:
                userApi.setCharge(can, new SwitchCallback(sbCharswitch, isChecked, isChecked ? "聊天收费开启" : "聊天收费关闭", null));
                break;
            case R.id.sb_audioswitch:
                userApi.setCanVoice(can, new SwitchCallback(sbAudioswitch, isChecked, isChecked ? "语音上线成功" : "语音下线成功", new OnlineStatusEvent("0", can)));
                break;
            case R.id.sb_videoswitch:
                userApi.setCanVideo(can, new SwitchCallback(sbVideoswitch, isChecked, isChecked ? "视频上线成功" : "视频下线成功", new OnlineStatusEvent("1", can)));
                break;
            default:
                break;
        }
    }

    /** Reports a switch's result, and on failure puts the switch back without another event. */
    class SwitchCallback implements LoadCallback<String> {
        private final SwitchButton button;
        private final boolean checked;
        private final String okText;
        private final OnlineStatusEvent event;

        SwitchCallback(SwitchButton button, boolean checked, String okText, OnlineStatusEvent event) {
            this.button = button;
            this.checked = checked;
            this.okText = okText;
            this.event = event;
        }

        @Override
        public void onSuccess(String response) {
            if (event != null) {
                EventBus.getDefault().post(event);
            }
            ToastUtil.showToast(okText);
        }

        @Override
        public void onFail(int errorNo, String errorMsg) {
            button.setCheckedImmediatelyNoEvent(!checked);
            if (errorNo == -1) {
                showShortToast("设置失败，请检查网络");
            } else {
                showShortToast(errorMsg);
            }
        }
    }

    public class CarouselHolder implements BannerHolder<PersonalListBean.CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent carouselContent) {
            if (!StringUtils.isEmpty(carouselContent.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(carouselContent.carouselImg).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
            }
        }
    }
}
