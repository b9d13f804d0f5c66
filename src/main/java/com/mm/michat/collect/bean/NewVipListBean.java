/*
 * Parcelable model of a VIP listing: a status code and message, a list of product entries
 * (DataDTO, each with display items and price options) and a list of payment methods (PayMode).
 * Every class in the tree writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in the same order. Each static CREATOR routes createFromParcel to that constructor,
 * so a whole NewVipListBean can go into an Intent or Bundle and be rebuilt with its nested lists.
 * Apart from parcelling, the types are plain getter and setter holders with no checks on their
 * string values.
 */
package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewVipListBean implements Parcelable {
    private String errno;
    private String content;
    private List<DataDTO> data;
    private List<PayMode> mode;

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, then the DataDTO
     * list, then the PayMode list. Reordering either side shifts every later read and yields wrong
     * values or a crash. A list that was written as null comes back as null, not as an empty list.
     */
    protected NewVipListBean(Parcel in) {
        errno = in.readString();
        content = in.readString();
        data = in.createTypedArrayList(DataDTO.CREATOR);
        mode = in.createTypedArrayList(PayMode.CREATOR);
    }


    /**
     * Used by the framework, and by createTypedArrayList in any enclosing parcel, to rebuild
     * instances; newArray only allocates an array whose elements are all null.
     */
    public static final Creator<NewVipListBean> CREATOR = new Creator<NewVipListBean>() {
        @Override
        public NewVipListBean createFromParcel(Parcel in) {
            return new NewVipListBean(in);
        }
        @Override
        public NewVipListBean[] newArray(int size) {
            return new NewVipListBean[size];
        }
    };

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
    /**
     * Returns the field itself rather than a copy, so callers share the list; it is null when the
     * parcelled payload had a null list.
     */
    public List<DataDTO> getData() {
        return data;
    }
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public List<PayMode> getMode() {
        return mode;
    }

    public void setMode(List<PayMode> mode) {
        this.mode = mode;
    }

    /**
     * Must stay in step with the Parcel constructor: errno, content, data, mode. writeTypedList
     * calls each element's own writeToParcel, so the field order inside the nested classes matters
     * too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errno);
        dest.writeString(content);
        dest.writeTypedList(data);
        dest.writeTypedList(mode);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataDTO implements  Parcelable {
        private String productid;
        private String key;
        private String activity;
        private String name;
        private List<ItemsDTO> items;
        private List<PricesDTO> prices;
        private String have_vip;

        /**
         * Read order is productid, key, activity, name, the items list, the prices list, then
         * have_vip last after both lists; writeToParcel below mirrors it.
         */
        protected DataDTO(Parcel in) {
            productid = in.readString();
            key = in.readString();
            activity = in.readString();
            name = in.readString();
            items = in.createTypedArrayList(ItemsDTO.CREATOR);
            prices = in.createTypedArrayList(PricesDTO.CREATOR);
            have_vip = in.readString();
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productid);
            dest.writeString(key);
            dest.writeString(activity);
            dest.writeString(name);
            dest.writeTypedList(items);
            dest.writeTypedList(prices);
            dest.writeString(have_vip);
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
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
        public List<ItemsDTO> getItems() {
            return items;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public List<PricesDTO> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesDTO> prices) {
            this.prices = prices;
        }

        public String getHave_vip() {
            return have_vip;
        }

        public void setHave_vip(String have_vip) {
            this.have_vip = have_vip;
        }

        @Override
        public int describeContents() {
            return 0;
        }
        public static class ItemsDTO implements  Parcelable {
            private String item_name;
            private String detail;
            private String logo_url;
            private String sub_detail;
            private String sub_img;

            /**
             * Five strings in the order item_name, detail, logo_url, sub_detail, sub_img, matching
             * writeToParcel.
             */
            protected ItemsDTO(Parcel in) {
                item_name = in.readString();
                detail = in.readString();
                logo_url = in.readString();
                sub_detail = in.readString();
                sub_img = in.readString();
            }

            public static final Creator<ItemsDTO> CREATOR = new Creator<ItemsDTO>() {
                @Override
                public ItemsDTO createFromParcel(Parcel in) {
                    return new ItemsDTO(in);
                }

                @Override
                public ItemsDTO[] newArray(int size) {
                    return new ItemsDTO[size];
                }
            };

            /**
             * Reads the item_name field even though the accessor name differs; the setter below
             * writes that same field.
             */
            public String getNew_item_name() {
                return item_name;
            }

            public void setNew_item_name(String new_item_name) {
                this.item_name = new_item_name;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public String getSub_detail() {
                return sub_detail;
            }

            public void setSub_detail(String sub_detail) {
                this.sub_detail = sub_detail;
            }

            public String getSub_img() {
                return sub_img;
            }

            public void setSub_img(String sub_img) {
                this.sub_img = sub_img;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(item_name);
                dest.writeString(detail);
                dest.writeString(logo_url);
                dest.writeString(sub_detail);
                dest.writeString(sub_img);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        public static class PricesDTO implements  Parcelable {
            private String priceid;
            private String orgin_money;
            private String money;
            private String validity;
            private String name;
            private String mark;


            /**
             * Reads six strings in writeToParcel order. The money fields stay strings, so any
             * arithmetic on them needs parsing by the caller.
             */
            protected PricesDTO(Parcel in) {
                priceid = in.readString();
                orgin_money = in.readString();
                money = in.readString();
                validity = in.readString();
                name = in.readString();
                mark = in.readString();
            }

            public static final Creator<PricesDTO> CREATOR = new Creator<PricesDTO>() {
                @Override
                public PricesDTO createFromParcel(Parcel in) {
                    return new PricesDTO(in);
                }

                @Override
                public PricesDTO[] newArray(int size) {
                    return new PricesDTO[size];
                }
            };

            public String getPriceid() {
                return priceid;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public String getOrgin_money() {
                return orgin_money;
            }

            public void setOrgin_money(String orgin_money) {
                this.orgin_money = orgin_money;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getValidity() {
                return validity;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(priceid);
                dest.writeString(orgin_money);
                dest.writeString(money);
                dest.writeString(validity);
                dest.writeString(name);
                dest.writeString(mark);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }


    public static class PayMode implements  Parcelable{
        private String mode_name;
        private String type;
        private String img;

        /**
         * Restores only mode_name, type and img. res_id is never parcelled, so a PayMode that
         * passes through a Parcel comes back with res_id 0.
         */
        protected PayMode(Parcel in) {
            mode_name = in.readString();
            type = in.readString();
            img = in.readString();
        }

        public static final Creator<PayMode> CREATOR = new Creator<PayMode>() {
            @Override
            public PayMode createFromParcel(Parcel in) {
                return new PayMode(in);
            }

            @Override
            public PayMode[] newArray(int size) {
                return new PayMode[size];
            }
        };

        /**
         * Int that exists only locally and is not part of the parcel; it is set through the
         * three-argument constructor or setRes_id.
         */
        private int res_id;

        public String getMode_name() {
            return mode_name;
        }

        /**
         * Leaves every string null and res_id 0, for filling through the setters.
         */
        public PayMode() {
        }

        /**
         * Builds an entry locally with an int res_id instead of an img string; img stays null.
         */
        public PayMode(String mode_name, String type, int res_id) {
            this.mode_name = mode_name;
            this.type = type;
            this.res_id = res_id;

        }

        public void setMode_name(String mode_name) {
            this.mode_name = mode_name;
        }

        public int getRes_id() {
            return res_id;
        }

        public void setRes_id(int res_id) {
            this.res_id = res_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three strings in the constructor's read order and leaves out res_id.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mode_name);
            dest.writeString(type);
            dest.writeString(img);
        }
    }
}
