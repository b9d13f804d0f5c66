/*
 * Shows menu entries with an icon, a name and a red dot. Whether the dot shows comes from
 * comparing a time embedded in the item's hint with a PersonalHintTime row stored through DBFlow
 * under the item's id. Each bind that shows the dot also saves the new record, and in the
 * stored-record case it posts an unread-badge event for the "me" tab, so binding has database and
 * event side effects. Row taps go to the BoxMenuClickListener with the adapter position.
 */
package unnamed;

import android.content.Context;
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
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class BoxMenuAdapter extends RecyclerView.Adapter {

    private List<PersonalListBean.LineMenuItem> items;
    private Context mContext;
    private BoxMenuClickListener onItemClickListener;

    public static interface BoxMenuClickListener {
        public void onClick(View view, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BoxMenuViewHolder) holder, position);
    }

    public void setOnItemClickListener(BoxMenuClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public BoxMenuAdapter(List<PersonalListBean.LineMenuItem> items, Context context) {
        this.items = items;
        this.mContext = context;
    }

    /**
     * Refills the existing list in place, so the list given to the constructor must be mutable.
     */
    public void setItems(List<PersonalListBean.LineMenuItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public BoxMenuViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_boxmenu, parent, false);
        return new BoxMenuViewHolder(itemView);
    }


    public void bindHolder(BoxMenuViewHolder holder, int position) {
        PersonalListBean.LineMenuItem item = items.get(position);
        // The dot is hidden first so a recycled row does not keep it; rows with an empty hint stay
        // this way.
        holder.redDot.setVisibility(View.GONE);
        Glide.with(mContext).load(item.img)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESULT).priority(Priority.HIGH)
                .dontAnimate().into(holder.icon);
        if (!StringUtils.isEmpty(item.hint)) {
            //有红点提示信息
            PersonalHintTime newhintBean = null;
            // Only the text after the first comma is parsed as the time, so "a,1500" gives 1500.
            // Non-numeric text there makes Integer.valueOf throw NumberFormatException. A hint
            // without a comma creates no record, so its dot never shows.
            if (item.hint.contains(",")) {
                newhintBean = new PersonalHintTime();
                newhintBean.type = item.id;
                newhintBean.time = Integer.valueOf(item.hint.substring(item.hint.indexOf(",") + 1, item.hint.length()));
                // The new record is always saved unseen, so after a save the next bind finds
                // isClick false and shows the dot again unless something else marks it seen.
                newhintBean.isClick = false;
            }
            // Looks up the one stored record whose type equals this item's id.
            PersonalHintTime myhintBean = new Select().from(PersonalHintTime.class).where(PersonalHintTimeProperties.typeProperty.eq(item.id)).querySingle();
            if (myhintBean != null) { //本地有存储时间
                //红点提示规则:接口返回时间大于本地存储时间;或本地没有设置为已看
                if (newhintBean != null && (newhintBean.time > myhintBean.time || myhintBean.isClick == false)) {
                    // For example, with stored time 100 and seen, a new time of 120 shows the dot
                    // and saves, while a new time of 100 keeps it hidden. An unseen stored record
                    // shows the dot for any new time.
                    holder.redDot.setVisibility(View.VISIBLE);
                    // The badge event is sent only when a stored record exists; the first-time
                    // branch below shows the dot and saves without it.
                    EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(false, HomeActivity.meTabIndex));
                    newhintBean.save();
                } else {
                    holder.redDot.setVisibility(View.GONE);
                }
            } else {  //本地没有存储时间，直接显示和更新信息
                if (newhintBean != null) {
                    holder.redDot.setVisibility(View.VISIBLE);
                    newhintBean.save();
                }
            }
        }
        holder.title.setText(item.name);
    }

    /**
     * Rebinds one row, which runs the red-dot check and its database query again.
     */
    public void refreshItem(int pos) {
        notifyItemChanged(pos);
    }

    public PersonalListBean.LineMenuItem getItem(int position) {
        return items.get(position);
    }

    public class BoxMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;
        ImageView redDot;

        public BoxMenuViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            icon = (ImageView) itemView.findViewById(R.id.iv_boximg);
            title = (TextView) itemView.findViewById(R.id.tv_boxname);
            redDot = (ImageView) itemView.findViewById(R.id.iv_newreddot);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(this.itemView, this.getAdapterPosition());
            }
        }
    }
}
