/*
 * Shared base for the single-value measurement pages. The call order runs: setContentView creates
 * the subclass's IO session; initViews binds the views; initDatas creates the uploader; onResume
 * connects; onConnected sends the subclass's start commands. Every incoming message goes to the
 * subclass, which writes its reading into etValue. On submit the text is parsed, checked by
 * getUploadData, and uploaded once login completes.
 */
package com.selsarix.hcyandroid.tabbar.home.vitalsign;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.Error;
import com.selsarix.android.comm.Error_English;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.utils.IntArrayBlockingQueue;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.util.ToastUtil;

/**
 * 一项体征（血氧、呼吸、体温）的检测页：进入页面即连接 BerryMed 模块，模块报来的数值填进输入框（也可手动填写），
 * 提交后经 UploadManager.uploadCheckedData 存入健康档案。
 */
public abstract class VitalSignCheckActivity extends AbstractDeviceActivity implements View.OnClickListener {

    /**
     * Log tag used when reporting exceptions from the session.
     */
    private static final String TAG = "VitalSignCheckActivity";

    protected TextView tvStatus;
    /**
     * Written both by subclasses on each device reading and by the user; onClick reads whatever
     * text it holds at that moment.
     */
    protected EditText etValue;
    /**
     * Secondary readout line that subclasses may fill, for example with a pulse rate.
     */
    protected TextView tvSecond;
    private UploadManager uploadManager;
    /**
     * Background thread that empties the waveform queue; it is created on the first ECG_WAVE
     * message and interrupted in onDestroy.
     */
    private Thread waveDrain;

    protected abstract int getTitleId();

    /** 该检测使用的 IO 会话；手机没有蓝牙时为 null */
    protected abstract AbstractIOSession createIOSession();

    /** 连接成功后发给模块的指令 */
    protected abstract void onConnectedCommands();

    /** 上传的数据类型（20 血氧、40 体温、50 呼吸） */
    protected abstract int getDataType();

    /** 由输入框中的数值生成上传的数据；数值不合理时为 null */
    protected abstract Object getUploadData(double value);

    /** 模块报来的、本检测关心的消息 */
    protected abstract void onVitalSignMessage(AbstractMessage message);

    @Override
    protected void onMessageReceived(AbstractMessage message) {
        // The null check starts the drain only once, however many waveform messages arrive,
        // because they all share the same queue.
        if (message.getMessageType() == HealthDeviceMessageType.ECG_WAVE && waveDrain == null) {
            // 这些页面不画心电波形：模块在关闭波形输出之前送来的波形数据在此取走丢弃，读取线程才不会因队列满而停住
            final IntArrayBlockingQueue queue = ((EcgWaveQueueMessage) message).getWaveQueue();
            waveDrain = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // take() blocks until a sample is available; an interrupt either ends the
                        // loop here or makes a blocked take() throw, and both paths end the
                        // thread.
                        while (!Thread.currentThread().isInterrupted()) {
                            queue.take();
                        }
                    } catch (InterruptedException e) {
                        // 页面关闭
                    }
                }
            }, "WaveDrain");
            // As a daemon, the thread does not keep the process alive if it is still blocked when
            // everything else has finished.
            waveDrain.setDaemon(true);
            waveDrain.start();
        }
        // Every message, including the waveform one that started the drain, is still passed on to
        // the subclass.
        onVitalSignMessage(message);
    }

    @Override
    protected void onDestroy() {
        if (waveDrain != null) {
            // Interrupting ends the drain thread, so it stops taking samples once the page is
            // gone.
            waveDrain.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void setContentView() {
        // Keeps the screen on while the page is open, so it does not turn off during a
        // measurement.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_vital_sign_check);
        // The session is created here, before onResume first tries to connect; it may be null when
        // the subclass cannot build one.
        ioSession = createIOSession();
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(getTitleId()), titleBarView, 1);
        tvStatus = (TextView) findViewById(R.id.tv_vital_status);
        etValue = (EditText) findViewById(R.id.et_vital_value);
        tvSecond = (TextView) findViewById(R.id.tv_vital_second);
        findViewById(R.id.tv_vital_submit).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        uploadManager = new UploadManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null session never connects, and an existing connection or attempt is not restarted;
        // after a disconnect or failure, returning to the page tries again.
        if (ioSession != null && ioSession.status != AbstractIOSession.Status.CONNECTED
                && ioSession.status != AbstractIOSession.Status.CONNECTING) {
            // The status text switches to "connecting" before the call, so the connect callbacks
            // below can replace it.
            tvStatus.setText(R.string.ECGCheckActivity_lianjiezhong);
            ioSession.connect();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.tv_vital_submit) {
            return;
        }
        String text = etValue.getText().toString().trim();
        double value;
        try {
            // Empty or unparsable text is treated as 0, so "abc" and "" both fall into the invalid
            // case below.
            value = TextUtils.isEmpty(text) ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            value = 0;
        }
        // Values of 0 or less never reach getUploadData, so subclasses only check their upper
        // bounds; "-3" is rejected here.
        final Object data = value > 0 ? getUploadData(value) : null;
        if (data == null) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.vital_value_invalid));
            return;
        }
        // The upload runs only after login completes; data is captured final, so later edits to
        // the input box do not change what is sent.
        LoginControllor.requestLogin(this, new OnCompleteListener() {
            @Override
            public void onComplete() {
                uploadManager.uploadCheckedData(getDataType(), data, 0L, new AbstractDefaultHttpHandlerCallback(VitalSignCheckActivity.this) {
                    @Override
                    protected void onResponseSuccess(Object responseObj) {
                        ToastUtil.invokeShortTimeToast(VitalSignCheckActivity.this, getString(R.string.vital_upload_success));
                    }
                });
            }
        });
    }

    @Override
    protected void onConnected() {
        tvStatus.setText(R.string.ECGCheckActivity_yijieru);
        // Start commands are sent only after the link is up, so sendMessage is never called on a
        // session that is still connecting.
        onConnectedCommands();
    }

    @Override
    protected void onConnectFailed(Error error) {
        // Both failure callbacks show the same "not connected" status along with the error's
        // description.
        tvStatus.setText(R.string.ECGCheckActivity_weijieru);
        ToastUtil.invokeShortTimeToast(this, error.getDesc());
    }

    @Override
    protected void onConnectFailedEnglist(Error_English error) {
        tvStatus.setText(R.string.ECGCheckActivity_weijieru);
        ToastUtil.invokeShortTimeToast(this, error.getDesc());
    }

    @Override
    protected void onDisconnected() {
        tvStatus.setText(R.string.ECGCheckActivity_weijieru);
    }

    @Override
    protected void onExceptionCaught(Throwable e) {
        // Exceptions are only logged, and the page stays open.
        Logger.e(TAG, e);
    }
}
