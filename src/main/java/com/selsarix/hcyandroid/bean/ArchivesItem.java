/*
 * Carries one row of the health-archive list, and itemYype decides its kind. Which of the many
 * optional fields are filled depends on that kind: display texts and times, report links, a
 * failed-upload record, or quarter labels. compareTo orders rows newest first by createDate, so a
 * sorted list runs from the latest record back.
 */
package com.selsarix.hcyandroid.bean;

import com.selsarix.hcyandroid.tabbar.sicknesscheckecg.UploadFailedData;
import java.util.List;

/**
 * One row of the health-archive list. itemYype: 0 quarterly card, 1 date header, 2 report, 4 consultation record.
 */
public class ArchivesItem implements Comparable<ArchivesItem> {

    /**
     * Leaves itemYype at 0, so a row built this way counts as a quarterly card until the kind is
     * set.
     */
    public ArchivesItem() {
    }

    public ArchivesItem(int itemYype) {
        this.itemYype = itemYype;
    }

    private int itemYype;
    private String timeDate;
    private String timeMin;
    /**
     * Boxed so that a row may have no time at all, and compareTo then places it after every dated
     * row.
     */
    private Long createDate;
    private String textOne;
    private String textTwo;
    private String textThree;
    private String textFour;
    private String subject_sn;
    private String cust_id;
    private String physique_id;
    private String reportUrl;
    private String path;
    private String medicRecordId;
    private String userToken;
    private UploadFailedData uploadFailedData;
    /**
     * Stays null until set, so code that reads it must check before iterating.
     */
    private List<String> reportPicture;
    /**
     * A primitive, unlike createDate. It plays no part in ordering, because compareTo reads only
     * createDate.
     */
    private long reportTime;
    private String year;
    private String yearNum;
    private String quarter;
    private String quaterNum;
    private int backgroundId;

    public int getItemYype() {
        return itemYype;
    }

    public void setItemYype(int itemYype) {
        this.itemYype = itemYype;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getTimeMin() {
        return timeMin;
    }

    public void setTimeMin(String timeMin) {
        this.timeMin = timeMin;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getTextOne() {
        return textOne;
    }

    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    public String getTextTwo() {
        return textTwo;
    }

    public void setTextTwo(String textTwo) {
        this.textTwo = textTwo;
    }

    public String getTextThree() {
        return textThree;
    }

    public void setTextThree(String textThree) {
        this.textThree = textThree;
    }

    public String getTextFour() {
        return textFour;
    }

    public void setTextFour(String textFour) {
        this.textFour = textFour;
    }

    public String getSubject_sn() {
        return subject_sn;
    }

    public void setSubject_sn(String subject_sn) {
        this.subject_sn = subject_sn;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getPhysique_id() {
        return physique_id;
    }

    public void setPhysique_id(String physique_id) {
        this.physique_id = physique_id;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMedicRecordId() {
        return medicRecordId;
    }

    public void setMedicRecordId(String medicRecordId) {
        this.medicRecordId = medicRecordId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public UploadFailedData getUploadFailedData() {
        return uploadFailedData;
    }

    public void setUploadFailedData(UploadFailedData uploadFailedData) {
        this.uploadFailedData = uploadFailedData;
    }

    public List<String> getReportPicture() {
        return reportPicture;
    }

    public void setReportPicture(List<String> reportPicture) {
        this.reportPicture = reportPicture;
    }

    public long getReportTime() {
        return reportTime;
    }

    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYearNum() {
        return yearNum;
    }

    public void setYearNum(String yearNum) {
        this.yearNum = yearNum;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getQuaterNum() {
        return quaterNum;
    }

    public void setQuaterNum(String quaterNum) {
        this.quaterNum = quaterNum;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    /**
     * Newest first; rows without a createDate go last.
     */
    @Override
    public int compareTo(ArchivesItem other) {
        // A missing createDate maps to Long.MIN_VALUE, which is below any real timestamp.
        long mine = createDate == null ? Long.MIN_VALUE : createDate;
        long theirs = other.createDate == null ? Long.MIN_VALUE : other.createDate;
        // The arguments are reversed to give descending order, and Long.compare avoids the
        // overflow that subtracting MIN_VALUE would cause. For dates 200 and 100 this is
        // compare(100, 200) = -1, so the 200 row sorts first. Two undated rows compare equal.
        return Long.compare(theirs, mine);
    }
}
