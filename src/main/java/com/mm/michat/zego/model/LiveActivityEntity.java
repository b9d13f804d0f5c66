package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;
public class LiveActivityEntity {
    private int errno;
    private DataBean data;
    private List<FirstPunchListBean> first_punch_list;
    private EnvelopesInfo envelopesInfo;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public List<FirstPunchListBean> getFirst_punch_list() {
        return first_punch_list;
    }

    public EnvelopesInfo getEnvelopesInfo() {
        return envelopesInfo;
    }

    public static class DataBean {
        private int is_emoticon;
        private int is_luck_local;
        private String lunck_whell;
        private String treasure_chest_url;
        private List<String> treasure_chest_mark;
        private int luck_nums;
        private List<FloatWindowBean> float_window;
        private int is_luck_menu;

        public int getIs_emoticon() {
            return is_emoticon;
        }

        public int getIs_luck_local() {
            return is_luck_local;
        }

        public String getLunck_whell() {
            return lunck_whell;
        }

        public String getTreasure_chest_url() {
            return treasure_chest_url;
        }

        public List<String> getTreasure_chest_mark() {
            return treasure_chest_mark;
        }

        public int getLuck_nums() {
            return luck_nums;
        }

        public List<FloatWindowBean> getFloat_window() {
            return float_window;
        }

        public int getIs_luck_menu() {
            return is_luck_menu;
        }

        public static class FloatWindowBean {
            private String img_url;
            private int type;
            private String url;

            public String getImg_url() {
                return img_url;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

        }

    }

    public static class EnvelopesInfo implements Parcelable {
        private List<Integer> price_option;
        private String description_title;
        private List<Description> description_faqs;

        public List<Integer> getPrice_option() {
            return price_option;
        }

        public String getDescription_title() {
            return description_title;
        }

        public List<Description> getDescription_faqs() {
            return description_faqs;
        }

        public EnvelopesInfo() {
        }

        protected EnvelopesInfo(Parcel in) {
            price_option = new ArrayList<>();
            in.readList(price_option, Integer.class.getClassLoader());
            description_title = in.readString();
            description_faqs = in.createTypedArrayList(Description.CREATOR);
        }

        public static final Creator<EnvelopesInfo> CREATOR = new Creator<EnvelopesInfo>() {
            @Override
            public EnvelopesInfo createFromParcel(Parcel in) {
                return new EnvelopesInfo(in);
            }

            @Override
            public EnvelopesInfo[] newArray(int size) {
                return new EnvelopesInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(price_option);
            dest.writeString(description_title);
            dest.writeTypedList(description_faqs);
        }

        public static class Description implements Parcelable {
            private String question;
            private String content;

            public String getQuestion() {
                return question;
            }

            public String getContent() {
                return content;
            }

            public Description() {
            }

            protected Description(Parcel in) {
                question = in.readString();
                content = in.readString();
            }

            public static final Creator<Description> CREATOR = new Creator<Description>() {
                @Override
                public Description createFromParcel(Parcel in) {
                    return new Description(in);
                }

                @Override
                public Description[] newArray(int size) {
                    return new Description[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(question);
                dest.writeString(content);
            }

        }

    }

    public static class FirstPunchListBean implements Parcelable {
        private String url;
        private String name;
        private String num;

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public FirstPunchListBean() {
        }

        protected FirstPunchListBean(Parcel in) {
            url = in.readString();
            name = in.readString();
            num = in.readString();
        }

        public static final Creator<FirstPunchListBean> CREATOR = new Creator<FirstPunchListBean>() {
            @Override
            public FirstPunchListBean createFromParcel(Parcel in) {
                return new FirstPunchListBean(in);
            }

            @Override
            public FirstPunchListBean[] newArray(int size) {
                return new FirstPunchListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(name);
            dest.writeString(num);
        }


    }

}
