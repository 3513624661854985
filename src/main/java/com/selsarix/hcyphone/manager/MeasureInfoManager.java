/*
 * Fetches measurement reports for a member child and parses each reply into beans. Each method
 * builds a URL or parameters, submits through the auto-login client and overrides contentParse.
 * The two suggestion methods take the SAS20 object from the report view. getECGReport unwraps a
 * content array into ECGReport items. getBloodSugarReport splits the current member's readings
 * into empty and full lists stored in a map.
 */
package com.selsarix.hcyphone.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.hcyandroid.bean.BloodSugar;
import com.selsarix.hcyandroid.bean.ECGReport;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.bean.HealthMonitorSuggest;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测量结果模块的管理类
 */
public class MeasureInfoManager {

    /**
     * 获取最新的保健监测建议
     *
     * @param memberChildId 当前小孩的id
     * @param callback      回调
     */
    public void getMontiorSuggest(int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        // The child id is placed both in the path and in the parameters.
        String url = "/member/myreport/view/" + memberChildId + ".jhtml?";
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(0, url, params, new HcyHttpResponseHandler(callback) {
            @Override
            public Object contentParse(String response) {
                // The list holds at most one element: it is empty when the reply has no SAS20
                // object, and otherwise holds that object re-serialized and mapped into a
                // HealthMonitorSuggest.
                List<HealthMonitorSuggest> list = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject sas20 = jsonObject.getJSONObject("SAS20");
                if (sas20 != null) {
                    HealthMonitorSuggest suggest = JSON.parseObject(sas20.toJSONString(), HealthMonitorSuggest.class);
                    list.add(suggest);
                }
                return list;
            }
        }, "memberId", callback.getContext());
    }

    /**
     * 获取最新的检测建议
     *
     * @param memberChildId 当前小孩的id
     * @param callback      回调
     */
    public void getDetectionSuggest(int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        String url = "/member/myreport/view/" + memberChildId + ".jhtml?";
        RequestParams params = new RequestParams();
        params.put("memberChildId", memberChildId);
        HcyHttpClient.submitAutoLogin(0, url, params, new HcyHttpResponseHandler(callback) {
            @Override
            public Object contentParse(String response) {
                // Same URL, parameters and parse as getMontiorSuggest, giving zero or one
                // suggestion from SAS20.
                List<HealthMonitorSuggest> list = new ArrayList<>();
                JSONObject jsonObject = JSON.parseObject(response);
                JSONObject sas20 = jsonObject.getJSONObject("SAS20");
                if (sas20 != null) {
                    HealthMonitorSuggest suggest = JSON.parseObject(sas20.toJSONString(), HealthMonitorSuggest.class);
                    list.add(suggest);
                }
                return list;
            }
        }, "memberId", callback.getContext());
    }

    /**
     * 获取我的心电报告列表
     * @param memberChildId
     * @param callback
     */
    public void getECGReport(int memberChildId, AbstractDefaultHttpHandlerCallback callback) {
        // The child id in the path selects the list, and the parameters are empty; this call
        // passes memberChildId as the last key where the other methods pass memberId.
        HcyHttpClient.submitAutoLogin(0, "/member/myreport/getEcgList/" + memberChildId + ".jhtml", new RequestParams(),
                new HcyHttpResponseHandler(callback) {
                    @Override
                    protected Object contentParse(String jsonString) {
                        // 对请求结果的解析
                        JSONObject jsonObject = JSON.parseObject(jsonString);
                        // The array is read from content as a string; a reply that parses to null
                        // gives a null result instead of a list.
                        if (jsonObject != null) {
                            jsonString = jsonObject.getString("content");
                            return JSON.parseArray(jsonString,ECGReport.class);
                        }
                        return null;
                    }

                }, "memberChildId", callback.getContext());
    }

    public void getBloodSugarReport(AbstractDefaultHttpHandlerCallback callback){
        // The member id comes from SharedPreferenceUtil, not from a caller argument, and is sent
        // as mcId.
        String currnetMemberId = SharedPreferenceUtil.getCurrnetMemberId();
        RequestParams params = new RequestParams();
        params.put("mcId",currnetMemberId);
        HcyHttpClient.submitAutoLogin(0, "/subject_report/findDate.jhtml", params, new HcyHttpResponseHandler(callback) {
            @Override
            protected Object contentParse(String response) {
                // The arrays under type=empty and type=full are converted field by field into
                // BloodSugar objects. For example, two type=empty items and one type=full item
                // give empty with two readings and full with one. Both keys must be present,
                // because each array's size is read without a null check.
                Map<String,List<BloodSugar>> map = new HashMap<>();
                List<BloodSugar> list = new ArrayList<>();
                List<BloodSugar> list2 = new ArrayList<>();
                JSONObject object = JSON.parseObject(response);
                JSONArray jsonArray = object.getJSONArray("type=empty");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(new BloodSugar(jsonObject.getInteger("id"),
                            jsonObject.getLong("createDate"),
                            jsonObject.getLong("modifyDate"),
                            jsonObject.getString("type"),
                            jsonObject.getDouble("levels"),
                            jsonObject.getBoolean("isAbnormity")));
                }
                JSONArray jsonArray2 = object.getJSONArray("type=full");
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);
                    list2.add(new BloodSugar(jsonObject.getInteger("id"),
                            jsonObject.getLong("createDate"),
                            jsonObject.getLong("modifyDate"),
                            jsonObject.getString("type"),
                            jsonObject.getDouble("levels"),
                            jsonObject.getBoolean("isAbnormity")));
                }
                // The map keys drop the type= prefix, so callers look up empty and full.
                map.put("empty",list);
                map.put("full",list2);
                return map;
            }
        }, "memberId", callback.getContext());
    }
}
