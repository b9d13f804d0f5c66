/*
 * Shows one page of a paged gift grid: the whole gift list is shared, and curIndex picks which
 * pageSize-long slice this adapter exposes, so getCount, getGift and getItemId all convert
 * page-local positions into global list indexes. getView reuses rows through a tag-stored holder
 * and binds in one of two modes chosen by fromIndex: a wishlist style with fixed cell size and
 * plain price text, or the normal style with a selection background, an optional corner mark image
 * and a price, count or fixed label chosen by gift id and the key. Glide loads for both images are
 * skipped when the view's tag already holds the same URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

public class GiftGridAdapter2 extends BaseAdapter {

    String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * 布局填充器
     */
    private LayoutInflater inflater;
    /**
     * 数据源
     */
    private List<GiftsListsInfo.GiftBean> gifts;
    /**
     * 默认的每页个数
     * */
    private int pageSize = 10;
    /**
     * 当前页
     */
    private int curIndex;

    /**
     * Holder for the row currently being bound; getView reassigns it on every call, so it only
     * means something during a single getView.
     */
    GiftViewHolder holder = null;
    //当前被点击选中的子item
    private int selectedIndex = -1;

    //1表示愿望单
    private int fromIndex = 0;
    private String key;
    /**
     * Cell width and height in pixels; only the five-argument constructor computes them, and
     * getView applies them only when fromIndex is 1.
     */
    private int width;
    private int itemHeight;

    /**
     * Base URL for corner marks read from the system-settings preferences; getView appends the
     * gift's mark and ".png" to it.
     */
    String giftTagUrl;

    @Override
    public Object getItem(int position) {
        return this.getGift(position);
    }

    /**
     * The bar argument is the page index; this constructor leaves fromIndex at 0, key null and
     * width/itemHeight at 0, so rows always use the normal style.
     */
    public GiftGridAdapter2(Context context, List<GiftsListsInfo.GiftBean> list,
                            int bar) {
        inflater = LayoutInflater.from(context);
        gifts = list;
        curIndex = bar;
        mContext = context;
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        giftTagUrl = preferenceHelper.getString("gifttag_url");
    }

    public GiftGridAdapter2(Context context, List<GiftsListsInfo.GiftBean> list,
                            int bar, String key, int fromIndex) {
        inflater = LayoutInflater.from(context);
        gifts = list;
        curIndex = bar;
        mContext = context;
        this.key = key;
        this.fromIndex = fromIndex;
        if (fromIndex == 1) {
            // Four cells share the screen width minus fixed margins. Example at 1080 px wide and
            // density 3: (1080 - 168) / 4 = 228 px wide, 228 * 3 / 2 + 20 = 362 px high; the other
            // branch gives (1080 - 96) / 4 = 246 wide and 369 high.
            width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 56)) / 4;
            itemHeight = width * 3 / 2 + 20;
        } else {
            width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext, 32)) / 4;
            itemHeight = width * 3 / 2;
        }
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        giftTagUrl = preferenceHelper.getString("gifttag_url");
    }

    /**
     * Stores the index and calls notifyDataSetChanged so the grid rebinds its rows.
     */
    public void setSelection(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A full page unless the list ends inside this page. Example with 23 gifts and pageSize
        // 10: pages 0 and 1 return 10, page 2 returns 23 - 20 = 3; with exactly 20 gifts, page 1
        // returns 20 - 10 = 10.
        return gifts.size() > (curIndex + 1) * pageSize ? pageSize : (gifts.size() - curIndex * pageSize);
    }

    /**
     * Converts a page-local position to a global index, e.g. page 2, position 1 reads gifts[21].
     */
    public GiftsListsInfo.GiftBean getGift(int position) {
        return gifts.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the global index, so ids stay unique across pages that share the same list.
        return position + curIndex * pageSize;
    }

    /**
     * 每个gridView的选项
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only a fresh view needs inflating and lookups; recycled views bring their holder back
        // through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_gift_gridview, parent, false);
            holder = new GiftViewHolder();
            holder.tv_giftname = (TextView) convertView.findViewById(R.id.tv_giftname);
            holder.tv_giftprice = (TextView) convertView.findViewById(R.id.tv_giftprice);
            holder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            if (fromIndex == 1) {
                // The fixed cell size is set only at inflation, so a recycled row keeps it without
                // being resized again.
                holder.item_layout.setLayoutParams(new AbsListView.LayoutParams(width, itemHeight));
            }
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        GiftsListsInfo.GiftBean gift = this.getGift(position);

        // Wishlist style: the mark is always hidden, price gets a currency suffix, colors are
        // fixed, and a selector background is used instead of the isSelected state.
        if (fromIndex == 1) {
            holder.iv_mark.setVisibility(View.GONE);
            holder.tv_giftprice.setText(gift.price + "聊币");
            holder.tv_giftprice.setTextColor(mContext.getResources().getColor(R.color.text_ff666666));
            holder.tv_giftname.setText(gift.name);
            holder.tv_giftname.setTextColor(mContext.getResources().getColor(R.color.text_ff333333));
            holder.item_layout.setBackgroundResource(R.drawable.grid_view_item_selector_wishlist);
        } else {
            // Highlighting follows each gift's own isSelected flag, not selectedIndex.
            if (gift.isSelected) {
                holder.item_layout.setBackgroundResource(R.drawable.grid_view_item_live_gift_selected);
            } else {
                holder.item_layout.setBackgroundResource(R.drawable.grid_view_item_live_gift_unselected);
            }

            // A mark is drawn only when it is non-empty and not "0" and a base URL is configured;
            // e.g. mark "3" loads giftTagUrl + "3.png".
            if (!StringUtils.isEmpty(gift.mark) && !gift.mark.equals("0")) {
                //显示角标
                String mark_url = "";
                if (!StringUtils.isEmpty(giftTagUrl)) {
                    mark_url = giftTagUrl + gift.mark + ".png";
                }
                if (!StringUtils.isEmpty(mark_url)) {
                    // The URL kept in the view tag under R.id.iv_mark lets a recycled row that
                    // already shows this mark skip reloading; the current drawable is the
                    // placeholder so the old image stays until the new one arrives.
                    if (!mark_url.equals(holder.iv_mark.getTag(R.id.iv_mark))) {
                        Glide.with(mContext).load(mark_url)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .priority(Priority.HIGH)
                                .placeholder(holder.iv_mark.getDrawable())
                                .dontAnimate()
                                .into(holder.iv_mark);
                        holder.iv_mark.setTag(R.id.iv_mark, mark_url);
                    }
                    holder.iv_mark.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_mark.setVisibility(View.GONE);
                }
            } else {
                holder.iv_mark.setVisibility(View.GONE);
            }

            holder.tv_giftname.setText(gift.name);
            // Gift id "1936" is checked first, so it shows this fixed label even in the backpack
            // list.
            if ("1936".equals(gift.id)) {
                holder.tv_giftprice.setText("攒人气");
                holder.tv_giftprice.setCompoundDrawables(null, null, null, null);
            } else if ("背包".equals(key)) {
                holder.tv_giftprice.setText("x" + gift.num);
                holder.tv_giftprice.setCompoundDrawables(null, null, null, null);
            } else {
                holder.tv_giftprice.setText(gift.price);
                //设置图片
                Drawable img_off = mContext.getResources().getDrawable(R.drawable.ic_yuebiyue);
                // setCompoundDrawables draws with the drawable's own bounds, so the icon must be
                // given a 10 dp square before it is attached.
                img_off.setBounds(0, 0, ScreenUtil.dp2px(mContext, 10), ScreenUtil.dp2px(mContext, 10));
                holder.tv_giftprice.setCompoundDrawablePadding(ScreenUtil.dp2px(mContext, 2));//设置图片和text之间的间距
                holder.tv_giftprice.setCompoundDrawables(img_off, null, null, null);
            }
        }

        if (gift.url != null) {
            // Same tag check as the mark: a recycled row already showing this URL is not reloaded.
            if (!gift.url.equals(holder.iv_gift.getTag(R.id.iv_gift))) {
                //加载网络图片
                Glide.with(mContext).load(gift.url).skipMemoryCache(true)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.iv_gift);
                holder.iv_gift.setTag(R.id.iv_gift, gift.url);
            }
        } else {
            // Clearing both the image and the tag keeps a recycled row from showing the previous
            // gift and makes the next non-null URL load again.
            holder.iv_gift.setImageDrawable(null);
            holder.iv_gift.setTag(R.id.iv_gift, null);
        }


        return convertView;
    }

    class GiftViewHolder {
        public TextView tv_giftname;
        public TextView tv_giftprice;
        public ImageView iv_gift;
        public ImageView iv_mark;
        public RelativeLayout item_layout;
    }
}
