/*
 * Shows a three-column grid of recommended users and sends one greeting to every ticked user. Each
 * user is ticked the first time its cell binds. Taps on a cell toggle it, and the activity and the
 * inner view holders share selectedUserIds and boundUserIds, with RandSendUserCache kept in step.
 * The change-recommendation link loads a new page, which replaces the grid and resets the
 * selection. Sending checks that at least one user is ticked and that the edit text is not empty.
 * It then hands the ids and the text to QuickSendServer and finishes. A popup lists the stock
 * hello messages, with slide and arrow-rotation animations.
 */
package com.mm.michat.home.ui.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.SystemSettingMessageActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.BeautyPresenter;
import unnamed.ChatContentAdapter;
import unnamed.ChatHelpers;
import unnamed.GridSpacingItemDecoration;
import unnamed.LoadCallback;
import unnamed.PreferenceHelper;
import unnamed.RandSendUserCache;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UmengReporter;
import unnamed.UserApi;
import unnamed.UserSession;
import unnamed.WaitDialogUtils;

/**
 * 一键推荐
 */
public class RandSendUserActivityK1 extends MichatBaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key for the Parcelable RandSendUserBean that getIntentData reads and initView
	 * uses to fill the grid.
	 */
	public static String EXTRA_DATA_KEY = "randsenduserlist";
	private RandSendUserBean randSendUserBean;
	
	@BindView(R.id.iv_close)
	public ImageView ivClose;
	@BindView(R.id.easyrectclerview)
	public EasyRecyclerView easyrectclerview;
	@BindView(R.id.et_sayhellow)
	public EditText etSayhellow;
	@BindView(R.id.rb_sendmessage)
	public RoundButton rbSendmessage;
	@BindView(R.id.txt_change_recommand)
	public TextView txtChangeRecommand;
	@BindView(R.id.txt_set_switch)
	public TextView txtSetSwitch;
	@BindView(R.id.iv_bgrandsend)
	public ImageView ivBgrandsend;
	@BindView(R.id.spinner_layout)
	public RelativeLayout spinner_layout; // 选择内容
	@BindView(R.id.tv_choose_content)
	public TextView tv_choose_content; // 选择的内容
	@BindView(R.id.iv_arrow)
	public ImageView iv_arrow;// 箭头
	private BaseRecyclerAdapter2<RandSendUserBean.RandSendUser> adapter;
	@BindView(R.id.ll_saydialog)
	public RelativeLayout llSaydialog;
	private List<RandSendUserBean.RandSendUser> data = new ArrayList<>();
	/**
	 * Ids whose checkbox is ticked. This whole list is what the send button passes to the
	 * quick-send service, and it is cleared when a new batch replaces the grid.
	 */
	private ArrayList<String> selectedUserIds = new ArrayList<>();
	/**
	 * Ids bound at least once in the current batch. A user is ticked by default only on the first
	 * bind, so a user who is unticked and then scrolled back into view stays unticked.
	 */
	private ArrayList<String> boundUserIds = new ArrayList<>();
	/**
	 * Created on each opening of the hello-message popup and null before the first one; onClick
	 * uses it to decide between opening and dismissing.
	 */
	private BeautyPresenter popupWindow;
	private View popupView;
	private List<String> helloMessages;
	String firstMessage = ""; // 发送的打招呼信息
	/**
	 * 更多推荐
	 */
	int pageIndex = 1;
	LayoutInflater inflater;
	private int paddingPx;
	private Animation slideInAnimation;
	private Animation slideOutAnimation;
	/**
	 * Set while the slide-out runs, so a second dismiss request during the animation is ignored.
	 */
	private boolean isAnimating = false; // 标志位，用于记录动画是否正在执行

	@Override
	protected void getIntentData() {
		// Stays null when the extra is absent, and then initView builds no grid and no adapter.
		randSendUserBean = getIntent().getParcelableExtra(EXTRA_DATA_KEY);
	}

	@Override
	protected void initView() {
		helloMessages = new ArrayList<>();
		paddingPx = ScreenUtil.dp2px(this, 36.0f);
		inflater = LayoutInflater.from(this);
		spinner_layout.setOnClickListener(this);
		ivClose.setOnClickListener(this);
		rbSendmessage.setOnClickListener(this);
		// The adapter exists only inside this branch, so the response handler in
		// loadRecommendUsers checks it for null before replacing the list.
		if (randSendUserBean != null) {
			easyrectclerview.setLayoutManager(new GridLayoutManager(this, 3));
			// The span count of 3 matches the GridLayoutManager columns.
			easyrectclerview.addItemDecoration(new GridSpacingItemDecoration(3, 45, true));

			adapter = new BaseRecyclerAdapter2<RandSendUserBean.RandSendUser>(this) {
				@Override
				public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
					return new RandSendUserViewHolder(parent);
				}
			};

			// Each user in the first batch is ticked when its cell first binds, not here.
			adapter.addAll(randSendUserBean.data);
			// Item clicks do nothing here; selection is handled by the click listener each view
			// holder sets on its cell.
			adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
				@Override
				public void onItemClick(int position) {

				}
			});
			easyrectclerview.setAdapter(adapter);
			if (randSendUserBean != null) {
				// This prefilled text is what gets sent unless the user edits it.
				etSayhellow.setText(randSendUserBean.willmsg);
			}
		}
		txtChangeRecommand.setOnClickListener(this);
		txtSetSwitch.setOnClickListener(this);

		// Reads randSendUserBean; any exception is caught inside, leaving helloMessages with
		// whatever had been added.
		initHelloMessages();
		// setFlags replaces every paint flag, including anti-aliasing, so anti-aliasing is turned
		// back on in the next line.
		txtSetSwitch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		txtSetSwitch.getPaint().setAntiAlias(true);// 抗锯齿

		// Offsets are fractions of the parent height: slide-in moves from one parent height below
		// to rest, and slide-out moves back down. Both objects are reused on every popup opening.
		slideInAnimation = createSlideAnimation(1.0f, 0.0f);
		slideOutAnimation = createSlideAnimation(0.0f, 1.0f);
	}
	void initHelloMessages(){
		try{
			// A non-empty server list replaces the defaults entirely; otherwise three defaults are
			// read from preferences, with built-in text used for absent keys.
			if(randSendUserBean.ofter_hello_msg != null && randSendUserBean.ofter_hello_msg.size() >0){
				helloMessages.addAll(randSendUserBean.ofter_hello_msg);
				// With server messages, firstMessage is this fixed line, not the first list
				// entry.
				firstMessage = "想和你聊聊可以吗？";
			}else{
				PreferenceHelper helper = new PreferenceHelper("defaultmessage");
				String defaultone = helper.getString("defaultone","你好，心中的女神`");
				String defaulttwo = helper.getString("defaulttwo","你真好看，想和你说说话`");
				String defaultthree = helper.getString("defaultthree","美女你好，交个朋友可好`");
				helloMessages.add(defaultone);
				helloMessages.add(defaulttwo);
				helloMessages.add(defaultthree);
				// The first default also becomes firstMessage.
				firstMessage = defaultone;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	protected void initData() {

	}
	/**
	 * Requests page index and replaces the grid on success. For example, with pageIndex 1 and a
	 * response of five users, pageIndex becomes 2 and the grid shows the five users. An empty
	 * response sets pageIndex to 0, so the next request asks for page 0. One or two users, or a
	 * null bean, still advance the page but leave the grid unchanged. A failure only closes the
	 * dialog and keeps the page.
	 */
	private void loadRecommendUsers(int index){
		// The wait-dialog text depends on whether the session sex equals "2".
		if (UserSession.getSex().equals("2")) {
			WaitDialogUtils.showWaitDialog(RandSendUserActivityK1.this,"一大把帅哥正在走来...");
		}
		else {
			WaitDialogUtils.showWaitDialog(RandSendUserActivityK1.this,"一大波女神正在走来...");
		}
		UserApi userApi = new UserApi();
		userApi.loadRandomUsers(new LoadCallback() {
			@Override
			public void onSuccess(Object data) {
				handleResponse((RandSendUserBean)data);
			}

			@Override
			public void onFail(int error, String msg) {
				WaitDialogUtils.dismissWaitDialog();
			}
			public void handleResponse(RandSendUserBean randSendUserBean) {
				// The page advances before the response is checked, so it moves even when the
				// batch is not shown.
				pageIndex = pageIndex + 1;
				WaitDialogUtils.dismissWaitDialog();
				if(randSendUserBean != null && randSendUserBean.data != null && randSendUserBean.data.size() == 0){
					pageIndex = 0;
				}else if (randSendUserBean != null&&randSendUserBean.data != null&&randSendUserBean.data.size() >= 3 && adapter != null) {
					if(selectedUserIds != null){
						// Both lists and the cache are cleared so each user of the new batch is
						// bound as new and ticked by default again.
						selectedUserIds.clear();
						boundUserIds.clear();
					}
					RandSendUserCache.clear();
					adapter.clear();
					adapter.addAll(randSendUserBean.data);
					adapter.notifyDataSetChanged();
				}
			}
		},index);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Butter Knife fills the @BindView fields of this activity through
		// RandSendUserActivityK1_ViewBinder.
		ButterKnife.bind(this);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_randsenduser_k1;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_close:
				// Reports the cancel event before closing.
				UmengReporter.getInstance().reportEventWithReason(UmengReporter.cancelRecommendEvent,"");
				finish();
				break;
			case R.id.txt_set_switch:
				Intent myIntent = new Intent(this, SystemSettingMessageActivity.class);
				startActivity(myIntent);
				break;
			case R.id.txt_change_recommand:
				loadRecommendUsers(pageIndex);
				break;
			case R.id.rb_sendmessage:
				// The order of checks is: a selection exists, then the text is non-empty. Either
				// failure shows a toast and returns without closing, so the user can correct it.
				if(selectedUserIds.size() <= 0){
					ToastUtil.show(RandSendUserActivityK1.this,"请至少选择一个打招呼的朋友哦~");
					return;
				}
				if(StringUtils.isEmpty(etSayhellow.getText().toString())){
					ToastUtil.show(RandSendUserActivityK1.this,"请输入打招呼的内容哦~~");
					return;
				}
				InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				// Always true at this point, because an empty selection returned above.
				if(selectedUserIds.size() > 0){
					UmengReporter.getInstance().reportEventWithReason(UmengReporter.sendRecommendEvent,"");
					// Type 4 goes to the service under quickSendTypeKey; the service receives the
					// same list object the holders fill.
					sendQuickMessages(selectedUserIds, etSayhellow.getText().toString(), 4);
				}
				// The activity closes right after starting the service and does not wait for any
				// send result.
				finish();
				break;
			case R.id.spinner_layout:
				// A tap on the selector toggles the popup.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				} else {
					showChooseContentPopup();
				}
				break;
			default:
				break;
		}
	}
	void sendQuickMessages(ArrayList<String> userIds, String sendText, int type) {
		// Uses the application instance as the Context to start the service.
		Intent intent = new Intent(MiChatApplication.getInstance(), QuickSendServer.class);
		intent.putStringArrayListExtra(QuickSendServer.quickManyUserListKey, userIds);
		intent.putExtra(QuickSendServer.quickManyUserTextKey, sendText);
		intent.putExtra(QuickSendServer.quickSendTypeKey, type);
		MiChatApplication.getInstance().startService(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears this application-wide flag on every destroy of this activity.
		MiChatApplication.isLocationGranted = false;
	}

	/**
	 * As an inner class it reads and writes the activity's selection lists directly.
	 */
	public class RandSendUserViewHolder extends BaseViewHolder {
		@BindView(R.id.rl_item)
		public RelativeLayout rlItem;
		@BindView(R.id.riv_headpho)
		public RoundImageView rivHeadpho;
		@BindView(R.id.cb_isselected)
		public CheckBox cbIsselected;
		@BindView(R.id.tv_nickname)
		public TextView tvNickname;
		
		public RandSendUserViewHolder(ViewGroup itemView) {
			super(itemView, R.layout.item_randsenduser);
			// The views are also found here by id, so the fields are set when the holder is
			// created without the adapter calling Butter Knife.
			rlItem = (RelativeLayout) findViewById(R.id.rl_item);
			rivHeadpho = (RoundImageView) findViewById(R.id.riv_headpho);
			cbIsselected = (CheckBox) findViewById(R.id.cb_isselected);
			tvNickname = (TextView) findViewById(R.id.tv_nickname);
		}
		
		@Override
		public void setData(Object bean) {
			bindUser((RandSendUserBean.RandSendUser) bean);
		}
		
		public void bindUser(final RandSendUserBean.RandSendUser bean) {
			if (!StringUtils.isEmpty(bean.smallheadpho)) {
				// Loads the remote avatar, skips the memory cache, and shows the sex-based default
				// image both while loading and on error.
				Glide.with(getContext()).load(bean.smallheadpho).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(ChatHelpers.getDefaultAvatar(bean.sex)).error(ChatHelpers.getDefaultAvatar(bean.sex)).into(rivHeadpho);
			}
			else {
				// With no URL, the default avatar resource id is loaded through Glide instead.
				Glide.with(getContext()).load(Integer.valueOf(ChatHelpers.getDefaultAvatar(bean.sex))).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(rivHeadpho);
			}
			//全部默认选中
			// Each user starts checked and is added to the selected list and the cache on first
			// bind; later binds show the current selection.
			if(!boundUserIds.contains(bean.userid)){
				boundUserIds.add(bean.userid);
				selectedUserIds.add(bean.userid);
				RandSendUserCache.addUser(bean);
			}
			// The check state is set from the list on every bind, because a recycled cell would
			// otherwise keep the previous user's state.
			cbIsselected.setChecked(selectedUserIds.contains(bean.userid));

			// A new listener is set on each bind, so it always acts on the user currently shown in
			// this cell.
			rlItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The checkbox state serves as the current selection, and a tap flips it.
					boolean isCheck = cbIsselected.isChecked();
					if(isCheck){
						// Removes every copy of the id, and i-- keeps the scan correct after each
						// removal shifts the list. For example, removing a from [a, b, a]: i=0
						// removes it, leaving [b, a]; i goes to -1 then 0 and finds b; i=1 removes
						// a.
						for(int i=0;i<selectedUserIds.size();i++){
							if(selectedUserIds.get(i).equals(bean.userid)){
								selectedUserIds.remove(i);
								i--;
								RandSendUserCache.delete(bean.userid);
								cbIsselected.setChecked(false);
							}
						}
					}else{
						selectedUserIds.add(bean.userid);
						RandSendUserCache.addUser(bean);
						cbIsselected.setChecked(true);
					}
				}
			});
			// A nickname is set only when non-empty; otherwise the text is cleared, so no text
			// from a recycled cell remains.
			if(!StringUtils.isEmpty(bean.nickname)){
				tvNickname.setText(bean.nickname);
			}else{
				tvNickname.setText("");
			}
			
		}
	}
	//<editor-fold desc="显示popup选择打招呼内容">
	// 显示选择打招呼内容
	private void showChooseContentPopup() {
		// The view and adapter are rebuilt on every opening, so the list always reflects
		// helloMessages.
		popupView = View.inflate(this, R.layout.popup_chat_content, null);
		RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view_popup);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		ChatContentAdapter chatContentAdapter = new ChatContentAdapter(helloMessages, this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(chatContentAdapter);

		chatContentAdapter.setOnItemClickListener(new ChatContentAdapter.OnContentItemClickListener() {
			@Override
			public void onClick(View v, int position) {
				// 向选择内容的地方传值
				dismissChooseContentPopup();
				// Shows the chosen line in the selector label only; the send button still reads
				// etSayhellow.
				tv_choose_content.setText(helloMessages.get(position));
			}
		});
		// The popup is 264dp wide and wraps its height. It is shown at the top of spinner_layout's
		// window, 205dp down, and does not close on outside touches. Its dismiss listener rotates
		// the arrow back.
		popupWindow = new BeautyPresenter.Builder(this).setSize(ScreenUtil.dp2px(this, 264.0f), ViewGroup.LayoutParams.WRAP_CONTENT).setView(popupView).setOutsideTouchable(false).setBackgroundAlpha(0.7f).setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// 回复原位
				animateRotation(iv_arrow, -180f, 0f);
			}
		}).create().showAtLocation(spinner_layout, Gravity.TOP, 0, ScreenUtil.dp2px(this, 205.0f));
		// 旋转动画
		animateRotation(iv_arrow, 0f, -180f);
		// Slides the popup content up from below while the arrow turns.
		popupView.startAnimation(slideInAnimation);
	}

	private void dismissChooseContentPopup() {

		// Does nothing if the popup was never built or a slide-out is already running.
		if (popupView == null || popupWindow == null || isAnimating) {
			return;
		}
		isAnimating = true;
		// 回复原位
		animateRotation(iv_arrow, -180f, 0f);
		// The listener is set again on each dismissal because slideOutAnimation is shared. The
		// popup closes only when the slide ends, so its content visibly leaves first.
		slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				isAnimating = true; // 在动画开始时设置标志位
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				popupWindow.dismissPopup();
				isAnimating = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				// 不作处理
			}
		});
		popupView.startAnimation(slideOutAnimation);

	}

	/**
	 * Rotates from the given start angle, not the view's current rotation, over 500ms with
	 * deceleration, setting the rotation on each frame.
	 */
	private void animateRotation(final View target, float start, float end) {
		ValueAnimator animator = ValueAnimator.ofFloat(start, end);
		animator.setDuration(500);
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				target.setRotation(value);
			}
		});
		animator.start();
	}

	private Animation createSlideAnimation(float from, float to) {
		// Only the Y offset changes; an offset of 1.0 means a full parent height down.
		Animation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, from,
				Animation.RELATIVE_TO_PARENT, to
		);
		animation.setDuration(500);
		return animation;
	}
//</editor-fold>
}
