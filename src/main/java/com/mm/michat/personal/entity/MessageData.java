/*
 * Models a server message listing: a reg_time integer plus a list of MessageEntity records, each
 * with two id strings, a type, content, a message id and three long values. Gson fills both levels
 * from JSON, and both levels are Parcelable. The outer class hands the list to MessageEntity
 * through writeTypedList and createTypedArrayList, so the inner records sit inside the outer
 * parcel. Each write and read sequence must stay aligned, since one misread shifts every later
 * value.
 */
package com.mm.michat.personal.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageData implements Parcelable {
    /**
     * Stored as an int, so a JSON number outside the 32-bit range makes Gson's parsing of this
     * field fail.
     */
    @SerializedName("reg_time")
    int regTime;

    /**
     * MessageEntity has no SerializedName annotations, so Gson matches its JSON keys to the Java
     * field names fromid, toid, msgtype and so on.
     */
    @SerializedName("list")
    ArrayList<MessageEntity> messageEntityArrayList;

    public int getRegTime() {
        return regTime;
    }

    public void setRegTime(int regTime) {
        this.regTime = regTime;
    }

    public ArrayList<MessageEntity> getMessageEntityArrayList() {
        return messageEntityArrayList;
    }

    public void setMessageEntityArrayList(ArrayList<MessageEntity> messageEntityArrayList) {
        this.messageEntityArrayList = messageEntityArrayList;
    }

    /**
     * Five strings and three longs; when Gson finds no key for a long it stays 0, and missing
     * strings stay null.
     */
    public static class MessageEntity implements Parcelable {
        protected String fromid;
        protected String toid;
        protected String msgtype;
        protected String msgcontent;
        protected String msgid;
        protected long rand;
        protected long msgseq;
        protected long msgtime;


        public String getFromid() {
            return fromid;
        }

        public void setFromid(String fromid) {
            this.fromid = fromid;
        }

        public String getToid() {
            return toid;
        }

        public void setToid(String toid) {
            this.toid = toid;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public String getMsgcontent() {
            return msgcontent;
        }

        public void setMsgcontent(String msgcontent) {
            this.msgcontent = msgcontent;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public long getRand() {
            return rand;
        }

        public void setRand(long rand) {
            this.rand = rand;
        }

        public long getMsgseq() {
            return msgseq;
        }

        public void setMsgseq(long msgseq) {
            this.msgseq = msgseq;
        }

        public long getMsgtime() {
            return msgtime;
        }

        public void setMsgtime(long msgtime) {
            this.msgtime = msgtime;
        }

        @Override
        public String toString() {
            // Prints the strings quoted and the three longs bare, for example rand=5.
            return "MessageData{" +
                    "fromid='" + fromid + '\'' +
                    ", toid='" + toid + '\'' +
                    ", msgtype='" + msgtype + '\'' +
                    ", msgcontent='" + msgcontent + '\'' +
                    ", msgid='" + msgid + '\'' +
                    ", rand=" + rand +
                    ", msgseq=" + msgseq +
                    ", msgtime=" + msgtime +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings before the three longs; MessageEntity(Parcel) must keep that
         * split, because reading a long where a string was written would corrupt every field after
         * it.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.fromid);
            parcel.writeString(this.toid);
            parcel.writeString(this.msgtype);
            parcel.writeString(this.msgcontent);
            parcel.writeString(this.msgid);
            parcel.writeLong(this.rand);
            parcel.writeLong(this.msgseq);
            parcel.writeLong(this.msgtime);
        }

        public MessageEntity() {
        }

        protected MessageEntity(Parcel in) {
            this.fromid = in.readString();
            this.toid = in.readString();
            this.msgtype = in.readString();
            this.msgcontent = in.readString();
            this.msgid = in.readString();
            this.rand = in.readLong();
            this.msgseq = in.readLong();
            this.msgtime = in.readLong();
        }

        /**
         * The outer class passes this Creator to createTypedArrayList to rebuild each list
         * element.
         */
        public static final Parcelable.Creator<MessageEntity> CREATOR = new Creator() {
            @Override
            public Object createFromParcel(Parcel parcel) {
                return readFromParcel(parcel);
            }

            @Override
            public Object[] newArray(int i) {
                return createArray(i);
            }

            public MessageEntity readFromParcel(Parcel parcel)
            {
                return new MessageEntity(parcel);
            }

            public MessageEntity[] createArray(int size)
            {
                return new MessageEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList stores the list size and then each element through its own writeToParcel; a
     * null list is written as a marker so the reader gets null back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.regTime);
        parcel.writeTypedList(this.messageEntityArrayList);
    }

    /**
     * Reads regTime first, then the list; a parcel written from regTime 7 and two entries gives
     * regTime 7 and an ArrayList of size 2 built by MessageEntity.CREATOR.
     */
    protected MessageData(Parcel in) {
        this.regTime = in.readInt();
        this.messageEntityArrayList = in.createTypedArrayList(MessageEntity.CREATOR);
    }

    public static final Parcelable.Creator<MessageData> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return createArray(i);
        }

        public MessageData readFromParcel(Parcel parcel)
        {
            return new MessageData(parcel);
        }

        public MessageData[] createArray(int size)
        {
            return new MessageData[size];
        }
    };

    /**
     * Leaves regTime at 0 and the list null until Gson or a setter fills them.
     */
    public MessageData() {
    }
}
