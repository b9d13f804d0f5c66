package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** The cells of a chat function grid: each function's icon over its name. */
public class FunctionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<FunctionItem> functions;

    public FunctionAdapter(Context context, ArrayList<FunctionItem> functions) {
        this.context = context;
        this.functions = functions != null ? functions : new ArrayList<FunctionItem>();
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            cell.addView(icon, new LinearLayout.LayoutParams((int) (52 * density), (int) (52 * density)));
            TextView name = new TextView(context);
            name.setTextSize(12f);
            name.setTextColor(Color.parseColor("#666666"));
            name.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = (int) (6 * density);
            cell.addView(name, nameParams);
        }
        FunctionItem item = functions.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(item.getIcon());
        ((TextView) cell.getChildAt(1)).setText(item.getName());
        return cell;
    }
}
