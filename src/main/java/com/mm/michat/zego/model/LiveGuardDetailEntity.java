package com.mm.michat.zego.model;

import java.util.List;
public class LiveGuardDetailEntity {
    private int errno;
    private DataBean data;
    private String content;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public static class DataBean {
        private List<OnlineBean> online;
        private List<OfflineBean> offline;
        private MyDataBean mydata;

        public List<OnlineBean> getOnline() {
            return online;
        }

        public List<OfflineBean> getOffline() {
            return offline;
        }

        public MyDataBean getMydata() {
            return mydata;
        }

        public static class MyDataBean {
            private String button;
            private String headpho;
            private String product_id;
            private int myguard;
            private String hit;
            private String validity;

            public String getButton() {
                return button;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getProduct_id() {
                return product_id;
            }

            public int getMyguard() {
                return myguard;
            }

            public String getHit() {
                return hit;
            }

            public String getValidity() {
                return validity;
            }

        }

        public static class OfflineBean {
            private String user_id;
            private String name;
            private String headpho;
            private String sex;
            private String guard_bg;
            private String validity;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getSex() {
                return sex;
            }

            public String getGuard_bg() {
                return guard_bg;
            }

            public String getValidity() {
                return validity;
            }
        }

        public static class OnlineBean {
            private String user_id;
            private String name;
            private String headpho;
            private String sex;
            private String guard_bg;
            private String validity;

            public String getUser_id() {
                return user_id;
            }

            public String getName() {
                return name;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getSex() {
                return sex;
            }

            public String getGuard_bg() {
                return guard_bg;
            }

            public String getValidity() {
                return validity;
            }
        }

    }

}
