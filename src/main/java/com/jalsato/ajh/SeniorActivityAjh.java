/*
 * Drives the advanced-massage screen. Technique, body-part, airbag, width and strength buttons
 * each map their view id to a two-character command in onClick and send it through
 * BleTransferController530. onDevStateReply530 repaints the highlights, the remaining time and
 * four level labels from the MassageArmchair530 singleton. The up and down depth buttons work by
 * press and hold: onLongClick pauses the heartbeat and sends one command. On release or cancel,
 * onTouch answers the device, restores the heartbeat and schedules two more answers on a shared
 * Handler, which onDestroy clears. initView must run before any state reply, since the reply
 * handler uses the views it finds.
 */
package com.jalsato.ajh;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

/**
 * 高级按摩
 */
public class SeniorActivityAjh extends AjhBaseActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * tvTime holds the remaining time and the other four hold level readouts; all are rewritten on
     * every state reply.
     */
    private TextView tvTime, tv4D, tvKnock, tvGas, tvKnead;
    /**
     * Kept as fields because their selected state is reset on each reply. Controls found only by
     * id in initView are wired up but not stored.
     */
    private Button btnKnead, btnKnock, btnZhiya, btnTuina, btnSwedish, btnClap,
            btnNeckShoulder, btnWaist, btnKnee, btnFootRoll, btnGasWhole, btnGasNeckShoulder,
            btnGasArm, btnGasWaist, btnGasLeg,
            btnSpot, btnArea, btnWholeBack;

    @Override
    public int setLayoutId() {
        return R.layout.ajh_activity_seniro;
    }

    /**
     * The suppression covers lint's warning about attaching a touch listener. onTouch returns
     * false, so the view's own press and long-click handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(int layoutId) {
        super.initView(layoutId);
        setTitle("高级按摩");
        tvTime = (TextView) findViewById(R.id.tv_time_remain);
        //搓揉
        btnKnead = (Button) findViewById(R.id.btn_knead);
        btnKnead.setOnClickListener(this);
        //捶击
        btnKnock = (Button) findViewById(R.id.btn_knock);
        btnKnock.setOnClickListener(this);
        //指压
        btnZhiya = (Button) findViewById(R.id.btn_zhiya);
        btnZhiya.setOnClickListener(this);
        //推拿
        btnTuina = (Button) findViewById(R.id.btn_tuina);
        btnTuina.setOnClickListener(this);
        //瑞典式
        btnSwedish = (Button) findViewById(R.id.btn_swedish);
        btnSwedish.setOnClickListener(this);
        //拍打
        btnClap = (Button) findViewById(R.id.btn_clap);
        btnClap.setOnClickListener(this);
        //颈肩
        btnNeckShoulder = (Button) findViewById(R.id.btn_shoulder_neck);
        btnNeckShoulder.setOnClickListener(this);
        //腰部
        btnWaist = (Button) findViewById(R.id.btn_waist);
        btnWaist.setOnClickListener(this);
        //膝部按摩
        btnKnee = (Button) findViewById(R.id.btn_knee);
        btnKnee.setOnClickListener(this);
        //足底滚轮
        btnFootRoll = (Button) findViewById(R.id.btn_foot_roll);
        btnFootRoll.setOnClickListener(this);
        //整体充气
        btnGasWhole = (Button) findViewById(R.id.btn_gas_whole);
        btnGasWhole.setOnClickListener(this);
        //颈肩充气
        btnGasNeckShoulder = (Button) findViewById(R.id.btn_gas_shoulder_neck);
        btnGasNeckShoulder.setOnClickListener(this);
        //手臂充气
        btnGasArm = (Button) findViewById(R.id.btn_gas_arm);
        btnGasArm.setOnClickListener(this);
        //腰部充气
        btnGasWaist = (Button) findViewById(R.id.btn_gas_waist);
        btnGasWaist.setOnClickListener(this);
        //腿部充气
        btnGasLeg = (Button) findViewById(R.id.btn_gas_leg);
        btnGasLeg.setOnClickListener(this);
        //局部点按
        btnSpot = (Button) findViewById(R.id.btn_spot);
        btnSpot.setOnClickListener(this);
        //区域按摩
        btnArea = (Button) findViewById(R.id.btn_area);
        btnArea.setOnClickListener(this);
        //全背体验
        btnWholeBack = (Button) findViewById(R.id.btn_whole_back);
        btnWholeBack.setOnClickListener(this);

        //按摩深度控制
        findViewById(R.id.btn_up).setOnLongClickListener(this);
        findViewById(R.id.btn_up).setOnTouchListener(this);
        findViewById(R.id.btn_down).setOnLongClickListener(this);
        findViewById(R.id.btn_down).setOnTouchListener(this);
        //滚轮滚动范围控制
        findViewById(R.id.btn_width).setOnClickListener(this);
        findViewById(R.id.btn_narrow).setOnClickListener(this);
        //4D强度
        findViewById(R.id.btn_4d_min).setOnClickListener(this);
        findViewById(R.id.btn_4d_plus).setOnClickListener(this);
        //敲击力度
        findViewById(R.id.btn_knock_min).setOnClickListener(this);
        findViewById(R.id.btn_knock_plus).setOnClickListener(this);
        //充气力度
        findViewById(R.id.btn_gas_min).setOnClickListener(this);
        findViewById(R.id.btn_gas_plus).setOnClickListener(this);
        //揉捏速度
        findViewById(R.id.btn_knead_min).setOnClickListener(this);
        findViewById(R.id.btn_knead_plus).setOnClickListener(this);

        tv4D = (TextView) findViewById(R.id.tv_4d_strength);
        tvKnock = (TextView) findViewById(R.id.tv_knock_strength);
        tvGas = (TextView) findViewById(R.id.tv_gas_strength);
        tvKnead = (TextView) findViewById(R.id.tv_knead_strength);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();
        // All state comes from the chair singleton. A button is lit when its flag is exactly 1;
        // for techniques backed by a One and a Two flag, it is lit when either flag is 1. The
        // labels show raw values, so getMassageLev() returning 3 displays 4D强度(3).
        MassageArmchair530 chair = MassageArmchair530.getInstance();
        // Minute and second are joined without zero padding, so 5 and 3 display as 5:3.
        tvTime.setText("剩余时间：" + chair.getOrderMinute() + ":" + chair.getOrderSecond());
        //搓揉
        btnKnead.setSelected(chair.getHandControlKneadOne() == 1 || chair.getHandControlKneadTwo() == 1);
        //捶击
        btnKnock.setSelected(chair.getHandControlKnockOne() == 1 || chair.getHandControlKnockTwo() == 1);
        //指压
        btnZhiya.setSelected(chair.getHandControlChiropracticOne() == 1 || chair.getHandControlChiropracticTwo() == 1);
        //推拿
        btnTuina.setSelected(chair.getHandControlManipulation() == 1);
        //瑞典式
        btnSwedish.setSelected(chair.getHandControlSwedenOne() == 1 || chair.getHandControlSwedenTwo() == 1);
        //拍打
        btnClap.setSelected(chair.getHandControlClapOne() == 1 || chair.getHandControlClapTwo() == 1);
        //颈肩
        btnNeckShoulder.setSelected(chair.getNeckShoulder4d() == 1);
        //腰部按摩
        btnWaist.setSelected(chair.getBackRollPress() == 1);
        //膝部按摩
        btnKnee.setSelected(chair.getKneeMessage() == 1);
        //足底滚轮
        btnFootRoll.setSelected(chair.getSeniorFootRoll() == 1);
        //整体充气
        btnGasWhole.setSelected(chair.getWholeGas() == 1);
        //颈肩充气
        btnGasNeckShoulder.setSelected(chair.getShoulderGas() == 1);
        //手臂充气
        btnGasArm.setSelected(chair.getGasArm() == 1);
        //腰部充气
        btnGasWaist.setSelected(chair.getSeatGas() == 1);
        //腿部充气
        btnGasLeg.setSelected(chair.getLegGas() == 1);
        //局部点按
        btnSpot.setSelected(chair.getHandControlPoint() == 1);
        //区域按摩
        btnArea.setSelected(chair.getHandControlSection() == 1);
        //全背体验
        btnWholeBack.setSelected(chair.getMechanismHandControl() == 1);

        //4D强度
        tv4D.setText("4D强度(" + chair.getMassageLev() + ")");
        //敲击力度
        tvKnock.setText("敲击力度(" + chair.getKnockSpeed() + ")");
        //充气
        tvGas.setText("充气力度(" + chair.getGasLev() + ")");
        //揉捏
        tvKnead.setText("揉捏速度(" + chair.getKneadSpeed() + ")");
    }

    /**
     * Adds nothing to the base close handling. Pending Handler posts are cleared only in
     * onDestroy.
     */
    @Override
    public void onDevClose530() {
        super.onDevClose530();
    }

    @Override
    public void onClick(View v) {
        // cmd stays null for ids that no case matches, and the check after the switch then skips
        // the write.
        String cmd = null;
        switch (v.getId()) {
            // These two cases send the same commands that onLongClick sends for the same buttons.
            case R.id.btn_up: { //上推
                cmd =  "4:";
            }
            break;

            case R.id.btn_down: {  //下推
                cmd = "4;";
            }
            break;

            case R.id.btn_width: { //按摩宽度：宽
                cmd = "49";
            }
            break;

            case R.id.btn_narrow: { //按摩宽度：窄
                cmd = "48";
            }
            break;

            case R.id.btn_whole_back: { //全背体验
                cmd = "54";
            }
            break;

            case R.id.btn_knead: //搓揉
                cmd = "4F";
                break;

            case R.id.btn_knock: //捶击
                cmd = "4I";
                break;

            case R.id.btn_zhiya: //指压
                cmd = "4H";
                break;

            case R.id.btn_tuina: //推拿
                cmd = "4E";
                break;

            case R.id.btn_swedish: //瑞典式
                cmd = "4J";
                break;

            case R.id.btn_clap: //拍打
                cmd = "4G";
                break;

            case R.id.btn_shoulder_neck: //按摩部位：颈肩
                cmd = "7:";
                break;

            case R.id.btn_waist: //按摩部位：腰部
                cmd = "7;";
                break;

            case R.id.btn_knee: //按摩部位：膝部
                cmd = "86";
                break;

            case R.id.btn_foot_roll: //足底滚轮
                cmd = "7G";
                break;

            case R.id.btn_gas_whole: //充气部位：整体
                cmd = "6J";
                break;

            case R.id.btn_gas_shoulder_neck: //充气部位：颈肩
                cmd = "6<";
                break;

            case R.id.btn_gas_arm:   //充气部位：手臂
                cmd = "6E";
                break;

            case R.id.btn_gas_waist:    //充气部位：腰部
                cmd = "6=";
                break;

            case R.id.btn_gas_leg: //充气部位：腿部
                cmd = "6F";
                break;

            case R.id.btn_area: //区域按摩
                cmd = "47";
                break;

            case R.id.btn_spot: //局部点按
                cmd = "46";
                break;

            case R.id.btn_4d_plus:   //4D强度：加
                cmd = "4<";
                break;

            case R.id.btn_4d_min:    //4D强度：减
                cmd = "4=";
                break;

            case R.id.btn_gas_plus: //充气强度加
                cmd = "6;";
                break;

            case R.id.btn_gas_min:   //充气强度减
                cmd = "6:";
                break;

            case R.id.btn_knead_plus:  //揉捏速度：加
                cmd = "44";
                break;

            case R.id.btn_knead_min:    //揉捏速度：减
                cmd = "3I";
                break;

            case R.id.btn_knock_plus:  //敲击力度：加
                cmd = "45";
                break;

            case R.id.btn_knock_min:  //敲击力度：减
                cmd = "56";
                break;
        }

        if (cmd != null) {
            // One write per click. Highlights and level labels change only when the device's next
            // state reply is handled.
            BleTransferController530.getInstance().writeNormalCommand(cmd);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // This listener is registered only on btn_up and btn_down, so one of the two cases sets
        // cmd whenever it fires from this screen's wiring.
        String cmd = null;
        switch (v.getId()) {
            case R.id.btn_down:
                cmd = "4;";
                break;
            case R.id.btn_up:
                cmd = "4:";
                break;
        }
        // 长按期间暂停心跳应答，松开时在 onTouch 中恢复
        BleTransferController530.getInstance().setPingPongAvailable(false);
        BleTransferController530.getInstance().writeNormalCommand(cmd);
        // Returning true consumes the long press, so the view does not also report a click when
        // the finger lifts.
        return true;
    }

    /**
     * Acts only on ACTION_UP or ACTION_CANCEL of the up or down button. It replies to the device at once,
     * re-enables the heartbeat, and then replies again at 200 ms and 400 ms. Other actions and
     * views pass through untouched.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Down and move events fall through untouched, which lets the view detect the long press.
        // ACTION_CANCEL is included so a press taken over by a parent still ends the hold and
        // turns the heartbeat back on.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            switch (v.getId()) {
                case R.id.btn_up:
                case R.id.btn_down:
                    // The device is answered first, at the moment of release, and the heartbeat is
                    // re-enabled right after.
                    BleTransferController530.getInstance().responseDev();
                    BleTransferController530.getInstance().setPingPongAvailable(true);
                    // Both runnables go through the shared handler, so onDestroy can cancel them
                    // if the screen closes within 400 ms of a release.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleTransferController530.getInstance().responseDev();
                        }
                    }, 200);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleTransferController530.getInstance().responseDev();
                        }
                    }, 400);
                    break;
            }
        }
        // Returning false leaves the event to the view, so its pressed state and long-click
        // detection keep working.
        return false;
    }

    /**
     * Created along with the activity object, so the handler binds to that thread's looper. The
     * field sits after onTouch but is initialised before any method can run.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null token removes every pending runnable and message on this handler, so no delayed
        // responseDev call runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
