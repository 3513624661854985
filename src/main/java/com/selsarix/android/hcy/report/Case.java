/*
 * Holds one consultation record as CaseManager.getCaseList parses it from the reply's JSON array,
 * one instance per element, filled through these setters.
 */
package com.selsarix.android.hcy.report;

import java.util.Date;

/**
 * A video-consultation medical record.
 */
public class Case {

    /**
     * A Date here, whereas ArchivesBean.MedicRecordBean keeps the same field as a Long; fastjson
     * turns the reply's value into a Date when binding.
     */
    private Date createTime;
    private String doctorDept;
    private String doctorName;
    private String mainSuit;
    private String medicRecordId;
    private String userToken;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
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
