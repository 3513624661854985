package com.tordador.bean;

/**
 * One picture-text consultation: the question, when it was asked, and the reply (empty until
 * answered).
 */
public class ConsultBean {
    private String content;
    private String reply;
    private long createDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
