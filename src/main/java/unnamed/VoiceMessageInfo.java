package unnamed;

/**
 * Event posted when the voice file of a chat message was downloaded: the peer, the message id and
 * sequence, and the local path of the file.
 */
public class VoiceMessageInfo {
    public String user_id;
    public String msg_id;
    public long msg_seq;
    public String voicePath;

    public VoiceMessageInfo(String user_id, String msg_id, long msg_seq, String voicePath) {
        this.user_id = user_id;
        this.msg_id = msg_id;
        this.msg_seq = msg_seq;
        this.voicePath = voicePath;
    }
}
