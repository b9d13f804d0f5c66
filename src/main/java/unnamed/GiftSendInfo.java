package unnamed;

/**
 * Event posted after a gift was sent from a chat, so the chat shows the gift message.
 */
public class GiftSendInfo {
    public String gifturl;
    public int count;
    public String giftid;
    public String name;
    public String userId;
    public String nickName;
    public String jifens;

    public GiftSendInfo(String gifturl, int count, String giftid, String name, String userId, String nickName, String jifens) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.nickName = nickName;
        this.jifens = jifens;
    }
}
