/*
 * Shows a full-screen, swipeable preview of a trend's pictures. initView reads the picture list,
 * starting index and show mode from the launching Intent. It hands the list to
 * TrendPhotoFragmentAdapter on a HackyViewPager and jumps to the start page. The page listener
 * then keeps currentPosition, currentPicture and the page counter in step with the pager. Leaving
 * through the back button or the top-back icon finishes with a scale-out exit animation, and
 * onStop clears Glide's memory cache.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.widget.HackyViewPager;

import java.util.List;

import unnamed.StringUtils;
import unnamed.TrendPhotoFragmentAdapter;
import unnamed.TrendPicturePagerAdapter;

public class TrendsPhoPreViewActivity extends MichatBaseActivity implements View.OnClickListener {


    HackyViewPager pager;
    TrendPhotoFragmentAdapter pagerAdapter;




    /**
     * Index into pictures of the page on screen. It is seeded from EXTRA_CURRENT_ITEM (default 0)
     * and rewritten by the pager listener.
     */
    private int currentPosition;


    private TrendPicturePagerAdapter binder;



    /**
     * Intent keys read in initView: the serializable List of PicturesBean, the show mode that
     * toggles the counter, and the starting index.
     */
    public static final String EXTRA_TRENDS_PHOTO_INFO = "TRENDSPHOTO_INFO";
    public static final String EXTRA_SHOW = "show";
    public static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    public static final String EXTRA_IS_SELF = "IS_SELF";



    private List<TrendsModel.PicturesBean> pictures;





    @BindView(R.id.rootView)
    public RelativeLayout rootView;
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    @BindView(R.id.tv_pager)
    public RoundButton tvPager;








    TrendsModel.PicturesBean currentPicture = new TrendsModel.PicturesBean();


    public boolean isSelf = false;
    public String showMode="1";



    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect if it is called before the content view is
        // installed, so this hook has to run before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
        }
    }

    @Override
    protected void initView() {
        ivTopback.setOnClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        pager = (HackyViewPager) findViewById(R.id.pager);
        Intent intent = getIntent();
        // The caller must pass a non-null list that contains the EXTRA_CURRENT_ITEM index,
        // otherwise pictures.get below throws.
        pictures = (List<TrendsModel.PicturesBean>) intent.getSerializableExtra(EXTRA_TRENDS_PHOTO_INFO);
        currentPosition = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0);
        showMode = intent.getStringExtra(EXTRA_SHOW);


        // An empty show mode hides the page counter, and any non-empty value shows it.
        if(StringUtils.isEmpty(showMode)){
            tvPager.setVisibility(View.GONE);
        }else{
            tvPager.setVisibility(View.VISIBLE);
        }

        currentPicture = pictures.get(currentPosition);

        pagerAdapter = new TrendPhotoFragmentAdapter(getSupportFragmentManager(),pictures);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(currentPosition);
        initPagerListener();
    }

    void initPagerListener(){

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // During a drag, ViewPager reports the leftmost visible page here, so
                // currentPosition can briefly point one page left of the target until
                // onPageSelected settles it.
                currentPosition = position;
                // The counter is 1-based: index 2 in a 5-picture list formats the string with 3
                // and 5.
                tvPager.setText(String.format(getString(R.string.select),currentPosition + 1 , pictures.size()));
                currentPicture = pictures.get(position);
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                tvPager.setText(String.format(getString(R.string.select),currentPosition + 1 , pictures.size()));
                currentPicture = pictures.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the counter for the starting page, because the earlier setCurrentItem ran before
        // this listener was attached and never reached it.
        tvPager.setText(String.format(getString(R.string.select),currentPosition + 1 , pictures.size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trendsphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Drops Glide's in-memory cache each time the preview stops being visible.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_topback:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super. Enter animation 0 means the screen underneath gets no
        // animation, while this one plays scale_out.
        finish();
        overridePendingTransition(0, R.anim.scale_out);
    }

}
