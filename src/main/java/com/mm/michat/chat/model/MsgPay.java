package com.mm.michat.chat.model;

/**
 * The pay prompt of a chargeable message: title and hint to show, the extra text, the user it
 * concerns and the price (Num).
 */
public class MsgPay {
    public String title;
    public String hint;
    public String extra;
    public String userid;
    public double Num;

    public MsgPay(String title, String hint, String extra, String userid, double Num) {
        this.title = title;
        this.hint = hint;
        this.extra = extra;
        this.userid = userid;
        this.Num = Num;
    }
}
