/*
 * Plain holder for a start-blind-date response. It carries an error number, a conteng string and a
 * DataBean with a balance, a video price and several integer settings, all exposed only through
 * getters and setters.
 */
package com.mm.michat.collect.bean;

public class StartBlindDateBean {

    /**
     * Reads 0 until set.
     */
    private int errno;
    /**
     * Renaming this field would change the key that a name-based JSON mapper fills it from.
     */
    private String conteng;
    /**
     * Null until set, so getData can return null.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getConteng() {
        return conteng;
    }

    public void setConteng(String conteng) {
        this.conteng = conteng;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * balance and videoprice are kept as strings, so callers must parse them before doing
         * arithmetic.
         */
        private String balance;
        private String videoprice;
        /**
         * Each int field reads 0 until set, so a 0 cannot be told apart from an absent value.
         */
        private int apply_time;
        private int anchor_friend;
        private int guest_friend;
        private int link_time;
        private int delay_time;
        private  int stream_level ;

        public int getStream_level() {
            return stream_level;
        }

        public void setStream_level(int stream_level) {
            this.stream_level = stream_level;
        }

        public int getDelay_time() {
            return delay_time;
        }

        public void setDelay_time(int delay_time) {
            this.delay_time = delay_time;
        }

        public int getLink_time() {
            return link_time;
        }

        public void setLink_time(int link_time) {
            this.link_time = link_time;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getVideoprice() {
            return videoprice;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }

        public int getApply_time() {
            return apply_time;
        }

        public void setApply_time(int apply_time) {
            this.apply_time = apply_time;
        }

        public int getAnchor_friend() {
            return anchor_friend;
        }

        public void setAnchor_friend(int anchor_friend) {
            this.anchor_friend = anchor_friend;
        }

        public int getGuest_friend() {
            return guest_friend;
        }

        public void setGuest_friend(int guest_friend) {
            this.guest_friend = guest_friend;
        }
    }
}
