package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Base for message holders. It stores the click and long-click listeners, position, scale and
 * selection state that subclasses read while binding. This class only holds them and never invokes
 * any listener itself.
 */
public abstract class BaseViewHolder2<MESSAGE extends ImMessage> extends BaseMessageHolder<MESSAGE> {
    protected AdapterCallbacks.AvatarClickListener<MESSAGE> onAvatarClickListener;//点击头像
    protected AdapterCallbacks.AvatarLongClickListener<MESSAGE> onAvatarLongClickListener;//长按头像
    protected AdapterCallbacks.StatusClickListener<MESSAGE> onResendClickListener;//重新发送
    protected AdapterCallbacks.ContentClickListener<MESSAGE> onMessageClickListener;//消息内容点击
    protected AdapterCallbacks.ContentLongClickListener<MESSAGE> onMessageLongClickListener;//消息内容长点击
    protected AdapterCallbacks.ButtonClickListener<MESSAGE> onPlayListener;//播放按钮
    protected AdapterCallbacks.TranslateClickListener<MESSAGE> onTranslateListener;
    protected AdapterCallbacks.ItemLongClickListener<MESSAGE> onItemLongClickListener;
    protected AdapterCallbacks.MessageItemClickListener<MESSAGE> onItemClickListener;
    protected ImageSetter extraInfo;
    protected float scale;
    protected Context mContext;
    protected int mPosition;
    protected boolean selected;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }


    public boolean isSelected() {
        return selected;
    }

    public ImageSetter getExtraInfo() {
        return extraInfo;
    }

}
