package com.mm.michat.liveroom.model;

import java.util.List;
public class DevoteTopMemberInfoReqParam {
    public List<DevoteTopMemberInfo> alldataList;
    public int pagenum;
    public String total;
    public String sum_money;
    public DevoteTopMemberInfo my_ranking;
    public int total_num;
    private String datatype;
    private String timetype;
    private String anchor;
    private String room_id;

    public DevoteTopMemberInfoReqParam() {
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getTimetype() {
        return timetype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

}
