package com.mm.michat.liveroom.model;

import java.util.List;
public class LiveRefreshListBean {
    private List<DataBean> data;
    private int errno;

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        private String anchor_id;
        private String room_id;

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getRoom_id() {
            return room_id;
        }

    }

}
