/*
 * Shows a ranked list of prize winners, each row with rank, avatar, name and a nested horizontal
 * list of that winner's gifts. RecyclerView calls onCreateViewHolder, which inflates a row through
 * createAwardViewHolder, and onBindViewHolder, which fills it through bindAwardViewHolder. The
 * RecyclerView saved in onAttachedToRecyclerView is shared with every row holder, whose click
 * handler scrolls it to the tapped row, so clicks depend on the adapter having been attached
 * first.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.HorizontalRecyclerView;

import java.util.List;

/**
 * @Description 转盘中奖名单列表
 */
public class AwardListAdapter extends RecyclerView.Adapter {
    /**
     * Set when the adapter is attached; read by row clicks to scroll the list.
     */
    private RecyclerView recyclerView;
    private ViewGroup parent;
    private Context mContext;
    /**
     * Must not be null: getItemCount reads its size with no check.
     */
    private List<GiftRecordResponse.ExchangeRecord> data;

    public AwardListAdapter(Context context, List<GiftRecordResponse.ExchangeRecord> data) {
        mContext = context;
        this.data = data;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter before the rows change on
     * screen.
     */
    public void setData(List<GiftRecordResponse.ExchangeRecord> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createAwardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AwardViewHolder.
        bindAwardViewHolder((AwardViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class AwardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView rankView;
        private CircleImageView headImage;
        private TextView nameView;
        private HorizontalRecyclerView giftList;

        public AwardViewHolder(View view) {
            super(view);
            rankView = (TextView) view.findViewById(R.id.listno);
            headImage = (CircleImageView) view.findViewById(R.id.list_img);
            nameView = (TextView) view.findViewById(R.id.name);
            giftList = (HorizontalRecyclerView) view.findViewById(R.id.horizontiallist_awardlist_gift);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Brings the tapped row fully into view, using the list saved at attach time.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    public AwardViewHolder createAwardViewHolder(final ViewGroup parent, int viewType) {
        this.parent = parent;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_awardlist, parent, false);
        return new AwardViewHolder(view);
    }

    public void bindAwardViewHolder(AwardViewHolder viewHolder, int position) {
        // A null entry binds nothing, so a recycled row keeps the previous winner's contents.
        GiftRecordResponse.ExchangeRecord item = data.get(position);
        if (item != null) {
            // Any exception thrown while starting the image load is caught and ignored, so the
            // text fields below are still filled.
            try {
                Glide.with(mContext).load(item.smallheadpho)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(viewHolder.headImage);
            } catch (Exception e) {
            }
            // Rank is 1-based: position 0 shows "1". Building a String also avoids
            // TextView.setText(int), which would treat the number as a resource id.
            viewHolder.rankView.setText("" + (position + 1));
            // A null name is shown as the text "null".
            viewHolder.nameView.setText("" + item.name);

            // horizontal list of the winner's gifts
            viewHolder.giftList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A fresh layout manager and gift adapter are set on every bind, so a recycled row's
            // nested list is rebuilt for the new winner.
            viewHolder.giftList.setAdapter(new GiftListAdapter(mContext, item.gifts));
        }
    }
}
