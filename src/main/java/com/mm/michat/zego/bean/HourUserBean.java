package com.mm.michat.zego.bean;

import java.util.List;
public class HourUserBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_sex;
        private String ranking;
        private String user_nickname;
        private String user_headpho;
        private String score;
        private String user_id;

        public String getUser_sex() {
            return user_sex;
        }

        public String getRanking() {
            return ranking;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_headpho() {
            return user_headpho;
        }

        public String getScore() {
            return score;
        }

        public String getUser_id() {
            return user_id;
        }

    }

}
