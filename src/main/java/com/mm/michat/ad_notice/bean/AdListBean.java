package com.mm.michat.ad_notice.bean;

public class AdListBean {
    private String data;
    private String req_interval;

    public String getData() {
        return data;
    }

    public String getReq_interval() {
        return req_interval;
    }

    public static class DataBeanX {
        private String data;
        private String jump_url;
        private String type;
        private String sub_type;

        public String getData() {
            return data;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getType() {
            return type;
        }

        public String getSub_type() {
            return sub_type;
        }

    }

}
