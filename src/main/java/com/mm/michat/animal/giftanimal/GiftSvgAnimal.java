/*
 * Shows one received or sent gift as an overlay: it plays the gift's SVGA animation, then slides a
 * bottom panel in from the left with the sender, the gift name, the gift icon and a running count.
 * init must run before anything else. It inflates the layout, fills the sender and gift views,
 * measures the panel and the count text to fix target coordinates, and builds the release handler
 * and the count pulse animation. start either bumps the count on an already cached animation or
 * plays it, with a download requested when the file is missing. The play start slides the panel
 * in, and its end slides the icon in and shows the first count. Each count pulse schedules release
 * five seconds later, and addGiftCount cancels the pending release, so the overlay lives until
 * five seconds after the last pulse.
 */
package com.mm.michat.animal.giftanimal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.Dimensions;
import unnamed.MountCache;
import unnamed.GiftBean;
import unnamed.SvgaAnimator;
import unnamed.DensityUtil;
import unnamed.ScreenUtil;
import unnamed.BitmapUtils3;
import unnamed.CryptoUtils;
import unnamed.PayConstants;
import unnamed.OtherUserInfoDb;
import unnamed.Navigator;
import unnamed.UserBriefInfo;
import unnamed.ImageLoader2;

public class GiftSvgAnimal extends FrameLayout{

    public Context m_context;
    SvgaAnimator svgaAnimator;

    String TAG = GiftSvgAnimal.class.getSimpleName();

    private int iconWidth = 60; //礼物图片的宽度
    private int iconHeight = 60; //礼物图片的高度
    /**
     * Passed to scaleByPercent as a percentage, so the default -1 becomes 33 percent of the gift
     * area width.
     */
    private int bottomLayoutWidth = -1; //计算数量位置时的缩放百分比（小于0时使用默认值）
    float startOffset = 20;                 // 左边起始的偏移量
    double bottomRatio = 0.7; //布局的Y轴位置比例
    float bottomMargin = 20; //底部布局的补白
    int bottomMeasuredWidth = 0;  //底部布局总宽度
    int bottomLayoutHeight = 0;  //底部布局高度
    int giftAreaWidth = 0;  //礼物显示区域的宽度
    int giftAreaHeight = 0;  //礼物显示区域的高度
    int numWidth = 0;           //num区域的宽度
    int numHeight = 0;          //num区域的高度
    RelativeLayout bottomLayout;
    StrokeTextView giftNumText;
    ImageView giftIcon;

    TextView sendUserText;
    TextView giftNameText;
    ImageView userIcon;
    GiftBean giftBean;
    /**
     * Created in init; its delayed message 0 is the only trigger of release besides direct calls.
     */
    private ReleaseHandler releaseHandler;
    private ScaleAnimation scaleAnimation;
    long translateDuration = 500; //位移动画时长
    float bottomTargetX;    //giftNum 文本的X坐标
    float bottomTargetY;     //bottomLayout 的目标点Y坐标
    float bottomStartX;     //bottomLayout 的起点X坐标
    float numTargetX;       //num项 的目标点X坐标
    float numStartY;        //num的起始点Y坐标
    float numTargetY;        //num项 的目标点Y坐标

    public GiftSvgAnimal(Context context) {
        this(context, null);
    }
    public GiftSvgAnimal(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;
    }

    /**
     * Must be called once before start, addGiftCount or release, since it sets giftBean,
     * svgaAnimator, the child views and releaseHandler that those methods use without null checks.
     */
    public void init(GiftBean bean){
        this.giftBean = bean;
        LayoutInflater inflater = (LayoutInflater) m_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gift_svg_layout, this, true);
        SVGAImageView svga = findViewById(R.id.iv_svg);
        svgaAnimator = new SvgaAnimator(m_context,svga);
        svgaAnimator.init();

        bottomLayout = findViewById(R.id.gift_bottom_layout);
        giftIcon = findViewById(R.id.gift_icon);
        giftNumText = findViewById(R.id.giftNum);
        sendUserText = findViewById(R.id.send_user);
        giftNameText = findViewById(R.id.gift_name);
        userIcon = findViewById(R.id.user_icon);

        // With a null bean the text and image views keep whatever the inflated layout gives them.
        if(bean!=null){
            // The sender is looked up locally by user id; when no brief is stored, the raw user id
            // is shown instead of a nickname and no avatar is loaded.
            UserBriefInfo userInfo = OtherUserInfoDb.getUserBrief(bean.getUserId());
            if(userInfo!=null){
                sendUserText.setText(userInfo.nickname);
                Glide.with(getContext())
                        .load(userInfo.headpho)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.head_default)//设置错误图片
                        .into(userIcon);
            }else{
                sendUserText.setText(bean.getUserId());
            }

            // The gift name gets one prefix when the current user sent the gift and another when
            // they received it.
            if (bean.isSelf()){
                giftNameText.setText("已送出 "+bean.getGiftName());
            }else{
                giftNameText.setText("已接收  "+bean.getGiftName());
            }

            giftIcon.setImageBitmap(bean.getBitmap());
        }

        /**
         * 计算礼物和图地位移动画配置
         */
        Dimensions config = BitmapUtils3.computeScaledSize(m_context,giftIcon,iconWidth,iconHeight);
        // When no scaled size comes back, every target coordinate keeps its zero default and the
        // slides end at the view's own layout origin.
        if(config!=null){
            computePositions(config.width,config.height,bottomLayoutWidth);
        }


        // The handler holds this view only weakly, so a queued release message does not keep a
        // removed view reachable.
        releaseHandler = new ReleaseHandler(new WeakReference<>(this));

        // Grows the count text from half to full size around its centre in 200 ms; starting it
        // queues message 0, the same what value that addGiftCount removes.
        scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (releaseHandler != null) {
                    releaseHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Calls release when its message arrives; if the view has already been collected, get() yields
     * null and the resulting exception is swallowed.
     */
    static class ReleaseHandler extends Handler {

        private WeakReference<GiftSvgAnimal> giftRef;

        private ReleaseHandler(WeakReference<GiftSvgAnimal> ref) {
            this.giftRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                giftRef.get().release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The stored URL is decrypted first; an empty result returns before the view is made visible.
     */
    public void start(){
        String url = CryptoUtils.decrypt(giftBean.getSvga_url(), MiChatApplication.aesKeyText, PayConstants.SVGA_KEY);
        if(TextUtils.isEmpty(url)){
            return;
        }

        setVisibility(VISIBLE);

        // The cache file is named by the text after the last slash, so ".../gifts/rose.svga" is
        // checked as SVGA_CACHE_DIR + "rose.svga"; with no slash the whole URL is used.
        if (FileUtil.exists(FileUtil.SVGA_CACHE_DIR + url.substring(url.lastIndexOf("/") + 1))) {
            // A cached file whose update succeeds counts as a repeat gift, so only the count rises
            // and play is skipped; a failed update falls through to play.
            if (svgaAnimator.updateAnimation(giftBean.getGiftName(), url)) {
                addGiftCount();
                return;
            }
        } else {
            // The gift name is passed in the user id slot, so duplicate detection in addMount is
            // per gift name.
            addMount(giftBean.getGiftName(), url, "3", null);
        }

        svgaAnimator.play(new SvgaAnimator.SvgaCallback(){

            @Override
            public void onStart(SvgBean svgBean) {
                bottomLayout.setVisibility(VISIBLE);
                // The panel slide lasts 2500 ms; its end starts the icon slide and the first count
                // display.
                translateBottomIn(2500);


            }

            @Override
            public void onEnd(SvgBean svgBean) {


            }

        });
    }

    /**
     * Does nothing before init has created the animator.
     */
    public void updateAnimation(String svgaId, String url){
        if(svgaAnimator!=null){
            svgaAnimator.updateAnimation(svgaId,url);
        }
    }

    /**
     * Scans the shared ImageLoader2.tempMounts list: an unseen URL gets an entry and a download
     * request for that single URL; a URL already listed gets only an extra entry when its id is
     * new; when both match, nothing is added. Only type "1" keeps the passed SvgBean.
     */
    private void addMount(String userId,String url,String type,SvgBean vipBean) {

        boolean isDownloading = false;
        boolean existSameUserId = false;
        if (ImageLoader2.tempMounts.size() > 0) {
            for (int i = 0; i < ImageLoader2.tempMounts.size(); i++) {
                if (ImageLoader2.tempMounts.get(i).getSvga_url().equals(url)) {
                    isDownloading = true;
                }
                if (ImageLoader2.tempMounts.get(i).getUser_id().equals(userId)){
                    existSameUserId = true;
                }
            }
        }
        if (!isDownloading) {
            List<String> urls = new ArrayList<>();
            TempMountsBean tempMountsBean;
            if (type.equals("1")) {
                tempMountsBean = new TempMountsBean(url, System.currentTimeMillis(), userId, type, vipBean);
            } else {
                tempMountsBean = new TempMountsBean(url, System.currentTimeMillis(), userId, type);
            }
            ImageLoader2.tempMounts.add(tempMountsBean);
            urls.add(url);
            Navigator.showMounts(getContext(), urls);
        } else {
            if (!existSameUserId) {
                TempMountsBean tempMountsBean;
                if (type.equals("1")) {
                    tempMountsBean = new TempMountsBean(url, System.currentTimeMillis(), userId, type, vipBean);
                } else {
                    tempMountsBean = new TempMountsBean(url, System.currentTimeMillis(), userId, type);
                }
                ImageLoader2.tempMounts.add(tempMountsBean);
            }
        }
    }

    void computePositions(int giftAreaWidth, int giftAreaHeight, int bottomLayoutWidth){
        //底部布局
        ScreenUtil.prepareMeasure(bottomLayout);
        // Measure specs of 0 mean UNSPECIFIED, so the sizes read below are the content's natural
        // sizes, independent of this view's bounds.
        bottomLayout.measure(0, 0);
        bottomMeasuredWidth = bottomLayout.getMeasuredWidth();
        bottomLayoutHeight = bottomLayout.getMeasuredHeight();

        this.giftAreaWidth = giftAreaWidth;
        this.giftAreaHeight = giftAreaHeight;

        //num项
        ScreenUtil.prepareMeasure(giftNumText);
        giftNumText.measure(0, 0);
        numWidth = giftNumText.getMeasuredWidth();
        numHeight = giftNumText.getMeasuredHeight();

        numStartY = get_gift_bottom_layout_y();

        bottomStartX = startOffset;

        // The subtraction and halving are done in int before the float conversion, so a 45 px
        // panel and a 30 px gift area give 7, not 7.5.
        float b = (bottomLayoutHeight-this.giftAreaHeight)/2;

        // With startOffset 20, panel width 300, gift width 60 and the default 33 percent, this is
        // 20 + 300 - 19.8 = 300.2, letting the icon overlap the panel's right edge by a third.
        numTargetX = startOffset + bottomMeasuredWidth - scaleByPercent(this.giftAreaWidth,bottomLayoutWidth);
        bottomTargetY = get_gift_bottom_layout_y() + b;

        Log.i(TAG," b  =  "+b);

        // Continuing that example, 300.2 + 60 is not below 300, so the count starts at 300.2 + 60
        // + 20 = 380.2, just right of the icon.
        if(numTargetX+this.giftAreaWidth < bottomMeasuredWidth){
            bottomTargetX = startOffset + bottomMeasuredWidth + bottomMargin;
        }else{
            bottomTargetX = numTargetX + this.giftAreaWidth + bottomMargin;
        }

        // Same int halving as above, centring the count text vertically on the panel row.
        float n = (bottomLayoutHeight-numHeight)/2;
        numTargetY = get_gift_bottom_layout_y() + n;

        // Only the count is placed absolutely here; the panel and icon are moved by translate
        // animations.
        setNumPosition(bottomTargetX, numTargetY);
    }

    /**
     * Negative percentages become 33 and values above 100 become 100; the ratio is rounded half up
     * to two decimals and multiplied in decimal form, so width 60 at 33 percent gives 0.33 × 60 =
     * 19.8.
     */
    float scaleByPercent(int width,int percent){
        if (percent < 0){
            percent = 33;
        }
        if (percent > 100){
            percent = 100;
        }

        BigDecimal widthDecimal = new BigDecimal(Double.toString(width));
        float ratio = percent/100.f;
        BigDecimal roundedRatio = new BigDecimal(ratio).setScale(2, BigDecimal.ROUND_HALF_UP);
        double roundedValue = roundedRatio.doubleValue();
        BigDecimal ratioDecimal = new BigDecimal(Double.toString(roundedValue));
        //返回考虑了百分比因素的宽度值
        return ratioDecimal.multiply(widthDecimal).floatValue();
    }

    /**
     * The panel row sits at bottomRatio of the screen height, for example 0.7 × 1920 = 1344 px.
     */
    float get_gift_bottom_layout_y() {
        BigDecimal screenHeight = new BigDecimal(Double.toString(DensityUtil.getScreenHeight(m_context)));
        BigDecimal ratio = new BigDecimal(Double.toString(bottomRatio));

        return ratio.multiply(screenHeight).floatValue();
    }

    /**
     * 底部布局从屏幕外移入屏幕 的 动画
     */
    void translateBottomIn(long duration) {
        // Starts one full panel width left of its position so it begins off screen, and moves only
        // horizontally.
        float fromX = -bottomMeasuredWidth;
        float toX = startOffset;
        float toY = get_gift_bottom_layout_y();
        float fromY = toY;
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        // TranslateAnimation moves only the drawing, so fillAfter is needed to keep the panel at
        // its end position once the slide finishes.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        bottomLayout.startAnimation(translateAnimation);

        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // 显示 num 和 图标
                giftNumText.setVisibility(VISIBLE);
                giftIcon.setVisibility(VISIBLE);
                translateNumIn(translateDuration);

                // The tag holds the next number to display; setting it to 1 before the first pulse
                // makes the count read "x1".
                giftNumText.setTag(1);
                pulseGiftNum(giftNumText);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * Slides the gift icon from one gift width off the left edge to numTargetX on the
     * bottomTargetY row, keeping the end position through fillAfter.
     */
    void translateNumIn(long duration) {
        float fromX = -giftAreaWidth;
        float toX = numTargetX;
        float toY = bottomTargetY;
        float fromY = toY;

        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, toX, fromY, toY);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(duration);
        giftIcon.startAnimation(translateAnimation);


        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    /**
     * 物品数量弹性的变化
     */
    public void animateNumScale(View view) {

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftNumText, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftNumText, "scaleY", 1.5f, 1.0f);
        final AnimatorSet animSet = new AnimatorSet();

        //设置动画的时间
        setGiftNumAnimalInteval(animSet);
        //设置插值器
        animSet.setInterpolator(new OvershootInterpolator());
        //合并动画
        animSet.playTogether(scaleX, scaleY);
        //开始执行动画
        animSet.start();

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * The step is the bean's gift count minus the tag: under 10 gives 200 ms, 10 to 29 gives 150
     * ms, 30 to 99 gives 120 ms and 100 or more gives 100 ms; with count 45 and tag 2 the step is
     * 43, so 120 ms. The tag must already hold an Integer.
     */
    void setGiftNumAnimalInteval(AnimatorSet animSet){
        //当前需要更新的数量-上次显示的数量
        final long moveNumInteval = giftBean.getGiftCount() - (Integer)giftNumText.getTag();
        if (moveNumInteval < 10) {
            animSet.setDuration(200);
        }else if(moveNumInteval >= 10 && moveNumInteval < 30){
            animSet.setDuration(150);
        }else if(moveNumInteval >= 30 && moveNumInteval < 100){
            animSet.setDuration(120);
        }else{
            animSet.setDuration(100);
        }
    }

    /**
     * Shows the tag value, restarts the pulse, which also requeues release, and then advances the
     * tag by one, so the displayed count is driven by the tag rather than by giftBean's count.
     */
    void pulseGiftNum(View view) {
        try {
            Integer count = (Integer) giftNumText.getTag();
            giftNumText.setText("x"+count);
            view.startAnimation(scaleAnimation);
            giftNumText.setTag(count + 1);
        }catch(Exception e){
        }
    }


    void setNumPosition(float x, float y){
        giftNumText.setX(x);
        giftNumText.setY(y);
    }

    /**
     * Order matters: the animator is stopped before the children are removed, and the bitmap is
     * recycled only when present and not yet recycled, then cleared from the bean. Any failure is
     * printed and swallowed, so later steps may be skipped.
     */
    public void release(){
        try {
            if(svgaAnimator!=null){
                svgaAnimator.release();
            }
            this.removeAllViews();
            this.setVisibility(GONE);

            if(giftBean.getBitmap()!=null && !giftBean.getBitmap().isRecycled()){
                giftBean.getBitmap().recycle();
                giftBean.setBitmap(null);
            }

            giftIcon.setImageBitmap(null);

            // Clears the process-wide MountCache, not only the entries for this gift.
            MountCache.getInstance().clear();

        } catch (Exception e) {
            Exception ee = e;
            ee.printStackTrace();
        }
    }

    /**
     * Cancelling message 0 first and then pulsing moves the five-second release timer to start
     * from this pulse.
     */
    public void addGiftCount(){
        releaseHandler.removeMessages(0);
        giftBean.setGiftCount(giftBean.getGiftCount()+1);
        pulseGiftNum(giftNumText);
    }
}
