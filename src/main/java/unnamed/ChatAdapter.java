/*
 * Shows a chat conversation in a RecyclerView, with the newest message at position 0, and keeps
 * each message in a wrapper that also holds a selection flag. getItemViewType turns each message's
 * getLocalPath kind and send direction into an integer code. createHolder maps that code to a
 * layout and holder class from LayoutConfig, and instantiateHolder builds the holder by
 * reflection. bindHolder copies the adapter's Context, image setter and listeners onto every
 * BaseViewHolder2 before binding, so attach must supply a Context before any row binds. Add,
 * update and remove methods find rows by message id and send the matching notify calls, while
 * load-more events reach the ScrollListener only when the hasMore and loading flags allow it.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.R;
import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.new_message_db.NewChatMessage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * MESSAGE types every listener callback. The class implements LoadMoreListener so an
 * EndlessScrollListener can call onLoadMore directly.
 */
public class ChatAdapter<MESSAGE extends ImMessage> extends RecyclerView.Adapter implements EndlessScrollListener.LoadMoreListener {
    private ButtonClickListener<MESSAGE> buttonClickListener;
    /**
     * These values match the codes that getItemViewType returns and createHolder switches on, for
     * example 20 for the header row and 21 for the hint row.
     */
    private final int viewTypeHeader = 20;
    private final int viewTypeHint = 21;
    private final int viewTypeReceiveCustom = 14;
    private final int viewTypeReceiveCustomExt = 15;
    private final int viewTypeReceivePhoto = 3;
    private final int viewTypeReceiveText = 0;
    private final int viewTypeReceiveVideo = 9;
    private final int viewTypeReceiveVideoAlt = 11;
    private final int viewTypeReceiveVideoCustom = 19;
    private final int viewTypeReceiveVoice = 7;
    private final int viewTypeReceiveVoiceCustom = 17;
    private final int viewTypeSendCustom = 13;
    private final int viewTypeSendPhoto = 2;
    private final int viewTypeSendText = 1;
    private final int viewTypeSendVideo = 8;
    private final int viewTypeSendVideoAlt = 10;
    private final int viewTypeSendVideoCustom = 18;
    private final int viewTypeSendVoice = 6;
    private final int viewTypeSendVoiceCustom = 16;
    private final int viewTypeSpare4 = 4;
    private final int viewTypeSpare5 = 5;
    private final int viewTypeUnknown = 12;
    private AvatarClickListener<MESSAGE> avatarClickListener;
    private AvatarLongClickListener<MESSAGE> avatarLongClickListener;
    private ImageSetter imageSetter;
    private ContentClickListener<MESSAGE> contentClickListener;
    private ContentLongClickListener<MESSAGE> contentLongClickListener;
    private String conversationId;
    private BubbleStyle bubbleStyle;
    private ItemClickListener2<MESSAGE> itemClickListener;
    private ItemLongClickListener<MESSAGE> itemLongClickListener;
    /**
     * Rows in display order, with index 0 the newest message. The selection flag lives in each
     * MessageItem, so any update that swaps in a new wrapper clears that row's selection.
     */
    private List<MessageItem> items;
    private LayoutConfig layoutConfig;
    /**
     * Set only by attach. bindHolder reads display density from it, so binding an ImMessage row
     * before attach throws a NullPointerException.
     */
    private Context mContext;
    /**
     * Used only by scrollToTop. While it is null, addMessage inserts rows without scrolling.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private MediaPlayer mediaPlayer;
    private ResendListener<MESSAGE> resendListener;
    /**
     * Raised and lowered by the tap listener from createClickListener and reset to zero by
     * clearSelectedState. Each change is reported to selectionListener.
     */
    private int selectedCount;
    private SelectionListener selectionListener;
    /**
     * Taps toggle selection only while this is true. decrementSelected clears it when the count
     * falls to zero.
     */
    private boolean selectionMode;
    private ScrollListener scrollListener;
    private StatusClickListener<MESSAGE> statusClickListener;
    /**
     * Starts true so the first load-more request passes the gate in onLoadMore.
     */
    private boolean hasMore = true;
    private boolean loading;

    /**
     * Each nested holder only forwards (View, boolean) to its base. instantiateHolder looks up
     * exactly that signature, so any holder class placed in LayoutConfig must declare it too.
     */
    static class FileMessageHolder extends UserCardHolder<ImMessage> {
        public FileMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class HeaderMessageHolder extends UserCardHolder<ImMessage> {
        public HeaderMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class VideoCustomMessageHolder extends ImageMessageHolder<ImMessage> {
        public VideoCustomMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class VoiceCustomMessageHolder extends VoiceMessageViewHolder2<ImMessage> {
        public VoiceCustomMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class CustomExtMessageHolder extends NoticeMessageViewHolder<ImMessage> {
        public CustomExtMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class CustomMessageHolder extends MessageViewHolder<ImMessage> {
        public CustomMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class VideoMessageHolder extends unnamed.VideoMessageHolder<ImMessage> {
        public VideoMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class PhotoMessageHolder extends PhotoViewHolder<ImMessage> {
        public PhotoMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class VoiceMessageHolder extends VoiceMessageViewHolder<ImMessage> {
        public VoiceMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    static class TextMessageHolder extends TextViewHolder<ImMessage> {
        public TextMessageHolder(View view, boolean isOutcoming) {
            super(view, isOutcoming);
        }
    }

    /**
     * Pairs a layout resource with a holder class for each row kind, and the defaults apply until
     * a setter replaces them. Setters exist only for text, voice, photo and video. The custom,
     * custom-ext, custom voice and video, header and hint pairs keep their defaults.
     */
    public static class LayoutConfig {
        private Class<? extends BaseViewHolder2> headerHolder = HeaderMessageHolder.class;
        private int headerLayout = R.layout.item_header_custom;
        private Class<? extends BaseViewHolder2> hintHolder = FileMessageHolder.class;
        private int hintLayout = R.layout.item_hint_custom;
        private Class<? extends BaseViewHolder2> receiveCustomExtHolder = CustomExtMessageHolder.class;
        private int receiveCustomExtLayout = R.layout.item_receive_custom_ext;
        private Class<? extends BaseViewHolder2> receiveCustomHolder = CustomMessageHolder.class;
        private int receiveCustomLayout = R.layout.item_receive_custom;
        private Class<? extends BaseViewHolder2> receivePhotoHolder = PhotoMessageHolder.class;
        private int receivePhotoLayout = R.layout.item_receive_photo;
        private Class<? extends BaseViewHolder2> receiveTextHolder = TextMessageHolder.class;
        private int receiveTextLayout = R.layout.item_receive_txt;
        private Class<? extends BaseViewHolder2> receiveVideoCustomHolder = VideoCustomMessageHolder.class;
        private int receiveVideoCustomLayout = R.layout.item_receive_video_custom;
        private Class<? extends BaseViewHolder2> receiveVideoHolder = VideoMessageHolder.class;
        private int receiveVideoLayout = R.layout.item_receive_video;
        private Class<? extends BaseViewHolder2> receiveVoiceCustomHolder = VoiceCustomMessageHolder.class;
        private int receiveVoiceCustomLayout = R.layout.item_receive_voice_custom;
        private Class<? extends BaseViewHolder2> receiveVoiceHolder = VoiceMessageHolder.class;
        private int receiveVoiceLayout = R.layout.item_receive_voice;
        private Class<? extends BaseViewHolder2> sendCustomHolder = CustomMessageHolder.class;
        private int sendCustomLayout = R.layout.item_send_custom;
        private Class<? extends BaseViewHolder2> sendPhotoHolder = PhotoMessageHolder.class;
        private int sendPhotoLayout = R.layout.item_send_photo;
        private Class<? extends BaseViewHolder2> sendTextHolder = TextMessageHolder.class;
        private int sendTextLayout = R.layout.item_send_text;
        private Class<? extends BaseViewHolder2> sendVideoCustomHolder = VideoCustomMessageHolder.class;
        private int sendVideoCustomLayout = R.layout.item_send_video_custom;
        private Class<? extends BaseViewHolder2> sendVideoHolder = VideoMessageHolder.class;
        private int sendVideoLayout = R.layout.item_send_video;
        private Class<? extends BaseViewHolder2> sendVoiceCustomHolder = VoiceCustomMessageHolder.class;
        private int sendVoiceCustomLayout = R.layout.item_send_voice_custom;
        private Class<? extends BaseViewHolder2> sendVoiceHolder = VoiceMessageHolder.class;
        private int sendVoiceLayout = R.layout.item_send_voice;

        /**
         * Replaces holder and layout together for sent text rows. The holder class needs a (View,
         * boolean primitive) constructor or instantiateHolder returns null.
         */
        public void setSendTextConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> sendTextHolder, @LayoutRes int sendTextLayout) {
            this.sendTextHolder = sendTextHolder;
            this.sendTextLayout = sendTextLayout;
        }

        public void setReceiveTextConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> receiveTextHolder, @LayoutRes int receiveTextLayout) {
            this.receiveTextHolder = receiveTextHolder;
            this.receiveTextLayout = receiveTextLayout;
        }

        /**
         * Changes only the layout and keeps whichever holder class is currently set for sent text.
         */
        public void setSendTextLayout(@LayoutRes int sendTextLayout) {
            this.sendTextLayout = sendTextLayout;
        }

        public void setReceiveTextLayout(@LayoutRes int receiveTextLayout) {
            this.receiveTextLayout = receiveTextLayout;
        }

        public void setSendVoiceConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> sendVoiceHolder, @LayoutRes int sendVoiceLayout) {
            this.sendVoiceHolder = sendVoiceHolder;
            this.sendVoiceLayout = sendVoiceLayout;
        }

        public void setSendVoiceLayout(@LayoutRes int sendVoiceLayout) {
            this.sendVoiceLayout = sendVoiceLayout;
        }

        public void setReceiveVoiceConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> receiveVoiceHolder, @LayoutRes int receiveVoiceLayout) {
            this.receiveVoiceHolder = receiveVoiceHolder;
            this.receiveVoiceLayout = receiveVoiceLayout;
        }

        public void setReceiveVoiceLayout(@LayoutRes int receiveVoiceLayout) {
            this.receiveVoiceLayout = receiveVoiceLayout;
        }

        public void setSendPhotoConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> sendPhotoHolder, @LayoutRes int sendPhotoLayout) {
            this.sendPhotoHolder = sendPhotoHolder;
            this.sendPhotoLayout = sendPhotoLayout;
        }

        public void setSendPhotoLayout(@LayoutRes int sendPhotoLayout) {
            this.sendPhotoLayout = sendPhotoLayout;
        }

        public void setReceivePhotoConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> receivePhotoHolder, @LayoutRes int receivePhotoLayout) {
            this.receivePhotoHolder = receivePhotoHolder;
            this.receivePhotoLayout = receivePhotoLayout;
        }

        public void setReceivePhotoLayout(@LayoutRes int receivePhotoLayout) {
            this.receivePhotoLayout = receivePhotoLayout;
        }

        /**
         * Covers both codes 8 and 10, because createHolder builds both from this sent-video pair.
         */
        public void setSendVideoConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> sendVideoHolder, @LayoutRes int sendVideoLayout) {
            this.sendVideoHolder = sendVideoHolder;
            this.sendVideoLayout = sendVideoLayout;
        }

        public void setSendVideoLayout(@LayoutRes int sendVideoLayout) {
            this.sendVideoLayout = sendVideoLayout;
        }

        /**
         * Covers both codes 9 and 11, because createHolder builds both from this received-video
         * pair.
         */
        public void setReceiveVideoConfig(Class<? extends BaseViewHolder2<? extends ImMessage>> receiveVideoHolder, @LayoutRes int receiveVideoLayout) {
            this.receiveVideoHolder = receiveVideoHolder;
            this.receiveVideoLayout = receiveVideoLayout;
        }

        public void setReceiveVideoLayout(@LayoutRes int receiveVideoLayout) {
            this.receiveVideoLayout = receiveVideoLayout;
        }
    }

    /**
     * Pairs a row's payload with its selection flag. The payload is normally an ImMessage, but
     * getItemViewType, bindHolder and the lookups check with instanceof before casting.
     */
    class MessageItem<DATA> {
        boolean isSelected;
        private DATA item;

        MessageItem(DATA item) {
            this.item = item;
        }
    }

    /**
     * Receives the two load-more arguments that onLoadMore forwards unchanged.
     */
    public interface ScrollListener {
        void onScrolled(int totalItemsCount, int maxLastVisibleItem);
    }

    public interface SelectionListener {
        void onSelectionChanged(int selectedCount);
    }

    public interface ItemClickListener2<MESSAGE extends ImMessage> {
        void onItemClick(MESSAGE message);
    }

    /**
     * A holder that implements this receives the adapter's BubbleStyle once, when
     * instantiateHolder creates it.
     */
    public interface ItemClickListener {
        void applyStyle(BubbleStyle bubbleStyle);
    }

    public interface ItemLongClickListener<MESSAGE extends ImMessage> {
        void onItemLongClick(MESSAGE message);
    }

    public interface ResendListener<MESSAGE extends ImMessage> {
        void onResend(MESSAGE message);
    }

    public interface AvatarLongClickListener<MESSAGE extends ImMessage> {
        void onAvatarLongClick(MESSAGE message);
    }

    public interface AvatarClickListener<MESSAGE extends ImMessage> {
        void onAvatarClick(MESSAGE message);
    }

    public interface ContentClickListener<MESSAGE extends ImMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface ContentLongClickListener<MESSAGE extends ImMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    public interface StatusClickListener<MESSAGE extends ImMessage> {
        void onResendClick(MESSAGE message);
    }

    public interface ButtonClickListener<MESSAGE extends ImMessage> {
        void onButtonClick(MESSAGE message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for every holder that instantiateHolder builds, since its type is bounded
        // by BaseMessageHolder.
        bindHolder((BaseMessageHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Delegates so the detach work, including the super call, lives in onHolderDetached.
        onHolderDetached((BaseMessageHolder) holder);
    }

    /**
     * imageSetter is handed to every bound holder as extraInfo. The Context and BubbleStyle arrive
     * later through attach, and the item list starts empty.
     */
    public ChatAdapter(String conversationId, LayoutConfig layoutConfig, ImageSetter imageSetter) {
        this.mediaPlayer = new MediaPlayer();
        this.conversationId = conversationId;
        this.layoutConfig = layoutConfig;
        this.imageSetter = imageSetter;
        this.items = new ArrayList();
    }

    public ChatAdapter(String conversationId, ImageSetter imageSetter) {
        // Uses a fresh LayoutConfig, so every row kind gets its default layout and holder.
        this(conversationId, new LayoutConfig(), imageSetter);
    }

    /**
     * Reads the pair from layoutConfig when each holder is created. A LayoutConfig change
     * therefore reaches only holders created afterwards, not recycled ones. The boolean passed is
     * true for sent rows and the hint row, and false for received rows and the header.
     */
    public BaseMessageHolder createHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return instantiateHolder(parent, this.layoutConfig.receiveTextLayout, this.layoutConfig.receiveTextHolder, false);
            case 1:
                return instantiateHolder(parent, this.layoutConfig.sendTextLayout, this.layoutConfig.sendTextHolder, true);
            case 2:
                return instantiateHolder(parent, this.layoutConfig.sendPhotoLayout, this.layoutConfig.sendPhotoHolder, true);
            case 3:
                return instantiateHolder(parent, this.layoutConfig.receivePhotoLayout, this.layoutConfig.receivePhotoHolder, false);
            case 6:
                return instantiateHolder(parent, this.layoutConfig.sendVoiceLayout, this.layoutConfig.sendVoiceHolder, true);
            case 7:
                return instantiateHolder(parent, this.layoutConfig.receiveVoiceLayout, this.layoutConfig.receiveVoiceHolder, false);
            case 8:
                return instantiateHolder(parent, this.layoutConfig.sendVideoLayout, this.layoutConfig.sendVideoHolder, true);
            case 9:
                return instantiateHolder(parent, this.layoutConfig.receiveVideoLayout, this.layoutConfig.receiveVideoHolder, false);
            // Codes 10 and 11 reuse the same pairs as 8 and 9.
            case 10:
                return instantiateHolder(parent, this.layoutConfig.sendVideoLayout, this.layoutConfig.sendVideoHolder, true);
            case 11:
                return instantiateHolder(parent, this.layoutConfig.receiveVideoLayout, this.layoutConfig.receiveVideoHolder, false);
            case 13:
                return instantiateHolder(parent, this.layoutConfig.sendCustomLayout, this.layoutConfig.sendCustomHolder, true);
            case 14:
                return instantiateHolder(parent, this.layoutConfig.receiveCustomLayout, this.layoutConfig.receiveCustomHolder, false);
            // Built with isOutcoming false. getItemViewType gives this code to custom-ext messages
            // in both directions.
            case 15:
                return instantiateHolder(parent, this.layoutConfig.receiveCustomExtLayout, this.layoutConfig.receiveCustomExtHolder, false);
            case 16:
                return instantiateHolder(parent, this.layoutConfig.sendVoiceCustomLayout, this.layoutConfig.sendVoiceCustomHolder, true);
            case 17:
                return instantiateHolder(parent, this.layoutConfig.receiveVoiceCustomLayout, this.layoutConfig.receiveVoiceCustomHolder, false);
            case 18:
                return instantiateHolder(parent, this.layoutConfig.sendVideoCustomLayout, this.layoutConfig.sendVideoCustomHolder, true);
            case 19:
                return instantiateHolder(parent, this.layoutConfig.receiveVideoCustomLayout, this.layoutConfig.receiveVideoCustomHolder, false);
            case 20:
                return instantiateHolder(parent, this.layoutConfig.headerLayout, this.layoutConfig.headerHolder, false);
            // The hint row is built with isOutcoming true, unlike the header.
            case 21:
                return instantiateHolder(parent, this.layoutConfig.hintLayout, this.layoutConfig.hintHolder, true);
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an ImMessage whose getLocalPath() equals MessageType.TYPE_SOUND and whose
        // getMsgType() is 1 counts as sent and gets 6. With getMsgType() 0 it counts as received
        // and gets 7.
        try {
            MessageItem messageItem = this.items.get(position);
            if (!(messageItem.item instanceof ImMessage)) {
                return 12;
            }
            ImMessage imMessage = (ImMessage) messageItem.item;
            String localPath = imMessage.getLocalPath();
            if (localPath == null) {
                localPath = MessageType.TYPE_TEXT;
            }
            // Any positive getMsgType counts as sent, and zero or a negative value counts as
            // received.
            boolean sended = imMessage.getMsgType() > 0;
            // The message kind is read from getLocalPath() and compared with the MessageType
            // constants in this order. A null or unmatched value (a file, for one) shows as a text
            // row with the message's summary; a non-ImMessage item or any exception yields 12.
            if (localPath.equals(MessageType.TYPE_TEXT)) {
                if (sended) {
                    return 1;
                }
                return 0;
            } else if (localPath.equals(MessageType.TYPE_SOUND)) {
                if (sended) {
                    return 6;
                }
                return 7;
            } else if (localPath.equals(MessageType.TYPE_IMAGE)) {
                if (sended) {
                    return 2;
                }
                return 3;
            } else if (localPath.equals(MessageType.TYPE_VIDEO)) {
                if (sended) {
                    return 8;
                }
                return 9;
            } else if (localPath.equals(MessageType.TYPE_CUSTOM)) {
                if (sended) {
                    return 13;
                }
                return 14;
            } else if (localPath.equals(MessageType.TYPE_CUSTOM_EXT)) {
                if (sended) {
                    return 15;
                }
                return 15;
            } else if (localPath.equals(MessageType.TYPE_CUSTOM_VOICE)) {
                if (sended) {
                    return 16;
                }
                return 17;
            } else if (localPath.equals(MessageType.TYPE_CUSTOM_VIDEO)) {
                if (sended) {
                    return 18;
                }
                return 19;
            } else if (localPath.equals(MessageType.TYPE_CUSTOM_HEADER_HINT)) {
                if (sended) {
                    return 21;
                }
                return 20;
            } else {
                if (sended) {
                    return 1;
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 12;
        }
    }

    /**
     * True when visible extent plus scroll offset reaches the full range. For example, extent 800
     * plus offset 1200 against range 2000 gives true. A null view gives false.
     */
    public boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * True if the content overflows the view on either axis. The view must not be null.
     */
    public boolean isScrollable(RecyclerView recyclerView) {
        return recyclerView.computeHorizontalScrollRange() > recyclerView.getWidth() || recyclerView.computeVerticalScrollRange() > recyclerView.getHeight();
    }

    /**
     * The view must use a LinearLayoutManager, or the cast throws. The result is true only when at
     * least one child is laid out, the last adapter position is visible and the scroll state is 0,
     * which is RecyclerView.SCROLL_STATE_IDLE.
     */
    public static boolean isAtLastItem(RecyclerView view) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        return layoutManager.getChildCount() > 0 && lastVisibleItem == layoutManager.getItemCount() - 1 && view.getScrollState() == 0;
    }

    // Holders are created reflectively through their (View, boolean) constructor.
    private <HOLDER extends BaseMessageHolder> BaseMessageHolder instantiateHolder(ViewGroup parent, @LayoutRes int layoutRes, Class<HOLDER> holderType, boolean isOutcoming) {
        BaseMessageHolder baseMessageHolder = null;
        // Inflated with attachToRoot false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        try {
            // Boolean.TYPE matches only a primitive boolean parameter, not Boolean. setAccessible
            // lets a non-public constructor be called.
            Constructor<HOLDER> constructor = holderType.getDeclaredConstructor(new Class[]{View.class, Boolean.TYPE});
            constructor.setAccessible(true);
            baseMessageHolder = constructor.newInstance(new Object[]{itemView, Boolean.valueOf(isOutcoming)});
            // The style applied here is whatever attach stored before creation. Calling attach
            // again later does not restyle existing holders.
            if (baseMessageHolder instanceof ItemClickListener) {
                ((ItemClickListener) baseMessageHolder).applyStyle(this.bubbleStyle);
            }
            return baseMessageHolder;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void bindHolder(BaseMessageHolder holder, int position) {
        // Reads the row through getAdapterPosition, not the position argument, so the holder's
        // current adapter position is what counts.
        MessageItem messageItem = this.items.get(holder.getAdapterPosition());
        if (messageItem.item instanceof ImMessage) {
            // Rows whose payload is not an ImMessage skip all this wiring and only receive bind.
            BaseViewHolder2 baseViewHolder2 = (BaseViewHolder2) holder;
            baseViewHolder2.mPosition = holder.getAdapterPosition();
            baseViewHolder2.mContext = this.mContext;
            baseViewHolder2.density = this.mContext.getResources().getDisplayMetrics().density;
            baseViewHolder2.selected = messageItem.isSelected;
            baseViewHolder2.extraInfo = this.imageSetter;
            baseViewHolder2.avatarClickListener = this.avatarClickListener;
            baseViewHolder2.itemLongClickListener = this.itemLongClickListener;
            // Both item-click fields get the same listener, and the two pairs of content click and
            // long-click fields below are filled the same way.
            baseViewHolder2.itemClickListener = baseViewHolder2.onItemClickListener = this.itemClickListener;
            baseViewHolder2.messageClickListener = baseViewHolder2.clickListener = this.contentClickListener;
            baseViewHolder2.messageLongClickListener = baseViewHolder2.longClickListener = this.contentLongClickListener;
            baseViewHolder2.avatarLongClickListener = this.avatarLongClickListener;
            baseViewHolder2.resendClickListener = this.statusClickListener;
            baseViewHolder2.resendListener = this.resendListener;
            // onPlayListener receives the button-click listener set through
            // setButtonClickListener.
            baseViewHolder2.onPlayListener = this.buttonClickListener;
        }
        holder.bind(messageItem.item);
    }

    @Override
    public int getItemCount() {
        // Counts every row, including any whose payload is not an ImMessage.
        return this.items.size();
    }

    /**
     * Inserts at 0, the newest end, and notifies one insertion. It then scrolls to 0 only if the
     * caller asks and a layout manager has been set.
     */
    public void addMessage(MESSAGE message, boolean isNeedScroll) {
        this.items.add(0, new MessageItem(message));
        notifyItemRangeInserted(0, 1);
        scrollToTop(isNeedScroll);
    }

    public void scrollToTop(boolean isNeedScroll) {
        if (this.mLayoutManager != null && isNeedScroll) {
            this.mLayoutManager.scrollToPosition(0);
        }
    }

    /**
     * Appends the messages, in list order, at the end opposite to addMessage and notifies the
     * whole range in one call. For example, 10 rows plus 5 messages notifies (10, 5). An empty
     * list notifies a zero-length range.
     */
    public void addMessages(List<MESSAGE> messages) {
        int lastSize = this.items.size();
        int i = 0;
        while (i < messages.size()) {
            ImMessage message = (ImMessage) messages.get(i);
            this.items.add(new MessageItem(message));
            i++;
        }
        notifyItemRangeInserted(lastSize, this.items.size() - lastSize);
    }

    /**
     * Linear scan that returns the first row whose getMsg_id has the same characters as messageId,
     * or -1 if none matches. Rows that are not ImMessage are skipped. Every id-based update and
     * removal goes through here, so each costs time proportional to the row count.
     */
    public int indexOfMessage(String messageId) {
        for (int i = 0; i < this.items.size(); i++) {
            MessageItem item = this.items.get(i);
            if ((item.item instanceof ImMessage) && ((ImMessage) item.item).getMsg_id().contentEquals(messageId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new list in display order, newest first, holding only ImMessage payloads. Changing
     * it does not touch the adapter.
     */
    public List<MESSAGE> getMessages() {
        List<MESSAGE> messageList = new ArrayList<>();
        for (MessageItem item : this.items) {
            if (item.item instanceof ImMessage) {
                messageList.add((MESSAGE) item.item);
            }
        }
        return messageList;
    }

    /**
     * Returns null on an empty list, otherwise row 0 cast to MESSAGE.
     */
    public MESSAGE getFirstMessage() {
        if (this.items.size() == 0) {
            return null;
        }
        return (MESSAGE) this.items.get(0).item;
    }

    /** The newest message: the list is shown reversed, so it is the one at position 0. */
    public MESSAGE getLastMessage() {
        return getFirstMessage();
    }

    public void updateMessage(MESSAGE message) {
        updateMessageById(((ImMessage) message).getMsg_id(), message);
    }

    /**
     * Finds the first sent row (getMsgType exactly 1) with a non-null thumb path that appears as a
     * substring of the incoming message's thumb path, and puts a new wrapper for the incoming
     * message in its place. For example, a row thumb path "a/b.jpg" matches an incoming
     * "/x/a/b.jpg".
     */
    public void replaceByFileId(MESSAGE message) {
        int position = -1;
        try {
            int i = 0;
            while (true) {
                if (i >= this.items.size()) {
                    break;
                }
                MessageItem item = this.items.get(i);
                if ((item.item instanceof ImMessage) && ((ImMessage) item.item).getMsgType() == 1 && ((ImMessage) item.item).getThumbPath() != null && message.getThumbPath().contains(((ImMessage) item.item).getThumbPath())) {
                    position = i;
                    break;
                }
                i++;
            }
            if (position >= 0) {
                MessageItem newItem = new MessageItem(message);
                this.items.set(position, newItem);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the first sent row (getMsgType 1) whose id equals the bean's id. The bean supplies
     * only that id, and the row receives the passed message in a new wrapper.
     */
    public void updateVoiceMessage(MESSAGE message, MessageVoiceBean messageVoiceBean) {
        int position = -1;
        try {
            int i = 0;
            while (true) {
                if (i >= this.items.size()) {
                    break;
                }
                MessageItem item = this.items.get(i);
                if ((item.item instanceof ImMessage) && ((ImMessage) item.item).getMsgType() == 1 && ((ImMessage) item.item).getMsg_id().equals(messageVoiceBean.getMsg_id())) {
                    position = i;
                    break;
                }
                i++;
            }
            if (position >= 0) {
                MessageItem newItem = new MessageItem(message);
                this.items.set(position, newItem);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same steps as updateVoiceMessage, with the row id taken from the video bean.
     */
    public void updateVideoMessage(MESSAGE message, MessageVideoBean messageVideoBean) {
        int position = -1;
        try {
            int i = 0;
            while (true) {
                if (i >= this.items.size()) {
                    break;
                }
                MessageItem item = this.items.get(i);
                if ((item.item instanceof ImMessage) && ((ImMessage) item.item).getMsgType() == 1 && ((ImMessage) item.item).getMsg_id().equals(messageVideoBean.getMsg_id())) {
                    position = i;
                    break;
                }
                i++;
            }
            if (position >= 0) {
                MessageItem newItem = new MessageItem(message);
                this.items.set(position, newItem);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshMessage(MESSAGE message) {
        // Has the same effect as updateMessage: the row is found by the message's own id.
        updateMessageById(((ImMessage) message).getMsg_id(), message);
    }

    /**
     * Unknown ids are ignored. The replacement wrapper starts unselected, whatever the old row's
     * state.
     */
    public void updateMessageById(String messageId, MESSAGE message) {
        int position = indexOfMessage(messageId);
        if (position >= 0) {
            this.items.set(position, new MessageItem(message));
            notifyItemChanged(position);
        }
    }

    public void removeMessage(MESSAGE message) {
        removeMessageById(((ImMessage) message).getMsg_id());
    }

    /**
     * Removes only the first row with this id, so any later duplicate stays.
     */
    public void removeMessageById(String messageId) {
        try {
            int position = indexOfMessage(messageId);
            if (position >= 0) {
                this.items.remove(position);
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each id is looked up after the earlier removals, so every position passed to
     * notifyItemRemoved is current. Ids that are not present are skipped.
     */
    public void removeMessages(List<MESSAGE> messages) {
        for (MESSAGE message : messages) {
            int position = indexOfMessage(((ImMessage) message).getMsg_id());
            if (position >= 0) {
                this.items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * A repeated id in the array removes the next matching row, if there is one, on each pass.
     */
    public void removeMessagesByIds(String[] messageIds) {
        for (String messageId : messageIds) {
            int position = indexOfMessage(messageId);
            if (position >= 0) {
                this.items.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    /**
     * Empties the list and triggers a full redraw with notifyDataSetChanged.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Null throws IllegalArgumentException. disableSelection is the way to drop the listener, and
     * it also clears every selection.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null.");
        }
        this.selectionListener = selectionListener;
    }

    public void disableSelection() {
        this.selectionListener = null;
        clearSelectedState();
    }

    /**
     * Tests for NewChatMessage, not ImMessage, so only selected rows of that class are returned,
     * in display order.
     */
    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selectedMessages = new ArrayList<>();
        for (MessageItem item : this.items) {
            if ((item.item instanceof NewChatMessage) && item.isSelected) {
                selectedMessages.add((MESSAGE) item.item);
            }
        }
        return selectedMessages;
    }

    /**
     * Removes the selected rows first, then clears selection state. That reports a count of 0 to
     * any listener still set.
     */
    public void deleteSelected() {
        removeMessages(getSelectedMessages());
        clearSelectedState();
    }

    /**
     * Notifies only rows whose flag was set, then resets the mode and count and reports the new
     * count.
     */
    public void clearSelectedState() {
        for (int i = 0; i < this.items.size(); i++) {
            MessageItem item = this.items.get(i);
            if (item.isSelected) {
                item.isSelected = false;
                notifyItemChanged(i);
            }
        }
        this.selectionMode = false;
        this.selectedCount = 0;
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (this.selectionListener != null) {
            this.selectionListener.onSelectionChanged(this.selectedCount);
        }
    }

    public void setItemClickListener(ItemClickListener2<MESSAGE> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Without a selectionListener or outside selection mode, a tap goes to the item-click
     * listener. Otherwise it toggles the row's flag, updates the count and redraws the row, whose
     * position is looked up by id at tap time because rows may have shifted since the listener was
     * made.
     */
    private View.OnClickListener createClickListener(final MessageItem<MESSAGE> item) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChatAdapter.this.selectionListener == null || !ChatAdapter.this.selectionMode) {
                    ChatAdapter.this.dispatchItemClick(item.item);
                    return;
                }
                MessageItem messageItem = item;
                messageItem.isSelected = !messageItem.isSelected;
                if (item.isSelected) {
                    ChatAdapter.this.incrementSelected();
                } else {
                    ChatAdapter.this.decrementSelected();
                }
                ImMessage message = (ImMessage) item.item;
                ChatAdapter.this.notifyItemChanged(ChatAdapter.this.indexOfMessage(message.getMsg_id()));
            }
        };
    }

    private void incrementSelected() {
        this.selectedCount++;
        notifySelectionChanged();
    }

    /**
     * Leaves selection mode once the count reaches zero, for example when it drops from 1 to 0.
     */
    private void decrementSelected() {
        this.selectedCount--;
        this.selectionMode = this.selectedCount > 0;
        notifySelectionChanged();
    }

    private void dispatchItemClick(MESSAGE message) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(message);
        }
    }

    public void setItemLongClickListener(ItemLongClickListener<MESSAGE> itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    private void dispatchItemLongClick(MESSAGE message) {
        if (this.itemLongClickListener != null) {
            this.itemLongClickListener.onItemLongClick(message);
        }
    }

    public void setResendListener(ResendListener<MESSAGE> resendListener) {
        this.resendListener = resendListener;
    }

    public void setAvatarLongClickListener(AvatarLongClickListener<MESSAGE> avatarLongClickListener) {
        this.avatarLongClickListener = avatarLongClickListener;
    }

    public void setAvatarClickListener(AvatarClickListener<MESSAGE> avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }

    public void setContentLongClickListener(ContentLongClickListener<MESSAGE> contentLongClickListener) {
        this.contentLongClickListener = contentLongClickListener;
    }

    public void setContentClickListener(ContentClickListener<MESSAGE> contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Must run before rows bind, because bindHolder needs the Context. The BubbleStyle reaches
     * only holders created after this call.
     */
    public void attach(Context context, BubbleStyle bubbleStyle) {
        this.mContext = context;
        this.bubbleStyle = bubbleStyle;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onLoadMore(int totalItemsCount, int maxLastVisibleItem) {
        // Load-more events are forwarded as scroll events only when a ScrollListener is set, more
        // messages are expected (setHasMore) and no page is loading (setLoading).
        if (this.scrollListener != null && this.hasMore && !this.loading) {
            this.scrollListener.onScrolled(totalItemsCount, maxLastVisibleItem);
        }
    }

    /** false once the caller has no older messages to page in; load-more requests then stop. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** true while the caller is loading a page; load-more requests wait until it is set false. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setButtonClickListener(ButtonClickListener<MESSAGE> listener) {
        this.buttonClickListener = listener;
    }

    public void setStatusClickListener(StatusClickListener statusClickListener) {
        this.statusClickListener = statusClickListener;
    }

    /**
     * Calls super and then removes the AnimationRegistry entry keyed by the holder's adapter
     * position.
     */
    public void onHolderDetached(BaseMessageHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AnimationRegistry.getInstance().remove(holder.getAdapterPosition());
    }

    /**
     * Releases the AnimationRegistry singleton once the adapter leaves its RecyclerView.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AnimationRegistry.getInstance().release();
    }
}
