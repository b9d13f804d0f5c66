/*
 * Supplies one page of a gift grid. A shared gift list is cut into pages of pageSize and curIndex
 * picks the slice; getCount, getGift and getItemId all turn a page-local position into a list
 * index by adding curIndex times pageSize. getView inflates or reuses a cell sized from the screen
 * width, then shows the gift's name and image, an optional mark icon, and either the price or, for
 * the 背包 type, the owned count.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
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

public class GiftGridAdapter extends BaseAdapter {
    private int pageSize = 8;
    private LayoutInflater inflater;
    private List<GiftsListsInfo.GiftBean> gifts;
    private int curIndex;
    private Context mContext;
    private String type;
    String giftImageBaseUrl;
    private int width;
    private int itemHeight;
    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex) {

        this(context, gifts, curIndex,"");
    }

    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex, String type) {
        this.inflater = LayoutInflater.from(context);

        this.gifts = gifts;
        this.curIndex = curIndex;
        this.mContext = context;
        this.type = type;
        // Four columns across the screen minus 32dp; for a 1080px screen at density 3 that is
        // (1080 - 96) / 4 = 246px.
        this.width = (ScreenUtil.getScreenWidth(mContext) - ScreenUtil.dp2px(mContext,32.0F))/4;
        PreferenceHelper preferenceHelper = new PreferenceHelper(PreferenceHelper.sysSettingKey);
        // Base URL for mark icons; when it is empty no mark is shown.
        giftImageBaseUrl = preferenceHelper.getString("gifttag_url");
        // Integer division runs first, so 246 gives 123 * 3 = 369, and an odd 247 also gives 369.
        itemHeight = width/2*3;
    }

    @Override
    public int getCount() {
        // A full page when more gifts lie beyond this page, otherwise the remainder; with 20
        // gifts, page 0 gets 8 and page 2 gets 20 - 16 = 4.
        return gifts.size() > (curIndex + 1) * pageSize ? pageSize
                : gifts.size() - curIndex * pageSize;
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public GiftsListsInfo.GiftBean getGift(int position) {
        return gifts.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The absolute list index, so ids stay distinct across pages.
        return position + curIndex * pageSize;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GiftViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_gift_gridview, parent, false);
            viewHolder = new GiftViewHolder();
            viewHolder.tv_giftname = (TextView) view.findViewById(R.id.tv_giftname);
            viewHolder.tv_giftprice = (TextView) view.findViewById(R.id.tv_giftprice);
            viewHolder.giftNumText = (TextView)view.findViewById(R.id.tv_giftnum);
            viewHolder.iv_gift = (ImageView) view.findViewById(R.id.iv_gift);
            viewHolder.iv_mark = (ImageView) view.findViewById(R.id.iv_mark);
            viewHolder.item_layout = (RelativeLayout)view.findViewById(R.id.item_layout);
            // Size is applied only at inflation; recycled cells keep it.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width,itemHeight);
            viewHolder.item_layout.setLayoutParams(params);
            view.setTag(viewHolder);
        } else {
            viewHolder = (GiftViewHolder) view.getTag();
        }
        GiftsListsInfo.GiftBean giftBean = getGift(position);
        // An empty mark or "0" means no mark icon.
        if (!StringUtils.isEmpty(giftBean.mark) && !giftBean.mark.equals("0")){
            String markUrl = "";
            if (!StringUtils.isEmpty(giftImageBaseUrl)){
                // The icon URL is base + mark + ".png".
                markUrl = giftImageBaseUrl+ giftBean.mark+".png";
            }
            if (!StringUtils.isEmpty(markUrl)){
                Glide.with(mContext)
                        .load(markUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(viewHolder.iv_mark);
                // Visibility is set on every branch because a recycled cell may still show a
                // previous gift's mark.
                viewHolder.iv_mark.setVisibility(View.VISIBLE);
            }else {
                //非法，隐藏
                viewHolder.iv_mark.setVisibility(View.GONE);
            }
        }else {
            viewHolder.iv_mark.setVisibility(View.GONE);
        }
        viewHolder.tv_giftname.setText(giftBean.name);
        // The 背包 type shows "x" plus the count and hides the price; any other type does the
        // reverse.
        if (TextUtils.equals("背包", type)) {
            viewHolder.tv_giftprice.setVisibility(View.GONE);
            viewHolder.giftNumText.setVisibility(View.VISIBLE);
            viewHolder.giftNumText.setText("x" + giftBean.num);
        } else {
            viewHolder.tv_giftprice.setVisibility(View.VISIBLE);
            viewHolder.giftNumText.setVisibility(View.GONE);
            viewHolder.tv_giftprice.setText(giftBean.price);
        }
        // The gift image is reloaded on every bind, with a placeholder drawable when loading
        // fails.
        Glide.with(mContext)
                .load(giftBean.url)
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.recycleview_giftsenpty)
                .into(viewHolder.iv_gift);
        return view;
    }

    /**
     * Caches the view lookups for one cell so reused cells skip findViewById.
     */
    class GiftViewHolder {
        public TextView tv_giftname, tv_giftprice;
        public TextView giftNumText;
        public ImageView iv_gift;
        public RelativeLayout item_layout;
        public ImageView iv_mark;
    }
}
