/*
 * Binds conversation entries to the rows of an ArrayAdapter list, each row showing a name, an
 * avatar image, the last message, a formatted time and an unread badge. getView reuses a recycled
 * row when one is passed in and takes its cached holder from the view tag. Otherwise it inflates
 * the row, looks up the five views once and stores them in the tag. The view and holder fields
 * only carry the row being built in the current call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import java.util.List;

/**
 * 会话列表
 */
public class ConversationAdapter extends ArrayAdapter<ConversationItem> {

    private int resourceId;
    private View view;
    private ConversationHolder holder;

    public ConversationAdapter(Context context, int resource, List<ConversationItem> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries the holder that the else branch stored in its tag when the row
        // was first inflated here.
        if (convertView != null) {
            view = convertView;
            holder = (ConversationHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ConversationHolder();
            holder.tvName = (TextView) view.findViewById(R.id.name);
            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            holder.messageTime = (TextView) view.findViewById(R.id.message_time);
            holder.unreadBadge = (TextView) view.findViewById(R.id.unread_num);
            view.setTag(holder);
        }
        ConversationItem item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.avatar.setImageResource(item.getAvatarRes());
        holder.lastMessage.setText(item.getLastMessage());
        holder.messageTime.setText(TimeUtils.formatTime(item.getTime()));

        /**
         * 未读数控制
         */
        long unreadNum = item.getUnreadNum();
        // Zero or negative counts hide the badge but keep its space. Counts 1 to 9 use the small
        // background, 10 to 99 the wider one with the number, and above 99 the wider one with a
        // fixed string resource instead of the count, so 150 shows that string.
        if (unreadNum <= 0) {
            holder.unreadBadge.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            String unreadString = String.valueOf(unreadNum);
            if (unreadNum < 10) {
                holder.unreadBadge.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.point1));
            } else {
                holder.unreadBadge.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.point2));
                if (unreadNum > 99) {
                    unreadString = getContext().getResources().getString(R.string.time_more);
                }
            }
            holder.unreadBadge.setText(unreadString);

        }
        return view;
    }

    public class ConversationHolder {
        public CircleImageView avatar;
        public TextView tvName;
        public TextView lastMessage;
        public TextView messageTime;
        public TextView unreadBadge;
    }

}
