/*
 * Plain bean for a server notice, filled through its setters; read and order are local state kept
 * alongside the server's fields.
 */
package com.selsarix.android.hcy.message;

/**
 * A notice from the server (fastjson bean): sendType "system"/"lecture", type "all" (everyone) or
 * "one" (this member). order is the storage slot MessageManager gives it. Newest first when sorted.
 */
public class HcyMessage implements Comparable<HcyMessage> {

    private int id;
    private String title;
    private String content;
    private String sendType;
    private String type;
    /**
     * Used only as a long for sorting in compareTo; its unit and epoch are not fixed here.
     */
    private long createDate;
    /**
     * False for a newly created bean until setRead changes it.
     */
    private boolean read;
    private int order;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendType() {
        return sendType;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int compareTo(HcyMessage other) {
        // The arguments are swapped so that the later createDate sorts first: a message at time
        // 200 compares as less than one at 100. Long.compare avoids the overflow that subtracting
        // two longs could cause.
        return Long.compare(other.createDate, createDate);
    }
}
