/*
 * Pairs an ImMessage with a type code, text, an extra string, an optional video or voice bean and
 * an optional payment bean. Each constructor fills a different subset of these fields and leaves
 * the rest at their defaults, so callers must expect null beans. Four alias getters expose the
 * same fields under the names message, result, error code and error text.
 */
package unnamed;

import com.mm.michat.chat.bean.MessageVideoBean;
import com.mm.michat.chat.bean.MessageVoiceBean;
import com.mm.michat.chat.model.MsgPay;

public class ChatMessageHolder {

    private ImMessage owner;

    /**
     * 文本
     */
    private String text = "";

    /**
     * 消息类型
     */
    private int type;

    /**
     * 视频的
     */
    private MessageVideoBean videoBean;

    /**
     * 语音的
     */
    private MessageVoiceBean voiceBean;

    /**
     * 话费bean
     */
    private MsgPay msgPay;

    private String extra;

    public ChatMessageHolder(ImMessage owner,int type, String text, String extra) {
        super();
        this.owner = owner;
        this.type = type;
        this.text = text;
        this.extra = extra;
    }
    public ChatMessageHolder(ImMessage owner,int type, String text,MessageVideoBean videoBean, String extra) {
        super();
        this.owner = owner;
        this.type = type;
        this.text = text;
        this.videoBean = videoBean;
        this.extra = extra;
    }
    public ChatMessageHolder(ImMessage owner,int type, String text, MessageVoiceBean voiceBean, String extra) {
        super();
        this.owner = owner;
        this.type = type;
        this.text = text;
        this.voiceBean = voiceBean;
        this.extra = extra;
    }
    public ChatMessageHolder(ImMessage owner,MsgPay msgPay, MessageVideoBean videoBean, String extra) {
        super();
        this.owner = owner;
        this.msgPay = msgPay;
        this.videoBean = videoBean;
        this.extra = extra;
    }
    public ChatMessageHolder(ImMessage owner,MsgPay msgPay, MessageVoiceBean voiceBean, String extra) {
        super();
        this.owner = owner;
        this.msgPay = msgPay;
        this.voiceBean = voiceBean;
        this.extra = extra;
    }
    public ChatMessageHolder(ImMessage owner,MsgPay msgPay, String extra) {
        super();
        this.owner = owner;
        this.msgPay = msgPay;
        this.extra = extra;
    }
    /**
     * Only owner and extra are set here; every bean stays null, type stays 0 and text stays empty.
     */
    public ChatMessageHolder(ImMessage owner, String extra) {
        super();
        this.owner = owner;
        this.extra = extra;
    }
    /**
     * These alias getters return the same state as getOwner, getExtra, getType and getText, so a
     * setter change shows through both names; after setType(5), getErrorCode returns 5.
     */
    public ImMessage getMessage() { return getOwner(); }

    public String getResult() { return getExtra(); }

    public int getErrorCode() { return getType(); }

    public String getErrorText() { return getText(); }

    public MessageVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(MessageVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public MessageVoiceBean getVoiceBean() {
        return voiceBean;
    }

    public void setVoiceBean(MessageVoiceBean voiceBean) {
        this.voiceBean = voiceBean;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public MsgPay getMsgPay() {
        return msgPay;
    }

    public void setMsgPay(MsgPay msgPay) {
        this.msgPay = msgPay;
    }

    public ImMessage getOwner() {
        return owner;
    }

    public void setOwner(ImMessage owner) {
        this.owner = owner;
    }
}
