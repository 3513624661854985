/*
 * Holds one ECG result for upload. The constructor sets all three fields once and there are no
 * setters, so the data always matches what was passed in.
 */
package com.selsarix.hcyandroid.bean;

/**
 * 一次心电检测的数据：上传后的心电文件名、平均心率和科目编号（XLGH 心率过缓、XLZC 正常、XLGS 过速），
 * 作为 JSON 随 UploadManager.uploadCheckedData(10, ...) 上传。
 */
public class ECGData {

    private String fileName;
    private int heartRate;
    private String subjectSn;

    public ECGData(String fileName, int heartRate, String subjectSn) {
        this.fileName = fileName;
        this.heartRate = heartRate;
        this.subjectSn = subjectSn;
    }

    public String getFileName() {
        return fileName;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getSubjectSn() {
        return subjectSn;
    }
}
