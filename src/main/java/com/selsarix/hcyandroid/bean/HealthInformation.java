/*
 * Holds a health article, filled field by field through setters and passed between screens as a
 * Parcelable. writeToParcel and the Parcel constructor handle the six fields in one fixed order,
 * and CREATOR relies on that order to rebuild the object.
 */
package com.selsarix.hcyandroid.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A health article as the server lists it (fastjson bean); handed to the article screen as a
 * Parcelable.
 */
public class HealthInformation implements Parcelable {

    private int id;
    private String title;
    private String picture;
    private String seoDescription;
    private long createDate;
    private String content;

    /**
     * The no-argument constructor lets a JSON mapper create an empty object before it sets the
     * fields.
     */
    public HealthInformation() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: an int, three strings, a long, then a
     * string. Reordering either side shifts every later value and mixes up their types.
     */
    protected HealthInformation(Parcel in) {
        id = in.readInt();
        title = in.readString();
        picture = in.readString();
        seoDescription = in.readString();
        createDate = in.readLong();
        content = in.readString();
    }

    public static final Creator<HealthInformation> CREATOR = new Creator<HealthInformation>() {
        @Override
        public HealthInformation createFromParcel(Parcel in) {
            return new HealthInformation(in);
        }

        @Override
        public HealthInformation[] newArray(int size) {
            // Used when the platform needs an array of this type, and its slots start out null.
            return new HealthInformation[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(picture);
        dest.writeString(seoDescription);
        dest.writeLong(createDate);
        dest.writeString(content);
    }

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

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
