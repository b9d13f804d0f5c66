// Stand-in for the vivo push SDK's callback (com.vivo.push.IPushActionListener), which is not served.
package com.vivo.push;

public interface IPushActionListener {
    /** 0 is success; any other state is a failure. */
    void onStateChanged(int state);
}
