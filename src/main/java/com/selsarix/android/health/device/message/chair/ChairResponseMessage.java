/*
 * Reply from the chair confirming which command it accepted, covering power, backrest motion,
 * standing-board, massage, zero-gravity and reset actions. It is constructed empty, the result is
 * set through setResult, and toString maps it to a Chinese status line for display or logging.
 */
package com.selsarix.android.health.device.message.chair;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

public class ChairResponseMessage extends AbstractMessage {

    public ChairResponseMessage(){
        super(HealthDeviceMessageType.CHAIR_COMMAND_RESPONSE);
    }

    /**
     * 结果类型
     */
    private ResultType result;

    public ResultType getResult() {
        return result;
    }

    /**
     * Null is accepted and later rendered by toString as the empty-value text.
     */
    public void setResult(ResultType result) {
        this.result = result;
    }

    /**
     * Eighteen outcomes, one per acknowledged chair action; each constant has its own case in
     * toString, so a new constant needs a matching case or it falls to the unknown-type text.
     */
    public static enum ResultType {

        NONE_SUCCESS(),
        POWER_SWITCH_SUCCESS(),
        LEGPLANK_RESET_SUCCESS(),
        BACKREST_UP_SUCCESS(),
        BACKREST_UP_STOP_SUCCESS(),
        BACKREST_DOWN_SUCCESS(),
        BACKREST_DOWN_STOP_SUCCESS(),
        BOARD_STRETCH_SUCCESS(),
        BOARD_SHRINK_SUCCESS(),
        MASSAGE_PATTERN_1_SUCCESS(),
        MASSAGE_PATTERN_2_SUCCESS(),
        MASSAGE_PATTERN_3_SUCCESS(),
        MESSAGE_ZERO_GRAVITY_SUCCESS(),
        BOARD_PAUSE_SUCCESS(),
        MASSAGE_PAUSE_SUCCESS(),
        MASSAGE_CONTINUE_SUCCESS(),
        POWER_SWITCH_CLOSE_SUCCESS(),
        ALL_RESET_SUCCESS();

        ResultType() {
        }


    }

    // 将消息值转换为字符串
    @Override
    public String toString() {

        // An unset result gives a fixed empty-value text, since switching on a null enum would
        // throw NullPointerException.
        if (result == null) {
            return "返回的消息值为空";
        }

        switch (result) {

            // The reply for the no-key command, rendered as received rather than set.
            case NONE_SUCCESS: {
                return "无按键接收成功";
            }

            case POWER_SWITCH_SUCCESS: {
                return "电源设置成功";
            }

            case LEGPLANK_RESET_SUCCESS: {
                return "0档设置成功";
            }

            case BACKREST_UP_SUCCESS: {
                return "靠背起设置成功";
            }

            case BACKREST_UP_STOP_SUCCESS: {
                return "靠背升停接收成功";
            }

            case BACKREST_DOWN_SUCCESS: {
                return "靠背降设置成功";
            }

            case BACKREST_DOWN_STOP_SUCCESS: {
                return "靠背降停接收成功";
            }

            case BOARD_STRETCH_SUCCESS: {
                return "站板伸出设置成功";
            }

            case BOARD_SHRINK_SUCCESS: {
                return "站板缩回设置成功";
            }

            case MASSAGE_PATTERN_1_SUCCESS: {
                return "按摩模式一设置成功";
            }

            case MASSAGE_PATTERN_2_SUCCESS: {
                return "按摩模式二设置成功";
            }

            case MASSAGE_PATTERN_3_SUCCESS: {
                return "按摩模式三设置成功";
            }

            case MESSAGE_ZERO_GRAVITY_SUCCESS: {
                return "零重力命令接收成功";
            }

            case BOARD_PAUSE_SUCCESS: {
                return "站板暂停功能接收成功";
            }

            case MASSAGE_PAUSE_SUCCESS: {
                return "按摩暂停功能接收成功";
            }

            case MASSAGE_CONTINUE_SUCCESS: {
                return "按摩恢复功能接收成功";
            }

            case POWER_SWITCH_CLOSE_SUCCESS: {
                return "电源关闭设置成功";
            }

            case ALL_RESET_SUCCESS: {
                return "全部复位设置成功";
            }

            // Reached only by a constant added without its own case.
            default: {
                return "未知消息类型";
            }
        }
    }
}
