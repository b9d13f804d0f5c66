/*
 * A gift picker panel: gift lists grouped under category names are shown as a row of category
 * tabs, and the chosen category's gifts are split into grid pages of eight inside a ViewPager,
 * with one dot per page. setData stores the data, then updateTypes copies the map keys into
 * typeNames and builds the pages for category 0 through showGiftType, and initViews builds one tab
 * per name and sizes the tab strip. Tapping a tab rebuilds the pages, and tapping a gift opens a
 * count dialog. onGiftCountChanged lowers or removes a backpack gift after sending. The listeners
 * share currentGifts, selectedType, pageCount and curIndex.
 */
package com.mm.michat.chat.ui.emoticons;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.entity.GiftsListsInfo.GiftBean;
import com.mm.michat.home.ui.fragment.ChooseGiftCountDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorReporter;
import unnamed.GiftGridAdapter;
import unnamed.IntentNavigator;
import unnamed.ViewListPagerAdapter;
import unnamed.IntentKeys;
import unnamed.ActivityLauncher;
import unnamed.DensityUtils;
import unnamed.StringUtils;
import android.support.v4.app.FragmentManager;
import unnamed.Logger;

public class SendGiftsViewPager extends RelativeLayout {

	String TAG = SendGiftsViewPager.class.getSimpleName();

	GiftsListsInfo giftsInfo;// 礼物数据

	protected ViewPager viewPager;

	private List<GiftBean> currentGifts = new ArrayList<>();

	/**
	 * Cells per grid page, used only to work out pageCount.
	 */
	private int pageSize = 8;

	private int pageCount;
	/**
	 * Page whose dot is shown as selected; onPageSelected reads it to clear the old dot before it
	 * moves.
	 */
	private int curIndex = 0;

	private int spareValue;

	private LinearLayout dotLayout;
	private LayoutInflater mInflater;
	private List<View> pageViews;
	/**
	 * One adapter per page of the shown category, kept so onGiftCountChanged can refresh them
	 * after the backpack list changes.
	 */
	private GiftGridAdapter[] pageAdapters = new GiftGridAdapter[0];

	String sourceType = "";

	private String userid;

	String[] typeNames; //可变
	LinearLayout typeLayout;
	TextView[] typeViews; //不能写死，可变

	LinearLayout moreLayout;
	TextView moreText;//商城入口

	/**
	 * Position in typeNames (and in allGifts order) of the category now shown.
	 */
	int selectedType = 0;
	int backpackIndex = -1;

	protected RoundButton payButton;
	protected TextView tv_money;
	LinearLayout giftLayout;
	LinearLayout ll_money;

	protected Context mContext;
	protected View view;

	FragmentManager fragmentManager;

	/**
	 * Key order sets the tab order, and the type index used by showGiftType, typeNames and the tab
	 * tags all count positions in this order.
	 */
	public LinkedHashMap<String, List<GiftBean>> allGifts;//数据也根据 这样来 有序

	// 构造函数 此处可以定义自己所需的参数
	public SendGiftsViewPager(Context context, AttributeSet attrs, FragmentManager fragmentManager) {
		// No data is set yet, so updateTypes only looks up the pager and dot views, and initViews
		// builds no tabs, leaving the strip width at 0 until setData runs.
		super(context, attrs);
		mContext = context;
		this.fragmentManager = fragmentManager;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = mInflater.inflate(R.layout.view_sendgiftsview, this);
		setBackgroundColor(getResources().getColor(R.color.background_gray1));
		updateTypes(allGifts);
		initViews(getContext(), typeNames);
		highlightTab(0);
	}

	public SendGiftsViewPager(Context context) {
		// Resolves to the (Context, FragmentManager) constructor with a null manager, so the
		// count dialog gets no fragment manager.
		this(context, null);
	}

	// 这里主要用在代码中 new
	public SendGiftsViewPager(Context context, FragmentManager fragmentManager) {
		this(context, null, fragmentManager);
	}

	private void release()
	{
	}


	/**
	 * giftsInfo must not be null, since its allgifts field is read at once; updateTypes runs
	 * before initViews because initViews builds its tabs from the typeNames it fills.
	 */
	public void setData(GiftsListsInfo giftsInfo, String userId, String sourceType) {
		this.userid = userId;
		this.giftsInfo = giftsInfo;
		allGifts = this.giftsInfo.allgifts;
		this.sourceType = sourceType;
		updateTypes(allGifts);
		initViews(getContext(), typeNames);
		highlightTab(0);
	}

	/**
	 * The pager and dot views are looked up before the early returns, so they exist even when
	 * there is no data. On a null or empty map, typeNames keeps whatever it held before.
	 */
	private void updateTypes(Map<String, List<GiftBean>> allgifts) {

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);
		dotLayout = (LinearLayout) this.findViewById(R.id.ll_dot);

		if (giftsInfo == null) {
			return;
		}

		if (allgifts == null) {
			return;
		}

		if (allgifts.size() == 0) {
			return;
		}

		if (allgifts.size() > 0) {
			typeNames = new String[allgifts.size()];
		}

		List<String> typeList = new ArrayList<>();
		for (Map.Entry<String, List<GiftBean>> entry : allgifts
				.entrySet()) {
			typeList.add(entry.getKey());
		}
		for (int i = 0; i < typeList.size(); i++) {
			typeNames[i] = typeList.get(i).toString();
		}

		showGiftType(0);
	}

	/**
	 * Picks the type-th entry by walking allGifts in the same order used to fill typeNames; if
	 * type is past the end, currentGifts keeps its previous list. selectedType is set before the
	 * null checks, so it changes even when nothing is rebuilt.
	 */
	void showGiftType(int type)
	{

		selectedType = type;

		if (giftsInfo == null) {
			return;
		}

		if (allGifts == null) {
			return;
		}

		if (allGifts.size() == 0) {
			return;
		}

		int index = -1;
		if (viewPager != null) {
			viewPager.removeAllViews();
		}

		for (Map.Entry<String, List<GiftBean>> entry : allGifts.entrySet()) {
			index++;
			if (index == type) {
				currentGifts = entry.getValue();
				break;
			}
		}

		//计算页面的数量
		pageCount = (int) Math.ceil((float) (currentGifts.size() * 1.0 / pageSize));

		pageViews = new ArrayList<>();
		GridView gridView;
		pageAdapters = new GiftGridAdapter[pageCount];

		for (int i = 0; i < pageCount; i++) {
			gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
			// Each adapter gets the whole list plus its page number i.
			GiftGridAdapter gridAdapter = new GiftGridAdapter(mContext, currentGifts, i, typeNames[type]);

			if (TextUtils.equals("背包", typeNames[type]))
			{
				// Ends as the last page index of the backpack category. It is never reset here, so
				// it stays non-negative after switching to another category.
				backpackIndex = i;
			}

			gridView.setAdapter(gridAdapter);
			pageAdapters[i] = gridAdapter;
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				@TargetApi(16)
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

					// The row id, not the grid position, is used as the index into the whole
					// list, so the adapter's ids must be absolute positions in currentGifts.
					int index = (int) id;
					GiftBean giftBean = currentGifts.get((int) id);

					// In the message context a gift from the backpack tab is sent with the
					// knapsack key instead, so the dialog gets a different source.
					String souce = sourceType;
					if (TextUtils.equals(IntentKeys.MESSAGE_TYPE_KEY, sourceType) && typeNames != null && typeNames.length > 0)
					{
						String name = typeNames[type];
						if (!TextUtils.isEmpty(name) && name.equals("背包"))
						{
							souce = IntentKeys.MESSAGE_KNAPSACK_KEY;
						}
					}

					ChooseGiftCountDialog chooseGiftCountDialog = new ChooseGiftCountDialog(mContext, giftBean, userid, souce, fragmentManager);
					chooseGiftCountDialog.setChooseIndex(index);
					chooseGiftCountDialog.show(fragmentManager);
					ErrorReporter.getInstance().reportGiftMenu("choose_gift_count") ;
				}

			});

			//循环向每页界面添加gridview
			pageViews.add(gridView);
		}

		ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews, mContext);

		viewPager.setAdapter(pagerAdapter);

		// The 15 is written straight into the field with no dp conversion, so it acts as 15
		// pixels.
		setTouchSlop(viewPager, 15);

		// Matches setOvalLayout, which marks dot 0 as selected for the new page set.
		curIndex = 0;

		// 往底部加小点
		setOvalLayout();
	}

	//背包礼物个数减一
	public void onGiftCountChanged(String action, int sendGiftCount, int giftIndex){
		try {
			// Example: num "3" and 1 sent leaves 2, stored back as "2"; sending 3 leaves 0, so the
			// entry is removed and later gifts shift down one place. A missing "背包" key or an
			// index out of range throws and is caught by the outer catch.
			if ("update_prop_gift".equals(action) && giftIndex > -1) {
				List<GiftBean> backGifts = allGifts.get("背包");
				GiftBean currentGiftBet = backGifts.get(giftIndex);
				// 把背包礼物剩余数量更新
				int lastnum = StringUtils.parseInt(currentGiftBet.num) - sendGiftCount;
				if (lastnum <= 0) {
					try {
						backGifts.remove(giftIndex);
					} catch (Exception e) {
						Logger.e("礼物送完之后，计算个数,e:" + e.getMessage());
					}
				} else {
					currentGiftBet.num = String.valueOf(lastnum);
					backGifts.set(giftIndex, currentGiftBet);
				}

				// The edited list is the same object showGiftType passed to each adapter when the
				// backpack tab was built. So the grids are only refreshed while that tab is shown,
				// and the page count is not recomputed.
				if (backpackIndex >= 0 && typeNames != null && TextUtils.equals("背包", typeNames[selectedType])) {
					for (GiftGridAdapter adapter : pageAdapters) {
						adapter.notifyDataSetChanged();
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An index outside the tabs leaves every tab grey. It needs initViews to have run first,
	 * because it also greys moreText.
	 */
	void highlightTab(int index)
	{
		if (typeViews == null) {
			return;
		}

		if (typeViews.length == 0) {
			return;
		}

		for(int i=0; i<typeViews.length; i++)
		{
			if(i == index)
			{
				typeViews[i].setTextColor(getResources().getColor(R.color.colorPrimary));
			}else{
				typeViews[i].setTextColor(Color.rgb(122, 122, 122));
			}
		}

		//取消更多
		moreText.setTextColor(Color.rgb(122, 122, 122));

	}


	/**
	 * With no tabs it returns before the shop tab is coloured.
	 */
	void highlightMoreTab()
	{
		if (typeViews == null) {
			return;
		}

		if (typeViews.length == 0) {
			return;
		}

		for(int i=0; i<typeViews.length; i++)
		{
			typeViews[i].setTextColor(Color.rgb(122, 122, 122));
		}

		moreText.setTextColor(getResources().getColor(R.color.colorPrimary));
	}


	/**
	 * Rebuilds the tab row from typeList each time, after removing the old tabs, and wires the
	 * shop and pay buttons. The strip width is the total tab width, capped at the screen width
	 * minus the pay area, the shop area and 50px.
	 */
	protected void initViews(final Context context, final String[] typeList) {

		typeLayout = (LinearLayout) this.findViewById(R.id.layout_gift_type);

		payButton = (RoundButton) this.findViewById(R.id.btn_pay);

		tv_money = (TextView) this.findViewById(R.id.tv_money);

		giftLayout = (LinearLayout) this.findViewById(R.id.gift_layout);
		ll_money = (LinearLayout) this.findViewById(R.id.ll_money);

		moreLayout = (LinearLayout) this.findViewById(R.id.layout_more);
		moreText = (TextView) this.findViewById(R.id.tv_more);
		moreText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				highlightMoreTab();
				IntentNavigator.openGiftShop(context, IntentKeys.STORE_NEW_KEY, IntentKeys.STORE_KEY, userid, "", "", "");
			}
		});


		payButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				ActivityLauncher.openPayMoney(mContext);
			}
		});

		//android自动测量
		ll_money.measure(0, 0);
		int payWidth = ll_money.getMeasuredWidth();
		moreLayout.measure(0, 0);
		int moreWidth = moreLayout.getMeasuredWidth();

		WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();

		if(typeLayout != null)
		{
			typeLayout.removeAllViews();
		}

		if (giftsInfo != null) {
			tv_money.setText(giftsInfo.money != null ? MiChatApplication.goldName + ": " + giftsInfo.money : MiChatApplication.goldName + ": 未知");
		}

		int typeWidth = 0;

		if (typeList != null && typeList.length > 0) {
			typeViews = new TextView[typeList.length];
			for (int i = 0; i < typeViews.length; i++) {
				typeViews[i] = new TextView(context);
				typeViews[i].setText(typeList[i]);
				typeLayout.addView(typeViews[i]);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) typeViews[i]
						.getLayoutParams();

				//android自动测量
				typeViews[i].measure(0, 0);
				int height = typeViews[i].getMeasuredHeight();

				// Centres the text in a 35dp strip; at density 3 that is 105px, so a 45px tall tab
				// gets a 30px top margin.
				int top = (DensityUtils.dp2px(context, 35) - height) / 2;
				params.rightMargin = 40;
				params.topMargin = top;
				// Each tab adds its measured width plus the 40px right margin.
				typeWidth += typeViews[i].getMeasuredWidth() + 40;
				typeViews[i].setLayoutParams(params);
			}

			for (int i = 0; i <= typeViews.length - 1; i++) {
				typeViews[i].setTag(i);
				typeViews[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// The tag is the tab's position, set above, which is also the category
						// index for showGiftType.
						int pos = (int) view.getTag();
						Log.i(TAG, "onclick = " + pos);
						showGiftType(pos);


						highlightTab(pos);

						ErrorReporter.getInstance().reportGiftMenu("礼物菜单切换:" +  typeList[pos]);
					}
				});
			}
		}

		// Example: screen 1080, pay 300, shop 150 gives 580; tabs totalling 640 are capped at 580,
		// while 400 keeps 400.
		int giftWidth = width - payWidth - moreWidth - 50;

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();

		if(typeWidth >= giftWidth)
		{
			params.width = giftWidth;
		}else{
			params.width = typeWidth;
		}

		params.height = DensityUtils.dp2px(context, 35);

		giftLayout.setLayoutParams(params);
	}

	/**
	 * 设置小圆点
	 */
	public void setOvalLayout() {
		// One dot per current page, with a new listener that replaces the previous one each time
		// pages are rebuilt.
		dotLayout.removeAllViews();
		for (int i = 0; i < pageCount; i++) {
			dotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
		}
		// 默认显示第一页
		if (dotLayout.getChildCount() != 0) {
			dotLayout.getChildAt(0).findViewById(R.id.v_dot)
					.setBackgroundResource(R.drawable.dot_selected);
		}
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// page滚动时调用
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// 新的页面被选中时调用
			@Override
			public void onPageSelected(int index) {
				// Clears the dot at curIndex and selects the new one, which needs curIndex and
				// index both to be within the current dot count.
				dotLayout.getChildAt(curIndex).findViewById(R.id.v_dot)
						.setBackgroundResource(R.drawable.dot_normal);
				dotLayout.getChildAt(index).findViewById(R.id.v_dot)
						.setBackgroundResource(R.drawable.dot_selected);
				curIndex = index;
				ErrorReporter.getInstance().reportGiftMenu("礼物菜单:" +  typeNames[selectedType]+ "-- 停留页面：" + index) ;
			}

			// 滚动状态改变时调用
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}


	/**
	 * Writes the support ViewPager's private mTouchSlop by reflection. If the field is missing or
	 * cannot be set, the error is printed and the pager keeps its own slop.
	 */
	void setTouchSlop(ViewPager vp, int dpValue)
	{

		try{

			Field mTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
			mTouchSlop.setAccessible(true);
			mTouchSlop.setInt(vp, dpValue);

		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing before initViews has found tv_money. Money that StringUtils.isEmpty treats as
	 * empty is shown as 未知.
	 */
	public void setMoneyData(String money) {
		if(tv_money != null)
			tv_money.setText(!StringUtils.isEmpty(money) ? MiChatApplication.goldName + ": " + money : MiChatApplication.goldName + ": 未知");
	}

}
