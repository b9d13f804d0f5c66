package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveListInfo;

/**
 * The followed anchors of the live follow tab in a two-column staggered grid: an anchor who is
 * live gets a tall cover, one who is not a short card. The first followCount items are the
 * followed anchors. A tap hands the item's position and room to the listener.
 */
public class LiveStaggeredAdapter extends BaseRecyclerAdapter2<LiveListInfo> {

    public interface ItemClickListener {
        void onClick(View view, int position, String roomId);
    }

    private ItemClickListener itemClickListener;
    private int followCount;

    public LiveStaggeredAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** How many of the items, from the first, are followed anchors. */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StaggeredViewHolder(parent);
    }

    class StaggeredViewHolder extends BaseViewHolder<LiveListInfo> {
        private final ImageView coverImage;
        private final TextView nameText;
        private final TextView titleText;
        private final View livingView;

        StaggeredViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_follow_list);
            coverImage = findView(R.id.img_cover);
            nameText = findView(R.id.tv_name);
            titleText = findView(R.id.tv_title);
            livingView = findView(R.id.tv_living);
        }

        @Override
        public void setData(final LiveListInfo info) {
            if (info == null) {
                return;
            }
            final int position = getDataPosition();
            boolean followed = position < followCount;
            if (coverImage != null) {
                int width = coverImage.getResources().getDisplayMetrics().widthPixels / 2;
                ViewGroup.LayoutParams params = coverImage.getLayoutParams();
                if (params != null) {
                    params.height = info.is_live ? width * 4 / 3 : width * 2 / 3;
                    coverImage.setLayoutParams(params);
                }
                LiveDialogHelper.loadImage(info.cover_img, coverImage);
            }
            if (nameText != null) {
                nameText.setText(info.nick_name);
            }
            if (titleText != null) {
                titleText.setText(info.title);
            }
            if (livingView != null) {
                livingView.setVisibility(followed && info.is_live ? View.VISIBLE : View.GONE);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, position, info.room_id);
                    }
                }
            });
        }
    }
}
