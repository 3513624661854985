/*
 * Carries one reading from an air-quality device as thirteen ints, with the message type fixed to
 * AIR_QUALITY at construction. Each value goes in through its setter and out through its getter
 * with no conversion, scaling or range check, and any field never set stays 0. toString prints
 * every field under its name in the code.
 */
package com.selsarix.android.health.device.message.airquality;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 空气质量数据（PM 浓度、颗粒数、甲醛浓度）
 */
public class AirQualityMessage extends AbstractMessage {

    /**
     * PM1.0, PM2.5 and PM10 values in the _CF set. The _Atmo fields hold a second value for each
     * of the same three sizes, and nothing here derives one set from the other, so a reader must
     * pick the set it means.
     */
    private int PM1_0_CF;
    private int PM2_5_CF;
    private int PM10_CF;
    private int PM1_0_Atmo;
    private int PM2_5_Atmo;
    private int PM10_Atmo;
    /**
     * Six particle counts, one per bin named by its suffix (_03, _05, _10, _25, _50, _100). The
     * bins are separate fields, so any total or difference across them is left to the reader.
     */
    private int NumberOfParticles_01_03;
    private int NumberOfParticles_01_05;
    private int NumberOfParticles_01_10;
    private int NumberOfParticles_01_25;
    private int NumberOfParticles_01_50;
    private int NumberOfParticles_01_100;
    /**
     * Formaldehyde value as a raw int, with no unit or decimal scaling applied in this class.
     */
    private int Formaldehyde_Con_Value;

    /**
     * Sets only the message type; all thirteen values start at 0.
     */
    public AirQualityMessage() {
        super(HealthDeviceMessageType.AIR_QUALITY);
    }

    public int getPM1_0_CF() {
        return PM1_0_CF;
    }

    public void setPM1_0_CF(int PM1_0_CF) {
        this.PM1_0_CF = PM1_0_CF;
    }

    public int getPM2_5_CF() {
        return PM2_5_CF;
    }

    public void setPM2_5_CF(int PM2_5_CF) {
        this.PM2_5_CF = PM2_5_CF;
    }

    public int getPM10_CF() {
        return PM10_CF;
    }

    public void setPM10_CF(int PM10_CF) {
        this.PM10_CF = PM10_CF;
    }

    public int getPM1_0_Atmo() {
        return PM1_0_Atmo;
    }

    public void setPM1_0_Atmo(int PM1_0_Atmo) {
        this.PM1_0_Atmo = PM1_0_Atmo;
    }

    public int getPM2_5_Atmo() {
        return PM2_5_Atmo;
    }

    public void setPM2_5_Atmo(int PM2_5_Atmo) {
        this.PM2_5_Atmo = PM2_5_Atmo;
    }

    public int getPM10_Atmo() {
        return PM10_Atmo;
    }

    public void setPM10_Atmo(int PM10_Atmo) {
        this.PM10_Atmo = PM10_Atmo;
    }

    public int getNumberOfParticles_01_03() {
        return NumberOfParticles_01_03;
    }

    public void setNumberOfParticles_01_03(int NumberOfParticles_01_03) {
        this.NumberOfParticles_01_03 = NumberOfParticles_01_03;
    }

    public int getNumberOfParticles_01_05() {
        return NumberOfParticles_01_05;
    }

    public void setNumberOfParticles_01_05(int NumberOfParticles_01_05) {
        this.NumberOfParticles_01_05 = NumberOfParticles_01_05;
    }

    public int getNumberOfParticles_01_10() {
        return NumberOfParticles_01_10;
    }

    public void setNumberOfParticles_01_10(int NumberOfParticles_01_10) {
        this.NumberOfParticles_01_10 = NumberOfParticles_01_10;
    }

    public int getNumberOfParticles_01_25() {
        return NumberOfParticles_01_25;
    }

    public void setNumberOfParticles_01_25(int NumberOfParticles_01_25) {
        this.NumberOfParticles_01_25 = NumberOfParticles_01_25;
    }

    public int getNumberOfParticles_01_50() {
        return NumberOfParticles_01_50;
    }

    public void setNumberOfParticles_01_50(int NumberOfParticles_01_50) {
        this.NumberOfParticles_01_50 = NumberOfParticles_01_50;
    }

    public int getNumberOfParticles_01_100() {
        return NumberOfParticles_01_100;
    }

    public void setNumberOfParticles_01_100(int NumberOfParticles_01_100) {
        this.NumberOfParticles_01_100 = NumberOfParticles_01_100;
    }

    public int getFormaldehyde_Con_Value() {
        return Formaldehyde_Con_Value;
    }

    public void setFormaldehyde_Con_Value(int Formaldehyde_Con_Value) {
        this.Formaldehyde_Con_Value = Formaldehyde_Con_Value;
    }

    @Override
    public String toString() {
        // Uses the field names exactly as spelled, underscores and capitals included, so a printed
        // line can be matched against the setters that filled it.
        return "AirQualityMessage{" + "PM1_0_CF=" + PM1_0_CF + ", PM2_5_CF=" + PM2_5_CF + ", PM10_CF=" + PM10_CF + ", PM1_0_Atmo=" + PM1_0_Atmo + ", PM2_5_Atmo=" + PM2_5_Atmo + ", PM10_Atmo=" + PM10_Atmo + ", NumberOfParticles_01_03=" + NumberOfParticles_01_03 + ", NumberOfParticles_01_05=" + NumberOfParticles_01_05 + ", NumberOfParticles_01_10=" + NumberOfParticles_01_10 + ", NumberOfParticles_01_25=" + NumberOfParticles_01_25 + ", NumberOfParticles_01_50=" + NumberOfParticles_01_50 + ", NumberOfParticles_01_100=" + NumberOfParticles_01_100 + ", Formaldehyde_Con_Value=" + Formaldehyde_Con_Value + "}";
    }
}
