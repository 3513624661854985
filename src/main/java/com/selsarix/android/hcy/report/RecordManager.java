package com.selsarix.android.hcy.report;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.bean.ECGReport;
import com.selsarix.hcyandroid.bean.RecordIndexData;
import com.selsarix.hcyphone.manager.MeasureInfoManager;
import com.loopj.android.http.RequestParams;

/**
 * 健康档案: the report lists of a member child, by filter tag, and the URLs of the measurement history pages.
 */
public class RecordManager {

    /**
     * Base of the report web pages. getHsitoryReportUrlNOBaseUrl and the report links the lists carry are paths
     * below it; ReportInfoActivity puts it in front of them.
     */
    public static final String REPORT_BASE_URL = "http://healthapp.example/healthlm";

    /**
     * One page of reports for a filter tag. The reply holds, by tag: "new" one AcricheNewBean (the newest report
     * of each kind), "all" a List of ArchivesBean, "quaterly" a List of QuaterReport, "rate" a List of ECGReport,
     * and "meridian"/"body" (subjectSn JLBS/TZBS) a List of Report. An empty page is an empty list.
     */
    public void getReportListByTag(int memberChildId, final String tag, String subjectSn, String page,
                                   AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        params.put("subject_sn", subjectSn);
        // Tag and page go first in the URL: HcyHttpClient refuses a request whose first 100 characters
        // (URL and parameters) repeat five times in a row, so successive pages must differ there.
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/archives/list.jhtml?tag=" + tag
                        + "&pageNumber=" + page, params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        switch (tag) {
                            case "new":
                                return parseNew(JSON.parseObject(content));
                            case "all":
                                return JSON.parseArray(content, ArchivesBean.class);
                            case "quaterly":
                                return JSON.parseArray(content, QuaterReport.class);
                            case "rate":
                                return JSON.parseArray(content, ECGReport.class);
                            default:
                                return JSON.parseArray(content, Report.class);
                        }
                    }
                }, "memberId", callback.getContext());
    }

    private AcricheNewBean parseNew(JSONObject object) {
        AcricheNewBean bean = new AcricheNewBean();
        if (object == null) {
            return bean;
        }
        bean.setJLBS(object.getObject("JLBS", AcricheNewBean.JLBSBean.class));
        bean.setTZBS(object.getObject("TZBS", AcricheNewBean.TZBSBean.class));
        bean.setZFBS(object.getObject("ZFBS", AcricheNewBean.ZFBSBean.class));
        bean.setBloodPressure(object.getObject("bloodPressure", AcricheNewBean.BloodPressureBean.class));
        bean.setBodyTemperature(object.getObject("bodyTemperature", AcricheNewBean.BodyTemperatureBean.class));
        bean.setOxygen(object.getObject("oxygen", AcricheNewBean.OxygenBean.class));
        bean.setEcg(object.getObject("ecg", AcricheNewBean.EcgBean.class));
        bean.setReport(object.getObject("report", AcricheNewBean.ReportBean.class));
        return bean;
    }

    /**
     * Full URL of the history page of one measurement kind (dataType 20 SpO2, 30 blood pressure, 40 temperature,
     * 50 breath, 60 blood sugar).
     */
    public String getHsitoryReportUrl(String memberChildId, int dataType) {
        return REPORT_BASE_URL + getHsitoryReportUrlNOBaseUrl(memberChildId, dataType);
    }

    public String getHsitoryReportUrlNOBaseUrl(String memberChildId, int dataType) {
        return "/member/service/history.jhtml?memberChildId=" + memberChildId + "&dataType=" + dataType;
    }

    /**
     * The latest value of each measurement of a member child (体征检测): a List of RecordIndexData, one per
     * category (心率, 血压, 血氧, 体温, 血糖, 呼吸) the child has measured.
     */
    public void oldgetRecordIndex(int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(HcyHttpClient.METHOD_GET, "/member/myreport/recordIndex.jhtml", params,
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String content) {
                        return JSON.parseArray(content, RecordIndexData.class);
                    }
                }, "memberId", callback.getContext());
    }

    /**
     * The chosen member child's blood-sugar readings, as a Map: "empty" the fasting ones, "full" those after
     * a meal (the same request as MeasureInfoManager.getBloodSugarReport, which makes it).
     */
    public void getBloodSugarReport(AbstractDefaultHttpHandlerCallback callback) {
        new MeasureInfoManager().getBloodSugarReport(callback);
    }
}
