package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.PersonalListBean;

import java.util.List;

/**
 * The "me" page's list menu: one row per entry with its icon, name, and on the right its hint
 * text and hint picture. A tap on a row tells the item click listener its position. The list
 * passed in is kept and changed in place by replaceItems.
 */
public class LineMenuAdapter extends RecyclerView.Adapter<LineMenuAdapter.LineViewHolder> {

    private final Context mContext;
    private final List<PersonalListBean.LineMenuItem> items;
    private OnItemClickListener onItemClickListener;

    public LineMenuAdapter(List<PersonalListBean.LineMenuItem> items, Context context) {
        this.items = items;
        this.mContext = context;
    }

    public void replaceItems(List<PersonalListBean.LineMenuItem> newItems) {
        if (newItems != items) {
            items.clear();
            if (newItems != null) {
                items.addAll(newItems);
            }
        }
        notifyDataSetChanged();
    }

    /** Adds rows after the ones shown. */
    public void appendItems(List<PersonalListBean.LineMenuItem> moreItems) {
        if (moreItems == null || moreItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(moreItems);
        notifyItemRangeInserted(start, moreItems.size());
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public PersonalListBean.LineMenuItem getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(15), 0, dp(15), 0);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        row.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
        TextView name = new TextView(context);
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(15f);
        name.setSingleLine(true);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = dp(12);
        row.addView(name, nameParams);
        TextView hint = new TextView(context);
        hint.setTextColor(Color.parseColor("#999999"));
        hint.setTextSize(13f);
        hint.setSingleLine(true);
        row.addView(hint, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView hintImage = new ImageView(context);
        LinearLayout.LayoutParams hintImageParams = new LinearLayout.LayoutParams(dp(20), dp(20));
        hintImageParams.leftMargin = dp(6);
        row.addView(hintImage, hintImageParams);
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(Color.parseColor("#CCCCCC"));
        arrow.setTextSize(20f);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(6);
        row.addView(arrow, arrowParams);
        return new LineViewHolder(row, icon, name, hint, hintImage);
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, int position) {
        PersonalListBean.LineMenuItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.hintView.setText(item.hint);
        if (!TextUtils.isEmpty(item.img)) {
            holder.iconView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.img).into(holder.iconView);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.hintImg)) {
            holder.hintImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.hintImg).into(holder.hintImageView);
        } else {
            holder.hintImageView.setVisibility(View.GONE);
        }
    }

    public class LineViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconView;
        final TextView nameView;
        final TextView hintView;
        final ImageView hintImageView;

        LineViewHolder(View itemView, ImageView icon, TextView name, TextView hint, ImageView hintImage) {
            super(itemView);
            this.iconView = icon;
            this.nameView = name;
            this.hintView = hint;
            this.hintImageView = hintImage;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    /** Told which row was tapped. */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
