/*
 * Describes one gift send for display: image url, count, gift id, name, sender id, animation type
 * and the gift entity. Every constructor fills those seven core fields. The longer constructors
 * add mark plus one extra group each, and any field a constructor does not take keeps its default.
 */
package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

/**
 * 礼物发送信息
 * */
public class GiftSendInfo2 {
    public String gifturl;
    public int count;
    public String giftid;
    public String name;
    public String userId;
    public String anim_type;
    public String mark;
    public String desc;
    /**
     * No constructor sets giftModel, so it stays an empty string unless a caller assigns it
     * directly.
     */
    public String giftModel = "";
    public boolean showBanner = false;
    public String svg_url;
    public SendGiftBean sendGift;//礼物实体类
    public boolean playAnimation = false;// 是否播放动画

    /**
     * Leaves mark, desc and svg_url null and both flags false.
     */
    public GiftSendInfo2(String gifturl, int count, String giftid, String name, String userId,
                         String anim_type, SendGiftBean sendGift) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.anim_type = anim_type;
        this.sendGift = sendGift;
    }


    public GiftSendInfo2(String gifturl, int count, String giftid, String name, String userId,
                         String anim_type, SendGiftBean sendGift, String mark) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;
        this.sendGift = sendGift;
    }

    /**
     * Only this constructor fills desc, svg_url and playAnimation; showBanner stays false here.
     */
    public GiftSendInfo2(String gifturl, int count, String giftid, String name, String userId,
                         String anim_type, SendGiftBean sendGift, String mark, String desc,
                         String svg_url, boolean playAnimation) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;
        this.desc = desc;
        this.svg_url = svg_url;
        this.sendGift = sendGift;
        this.playAnimation = playAnimation;
    }

    /**
     * Only this constructor sets showBanner. It differs from the mark-only one just by the
     * trailing boolean, and it leaves desc and svg_url null.
     */
    public GiftSendInfo2(String gifturl, int count, String giftid, String name, String userId,
                         String anim_type, SendGiftBean sendGift, String mark, boolean showBanner) {
        this.gifturl = gifturl;
        this.count = count;
        this.giftid = giftid;
        this.name = name;
        this.userId = userId;
        this.anim_type = anim_type;
        this.mark = mark;
        this.sendGift = sendGift;
        this.showBanner = showBanner;
    }
}
