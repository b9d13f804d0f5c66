package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;

import java.util.List;
public class LiveMemberJoin {
    private LinkUserBean linkUser;
    private DataBean data;
    private List<BlindBottomMenuBean> dating_menu;
    private int pkStatus;
    private String status;
    private String pkTime;
    private String pkPuniTime;
    private int linkTime;

    public LiveMemberJoin() {
    }

    public LinkUserBean getLinkUser() {
        return linkUser;
    }

    public int getPkStatus() {
        return pkStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getPkTime() {
        return pkTime;
    }

    public String getPkPuniTime() {
        return pkPuniTime;
    }

    public int getLinkTime() {
        return linkTime;
    }

    public DataBean getData() {
        return data;
    }

    public List<BlindBottomMenuBean> getDating_menu() {
        return dating_menu;
    }

    /**
     * The user linked with the anchor (co-host): id, number, nickname, avatar and stream.
     */
    public static class LinkUserBean {
        private String userid;
        private String usernum;
        private String nickname;
        private String headpho;
        private String streamId;

        public String getUserid() {
            return userid;
        }

        public String getUsernum() {
            return usernum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getStreamId() {
            return streamId;
        }
    }

    public static class DataBean {
        private int man_delay_time;
        private String is_say;
        private String is_housekeeper;
        private String is_out;
        private String out_prompt;
        private String saymsg_prompt;
        private String official_say;
        private String in_back;
        private String man_in_back;
        private String woman_in_back;
        private String mic_status;
        private String man_mic_status;
        private String woman_mic_status;
        private int is_first_recharge;
        private String price_desc;
        private int friend_fee;
        private int is_single_dog;
        private String goldcoin;
        private int price;
        private int link_time;
        private int anchor_friend;
        private int male_guests_friend;
        private int female_guests_friend;

        public int getMan_delay_time() {
            return man_delay_time;
        }

        public String getIs_say() {
            return is_say;
        }

        public String getIs_housekeeper() {
            return is_housekeeper;
        }

        public String getIs_out() {
            return is_out;
        }

        public String getOut_prompt() {
            return out_prompt;
        }

        public String getSaymsg_prompt() {
            return saymsg_prompt;
        }

        public String getOfficial_say() {
            return official_say;
        }

        public String getIn_back() {
            return in_back;
        }

        public String getMan_in_back() {
            return man_in_back;
        }

        public String getWoman_in_back() {
            return woman_in_back;
        }

        public String getMic_status() {
            return mic_status;
        }

        public String getMan_mic_status() {
            return man_mic_status;
        }

        public String getWoman_mic_status() {
            return woman_mic_status;
        }

        public int getIs_first_recharge() {
            return is_first_recharge;
        }

        public String getPrice_desc() {
            return price_desc;
        }

        public int getFriend_fee() {
            return friend_fee;
        }

        public int getIs_single_dog() {
            return is_single_dog;
        }

        public String getGoldcoin() {
            return goldcoin;
        }

        public int getPrice() {
            return price;
        }

        public int getLink_time() {
            return link_time;
        }

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public int getMale_guests_friend() {
            return male_guests_friend;
        }

        public int getFemale_guests_friend() {
            return female_guests_friend;
        }

    }

    public static class HistoryMessageBean {
        private String userid;
        private String nickname;
        private String username;
        private String message;
        private String level;
        private String is_guard;

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUsername() {
            return username;
        }

        public String getMessage() {
            return message;
        }

        public String getLevel() {
            return level;
        }

        public String getIs_guard() {
            return is_guard;
        }

    }

}
