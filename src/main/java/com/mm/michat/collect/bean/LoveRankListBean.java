package com.mm.michat.collect.bean;

import java.util.List;
public class LoveRankListBean {
    private List<DataBean> data;
    private String score_num;

    public List<DataBean> getData() {
        return data;
    }

    public String getScore_num() {
        return score_num;
    }

    public static class DataBean {
        private String userid;
        private String nickname;
        private String headpho;
        private String sex;
        private String user_num;
        private String age;
        private String height;
        private String area;
        private String score;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getUser_num() {
            return user_num;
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

        public String getScore() {
            return score;
        }

    }

}
