/*
 * Hosts a main tab screen with four parts: a pager of PartyFragment pages built from the nearlist
 * entries of the SysParamBean given to newInstance, an optional tab indicator, an ad carousel, a
 * collapsible user-ID search bar, and a notice asking the user to enable the floating-window
 * permission. initView reads the arguments and sets the notice state through updateNoticeLayout;
 * lazyLoad then builds the pages, decides whether the carousel is shown and wires the listeners.
 * The flags noticeDismissed, floatPermissionOff and bannerPaused link the notice, the carousel and
 * the BannerPauseEvent handler. EventBus registration lasts from onCreate to onDestroy, and
 * ButterKnife bindings last from onCreateView to onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger;
import unnamed.DeepLinkRouter;
import unnamed.ResultCallback;
import unnamed.BannerHolderFactory;
import unnamed.BannerHolder;
import unnamed.IntentNavigator;
import unnamed.TabPagerAdapter;
import unnamed.FragmentListPagerAdapter;
import unnamed.BannerPauseEvent;
import unnamed.HideSearchEvent;
import unnamed.BusEvent;
import unnamed.UserSession;
import unnamed.UserApi2;
import unnamed.FloatPermissionChecker;
import unnamed.FloatPermissionSettings;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.DensityUtils2;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragmentK1 extends MichatBaseFragment implements View.OnClickListener {


	public static final String ARG_TITLE = "title";

	@BindView(R.id.adbanner)
	public MZBannerView adbanner;
	@BindView(R.id.cool_layout)
	public CoordinatorLayout cool_layout;
	@BindView(R.id.notice_layout)
	public RelativeLayout notice_layout;
	@BindView(R.id.main_magic_indicator)
	public ScrollIndicatorView mainMagicIndicator;
	@BindView(R.id.viewPager)
	public ViewPager viewPager;
	@BindView(R.id.ll_search)
	public LinearLayout llSearch;
	@BindView(R.id.iv_search)
	public ImageView ivSearch;
	@BindView(R.id.singletitle)
	public TextView singletitle;
	@BindView(R.id.et_search)
	public EditText etSearch;
	@BindView(R.id.iv_clean)
	public ImageView ivClean;
	@BindView(R.id.tv_search)
	public TextView tvSearch;
	@BindView(R.id.goto_setting)
	public RoundButton gotoSetting;
	@BindView(R.id.tv_persionhint)
	public TextView tvPersionhint;
    @BindView(R.id.layout_closeimg)
    public LinearLayout layout_closeimg;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;
	Unbinder unbinder;
	/**
	 * Despite the ARG_TITLE key, the argument it names holds the SysParamBean, not a title.
	 */
	private String mTitle = "DefaultValue";
	private String searchKeyword;
	FragmentListPagerAdapter pagerAdapter;


	boolean reservedFlag = false;

	/**
	 * Set by updateNoticeLayout and by the two notice buttons. lazyLoad sets up the carousel only
	 * if this is true at that moment.
	 */
	boolean noticeDismissed = false;
	/**
	 * True when the first nearlist entry has a non-zero adheight.
	 */
	boolean hasAd = false;
	boolean isViewCreated = false;
	private String adurl;
	private int statusHeight = 0;

	/**
	 * Index of the selected page, updated by onPageSelected and used when reporting page switches.
	 */
	private int pageIndex = 0;

	/**
	 * The pages shown by viewPager, in tab order. lazyLoad fills this list, and both pager
	 * adapters share the same list instance.
	 */
	private List<Fragment> fragments = new ArrayList<>();

    /**
     * Parallel to fragments when there are several entries; with a single entry these stay empty.
     */
    private List<String> pageTitles = new ArrayList<>();

    private List<String> pageKeys = new ArrayList<>();

    List<SysParamBean.NearlistBean> nearList = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();

    UserApi2 userApi = new UserApi2();
    HideTimer hideTimer = new HideTimer();

    //是否关闭悬浮窗权限提示
    private boolean floatPermissionOff = false;

	/**
	 * Packs the system parameters under ARG_TITLE and the status bar height under STATUS_HIGH;
	 * initView reads both back.
	 */
	public static MainFragmentK1 newInstance(SysParamBean sysParam, int statusHigh) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_TITLE, sysParam);
		args.putInt("STATUS_HIGH", statusHigh);
		MainFragmentK1 fragment = new MainFragmentK1();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 初始化View
	 */
	@Override
	protected void initView() {
        // Any exception from updateNoticeLayout is dropped, so initView still reads its arguments
        // and sets up the views.
        try {
            updateNoticeLayout();
        } catch (Exception e) {

        }

		sysParam = getArguments().getParcelable(ARG_TITLE);
		nearList = sysParam.nearlist;
		statusHeight = getArguments().getInt("STATUS_HIGH");
        // Sizes the status bar background to the passed height, so content below it starts under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        adbanner.setBannerPageClickListener(new MZBannerView.OnBannerClickListener() {

            @Override
            public void onBannerClick(View view, int position) {
                // position indexes carouselContents, the same list that setupBanner hands to
                // setPages, so clicks map to the shown item.
                DeepLinkRouter.handleUri(carouselContents.get(position).carouselUrl, getContext());
            }

        });

	}

	@Override
	protected void lazyLoad() {
		// Picks the search hint by the session's sex value: "2" gets one hint and any other value
		// gets the other.
		if (UserSession.getSex().equals("2")) {
			etSearch.setHint("请输入男神的ID号");
		} else {
			etSearch.setHint("请输入女神的ID号");
		}
		if (nearList != null) {

			// With no entries nothing is added, and the ad check below treats the list as having
			// no ad slot.
			if (nearList.size() == 0) {

			} else if (nearList.size() > 1) {
				// Only "web" entries add a title, a key and a fragment, so the titles and the
				// fragments have the same length and tab positions line up with pages.
				for (SysParamBean.NearlistBean node : nearList) {
					if (node.key.equals("web")) {
                        pageTitles.add(node.title);
                        pageKeys.add(node.key);
						fragments.add(PartyFragment.newInstance(node));
					}
				}
				mainMagicIndicator.setVisibility(View.VISIBLE);
                setupIndicator();
			} else {
				// A single entry gives one page only if its key is "web". No title or key is added
				// and the indicator is not set up.
				if (nearList.size() == 1 && nearList.get(0).key.equals("web")) {
					fragments.add(PartyFragment.newInstance(nearList.get(0)));
				}
			}
			;

			// adheight must parse as a decimal integer, or Integer.valueOf throws
			// NumberFormatException. Only the first entry decides whether there is an ad.
			if (nearList.size() > 0 && Integer.valueOf(nearList.get(0).adheight).intValue() != 0) {
				hasAd = true;
				adurl = nearList.get(0).mainadurl;
                // While the permission notice is showing, the carousel stays hidden so the notice
                // and the ads do not appear together.
                if (noticeDismissed) {
                    setupBanner();
                } else {
                    adbanner.setVisibility(View.GONE);
                }

			} else {
				hasAd = false;
				adbanner.setVisibility(View.GONE);
			}
		}

        etSearch.clearFocus();
		ivSearch.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		ivClean.setOnClickListener(this);
		gotoSetting.setOnClickListener(this);
		layout_closeimg.setOnClickListener(this);
		tvPersionhint.setOnClickListener(this);
		// The phone input type gives a numeric keypad, suited to entering user ID numbers.
		etSearch.setInputType(InputType.TYPE_CLASS_PHONE);
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					// The same empty check as the tv_search button.
					searchKeyword = etSearch.getText().toString();
					if (StringUtils.isEmpty(searchKeyword)) {
						ToastUtil.showToast(getActivity(), "请输入您要查询的用户~");
					} else {
						searchUser(searchKeyword);
					}
					return true;
				}
				return false;
			}
		});
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Shows the clear button only while the field has text. Clearing the text through
				// iv_clean hides it again.
				if (TextUtils.isEmpty(etSearch.getText())) {
					ivClean.setVisibility(View.GONE);
				} else {
					ivClean.setVisibility(View.VISIBLE);
				}
			}

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The pager gets the child fragment manager because its pages are nested inside this
        // fragment.
        pagerAdapter = new FragmentListPagerAdapter<>(getChildFragmentManager(), fragments);


		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
                pageIndex = position;
                // Reports the page switch with the key list and the new index. For a single-page
                // setup, pageKeys is empty.
                UmengReporter.getInstance().reportMainTabSubPageSwitch(pageKeys, pageIndex);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					// On release builds, every touch-up restarts the three-second HideTimer
					// countdown; debug builds skip this.
					case MotionEvent.ACTION_UP:
						if (MiChatApplication.isDebugBuild) {
						} else {
							hideTimer.startHideTimer();
						}
						break;
				}
				return false;
			}
		});

        //上报
        UmengReporter.getInstance().reportMainTabSubPageSwitch(pageKeys, 0);
	}

    ;
	private void setupIndicator() {
        mainMagicIndicator.setSplitAuto(true);
        mainMagicIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                super.onTransition(view, position, selectPercent);
                TextView textView = getTextView(view, position);
                // The label is regular below 90% selection and bold from 90% on. For example, 0.5
                // is regular and 0.95 is bold.
                if (0 <= selectPercent && selectPercent < 0.9) {
                    textView.setTypeface(Typeface.DEFAULT);
                } else {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }.setColor(Color.parseColor("#BD10E0"), Color.parseColor("#666666")).setSize(18f, 16f));
        // Underline bar in the selected-text colour, 1dp thick after conversion to pixels.
        mainMagicIndicator.setScrollBar(new ColorBar(getActivity(), Color.parseColor("#BD10E0"), DensityUtils2.dp2px(getActivity(), 1.0)));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mainMagicIndicator, viewPager);
        // The pages are nested in this fragment, so this adapter, like viewPager's own, uses the
        // child fragment manager.
        indicatorViewPager.setAdapter(new TabPagerAdapter(getActivity(), getChildFragmentManager(), fragments, pageTitles));
    }

    /**
     * Decides whether the floating-permission notice shows and sets noticeDismissed to match. The
     * notice is hidden when isappcheck is "1", or when the random gate returns true; in the gate
     * case floatPermissionOff is also recorded. Otherwise the notice is shown only while the
     * overlay permission is not granted.
     */
    public void updateNoticeLayout() {
        if (MiChatApplication.isappcheck.equals("1")) {
            notice_layout.setVisibility(View.GONE);
            noticeDismissed = true;
        } else {
            floatPermissionOff = shouldShowFloatHint();
            if (floatPermissionOff) {
                notice_layout.setVisibility(View.GONE);
                noticeDismissed = true;
                return;
            }

            String msg = "悬浮窗权限没有开启，后台无法正常显示新消息!<br>不知道怎么开启，<a href=\"\" style=\"color:#006cff;font-size:12px;text-decoration:none\">去查看帮助 &gt;&gt;</a>";
            // The message contains HTML markup, so it is parsed before being shown.
            tvPersionhint.setText(Html.fromHtml(msg));
            if (!FloatPermissionChecker.getInstance().checkPermission(MiChatApplication.getInstance())) {
                notice_layout.setVisibility(View.VISIBLE);
                noticeDismissed = false;
            } else {
                notice_layout.setVisibility(View.GONE);
                noticeDismissed = true;
            }

        }

	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(HideSearchEvent event) {
		// On API 18 and above, events that arrive while the fragment is detached or hidden are
		// ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
			return;
		}
		// llSearch is null outside the ButterKnife binding window, while the EventBus registration
		// outlives the view.
		if (event != null && llSearch != null) {
			if (llSearch.getVisibility() == View.VISIBLE) {
				llSearch.setVisibility(View.GONE);
			}
		}
	}


	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(BusEvent event) {
        // This handler only performs the detached-or-hidden check and takes no other action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
          return;
        }
	}


	/**
	 * Looks up a user by the entered ID, requesting the gift, honor, photo, trend and evaluation
	 * headers. On success it opens that user's profile tagged with the source "search".
	 */
	private void searchUser(String keyword) {
		OtherUserInfoReqParam param = new OtherUserInfoReqParam();

		param.usernum = keyword;

		param.getgiftheader = "Y";

		param.gethonorheader = "Y";

		param.getphotoheader = "Y";

		param.gettrendheader = "Y";

		param.getevalheader = "Y";
		userApi.getOtherUserInfo(param, new ResultCallback() {

			@Override
			public void onSuccess(Object data) {
				// data is cast to OtherUserInfoReqParam, so the API must deliver that type on
				// success.
				OtherUserInfoReqParam otherUserInfoReqParam = (OtherUserInfoReqParam) data;
				openUser(otherUserInfoReqParam);
			}

			public void openUser(OtherUserInfoReqParam otherUserInfoReqParam) {
				IntentNavigator.openOtherUserInfo("search",getContext(), otherUserInfoReqParam);
			}

			@Override
			public void onFail(int code, String err) {
				// Code -1 gets a network-failure message; any other code shows the server's error
				// text.
				if (code == -1) {
					ToastUtil.showToast(getActivity(), "网络请求失败，请检查网络");
				} else {
					ToastUtil.showToast(getActivity(), err);
				}
			}
		});


	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_main_k1;
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The flag is set before super.onViewCreated, so code that super runs already sees the
		// view as created.
		isViewCreated = true;
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering in onCreate, paired with unregistering in onDestroy, keeps events arriving
		// even while no view exists.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the @BindView fields to the view that the base class inflated from getContentView.
		// onDestroyView releases them through unbinder.
		unbinder = ButterKnife.bind(this, view);
		Logger.d("onCreateView" + getClass().getName() + "====" + this.toString());
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
		isViewCreated = false;
		Logger.d("onDestroyView" + getClass().getName() + "====" + this.toString());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Opens the permission settings and treats the notice as dismissed. lazyLoad reads
			// noticeDismissed before it sets up the carousel.
			case R.id.goto_setting:
                FloatPermissionSettings.openSettings(getContext());
                notice_layout.setVisibility(View.GONE);
                noticeDismissed = true;
                if (hasAd) {
                }
				break;

			case R.id.tv_persionhint:
                // Reads the help URL from system settings and opens it only if non-empty; the
                // notice is dismissed either way.
                String msg = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("helps_url", "");
                if (!StringUtils.isEmpty(msg)) {
                    DeepLinkRouter.handleUri(msg, getContext());
                }
                notice_layout.setVisibility(View.GONE);
                noticeDismissed = true;
                if (hasAd) {
                }
				break;
			case R.id.layout_closeimg:
				// Hides the notice without setting noticeDismissed, unlike the two buttons above.
				notice_layout.setVisibility(View.GONE);

				break;
			case R.id.iv_clean:
				// With an empty field, this button hides the keyboard and collapses the search
				// bar; otherwise it only clears the text.
				if (StringUtils.isEmpty(etSearch.getText())) {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					llSearch.setVisibility(View.GONE);
				} else {
					etSearch.setText("");
				}
				break;
			case R.id.iv_search:
				// Toggles the search bar, hiding the keyboard when it collapses.
				if (llSearch.getVisibility() == View.GONE) {
					llSearch.setVisibility(View.VISIBLE);
				} else {
					InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					llSearch.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_search:
				searchKeyword = etSearch.getText().toString();
				if (StringUtils.isEmpty(searchKeyword)) {
					ToastUtil.showToast(getActivity(), "请输入您要查询的用户~");
				} else {
					//进行搜索
					searchUser(searchKeyword);
				}
				break;
			default:
				break;
		}
	}

    /**
     * Draws a value uniformly from [1, 10), scales it by 100 and truncates it, giving 100 to 999.
     * The result is true above 300, roughly 78% of calls. For example, random 0.25 gives 3.25,
     * then 325, so true; random 0.2 gives 2.8, then 280, so false.
     */
    public boolean shouldShowFloatHint() {
        double floatR = 1 + Math.random() * (10 - 1); //产生1到10的随机数
        int floatnum = (int) (floatR * 100);
        Logger.d("------------------" + floatnum);
        if (floatnum > 300) {
            return true;
        } else {
            return false;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BannerPauseEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() || isHidden())) {
            return;
        }

        try {
            // Pausing and resuming apply only when the random gate suppressed the notice.
            // bannerPaused keeps repeated events of the same kind from repeating work.
            if (floatPermissionOff) {
                if (event.shouldPause()) {
                    if (!bannerPaused) {
                        pauseBanner();
                    }
                } else {
                    if (bannerPaused) {
                        resumeBanner();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void resumeBanner() {
        // The flag is cleared and the banner hidden by pauseBanner is shown again if it has ads.
        bannerPaused = false;
        // Only reappears if setupBanner loaded at least one item.
        if (carouselContents.size() > 0) {
            adbanner.setVisibility(View.VISIBLE);
        }
    }

    private void pauseBanner() {
        bannerPaused = true;
        adbanner.setVisibility(View.GONE);
    }

    private List<PersonalListBean.CarouselContent> carouselContents = new ArrayList<>();
    long hideDelay = 800;
    boolean bannerPaused = false;

    /**
     * Loads homeAdContent into carouselContents and the banner, or hides the banner if the list is
     * null or empty. Auto-scroll every 3000 ms starts only with two or more items.
     */
    private void setupBanner() {
        List<PersonalListBean.CarouselContent> list = sysParam.homeAdContent;
        if (list == null || list.size() == 0) {
            adbanner.setVisibility(View.GONE);
        } else {
            adbanner.setVisibility(View.VISIBLE);
            carouselContents.addAll(list);
            adbanner.setPages(carouselContents, new BannerHolderFactory() {
                @Override
                public BannerHolder createHolder() {
                    return new CarouselViewHolder();
                }
            });

            if (carouselContents.size() > 1 && adbanner != null) {
                adbanner.setDelayedTime(3000);
                adbanner.start();
            }
        }
    }

    /**
     * Schedules MSG_HIDE on HideHandler three seconds after the last start or reset.
     */
    public class HideTimer {
        public static final int MSG_HIDE = 1;

        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                handler.obtainMessage(MSG_HIDE).sendToTarget();
            }
        };

        /**
         * A no-argument Handler binds to the Looper of the thread that constructs the fragment,
         * since the timer is a field initializer.
         */
        private HideHandler handler = new HideHandler();

        /**
         * Removing the pending runnable first restarts the countdown. For example, touches at 0 s
         * and 2 s give a single message at 5 s.
         */
        public void startHideTimer() {
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000L);

        }

        /**
         * 删除定时的runnable
         */
        public void cancelHideTimer() {
            if (hideRunnable != null) {
                handler.removeCallbacks(hideRunnable);
            }
        }

        /**
         * 重置定时的timer
         */
        public void resetHideTimer() {
            //每次发送之前把之前的任务删除掉，之前的任务未执行完，就把它移除掉
            handler.removeCallbacks(hideRunnable);
            handler.postDelayed(hideRunnable, 3000L);
        }

        public class HideHandler extends Handler {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MSG_HIDE:
                        break;

                }
            }
        }
    }


    /**
     * Each holder owns one ImageView created in createView, and onBind fills it.
     */
    public class CarouselViewHolder implements BannerHolder<PersonalListBean.CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty image URL leaves the view as it was.
            if (StringUtils.isEmpty(data.carouselImg)) {
                return;
            }
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The memory cache is skipped while all disk caching is kept, so repeat loads come
            // from disk.
            Glide.with(getContext())
                    .load(data.carouselImg)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(imageView);
        }
    }
}
