/*
 * Binds one text message row in a chat list, in one of two forms. A revoked message hides the
 * bubble layout and shows a revoke notice: a fixed text for the user's own messages, and for
 * others the message description, or a fixed text when that is empty. Any other message fills the
 * text, date, avatar, read mark, charge label, send status and click handlers. Because rows are
 * recycled, it also restores any layout or notice an earlier revoked bind hid or showed. The
 * constructor picks the send or receive layout from the isSelf passed in, while bind recomputes
 * isSelf from msgType.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlTextView;

public class TextViewHolder<MESSAGE extends ImMessage> extends BaseViewHolder2 implements ChatAdapter.ItemClickListener {
    private String TAG = TextViewHolder.class.getCanonicalName();

    /**
     * Starts as the constructor argument and is replaced on each bind by msgType > 0; applyStyle
     * reads whichever value was set last.
     */
    protected boolean isSelf;
    protected boolean readable = false;
    protected AlxUrlTextView messageView;
    protected TextView dateView;
    protected CircleImageView avatarView;
    protected TextView displayNameView;
    protected ImageButton resendButton;
    protected ProgressBar sendingProgress;
    protected TextView revokeView;

    /**
     * Only sendLayout is found for sent rows and only recvLayout for received rows, so the other
     * one stays null.
     */
    protected LinearLayout sendLayout;
    protected RelativeLayout recvLayout;

    protected TextView readStatusView;
    protected TextView chargeView;
    protected AlxUrlTextView sendFailView;

    /**
     * Forwards untyped binding to the typed overload; the cast is unchecked and erased to
     * ImMessage.
     */
    @Override
    public void bind(Object message) {
        bind((MESSAGE) message);
    }

    public TextViewHolder(View itemView, boolean isSelf) {
        super(itemView);
        this.isSelf = isSelf;

        readStatusView = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeView = (TextView) itemView.findViewById(R.id.txt_charge);
        messageView = (AlxUrlTextView) itemView.findViewById(R.id.michat_tv_msgitem_message);
        dateView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatarView = (CircleImageView) itemView.findViewById(R.id.michat_iv_msgitem_avatar);
        displayNameView = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_display_name);
        resendButton = (ImageButton) itemView.findViewById(R.id.michat_ib_msgitem_resend);
        sendingProgress = (ProgressBar) itemView.findViewById(R.id.michat_pb_msgitem_sending);

        // revokeView is looked up for both kinds of row, since either kind can show a revoke
        // notice.
        revokeView = (TextView) itemView.findViewById(R.id.michat_tv_revoke);
        if (this.isSelf) {
            sendLayout = (LinearLayout) itemView.findViewById(R.id.send_layout1);
            sendFailView = (AlxUrlTextView)itemView.findViewById(R.id.tv_sendfailederrormessage);
        } else {
            recvLayout = (RelativeLayout) itemView.findViewById(R.id.recv_layout1);
        }

    }

    public void bind(final MESSAGE message) {
        try {
            this.isSelf = message.msgType > 0;
            this.readable = message.getSubType() > 0;
            /**
             * 设置消息撤回后显示的内容
             */
            Log.i(TAG,"message.getDesrc() = " + message.getDesrc());


            // A revoked message skips the text, avatar, charge, status and listener setup, so
            // listeners set by the row's previous bind stay attached.
            if(message.getStatus() == MessageStatus.STATUS_REVOKED){
                revokeView.setVisibility(View.VISIBLE);

                if(dateView != null) {
                    dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                    dateView.setText(TimeFormatter.formatTime(message.getServerTime()));
                }

                if (this.isSelf) {
                    sendLayout.setVisibility(View.GONE);
                    // Fixed notice telling the user they revoked a message.
                    revokeView.setText("你撤回了一条消息");
                }else{
                    // An empty description falls back to a fixed notice that the other party
                    // revoked a message; otherwise the description is shown as given.
                    if(message.getDesrc().equals("")) {
                        revokeView.setText("对方撤回了一条消息");
                    }else{
                        revokeView.setText(message.getDesrc());
                    }
                    recvLayout.setVisibility(View.GONE);
                }
            }else{
                // Hides a revoke notice left from an earlier bind of this recycled row before the
                // normal content is filled.
                if(revokeView.getVisibility()== View.VISIBLE){
                    revokeView.setVisibility(View.GONE);
                }
                setMessageText(messageView, message.getSummary());

                if(dateView != null) {
                    dateView.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                    dateView.setText(TimeFormatter.formatTime(message.getServerTime()));
                    ChatStatusManager.getInstance().updateDateView(dateView, message);
                }

                if (this.isSelf) {
                    // Undoes the revoke branch hiding the send layout on a reused row.
                    if(sendLayout.getVisibility()==View.GONE){
                        sendLayout.setVisibility(View.VISIBLE);
                    }

                    AvatarLoader.loadSelfAvatar(UserSession.getHeadpho(), avatarView);

                    // The read mark needs both a readable subtype and status 2.
                    if(this.readable && (message.getStatus() == 2) ){
                        readStatusView.setVisibility(View.VISIBLE);
                    }else{
                        readStatusView.setVisibility(View.GONE);
                    }
                }else{
                    AvatarLoader.loadUserAvatar(message.getUser_id(), avatarView);
                    readStatusView.setVisibility(View.GONE);
                    // Undoes the revoke branch hiding the receive layout on a reused row.
                    if(recvLayout.getVisibility()==View.GONE){
                        recvLayout.setVisibility(View.VISIBLE);
                    }
                }

                // A duration above 0.0001 gets a plus sign, for example 5 shows with "+". Values
                // between 0 and 0.0001, and negative values, print as they are, and zero hides the
                // label.
                if (message.getDuration() != 0) {
                    if(message.getDuration() > 0.0001){
                        chargeView.setText("+"+message.getDuration());
                    }else {
                        chargeView.setText(""+message.getDuration());
                    }
                    chargeView.setVisibility(View.VISIBLE);
                }else {
                    chargeView.setVisibility(View.GONE);
                }

                if(!this.isSelf){
                    if(displayNameView.getVisibility() == View.VISIBLE){}
                }else{
                    resendButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextViewHolder.this.resendClickListener != null) {
                                TextViewHolder.this.resendClickListener.onResendClick(message);
                            }
                        }
                    });
                    // Status 1 shows the spinner until the server time counts as timed out, then
                    // the resend button. Status 2 hides both, and status 3 shows resend and
                    // possibly an error text. Other statuses leave these views as the previous
                    // bind set them.
                    switch (message.getStatus()) {
                        case 1:
                            if (TimeFormatter.isTimedOut(message.getServerTime())) {
                                sendingProgress.setVisibility(View.GONE);
                                resendButton.setVisibility(View.VISIBLE);
                            } else {
                                sendingProgress.setVisibility(View.VISIBLE);
                                resendButton.setVisibility(View.GONE);
                            }
                            sendFailView.setVisibility(View.GONE);
                            break;
                        case 2:
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.GONE);
                            sendFailView.setVisibility(View.GONE);
                            break;

                        case 3:
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.VISIBLE);
                            // The failure code comes from getDirection(). Text from getAudioPath()
                            // is shown only for non-empty text and codes 120001 to 120099 other
                            // than 120004 and 120005; for example 120010 shows it and 120100 hides
                            // it.
                            int nSendCode = message.getDirection();
                            if (nSendCode != 0){
                                if ((nSendCode >= 120001) && (nSendCode < 120100)){
                                    if((nSendCode != 120004) && (nSendCode != 120005)){
                                        if(!StringUtils.isEmpty(message.getAudioPath())){
                                            sendFailView.setVisibility(View.VISIBLE);
                                            sendFailView.setText(message.getAudioPath());
                                        }else{
                                            sendFailView.setVisibility(View.GONE);
                                        }
                                    }else{
                                        sendFailView.setVisibility(View.GONE);
                                    }
                                }else {
                                    sendFailView.setVisibility(View.GONE);
                                }
                            }else{
                                sendFailView.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                // Listeners are set on every normal bind so each one captures this message; the
                // base class listeners are checked only when a click happens.
                messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextViewHolder.this.messageClickListener != null) {
                            TextViewHolder.this.messageClickListener.onMessageClick(message);
                        }
                    }
                });

                messageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (TextViewHolder.this.messageLongClickListener != null) {
                            TextViewHolder.this.messageLongClickListener.onMessageLongClick(message);
                        }
                        // Returning true consumes the long press, so no ordinary click follows it.
                        return true;
                    }
                });

                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextViewHolder.this.avatarClickListener != null) {
                            TextViewHolder.this.avatarClickListener.onAvatarClick(message);
                        }
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void applyStyle(BubbleStyle bubbleStyle) {
        // The maximum width is the window width times the scale and is truncated to an int; for
        // example 1080 px times 0.75 gives 810 px.
        messageView.setMaxWidth((int) (bubbleStyle.getWindowWidth() * bubbleStyle.getBubbleMaxWidthScale()));

        // Sent and received bubbles take separate background, text size and padding. Only received
        // rows can show the display name, when getShowDisplayName() is 1, and this method never
        // hides it again.
        if (this.isSelf) {
            messageView.setBackgroundDrawable(bubbleStyle.getSendBubbleDrawable());
            messageView.setTextSize(bubbleStyle.getSendTextSize());
            messageView.setPadding(bubbleStyle.getSendPaddingLeft(), bubbleStyle.getSendPaddingTop(), bubbleStyle.getSendPaddingRight(), bubbleStyle.getSendPaddingBottom());
            if (bubbleStyle.getSendingProgressDrawable() != null) {
                sendingProgress.setProgressDrawable(bubbleStyle.getSendingProgressDrawable());
            }
            if (bubbleStyle.getSendingIndeterminateDrawable() != null) {
                sendingProgress.setIndeterminateDrawable(bubbleStyle.getSendingIndeterminateDrawable());
            }
        } else {
            messageView.setBackgroundDrawable(bubbleStyle.getReceiveBubbleDrawable());
            messageView.setTextSize(bubbleStyle.getReceiveTextSize());
            messageView.setPadding(bubbleStyle.getReceivePaddingLeft(), bubbleStyle.getReceivePaddingTop(), bubbleStyle.getReceivePaddingRight(), bubbleStyle.getReceivePaddingBottom());
            if (bubbleStyle.getShowDisplayName() == 1) {
                displayNameView.setVisibility(View.VISIBLE);
            }
        }

        dateView.setTextSize(bubbleStyle.getDateTextSize());
        dateView.setTextColor(bubbleStyle.getDateTextColor());

        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = bubbleStyle.getAvatarWidth();
        params.height = bubbleStyle.getAvatarHeight();
        avatarView.setLayoutParams(params);
    }

    public TextView getMessageView() {
        return messageView;
    }

    public CircleImageView getAvatarView() {
        return avatarView;
    }

    /**
     * Content containing "<a href=" is set directly on the view; any other text goes through
     * TextViewHelper. content must be non-null, since contains is called on it.
     */
    public void setMessageText(AlxUrlTextView messageView, String content) {
        if (content.contains("<a href=")) {
            messageView.setText(content);
        } else {
            TextViewHelper.setText(messageView, content);
        }
    }

}
