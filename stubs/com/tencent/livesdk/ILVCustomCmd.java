// Stand-in for Tencent iLive's com.tencent.livesdk.ILVCustomCmd: a custom command (number and parameter) of a live room.
package com.tencent.livesdk;

public class ILVCustomCmd {
    private int cmd;
    private String param = "";
    private String destId = "";
    private ILVText.ILVTextType type = ILVText.ILVTextType.eGroupMsg;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param == null ? "" : param;
    }

    public String getDestId() {
        return destId;
    }

    public ILVText.ILVTextType getType() {
        return type;
    }

    public void setType(ILVText.ILVTextType type) {
        this.type = type;
    }
}
