/*
 * Binds one guard-ranking row from a RankGuardBean: setData casts the item and calls bindRank,
 * which loads the head image with Glide and fills rank number, nickname and sort value.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntityReqParam;

/**
 * 守护榜用的ViewHolder
 */
public class RankGuardViewHolder extends BaseViewHolder {
    private Context mContext;
    private CircleImageView headImage;
    private TextView listNumberText;
    private TextView nameText;
    private TextView sortText;

    @Override
    public void setData(Object data) {
        LiveOnlineMemberEntityReqParam.RankGuardBean guardBean = (LiveOnlineMemberEntityReqParam.RankGuardBean) data;
        bindRank(guardBean);
    }

    public RankGuardViewHolder(Context context, ViewGroup parent) {
        // The base class receives the parent and the ranking row layout; findView then resolves
        // the children once per holder.
        super(parent, R.layout.item_pk_ranklist);
        mContext = context;
        listNumberText = (TextView) findView(R.id.listno);
        headImage = (CircleImageView) findView(R.id.list_img);
        nameText = (TextView) findView(R.id.name);
        sortText = (TextView) findView(R.id.sort);
    }

    public void bindRank(LiveOnlineMemberEntityReqParam.RankGuardBean guardBean) {
        // A failed Glide call is ignored so the text fields below are still filled.
        try {
            Glide.with(mContext).load(guardBean.headpho).skipMemoryCache(false).dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default).into(headImage);
        } catch (Exception e) {

        }

        RankGuardViewHolder holder = this;
        // Addition runs before string concatenation, so position 0 shows "1".
        holder.listNumberText.setText(guardBean.position + 1 + "");
        // Concatenating with "" turns a null nickname into the text "null".
        holder.nameText.setText(guardBean.nickname + "");
        holder.sortText.setText(guardBean.sort + "");
    }

}
