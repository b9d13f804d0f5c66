/*
 * Binds one chat message to a recycled list row and shows only the bubble that matches the
 * message's summary string: a voice or video call record, a system notice, a plain or exclusive
 * gift, a profile card, a location, a dice or finger game, a photo request or its result, or a
 * gift request. bind casts the item and calls showMessage. showMessage sets the side and
 * read-count flags, then hands off to one show method, which hides the other bubbles and fills its
 * own. It then sets the avatar, the read mark, the send-state widgets and every click listener.
 * The constructor looks up the widgets once, and the photo-request, send-failure and gift-request
 * views exist only for the side it was given, so the other side's fields stay null. applyStyle
 * sizes and styles the shared text views and the avatar from a BubbleStyle.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.bean.CustomCardJson;
import com.mm.michat.chat.bean.LocationInfoBean;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.chat.model.SmallGameMessageInfo;
import com.mm.michat.chat.ui.widget.BubbleImageView;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.AlxUrlTextView;

import org.json.JSONObject;

/**
 * 不同类型消息 holder 基类
 * <p>
 * 自定义显示样式
 */
public class MessageViewHolder<MESSAGE extends ImMessage> extends
        BaseViewHolder2 implements MessageListAdapter.ItemClickListener {

    /**
     * Recomputed on every showMessage from the message's sub type being above zero. The read mark
     * can appear only when this is true, the row is outgoing and the status is 2.
     */
    protected boolean hasCount = false;

    // Taps on a photo demand's result picture and on its accept / decline buttons.
    protected MessageListAdapter.OnImageClickListener<MESSAGE> imageClickListener;
    protected CommitClickListener<MESSAGE> commitClickListener;
    protected CancelClickListener<MESSAGE> cancelClickListener;

    /**
     * Implemented by the holder's owner. showMessage hands it the message bound at that moment and
     * skips the call when no listener is set.
     */
    public interface CommitClickListener<MESSAGE extends ImMessage> {
        void onCommitClick(MESSAGE message);
    }

    /**
     * Same contract as CommitClickListener, wired only to the receiver side's decline button.
     */
    public interface CancelClickListener<MESSAGE extends ImMessage> {
        void onCancelClick(MESSAGE message);
    }

    /**
     * getSimpleName is taken from MessageViewHolder.class itself, so subclasses log under this
     * same tag.
     */
    String TAG = MessageViewHolder.class.getSimpleName();

    protected AlxUrlTextView msgText;
    protected TextView dateText;
    protected CircleImageView avatar;
    protected TextView displayName;
    protected ImageButton resendButton;
    protected ProgressBar sendingProgress;
    protected AlxUrlRoundButton systemMsgButton;
    /**
     * Starts as the constructor's side flag, but showMessage overwrites it from msgType on every
     * bind. applyStyle and the show methods read whatever value the last bind left.
     */
    protected boolean isSelf;
    protected TextView readStatusText; //已读标识
    protected TextView chargeText; //收费标识 默认隐藏

    // 文本礼物
    protected ImageView giftImage;
    protected LinearLayout giftLayout;
    TextView giftMessageText;

    //专属礼物
    protected CircleImageView headImage1;
    protected CircleImageView headImage2;
    protected LinearLayout specGiftLayout;
    TextView specGiftText;
    ImageView specGiftBg;
    TextView specGiftNumText;

    // 卡片
    protected LinearLayout cardLayout;
    protected ImageView cardIcon;
    protected TextView cardTitleText;
    protected TextView cardAgeText;
    protected TextView cardHeightText;
    protected TextView cardBhwText;
    protected TextView cardDescText;

    // 游戏
    protected LinearLayout gameLayout;
    protected ImageView gameIcon;
    /**
     * Indexed by the game result minus one: result "1" selects dice_1 and "6" selects dice_6. A
     * result outside 1 to 6 throws an index exception.
     */
    private int[] diceFaces = new int[]{
            R.drawable.dice_1,
            R.drawable.dice_2,
            R.drawable.dice_3,
            R.drawable.dice_4,
            R.drawable.dice_5,
            R.drawable.dice_6};
    /**
     * Same indexing for the finger game: results "1", "2" and "3" select these three faces in
     * order.
     */
    private int[] rpsFaces = new int[]{
            R.drawable.jsb_j,
            R.drawable.jsb_s,
            R.drawable.jsb_b};

    // 位置共享
    protected LinearLayout locationLayout;
    protected ImageView locationIcon;
    protected TextView locationTitleText;

    // 送方发起想看照片
    protected LinearLayout sendDemandLayout;
    protected ImageButton revocationButton;
    protected TextView sendDemandTitleText;
    protected TextView sendDemandStateText;
    protected LinearLayout sendDemandResultLayout;
    protected BubbleImageView sendDemandResultImage;

    // 系统消息-->发送失败的错误消息
    protected AlxUrlTextView sendFailedText;

    // 求索礼物
    LinearLayout askGiftSendLayout;
    TextView askGiftSendText;
    ImageView askGiftSendIcon;

    // 收方收到发送方想看照片
    protected LinearLayout receiveDemandLayout;
    protected TextView receiveDemandTitleText;
    protected TextView receiveCancelButton;
    protected TextView receiveCommitButton;
    protected LinearLayout receiveResultLayout;
    protected BubbleImageView receiveResultImage;

    LinearLayout askGiftReceiveLayout;
    TextView askGiftReceiveText;
    ImageView askGiftReceiveIcon;

    /**
     * Widgets shared by both sides are looked up first. findViewById returns null for an id the
     * inflated layout lacks, which is why most later uses are wrapped in null checks.
     */
    public MessageViewHolder(final View itemView, boolean isSelfType) {
        super(itemView);
        this.isSelf = isSelfType;

        msgText = (AlxUrlTextView) itemView
                .findViewById(R.id.michat_tv_msgitem_message);
        dateText = (TextView) itemView.findViewById(R.id.michat_tv_msgitem_date);
        avatar = (CircleImageView) itemView
                .findViewById(R.id.michat_iv_msgitem_avatar);
        displayName = (TextView) itemView
                .findViewById(R.id.michat_tv_msgitem_display_name);
        resendButton = (ImageButton) itemView
                .findViewById(R.id.michat_ib_msgitem_resend);
        sendingProgress = (ProgressBar) itemView
                .findViewById(R.id.michat_pb_msgitem_sending);
        systemMsgButton = (AlxUrlRoundButton) itemView.findViewById(R.id.michat_tv_system_msg);
        readStatusText = (TextView) itemView.findViewById(R.id.txt_isread);
        chargeText = (TextView) itemView.findViewById(R.id.txt_charge);

        // 文本礼物
        giftImage = (ImageView) itemView.findViewById(R.id.gift_image);
        giftLayout = (LinearLayout) itemView.findViewById(R.id.gift_message_layout);
        giftMessageText = (TextView) itemView.findViewById(R.id.michat_tv_gift_message);

        // 专属礼物
        headImage1 = (CircleImageView) itemView.findViewById(R.id.img_head1);
        headImage2 = (CircleImageView) itemView.
                findViewById(R.id.img_head2);
        specGiftLayout = (LinearLayout) itemView.findViewById(R.id.spec_gift_message_layout);
        specGiftText = (TextView) itemView.
                findViewById(R.id.spec_michat_tv_gift_message);
        specGiftBg = (ImageView) itemView.
                findViewById(R.id.img_spec_gift_bg);
        specGiftNumText = (TextView) itemView.findViewById(R.id.spec_gift_num);

        // 相互了解(卡片)
        cardLayout = (LinearLayout) itemView.findViewById(R.id.card_message_layout);
        cardIcon = (ImageView) itemView.findViewById(R.id.img_card_icon);
        cardTitleText = (TextView) itemView.findViewById(R.id.txt_card_title);
        cardAgeText = (TextView) itemView.findViewById(R.id.txt_card_age);
        cardHeightText = (TextView) itemView.findViewById(R.id.txt_card_height);
        cardBhwText = (TextView) itemView.findViewById(R.id.txt_card_bhw);
        cardDescText = (TextView) itemView.findViewById(R.id.txt_card_desrc);

        // 游戏
        gameLayout = (LinearLayout) itemView.findViewById(R.id.ll_game);
        gameIcon = (ImageView) itemView.findViewById(R.id.iv_game);

        // 位置
        locationLayout = (LinearLayout) itemView.findViewById(R.id.ll_location);
        locationIcon = (ImageView) itemView.findViewById(R.id.ivLocation);
        locationTitleText = (TextView) itemView.findViewById(R.id.tvTitle);


        // Only the branch for isSelfType is looked up; the other side's fields stay null for the
        // holder's whole life. showMessage later picks branches from msgType, so it depends on
        // msgType agreeing with the layout this holder was built for. On a mismatch, an unguarded
        // field throws, and the catch at the end of showMessage absorbs it.
        if (isSelf) {
            // 发送方
            sendDemandLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho);
            revocationButton = (ImageButton) itemView.findViewById(R.id.iv_send_demandpho_revocation);
            sendDemandTitleText = (TextView) itemView.findViewById(R.id.tv_send_demandphotitle);
            sendDemandStateText = (TextView) itemView.findViewById(R.id.tv_send_demandphostute);
            sendDemandResultLayout = (LinearLayout) itemView.findViewById(R.id.ll_send_demandpho_result);
            sendDemandResultImage = (BubbleImageView) itemView.findViewById(R.id.iv_send_demandpho_result);

            sendFailedText = (AlxUrlTextView) itemView.findViewById(R.id.tv_sendfailederrormessage);

            askGiftSendLayout = (LinearLayout) itemView.findViewById(R.id.ll_ask_gift_send);
            askGiftSendText = (TextView) itemView.findViewById(R.id.tv_ask_gift_send);
            askGiftSendIcon = (ImageView) itemView.findViewById(R.id.iv_ask_gift_send);
        } else {
            // 接收方
            receiveDemandLayout = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho);
            receiveDemandTitleText = (TextView) itemView.findViewById(R.id.tv_receive_demand_title);
            receiveCancelButton = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_cancle);
            receiveCommitButton = (TextView) itemView.findViewById(R.id.tv_receive_demandpho_commit);
            receiveResultLayout = (LinearLayout) itemView.findViewById(R.id.ll_receive_demandpho_result);
            receiveResultImage = (BubbleImageView) itemView.findViewById(R.id.iv_receive_demandpho_result);

            askGiftReceiveLayout = (LinearLayout) itemView.findViewById(R.id.ll_ask_gift_receive);
            askGiftReceiveText = (TextView) itemView.findViewById(R.id.tv_ask_gift_receive);
            askGiftReceiveIcon = (ImageView) itemView.findViewById(R.id.iv_ask_gift_receive);
        }
    }

    /**
     * Adapter entry point. MESSAGE erases to ImMessage, so an item of any other type fails with
     * ClassCastException right here, before showMessage runs.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bind(Object object) {
        showMessage((MESSAGE) object);
    }

    /**
     * Order matters. Flags are set first, then exactly one show method shapes the bubbles, then
     * avatar, read mark, send state and listeners follow. The whole body sits in one try, so an
     * exception in any step skips every later step for this row. The row then keeps whatever
     * visibility and listeners the previous bind left.
     */
    public void showMessage(final MESSAGE message) {

        try {
            Log.d(TAG, "消息类型：" + " = " + message.getSummary());
            // msgType above zero marks an outgoing row. The show methods below instead test
            // msgType == 0 or == 1 directly, so a message of type 2 counts as outgoing here but
            // matches neither 1-specific branch in the call records.
            isSelf = message.msgType > 0 ? true : false;
            hasCount = message.getSubType() > 0 ? true : false;

            // Only showAskGiftMessage makes a gift-request layout visible, and no other show
            // method hides them. Hiding them up front stops a recycled row from keeping a stale
            // gift request.
            hideAskGiftLayouts();

            // White text for outgoing and dark grey for incoming. It is set before dispatch so
            // every type that shows msgText gets the right colour.
            if (isSelf) {
                msgText.setTextColor(Color.parseColor("#ffffff"));
            } else {
                msgText.setTextColor(Color.parseColor("#333333"));
            }

            // Voice call record. The bubble is msgText with a phone icon on its left, and the text
            // comes from the ActionParam field of the description JSON.
            if (message.getSummary().equals(CustomMessage.VOICE_CHAT_DESC)) {
                // 语音消息
                msgText.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                msgText.setCompoundDrawablePadding(10);
                Drawable drawable = null;
                // The outcome text is read from the description JSON; which icon and wording to
                // use depends on its exact value.
                String actionParam = CallMessageParser.getJsonString(message.getDesrc(), "ActionParam");
                // For a declined call, msgType 1 rewrites the text to say the other side declined
                // and uses the right-hand icon, while any other type shows ActionParam unchanged
                // with the left icon. The cancelled-call branch below is the mirror: msgType 1
                // keeps the text with the right icon, and other types read "对方取消，点击回拨" with the
                // left icon.
                if ("已拒接，点击回拨".equals(actionParam)) {
                    if (message.msgType != 1) // 自己不管是拒接或者接听他人的
                    {
                        msgText.setText(actionParam);
                    } else {
                        msgText.setText("对方拒接，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);

                    }
                } else if ("已取消，点击重拨".equals(actionParam)) {
                    if (message.msgType != 1) {
                        msgText.setText("对方取消，点击回拨");

                    } else {
                        msgText.setText(actionParam);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);
                    }
                } else {
                    // Any other outcome text is shown as sent; only the icon depends on msgType
                    // being 1.
                    if (message.msgType == 1) // 自己不管是拒接或者接听他人的
                    {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_right);
                    }
                    msgText.setText(actionParam);
                }
                // Each branch that did not pick the right-hand icon falls back to the left one
                // here, so drawable is never null when setBounds runs.
                if (drawable == null) {
                    drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_audio_left);
                }

                // setCompoundDrawables draws the icon at exactly these bounds, so it is 38 by 38
                // pixels whatever its intrinsic size.
                drawable.setBounds(0, 0, 38, 38);
                msgText.setCompoundDrawables(drawable, null, null, null);
                // The remaining steps hide every other bubble type, because a recycled row may
                // have shown any of them last time.
                if (systemMsgButton != null) {
                    systemMsgButton.setText("");
                    systemMsgButton.setVisibility(View.GONE);
                }
                Log.d(TAG, message.getSummary() + "  语音消息类型：" + message.getDesrc());

                // The date line shows only when the message reports isExpired. The view is then
                // registered with ChatStatusManager together with this message.
                if (dateText != null) {
                    dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                    dateText.setText(TimeFormatter.format(message
                            .getServerTime()));
                    ChatStatusManager.getInstance().track(dateText, message);
                }
                if (sendDemandResultLayout != null)
                    sendDemandResultLayout.setVisibility(View.GONE);
                if (receiveResultLayout != null)
                    receiveResultLayout.setVisibility(View.GONE);
                if (sendDemandLayout != null)
                    sendDemandLayout.setVisibility(View.GONE);
                if (receiveDemandLayout != null)
                    receiveDemandLayout.setVisibility(View.GONE);
                if (displayName != null)
                    displayName.setVisibility(View.GONE);
                if (giftLayout != null) {
                    giftLayout.setVisibility(View.GONE);
                }
                if (specGiftLayout != null) {
                    specGiftLayout.setVisibility(View.GONE);
                }
                if (cardLayout != null) {
                    cardLayout.setVisibility(View.GONE);
                }
                if (gameLayout != null)
                    gameLayout.setVisibility(View.GONE);
                if (locationLayout != null)
                    locationLayout.setVisibility(View.GONE);
            } else if (message.getSummary().equals(CustomMessage.VIDEO_CHAT_DESC)) {
                // 视频消息
                msgText.setVisibility(View.VISIBLE);
                // Video call record, handled just like the voice branch above with the same
                // outcome texts and msgType 1 rules; only the camera icons and their size differ.
                avatar.setVisibility(View.VISIBLE);
                msgText.setCompoundDrawablePadding(10);
                Drawable drawable = null;
                // Outcome text from the same ActionParam field as the voice case.
                String actionParam = CallMessageParser.getJsonString(message.getDesrc(), "ActionParam");
                if ("已拒接，点击回拨".equals(actionParam)) {
                    if (message.msgType != 1) // 自己不管是拒接或者接听他人的
                    {
                        msgText.setText(actionParam);
                    } else {
                        msgText.setText("对方拒接，点击回拨");
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);
                    }
                } else if ("已取消，点击重拨".equals(actionParam)) {
                    if (message.msgType != 1) {
                        msgText.setText("对方取消，点击回拨");

                    } else {
                        msgText.setText(actionParam);
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);
                    }
                } else {
                    if (message.msgType == 1) // 自己不管是拒接或者接听他人的
                    {
                        drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_right);

                    }
                    msgText.setText(actionParam);
                }

                if (drawable == null) {
                    drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.chat_video_left);
                }

                // The video icon is drawn wider than the voice one, at 51 by 38 pixels.
                drawable.setBounds(0, 0, 51, 38);
                msgText.setCompoundDrawables(drawable, null, null, null);

                if (systemMsgButton != null) {
                    systemMsgButton.setText("");
                    systemMsgButton.setVisibility(View.GONE);
                }

                if (sendDemandResultLayout != null)
                    sendDemandResultLayout.setVisibility(View.GONE);
                if (receiveResultLayout != null)
                    receiveResultLayout.setVisibility(View.GONE);
                if (sendDemandLayout != null)
                    sendDemandLayout.setVisibility(View.GONE);
                if (receiveDemandLayout != null)
                    receiveDemandLayout.setVisibility(View.GONE);

                if (cardLayout != null)
                    cardLayout.setVisibility(View.GONE);
                if (gameLayout != null)
                    gameLayout.setVisibility(View.GONE);
                if (locationLayout != null)
                    locationLayout.setVisibility(View.GONE);
                if (displayName != null)
                    displayName.setVisibility(View.GONE);
                Log.d(TAG, message.getSummary() + "  视频消息类型：" + message.getDesrc());
                if (giftLayout != null) {
                    giftLayout.setVisibility(View.GONE);
                }
                if (specGiftLayout != null) {
                    specGiftLayout.setVisibility(View.GONE);
                }
                if (dateText != null) {
                    dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                    dateText.setText(TimeFormatter.format(message
                            .getServerTime()));
                    ChatStatusManager.getInstance().track(dateText, message);
                }
            } else if (message.getSummary().equals(CustomMessage.SYSTEM_MSG_DESC)) {
                // 系统消息
                showSystemMessage(message);
            } else if (message.getSummary().equals(CustomMessage.GIFT_MSG_DESC)) {
                // 普通礼物
                showGiftMessage(message);
            } else if (message.getSummary().equals(CustomMessage.EXCLUSIVE_GIFT_DESC)) {
                // 专属礼物
                showSpecGiftMessage(message);
            } else if (message.getSummary().equals(CustomMessage.CARD_MSG_DESC)) {
                // 卡片
                showCardMessage(message);
            } else if (message.getSummary().equals(CustomMessage.LOCATION_DESC)) {
                // 位置
                showLocationMessage(message);
            } else if (message.getSummary().equals(CustomMessage.SMALL_GAME_DESC)) {
                // 游戏
                showGameMessage(message);
            } else if (message.getSummary().equals(CustomMessage.ASK_PHOTO_DESC)) {
                // 发起想看
                showPhotoDemand(message);
            } else if (message.getSummary().equals(CustomMessage.PHOTO_DESC)) {
                // 经过双方同意，发送图片给请求方
                showPhotoDemandResult(message);
            } else if (message.getSummary().equals(CustomMessage.ASK_GIFT_DESC)) {
                // 求索礼物
                showAskGiftMessage(message);
            } else if (message.getSummary().equals(CustomMessage.UNKNOWN_MSG_DESC)) { // 未知消息
                // An unknown summary and any unmatched summary are treated alike. All bubbles and
                // the avatar are hidden, leaving an empty row apart from send-state widgets.
                hideBubbleViews();
            } else {
                hideBubbleViews();
            }

            // Outgoing rows load the user's own head photo from the session; incoming rows load
            // the sender's avatar by user id.
            if (isSelf) {
                AvatarLoader.loadSelf(UserSession.getHeadpho(), avatar);
                // For example, sub type 1 with status 2 shows the read mark. Sub type 0 hides it
                // even at status 2, and so does sub type 1 while still sending at status 1.
                if (hasCount) {
                    if (message.getStatus() == 2) {
                        readStatusText.setVisibility(View.VISIBLE);
                    } else {
                        readStatusText.setVisibility(View.GONE);
                    }
                } else {
                    readStatusText.setVisibility(View.GONE);
                }
            } else {
                AvatarLoader.loadUser(message.getUser_id(), avatar);
                readStatusText.setVisibility(View.GONE);
            }

            // The charge label is hidden for every message type on every bind.
            chargeText.setVisibility(View.GONE);

            if (isSelf) {
                // Every listener below is set again on each bind because the anonymous class
                // captures this bind's message. A recycled row would otherwise report the message
                // it showed before.
                resendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (resendClickListener != null) {
                            resendClickListener.onResendClick(message);
                        }
                    }
                });

                // Any status other than 1, 2 or 3 leaves the spinner, resend button and failure
                // text as the previous bind set them.
                switch (message.getStatus()) {
                    // While sending, gifts of either kind show neither spinner nor resend button.
                    // Other types show the spinner until TimeFormatter.isSendTimedOut judges the
                    // server time too old, then swap it for the resend button.
                    case 1: // 消息发送中
                        // 礼物（文字| 特殊）不需要显示
                        if (!message.getSummary().equals(CustomMessage.GIFT_MSG_DESC) && !message.getSummary().equals(CustomMessage.EXCLUSIVE_GIFT_DESC)) {
                            if (TimeFormatter.isSendTimedOut(message.getServerTime())) {
                                // 发送超时，显示重发按钮
                                sendingProgress.setVisibility(View.GONE);
                                resendButton.setVisibility(View.VISIBLE);
                            } else {
                                sendingProgress.setVisibility(View.VISIBLE);
                                resendButton.setVisibility(View.GONE);
                            }
                            Log.i("TxtViewHolder", "sending message");
                        } else {
                            sendingProgress.setVisibility(View.GONE);
                            resendButton.setVisibility(View.GONE);
                        }
                        // sendFailedText exists only in layouts built for the sender. This branch
                        // runs only when isSelf is true, which relies on msgType agreeing with the
                        // constructor flag.
                        sendFailedText.setVisibility(View.GONE);
                        break;
                    case 2: // 消息发送成功
                        sendingProgress.setVisibility(View.GONE);
                        resendButton.setVisibility(View.GONE);
                        sendFailedText.setVisibility(View.GONE);
                        Log.i("TxtViewHolder", "send message succeed");
                        break;
                    case 3: // 消息发送失败
                        sendingProgress.setVisibility(View.GONE);
                        Log.i("TxtViewHolder", "send message failed");
                        // A failed send always offers resend. The error line appears only when
                        // getDirection holds a code from 120001 up to 120099, other than 120004
                        // and 120005, and the message also carries text. For example, 120010 with
                        // text shows it, while 120004, 120100 or 0 hide it.
                        resendButton.setVisibility(View.VISIBLE);

                        //处理发送失败的提示情况
                        if (message.getDirection() != 0) {
                            // 仅在错误码范围内且有错误提示时显示
                            if (message.getDirection() >= 120001 && message.getDirection() < 120100
                                    && message.getDirection() != 120004 && message.getDirection() != 120005) {
                                // In the failed state, the text shown as the error comes from
                                // getAudioPath, as is.
                                if (!StringUtils.isEmpty(message.getAudioPath())) {
                                    sendFailedText.setVisibility(View.VISIBLE);
                                    sendFailedText.setText(message.getAudioPath());
                                } else {
                                    sendFailedText.setVisibility(View.GONE);
                                }
                            } else {
                                sendFailedText.setVisibility(View.GONE);
                            }
                        } else {
                            sendFailedText.setVisibility(View.GONE);
                        }
                        break;
                }
            } else {
                if (displayName.getVisibility() == View.VISIBLE) {
                } else {
                }
            }

            // Card taps go to the general message listener, like plain text taps.
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageClickListener != null) {
                        messageClickListener.onMessageClick(message);
                    }
                }
            });

            // The location panel and its map image both forward taps to the message listener. The
            // image's long press is bound separately in showLocationMessage.
            locationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageClickListener.onMessageClick(message);
                }
            });

            locationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageClickListener.onMessageClick(message);
                }
            });

            // Taps on a system notice also go to the general message listener with this message.
            systemMsgButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageClickListener != null) {
                        messageClickListener.onMessageClick(message);
                    }
                }
            });

            msgText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageClickListener != null) {
                        messageClickListener.onMessageClick(message);
                    }
                }
            });

            // Returning true consumes the long press, so no click is delivered after it.
            msgText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (messageLongClickListener != null) {
                        messageLongClickListener.onMessageLongClick(message);
                    }
                    return true;
                }
            });

            // Avatar taps go to their own listener, on both sides.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (avatarClickListener != null) {
                        avatarClickListener.onAvatarClick(message);
                    }
                }
            });


            // 监听处理图片点击
            if (isSelf) {
                // Only holders built for the sender own the photo result image and the
                // gift-request send layout, so these listeners are bound only when isSelf is true.
                sendDemandResultImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(message);
                        }
                    }
                });
                // 求索礼物监听
                askGiftSendLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageClickListener != null) {
                            messageClickListener.onMessageClick(message);
                        }
                    }
                });
                // A long press on the gift request opens the same long-press handling as text, and
                // consumes the event.
                askGiftSendLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (messageLongClickListener != null) {
                            messageLongClickListener.onMessageLongClick(message);
                        }
                        return true;
                    }
                });
            } else {

                // Receiver rows get the accept and decline buttons of a photo request. Each
                // reports the bound message to its own listener and does nothing while that
                // listener is unset.
                receiveCommitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commitClickListener != null) {
                            commitClickListener.onCommitClick(message);
                        }
                    }
                });

                receiveCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelClickListener != null) {
                            cancelClickListener.onCancelClick(message);
                        }
                    }
                });

                // The receiver's result photo reports taps through the same image listener as the
                // sender's.
                receiveResultImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(message);
                        }
                    }
                });

                // 求索礼物监听
                askGiftReceiveLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (messageClickListener != null) {
                            messageClickListener.onMessageClick(message);
                        }
                    }
                });
                // The long press is consumed here too, so it never also fires the click above.
                askGiftReceiveLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (messageLongClickListener != null) {
                            messageLongClickListener.onMessageLongClick(message);
                        }
                        return true;
                    }
                });

            }

        } catch (Exception e) {
            // Any exception from dispatch, avatar loading or listener binding lands here and is
            // only printed, so the row stays in whatever state it had reached.
            e.printStackTrace();
        }
    }

    /**
     * 显示系统消息
     *
     * @param message
     */
    private void showSystemMessage(MESSAGE message) {
        // The system notice reuses systemMsgButton, turned multi-line and left-aligned, with text
        // taken from the description JSON. The avatar, date and name are hidden so the notice
        // stands alone. showMessage still loads an image into the avatar afterwards, but the
        // avatar stays hidden.
        if (systemMsgButton != null) {
            systemMsgButton.setSingleLine(false);
            systemMsgButton.setGravity(Gravity.LEFT);
            systemMsgButton.setVisibility(View.VISIBLE);
            systemMsgButton.setText(CallMessageParser.getTextFromJson(message.getDesrc()));
        }

        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);

        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);

        if (msgText != null)
            msgText.setVisibility(View.GONE);

        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (avatar != null) {
            avatar.setVisibility(View.GONE);
        }
        if (displayName != null) {
            displayName.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        Log.d(TAG, message.getSummary() + "  系统消息类型：" + message.getDesrc());
    }

    /**
     * 普通礼物
     *
     * @param message
     */
    private void showGiftMessage(MESSAGE message) {
        // Plain gift: everything but giftLayout, the avatar and the conditional date line is
        // hidden before the gift details are filled in.
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }

        if (giftLayout != null) {
            giftLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);
        if (dateText != null) {
            dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeFormatter.format(message
                    .getServerTime()));
            ChatStatusManager.getInstance().track(dateText, message);
        }

        // When parsing returns null, the caption and image keep what the previous bind put there.
        // For example, a gift named "rose" with count 3 reads "赠送rose×3" on an outgoing row and
        // "收到rose×3" on an incoming one.
        final GiftMessageInfo jsonInfo = CallMessageParser.parseGiftMessage(message.getDesrc());
        if (jsonInfo != null) {
            String giftStr = "";
            if (isSelf) {
                giftStr = "赠送" + jsonInfo.getName() + "×" + jsonInfo.getCount();
                giftMessageText.setText(giftStr);

            } else {
                giftStr = "收到" + jsonInfo.getName() + "×" + jsonInfo.getCount();
                giftMessageText.setText(giftStr);
            }

            // Shows the placeholder until the gift image arrives. It is kept in the memory cache
            // and cached on disk in every form.
            Glide.with(mContext).load(jsonInfo.getGifturl())
                    .placeholder(R.drawable.default_image)// 占位图
                    .priority(Priority.HIGH)// 高优先级获取
                    .dontAnimate()// 不使用动画
                    .skipMemoryCache(false)// 缓存到内存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存全尺寸
                    .into(giftImage);

        }

    }

    /**
     * 专属礼物
     *
     * @param message
     */
    void showSpecGiftMessage(MESSAGE message) {
        // Exclusive gift: only specGiftLayout, the avatar and the conditional date line stay
        // visible.
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }

        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);
        if (dateText != null) {
            dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeFormatter.format(message
                    .getServerTime()));
            ChatStatusManager.getInstance().track(dateText, message);
        }

        final GiftMessageInfo jsonInfo = CallMessageParser.parseGiftMessage(message.getDesrc());
        if (jsonInfo != null) {
            String giftStr = "";
            if (isSelf) {
                // The caption is two lines indented by four spaces, for example "    已赠送 \n
                // rose". The incoming version adds three trailing spaces, and the count goes to
                // its own view as "X 3".
                giftStr = "    " + "已赠送" + " \n    " + jsonInfo.getName();
                specGiftText.setText(giftStr);
            } else {
                giftStr = "    " + "已接收" + " \n    " + jsonInfo.getName() + "   ";
                specGiftText.setText(giftStr);
            }

            specGiftNumText.setText("X " + jsonInfo.getCount());


            // 图片剪切
            Glide.with(mContext).load(jsonInfo.getGifturl())
                    .placeholder(R.drawable.default_image)// 占位图
                    .transform(new CenterCrop(mContext),
                            new RoundedCornerTransformation(mContext, ScreenUtil.dp2px(mContext, 6)))
                    .priority(Priority.HIGH)// 高优先级获取
                    .dontAnimate()// 不使用动画
                    .skipMemoryCache(false)// 缓存到内存
                    .diskCacheStrategy(DiskCacheStrategy.ALL)// 缓存全尺寸
                    .into(specGiftBg);

            // 赠予方的头像
            if (isSelf) { // 自己赠送加载对方的头像
                // headImage1 always shows the other party. It uses the user id inside the gift
                // JSON when this user sent the gift, and the message sender's id when the gift was
                // received; headImage2 below is always this user's own photo.
                AvatarLoader.loadUser(jsonInfo.getUserid(), headImage1);
            } else { // 如果对方赠送，加载对方的头像
                AvatarLoader.loadUser(message.getUser_id(), headImage1);
            }

            // 第二个头像即为自己的头像
            AvatarLoader.loadSelf(UserSession.getHeadpho(), headImage2);
        }
    }

    /**
     * 隐藏所有消息布局
     */
    private void hideBubbleViews() {
        // The fallback for unknown types hides every bubble layout, the date and the avatar. It
        // leaves displayName and the gift-request layouts untouched; showMessage has already
        // hidden the latter.
        if (sendDemandLayout != null) {
            sendDemandLayout.setVisibility(View.GONE);
        }
        if (receiveDemandLayout != null) {
            receiveDemandLayout.setVisibility(View.GONE);
        }
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null) {
            sendDemandResultLayout.setVisibility(View.GONE);
        }
        if (receiveResultLayout != null) {
            receiveResultLayout.setVisibility(View.GONE);
        }
        if (msgText != null) {
            msgText.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        avatar.setVisibility(View.GONE);
    }

    /**
     * 求索礼物布局
     *
     * @param message
     */
    private void showAskGiftMessage(MESSAGE message) {
        // Gift request: the side layout is chosen from msgType, and the icon and caption come from
        // a gift bean nested in the description JSON.
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
            dateText.setText(TimeFormatter.format(message
                    .getServerTime()));
            ChatStatusManager.getInstance().track(dateText, message);
        }
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        // msgType 0 is the receiver side; any other value uses the sender layout. Each layout is
        // non-null only when the holder was built for that side, hence the null checks.
        if (message.msgType == 0) {
            // 收方
            if (askGiftReceiveLayout != null) {
                askGiftReceiveLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 发方
            if (askGiftSendLayout != null) {
                askGiftSendLayout.setVisibility(View.VISIBLE);
            }
        }
        avatar.setVisibility(View.VISIBLE);
        // desrc must be a JSON object whose "gift_json" field is itself a JSON string describing
        // the gift. If parsing fails, the error is printed and the layout stays visible with the
        // previous icon and caption.
        String desrc = message.getDesrc();
        try {
            // 求索礼物
            JSONObject object = new JSONObject(desrc);
            final GiftsListsInfo.GiftBean giftInfo = JsonUtil.fromJson(object.getString("gift_json"), GiftsListsInfo.GiftBean.class);
            // An empty url clears the icon so a recycled row shows no earlier gift. Otherwise the
            // image is fetched at most 600 by 400, fitted inside, kept out of the memory cache and
            // cached on disk only as the source.
            if (!StringUtils.isEmpty(giftInfo.url)) {
                Glide.with(mContext).load(giftInfo.url)
                        .priority(Priority.HIGH)// 高优先级获取
                        .dontAnimate()// 不使用动画
                        .skipMemoryCache(true) //关闭内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存原图
                        .override(600, 400)
                        .fitCenter()
                        .into(message.msgType == 0 ? askGiftReceiveIcon : askGiftSendIcon);
            } else {
                (message.msgType == 0 ? askGiftReceiveIcon : askGiftSendIcon).setImageDrawable(null);
            }
            // The caption is the fixed prefix plus the gift name, for example "我想要rose" for a gift
            // named "rose".
            String poi = "我想要" + giftInfo.name;
            if (message.msgType == 0) {
                if (askGiftReceiveText != null) {
                    askGiftReceiveText.setText(poi);
                }
            } else {
                if (askGiftSendText != null) {
                    askGiftSendText.setText(poi);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏求索礼物布局
     */
    private void hideAskGiftLayouts() {
        // Called at the start of every showMessage, so a gift-request layout is visible only after
        // showAskGiftMessage shows it again.
        if (askGiftReceiveLayout != null) {
            askGiftReceiveLayout.setVisibility(View.GONE);
        }
        if (askGiftSendLayout != null) {
            askGiftSendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 经过接收方同意，发送照片消息(这个消息为详细信息)
     *
     * @param message
     */
    private void showPhotoDemandResult(MESSAGE message) {
        // Photo result: msgType 0 shows the receiver's result layout and any other value the
        // sender's. The date line is always hidden for this type.
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (message.msgType == 0) {
            //收方
            if (receiveResultLayout != null)
                receiveResultLayout.setVisibility(View.VISIBLE);
        } else {
            //发方
            if (sendDemandResultLayout != null)
                sendDemandResultLayout.setVisibility(View.VISIBLE);
        }
        avatar.setVisibility(View.VISIBLE);

        // The description is parsed as MediaUrlInfo, and only its smallUrl is used. The parse must
        // return an object, because a null here throws into showMessage's catch and skips the rest
        // of that bind.
        MediaUrlInfo mediaInfo = JsonUtil.fromJson(message.getDesrc(), MediaUrlInfo.class);
        // An empty smallUrl clears the image so a recycled row shows no earlier photo. Loading
        // uses the same 600 by 400 fit-inside, disk-only settings as the gift request.
        if (!StringUtils.isEmpty(mediaInfo.smallUrl)) {
            Glide.with(mContext).load(mediaInfo.smallUrl)
                    .priority(Priority.HIGH)// 高优先级获取
                    .dontAnimate()// 不使用动画
                    .skipMemoryCache(true) //关闭内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE) //缓存原图
                    .override(600, 400)
                    .fitCenter()
                    .into(message.msgType == 0 ? receiveResultImage : sendDemandResultImage);
        } else {
            (message.msgType == 0 ? receiveResultImage : sendDemandResultImage).setImageDrawable(null);
        }
    }

    /**
     * 显示照片请求消息
     *
     * @param message
     */
    private void showPhotoDemand(MESSAGE message) {
        // Photo request: the date line is always hidden. The side panel chosen below decides
        // whether accept and decline buttons or the request title appear.
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        avatar.setVisibility(View.VISIBLE);
        // msgType 0 shows the receiver's panel with accept and decline buttons. Any other value
        // shows the sender's panel with the fixed title "向对方索要照片". sendDemandTitleText is
        // unguarded, so that branch needs a holder built for the sender.
        if (message.msgType == 0) {
            // 接方
            if (receiveDemandLayout != null) {
                receiveDemandLayout.setVisibility(View.VISIBLE);
            }
            if (sendDemandLayout != null)
                sendDemandLayout.setVisibility(View.GONE);

        } else {
            // 发送方
            if (sendDemandLayout != null)
                sendDemandLayout.setVisibility(View.VISIBLE);
            if (receiveDemandLayout != null)
                receiveDemandLayout.setVisibility(View.GONE);

            sendDemandTitleText.setText("向对方索要照片");
        }
    }

    /**
     * Location: only the location panel and avatar are shown, with a title and map image parsed
     * from the description.
     */
    private void showLocationMessage(final MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (gameLayout != null)
            gameLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (locationLayout != null)
            locationLayout.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        // A null parse result hides the panel and the avatar, leaving an empty row. Otherwise the
        // POI text becomes the title and the map image is loaded as a bitmap with memory and full
        // disk caching.
        final LocationInfoBean locationInfoBean = CallMessageParser.parseLocationMessage(message.getDesrc());
        if (locationInfoBean != null) {
            locationTitleText.setText(locationInfoBean.getPoi());
            Glide.with(mContext).load(locationInfoBean.getImgUrl()).asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(locationIcon);
        } else {
            locationLayout.setVisibility(View.GONE);
            avatar.setVisibility(View.GONE);
        }
        // Bound on every location bind so the long press reports the message currently shown.
        locationIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messageLongClickListener != null) {
                    messageLongClickListener.onMessageLongClick(message);
                }
                return true;
            }
        });
    }

    /**
     * Game result: the game panel shows either a short animation or the final face, depending on
     * how long ago the message was created.
     */
    private void showGameMessage(MESSAGE message) {
        if (systemMsgButton != null) {
            systemMsgButton.setText("");
            systemMsgButton.setVisibility(View.GONE);
        }
        if (sendDemandResultLayout != null)
            sendDemandResultLayout.setVisibility(View.GONE);
        if (receiveResultLayout != null)
            receiveResultLayout.setVisibility(View.GONE);
        if (displayName != null)
            displayName.setVisibility(View.GONE);
        if (msgText != null)
            msgText.setVisibility(View.GONE);
        if (cardLayout != null)
            cardLayout.setVisibility(View.GONE);
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (specGiftLayout != null) {
            specGiftLayout.setVisibility(View.GONE);
        }
        if (dateText != null) {
            dateText.setVisibility(View.GONE);
        }
        if (locationLayout != null)
            locationLayout.setVisibility(View.GONE);
        if (sendDemandLayout != null)
            sendDemandLayout.setVisibility(View.GONE);
        if (receiveDemandLayout != null)
            receiveDemandLayout.setVisibility(View.GONE);
        if (gameLayout != null)
            gameLayout.setVisibility(View.VISIBLE);
        avatar.setVisibility(View.VISIBLE);
        SmallGameMessageInfo smallGameMessageInfo = CallMessageParser.parseSmallGameMessage(message.getDesrc());

        try {
            // ExtraInfo is read as a creation time and compared with the clock in whole seconds. A
            // gap above 3 shows the static face, and 3 or less plays the animation. For example,
            // created 1000 and now 1002 animates, while now 1004 goes static.
            if (message.getExtraInfo() != null) {
                long currentTime = System.currentTimeMillis() / 1000;
                long createTime = Long.valueOf(message.getExtraInfo());

                if ((currentTime - createTime) > 3) {
                    showStaticGame(smallGameMessageInfo);
                    Logger.d("SmallGameMessageInfoTime > 3");
                } else {
                    showAnimatedGame(smallGameMessageInfo);
                    Logger.d("SmallGameMessageInfoTime < 3");
                }
            } else {
                // With no ExtraInfo, the final face is shown straight away.
                showStaticGame(smallGameMessageInfo);
                Logger.d("SmallGameMessageInfogetCustom_string == null");
            }
        } catch (Exception e) {
            // A non-numeric ExtraInfo, or any exception thrown while starting the animation, falls
            // back to the static face.
            showStaticGame(smallGameMessageInfo);
            Logger.d("SmallGameMessageInfo" + e.getMessage());
        }
    }

    /**
     * Game type "touzi" picks from diceFaces and "caiquan" from rpsFaces, with index result minus
     * one. Any other type leaves the icon's background unchanged. The info and both of its fields
     * must be non-null here.
     */
    private void showStaticGame(SmallGameMessageInfo smallGameMessageInfo) {
        String gameType = smallGameMessageInfo.getGameType();
        String gameResult = smallGameMessageInfo.getGameResult();
        if (gameType.equals("touzi")) {
            gameIcon.setBackgroundResource(diceFaces[StringUtils.parseInt(gameResult) - 1]);
        } else if (gameType.equals("caiquan")) {
            gameIcon.setBackgroundResource(rpsFaces[StringUtils.parseInt(gameResult) - 1]);
        }
    }

    /**
     * Sets an animated background for the game type, starts it, and after a fixed delay swaps in
     * the final face from the result.
     */
    private void showAnimatedGame(final SmallGameMessageInfo smallGameMessageInfo) {
        final String gameType = smallGameMessageInfo.getGameType();
        final String gameResult = smallGameMessageInfo.getGameResult();
        if (gameType.equals("touzi")) {
            gameIcon.setBackgroundResource(R.drawable.game_zsz);
        } else if (gameType.equals("caiquan")) {
            gameIcon.setBackgroundResource(R.drawable.game_jdstb);
        }

        // This cast needs the background to be an AnimationDrawable. For an unrecognised type it
        // is whatever the view held before, so the cast can throw back into showGameMessage, which
        // then shows the static face.
        AnimationDrawable anim = (AnimationDrawable) gameIcon.getBackground();
        anim.start();

        // The delay is 1200 ms for the finger game and 1800 ms for dice; any other type also waits
        // 1200 ms.
        int time = 1200; // 剪刀石头布动画
        if (gameType.equals("touzi")) {
            time = 1800; // 掷色子动画
        }

        // postDelayed runs the block on the UI thread after the delay. The final face is set at
        // the end whether or not stopping the animation succeeded.
        gameIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AnimationDrawable anim = (AnimationDrawable) gameIcon.getBackground();
                    anim.stop();
                } catch (Exception e) {
                    if (gameType.equals("touzi")) {
                        gameIcon.setBackgroundResource(diceFaces[StringUtils.parseInt(gameResult) - 1]);
                    } else if (gameType.equals("caiquan")) {
                        gameIcon.setBackgroundResource(rpsFaces[StringUtils.parseInt(gameResult) - 1]);
                    }
                }

                if (gameType.equals("touzi")) {
                    gameIcon.setBackgroundResource(diceFaces[StringUtils.parseInt(gameResult) - 1]);
                } else if (gameType.equals("caiquan")) {
                    gameIcon.setBackgroundResource(rpsFaces[StringUtils.parseInt(gameResult) - 1]);
                }
            }
        }, time);
    }

    /**
     * 相互了解发起卡片
     *
     * @param message
     */
    public void showCardMessage(MESSAGE message) {
        // Profile card: only the card layout, avatar and conditional date line stay visible. The
        // card image is loaded and showCardInfo fills the fields only when the JSON and its
        // customInfo are present.
        try {
            if (sendDemandResultLayout != null)
                sendDemandResultLayout.setVisibility(View.GONE);
            if (receiveResultLayout != null)
                receiveResultLayout.setVisibility(View.GONE);
            if (giftLayout != null) {
                giftLayout.setVisibility(View.GONE);
            }
            if (specGiftLayout != null) {
                specGiftLayout.setVisibility(View.GONE);
            }
            if (locationLayout != null)
                locationLayout.setVisibility(View.GONE);
            if (gameLayout != null)
                gameLayout.setVisibility(View.GONE);
            if (sendDemandLayout != null)
                sendDemandLayout.setVisibility(View.GONE);
            if (receiveDemandLayout != null)
                receiveDemandLayout.setVisibility(View.GONE);
            if (dateText != null) {
                dateText.setVisibility(message.isExpired() ? View.VISIBLE : View.GONE);
                dateText.setText(TimeFormatter.format(message
                        .getServerTime()));
            }
            if (systemMsgButton != null) {
                systemMsgButton.setText("");
                systemMsgButton.setVisibility(View.GONE);
            }
            if (msgText != null)
                msgText.setVisibility(View.GONE);

            if (cardLayout != null)
                cardLayout.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.VISIBLE);

            // A parse that returns null, or has no customInfo, leaves the card image and fields
            // from the previous bind.
            CustomCardJson cardJson = JsonUtil.fromJson(message.getDesrc(), CustomCardJson.class);
            Log.d(TAG, "卡片消息：" + cardJson);
            if (cardJson != null && cardJson.customInfo != null) {
                // Loading through the application instance ties the request to the application's
                // lifetime rather than a screen. DiskCacheStrategy.RESULT caches the transformed
                // image, not the source.
                Glide.with(MiChatApplication.getInstance()).load(cardJson.customInfo.getUrl())
                        .placeholder(R.drawable.shanlian_default)
                        .priority(Priority.NORMAL)// 优先级获取
                        .dontAnimate()// 不使用动画
                        .skipMemoryCache(false)// 缓存到内存
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)// 缓存结果
                        .into(cardIcon);

                showCardInfo(cardJson);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The styling follows isSelf as it stands now: the constructor flag before the first bind, the
     * last bind's value after it. Any exception, such as a missing view, is printed and stops the
     * remaining styling.
     */
    @Override
    public void applyStyle(BubbleStyle style) {

        try {
            // Max width is window width times the bubble's width fraction, for example 1080 times
            // 0.7 gives 756 pixels. The plain-gift caption also subtracts 64 dp, leaving room for
            // the gift image beside it.
            msgText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
            giftMessageText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth() - ScreenUtil.dp2px(giftMessageText.getContext(), 64)));
            specGiftText.setMaxWidth((int) (style.getWindowWidth() * style.getBubbleMaxWidth()));
            if (isSelf) {
                msgText.setBackgroundDrawable(style.getSendBubbleDrawable());
                msgText.setTextSize(style.getSendBubbleTextSize());
                msgText.setPadding(style.getSendBubblePaddingLeft(), style.getSendBubblePaddingTop(), style.getSendBubblePaddingRight(), style.getSendBubblePaddingBottom());
                // The gift captions take only the horizontal bubble padding, with a fixed 2 pixels
                // above and below.
                giftMessageText.setPadding(style.getSendBubblePaddingLeft(), 2, style.getSendBubblePaddingRight(), 2);
                specGiftText.setPadding(style.getSendBubblePaddingLeft(), 2, style.getSendBubblePaddingRight(), 2);
                if (style.getSendingProgressDrawable() != null) {
                    sendingProgress.setProgressDrawable(style.getSendingProgressDrawable());
                }
                if (style.getSendingIndeterminateDrawable() != null) {
                    sendingProgress.setIndeterminateDrawable(style.getSendingIndeterminateDrawable());
                }
            } else {
                msgText.setBackgroundDrawable(style.getReceiveBubbleDrawable());
                msgText.setTextSize(style.getReceiveBubbleTextSize());
                msgText.setPadding(style.getReceiveBubblePaddingLeft(), style.getReceiveBubblePaddingTop(), style.getReceiveBubblePaddingRight(), style.getReceiveBubblePaddingBottom());
                giftMessageText.setPadding(style.getSendBubblePaddingLeft(), 2, style.getReceiveBubblePaddingRight(), 2);
                specGiftText.setPadding(style.getSendBubblePaddingLeft(), 2, style.getReceiveBubblePaddingRight(), 2);
                // The name is shown for incoming rows only when the style's flag is 1. Later binds
                // hide it again in every show method except the card and the fallback for unknown
                // types.
                if (style.getShowDisplayName() == 1) {
                    displayName.setVisibility(View.VISIBLE);
                }
            }
            dateText.setTextSize(style.getDateTextSize());
            dateText.setTextColor(style.getDateTextColor());
            // The avatar's layout params are set to the style's width and height, which the layout
            // reads as pixels.
            ViewGroup.LayoutParams lp = avatar.getLayoutParams();
            lp.width = style.getAvatarWidth();
            lp.height = style.getAvatarHeight();
            avatar.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives callers the text bubble widget.
     */
    public TextView getMessageText() {
        return msgText;
    }

    /**
     * Gives callers the avatar widget.
     */
    public CircleImageView getAvatarView() {
        return avatar;
    }

    /**
     * Fills in the card fields. Gender "2", or a missing value, counts as female. Empty fields are
     * hidden, and every field is made visible again before it is filled in.
     */
    void showCardInfo(CustomCardJson customCardJson) {
        // With no JSON or no customInfo, the method returns and leaves the card fields as the
        // previous bind set them.
        if (customCardJson == null) {
            return;
        }
        try {
            if (customCardJson.customInfo == null) {
                return;
            }
            // All three fields are made visible first, because a previous bind may have hidden any
            // of them for being empty.
            cardAgeText.setVisibility(View.VISIBLE);
            cardHeightText.setVisibility(View.VISIBLE);
            cardBhwText.setVisibility(View.VISIBLE);

            boolean isLady = true; // 默认是女士
            // A missing sex or "2" keeps isLady true; any other value, such as "1", switches to
            // the male layout.
            if (customCardJson.customInfo.getSex() != null && !customCardJson.customInfo.getSex().equals("2")) {
                isLady = false;
            }

            // An empty description falls back to the same placeholder sentence on both branches.
            if (!StringUtils.isEmpty(customCardJson.customInfo.getDesrc())) {
                cardDescText.setText(customCardJson.customInfo.getDesrc());

            } else if (isLady) {
                cardDescText.setText("这个人很懒，什么都没留下~");
            } else {
                cardDescText.setText("这个人很懒，什么都没留下~");
            }

            // An empty title leaves the title text from the previous bind.
            if (!StringUtils.isEmpty(customCardJson.customInfo.getTitle())) {
                cardTitleText.setText(customCardJson.customInfo.getTitle());
            }


            // The female layout adds units: age "23" shows "23岁", height "165" shows "165CM" and
            // the third field "34" shows "34C". Each icon is 40 by 45 pixels with 5 pixels of
            // padding, and an empty value hides its field.
            if (isLady) {
                if (!StringUtils.isEmpty(customCardJson.customInfo.getAge())) {
                    cardAgeText.setText(customCardJson.customInfo.getAge() + "岁");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    cardAgeText.setCompoundDrawablePadding(5);
                    cardAgeText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardAgeText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(customCardJson.customInfo.getHeight())) {
                    cardHeightText.setText(customCardJson.customInfo.getHeight() + "CM");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_stature_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    cardHeightText.setCompoundDrawablePadding(5);
                    cardHeightText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardHeightText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(customCardJson.customInfo.getBhw())) {
                    cardBhwText.setText(customCardJson.customInfo.getBhw() + "C");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_bustsize_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    cardBhwText.setCompoundDrawablePadding(5);
                    cardBhwText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardBhwText.setVisibility(View.GONE);
                }
            } else {
                // 用户的男士版本没有使用罩杯
                if (!StringUtils.isEmpty(customCardJson.customInfo.getAge())) {
                    // The male layout matches except for its icons, and it shows the third field's
                    // value with no suffix.
                    cardAgeText.setText(customCardJson.customInfo.getAge() + "岁");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_age_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    cardAgeText.setCompoundDrawablePadding(5);
                    cardAgeText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardAgeText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(customCardJson.customInfo.getHeight())) {
                    cardHeightText.setText(customCardJson.customInfo.getHeight() + "CM");
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.male_height);
                    drawable.setBounds(0, 0, 40, 45);
                    cardHeightText.setCompoundDrawablePadding(5);
                    cardHeightText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardHeightText.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(customCardJson.customInfo.getBhw())) {
                    cardBhwText.setText(customCardJson.customInfo.getBhw());
                    Drawable drawable = MiChatApplication.getInstance().getResources().getDrawable(R.drawable.ya_home_fortune_icon);
                    drawable.setBounds(0, 0, 40, 45);
                    cardBhwText.setCompoundDrawablePadding(5);
                    cardBhwText.setCompoundDrawables(drawable, null, null, null);
                } else {
                    cardBhwText.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            // Any exception while filling the fields is printed, and the fields set so far stay as
            // they are.
            e.printStackTrace();
        }
    }
}
