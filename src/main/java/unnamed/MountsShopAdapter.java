/*
 * Binds one owned mount per row: a highlighted validity text, a renew button, and either a wear
 * switch or a delete button. It also remembers which bound row is worn. Clicks on the buy, wear
 * and delete views go to the base adapter's child-click handling, so callers react there rather
 * than here.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.AllMineMountsEntity;

import java.util.List;

public class MountsShopAdapter extends BaseRecyclerAdapter<AllMineMountsEntity, BaseViewHolderHelper> {
    /**
     * Stays -1 until a row is bound with is_wear "1" and an empty anchor id. It is written only
     * during binding and never reset, so it holds the last such row that was bound.
     */
    private int wearingPosition=-1;
    private final int highlightColor = Color.parseColor("#B1120F");

    public MountsShopAdapter(int layoutResId, @Nullable List<AllMineMountsEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, AllMineMountsEntity item) {
        // Registering these ids on every bind makes taps on the three buttons reach the adapter's
        // child-click listener for this position.
        helper.addOnClickListener(R.id.rb_buy);
        helper.addOnClickListener(R.id.ll_wear);
        helper.addOnClickListener(R.id.rb_delete);


        String mountsTime = item.getMount_time();
        if (!TextUtils.isEmpty(mountsTime)) {


            SpannableStringBuilder style = new SpannableStringBuilder("有效期" + mountsTime + "天");
            // The span starts at 3 because the fixed prefix has three characters. For mountsTime
            // "30" the text becomes the prefix plus "30" plus the suffix, and characters 3 to 4
            // (end index 5, exclusive) are coloured.
            style.setSpan(new ForegroundColorSpan(highlightColor), 3, 3 + mountsTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
           helper.setText(R.id.tv_time,style);

        } else {
            helper.setText(R.id.tv_time, "永久有效");
        }
        final SwitchButton sb_wear = helper.getView(R.id.sb_wear);
        final RoundButton rb_delete = helper.getView(R.id.rb_delete);

        helper.setText(cn.smssdk.gui.R.id.tv_name, item.getMount_name());
        String anchorId = item.getAnchor_id();

        RoundButton rb_buy = helper.getView(R.id.rb_buy);
        String renew_button = item.getRenew_button();

        // The renew button shows only for the exact string "1"; null or any other value hides it.
        if ("1".equals(renew_button)) {
            rb_buy.setVisibility(View.VISIBLE);
        } else {
            rb_buy.setVisibility(View.GONE);
        }

        LiveDialogHelper.loadImageHighPriority(item.getMount_img(), helper.getView(R.id.iv_head));

        // A mount time of "0" is non-empty, so the text above still reads a zero-day period. For
        // such a row the wear switch is hidden and only the delete button is offered.
        if ("0".equals(mountsTime)) {
            sb_wear.setVisibility(View.GONE);
            rb_delete.setVisibility(View.VISIBLE);

        } else {
            sb_wear.setVisibility(View.VISIBLE);
            rb_delete.setVisibility(View.GONE);
            String isWear = item.getIs_wear();
            if ("1".equals(isWear)) {
                sb_wear.setChecked(true);
                // A worn mount with a non-empty anchor id is shown as checked but is not recorded
                // as the wearing position.
                if (TextUtils.isEmpty(anchorId)) {
                    wearingPosition = helper.getAdapterPosition();
                }
            } else {
                sb_wear.setChecked(false);
            }
        }
    }

    /**
     * Returns -1 if no qualifying worn row has been bound yet.
     */
    public int getWearingPosition() {
        return wearingPosition;
    }
}
