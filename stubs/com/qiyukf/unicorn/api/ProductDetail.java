package com.qiyukf.unicorn.api;

/**
 * Stand-in for the chat SDK's product card, shown at the top of the chat by ServiceMessageFragment.
 */
public class ProductDetail {
    public String title;
    public String picture;
    public String note;
    public String url;
    public String desc;
    public int show;
    public boolean alwaysSend;

    /**
     * Its setters return void, unlike the chat SDK's Builder, whose setters return the Builder for
     * chaining.
     */
    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public void setTitle(String title) {
            detail.title = title;
        }

        public void setPicture(String picture) {
            detail.picture = picture;
        }

        public void setNote(String note) {
            detail.note = note;
        }

        public void setUrl(String url) {
            detail.url = url;
        }

        public void setDesc(String desc) {
            detail.desc = desc;
        }

        public void setShow(int show) {
            detail.show = show;
        }

        public void setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
        }

        public ProductDetail create() {
            return detail;
        }
    }
}
