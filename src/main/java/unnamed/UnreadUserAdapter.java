/*
 * List adapter for users with unread messages; each row shows the user's avatar and unread count
 * from the list entry at that position. The list is held by reference, and getView reads entries
 * by index.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.bean.UnReadUserTopListBean;

import java.util.List;

public class UnreadUserAdapter extends BaseAdapter{
    private Context mContext;

    List<UnReadUserTopListBean> data;
    public UnreadUserAdapter(Context context,List<UnReadUserTopListBean> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // The list must not be null.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, so callers must read entries from the list by index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        UnreadViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the row's root layout params are not applied.
            convertView = View.inflate(mContext, R.layout.chat_unread_user_item,null);
            holder = new UnreadViewHolder();
            holder.avatarImage = (ImageView) convertView.findViewById(R.id.riv_userheader);
            holder.unreadCountText= (TextView) convertView.findViewById(R.id.tv_unreader);
            convertView.setTag(holder);
        } else {
            holder = (UnreadViewHolder) convertView.getTag();
        }
        // If the count is numeric, appending "" keeps it away from TextView's setText(int), which
        // reads an int as a string resource id.
        holder.unreadCountText.setText(data.get(position).getUnReadNum()+"");
        if (data != null){

                // The avatar is center-cropped, cached on disk and in memory, and replaced by a
                // default drawable on error.
                Glide.with(mContext)
                        .load(data.get(position).getUserHead())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .centerCrop()
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.shanlian_default)
                        .into(holder.avatarImage);

        }
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class UnreadViewHolder {
        ImageView avatarImage;
        TextView unreadCountText;

    }


}
