/*
 * Inflates a match-planet item made of a round avatar and a hint bubble, and shows or hides the
 * bubble according to a scale value pushed in from outside. setImageresour stores the avatar URL,
 * hint text and position, sets the hint text or a fixed default line, and fades both bubble views
 * in. It then loads the avatar through Glide using the same fade. Bubble visibility comes from
 * setScale while opacity comes from the fade, and the two are independent.
 */
package com.mm.michat.widget.tagcloudlib.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import unnamed.AnimationHelper;

public class MatchView2 extends android.support.constraint.ConstraintLayout {

    private float scale ;
    private int position ;
    private String headUrl,hintText;
    private CircleImageView headImage;
    private TextView hintView;
    private ImageView hintBackground;

    public MatchView2(Context context) {
        super(context);
        init(context);
    }

    public MatchView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MatchView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes this layout the parent, so the findViewById calls
     * below search the item_matchplanet views directly.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_matchplanet, this, true);
        headImage = findViewById(R.id.headimg);
        hintBackground = findViewById(R.id.ivhintbg) ;
        hintView = findViewById(R.id.tvhintcontent) ;

    }

    public void setScale(float scale) {
        this.scale = scale;
        // The comparison is strict: 1.9 shows the bubble, while exactly 1.85 or below hides it.
        if (scale>1.85){
            hintBackground.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the bubble's space, so the avatar does not shift as the scale
            // crosses the threshold.
            hintBackground.setVisibility(INVISIBLE);
            hintView.setVisibility(INVISIBLE);

        }
    }

    public void setImageresour(String headUrl, String hintText, int position) {
        this.headUrl = headUrl;
        this.hintText = hintText ;
        this.position = position ;

        // Both branches fade in the text and background; they differ only in using the caller's
        // text or the fixed default line.
        if (!TextUtils.isEmpty(hintText)){
            hintView.setText(hintText);
            // Fading changes only alpha, so if setScale has made the bubble INVISIBLE it stays
            // hidden until a later scale above 1.85.
            fadeInListener.fadeIn(hintView);
            fadeInListener.fadeIn(hintBackground);
        }else {
            hintView.setText("小哥哥，来一起聊聊天吧");
            fadeInListener.fadeIn(hintView);
            fadeInListener.fadeIn(hintBackground);
        }

        if (!TextUtils.isEmpty(headUrl)) {
            Glide
                    .with(headImage.getContext())
                    .load(headUrl)
                    .animate(fadeInListener)  // custom fade-in instead of the default crossfade
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .priority(Priority.HIGH)
                    .error(R.drawable.head_default)
                    .into(headImage);
        }else {
            // Without a URL the default head is set at once, with no fade.
            headImage.setImageResource(R.drawable.head_default);
        }
    }


    /**
     * Field initializers run before any constructor body, so this listener already exists when
     * init and then setImageresour use it.
     */
    AnimationHelper.FadeInListener fadeInListener = new AnimationHelper.FadeInListener() {
        @Override
        public void fadeIn(View view) {
            ObjectAnimator animator = null;
            // Alpha is reset to 0 before animating, so calling it again on a visible view restarts
            // the fade from fully transparent; each run lasts 1500 ms.
            view.setAlpha(0);
            animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            animator.setDuration(1500);
            animator.start();
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }





}
