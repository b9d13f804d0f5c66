/*
 * Binds one user card: name, a coloured corner mark, a sex badge carrying the age, a verified icon
 * and the avatar. setData casts its argument to UserlistInfo and hands it to bindUser, which sets
 * each view from the user's fields. bindUser also attaches an avatar click that opens that user's
 * profile with the photo URL picked during the bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PersonalInfoViewHolder extends BaseViewHolder {

    private RoundImageView avatarView;
    private TextView tv_name;
    private ImageView iv_verified;
    private RoundButton rb_man;
    private RoundButton rb_lady;
    private TextView tv_mark;
    Context context;

    public PersonalInfoViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.blinddate_item_personal_info);
        this.context = context;
        avatarView = (RoundImageView) findView(R.id.person_face);
        tv_mark = (TextView) findView(R.id.tv_mark);
        // The name view is looked up with an id from a different R class than the other views.
        tv_name = (TextView) findView(cn.smssdk.gui.R.id.tv_name);
        rb_lady = (RoundButton) findView(R.id.rb_lady);
        rb_man = (RoundButton) findView(R.id.rb_man);
        iv_verified = (ImageView) findView(R.id.iv_verified);
    }

    @Override
    public void setData(Object data) {
        // Any other data type throws ClassCastException here.
        UserlistInfo userInfo = (UserlistInfo) data;
        bindUser(userInfo);
    }

    /**
     * Written by each bind and read by the avatar click listener at click time, so it holds the
     * URL of the user last bound to this holder.
     */
    String photoUrl = "";

    public void bindUser(final UserlistInfo userInfo) {
        Log.i("ViewHolder", "position" + getDataPosition());
        if (!StringUtils.isEmpty(userInfo.nickname)) {
            tv_name.setText(userInfo.nickname);
        } else {
            // usernum is shown when the nickname is empty.
            tv_name.setText(userInfo.usernum);
        }

        String corner_mark_key = userInfo.corner_mark_key;
        if (!StringUtils.isEmpty(userInfo.corner_mark_key)) {

            tv_mark.setVisibility(View.VISIBLE);
            tv_mark.setText(userInfo.corner_mark);
            // mutate gives this view its own drawable state, so changing the colours does not
            // recolour other views that share the background. The background must be a
            // GradientDrawable or the cast fails.
            GradientDrawable myGrad = (GradientDrawable) tv_mark.getBackground().mutate();
            myGrad.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            // Keys "1" to "4" each pick a left-to-right colour pair, and any other non-empty key
            // uses the same pair as "1".
            if ("1".equals(corner_mark_key)) {
                myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
            } else if ("2".equals(corner_mark_key)) {
                myGrad.setColors(new int[]{Color.parseColor("#EB706B"), Color.parseColor("#EB5B90")});
            } else if ("3".equals(corner_mark_key)) {
                myGrad.setColors(new int[]{Color.parseColor("#52BFF8"), Color.parseColor("#323FFF")});
            } else if ("4".equals(corner_mark_key)) {
                myGrad.setColors(new int[]{Color.parseColor("#FB8AFC"), Color.parseColor("#FF4586")});
            } else {
                myGrad.setColors(new int[]{Color.parseColor("#33FBCF"), Color.parseColor("#3388FF")});
            }
            tv_mark.setBackgroundDrawable(myGrad);
        } else {
            tv_mark.setVisibility(View.GONE);
        }
        // Sex "2" uses the lady badge and any other non-empty value uses the man badge. An empty
        // or "0" age leaves the badge text blank. The verified icon shows only for sex "2" with
        // verify "1". An empty sex leaves the badges and icon as the previous bind set them.
        if (!StringUtils.isEmpty(userInfo.sex)) {
            if (userInfo.sex.equals("2")) {
                rb_lady.setText(!StringUtils.isEmpty(userInfo.age) && !"0".equals(userInfo.age) ? userInfo.age : "");
                rb_lady.setVisibility(View.VISIBLE);
                rb_man.setVisibility(View.GONE);

                if (!StringUtils.isEmpty(userInfo.verify) && userInfo.verify.equals("1")) {

                    iv_verified.setVisibility(View.VISIBLE);
                } else {
                    iv_verified.setVisibility(View.GONE);
                }

            } else {
                rb_man.setText(!StringUtils.isEmpty(userInfo.age) && !"0".equals(userInfo.age) ? userInfo.age : "");
                rb_man.setVisibility(View.VISIBLE);
                rb_lady.setVisibility(View.GONE);
                iv_verified.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(userInfo.age) && !userInfo.age.equals("0")) {

        }

        // The middle-size photo is preferred over headpho; when both are empty a built-in avatar
        // is used.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
            photoUrl = userInfo.midleheadpho;
        } else if (!StringUtils.isEmpty(userInfo.headpho)) {
            photoUrl = userInfo.headpho;
        } else {
            photoUrl = "";
        }

        if (!StringUtils.isEmpty(photoUrl)) {
            // If loading fails, Glide falls back to the default avatar for the user's sex.
            Glide.with(avatarView.getContext()).load(photoUrl).priority(Priority.HIGH).error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(avatarView);
        } else {
            avatarView.setScaleType(ImageView.ScaleType.FIT_XY);
            // The default avatar is a resource id, so it is loaded as an Integer.
            Glide.with(avatarView.getContext()).load(Integer.valueOf(ChatHelpers.getDefaultAvatar(userInfo.sex))).asBitmap().dontAnimate().into(avatarView);
        }

        // The listener is replaced on every bind and captures this bind's user, so a recycled
        // holder opens the right profile.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = userInfo.userid;
                otherUserInfoReqParam.midleheadpho = photoUrl;
                otherUserInfoReqParam.cover_url = userInfo.cover_url;
                otherUserInfoReqParam.jump_index = userInfo.pfc;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);

            }
        });

    }

}
