// Stand-in for Tencent CallSDK's com.tencent.callsdk.ILVCallConfig: call settings.
package com.tencent.callsdk;

public class ILVCallConfig {
    private boolean autoBusy;

    /** With auto busy on, a call that comes while another one goes on is answered "line busy". */
    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }

    public boolean isAutoBusy() {
        return autoBusy;
    }
}
