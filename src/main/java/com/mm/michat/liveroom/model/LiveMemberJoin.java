package com.mm.michat.liveroom.model;

import com.mm.michat.collect.bean.BlindBottomMenuBean;
import com.mm.michat.zego.model.OnlineBoxContentEntity;

import java.util.List;
public class LiveMemberJoin {
    private LinkUserBean linkUser;
    private DataBean data;
    private List<BlindBottomMenuBean> dating_menu;
    private int pkStatus;
    private String status;
    private int pkTime;
    private int pkPuniTime;
    private int linkTime;
    // Room-join fields read from the top level (RoomFragmentK1 copies is_say/is_out/is_housekeeper
    // here from data).
    private String is_say;
    private String is_housekeeper;
    private String is_out;
    private String anchorLinkSwitch;
    private String out_prompt;
    private String saymsg_prompt;
    private String official_say;
    private String goldcoin;
    private String fans_medal_level;
    private String fans_medal_name;
    private String fans_medal_unparalleled_name;
    private String first_pay_medal;
    private String introduce_id;
    private String is_follow;
    private String is_guard;
    private String mount_name;
    private String svga_url;
    private int fans_medal_min;
    private int gethongbao;
    private int online_count_down;
    private int online_treasuer_id;
    private int linkTimeOut;
    private int linkFee;
    private AnchorGuardEntity guard_info;
    private List<HistoryMessageBean> history_message;
    private List<OnlineBoxContentEntity> online_treasure_content;
    private AnchorCreateRoomInfo.ShareBean share;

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

    public int getPkTime() {
        return pkTime;
    }

    public int getPkPuniTime() {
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

    public String getIs_say() {
        return is_say;
    }

    public void setIs_say(String is_say) {
        this.is_say = is_say;
    }

    public String getIs_housekeeper() {
        return is_housekeeper;
    }

    public void setIs_housekeeper(String is_housekeeper) {
        this.is_housekeeper = is_housekeeper;
    }

    public String getIs_out() {
        return is_out;
    }

    public void setIs_out(String is_out) {
        this.is_out = is_out;
    }

    public String getAnchorLinkSwitch() {
        return anchorLinkSwitch;
    }

    public void setAnchorLinkSwitch(String anchorLinkSwitch) {
        this.anchorLinkSwitch = anchorLinkSwitch;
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

    public String getGoldcoin() {
        return goldcoin;
    }

    public String getFans_medal_level() {
        return fans_medal_level;
    }

    public String getFans_medal_name() {
        return fans_medal_name;
    }

    public String getFans_medal_unparalleled_name() {
        return fans_medal_unparalleled_name;
    }

    public String getFirst_pay_medal() {
        return first_pay_medal;
    }

    public String getIntroduce_id() {
        return introduce_id;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIs_guard() {
        return is_guard;
    }

    public String getMount_name() {
        return mount_name;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public int getFans_medal_min() {
        return fans_medal_min;
    }

    public int getGethongbao() {
        return gethongbao;
    }

    public int getOnline_count_down() {
        return online_count_down;
    }

    public int getOnline_treasuer_id() {
        return online_treasuer_id;
    }

    public int getLinkTimeOut() {
        return linkTimeOut;
    }

    public int getLinkFee() {
        return linkFee;
    }

    public AnchorGuardEntity getGuard_info() {
        return guard_info;
    }

    public List<HistoryMessageBean> getHistory_message() {
        return history_message;
    }

    public List<OnlineBoxContentEntity> getOnline_treasure_content() {
        return online_treasure_content;
    }

    public AnchorCreateRoomInfo.ShareBean getShare() {
        return share;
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
