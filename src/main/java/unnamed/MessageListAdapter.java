package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;

/**
 * The message list of the chat screen: the ChatAdapter (newest message at position 0, which sits at
 * the bottom of the reversed list) under the chat screen's names for its listeners and calls.
 */
public class MessageListAdapter<M extends ImMessage> extends ChatAdapter<M> {

    /** The layouts of the message kinds (the adapter's defaults). */
    public static class Config extends ChatAdapter.LayoutConfig {
    }

    public interface OnMessageClickListener<M extends ImMessage> {
        void onMessageClick(M message);
    }

    public interface OnMessageLongClickListener<M extends ImMessage> {
        void onMessageLongClick(M message);
    }

    public interface OnResendListener<M extends ImMessage> {
        void onResend(M message);
    }

    public interface OnImageReplaceListener<M extends ImMessage> {
        void onImageReplace(M message);
    }

    public interface OnImageClickListener<M extends ImMessage> {
        void onImageClick(M message);
    }

    public interface OnAvatarClickListener<M extends ImMessage> {
        void onAvatarClick(M message);
    }

    public interface OnSystemNoticeClickListener<M extends ImMessage> {
        void onSystemNoticeClick(M message);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int itemCount);
    }

    private OnMessageClickListener<M> messageClickListener;
    private OnSystemNoticeClickListener<M> systemNoticeClickListener;
    private OnMessageLongClickListener<M> messageLongClickListener;

    public MessageListAdapter(String conversationId, Config config, ImageSetter imageSetter) {
        super(conversationId, config, imageSetter);
        // A tap on a row goes to the notice listener for notices, else to the message listener.
        setItemClickListener(new ItemClickListener2<M>() {
            @Override
            public void onItemClick(M message) {
                if (message != null && MessageType.TYPE_CUSTOM_EXT.equals(message.getLocalPath())) {
                    if (systemNoticeClickListener != null) {
                        systemNoticeClickListener.onSystemNoticeClick(message);
                    }
                } else if (messageClickListener != null) {
                    messageClickListener.onMessageClick(message);
                }
            }
        });
    }

    public void setOnMessageClickListener(OnMessageClickListener<M> listener) {
        messageClickListener = listener;
    }

    public void setOnSystemNoticeClickListener(OnSystemNoticeClickListener<M> listener) {
        systemNoticeClickListener = listener;
    }

    public void setOnMessageLongClickListener(final OnMessageLongClickListener<M> listener) {
        setItemLongClickListener(new ItemLongClickListener<M>() {
            @Override
            public void onItemLongClick(M message) {
                listener.onMessageLongClick(message);
            }
        });
        messageLongClickListener = listener;
    }

    /** The resend tap of every row: the voice rows report it as a resend, the others as a status click. */
    public void setOnResendListener(final OnResendListener<M> listener) {
        setResendListener(new ResendListener<M>() {
            @Override
            public void onResend(M message) {
                listener.onResend(message);
            }
        });
        setStatusClickListener(new StatusClickListener<M>() {
            @Override
            public void onResendClick(M message) {
                listener.onResend(message);
            }
        });
    }

    /** A tap on a picture with a desrc; a tap on any other bubble (every holder reports it here) goes to the message listener. */
    public void setOnImageClickListener(final OnImageClickListener<M> listener) {
        setContentClickListener(new ContentClickListener<M>() {
            @Override
            public void onMessageClick(M message) {
                if (message != null && MessageType.TYPE_IMAGE.equals(message.getLocalPath()) && !StringUtils.isEmpty(message.getDesrc())) {
                    listener.onImageClick(message);
                } else if (messageClickListener != null) {
                    messageClickListener.onMessageClick(message);
                }
            }
        });
    }

    /** A long press on a picture: the user wants to replace it; on any other bubble, the message listener. */
    public void setOnImageReplaceListener(final OnImageReplaceListener<M> listener) {
        setContentLongClickListener(new ContentLongClickListener<M>() {
            @Override
            public void onMessageLongClick(M message) {
                if (message != null && MessageType.TYPE_IMAGE.equals(message.getLocalPath())) {
                    listener.onImageReplace(message);
                } else if (messageLongClickListener != null) {
                    messageLongClickListener.onMessageLongClick(message);
                }
            }
        });
    }

    public void setOnAvatarClickListener(final OnAvatarClickListener<M> listener) {
        setAvatarClickListener(new AvatarClickListener<M>() {
            @Override
            public void onAvatarClick(M message) {
                listener.onAvatarClick(message);
            }
        });
    }

    public void setOnLoadMoreListener(final OnLoadMoreListener listener) {
        setScrollListener(new ScrollListener() {
            @Override
            public void onScrolled(int page, int itemCount) {
                listener.onLoadMore(page, itemCount);
            }
        });
    }

    /** The newest message, or null. */
    public M getLatestMessage() {
        return getFirstMessage();
    }

    /** Shows the newest message. */
    public void scrollToBottom(boolean scroll) {
        scrollToTop(scroll);
    }

    public int indexOf(String messageId) {
        return indexOfMessage(messageId);
    }

    public void replaceVoiceMessage(M message, MessageVoiceBean bean) {
        updateVoiceMessage(message, bean);
    }

    public void replaceVideoMessage(M message, MessageVideoBean bean) {
        updateVideoMessage(message, bean);
    }
}
