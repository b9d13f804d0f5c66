package com.mm.michat.collect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
public class MarriageDetailInfoBean {
    private int errno;
    private DataDTO data;
    private int can_private;
    private int is_send;
    private String msg_desc;
    private int msg_num;
    private VipInfoDTO vip_info;

    public int getErrno() {
        return errno;
    }

    public DataDTO getData() {
        return data;
    }

    public int getCan_private() {
        return can_private;
    }

    public int getIs_send() {
        return is_send;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public VipInfoDTO getVip_info() {
        return vip_info;
    }

    public static class DataDTO {
        private String income;
        private String education;
        private String area;
        private List<String> pictures;
        private String marital_status;
        private String reg_car;
        private String reg_house;
        private String reg_income;
        private String have_house;
        private String reg_area;
        private String height;
        private String hometown;
        private String work;
        private String have_car;
        private String reg_age;
        private String reg_height;
        private String user_num;
        private String status;
        private String introduce;
        private String requirement;
        private String marry_time;
        private String label;

        public String getIncome() {
            return income;
        }

        public String getEducation() {
            return education;
        }

        public String getArea() {
            return area;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public String getReg_car() {
            return reg_car;
        }

        public String getReg_house() {
            return reg_house;
        }

        public String getReg_income() {
            return reg_income;
        }

        public String getHave_house() {
            return have_house;
        }

        public String getReg_area() {
            return reg_area;
        }

        public String getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public String getWork() {
            return work;
        }

        public String getHave_car() {
            return have_car;
        }

        public String getReg_age() {
            return reg_age;
        }

        public String getReg_height() {
            return reg_height;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getStatus() {
            return status;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getRequirement() {
            return requirement;
        }

        public String getMarry_time() {
            return marry_time;
        }

        public String getLabel() {
            return label;
        }

    }

    public static class VipInfoDTO implements Parcelable {
        private List<ImageDTO> img;
        private List<NewVipListBean.DataDTO.PricesDTO> prices;
        private String product_id;
        private List<NewVipListBean.PayMode> mode;

        protected VipInfoDTO(Parcel in) {
            img = in.createTypedArrayList(ImageDTO.CREATOR);
            prices = in.createTypedArrayList(NewVipListBean.DataDTO.PricesDTO.CREATOR);
            product_id = in.readString();
            mode = in.createTypedArrayList(NewVipListBean.PayMode.CREATOR);
        }

        public static final Creator<VipInfoDTO> CREATOR = new Creator<VipInfoDTO>() {
            @Override
            public VipInfoDTO createFromParcel(Parcel in) {
                return new VipInfoDTO(in);
            }

            @Override
            public VipInfoDTO[] newArray(int size) {
                return new VipInfoDTO[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(img);
            dest.writeTypedList(prices);
            dest.writeString(product_id);
            dest.writeTypedList(mode);
        }

        public List<ImageDTO> getImg() {
            return img;
        }

        public List<NewVipListBean.DataDTO.PricesDTO> getPrices() {
            return prices;
        }

        public String getProduct_id() {
            return product_id;
        }

        public List<NewVipListBean.PayMode> getMode() {
            return mode;
        }

        public static class ImageDTO implements Parcelable {
            private String img;
            private String item_name;
            private String detail;

            protected ImageDTO(Parcel in) {
                img = in.readString();
                item_name = in.readString();
                detail = in.readString();
            }

            public static final Creator<ImageDTO> CREATOR = new Creator<ImageDTO>() {
                @Override
                public ImageDTO createFromParcel(Parcel in) {
                    return new ImageDTO(in);
                }

                @Override
                public ImageDTO[] newArray(int size) {
                    return new ImageDTO[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(img);
                dest.writeString(item_name);
                dest.writeString(detail);
            }

            public String getImg() {
                return img;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getDetail() {
                return detail;
            }

        }

    }

}
