/*
 * Wraps one warning message bean; getWarnMsg returns the same public field.
 */
package unnamed;

import com.mm.michat.zego.bean.WarnMsgBean;

public class WarnMsgHolder {

    public WarnMsgHolder(WarnMsgBean msg) {
        this.warnMsg = msg;
    }

    public WarnMsgBean warnMsg;

    public WarnMsgBean getWarnMsg() {
        return warnMsg;
    }
}
