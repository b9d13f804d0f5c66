package com.mm.michat.collect.bean;

import java.util.List;
public class RequestMicListBean {
    private List<DataBean> data;
    private int num;
    private int other_num;

    public List<DataBean> getData() {
        return data;
    }

    public int getNum() {
        return num;
    }

    public int getOther_num() {
        return other_num;
    }

    public static class DataBean {
        private String sex;
        private String headpho;
        private String nickName;
        private String age;
        private String height;
        private String area;
        private String userId;

        public String getSex() {
            return sex;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickName() {
            return nickName;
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

        public String getUserId() {
            return userId;
        }

    }

}
