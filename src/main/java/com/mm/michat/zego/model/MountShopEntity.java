/*
 * Models a shop response that can be written to and rebuilt from an Android Parcel. The top object
 * carries errno and content strings, one DataBean of page-level display data and a list of
 * ProductsBean items; each product holds a list of PricesBean options and a list of JifenBean
 * points options. Each class writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in the same order. Nested objects go through writeParcelable/readParcelable or
 * writeTypedList/createTypedArrayList, so writing the top object also writes the nested beans
 * through their own writeToParcel. Amounts and sizes are kept as strings throughout.
 */
package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MountShopEntity implements Parcelable {

     /**
      * errno and content arrive as plain strings, and nothing in this class interprets them.
      */
     private String errno;
    private String content;
    private DataBean data;
    /**
     * Null both before setProducts is called and after reading a parcel that was written with a
     * null list.
     */
    private List<ProductsBean> products;

    /**
     * Leaves every field null until the setters run.
     */
    public MountShopEntity() {
    }

    /**
     * Reads must follow writeToParcel exactly: two strings, then the DataBean, then the product
     * list. A Parcel stores no field names, so reordering or inserting a read shifts every later
     * value; reading content before errno, for instance, would silently swap the two.
     */
    protected MountShopEntity(Parcel in) {
        errno = in.readString();
        content = in.readString();
        // writeParcelable stores the class name before the object, and the class loader lets
        // readParcelable resolve DataBean from it; a null data is written as a null marker and
        // comes back as null.
        data = in.readParcelable(DataBean.class.getClassLoader());
        // createTypedArrayList reads the count that writeTypedList wrote and calls
        // ProductsBean.CREATOR once per item; a null list is written as count -1 and comes back
        // null, while an empty list comes back as an empty ArrayList.
        products = in.createTypedArrayList(ProductsBean.CREATOR);
    }

    /**
     * Parcel looks up this static field by the exact name CREATOR when rebuilding a
     * MountShopEntity; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<MountShopEntity> CREATOR = new Creator<MountShopEntity>() {
        @Override
        public MountShopEntity createFromParcel(Parcel in) {
            return new MountShopEntity(in);
        }

        @Override
        public MountShopEntity[] newArray(int size) {
            return new MountShopEntity[size];
        }
    };

    /**
     * 0 means no file descriptors are written; this class and its nested beans write only strings
     * and further beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags passed in go on to the nested DataBean; the product list is written item by item
     * through each ProductsBean's writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errno);
        dest.writeString(content);
        dest.writeParcelable(data, flags);
        dest.writeTypedList(products);
    }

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
    /**
     * Page-level display data for the shop: three strings followed by a TitleBean list and a
     * PopupBean, parcelled in that order. title and popup have getters only, while the three
     * strings also have setters.
     */
    public static class DataBean implements Parcelable {
        private String adheight;
        private String mainadurl;
        private String statutext;
        private List<TitleBean> title;
        private PopupBean popup;

        public DataBean() {
        }

        /**
         * Same ordering rule as the outer class: adheight, mainadurl, statutext, the TitleBean
         * list, then the PopupBean, mirroring writeToParcel below.
         */
        protected DataBean(Parcel in) {
            adheight = in.readString();
            mainadurl = in.readString();
            statutext = in.readString();
            title = in.createTypedArrayList(TitleBean.CREATOR);
            // A null popup is written as a null marker and read back as null, so getPopup can
            // return null after a round trip.
            popup = in.readParcelable(PopupBean.class.getClassLoader());
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Adding a field means adding its write here and its read in the constructor above at the
         * same position; a mismatch makes every later read return another field's value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(adheight);
            dest.writeString(mainadurl);
            dest.writeString(statutext);
            dest.writeTypedList(title);
            dest.writeParcelable(popup, flags);
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public PopupBean getPopup() {
            return popup;
        }

        /**
         * One balance shown above the shop (key "jifen" is the points balance).
         */
        public static class TitleBean implements Parcelable {
            /**
             * money_sum is stored as text, so any arithmetic on it needs parsing first.
             */
            private String key;
            private String money_sum;
            private String money_name;

            /**
             * This Parcel constructor is the only constructor TitleBean declares, and its fields
             * have no setters, so apart from reflection a TitleBean is only built from a parcel.
             */
            protected TitleBean(Parcel in) {
                key = in.readString();
                money_sum = in.readString();
                money_name = in.readString();
            }

            public static final Creator<TitleBean> CREATOR = new Creator<TitleBean>() {
                @Override
                public TitleBean createFromParcel(Parcel in) {
                    return new TitleBean(in);
                }

                @Override
                public TitleBean[] newArray(int size) {
                    return new TitleBean[size];
                }
            };

            public String getKey() {
                return key;
            }

            public String getMoney_sum() {
                return money_sum;
            }

            public String getMoney_name() {
                return money_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes key, money_sum and money_name in the order the constructor reads them.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeString(money_sum);
                dest.writeString(money_name);
            }
        }

        /**
         * Hint shown when the points do not cover an exchange: text, button label and target url.
         */
        public static class PopupBean implements Parcelable {
            private String content;
            private String buttom;
            private String url;

            /**
             * Reads content, buttom and url in the order writeToParcel writes them; like
             * TitleBean, PopupBean declares no other constructor and no setters.
             */
            protected PopupBean(Parcel in) {
                content = in.readString();
                buttom = in.readString();
                url = in.readString();
            }

            public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
                @Override
                public PopupBean createFromParcel(Parcel in) {
                    return new PopupBean(in);
                }

                @Override
                public PopupBean[] newArray(int size) {
                    return new PopupBean[size];
                }
            };

            public String getContent() {
                return content;
            }

            public String getButtom() {
                return buttom;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order here must stay content, buttom, url to match the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeString(buttom);
                dest.writeString(url);
            }
        }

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
     * One shop item: ten string fields followed by two lists, prices and jifen. isOtherPay is a
     * String rather than a boolean, so callers compare its text.
     */
    public static class ProductsBean implements Parcelable {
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
        private List<JifenBean> jifen;

        public ProductsBean() {
        }

        /**
         * Ten readString calls in declaration order, then prices and jifen through their CREATORs;
         * the sequence must match writeToParcel line for line.
         */
        protected ProductsBean(Parcel in) {
            money = in.readString();
            productid = in.readString();
            name = in.readString();
            name_next = in.readString();
            hint = in.readString();
            url = in.readString();
            svga_url = in.readString();
            lager_url = in.readString();
            back_color = in.readString();
            isOtherPay = in.readString();
            // Each list read calls that class's CREATOR once per element; a list written as null
            // comes back null, so getPrices and getJifen can return null after a round trip.
            prices = in.createTypedArrayList(PricesBean.CREATOR);
            jifen = in.createTypedArrayList(JifenBean.CREATOR);
        }

        public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
            @Override
            public ProductsBean createFromParcel(Parcel in) {
                return new ProductsBean(in);
            }

            @Override
            public ProductsBean[] newArray(int size) {
                return new ProductsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ten strings and then the two lists in the same order the Parcel constructor
         * reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(money);
            dest.writeString(productid);
            dest.writeString(name);
            dest.writeString(name_next);
            dest.writeString(hint);
            dest.writeString(url);
            dest.writeString(svga_url);
            dest.writeString(lager_url);
            dest.writeString(back_color);
            dest.writeString(isOtherPay);
            dest.writeTypedList(prices);
            dest.writeTypedList(jifen);
        }

        /**
         * Unlike prices, jifen has no setter, so it is set only through the Parcel constructor or
         * by reflection.
         */
        public List<JifenBean> getJifen() {
            return jifen;
        }

        /**
         * A points-exchange option: validity, price in points, button and unit labels.
         */
        public static class JifenBean implements Parcelable {
            private String priceid;
            private String validity;
            private String money;
            private String button;
            private String unit;

            /**
             * The five strings are read in declaration order, the same order writeToParcel uses;
             * this is JifenBean's only constructor.
             */
            protected JifenBean(Parcel in) {
                priceid = in.readString();
                validity = in.readString();
                money = in.readString();
                button = in.readString();
                unit = in.readString();
            }

            public static final Creator<JifenBean> CREATOR = new Creator<JifenBean>() {
                @Override
                public JifenBean createFromParcel(Parcel in) {
                    return new JifenBean(in);
                }

                @Override
                public JifenBean[] newArray(int size) {
                    return new JifenBean[size];
                }
            };

            public String getPriceid() {
                return priceid;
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

            public String getUnit() {
                return unit;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes priceid, validity, money, button and unit, matching the constructor's read
             * order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(priceid);
                dest.writeString(validity);
                dest.writeString(money);
                dest.writeString(button);
                dest.writeString(unit);
            }
        }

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
         * One purchase option of a product: eleven string fields and a modeschong list, each with
         * a getter and setter. Unlike the other nested beans, its Parcel constructor is public.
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
            private List<ModeschongBean> modeschong;

            /**
             * Reads the eleven strings in the exact order writeToParcel writes them: priceid
             * first, otherTitle last.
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
             * Used by createTypedArrayList in ProductsBean to rebuild each element of prices.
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * parcel and i play the roles that dest and flags play in the other beans; i goes
             * unread because only strings are written here.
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
             * Three strings, chong_name, chong_type and chong_img, with getters and setters; its
             * only constructor takes a Parcel.
             */
            public static class ModeschongBean implements Parcelable {
                private String chong_name;
                private String chong_type;
                private String chong_img;

                /**
                 * Reads chong_name, chong_type and chong_img in the order writeToParcel writes
                 * them.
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

                /**
                 * Order must stay chong_name, chong_type, chong_img to match the constructor.
                 */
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
