/*
 * Shows the current user's own wheel prize records, each row with a prize image, wheel type, time
 * added and a "name *count" label. It follows the same create/bind split as the other adapters,
 * casting holders to MyListRowViewHolder. Unlike them, getItemCount accepts a null list and
 * reports zero rows. Row clicks scroll the RecyclerView captured at attach time. The constructor
 * measures the screen width and a 16 dp padding once.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

/**
 * @Description 我的转盘中奖记录列表
 */
public class MyListAdapter extends RecyclerView.Adapter {
    private RecyclerView recyclerView;
    private Context mContext;
    private List<WheelRecordResponse.WheelRecord> data;
    private ObjectCallback clickListener;
    /**
     * Screen width read once in the constructor.
     */
    private int width;
    /**
     * 16 dp converted to pixels by DensityUtils for this context.
     */
    private int padding;

    public MyListAdapter(Context context, List<WheelRecordResponse.WheelRecord> data) {
        mContext = context;
        this.data = data;
        width = StatusBarUtil.getScreenWidth();
        padding = DensityUtils.dp2px(context, 16.0F);
    }

    /**
     * Stores the callback; setting a new one replaces the old.
     */
    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only swaps the reference; passing null is allowed and gives zero rows after the caller
     * refreshes the adapter.
     */
    public void setData(List<WheelRecordResponse.WheelRecord> data) {
        this.data = data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return createMyListViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because createMyListViewHolder is the only place holders are made.
        bindMyListViewHolder((MyListRowViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return data != null ? data.size() : 0;
    }

    class MyListRowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout layout_mylist;
        private CircleImageView giftImage;
        private TextView wheelType;
        private TextView addTime;
        private TextView giftCount;

        public MyListRowViewHolder(View view) {
            super(view);
            layout_mylist = (LinearLayout) view.findViewById(R.id.layout_mylist);
            giftImage = (CircleImageView) view.findViewById(R.id.gift_img);
            wheelType = (TextView) view.findViewById(R.id.wheel_type);
            addTime = (TextView) view.findViewById(R.id.add_time);
            giftCount = (TextView) view.findViewById(R.id.gift_num);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Scrolls the list so the tapped record comes fully into view.
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }

    public MyListRowViewHolder createMyListViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luckwheel_mylist, parent, false);
        return new MyListRowViewHolder(view);
    }

    public void bindMyListViewHolder(MyListRowViewHolder viewHolder, int position) {
        // Null records are skipped, leaving a recycled row's old values on screen.
        WheelRecordResponse.WheelRecord item = data.get(position);
        if (item != null) {
            // Exceptions while starting the image load are caught and ignored, so the text fields
            // below are still bound.
            try {
                Glide.with(mContext).load(item.img)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.head_default)
                        .error(R.drawable.head_default)
                        .into(viewHolder.giftImage);
            } catch (Exception e) {
            }
            // String concatenation also turns a null value into the text "null".
            viewHolder.wheelType.setText("" + item.wheelType);
            viewHolder.addTime.setText("" + item.addTime);
            // Joins prize name and count: name "Coin" with count 5 shows "Coin *5".
            viewHolder.giftCount.setText(item.prizeName + " *" + item.prizeNum);
        }
    }

}
