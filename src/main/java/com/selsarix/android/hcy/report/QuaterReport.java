/*
 * Holds one quarterly entry as the quarterly filter returns it; it has the same year-and-quarter
 * shape as AcricheNewBean.ReportBean.
 */
package com.selsarix.android.hcy.report;

/**
 * A quarterly report: its year and quarter (1 to 4).
 */
public class QuaterReport {

    private String year;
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
