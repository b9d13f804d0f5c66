package com.mm.michat.zego.model;

import java.util.List;
public class TrendDetailEntity {
    private int errno;
    private List<DataBean> data;
    private int discussCount;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public static class DataBean {
        private String replyto_userid;
        private String id;
        private String user_sex;
        private String user_age;
        private String user_head;
        private String user_name;
        private String content;
        private String discuss_time;

        public String getReplyto_userid() {
            return replyto_userid;
        }

        public String getId() {
            return id;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getUser_head() {
            return user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getContent() {
            return content;
        }

        public String getDiscuss_time() {
            return discuss_time;
        }

    }

}
