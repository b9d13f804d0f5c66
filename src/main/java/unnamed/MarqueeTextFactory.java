package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The texts of a marquee (SimpleMarqueeView): one single-line white text per item.
 *
 * @param <E> the item type; each item is shown as its text
 */
public class MarqueeTextFactory<E> extends ViewCreator<TextView, E> {

    public MarqueeTextFactory(Context context) {
        super(context);
    }

    @Override
    public TextView create(E data) {
        TextView textView = new TextView(mContext);
        textView.setText(data == null ? "" : String.valueOf(data));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }
}
