/*
 * Shows a list of menu entries in a RecyclerView, each row an icon and a title, and reports row
 * taps to an optional listener. onCreateViewHolder and onBindViewHolder delegate to
 * createMenuViewHolder and bindViewHolder, which inflate the row layout and fill it from the item
 * at that position. Icons come from a locally cached file when ImageCacheHelper has one, and
 * otherwise through ImageCacheHelper.loadImage with a default drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.personal.model.PersonalListBean;

import java.io.File;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PersonalListBean.BoxMenuItem> items;

    private OnItemClickListener onItemClickListener;

    private Drawable placeholderDrawable;

    public MenuAdapter(List<PersonalListBean.BoxMenuItem> items,Context context) {
        this.items = items;
        this.mContext = context;
    }

    /**
     * Replaces the contents of the list given to the constructor in place rather than swapping the
     * reference, so the caller's list changes too, then redraws every row.
     */
    public void setItems(List<PersonalListBean.BoxMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public MenuAdapter.MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_blind_boxmenu, parent, false);
        return new MenuViewHolder(view);
    }

    public void bindViewHolder(MenuAdapter.MenuViewHolder holder, int position) {
        PersonalListBean.BoxMenuItem menu = items.get(position);
        // A non-null file means the image is already on disk; Glide loads it straight from there
        // and uses the drawable cached for that path as the placeholder shown while the load runs.
        File file = ImageCacheHelper.getCachedFile(menu.img, 1);
        placeholderDrawable = null;
        if (null == file) {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.shanlian_default);
        } else {
            placeholderDrawable = DrawableCache.getInstance().getDrawable(file.getPath());
        }
        if (null != file) {
                Glide.with(mContext).load(file).centerCrop().dontAnimate().placeholder(placeholderDrawable).into(holder.iconView);
        } else {
            ImageCacheHelper.loadImage(mContext, menu.img, R.drawable.shanlian_default, holder.iconView);
        }
        String menuName = menu.name;
        String menuContent = menu.hint;
        holder.titleView.setText(menuName);
        String url = menu.url;
        String mine = menu.inherent;
        if (TextUtils.isEmpty(mine)) {
        }
        if ("in://money_pay".equals(url)) {
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((MenuViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createMenuViewHolder(viewGroup, viewType);
    }

    /**
     * Redraws only the row at position by having RecyclerView rebind it through bindViewHolder.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }



    public PersonalListBean.BoxMenuItem getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iconView;
        TextView titleView;
        TextView firstView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // The whole row is clickable, and the holder itself is the listener.
            itemView.setOnClickListener(this);
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_box_menu);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_box_title);
            this.firstView = (TextView) itemView.findViewById(R.id.tv_first);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored. getAdapterPosition gives the row's
            // current position, which is RecyclerView.NO_POSITION (-1) while the row is being
            // removed, so passing it to getItem would fail.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(itemView, getAdapterPosition());
            }
        }

    }


    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
