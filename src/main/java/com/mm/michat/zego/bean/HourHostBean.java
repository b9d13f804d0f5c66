package com.mm.michat.zego.bean;

import java.util.List;
public class HourHostBean {
    private List<DataBean> data;
    private MyRankingBean my_ranking;
    private String receice_time;
    private String rule;

    public List<DataBean> getData() {
        return data;
    }

    public MyRankingBean getMy_ranking() {
        return my_ranking;
    }

    public String getReceice_time() {
        return receice_time;
    }

    public String getRule() {
        return rule;
    }

    public static class DataBean {
        private String anchor_sex;
        private String user_sex;
        private int is_living;
        private String anchor_userid;
        private String ranking;
        private String anchor_nickname;
        private String user_nickname;
        private String anchor_headpho;
        private String user_headpho;
        private String score;
        private String user_id;

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public int getIs_living() {
            return is_living;
        }

        public String getAnchor_userid() {
            return anchor_userid;
        }

        public String getRanking() {
            return ranking;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAnchor_headpho() {
            return anchor_headpho;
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

    public static class MyRankingBean {
        private String anchor_nickname;
        private String anchor_headpho;
        private String anchor_sex;
        private String ranking;
        private String promote_score;
        private String score;
        private int is_living;

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_headpho() {
            return anchor_headpho;
        }

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public String getRanking() {
            return ranking;
        }

        public String getPromote_score() {
            return promote_score;
        }

        public String getScore() {
            return score;
        }

        public int getIs_living() {
            return is_living;
        }

    }

}
