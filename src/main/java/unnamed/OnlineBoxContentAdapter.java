/*
 * Binds each online-box entry (prop image, name and "x" count) and spreads the row cells evenly
 * across the screen width minus 100dp. The gap is derived from spanCount, which callers set
 * through setSpanCount.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.mm.michat.R;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;

public class OnlineBoxContentAdapter extends BaseRecyclerAdapter<OnlineBoxContentEntity, BaseViewHolderHelper> {
    /**
     * Is 0 until setSpanCount is called. Binding before that makes the margin formula use 0 cells,
     * so the left margin becomes the whole available width.
     */
    private int spanCount;

    public OnlineBoxContentAdapter(int layoutResId, @Nullable List<OnlineBoxContentEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, OnlineBoxContentEntity item) {
        // Casts the context to Activity to read the display width, so the adapter must be created
        // with an Activity context.
        int width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() - ScreenUtil.dp2px(mContext, 100.0F);

        LinearLayout ll_base = helper.getView(R.id.ll_base);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Assumes each cell is 45dp wide and splits the leftover space into spanCount + 1 equal
        // gaps with integer division. For example, with a width of 980px, 45dp = 135px and 3
        // cells, the result is (980 - 405) / 4 = 143px.
        int left = (width - spanCount * DensityUtils2.dp2px(mContext, 45.0)) / (1 + spanCount);
        layoutParams.leftMargin = left;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        ll_base.setLayoutParams(layoutParams);
        LiveDialogHelper.loadImageHighPriority(item.getUrl(), helper.getView(R.id.iv_prop));
        helper.setText(cn.smssdk.gui.R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, "x" + item.getNum());
    }

    public void setSpanCount(int spanCount) {
        // A zero argument is turned into 3; negative values are stored unchanged.
        this.spanCount = spanCount == 0 ? 3 : spanCount;
    }
}
