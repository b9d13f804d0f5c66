package com.mm.michat.zego.model;

import java.util.List;
public class OpenOnLineBoxEntity {
    private DataBean data;
    private String content;
    private int errno;

    public DataBean getData() {
        return data;
    }

    public String getContent() {
        return content;
    }

    public int getErrno() {
        return errno;
    }

    public static class DataBean {
        private int online_count_down;
        private int online_treasuer_id;
        private List<OnlineBoxContentEntity> online_treasure_content;

        public int getOnline_count_down() {
            return online_count_down;
        }

        public int getOnline_treasuer_id() {
            return online_treasuer_id;
        }

        public List<OnlineBoxContentEntity> getOnline_treasure_content() {
            return online_treasure_content;
        }

    }

}
