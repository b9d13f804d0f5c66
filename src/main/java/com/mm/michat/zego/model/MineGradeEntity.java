package com.mm.michat.zego.model;

import java.util.List;
public class MineGradeEntity {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private String exp_per;
        private LevelPromoteBean level_promote;
        private String level;
        private String next_level_privilege;
        private List<LevelPrivilegeBean> level_privilege;
        private String nickname;
        private String smallheadpho;
        private String upgrade_exp;

        public String getExp_per() {
            return exp_per;
        }

        public LevelPromoteBean getLevel_promote() {
            return level_promote;
        }

        public String getLevel() {
            return level;
        }

        public String getNext_level_privilege() {
            return next_level_privilege;
        }

        public List<LevelPrivilegeBean> getLevel_privilege() {
            return level_privilege;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSmallheadpho() {
            return smallheadpho;
        }

        public String getUpgrade_exp() {
            return upgrade_exp;
        }

        public static class LevelPrivilegeBean {
            private String img;
            private String level;
            private String privilege_explain;

            public String getImg() {
                return img;
            }

            public String getLevel() {
                return level;
            }

            public String getPrivilege_explain() {
                return privilege_explain;
            }

        }

        public static class LevelPromoteBean {
            private List<DataBean> data;
            private String explain;

            public List<DataBean> getData() {
                return data;
            }

            public String getExplain() {
                return explain;
            }


            public static class DataBean {
                private String img;
                private String name;
                private String detail;

                public String getImg() {
                    return img;
                }

                public String getName() {
                    return name;
                }

                public String getDetail() {
                    return detail;
                }
            }

        }

    }

}
