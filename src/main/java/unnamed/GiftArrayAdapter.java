/*
 * Fills ListView-style rows for gift items, each with a count and an image. BaseListAdapter
 * supplies the inflater and the item list used here. getView recycles convertView and keeps the
 * row's two views in a GiftRowHolder stored as the view's tag, so findViewById runs only when a
 * row is first inflated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

import java.util.List;

public class GiftArrayAdapter extends BaseListAdapter<GiftRecordResponse.GiftItem> {

    public GiftArrayAdapter(Context context, List<GiftRecordResponse.GiftItem> items) {
        super(context, items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftRowHolder holder;

        // A null convertView means a new row: inflate it and attach a holder as its tag. Otherwise
        // the recycled row's tag already holds the holder.
        if (convertView == null) {
            holder = new GiftRowHolder();
            // Inflating with a null root means the layout params declared on the XML root element
            // are not applied.
            convertView = inflater.inflate(R.layout.item_luckwheel_awardlist_giftlist, null, false);

            holder.giftImage = (CircleImageView) convertView.findViewById(R.id.gift_img);
            holder.giftCount = (TextView) convertView.findViewById(R.id.gift_num);

            convertView.setTag(holder);
        } else {
            holder = (GiftRowHolder) convertView.getTag();
        }

        // A null item leaves the recycled row showing its previous gift.
        GiftRecordResponse.GiftItem item = items.get(position);
        if (item != null) {
            // Concatenating with an empty string turns the count into text, whatever its type.
            holder.giftCount.setText("" + item.prizeNum);

            // The image loads with high priority; exceptions while starting the load are printed
            // and otherwise ignored.
            try {
                Glide.with(convertView.getContext())
                        .load(item.img)
                        .placeholder(R.drawable.head_default)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.giftImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }

    /**
     * Holds the views of one gift row.
     */
    class GiftRowHolder {
        private CircleImageView giftImage;
        private TextView giftCount;

        private GiftRowHolder() {}
    }
}
