/*
 * Abstract message view holder that adds slots for click, long-click, resend and play listeners,
 * plus an image setter, screen density, context, position and a selection flag, on top of
 * BaseMessageHolder. None of these fields are assigned here, so subclasses or their owner must
 * fill them before binding. Only the selection flag and the image setter are readable from outside
 * through getters.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class BaseViewHolder2<MESSAGE extends ImMessage> extends BaseMessageHolder<MESSAGE> {
    protected ChatAdapter.AvatarClickListener<MESSAGE> avatarClickListener;//点击头像
    protected ChatAdapter.AvatarLongClickListener<MESSAGE> avatarLongClickListener;//长按头像
    protected ChatAdapter.StatusClickListener<MESSAGE> resendClickListener;//重新发送
    protected ChatAdapter.ContentClickListener<MESSAGE> messageClickListener, clickListener;//消息内容点击
    protected ChatAdapter.ContentLongClickListener<MESSAGE> messageLongClickListener, longClickListener;//消息内容长点击
    protected ChatAdapter.ButtonClickListener<MESSAGE> onPlayListener;//播放按钮
    protected ChatAdapter.ResendListener<MESSAGE> resendListener;
    protected ChatAdapter.ItemLongClickListener<MESSAGE> itemLongClickListener;
    /**
     * Two slots of the same type; NoticeMessageViewHolder reads onItemClickListener, not
     * itemClickListener.
     */
    protected ChatAdapter.ItemClickListener2<MESSAGE> itemClickListener, onItemClickListener;
    protected ImageSetter extraInfo;
    protected float density;
    protected Context mContext;
    protected int mPosition;
    /**
     * Never set in this class, so isSelected reports Java's default false until other code assigns
     * it.
     */
    protected boolean selected;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(android.view.ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }


    public boolean isSelected() {
        return selected;
    }

    public ImageSetter getExtraInfo() {
        return extraInfo;
    }

}
