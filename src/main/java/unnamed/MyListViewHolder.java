/*
 * Row holder for the user's own wheel prize records, built on BaseViewHolder with the same layout
 * as MyListAdapter's rows. The constructor finds the image and three text views in itemView;
 * setData casts the generic item to a wheel record and bind fills the views, disk-caching the
 * image with DiskCacheStrategy.RESULT.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;

/**
 * @Description 我的转盘中奖记录列表
 */
public class MyListViewHolder extends BaseViewHolder {
    private Context mContext;
    private CircleImageView giftImage;
    private TextView wheelType;
    private TextView addTime;
    private TextView giftCount;

    public MyListViewHolder(Context context, ViewGroup parent) {
        super(parent, R.layout.item_luckwheel_mylist);
        mContext = context;
        giftImage = (CircleImageView) itemView.findViewById(R.id.gift_img);
        wheelType = (TextView) itemView.findViewById(R.id.wheel_type);
        addTime = (TextView) itemView.findViewById(R.id.add_time);
        giftCount = (TextView) itemView.findViewById(R.id.gift_num);
    }

    @Override
    public void setData(Object data) {
        // Any other object type throws ClassCastException.
        WheelRecordResponse.WheelRecord user = (WheelRecordResponse.WheelRecord) data;
        bind(user);
    }

    /**
     * item must be non-null; no check is made before reading its fields.
     */
    public void bind(WheelRecordResponse.WheelRecord item) {
        // Exceptions while starting the load are caught and ignored so the text is still set.
        try {
            Glide.with(mContext).load(item.img)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .into(giftImage);
        } catch (Exception e) {
        }
        wheelType.setText("" + item.wheelType);
        addTime.setText("" + item.addTime);
        // Label is the name followed by " *" and the count, e.g. "Coin *5".
        giftCount.setText(item.prizeName + " *" + item.prizeNum);
    }

}
