/*
 * Shows a list of strings in a RecyclerView, one inflated row per string, with the text placed in
 * a single TextView. Each holder handles its own row click and forwards it to an optional listener
 * along with the holder's current adapter position, and getItem lets that listener read the string
 * back. The adapter keeps the caller's list rather than a copy, so replaceItems empties and
 * refills that same list before redrawing every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

public class ChatContentAdapter extends RecyclerView.Adapter<ChatContentAdapter.ChatContentHolder>  {

    private OnContentItemClickListener listener;
    private List<String> items;
    private Context mContext;

    public void setOnItemClickListener(OnContentItemClickListener listener) {
        this.listener = listener;
    }

    public ChatContentAdapter(List<String> items, Context context) {
        this.items = items;
        this.mContext = context;
    }

    /**
     * The new items are added only after the clear, so the argument must be a different list from
     * the one given to the constructor, or nothing would remain to add.
     */
    public void replaceItems(List<String> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public ChatContentAdapter.ChatContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatContentAdapter.ChatContentHolder(LayoutInflater.from(mContext).inflate(R.layout.item_chat_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatContentAdapter.ChatContentHolder holder, int position) {
        String content = items.get(position);

        holder.contentText.setText(content);
    }

    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ChatContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView contentText;

        public ChatContentHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            contentText = (TextView) view.findViewById(R.id.tv_content);
        }

        @Override
        public void onClick(View v) {
            // The listener is optional, and clicks are ignored until one is set.
            // getAdapterPosition gives the row's position at click time, not at bind time.
            if (listener != null) {
                listener.onClick(itemView, getAdapterPosition());
            }
        }
    }

    public interface OnContentItemClickListener {
        void onClick(View view, int position);
    }
}
