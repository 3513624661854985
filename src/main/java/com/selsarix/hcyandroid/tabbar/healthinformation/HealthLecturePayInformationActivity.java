/*
 * Shows the payment summary for a reserved paid lecture and hosts its payment views. initDatas
 * reads the lecture, total, count and order id that HealthLectureDetailsActivity passed, and fills
 * in the title, speaker, dates, place, seat count, amount and picture. onResume initialises
 * PayView with type 10, the total and the order id, then binds CashCardPayView to that PayView
 * with the lecture's product id. When payment completes, "2" is stored under "healthlecturenum".
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.order.CashCardPayView;
import com.selsarix.android.hcy.order.PayView;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.HealthLecture;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HealthLecturePayInformationActivity extends BaseActivity {
    private PayView payView;
    private CashCardPayView cashCardPayView;
    private DecimalFormat decimalFormat;
    private HealthLecture healthLecture;
    private double lectureTotalMoney;
    private int count;
    private int orderId;
    private double totalMoney;
    /**
     * Assigned the most recently created instance in setContentView, so other code can reach this
     * screen.
     */
    public static Activity activity;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_health_lecture_pay_information);
        activity = this;
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this,"支付信息",titleBarView,1);
    }

    @Override
    public void initDatas() {
        decimalFormat = new DecimalFormat("#.##");
        payView = (PayView) findViewById(R.id.pv_lecture);
        cashCardPayView = (CashCardPayView) findViewById(R.id.ccpv_lecture);
        ImageView iv_health_lecture_doctor_icon = (ImageView) findViewById(R.id.iv_health_lecture_doctor_icon);
        TextView tv_health_lecture_title= (TextView) findViewById(R.id.tv_health_lecture_title);
        TextView tv_health_lecture_name = (TextView) findViewById(R.id.tv_health_lecture_name);
        TextView tv_health_lecture_address = (TextView) findViewById(R.id.tv_health_lecture_address);
        TextView tv_money_to_pay_up = (TextView) findViewById(R.id.tv_money_to_pay_up);
        TextView tv_count_jiangzuo = (TextView) findViewById(R.id.tv_count_jiangzuo);
        TextView tv_reservation_time = (TextView) findViewById(R.id.tv_reservation_time);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        healthLecture = (HealthLecture) bundle.getSerializable("healthLecture");
        // Missing extras fall back to 0 for the amount, the count and the order id.
        lectureTotalMoney = getIntent().getDoubleExtra("totalMoney",0);
        count = getIntent().getIntExtra("count",0);
        orderId = getIntent().getIntExtra("orderId",0);
        tv_health_lecture_title.setText(healthLecture.getTitle());
        tv_health_lecture_name.setText(healthLecture.getTalker());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        long beginDate = healthLecture.getBeginDate();
        String beginTime  = simpleDateFormat.format(new Date(beginDate));
        long endDate = healthLecture.getEndDate();
        String endTime = simpleDateFormat.format(new Date(endDate));
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
        long lectureDate = healthLecture.getLectureDate();
        String lectureTime = simpleDateFormat1.format(new Date(lectureDate));
        String area = healthLecture.getArea();
        // Shows the begin and end days as yyyy.MM.dd joined by "-" with "日" appended, followed by
        // the lecture's HH:mm time.
        tv_reservation_time.setText(beginTime+"-"+endTime+"日"+" "+lectureTime);
        tv_health_lecture_address.setText(area);
        tv_count_jiangzuo.setText("X"+count);
        // The double is concatenated as is, so 37.5 shows "¥37.5" and 20 shows "¥20.0".
        tv_money_to_pay_up.setText("¥"+lectureTotalMoney);
        String picturePath = healthLecture.getPicture();
        ImageLoader.getInstance().displayImage(picturePath, iv_health_lecture_doctor_icon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt from the intent value on every resume, so PayView is reinitialised with the same
        // amount each time the screen returns.
        totalMoney = lectureTotalMoney;
        double totalPrice = totalMoney;
        String describe = healthLecture.getTitle();
        String productid = String.valueOf(healthLecture.getProductId());
        payView.init(10,totalPrice, "",describe,orderId);
        payView.setOnCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                // "2" marks a completed paid lecture reservation, as opposed to the "1" that the
                // detail screen stores for a free one.
                SharedPreferenceUtil.saveString("healthlecturenum","2");
            }
        });
        // Runs after payView.init, because CashCardPayView is handed the already initialised
        // PayView.
        cashCardPayView.init(productid,payView);
    }
}
