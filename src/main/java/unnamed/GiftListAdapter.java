/*
 * Lists the gifts of one prize winner as a horizontal RecyclerView; in this code the award list
 * adapter and holder create a new one for each row they bind. onCreateViewHolder inflates a gift
 * cell via createGiftViewHolder and onBindViewHolder fills it via bindGiftViewHolder. The
 * RecyclerView saved at attach time lets each cell's click scroll it into view. Item ids are
 * simply positions.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

/**
 * @Description 转盘中奖名单列表-奖品列表
 */
public class GiftListAdapter extends RecyclerView.Adapter {
    /**
     * Captured in onAttachedToRecyclerView; cell clicks scroll it.
     */
    private RecyclerView recyclerView;
    private Context mContext;
    /**
     * Must not be null, since getItemCount calls size() on it directly.
     */
    private List<GiftRecordResponse.GiftItem> data;

    public GiftListAdapter(Context context, List<GiftRecordResponse.GiftItem> data) {
        mContext = context;
        this.data = data;
    }

    /**
     * Replaces the reference only; no change notification is sent.
     */
    public void setData(List<GiftRecordResponse.GiftItem> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createGiftViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast in practice because createGiftViewHolder is the only source of holders.
        bindGiftViewHolder((GiftViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the index, so it shifts whenever items are inserted or removed: the gift at
        // index 2 has id 2 until something moves it.
        return position;
    }

    class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView giftImage;
        private TextView giftCount;

        public GiftViewHolder(View view) {
            super(view);
            giftImage = (CircleImageView) view.findViewById(R.id.gift_img);
            giftCount = (TextView) view.findViewById(R.id.gift_num);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the tapped gift fully into view inside its horizontal strip.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    public GiftViewHolder createGiftViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_awardlist_giftlist, parent, false);
        return new GiftViewHolder(view);
    }

    public void bindGiftViewHolder(GiftViewHolder viewHolder, int position) {
        // A null gift binds nothing and the recycled cell keeps its old image and count.
        GiftRecordResponse.GiftItem item = data.get(position);
        if (item != null) {
            // Exceptions thrown while starting the load are swallowed so the count is still set.
            try {
                // Placeholder and error are a transparent color, so an unloaded gift shows an
                // empty cell rather than the default head image the other lists use.
                Glide.with(mContext).load(item.img)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent0)
                        .error(R.color.transparent0)
                        .into(viewHolder.giftImage);
            } catch (Exception e) {
            }
            // Empty-string concatenation converts the count to text.
            viewHolder.giftCount.setText("" + item.prizeNum);
        }
    }

}
