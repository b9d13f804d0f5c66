/*
 * Shows a gift shop in tabbed pages and opens ChooseGiftCountDialog when a gift is tapped.
 * initData first shows a gift list cached as JSON in preferences, then asks GiftApi2 for a fresh
 * one. Either result goes through bindGifts, which rebuilds the shared fragments list with one
 * page per category. It also flattens every gift into allGifts for the name search and shows the
 * balance. A text watcher filters allGifts into a separate search grid that replaces the pager
 * while text is present. EventBus subscribers reload the list, update the balance or open the
 * dialog; registration in onCreate is paired with unregistration in onDestroy.
 */
package com.mm.michat.home.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.SlidingTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.FragmentListPagerAdapter;
import unnamed.GiftApi2;
import unnamed.GiftListChangedEvent;
import unnamed.GiftSentEvent;
import unnamed.GridSpacingItemDecoration;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.LoadCallback;
import unnamed.OnTabSelectListener;
import unnamed.RoomMessageData;
import unnamed.RoundedCornerTransformation;
import unnamed.StoreKeys;
import unnamed.UserSession;
import unnamed.ActivityLauncher;
import unnamed.CommonConfig;
import unnamed.AvatarLoader;
import unnamed.ScreenUtil;
import unnamed.PreferenceHelper;
import unnamed.StringUtils;
import unnamed.UmengReporter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 礼物商城
 */
@SuppressWarnings({"unchecked","deprecation"})
public class GiftShopActivity extends GiftBaseActivity {

	@BindView(R.id.et_search)
	public EditText etSearch;
	@BindView(R.id.iv_search)
	public ImageView ivSearch;
	@BindView(R.id.vp_giftshop)
	public ViewPager vpGiftshop;
	@BindView(R.id.commonTabLayout)
	public SlidingTabLayout slidingTabLayout;
	@BindView(R.id.tv_money)
	public TextView tvMoney;
	@BindView(R.id.rb_pay)
	public RoundButton rbPay;
	@BindView(R.id.ll_moneyinfo)
	public RelativeLayout llMoneyinfo;
	@BindView(R.id.ll_error)
	public LinearLayout llError;
	@BindView(R.id.ll_search)
	public LinearLayout llSearch;
	@BindView(R.id.search_rectcleview)
	public EasyRecyclerView searchRectcleview;//搜索结果
	// Empty view taken from the search grid in initView and given a gift image and message; it is
	// shown when a search matches nothing.
	View emptyView;
	ImageView ivEmpty;
	TextView tvEmpty;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_giftshop;
	}

	// Holds only the list parsed from the cache in initData; results from the network are passed
	// to bindGifts without being stored here.
	GiftsListsInfo listsInfo;
	// Static so the static nested view holders can build badge URLs as base + mark + ".png"; it
	// stays empty until a list with a base is loaded, and while empty no badges are shown.
	static String giftBaseUrl = "";
	// Every gift from every category, rebuilt by bindGifts and searched by the text watcher; a
	// gift listed under two categories appears twice here and so twice in search results.
	List<GiftsListsInfo.GiftBean> allGifts = new ArrayList<>();
	// Scratch list that the text watcher clears and refills on every change before copying it into
	// the search adapter.
	List<GiftsListsInfo.GiftBean> searchResults = new ArrayList<>();

	// Same list object given to pagerAdapter in initView; bindGifts clears and refills it in place
	// rather than creating a new adapter.
	List<Fragment> fragments = new ArrayList<>();
	FragmentListPagerAdapter pagerAdapter;
	private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> searchAdapter;
	// Filled from intent extras in getIntentData; mode is part of the preference key for the
	// cached list, and the others are forwarded to the API and the dialogs.
	String mode = "";
	String immode = "";
	String userid = "";
	String type = "";
	String timetype = "";
	String fromUserId = "";
	// Sized and filled by bindGifts in the order the category map iterates; onPageSelected indexes
	// it by page, so it must match the fragments list.
	String[] tabTitles;
	// Reports the page start under the class's simple name; onPause ends the same page name so the
	// two calls pair up.
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	// getStringExtra returns null for an absent extra, so a missing key replaces the empty-string
	// default with null.
	@Override
	protected void getIntentData() {
		super.getIntentData();
		try {
			mode = getIntent().getStringExtra("mode");
			immode = getIntent().getStringExtra("immode");
			userid = getIntent().getStringExtra("userid");
			type = getIntent().getStringExtra("type");
			timetype = getIntent().getStringExtra("timetype");
			fromUserId = getIntent().getStringExtra("fromuserid");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Creates the pager adapter over the still-empty fragments list; pages appear only after
	// bindGifts fills that list and resets the adapter.
	@Override
	protected void initView() {
		titleBar.setStatusBarEnabled(this);
		titleBar.setStatusBarResource(this,R.drawable.tpv_statusbar_background);
		titleBar.setBackgroundResource(R.drawable.tpv_titlebar_background);
		titleBar.setLeftImage(R.drawable.ic_top_back);
		titleBar.setTitleBarCall(this);
		titleBar.setCenterText("礼物商城", R.color.TitleBarTextColorPrimary);
		emptyView = searchRectcleview.getEmptyView();
		ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
		ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
		tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
		tvEmpty.setText("暂时没有您想要的礼物~");
		searchAdapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(this) {
			@Override
			public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new GiftGridFragment.GiftInfoViewHolder(parent);
			}
		};



		searchRectcleview.setAdapter(searchAdapter);
		// Search results use four columns with 20-pixel spacing including edges, the same as the
		// regular category grid.
		searchRectcleview.setLayoutManager(new GridLayoutManager(this, 4));
		searchRectcleview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
		searchAdapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// The dialog gets the search adapter's item at the tapped position; the 0 argument
				// is what the regular grid passes, while the exclusive grid passes 1.
				GiftsListsInfo.GiftBean checkedGift = new GiftsListsInfo.GiftBean();
				checkedGift = searchAdapter.getItem(position);
				new ChooseGiftCountDialog(GiftShopActivity.this, checkedGift, userid, StoreKeys.STORE_KEY, timetype,0, getSupportFragmentManager())
						.show(getSupportFragmentManager());

			}
		});

		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		vpGiftshop.setAdapter(pagerAdapter);

		// Tab taps move the pager with animation, and the page listener below moves the tab back,
		// keeping both in step whichever one the user touches.
		slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				vpGiftshop.setCurrentItem(position, true);
			}

			@Override
			public void onTabReselect(int position) {

			}
		});

		vpGiftshop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				slidingTabLayout.setCurrentTab(position);
				// Relies on tabTitles having an entry for every page; it is rebuilt together with
				// the pages in bindGifts.
				UmengReporter.getInstance().reportGiftMenu("gift_shop_swtich:" + tabTitles[position]);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// The error view works as a retry button: it hides itself and runs the whole load again.
		llError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				llError.setVisibility(View.GONE);
				initData();
			}
		});
		UmengReporter.getInstance().reportGiftMenu("entry_gift_shop");
	}



	// Shows cached data at once so the shop is not blank while the request runs; the network
	// result then replaces it through bindGifts.
	@Override
	protected void initData() {
		//首先加载本地的
			String string = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + mode, "");
			if (!StringUtils.isEmpty(string)) {
				listsInfo = GiftsListsInfo.PaseJsonData(string);
				if (listsInfo != null) {
					giftBaseUrl = listsInfo.base;
					// Stores the badge base URL under "gifttag_url" in the system settings
					// preferences; only the cached path writes this key, not onGiftsLoaded.
					new PreferenceHelper(PreferenceHelper.sysSettingKey).putString("gifttag_url", giftBaseUrl);
					bindGifts(listsInfo);
				}
			}

		// On success the result goes to onGiftsLoaded. On failure the cached JSON is read again
		// and rebound, so pages built from the cache are rebuilt rather than left as they were.
		new GiftApi2().loadGiftList(timetype, mode, userid, fromUserId, type,new LoadCallback() {
			@Override
			public void onSuccess(Object data) {
				onGiftsLoaded((GiftsListsInfo) data);
			}

			@Override
			public void onFail(int errCode, String message) {
				// Falls back to the error view when the cache is empty or does not parse, hiding
				// the pager and tabs.
				String string = new PreferenceHelper(CommonConfig.SYSTEM_SETTING_KEY).getString(ApiConfig.GiftUrls.giftListUrl + mode, "");
				if (!StringUtils.isEmpty(string)) {
					GiftsListsInfo giftsListsInfo = GiftsListsInfo.PaseJsonData(string);
					if (giftsListsInfo != null) {
						bindGifts(giftsListsInfo);
					} else {
						vpGiftshop.setVisibility(View.GONE);
						slidingTabLayout.setVisibility(View.GONE);
						llError.setVisibility(View.VISIBLE);
					}
				} else {
					vpGiftshop.setVisibility(View.GONE);
					slidingTabLayout.setVisibility(View.GONE);
					llError.setVisibility(View.VISIBLE);
				}
			}
		});

		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the trimmed text from the field rather than from s, so a query of only
				// spaces counts as empty and brings the pager back.
				String searchContent = etSearch.getText().toString().trim();
				// Both lists are cleared before filtering so results from the previous query never
				// carry over.
				searchAdapter.clear();
				searchResults.clear();
				if (StringUtils.isEmpty(searchContent)) {
					vpGiftshop.setVisibility(View.VISIBLE);
					searchRectcleview.setVisibility(View.GONE);
				} else {
					vpGiftshop.setVisibility(View.GONE);
					searchRectcleview.setVisibility(View.VISIBLE);
					// Case-sensitive substring match with String.contains: a query of "ab" matches
					// "cab" but not "AB".
					for (GiftsListsInfo.GiftBean giftBean : allGifts) {
						String giftName = giftBean.name;
						if (giftName.contains(searchContent)) {
							searchResults.add(giftBean);
						}
					}
					// A non-empty match list switches the grid from its empty view to the recycler
					// before filling the adapter; no match shows the customised empty view.
					if (searchResults.size() > 0) {
						searchRectcleview.showRecycler();
						searchAdapter.addAll(searchResults);
						searchAdapter.notifyDataSetChanged();
					} else {
						searchRectcleview.showEmpty();

					}
				}
				etSearch.setTextColor(Color.BLACK);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	// Any exception while rebuilding, such as a NullPointerException from a list with no category
	// map, hides the pager and tabs and shows the error view instead.
	private void bindGifts(GiftsListsInfo listsInfo) {
		fragments.clear();
		allGifts.clear();
		try{
			// The array length equals the map size, and the loop below adds one tab key per entry,
			// so every slot is filled.
			tabTitles = new String[listsInfo.allgifts.size()];
			List<String> tabList = new ArrayList<>();
			for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> stringListEntry : listsInfo.allgifts.entrySet()) {
				tabList.add(stringListEntry.getKey());
				// Only the category keyed "专属" gets the two-column exclusive grid with avatars;
				// every other category gets the four-column GiftGridFragment.
				if(stringListEntry.getKey().equals("专属")){
					fragments.add(SpecicalGiftGridFragment.newInstance(timetype,immode, stringListEntry.getValue(),userid));
				}else {
					fragments.add(GiftGridFragment.newInstance(timetype,immode, stringListEntry.getValue(),userid));
				}

				allGifts.addAll(stringListEntry.getValue());
			}
			for (int i = 0; i < tabList.size(); i++) {
				tabTitles[i] = tabList.get(i);
			}
			tvMoney.setText(MiChatApplication.goldName + "余额:" + listsInfo.money);
			pagerAdapter.notifyDataSetChanged();
			// Setting the adapter again after notifying makes the ViewPager discard its current
			// pages and request them again from the refilled fragments list.
			vpGiftshop.setAdapter(pagerAdapter);
			slidingTabLayout.setViewPager(vpGiftshop, tabTitles);
			// Keeps the new pages hidden if a search is in progress, and keeps the tabs hidden
			// while the search bar is open. For example, a reload that finishes while "abc" is
			// typed leaves the search grid in front.
			vpGiftshop.setVisibility(StringUtils.isEmpty(etSearch.getText().toString().trim()) ? View.VISIBLE : View.GONE);
			slidingTabLayout.setVisibility(llSearch.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

		}catch (Exception e){
			vpGiftshop.setVisibility(View.GONE);
			slidingTabLayout.setVisibility(View.GONE);
			llError.setVisibility(View.VISIBLE);

		}
	}

	// A null result shows the error view; otherwise it updates the static badge base before
	// binding, so holders created during binding use the new base.
	private void onGiftsLoaded(GiftsListsInfo data) {
		if (data != null) {
			giftBaseUrl = data.base;
			bindGifts(data);
		} else {
			vpGiftshop.setVisibility(View.GONE);
			slidingTabLayout.setVisibility(View.GONE);
			llError.setVisibility(View.VISIBLE);
		}
	}


	@OnClick({R.id.iv_search, R.id.rb_pay})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// With text present the icon acts as a clear button. With the field empty it toggles
			// the search bar, hides the tabs while the bar is open and swaps the icon between
			// search and close.
			case R.id.iv_search:
				//edittext不为空，则清空
				if (!StringUtils.isEmpty(etSearch.getText().toString().trim())) {
					// Clearing the text fires the watcher, which shows the pager again and hides
					// the search grid.
					etSearch.setText("");
				} else {//edittext为空则切换隐藏
					if (llSearch.getVisibility() == View.VISIBLE) {
						llSearch.setVisibility(View.GONE);
						slidingTabLayout.setVisibility(View.VISIBLE);
						ivSearch.setImageResource(R.drawable.nav_search_icon_black);
					} else {
						llSearch.setVisibility(View.VISIBLE);
						slidingTabLayout.setVisibility(View.GONE);
						ivSearch.setImageResource(R.drawable.gift_seach_close);
					}
				}
				break;
			case R.id.rb_pay:
				ActivityLauncher.openPayMoney(GiftShopActivity.this);
				break;
		}
	}


	@Override
	protected void initTopTitleBar() {

	}

	@Override
	public void right_1_click() {

	}


	// Reloads cache and network through initData when the gift list changes. The lifecycle check
	// is limited to API 17 and above because isDestroyed exists only from that level.
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshTailorGift(GiftListChangedEvent event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isFinishing() || isDestroyed()) {
				return;
			}
		}
		initData();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void RefreshOtherUserInfo(GiftSentEvent event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			if (isFinishing() || isDestroyed()) {
				return;
			}
		}
		// Only a non-empty money value from the sent gift replaces the balance text; other event
		// contents are ignored.
		if (event != null) {
			SendGiftBean sendGiftBean = event.getSendGiftBean();
			if (sendGiftBean != null) {
				if (!StringUtils.isEmpty(sendGiftBean.money) && tvMoney != null) {
					tvMoney.setText(MiChatApplication.goldName+"余额:" + sendGiftBean.money);
				}
			}
		}
	}

	// Views are bound and the EventBus subscription is made right after super.onCreate; the
	// unregister in onDestroy must stay paired with this register.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// Opens the count dialog for a gift delivered by event when its type is "to_send_gift_shop";
	// events of other types and a missing gift bean are ignored, and any exception is swallowed.
	@Subscribe(threadMode = ThreadMode.MAIN)
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onEventBus(RoomMessageData event) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (isFinishing() || isDestroyed()) {
				return;
			}
		}
		if (event == null) {
			return;
		}
		try {
			if ("to_send_gift_shop".equals(event.getType())) {
				GiftsListsInfo.GiftBean giftBean = event.getGiftBean();
				if (giftBean != null) {
					new ChooseGiftCountDialog(this, giftBean, userid, StoreKeys.STORE_KEY, timetype, 0, getSupportFragmentManager())
							.show(getSupportFragmentManager());
				}
			}
		} catch (Exception e) {
		}
	}

	// Two-column grid for the exclusive category. newInstance packs its arguments into a Bundle
	// that initView reads back, and each holder is given the recipient's userid so it can show
	// that avatar.
	public static class SpecicalGiftGridFragment extends MichatBaseFragment {
		@BindView(R.id.recyclerView)
		public EasyRecyclerView recyclerView;
		private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> adapter;
		private List<GiftsListsInfo.GiftBean> giftList;
		private String timetype;
		private String userid;
		private String immode;
		public static SpecicalGiftGridFragment newInstance(String timetype, String immode, List<GiftsListsInfo.GiftBean> list, String userid) {
			Bundle args = new Bundle();
			SpecicalGiftGridFragment fragment = new SpecicalGiftGridFragment();
			args.putString("timetype",timetype);
			args.putString("immode",immode);
			args.putString("userid",userid);
			// The cast needs the list to be an ArrayList at run time, otherwise it throws
			// ClassCastException; the Bundle also needs the beans to be Parcelable.
			args.putParcelableArrayList("giftlist", (ArrayList<? extends Parcelable>) list);

			fragment.setArguments(args);
			return fragment;
		}

		@Override
		protected int getContentView() {
			return R.layout.fragment_gift_list;
		}

		@Override
		protected void initView() {
			// getArguments is non-null here only because instances come from newInstance; creating
			// the fragment otherwise would fail on these reads.
			timetype =  getArguments().getString("timetype");
			immode = getArguments().getString("immode");
			userid = getArguments().getString("userid");
			giftList = getArguments().getParcelableArrayList("giftlist");
			adapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(getActivity()) {
				@Override
				public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					GiftInfoViewHolder holder = new GiftInfoViewHolder(parent);
					// Set right after creation so that bindGift loads the recipient's avatar; the
					// enclosing class may assign the holder's private field because both are
					// nested in the same top-level class.
					holder.userid = SpecicalGiftGridFragment.this.userid;
					return holder;
				}
			};
			adapter.addAll(giftList);
			recyclerView.setAdapter(adapter);
			recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
			recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
			adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
				@Override
				public void onItemClick(int position) {
					GiftsListsInfo.GiftBean checkedGift = new GiftsListsInfo.GiftBean();
					checkedGift = adapter.getItem(position);
					// Passes 1 where the regular grid passes 0, and uses the child fragment
					// manager because the dialog belongs to this fragment.
					new ChooseGiftCountDialog(getContext(), checkedGift,userid , StoreKeys.STORE_KEY,timetype,1, getChildFragmentManager())
							.show(getChildFragmentManager());

				}
			});
		}

		/**
		 * Nothing to load: the gift list arrives through the arguments and is bound in initView.
		 */
		@Override
		protected void initData() {

		}

		@Override
		protected void lazyLoad() {

		}

		/**
		 * Item for the exclusive grid: the layout item_specical_giftshop adds the recipient and
		 * sender avatars to the gift image, badge, name and price.
		 */
		public static class GiftInfoViewHolder extends BaseViewHolder {

			@BindView(R.id.iv_gift)
			public ImageView ivGift;
			@BindView(R.id.iv_newgift)
			public ImageView ivNewgift;
			@BindView(R.id.tv_giftname)
			public TextView tvGiftname;
			@BindView(R.id.tv_giftprice)
			public TextView tvGiftprice;
			@BindView(R.id.img_head1)
			public CircleImageView imgHead1;
			@BindView(R.id.img_head2)
			public CircleImageView imgHead2;
			private String userid;

			@Override
			public void setData(Object d) {
				GiftsListsInfo.GiftBean data = (GiftsListsInfo.GiftBean) d;
				bindGift(data);
			}


			public GiftInfoViewHolder(ViewGroup parent) {
				super(parent,R.layout.item_specical_giftshop);
				// The views are looked up with $ in the constructor, so they are set even when no
				// ButterKnife binding runs for the holder.
				ivGift = $(R.id.iv_gift);
				ivNewgift = $(R.id.iv_newgift);
				tvGiftname = $(R.id.tv_giftname);
				tvGiftprice = $(R.id.tv_giftprice);
				imgHead1 = $(R.id.img_head1);
				imgHead2 = $(R.id.img_head2);
			}

			/**
			 * The badge shows only when mark is non-empty and not "0" and a base URL is known; for
			 * base B and mark 3 it loads B3.png. Otherwise the badge is hidden so a reused holder
			 * drops an earlier badge.
			 */
			public void bindGift(final GiftsListsInfo.GiftBean data) {
				super.setData(data);
				if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0")) {
					String newGiftUrl = "";
					if (!StringUtils.isEmpty(giftBaseUrl)) {
						newGiftUrl = giftBaseUrl + data.mark + ".png";
					}

					if (!StringUtils.isEmpty(newGiftUrl)) {
						Glide.with(ivNewgift.getContext())
								.load(newGiftUrl)
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.priority(Priority.HIGH)
								.into(ivNewgift);
						ivNewgift.setVisibility(View.VISIBLE);
					} else {
						ivNewgift.setVisibility(View.GONE);
					}
				} else {
					ivNewgift.setVisibility(View.GONE);
				}
				// Name and price are written only when non-empty, so a reused holder keeps the
				// previous gift's text when these fields are empty.
				if (!StringUtils.isEmpty(data.name)) {
					tvGiftname.setText(data.name);
				}

				if (!StringUtils.isEmpty(data.price)) {
					tvGiftprice.setText(data.price);
				}

				if(!StringUtils.isEmpty(data.url)){
					// Loads a 500×500 center-cropped image with 6 dp rounded corners; it skips the
					// memory cache, keeps the source in the disk cache and shows the empty-gift
					// image on error.
					Glide.with(getContext())
							.load(data.url)
							.override(500,500)
							.centerCrop()
							.transform(new BitmapTransformation[]{new CenterCrop(getContext()),
									new RoundedCornerTransformation(getContext(), ScreenUtil.dp2px(getContext(),6))})
							.skipMemoryCache(true)//跳过内存缓存
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存全尺寸
							.dontAnimate()
							.error(R.mipmap.recycleview_giftsenpty)
							.into(ivGift);
				} else {
					// Clearing the image stops a reused holder from showing the previous gift's
					// picture.
					ivGift.setImageDrawable(null);
				}

				// Recipient avatar from the userid given by the fragment, sender avatar from the
				// current session's head photo.
				AvatarLoader.loadAvatar(userid, imgHead1);//接收礼物者
				AvatarLoader.loadMyAvatar(UserSession.getHeadpho(), imgHead2);//赠送礼物者
			}
		}
	}

	// Four-column grid for every category except the exclusive one; its GiftInfoViewHolder is also
	// the item type of the activity's search results.
	public static class GiftGridFragment extends MichatBaseFragment {
		@BindView(R.id.recyclerView)
		public EasyRecyclerView recyclerView;
		private BaseRecyclerAdapter2<GiftsListsInfo.GiftBean> adapter;
		private List<GiftsListsInfo.GiftBean> giftList;
		private String timetype;
		private String immode;
		private String userid;
		public static GiftGridFragment newInstance(String timetype, String immode, List<GiftsListsInfo.GiftBean> list,String userid) {
			Bundle args = new Bundle();
			GiftGridFragment fragment = new GiftGridFragment();
			args.putString("timetype",timetype);
			args.putString("immode",immode);
			args.putString("userid",userid);
			args.putParcelableArrayList("giftlist", (ArrayList<? extends Parcelable>) list);

			fragment.setArguments(args);
			return fragment;
		}

		@Override
		protected int getContentView() {
			return R.layout.fragment_gift_list;
		}

		@Override
		protected void initView() {
			timetype =  getArguments().getString("timetype");
			immode = getArguments().getString("immode");
			userid = getArguments().getString("userid");
			giftList = getArguments().getParcelableArrayList("giftlist");
			adapter = new BaseRecyclerAdapter2<GiftsListsInfo.GiftBean>(getActivity()) {
				@Override
				public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
					return new GiftInfoViewHolder(parent);
				}
			};
			adapter.addAll(giftList);
			recyclerView.setAdapter(adapter);
			GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

			recyclerView.setLayoutManager(layoutManager);
			recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));
			adapter.setItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
				@Override
				public void onItemClick(int position) {

					GiftsListsInfo.GiftBean checkedGift = new GiftsListsInfo.GiftBean();
					checkedGift = adapter.getItem(position);
					new ChooseGiftCountDialog(getContext(), checkedGift, userid, StoreKeys.STORE_KEY, timetype,0, getChildFragmentManager())
							.show(getChildFragmentManager());

				}
			});

		}

		@Override
		protected void initData() {

		}

		@Override
		protected void lazyLoad() {

		}

		/**
		 * Item for the four-column grids: gift image, badge, name and price with a coin icon,
		 * without avatars.
		 */
		public static class GiftInfoViewHolder extends BaseViewHolder {

			@BindView(R.id.iv_gift)
			public ImageView ivGift;
			@BindView(R.id.iv_newgift)
			public ImageView ivNewgift;
			@BindView(R.id.tv_giftname)
			public TextView tvGiftname;
			@BindView(R.id.tv_giftprice)
			public TextView tvGiftprice;

			@Override
			public void setData(Object d) {
				GiftsListsInfo.GiftBean data = (GiftsListsInfo.GiftBean) d;
				bindGift(data);
			}


			public GiftInfoViewHolder(ViewGroup parent) {
				super(parent,R.layout.item_giftshop);
				ivGift = $(R.id.iv_gift);
				ivNewgift = $(R.id.iv_newgift);
				tvGiftname = $(R.id.tv_giftname);
				tvGiftprice = $(R.id.tv_giftprice);
			}

			/**
			 * This constructor uses a caller-chosen layout and skips the $ lookups, so it leaves
			 * the view fields unassigned.
			 */
			public GiftInfoViewHolder(ViewGroup parent, int layoutId) {
				super(parent, layoutId);
			}

			public void bindGift(final GiftsListsInfo.GiftBean data) {
				super.setData(data);
				// Same badge rule as the exclusive holder: a non-empty mark other than "0",
				// combined with a known base, gives base + mark + ".png".
				if (!StringUtils.isEmpty(data.mark) && !data.mark.equals("0")) {
					String newGiftUrl = "";
					if (!StringUtils.isEmpty(giftBaseUrl)) {
						newGiftUrl = giftBaseUrl + data.mark + ".png";
					}

					if (!StringUtils.isEmpty(newGiftUrl)) {
						Glide.with(ivNewgift.getContext())
								.load(newGiftUrl)
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.ALL)
								.priority(Priority.HIGH)
								.into(ivNewgift);
						ivNewgift.setVisibility(View.VISIBLE);
					} else {
						ivNewgift.setVisibility(View.GONE);
					}
				} else {
					ivNewgift.setVisibility(View.GONE);
				}
				if (!StringUtils.isEmpty(data.name)) {
					tvGiftname.setText(data.name);
				}

				if (!StringUtils.isEmpty(data.price)) {
					tvGiftprice.setText(data.price);
				}

				// setCompoundDrawables draws the icon at its own bounds, so they are set first to
				// a 10 dp square, with 2 dp padding before the price text; this is repeated on
				// every bind.
				Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_yuebiyue);
				drawable.setBounds(0,0, ScreenUtil.dp2px(getContext(),10),ScreenUtil.dp2px(getContext(),10));
				tvGiftprice.setCompoundDrawablePadding(ScreenUtil.dp2px(getContext(),2));
				tvGiftprice.setCompoundDrawables(drawable,null,null,null);
				// Unlike the exclusive item, no size override or rounding is applied; the cache
				// and error settings are the same.
				if(!StringUtils.isEmpty(data.url)){
					Glide.with(getContext())
							.load(data.url)
							.skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.SOURCE)
							.dontAnimate()
							.error(R.mipmap.recycleview_giftsenpty)
							.into(ivGift);
				} else {
					ivGift.setImageDrawable(null);
				}


			}
		}
	}
}
