package com.mm.michat.collect.bean;

import java.util.List;
public class RecommendLiveBean {
    private int errno;
    private List<DataBean> data;
    private String price;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getPrice() {
        return price;
    }

    public static class DataBean {
        private String type;
        private String headpho;
        private String sex;
        private String room_id;
        private String userid;
        private String age;
        private String location;
        private String nickname;
        private String usernum;

        public String getType() {
            return type;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getUserid() {
            return userid;
        }

        public String getAge() {
            return age;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsernum() {
            return usernum;
        }

    }

}
