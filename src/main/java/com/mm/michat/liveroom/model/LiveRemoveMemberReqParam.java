package com.mm.michat.liveroom.model;

import java.util.List;
public class LiveRemoveMemberReqParam {
    public List<LiveNoSpeakAndRemoveInfo> alldataList;
    public int pagenum;

    public LiveRemoveMemberReqParam() {
    }

}
