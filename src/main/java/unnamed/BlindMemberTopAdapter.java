/*
 * List adapter that shows members as round head images, with rank badges on the first three rows.
 * getView reuses row views through a ViewHolder stored as the view's tag. It reads the member at
 * the row's position from the inherited items list and passes the head photo and sex to a shared
 * image helper.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.collect.bean.BlindMemberListBean;

public class BlindMemberTopAdapter extends BaseListAdapter<BlindMemberListBean.DataBean> {

    private static String TAG = "cwb" ;
    public BlindMemberTopAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its two views are looked up once; the holder goes into the tag
        // so later reuses skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.live_online_member_top_item, null, false);
            holder.rankImage = (ImageView) convertView.findViewById(R.id.img_top_num);
            holder.headImage = (CircleImageView) convertView.findViewById(R.id.img_member_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BlindMemberListBean.DataBean bindMember = items.get(position);



        LiveDialogHelper.loadImageWithPlaceholder(bindMember.getHeadpho(), holder.headImage, bindMember.getSex());


        // Positions 0, 1 and 2 get the first-, second- and third-place badges as backgrounds.
        // Every later row hides the badge, because a reused row may come from a top-three position
        // and would otherwise keep its badge.
        if (position == 0) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.live_viewer_top1);
        } else if (position == 1) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.live_viewer_top2);
        } else if (position == 2) {
            holder.rankImage.setVisibility(View.VISIBLE);
            holder.rankImage.setBackgroundResource(R.drawable.live_viewer_top3);
        } else {
            holder.rankImage.setVisibility(View.GONE);
        }


        return convertView;
    }


    static class ViewHolder {
        public CircleImageView headImage;//头像
        public ImageView rankImage;
    }
}
