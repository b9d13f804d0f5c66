/*
 * Shows a list of labels in a RecyclerView, with each row holding an icon loaded by Glide and a
 * name, and a left margin worked out from the screen width so the rows sit spaced across it. The
 * adapter keeps the caller's list and reads it by position in bindLabel, getLabel and
 * getItemCount. setLabels refills that same list in place and asks for a full redraw. Each holder
 * passes taps on its row to the single listener set through setOnItemClickListener, along with the
 * row's current adapter position.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import java.util.List;

public class LabelTopListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list is kept by reference, and setLabels empties and refills it rather than
     * swapping in a new one, so the caller sees the same contents.
     */
    private List<LabelEntity> labels;
    private OnItemClickListener itemClickListener;
    private Context mContext;

    public LabelTopListAdapter(List<LabelEntity> labels, Context mContext) {
        this.labels = labels;
        this.mContext = mContext;
    }

    public void setLabels(List<LabelEntity> labels) {
        this.labels.clear();
        this.labels.addAll(labels);
        // A full notify is used because the refill can change both the item count and every row's
        // contents.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelHolder(parent, viewType);
    }

    public LabelViewHolder createLabelHolder(ViewGroup parent, int viewType) {
        return new LabelViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_square_top_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLabel((LabelViewHolder) holder, position);
    }

    public void bindLabel(LabelViewHolder holderLabel, int position) {
        LabelEntity item = labels.get(position);
        // Casting mContext to Activity means the adapter must be built with an Activity context,
        // or binding fails with a ClassCastException.
        int width=((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // Worked example: on a 1080px screen where 64dp is 192px and 10dp is 30px, the gap is
        // (1080 - 576) / 4 = 126. Position 0 then gets 96px, and every other position, 2 included,
        // gets 156px.
        LinearLayout.LayoutParams autoLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // spread three 64dp labels across the screen width, the first one shifted left by 10dp
        autoLayoutParams.leftMargin =  position==0?(width-DensityUtils2.dp2px(mContext,64)*3)/4-DensityUtils2.dp2px(mContext,10):position==2?(width-DensityUtils2.dp2px(mContext,64)*3)/4+DensityUtils2.dp2px(mContext,10):(width-DensityUtils2.dp2px(mContext,64)*3)/4+DensityUtils2.dp2px(mContext,10);
        holderLabel.labelBase.setLayoutParams(autoLayoutParams);
        holderLabel.labelName.setText(item.getLabelName());

        Glide.with(mContext)
                .load(item.getLabelIcon())
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .priority(Priority.HIGH)
                .into(holderLabel.labelIcon);
    }

    public LabelEntity getLabel(int position) {
        return labels.get(position);
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public class LabelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView labelIcon;
        TextView labelName;
        LinearLayout labelBase;

        public LabelViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            labelBase = (LinearLayout) itemView.findViewById(R.id.ll_label_base);
            labelIcon = (ImageView) itemView.findViewById(R.id.iv_label);
            labelName = (TextView) itemView.findViewById(R.id.tv_label_name);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can return RecyclerView.NO_POSITION while a change is pending,
            // and that value is passed on unchanged. Nothing is called when no listener has been
            // set.
            if (itemClickListener != null)
                itemClickListener.onClick(itemView, getAdapterPosition());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
