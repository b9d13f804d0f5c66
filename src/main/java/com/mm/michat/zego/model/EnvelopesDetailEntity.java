package com.mm.michat.zego.model;

import java.util.List;
public class EnvelopesDetailEntity {
    private DataBean data;
    private int errno;
    private String content;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public static class DataBean {
        private UserinfoBean userinfo;
        private List<HongbaolistBean> hongbaolist;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public List<HongbaolistBean> getHongbaolist() {
            return hongbaolist;
        }

        public static class HongbaolistBean {
            private String midleheadpho;
            private String gender;
            private String nickname;
            private String price;

            public String getMidleheadpho() {
                return midleheadpho;
            }

            public String getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class UserinfoBean {
            private String midleheadpho;
            private String gender;
            private String nickname;
            private String price;

            public String getMidleheadpho() {
                return midleheadpho;
            }

            public String getGender() {
                return gender;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPrice() {
                return price;
            }

        }

    }

}
