/*
 * Wraps one instant-messaging message for display in a chat list, and subclasses supply the
 * binding, the preview text and saving. Most getters delegate to the wrapped message, so it must
 * be set before use. User info is set through setOtherUserInfoReqParam or the one-argument
 * fillBaseView, and isSentByMe and getMessageType depend on it. The holder-based fillBaseView uses
 * the message's own isSelf flag instead to pick the right or left bubble. updateShowTime decides
 * whether the time row above the bubble is shown.
 */
package com.mm.michat.chat.entity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import unnamed.MessageActions;
import unnamed.TimeFormatter;
import unnamed.UserSession;

public abstract class ChatMessage {

    protected final String TAG = "Message";

    /**
     * Set only by updateShowTime. It controls the time row that fillBaseView shows above the
     * bubble.
     */
    protected boolean showTime;

    protected OtherUserInfoReqParam otherUserInfoReqParam;

    protected TIMMessage message;

    protected String desc = "";

    /**
     * -1 means no list position has been assigned yet.
     */
    protected int listPosition = -1;

    public TIMMessage getMessage() {
        return message;
    }

    public String getMsgId() {
        return message.getMsgId();
    }
    public long getRand() {
        return message.getRand();
    }

    public long getMsgSeq() {
        return message.getSeq();
    }


    public OtherUserInfoReqParam getOtherUserInfoReqParam() {
        return otherUserInfoReqParam;
    }

    public void setOtherUserInfoReqParam(OtherUserInfoReqParam otherUserInfoReqParam) {
        this.otherUserInfoReqParam = otherUserInfoReqParam;
    }

    /** The name the message senders use for setOtherUserInfoReqParam (the sender's own info). */
    public void fillBaseView(OtherUserInfoReqParam otherUserInfoReqParam) {
        setOtherUserInfoReqParam(otherUserInfoReqParam);
    }

    public TIMMessageStatus getStatus() {
        return message.status();
    }

    public enum MessageType {
        SEND_TEXT, RECEIVE_TEXT,
        SEND_IMAGE, RECEIVE_IMAGE,
        SEND_VOICE, RECEIVE_VOICE,
        SEND_VIDEO, RECEIVE_VIDEO,
        SEND_UGC, RECEIVE_UGC,
        SEND_LOCATION, RECEIVE_LOCATION,
        SEND_FILE, RECEIVE_FILE,
        SEND_CUSTOM, RECEIVE_CUSTOM,
        ;
        public String type;
    }

    public MessageType getMessageType() {
        // Only the first element decides the type. Element types not matched below return null, so
        // callers must allow for null.
        TIMElem elem = message.getElement(0);
        TIMElemType type = elem.getType();
        switch (type) {
            case Text:
            case Face:
                // Text and Face both map to the text types. The send or receive half is chosen by
                // isSentByMe, not by the message's isSelf flag.
                return isSentByMe() ? MessageType.SEND_TEXT : MessageType.RECEIVE_TEXT;
            case Image:
                return isSentByMe() ? MessageType.SEND_IMAGE : MessageType.RECEIVE_IMAGE;
            case Sound:
                return isSentByMe() ? MessageType.SEND_VOICE : MessageType.RECEIVE_VOICE;
            case Video:
                return isSentByMe() ? MessageType.SEND_VIDEO : MessageType.RECEIVE_VIDEO;
            case File:
                return isSentByMe() ? MessageType.SEND_FILE : MessageType.RECEIVE_FILE;
            case Custom:
                return isSentByMe() ? MessageType.SEND_CUSTOM : MessageType.RECEIVE_CUSTOM;
        }
        return null;
    }

    public boolean isSentByMe() {
        System.out.println("UserSession.getUserid="+UserSession.getUserid());
        System.out.println("otherUserInfoReqParam.userid="+otherUserInfoReqParam.userid);
        // Needs otherUserInfoReqParam set beforehand. The result is true only when its userid
        // equals the logged-in user's id, and equals is called on the session id.
        if (UserSession.getUserid().equals(otherUserInfoReqParam.userid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the container that the caller fills with content: the right bubble for the local
     * user's messages, the left one otherwise. In group conversations the sender label falls back
     * from the group name card to the nickname to the raw sender id, each time the earlier value
     * is empty.
     */
    public RelativeLayout fillBaseView(MessageActions.ActionListener holder) {
        holder.systemMessage.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(TimeFormatter.formatChatTime(message.timestamp()));
        if (message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        } else {
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);
            if (message.getConversation().getType() == TIMConversationType.Group) {
                holder.sender.setVisibility(View.VISIBLE);
                String senderName = "";
                if(message.getSenderGroupMemberProfile() != null) {
                    senderName = message.getSenderGroupMemberProfile().getNameCard();
                }
                if (senderName.equals("") && message.getSenderProfile() != null) {
                    senderName = message.getSenderProfile().getNickName();
                }
                if (senderName.equals("")) {
                    senderName = message.getSender();
                }
                holder.sender.setText(senderName);
            } else {
                holder.sender.setVisibility(View.GONE);
            }
        }
        return holder.leftMessage;
    }

    /**
     * Toggles the sending indicator and the error marker from the message status. Any other status
     * leaves the views as they were.
     */
    public void updateSendStatus(MessageActions.ActionListener holder) {
        switch (message.status()) {
            case Sending:
                holder.sendError.setVisibility(View.GONE);
                holder.sending.setVisibility(View.VISIBLE);
                break;
            case SendSucc:
                holder.sendError.setVisibility(View.GONE);
                holder.sending.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.sendError.setVisibility(View.VISIBLE);
                holder.sending.setVisibility(View.GONE);
                holder.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public long getTimestamp() {
        // Returns 0 when reading the timestamp throws.
        long time = 0;
        try {
            time = message.timestamp();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public void remove() {
        if (message != null) {
            message.remove();
        }
    }

    public void setCustomStr(String str) {
        message.setCustomStr(str);
    }

    public String getCustomStr() {
        return message.getCustomStr();
    }

    public abstract void bindView(MessageActions.ActionListener holder, Context context);

    public abstract String getPreviewText();

    public abstract void save();

    public boolean isShowTime() {
        return showTime;
    }

    // Shows the time when there is no previous message or more than 300 seconds have passed since it
    public void updateShowTime(TIMMessage pre) {
        if (pre == null) {
            showTime = true;
        } else {
            // For example, timestamps 1000 and 1250 differ by 250, so no time row is shown.
            // Timestamps 1000 and 1400 differ by 400, so it is shown. A difference of exactly 300
            // does not show it.
            showTime = (message.timestamp() - pre.timestamp()) > 300;
        }
    }

    public boolean isRead() {
        return message.isRead();
    }

    public boolean isPeerReaded() {
        return message.isPeerReaded();
    }

    public boolean isSendFail() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    protected void clearContent(MessageActions.ActionListener holder) {

        // fillBaseView is called twice and re-applies panel visibility each time. Both calls
        // return the same bubble, which ends up with no child views and no click listener.
        fillBaseView(holder).removeAllViews();
        fillBaseView(holder).setOnClickListener(null);
    }


    public String getSender() {
        // Never returns null; a missing sender becomes an empty string.
        if (message.getSender() == null) {
            return "";
        } else {
            return message.getSender();
        }
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * These text hooks return empty strings here, and subclasses can override them.
     */
    public String getExtraText() {
        return "";
    }

    public String getSecondaryText() {
        return "";
    }

    public String getTertiaryText() {
        return "";
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    /**
     * Zero unless a subclass overrides it.
     */
    public long getDuration(){
        return 0;
    }
}
