/*
 * Shows a two-column grid of mounts for sale, loaded through AnchorVerifyManager, and previews
 * each mount's SVGA effect in iv_svg. Tapping an item plays the effect file cached in
 * FileUtil.EFFECTS_DIR through the SvgPlayQueue, or downloads it first and queues it once the
 * download ends. RoomMessageData events arriving on EventBus report download progress on the title
 * bar and start the buy flow, which also makes sure the effect file is on disk before the purchase
 * dialog opens. Downloads, existence checks and failure cleanup must all build the same cache
 * path: EFFECTS_DIR plus the last segment of the URL.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.KeepLiveService.LiveMountsService;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.adapters.MountsShopViewHolder;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.model.MountShopEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnchorVerifyManager;
import unnamed.BaseRecyclerAdapter2;
import unnamed.BaseViewHolder;
import unnamed.ChatHelpers;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader2;
import unnamed.GridSpacingItemDecoration;
import unnamed.LiveDialogHelper;
import unnamed.LoadCallback;
import unnamed.RoomMessageData;
import unnamed.ScreenUtil;
import unnamed.SvgPlayQueue;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class MountsShopActivity extends MichatBaseActivity {

    private Unbinder unbinder;
    @BindView(R.id.iv_svg)
    public SVGAImageView iv_svg;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    private LayoutInflater mInflater;
    private BaseRecyclerAdapter2<MountShopEntity.ProductsBean> adapter;
    /**
     * Index of the most recently tapped grid item; onFailed reads it to find which cached file to
     * delete.
     */
    private int selectedPosition;
    private SvgPlayQueue effectPlayer;
    private ProgressBar progress_bar;
    /**
     * True between onPause and onResume; the play listener checks it to stop effects that start
     * while the screen is in the background.
     */
    private boolean paused = false;
    /**
     * Copy of the "index" intent extra; the value 1 hides the rb_mine button.
     */
    private int index;
    @BindView(R.id.rb_mine)
    public RoundButton rb_mine;

    /**
     * Runs on the main thread and uses the room-id field as an event tag rather than a room. For
     * "down_effects_progress" the fans-count field carries a download percentage from 0 to 100.
     * For "buy_mounts" the message supplies an effect URL and a product id. Any exception thrown
     * inside is caught and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RoomMessageData message) {
        if (message != null){
            try {
                if ("down_effects_progress".equals(message.getRoomId())){
                    if (progress_bar != null){
                        progress_bar.setProgress(message.getFansCount());
                    }
                    // When progress reaches 100 the sticky event is removed, so a subscriber that
                    // registers later does not get the finished progress again, and the title
                    // bar's right-side loading indicator stops.
                    if (message.getFansCount() == 100){//下载完成
                        EventBus.getDefault().removeStickyEvent(message);
                        if (titleBar != null){
                            titleBar.stopRightLoading();
                        }

                    }
                }else if ("buy_mounts".equals(message.getRoomId())){
                    String svg_url = message.getSvg_url();
                    if (!TextUtils.isEmpty(svg_url)){
                        // Takes the part after the last "/", so a URL ending in "/car.svga" maps
                        // to EFFECTS_DIR + "car.svga"; a URL with no "/" gives -1 + 1 = 0 and
                        // keeps the whole string.
                        String file_path = FileUtil.EFFECTS_DIR+ svg_url.substring(svg_url.lastIndexOf("/")+1);
                        boolean isFile = FileUtil.fileExists(file_path);
                        if (isFile){
                            LiveDialogHelper.startBuyMounts(this,message.getProduct_id());
                        }else {
                            // Passing a non-empty product id makes downloadSvg open the purchase
                            // dialog when the download finishes, instead of queuing playback.
                            downloadSvg(svg_url,message.getProduct_id());
                        }
                    }
                }
            }catch (Exception e){

            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mounts_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // Stops a preview that is still playing before the page leaves the foreground; effects the
        // queue starts later are handled by the paused check in onPlayed.
        if (iv_svg.isAnimating()){
            iv_svg.stopAnimation();
        }
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        // effectPlayer is created only in initData, so it can still be null here.
        if (effectPlayer != null) {
            effectPlayer.release();
        }
    }

    @Override
    public void right_1_click() {
        super.right_1_click();
        // checkClickInterval filters rapid repeat taps. While LiveMountsService is running only a
        // toast is shown; otherwise an "update_effects" event is posted on EventBus.
        if (LiveDialogHelper.checkClickInterval()){
            boolean isServiceRun = LiveDialogHelper.isServiceRunning(this, LiveMountsService.class.getName());
            if (isServiceRun){
                ToastUtil.showToast("特效更新中");
            }else {
                EventBus.getDefault().post(new RoomMessageData("update_effects"));
            }
        }
    }

    @Override
    public void left_1_click(boolean isClick) {
        super.left_1_click(isClick);
    }

    /**
     * Left empty on purpose; the title bar is set up in initView.
     */
    @Override
    protected void initTopTitleBar() {
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.color.white);
        titleBar.setBackgroundResource(R.color.white);
        titleBar.setCenterText("坐骑商城", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.ic_top_back);
        titleBar.setTitleBarCall(this);
        ChatHelpers.makeTextBold(titleBar.getCenterView());
        mInflater = LayoutInflater.from(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The span count of 2 must match the 2 passed to GridSpacingItemDecoration below, which
        // adds 15dp gaps that include the outer edges.
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new BaseRecyclerAdapter2<MountShopEntity.ProductsBean>(this) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new MountsShopViewHolder(mInflater.inflate(R.layout.item_mounts_shop, parent, false));
            }
        };
        recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtil.dp2px(this,15), true));

        // The error view's reload button calls loadProducts again; the empty view gets its own
        // icon and text.
        RoundButton rb_reloading = recycler_view.getErrorView().findViewById(R.id.rb_reloading);
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        TextView tv_empty = emptyView.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.null_dynamic_icon);
        tv_empty.setText("暂无数据");
        rb_reloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProducts();
            }
        });
        adapter.setError(R.layout.view_adaptererror, new BaseRecyclerAdapter2.ErrorListener() {

            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter2.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored before any early return so that onFailed can still find the tapped item.
                selectedPosition = position;
                // While an effect plays, a tap only stops it; the next tap starts the new preview.
                if (iv_svg.isAnimating()){
                    iv_svg.stopAnimation();
                }else {
                    List<MountShopEntity.ProductsBean> allData = adapter.getAllData();
                    if (allData == null || allData.size() == 0) return;
                    String svga_url = allData.get(position).getSvga_url();
                    if (!TextUtils.isEmpty(svga_url)){
                        String file_parent = FileUtil.EFFECTS_DIR;
                        String file_path = file_parent+ svga_url.substring(svga_url.lastIndexOf("/")+1);
                        boolean isFile = FileUtil.fileExists(file_path);
                        if (isFile){
                            // The file is already cached, so the remote URL is queued straight
                            // away with an empty first argument.
                            effectPlayer.enqueueSvga("",svga_url);
                        }else {
                            ToastUtil.showToast( "飞一般的特效正在赶来的路上，请再耐心稍等一下!");
                            // An empty product id tells downloadSvg to queue playback when the
                            // download completes instead of opening the purchase dialog.
                            downloadSvg(svga_url,"");
                        }
                    }
                }
            }
        });

        iv_svg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so stopping a playing effect does not also
                // count as a tap on the grid item underneath.
                if (iv_svg.isAnimating()){
                    iv_svg.stopAnimation();
                    return true;//如果动画正在播放，直接停止动画，此次点击事件不触发itemclick
                }else {
                    return false;
                }
            }
        });
    }

    /**
     * Downloads url to EFFECTS_DIR plus its last path segment. When it completes, a non-empty
     * product_id opens the purchase dialog; an empty one queues the saved file for playback. On
     * failure, or if setting up the download throws, any partial file is deleted, so later
     * fileExists checks do not treat a broken file as cached.
     */
    private void downloadSvg(String url,String product_id) {
        String file_parent = FileUtil.EFFECTS_DIR;
        String file_path = file_parent + url.substring(url.lastIndexOf("/") + 1);
        File file =  new File(file_path);
        try{
            FileDownloader2 fileDownloader = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
                @Override
                public void downloadComplete(String fileUrl) {
                    if (!TextUtils.isEmpty(product_id)){
                        LiveDialogHelper.startBuyMounts(MountsShopActivity.this,product_id);
                    }else {
                        effectPlayer.enqueueBean("",file_path, new SvgBean("",url,"1"));
                    }
                }

                @Override
                public void downloading(int progress) {
                }

                @Override
                public void downloadFailed(int code) {
                    if (file != null && file.exists()){
                        file.delete();
                    }
                }
            },true);
            // The save path must be the same file_path that the existence checks and the delete
            // calls use.
            fileDownloader.setSavePath(file_path);
            fileDownloader.start();

        }catch (Exception e){
            if (file != null && file.exists()){
                file.delete();
            }
        }
    }

    @Override
    protected void initData() {
        // The queue has to exist before any item tap or download completion calls enqueueSvga or
        // enqueueBean on it.
        effectPlayer = new SvgPlayQueue(this, iv_svg);
        effectPlayer.setupCallback();
        effectPlayer.setListener(new SvgPlayQueue.OnSvgPlayListener() {
            @Override
            public void onPlayed(SvgBean bean) {
                if (paused && iv_svg != null && iv_svg.isAnimating()){
                    iv_svg.stopAnimation();
                }
            }

            @Override
            public void onFailed(SvgBean bean) {
                // Deletes the cached file of the selected item so the next tap downloads it again;
                // the try also catches errors such as an empty list or an index that is out of
                // range.
                try{
                    String svga = adapter.getAllData().get(selectedPosition).getSvga_url();
                    String file_path = FileUtil.EFFECTS_DIR+ svga.substring(svga.lastIndexOf("/")+1);
                    File file = new File(file_path);
                    if (file != null && file.exists()){
                        file.delete();
                    }
                    ToastUtil.showToast("飞一般的特效正在赶来的路上，请再耐心稍等一下!");
                }catch (Exception e){
                }

            }
        });
        Intent intent = getIntent();
        if (intent != null){
            // Defaults to 0 when the extra is absent; only the value 1 hides rb_mine.
            index = intent.getIntExtra("index",0);
            if (index == 1 && rb_mine != null){
                rb_mine.setVisibility(View.GONE);
            }
        }
        loadProducts();
    }

    public void loadProducts() {
        // A failed query shows the error view, whose reload button requests the list again.
        AnchorVerifyManager.instance().getMountsPayList("", new LoadCallback() {
            @Override
            public void onFail(int code, String msg) {
                recycler_view.showError();
            }

            @Override
            public void onSuccess(Object object) {
                handleEntity((MountShopEntity) object);
            }

            // Does nothing when the entity is null or its errno is not "0", so the view keeps
            // whatever state it already had. A non-empty product list replaces the adapter data
            // through clear then addAll, so a reload never appends duplicates; an empty or null
            // list shows the empty view.
            public void handleEntity(MountShopEntity mountinfo) {

                if (mountinfo == null) {
                    return;
                }
                if ("0".equals(mountinfo.getErrno())) {
                    List<MountShopEntity.ProductsBean> products = mountinfo.getProducts();
                    if (products != null && products.size() != 0){
                        recycler_view.showRecycler();
                        adapter.clear();
                        adapter.addAll(products);
                    }else {
                        recycler_view.showEmpty();
                    }

                }


            }
        });
    }

    @OnClick({R.id.rb_mine})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_mine:
                // Debounced by checkClickInterval before MineMountsActivity opens.
                if (LiveDialogHelper.checkClickInterval()){
                    startActivity(new Intent(this,MineMountsActivity.class));
                }
                break;
            default:
                break;
        }

    }


}
