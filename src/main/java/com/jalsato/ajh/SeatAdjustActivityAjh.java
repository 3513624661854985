/*
 * Provides the seat-posture screen. Each button click maps its view id to a fixed two-character
 * command and sends it through the BleTransferController530 singleton. onDevStateReply530 later
 * reads the shared MassageArmchair530 singleton and marks each button selected when its flag
 * equals 1, so the highlights follow the chair's reported state rather than the taps. initView
 * must run before any state reply, because the reply handler uses the button fields that initView
 * fills.
 */
package com.jalsato.ajh;

import android.view.View;
import android.widget.Button;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;

/**
 * 坐姿调节
 */
public class SeatAdjustActivityAjh extends AjhBaseActivity implements View.OnClickListener {

    /**
     * Filled by initView. Each button is both a click target and a selection indicator that
     * onDevStateReply530 refreshes.
     */
    private Button btnReverseBack, btnUpBack, btnSpread,
            btnRiseLeg, btnDownLeg,btnRiseLeg1, btnDownLeg1,btnRiseLeg2, btnDownLeg2,
            btnZero, btnHome;

    @Override
    public int setLayoutId() {
        return R.layout.ajh_activity_seat_adjust;
    }
    @Override
    public void initView(int layoutId) {
        // The base initView runs before the lookups. Each id below must exist in the layout, or
        // the setOnClickListener call after its lookup throws.
        super.initView(layoutId);
        setTitle("坐姿调节");

        btnReverseBack = (Button) findViewById(R.id.btn_reverse_back);
        btnReverseBack.setOnClickListener(this);

        btnUpBack = (Button) findViewById(R.id.btn_up_back);
        btnUpBack.setOnClickListener(this);

        btnRiseLeg = (Button) findViewById(R.id.btn_rise_leg);
        btnRiseLeg.setOnClickListener(this);

        btnDownLeg = (Button) findViewById(R.id.btn_down_leg);
        btnDownLeg.setOnClickListener(this);

        btnRiseLeg1 = (Button) findViewById(R.id.btn_rise_leg_1);
        btnRiseLeg1.setOnClickListener(this);

        btnDownLeg1 = (Button) findViewById(R.id.btn_down_leg_1);
        btnDownLeg1.setOnClickListener(this);

        btnRiseLeg2 = (Button) findViewById(R.id.btn_rise_leg_2);
        btnRiseLeg2.setOnClickListener(this);

        btnDownLeg2 = (Button) findViewById(R.id.btn_down_leg_2);
        btnDownLeg2.setOnClickListener(this);

        btnZero = (Button) findViewById(R.id.btn_zero);
        btnZero.setOnClickListener(this);

        btnHome = (Button) findViewById(R.id.btn_home);
        btnHome.setOnClickListener(this);

        btnSpread = (Button) findViewById(R.id.btn_spread);
        btnSpread.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // cmd stays null for any view id that no case matches, and the check after the switch then
        // sends nothing.
        String cmd = null;
        switch (v.getId()) {
            case R.id.btn_zero: //零重力
                cmd = "5G";
                break;

            case R.id.btn_home: //复位
                cmd = "5F";
                break;

            case R.id.btn_reverse_back:
                cmd = "57";
                break;
            case R.id.btn_up_back:
                cmd = "58";
                break;
            case R.id.btn_rise_leg:
                cmd = "59";
                break;
            case R.id.btn_down_leg:
                cmd = "5:";
                break;

            case R.id.btn_spread:   //展开
                cmd = "5H";
                break;
            case R.id.btn_rise_leg_1:   //腿1抬起
                cmd = "5<";
                break;
            case R.id.btn_down_leg_1:   //腿1落下
                cmd = "5;";
                break;
            case R.id.btn_rise_leg_2:   //腿2抬起
                cmd = "5E";
                break;
            case R.id.btn_down_leg_2:   //腿2落下
                cmd = "5=";
                break;
        }
        if (cmd != null) {
            // One write per click. The button's highlight is not touched here; it changes only
            // when the next state reply arrives.
            BleTransferController530.getInstance().writeNormalCommand(cmd);
        }
    }

    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();
        // Each test is == 1, so 0 or any other value clears the selection. Each flag is checked on
        // its own, so several buttons can be lit at once.
        MassageArmchair530 chair = MassageArmchair530.getInstance();
        btnZero.setSelected(chair.getAngleTwo() == 1); // 靠垫角度为二时，即为零重力
        btnHome.setSelected(chair.getAngleOne() == 1); // 靠垫角度为1时，即为复位
        btnSpread.setSelected(chair.getAngleThree() == 1); // 靠垫角度为3时，即为展开状态
        btnRiseLeg.setSelected(chair.getLegRise() == 1); //腿1、腿2抬起
        btnDownLeg.setSelected(chair.getLegDown() == 1); //腿1、腿2落下
        btnUpBack.setSelected(chair.getBackRise() == 1); //靠背和腿一起抬起
        btnReverseBack.setSelected(chair.getBackDown() == 1); //靠背和腿一起落下
        btnRiseLeg2.setSelected(chair.getLegTwoShrink() == 1); //腿2抬起
        btnDownLeg2.setSelected(chair.getLegTwoSpread() == 1); //腿2落下
        btnRiseLeg1.setSelected(chair.getLegOneShrink() == 1); //腿1抬起
        btnDownLeg1.setSelected(chair.getLegOneSpread() == 1); //腿1落下
    }
}
