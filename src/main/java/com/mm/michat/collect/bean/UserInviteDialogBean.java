package com.mm.michat.collect.bean;

public class UserInviteDialogBean {
    private DataBean data;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        private String room_id;
        private int have_guest;
        private String nickname;
        private String anchor_id;
        private String headpho;
        private String anchor_usernum;
        private String sex;
        private String price;
        private String type;
        private String gotoUrl;

        public String getRoom_id() {
            return room_id;
        }

        public int getHave_guest() {
            return have_guest;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getAnchor_usernum() {
            return anchor_usernum;
        }

        public String getSex() {
            return sex;
        }

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

    }

}
