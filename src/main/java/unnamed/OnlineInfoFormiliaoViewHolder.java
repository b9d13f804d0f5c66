/*
 * Binds one UserlistInfo to a square grid card inflated from item_online_infoformiliao. setData
 * casts the item and hands it to bindData. bindData shows either the lady or the man info block
 * and fills its age, name and badge, then sets the online marker, sizes the photo to half the
 * screen width and loads the avatar with Glide. The avatar URL picked during binding is stored in
 * a field. The photo's click listener reads that field later to open the user's profile, so each
 * bind sets the URL before the listener is installed.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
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
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * @ClassName OnlineInfoFormiliaoViewHolder
 * @Description OnlineInfoFormiliaoViewHolder
 */
public class OnlineInfoFormiliaoViewHolder extends BaseViewHolder {

    /**
     * Set by each bindData call from midleheadpho, then headpho, else empty. The click listener
     * reads this field when tapped, not a copy taken at bind time.
     */
    String avatarUrl = "";

    private CardView itemCard;
    private ImageView faceImage;
    private LinearLayout onlineLayout;
    private ImageView videoPlayIcon;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manBadge;
    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;


    @Override
    public void setData(Object data) {
        // Any item that is not a UserlistInfo makes this cast throw ClassCastException.
        UserlistInfo info = (UserlistInfo) data;
        bindData(info);
    }

    /**
     * Child views are resolved once per holder, so each later bindData only updates them.
     */
    public OnlineInfoFormiliaoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_infoformiliao);
        itemCard = (CardView) findView(R.id.ll_item_layout);
        faceImage = (ImageView) findView(R.id.person_face);
        onlineLayout = (LinearLayout) findView(R.id.ll_onlion);
        videoPlayIcon = (ImageView) findView(R.id.iv_videoheadplay);
        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manName = (TextView) findView(R.id.man_name);
        manAge = (TextView) findView(R.id.tv_manAge);
        manBadge = (TextView) findView(R.id.rb_manfuhao);
        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyName = (TextView) findView(R.id.lady_name);
        ladyAge = (TextView) findView(R.id.tv_ladyAge);
        ladyVerify = (TextView) findView(R.id.rb_ladyverify);
    }

    public void bindData(final UserlistInfo info) {
        Log.i("ViewHolder", "position"+ getDataPosition());
        // Each branch shows its own info block and hides the other one, so a recycled card never
        // shows both layouts.
        if (info.isLady()) {
            //女性
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(info.age)) {
                // Tints the age badge background on its own copy of the drawable state.
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                GradientDrawable myGrad = (GradientDrawable) ladyAge.getBackground().mutate();//获取控件的背景图片
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setText(info.age);
                ladyAge.setVisibility(View.VISIBLE);
            } else {
                // Hiding the age when it is empty keeps a reused card from showing the previous
                // user's age.
                ladyAge.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(info.nickname)) {
                ladyName.setText(info.nickname);
            } else {
                // The name is cleared rather than left alone, so the last bound user's nickname
                // does not stay on a reused view.
                ladyName.setText("");
            }

            if (!StringUtils.isEmpty(info.verify)) {
                GradientDrawable myGrad = (GradientDrawable) ladyVerify.getBackground();//获取控件的背景图片
                int color = getContext().getResources().getColor(R.color.TextColorbf);
                // Only "1" and "4" leave the badge visible, each with its own text and background
                // colour. Any other non-empty code sets a third text and TextColorbf but hides the
                // view.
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
                // Reloading bg_verify resets any colour left from an earlier bind before the new
                // one is applied. The cast fails if that drawable is not a GradientDrawable.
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
                // Unlike the lady branch, an age of exactly "0" is hidden here.
                if(info.age.equals("0")){
                    manAge.setVisibility(View.GONE);
                }else{
                    // Tints the man's age badge background on its own copy of the drawable state.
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


            // The badge is hidden for an empty value or the exact string "0.0". Other spellings
            // such as "0" still display.
            if (!StringUtils.isEmpty(info.plutevalue) && !info.plutevalue.equals("0.0")) {
                manBadge.setText(info.plutevalue);
                manBadge.setVisibility(View.VISIBLE);
            } else {
                manBadge.setVisibility(View.GONE);
            }


        }

        // Only an online value of exactly "1" shows the marker; any other value, including empty,
        // hides it.
        if(!StringUtils.isEmpty(info.online) && info.online.equals("1")){
            onlineLayout.setVisibility(View.VISIBLE);
        }else{
            onlineLayout.setVisibility(View.GONE);
        }

        //图片高度
        int imageSize = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 6)) / 2;
        // The photo is a square of half the screen width minus 6 dp. For a 1080 px screen where
        // dp2px(6) returns 18, each side is (1080 - 18) / 2 = 531 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
        faceImage.setLayoutParams(params);

        // midleheadpho wins over headpho. With neither set, avatarUrl becomes empty and the
        // default-avatar branch below is taken.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            avatarUrl =  info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            avatarUrl =  info.headpho;
        }else{
            avatarUrl = "";
        }

        // A non-empty URL is loaded at high priority, with the sex-based default avatar as both
        // placeholder and error image. Otherwise that default is loaded directly as a static
        // bitmap with no animation.
        if(!StringUtils.isEmpty(avatarUrl)){
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(ChatHelpers.getDefaultAvatar(info.sex))
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(ChatHelpers.getDefaultAvatar(info.sex))
                    .into(faceImage);
        }else {
            Glide.with(getContext())
                    .load(ChatHelpers.getDefaultAvatar(info.sex))
                    .asBitmap()
                    .dontAnimate()
                    .into(faceImage);
        }

        // Each bind replaces the listener with one that captures this bind's info. It passes the
        // user id, the current avatarUrl and cover_url to openOtherUserInfo, with an empty first
        // argument.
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
