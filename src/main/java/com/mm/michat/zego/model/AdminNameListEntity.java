package com.mm.michat.zego.model;

import java.util.List;
public class AdminNameListEntity {
    private List<DataBean> data;
    private int manager_num;
    private int max_num;

    public List<DataBean> getData() {
        return data;
    }

    public int getManager_num() {
        return manager_num;
    }

    public int getMax_num() {
        return max_num;
    }

    public static class DataBean {
        private String nickname;
        private String userid;
        private String age;
        private String headpho;
        private String sex;

        public String getNickname() {
            return nickname;
        }

        public String getUserid() {
            return userid;
        }

        public String getAge() {
            return age;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

    }

}
