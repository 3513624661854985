/*
 * Shows the payment-success screen and decides where the user goes after tapping the confirm image
 * or the title bar's back button. initViews copies the order category and item id from static
 * fields on PayTypeBroadcastReceiver, so that receiver must set them before this screen opens.
 * toNextActivity switches on the category. It may send broadcasts, close earlier screens or start
 * another activity, and then finishes this screen.
 */
package com.selsarix.hcyandroid;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorvanix.ky3h.R;
import com.tordador.activity.FtjYueYaoActivity;
import com.selsarix.android.hcy.order.OtherPayActivity;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.callback.MyCallBack;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthLectureDetailsActivity;
import com.selsarix.hcyandroid.tabbar.healthinformation.HealthLecturePayInformationActivity;
import com.selsarix.hcyandroid.tabbar.usercenter.MyHealthLectureActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.selsarix.hcyphone.MainActivity;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivpaysure;
	/**
	 * Stays -1 only until initViews replaces it; -1 matches none of the ReserveType item ids.
	 */
	private int reserveID=-1;
	private int reserveType;
	@Override
	public void setContentView() { setContentView(R.layout.activity_pay_success);}

	@Override
	public void initViews() {
		reserveType = PayTypeBroadcastReceiver.reserveType;
		reserveID = PayTypeBroadcastReceiver.reserveID;
		TitleBarView titleBar = new TitleBarView();
		titleBar.init(this, getString(R.string.pay_success_title), titleBar, 1, new MyCallBack.OnBackClickListener() {
			@Override
			public void onBackClicked() {
				toNextActivity();
			}
		});
		ivpaysure = (ImageView) findViewById(R.id.ivpaysure);
		ivpaysure.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivpaysure:
			toNextActivity();
			break;
		}
	}

	//支付成功后按订单类型跳转
	public void toNextActivity(){
		Intent intent = new Intent();
		switch (reserveType) {

		// Mall orders broadcast the MyFragment extra, then bring MainActivity forward: CLEAR_TOP
		// removes activities above an existing MainActivity and SINGLE_TOP reuses it rather than
		// creating another.
		case ReserveType.TYPE_MALL:
			Intent intent2 = new Intent(
					"com.selsarix.hcyandroid.tabbar.intent.action.MyFragmentBroadcast");
			intent2.putExtra("MyFragment", "myFrag");
			sendBroadcast(intent2);
			Intent intent3 = new Intent(this, MainActivity.class);
			intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent3);
			break;
		case ReserveType.TYPE_STATIC_RESOURCE:
			// Within a static-resource order the item id picks the follow-up; YUEYAO first
			// broadcasts a status update, then opens FtjYueYaoActivity.
			if(reserveID ==ReserveType.YUEYAO){
				Intent bcIntent = new Intent(
						"com.selsarix.android.hcy.content.intent.action.YueYaoStaUpdateBroadcast");
				sendBroadcast(bcIntent);
				intent.setClass(this, FtjYueYaoActivity.class);
				startActivity(intent);
			}else if(reserveID ==ReserveType.My_BODY_DIAGNOSE){
				
			}

			break;
			
		// Literal 10 equals ReserveType.TYPE_LECTURE.
		case 10://健康宣教订单
			if(reserveID == ReserveType.LECTURE){
				finish();
				// The stored value, "1" to "3", tells how many earlier lecture screens are closed
				// through their static activity references; resetting it to an empty string means
				// a later run matches no branch unless it is set again.
				String healthNum=SharedPreferenceUtil.getString("healthlecturenum");
				if("1".equals(healthNum)){
					HealthLectureDetailsActivity.activity.finish();
					SharedPreferenceUtil.saveString("healthlecturenum","");
				}else if("2".equals(healthNum)){
					HealthLectureDetailsActivity.activity.finish();
					HealthLecturePayInformationActivity.activity.finish();
					SharedPreferenceUtil.saveString("healthlecturenum","");
				}else if("3".equals(healthNum)){
					HealthLectureDetailsActivity.activity.finish();
					HealthLecturePayInformationActivity.activity.finish();
					OtherPayActivity.activity.finish();
					SharedPreferenceUtil.saveString("healthlecturenum","");
				}
			}else if(reserveID == ReserveType.MY_LECTURE){
				intent.setClass(this, MyHealthLectureActivity.class);
				startActivity(intent);
			}
			break;
		}
		// Runs for every category, unknown ones included.
		finish();
	}

	@Override
	public void initDatas() {}

}
