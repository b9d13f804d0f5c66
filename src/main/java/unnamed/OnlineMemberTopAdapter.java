/*
 * Shows online members in a list view, loading each head image and marking the first three
 * positions with rank badges. Rows are reused through a holder kept in the view tag; items comes
 * from BaseListAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveOnlineMemberEntity;

public class OnlineMemberTopAdapter extends BaseListAdapter<LiveOnlineMemberEntity> {
    private static String TAG = "dqj";
    public OnlineMemberTopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OnlineMemberViewHolder holder = null;
        if (convertView == null) {
            holder = new OnlineMemberViewHolder();
            // Inflated without a parent, so the layout's root params are not applied.
            convertView = inflater.inflate(R.layout.live_online_member_top_item, null, false);
            holder.topNumImage = (ImageView) convertView.findViewById(R.id.img_top_num);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.img_member_head);
            convertView.setTag(holder);
        } else {
            holder = (OnlineMemberViewHolder) convertView.getTag();
        }

        LiveOnlineMemberEntity info = items.get(position);

        // The member's sex is passed along with the head URL to the image helper.
        LiveDialogHelper.loadImageWithPlaceholder(info.getHeadUrl(), holder.headImage,info.sex);
        // Positions 0, 1 and 2 get the top1, top2 and top3 badges; the badge is hidden for every
        // other position so a recycled row does not keep one.
        if (position == 0) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top1);
        } else if (position == 1) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top2);
        } else if (position == 2) {
            holder.topNumImage.setVisibility(View.VISIBLE);
            holder.topNumImage.setBackgroundResource(R.drawable.live_viewer_top3);
        } else {
            holder.topNumImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class OnlineMemberViewHolder {
        public ImageView topNumImage;
        public CircleImageView headImage;
    }

}
