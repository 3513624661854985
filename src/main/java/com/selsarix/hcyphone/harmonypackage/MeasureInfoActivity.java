/*
 * Shows the most recent reading of each vital sign for the current child member and opens the
 * matching measurement screen when one is tapped. initViews binds the value and date text pairs
 * and the two suggestion lists, and initDatas resolves memberChildId and creates the RecordManager
 * that the fetch needs. Each onResume, and each onComplete, asks RecordManager for the record
 * index asynchronously; its callback resets every pair to a placeholder and then fills in the
 * categories returned. memberChildId is the shared state here: it must be resolved before each
 * fetch, because the fetch reads it.
 */
package com.selsarix.hcyphone.harmonypackage;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.RecordManager;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.DeviceUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.RecordIndexData;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.BreathActivity;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.BreathUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.TemperatureDetectionWriteActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodSugarUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.ECGUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.SPO2HCheckActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.SPO2HUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheckecg.ECGCheckActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.adapter.HealthDetectionSuggestAdapter;
import com.selsarix.hcyphone.adapter.HealthMonitorSuggestAdapter;
import com.selsarix.hcyphone.manager.MeasureInfoManager;
import com.tordador.activity.FtjBloodSugarCheckActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 体征检测Activity
 */
public class MeasureInfoActivity extends BaseActivity implements OnCompleteListener {
    private static final String TAG = "MeasureInfoActivity";
    private RecordManager mRecordManager;
    private MeasureInfoManager mMeasureInfoManager;
    /**
     * Holds the list from the most recent successful record-index response; it is only written in
     * the callback and passed straight on to handleResponseRecord.
     */
    private List<RecordIndexData> mRecordIndexdatas;
    // 显示上次检测数据
    private TextView tvHeartRateDetectionDate;
    private TextView tvHeartRateDetectionValue;
    private TextView tvBloodPressureDetectionDate;
    private TextView tvBloodPressureDetectionValue;
    private TextView tvBloodGlucoseDetectionDate;
    private TextView tvBloodGlucoseDetectionValue;
    private TextView tvBloodOxygenDetectionDate;
    private TextView tvBloodOxygenDetectionValue;
    private TextView tvBreatheDetectionDate;
    private TextView tvBreatheDetectionValue;
    private TextView tvThermometerDetectionDate;
    private TextView tvThermometerDetectionValue;
    // 健康监测提示
    private TextView tvMonitorSuggest;
    private ListView lvMonitorSuggest;
    // 健康监测提示adapter
    private HealthMonitorSuggestAdapter healthMonitorSuggestAdapter;
    // 根据监测方法，检测提示
    private TextView tvDetectionSuggest;
    private ListView lvDetectionSuggest;
    // 根据监测方法，检测提示adapter
    private HealthDetectionSuggestAdapter healthDetectionSuggestAdapter;
    private Runnable runnable;//让scollview回到顶部
    private ScrollView scrollview;
    private RelativeLayout mRlHeartRate;
    /**
     * Child member id sent with each record-index request. If resolving it throws, it keeps its
     * previous value, which is the int default 0 before any successful resolution.
     */
    private int memberChildId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_measure_info);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.MeasureInfoActivity_tizhengjianjiance), titleBarView,
                1, this);
        // The manufacturer string is used only to decide whether the heart-rate row is shown.
        String manufacturer = DeviceUtils.getDeviceManufacturer();

        mRlHeartRate= (RelativeLayout) findViewById(R.id.rl_heart_rate);
        tvHeartRateDetectionDate = (TextView) findViewById(R.id.tv_heart_rate_detection_date);
        tvHeartRateDetectionValue = (TextView) findViewById(R.id.tv_heart_rate_detection_value);

        tvBloodPressureDetectionDate = (TextView) findViewById(R.id.tv_blood_pressure_detection_date);
        tvBloodPressureDetectionValue = (TextView) findViewById(R.id.tv_blood_pressure_detection_value);
        tvBloodGlucoseDetectionDate = (TextView) findViewById(R.id.tv_blood_glucose_detection_date);
        tvBloodGlucoseDetectionValue = (TextView) findViewById(R.id.tv_blood_glucose_detection_value);
        tvBloodOxygenDetectionDate = (TextView) findViewById(R.id.tv_blood_oxygen_detection_date);
        tvBloodOxygenDetectionValue = (TextView) findViewById(R.id.tv_blood_oxygen_detection_value);
        tvBreatheDetectionDate = (TextView) findViewById(R.id.tv_breathe_detection_date);
        tvBreatheDetectionValue = (TextView) findViewById(R.id.tv_breathe_detection_value);
        tvThermometerDetectionDate = (TextView) findViewById(R.id.tv_thermometer_detection_date);
        tvThermometerDetectionValue = (TextView) findViewById(R.id.tv_thermometer_detection_value);

        healthMonitorSuggestAdapter = new HealthMonitorSuggestAdapter(this);
        healthDetectionSuggestAdapter = new HealthDetectionSuggestAdapter(this);
        tvMonitorSuggest = (TextView) findViewById(R.id.tv_monitor_suggest);
        lvMonitorSuggest = (ListView) findViewById(R.id.lv_monitor_suggest);
        // The adapters are attached empty here; their rows arrive later through setmDatas in
        // getLastDataOnResumeOrMemberChange.
        lvMonitorSuggest.setAdapter(healthMonitorSuggestAdapter);
        tvDetectionSuggest = (TextView) findViewById(R.id.tv_detection_suggest);
        lvDetectionSuggest = (ListView) findViewById(R.id.lv_detection_suggest);
        lvDetectionSuggest.setAdapter(healthDetectionSuggestAdapter);
        scrollview = (ScrollView) findViewById(R.id.scrollView_test);
        // 只有HC03设备显示心率
        if (manufacturer.equals("HC03")) {
            // The match is exact and case-sensitive, so any other manufacturer value hides the
            // whole heart-rate row rather than just its value.
            mRlHeartRate.setVisibility(View.VISIBLE);
        }else {
            mRlHeartRate.setVisibility(View.GONE);
        }

    }

    @Override
    public void initDatas() {
        // memberChildId is set here and again in onComplete when the member changes.
        fetchChildMemberId();
        // Created here because getLastDataOnResumeOrMemberChange dereferences it, so this must
        // exist before the first fetch.
        mRecordManager = new RecordManager();
        mMeasureInfoManager = new MeasureInfoManager();
        runnable = new Runnable() {
            @Override
            public void run() {
                scrollview.scrollTo(0, 0);
            }
        };
        // Posted with a 20 ms delay rather than run at once, so the scroll to the top happens
        // after the current setup pass has finished.
        new Handler().postDelayed(runnable, 20);
    }
    /**
     * 获取当前子成员的id
     */
    private void fetchChildMemberId() {
        // A manually chosen member takes precedence over the login member's children.
        ChildMember childMember = LoginControllor.getChoosedChildMember();
        if(childMember==null){
           //未手动选择成员
            try {
                // Falls back to the first child of the logged-in member. Any exception, such as no
                // login member, an empty child list or a failed cast, is printed and swallowed,
                // and memberChildId stays unchanged.
                memberChildId = ((ChildMember) LoginControllor.getLoginMember().getMengberchild().get(0)).getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
                  //手动选成员
            memberChildId = childMember.getId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("retrofit", "===MeasureInfoActivity===OnResume====");
        // Refetching on every resume means that returning from a measurement screen shows the
        // newly saved reading.
        getLastDataOnResumeOrMemberChange();
    }

    private void getLastDataOnResumeOrMemberChange() {
        // The request is asynchronous, so the value and date fields update only when the callback
        // runs, while the two suggestion lists below are filled immediately.
        mRecordManager.oldgetRecordIndex(memberChildId, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object resultObj) {

                mRecordIndexdatas = (List<RecordIndexData>) resultObj;
                Log.e("retrofit","===一测列表数据==="+mRecordIndexdatas);
                handleResponseRecord(mRecordIndexdatas);

            }
        });

        // The monitor suggestions come from this fixed list of three codes, not from the server
        // response, and the adapter receives them unchanged.
        List<String> healthMonitorSuggests = new ArrayList<>();
        healthMonitorSuggests.add("XL");
        healthMonitorSuggests.add("XYa");
        healthMonitorSuggests.add("XT");
        healthMonitorSuggestAdapter.setmDatas(healthMonitorSuggests);
        String strTemp=getString(R.string.measure_info_msstr);
        tvMonitorSuggest.setText(strTemp);

        // The detection suggestions are two localized strings, fixed in the same way; the header
        // text for each list is reset on every refresh.
        List<String> strings = new ArrayList<>();
        strings.add(getString(R.string.measure_info_gangongneng));
        strings.add(getString(R.string.measure_info_feigongneng));
        healthDetectionSuggestAdapter.setmDatas(strings);
        String strTemp2=getString(R.string.measure_info_dsstr);
        tvDetectionSuggest.setText(strTemp2);
    }

    private void handleResponseDetectionSuggest(List<String> suggestlist) {
        healthDetectionSuggestAdapter.setmDatas(suggestlist);
        String strTemp = getString(R.string.measure_info_dsstr);
        tvDetectionSuggest.setText(strTemp);
    }

    private void handleResponseMontiorSuggest(List<String> listsuggest) {
        healthMonitorSuggestAdapter.setmDatas(listsuggest);
        String strTemp = getString(R.string.measure_info_msstr);
        tvMonitorSuggest.setText(strTemp);
    }


    /**
     * Every one of the six value and date pairs is first reset to the not-yet-measured placeholder
     * with an empty date. This way a null or empty list, or a category missing from the response,
     * never leaves a reading from a previous member or an earlier fetch on screen.
     */
    private void handleResponseRecord(List<RecordIndexData> recordIndexList) {
        String shangweijiance =  getString(R.string.measure_info_shangweijiance);

        tvHeartRateDetectionValue.setText(shangweijiance);
        tvHeartRateDetectionDate.setText("");
        tvBloodPressureDetectionValue.setText(shangweijiance);
        tvBloodPressureDetectionDate.setText("");
        tvBloodOxygenDetectionValue.setText(shangweijiance);
        tvBloodOxygenDetectionDate.setText("");
        tvThermometerDetectionValue.setText(shangweijiance);
        tvThermometerDetectionDate.setText("");
        tvBloodGlucoseDetectionValue.setText(shangweijiance);
        tvBloodGlucoseDetectionDate.setText("");
        tvBreatheDetectionValue.setText(shangweijiance);
        tvBreatheDetectionDate.setText("");

        if (recordIndexList == null || recordIndexList.size() <= 0)
            return;
        // Each record is routed by its category name, compared case-insensitively against the
        // localized resource names. Unmatched categories are ignored, and if two records share a
        // category, the later one in the list overwrites the earlier.
        for (RecordIndexData recordIndex : recordIndexList) {

            String name = recordIndex.getCategory();
            // Only this resource name is trimmed before the comparison; the others must match
            // exactly apart from case.
            if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_xinlv).trim())) {
                tvHeartRateDetectionValue.setText(recordIndex.getResult());
                tvHeartRateDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            } else if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_xueya))) {
                tvBloodPressureDetectionValue.setText(recordIndex.getResult());
                tvBloodPressureDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            } else if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_xueyang))) {
                tvBloodOxygenDetectionValue.setText(recordIndex.getResult());
                tvBloodOxygenDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            } else if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_tiwen))) {
                tvThermometerDetectionValue.setText(recordIndex.getResult());
                tvThermometerDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            } else if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_xuetang))) {
                tvBloodGlucoseDetectionValue.setText(recordIndex.getResult());
                tvBloodGlucoseDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            } else if (name.equalsIgnoreCase(getString(R.string.MeasureInfoActivity_huxi))) {
                tvBreatheDetectionValue.setText(recordIndex.getResult());
                tvBreatheDetectionDate.setText(getTodayOrYesterday(recordIndex.getTime()).trim());
            }
        }
    }

    /**
     * Converts both the current time and the record time into local day numbers by adding the
     * zone's raw offset and dividing by 86,400,000, then subtracts them. For example, in a UTC+8
     * zone the offset is 28,800,000, so a reading taken at 23:30 local yesterday gives a daySpan
     * of -1 even if it was less than an hour ago. The raw offset ignores daylight saving time.
     */
    private String getTodayOrYesterday(long millis) {

        int offset = Calendar.getInstance().getTimeZone().getRawOffset();
        long today = (System.currentTimeMillis() + offset) / (1000 * 60 * 60 * 24);
        long daySpan = (millis + offset) / (1000 * 60 * 60 * 24) - today;

          String strDes="";
        // The spans 0 through -7 each select a named string. A span of -7 and any other span,
        // including future times with a positive span, return the same string.
        if (daySpan == 0) {
            strDes = getString(R.string.measure_info_strDes_jintian);
        } else if (daySpan == -1) {
            strDes = getString(R.string.measure_info_strDes_zuotian);
        } else if (daySpan == -2) {
            strDes = getString(R.string.measure_info_strDes_onetian);
        } else if (daySpan == -3) {
            strDes = getString(R.string.measure_info_strDes_twotian);
        } else if (daySpan == -4) {
            strDes = getString(R.string.measure_info_strDes_threetian);
        } else if (daySpan == -5) {
            strDes = getString(R.string.measure_info_strDes_fourtian);
        } else if (daySpan == -6) {
            strDes = getString(R.string.measure_info_strDes_fivetian);
        } else if (daySpan == -7) {
            strDes = getString(R.string.measure_info_strDes_sixtian);
        } else {
            strDes = getString(R.string.measure_info_strDes_sixtian);
        }
        return strDes;
    }


    /**
     * Click handler for the measurement icons, chosen by view id. For every icon except the
     * thermometer, a stored preference equal to "0" opens the measurement screen directly, and any
     * other value, null included since the comparison is written as "0".equals, opens the
     * first-use screen instead.
     */
    public void doDetection(View view) {
        switch (view.getId()) {
            case R.id.iv_detection_thermometer:
                // The temperature entry screen opens unconditionally, with no first-use check.
                Intent intentTem = new Intent(this, TemperatureDetectionWriteActivity.class);
                startActivity(intentTem);
                break;
            case R.id.iv_detection_heart_rate:
                // The heart-rate icon leads to the ECG screens and is governed by the ECG
                // preference flag.
                if ("0".equals(SharedPreferenceUtil.getECG())) {
                    startActivity(new Intent(this, ECGCheckActivity.class));
                }else {
                    startActivity(new Intent(this, ECGUseFirstActivity.class));
                }

                break;
            case R.id.iv_detection_blood_pressure:

                if ("0".equals(SharedPreferenceUtil.getBloodPressure())) {
                    startActivity(new Intent(this, BloodPressureCheckActivity.class));
                }else {
                    startActivity(new Intent(this, BloodPressureUseFirstActivity.class));
                }
                break;
            case R.id.iv_detection_blood_glucose:
                if ("0".equals(SharedPreferenceUtil.getBloodSugar())) {
                    // With the blood-sugar flag at "0", this opens the FtjBloodSugarCheckActivity
                    // screen.
                    startActivity(new Intent(this, FtjBloodSugarCheckActivity.class));
                }else {
                    startActivity(new Intent(this, BloodSugarUseFirstActivity.class));
                }

                break;
            case R.id.iv_detection_blood_oxygen:
                if ("0".equals(SharedPreferenceUtil.getSPO2H())) {
                    startActivity(new Intent(this, SPO2HCheckActivity.class));
                }else {
                    startActivity(new Intent(this, SPO2HUseFirstActivity.class));
                }

                break;
            case R.id.iv_detection_breathe:
                if ("0".equals(SharedPreferenceUtil.getBreath())) {
                    startActivity(new Intent(this, BreathActivity.class));
                }else {
                    startActivity(new Intent(this, BreathUseFirstActivity.class));
                }
                break;
            // Taps on any other view id do nothing.
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        // The id is re-resolved before the fetch, because getLastDataOnResumeOrMemberChange reads
        // memberChildId. Reversing the two calls would fetch records for the previous member.
        fetchChildMemberId();
        getLastDataOnResumeOrMemberChange();
    }
}
