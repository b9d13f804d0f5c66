package com.mm.michat.collect.bean;

import java.util.List;
public class BlindMemberListBean {
    private int total_online_member;
    private int anchor_friend;
    private int male_guests_friend;
    private int female_guests_friend;
    private BlindDateBean man;
    private BlindDateBean woman;
    private List<String> anchor_ranklist;
    private List<String> man_ranklist;
    private List<String> woman_ranklist;
    private List<DataBean> data;
    private int apply_num;

    public int getTotal_online_member() {
        return total_online_member;
    }

    public int getAnchor_friend() {
        return anchor_friend;
    }

    public int getMale_guests_friend() {
        return male_guests_friend;
    }

    public int getFemale_guests_friend() {
        return female_guests_friend;
    }

    public BlindDateBean getMan() {
        return man;
    }

    public BlindDateBean getWoman() {
        return woman;
    }

    public List<String> getAnchor_ranklist() {
        return anchor_ranklist;
    }

    public List<String> getMan_ranklist() {
        return man_ranklist;
    }

    public List<String> getWoman_ranklist() {
        return woman_ranklist;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getApply_num() {
        return apply_num;
    }

    public static class BlindDateBean {
        private String headpho;
        private String nickname;
        private String userid;
        private String age;
        private String area;
        private String streamid;

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getStreamid() {
            return streamid;
        }

    }

    public static class DataBean {
        private String headpho;
        private String sex;
        private String userid;

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

    }

}
