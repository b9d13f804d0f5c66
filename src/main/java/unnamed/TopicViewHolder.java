package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

/** A topic row of the topic chooser: "#name#" with the topic's tips below it. */
public class TopicViewHolder extends BaseViewHolder<TopicListResponse.TopicItem> {

    private final TextView nameView;
    private final TextView tipsView;

    public TopicViewHolder(ViewGroup parent) {
        super(makeRow(parent));
        LinearLayout row = (LinearLayout) itemView;
        nameView = (TextView) row.getChildAt(0);
        tipsView = (TextView) row.getChildAt(1);
    }

    private static View makeRow(ViewGroup parent) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (15 * density);
        row.setPadding(padding, (int) (10 * density), padding, (int) (10 * density));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        name.setTextColor(Color.parseColor("#333333"));
        name.setTextSize(15f);
        row.addView(name);
        TextView tips = new TextView(parent.getContext());
        tips.setTextColor(Color.parseColor("#999999"));
        tips.setTextSize(12f);
        row.addView(tips);
        return row;
    }

    @Override
    public void setData(TopicListResponse.TopicItem data) {
        if (data == null) {
            return;
        }
        nameView.setText("#" + data.getName() + "#");
        tipsView.setText(data.getTips());
        tipsView.setVisibility(TextUtils.isEmpty(data.getTips()) ? View.GONE : View.VISIBLE);
    }
}
