/*
 * Binds one UserlistInfo to a grid card inflated from item_online_info, whose layout carries a
 * memo line. setData casts the item and passes it to bindData. bindData shows the lady or man
 * block and fills age, name and badge, sets the online marker and the memo, sizes the photo and
 * loads it with Glide. The lady's verify badge is styled by StringUtils.setVerifyStyle from
 * verify_name and verify_color, not by a code check here. The avatar URL picked during binding is
 * stored in a field that the photo's click listener reads later.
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
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

/**
 * @ClassName OnlineInfoViewHolder
 * @Description OnlineInfoViewHolder
 */
public class OnlineInfoViewHolder extends BaseViewHolder {

    /**
     * Holds the URL picked by the latest bindData. The click listener reads it when the photo is
     * tapped, so it matches the item bound at that time.
     */
    String avatarUrl = "";

    private LinearLayout itemLayout;
    private LinearLayout onlineLayout;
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
        // A non-UserlistInfo item makes this cast throw ClassCastException.
        UserlistInfo info = (UserlistInfo) data;
        bindData(info);
    }

    public OnlineInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_info);
        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        onlineLayout = (LinearLayout) findView(R.id.ll_onlion);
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
        // Each branch makes its own block visible and hides the other one, so a recycled view
        // shows only one.
        if (info.isLady()) {
            //女性
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(info.age)) {
                // Recolours the age view's bg_verify background; the cast fails if that background
                // is not a GradientDrawable. The drawable is mutated so the colour stays on this
                // view.
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                GradientDrawable myGrad = (GradientDrawable) ladyAge.getBackground().mutate();//获取控件的背景图片
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setText(info.age);
                ladyAge.setVisibility(View.VISIBLE);
            } else {
                // Hiding an empty age stops a reused view from showing the previous user's age.
                ladyAge.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(info.nickname)) {
                ladyName.setText(info.nickname);
            } else {
                // The nickname is cleared rather than skipped, so no earlier name stays behind.
                ladyName.setText("");
            }

            //verify_name 栏 verify_color
            StringUtils.setVerifyStyle(getContext(), info.verify_name, info.verify_color, ladyVerify);

        } else {
            //男性
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(info.age)) {
                // In the man branch an age of exactly "0" is hidden as well as an empty one.
                if(info.age.equals("0")){
                    manAge.setVisibility(View.GONE);
                }else{
                    // Tints the man's age view's own bg_verify background, mutated so the colour
                    // stays on this view.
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


            // The value badge is hidden when empty or exactly "0.0"; any other string, "0"
            // included, is shown as given.
            if (!StringUtils.isEmpty(info.plutevalue) && !info.plutevalue.equals("0.0")) {
                manBadge.setText(info.plutevalue);
                manBadge.setVisibility(View.VISIBLE);
            } else {
                manBadge.setVisibility(View.GONE);
            }


        }


        // The marker appears only for an online value of exactly "1".
        if(!StringUtils.isEmpty(info.online) && info.online.equals("1")){
            onlineLayout.setVisibility(View.VISIBLE);
        }else{
            onlineLayout.setVisibility(View.GONE);
        }

        // An empty memo falls back to a fixed sentence, so the field never keeps the previous
        // user's memo.
        if(!StringUtils.isEmpty(info.memotext)){
            tvMemotext.setText(info.memotext);
        }else{
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }

        //图片高度
        int imageSize = (ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dp2px(getContext(), 6)) / 2;
        // The square side is half of the screen width minus 6 dp. For example, a 720 px screen
        // where dp2px(6) returns 12 gives (720 - 12) / 2 = 354 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
        faceImage.setLayoutParams(params);

        // midleheadpho is preferred, then headpho. With neither, the URL is empty and the default
        // branch runs.
        if(!StringUtils.isEmpty(info.midleheadpho)){
            avatarUrl =  info.midleheadpho;
        }else if(!StringUtils.isEmpty(info.headpho)){
            avatarUrl =  info.headpho;
        }else{
            avatarUrl = "";
        }

        // A URL load uses shanlian_default as its error image and cross-fades in. With no URL, the
        // scale type switches to FIT_XY and the sex-based default avatar is loaded as a static
        // bitmap.
        if(!StringUtils.isEmpty(avatarUrl)){
            faceImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(faceImage.getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(faceImage);
        }else {
            faceImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(faceImage.getContext())
                    .load(ChatHelpers.getDefaultAvatar(info.sex))
                    .asBitmap()
                    .dontAnimate()
                    .into(faceImage);
        }


        // The listener is replaced on every bind and captures this bind's info. It opens the
        // profile with the user id, cover_url and the avatarUrl field as it stands at click time.
        faceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = (info.userid);
                otherUserInfoReqParam.cover_url = info.cover_url;
                otherUserInfoReqParam.midleheadpho = avatarUrl;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);
            }
        });

    }
}
