package com.mm.michat.liveroom.model;

import java.util.List;
public class LivePkRankListBean {
    public List<LiveOnlineMemberEntityReqParam.RankGuardBean> data;

}
