package com.mm.michat.zego.model;

public class LiveCheckUserInfoEntity {
    private DataBean data;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        private String nickname;
        private String headpho;
        private String sex;
        private String userid;
        private String usernum;
        private String memotext;
        private String age;
        private String height;
        private String area;
        private int is_friend;
        private boolean cancel_manager;
        private int is_housekeeper;
        private int is_follow;

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getSex() {
            return sex;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getMemotext() {
            return memotext;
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

        public int getIs_friend() {
            return is_friend;
        }

        public boolean getCancel_manager() {
            return cancel_manager;
        }

        public int getIs_housekeeper() {
            return is_housekeeper;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public static class VipInfoBean {
            private String blue;
            private String yellow;
            private String purple;
            private String red;

            public String getBlue() {
                return blue;
            }

            public String getYellow() {
                return yellow;
            }

            public String getPurple() {
                return purple;
            }

            public String getRed() {
                return red;
            }

        }

    }

}
