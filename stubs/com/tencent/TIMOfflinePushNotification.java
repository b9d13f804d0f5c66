// Stand-in for the old Tencent IM SDK (com.tencent.TIMOfflinePushNotification): what a push notification shows for a message.
package com.tencent;

public class TIMOfflinePushNotification {
    private final String content;
    private final String conversationId;
    private final TIMConversationType conversationType;
    private final TIMGroupReceiveMessageOpt groupReceiveMsgOpt;

    TIMOfflinePushNotification(TIMMessage msg) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msg.getElementCount(); i++) {
            TIMElem e = msg.getElement(i);
            if (e instanceof TIMTextElem) {
                sb.append(((TIMTextElem) e).getText());
            } else if (e instanceof TIMCustomElem && ((TIMCustomElem) e).getDesc() != null) {
                sb.append(((TIMCustomElem) e).getDesc());
            }
        }
        this.content = sb.toString();
        this.conversationId = msg.getConversation().getPeer();
        this.conversationType = msg.getConversation().getType();
        this.groupReceiveMsgOpt = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() {
        return groupReceiveMsgOpt;
    }
}
