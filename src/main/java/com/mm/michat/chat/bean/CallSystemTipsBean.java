package com.mm.michat.chat.bean;

import java.util.ArrayList;
import java.util.List;

public class CallSystemTipsBean {
    /** The tips shown in the call screen's banner, newest last (the screen keeps a few). */
    public static List<DataBean> tips = new ArrayList<>();
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One tip: type is "joke", "error" or "notice". */
    public static class DataBean {
        private String type;
        public String content;

        public String getType() {
            return type;
        }
    }

}
