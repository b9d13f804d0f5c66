/*
 * Fills one cell of an online-user list from a UserlistInfo. It shows either the lady or the man
 * info block with age, name and badge, then a memo line, a portrait sized from the screen width,
 * and a tap handler on the portrait. setData is the entry point and casts its argument before
 * handing it to bindUserInfo. The view fields are found once, in the instance initializer, and
 * reused on every bind. headUrl carries the chosen portrait address from the bind to the click
 * listener.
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

public class OnlineUserInfoHolder extends BaseViewHolder2 {

    /**
     * Written on each bind and read only when the portrait is tapped, so the listener uses the
     * address from this holder's latest bind.
     */
    String headUrl = "";


    public OnlineUserInfoHolder(ViewGroup parent) {
        super(parent, R.layout.item_online_info);
    }

    /**
     * As in YaoyiyaoUserHolder, ages and the verify badge can be hidden on one bind and are
     * shown again on a later bind of a recycled holder.
     */
    public void bindUserInfo(final UserlistInfo userInfo) {
        Log.i("ViewHolder", "position" + getPosition());

        if (userInfo.isLady()) {
            ladyInfoLayout.setVisibility(View.VISIBLE);
            manInfoLayout.setVisibility(View.GONE);
            // Unlike the man branch, an age of "0" is still shown here; only an age StringUtils
            // treats as empty hides the badge.
            if (!StringUtils.isEmpty(userInfo.age)) {
                // ladyAge gets a fresh bg_verify background, and the lady age colour is set on
                // that background drawable.
                ladyAge.setBackgroundResource(R.drawable.bg_verify);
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

                // Only the values "1" and "4" leave the badge visible, each with its own label and
                // colour. Any other non-empty value sets the fallback text and colour but hides
                // the badge.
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
                // Setting the resource again and then calling mutate gives this view its own
                // drawable, so setColor does not recolour the bg_verify background used by other
                // views.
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
                // An age of "0" is treated like a missing one and hides the badge.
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
            // The value is compared as text, so only the exact string "0.0" counts as zero; "0" or
            // "0.00" would still be shown.
            if (!StringUtils.isEmpty(userInfo.plutevalue) && !userInfo.plutevalue.equals("0.0")) {
                manFuhao.setText(userInfo.plutevalue);
                manFuhao.setVisibility(View.VISIBLE);

            } else {
                manFuhao.setVisibility(View.GONE);
            }
        }

        // The memo always gets text, either the user's own or a fixed fallback line, so a recycled
        // cell never shows the previous user's memo.
        if (!StringUtils.isEmpty(userInfo.memotext)) {
            tvMemotext.setText(userInfo.memotext);
        } else {
            tvMemotext.setText("这家伙有点懒，啥也不说~~");
        }
        // The portrait takes half of the screen width minus 30dp, and its height is width / 9 * 12
        // computed in integer steps. With a 1080px screen and 30dp as 90px, width is 495 and
        // height is 55 * 12 = 660. A width of 500 would also give 55 * 12 = 660 rather than 666.
        int width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 30)) / 2;
        int height=width/9*12;
        RelativeLayout.LayoutParams headPho = new RelativeLayout.LayoutParams(width, height);
        personFace.setLayoutParams(headPho);
        // midleheadpho is preferred and headpho is the fallback. With neither, the empty string
        // sends the load to the default drawable below.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            headUrl = userInfo.midleheadpho;

        } else if (!StringUtils.isEmpty(userInfo.headpho)) {
            headUrl = userInfo.headpho;
        } else {
            headUrl = "";
        }

        // The transforms run in the order given, a centre crop to the 9:12 view then 10dp rounded
        // corners, and the placeholder shows until the load finishes.
        if (!StringUtils.isEmpty(headUrl)) {
            personFace.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext())
                    .load(headUrl)
                    .priority(Priority.HIGH)
                    .error(R.drawable.shanlian_default)
                    .skipMemoryCache(false)
                    .transform(new CenterCrop(getContext()), new RoundedCornerTransformation(getContext(), DensityUtils.dp2px(getContext(), 10)))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.shanlian_default)
                    .into(personFace);
        } else {
            // The default drawable is loaded as a plain bitmap with dontAnimate, so no cross-fade
            // runs over the previous portrait.
            Glide.with(getContext())
                    .load(R.drawable.shanlian_default)
                    .asBitmap()
                    .dontAnimate()
                    .into(personFace);
        }
        // A new listener replaces the old one on each bind. It captures this bind's userInfo,
        // while the portrait address comes from the headUrl field at tap time.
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
    private LinearLayout itemLayout;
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

        // Instance initializers run after BaseViewHolder2's constructor returns, so these lookups
        // use whatever that constructor set up from item_online_info.
        itemLayout = (LinearLayout) findView(R.id.ll_item_layout);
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
        // Any data other than a UserlistInfo fails this cast with a ClassCastException, and a null
        // passes the cast but fails at isLady inside bindUserInfo.
        final UserlistInfo userInfo  = (UserlistInfo) data;
        bindUserInfo(userInfo);
    }

}
