/*
 * Records one blood-sugar reading. The user picks a value on a ruler, plus a date, a time and a
 * meal period. On submit the reading is classified against fixed thresholds, uploaded, and then
 * the blood-sugar report is fetched to fill a result dialog. The submit path nests three steps: a
 * login request, then the upload in its callback, then the report fetch in the upload's success
 * callback. The inner BloodSugarDialog reads the activity's index, value_fasting and
 * value_after_meal fields, so onClick must set them before the dialog is shown. Per-instance
 * counters are raised on each submit and written to SharedPreferenceUtil as strings.
 */
package com.tordador.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDDateUtil;
import com.tordador.widget.ChangeDatePopwindow;
import com.tordador.widget.ChangeSugarTimeWindow;
import com.tordador.widget.ChangeTimePopwindow;
import com.tordador.widget.RulerView;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.RecordManager;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.BloodSugar;
import com.selsarix.hcyandroid.bean.BloodSugarData;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.view.XRTextView;
import com.selsarix.hcyphone.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * One onClick switch on view ids handles the date, time and period pickers and the submit button.
 */
public class FtjBloodSugarCheckActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    /**
     * Report returned by getBloodSugarReport, read by the keys "empty" and "full"; it is replaced
     * on each successful fetch.
     */
    private Map<String, List<BloodSugar>> map;
    private RecordManager recordManager;
    private UploadManager uploadManager;
    /**
     * Built fresh on each valid submit and filled with type, level and abnormity flag before it is
     * handed to uploadCheckedData.
     */
    private BloodSugarData bloodSugarData;

    /**
     * Latest text reported by the ruler. It stays null until the ruler calls back, and the submit
     * check treats that as no input.
     */
    private String str_blood_sugar_value;
    private RulerView rv_sugar; //血糖尺子

    private LinearLayout ll_sugar_check, ll_sugar_date, ll_sugar_time, ll_sugar_time_quantum;
    private TextView tv_sugar_date, tv_sugar_time, tv_sugar_time_quantum, tv_sugar_submit;
    private XRTextView tv_bloodsugar_prompt_cishu, tv_bloodsugar_prompt_xuetang;

    /**
     * Current date and time, captured once in initViews, with mMonth 1-based. They seed both
     * pickers and are the comparison values in the date callback; later picks do not update them.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mApm;
    private int mHour;
    private int mMinute;


    /**
     * Set on submit to 1 for periods treated as fasting and 2 for after-meal. The report callback
     * and the dialog read it again to choose which value and messages to show.
     */
    private int index = 0; //判断检测类型
    private int index_fasting = 0;
    private int index_after_meal = 0;
    /**
     * These counters live only in this instance, start at zero and are raised per submit. Each new
     * value is also saved as a string under a key named like the field.
     */
    private int num_submit = 0;
    private int fasting_num = 0;
    private int after_meal_num = 0;
    private int normal_fasting = 0;
    private int not_normal_fasting = 0;
    private int normal_after_meal = 0;
    private int not_normal_after_meal = 0;
    /**
     * Result label taken from the bsc_isNormal strings on submit; the dialog compares against the
     * same strings to pick its message.
     */
    private String isNormal;  //检测结果 判断
    private List<BloodSugar> emptyData;
    private List<BloodSugar> fullData;

    /**
     * Last submitted value for each kind; the dialog displays these fields directly.
     */
    double value_fasting = 0D;    //空腹值
    int num_fasting = -1;         //检测次数 空腹
    double value_after_meal = 0D; //饭后值
    int num_after_meal = -1;      //检测次数 饭后


    @Override
    public void setContentView() {
        // context is this activity, kept for the toasts shown on submit.
        setContentView(R.layout.activity_ftj_blood_sugar_check);
        context = this;
    }

    /**
     * Pattern used on upload to turn the joined date and time label text into a timestamp.
     */
    String pattern = "yyyy-MM-dd HH:mm";

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.sugar_title), titleBarView, 1);
        ll_sugar_check = (LinearLayout) findViewById(R.id.ll_sugar_check);
        ll_sugar_date = (LinearLayout) findViewById(R.id.ll_sugar_date);
        tv_sugar_date = (TextView) findViewById(R.id.tv_sugar_date);
        ll_sugar_time = (LinearLayout) findViewById(R.id.ll_sugar_time);
        tv_sugar_time = (TextView) findViewById(R.id.tv_sugar_time);
        ll_sugar_time_quantum = (LinearLayout) findViewById(R.id.ll_sugar_time_quantum);
        tv_sugar_time_quantum = (TextView) findViewById(R.id.tv_sugar_time_quantum);
        tv_sugar_submit = (TextView) findViewById(R.id.tv_sugar_submit);
        rv_sugar = (RulerView) findViewById(R.id.rv_sugar);

        // All four clickable views are routed to onClick below.
        ll_sugar_date.setOnClickListener(this);
        ll_sugar_time.setOnClickListener(this);
        ll_sugar_time_quantum.setOnClickListener(this);
        tv_sugar_submit.setOnClickListener(this);

        //----------------------------------------------------------
        //日期时间控件的初始化
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to get the month shown to the user.
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Month and day are zero-padded by hand. For example, month 3 and day 7 give the year
        // followed by "/03/07", while month 11 and day 25 take the last branch unchanged.
        if (mMonth < 10 && mDay < 10) {
            tv_sugar_date.setText(mYear + "/0" + mMonth + "/0" + mDay);
        } else if (mMonth < 10 && mDay >= 10) {
            tv_sugar_date.setText(mYear + "/0" + mMonth + "/" + mDay);
        } else if (mDay < 10 && mMonth >= 10) {
            tv_sugar_date.setText(mYear + "/" + mMonth + "/0" + mDay);
        } else {
            tv_sugar_date.setText(mYear + "/" + mMonth + "/" + mDay);
        }


        // AM or PM is also kept in mApm, and both are passed to the time picker.
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
        //表示是上午或下午
        mApm = calendar.get(Calendar.AM_PM);
        // Hour and minute are padded the same way, so 9:05 shows as "09:05" and 14:30 as "14:30".
        // The hour comes from HOUR_OF_DAY, so it runs 0–23.
        if (mHour < 10 && mMinute < 10) {
            tv_sugar_time.setText("0" + mHour + ":0" + mMinute);
        } else if (mHour < 10 && mMinute >= 10) {
            tv_sugar_time.setText("0" + mHour + ":" + mMinute);
        } else if (mHour >= 10 && mMinute < 10) {
            tv_sugar_time.setText(mHour + ":0" + mMinute);
        } else {
            tv_sugar_time.setText(mHour + ":" + mMinute);
        }
        // Default meal period; submit maps this label to type "empty" with index 1.
        tv_sugar_time_quantum.setText(getString(R.string.sugar_wucanqian));


        //----------------------------------------------------------


        rv_sugar.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {

            @Override
            public void onEndResult(String result) {
                Log.e("retrofit", "==血糖result==" + result);
                str_blood_sugar_value = result;
            }

            @Override
            public void onScrollResult(String result) {
                str_blood_sugar_value = result;
            }
        });
    }

    @Override
    public void initDatas() {
        // Both managers are used only by the submit path: the upload first, then the report fetch.
        recordManager = new RecordManager();
        uploadManager = new UploadManager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sugar_date: //选择日期
                // The picker opens on the date captured in initViews, not on the date last chosen.
                ChangeDatePopwindow cdp = new ChangeDatePopwindow(this);
                cdp.setDate(mYear + "", mMonth + "", mDay + "");
                cdp.showAtLocation(ll_sugar_check, Gravity.BOTTOM, 0, 0);
                cdp.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String year, String month, String day) {

                        // In English mode the picker's strings are shown exactly as returned, with
                        // no padding or parsing.
                        if (Constant.isEnglish) {
                            tv_sugar_date.setText(year + "/" + month + "/" + day);
                        } else {
                            String birthdatString; //日期格式
                            // If year, month and day all differ from the captured date, the parts
                            // are joined bare. Otherwise only the parts that match get their 年, 月
                            // or 日 suffix before parsing.
                            if (!year.equals(mYear + "") && !month.equals(mMonth + "") && !day.equals(mDay + "")) {
                                birthdatString = year + month + day;
                            } else {
                                if (year.equals(mYear + ""))
                                    year = year + "年";
                                if (month.equals(mMonth + ""))
                                    month = month + "月";
                                if (day.equals(mDay + ""))
                                    day = day + "日";

                                birthdatString = year + month + day;
                            }
                            // The parsed date is reformatted as yyyy/MM/dd. On ParseException the
                            // stack trace is printed and the shown date stays as it was.
                            SimpleDateFormat birthFormat = new SimpleDateFormat("yyyy年MM月dd日");
                            Date birthDate = null;
                            try {
                                birthDate = birthFormat.parse(birthdatString);
                                SimpleDateFormat s = new SimpleDateFormat("yyyy/MM/dd");
                                String date = s.format(birthDate);
                                tv_sugar_date.setText(date);
                            } catch (ParseException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case R.id.ll_sugar_time: //选择时间
                ChangeTimePopwindow cwt = new ChangeTimePopwindow(this);
                // The picker opens on the captured time. The callback's apm value is not used, and
                // hour and minute are shown exactly as the picker returns them.
                cwt.setDate(mApm + "", mHour + "", mMinute + "");
                cwt.showAtLocation(ll_sugar_check, Gravity.BOTTOM, 0, 0);
                cwt.setBirthdayListener(new ChangeTimePopwindow.OnBirthListener() {
                    @Override
                    public void onClick(String apm, String hour, String minute) {
                        tv_sugar_time.setText(hour + ":" + minute);
                    }
                });
                break;
            case R.id.ll_sugar_time_quantum: //选择时间段
                // The current label is passed to the window. The chosen label replaces it, and
                // submit later matches that text against the period strings.
                ChangeSugarTimeWindow cstw = new ChangeSugarTimeWindow(this, tv_sugar_time_quantum.getText().toString());
                cstw.showAtLocation(ll_sugar_check, Gravity.BOTTOM, 0, 0);
                cstw.setOnTimeListener(new ChangeSugarTimeWindow.OnTimeListener() {
                    @Override
                    public void onClick(String timeQuantum) {
                        tv_sugar_time_quantum.setText(timeQuantum);
                    }
                });
                break;
            case R.id.tv_sugar_submit: //提交
                // Input is refused if the ruler has never reported or if the value exceeds 100.
                // Double.parseDouble throws on text that is not a number.
                if (TextUtils.isEmpty(str_blood_sugar_value)) {
                    ToastUtil.invokeShortTimeToast(context, getString(R.string.bsc_tips_not_input));
                } else if (Double.parseDouble(str_blood_sugar_value) > 100) {
                    ToastUtil.invokeShortTimeToast(context, getString(R.string.bsc_tips_sugar_more_range));
                } else {
                    // Each counter is saved right after it is raised, so the stored string matches
                    // the in-memory count.
                    num_submit++;
                    SharedPreferenceUtil.saveString("num_submit", num_submit + "");
                    bloodSugarData = new BloodSugarData();
                    String time_quantum = tv_sugar_time_quantum.getText().toString();
                    Log.e("retrofit", "====血糖时间段====" + time_quantum);
                    // The period label picks the upload type and index by exact match against the
                    // string resources. Text that matches none falls to "beforeSleep" with index
                    // 1; for example, the default label gives "empty" with index 1.
                    if (time_quantum.equals(getString(R.string.sugar_lingchen))) {
                        bloodSugarData.setType("beforeDawn");
                        index = 1;
                    } else if (time_quantum.equals(getString(R.string.sugar_zaocanqian))) {
                        bloodSugarData.setType("beforeBreakfast");
                        index = 1;
                    } else if (time_quantum.equals(getString(R.string.sugar_zaocanhou))) {
                        bloodSugarData.setType("afterBreakfast");
                        index = 2;
                    } else if (time_quantum.equals(getString(R.string.sugar_wucanqian))) {
                        bloodSugarData.setType("empty");
                        index = 1;
                    } else if (time_quantum.equals(getString(R.string.sugar_wucanhou))) {
                        bloodSugarData.setType("full");
                        index = 2;
                    } else if (time_quantum.equals(getString(R.string.sugar_wancanqian))) {
                        bloodSugarData.setType("beforeDinner");
                        index = 1;
                    } else if (time_quantum.equals(getString(R.string.sugar_wancanhou))) {
                        bloodSugarData.setType("afterDinner");
                        index = 2;
                    } else {
                        bloodSugarData.setType("beforeSleep");
                        index = 1;
                    }
                    // Fasting bands: above 0 and below 3.9 is low, 3.9 to 6.1 inclusive is normal,
                    // above 6.1 is high. For example, 5.2 is normal and 3.8 is low. A value of 0
                    // or less hits no branch, so isNormal keeps its earlier value and setAbnormity
                    // is not called.
                    if (index == 1) { //空腹
                        fasting_num++;
                        SharedPreferenceUtil.saveString("fasting_num", fasting_num + "");
                        double value = Double.parseDouble(str_blood_sugar_value);
                        value_fasting = value;
                        bloodSugarData.setLevels(value);
                        if (value > 0 && value < 3.9) { //偏低
                            isNormal = getString(R.string.bsc_isNormal1);
                            not_normal_fasting++;
                            SharedPreferenceUtil.saveString("not_normal_fasting", not_normal_fasting + "");
                            bloodSugarData.setAbnormity(true);
                        } else if (value >= 3.9 && value <= 6.1) { //正常
                            isNormal = getString(R.string.bsc_isNormal2);
                            normal_fasting++;
                            SharedPreferenceUtil.saveString("normal_fasting", normal_fasting + "");
                            bloodSugarData.setAbnormity(false);
                        } else if (value > 6.1) { //偏高
                            isNormal = getString(R.string.bsc_isNormal3);
                            not_normal_fasting++;
                            SharedPreferenceUtil.saveString("not_normal_fasting", not_normal_fasting + "");
                            bloodSugarData.setAbnormity(true);
                        }

                    } else if (index == 2) {  //饭后
                        // After-meal bands: above 0 up to 7.8 inclusive is normal, and above 7.8
                        // is high. For example, 9.0 raises not_normal_after_meal and is flagged
                        // abnormal. There is no low band here.
                        after_meal_num++;
                        SharedPreferenceUtil.saveString("after_meal_num", after_meal_num + "");
                        double value = Double.parseDouble(str_blood_sugar_value);
                        value_after_meal = value;
                        bloodSugarData.setLevels(value);
                        if (value > 0 && value <= 7.8) {
                            isNormal = getString(R.string.bsc_isNormal2);
                            normal_after_meal++;
                            SharedPreferenceUtil.saveString("normal_after_meal", normal_after_meal + "");
                            bloodSugarData.setAbnormity(false);
                        } else if (value > 7.8) {
                            isNormal = getString(R.string.bsc_isNormal3);
                            not_normal_after_meal++;
                            SharedPreferenceUtil.saveString("not_normal_after_meal", not_normal_after_meal + "");
                            bloodSugarData.setAbnormity(true);
                        }
                    }
                    // The upload happens only after the login request completes; everything below
                    // runs inside that callback.
                    LoginControllor.requestLogin(this, new OnCompleteListener() {
                        @Override
                        public void onComplete() {
                            LoginControllor.getLoginMember().getMengberchild().size();
                            // Date and time label text are joined with a space and converted with
                            // pattern. The timestamp comes from what the labels show, not from
                            // mYear or mHour.
                            String dateTime = tv_sugar_date.getText().toString() + " " + tv_sugar_time.getText().toString();
                            long timeStamp = CDDateUtil.getStringToDate(dateTime, pattern);
                            // The report fetch sits in the upload's success callback, so it starts
                            // only after the upload succeeds.
                            uploadManager.uploadCheckedData(60, bloodSugarData, timeStamp, new AbstractDefaultHttpHandlerCallback(FtjBloodSugarCheckActivity.this) {
                                @Override
                                protected void onResponseSuccess(Object responseObject) {
                                    recordManager.getBloodSugarReport(new AbstractDefaultHttpHandlerCallback(FtjBloodSugarCheckActivity.this) {

                                        @Override
                                        protected void onResponseSuccess(Object responseObject) {
                                            // Each kind's records are split by isAbnormity. For
                                            // example, 3 empty records with 1 abnormal and 2 full
                                            // records that are both abnormal give a total of 5,
                                            // normal 2 and abnormal 3.
                                            map = (Map<String, List<BloodSugar>>) responseObject;
                                            emptyData = map.get("empty"); //空腹数据
                                            fullData = map.get("full"); //饭后
                                            List<BloodSugar> abnormityList_empty = new ArrayList<>();
                                            for (BloodSugar bloodSugar : emptyData) {
                                                if (bloodSugar.isAbnormity()) {
                                                    abnormityList_empty.add(bloodSugar);
                                                }
                                            }
                                            List<BloodSugar> abnormityList_full = new ArrayList<>();
                                            for (BloodSugar bloodSugar : fullData) {
                                                if (bloodSugar.isAbnormity()) {
                                                    abnormityList_full.add(bloodSugar);
                                                }
                                            }
                                            List<BloodSugar> normalList_empty = new ArrayList<>();
                                            for (BloodSugar bloodSugar : emptyData) {
                                                if (!bloodSugar.isAbnormity()) {
                                                    normalList_empty.add(bloodSugar);
                                                }
                                            }
                                            List<BloodSugar> normalList_full = new ArrayList<>();
                                            for (BloodSugar bloodSugar : fullData) {
                                                if (!bloodSugar.isAbnormity()) {
                                                    normalList_full.add(bloodSugar);
                                                }
                                            }
                                            // These counts come from the fetched report, not from
                                            // the local counters raised on submit.
                                            int bloodAllNumber = emptyData.size() + fullData.size();
                                            int normalNumber = normalList_empty.size() + normalList_full.size();
                                            int abnormalNumber = abnormityList_empty.size() + abnormityList_full.size();
                                            // The dialog kind follows the index set by this
                                            // submit, and only the two abnormal lists are passed
                                            // on.
                                            if (index == 1) {
                                                BloodSugarDialog bsd = new BloodSugarDialog(FtjBloodSugarCheckActivity.this, value_fasting + "", bloodAllNumber, normalNumber, abnormalNumber, isNormal, abnormityList_empty, abnormityList_full);
                                                bsd.show();
                                            } else if (index == 2) {
                                                BloodSugarDialog bsd = new BloodSugarDialog(FtjBloodSugarCheckActivity.this, value_after_meal + "", bloodAllNumber, normalNumber, abnormalNumber, isNormal, abnormityList_empty, abnormityList_full);
                                                bsd.show();
                                            }
                                        }
                                    });
                                }


                            });
                        }
                    });


                }
                break;
        }

    }


    /**
     * Result dialog. It reads the activity's index and value fields when onCreate runs, so it
     * reflects the latest submit at that moment.
     */
    public class BloodSugarDialog extends AlertDialog implements android.view.View.OnClickListener {
        Context context;
        int bloodAllNumber;
        int normalNumber;
        int abnormalNumber;
        String isnormal;
        List<BloodSugar> emptyData;
        List<BloodSugar> fullData;
        /**
         * Message for the result line, rebuilt in onCreate from the result label and the measured
         * value.
         */
        String str_tishi = "";
        private TextView text_back, text_see_dangan;

        /**
         * The value argument is not stored; the dialog shows value_fasting or value_after_meal
         * from the activity instead.
         */
        public BloodSugarDialog(Context context, String value, int bloodAllNumber, int normalNumber, int abnormalNumber, String isnormal, List<BloodSugar> emptyData, List<BloodSugar> fullData) {
            super(context);
            this.context = context;
            this.bloodAllNumber = bloodAllNumber;
            this.normalNumber = normalNumber;
            this.abnormalNumber = abnormalNumber;
            this.isnormal = isnormal;
            this.emptyData = emptyData;
            this.fullData = fullData;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.bloodsugar_submit_prompt);
            // The scroll to the top is posted, so it runs after layout when the ScrollView has
            // content to position.
            final ScrollView scrollview = (ScrollView) findViewById(R.id.scrollview);
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.scrollTo(0, 0);
                }
            });

            // This assigns the activity's own fields, so the activity keeps references to the
            // views of the last dialog shown.
            tv_bloodsugar_prompt_cishu = (XRTextView) findViewById(R.id.tv_bloodsugar_prompt_cishu);
            text_back = (TextView) findViewById(R.id.text_back); //返回
            text_back.setOnClickListener(this);
            text_see_dangan = (TextView) findViewById(R.id.text_see_dangan); //查看档案
            text_see_dangan.setOnClickListener(this);
            /**==第N次血糖检测结果==**/
            String tishi = getString(R.string.bsc_dialog_text1) + bloodAllNumber + getString(R.string.bsc_dialog_text2) + normalNumber + getString(R.string.bsc_dialog_text3) + abnormalNumber + getString(R.string.bsc_dialog_text4);
            // The summary line places the total, normal and abnormal counts between the four
            // bsc_dialog_text strings.
            SpannableString spannableString = new SpannableString(tishi);
            tv_bloodsugar_prompt_cishu.setMText(spannableString);
            tv_bloodsugar_prompt_cishu.setTextSize(14);
            tv_bloodsugar_prompt_cishu.setTextColor(getResources().getColor(R.color.submit_chengse));
            tv_bloodsugar_prompt_cishu.invalidate();

            /**==本次测量的血糖值==**/
            tv_bloodsugar_prompt_xuetang = (XRTextView) findViewById(R.id.tv_bloodsugar_prompt_xuetang);
            TextView tv_is_normal = (TextView) findViewById(R.id.tv_is_normal);  //检测结果判定
            LinearLayout linearlayout = (LinearLayout) findViewById(R.id.linearlayout);  //血糖异常数据
            // The index from the submit that opened the dialog picks the fasting or after-meal
            // text.
            if (index == 1) { //空腹数据显示
                String tishi_kongfu = getString(R.string.bsc_dialog_measure_kongfu_value) + value_fasting + "mmol/L";
                SpannableString spannableString_kongfu = new SpannableString(tishi_kongfu);
                tv_bloodsugar_prompt_xuetang.setMText(spannableString_kongfu);
                tv_bloodsugar_prompt_xuetang.setTextSize(14);
                tv_bloodsugar_prompt_xuetang.setTextColor(getResources().getColor(R.color.submit_chengse));
                tv_bloodsugar_prompt_xuetang.invalidate();
                // The result label picks the message. Normal hides the abnormal-data layout; low
                // or high shows it.
                if (getString(R.string.bsc_isNormal2).equals(isnormal)) { //空腹正常
                    str_tishi = getString(R.string.bsc_dialog_normal2_result);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str_tishi);
                    // The span colours fixed character offsets 4 to 6 of the resource text, so
                    // rewording that string moves the coloured characters. If the text is shorter
                    // than the end offset, setSpan throws.
                    ForegroundColorSpan oregon = new ForegroundColorSpan(getResources().getColor(R.color.submit_normal));
                    //设置指定位置文字的颜色
                    spannableStringBuilder.setSpan(oregon, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_is_normal.setText(spannableStringBuilder);
                    linearlayout.setVisibility(View.GONE);


                } else if (getString(R.string.bsc_isNormal1).equals(isnormal)) { //空腹偏低  bsc_isNormal1
                    str_tishi = getString(R.string.bsc_dialog_normal1_result1) + value_fasting + "mmol/L，" + getString(R.string.bsc_dialog_normal1_result2);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str_tishi);
                    // Offsets 5 to 7 here, and 8 to 10 in the after-meal high case, are tied to
                    // their strings in the same way.
                    ForegroundColorSpan oregon = new ForegroundColorSpan(getResources().getColor(R.color.submit_not_normal));
                    //设置指定位置文字的颜色
                    spannableStringBuilder.setSpan(oregon, 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_is_normal.setText(spannableStringBuilder);
                    linearlayout.setVisibility(View.VISIBLE);


                } else if (getString(R.string.bsc_isNormal3).equals(isnormal)) { //空腹 偏高 bsc_isNormal3
                    str_tishi = getString(R.string.bsc_dialog_normal3_result1) + value_fasting + "mmol/L，" + getString(R.string.bsc_dialog_normal3_result2);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str_tishi);
                    ForegroundColorSpan oregon = new ForegroundColorSpan(getResources().getColor(R.color.submit_not_normal));
                    //设置指定位置文字的颜色
                    spannableStringBuilder.setSpan(oregon, 5, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_is_normal.setText(spannableStringBuilder);
                    linearlayout.setVisibility(View.VISIBLE);
                }


            } else if (index == 2) { //饭后数据
                String tishi_fanhou = getString(R.string.bsc_dialog_fanhou_value) + value_after_meal + "mmol/L";
                SpannableString spannableString_fanhou = new SpannableString(tishi_fanhou);
                tv_bloodsugar_prompt_xuetang.setMText(spannableString_fanhou);
                tv_bloodsugar_prompt_xuetang.setTextSize(14);
                tv_bloodsugar_prompt_xuetang.setTextColor(getResources().getColor(R.color.submit_chengse));
                tv_bloodsugar_prompt_xuetang.invalidate();

                // Only the normal and high labels are handled, matching the two after-meal
                // outcomes set in onClick.
                if (getString(R.string.bsc_isNormal2).equals(isnormal)) { //饭后 正常
                    str_tishi = getString(R.string.bsc_dialog_normal2_result);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str_tishi);
                    ForegroundColorSpan oregon = new ForegroundColorSpan(getResources().getColor(R.color.submit_normal));
                    //设置指定位置文字的颜色
                    spannableStringBuilder.setSpan(oregon, 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_is_normal.setText(spannableStringBuilder);
                    linearlayout.setVisibility(View.GONE);


                } else if (getString(R.string.bsc_isNormal3).equals(isnormal)) { // 饭后偏高   bsc_isNormal3
                    str_tishi = getString(R.string.bsc_dialog_normal3_fanhou) + value_after_meal + "mmol/L，" + getString(R.string.bsc_dialog_normal3_result2);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str_tishi);
                    ForegroundColorSpan oregon = new ForegroundColorSpan(getResources().getColor(R.color.submit_not_normal));
                    //设置指定位置文字的颜色
                    spannableStringBuilder.setSpan(oregon, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_is_normal.setText(spannableStringBuilder);
                    linearlayout.setVisibility(View.VISIBLE);
                }

            }


        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.text_back:
                    dismiss();
                    break;
                case R.id.text_see_dangan:
                    dismiss();
                    //跳转 我的健康档案并且显示血糖
                    Intent integra_intent = new Intent("com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast");
                    integra_intent.putExtra("ArchivesFragment", "3");
                    integra_intent.putExtra("otherReport", "true");
                    integra_intent.putExtra("aaa", "123");
                    integra_intent.putExtra("Jump", 6);
                    integra_intent.putExtra("tag", "blood");
                    sendBroadcast(integra_intent);
                    Intent Mintent = new Intent(FtjBloodSugarCheckActivity.this, MainActivity.class);
                    Mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除MainActivity以上所有activity
                    Mintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//已在栈顶时复用MainActivity
                    startActivity(Mintent);
                    break;
            }
        }

        /**
         * Sizes a ListView to show all rows at once. Each row view is measured with unspecified
         * specs, the heights are summed, and one divider is added between each pair. For example,
         * 3 rows of 40 px with a 2 px divider give 124 px. Without an adapter it returns with
         * nothing changed.
         */
        private void setListHeight(ListView list) {

            ListAdapter adapter = list.getAdapter();
            if (adapter == null) {
                return;
            }
            int height = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View item = adapter.getView(i, null, list);
                item.measure(0, 0);
                height += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = list.getLayoutParams();
            params.height = height + (list.getDividerHeight() * (adapter.getCount() - 1));
            list.setLayoutParams(params);
        }
    }
}
