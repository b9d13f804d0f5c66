// Stand-in for the Zego live SDK (com.zego.zegoliveroom.callback.IZegoLogHookCallback): receives the SDK's log lines.
package com.zego.zegoliveroom.callback;

public interface IZegoLogHookCallback {
}
