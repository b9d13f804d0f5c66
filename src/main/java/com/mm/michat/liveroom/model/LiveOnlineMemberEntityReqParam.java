package com.mm.michat.liveroom.model;

import unnamed.WishlistResponse;
import java.util.List;
public class LiveOnlineMemberEntityReqParam {
    public List<LiveOnlineMemberEntity> alldataList;
    public int pkStatus;
    public int otherPkPrize;
    public int pkPrize;
    public int pagenum;
    public int vitality_end;
    public List<RankGuardBean> pk_rank_data;
    public List<RankGuardBean> other_pk_rank_data;
    public List<String> treasure_chest_arr;
    public String treasure_chest_image;
    public int vitality_sum;
    public String treasure_chest_level;
    public List<WishlistResponse.WishGift> wish_list;
    public String total_online_member;
    public int self_current_order;
    public String look_num;
    public String get_prize;
    public int guard_num;

    public LiveOnlineMemberEntityReqParam() {
    }

    public static class HourRankReward {

        public static class MountsBean {
            private String logo_url;
            private String name;
            private int is_checked;

            public String getLogo_url() {
                return logo_url;
            }

            public String getName() {
                return name;
            }

            public int getIs_checked() {
                return is_checked;
            }

        }

    }

    public static class RankGuardBean {
        public String headpho;
        public int position;
        public String nickname;
        public String sort;

    }

}
