package com.mm.michat.ad_notice.bean;

import java.util.List;

public class AdListBean {
    private List<DataBeanX> data;
    private String req_interval;

    public List<DataBeanX> getData() {
        return data;
    }

    public String getReq_interval() {
        return req_interval;
    }

    public static class DataBeanX {
        private DataBean data;
        private String jump_url;
        private String type;
        private String sub_type;
        private String img;
        private String right_img;
        private String right_url;
        private String icon_img;
        private String line_img;
        private String title;
        private String title_1;
        private String title_2;
        private String gift_img;
        private String gift_num;
        private String button_img;
        private String exchange_img;
        private String exchange_url;
        private String keep_time;

        public DataBean getData() {
            return data;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getType() {
            return type;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getImg() {
            return img;
        }

        public String getRight_img() {
            return right_img;
        }

        public String getRight_url() {
            return right_url;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getLine_img() {
            return line_img;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getButton_img() {
            return button_img;
        }

        public String getExchange_img() {
            return exchange_img;
        }

        public String getExchange_url() {
            return exchange_url;
        }

        public String getKeep_time() {
            return keep_time;
        }

        /** The two users an ad item shows: the one who acted and the one it was for. */
        public static class DataBean {
            private UserInfoBean from_user_info;
            private UserInfoBean to_user_info;

            public UserInfoBean getFrom_user_info() {
                return from_user_info;
            }

            public UserInfoBean getTo_user_info() {
                return to_user_info;
            }
        }

        public static class UserInfoBean {
            private String userid;
            private String nickname;
            private String headpho;
            private String sex;
            private String room_id;
            private String is_follow;
            private String icon;

            public String getUserid() {
                return userid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getSex() {
                return sex;
            }

            public String getRoom_id() {
                return room_id;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public String getIcon() {
                return icon;
            }
        }
    }

}
