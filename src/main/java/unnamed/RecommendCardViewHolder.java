/*
 * Binds one UserlistInfo to a wide card inflated from item_online_info; setData casts the item and
 * hands it to bindData. bindData shows the lady or man block with age, name and either a verify
 * badge or a value badge, then sets the memo text. It then sizes the photo to the screen width
 * minus 12 dp at a 4:3 ratio and loads it cropped with rounded corners. The chosen avatar URL is
 * kept in a field that the photo's click listener reads when it opens the user's profile. No
 * online marker is bound in this holder.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * @ClassName RecommendCardViewHolder
 * @Description RecommendCardViewHolder
 */
public class RecommendCardViewHolder extends BaseViewHolder {
    /**
     * Written by each bindData call and read by the click listener at tap time, so it tracks the
     * item currently bound.
     */
    String avatarUrl = "";

    private LinearLayout itemLayout;
    private ImageView faceImage;
    private ImageView videoPlayIcon;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manBadge;
    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    private TextView tvMemotext;

    @Override
    public void setData(Object data) {
        // The cast throws ClassCastException for any item that is not a UserlistInfo.
        UserlistInfo info = (UserlistInfo) data;
        bindData(info);
    }

    /**
     * Reuses the memo-card layout, but no online marker view is looked up or bound.
     */
    public RecommendCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_info);
        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        faceImage = (ImageView) findView(R.id.person_face);
        videoPlayIcon = (ImageView) findView(R.id.iv_videoheadplay);
        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manName = (TextView) findView(R.id.man_name);
        manAge = (TextView) findView(R.id.tv_manAge);
        manBadge = (TextView) findView(R.id.rb_manfuhao);
        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyName = (TextView) findView(R.id.lady_name);
        ladyAge = (TextView) findView(R.id.tv_ladyAge);
        ladyVerify = (TextView) findView(R.id.rb_ladyverify);
        tvMemotext = (TextView) findView(R.id.tv_memotext);
    }

    public void bindData(final UserlistInfo info) {
        Log.i("ViewHolder", "position"+ getDataPosition());
        if (info.isLady()) {
            //女性
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);

            // The lady's age badge is reloaded from bg_verify and mutated before it is tinted
            // rankinfoladyagebg, so the colour stays on this view's drawable.
            if (!StringUtils.isEmpty(info.age)) {
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                GradientDrawable myGrad = (GradientDrawable) ladyAge.getBackground().mutate();//获取控件的背景图片
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setText(info.age);
                ladyAge.setVisibility(View.VISIBLE);
            } else {
                ladyAge.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(info.nickname)) {
                ladyName.setText(info.nickname);
            } else {
                ladyName.setText("");
            }
            if (!StringUtils.isEmpty(info.verify)) {
                GradientDrawable myGrad = (GradientDrawable) ladyVerify.getBackground();//获取控件的背景图片
                int color = getContext().getResources().getColor(R.color.TextColorbf);
                // Only codes "1" and "4" keep the badge visible, with bgverify1 or bgverify4 as
                // the colour. Any other non-empty code hides it after setting a fallback text and
                // colour.
                if (info.verify.equals("1")){
                    ladyVerify.setText("已认证");
                    color = getContext().getResources().getColor(R.color.bgverify1);
                    ladyVerify.setVisibility(View.VISIBLE);
                }else if(info.verify.equals("4")){
                    ladyVerify.setText("官方");
                    color = getContext().getResources().getColor(R.color.bgverify4);
                    ladyVerify.setVisibility(View.VISIBLE);
                }else{
                    ladyVerify.setText("未认证");
                    color = getContext().getResources().getColor(R.color.TextColorbf);
                    ladyVerify.setVisibility(View.GONE);
                }
                // Reloading bg_verify before tinting clears whatever colour an earlier bind left.
                // The cast needs that drawable to be a GradientDrawable.
                ladyVerify.setBackgroundResource(R.drawable.bg_verify);
                myGrad = (GradientDrawable) ladyVerify.getBackground().mutate();
                myGrad.setColor(color);
            } else {
                ladyVerify.setVisibility(View.GONE);
            }

        } else {
            //男性
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(info.age)) {
                // For men, an age of exactly "0" is hidden just like an empty one.
                if(info.age.equals("0")){
                    manAge.setVisibility(View.GONE);
                }else{
                    manAge.setBackgroundResource(R.drawable.bg_verify);
                    GradientDrawable myGrad = (GradientDrawable) manAge.getBackground().mutate();//获取控件的背景图片
                    myGrad.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAge.setText(info.age);
                    manAge.setVisibility(View.VISIBLE);
                }
            } else {
                manAge.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(info.nickname)) {
                manName.setText(info.nickname);
            } else {
                manName.setText("");
            }


            // An empty value or the exact string "0.0" hides the badge; anything else is shown
            // verbatim.
            if (!StringUtils.isEmpty(info.plutevalue) && !info.plutevalue.equals("0.0")) {
                manBadge.setText(info.plutevalue);
                manBadge.setVisibility(View.VISIBLE);
            } else {
                manBadge.setVisibility(View.GONE);
            }


        }

        // An empty memo is replaced by a fixed sentence, so no stale memo survives recycling.
        if(!StringUtils.isEmpty(info.memotext)){
            tvMemotext.setText(info.memotext);
        }else{
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }

        //图片高度 1：0.75
        int imageWidth = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 12);
        // The division by 4 runs before the multiply, so the remainder is dropped. For example, an
        // imageWidth of 1045 px gives 1045 / 4 = 261, times 3 = 783 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, imageWidth/4*3);
        faceImage.setLayoutParams(params);

        // midleheadpho takes priority over headpho. With neither set, the URL stays empty and the
        // fixed default image is used.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            avatarUrl =  info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            avatarUrl =  info.headpho;
        }else{
            avatarUrl = "";
        }


        if(!StringUtils.isEmpty(avatarUrl)){
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // CenterCrop runs before RoundedCornerTransformation, so the corner radius (dp2px of 6
            // dp) applies to the final cropped bitmap. shanlian_default serves as both placeholder
            // and error image.
            Glide.with(getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .skipMemoryCache(false)
                    .transform(new CenterCrop(getContext()),new RoundedCornerTransformation(getContext(), ScreenUtil.dp2px(getContext(), 6)))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.shanlian_default)
                    .into(faceImage);
        }else {
            // Without a URL, the same shanlian_default is shown for either sex, stretched with
            // FIT_XY and loaded as a static bitmap.
            faceImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext())
                    .load(R.drawable.shanlian_default)
                    .asBitmap()
                    .dontAnimate()
                    .into(faceImage);
        }

        // The listener is replaced on every bind. It builds the profile request from the captured
        // info and the current avatarUrl field, and passes an empty first argument to
        // openOtherUserInfo.
        faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = (info.userid);
                otherUserInfoReqParam.midleheadpho = avatarUrl;
                otherUserInfoReqParam.cover_url = info.cover_url;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);
            }
        });

    }
}
