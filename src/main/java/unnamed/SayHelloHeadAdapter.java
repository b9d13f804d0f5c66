/*
 * Shows a row of small round avatars for a list of RandSendUser entries and reports taps to an
 * ObjectCallback. Each bind loads the avatar as a fixed 52dp square, picks the ring background
 * from isCurrent and shows the hand layout from isselect. markCurrent rewrites isCurrent so that
 * at most one entry is current. The adapter keeps the caller's list and reads it directly, so
 * changes show on the next bind.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.entity.RandSendUserBean;

import java.util.List;

public class SayHelloHeadAdapter extends RecyclerView.Adapter {


    private List<RandSendUserBean.RandSendUser> data;
    private Context mContext;

    /**
     * Avatar edge in pixels, set in the constructor from 52dp at the device density and passed to
     * Glide's override.
     */
    private int size = 0;

    private ObjectCallback clickListener;

    /**
     * Set in onAttachedToRecyclerView and scrolled by SmallHeadHolder.onClick, so that click needs
     * the adapter attached first.
     */
    private RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SmallHeadHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SayHelloHeadAdapter(Context mContext, List<RandSendUserBean.RandSendUser> data) {
        this.mContext = mContext;
        this.data = data;
        size = DensityUtils.dp2px(mContext, 52.0F);
    }

    /**
     * 标记当前
     */
    public void markCurrent(int position) {
        // With four entries, markCurrent(2) sets entry 2 true and entries 0, 1 and 3 false. A
        // position outside 0..size-1 leaves every entry false. Only the flags change; views show
        // this after the next bind.
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCurrent = i == position ? true : false;
            }
        }
    }



    public void setClickListener(ObjectCallback clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public SmallHeadHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sayhello_smallhead_gridview, parent, false);
        return new SmallHeadHolder(view);
    }

    public void bindViewHolder(final SmallHeadHolder holder, int position) {
        // A null entry skips all binding, so a recycled holder keeps whatever it last showed.
        final RandSendUserBean.RandSendUser user = data.get(position);
        if (user != null) {

            // Uses both memory and disk caches and scales to size by size pixels, with the default
            // head shown while loading and on error.
            Glide.with(mContext)
                    .load(user.smallheadpho)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.head_default)
                    .error(R.drawable.head_default)
                    .override(size, size)
                    .into(holder.civ_img);

            if (user.isCurrent) {
                holder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_s);
            } else {
                holder.civ_img.setBackgroundResource(R.drawable.bg_sayhello_smallhead_n);
            }

            if (user.isselect) {
                holder.handLayout.setVisibility(View.VISIBLE);
            } else {
                holder.handLayout.setVisibility(View.GONE);
            }


            // Reads the position when tapped rather than at bind time, so it stays correct after
            // moves; it can be RecyclerView.NO_POSITION if the item is gone. The user passed on is
            // the one captured at bind time.
            holder.civ_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onCallback(holder.getAdapterPosition(), user);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class SmallHeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView civ_img;

        private LinearLayout handLayout;

        public SmallHeadHolder(View view) {
            super(view);
            civ_img = (CircleImageView) view.findViewById(R.id.civ_img);
            handLayout = view.findViewById(R.id.layout_hand_small);
        }

        @Override
        public void onClick(View view) {
            recyclerView.smoothScrollToPosition(getAdapterPosition());
        }
    }


}
