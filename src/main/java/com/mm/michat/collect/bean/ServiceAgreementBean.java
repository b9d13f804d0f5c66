/*
 * Plain holder for a service-agreement response. It carries an error number, a content string, an
 * on/off string and a nested CertifiedTips with tip text, two button labels and a submit url. It
 * has only getters and setters, with no logic or validation.
 */
package com.mm.michat.collect.bean;

public class ServiceAgreementBean {

    /**
     * Null until set, so getCertified_tips can return null.
     */
    private CertifiedTips certified_tips;
    private String certified_on_off;
    /**
     * Reads 0 until set, since it is a primitive int.
     */
    private int errno;
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public CertifiedTips getCertified_tips() {
        return certified_tips;
    }

    public void setCertified_tips(CertifiedTips certified_tips) {
        this.certified_tips = certified_tips;
    }

    public String getCertified_on_off() {
        return certified_on_off;
    }

    public void setCertified_on_off(String certified_on_off) {
        this.certified_on_off = certified_on_off;
    }

    public static class CertifiedTips {

        /**
         * Has the same name as the outer certified_on_off field, but the two are stored separately
         * and set independently.
         */
        private String certified_on_off;
        private String content;
        private String button_cancel_text;
        private String button_submit_text;
        private String button_submit_url;

        public String getButton_submit_url() {
            return button_submit_url;
        }

        public void setButton_submit_url(String button_submit_url) {
            this.button_submit_url = button_submit_url;
        }

        public String getCertified_on_off() {
            return certified_on_off;
        }

        public void setCertified_on_off(String certified_on_off) {
            this.certified_on_off = certified_on_off;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getButton_cancel_text() {
            return button_cancel_text;
        }

        public void setButton_cancel_text(String button_cancel_text) {
            this.button_cancel_text = button_cancel_text;
        }

        public String getButton_submit_text() {
            return button_submit_text;
        }

        public void setButton_submit_text(String button_submit_text) {
            this.button_submit_text = button_submit_text;
        }
    }
}
