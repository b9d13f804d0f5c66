package com.mm.michat.zego.model;

import java.util.List;
public class OpenGuardEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserGuardProductBean user_guard_product;
        private List<ProductGuardInfoBean> product_guard_info;

        public UserGuardProductBean getUser_guard_product() {
            return user_guard_product;
        }

        public List<ProductGuardInfoBean> getProduct_guard_info() {
            return product_guard_info;
        }

        public static class ProductGuardInfoBean {
            private String name;
            private List<ItemsBean> items;
            private List<PricesBean> prices;
            private String productid;

            public String getName() {
                return name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            public String getProductid() {
                return productid;
            }

            public static class ItemsBean {
                private String logo_url;
                private String item_name;
                private String remark;
                private String privilege_detail;

                public String getLogo_url() {
                    return logo_url;
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getRemark() {
                    return remark;
                }

                public String getPrivilege_detail() {
                    return privilege_detail;
                }

            }

            public static class PricesBean {
                private List<ModeschongBean> modeschong;
                private String validity;
                private String money;
                private String button;
                private String priceid;

                public List<ModeschongBean> getModeschong() {
                    return modeschong;
                }

                public String getValidity() {
                    return validity;
                }

                public String getMoney() {
                    return money;
                }

                public String getButton() {
                    return button;
                }

                public String getPriceid() {
                    return priceid;
                }

                public static class ModeschongBean {
                    private String chong_img;
                    private String chong_type;
                    private int res_id;
                    private String chong_name;

                    public ModeschongBean(String chong_name, String chong_type, int res_id) {
                        this.chong_name = chong_name;
                        this.chong_type = chong_type;
                        this.res_id = res_id;
                    }

                    public String getChong_img() {
                        return chong_img;
                    }

                    public String getChong_type() {
                        return chong_type;
                    }

                    public int getRes_id() {
                        return res_id;
                    }

                    public String getChong_name() {
                        return chong_name;
                    }

                }

            }

        }

        public static class UserGuardProductBean {
            private String product_id;
            private String validity;

            public String getProduct_id() {
                return product_id;
            }

            public String getValidity() {
                return validity;
            }

        }

    }

}
