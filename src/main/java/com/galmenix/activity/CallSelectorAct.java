/*
 * Screen that places a video-doctor call for an adult or a child, answers or refuses a doctor who
 * rings back, and hangs up. Each step shows in one status line. Outgoing and answered calls share
 * callListener, and its callbacks rewrite tvStatus. The ringing-back listener is set on create and
 * cleared on destroy. If the SDK has no login on create, the screen fetches the member's token
 * from the app's backend and logs the SDK in with it. A call made before that login completes gets
 * the login failure code.
 */
package com.galmenix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galmenix.android.sdk.HHDoctor;
import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.listener.HHCallbackListener;
import com.galmenix.android.sdk.listener.HHLoginListener;
import com.galmenix.android.sdk.module.video.avchat.sound.Refuse;
import com.galmenix.bean.MemberInfoBean;
import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.HhUserManager;

/**
 * 视频医生：呼叫成人或儿童医生，接听/拒接医生来电，挂断
 */
public class CallSelectorAct extends Activity implements View.OnClickListener {
    /**
     * The one status line that every callback writes; it is assigned in onCreate before any
     * listener is registered.
     */
    private TextView tvStatus;

    private final HHCallListener callListener = new HHCallListener() {
        @Override
        public void onStart(String orderId) {
            tvStatus.setText(R.string.sdk_call_waiting);
        }

        @Override
        public void onInTheCall() {
            tvStatus.setText(R.string.sdk_call_in_call);
        }

        @Override
        public void onFinish(long seconds) {
            // The finished text is formatted with the call length in whole seconds, e.g. 65 for a
            // call of one minute five seconds.
            tvStatus.setText(getString(R.string.sdk_call_finished, seconds));
        }

        @Override
        public void onFail(int code) {
            // -5 is the login failure code of HHCallListener.onFail and gets the need-login text;
            // any other code is shown inside the generic failure text.
            tvStatus.setText(code == -5 ? getString(R.string.sdk_call_need_login)
                    : getString(R.string.sdk_call_failed, code));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_selector);
        tvStatus = (TextView) findViewById(R.id.tv_call_status);
        findViewById(R.id.btn_call_adult).setOnClickListener(this);
        findViewById(R.id.btn_call_child).setOnClickListener(this);
        findViewById(R.id.btn_call_accept).setOnClickListener(this);
        findViewById(R.id.btn_call_refuse).setOnClickListener(this);
        findViewById(R.id.btn_call_hangup).setOnClickListener(this);
        // Registered on every create and cleared in onDestroy, so the SDK does not keep a callback
        // into a finished screen.
        HHDoctor.setCallbackListener(new HHCallbackListener() {
            @Override
            public void onCallback(String fromAccount) {
                tvStatus.setText(R.string.sdk_call_incoming);
            }
        });
        // Logs in only when the SDK reports no login; an existing login is reused as is.
        if (!HHDoctor.isLogined(this)) login();
    }

    /**
     * 用会员的视频医生 token 登录 SDK；未登录时呼叫会得到 onFail(-5)
     */
    private void login() {
        new HhUserManager().getMemberInfo(new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object datas) {
                MemberInfoBean memberInfoBean = (MemberInfoBean) datas;
                // A null member, or a screen that is already closing, stops here, so no login
                // starts for a screen that is going away.
                if (memberInfoBean == null || isFinishing()) return;
                // Success leaves the status line unchanged; only an error rewrites it and shows
                // the message as a toast.
                HHDoctor.login(CallSelectorAct.this, memberInfoBean.getToken(), new HHLoginListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(String errorMsg) {
                        tvStatus.setText(R.string.sdk_call_need_login);
                        Toast.makeText(CallSelectorAct.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_call_adult) {
            HHDoctor.callForAdult(this, callListener);
        } else if (id == R.id.btn_call_child) {
            HHDoctor.callForChild(this, callListener);
        } else if (id == R.id.btn_call_accept) {
            // Answering passes the same listener as outgoing calls, so a call the doctor rang in
            // reports through the same status texts.
            HHDoctor.onAccept(this, callListener);
        } else if (id == R.id.btn_call_refuse) {
            HHDoctor.onRefuse(this, "CallSelectorAct", new Refuse.OnCallback() {
                @Override
                public void onRefused() {
                    tvStatus.setText(R.string.sdk_call_refused);
                }
            });
        } else if (id == R.id.btn_call_hangup) {
            HHDoctor.hangUp();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the ringing-back listener before the activity is torn down.
        HHDoctor.setCallbackListener(null);
        super.onDestroy();
    }
}
