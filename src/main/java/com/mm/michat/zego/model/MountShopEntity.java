package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Gson response holder: errno and content sit beside data and a product list, and any field the
 * JSON omits stays null.
 */
public class MountShopEntity {

     private String errno;
    private String content;
    private DataBean data;
    private List<ProductsBean> products;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }
    public static class DataBean {
        /**
         * Height is kept as a String, so callers have to parse it and deal with null or
         * non-numeric text.
         */
        private String adheight;
        private String mainadurl;
        private String statutext;

        public String getAdheight() {
            return adheight;
        }

        public void setAdheight(String adheight) {
            this.adheight = adheight;
        }

        public String getMainadurl() {
            return mainadurl;
        }

        public void setMainadurl(String mainadurl) {
            this.mainadurl = mainadurl;
        }

        public String getStatutext() {
            return statutext;
        }

        public void setStatutext(String statutext) {
            this.statutext = statutext;
        }
    }

    /**
     * One product with its price options; money and the other numeric-looking values stay Strings
     * as received.
     */
    public static class ProductsBean {
        private String money;
        private String productid;
        private String name;
        private String name_next;
        private String hint;
        private String url;
        private String svga_url;
        private String lager_url;
        private String back_color;
        private String isOtherPay;
        private List<PricesBean> prices;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getProductid() {
            return productid;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_next() {
            return name_next;
        }

        public void setName_next(String name_next) {
            this.name_next = name_next;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }

        public String getLager_url() {
            return lager_url;
        }

        public void setLager_url(String lager_url) {
            this.lager_url = lager_url;
        }

        public String getBack_color() {
            return back_color;
        }

        public void setBack_color(String back_color) {
            this.back_color = back_color;
        }

        public String getIsOtherPay() {
            return isOtherPay;
        }

        public void setIsOtherPay(String isOtherPay) {
            this.isOtherPay = isOtherPay;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesBean> prices) {
            this.prices = prices;
        }

        /**
         * Price option that can be passed in a Bundle or Intent as a Parcelable.
         */
        public static class PricesBean implements Parcelable {
            private String priceid;
            private String name;
            private String name_color;
            private String url;
            private String money;
            private String orgin_money;
            private String validity;
            private String appstore_buyid;
            private String modes;
            private String title;
            private String otherTitle;
            /**
             * modeschong is never written to the parcel nor read back from it, so a parcelled copy
             * always has it null even when the original held entries.
             */
            private List<ModeschongBean> modeschong;

            /**
             * Reads the strings in exactly the order writeToParcel writes them; adding a field
             * means adding it at the same place in both, or every later field shifts by one.
             */
            public PricesBean(Parcel in) {
                priceid = in.readString();
                name = in.readString();
                name_color = in.readString();
                url = in.readString();
                money = in.readString();
                orgin_money = in.readString();
                validity = in.readString();
                appstore_buyid = in.readString();
                modes = in.readString();
                title = in.readString();
                otherTitle = in.readString();
            }

            /**
             * Required by the Parcelable contract; the system looks up this static field by name
             * to rebuild instances.
             */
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

            public String getPriceid() {
                return priceid;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_color() {
                return name_color;
            }

            public void setName_color(String name_color) {
                this.name_color = name_color;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getOrgin_money() {
                return orgin_money;
            }

            public void setOrgin_money(String orgin_money) {
                this.orgin_money = orgin_money;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            public String getAppstore_buyid() {
                return appstore_buyid;
            }

            public void setAppstore_buyid(String appstore_buyid) {
                this.appstore_buyid = appstore_buyid;
            }

            public String getModes() {
                return modes;
            }

            public void setModes(String modes) {
                this.modes = modes;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getOtherTitle() {
                return otherTitle;
            }

            public void setOtherTitle(String otherTitle) {
                this.otherTitle = otherTitle;
            }

            public List<ModeschongBean> getModeschong() {
                return modeschong;
            }

            public void setModeschong(List<ModeschongBean> modeschong) {
                this.modeschong = modeschong;
            }

            /**
             * 0 means the parcel carries no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes eleven strings; null values go through as null and come back null on reading.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(priceid);
                parcel.writeString(name);
                parcel.writeString(name_color);
                parcel.writeString(url);
                parcel.writeString(money);
                parcel.writeString(orgin_money);
                parcel.writeString(validity);
                parcel.writeString(appstore_buyid);
                parcel.writeString(modes);
                parcel.writeString(title);
                parcel.writeString(otherTitle);
            }

            /**
             * Payment mode entry; its parcel order is chong_name, chong_type, chong_img in both
             * directions.
             */
            public static class ModeschongBean implements Parcelable {
                private String chong_name;
                private String chong_type;
                private String chong_img;

                /**
                 * Protected, so code outside this package and its subclasses builds instances
                 * through CREATOR or Gson.
                 */
                protected ModeschongBean(Parcel in) {
                    chong_name = in.readString();
                    chong_type = in.readString();
                    chong_img = in.readString();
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

                public String getChong_name() {
                    return chong_name;
                }

                public void setChong_name(String chong_name) {
                    this.chong_name = chong_name;
                }

                public String getChong_type() {
                    return chong_type;
                }

                public void setChong_type(String chong_type) {
                    this.chong_type = chong_type;
                }

                public String getChong_img() {
                    return chong_img;
                }

                public void setChong_img(String chong_img) {
                    this.chong_img = chong_img;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel parcel, int i) {
                    parcel.writeString(chong_name);
                    parcel.writeString(chong_type);
                    parcel.writeString(chong_img);
                }
            }

           }
    }
}
