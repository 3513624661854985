/*
 * Mutable bean for one home-page picture: its type, picture URL and link, each with a getter and
 * setter. type reads 0 and the strings read null until set.
 */
package com.selsarix.hcyphone.bean;

/**
 * 首页入口图片（/mobile/index/newIndexpic.jhtml 的一项）；type 2 为首页活动图。
 */
public class IndexPicBean {

    private int type;
    private String picurl;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
