/*
 * Records microphone audio into a timestamped file under Constant.UPLOAD_PATH, judges on a
 * background thread from the loudness whether enough voice was captured, and uploads the file once
 * the user is logged in. startVoiceRecording sets up and starts a MediaRecorder, reports
 * START_RECORD or INIT_RECORDER_FAIL through mHandler and, on success, launches a
 * changeZiImgWorker that samples the recorder until stopVoiceRecord clears isRecording.
 * isRecordSuccess reads the burst count the worker left, and upload and delete both act on the
 * path of the latest setup. The synchronized methods and the worker share recorder and isRecording
 * under this manager's lock.
 */
package com.selsarix.android.hcy.voicediagnosis;

import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.utils.Logger;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.datamanager.BaseManager;

import java.io.File;
import java.io.IOException;

/***
 * Description 辨识分析逻辑处理
 */
class BianShiManager extends BaseManager {
    //录音是否可用
    public static boolean mIsRecordUsable;
    /**
     * 准备录音信息
     */
    static final int START_RECORD = 0;
    /**
     * Sent when the path cannot be created, when prepare fails, or when any other setup step
     * throws.
     */
    static final int INIT_RECORDER_FAIL = 1;
    static final int NO_VOICE = 2;
    //录音对象
    private MediaRecorder recorder;
    /**
     * 文件存储路径
     */
    private String voiceFilePath;
    /**
     * 是否正在录音
     */
    private boolean isRecording = false;

    /**
     * 有声音的 count 数
     */
    private int hasPowerCount = 0;

    private final static String TAG = "BianShiManager";


    BianShiManager(Handler handler) {
        super(handler);
    }



    //使用Android的录音功能将录得的音保存在文件中
    //准备
    synchronized void startVoiceRecording() {
        // An existing recorder is stopped and released first, so only one is held; its worker ends
        // because the recorder field no longer matches the one it captured.
        if (recorder == null) {
            Logger.i(TAG, "为空，去创建");
            setInitRecorderData();
        } else {
            Logger.i(TAG, "不为空，先停止在去创建");
            stopVoiceRecord();
            setInitRecorderData();
        }
    }

    /**
     * 准备录音相关信息
     */
    synchronized void setInitRecorderData() {
        Logger.i(TAG, "创建录音");
        // Reset for each take, so isRecordSuccess only counts bursts from the current recording.
        hasPowerCount = 0;
        // The name is YH plus a timestamp to the second; the extension is added below together
        // with the format.
        String fileNamePath = Constant.UPLOAD_PATH + "/"
                + "YH" + DateFormat.format("yyyyMMdd_hhmmss", System.currentTimeMillis());
        //创建目录不成功则提示用户
        if (!createPath(fileNamePath)) {
            mHandler.obtainMessage(INIT_RECORDER_FAIL).sendToTarget();
            return;
        }
        try {
            recorder = new MediaRecorder();
            //设置音频来源，通过麦克风来获取音频设备
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //单声道
            recorder.setAudioChannels(1);
            //如果当前Android版本大于等于10(android 2.3)，那么使用AAC音频编码格式和MPEG_4输出格式,否则使用AMR音频编码格式和THREE_GPP输出格式
            if (Build.VERSION.SDK_INT >= 10) {
                // MediaRecorder needs the output format before the encoder; this branch records
                // AAC at 44.1 kHz and 320 kbps into .m4a, the other AMR narrowband at 8 kHz into
                // .amr.
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                recorder.setAudioSamplingRate(44100);//44KHZ 标准音频采样频率
                recorder.setAudioEncodingBitRate(320000);

                voiceFilePath = fileNamePath + ".m4a";
            }
            else {
                recorder.setAudioSamplingRate(8000);
                recorder.setAudioEncodingBitRate(12200);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                voiceFilePath = fileNamePath + ".amr";
                Log.d(TAG, "setInitRecorderData: "+voiceFilePath);
            }
            recorder.setOutputFile(voiceFilePath);
            // On prepare failure the fail message is sent and the recorder released;
            // mIsRecordUsable keeps its previous value here, unlike in the outer catch.
            try {
                recorder.prepare();
            } catch (IOException e) {
                // recording fails
                mHandler.obtainMessage(INIT_RECORDER_FAIL).sendToTarget();
                stopVoiceRecord();
                return;
            }
            recorder.start(); // start recording

            isRecording = true;
            // Static, so other code can read whether the last setup reached start.
            mIsRecordUsable=true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("1111", e.toString());
            //设置是否成功
            mIsRecordUsable=false;
            stopVoiceRecord();
            mHandler.obtainMessage(INIT_RECORDER_FAIL).sendToTarget();
            return;
        }


        // Reached only after start succeeded; the new worker captures the just-started recorder in
        // its field initializer.
        mHandler.obtainMessage(START_RECORD).sendToTarget();
        changeZiImgWorker thread = new changeZiImgWorker();
        new Thread(thread).start();
    }

    /***
     *停止录音
     */
    synchronized void stopVoiceRecord() {
        Logger.i(TAG, "删除录音1");
        // Cleared first so the worker loop ends even when no recorder exists.
        isRecording = false;
        if (recorder != null) {
            Logger.i(TAG, "删除录音2");
            // stop throws a RuntimeException when nothing was recorded or the recorder never
            // started; it is swallowed so release still runs, and nulling the field makes later
            // calls change only the flag.
            try {
                recorder.stop();
            } catch (IllegalStateException ex) {
                // never started; released below
            }catch (RuntimeException ex){

            }
            recorder.release();
            recorder = null;
        }
    }


    void startUploadVoiceFile(AbstractDefaultHttpHandlerCallback handler) {
        // Uploads the latest take; voiceFilePath stays null until a setup reaches the format
        // branch.
        startUploadVoiceFile(voiceFilePath, handler);
    }

    /**
     * 开始上传声音文件
     *
     * @param path 声音文件路径
     */
    void startUploadVoiceFile(final String path, final AbstractDefaultHttpHandlerCallback handler) {
        // The upload runs only after requestLogin calls back, and the URL carries the id of the
        // currently chosen child member.
        LoginControllor
                .requestLogin(handler.getContext(), new OnCompleteListener() {
                    @Override
                    public void onComplete() {
                        LoginControllor.getLoginMember()
                                .getMengberchild().size();
                        final String url = "/member/fileUpload/diagnosis.jhtml?"
                                + "convert=convert&memberChildId="
                                + LoginControllor.getChoosedChildMember()
                                .getId();
                        final UploadManager manager = new UploadManager();

                        manager.uploadWenYinFile(new File(path), url, handler);
                    }
                });

    }

    /**
     * 清除掉声音文件
     */
    void clearVoiceFile() {
        // One retry if the first delete fails; the path is kept, so a later call targets the same
        // file.
        if (!TextUtils.isEmpty(voiceFilePath)) {
            File file = new File(voiceFilePath);
            if (file.exists()) {
                if (!file.delete()) {
                    if (!file.delete()) {
                        Logger.i(TAG, "Voice File can not be delete. The Path is " + voiceFilePath);
                    }
                }
            }
        }
    }

    /**
     * 录音期间每 50 毫秒采样一次振幅，
     * 平均振幅的对数先连续上升足够次数再下降足够次数时，
     * hasPowerCount 加一，并重新开始统计
     */
    private class changeZiImgWorker implements Runnable {

        /**
         * 上升次数上限
         */
        private static final int MAX_RISING_DETECT_TIMES = 20;
        /**
         * 上升次数下限
         */
        private static final int RISING_DETECT_TIMES = 8;
        /**
         * 下降次数阈值
         */
        private static final int FALLING_DETECT_TIMES = 2;

        /**
         * 创建该线程时的录音对象
         */
        private final MediaRecorder ownRecorder = recorder;

        /**
         * Example: ten samples whose running log average keeps rising give riseTimes 10, and the
         * next two lower samples raise lessTimes to 1 then 2, which counts one burst and restarts
         * the sums. Only five rises before a drop reset riseTimes, and twenty or more rises
         * followed by a drop count as steadily growing sound and are reset too.
         */
        @Override
        public void run() {
            if (null != ownRecorder) {
                // Running sum of positive amplitudes and the sample count; updateTimes1 also
                // counts zero readings, which pull the average down.
                double maxAmp1 = 0;
                double updateTimes1 = 0;
                // Starts at 0, so the first average above 1, whose log is positive, counts as a
                // rise.
                double lastMaxAmp = 0;
                //上升次数
                int riseTimes = 0;
                //降低次数
                int lessTimes = 0;
                // 判断是否处于 上升或者降低阶段
                while (isRecording) {
                    updateTimes1++;
                    int recordMaxAmp;
                    synchronized (BianShiManager.this) {
                        // Checked under the manager's lock so getMaxAmplitude is never called on a
                        // recorder that stopVoiceRecord released or a newer setup replaced.
                        if (!isRecording || recorder != ownRecorder) {
                            break;
                        }
                        // Returns the peak since the previous call, so each sample covers roughly
                        // the last 50 ms.
                        recordMaxAmp = recorder.getMaxAmplitude();//获取最大振幅
                    }
                    if (recordMaxAmp > 0) {
                        maxAmp1 += recordMaxAmp;
                        //平均振幅的对数
                        double powerMap = Math.log10(maxAmp1 / updateTimes1);
                        Logger.e(TAG,  "powerMap----powerMap>>>" + powerMap);
                        if (powerMap > lastMaxAmp) {
                            riseTimes++;
                            // A single fall is dropped when the sound rises again, so the two
                            // falls must come without a rise between them.
                            if(lessTimes>0&&lessTimes<FALLING_DETECT_TIMES ){
                                //未达到范围内的 count ，直接清除
                                lessTimes=0;
                            }
                        } else if (powerMap < lastMaxAmp) {
                            if (riseTimes > 0 && riseTimes < RISING_DETECT_TIMES) {
                                //未达到范围内的 count ，直接清除
                                riseTimes = 0;
                            } else if (riseTimes >= RISING_DETECT_TIMES && riseTimes < MAX_RISING_DETECT_TIMES) {
                                //达到范围
                                lessTimes++;

                            } else if (riseTimes >= MAX_RISING_DETECT_TIMES) {
                                // 那就是声音的持续整体增大，直接 pass
                                riseTimes = 0;
                            }


                            if (riseTimes >= RISING_DETECT_TIMES && lessTimes >= FALLING_DETECT_TIMES) {
                                hasPowerCount++;
                                maxAmp1 = 0;
                                updateTimes1 = 0;
                                riseTimes = 0;
                                lessTimes = 0;
                            }
                        }
                        // Equal readings change no counter and only update this reference.
                        lastMaxAmp = powerMap;
                    }
                    try {
                        // About twenty samples per second; an interrupt is only logged and
                        // sampling goes on.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Logger.e(TAG,e);
                    }
                }
                Log.i(TAG, "Has Power Count = " + hasPowerCount);
            }
        }
    }

    boolean isRecordSuccess() {
        Log.i(TAG, "hasPowerCount = " + hasPowerCount);
        // Needs at least four rise-and-fall bursts in the current take.
        return hasPowerCount >= 4;
    }


    /**
     * Only stored and returned here.
     */
    private boolean isUseVoiceAnalysis = false;

    public boolean isUseVoiceAnalysis() {
        return isUseVoiceAnalysis;
    }

    public void setUseVoiceAnalysis(boolean useVoiceAnalysis) {
        isUseVoiceAnalysis = useVoiceAnalysis;
    }
}
