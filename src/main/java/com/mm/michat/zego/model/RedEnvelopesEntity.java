package com.mm.michat.zego.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
public class RedEnvelopesEntity {
    private DataBean data;
    private String user_id;
    private String room_id;
    private String envelopes_id;

    public RedEnvelopesEntity() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(String envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    public static class DataBean {
        private String price_option;
        private List<HongbaoBean> hongbao;

        public void setPrice_option(String price_option) {
            this.price_option = price_option;
        }

        public List<HongbaoBean> getHongbao() {
            return hongbao;
        }

        public void setHongbao(List<HongbaoBean> hongbao) {
            this.hongbao = hongbao;
        }

        public static class HongbaoBean implements Parcelable {

            public HongbaoBean() {
            }

            protected HongbaoBean(Parcel in) {
                gethongbao = in.readInt();
                keep_time = in.readInt();
                inherent_time = in.readInt();
                hongbaoid = in.readString();
                headpho = in.readString();
                nickname = in.readString();
            }

            public static final Creator<HongbaoBean> CREATOR = new Creator<HongbaoBean>() {
                @Override
                public HongbaoBean createFromParcel(Parcel in) {
                    return new HongbaoBean(in);
                }

                @Override
                public HongbaoBean[] newArray(int size) {
                    return new HongbaoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(gethongbao);
                dest.writeInt(keep_time);
                dest.writeInt(inherent_time);
                dest.writeString(hongbaoid);
                dest.writeString(headpho);
                dest.writeString(nickname);
            }

            private int gethongbao;
            private int keep_time;
            private int inherent_time;
            private String hongbaoid;
            private String headpho;
            private String nickname;

            public int getGethongbao() {
                return gethongbao;
            }

            public int getKeep_time() {
                return keep_time;
            }

            public int getInherent_time() {
                return inherent_time;
            }

            public String getHongbaoid() {
                return hongbaoid;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getNickname() {
                return nickname;
            }

        }

    }

}
