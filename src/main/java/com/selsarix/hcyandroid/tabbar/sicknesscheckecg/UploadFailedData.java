package com.selsarix.hcyandroid.tabbar.sicknesscheckecg;

import java.io.File;
import java.io.Serializable;

/**
 * An ECG measurement whose upload failed, kept for a later retry. status 1: the file was not uploaded; status 2: the
 * file is on the server but the data record was not saved.
 */
public class UploadFailedData implements Serializable {

    private int status;
    private File file;
    private int memberId;
    private int memberChildId;
    private int datatype;
    private Object ecgData;
    private long createDate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getMemberChildId() {
        return memberChildId;
    }

    public void setMemberChildId(int memberChildId) {
        this.memberChildId = memberChildId;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public Object getEcgData() {
        return ecgData;
    }

    public void setEcgData(Object ecgData) {
        this.ecgData = ecgData;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
