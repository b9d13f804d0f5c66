/*
 * Shows label entries in a RecyclerView, each row loading the label's image with Glide and showing
 * its name. Every bind sets the row's left margin from the screen width so that three 36dp icons
 * are spread across it. Clicks go from each holder to an optional listener with the current
 * adapter position. The context must be an Activity, because the width is read from its window
 * manager.
 */
package unnamed;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import java.util.List;

/**
 * 标签列表
 */
public class TopListAdapter extends RecyclerView.Adapter<TopListAdapter.TopListHolder> {

    private OnTopItemClickListener listener;
    private List<LabelEntity> items;
    private Context mContext;

    public void setOnItemClickListener(OnTopItemClickListener listener) {
        this.listener = listener;
    }

    public TopListAdapter(List<LabelEntity> items, final Context context) {
        this.items = items;
        this.mContext = context;
    }

    public void replaceItems(List<LabelEntity> items){
        // The identity check lets callers pass the adapter's own list without it being cleared to
        // empty; in either case every row is redrawn.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public TopListAdapter.TopListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopListAdapter.TopListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_top_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TopListAdapter.TopListHolder holder, int position) {
        LabelEntity entity = items.get(position);

        // The default image is shown while loading and after a failed load, replacing the picture
        // a recycled row showed for its previous label.
        Glide.with(mContext)
                .load(entity.getImageUrl())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.HIGH)
                .placeholder(R.drawable.shanlian_default)
                .error(R.drawable.shanlian_default)
                .into(holder.labelImage);


        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout baseLinearLayout = holder.labelBase;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The base gap is a quarter of the width left after three 36dp icons. Row 0 subtracts
        // 10dp, and every other row adds 10dp, since the position 2 branch gives the same value as
        // the rest. If dipToPx turns 36dp into 108px and 10dp into 30px on a 1080px screen, the
        // gap is (1080-324)/4 = 189, so row 0 gets 159 and the others 219.
        params.leftMargin = position == 0 ? (width - DensityUtils.dipToPx(mContext, 36.0) * 3) / 4 - DensityUtils.dipToPx(mContext, 10.0) :
                (position == 2 ? (width - DensityUtils.dipToPx(mContext, 36.0) * 3) / 4 + DensityUtils.dipToPx(mContext, 10.0) :
                        (width - DensityUtils.dipToPx(mContext, 36.0) * 3) / 4 + DensityUtils.dipToPx(mContext, 10.0));
        baseLinearLayout.setLayoutParams(params);

        holder.labelName.setText(entity.getLabelName());
    }

    public LabelEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TopListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout labelBase;
        ImageView labelImage;
        TextView labelName;

        public TopListHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            labelBase = (LinearLayout) view.findViewById(R.id.ll_label_base);
            labelImage = (ImageView) view.findViewById(R.id.iv_label);
            labelName = (TextView) view.findViewById(R.id.tv_label_name);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and clicks are ignored until one is set.
            if (listener != null) {
                listener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnTopItemClickListener {
        void onClick(View view, int position);
    }
}
