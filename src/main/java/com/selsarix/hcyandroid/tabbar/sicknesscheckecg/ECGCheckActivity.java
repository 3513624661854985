/*
 * Runs a 60-second ECG check against a device session, then uploads the recording and its average
 * heart rate. setContentView picks the session: it powers on the HcyPhone when it supports power
 * control and otherwise falls back to a ChargePal session. The start click connects, and
 * onConnected starts the timer and the drawing. The first ECG_WAVE message builds the
 * ECGDrawWaveManager, and each ECG_DATA message adds heart rates to list. When the countdown
 * reaches zero, submitECG averages list, logs in, uploads the file and then the check data. Any
 * failure is appended to listFailes and persisted through faileManager.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheckecg;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.tordador.utils.PackageUtils;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.Error_English;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.ecg.EcgDataMessage;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.health.device.model.ChargePal;
import com.selsarix.android.health.device.model.HcyPhone;
import com.selsarix.android.health.device.view.ECGDrawWaveManager;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.ECGData;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.ECGUseSpecificationkActivity;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 心电检测activity
 *
 */
public class ECGCheckActivity extends AbstractDeviceActivity implements
		View.OnClickListener {
	private static final String TAG = "ECGCheckActivity"; // log用到
	/** 倒计时总秒数 */
	private final static int REMAIN_SECONDS_COUNT = 60;
	private SurfaceView ecgSurfaceView; // 心电图surfaceview
	private ECGDrawWaveManager ecgDrawWaveManager; // 管理波形消息和画图
	private ImageView iv_ecg_connect_status; // 心电连接状态
	private TextView tv_ecg_connect_status; // 心电连接text
	private TextView tv_start_check; // 开始检测的textview
	private LinearLayout linear_checkecg; // 心电数据的layout
	private ImageView iv_restart_check; // 重新检测的imageview
	private TextView tv_ecg_data; // 心电数据
	private TextView tv_time_miao; // 倒计时秒
	private LinearLayout linear_jishi; // 计时布局
	private TextView tv_time_end; // 时间到
	private File ecgDataFile; // 本地保存的文件 用于移动到指定文件夹备份
	/** 列表集合遍历求平均值用 */
	private ArrayList<Integer> list = new ArrayList<Integer>();
	/**
	 * Only reassigned inside the averaging loop, so an empty list leaves the previous value, which
	 * is 0 on the first run.
	 */
	private int averageHeartRate = 0; // 保存 平均心率
	private long createDate = 0; // 采集数据的开始时间
	private String subjectSn;  //科目编号 60以下XLGH  60和100之间是XLZC  100以上是XLGS

	private UploadManager uploadManager;
	/** 计时器 */
	private Timer timer;
	private TimerTask timerTask;
	/** 剩余秒数 */
	private int remainSeconds;

	private ECGUploadFaileManager faileManager;
	private HcyPhone hcyPhone;//用来控制电源

	/**
	 * Grows by one entry per failed upload while this activity lives, and the whole list is saved
	 * again on each failure.
	 */
	private List<UploadFailedData> listFailes=new ArrayList<>();

	/**
	 * 开始计时
	 */
	private void startTimer() {
		// The count is reset before scheduling; the first tick comes one second later and then one
		// each second.
		remainSeconds = REMAIN_SECONDS_COUNT;
		// Each call adds another task to the same Timer, so two calls with no stopTimer between
		// them make the count drop by two per second.
		if (timer == null) {
			timer = new Timer();
		}
		// TimerTask runs on the Timer's own thread, so it only posts to timerHandler, which runs
		// on the main thread where the views can be touched.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				// 需要做的事:发送消息
				timerHandler.sendEmptyMessage(-10);

			}
		}, 1000, 1000);
	}

	/**
	 * 结束计时
	 */
	private void stopTimer() {
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so it is nulled to make startTimer build a
			// new one.
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		// The restart click reads remainSeconds > 0 to tell whether a countdown is still running.
		remainSeconds = 0;
	}

	/** 计时handler */
	private Handler timerHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Each tick takes one second off the count. When the count reaches zero, this stops
			// the timer, shows the time-up text and submits once. A tick still queued after the
			// timer was stopped submits nothing.
			case -10:
				remainSeconds--;
				Log.i(TAG, remainSeconds + "");
				tv_time_miao.setText(String.valueOf(remainSeconds));
				if (remainSeconds <= 0 && timer != null) {
					stopTimer();
					linear_jishi.setVisibility(View.GONE);
					tv_time_end.setVisibility(View.VISIBLE);
					submitECG();
				}
				break;
			default:
				break;
			}
			// Returning false lets Handler.handleMessage run too, which does nothing by default.
			return false;
		}
	});

	@Override
	public void setContentView() {
		//保持屏幕高亮常开
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_ecg_check);
		faileManager=new ECGUploadFaileManager();
		hcyPhone = new HcyPhone();
		// With power control, the phone is switched on and its session used. An IOException there
		// falls back to a ChargePal session and is logged.
		if (hcyPhone.getPowerStatus() != HcyPhone.PowerStatus.UNSUPPORT) {
			try {
				hcyPhone.setPowerStatus(HcyPhone.PowerStatus.ON);
				ioSession = hcyPhone.getIOSession(this);
			} catch (IOException e1) {
				ioSession = new ChargePal().getIOSession(this);
				onExceptionCaught(e1);
			}
		}else {
			ioSession = new ChargePal().getIOSession(this);
		}
	}

	@Override
	public void initViews() {
		TitleBarView tbv = new TitleBarView();
		tbv.init(this, getString(R.string.ecg_check_title), tbv, 1);
		ecgSurfaceView = (SurfaceView) findViewById(R.id.sv_ecg);
		// Places the surface above the window so the drawn wave is not hidden by the layout.
		ecgSurfaceView.setZOrderOnTop(true);
		iv_ecg_connect_status = (ImageView) this
				.findViewById(R.id.iv_ecg_connect_status);
		tv_ecg_connect_status = (TextView) this
				.findViewById(R.id.tv_ecg_connect_status);
		tv_start_check = (TextView) this.findViewById(R.id.tv_start_check);
		linear_checkecg = (LinearLayout) this
				.findViewById(R.id.linear_checkecg);
		tv_ecg_data = (TextView) this.findViewById(R.id.tv_ecg_data);
		iv_restart_check = (ImageView) this
				.findViewById(R.id.iv_restart_check_ecg);
		ImageView iv_use_specification = (ImageView) this
				.findViewById(R.id.iv_use_specification);
		iv_use_specification.setOnClickListener(this);
		linear_jishi = (LinearLayout) findViewById(R.id.linear_jishi);
		tv_time_miao = (TextView) findViewById(R.id.tv_time_miao);
		tv_time_end = (TextView) findViewById(R.id.tv_time_end);
		tv_start_check.setOnClickListener(this);
		iv_restart_check.setOnClickListener(this);
	}

	@Override
	public void initDatas() {
		// submitECG calls uploadManager, so this must run before any countdown can finish.
		uploadManager=new UploadManager();
	}


	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_start_check:// 开始
			// With no session, only the not-connected state is shown. With a session that is
			// already connected, the click only records createDate.
			if (ioSession == null) {
				iv_ecg_connect_status
						.setImageResource(R.drawable.ecg_not_connect);
				tv_ecg_connect_status
						.setText(getString(R.string.ECGCheckActivity_weijieru));
			} else {
				// createDate is the timestamp sent with the check data and with any saved failure.
				createDate = System.currentTimeMillis();
				if (ioSession.status == AbstractIOSession.Status.CONNECTED) {
				} else {// 如果没有连接 那么需要连接
					iv_ecg_connect_status
							.setImageResource(R.drawable.ecg_not_connect);
					tv_ecg_connect_status
							.setText(getString(R.string.ECGCheckActivity_lianjiezhong));
					// The result arrives later through onConnected or onConnectFailed.
					ioSession.connect();
				}
			}
			break;
		case R.id.iv_restart_check_ecg:// 重新开始的
			// Counterpart of the EcgWaveOutputCommand(false) sent in submitECG, so the device
			// resumes sending waves for the new run.
			ioSession.sendMessage(new EcgWaveOutputCommand(true));
			createDate = System.currentTimeMillis();
			if (ecgDrawWaveManager != null && !ecgDrawWaveManager.isRunning()) {
				ecgDrawWaveManager.startDraw();
			}
			tv_ecg_data.setText("");
			linear_checkecg.setVisibility(View.VISIBLE);
			tv_start_check.setVisibility(View.GONE);
			list.clear();
			// Stops a running countdown first so only one timer task ticks; startTimer then resets
			// the count to 60.
			if (remainSeconds > 0) {
				stopTimer();
			}
			tv_time_miao.setText(String.valueOf(REMAIN_SECONDS_COUNT));
			startTimer();
			tv_time_end.setVisibility(View.GONE);
			linear_jishi.setVisibility(View.VISIBLE);
			break;
		case R.id.iv_use_specification:
			// 使用说明
			intent = new Intent(this, ECGUseSpecificationkActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 结束检测，计算平均心率并上传数据
	 */
	private void submitECG() {
		if (ecgDrawWaveManager != null) { // 如果这个时候ecgDrawWaveManager为null 就不需要提交了
			this.ioSession.sendMessage(new EcgWaveOutputCommand(false));
			// 计算平均值
			int count = 0;
			// The average is recomputed on every pass with integer division, so only the last pass
			// counts. For example, 72, 75 and 80 give 227 / 3 = 75.
			for (int i : list) {
				count += i;
				averageHeartRate = count / list.size();
			}   //判定科目的编号
			// Both bounds fall into XLZC: an average of 60 or of 100 gives XLZC, 59 gives XLGH and
			// 101 gives XLGS.
			if(averageHeartRate < 60){
				subjectSn = "XLGH";
			} else if(averageHeartRate > 100){
				subjectSn = "XLGS";
			} else{
				subjectSn = "XLZC";
			}

			// Without recording there is no data file, and the method ends with no upload and no
			// toast.
			if (ecgDrawWaveManager.isRecordOn()) {
				ecgDataFile = new File(ecgDrawWaveManager.getDataFileName());
				Logger.i("ECGReviewActivity",
						"检测完先保存在本地File-->" + ecgDataFile.getAbsolutePath());

				// Needs both the recorded file and at least one heart rate; otherwise the user
				// only gets a toast.
				if (ecgDataFile.exists() && list.size() != 0) {
					ecgDrawWaveManager.stopDraw();
					// The upload runs in the completion callback, once login has finished.
					LoginControllor.requestLogin(this, new OnCompleteListener() {
						@Override
						public void onComplete() {
							LoginControllor
									.getLoginMember().getMengberchild().size();
							// Two steps: first the file, then the check data, which carries the
							// name taken from the path the server returned.
							uploadManager.uploadFile(ecgDataFile,
									"file", new AbstractDefaultHttpHandlerCallback(ECGCheckActivity.this) {
										@Override
										protected void onResponseSuccess(Object response) {
											//文件上传成功拿到路径
											String path= (String) response;
											//把文件重命名
											String filName=path.substring(path.indexOf("/")+2);
											ECGRenameToFile renameToFile=new ECGRenameToFile();
											// Moves the local file under the returned name before
											// the check data is sent, whether or not that second
											// step succeeds.
											renameToFile.renameToFile(ecgDataFile,path);
											ECGData ed = new ECGData(filName,
													averageHeartRate,subjectSn);
											uploadManager.uploadCheckedData(10, ed, createDate, new AbstractDefaultHttpHandlerCallback(ECGCheckActivity.this) {
												@Override
												protected void onResponseSuccess(Object response) {
													ECGWriteDialog dialog2 = new ECGWriteDialog(
															ECGCheckActivity.this,
															getString(R.string.ECGCheckActivity_nindangqianping) + averageHeartRate);
													dialog2.show();
													list.clear();
												}
												@Override
												protected void onResponseError(int errorCode, String message) {
													super.onResponseError(errorCode, message);
													// Error code 44 returns without storing a failure
													// record.
													if (errorCode == 44) {
														return;
													}
													// Status 2 marks a file that already reached the
													// server, so the record holds the full returned path
													// and no local file.
													saveStatus2(2, LoginControllor.getLoginMember().getId(),
															LoginControllor.getChoosedChildMember().getId(),
															10,
															new ECGData(path,averageHeartRate,subjectSn)
															, createDate);
												}
												@Override
												protected void onHttpError(int statusCode) {
													super.onHttpError(statusCode);
													saveStatus2(2, LoginControllor.getLoginMember().getId(),
															LoginControllor.getChoosedChildMember().getId(),
															10,
															new ECGData(path,averageHeartRate,subjectSn)
															, createDate);
												}
												//网络失败
												@Override
												protected void onNetworkError() {
													super.onNetworkError();
													saveStatus2(2, LoginControllor.getLoginMember().getId(),
															LoginControllor.getChoosedChildMember().getId(),
															10,
															new ECGData(path,averageHeartRate,subjectSn)
															, createDate);
												}
											});

										}

										//文件上传失败
										@Override
										protected void onResponseError(int errorCode, String message) {
											super.onResponseError(errorCode, message);
											// As in the second step, error code 44 stores no
											// failure record.
											if (errorCode == 44) {
												return;
											}
											// Status 1 keeps the local file and a null file name,
											// since the server returned no path.
											saveStatus1(1, ecgDataFile, LoginControllor.getLoginMember().getId(),
													LoginControllor.getChoosedChildMember().getId(), 10
													, new ECGData(null,averageHeartRate,subjectSn)
													, createDate);
										}

											//网络错误
										@Override
										protected void onHttpError(int statusCode) {
											super.onHttpError(statusCode);
											saveStatus1(1, ecgDataFile, LoginControllor.getLoginMember().getId(),
													LoginControllor.getChoosedChildMember().getId(), 10
													, new ECGData(null,averageHeartRate,subjectSn)
													, createDate);
										}

											//网络失败
										@Override
										protected void onNetworkError() {
											super.onNetworkError();
											saveStatus1(1, ecgDataFile, LoginControllor.getLoginMember().getId(),
													LoginControllor.getChoosedChildMember().getId(), 10
													, new ECGData(null,averageHeartRate,subjectSn)
													, createDate);
										}
									});

						}

					});
				} else {
					ToastUtil.invokeShortTimeToast(ECGCheckActivity.this, getString(R.string.ECGCheckActivity_jianceshuju));
				}
			}
		} else {
			ToastUtil.invokeShortTimeToast(ECGCheckActivity.this, getString(R.string.ECGCheckActivity_jiancewanzhi));
		}
	}

	//保存文件上传失败的数据
	private void saveStatus1(int status,File file,int memberId,int memberChildId,int datatype,ECGData data,long createDate){
		// Same record as saveStatus2 plus the local file; the whole list is then written out
		// again.
		UploadFailedData uploadFailedData=new UploadFailedData();
		uploadFailedData.setStatus(status);
		uploadFailedData.setFile(file);
		uploadFailedData.setMemberId(memberId);
		uploadFailedData.setMemberChildId(memberChildId);
		uploadFailedData.setDatatype(datatype);
		uploadFailedData.setEcgData(data);
		uploadFailedData.setCreateDate(createDate);
		listFailes.add(uploadFailedData);
		faileManager.saveECGFaileDataToSp(listFailes);
	}
	//保存数据封装对象上传失败的数据
	private void saveStatus2(int status,int memberId,int memberChildId,int datatype,ECGData data,long createDate){
		UploadFailedData uploadFailedData=new UploadFailedData();
		uploadFailedData.setStatus(status);
		uploadFailedData.setMemberId(memberId);
		uploadFailedData.setMemberChildId(memberChildId);
		uploadFailedData.setDatatype(datatype);
		uploadFailedData.setEcgData(data);
		uploadFailedData.setCreateDate(createDate);
		listFailes.add(uploadFailedData);
		faileManager.saveECGFaileDataToSp(listFailes);
	}

	/**
	 * 设备连接成功，显示检测界面并开始计时
	 */
	@Override
	protected void onConnected() {
		// Also runs after each reconnection; onDisconnected stops the earlier timer first.
		iv_ecg_connect_status.setImageResource(R.drawable.ecg_connect);
		tv_ecg_connect_status
				.setText(getString(R.string.ECGCheckActivity_yijieru));
		linear_checkecg.setVisibility(View.VISIBLE);
		tv_start_check.setVisibility(View.GONE);
		iv_restart_check.setVisibility(View.VISIBLE);
		tv_time_end.setVisibility(View.GONE);
		linear_jishi.setVisibility(View.VISIBLE);
		startTimer();
		// On the first connection the manager is still null and is built when ECG_WAVE arrives. On
		// later connections the kept manager resumes drawing here.
		if (ecgDrawWaveManager != null && !ecgDrawWaveManager.isRunning()) {
			ecgDrawWaveManager.startDraw();
		}
	}

	@Override
	protected void onConnectFailed(com.selsarix.android.comm.Error e) {
		// A power status of ON means the phone's session was tried. That session is switched off
		// and a ChargePal session is connected instead; otherwise the error is only shown.
		if (hcyPhone.getPowerStatus() == HcyPhone.PowerStatus.ON){
			try {
				hcyPhone.setPowerStatus(HcyPhone.PowerStatus.OFF);
			} catch (IOException e1) {
				onExceptionCaught(e1);
			}
			Toast.makeText(this, e.getDesc(), Toast.LENGTH_SHORT).show();
			ioSession = new ChargePal().getIOSession(this);
			ioSession.connect();
		}else{
			Toast.makeText(this, e.getDesc(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onConnectFailedEnglist(Error_English e) {
		// Same fallback as onConnectFailed, for the English error type.
		if (hcyPhone.getPowerStatus() == HcyPhone.PowerStatus.ON){
			try {
				hcyPhone.setPowerStatus(HcyPhone.PowerStatus.OFF);
			} catch (IOException e1) {
				onExceptionCaught(e1);
			}
			Toast.makeText(this, e.getDesc(), Toast.LENGTH_SHORT).show();
			ioSession = new ChargePal().getIOSession(this);
			ioSession.connect();
		}else{
			Toast.makeText(this, e.getDesc(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onDisconnected() {
		iv_ecg_connect_status.setImageResource(R.drawable.ecg_not_connect);
		tv_ecg_connect_status
				.setText(getString(R.string.ECGCheckActivity_weijieru));
		linear_checkecg.setVisibility(View.GONE);
		tv_start_check.setVisibility(View.VISIBLE);
		iv_restart_check.setVisibility(View.GONE);
		if (timer != null) {
			stopTimer();
		}
		linear_jishi.setVisibility(View.GONE);
		tv_time_end.setVisibility(View.VISIBLE);
		if (ecgDrawWaveManager != null) {
			// The codec sends its ECG_WAVE message once per session, so the manager is kept and
			// drawing resumes on the next connection.
			ecgDrawWaveManager.stopDraw();
		}

		// Runs on every disconnect, whatever the power status; an IOException is only logged.
		try {
			hcyPhone.setPowerStatus(HcyPhone.PowerStatus.OFF);
		} catch (IOException e) {
			onExceptionCaught(e);
		}
	}



	@Override
	protected void onExceptionCaught(Throwable throwable) {
		// String.valueOf turns a null message into the text "null" for the log.
		Log.e(TAG, String.valueOf(throwable.getMessage()));
	}

	@Override
	protected void onMessageReceived(AbstractMessage message) {
        // Message types other than ECG_WAVE and ECG_DATA fall through and are ignored.
        switch ((HealthDeviceMessageType) message.getMessageType()) {
            case ECG_WAVE:
            // Wave messages are dropped unless the session is connected.
            if (ioSession.status != AbstractIOSession.Status.CONNECTED) {
                break;
            }
	                /*
	                 * 先收到波形消息，构造ECGDrawWaveManager
	                 */
                EcgWaveQueueMessage eqm = (EcgWaveQueueMessage) message;
                try {
                    // A new manager replaces the old one for each ECG_WAVE. If the constructor
                    // throws, the field keeps the previous manager, and that one is started below.
                    ecgDrawWaveManager = new ECGDrawWaveManager(ecgSurfaceView,eqm, Constant.BASE_PATH);
                } catch (IOException e) {
                    onExceptionCaught(e);
                }
                if (ecgDrawWaveManager != null) {
                    ecgDrawWaveManager.setUsingFilter(false);
                    ecgDrawWaveManager.startDraw();
                }
                break;
            case ECG_DATA:
				EcgDataMessage ed = (EcgDataMessage) message;
				// A value of 1 in either field shows a toast for every such message.
				if (ed.getConnection() == 1) {
					Toast.makeText(this, getString(R.string.ECGCheckActivity_daolianxianlu),
							Toast.LENGTH_SHORT).show();
				}
				if (ed.getSignalQuality() == 1) {
					Toast.makeText(this, getString(R.string.ECGCheckActivity_xindianxinhao),
							Toast.LENGTH_SHORT).show();
				}
				// Readings of 20 or below, such as 0, stay out of the average but are still shown
				// below.
				if(ed.getHeartRate() > 20){
					list.add(ed.getHeartRate());
				}
				// The live text is updated only while it is visible.
				if (tv_ecg_data.getVisibility() == View.VISIBLE) {
					tv_ecg_data.setText(String.valueOf(ed.getHeartRate()));
				}
                break;
        }
	}
	// 检测结果提示dialog
	private class ECGWriteDialog extends AlertDialog implements
			View.OnClickListener {
		Context context;
		String tishi;

		ECGWriteDialog(Context context, String content) {
			super(context);
			this.context = context;
			this.tishi = content;
		}

		/**
		 * AlertDialog calls onCreate on the first show, so the layout and listeners are set up at
		 * that point.
		 */
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.ecgwrite_submit_prompt);
			TextView tv_breath_prompt_tishi = (TextView) this
					.findViewById(R.id.tv_breath_prompt_tishi);
			tv_breath_prompt_tishi.setText(tishi);
			TextView tv_back = (TextView) this.findViewById(R.id.text_back);
			tv_back.setOnClickListener(this);
			TextView text_see_dangan = (TextView) this
					.findViewById(R.id.text_see_dangan);
			text_see_dangan.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.text_back:
				this.dismiss();
				break;
			case R.id.text_see_dangan:// 健康档案
				this.dismiss();
				// The broadcast carries the archive tab extras. CLEAR_TOP with SINGLE_TOP then
				// brings back the existing MainActivity and finishes the activities above it, this
				// one included.
				Intent healIntent = new Intent(
						"com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast");
				healIntent.putExtra("ArchivesFragment", "3");
				healIntent.putExtra("otherReport", "true");
				healIntent.putExtra("Jump", 5);
				sendBroadcast(healIntent);
				Intent intent = new Intent(ECGCheckActivity.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
			default:
				break;
			}

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing queued ticks after stopping the timer keeps a late tick from calling submitECG
		// on a destroyed activity.
		stopTimer();
		timerHandler.removeMessages(-10);
		try {
			hcyPhone.setPowerStatus(HcyPhone.PowerStatus.OFF);
		} catch (IOException e) {
			onExceptionCaught(e);
		}
		// Reports the visit with the menu start time saved in SpUtils, or 0 when none is stored.
		long startTime = (long) SpUtils.get(this, "menuStartTime",0L);
		CDRequestUtils.getVisit(LoginControllor.getLoginMember().getId() + "",
				"47", startTime,PackageUtils.getVersionName(this), "");
	}

}
