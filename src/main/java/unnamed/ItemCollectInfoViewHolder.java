/*
 * Shows one user from a list as a row (avatar, name, distance, a verified badge, age, height, work
 * and a memo line) and opens that user's profile on tap. The constructor inflates the row layout
 * through the base class and caches each child view. setData casts the item to UserlistInfo and
 * hands it to bindData, which sets text or visibility on each view, so a recycled row does not
 * show leftovers from its previous item. The avatar URL picked during binding is kept in a field
 * that the click listener reads when the row is tapped.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;

public class ItemCollectInfoViewHolder extends BaseViewHolder {
    private RoundImageView ivHead;
    private TextView tvNickname, tvDistance, tvMemo,tv_age,tvHeight,tvWork;
    private LinearLayout llItemLayout;
    private ImageView iv_verified;

    /**
     * Holds the avatar URL chosen by the latest bindData. The click listener reads this field at
     * tap time, not at bind time, so it always reflects this holder's most recent bind.
     */
    String avatarUrl="";
    @Override
    public void setData(Object data) {
        // A ClassCastException is thrown if the adapter passes anything other than a UserlistInfo.
        UserlistInfo userlistinfo = (UserlistInfo) data;
        bindData(userlistinfo);
    }

    /**
     * Views are looked up once here and reused on every bind.
     */
    public ItemCollectInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_collect_infocara);
        ivHead = (RoundImageView) findView(R.id.iv_head);
        tvNickname = (TextView) findView(R.id.tv_nichen);
        iv_verified = (ImageView) findView(R.id.iv_verified);
        tvMemo = (TextView) findView(R.id.tv_msg);
        llItemLayout = (LinearLayout) findView(R.id.ll_item_layout);
        tvDistance = (TextView) findView(R.id.tv_distance);
        tv_age = (TextView) findView(R.id.tv_age);
        tvHeight = (TextView) findView(R.id.tv_height);
        tvWork = (TextView) findView(R.id.tv_work);
    }

    public void bindData(final UserlistInfo info) {
        // Logs the row position on every bind.
        Log.i("ViewHolder","position"+getItemPosition());
        // Picks midleheadpho first, then headpho, else empty. For example, an empty midleheadpho
        // with headpho set gives headpho.
        if (!StringUtils.isEmpty(info.midleheadpho)) {
            avatarUrl = info.midleheadpho;
        } else if (!StringUtils.isEmpty(info.headpho)) {
            avatarUrl = info.headpho;
        } else {
            avatarUrl = "";
        }
        if (!StringUtils.isEmpty(avatarUrl)){
            // With a URL, Glide loads it at high priority with the source cached on disk, and
            // shows the sex-based default avatar if the load fails.
            Glide.with(ivHead.getContext())
                    .load(avatarUrl)
                    .priority(Priority.HIGH)
                    .error(ChatHelpers.getDefaultAvatar(info.sex))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(ivHead);
        }else {
            // With no URL, the default avatar for the user's sex is loaded straight away, so the
            // reused image view does not keep the previous row's picture.
            Glide.with(ivHead.getContext())
                    .load(ChatHelpers.getDefaultAvatar(info.sex))
                    .asBitmap()
                    .dontAnimate()
                    .into(ivHead);
        }
        // Falls back to usernum when nickname is empty.
        if (!StringUtils.isEmpty(info.nickname)) {
            tvNickname.setText(info.nickname);
        } else {
            tvNickname.setText(info.usernum);
        }

        // When distance is empty the text is cleared, so a recycled holder never shows the previous
        // row's distance.
        if(!StringUtils.isEmpty(info.distance)){
            // A distance of "-1" is shown as blank rather than as a number.
            if(info.distance.equals("-1")){
                tvDistance.setText("");
            }else {
                tvDistance.setText( info.distance);
            }

        }else {
            tvDistance.setText("");
        }

        // The badge shows only when sex is "2" and verify is "1". A null sex or verify hides it.
        if("2".equals(info.sex) && "1".equals(info.verify)){
            iv_verified.setVisibility(View.VISIBLE);
        }else{
            iv_verified.setVisibility(View.GONE);
        }

        // An empty age or "0" gives empty text. Otherwise the suffix is appended, so "25" becomes
        // "25岁". The visibility check below reads back the text just set, so these two steps must
        // stay in this order.
        tv_age.setText( (StringUtils.isEmpty(info.age) || "0".equals(info.age) )? "" : (info.age + "岁"));
        if (!StringUtils.isEmpty(tv_age.getText().toString())){
            tv_age.setVisibility(View.VISIBLE);
        }else {
            tv_age.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(info.height)){
            tvHeight.setText(info.height + "cm");
            tvHeight.setVisibility(View.VISIBLE);
        }else {
            // The view is hidden without clearing its text. A stale height from an earlier row
            // stays in it, but is not visible.
            tvHeight.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(info.work)){
            tvWork.setText(""+info.work);
            tvWork.setVisibility(View.VISIBLE);
        }else {
            tvWork.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty(info.memotext)) {
            tvMemo.setText(info.memotext);
        } else {
            // An empty memo shows a fixed placeholder line instead of a blank.
            tvMemo.setText("这家伙有点懒，啥也不说~~");
        }
        // A fresh listener is attached on every bind, so a tap uses the info object from the
        // latest bind.
        llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the profile request from the bound user: its userid, the avatar URL held
                // in the field, the cover_url, and pfc as jump_index. It then passes the request
                // to IntentNavigator.openOtherUserInfo with an empty first argument.
                OtherUserInfoReqParam otherUserInfoReqParam = new OtherUserInfoReqParam();
                otherUserInfoReqParam.userid = info.userid;
                otherUserInfoReqParam.midleheadpho = avatarUrl;
                otherUserInfoReqParam.cover_url = info.cover_url;
                otherUserInfoReqParam.jump_index = info.pfc;
                IntentNavigator.openOtherUserInfo("", getContext(), otherUserInfoReqParam);
            }
        });

    }


}
