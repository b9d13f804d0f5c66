/*
 * Shows a grid of local image files followed by one add cell, as long as the count stays under
 * maxImages. getView shows a photo with a delete button for positions inside the list and the add
 * cell for the position after it. Deleting removes the file from disk and the entry from the list,
 * posts the list on EventBus and redraws. Photo and add taps are passed to the listeners set on
 * the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.michat.R;

import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class PublishGridAdapter extends BaseAdapter {

    private List<UrlItem> images;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Default limit of nine; once the images plus the add cell would go over it, getCount drops
     * the add cell.
     */
    private int maxImages = 9;
    private GridViewHolder holder = null;
    private boolean enabled;
    private OnPhotoClickListener onImageClickListener;
    private OnAddClickListener onAddClickListener;

    public void setOnImageClickListener(OnPhotoClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }


    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public PublishGridAdapter(List<UrlItem> images, Context context) {
        this.images = images;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // For example, 3 images with a max of 9 give 4 cells, the last being the add cell. 9
        // images give 10, which is over 9, so 9 cells and no add cell. A null list gives the
        // single add cell.
        int count = 1;
        if (images != null) {
            count = 1 + images.size();
        }
        if (count > maxImages) {
            return images.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Calling this for the add cell's position, which equals the list size, throws
        // IndexOutOfBoundsException.
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the reference, so the delete handler and later binds work on the new list.
     */
    public void setImages(List<UrlItem> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new cell stores its holder in the view tag, and a recycled cell reads it back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.blinddate_item_trend_published_grid, parent, false);
            holder = new GridViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // the holder bound for this cell, used by its click listener
        final GridViewHolder currentHolder = holder;

        // Positions below the list size show photos; the position equal to the size is the add
        // cell.
        if (images != null && position < images.size()) {

            // Each item's label is used as a local file path.
            final File file = new File(images.get(position).label);
            holder.image.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            Glide.with(context)
                    .load(file)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .transform(new CenterCrop(context), new RoundCornerTransform(context, 4))
                    .into(holder.image);

            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file on disk is deleted as well as the list entry; the same list is
                    // posted, then redrawn.
                    if (file.exists()) file.delete();
                    images.remove(position);
                    EventBus.getDefault().post(new TrendParams.TrendItemsParam(images));
                    setImages(images);
                }
            });
        } else {
            holder.image.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onImageClickListener) {
                    // Taps are forwarded only while this cell's delete button is visible, which is
                    // true only for photo cells.
                    if (null != images && images.size() > 0 && currentHolder.deleteButton.getVisibility() == View.VISIBLE) {
                        onImageClickListener.onPhotoClick(images.get(position));
                    }
                }
            }
        });
        // This listener is set on every cell, but the add button is visible only on the add cell.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListener != null) {
                    onAddClickListener.onAddClick();
                }
            }
        });
        return convertView;
    }


    public class GridViewHolder {
        public final ImageView image;
        public final ImageButton deleteButton;
        public final LinearLayout addButton;
        public final View rootView;

        public GridViewHolder(View rootView) {
            image = (ImageView) rootView.findViewById(R.id.iv_image);
            deleteButton = (ImageButton) rootView.findViewById(R.id.bt_del);
            addButton = (LinearLayout) rootView.findViewById(R.id.ll_add);
            this.rootView = rootView;
        }
    }

}
