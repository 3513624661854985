/*
 * Builds one button per automatic massage programme and sends that programme's command to the
 * chair when it is tapped. initView creates the buttons and stores each one's array index as its
 * tag, and onClick uses that tag to pick the command. Each device state report then marks the six
 * theme buttons as running or not.
 */
package com.jalsato.ajh;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleConstant530;
import com.melrirex.ble530a730.ble.BleTransferController530;

/**
 * 自动按摩：每个按钮发送一个自动程序指令
 */
public class AutoActivityAjh extends AjhBaseActivity implements View.OnClickListener {

    /**
     * Labels for the buttons; position i must match commands[i], since both arrays are read with
     * the same index, and both hold 19 entries.
     */
    private final String[] names = {
            "主题1", "主题2", "主题3", "主题4", "主题5", "主题6",
            "自选1", "自选2", "自选3", "自选4",
            "美姿1", "美姿2", "美姿3",
            "女士1", "女士2", "女士3", "女士4", "女士5", "女士6"
    };
    private final String[] commands = {
            BleConstant530.THEME_ONE, BleConstant530.THEME_TWO, BleConstant530.THEME_THREE,
            BleConstant530.THEME_FOUR, BleConstant530.THEME_FIVE, BleConstant530.THEME_SIX,
            BleConstant530.EXCLUSIVE_ONE, BleConstant530.EXCLUSIVE_TWO, BleConstant530.EXCLUSIVE_THREE,
            BleConstant530.EXCLUSIVE_FOUR,
            BleConstant530.SCENE_ONE, BleConstant530.SCENE_TWO, BleConstant530.SCENE_THREE,
            BleConstant530.LADY_ONE, BleConstant530.LADY_TWO, BleConstant530.LADY_THREE,
            BleConstant530.LADY_FOUR, BleConstant530.LADY_FIVE, BleConstant530.LADY_SIX
    };
    private Button[] buttons;

    @Override
    public int setLayoutId() {
        return R.layout.ajh_activity_auto;
    }

    @Override
    public void initView(int layoutId) {
        super.initView(layoutId);
        setTitle("自动按摩");
        LinearLayout llPrograms = (LinearLayout) findViewById(R.id.ll_programs);
        // Buttons are kept at the same index as their labels so that state reports can find them.
        buttons = new Button[names.length];
        for (int i = 0; i < names.length; i++) {
            Button button = new Button(this);
            button.setText(names[i]);
            // The index tag links the button to names and commands; onClick casts it back to an
            // int.
            button.setTag(i);
            button.setBackgroundResource(R.drawable.ajh_btn_selector);
            button.setOnClickListener(this);
            llPrograms.addView(button);
            buttons[i] = button;
        }
    }

    @Override
    public void onClick(View v) {
        BleTransferController530.getInstance().writeNormalCommand(commands[(int) v.getTag()]);
    }

    /**
     * 主题程序的运行状态来自设备状态上报
     */
    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();
        MassageArmchair530 chair = MassageArmchair530.getInstance();
        int[] themes = {chair.getThemeOne(), chair.getThemeTwo(), chair.getThemeThree(),
                chair.getThemeFour(), chair.getThemeFive(), chair.getThemeSix()};
        for (int i = 0; i < themes.length; i++) {
            // Only the first six buttons, the themes, get a selected state; a theme flag of 1
            // marks it running and any other value clears it.
            buttons[i].setSelected(themes[i] == 1);
        }
    }
}
