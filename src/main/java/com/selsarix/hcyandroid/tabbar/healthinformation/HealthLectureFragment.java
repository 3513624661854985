/*
 * Lists the health lectures and opens one in HealthLectureDetailsActivity when it is tapped. Each
 * onResume builds a LectureManager tied to handler, shows the wait dialog and calls getLectures.
 * The handler's case 10 stores the returned list in lectures and either builds a LectureAdapter or
 * shows the empty-state layout. The lectures field is shared by the handler, the adapter's getView
 * and onItemClick, so the rows and the taps always index the same list.
 */
package com.selsarix.hcyandroid.tabbar.healthinformation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.bean.HealthLecture;
import com.selsarix.hcyandroid.datamanager.BaseManager;
import com.selsarix.hcyandroid.datamanager.LectureManager;
import com.selsarix.hcyandroid.util.DialogUtils;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyandroid.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 健康信息  健康讲座fragment
 */

public class HealthLectureFragment extends Fragment implements AdapterView.OnItemClickListener{
    private ListView mListView;
    private LectureManager lectureManager;
    private Dialog waittingDialog;
    private List<HealthLecture> lectures;
    private LinearLayout ll_health_no_data;
    /**
     * At construction the fragment is not yet attached, so getActivity() yields null here;
     * onCreateView reassigns it before the handler uses it.
     */
    private Context context = getActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.activity_health_lecture, container, false);
        mListView = (ListView) view.findViewById(R.id.lv_healthlecture);
        ll_health_no_data = (LinearLayout) view.findViewById(R.id.ll_health_no_data);
        initData();
        mListView.setOnItemClickListener(HealthLectureFragment.this);
        return view;
    }

    private void initData() {

    }
    /**
     * listData drives getCount and getItem, while getView reads the fragment's lectures field;
     * both refer to the same list, because the handler builds the adapter from lectures.
     */
    class LectureAdapter extends BaseAdapter {

        private Context context;

        private List<HealthLecture> listData;
        private LayoutInflater mInflater;
        public LectureAdapter(Context context, List<HealthLecture> listData) {
            this.context = context;
            this.listData = listData;
            //函数说明：View要用  context来获取这个对象 #context.getLayoutInflater()#getLayoutInflater()
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount(){
            return listData.size();
        }

        @Override
        public Object getItem(int i) {
            return listData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is offered; the holder is stored as
            // the view's tag so later calls skip the findViewById lookups.
            if (convertView == null) {

                viewHolder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.list_health_lecture_item, null);
                viewHolder.userName = (TextView) convertView.findViewById(R.id.tvuserName);
                viewHolder.lectureAddress = (TextView) convertView.findViewById(R.id.tvlectureAddress);
                viewHolder.lectureKeTi = (TextView) convertView.findViewById(R.id.tvlectureKeTi);
                viewHolder.lectureDate = (TextView) convertView.findViewById(R.id.tvlectureDate);
                viewHolder.lectureTime = (TextView) convertView.findViewById(R.id.tvlectureTime);
                viewHolder.lecturePrice = (TextView) convertView.findViewById(R.id.tvlecturePrice);
                // The price text's original colours are captured once per inflated row, so a
                // recycled row that was turned green for a free lecture can be restored.
                viewHolder.lecturePriceColors = viewHolder.lecturePrice.getTextColors();
                convertView.setTag(viewHolder);
            } else {

                viewHolder = (ViewHolder) convertView.getTag();
            }
            //具体内容设置  根据位置来取内容
            HealthLecture lecture = lectures.get(position);
            viewHolder.userName.setText(lecture.getTalker());
            viewHolder.lectureAddress.setText(lecture.getArea());
            viewHolder.lectureKeTi.setText(lecture.getTitle());
            // Both values are epoch milliseconds: beginDate supplies the day and lectureDate the
            // time of day, formatted in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            long beginDateTime = lecture.getBeginDate();
            String lectureBeginDate = simpleDateFormat.format(new Date(beginDateTime));
            viewHolder.lectureDate.setText(lectureBeginDate);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
            long lectureTimTime = lecture.getLectureDate();
            String lectureBeginTime = simpleDateFormat1.format(new Date(lectureTimTime));
            viewHolder.lectureTime.setText(lectureBeginTime);
            // Only an exact 0.0 price counts as free, shown in the lvse2 colour.
            if(0.0 == lecture.getPrice()){
                viewHolder.lecturePrice.setText("免费");
                viewHolder.lecturePrice.setTextColor(getResources().getColor(R.color.lvse2));
            }else{
                // The double is concatenated as is, so a price of 30 shows "¥ 30.0".
                viewHolder.lecturePrice.setText("¥ "+lecture.getPrice());
                // Restores the saved colours, because a recycled view may still be green from a
                // free lecture.
                viewHolder.lecturePrice.setTextColor(viewHolder.lecturePriceColors);
            }
            return convertView;
        }
    }

    class ViewHolder {
        private TextView userName;
        private TextView lectureAddress;
        private TextView lectureKeTi;
        private TextView lectureDate;
        private TextView lectureTime;
        private TextView lecturePrice;
        private ColorStateList lecturePriceColors;
    }
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any message closes the wait dialog first, including network errors.
            if(waittingDialog != null && waittingDialog.isShowing()){
                waittingDialog.dismiss();
            }
            switch (msg.what){
                case BaseManager.MSG_NETWORK_ERROR:
                    ToastUtil.invokeShortTimeToast(context,context.getString(R.string.check_net));
                    break;
                case 10:
                    // arg1 100 is success, and msg.obj holds the lecture list.
                    if(msg.arg1 == 100){
                        lectures = (List<HealthLecture>) msg.obj;
                        // A null or empty list hides the ListView and shows ll_health_no_data
                        // instead.
                        if(lectures != null && lectures.size()>0){
                            ll_health_no_data.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            LectureAdapter mAdapter = new LectureAdapter(getActivity(), lectures);
                            mListView.setAdapter(mAdapter);
                        }else{
                            ll_health_no_data.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                    }else if(msg.arg1 == 44){//令牌失效
                        ToastUtil.invokeShortTimeToast(context,context.getString(R.string.unlogin));
                        SharedPreferenceUtil.logoff();
                        LoginControllor.requestLogin(getActivity(), new OnCompleteListener() {
                            @Override
                            public void onComplete() {
                                if(waittingDialog == null){
                                    waittingDialog = DialogUtils.displayWaitDialog(context);
                                }
                                if(!waittingDialog.isShowing()){
                                    waittingDialog.show();
                                }
                                lectureManager.getLectures();
                            }
                        });
                    }else{
                        ToastUtil.invokeShortTimeToast(context,"获取健康讲座失败");
                    }
                    break;
            }
        }
    };
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),HealthLectureDetailsActivity.class);
        // position indexes lectures directly, matching the order in which getView filled the rows.
        HealthLecture healthWeb = lectures.get(position);
        Bundle bundle = new Bundle();
        // The keys "healthweb" and "bundleweb" must match what
        // HealthLectureDetailsActivity.initDatas reads.
        bundle.putSerializable("healthweb",healthWeb);
        intent.putExtra("bundleweb",bundle);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        // The list is refetched on every resume, so returning from the detail screen shows updated
        // seat counts and lectures.
        lectureManager = new LectureManager(handler);
        if(waittingDialog == null){
            waittingDialog = DialogUtils.displayWaitDialog(getActivity());
        }
        if(!waittingDialog.isShowing()){
            waittingDialog.show();
        }
        lectureManager.getLectures();
        super.onResume();
    }


}
