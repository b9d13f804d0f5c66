package com.mm.michat.liveroom.model;

import java.util.List;
public class LiveRankReqParam {
    private List<DataBean> data;
    private String sum_money;
    private int page_num;
    private MyRankingBean my_ranking;
    private int total_num;
    private String datatype;
    private String timetype;
    private String anchor;
    private String room_id;

    public LiveRankReqParam() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getSum_money() {
        return sum_money;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public MyRankingBean getMy_ranking() {
        return my_ranking;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getTimetype() {
        return timetype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public static class DataBean {
        private String nickname;
        private String userid;
        private String usernum;
        private String headpho;
        private String sex;
        private String age;
        private String num;
        private String ranking;
        private String promote_num;

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getNum() {
            return num;
        }

        public String getRanking() {
            return ranking;
        }

        public String getPromote_num() {
            return promote_num;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

    }

    public static class MyRankingBean {
        private String jifen;
        private String num;
        private String promote_jifen;
        private String promote_num;
        private String sex;
        private String nickname;
        private String headpho;
        private int ranking;
        private String age;

        public String getJifen() {
            return jifen;
        }

        public String getNum() {
            return num;
        }

        public String getPromote_jifen() {
            return promote_jifen;
        }

        public String getPromote_num() {
            return promote_num;
        }

        public String getSex() {
            return sex;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public int getRanking() {
            return ranking;
        }

        public String getAge() {
            return age;
        }

    }

}
