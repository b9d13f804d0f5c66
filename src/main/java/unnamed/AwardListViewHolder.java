/*
 * Row holder for the prize-winner list built on BaseViewHolder, using the same row layout as the
 * award list adapter. The constructor looks up the rank, avatar, name and nested gift list views
 * once; setData casts the generic item to an exchange record and hands it to bind, which fills
 * them. Unlike the adapter version, the rank comes from the record's own position field, and the
 * avatar is disk-cached with DiskCacheStrategy.RESULT.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;

/**
 * @Description 转盘中奖名单列表
 */
public class AwardListViewHolder extends BaseViewHolder {
    private Context mContext;
    private TextView rankView;
    private CircleImageView headImage;
    private TextView nameView;
    private HorizontalRecyclerView giftList;

    public AwardListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_awardlist);
        mContext = context;
        rankView = (TextView) findView(R.id.listno);
        headImage = (CircleImageView) findView(R.id.list_img);
        nameView = (TextView) findView(R.id.name);
        giftList = (HorizontalRecyclerView) findView(R.id.horizontiallist_awardlist_gift);
    }

    @Override
    public void setData(Object data) {
        // Any object that is not an exchange record throws ClassCastException here.
        GiftRecordResponse.ExchangeRecord user = (GiftRecordResponse.ExchangeRecord) data;
        bind(user);
    }

    /**
     * item must be non-null; its fields are read without a check.
     */
    public void bind(GiftRecordResponse.ExchangeRecord item) {
        // Exceptions thrown while starting the avatar load are caught and ignored so the text is
        // still set.
        try {
            Glide.with(mContext).load(item.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(headImage);
        } catch (Exception e) {
        }
        // Rank is the record's stored position plus one, e.g. position 4 shows "5", whatever slot
        // this holder occupies.
        rankView.setText("" + (item.position + 1));
        nameView.setText("" + item.name);

        // horizontal list of the winner's gifts
        giftList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The nested list gets a new horizontal layout manager and adapter on each bind, replacing
        // any from a previous record.
        giftList.setAdapter(new GiftListAdapter(mContext, item.gifts));
    }
}
