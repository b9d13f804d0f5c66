/*
 * Call options for a peer with auto render, high audio quality, IM support, auto mic and group
 * type AVChatRoom, plus a room id that is either supplied or random. A random id is also written
 * to CallVoiceRecorder.callId.
 */
package unnamed;

import com.tencent.callsdk.ILVCallOption;

import java.util.Random;

public class CallOptionBuilder extends ILVCallOption {
    int generateRoomId() {
        int sRole = new Random().nextInt(100000000);
        // nextInt gives 0 to 99,999,999, and the modulo plus 1000 maps that to 1000 to
        // 100,000,000; for example 99,999,500 becomes 499 and then 1499.
        sRole = sRole % 99999001 + 1000;
        CallVoiceRecorder.callId = sRole;
        // 这里也要同步一下；
        return CallVoiceRecorder.callId;
    }

    public CallOptionBuilder(String peer) {
        super(peer);
        try {
            int rid = generateRoomId();
            autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true)
                    .setRoomId(rid).groupType("AVChatRoom");
        } catch (Exception e) {
            // 出现异常时不指定房间号；
            autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true)
                    .groupType("AVChatRoom");
        }
    }

    public CallOptionBuilder (String peer, int roomId) {
        super(peer);
        try {
            // A zero or negative id falls back to a random one, which also overwrites
            // CallVoiceRecorder.callId; a positive id leaves that field untouched.
            int rid = roomId > 0 ? roomId : generateRoomId();
            autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true)
                    .setRoomId(rid).groupType("AVChatRoom");
        } catch (Exception e) {
            // 出现异常时不指定房间号；
            autoRender(true).highAudioQuality(true).imsupport(true).autoMic(true)
                    .groupType("AVChatRoom");
        }
    }
}
