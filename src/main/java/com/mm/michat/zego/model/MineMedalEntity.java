package com.mm.michat.zego.model;

import java.util.List;
public class MineMedalEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String medal_describe_url;
        private List<WatchmanBean> watchman;
        private String auth_wear_medal;
        private String medal_level_list_url;
        private String medal_name;
        private int is_live;

        public String getMedal_describe_url() {
            return medal_describe_url;
        }

        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public String getAuth_wear_medal() {
            return auth_wear_medal;
        }

        public String getMedal_level_list_url() {
            return medal_level_list_url;
        }

        public String getMedal_name() {
            return medal_name;
        }

        public int getIs_live() {
            return is_live;
        }

        public static class WatchmanBean {
            private String medal_name;
            private String wear_medal;
            private String fan_value;
            private String watchmanid;
            private String live_headpho;
            private String live_nickname;
            private int level;
            private int max_value;
            private int progress_time;

            public String getMedal_name() {
                return medal_name;
            }

            public String getWear_medal() {
                return wear_medal;
            }

            public void setWear_medal(String wear_medal) {
                this.wear_medal = wear_medal;
            }

            public String getFan_value() {
                return fan_value;
            }

            public String getWatchmanid() {
                return watchmanid;
            }

            public String getLive_headpho() {
                return live_headpho;
            }

            public String getLive_nickname() {
                return live_nickname;
            }

            public int getLevel() {
                return level;
            }

            public int getMax_value() {
                return max_value;
            }

            public int getProgress_time() {
                return progress_time;
            }

            public void setProgress_time(int progress_time) {
                this.progress_time = progress_time;
            }

        }

    }

}
