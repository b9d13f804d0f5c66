/*
 * Shows sticker labels, giving the row at selectedPosition the "true" background and every other
 * row the "false" one. The selection starts at the first row and is changed only through the
 * setter.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.mm.michat.R;

import java.util.List;

public class StickerAdapter extends BaseRecyclerAdapter<String, BaseViewHolderHelper> {
    // 定义选中条目
    private int selectedPosition = 0;

    public StickerAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, String item) {
        TextView textView = helper.getView(R.id.tv_stickers_gravity);
        // Compares the holder's current adapter position, so a position that matches no row leaves
        // every label unselected.
        if (helper.getAdapterPosition() == selectedPosition) {
            textView.setBackgroundResource(R.drawable.bg_stickers_true);
        } else {
            textView.setBackgroundResource(R.drawable.bg_stickers_false);
        }
        textView.setText(item);
    }

    /**
     * Only stores the index. Backgrounds change only when rows are bound again, so callers must
     * refresh the affected rows themselves.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
