// Stand-in for Tencent iLive's com.tencent.livesdk.ILVText: a text message of a live room.
package com.tencent.livesdk;

public class ILVText {
    public enum ILVTextType {
        eGroupMsg, eC2CMsg
    }

    private String text = "";
    private String destId = "";
    private ILVTextType type = ILVTextType.eGroupMsg;

    public ILVText() {
    }

    public ILVText(String text, String destId, ILVTextType type) {
        setText(text);
        setDestId(destId);
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setDestId(String destId) {
        this.destId = destId == null ? "" : destId;
    }
}
