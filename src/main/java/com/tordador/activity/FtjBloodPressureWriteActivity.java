/*
 * Lets the user enter one blood pressure reading by scrolling three ruler widgets, pick the
 * measurement date and time in bottom pop-ups, and upload the reading. The ruler listeners keep
 * the latest chosen values in string fields, which the submit branch of onClick validates,
 * classifies into one of six category strings and sends through UploadManager once LoginControllor
 * reports a completed login. A successful upload opens the inner BloodPressureDialog with the
 * values and category, and its buttons either close this screen or broadcast a request and return
 * to MainActivity. initViews must run before initDatas and any click, because it looks up the
 * views and fills the current date and time fields.
 */
package com.tordador.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDDateUtil;
import com.tordador.widget.ChangeDatePopwindow;
import com.tordador.widget.ChangeTimePopwindow;
import com.tordador.widget.RulerView;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.BloodPressureData;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen for manual blood pressure entry; BaseActivity drives setContentView, initViews and
 * initDatas, and this class is also the click listener for the date row, time row and submit
 * button.
 */
public class FtjBloodPressureWriteActivity extends BaseActivity implements View.OnClickListener{
    
    private final static String TAG = "FtjBloodPressureWriteAc";
    
    private Context context;
    private LinearLayout ll_blood_pressure_write;
    // 日期和时间
    private LinearLayout ll_date;
    private TextView tv_date;
    private LinearLayout ll_time;
    private TextView tv_time;
    
    private TextView tv_submit;
    
    private RulerView rv_gao_ya;
    private RulerView rv_diya;
    private RulerView rv_xinlv;

    /**
     * Last value reported by the ruler labelled 收缩压 in the logs; it stays null until that ruler
     * reports, and submit refuses to continue while it is empty.
     */
    private String strssy;
    private String strszy;

    /**
     * Last value from the 心率 ruler, shown in the success dialog and uploaded as the pulse.
     */
    private String strmb;
    
    private UploadManager uploadManager;
    /**
     * Category text chosen on submit and read later by the upload success callback, so it must be
     * set before the upload starts.
     */
    private String isNormal;
    
    // 获取当前日期时间
    private int mYear; // 年
    private int mMonth; // 月
    private int mDay; // 日
    private int mHour; // 时
    private int mMinute; // 分
    private int mApm; // 上午或下午
    
    /**
     * Format handed to CDDateUtil to turn the shown date and time text into the upload timestamp.
     */
    String pattern = "yyyy-MM-dd HH:mm";
    
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ftj_blood_pressure_write);
        // Kept as a field so the toasts in onClick can use it.
        context = this;
    }

    @Override
    public void initViews() {
        //标题
        TitleBarView tbv = new TitleBarView();
        // Builds the title bar using the xueyaluru string as its title.
        tbv.init(this, getString(R.string.xueyaluru), tbv, 1);
        
        ll_blood_pressure_write = (LinearLayout) this.findViewById(R.id.ll_blood_pressure_write);
        
        ll_date = (LinearLayout) this.findViewById(R.id.ll_date);
        tv_date = (TextView) this.findViewById(R.id.tv_date);
        
        ll_time = (LinearLayout) this.findViewById(R.id.ll_time);
        tv_time = (TextView) this.findViewById(R.id.tv_time);
        
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);
        
        ll_date.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        
        rv_gao_ya = (RulerView) this.findViewById(R.id.rv_gao_ya);
        rv_diya = (RulerView) this.findViewById(R.id.rv_di_ya);
        rv_xinlv = (RulerView) this.findViewById(R.id.rv_xinlv);
        
        // 获取当前日期时间
        final Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR); // 获取当前年份
        // Calendar months start at 0, so one is added to get the usual 1 to 12.
        mMonth = calendar.get(Calendar.MONTH) + 1; // 获取当前月份
        mDay = calendar.get(Calendar.DAY_OF_MONTH); // 获取当前月份的日期号码
        // The four branches zero-pad month and day to two digits; for month 3 and day 7 the text
        // ends in /03/07, and for month 11 and day 7 it ends in /11/07.
        if (mMonth < 10 && mDay < 10) {
            tv_date.setText(mYear + "/0" + mMonth + "/0" + mDay);
        } else if (mMonth < 10 && mDay >= 10) {
            tv_date.setText(mYear + "/0" + mMonth + "/" + mDay);
        } else if (mDay < 10 && mMonth >= 10) {
            tv_date.setText(mYear + "/" + mMonth + "/0" + mDay);
        } else {
            tv_date.setText(mYear + "/" + mMonth + "/" + mDay);
        }
        
        mHour = calendar.get(Calendar.HOUR_OF_DAY); // 时
        mMinute = calendar.get(Calendar.MINUTE); // 分
        // Stored only so it can be passed to the time pop-up.
        mApm = calendar.get(Calendar.AM_PM); // 上午或下午
        // Same padding for the clock, so 9 hours and 5 minutes becomes 09:05 and 14 hours and 30
        // minutes stays 14:30.
        if (mHour < 10 && mMinute < 10) {
            tv_time.setText("0" + mHour + ":0" + mMinute);
        } else if (mHour < 10 && mMinute >= 10) {
            tv_time.setText("0" + mHour + ":" + mMinute);
        } else if (mHour >= 10 && mMinute < 10) {
            tv_time.setText(mHour + ":0" + mMinute);
        } else {
            tv_time.setText(mHour + ":" + mMinute);
        }
        
        // Each ruler writes its field on both scroll and end events, so the field always holds the
        // last value the ruler reported, even mid-scroll.
        rv_diya.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                Log.d(TAG, "舒张压===onEndResult: " + result);
                strszy = result;
            }
            
            @Override
            public void onScrollResult(String result) {
                Log.d(TAG, "舒张压===onScrollResult: " + result);
                strszy = result;
            }
        });
        
        rv_gao_ya.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                Log.d(TAG, "收缩压===onEndResult: " + result);
                strssy = result;
            }
            
            @Override
            public void onScrollResult(String result) {
                Log.d(TAG, "收缩压===onScrollResult: " + result);
                strssy = result;
            }
        });
        
        rv_xinlv.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                Log.d(TAG, "心率===onEndResult: " + result);
                strmb = result;
            }
            
            @Override
            public void onScrollResult(String result) {
                strmb = result;
                Log.d(TAG, "心率===onScrollResult: " + result);
            }
        });
    }

    @Override
    public void initDatas() {
        // Created here rather than in initViews; the submit callback relies on it being set before
        // any click.
        uploadManager = new UploadManager();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 选择日期
        case R.id.ll_date:
            final ChangeDatePopwindow changeDatePopwindow = new ChangeDatePopwindow(this);
            // Opens the picker at the start date, passed as unpadded numbers such as 3 for March.
            changeDatePopwindow.setDate(mYear + "", mMonth + "", mDay + "");
            changeDatePopwindow.showAtLocation(ll_blood_pressure_write, Gravity.BOTTOM , 0, 0);
            changeDatePopwindow.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {

                @Override
                public void onClick(String year, String month, String day) {
                    // In English mode the picked parts are shown as they come, joined with slashes
                    // and not reformatted.
                    if (Constant.isEnglish){
                        tv_date.setText(year + "/" + month + "/" + day);
                    }else {
                        // Taken only when the year, the month and the day all differ from the
                        // stored start values; the three strings are joined as they are and parsed
                        // against the 年月日 pattern, then shown as yyyy/MM/dd.
                        if (!year.equals(mYear + "") && !month.equals(mMonth + "") && !day.equals(mDay + "")) {
                            String dateStr = year + month + day;
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            try {
                                Date date = sdf.parse(dateStr);
                                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
                                String requestDate = sdf1.format(date);
                                tv_date.setText(requestDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        // 未改动的部分补上年月日后缀
                        if (year.equals(mYear + "")) {
                            year = year + "年";
                        }
    
                        if (month.equals(mMonth + "")) {
                            month = month + "月";
                        }
    
                        if (day.equals(mDay + "")) {
                            day = day + "日";
                        }
    
                        String dateStr = year + month + day;
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                        try {
                            Date date = sdf.parse(dateStr);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd");
                            String requestDate = sdf1.format(date);
                            tv_date.setText(requestDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            
            break;
        // 选择时间
        case R.id.ll_time:
            final ChangeTimePopwindow p = new ChangeTimePopwindow(this);
            // Passes the start AM/PM flag, hour and minute; the result is written back without
            // padding, so it appears exactly as the pop-up returns it.
            p.setDate(mApm + "", mHour + "", mMinute + "");
            p.showAtLocation(ll_blood_pressure_write, Gravity.BOTTOM, 0, 0);
            p.setBirthdayListener(new ChangeTimePopwindow.OnBirthListener() {

                @Override
                public void onClick(String ampm, String hour, String minute) {
                    tv_time.setText(hour + ":" + minute);
                }
            });
            
            break;
        // 提交
        case R.id.tv_submit:
            // Checks run in order and only the first failure shows a toast: empty fields first,
            // then upper limits of 250, 150 and 150; nothing below these limits is rejected here.
            if (TextUtils.isEmpty(strssy)) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpw_tips_shousuoya_not_empty));
            } else if (TextUtils.isEmpty(strszy)) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpw_tips_shuzhangya_not_empty));
            } else if (TextUtils.isEmpty(strmb)) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpw_tips_maibo_not_empty));
            } else if (Integer.parseInt(strssy) > 250) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_gaoya));
            } else if (Integer.parseInt(strszy) > 150) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_diya));
            } else if (Integer.parseInt(strmb) > 150) {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.bpc_range_maibo));
            } else {
                int int_ssy = Integer.parseInt(strssy);
                int int_szy = Integer.parseInt(strszy);
                //收缩压≥180 或者舒张压≥110
                //收缩压160～179  或者舒张压100～109
                //收缩压140～159  或者舒张压90～99
                //收缩压120～139  或者舒张压80～89
                //收缩压90～119  并且舒张压60～79
                //收缩压<90 或者舒张压<60
                if (int_ssy >= 180 && int_szy >= 110 || int_ssy >= 180 || int_szy >= 110) {
                    isNormal = getString(R.string.bpc_isNormal1);
                } else if (int_ssy >= 160 && int_ssy <= 179 && int_szy >= 100 && int_szy <= 109 || int_ssy >= 160 && int_ssy <= 179 || int_szy >= 100 && int_szy <= 109) {
                    isNormal = getString(R.string.bpc_isNormal2);
                } else if (int_ssy >= 140 && int_ssy <= 159 && int_szy >= 90 && int_szy <= 99 || int_ssy >= 140 && int_ssy <= 159 || int_szy >= 90 && int_szy <= 99) {
                    isNormal = getString(R.string.bpc_isNormal3);
                } else if (int_ssy >= 120 && int_ssy <= 139 && int_szy >= 80 && int_szy <= 89 || int_ssy >= 120 && int_ssy <= 139 || int_szy >= 80 && int_szy <= 89) {
                    isNormal = getString(R.string.bpc_isNormal4);
                } else if (int_ssy >= 90 && int_ssy < 120 && int_szy >= 60 && int_szy < 80) {
                    isNormal = getString(R.string.bpc_isNormal5);
                } else if (int_ssy > 0 && int_ssy < 90 && int_szy > 0 && int_szy < 60 || int_ssy > 0 && int_ssy < 90 || int_szy > 0 && int_szy < 60) {
                    isNormal = getString(R.string.bpc_isNormal6);
                }

                // The upload runs only inside the login completion callback, so nothing is sent
                // until requestLogin calls onComplete.
                LoginControllor.requestLogin(FtjBloodPressureWriteActivity.this, new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        LoginControllor.getLoginMember().getMengberchild();
                        BloodPressureData bloodPressureData = new BloodPressureData();
                        bloodPressureData.setHighPressure(strssy);
                        bloodPressureData.setLowPressure(strszy);
                        bloodPressureData.setPulse(strmb);
                        // The timestamp is parsed from the text currently shown in the date and
                        // time views, joined by a space, using the pattern field.
                        long sample_time = CDDateUtil.getStringToDate(tv_date.getText().toString() + " " + tv_time.getText().toString(), pattern);
                        // The reading is uploaded with the type code 30 and the parsed sample
                        // time; the dialog opens only from the success handler.
                        uploadManager.uploadCheckedData(30, bloodPressureData, sample_time, new AbstractDefaultHttpHandlerCallback(FtjBloodPressureWriteActivity.this) {
                            @Override
                            protected void onResponseSuccess(Object result) {
                                // Pulse text is built from two resource strings around the value,
                                // and both pressures get an mmHg suffix.
                                new BloodPressureDialog(FtjBloodPressureWriteActivity.this, getString(R.string.bpw_dialog_text_dangqianmaibo) + strmb + getString(R.string.bpc_unit_count), strssy + "mmHg", strszy + "mmHg", isNormal).show();
                            }
                        });
                    }
                });
            }

            break;

        default:
            break;
        }
        
    }
    
    /**
     * Result pop-up shown after a successful upload; it is an inner class so its buttons can
     * finish or leave the enclosing activity.
     */
    public class BloodPressureDialog extends AlertDialog implements android.view.View.OnClickListener{

        /**
         * Shadows the outer activity's context field with the one passed to the constructor.
         */
        Context context;
        String mb;
        String ssy;
        String szy;
        String isnormal;
        String str_tishi = "" ;

        /**
         * Only stores the texts; the views are filled in onCreate once the layout is set.
         */
        public BloodPressureDialog(Context context, String mb, String ssy, String szy,String isnormal) {
            super(context);
            this.context = context;
            this.mb = mb;
            this.ssy = ssy;
            this.szy = szy;
            this.isnormal = isnormal;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be set before the findViewById calls below, otherwise those lookups
            // return null.
            setContentView(R.layout.bloodpressure_submit_prompt);
            //设置脉搏
            TextView tv_mb = (TextView) findViewById(R.id.tv_breath_prompt_tishi_mb);
            tv_mb.setText(mb);
            //设置收缩压
            TextView tv_ssy = (TextView) findViewById(R.id.tv_breath_prompt_tishi_ssy);
            tv_ssy.setText(ssy);
            //设置舒张压
            TextView tv_szy = (TextView) findViewById(R.id.tv_breath_prompt_tishi_szy);
            tv_szy.setText(szy);
            TextView tv_is_normal = (TextView) findViewById(R.id.tv_is_normal);
            tv_is_normal.setText(isnormal);
            TextView tv_text_gaoya = (TextView) findViewById(R.id.text_gaoya);

            // Reference ranges are built from fixed numbers around resource labels, not from the
            // entered values.
            tv_text_gaoya.setText("90 < " + getString(R.string.bpw_text_range_gaoya) +"< 140");//设置文字
            TextView tv_text_diya = (TextView) findViewById(R.id.text_diya);
            tv_text_diya.setText("60 <" + getString(R.string.bpw_text_range_diya) +"< 90");//设置文字


            //返回
            TextView tv_text_back = (TextView) findViewById(R.id.text_back);
            tv_text_back.setOnClickListener(this);
            TextView tv_text_see_dangan = (TextView) findViewById(R.id.text_see_dangan);
            tv_text_see_dangan.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Back closes the dialog and then the whole entry screen.
                case R.id.text_back:
                    dismiss();
                    finish();
                    break;
                // Sends a broadcast with these extras and then brings MainActivity forward; with
                // CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is reused and the
                // activities above it are closed.
                case R.id.text_see_dangan:
                    dismiss();
                    //查看档案
                    final Intent intent = new Intent("com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast");
                    intent.putExtra("ArchivesFragment", "3");
                    intent.putExtra("otherReport", "true");
                    intent.putExtra("aaa", "123");
                    intent.putExtra("Jump", 6);
                    intent.putExtra("tag", "blood_pressure");
                    sendBroadcast(intent);
                    Intent intent6 = new Intent(FtjBloodPressureWriteActivity.this, MainActivity.class);
                    intent6.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent6.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent6);
                    break;
            }
        }
    }
}
