/*
 * Renders each reply in a trend's reply list through BaseQuickAdapter, which calls convert once
 * per row with that row's helper and item. convert registers the reply button and the head image
 * for the adapter's child-click handling. It then sets the reply button, the sex badge, the
 * avatar, the name, the content and the time from the item.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.model.TrendDetailEntity;

import java.util.List;

public class ReplyTrendAdapter extends BaseQuickAdapter<TrendDetailEntity.DataBean,BaseViewHolder> {

    public ReplyTrendAdapter(int layoutResId, @Nullable List<TrendDetailEntity.DataBean> data) {
        super(layoutResId, data);
    }

    
    @Override
    protected void convert(BaseViewHolder helper, TrendDetailEntity.DataBean item) {

        helper.addOnClickListener(R.id.rb_reply);
        helper.addOnClickListener(R.id.iv_head);

        RoundButton rbReply = (RoundButton) helper.getView(R.id.rb_reply);
        // equals is called on the session user id, so the reply button is hidden only when that id
        // matches getReplyto_userid exactly.
        if (UserSession.getUserid().equals(item.getReplyto_userid())) {
            //自己的回复不用显示回复
            rbReply.setVisibility(View.GONE);
        } else {
            rbReply.setVisibility(View.VISIBLE);
        }

        //头像角标
        RoundButton mm_mark = (RoundButton) helper.getView(R.id.rb_lady);
        RoundButton manrb_mark = (RoundButton) helper.getView(R.id.rb_man);
        // Putting the constant on the left means a null sex does not throw. Any value other than
        // "2", null included, shows the man badge.
        if ("2".equals(item.getUser_sex())) {
            mm_mark.setVisibility(View.VISIBLE);
            manrb_mark.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(mm_mark.getContext(), mm_mark, item.getUser_age(), 0, 0, 0, 0);
        } else {
            manrb_mark.setVisibility(View.VISIBLE);
            mm_mark.setVisibility(View.GONE);
            BadgeUtils.setBadgeText(manrb_mark.getContext(), manrb_mark, item.getUser_age(), 0, 0, 0, 0);
        }

        //头像
        LiveDialogHelper.loadImageWithPlaceholder(item.getUser_head(), (ImageView) helper.getView(R.id.iv_head),
                item.getUser_sex());

        //名字
        helper.setText(cn.smssdk.gui.R.id.tv_name, item.getUser_name());

        //回复内容
        TextView tvContent =(TextView) helper.getView(R.id.tv_content);
        TextViewHelper.setText(tvContent, item.getContent());

        //回复时间
        String time = item.getDiscuss_time();
        // The time is set on every row, and emptied when missing, so a recycled row never keeps an
        // earlier reply's time.
        if (!TextUtils.isEmpty(time)) {
            String newTime = TimeFormatter2.format(time);
            helper.setText(R.id.tv_time, newTime);
        } else {
            helper.setText(R.id.tv_time, "");
        }

    }
}
