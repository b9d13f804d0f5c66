/*
 * Binds a UserlistInfo into one card of a user list. The card shows a lady or man info block with
 * age, name and badge, a memo line, a portrait sized to half the screen width, and a tap on the
 * portrait that opens that user's profile. setData casts its argument and calls bindUserInfo,
 * which works on view fields looked up once by the instance initializer. The headUrl field links
 * the bind to the click listener by holding the portrait address the listener sends on.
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

public class YaoyiyaoUserHolder extends BaseViewHolder2 {

    /**
     * Shared by bindUserInfo and the portrait's click listener, and reset on every bind, including
     * to empty when the user has no picture.
     */
    String headUrl = "";


    public YaoyiyaoUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_infoforyaoyiyao);
    }

    /**
     * Every branch sets the visibility and text of the views it touches, so a recycled holder does
     * not keep the previous user's state.
     */
    public void bindUserInfo(final UserlistInfo userInfo) {
        Log.i("ViewHolder", "position" + getPosition());

        if (userInfo.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            // Any non-empty age is shown on the lady side, "0" included, whereas the man side
            // below hides "0".
            if (!StringUtils.isEmpty(userInfo.age)) {
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
                // mutate gives ladyAge a drawable of its own, so the colour set here does not
                // reach other views that load bg_verify.
                GradientDrawable myGrad = (GradientDrawable) ladyAge.getBackground().mutate();
                myGrad.setColor(getContext().getResources().getColor(R.color.rankinfoladyagebg));
                ladyAge.setText(userInfo.age);
                ladyAge.setVisibility(View.VISIBLE);
            } else {
                ladyAge.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(userInfo.nickname)) {
                ladyName.setText(userInfo.nickname);
            } else {
                ladyName.setText("");
            }
            if (!StringUtils.isEmpty(userInfo.verify)) {
                GradientDrawable myGrad = (GradientDrawable) ladyVerify.getBackground();

                getContext().getResources().getColor(R.color.TextColorbf);
                int bgcolor = 0;

                // Verify values "1" and "4" show the badge with their own text and colour. Every
                // other non-empty value ends in GONE, although its text and colour are still set.
                if (userInfo.verify.equals("1")) {
                    ladyVerify.setText("已认证");
                    bgcolor = getContext().getResources().getColor(R.color.bgverify1);
                    ladyVerify.setVisibility(View.VISIBLE);

                } else if (userInfo.verify.equals("4")) {
                    ladyVerify.setText("官方");
                    bgcolor = getContext().getResources().getColor(R.color.bgverify4);
                    ladyVerify.setVisibility(View.VISIBLE);
                } else {
                    ladyVerify.setText("未认证");
                    bgcolor = getContext().getResources().getColor(R.color.TextColorbf);
                    ladyVerify.setVisibility(View.GONE);
                }
                ladyVerify.setBackgroundResource(R.drawable.bg_verify);
                myGrad = (GradientDrawable) ladyVerify.getBackground().mutate();
                myGrad.setColor(bgcolor);
            } else {
                ladyVerify.setVisibility(View.GONE);
            }
        } else {
            manInfoLayout.setVisibility(View.VISIBLE);
            ladyInfoLayout.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(userInfo.age)) {
                if (userInfo.age.equals("0")) {
                    manAge.setVisibility(View.GONE);
                } else {
                    manAge.setBackgroundResource(R.drawable.bg_verify);
                    GradientDrawable myGrad = (GradientDrawable) manAge.getBackground().mutate();
                    myGrad.setColor(getContext().getResources().getColor(R.color.rankinfomanagebg));
                    manAge.setText(userInfo.age);
                    manAge.setVisibility(View.VISIBLE);
                }
            } else {
                manAge.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(userInfo.nickname)) {
                manName.setText(userInfo.nickname);
            } else {
                manName.setText("");
            }
            // plutevalue is shown unless it is empty or exactly the string "0.0"; the check is
            // textual, not numeric.
            if (!StringUtils.isEmpty(userInfo.plutevalue) && !userInfo.plutevalue.equals("0.0")) {
                manFuhao.setText(userInfo.plutevalue);
                manFuhao.setVisibility(View.VISIBLE);

            } else {
                manFuhao.setVisibility(View.GONE);
            }
        }

        if (!StringUtils.isEmpty(userInfo.memotext)) {
            tvMemotext.setText(userInfo.memotext);
        } else {
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }
        // Width is half of the screen minus 6dp, and height is width / 3 * 4 with the division
        // done first. A 1080px screen with 6dp as 18px gives 531 by 708, and a width of 530 gives
        // 176 * 4 = 704.
        int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 6)) / 2;
        RelativeLayout.LayoutParams headPho = new RelativeLayout.LayoutParams(width, width / 3 * 4);
        personFace.setLayoutParams(headPho);
        // The medium portrait is preferred over headpho. With neither, headUrl is empty and the
        // default drawable is loaded.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            headUrl = userInfo.midleheadpho;

        } else if (!StringUtils.isEmpty(userInfo.headpho)) {
            headUrl = userInfo.headpho;
        } else {
            headUrl = "";
        }

        if (!StringUtils.isEmpty(headUrl)) {
            // CENTER_CROP is set before loading so the photo fills the 3:4 frame; no rounding
            // transform is applied here.
            personFace.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(personFace.getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(personFace);


        } else {
            // The default drawable is stretched with FIT_XY to the same frame. Because both
            // branches set the scale type, a recycled card does not keep the other mode.
            personFace.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(personFace.getContext())
                    .load(R.drawable.shanlian_default)
                    .asBitmap()
                    .dontAnimate()
                    .into(personFace);
        }
        // Each bind installs a fresh listener that captures this bind's userInfo, so a tap opens
        // the user currently shown.
        personFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherpamrm = new OtherUserInfoReqParam();
                otherpamrm.userid = userInfo.userid;
                otherpamrm.midleheadpho = headUrl;
                otherpamrm.cover_url = userInfo.cover_url;
                IntentNavigator.openOtherUserInfo("",getContext(),otherpamrm);

            }
        });

    }
    private CardView itemLayout;
    private ImageView personFace;
    private ImageView videoHeadPlay;
    private LinearLayout manInfoLayout;
    private TextView manName;
    private TextView manAge;
    private TextView manFuhao;

    private LinearLayout ladyInfoLayout;
    private TextView ladyName;
    private TextView ladyAge;
    private TextView ladyVerify;
    private TextView tvMemotext;

    {

        // The root is looked up as a CardView, so the layout must have a CardView at
        // ll_item_layout or the cast fails.
        itemLayout = (CardView) findView(R.id.ll_item_layout);
        personFace = (ImageView) findView(R.id.person_face);
        videoHeadPlay=(ImageView) findView(R.id.iv_videoheadplay);
        manInfoLayout = (LinearLayout) findView(R.id.man_info_layout);
        manName = (TextView) findView(R.id.man_name);
        manAge = (TextView) findView(R.id.tv_manAge);
        manFuhao = (TextView) findView(R.id.rb_manfuhao);

        ladyInfoLayout = (LinearLayout) findView(R.id.lady_info_layout);
        ladyName = (TextView) findView(R.id.lady_name);
        ladyAge = (TextView) findView(R.id.tv_ladyAge);
        ladyVerify = (TextView) findView(R.id.rb_ladyverify);
        tvMemotext=(TextView) findView(R.id.tv_memotext);
    }

    @Override
    public void setData(Object data) {
        // setData accepts only a UserlistInfo; any other type fails this cast.
        final UserlistInfo userInfo  = (UserlistInfo) data;
        bindUserInfo(userInfo);
    }

}
