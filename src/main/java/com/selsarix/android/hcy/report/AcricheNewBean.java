/*
 * Models the reply of the newest-report filter, with one field per report kind, each a small bean
 * bound from its own JSON key. RecordManager.parseNew builds it key by key through these setters.
 * When the reply has no object at all, parseNew returns a bean whose fields are all null. Callers
 * must therefore check each kind before use. The nested beans are filled by fastjson from the
 * matching JSON object, so their field names must match the reply's keys.
 */
package com.selsarix.android.hcy.report;

import java.util.Date;

/**
 * The newest report of each kind, as the "new" archive filter shows them; a kind with no report is null.
 */
public class AcricheNewBean {

    /**
     * Set from the "JLBS" key and names the report's subject through Report.SubjectBean, the same
     * type Report uses.
     */
    private JLBSBean JLBS;
    private TZBSBean TZBS;
    /**
     * Unlike JLBS and TZBS, this kind carries its own name fields instead of a SubjectBean.
     */
    private ZFBSBean ZFBS;
    private BloodPressureBean bloodPressure;
    private BodyTemperatureBean bodyTemperature;
    private OxygenBean oxygen;
    private EcgBean ecg;
    /**
     * Same shape as QuaterReport: a year string and a quarter number.
     */
    private ReportBean report;

    public JLBSBean getJLBS() {
        return JLBS;
    }

    public void setJLBS(JLBSBean JLBS) {
        this.JLBS = JLBS;
    }

    public TZBSBean getTZBS() {
        return TZBS;
    }

    public void setTZBS(TZBSBean TZBS) {
        this.TZBS = TZBS;
    }

    public ZFBSBean getZFBS() {
        return ZFBS;
    }

    public void setZFBS(ZFBSBean ZFBS) {
        this.ZFBS = ZFBS;
    }

    public BloodPressureBean getBloodPressure() {
        return bloodPressure;
    }

    public void setBloodPressure(BloodPressureBean bloodPressure) {
        this.bloodPressure = bloodPressure;
    }

    public BodyTemperatureBean getBodyTemperature() {
        return bodyTemperature;
    }

    public void setBodyTemperature(BodyTemperatureBean bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public OxygenBean getOxygen() {
        return oxygen;
    }

    public void setOxygen(OxygenBean oxygen) {
        this.oxygen = oxygen;
    }

    public EcgBean getEcg() {
        return ecg;
    }

    public void setEcg(EcgBean ecg) {
        this.ecg = ecg;
    }

    public ReportBean getReport() {
        return report;
    }

    public void setReport(ReportBean report) {
        this.report = report;
    }

    /**
     * Newest report of this kind: when it was made and which subject it answers; subject stays
     * null if the reply omits it.
     */
    public static class JLBSBean {

        private Date createTime;
        /**
         * A primitive long, so a missing key reads as 0 rather than null; the same holds for every
         * createDate in these beans.
         */
        private long createDate;
        private Report.SubjectBean subject;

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

        public Report.SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(Report.SubjectBean subject) {
            this.subject = subject;
        }
    }

    /**
     * Identical in shape to JLBSBean but a separate type, bound from the "TZBS" key.
     */
    public static class TZBSBean {

        private Date createTime;
        private long createDate;
        private Report.SubjectBean subject;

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

        public Report.SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(Report.SubjectBean subject) {
            this.subject = subject;
        }
    }

    /**
     * Keeps text fields exactly as the reply sends them; the snake_case names match the JSON keys
     * that fastjson binds through these setters, so renaming a field or setter stops it being
     * filled.
     */
    public static class ZFBSBean {

        private Date createTime;
        private long createDate;
        private String cert_name;
        private String icd_name_str;
        private String cust_id;
        private String physique_id;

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

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getIcd_name_str() {
            return icd_name_str;
        }

        public void setIcd_name_str(String icd_name_str) {
            this.icd_name_str = icd_name_str;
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
    }

    /**
     * Pressures are kept as strings, so callers must parse them before any arithmetic.
     */
    public static class BloodPressureBean {

        private long createDate;
        private String highPressure;
        private String lowPressure;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getHighPressure() {
            return highPressure;
        }

        public void setHighPressure(String highPressure) {
            this.highPressure = highPressure;
        }

        public String getLowPressure() {
            return lowPressure;
        }

        public void setLowPressure(String lowPressure) {
            this.lowPressure = lowPressure;
        }
    }

    /**
     * temperature is a primitive double, so a reply without it reads as 0.0, not as missing.
     */
    public static class BodyTemperatureBean {

        private long createDate;
        private double temperature;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }
    }

    /**
     * Like BodyTemperatureBean, density defaults to 0.0 when the key is absent.
     */
    public static class OxygenBean {

        private long createDate;
        private double density;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public double getDensity() {
            return density;
        }

        public void setDensity(double density) {
            this.density = density;
        }
    }

    /**
     * heartRate is an int and reads 0 when absent; path is kept as the reply sends it.
     */
    public static class EcgBean {

        private Date createTime;
        private long createDate;
        private int heartRate;
        private String path;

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
    }

    public static class ReportBean {

        private String year;
        /**
         * Reads 0 when the key is absent, otherwise the quarter number as sent.
         */
        private int quarter;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public int getQuarter() {
            return quarter;
        }

        public void setQuarter(int quarter) {
            this.quarter = quarter;
        }
    }
}
