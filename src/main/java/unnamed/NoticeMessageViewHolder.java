/*
 * Binds a notice message into an item view. Each bind looks up its views, parses the message
 * description as JSON into a XiaoMishuMsgBean for the image and title, shows the date only for
 * expired messages, and routes clicks on the root layout to onItemClickListener with the bound
 * message. Any exception during binding is caught and printed, which can leave the row partly
 * bound.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.chat.bean.XiaoMishuMsgBean;
import com.mm.michat.common.widget.AlxUrlTextView;

public class NoticeMessageViewHolder<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {
    private String TAG = NoticeMessageViewHolder.class.getSimpleName();
    protected TextView dateText;
    protected LinearLayout rootLayout;
    protected boolean hasExtra;
    protected RoundImageView noticeImage;
    protected TextView txt_title;



    @Override
    public void bind(Object data) {
        // After erasure the cast checks only ImMessage; any other object throws ClassCastException
        // here, outside bindMessage's try block.
        bindMessage((MESSAGE) data);
    }

    /**
     * Bubble styles have no effect on notices.
     */
    @Override
    public void applyStyle(BubbleStyle bubbleStyle) {

    }

    public NoticeMessageViewHolder(View itemView, boolean hasExtra) {
        super(itemView);
        this.hasExtra = hasExtra;
    }

    public void bindMessage(final MESSAGE message) {
        try {
            // Recomputed from msgType on every bind, so the constructor's value lasts only until
            // the first bind.
            hasExtra = message.msgType > 0;
            // Views are looked up again on each bind instead of being cached in the constructor.
            rootLayout = (LinearLayout) itemView.findViewById(R.id.root_layout);
            dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
            txt_title = (TextView)itemView.findViewById(R.id.txt_title);
            noticeImage = (RoundImageView) itemView.findViewById(R.id.img_notice);
            // The description is parsed as JSON. When the result is null, the image falls back to the
            // default and the title is cleared.
            XiaoMishuMsgBean xiaoMishuMsgBean = JsonUtil.fromJson(message.getDesrc(), XiaoMishuMsgBean.class);
            //时间显示
            if (dateText != null) {
                // The date is visible only when the message is expired; it is still formatted and
                // centered either way.
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeFormatter.format(message.getServerTime()));
                ChatStatusManager.getInstance().applyCenteredLayout(dateText, message);
            }
            if (xiaoMishuMsgBean!= null) {
                Glide.with(noticeImage.getContext())
                        .load(xiaoMishuMsgBean.getImg())
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .error(R.drawable.chat_default_bg)
                        .into(noticeImage);

                // An empty title clears the previous text.
                if (!StringUtils.isEmpty(xiaoMishuMsgBean.title)) {
                    txt_title.setText(xiaoMishuMsgBean.title);
                } else {
                    txt_title.setText("");
                }
            } else {
                // Clearing the pending request keeps a recycled holder from later receiving an
                // earlier notice's image.
                Glide.clear(noticeImage);
                noticeImage.setImageResource(R.drawable.chat_default_bg);
                txt_title.setText("");
            }
            // A new listener is set on each bind and captures this message; the listener field is
            // read at click time, so a null one makes the click do nothing.
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(message);
                    }
                }
            });
        } catch (Exception e) {
            // A failure, such as a missing view, skips the remaining steps silently.
            e.printStackTrace();
        }
    }

    /**
     * Text that already contains "<a href=" is set as is; anything else goes through
     * TextViewHelper.setUrlText. Null content throws.
     */
    public void setRichText(AlxUrlTextView messageText, String content) {
        if (content.contains("<a href=")) {
            messageText.setText(content);
        } else {
            TextViewHelper.setUrlText(messageText, content);
        }
    }
}
