package com.mm.michat.zego.model;

import java.util.List;
public class MineMountsEntity {
    private List<GuardMountsBean> guard_mounts;
    private List<LevelMountsBean> level_mounts;
    private List<ProductsBean> products;

    public List<GuardMountsBean> getGuard_mounts() {
        return guard_mounts;
    }

    public List<LevelMountsBean> getLevel_mounts() {
        return level_mounts;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class GuardMountsBean {
        private String product_id;
        private String id;
        private String type;
        private String logo_url;
        private String name;
        private String validity_day;
        private String status;
        private String anchor_id;
        private String user_num;
        private String headpho;
        private String renew_button;

        public String getProduct_id() {
            return product_id;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public String getStatus() {
            return status;
        }

        public String getAnchor_id() {
            return anchor_id;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getRenew_button() {
            return renew_button;
        }

    }

    public static class LevelMountsBean {
        private String product_id;
        private String id;
        private String type;
        private String logo_url;
        private String name;
        private String validity_day;
        private String status;
        private String renew_button;

        public String getProduct_id() {
            return product_id;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public String getStatus() {
            return status;
        }

        public String getRenew_button() {
            return renew_button;
        }

    }

    public static class ProductsBean {
        private String product_id;
        private String id;
        private String type;
        private String logo_url;
        private String name;
        private String validity_day;
        private String status;
        private String renew_button;

        public String getProduct_id() {
            return product_id;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getValidity_day() {
            return validity_day;
        }

        public String getStatus() {
            return status;
        }

        public String getRenew_button() {
            return renew_button;
        }

    }

}
