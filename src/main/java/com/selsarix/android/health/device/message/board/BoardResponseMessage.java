/*
 * Reply from the standing board confirming which of six level settings succeeded. The reply is
 * built empty, its result is filled in through setResult or the public field, and toString turns
 * it into a Chinese status line for display or logging.
 */
package com.selsarix.android.health.device.message.board;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

public class BoardResponseMessage extends AbstractMessage {

    public BoardResponseMessage(){
        super(HealthDeviceMessageType.BOARD_COMMAND_RESPONSE);
    }

    /**
     * 站板回复的结果类型
     */
    public ResultType result;

    public ResultType getResult() {
        return result;
    }

    public void setResult(ResultType result) {
        this.result = result;
    }

    public static enum ResultType {
        SETTING_LEVEL_1_SUCCESS(),
        SETTING_LEVEL_2_SUCCESS(),
        SETTING_LEVEL_3_SUCCESS(),
        SETTING_LEVEL_4_SUCCESS(),
        SETTING_LEVEL_5_SUCCESS(),
        SETTING_LEVEL_6_SUCCESS();

        ResultType() {
        }
    }

    @Override
    public String toString() {

        // A reply whose result was never set yields a fixed empty-value text, because switching on
        // a null enum would throw NullPointerException.
        if (result == null) {
            return "返回的消息值为空";
        }

        switch (result) {

            case SETTING_LEVEL_1_SUCCESS: {
                return "站板档位一设置成功";
            }

            case SETTING_LEVEL_2_SUCCESS: {
                return "站板档位二设置成功";
            }

            case SETTING_LEVEL_3_SUCCESS: {
                return "站板档位三设置成功";
            }

            case SETTING_LEVEL_4_SUCCESS: {
                return "站板档位四设置成功";
            }

            case SETTING_LEVEL_5_SUCCESS: {
                return "站板档位五设置成功";
            }

            case SETTING_LEVEL_6_SUCCESS: {
                return "站板档位六设置成功";
            }

            // Reached only by a constant that has no case of its own.
            default: {
                return "未知消息类型";
            }
        }
    }
}
