package com.mm.michat.zego.bean;

/**
 * A mount effect waiting for its file: the svga url, when it was queued, the user it belongs to,
 * the type ("1" carries the SvgBean to play) and that bean.
 */
public class TempMountsBean {
    private String svga_url;
    private long time;
    private String user_id;
    private String type;
    private SvgBean bean;

    public TempMountsBean(String svga_url, long time, String user_id, String type, SvgBean bean) {
        this(svga_url, time, user_id, type);
        this.bean = bean;
    }

    public TempMountsBean(String svga_url, long time, String user_id, String type) {
        this.svga_url = svga_url;
        this.time = time;
        this.user_id = user_id;
        this.type = type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getType() {
        return type;
    }

    public SvgBean getBean() {
        return bean;
    }
}
