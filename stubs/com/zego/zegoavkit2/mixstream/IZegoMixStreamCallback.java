// Stand-in for the Zego live SDK (com.zego.zegoavkit2.mixstream.IZegoMixStreamCallback).
package com.zego.zegoavkit2.mixstream;

import java.util.HashMap;

public interface IZegoMixStreamCallback {
    void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo);
}
