/*
 * Models one entry of the all-reports list, which RecordManager.getReportListByTag parses with
 * fastjson, one bean per array element. Common fields such as time, kind, name, year and link sit
 * on the entry itself. The nested beans are null when the reply omits them, so callers branch on
 * typeName before reading either one.
 */
package com.selsarix.android.hcy.report;

import java.util.Date;
import java.util.List;

/**
 * One entry of the "all" archive feed. typeName tells the kind; uploaded reports carry memberHealthr and
 * consultations medicRecord.
 */
public class ArchivesBean {

    /**
     * A Long, so it is null when the key is missing, unlike the primitive createDate of the nested
     * report.
     */
    private Long createTime;
    private String typeName;
    private String name;
    private String year;
    private String link;
    private MemberHealthrBean memberHealthr;
    private MedicRecordBean medicRecord;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public MemberHealthrBean getMemberHealthr() {
        return memberHealthr;
    }

    public void setMemberHealthr(MemberHealthrBean memberHealthr) {
        this.memberHealthr = memberHealthr;
    }

    public MedicRecordBean getMedicRecord() {
        return medicRecord;
    }

    public void setMedicRecord(MedicRecordBean medicRecord) {
        this.medicRecord = medicRecord;
    }

    /**
     * Matches what UploadManager.uploadReport saves: content holds the text; pictures is null
     * rather than empty when the reply omits it.
     */
    public static class MemberHealthrBean {

        private Date createTime;
        private long createDate;
        private String content;
        private List<String> pictures;
        private String custId;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }
    }

    /**
     * Same fields as Case, but createTime is a Long here, so moving a record between the two types
     * needs createTime converted.
     */
    public static class MedicRecordBean {

        private Long createTime;
        private String doctorDept;
        private String doctorName;
        private String mainSuit;
        private String medicRecordId;
        private String userToken;

        public Long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        public String getDoctorDept() {
            return doctorDept;
        }

        public void setDoctorDept(String doctorDept) {
            this.doctorDept = doctorDept;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public String getMainSuit() {
            return mainSuit;
        }

        public void setMainSuit(String mainSuit) {
            this.mainSuit = mainSuit;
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
    }
}
