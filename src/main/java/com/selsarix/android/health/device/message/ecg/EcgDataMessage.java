/*
 * ECG monitoring snapshot holding signal quality, lead state, gain, filter mode, heart rate,
 * respiratory rate and ST level as plain ints. Its no-argument constructor leaves every field at 0
 * and the setters fill them in. toString then renders the coded fields as Chinese labels and
 * appends the three numeric readings.
 */
package com.selsarix.android.health.device.message.ecg;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 心电监护数据
 */
public class EcgDataMessage extends AbstractMessage {

    /**
     * 信号质量
     * <p/>
     * 0：正常；
     * 1：信号太弱
     */
    private int signalQuality;

    /**
     * 心电导联状态
     * <p/>
     * 0：正常；
     * 1：脱落
     */
    private int connection;

    /**
     * 心电模块增益
     * <p/>
     * 00：x0.25 增益；
     * 01：x0.5 增益；
     * 10：x1 增益；
     * 11：x2 增益；
     */
    private int signalGain;

    /**
     * 心电滤波模式
     * <p/>
     * 0：手术；
     * 1：监护；
     * 2：诊断；
     */
    private int ecgFilteringModel;

    /**
     * 心率
     */
    private int heartRate;

    /**
     * 呼吸率
     */
    private int respiratoryRate;

    /**
     * ST段电平
     */
    private int stPotential;


    /**
     * Until set, every field is 0, which toString shows as normal quality, attached lead, x0.25
     * gain and surgery mode.
     */
    public EcgDataMessage() {
        super(HealthDeviceMessageType.ECG_DATA);
    }

    public int getSignalQuality() {
        return signalQuality;
    }

    public void setSignalQuality(int signalQuality) {
        this.signalQuality = signalQuality;
    }

    public int getConnection() {
        return connection;
    }

    public void setConnection(int connection) {
        this.connection = connection;
    }

    public int getSignalGain() {
        return signalGain;
    }

    public void setSignalGain(int signalGain) {
        this.signalGain = signalGain;
    }

    public int getEcgFilteringModel() {
        return ecgFilteringModel;
    }

    public void setEcgFilteringModel(int ecgFilteringModel) {
        this.ecgFilteringModel = ecgFilteringModel;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setRespiratoryRate(int respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public int getStPotential() {
        return stPotential;
    }

    public void setStPotential(int stPotential) {
        this.stPotential = stPotential;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("心电信号质量：");
        // Any nonzero quality code counts as too weak, not just 1.
        builder.append(signalQuality == 0 ? "正常" : "信号太弱。  \n");
        builder.append("心电导联状态：");
        // Likewise, any nonzero lead code is shown as detached.
        builder.append(connection == 0 ? "正常" : "导联脱落。  \n");
        builder.append("心电模块增益：");
        // Cases are the decimal values of the two-bit gain codes, e.g. binary 11 is 3 and appends
        // x2 gain; values outside 0 to 3 leave only the label.
        switch (signalGain) {
            case 0:
                builder.append("x0.25 增益\n");
                break;
            case 1:
                builder.append("x0.5 增益\n");
                break;
            case 2:
                builder.append("x1 增益\n");
                break;
            case 3:
                builder.append("x2 增益\n");
                break;
        }

        builder.append("心电滤波模式：");
        // Filter codes 0, 1 and 2 give surgery, monitoring and diagnostic mode; any other value
        // appends nothing after the label.
        switch (ecgFilteringModel) {
            case 0:
                builder.append("手术模式\n");
                break;
            case 1:
                builder.append("监护模式\n");
                break;
            case 2:
                builder.append("诊断模式\n");
                break;
        }

        // The three readings are printed raw with no unit conversion, e.g. heart rate 72 gives the
        // line 心率：72.
        builder.append("心率：").append(heartRate).append("\n")
                .append("呼吸率：").append(respiratoryRate).append("\n")
                .append("电平：").append(stPotential).append("\n");
        return builder.toString();
    }
}
