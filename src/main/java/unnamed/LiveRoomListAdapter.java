/*
 * Binds live-room list rows for a generic BaseRecyclerAdapter: convert toggles the red-envelope
 * and link badges from integer flags, picks playback or live labeling and cover URL from type, and
 * loads the cover with a center-crop plus rounded-corner transform.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

import java.util.List;

public class LiveRoomListAdapter extends BaseRecyclerAdapter<LiveListInfo, BaseViewHolderHelper> {

    public LiveRoomListAdapter(int layoutResId, @Nullable List<LiveListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public BaseViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * 绑定数据
     */
    @Override
    protected void convert(BaseViewHolderHelper holder, final LiveListInfo info) {
        try {
            RelativeLayout rl_status = (RelativeLayout) holder.getView(R.id.rl_status);
            TextView tv_pk = (TextView) holder.getView(R.id.tv_pk); // pk
            ImageView iv_rob_envelopes = (ImageView) holder.getView(R.id.iv_rob_envelopes); // 抢红包
            ImageView img_cover = (ImageView) holder.getView(R.id.img_cover);
            TextView name = (TextView) holder.getView(R.id.tv_name);
            TextView tv_living = (TextView) holder.getView(R.id.tv_living);
            TextView tv_live_type = (TextView) holder.getView(R.id.tv_live_type);
            // The red-envelope icon appears only when gethongbao is 1, and the pk label only when
            // linkStatus is 1; both are reset on every bind because holders are recycled.
            if (info.gethongbao==1) {
                iv_rob_envelopes.setVisibility(View.VISIBLE);
            } else {
                iv_rob_envelopes.setVisibility(View.GONE);
            }
            if (info.linkStatus == 1) {
                tv_pk.setVisibility(View.VISIBLE);
            } else {
                tv_pk.setVisibility(View.GONE);
            }
            String url;
            // Type "1" is a playback: the live tag is hidden, the playback label, video cover and
            // status bar are shown; every other type is treated as live with cover_img.
            if (info.type.equals("1")) {
                tv_living.setVisibility(View.GONE);
                tv_live_type.setText("回放");
                url = info.video_cover_url;
                rl_status.setVisibility(View.VISIBLE);
            } else {
                tv_living.setVisibility(View.VISIBLE);
                tv_live_type.setText("直播");
                url = info.cover_img;
                rl_status.setVisibility(View.GONE);
            }
            // CenterCrop runs before RoundCornerTransform(6) so corners are rounded on the already
            // cropped image; a failed load shows the default drawable.
            Glide.with(mContext).load(url).priority(Priority.HIGH).skipMemoryCache(true).transform(new CenterCrop(mContext), new RoundCornerTransform(mContext, 6)).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.shanlian_default).into(img_cover);
            // An empty name is explicitly cleared so a recycled row does not keep the previous
            // room's name.
            if (!StringUtils.isEmpty(info.nick_name)) {
                name.setText(info.nick_name);
            } else {
                name.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
