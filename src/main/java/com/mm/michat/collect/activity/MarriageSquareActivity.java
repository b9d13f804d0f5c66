/*
 * Shows a pull-to-refresh, paged list of users fetched with `HttpService.requestUserList("1",
 * ...)`, using the app's cached location as request parameters. `onRefresh` resets to page "0",
 * bumps `loadGeneration`, and replaces the list through `showResult`. Scrolling near the end calls
 * `loadMore`, which requests the next page and appends it only if no refresh has started since.
 * The shared `isLoading` flag keeps these requests from overlapping, and failures from either path
 * go to `handleError`. Each refresh's payload also sets the header tip image, the visibility of
 * the publish button and the `listStatus` read by the title bar's right button.
 */
package com.mm.michat.collect.activity;

import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.personal.model.SysParamBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpCallback;
import unnamed.ResultCallback;
import unnamed.DeepLinkRouter;
import unnamed.ListAdapter;
import unnamed.BaseViewHolder;
import unnamed.HttpService;
import unnamed.TitleBarStyler;
import unnamed.UserViewHolder;
import android.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.DensityUtil;
import unnamed.ClickFilter;
import unnamed.AppInstallUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.RefreshRecorder;
import unnamed.Navigator;
import unnamed.CountAware;
import unnamed.ActionEvent;
import unnamed.LoadStateEvent;
import unnamed.ImageHelper;
import unnamed.RequestHeader;
import unnamed.ListPayload;
import unnamed.HeaderImageLoader;
import unnamed.ErrorInfo;
import unnamed.ImageOptions;

/**
 * Acts as its own swipe-refresh listener, its list's load-more listener and its list's retry
 * listener, so the list widgets call straight back into `onRefresh` and `loadMore`.
 */
public class MarriageSquareActivity extends MichatBaseActivity implements SwipeRefreshLayout.OnRefreshListener, ListAdapter.OnLoadMoreListener, ListAdapter.RetryListener {
    public static final String TAG = "MarriageSquareActivity";

    public static final String TITLE_KEY = "title";

    @BindView(R.id.recyclerView)
	public EasyRecyclerView recyclerView;
    
    @BindView(R.id.ll_publish_blind)
    public LinearLayout ll_publish_blind;
    
    /**
     * Created in `initView` with `UserViewHolder` rows; it is cleared and refilled by `showResult`
     * and appended to by `loadMore`.
     */
    ListAdapter<UserlistInfo> adapter;
    private ListAdapter.HeaderViewProvider headerProvider;
    /**
     * Kept in step with the adapter's rows: it is cleared and filled alongside `adapter.clear` and
     * `adapter.addAll`, and its size is what `CountAware` adapters receive.
     */
    List<UserlistInfo> userList = new ArrayList<UserlistInfo>();
    private ImageView headerTipsImage;
    // 缓存请求头
    private RequestHeader requestHeader = new RequestHeader();
    // 缓存请求参数
    private ListPayload requestParams = new ListPayload();
    /**
     * Set when a request is sent and cleared when results or errors are handled; while true,
     * scroll-triggered calls to `loadMore` return at once.
     */
    private boolean isLoading;
    // 每次刷新递增，用于丢弃刷新前发出的加载更多结果
    private int loadGeneration = 0;

    private SysParamBean.NearlistBean nearlistBean = new SysParamBean.NearlistBean();
    private int scrollDistanceUp = 0;
    private int scrollDistanceDown = 0;
    // 上次加载数据的毫秒数
    long lastLoadTime = System.currentTimeMillis();

    // 上次刷新数据的毫秒数
    long lastRefreshTime = System.currentTimeMillis();

    /**
     * Only read in the delayed non-refresh path, where a value of 1 or 2 makes the result be
     * dropped.
     */
    int requestState = -1;

    // 第一次加载
    private boolean firstLoad = true;

    // 分页页数
    public int pagenum = 0;
    
    ImageView ivEmpty;
    TextView tvEmpty;
    RoundButton emptyButton;
    RoundButton errorReloadButton;

    View emptyView;
    View errorView;
    int listStatusFlag = 0;
    /**
     * Copied from `payload.listStatus` on each refresh; 1 hides the publish button and makes the
     * right title button open the detail screen instead of the info form.
     */
    private int listStatus = 0;
    
    /**
     * Bound to the main looper so `showResult` touches views on the UI thread; message `what` 0
     * carries the `ListPayload` to show.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) { // 自动刷新
				Log.i(TAG, "start hidemode refresh");
				
				ListPayload payload = (ListPayload) msg.obj;
				showResult(payload);
			}
		};
	};
    @Override
    public void right_1_click() {
        super.right_1_click();
        // 666 is used as the key for the fast-click filter, the same way the publish button passes
        // its view id.
        if(ClickFilter.isFastClick(666)){return;}

        // `listStatus` holds the value from the last successful refresh; before any refresh it is
        // 0, so the info screen opens.
        if (listStatus == 1){
        	Navigator.openMarriageDetail(this, ImageOptions.getUserid(), ImageOptions.getHeight(), ImageOptions.getWeight(), ImageOptions.getIncome(), ImageOptions.getAge(), "");
        }else{
        	Navigator.openMarriageInfo(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_marriage_square;
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("相亲角", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setRightImage(R.drawable.icon_mine_marriage);

        titleBar.setTitleBarCall(this);

        TitleBarStyler.applyCenterStyle(this.titleBar.getCenterView());

        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Every row uses a `UserViewHolder` built with "1", whatever the view type.
        adapter = new ListAdapter<UserlistInfo>(this) {
		    @Override
		    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		        return new UserViewHolder(parent, "1");
		    }
		};
		
		recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(MarriageSquareActivity.this));
		// Arguments are in dp: no left, top or right offset, and 10dp below each item.
		recyclerView.addItemDecoration(createItemDecoration(0,0,0,10));
		
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 停止滑动

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // 拖动中
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        // 惯性滑动
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager mLayoutmManager = recyclerView.getLayoutManager();
                int lastVisibleItemPosition = 0;
                if (mLayoutmManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) mLayoutmManager).findLastVisibleItemPosition();
                } else if (mLayoutmManager instanceof GridLayoutManager) {
                    lastVisibleItemPosition = ((GridLayoutManager) mLayoutmManager).findLastVisibleItemPosition();
                }

                // With the list showing items 0..19, `getItemCount()` is 20 and loading starts
                // once position 18 is visible while scrolling down (`dy > 0`).
                if (lastVisibleItemPosition >= mLayoutmManager.getItemCount() - 2 && dy > 0 && !isLoading) {
                    // 如果滚到倒数第二条，就加载更多
                    loadMore();
                    // Set after the call as well, so it also stays true when `loadMore` returned
                    // early with the no-more footer; scroll loads then stay off until a refresh or
                    // an error clears the flag.
                    isLoading = true;

                }


                // 阈值为第一个item高度的十倍
                View firstChild = mLayoutmManager.getChildAt(0);
                // Example: a first visible row 200px high gives a threshold of 2000px of scrolling
                // in one direction before the image memory cache is cleared.
                int totalHeight = firstChild.getHeight() * 10;


                if (dy > 0) {
                    //向下滑动
                    scrollDistanceDown += Math.abs(dy);
                } else {
                    //向上滑动
                    scrollDistanceUp += Math.abs(dy);
                }
                // Each direction has its own counter, reset to 0 when it passes the threshold, so
                // the cache is cleared about once per ten row heights scrolled that way.
                if (scrollDistanceDown > totalHeight) {
                    scrollDistanceDown = 0;
                    ImageHelper.clearMemoryCache(MarriageSquareActivity.this);
                }
                if (scrollDistanceUp > totalHeight) {
                    scrollDistanceUp = 0;
                    ImageHelper.clearMemoryCache(MarriageSquareActivity.this);
                }

            }
        });
		
		adapter.setErrorView(R.layout.view_adaptererror, new ListAdapter.OnAdapterErrorListener() {
            @Override
            public void onErrorRetry() {
                adapter.retry();
            }

            @Override
            public void onEmptyRetry() {
                adapter.retry();
            }
        });
		
		adapter.setMoreView(R.layout.view_more, this);

        headerProvider = new ListAdapter.HeaderViewProvider() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // If the activity is finishing, the parent is returned instead of a new header
                // view.
                if (MarriageSquareActivity.this == null || MarriageSquareActivity.this.isFinishing()) {
                    return parent;
                }
                return LayoutInflater.from(MarriageSquareActivity.this).inflate(R.layout.blind_header_marriage_square, null);
            }

            @Override
            public void onBindView(View headerView) {
                // Kept in a field so a later refresh result can load the header tip image and
                // attach its link.
                headerTipsImage = (ImageView) headerView.findViewById(R.id.iv_header_tips);
            }
        };
        adapter.addHeader(headerProvider);
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);

        // Shows the empty state only when the list is empty and `firstLoad` is false.
        if (userList != null && userList.size() <= 0 && !firstLoad) {
            showEmptyView();
            recyclerView.showEmptyState();
        }

        ll_publish_blind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickFilter.isFastClick(view.getId())) {
                    return;
                }
                // When `isActionBlocked` reports the "publish_marriage" action as blocked, the
                // click does nothing; otherwise the publish screen opens.
                if(AppInstallUtils.isActionBlocked(MarriageSquareActivity.this,"publish_marriage")) {

                }else{
                    Navigator.openPublish(MarriageSquareActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first load reuses the pull-to-refresh path, so it shows the refreshing spinner and
        // resets paging.
        onRefresh();
    }

    private void showErrorView() {
        errorView = this.recyclerView.getErrorView();
        errorReloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);
        // The reload button re-runs a full refresh rather than retrying only the failed page.
        errorReloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
    }

    //显示空列表
    private void showEmptyView() {

        if (recyclerView != null) {
            emptyView = this.recyclerView.getEmptyView();
            ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
            emptyButton = (RoundButton) emptyView.findViewById(R.id.rbempty);
            tvEmpty.setText("暂无筛选用户");
        }
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onErrorClick() {

    }

    @Override
    public void onRefresh() {

        requestData(true);
    }


    /**
     * Sends a page-0 request. With `isRefresh` true the result goes straight to `showResult`. With
     * it false, the result is preloaded and shown two seconds later, unless `requestState` is 1 or
     * 2 or more than ten seconds have passed since `lastRefreshTime`.
     */
    void requestData(final boolean isRefresh) {

        try {
            lastLoadTime = System.currentTimeMillis();

            // `requestParams` is one object shared with `loadMore`, so resetting `page` to "0"
            // here makes the next `loadMore` ask for page 1.
            requestParams.lasttime = 0;
            requestParams.longitude = MiChatApplication.locationLongitude;
            requestParams.latitude = MiChatApplication.locationLatitude;
            requestParams.province = MiChatApplication.locationProvince;
            requestParams.city = MiChatApplication.locationCity;
            requestParams.district = MiChatApplication.locationDistrict;
            requestParams.street = MiChatApplication.locationStreet;
            requestParams.page = "0";

            isLoading = true;
            // Any `loadMore` callback that captured the old generation will now discard its
            // result.
            loadGeneration++;

            // Refresh shows the spinner; the quiet path only stamps `lastRefreshTime`, which its
            // own success handler checks against the ten-second limit.
            if (isRefresh) {
                recyclerView.showRefreshing();
            } else {
                lastRefreshTime = System.currentTimeMillis();
            }

            HttpService.getInstance().requestUserList(
                    "1", requestParams, new ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                           onRefreshSuccess((ListPayload) data);
                        }

                        // A null payload returns before any state or view is touched.
                        public void onRefreshSuccess(final ListPayload payload) {
                            if (payload == null) {
                                return;
                            }
                            try {
                                isLoading = false;
                                
                                if (isRefresh) {

                                    // Each refresh updates the mode used by `right_1_click` and by
                                    // the publish button's visibility.
                                    listStatus = payload.listStatus;

                                    if (listStatus == 1) {
                                        ll_publish_blind.setVisibility(View.GONE);
                                    } else {
                                        ll_publish_blind.setVisibility(View.VISIBLE);
                                    }
                                    // The payload's cache key is stored in a static field of
                                    // `HeaderImageLoader` before the header image is displayed.
                                    HeaderImageLoader.cacheKey = payload.cacheKey;

                                    //如果header图标有值的话就显示，没有则不显示
                                    if (headerTipsImage != null && !TextUtils.isEmpty(payload.img)) {

                                        HeaderImageLoader.display(payload.img, headerTipsImage);
                                        headerTipsImage.setVisibility(View.VISIBLE);

                                        if (!TextUtils.isEmpty(payload.link)) {
                                            headerTipsImage.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    DeepLinkRouter.handleUri(payload.link, MarriageSquareActivity.this);
                                                }
                                            });
                                        }
                                    }
                                	Log.i(TAG, "isRefresh true");
                                	showResult(payload);
                                } else {
                                	// requestState为1或2时不更新列表
                                	if ((requestState == 1 || requestState == 2) && !isRefresh) {
                                		return;
                                	}
                                	
                                	// 距上次刷新超过10秒则不更新列表
                                	if (System.currentTimeMillis() - lastRefreshTime > 10000) {
                                		return;
                                	}
                                	
                                	Log.i(TAG, "isRefresh false");
                                	
                                    // Row avatars are preloaded so they are likely cached by the
                                    // time the delayed `showResult` shows them.
                                    if (payload.userList.size() > 0) {
                                        for (int i = 0; i < payload.userList.size(); i++) {
                                            UserlistInfo userlistInfo = payload.userList.get(i);
                                            preloadImage(userlistInfo.headpho);
                                        }
                                    }
                                    
                                    // The `Handler` created here uses the callback thread's
                                    // looper; the actual display is handed to `mHandler` on the
                                    // main looper after 2000ms.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                        	Message msg = Message.obtain();
                                            msg.obj = payload;
                                            msg.what = 0;
                                            mHandler.sendMessage(msg);
                                        }
                                    }, 2 * 1000);
                                }
                            } catch (Exception e) {

                            }

                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            handleError(errCode, errMsg);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Replaces the whole list with the payload's users, or shows the empty state when that list is
     * null or empty, and then clears `isLoading`.
     */
    void showResult(ListPayload payload) {
    	try {
    	// The refresh time is recorded before the finishing check, so it is stored even when
    	// nothing is shown.
    	RefreshRecorder.getInstance().setLastRefreshTime(System.currentTimeMillis());
        
		if (MarriageSquareActivity.this == null || MarriageSquareActivity.this.isFinishing()) {
			return;
		}
		this.recyclerView.hideRefreshing();

		// Both the adapter and `userList` are cleared first, so a refresh never leaves rows from
		// earlier pages.
		adapter.clear();
		userList.clear();
		if (payload.userList == null || payload.userList.size() == 0) {
			showEmptyView();
			recyclerView.showEmptyState();
		} else {
			userList.addAll(payload.userList);
            // Adapters that implement `CountAware` are told the new total before the rows are
            // added.
            if (adapter instanceof CountAware) {
                ((CountAware) adapter).setCount(userList.size());
            }
			adapter.addAll(payload.userList);
		}
		
		isLoading = false;
    	} catch (Exception e) {
    	e.printStackTrace();
    	}
    }
    
    /**
     * Sorts failures by code: 101 clears the session and shows the error view; -1 shows a blocking
     * dialog built from JSON in `errMsg`; any other code shows a toast and the error view only
     * when no rows are loaded. `LoadStateEvent(false)` is posted afterwards, except when code 101
     * returns early because the activity is finishing.
     */
    void handleError(int errCode, String errMsg) {
    	try {
		// The error view is shown without clearing the adapter, so its rows stay in the adapter
		// behind the error state.
		if (errCode == 101) {
        	HttpCallback.getInstance().clearSession();
        	
			if (MarriageSquareActivity.this == null || MarriageSquareActivity.this.isFinishing()) {
				return;
			}
			if (this.recyclerView != null) {
				showEmptyView();
                showErrorView();
                recyclerView.showErrorState();
			}
        } else if (errCode == -1) {
			// For -1, `errMsg` is JSON, not display text; the message and `gotourl` are read from
			// the parsed `ErrorInfo`.
			JsonParser parse = new JsonParser();
			JsonElement element = parse.parse(errMsg);
			final ErrorInfo errorInfo = new Gson().fromJson(element, ErrorInfo.class);
			if (this != null) {
				final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage(errorInfo.message);
				dialog.setPositiveButton("联系客服", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						if (errorInfo.gotourl.startsWith("mqqwpa://")) {
							if (AppInstallUtils.isAppAvailable(MarriageSquareActivity.this, "com.tencent.mobileqq")){	
								DeepLinkRouter.handleUri(errorInfo.gotourl, MarriageSquareActivity.this);
								EventBus.getDefault().post(new ActionEvent(true));
							}else{
								showShortToast("本机未安装QQ应用");
								// Showing the builder again puts the non-cancelable dialog back up
								// after the toast, so the user stays at the contact prompt.
								dialog.show();
							}
						} else {
								EventBus.getDefault().post(new ActionEvent(true,errorInfo.gotourl));
						}
					}
				});
				// The dialog cannot be dismissed by the back key or an outside touch; it closes
				// only through its button.
				dialog.setCancelable(false);
				dialog.show();
			}
			if (this.recyclerView != null) {
				showEmptyView();
				showErrorView();
                recyclerView.showErrorState();
			}
			isLoading = false;
		} else {
			// With rows already loaded, a failure just stops the spinner and keeps the existing
			// list visible. The error view replaces the list only when there is nothing to show.
			if (adapter.getData().size() > 0 && this.recyclerView != null) {
				this.recyclerView.hideRefreshing();
			} else {
				if (this.recyclerView != null) {
					showEmptyView();
					showErrorView();
					this.recyclerView.showErrorState();
				}
			}
			if (errCode == -2) {
				ToastUtils.showShort("网络连接失败，请检查您的网络");
			} else {
				ToastUtils.showShort(errMsg);
			}
			isLoading = false;
		}
		// The event is sent with false on every branch that reaches this point.
		EventBus.getDefault().post(new LoadStateEvent(false));
    	} catch (Exception e) {
    	e.printStackTrace();
    	}
	}

    /**
     * Appends the next page. It returns if a load is running, and shows the no-more footer instead
     * when the list has not been scrolled from the top. The generation is captured before sending
     * so that a refresh started meanwhile makes this result be ignored.
     */
    @Override
    public void loadMore() {

        if (isLoading) {
            return;
        }

        // A scroll offset of 0 means the list has not moved from the top, which happens when all
        // rows fit on screen; loading stops there with the no-more footer.
        if (recyclerView != null && recyclerView.getRecyclerView() != null && adapter != null && recyclerView.getRecyclerView().computeVerticalScrollOffset() <= 0) {
            adapter.stopLoadMore();
            adapter.showFooter(R.layout.view_nomore);
            return;
        }

        isLoading = true;
        // Compared in the callback with the live `loadGeneration`: after page "2" is requested, a
        // refresh raises the generation, so when page 2 arrives it is dropped instead of being
        // appended to the new list.
        final int generation = loadGeneration;
        lastLoadTime = System.currentTimeMillis();
        // `page` is kept as a string in the shared params: "0" becomes 1 and is stored back as
        // "1", so each call advances one page.
        int intPage = Integer.valueOf(requestParams.page) + 1;
        requestParams.page = String.valueOf(intPage);

        //请求列表数据，请求参数为每个页面的请求参数
        HttpService.getInstance().requestUserList(
                "1", requestParams, new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onLoadMoreSuccess((ListPayload) data);
                    }

                    public void onLoadMoreSuccess(ListPayload payload) {

                        // Dropping a stale page also skips resetting `isLoading`; the refresh that
                        // raised the generation owns the flag.
                        if (generation != loadGeneration) {
                            return;
                        }
                        try {
                            if (payload.userList == null || payload.userList.size() == 0) {
                                adapter.stopLoadMore();
                                adapter.showFooter(R.layout.view_nomore);
                            } else {
                                userList.addAll(payload.userList);
                                if (adapter instanceof CountAware) {
                                    ((CountAware) adapter).setCount(userList.size());
                                }
                                adapter.addAll(payload.userList);
                            }
                            isLoading = false;

                        } catch (Exception e) {
                            e.printStackTrace();
                            isLoading = false;
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    	try {
                        // The footer switches to the error layout so the adapter's retry can load
                        // the page again; `handleError` then handles toasts and the full error
                        // view.
                        if (adapter != null) {
                            adapter.stopLoadMore();
                            adapter.showFooterError(R.layout.view_adaptererror);
                            isLoading = false;
                        }
                        handleError(errCode, errMsg);
                    	} catch (Exception e) {
                    	}
                    }
                });


    }
    
    /**
     * Builds a decoration that puts the same dp margins around every item, each converted to
     * pixels with `DensityUtil.dp2px` when offsets are measured.
     */
    private RecyclerView.ItemDecoration createItemDecoration(final float left,final float top,final float right,final float bottom) {
  	  return new RecyclerView.ItemDecoration(){
  	            @Override
  	            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
  	            	super.onDraw(c, parent, state);
  	            }
  	 
  	            @Override
  	            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
  	            	super.getItemOffsets(outRect, view, parent, state);
  	            	// The rectangle is set from scratch each time, so it overrides anything the
  	            	// parent class put in `outRect`.
  	            	outRect.set(DensityUtil.dp2px(MarriageSquareActivity.this,left), DensityUtil.dp2px(MarriageSquareActivity.this,top)
  	            			, DensityUtil.dp2px(MarriageSquareActivity.this,right), DensityUtil.dp2px(MarriageSquareActivity.this,bottom));
  	            }
  	        };
  	}
    
    /**
     * Empty URLs are skipped. Otherwise the image is fetched at high priority with the source data
     * cached on disk, without binding it to a view.
     */
    void preloadImage(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(this).load(url).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
        }
    }
    
    /**
     * Returns the largest element, starting from the first: {3, 9, 4} gives 9. An empty array
     * throws `ArrayIndexOutOfBoundsException` when index 0 is read.
     */
    private int maxOf(int[] numbers) {
        int max = numbers[0];

        for (int x : numbers) {
            if (x > max) {
                max = x;
            }
        }
        return max;
    }
}
