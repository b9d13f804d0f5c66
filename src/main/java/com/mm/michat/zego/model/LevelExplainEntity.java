package com.mm.michat.zego.model;

import java.util.List;
public class LevelExplainEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String img;
        private String level;
        private String upgrade_exp;
        private String privilege;

        public String getImg() {
            return img;
        }

        public String getLevel() {
            return level;
        }

        public String getUpgrade_exp() {
            return upgrade_exp;
        }

        public String getPrivilege() {
            return privilege;
        }
    }

}
