package com.mm.michat.zego.model;

import java.util.List;

public class FansRankEntity {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<WatchmanBean> watchman;

        public List<WatchmanBean> getWatchman() {
            return watchman;
        }

        public static class WatchmanBean {

        }

    }

}
