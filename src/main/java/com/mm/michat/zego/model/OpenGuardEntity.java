package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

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

        public static class ProductGuardInfoBean implements Parcelable {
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

            public ProductGuardInfoBean() {
            }

            protected ProductGuardInfoBean(Parcel in) {
                name = in.readString();
                items = in.createTypedArrayList(ItemsBean.CREATOR);
                prices = in.createTypedArrayList(PricesBean.CREATOR);
                productid = in.readString();
            }

            public static final Creator<ProductGuardInfoBean> CREATOR = new Creator<ProductGuardInfoBean>() {
                @Override
                public ProductGuardInfoBean createFromParcel(Parcel in) {
                    return new ProductGuardInfoBean(in);
                }

                @Override
                public ProductGuardInfoBean[] newArray(int size) {
                    return new ProductGuardInfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeTypedList(items);
                dest.writeTypedList(prices);
                dest.writeString(productid);
            }

            public static class ItemsBean implements Parcelable {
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

                public ItemsBean() {
                }

                protected ItemsBean(Parcel in) {
                    logo_url = in.readString();
                    item_name = in.readString();
                    remark = in.readString();
                    privilege_detail = in.readString();
                }

                public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
                    @Override
                    public ItemsBean createFromParcel(Parcel in) {
                        return new ItemsBean(in);
                    }

                    @Override
                    public ItemsBean[] newArray(int size) {
                        return new ItemsBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(logo_url);
                    dest.writeString(item_name);
                    dest.writeString(remark);
                    dest.writeString(privilege_detail);
                }

            }

            public static class PricesBean implements Parcelable {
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

                public PricesBean() {
                }

                protected PricesBean(Parcel in) {
                    modeschong = in.createTypedArrayList(ModeschongBean.CREATOR);
                    validity = in.readString();
                    money = in.readString();
                    button = in.readString();
                    priceid = in.readString();
                }

                public static final Creator<PricesBean> CREATOR = new Creator<PricesBean>() {
                    @Override
                    public PricesBean createFromParcel(Parcel in) {
                        return new PricesBean(in);
                    }

                    @Override
                    public PricesBean[] newArray(int size) {
                        return new PricesBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeTypedList(modeschong);
                    dest.writeString(validity);
                    dest.writeString(money);
                    dest.writeString(button);
                    dest.writeString(priceid);
                }

                public static class ModeschongBean implements Parcelable {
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

                    protected ModeschongBean(Parcel in) {
                        chong_img = in.readString();
                        chong_type = in.readString();
                        res_id = in.readInt();
                        chong_name = in.readString();
                    }

                    public static final Creator<ModeschongBean> CREATOR = new Creator<ModeschongBean>() {
                        @Override
                        public ModeschongBean createFromParcel(Parcel in) {
                            return new ModeschongBean(in);
                        }

                        @Override
                        public ModeschongBean[] newArray(int size) {
                            return new ModeschongBean[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(chong_img);
                        dest.writeString(chong_type);
                        dest.writeInt(res_id);
                        dest.writeString(chong_name);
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
