/*
 * Array adapter that shows chat messages in a list. getView inflates the row layout or reuses a
 * recycled row, collects its left and right message areas, panels, sending progress, error icon
 * and text views into an ActionListener holder, and then lets the ChatMessage at that position
 * bind itself onto the holder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.ChatMessage;

import java.util.List;

public class MessageActions extends ArrayAdapter<ChatMessage> {
    private final String TAG = "ChatAdapter";
    private int resourceId;
    /**
     * Only the row and holder from the latest getView call; each call overwrites both before using
     * them.
     */
    private View view;
    private ActionListener viewHolder;

    public MessageActions(Context context, int resource, List<ChatMessage> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView != null) {
            view = convertView;
            viewHolder = (ActionListener) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(
                    resourceId, null);
            viewHolder = new ActionListener();
            viewHolder.leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.sendError = (ImageView) view.findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view.findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view.findViewById(R.id.rightDesc);
            viewHolder.systemMessage = (TextView) view.findViewById(R.id.systemMessage);
            view.setTag(viewHolder);
        }

        // An out-of-range position returns the row without binding it.
        if (position < getCount()) {
            ChatMessage item = getItem(position);
            // The message itself decides which parts of the holder to fill or hide.
            item.bindView(viewHolder, getContext());
        }

        return view;
    }


    // 自定义适配器内部类
    public class ActionListener {
        /**
         * Views shared by every message kind; the bound ChatMessage chooses which are shown.
         */
        public RelativeLayout leftMessage, rightMessage, leftPanel, rightPanel;
        public ProgressBar sending;
        public TextView sender, rightDesc, systemMessage;
        public ImageView sendError;
    }
}
