/*
 * Shows the signed-in user's health lecture bookings in a list and lets the user pay, view the
 * reservation number or cancel each one. LectureManager is built with the activity's handler, and
 * handleMessage dispatches each reply on msg.what: 17 loads the list, 43 reports a cancellation,
 * 65 reports whether a booking was already cancelled, and a network-error code shows a toast.
 * Every request first shows one shared wait dialog, and every reply dismisses it. getView works
 * out the status text, amounts and visible buttons for each row from the payment status, the order
 * status and the lecture end date compared with today's date parts taken in initDatas. A pay click
 * stores the row in lectureToPay and asks the server about cancellation first; continuePay opens
 * the payment screen only when case 65 reports the booking as not cancelled.
 */
package com.selsarix.hcyandroid.tabbar.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.bean.HealthLecture;
import com.selsarix.hcyandroid.bean.MyHealthLecture;
import com.selsarix.hcyandroid.datamanager.BaseManager;
import com.selsarix.hcyandroid.datamanager.LectureManager;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthLecturePayInformationActivity;
import com.selsarix.hcyandroid.util.AnimateFirstDisplayListener;
import com.selsarix.hcyandroid.util.BroadcastUtil;
import com.selsarix.hcyandroid.util.DialogUtils;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.view.ConfirmDialog;
import com.selsarix.hcyandroid.view.ShowReserveSnDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类说明:我的健康讲座界面
 */
public class MyHealthLectureActivity extends BaseActivity {
    /**
     * Holds the list from the last successful list reply; case 17 replaces the reference rather
     * than copying into it, and case 43 updates the status of its items in place.
     */
    private List<MyHealthLecture> myHealthLectures = new ArrayList<MyHealthLecture>();
    private MyHealthLectureAdapter adapter;
    private Dialog waittingDialog;
    private ListView lv_myLecture;
    private RelativeLayout rl_no_order;
    /**
     * Today's year, month and day as digit strings set once in initDatas; getView parses them to
     * decide whether the cancel window has passed, so they are not refreshed while the activity
     * stays alive.
     */
    private String strYearNow, strMouthNow, strDayNow;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_health_lecture);
    }

    @Override
    public void initViews() {

        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(R.string.my_health_lecture_jiankangjiangzuo),
                titleBarView, 1);

        lv_myLecture = (ListView) findViewById(R.id.lv_mylecture);
        rl_no_order = (RelativeLayout) findViewById(R.id.rl_no_order);

        // Pauses image loading while the list is being scrolled but keeps loading during a fling,
        // which reduces work while rows are being recycled.
        lv_myLecture.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, false));

    }

    @Override
    public void initDatas() {
        // queryRemote uses this manager, so it has to exist before onResume runs; replies arrive
        // through the handler field declared near the end of the class.
        lectureManager = new LectureManager(handler);

        // The pattern yields a four-digit year, two-digit month and two-digit day separated by 年,
        // 月 and 日, so indexOf("年") is 4, the year is substring(0, 4), the month is substring(5, 7)
        // and the day is substring(8, 10); zero-padded parts such as "07" parse to 7 later.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long currentTime = System.currentTimeMillis();
        Date d = new Date(currentTime);
        String dateNowStr = dateFormat.format(d);
        int nian = dateNowStr.indexOf("年");
        strYearNow = dateNowStr.substring(0, nian);
        int mouth = dateNowStr.indexOf("月");
        strMouthNow = dateNowStr.substring(nian + 1, mouth);
        int day = dateNowStr.indexOf("日");
        strDayNow = dateNowStr.substring(mouth + 1, day);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list also refreshes after returning from the payment
        // screen or from login.
        queryRemote();
    }

    public void queryRemote() {
        // The wait dialog is created lazily once and reused by this method and by the pay and
        // cancel listeners; the isShowing check keeps it from being shown twice when requests
        // overlap.
        if (waittingDialog == null){
            waittingDialog = DialogUtils.displayWaitDialog(this);
        }
        if (!waittingDialog.isShowing()){
            waittingDialog.show();
        }
        // The reply comes back as a message with what 17, which builds or replaces the adapter.
        lectureManager.getMyLectures();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // imageLoader is the ImageLoader singleton, so clearing its memory and disk caches here
        // also empties them for any other screen that shares that loader.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }

    /**
     * 继续支付
     */
    private void continuePay() {

        // Sets the shared BroadcastUtil reserve id and sends type 10 through the pay-result
        // broadcast before the payment screen is opened.
        BroadcastUtil.BroadreserveID = 100002;
        BroadcastUtil.sendTypeToPayResult(this, 10);

        // Reads lectureToPay, which only OnPayClickListener sets, so this method needs a prior pay
        // click whose cancellation check came back negative in case 65.
        HealthLecture hlecture = lectureToPay.getLecture();

        Intent intent = new Intent(MyHealthLectureActivity.this,
                HealthLecturePayInformationActivity.class);
        // 订单id
        intent.putExtra("orderId", lectureToPay.getOrderItem().getId());
        //健康讲座实体类
        Bundle bundle = new Bundle();
        // The lecture goes in a nested Bundle under "bundle"; the payment screen has to unwrap
        // that bundle to read the serializable "healthLecture" entry.
        bundle.putSerializable("healthLecture", hlecture);
        intent.putExtra("bundle", bundle);
        //支付金额
        intent.putExtra("totalMoney", lectureToPay.getActualPayment());

        //预约人数
        intent.putExtra("count", lectureToPay.getReserveNums());
        //repay为true
        intent.putExtra("repay", true);
        // The "repay" flag set to true, together with the existing order id, marks this launch as
        // payment of an order that already exists.
        startActivity(intent);
    }

    /**
     * ListView适配器
     */
    class MyHealthLectureAdapter extends BaseAdapter {
        /**
         * Binds each MyHealthLecture to a reused row view and decides the row's labels, amounts
         * and button visibility from the item's state.
         */
        private Context context;
        private List<MyHealthLecture> list;
        LayoutInflater mInflater;
        private Handler mHandler;
        private Dialog waittingDialog;
        private LectureManager lectureManager;
        /**
         * Holder of the row currently being bound, kept as a field and reassigned on every getView
         * call.
         */
        LectureHolder holder = null;

        public MyHealthLectureAdapter(Context context, List<MyHealthLecture> list, Handler mHandler, Dialog waittingDialog) {
            this.context = context;
            this.list = list;
            this.mInflater = LayoutInflater.from(context);
            this.mHandler = mHandler;
            this.waittingDialog = waittingDialog;
            // Makes a second LectureManager bound to the handler passed in; the row listeners call
            // the activity's own lectureManager.
            lectureManager = new LectureManager(mHandler);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // A new row is inflated only when there is no view to recycle; the looked-up child
            // views are cached in a LectureHolder stored as the view's tag, and recycled views
            // read that tag back.
            if (convertView == null) {
                holder = new LectureHolder();
                view = mInflater.inflate(R.layout.my_health_lecture_list_item, null);
                holder.iv_health_lecture_doctor_icon_lecture = (ImageView) view.findViewById(R.id.iv_health_lecture_doctor_icon_lecture);
                holder.tvdidanid = (TextView) view.findViewById(R.id.tvdingdanid_lecture);
                holder.tvispay = (TextView) view.findViewById(R.id.tvispay_lecture);
                holder.tvlectureTitle = (TextView) view.findViewById(R.id.tvlectureTitle_lecture);
                holder.tvlectureName = (TextView) view.findViewById(R.id.tvlectureName_lecture);
                holder.tvlectureTime_lecture = (TextView) view.findViewById(R.id.tvlectureTime_lecture);
                holder.tvlectureAddressLecture = (TextView) view.findViewById(R.id.tvlectureAddressLecture_lecture);
                holder.tvmoney = (TextView) view.findViewById(R.id.tvmoney_lecture);
                holder.btnpaynow = (Button) view.findViewById(R.id.btnpaynow_lecture);
                holder.tv_count = (TextView) view.findViewById(R.id.tv_count_lecture);
                holder.bt_reserve_sn = (Button) view.findViewById(R.id.bt_reserve_sn_lecture);
                holder.bt_cancle_reserve = (Button) view.findViewById(R.id.cancle_reserve_lecture);
                holder.text1 = (TextView) view.findViewById(R.id.text1_lecture);
                holder.tv_paid = (TextView) view.findViewById(R.id.tv_paid);
                holder.linear_residual_payment = (LinearLayout) view.findViewById(R.id.linear_residual_payment);
                holder.tv_residual_payment = (TextView) view.findViewById(R.id.tv_residual_payment);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (LectureHolder) convertView.getTag();
            }
            // The listeners below are rebuilt on every bind, each capturing the list and this
            // position, so a recycled view always acts on the row it currently shows.
            final MyHealthLecture myHealthLecture = (MyHealthLecture) list.get(position);
            HealthLecture healthLecture = myHealthLecture.getLecture();

            //立即支付
            holder.btnpaynow.setOnClickListener(new OnPayClickListener(context, list, position));

            //查询预约编号
            holder.bt_reserve_sn.setOnClickListener(new OnCheckReserveSnClickListener(context, list, position));
            // 取消预约
            holder.bt_cancle_reserve.setOnClickListener(new OnCancleClickListener(context, list, position));

            // An order with a non-empty serial number counts as a paid-type booking and shows its
            // number; otherwise the row is shown as a free lecture with no status, no
            // residual-payment block and the actual payment as the amount.
            if (myHealthLecture.getOrderItem() != null && !TextUtils.isEmpty(myHealthLecture.getOrderItem().getSn())) {
                holder.text1.setText(getString(R.string.my_health_lecture_dingdanhao));
                holder.tvdidanid.setText(myHealthLecture.getOrderItem().getSn());
            } else {

                holder.tvispay.setText("");
                holder.text1.setText(getString(R.string.my_health_lecture_mianfeijiangzuo));
                holder.tvdidanid.setText("");
                holder.linear_residual_payment.setVisibility(View.GONE);
                holder.tv_paid.setText(getString(R.string.my_health_lecture_shijifukuan));
                holder.tvmoney.setText("¥ " + myHealthLecture.getActualPayment());
            }
            // 标题
            holder.tvlectureTitle.setText(healthLecture.getTitle());
            holder.tvlectureName.setText(healthLecture.getTalker());

            // Loading, empty-URI and failure cases all show the same placeholder; images are
            // cached in memory and on disk, decoded as RGB_565 and drawn with a corner radius of
            // 0.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.reservation_doctor_icon_bg) // resource or drawable
                    .showImageForEmptyUri(R.drawable.reservation_doctor_icon_bg) // resource or drawable
                    .showImageOnFail(R.drawable.reservation_doctor_icon_bg) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(0))
                    .build();
            // The listener fades an image in the first time it is shown.
            ImageLoader.getInstance().displayImage(healthLecture.getPicture(), holder.iv_health_lecture_doctor_icon_lecture, options, animateFirstListener);

            // The time line is built from the begin and end dates in yyyy.MM.dd, joined by a
            // hyphen, followed by 日, a space and the lecture time in HH:mm.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

            long beginTime = healthLecture.getBeginDate();
            Date d1 = new Date(beginTime);
            String date1 = dateFormat.format(d1);

            long endTime = healthLecture.getEndDate();
            Date d2 = new Date(endTime);
            String date2 = dateFormat.format(d2);

            SimpleDateFormat dateFormatTime = new SimpleDateFormat("HH:mm");
            long lectureTime = healthLecture.getLectureDate();
            Date date = new Date(lectureTime);
            String time = dateFormatTime.format(date);
            String adv1 = healthLecture.getArea();

            String time1 = date1 + "-" + date2 + "日" + " " + time;
            holder.tvlectureTime_lecture.setText(time1);
            holder.tvlectureAddressLecture.setText(adv1);

            holder.tv_count.setText(myHealthLecture.getReserveNums() + "");

            String orderState = "";
            TextUtils.isEmpty(orderState);
            // The order status is checked separately from the payment status; the value
            // "cancelled" switches every branch below to its cancelled or refunding display.
            String cancelOrderState = myHealthLecture.getStatus();

            //转化时间
            String lastDay = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(endTime));
            // The end date is split in the same way as in initDatas, so lastYear, lastMonth and
            // lastTime line up with strYearNow, strMouthNow and strDayNow for the numeric
            // comparison.
            int year = lastDay.indexOf("年");
            String lastYear = lastDay.substring(0, year);
            int month = lastDay.indexOf("月");
            String lastMonth = lastDay.substring(year + 1, month);
            int dayi = lastDay.indexOf("日");
            String lastTime = lastDay.substring(month + 1, dayi);

            // The payment status picks the row's layout: unpaid shows the pay button,
            // partialPayment shows paid and residual amounts plus pay and possibly cancel, paid
            // shows the reservation-number button and possibly cancel, and partialRefunds and
            // refunded show the refund amount with no buttons.
            if (myHealthLecture.getOrderItem() != null && myHealthLecture.getOrderItem().getPaymentStatus() != null) {
                String paymentStatus = myHealthLecture.getOrderItem().getPaymentStatus();
                if ("unpaid".equals(paymentStatus)) {
                    holder.tvispay.setText(getString(R.string.my_health_lecture_weifukuan));
                    holder.tvispay.setTextColor(getResources().getColor(R.color.ff6f5e));
                    holder.linear_residual_payment.setVisibility(View.GONE);
                    holder.tv_paid.setText(getString(R.string.my_health_lecture_shijifukuan));
                    // For an unpaid order the amount is the actual payment; if the order status is
                    // cancelled, the label changes to cancelled and every button is hidden.
                    holder.tvmoney.setText("¥ " + myHealthLecture.getActualPayment());
                    //cancelled 是取消订单的情况
                    if ("cancelled".equals(cancelOrderState)) {
                        //为已取消的订单
                        holder.tvispay.setText(getString(R.string.my_health_lecture_yiquxiao));
                        holder.tvispay.setTextColor(getResources().getColor(R.color.ff6f5e));
                        holder.btnpaynow.setVisibility(View.GONE);
                        holder.bt_reserve_sn.setVisibility(View.GONE);
                        holder.bt_cancle_reserve.setVisibility(View.GONE);
                    } else {
                        //正常的待支付订单
                        holder.btnpaynow.setVisibility(View.VISIBLE);
                        holder.bt_reserve_sn.setVisibility(View.GONE);
                        holder.bt_cancle_reserve.setVisibility(View.GONE);
                    }
                } else if ("partialPayment".equals(paymentStatus)) {
                    // A partial payment shows the amount paid in tvmoney and the amount still
                    // payable in the residual block.
                    holder.tvispay.setText(getString(R.string.my_health_lecture_yibufenfukuan));
                    holder.tvispay.setTextColor(getResources().getColor(R.color.ff6f5e));
                    holder.linear_residual_payment.setVisibility(View.VISIBLE);
                    holder.tv_paid.setText(getString(R.string.my_health_lecture_yifukuan));
                    holder.tvmoney.setText("¥ " + myHealthLecture.getOrderItem().getAmountPaid());
                    holder.tv_residual_payment.setText("¥ " + myHealthLecture.getOrderItem().getAmountPayable());
                    // A cancelled order that was partly paid is shown as refunding, with a refund
                    // amount of 0 and every button hidden.
                    if ("cancelled".equals(cancelOrderState)) {
                        //为已取消的订单
                        holder.tvispay.setText(getString(R.string.my_health_lecture_tuikuanzhong));
                        holder.tvispay.setTextColor(getResources().getColor(R.color.a69ca00));
                        holder.linear_residual_payment.setVisibility(View.GONE);
                        holder.tv_paid.setText(getString(R.string.my_health_lecture_tuikuanjine));
                        holder.tvmoney.setText("¥ 0");
                        holder.btnpaynow.setVisibility(View.GONE);
                        holder.bt_reserve_sn.setVisibility(View.GONE);
                        holder.bt_cancle_reserve.setVisibility(View.GONE);
                    } else {
                        //正常数据
                        holder.btnpaynow.setVisibility(View.VISIBLE);
                        // The pay button stays visible so the remainder can be paid; whether
                        // cancel appears depends on the date check below.
                        holder.bt_reserve_sn.setVisibility(View.GONE);

                        //判断是否过了取消预约期
                        if (Integer.parseInt(lastYear) < Integer.parseInt(strYearNow)) {
                            //证明已经过了取消预约期
                            holder.bt_cancle_reserve.setVisibility(View.GONE);
                        } else if (Integer.parseInt(lastYear) == Integer.parseInt(strYearNow)) {
                            // Year, then month, then day are compared as integers, and cancel
                            // stays visible up to and including the end date. For example, with
                            // the same year and month, an end day of 7 against today's 7 keeps the
                            // button, while 6 against 7 hides it.
                            if (Integer.parseInt(lastMonth) < Integer.parseInt(strMouthNow)) {
                                //证明已经过了取消预约期
                                holder.bt_cancle_reserve.setVisibility(View.GONE);
                            } else if (Integer.parseInt(lastMonth) == Integer.parseInt(strMouthNow)) {
                                if (Integer.parseInt(lastTime) < Integer.parseInt(strDayNow)) {
                                    //证明已经过了取消预约期
                                    holder.bt_cancle_reserve.setVisibility(View.GONE);
                                } else {
                                    holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("paid".equals(paymentStatus)) {
                    // A fully paid order shows the actual payment and the reservation-number
                    // button instead of the pay button.
                    holder.tvispay.setText(getString(R.string.my_health_lecture_yiquanefukuan));
                    holder.tvispay.setTextColor(getResources().getColor(R.color.a5db4fb));
                    holder.linear_residual_payment.setVisibility(View.GONE);
                    holder.tv_paid.setText(getString(R.string.my_health_lecture_shijifukuan2));
                    holder.tvmoney.setText("¥ " + myHealthLecture.getActualPayment());
                    // A cancelled paid order is shown as refunding in the same way as a cancelled
                    // partial payment.
                    if ("cancelled".equals(cancelOrderState)) {
                        //为已取消的订单
                        holder.tvispay.setText(getString(R.string.my_health_lecture_tuikuanzhong));
                        holder.tvispay.setTextColor(getResources().getColor(R.color.a69ca00));
                        holder.linear_residual_payment.setVisibility(View.GONE);
                        holder.tv_paid.setText(getString(R.string.my_health_lecture_tuikuanjine));
                        holder.tvmoney.setText("¥ 0");
                        holder.btnpaynow.setVisibility(View.GONE);
                        holder.bt_reserve_sn.setVisibility(View.GONE);
                        holder.bt_cancle_reserve.setVisibility(View.GONE);
                    } else {
                        //正常的数据
                        holder.btnpaynow.setVisibility(View.GONE);
                        holder.bt_reserve_sn.setVisibility(View.VISIBLE);

                        //判断是否过了取消预约期
                        if (Integer.parseInt(lastYear) < Integer.parseInt(strYearNow)) {
                            //证明已经过了取消预约期
                            holder.bt_cancle_reserve.setVisibility(View.GONE);
                        } else if (Integer.parseInt(lastYear) == Integer.parseInt(strYearNow)) {
                            // This is the same end-date check as in the partial-payment branch:
                            // cancel is hidden only when the end date falls before today.
                            if (Integer.parseInt(lastMonth) < Integer.parseInt(strMouthNow)) {
                                //证明已经过了取消预约期
                                holder.bt_cancle_reserve.setVisibility(View.GONE);
                            } else if (Integer.parseInt(lastMonth) == Integer.parseInt(strMouthNow)) {
                                if (Integer.parseInt(lastTime) < Integer.parseInt(strDayNow)) {
                                    //证明已经过了取消预约期
                                    holder.bt_cancle_reserve.setVisibility(View.GONE);
                                } else {
                                    holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.bt_cancle_reserve.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("partialRefunds".equals(paymentStatus)) {
                    // Both refund states show the refund amount from the order item and hide all
                    // three buttons.
                    holder.tvispay.setText(getString(R.string.my_health_lecture_yibufentuikuan));
                    holder.tvispay.setTextColor(getResources().getColor(R.color.a999999));
                    holder.linear_residual_payment.setVisibility(View.GONE);
                    holder.tv_paid.setText(getString(R.string.my_health_lecture_tuikuanjine));
                    holder.tvmoney.setText("¥ " + myHealthLecture.getOrderItem().getRefundPay());
                    holder.btnpaynow.setVisibility(View.GONE);
                    holder.bt_reserve_sn.setVisibility(View.GONE);
                    holder.bt_cancle_reserve.setVisibility(View.GONE);
                } else if ("refunded".equals(paymentStatus)) {
                    holder.tvispay.setText(getString(R.string.my_health_lecture_yituikuan));
                    holder.tvispay.setTextColor(getResources().getColor(R.color.a999999));
                    holder.linear_residual_payment.setVisibility(View.GONE);
                    holder.tv_paid.setText(getString(R.string.my_health_lecture_tuikuanjine));
                    holder.tvmoney.setText("¥ " + myHealthLecture.getOrderItem().getRefundPay());
                    holder.btnpaynow.setVisibility(View.GONE);
                    holder.bt_reserve_sn.setVisibility(View.GONE);
                    holder.bt_cancle_reserve.setVisibility(View.GONE);
                }
            }

            //判断是否已经支付，如果为空，说明没有进入支付结算页
            if (myHealthLecture.getOrderItem() == null || TextUtils.isEmpty(myHealthLecture.getOrderItem().getSn())) {
                // This runs after the status branches, so for a row with no order or no serial
                // number it overrides their visibility: only the reservation-number button is
                // shown.
                holder.bt_reserve_sn.setVisibility(View.VISIBLE);
                holder.bt_cancle_reserve.setVisibility(View.GONE);
                holder.btnpaynow.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * 立即支付按钮监听器
     */
    class OnPayClickListener implements View.OnClickListener {
        /**
         * Opens payment for a row only after the server confirms that the booking has not been
         * cancelled in the meantime.
         */
        private Context context;
        private List<MyHealthLecture> list;
        private int position;

        public OnPayClickListener(Context context, List<MyHealthLecture> list, int position) {
            this.list = list;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // The row is stored in the activity-wide lectureToPay so that case 65 can update it or
            // pass it to continuePay when the reply arrives.
            lectureToPay = list.get(position);
            if (waittingDialog == null){
                waittingDialog = DialogUtils.displayWaitDialog(MyHealthLectureActivity.this);
            }
            if (!waittingDialog.isShowing()){
                waittingDialog.show();
            }

            //请求取消状态的问题
            lectureManager.checkIsCancled(lectureToPay.getId(), 10);

        }
    }

    /**
     * 取消按钮监听器
     */
    class OnCancleClickListener implements View.OnClickListener {
        /**
         * Asks for confirmation and then sends a cancel request for the bound row.
         */
        private Context context;
        private List<MyHealthLecture> list;
        private int position;


        public OnCancleClickListener(Context context, List<MyHealthLecture> list, int position) {
            this.list = list;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            // A new dialog is assigned to the activity field on every click; handler case 43
            // dismisses whichever one is stored there.
            downloadDialog = new ConfirmDialog(MyHealthLectureActivity.this);
            downloadDialog.setTextResourceId(R.string.cancle_yuyue);
            downloadDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadDialog.dismiss();
                }
            });
            downloadDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read when OK is pressed, not when the dialog opens.
                    MyHealthLecture healthLecture = list.get(position);
                    if (waittingDialog == null){
                        waittingDialog = DialogUtils.displayWaitDialog(context);
                    }
                    if (!waittingDialog.isShowing()){
                        waittingDialog.show();
                    }
                    // The reply arrives as message 43, where a successful reply marks the item
                    // whose id matches msg.arg2 as cancelled.
                    lectureManager.cancle(healthLecture.getId(), 10);

                }
            });
            // The confirm dialog stays open while the request runs; handler case 43 closes it.
            downloadDialog.show();
        }
    }

    /**
     * 查询预约编号监听器
     */
    class OnCheckReserveSnClickListener implements View.OnClickListener {
        /**
         * Shows the reservation number dialog for the bound row.
         */
        private Context context;
        private List<MyHealthLecture> list;
        private int position;


        public OnCheckReserveSnClickListener(Context context, List<MyHealthLecture> list, int position) {
            this.list = list;
            this.position = position;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            MyHealthLecture healthLecture = list.get(position);
            new ShowReserveSnDialog(context, healthLecture).show();
        }
    }


    /**
     * 控件容器
     */
    class LectureHolder {


        /**
         * View references looked up once per inflated row and reused each time that row is
         * recycled.
         */
        Button bt_cancle_reserve;
        Button bt_reserve_sn;  // 查询预约号
        TextView tv_count;   // 预约人数
        ImageView iv_health_lecture_doctor_icon_lecture;  // 讲课医师头像

        TextView tvdidanid; // 订单id
        TextView tvispay;   //是否已支付
        TextView tvlectureTitle;  // 讲课标题
        TextView tvlectureName;   // 讲课人姓名
        TextView tvlectureTime_lecture;
        TextView tvlectureAddressLecture;
        Button btnpaynow;  // 立即支付 按钮
        TextView tvmoney;
        TextView text1;
        TextView tv_paid;
        LinearLayout linear_residual_payment;
        TextView tv_residual_payment;
    }

    /**
     * The most recent cancel confirmation dialog, shared between OnCancleClickListener and handler
     * case 43.
     */
    private ConfirmDialog downloadDialog;

    /**
     * Shared ImageLoader singleton, used by the scroll listener and by the cache clearing in
     * onDestroy.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    private LectureManager lectureManager;

    // 是否取消
    private boolean isCancle = false;
    /**
     * The handler is created during field initialisation with no Looper argument, so it is bound
     * to the thread that constructs the activity and its replies run there, where touching views
     * is allowed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Every reply, whatever its code, first dismisses the wait dialog that started the
            // request.
            if (waittingDialog != null && waittingDialog.isShowing()) {
                waittingDialog.dismiss();
            }
            switch (msg.what) {
                //获取我的讲座列表
                case 17:
                    // When arg1 is 100 the list is shown through a new adapter; an empty list
                    // shows rl_no_order instead. When arg1 is 44 the login flow runs, and any
                    // other value shows a load-failure toast.
                    if (msg.arg1 == 100) {
                        List<MyHealthLecture> list = (List<MyHealthLecture>) msg.obj;
                        myHealthLectures = list;
                        if (myHealthLectures.size() > 0) {
                            rl_no_order.setVisibility(View.GONE);
                            lv_myLecture.setVisibility(View.VISIBLE);
                            // A fresh adapter is set on each reload instead of notifying the old
                            // one, because myHealthLectures now points at a different list.
                            adapter = new MyHealthLectureAdapter(MyHealthLectureActivity.this, myHealthLectures, handler, waittingDialog);
                            lv_myLecture.setAdapter(adapter);
                        } else {
                            rl_no_order.setVisibility(View.VISIBLE);
                            lv_myLecture.setVisibility(View.GONE);
                        }

                    } else if (msg.arg1 == 44) {

                        ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this,
                                getString(R.string.unlogin));
                        // The saved login is cleared before the login screen is requested, and
                        // once login completes the list is queried again.
                        SharedPreferenceUtil.logoff();
                        LoginControllor.requestLogin(MyHealthLectureActivity.this,
                                new OnCompleteListener() {

                                    @Override
                                    public void onComplete() {

                                        queryRemote();
                                    }
                                });


                    } else {
                        ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this,
                                getString(R.string.my_health_lecture_huoquwodejzlbsb));
                    }
                    break;

                // 取消预约
                case 43:
                    // Closes the confirm dialog opened by OnCancleClickListener, whose OK button
                    // started this request.
                    downloadDialog.dismiss();
                    // When arg1 is 100 or 1 the server's message in obj is shown as a toast, but
                    // only 100 goes on to change local state.
                    if (msg.arg1 == 100 || msg.arg1 == 1) {

                        ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this, (String) msg.obj);
                        if (msg.arg1 == 100) {
                            if (adapter != null) {
                                for (MyHealthLecture item : myHealthLectures) {
                                    // The item whose id equals msg.arg2 is marked cancelled
                                    // locally, and the rows are redrawn without a new query so
                                    // getView shows its cancelled display.
                                    if (item.getId() == msg.arg2) {
                                        item.setStatus("cancelled");
                                    }
                                }

                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (msg.arg1 == 44) {
                        ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this,
                                getString(R.string.unlogin));
                        SharedPreferenceUtil.logoff();
                        LoginControllor.requestLogin(MyHealthLectureActivity.this,
                                new OnCompleteListener() {

                                    @Override
                                    public void onComplete() {

                                        // After logging in again, the whole list is reloaded
                                        // rather than retrying the cancel.
                                        queryRemote();
                                    }
                                });
                    } else {
                        ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this,
                                getString(R.string.my_health_lecture_quxiaojiankangjzsb));
                    }
                    break;

                // 网络异常
                case BaseManager.MSG_NETWORK_ERROR:
                    ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this,
                            getString(R.string.check_net));
                    break;
                //判断是否取消状态
                case 65:
                    // Only when arg1 is 100 is the reply acted on. A true obj marks the pending
                    // row cancelled and redraws the list so its pay button disappears, while false
                    // continues to payment; other arg1 values only close the wait dialog.
                    if (msg.arg1 == 100) {
                        boolean isCancelede = (Boolean) msg.obj;
                        if (isCancelede) {
                            ToastUtil.invokeShortTimeToast(MyHealthLectureActivity.this, getString(R.string.my_health_lecture_gaijianguoyiquxiao));
                            lectureToPay.setStatus("cancelled");
                            if (null != adapter) {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            continuePay();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Set by OnPayClickListener and read by handler case 65 and continuePay; it stays null until
     * the first pay click.
     */
    private MyHealthLecture lectureToPay;   // 要支付的健康讲座
}
