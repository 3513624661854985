/*
 * Keeps one shared snapshot of a massage chair's state as plain int fields, each read and written
 * through its own getter and setter. The setters store the value exactly as given, with no range
 * check or conversion. One lazily created instance, reached through getInstance, lets every caller
 * see the same values. clearInstance drops that instance, so the next getInstance builds a new one
 * with every field back at zero.
 */
package com.melrirex.ble530a730.bean;

public class MassageArmchair730 {

    /**
     * The shared object. It is null until the first getInstance call, and null again after
     * clearInstance until getInstance is next called.
     */
    private static MassageArmchair730 instance;
    /**
     * Every int field starts at 0 on a new instance, so a reading of 0 looks the same as a field
     * that was never set.
     */
    private int massageMode;// 按摩模式
    private int massageType;// 按摩类型

    /**
     * The four inflation fields are stored separately. Nothing in this class ties them to gasLev
     * or checks them against each other.
     */
    private int gasFoot;// 足部充气
    private int gasWaist;// 腰部充气
    private int gasArm;// 手臂充气
    private int gasShoulder;// 肩部充气

    private int clap;// 拍打
    private int knock;// 敲打

    private int backSpread;// 背部拉伸

    /**
     * Position, strength and time values are kept only as raw numbers. Any unit or scale comes
     * from the code that calls the setter.
     */
    private int movementPosition;// 运动状态位置
    private int strength;// 强度
    private int massagePos;// 按摩位置
    private int massageTime;// 按摩时间
    private int shoulderSpread;// 肩部拉伸

    /**
     * restTime changes only through setRestTime. Nothing here counts it down, and nothing links it
     * to massageTime or massageTime11.
     */
    private int restTime;// 剩余时间
    private int shoulderPos;// 肩部位置
    private int bodyCheck;// 身体检测
    private int shoulderComplete;// 肩部检测完成

    private int legSpread;// 腿部拉伸
    private int waistSpread;// 腰部扭动拉伸
    private int scapulaSpread;// 肩胛扭动拉伸
    private int acheCheckPos;// 疼痛检测位置
    private int acheCheckState;// 疼痛检测状态
    private int fault;// 故障状态
    /**
     * massageTime11 is a separate field from massageTime. Setting one leaves the other unchanged,
     * and unlike massageTime it has a public getter.
     */
    private int massageTime11;// 按摩时间
    private int voiceLev; //音量等级
    private int gasLev;// 气囊压力等级
    
    private int rollDirection;//滚动方向
    private int rollSpeed;//按摩滚动速度
    private int rollState;//滚动按摩状态


    private int widthPos;// 身材宽窄
    private int strengthPos;// 强度位置
    private int yPos;// Y轴位置

    /**
     * keyC, keyB and keyA are plain stored ints with no behaviour of their own in this class.
     */
    private int keyC;
    private int keyB;
    private int keyA;

    /**
     * Later setters overwrite earlier values. Only the most recent value for each field is kept.
     */
    private int voiceReply;//语音回复标志位
    private int voiceState;//语音播报状态
    private int idle;//idle状态

    private int acheCheckArea;//疼痛检测区域

    private int handState;//手动按摩开关
    private int ledState;//LED状态
    private int acheCheckResult;//疼痛（酸痛）检测结果


    /**
     * Because the constructor is private, outside code cannot call new, and getInstance is the
     * only way to obtain an object.
     */
    private MassageArmchair730() {}

    /**
     * Returns the shared object and creates it on the first call. The outer null test skips the
     * lock once the instance exists. The inner test, made while holding the class lock, stops two
     * threads that both passed the outer test from each creating an object. After clearInstance,
     * the next call goes through both tests again and creates a new object.
     */
    public static MassageArmchair730 getInstance() {
        if (instance == null) {
            synchronized (MassageArmchair730.class) {
                if (instance == null) {
                    instance = new MassageArmchair730();
                }
            }
        }
        return instance;
    }

    public int getMassageMode() {
        return massageMode;
    }

    public void setMassageMode(int massageMode) {
        this.massageMode = massageMode;
    }

    public int getMassageType() {
        return massageType;
    }

    public void setMassageType(int massageType) {
        this.massageType = massageType;
    }

    public int getGasFoot() {
        return gasFoot;
    }

    public void setGasFoot(int gasFoot) {
        this.gasFoot = gasFoot;
    }

    public int getGasWaist() {
        return gasWaist;
    }

    public void setGasWaist(int gasWaist) {
        this.gasWaist = gasWaist;
    }

    public int getGasArm() {
        return gasArm;
    }

    public void setGasArm(int gasArm) {
        this.gasArm = gasArm;
    }

    public int getGasShoulder() {
        return gasShoulder;
    }

    public void setGasShoulder(int gasShoulder) {
        this.gasShoulder = gasShoulder;
    }

    public int getClap() {
        return clap;
    }

    public void setClap(int clap) {
        this.clap = clap;
    }

    public int getKnock() {
        return knock;
    }

    public void setKnock(int knock) {
        this.knock = knock;
    }

    public int getBackSpread() {
        return backSpread;
    }

    public void setBackSpread(int backSpread) {
        this.backSpread = backSpread;
    }

    public int getMovementPosition() {
        return movementPosition;
    }

    public void setMovementPosition(int movementPosition) {
        this.movementPosition = movementPosition;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getMassagePos() {
        return massagePos;
    }

    public void setMassagePos(int massagePos) {
        this.massagePos = massagePos;
    }

    /**
     * This getter is private. Code outside the class can store massageTime through the public
     * setter but cannot read it back through a getter.
     */
    private int getMassageTime() {
        return massageTime;
    }

    public void setMassageTime(int massageTime) {
        this.massageTime = massageTime;
    }

    public int getShoulderSpread() {
        return shoulderSpread;
    }

    public void setShoulderSpread(int shoulderSpread) {
        this.shoulderSpread = shoulderSpread;
    }

    public int getRestTime() {
        return restTime;
    }

    public void setRestTime(int restTime) {
        this.restTime = restTime;
    }

    public int getShoulderPos() {
        return shoulderPos;
    }

    public void setShoulderPos(int shoulderPos) {
        this.shoulderPos = shoulderPos;
    }

    public int getBodyCheck() {
        return bodyCheck;
    }

    public void setBodyCheck(int bodyCheck) {
        this.bodyCheck = bodyCheck;
    }

    public int getShoulderComplete() {
        return shoulderComplete;
    }

    public void setShoulderComplete(int shoulderComplete) {
        this.shoulderComplete = shoulderComplete;
    }

    public int getLegSpread() {
        return legSpread;
    }

    public void setLegSpread(int legSpread) {
        this.legSpread = legSpread;
    }

    public int getWaistSpread() {
        return waistSpread;
    }

    public void setWaistSpread(int waistSpread) {
        this.waistSpread = waistSpread;
    }

    public int getScapulaSpread() {
        return scapulaSpread;
    }

    public void setScapulaSpread(int scapulaSpread) {
        this.scapulaSpread = scapulaSpread;
    }

    public int getAcheCheckPos() {
        return acheCheckPos;
    }

    public void setAcheCheckPos(int acheCheckPos) {
        this.acheCheckPos = acheCheckPos;
    }

    public int getAcheCheckState() {
        return acheCheckState;
    }

    public void setAcheCheckState(int acheCheckState) {
        this.acheCheckState = acheCheckState;
    }

    public int getFault() {
        return fault;
    }

    public void setFault(int fault) {
        this.fault = fault;
    }

    public int getMassageTime11() {
        return massageTime11;
    }

    public void setMassageTime11(int massageTime11) {
        this.massageTime11 = massageTime11;
    }

    public int getVoiceLev() {
        return voiceLev;
    }

    public void setVoiceLev(int voiceLev) {
        this.voiceLev = voiceLev;
    }

    public int getGasLev() {
        return gasLev;
    }

    public void setGasLev(int gasLev) {
        this.gasLev = gasLev;
    }

    public int getRollDirection() {
        return rollDirection;
    }

    public void setRollDirection(int rollDirection) {
        this.rollDirection = rollDirection;
    }

    public int getRollSpeed() {
        return rollSpeed;
    }

    public void setRollSpeed(int rollSpeed) {
        this.rollSpeed = rollSpeed;
    }

    public int getRollState() {
        return rollState;
    }

    public void setRollState(int rollState) {
        this.rollState = rollState;
    }

    public int getWidthPos() {
        return widthPos;
    }

    public void setWidthPos(int widthPos) {
        this.widthPos = widthPos;
    }

    public int getStrengthPos() {
        return strengthPos;
    }

    public void setStrengthPos(int strengthPos) {
        this.strengthPos = strengthPos;
    }

    /**
     * Named getyPos and setyPos, with a lowercase y. Code that looks up accessors by the name
     * getYPos will not find these methods.
     */
    public int getyPos() {
        return yPos;
    }

    public void setyPos(int yPos) {
        this.yPos = yPos;
    }

    public int getKeyC() {
        return keyC;
    }

    public void setKeyC(int keyC) {
        this.keyC = keyC;
    }

    public int getKeyB() {
        return keyB;
    }

    public void setKeyB(int keyB) {
        this.keyB = keyB;
    }

    public int getKeyA() {
        return keyA;
    }

    public void setKeyA(int keyA) {
        this.keyA = keyA;
    }

    public int getVoiceState() {
        return voiceState;
    }

    public void setVoiceState(int voiceState) {
        this.voiceState = voiceState;
    }

    public int getIdle() {
        return idle;
    }

    public void setIdle(int idle) {
        this.idle = idle;
    }

    public int getAcheCheckArea() {
        return acheCheckArea;
    }

    public void setAcheCheckArea(int acheCheckArea) {
        this.acheCheckArea = acheCheckArea;
    }

    /**
     * handState, ledState and acheCheckResult are stored as given. This class does not check them
     * against idle, fault or the ache check fields.
     */
    public int getHandState() {
        return handState;
    }

    public void setHandState(int handState) {
        this.handState = handState;
    }

    public int getLedState() {
        return ledState;
    }

    public void setLedState(int ledState) {
        this.ledState = ledState;
    }

    public int getAcheCheckResult() {
        return acheCheckResult;
    }

    public void setAcheCheckResult(int acheCheckResult) {
        this.acheCheckResult = acheCheckResult;
    }

    /**
     * Although this is an instance method, it resets the static reference. The object it was
     * called on keeps its values for anyone still holding a reference to it. New callers get a
     * fresh object: for example, after setStrength(3) and then clearInstance(),
     * getInstance().getStrength() returns 0.
     */
    public void clearInstance(){
        instance = null;
    }

    /**
     * Returns the last value passed to setVoiceReply, or 0 on a new instance. Like the other
     * fields, it does not survive clearInstance.
     */
    public int getVoiceReply() {
        return voiceReply;
    }

    public void setVoiceReply(int voiceReply) {
        this.voiceReply = voiceReply;
    }
}
