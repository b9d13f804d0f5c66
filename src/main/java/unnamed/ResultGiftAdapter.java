/*
 * Lists the rewards returned by one wheel draw, each row with an image and a "name *count" label.
 * The list is set only in the constructor, with no setter, and rows are created through
 * createLotteryViewHolder and filled through bindLotteryViewHolder. Each row's click scrolls the
 * RecyclerView captured in onAttachedToRecyclerView to that row.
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
 * @Description 转盘抽奖结果--奖品列表
 */
public class ResultGiftAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    private Context mContext;
    /**
     * Fixed at construction and must be non-null, since getItemCount reads its size directly.
     */
    private List<WheelResponse.RewardItem> data;

    public ResultGiftAdapter(Context context, List<WheelResponse.RewardItem> data) {
        mContext = context;
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for the scroll triggered by row clicks.
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createLotteryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createLotteryViewHolder is the only source of holders, so the cast holds.
        bindLotteryViewHolder((LotteryResultViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class LotteryResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircleImageView giftImage;
        private TextView giftName;

        public LotteryResultViewHolder(View view) {
            super(view);
            giftImage = (CircleImageView) view.findViewById(R.id.gift_img);
            giftName = (TextView) view.findViewById(R.id.gift_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the tapped reward fully into view.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    public LotteryResultViewHolder createLotteryViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_lotteryresultlist, parent, false);
        return new LotteryResultViewHolder(view);
    }

    public void bindLotteryViewHolder(LotteryResultViewHolder viewHolder, int position) {
        // A null reward binds nothing; the row keeps what it showed before.
        WheelResponse.RewardItem item = data.get(position);
        if (item != null) {
            // This load is not inside a try block, so an exception thrown here reaches the caller
            // of onBindViewHolder.
            Glide.with(mContext).load(item.image)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(viewHolder.giftImage);
            // Reward "Gem" with num 3 shows "Gem *3"; the leading empty string makes the whole
            // expression string concatenation.
            viewHolder.giftName.setText("" + item.name + " " + "*" + item.num);
        }
    }

}
