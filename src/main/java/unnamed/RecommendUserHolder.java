/*
 * List row that shows a recommended user as an avatar, a bold nickname, an optional verified icon,
 * an age and a city, and opens that user's profile on tap. setData casts its argument to the user
 * entry and hands it to bindUser. bindUser picks one avatar URL, loads it with Glide and fills the
 * texts. The chosen URL is kept in a field so the click listener can pass the same image on to the
 * profile screen.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.zego.widgets.LiveCoverLayout;

public class RecommendUserHolder extends BaseViewHolder {

    private LiveCoverLayout rootLayout;
    private RoundImageView headView;
    private TextView tvNickname;
    private ImageView iv_verified;
    private TextView tvCity;
    private TextView tv_age;
    /**
     * Reset on every bind; the click listener reads it at tap time.
     */
    String avatarUrl = "";

    @Override
    public void setData(Object data) {
        bindUser((UserlistInfo) data);
    }

    public RecommendUserHolder(ViewGroup parent) {
        super(parent, R.layout.item_recomm_info);
        rootLayout = (LiveCoverLayout) findView(R.id.root);
        headView = (RoundImageView) findView(R.id.iv_head);
        tvNickname = (TextView) findView(R.id.tv_nichen);
        iv_verified = (ImageView) findView(R.id.iv_verified);
        tv_age = (TextView) findView(R.id.tv_age);
        tvCity = (TextView) findView(R.id.tv_city);
    }

    public void bindUser(final UserlistInfo userInfo){

        Log.i("ViewHolder", "position"+ getDataPosition());


        // Avatar sources are tried in this order: medium head photo, head photo, cover. For
        // example, with midleheadpho empty and headpho set, headpho is used even if cover_url is
        // also set.
        if (!StringUtils.isEmpty(userInfo.midleheadpho)){
            avatarUrl = userInfo.midleheadpho;
        }else if (!StringUtils.isEmpty(userInfo.headpho)){
            avatarUrl = userInfo.headpho;
        }else if(!StringUtils.isEmpty(userInfo.cover_url)){
            avatarUrl = userInfo.cover_url;
        }else {
            avatarUrl = "";
        }

        // If a URL load fails, the default avatar for the user's sex is shown; with no URL at all,
        // that default is loaded directly as a bitmap.
        if (!StringUtils.isEmpty(avatarUrl)) {
            Glide.with(headView.getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(ChatHelpers.getDefaultAvatar(userInfo.sex))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(headView);
        }else {
            Glide.with(headView.getContext()).load(ChatHelpers.getDefaultAvatar(userInfo.sex)).asBitmap().dontAnimate().into(headView);
        }



        if (!StringUtils.isEmpty(userInfo.nickname)){
            tvNickname.setText(userInfo.nickname);
        }else {
            // If there is no nickname, the user number is shown instead.
            tvNickname.setText(userInfo.usernum);
        }
        ChatHelpers.makeTextBold(tvNickname);

        // Only sex "2" with verify "1" shows the verified icon. A null sex or verify hides it.
        if ("2".equals(userInfo.sex) && "1".equals(userInfo.verify)){
            iv_verified.setVisibility(View.VISIBLE);
        }else {
            iv_verified.setVisibility(View.GONE);
        }

        // An age of "25" is shown as "25岁". An empty age or "0" gives empty text, and the check
        // below then hides the view.
        tv_age.setText(StringUtils.isEmpty(userInfo.age) || "0".equals(userInfo.age) ? "" : userInfo.age +"岁");
        if (!StringUtils.isEmpty(tv_age.getText().toString())){
            tv_age.setVisibility(View.VISIBLE);
        }else {
            tv_age.setVisibility(View.GONE);

        }

        // Without an area the city view is hidden, so it does not keep text from an earlier user.
        if (!StringUtils.isEmpty(userInfo.area)){
            tvCity.setText(""+ userInfo.area);
            tvCity.setVisibility(View.VISIBLE);
        }else {
            tvCity.setVisibility(View.GONE);
        }

        // Each bind replaces the earlier listener, so a tap always opens the user bound last, with
        // the avatar chosen above.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = userInfo.userid ;
                param.midleheadpho = avatarUrl ;
                param.cover_url = userInfo.cover_url;
                param.jump_index = userInfo.jump_index ;

                IntentNavigator.openOtherUserInfo("", getContext(), param);
            }
        });

    }
}
