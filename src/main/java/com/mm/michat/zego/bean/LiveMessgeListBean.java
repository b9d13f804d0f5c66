package com.mm.michat.zego.bean;

import java.util.HashMap;
public class LiveMessgeListBean {
    private HashMap<String,DataBean> data;

    public HashMap<String,DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String username;
        private String nickname;
        private String msgcontent;
        private String is_guard;
        private String first_pay_medal;
        private String fans_medal_name;
        private String fans_medal_level;
        private String level;

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public String getIs_guard() {
            return is_guard;
        }

        public String getFirst_pay_medal() {
            return first_pay_medal;
        }

        public String getFans_medal_name() {
            return fans_medal_name;
        }

        public String getFans_medal_level() {
            return fans_medal_level;
        }

        public String getLevel() {
            return level;
        }

    }

}
