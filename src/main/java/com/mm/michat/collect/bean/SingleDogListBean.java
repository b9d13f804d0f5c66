package com.mm.michat.collect.bean;

import java.util.List;
public class SingleDogListBean {
    private List<DataBean> data;
    private String num;
    private String is_in;

    public List<DataBean> getData() {
        return data;
    }

    public String getNum() {
        return num;
    }

    public String getIs_in() {
        return is_in;
    }

    public static class DataBean {
        private String sex;
        private int elapsedRealtime;
        private int remaining;
        private String nickname;
        private String userid;
        private String headpho;
        private String status;
        private String username;
        private String age;
        private String height;
        private String area;

        public String getSex() {
            return sex;
        }

        public int getElapsedRealtime() {
            return elapsedRealtime;
        }

        public void setElapsedRealtime(int elapsedRealtime) {
            this.elapsedRealtime = elapsedRealtime;
        }

        public int getRemaining() {
            return remaining;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getStatus() {
            return status;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }

        public String getHeight() {
            return height;
        }

        public String getArea() {
            return area;
        }

    }

}
