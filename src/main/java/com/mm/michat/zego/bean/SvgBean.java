package com.mm.michat.zego.bean;

/**
 * A mount or gift effect to play: the svga url and type ("1" = a user's entrance mount, reported
 * back when played), and for entrances the user's data and the entrance message to show.
 */
public class SvgBean {
    private String type;
    private String sex;
    private String age;
    private String area;
    private String user_head;
    private String svga_url;
    private String mount_name;
    private String user_id;
    private String nick_name;
    private String user_num;
    private String user_level;
    private String guard_id;
    private String first_pay_medal;
    private String msgContent;
    private String fans_medal_name;
    private String fans_medal_level;
    private int mark;

    public SvgBean(String user_id, String svga_url, String type) {
        this.user_id = user_id;
        this.svga_url = svga_url;
        this.type = type;
    }

    public SvgBean(String type, String svga_url, String mount_name, String user_id, String nick_name, String user_num, String user_level, String guard_id, String first_pay_medal, String msgContent, String fans_medal_name, String fans_medal_level, int mark) {
        this.type = type;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
    }

    public SvgBean(String type, String sex, String age, String area, String user_head, String svga_url, String mount_name, String user_id, String nick_name, String user_num, String user_level, String guard_id, String first_pay_medal, String msgContent, String fans_medal_name, String fans_medal_level, int mark) {
        this.type = type;
        this.sex = sex;
        this.age = age;
        this.area = area;
        this.user_head = user_head;
        this.svga_url = svga_url;
        this.mount_name = mount_name;
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.user_num = user_num;
        this.user_level = user_level;
        this.guard_id = guard_id;
        this.first_pay_medal = first_pay_medal;
        this.msgContent = msgContent;
        this.fans_medal_name = fans_medal_name;
        this.fans_medal_level = fans_medal_level;
        this.mark = mark;
    }

    public String getType() {
        return type;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getMount_name() {
        return mount_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getGuard_id() {
        return guard_id;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public int getMark() {
        return mark;
    }

}
