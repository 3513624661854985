/*
 * Holds one questionnaire report, which RecordManager.getReportListByTag parses for every tag it
 * does not name explicitly; the nested subject identifies the questionnaire the report answers.
 */
package com.selsarix.android.hcy.report;

import java.util.Date;

/**
 * A questionnaire report (meridian JLBS or constitution TZBS); subject names the report.
 */
public class Report {

    /**
     * An Integer, so an entry without an id stays null instead of becoming 0.
     */
    private Integer id;
    private Date createTime;
    private long createDate;
    private SubjectBean subject;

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

    public SubjectBean getSubject() {
        return subject;
    }

    public void setSubject(SubjectBean subject) {
        this.subject = subject;
    }

    /**
     * Shared by AcricheNewBean.JLBSBean and TZBSBean; subject_sn keeps the reply's snake_case key
     * so fastjson can bind it.
     */
    public static class SubjectBean {

        private String name;
        private String subject_sn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubject_sn() {
            return subject_sn;
        }

        public void setSubject_sn(String subject_sn) {
            this.subject_sn = subject_sn;
        }
    }
}
