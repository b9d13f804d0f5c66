/*
 * Fills list rows from ChatMenuItem entries, writing each item's icon and name into the row. Each
 * row's child views are looked up once when the row is inflated and cached in a ViewHolder stored
 * as the row's tag, so a recycled row skips those lookups.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

import java.util.List;

public class ContactListAdapter extends ArrayAdapter<ChatMenuItem> {
    private int resourceId;
    /**
     * Both fields are overwritten on every getView call and hold only the row currently being
     * bound.
     */
    private View view;
    private ViewHolder holder;

    public ContactListAdapter(Context context, int resource, List<ChatMenuItem> chatMenuItems) {
        super(context, resource, chatMenuItems);
        resourceId = resource;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries the ViewHolder that the inflate branch attached through
        // setTag, so the cast returns that holder and no view lookups are repeated.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();

            holder.avatar = (CircleImageView) view.findViewById(R.id.avatar);
            holder.nameView = (TextView) view.findViewById(R.id.name);
            holder.descriptionView = (TextView) view.findViewById(R.id.description);

            view.setTag(holder);
        }
        // getItem indexes straight into the list given to the constructor, so position must be
        // within its size.
        ChatMenuItem chatMenuItem = getItem(position);
        holder.avatar.setImageResource(chatMenuItem.getIconResId());
        holder.nameView.setText(chatMenuItem.getName());
        return view;
    }

    public class ViewHolder {
        public ImageView avatar;
        public TextView nameView;
        public TextView descriptionView;


    }
}
