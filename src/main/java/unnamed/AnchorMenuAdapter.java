/*
 * Shows a list of ShowItem rows in a RecyclerView, each inflated from item_anchormenu. Glide loads
 * the row image, and the title, hint and right-hand hint are filled from the item. The list passed
 * to the constructor is kept by reference, and replaceItems clears and refills that same list, so
 * the caller's list changes too. Taps on a row reach the registered OnMenuItemClickListener with
 * the row's adapter position, which getItem maps back to the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;

import java.util.List;

public class AnchorMenuAdapter extends RecyclerView.Adapter {

    private List<AnchorSettings.ShowItem> items;
    private Context mContext;

    private OnMenuItemClickListener listener;

    public AnchorMenuAdapter(List<AnchorSettings.ShowItem> items, Context mContext) {
        this.items = items;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing the very list this adapter holds would empty it before addAll runs, leaving no rows.
     * notifyDataSetChanged then redraws every row.
     */
    public void replaceItems(List<AnchorSettings.ShowItem> items) {
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    public MenuViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_anchormenu, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemHolder((MenuViewHolder) viewHolder, i);
    }

    public void bindItemHolder(MenuViewHolder holder, int position) {
        // Holders are never recycled, so every bind starts from a freshly inflated row. This
        // matters because the empty-field checks below skip the setter, and a reused row would
        // otherwise keep an earlier row's image or text.
        holder.setIsRecyclable(false);

        final AnchorSettings.ShowItem item = items.get(position);

        // DiskCacheStrategy.RESULT keeps the transformed image on disk, and Priority.HIGH ranks
        // this load above normal-priority requests.
        if (!StringUtils.isEmpty(item.img)) {
            Glide.with(mContext).load(item.img)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .priority(Priority.HIGH)
                    .into(holder.ivImage);
        }

        if (!StringUtils.isEmpty(item.name)) holder.tvTitle.setText(item.name);

        if (!StringUtils.isEmpty(item.hint)) holder.tvHint.setText(item.hint);

        if (!StringUtils.isEmpty(item.rightHint)) holder.tvRightHint.setText(item.rightHint);

        // parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException on anything
        // else; such a value leaves the text colour at its layout default.
        if (!StringUtils.isEmpty(item.rightColor)) {
            try {
                holder.tvRightHint.setTextColor(Color.parseColor(item.rightColor));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public AnchorSettings.ShowItem getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvHint;
        ImageView ivMore;
        TextView tvRightHint;

        public MenuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
            ivMore = (ImageView) itemView.findViewById(R.id.iv_more);
            tvRightHint = (TextView) itemView.findViewById(R.id.tv_righthint);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has been
            // removed but layout has not yet run, so a listener should check for it before calling
            // getItem.
            if (listener != null) {
                listener.onClick(itemView, getAdapterPosition());
            }
        }
    }


    /**
     * 菜单项点击事件接口
     */
    public interface OnMenuItemClickListener {
        void onClick(View v, int postion);
    }
}
