package com.selsarix.hcyandroid.bean;

import com.selsarix.hcyandroid.tabbar.sicknesscheckecg.UploadFailedData;
import java.util.Date;

/**
 * An ECG record of the archive: heart rate and the path of its wave file on the server. uploadFailedData is set for a
 * record kept locally because its upload failed.
 */
public class ECGReport {

    private Integer id;
    private Date createTime;
    private long createDate;
    private int heartRate;
    private String path;
    private UploadFailedData uploadFailedData;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public UploadFailedData getUploadFailedData() {
        return uploadFailedData;
    }

    public void setUploadFailedData(UploadFailedData uploadFailedData) {
        this.uploadFailedData = uploadFailedData;
    }
}
