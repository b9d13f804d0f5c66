/*
 * Shows a full-screen, swipeable preview of a list of photos passed in the intent, with an "n /
 * total" counter and the like and dislike counts of the photo on screen. getIntentData and
 * beforeCreate fill photoList, currentIndex, isSelf, userid and statusBarHeight, and initView
 * reads all of them. From then on, photoList, currentIndex and currentPhoto are kept in step by
 * the pager listener and by the callbacks of photoApi. For the viewer's own photos the top bar
 * offers a delete menu; for anyone else's it offers a report button. Cover changes and deletions
 * are posted on EventBus so that other screens can update their copies.
 */
package com.mm.michat.home.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.PhotoModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.ChatManagerDialog;
import unnamed.ListAndFlagHolders;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.PhotoPagerAdapter;
import unnamed.ScreenUtil;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserApi2;
import unnamed.ValueCallback2;
import org.greenrobot.eventbus.EventBus;

public class PhotoPreViewActivity2 extends MichatBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys: the photo list must arrive as a Serializable List of PhotoModel, the
     * start index as an int and the self flag as a boolean.
     */
    public static final String EXTRA_PHOTO_INFO = "PHOTO_INFO";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_IS_SELF = "IS_SELF";

    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.viewPager)
    public HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    public RoundButton tvPager;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;
    @BindView(R.id.iv_topaccusationuser)
    public ImageView ivTopaccusationuser;
    @BindView(R.id.layout_evaluationno)
    public RelativeLayout layoutEvaluationno;
    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.sb_evaluationno)
    public ShineButton sbEvaluationno;
    @BindView(R.id.tv_evaluationok)
    public TextView tvEvaluationok;
    @BindView(R.id.tv_evaluationno)
    public TextView tvEvaluationno;
    @BindView(R.id.iv_topmore)
    public ImageView ivTopmore;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.layout_other)
    public RelativeLayout layout_other;


    /**
     * Taken straight from the intent and given to the adapter, so the adapter holds the same list;
     * setCover and deletePhoto change this list in place.
     */
    private List<PhotoModel> photoList;
    /**
     * Starts as an empty model so that it is never null; initView replaces it with the photo at
     * currentIndex.
     */
    PhotoModel currentPhoto = new PhotoModel();
    /**
     * Zero-based pager position; the counter shows it plus one.
     */
    private int currentIndex = 0;
    public boolean isSelf = false;
    /**
     * True only while currentPhoto.iscover is exactly "1".
     */
    private boolean isCover = false;
    private PhotoPagerAdapter photoAdapter;
    UserApi2 photoApi = new UserApi2();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Read from the "userid" extra and passed to the pager adapter and to the report dialog.
     */
    private String userid;
/**
 * Set from the "FROM" extra, and stays 0 when the extra is absent.
 */
private  int fromSource = 0;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Unchecked cast; the result is null if the extra is missing, and initView then closes the
        // screen.
        photoList = (List<PhotoModel>) getIntent().getSerializableExtra(EXTRA_PHOTO_INFO);
        currentIndex = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        isSelf = getIntent().getBooleanExtra(EXTRA_IS_SELF, false);
        userid= getIntent().getStringExtra("userid");
        fromSource = getIntent().getIntExtra("FROM",fromSource);
    }

    /**
     * Pixel height used as the top margin of the top bar; beforeCreate fills it in and initView
     * reads it.
     */
    private int statusBarHeight=0;
    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before any content is added to the window, so
        // this setup has to run before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // getIdentifier returns 0 when the platform dimension is not found, and in that case
            // the height is left at 0.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Falls back to 20dp converted to pixels, for example 60 px on a screen with density
            // 3.
            if(statusBarHeight<=0){
                statusBarHeight= ScreenUtil.dp2px(MiChatApplication.getInstance(),20.0F);
            }
        } catch (Exception e) {
            // If a lookup throws, the error is only logged and the height keeps whatever value it
            // had reached.
            Logger.e(e.getMessage());
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void initView() {
        titleBar.setVisibility(View.GONE);
        ivTopback.setOnClickListener(this);
        ivTopaccusationuser.setOnClickListener(this);
        layoutEvaluationno.setOnClickListener(this);
        layoutEvaluationok.setOnClickListener(this);
        ivTopmore.setOnClickListener(this);
        // The report button and both rating areas stay hidden until refreshEvaluation chooses
        // which ones to show.
        ivTopaccusationuser.setVisibility(View.GONE);
        layoutEvaluationno.setVisibility(View.GONE);
        layoutEvaluationok.setVisibility(View.GONE);
        // With the shine buttons not clickable, taps fall through to the surrounding layouts,
        // whose clicks are handled in onClick.
        sbEvaluationok.setClickable(false);
        sbEvaluationno.setClickable(false);

        // A negative start index is treated as the first photo.
        if (currentIndex < 0) {
            currentIndex = 0;
        }

        // Closes the screen when there is nothing to show or the index is past the end; for
        // example, 3 photos with index 3 closes it. The return keeps the rest of the setup from
        // running after finish.
        if (photoList == null || photoList.size() <= 0 || currentIndex > photoList.size() - 1) {
            finish();
            return;
        } else {
            currentPhoto = photoList.get(currentIndex);
        }



        // 顶部栏下移一个状态栏的高度
        ViewGroup.LayoutParams layoutParams=rl_top.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = statusBarHeight;
        // Pushes the top bar below the status bar, which the full-screen flag would otherwise
        // leave it underneath.
        rl_top.setLayoutParams(layoutParams);
        // Runs before the adapter is attached, so the counts and buttons already match the
        // starting photo.
        refreshEvaluation();
        photoAdapter = new PhotoPagerAdapter(photoList, this, userid);
        // A tap reported by the adapter closes the screen through finishListener.
        photoAdapter.setTapListener(finishListener);
        viewPager.setAdapter(photoAdapter);
        viewPager.setCurrentItem(currentIndex);
        // The format receives the 1-based position and the total; index 2 of 5 photos gives the
        // arguments 3 and 5.
        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every frame of a drag with the left-hand page's position, so the counter
                // and counts follow the finger before the page settles.
                currentIndex = position;
                tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
                currentPhoto = photoList.get(position);
                refreshEvaluation();
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
                currentPhoto = photoList.get(position);
                refreshEvaluation();
                // Only a settled page change clears the checked state that a successful vote left
                // on the shine buttons.
                sbEvaluationno.setChecked(false);
                sbEvaluationok.setChecked(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Frees the image memory cache whenever the screen is no longer visible.
        Glide.get(this).clearMemory();
    }


    /**
     * Copies the counts of currentPhoto into the text views and picks the top-bar controls. For
     * your own photos the rating areas are shown but disabled, and the more button takes the place
     * of the report button.
     */
    public void refreshEvaluation() {
        if (isSelf) {
            layoutEvaluationno.setEnabled(false);
            layoutEvaluationok.setEnabled(false);
            ivTopaccusationuser.setVisibility(View.GONE);
            ivTopmore.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            sbEvaluationno.setChecked(false);
            sbEvaluationok.setChecked(false);
            tvEvaluationno.setText(currentPhoto.evaluationno);
            tvEvaluationok.setText(currentPhoto.evaluationok);
            // A null or empty iscover, or any value other than "1", counts as not the cover.
            if(!StringUtils.isEmpty(currentPhoto.iscover)&&"1".equals(currentPhoto.iscover)){
                isCover=true;
            }else{
                isCover=false;
            }

        } else {
            ivTopmore.setVisibility(View.GONE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);
            tvEvaluationno.setText(currentPhoto.evaluationno);
            tvEvaluationok.setText(currentPhoto.evaluationok);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated PhotoPreViewActivity2_ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_topback: {
                finish();
                break;
            }
            case R.id.iv_topmore: {
                showDeleteDialog();
                break;
            }
            case R.id.iv_topaccusationuser: {
                    // Opens the report dialog for the photo on screen, with the profile owner's
                    // id.
                    new AccusationDialog(userid,"1",currentPhoto.id) .showDialog(getSupportFragmentManager());
                break;
            }
            case R.id.layout_evaluationok: {
                // Passes the shown count, parsed from its string, so that success can display one
                // more; a count that is not numeric makes Integer.valueOf throw.
                evaluate(currentPhoto.id, "Y", Integer.valueOf(currentPhoto.evaluationok));
                break;
            }
            case R.id.layout_evaluationno: {
                evaluate(currentPhoto.id, "N", Integer.valueOf(currentPhoto.evaluationno));
                break;
            }
        }
    }


    /**
     * Shows a one-item menu. Choosing that item opens a confirmation, and confirming deletes only
     * the photo on screen at that moment.
     */
    private void showDeleteDialog() {
        List<String> list = new ArrayList<>();
        list.add("删除照片");
        ChatManagerDialog dialog = new ChatManagerDialog(this, R.style.CustomNewDialog, list);
        dialog.setListener(new ChatManagerDialog.OnManagerItemListener() {
            @Override
            public void onItemClick(int vID) {
               if (vID == R.id.ll_manager_1) {
                    AlertDialogBuilder alertBuilder = new AlertDialogBuilder(PhotoPreViewActivity2.this).builder();
                    alertBuilder.setMsg("确认删除该照片？");
                    alertBuilder.setPositiveButton("删除",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<String> list = new ArrayList<String>();
                                    // Reads currentPhoto when the user confirms, not when the menu
                                    // was opened.
                                    list.add(currentPhoto.id);
                                    deletePhoto(list);
                                }
                            });
                    alertBuilder.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    alertBuilder.show();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    /**
     * Sends the cover flag to the server. On success it sets iscover on currentPhoto and on every
     * list entry with a matching id, then posts a MediaCover event. Values other than "0" and "1"
     * only show the toast and post the event.
     */
    void setCover(final String photoid, final String cover) {
        photoApi.setPhotoCover(photoid, cover, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (cover.equals("0")) {
                    isCover = false;
                    currentPhoto.iscover = "0";
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).id.equals(photoid)) {
                            photoList.get(i).iscover = "0";
                        }
                    }
                } else if (cover.equals("1")) {
                    isCover = true;
                    currentPhoto.iscover = "1";
                    for (int i = 0; i < photoList.size(); i++) {
                        if (photoList.get(i).id.equals(photoid)) {
                            photoList.get(i).iscover = "1";
                        }
                    }
                }
                showShortToast(data);
                EventBus.getDefault().post(new ListAndFlagHolders.MediaCover(photoid, cover));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    void deletePhoto(final List<String> photoIds) {
        photoApi.deletePhotos(photoIds, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                showShortToast(data);
                // Removes by id, shifting currentIndex when an earlier photo is removed.
                for (int i = photoList.size() - 1; i >= 0; i--) {
                    // The loop walks backwards so that removals never shift entries it has not yet
                    // checked. For example, with [a,b,c,d] at index 2 (c), removing b makes the
                    // index 1, which is still c.
                    if (photoIds.contains(photoList.get(i).id)) {
                        photoList.remove(i);
                        if (i < currentIndex) {
                            currentIndex--;
                        }
                    }
                }
                // Setting the adapter again makes the pager rebuild its pages from the shortened
                // list.
                photoAdapter.setPhotos(photoList);
                viewPager.setAdapter(photoAdapter);
                try {
                    if (photoList.size() > 0) {
                        // Clamps the index after the last photo is removed; for example, 3 photos
                        // at index 2 with that photo deleted leaves size 2, so the index becomes
                        // 1.
                        if (currentIndex > photoList.size() - 1) {
                            currentIndex = photoList.size() - 1;
                        }
                        currentPhoto = photoList.get(currentIndex);
                        tvPager.setText(String.format(getString(R.string.select), currentIndex + 1, photoList.size()));
                        viewPager.setCurrentItem(currentIndex);
                    } else {
                        // When every photo has been deleted, the screen closes.
                        finish();
                    }
                } catch (Exception e) {
                    // Any error while updating the UI is sent to analytics instead of crashing.
                    MobclickAgent.reportError(PhotoPreViewActivity2.this, "deleteMyPhoto:错误码:" + e.getMessage());
                }
                // Other screens get the deleted ids so they can drop the same photos.
                EventBus.getDefault().post(new ListAndFlagHolders.StringListHolder(photoIds));
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * The photo is captured when the request starts, so a reply that arrives after a swipe still
     * updates the model it was meant for. The views change only if that photo is still on screen.
     * The new count is the passed score plus one, not a value from the server.
     */
    void evaluate(String photoid, final String cmd, final int score) {
        final PhotoModel photo = currentPhoto;
        photoApi.setPhotoCmd(photoid, cmd, new LoadCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (cmd.equals("Y")) {
                    ToastUtil.showToast("点赞成功~");
                    photo.evaluationok = String.valueOf(score + 1);
                    if (photo == currentPhoto) {
                        sbEvaluationok.setChecked(true, true);
                        tvEvaluationok.setText(String.valueOf(score + 1));
                    }
                } else {
                    ToastUtil.showToast("已踩~");
                    photo.evaluationno = String.valueOf(score + 1);
                    if (photo == currentPhoto) {
                        sbEvaluationno.setChecked(true, true);
                        tvEvaluationno.setText(String.valueOf(score + 1));
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ToastUtil.showToast(errMsg);
            }
        });
    }

    /**
     * 适配器回调时关闭当前页面
     */
    private ValueCallback2 finishListener = new ValueCallback2() {
        // Ignores both arguments and simply closes the screen.
        @Override
        public void onValue(int extra, Object item) {
            finish();
        }
    };
}
