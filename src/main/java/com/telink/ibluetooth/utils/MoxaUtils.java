/*
 * Reports whether any device counts as working: a channel whose target state is WORKING, the
 * AJ66_68IsWorking flag, or a positive OTHER_MOXA_START_TIME. Both static fields are mutable and
 * only read here.
 */
package com.telink.ibluetooth.utils;

import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;

public class MoxaUtils {

    public static long OTHER_MOXA_START_TIME = 0;
    public static boolean AJ66_68IsWorking = false;

    public static boolean I9DeviceIsWorking(){
        boolean flag = false;
        // Stops at the first channel found working.
        for(Channel channel : Channels.getInstance().get()){
            if(channel.getTargetState().getState() == Channel.State.WORKING){
                flag = true;
                break;
            }
        }

        return flag;
    }

    public static boolean hasDeviceWorking(){
        return I9DeviceIsWorking() || AJ66_68IsWorking || OTHER_MOXA_START_TIME > 0;
    }
}
