package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveTakeTwoUserListJson {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One user waiting to be matched; push_url comes encoded. */
    public static class DataBean {
        private String userid;
        private String headpho;
        private String nickname;
        private String price;
        private String memosound;
        private String age;
        private String push_url;
        private String room_id;

        public String getUserid() {
            return userid;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPrice() {
            return price;
        }

        public String getMemosound() {
            return memosound;
        }

        public String getAge() {
            return age;
        }

        public String getPush_url() {
            return push_url;
        }

        public String getRoom_id() {
            return room_id;
        }
    }

}
