package com.mm.michat.zego.bean;

public class LiveSystemParamBean {
    private String appid;
    private String key;
    private String host;
    private String zg_init_domain_name;

    public String getAppid() {
        return appid;
    }

    public String getKey() {
        return key;
    }

    public String getHost() {
        return host;
    }

    public String getZg_init_domain_name() {
        return zg_init_domain_name;
    }

}
