/*
 * Shows one page of a gift list. Each adapter instance covers a window of pageSize gifts, starting
 * at curIndex times pageSize in the shared list, and maps its local positions into that window.
 * Binding draws a badge whose URL is built from a prefix read from system settings, then the
 * gift's name, its price or its count, its image and a selected or unselected background. The last
 * selected position it sees is recorded for getSelectedPosition.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

public class GiftAdapter extends BaseRecyclerAdapter<Object, BaseViewHolderHelper> {

    private List<GiftsListsInfo.GiftBean> gifts;
    /**
     * Zero-based page number; with pageSize 10, page 2 covers list indices 20 to 29.
     */
    private int curIndex;
    private int pageSize = 10;
    /**
     * Local position of the last selected gift seen during binding, or -1 until one is bound;
     * binding an unselected gift leaves it unchanged.
     */
    private int selectedPosition = -1;

    String giftTagUrl;

    @Override
    protected void convert(BaseViewHolderHelper holder, Object item) {
        bindGift(holder, (GiftsListsInfo.GiftBean) item);
    }

    @Nullable
    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public GiftAdapter(Context context, int index, int layoutResId, @Nullable List<GiftsListsInfo.GiftBean> gifts) {
        super(layoutResId, (List) gifts);
        this.gifts = gifts;
        this.curIndex = index;
        giftTagUrl = new PreferenceHelper(PreferenceHelper.sysSettingKey).getString("gifttag_url");
    }

    @Nullable
    public GiftsListsInfo.GiftBean getGift(int position) {
        // Example: curIndex 1 and position 3 read list index 13.
        return gifts.get(position + curIndex * pageSize);
    }

    @Override
    public int getItemCount() {
        if (gifts == null) {
            return 0;
        }
        // A full page is returned when more gifts lie beyond this page; otherwise only the
        // remainder is. Example: 23 gifts at curIndex 2, so 23 > 30 is false and the count is 23 -
        // 20 = 3.
        if (gifts.size() > (curIndex + 1) * pageSize) {
            return pageSize;
        }
        return gifts.size() - curIndex * pageSize;
    }

    @Override
    public long getItemId(int position) {
        // Ids are indices into the shared list, so pages built over the same list never repeat an
        // id.
        return position + curIndex * pageSize;
    }

    protected void bindGift(BaseViewHolderHelper holder, GiftsListsInfo.GiftBean item) {
        // The gift is looked up again by adapter position so that the page offset applies; the
        // item passed in is used only when that lookup returns null.
        int position = holder.getAdapterPosition();
        GiftsListsInfo.GiftBean gift = getGift(position);
        if (gift != null) {
            item = gift;
        }

        ImageView imageView = (ImageView) holder.getView(R.id.iv_mark);
        // An empty mark or "0" means no badge. Otherwise the URL is the settings prefix followed
        // by the mark and ".png", and the badge stays hidden when the prefix is empty.
        if (!StringUtils.isEmpty(item.mark) && !item.mark.equals("0")) {
            String url = "";
            if (!StringUtils.isEmpty(giftTagUrl)) {
                url = giftTagUrl + item.mark + ".png";
            }

            if (!StringUtils.isEmpty(url)) {
                Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }

        } else {
            imageView.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_giftname, item.name);
        // Entries whose column is "knapsack" show a count such as "x3"; all others show the price
        // followed by the currency label.
        if ("knapsack".equals(item.column)) {
            holder.setText(R.id.tv_giftprice, "x" + item.num);
        } else {
            holder.setText(R.id.tv_giftprice, item.price + "聊币");
        }
        // The fallback image is shown when the gift image fails to load.
        Glide.with(mContext).load(item.url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.recycleview_giftsenpty).into((ImageView) holder.getView(R.id.iv_gift));

        View theView = holder.itemView;
        if (item.isSelected) {
            theView.setBackgroundResource(R.drawable.item_msg_gift_selected);
            selectedPosition = position;
        } else {
            theView.setBackgroundResource(R.drawable.item_msg_gift_unselected);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


}
