/*
 * Binds one watchman medal row per bean: the level chooses the medal icon and background through
 * matching bands of five levels, and each decimal digit of the level becomes one image from
 * levelDrawables. The row also shows fan progress against the level's maximum and a wear or unwear
 * button chosen by getWear_medal.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.MineMedalEntity;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

import java.util.List;

public class MedalLevelAdapter extends BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean, BaseViewHolderHelper> {
    /**
     * Indexed by a single decimal digit, so entries 0 to 9 must stay in order.
     */
    private int[] levelDrawables = {
            R.drawable.level0,
            R.drawable.level1,
            R.drawable.level2,
            R.drawable.level3,
            R.drawable.level4,
            R.drawable.level5,
            R.drawable.level6,
            R.drawable.level7,
            R.drawable.level8,
            R.drawable.level9
    };

    /**
     * Color for the "取消佩戴" state; wearTextColor below is for the "佩戴" state.
     */
    private final int unwearTextColor = Color.parseColor("#F15757");
    private final int wearTextColor = Color.parseColor("#ffffff");

    public MedalLevelAdapter(int layoutResId, @Nullable List<MineMedalEntity.DataBean.WatchmanBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper holder, MineMedalEntity.DataBean.WatchmanBean bean) {
        holder.show(R.id.ll_state);
        LiveDialogHelper.loadImage(bean.getLive_headpho(), (ImageView) holder.getView(R.id.civ_head));
        if (!TextUtils.isEmpty(bean.getMedal_name())) {
            holder.setText(R.id.tv_fans_name, bean.getMedal_name());
        } else {
            holder.setText(R.id.tv_fans_name, "暂无");
        }
        holder.setText(R.id.tv_anchor_name, bean.getLive_nickname());

        int level = bean.getLevel();
        holder.setBackgroundRes(R.id.view_medal_bg, getMedalBackground(level));
        holder.setImageResource(R.id.iv_medal, getMedalIcon(level));

        //等级icon设置
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_level);
        // Clearing first keeps a recycled row from accumulating digit images from earlier binds.
        linearLayout.removeAllViews();
        // Each digit becomes one image, e.g. level 12 gives '1' and '2', showing level1 then
        // level2.
        char[] chars = String.valueOf(level).toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int res = levelDrawables[Integer.parseInt(chars[i] + "")];
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(res);
            linearLayout.addView(imageView);
        }

        //进度条设置
        HorizontalProgressBarWithNumber progressNumber = (HorizontalProgressBarWithNumber) holder.getView(R.id.progressNumber);
        int max_value = bean.getMax_value();
        String fan_value = bean.getFan_value();
        progressNumber.setMax(max_value);
        // The fan value string is parsed as a float for the bar, while the label below shows the
        // raw string, e.g. "30/100".
        progressNumber.setProgressNum(Float.parseFloat(bean.getFan_value()), bean.getProgress_time());

        holder.setText(R.id.tv_mine_level, "LV" + level);
        holder.setText(R.id.tv_level_progress, fan_value + "/" + max_value);

        LinearLayout ll_state = (LinearLayout) holder.getView(R.id.ll_state);
        TextView tv_state = (TextView) holder.getView(R.id.tv_state);
        // "0" means the medal is not worn, so the button offers to wear it with white text; any
        // other value offers to remove it.
        if ("0".equals(bean.getWear_medal())) {
            tv_state.setText("佩戴");
            tv_state.setTextColor(wearTextColor);
            ll_state.setBackgroundResource(R.drawable.bg_wear_true);
        } else {
            tv_state.setText("取消佩戴");
            tv_state.setTextColor(unwearTextColor);
            ll_state.setBackgroundResource(R.drawable.bg_wear_false);
        }
    }

    /**
     * 勋章icon
     */
    private int getMedalIcon(int level) {
        // Bands of five starting at 6: level 11 fails < 11 but passes < 16, giving medal_11;
        // levels below 6, including 0, give medal_1, and 26 or more give medal_26.
        int default_img_id = 0;
        //medal根据等级有1-5，6-10，11-15，16-20，21-25，26及以上
        if (level < 6) {
            default_img_id = R.drawable.medal_1;
        } else if (level < 6 + 5) {
            default_img_id = R.drawable.medal_6;
        } else if (level < 6 + 10) {
            default_img_id = R.drawable.medal_11;
        } else if (level < 6 + 15) {
            default_img_id = R.drawable.medal_16;
        } else if (level < 6 + 20) {
            default_img_id = R.drawable.medal_21;
        } else {
            default_img_id = R.drawable.medal_26;
        }
        return default_img_id;
    }

    /**
     * 勋章背景
     */
    private int getMedalBackground(int level) {
        // Uses the same level bands as getMedalIcon, so a row's background and icon always change
        // together.
        int default_img_id = 0;
        //medal=根据等级有1-5，6-10，11-15，16-20，21-25，26及以上，比如等于4，那就是等级1-5，等于11，就是11-15;根据等级自动切换背景图，如下
        if (level < 6) {//1-5
            default_img_id = R.drawable.bg_medal1;
        } else if (level < 6 + 5) {//6-10
            default_img_id = R.drawable.bg_medal2;
        } else if (level < 6 + 10) {//11-15
            default_img_id = R.drawable.bg_medal3;
        } else if (level < 6 + 15) {//16-20
            default_img_id = R.drawable.bg_medal4;
        } else if (level < 6 + 20) {//21-25
            default_img_id = R.drawable.bg_medal5;
        } else {//26及以上
            default_img_id = R.drawable.bg_medal6;
        }
        return default_img_id;
    }
}
