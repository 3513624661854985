/*
 * Shows one health lecture's web page and lets the user pick how many seats to reserve, then
 * reserve them. initDatas reads the HealthLecture passed in the "bundleweb" bundle and loads its
 * path into the WebView. It also seeds price, remaining seats and the per-user limit. The plus and
 * minus buttons keep count and totalMoney in step. Reserving first goes through LoginControllor,
 * then LectureManager.reserveHealthLecture, and the reply comes back to handler. There, message 16
 * (paid) opens HealthLecturePayInformationActivity with the order details, and message 15 (free)
 * opens PaySuccessActivity. count, totalMoney and waittingDialog are shared between the click
 * handler and handler.
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.PaySuccessActivity;
import com.selsarix.hcyandroid.bean.HealthLecture;
import com.selsarix.hcyandroid.datamanager.BaseManager;
import com.selsarix.hcyandroid.datamanager.LectureManager;
import com.selsarix.hcyandroid.util.BroadcastUtil;
import com.selsarix.hcyandroid.util.DialogUtils;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.util.WebViewUtil;

import java.text.DecimalFormat;

/**
 * 此类是 健康讲座 详情页
 */
public class HealthLectureDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_health_lecture_detail;
    private ProgressBar progressBar;
    private HealthLecture healthLecture;
    private LectureManager lectureManager;
    private TextView tv_health_deatil_yuyue,tv_moey_to_pay_down;
    private DecimalFormat decimalFormat;
    private Dialog waittingDialog;
    private double price;
    private double totalMoney;
    /**
     * Assigned the most recently created instance in setContentView, so other code can reach this
     * screen without holding a reference to it.
     */
    public static Activity activity;
    private TextView tv_count,tv_leave_number;
    private ImageView iv_minus;
    private ImageView iv_plus;
    /**
     * Starts at 1; the minus button never takes it below 1, and the plus button only raises it
     * while it is below the remaining seats and, when reserveLimit is nonzero, below reserveLimit.
     */
    private int count = 1;//预约数量
    private int orderId;//订单号
    private int countBeLeft;//还剩多少座
    /**
     * A value of 0 means no per-user cap, so only countBeLeft bounds the plus button.
     */
    private int reserveLimit;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_health_lecture_details);
        activity = this;
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this,"健康讲座",titleBarView,1);

    }

    public void initview() {
        // "#.##" keeps at most two decimals and drops trailing zeros, so 12.5 × 3 shows "37.5" and
        // 20 × 1 shows "20".
        decimalFormat = new DecimalFormat("#.##");
        tv_moey_to_pay_down = (TextView) findViewById(R.id.tv_total_to_pay);
        tv_leave_number = (TextView) findViewById(R.id.tv_leave_number);
        iv_plus = (ImageView) findViewById(R.id.iv_plus);
        tv_count = (TextView) findViewById(R.id.tv_count);
        iv_minus = (ImageView) findViewById(R.id.iv_minus);
        tv_health_deatil_yuyue = (TextView) findViewById(R.id.tv_health_deatil_yuyue);
        wv_health_lecture_detail = (WebView) findViewById(R.id.wv_health_lecture_detail);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        tv_count.setText(count+"");
        tv_health_deatil_yuyue.setOnClickListener(HealthLectureDetailsActivity.this);
        iv_plus.setOnClickListener(HealthLectureDetailsActivity.this);
        iv_minus.setOnClickListener(HealthLectureDetailsActivity.this);
    }

    @Override
    public void initDatas() {
       // Must run first, because the lines below use decimalFormat and the views that initview
       // assigns.
       initview();
        // Reservation results are delivered to handler, which reads msg.what and msg.arg1.
        lectureManager = new LectureManager(handler);
        Bundle bundle = getIntent().getBundleExtra("bundleweb");
        healthLecture = (HealthLecture) bundle.getSerializable("healthweb");
        reserveLimit = healthLecture.getReserveLimit();
        String path = healthLecture.getPath();

        WebViewUtil webViewUtil = new WebViewUtil();
        webViewUtil.setWebViewInit(wv_health_lecture_detail, progressBar,this,path);
        price = healthLecture.getPrice();
       // count is still 1 here, so the first amount shown equals the single-seat price.
       totalMoney = price*count;
        tv_moey_to_pay_down.setText("预约金额：  ¥"+decimalFormat.format(totalMoney));
        countBeLeft = healthLecture.getLaveListeners();
        tv_leave_number.setText("剩余 ： "+countBeLeft+"位");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_health_deatil_yuyue:
                // The reservation is sent only from the login callback, so it goes out under a
                // logged-in user.
                LoginControllor.requestLogin(HealthLectureDetailsActivity.this, new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        // Paid lectures send totalMoney without the wait dialog; free lectures
                        // show the dialog and send 0 as the amount.
                        if(healthLecture != null && healthLecture.getPrice() !=0){
                            lectureManager.reserveHealthLecture(healthLecture.getId()+"",count,totalMoney);
                        }else if(healthLecture != null && healthLecture.getPrice() ==0){
                            if (waittingDialog == null) {
                                waittingDialog = DialogUtils.displayWaitDialog(HealthLectureDetailsActivity.this);
                            }
                            if (!waittingDialog.isShowing()) {
                                waittingDialog.show();
                            }
                            lectureManager.reserveHealthLecture(healthLecture.getId()+"",count,0);
                        }
                    }
                });

                break;
            case R.id.iv_plus:
                // With reserveLimit 2 and countBeLeft 5, count goes from 1 to 2 and then stops;
                // with reserveLimit 0 it could reach 5.
                if(reserveLimit!= 0){
                    if(count< countBeLeft&&count<reserveLimit){
                        count = count+1;
                        tv_count.setText(count+"");
                        totalMoney = price*count;
                        tv_moey_to_pay_down.setText("预约金额：  ¥"+decimalFormat.format(totalMoney));
                    }
                }else{
                    if(count< countBeLeft){
                        count = count+1;
                        tv_count.setText(count+"");
                        totalMoney = price*count;
                        tv_moey_to_pay_down.setText("预约金额：  ¥"+decimalFormat.format(totalMoney));
                    }
                }
                break;
            case R.id.iv_minus:
                // Recomputes totalMoney from price each time, rather than subtracting, so the
                // amount always matches price × count.
                if(count>1){
                    count = count-1;
                    tv_count.setText(count+"");
                    totalMoney = price*count;
                    tv_moey_to_pay_down.setText("预约金额：  ¥"+decimalFormat.format(totalMoney));
                }
                break;
        }
    }

    /**
     * 预约结果返回
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Every reply closes the wait dialog before it is handled, whatever its type.
            if (waittingDialog != null && waittingDialog.isShowing()) {
                waittingDialog.dismiss();
            }
            switch (msg.what) {
                case 16:
                    // arg1 100 means success, and msg.obj then holds the new order id as an
                    // Integer.
                    if (msg.arg1 == 100) {
                        orderId = (Integer) msg.obj;
                        //发送支付结果广播
                        BroadcastUtil.BroadreserveID = 100001;
                        // BroadreserveID is set before the broadcast of type 10 is sent.
                        BroadcastUtil.sendTypeToPayResult(HealthLectureDetailsActivity.this,10);
                        // The extra keys "bundle", "healthLecture", "totalMoney", "count" and
                        // "orderId" must match the ones HealthLecturePayInformationActivity reads.
                        Intent intent = new Intent(HealthLectureDetailsActivity.this,HealthLecturePayInformationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("healthLecture",healthLecture);
                        intent.putExtra("bundle",bundle);
                        intent.putExtra("totalMoney",totalMoney);
                        intent.putExtra("count",count);
                        intent.putExtra("orderId",orderId);
                        startActivity(intent);

                    } else if (msg.arg1 == 44) { //没有合法登录
                        // Clears the stored login, asks the user to log in again, and resends the
                        // paid reservation with the current count and totalMoney.
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this, getString(R.string.unlogin));
                        SharedPreferenceUtil.logoff();
                        LoginControllor.requestLogin(HealthLectureDetailsActivity.this, new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                lectureManager.reserveHealthLecture(healthLecture.getId()+"",count,totalMoney);
                            }
                        });
                    } else if (msg.arg1 == 43) {
                        // arg1 43 means the requested number of seats is over the server's limit.
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this,"您预约的数量已超过系统限制");
                    } else {
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this,"预约失败");
                    }
                    break;
                case 15:
                    //免费预约成功后跳转页面
                    BroadcastUtil.BroadreserveID = 100001;
                    // The broadcast is sent for every 15 reply, before arg1 is checked.
                    BroadcastUtil.sendTypeToPayResult(HealthLectureDetailsActivity.this,10);
                    if(msg.arg1 ==100){
                        // Stores "1" under "healthlecturenum" for a free reservation; the payment
                        // screen stores "2" after a paid one completes.
                        SharedPreferenceUtil.saveString("healthlecturenum","1");
                        Intent intent = new Intent(HealthLectureDetailsActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                    }else if(msg.arg1 == 44){
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this, getString(R.string.unlogin));
                        SharedPreferenceUtil.logoff();
                        LoginControllor.requestLogin(HealthLectureDetailsActivity.this, new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                // The dialog was dismissed when this reply arrived, so it is shown
                                // again before the free reservation is resent.
                                if (waittingDialog == null) {
                                    waittingDialog = DialogUtils.displayWaitDialog(HealthLectureDetailsActivity.this);
                                }
                                if (!waittingDialog.isShowing()) {
                                    waittingDialog.show();
                                }
                                lectureManager.reserveHealthLecture(healthLecture.getId()+"",count,0);
                            }
                        });
                    }else if(msg.arg1 == 43){
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this,"您预约的数量已超过系统限制");
                    }else{
                        ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this,"预约失败");
                    }


                    break;
                // A network failure only shows a toast, and count and totalMoney are left as they
                // were.
                case BaseManager.MSG_NETWORK_ERROR:
                    ToastUtil.invokeShortTimeToast(HealthLectureDetailsActivity.this, getString(R.string.check_net));
                    break;
            }
        }
    };
}
