/*
 * Plays prompts by starting VoiceService with a raw resource id in the "voiceId" extra, and ends
 * them by stopping the service. Each play method and stopWarnningVoice does nothing until
 * setAppConfig supplies a configuration with voice on, while stopAllVoice ignores that switch.
 */
package com.telink.ibluetooth.utils;

import android.content.Context;
import android.content.Intent;

import com.telink.R;
import com.telink.ibluetooth.sdk.Configuration;
import com.telink.ibluetooth.sdk.services.VoiceService;

public class VoiceUtils {

    /**
     * Warning prompts indexed by getVoiceId, from the lowest temperature band to the highest.
     */
    private static final int[] bgVoiceResouceId = {R.raw.wd53,R.raw.wd54,R.raw.wd55,R.raw.wd56};

    public static final int WARNNING_TEMP_ORANGE = 45;
    public static final int WARNNING_WENDU = 48;
    public static final int MAX_TEMP = 56;

    /**
     * Cleared only when the start prompt actually plays, so calls made before the configuration is
     * set or while voice is off do not use up the single play.
     */
    private boolean bIsFirstPlay = true ;
    private Context mContext;
    private Configuration mAppConfig;

    public VoiceUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void setAppConfig(Configuration appConfig) {
        this.mAppConfig = appConfig;
    }

    public void moxaStartVoice(){
        if(null != mAppConfig && mAppConfig.isVoiceOn() && bIsFirstPlay){
            bIsFirstPlay = false;
            Intent intent = new Intent(mContext,VoiceService.class);
            intent.putExtra("voiceId",R.raw.moxastart);
            mContext.startService(intent);
        }
    }

    public void moxaStopVoice(int voiceId){
        if(null != mAppConfig && mAppConfig.isVoiceOn()){
            Intent intent = new Intent(mContext,VoiceService.class);
            intent.putExtra("voiceId",voiceId);
            mContext.startService(intent);
        }
    }

    public void startWarnningVoice(int tempValue){
        // Only 48 to 56 inclusive trigger a prompt; e.g. 47 plays nothing, 50 picks index 1 and 56
        // picks index 3.
        if(tempValue >= WARNNING_WENDU && tempValue <= MAX_TEMP){
            if(null != mAppConfig && mAppConfig.isVoiceOn()){
                Intent intent = new Intent(mContext,VoiceService.class);
                intent.putExtra("voiceId",getVoiceId(tempValue));
                mContext.startService(intent);
            }
        }
    }

    public void stopWarnningVoice() {
        if(null != mAppConfig && mAppConfig.isVoiceOn()){
            Intent intent = new Intent(mContext, VoiceService.class);
            mContext.stopService(intent);
        }
    }

    public void stopAllVoice() {
        Intent intent = new Intent(mContext, VoiceService.class);
        mContext.stopService(intent);
    }

    /**
     * Bands: 48 gives index 0, 49 to 52 index 1, 53 to 55 index 2, 56 and above index 3;
     * startWarnningVoice only passes 48 to 56, so it never gets 0.
     */
    private int getVoiceId(int tempValue){
        if(tempValue == WARNNING_WENDU){
            return bgVoiceResouceId[0];
        }else if(tempValue >= 49 && tempValue <= 52){
            return bgVoiceResouceId[1];
        }else if(tempValue >= 53 && tempValue <= 55){
            return bgVoiceResouceId[2];
        }else if(tempValue >= MAX_TEMP){
            return bgVoiceResouceId[3];
        }
        return 0;
    }
}
