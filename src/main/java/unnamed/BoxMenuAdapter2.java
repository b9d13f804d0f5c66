/*
 * Shows menu boxes in a RecyclerView and decides for each row whether a red "new" dot appears. The
 * image comes from a locally cached file through Glide when ImageCacheHelper has one; otherwise
 * ImageCacheHelper loads it by URL. The dot compares a number carried in the box's hint with the
 * PersonalHintTime record kept for the same box id. When the dot shows, a new record with isClick
 * false is saved, and if an older record existed, an UnReadBadge event for the me tab is posted on
 * EventBus. replaceBoxes refills the caller's own list, not a copy.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.personal.model.PersonalListBean;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class BoxMenuAdapter2 extends RecyclerView.Adapter {

    private Context mContext;
    private List<PersonalListBean.BoxMenuItem> boxes;
    private Drawable placeholderDrawable;

    private OnBoxItemClickListener listener;

    public BoxMenuAdapter2(List<PersonalListBean.BoxMenuItem> boxes, Context mContext) {
        this.boxes = boxes;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnBoxItemClickListener listener) {
        this.listener = listener;
    }

    public void replaceBoxes(List<PersonalListBean.BoxMenuItem> boxes) {
        this.boxes.clear();
        this.boxes.addAll(boxes);

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createBoxHolder(viewGroup, i);
    }

    public BoxViewHolder createBoxHolder(ViewGroup parent, int viewType) {
        return new BoxViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_boxmenu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindBoxHolder((BoxViewHolder) viewHolder, i);
    }

    public void bindBoxHolder(BoxViewHolder holder, int position) {
        final PersonalListBean.BoxMenuItem box = boxes.get(position);

        // Holders are recycled in this adapter, so the dot is hidden first; otherwise a reused row
        // could keep the dot of the box it showed before.
        holder.ivNewRedDot.setVisibility(View.GONE);

        File file = ImageCacheHelper.getCachedFile(box.img, 1);
        placeholderDrawable = null;
        if (file == null) {
            placeholderDrawable = mContext.getResources().getDrawable(R.drawable.default_img);
        } else {
            placeholderDrawable = DrawableCache.getInstance().getDrawable(file.getPath());
        }

        if (file != null) {
            Glide.with(mContext).load(file)
                    .centerCrop().dontAnimate()
                    .placeholder(placeholderDrawable)
                    .into(holder.ivBoxImg);
        } else {
            ImageCacheHelper.loadImage(mContext, box.img, R.drawable.default_img, holder.ivBoxImg);
        }

        // Only a hint with a comma yields a time, parsed from the text after the first comma. For
        // example, "x,120" gives 120, while "x,1,2" or "x,ab" throw NumberFormatException. Without
        // a comma, time stays null and no dot shows, whatever is stored.
        if (!StringUtils.isEmpty(box.hint)) {
            PersonalHintTime time = null;
            if (box.hint.contains(",")) {
                time = new PersonalHintTime();
                time.type = box.id;
                time.time = Integer.valueOf(box.hint.substring(box.hint.indexOf(",") + 1, box.hint.length()));
                time.isClick = false;
            }
            // 从sqlite中获取上一次点击时间
            PersonalHintTime savedTime = new Select().from(PersonalHintTime.class)
                    .where(PersonalHintTimeProperties.typeProperty.eq(box.id))
                    .querySingle();


            // Traced with time 120: a saved 150 with isClick true hides the dot. A saved 150 with
            // isClick false, or any saved value below 120, shows the dot, posts the badge event
            // and saves 120 with isClick false. With nothing saved yet, the dot shows and the
            // record is saved, but no event is posted.
            if (savedTime != null && time != null) {
                if (time.time.intValue() <= savedTime.time.intValue()) {
                    if (savedTime.isClick) holder.ivNewRedDot.setVisibility(View.GONE);
                    else {
                        holder.ivNewRedDot.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(false, HomeActivity.meTabIndex));
                        time.save();
                    }
                } else {
                    holder.ivNewRedDot.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new RefreshUnReadEvent.UnReadBadge(false, HomeActivity.meTabIndex));
                    time.save();
                }
            } else {
                if (time != null) {
                    holder.ivNewRedDot.setVisibility(View.VISIBLE);
                    time.save();
                }
            }
        }

        holder.tvBoxName.setText(box.name);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public PersonalListBean.BoxMenuItem getBox(int position) {
        return boxes.get(position);
    }


    @Override
    public int getItemCount() {
        return boxes.size();
    }

    public class BoxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivBoxImg;
        TextView tvBoxName;
        ImageView ivNewRedDot;

        public BoxViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ivBoxImg = (ImageView) itemView.findViewById(R.id.iv_boximg);
            tvBoxName = (TextView) itemView.findViewById(R.id.tv_boxname);
            ivNewRedDot = (ImageView) itemView.findViewById(R.id.iv_newreddot);
        }


        @Override
        public void onClick(View v) {
            // Clicks are forwarded only when a listener is set, and the position may be
            // NO_POSITION (-1) for a row that is awaiting removal.
            if (listener != null) {
                listener.onClick(itemView, getAdapterPosition());
            }
        }
    }


    /**
     * 菜单项点击事件接口
     */
    public interface OnBoxItemClickListener {
        void onClick(View v, int postion);
    }
}
