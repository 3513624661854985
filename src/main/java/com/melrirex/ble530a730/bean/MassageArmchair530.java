/*
 * Keeps one shared, mutable record of a massage chair's integer status and command values, which
 * other code reaches through getInstance and reads or writes one value at a time. The only
 * constructor is private, so getInstance is the one way to get an object, and callers must go
 * through it before touching any value. Every value other than instance is an int field with no
 * initializer, so a new object reports 0 for each one until its setter runs. Setters store exactly
 * what they are given, with no range check and no effect on any other field. clearInstance drops
 * the shared reference, so the next getInstance starts over from an all-zero object.
 */
package com.melrirex.ble530a730.bean;

/**
 * Each field is independent storage: paired values such as an up flag and a down flag, or a start
 * flag and a finish flag, are kept in separate ints, and nothing in this class stops both from
 * being nonzero at once.
 */
public class MassageArmchair530 {
    /**
     * Null until the first getInstance call and again after clearInstance; getInstance fills it,
     * and only getInstance and clearInstance assign it.
     */
    private static MassageArmchair530 instance;
    /**
     * Read and written only through getHandControlSection and setHandControlSection further down;
     * it is a separate field from handControlPoint, so setting one leaves the other unchanged.
     */
    private int handControlSection;//部位


    /**
     * The getter appears before the seatShaking field is declared, which Java allows inside method
     * bodies; before setSeatShaking is called it returns the int default of 0.
     */
    public int getSeatShaking() {
        // Returns the stored int as is, with no mapping or range check applied on the way out.
        return seatShaking;
    }

    /**
     * Any int is accepted, including negative values, and it overwrites the previous value; a
     * later call to getSeatShaking returns exactly this number.
     */
    public void setSeatShaking(int seatShaking) {
        // Only this field changes; no other seat or shaking related value is derived from it.
        this.seatShaking = seatShaking;
    }

    /**
    * Seat shaking
    */
    private int seatShaking;


    /**
     * Whether the equipment is powered on or not
     */
    private int powerOn;

    /**
     * Whether the machine is paused or not.
     */
    private int pause;

    /**
     *timing
     */
    private int timeOrderFinish;

    /**
     *Voice prompt
     */
    private int voice;

    /**
     *Kneading hand 1
     */
    private int kneadOne;

    /**
     *Hand kneading 2
     */
    private int kneadTwo;

    /**
     *Knocking hand 1
     */
    private int knockOne;

    /**
     *Knocking hand 2
     */
    private int knockTwo;

    /**
     *Clapping hand 1
     */
    private int clapOne;

    /**
     *Clapping hand 2、
     */
    private int clapTwo;

    /**
     *Acupressure, tapping, etc. 1
     */
    private int chiropracticOne;

    /**
     *Acupressure, tapping, etc. 2
     */
    private int chiropracticTwo;

    /**
     * Kneading program, manipulation hand
     */
    private int manipulation;

    /**
     *Swedish massage 1 of hand-grasping and stroking program
     */
    private int swedenOne;


    /**
     *Swedish massage 2 of hand-grasping and stroking program, manipulation and kneading
     */
    private int swedenTwo;

    /**
     *Shoulder airbag
     */
    private int gasShoulder;

    /**
     *Arm airbag
     */
    private int gasArm;

    /**
     *Side airbag
     */
    private int gasSide;

    /**
     *Knee airbag
     */
    private int gasKnee;

    /**
     *Leg side airbag
     */
    private int gasLegSide;

    /**
     *Ankle airbag
     */
    private int gasAnkle;

    /**
     *Pulse and blood vessel
     */
    private int hotBack;

    /**
     *Foot massage, rolling brush and pressing
     */
    private int rollFoot;

    /**
     *Back push rod top
     */
    private int backrestPushRodUp;

    /**
     *Back push rod below
     */
    private int backrestPushRodDown;

    /**
     *Leg push rod up
     */
    private int legPushRodUp;

    /**
     *Leg push rod down
     */
    private int legPushRodDown;

    /**
     *Left leg stretch
     */
    private int legOneExtend;

    /**
     *The left leg is shrinked
     */
    private int legOneShrink;

    /**
     *Right leg stretch
     */
    private int legTwoExtend;

    /**
     *Right leg shrinkage
     */
    private int legTwoShrink;


    /**
     *Wind comb
     */
    private int fengChi;

    /**
     * Shoulder massage-middle
     */
    private int shoulderMiddle;

    /**
     *Shoulder massage-broad view
     */
    private int shoulderWell;

    /**
     *hands-hands and arms massage
     */
    private int handControlPoint;


    /**
     *Position control
     */
    private int hsinshu;


    /**
     *Position control
     */
    private int shenShu;


    /**
     *Vibration rhythm on/off
     */
    private int ring;

    /**
     *Knocking speed
     */
    private int knockSpeed;

    /**
     *Vibration peak jump
     */
    private int ringJump;

    /**
     *Synchronous knee kneading
     */
    private int kneeMessage;

    /**
     *Lights on on/off
     */
    private int ledWake;

    /**
     *Kneading speed
     */
    private int kneadSpeed;

    /**
     *Display calf heating
     */
    private int legHotShow;

    /**
     *Leg heating switch
     */
    private int legHotKey;

    /**
     *Body check in progress
     */
    private int bodyChecking;

    /**
     *Body check finish
     */
    private int bodyCheckFinish;

    /**
     *Shoulder correction
     */
    private int shoulderModify;

    /**
     *Bad posture
     */
    private int errPosture;

    /**
     *Inquire information
     */
    private int queryMessageInfo;

    /**
     *Advanced foot rolling massage
     */
    private int seniorFootRoll;

    /**
     *Lumbar heating
     */
    private int backHot;

    /**
     *Foot massage
     */
    private int footRoll;

    /**
     *Upper gas bag
     */
    private int shoulderGas;

    /**
     *Lower gas bag
     */
    private int seatGas;

    /**
     *Hand air bag
     */
    private int handGas;

    /**
     *Leg and foot airbag
     */
    private int legGas;

    /**
     *Foot airbag in top view
     */
    private int footSideGas;

    /**
     *Hand-controlled kneading program kneading 1
     */
    private int handControlKneadOne;

    /**
     *Hand Weaving Program Hand Kneading 2
     */
    private int handControlKneadTwo;

    /**
     *Knocking hand 1
     */
    private int handControlKnockOne;

    /**
     *Knocking hand 2
     */
    private int handControlKnockTwo;

    /**
     *Clapping hand 1
     */
    private int handControlClapOne;

    /**
     *Clapping hand 2
     */
    private int handControlClapTwo;

    /**
     *Acupressure, tapping, etc. 1
     */
    private int handControlChiropracticOne;

    /**
     *Acupressure, tapping, etc. 2
     */
    private int handControlChiropracticTwo;

    /**
     *Manipulation hand
     */
    private int handControlManipulation;

    /**
     * Handheld Massage Program Handheld Massage 1
     */
    private int handControlSwedenOne;


    /**
     *Handheld Massage Program Handheld Massage 2
     */
    private int handControlSwedenTwo;

    /**
     *Dedicated program 1
     */
    private int exclusiveOne;

    /**
     *Dedicated program 2
     */
    private int exclusiveTwo;

    /**
     *Dedicated program III
     */
    private int exclusiveThree;

    /**
     *Exclusive program 4
     */
    private int exclusiveFour;

    /**
     *TOne theme
     */
    private int themeOne;

    /**
     *Theme II
     */
    private int themeTwo;

    /**
     *theme tri
     */
    private int themeThree;

    /**
     *topic 4
     */
    private int themeFour;

    /**
     *Theme five
     */
    private int themeFive;

    /**
     *topic 6
     */
    private int themeSix;

    /**
     *Large regional procedures
     */
    private int areaOne;

    /**
     *Whole body mediation program
     */
    private int areaTwo;

    /**
     * Small regional procedures
     */
    private int areaThree;

    /**
     *Shoulder arm massage
     */
    private int ladyOne;

    /**
     *Back massage
     */
    private int ladyTwo;

    /**
     *Buttock huge
     */
    private int ladyThree;

    /**
     *Waist-waist massage
     */
    private int ladyFour;

    /**
     * Foot bar massage
     */
    private int ladyFive;

    /**
     *Back up
     */
    private int backRise;

    /**
     *Back down
     */
    private int backDown;

    /**
     *Leg place
     */
    private int legRise;

    /**
     *Leg place down
     */
    private int legDown;

    /**
     *Left foot right and right extension
     */
    private int legOneSpread;

    /**
     *Left foot right and right contraction
     */
    private int legOneContract;

    /**
     *
     * Right foot right and right extension
     */
    private int legTwoSpread;

    /**
     *Right foot right contraction
     */
    private int legTwoContract;

    /**
     *Left foot angle adjustment
     */
    private int angleOne;

    /**
     *Right foot Angle adjustment
     */
    private int angleTwo;

    /**
     *Middle angle adjustment
     */
    private int angleThree;

    /**
     *Backrest lifting mechanism up
     */
    private int mechanismRise;

    /**
     *Backrest lifting mechanism down
     */
    private int mechanismDown;

    /**
     *Handscrew mechanism tightening
     */
    private int mechanismNarrow;

    /**
     *Hand screw mechanism loose
     */
    private int mechanismWide;

    /**
     *Hand screw mechanism expansion
     */
    private int mechanism3DSpread;

    /**
     *Hand screw mechanism shrinkage
     */
    private int mechanism3DContract;

    /**
     *Ankle airbag
     */
    private int ankleGas;

    /**
     * Automatic detection of back
     */
    private int autoCheck;

    /**
     *Hand inspection
     */
    private int handCheck;

    /**
     *Synchronous packing
     */
    private int packingProcedure;

    /**
     *Sharing to non-timing areas
     */
    private int noTimingCopy;

    /**
     * Sharing lower extremities to upper extremities
     */
    private int ligeCopy;

    /**
     *Handheld Massage to Chiropractic Sharing
     */
    private int handspikeCopy;

    /**
     *Whether the whole body is excused or not
     */
    private int excuse;

    /**
     *Excuse code
     */
    private int excuseCode;

    /**
     *Full body air bag gas
     */
    private int wholeGas;

    /**
     *4D program shoulder and neck
     */
    private int neckShoulder4d;

    /**
     *Back and waist rolling pressure
     */
    private int backRollPress;

    /**
     *Mechanical arm z expansion
     */
    private int mechanismZ;

    /**
     *Mechanical arm x extension
     */
    private int mechanismX;

    /**
     *Mechanical arm y expansion
     */
    private int mechanismY;

    /**
     *Switch control
     */
    private int ledSwitch;

    /**
     *Light on and off
     */
    private int ledDim;

    /**
     *Light movement
     */
    private int ledActive;

    /**
     *Lighting relaxed state
     */
    private int ledSlack;


    /**
     *Light rainbow state
     */
    private int ledRainbow;

    /**
     *Manual switch of mechanism
     */
    private int mechanismHandControl;

    /**
     *Painful testing
     */
    private int acheChecking;

    /**
     *Pain checking finish
     */
    private int acheCheckFinish;

    /**
     *Women 6
     */
    private int ladySix;

    /**
     *Scene 1
     */
    private int sceneOne;

    /**
     *Scene two
     */
    private int sceneTwo;

    /**
     *Scene 3
     */
    private int sceneThree;

    /**
     *Wave effect
     */
    private int ledWave;

    /**
     *Breathing effect
     */
    private int ledBreath;

    /**
     *Start testing
     */
    private int acheCheckStart;

    /**
     *Hand and arm state
     */
    private int acheHandShankState;

    /**
     *Test results area
     */
    private int acheCheckArea;

    /**
     *Test results
     */
    private int acheCheckResult;

    /**
     *Appointed time minutes
     */
    private int orderMinute;

    /**
     *Seconds of appointed time
     */
    private int orderSecond;


    /**
     * Keeping the constructor private forces every caller through getInstance, so the whole
     * program shares one object instead of building separate copies with separate state.
     */
    private MassageArmchair530() {

    }


    /**
     * Builds the object lazily on the first call and returns that same object on later calls,
     * until clearInstance resets the reference.
     */
    public static MassageArmchair530 getInstance() {
        // The first null test skips the lock on every call after the object exists, so the common
        // path takes no monitor.
        if (instance == null) {
            // Locking on the class object makes threads that found instance null build it one at a
            // time.
            synchronized (MassageArmchair530.class) {
                // The second test is needed because a thread that waited on the lock may find the
                // object already built. For example, threads A and B both see null at the first
                // test. A takes the lock and builds the object. B then takes the lock, sees a
                // non-null value here, and skips building, so both return A's object.
                if (instance == null) {
                    // This is the only place a new object is made, and all of its fields start at
                    // 0.
                    instance = new MassageArmchair530();
                }
            }
        }
        // Returns the object built here or by an earlier call, so a value written through one
        // returned reference is visible through every other reference to the same object.
        return instance;
    }


    /**
     * Returns 0 until setPowerOn is called, because this field has no initializer.
     */
    public int getPowerOn() {
        return powerOn;
    }

    /**
     * The value is stored as given; pause and the other values are not reset or changed when this
     * one changes.
     */
    public void setPowerOn(int powerOn) {
        this.powerOn = powerOn;
    }

    /**
     * Kept separately from powerOn, so this class can report a nonzero pause while powerOn is 0;
     * keeping the two consistent is up to the callers.
     */
    public int getPause() {
        return pause;
    }

    public void setPause(int pause) {
        this.pause = pause;
    }

    /**
     * Returns the last value passed to setTimeOrderFinish; it is not linked to orderMinute or
     * orderSecond, so changing one leaves the others untouched.
     */
    public int getTimeOrderFinish() {
        return timeOrderFinish;
    }

    public void setTimeOrderFinish(int timeOrderFinish) {
        this.timeOrderFinish = timeOrderFinish;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    /**
     * kneadOne and kneadTwo are separate ints, and they are also separate from handControlKneadOne
     * and handControlKneadTwo; writing any one of the four leaves the other three as they were.
     */
    public int getKneadOne() {
        return kneadOne;
    }

    public void setKneadOne(int kneadOne) {
        this.kneadOne = kneadOne;
    }

    public int getKneadTwo() {
        return kneadTwo;
    }

    public void setKneadTwo(int kneadTwo) {
        this.kneadTwo = kneadTwo;
    }

    /**
     * knockOne here and handControlKnockOne further down are independent fields that share no
     * storage or update logic.
     */
    public int getKnockOne() {
        return knockOne;
    }

    public void setKnockOne(int knockOne) {
        this.knockOne = knockOne;
    }

    public int getKnockTwo() {
        return knockTwo;
    }

    public void setKnockTwo(int knockTwo) {
        this.knockTwo = knockTwo;
    }

    public int getClapOne() {
        return clapOne;
    }

    public void setClapOne(int clapOne) {
        this.clapOne = clapOne;
    }

    public int getClapTwo() {
        return clapTwo;
    }

    public void setClapTwo(int clapTwo) {
        this.clapTwo = clapTwo;
    }

    public int getChiropracticOne() {
        return chiropracticOne;
    }

    public void setChiropracticOne(int chiropracticOne) {
        this.chiropracticOne = chiropracticOne;
    }

    public int getChiropracticTwo() {
        return chiropracticTwo;
    }

    public void setChiropracticTwo(int chiropracticTwo) {
        this.chiropracticTwo = chiropracticTwo;
    }

    /**
     * manipulation and handControlManipulation are stored separately; a reader that needs both
     * must call both getters.
     */
    public int getManipulation() {
        return manipulation;
    }

    public void setManipulation(int manipulation) {
        this.manipulation = manipulation;
    }

    public int getSwedenOne() {
        return swedenOne;
    }

    public void setSwedenOne(int swedenOne) {
        this.swedenOne = swedenOne;
    }

    public int getSwedenTwo() {
        return swedenTwo;
    }

    public void setSwedenTwo(int swedenTwo) {
        this.swedenTwo = swedenTwo;
    }

    /**
     * The gas fields for shoulder, arm, side, knee, leg side and ankle are separate from
     * shoulderGas, seatGas, handGas, legGas, footSideGas, ankleGas and wholeGas; none is computed
     * from another.
     */
    public int getGasShoulder() {
        return gasShoulder;
    }

    public void setGasShoulder(int gasShoulder) {
        this.gasShoulder = gasShoulder;
    }

    public int getGasArm() {
        return gasArm;
    }

    public void setGasArm(int gasArm) {
        this.gasArm = gasArm;
    }

    public int getGasSide() {
        return gasSide;
    }

    public void setGasSide(int gasSide) {
        this.gasSide = gasSide;
    }

    public int getGasKnee() {
        return gasKnee;
    }

    public void setGasKnee(int gasKnee) {
        this.gasKnee = gasKnee;
    }

    public int getGasLegSide() {
        return gasLegSide;
    }

    public void setGasLegSide(int gasLegSide) {
        this.gasLegSide = gasLegSide;
    }

    /**
     * gasAnkle and ankleGas are two distinct fields with their own accessors, so a value written
     * through setGasAnkle is not returned by getAnkleGas.
     */
    public int getGasAnkle() {
        return gasAnkle;
    }

    public void setGasAnkle(int gasAnkle) {
        this.gasAnkle = gasAnkle;
    }

    public int getHotBack() {
        return hotBack;
    }

    public void setHotBack(int hotBack) {
        this.hotBack = hotBack;
    }

    public int getRollFoot() {
        return rollFoot;
    }

    public void setRollFoot(int rollFoot) {
        this.rollFoot = rollFoot;
    }

    /**
     * handControlPoint sits next to handControlSection among the accessors, but each has its own
     * field, and setting one does not clear or change the other.
     */
    public int getHandControlPoint() {
        return handControlPoint;
    }

    public void setHandControlPoint(int handControlPoint) {
        this.handControlPoint = handControlPoint;
    }

    public int getHandControlSection() {
        return handControlSection;
    }

    public void setHandControlSection(int handControlSection) {
        this.handControlSection = handControlSection;
    }

    /**
     * Up and down for the backrest push rod are two ints rather than one direction value; both can
     * hold nonzero at the same time, since neither setter touches the other field.
     */
    public int getBackrestPushRodUp() {
        return backrestPushRodUp;
    }

    public void setBackrestPushRodUp(int backrestPushRodUp) {
        this.backrestPushRodUp = backrestPushRodUp;
    }

    public int getBackrestPushRodDown() {
        return backrestPushRodDown;
    }

    public void setBackrestPushRodDown(int backrestPushRodDown) {
        this.backrestPushRodDown = backrestPushRodDown;
    }

    public int getLegPushRodUp() {
        return legPushRodUp;
    }

    public void setLegPushRodUp(int legPushRodUp) {
        this.legPushRodUp = legPushRodUp;
    }

    public int getLegPushRodDown() {
        return legPushRodDown;
    }

    public void setLegPushRodDown(int legPushRodDown) {
        this.legPushRodDown = legPushRodDown;
    }

    /**
     * The extend and shrink values for each leg are stored separately and are never cleared by
     * each other's setters.
     */
    public int getLegOneExtend() {
        return legOneExtend;
    }

    public void setLegOneExtend(int legOneExtend) {
        this.legOneExtend = legOneExtend;
    }

    public int getLegOneShrink() {
        return legOneShrink;
    }

    public void setLegOneShrink(int legOneShrink) {
        this.legOneShrink = legOneShrink;
    }

    public int getLegTwoExtend() {
        return legTwoExtend;
    }

    public void setLegTwoExtend(int legTwoExtend) {
        this.legTwoExtend = legTwoExtend;
    }

    public int getLegTwoShrink() {
        return legTwoShrink;
    }

    public void setLegTwoShrink(int legTwoShrink) {
        this.legTwoShrink = legTwoShrink;
    }

    /**
     * Returns gasLev, whose field is declared just below these accessors; it reads 0 until
     * setGasLev runs.
     */
    public int getGasLev() {
        return gasLev;
    }

    /**
     * Stores the level as given; no upper or lower bound is enforced here, so a value such as 99
     * or -1 is kept unchanged.
     */
    public void setGasLev(int gasLev) {
        this.gasLev = gasLev;
    }

    /**
     * Declared after its getter and setter, which Java permits; like the other int fields it
     * starts at 0.
     */
    private int gasLev;

    /**
     * fengChi, shoulderMiddle and shoulderWell are three independent fields; setting one does not
     * clear the others.
     */
    public int getFengChi() {
        return fengChi;
    }

    public void setFengChi(int fengChi) {
        this.fengChi = fengChi;
    }

    public int getShoulderMiddle() {
        return shoulderMiddle;
    }

    public void setShoulderMiddle(int shoulderMiddle) {
        this.shoulderMiddle = shoulderMiddle;
    }

    public int getShoulderWell() {
        return shoulderWell;
    }

    public void setShoulderWell(int shoulderWell) {
        this.shoulderWell = shoulderWell;
    }

    /**
     * Returns massageLev, whose field is declared below these accessors; like gasLev it has no
     * default besides 0 and no range limit.
     */
    public int getMassageLev() {
        return massageLev;
    }

    public void setMassageLev(int massageLev) {
        this.massageLev = massageLev;
    }

    /**
     * Placed after its accessors; its position in the file has no effect on behavior.
     */
    private int massageLev;

    /**
     * hsinshu and shenShu carry the same existing description but are two separate fields, each
     * with its own getter and setter.
     */
    public int getHsinshu() {
        return hsinshu;
    }

    public void setHsinshu(int hsinshu) {
        this.hsinshu = hsinshu;
    }

    public int getShenShu() {
        return shenShu;
    }

    public void setShenShu(int shenShu) {
        this.shenShu = shenShu;
    }

    /**
     * ring and ringJump are stored independently, so turning one off through its setter leaves the
     * other at its last value.
     */
    public int getRing() {
        return ring;
    }

    public void setRing(int ring) {
        this.ring = ring;
    }

    /**
     * knockSpeed and kneadSpeed are plain ints with no clamping; whatever number a caller stores
     * is what later readers get back.
     */
    public int getKnockSpeed() {
        return knockSpeed;
    }

    public void setKnockSpeed(int knockSpeed) {
        this.knockSpeed = knockSpeed;
    }

    public int getRingJump() {
        return ringJump;
    }

    public void setRingJump(int ringJump) {
        this.ringJump = ringJump;
    }

    public int getKneeMessage() {
        return kneeMessage;
    }

    public void setKneeMessage(int kneeMessage) {
        this.kneeMessage = kneeMessage;
    }

    public int getLedWake() {
        return ledWake;
    }

    public void setLedWake(int ledWake) {
        this.ledWake = ledWake;
    }

    public int getKneadSpeed() {
        return kneadSpeed;
    }

    public void setKneadSpeed(int kneadSpeed) {
        this.kneadSpeed = kneadSpeed;
    }

    /**
     * legHotShow and legHotKey are separate values; writing the switch value does not update the
     * display value, or the reverse.
     */
    public int getLegHotShow() {
        return legHotShow;
    }

    public void setLegHotShow(int legHotShow) {
        this.legHotShow = legHotShow;
    }

    public int getLegHotKey() {
        return legHotKey;
    }

    public void setLegHotKey(int legHotKey) {
        this.legHotKey = legHotKey;
    }


    /**
     * bodyChecking and bodyCheckFinish are separate fields, so both may read nonzero at once
     * unless callers clear one when setting the other.
     */
    public int getBodyChecking() {
        return bodyChecking;
    }

    public void setBodyChecking(int bodyChecking) {
        this.bodyChecking = bodyChecking;
    }

    public int getBodyCheckFinish() {
        return bodyCheckFinish;
    }

    public void setBodyCheckFinish(int bodyCheckFinish) {
        this.bodyCheckFinish = bodyCheckFinish;
    }

    public int getShoulderModify() {
        return shoulderModify;
    }

    public void setShoulderModify(int shoulderModify) {
        this.shoulderModify = shoulderModify;
    }

    public int getErrPosture() {
        return errPosture;
    }

    public void setErrPosture(int errPosture) {
        this.errPosture = errPosture;
    }

    /**
     * Stored and returned unchanged like every other value; this class sends nothing and queries
     * nothing itself.
     */
    public int getQueryMessageInfo() {
        return queryMessageInfo;
    }

    public void setQueryMessageInfo(int queryMessageInfo) {
        this.queryMessageInfo = queryMessageInfo;
    }

    public int getSeniorFootRoll() {
        return seniorFootRoll;
    }

    public void setSeniorFootRoll(int seniorFootRoll) {
        this.seniorFootRoll = seniorFootRoll;
    }

    public int getBackHot() {
        return backHot;
    }

    public void setBackHot(int backHot) {
        this.backHot = backHot;
    }

    public int getFootRoll() {
        return footRoll;
    }

    public void setFootRoll(int footRoll) {
        this.footRoll = footRoll;
    }

    /**
     * shoulderGas, seatGas, handGas, legGas and footSideGas each keep their own value; nothing
     * totals or combines them.
     */
    public int getShoulderGas() {
        return shoulderGas;
    }

    public void setShoulderGas(int shoulderGas) {
        this.shoulderGas = shoulderGas;
    }

    public int getSeatGas() {
        return seatGas;
    }

    public void setSeatGas(int seatGas) {
        this.seatGas = seatGas;
    }

    public int getHandGas() {
        return handGas;
    }

    public void setHandGas(int handGas) {
        this.handGas = handGas;
    }

    public int getLegGas() {
        return legGas;
    }

    public void setLegGas(int legGas) {
        this.legGas = legGas;
    }

    public int getFootSideGas() {
        return footSideGas;
    }

    public void setFootSideGas(int footSideGas) {
        this.footSideGas = footSideGas;
    }

    /**
     * The handControl values for knead, knock, clap, chiropractic, manipulation and sweden mirror
     * the names of the non handControl fields, but they use their own storage.
     */
    public int getHandControlKneadOne() {
        return handControlKneadOne;
    }

    public void setHandControlKneadOne(int handControlKneadOne) {
        this.handControlKneadOne = handControlKneadOne;
    }

    public int getHandControlKneadTwo() {
        return handControlKneadTwo;
    }

    public void setHandControlKneadTwo(int handControlKneadTwo) {
        this.handControlKneadTwo = handControlKneadTwo;
    }

    public int getHandControlKnockOne() {
        return handControlKnockOne;
    }

    public void setHandControlKnockOne(int handControlKnockOne) {
        this.handControlKnockOne = handControlKnockOne;
    }

    public int getHandControlKnockTwo() {
        return handControlKnockTwo;
    }

    public void setHandControlKnockTwo(int handControlKnockTwo) {
        this.handControlKnockTwo = handControlKnockTwo;
    }

    public int getHandControlClapOne() {
        return handControlClapOne;
    }

    public void setHandControlClapOne(int handControlClapOne) {
        this.handControlClapOne = handControlClapOne;
    }

    public int getHandControlClapTwo() {
        return handControlClapTwo;
    }

    public void setHandControlClapTwo(int handControlClapTwo) {
        this.handControlClapTwo = handControlClapTwo;
    }

    public int getHandControlChiropracticOne() {
        return handControlChiropracticOne;
    }

    public void setHandControlChiropracticOne(int handControlChiropracticOne) {
        this.handControlChiropracticOne = handControlChiropracticOne;
    }

    public int getHandControlChiropracticTwo() {
        return handControlChiropracticTwo;
    }

    public void setHandControlChiropracticTwo(int handControlChiropracticTwo) {
        this.handControlChiropracticTwo = handControlChiropracticTwo;
    }

    public int getHandControlManipulation() {
        return handControlManipulation;
    }

    public void setHandControlManipulation(int handControlManipulation) {
        this.handControlManipulation = handControlManipulation;
    }

    public int getHandControlSwedenOne() {
        return handControlSwedenOne;
    }

    public void setHandControlSwedenOne(int handControlSwedenOne) {
        this.handControlSwedenOne = handControlSwedenOne;
    }

    public int getHandControlSwedenTwo() {
        return handControlSwedenTwo;
    }

    public void setHandControlSwedenTwo(int handControlSwedenTwo) {
        this.handControlSwedenTwo = handControlSwedenTwo;
    }

    /**
     * The four exclusive values are independent fields; setting one does not zero the others, so
     * more than one can be nonzero.
     */
    public int getExclusiveOne() {
        return exclusiveOne;
    }

    public void setExclusiveOne(int exclusiveOne) {
        this.exclusiveOne = exclusiveOne;
    }

    public int getExclusiveTwo() {
        return exclusiveTwo;
    }

    public void setExclusiveTwo(int exclusiveTwo) {
        this.exclusiveTwo = exclusiveTwo;
    }

    public int getExclusiveThree() {
        return exclusiveThree;
    }

    public void setExclusiveThree(int exclusiveThree) {
        this.exclusiveThree = exclusiveThree;
    }

    public int getExclusiveFour() {
        return exclusiveFour;
    }

    public void setExclusiveFour(int exclusiveFour) {
        this.exclusiveFour = exclusiveFour;
    }

    /**
     * The theme values one to six are separate ints, and exclusivity between them is left to
     * callers.
     */
    public int getThemeOne() {
        return themeOne;
    }

    public void setThemeOne(int themeOne) {
        this.themeOne = themeOne;
    }

    public int getThemeTwo() {
        return themeTwo;
    }

    public void setThemeTwo(int themeTwo) {
        this.themeTwo = themeTwo;
    }

    public int getThemeThree() {
        return themeThree;
    }

    public void setThemeThree(int themeThree) {
        this.themeThree = themeThree;
    }

    public int getThemeFour() {
        return themeFour;
    }

    public void setThemeFour(int themeFour) {
        this.themeFour = themeFour;
    }

    public int getThemeFive() {
        return themeFive;
    }

    public void setThemeFive(int themeFive) {
        this.themeFive = themeFive;
    }

    public int getThemeSix() {
        return themeSix;
    }

    public void setThemeSix(int themeSix) {
        this.themeSix = themeSix;
    }

    /**
     * areaOne, areaTwo and areaThree are separate fields; none is derived from another.
     */
    public int getAreaOne() {
        return areaOne;
    }

    public void setAreaOne(int areaOne) {
        this.areaOne = areaOne;
    }

    public int getAreaTwo() {
        return areaTwo;
    }

    public void setAreaTwo(int areaTwo) {
        this.areaTwo = areaTwo;
    }

    public int getAreaThree() {
        return areaThree;
    }

    public void setAreaThree(int areaThree) {
        this.areaThree = areaThree;
    }

    /**
     * ladyOne to ladyFive are declared together, while ladySix is declared and accessed much
     * further down; all six behave the same way, as independent ints.
     */
    public int getLadyOne() {
        return ladyOne;
    }

    public void setLadyOne(int ladyOne) {
        this.ladyOne = ladyOne;
    }

    public int getLadyTwo() {
        return ladyTwo;
    }

    public void setLadyTwo(int ladyTwo) {
        this.ladyTwo = ladyTwo;
    }

    public int getLadyThree() {
        return ladyThree;
    }

    public void setLadyThree(int ladyThree) {
        this.ladyThree = ladyThree;
    }

    public int getLadyFour() {
        return ladyFour;
    }

    public void setLadyFour(int ladyFour) {
        this.ladyFour = ladyFour;
    }

    public int getLadyFive() {
        return ladyFive;
    }

    public void setLadyFive(int ladyFive) {
        this.ladyFive = ladyFive;
    }

    /**
     * backRise and backDown are separate from backrestPushRodUp and backrestPushRodDown; a caller
     * tracking the backrest must decide which pair it reads.
     */
    public int getBackRise() {
        return backRise;
    }

    public void setBackRise(int backRise) {
        this.backRise = backRise;
    }

    public int getBackDown() {
        return backDown;
    }

    public void setBackDown(int backDown) {
        this.backDown = backDown;
    }

    /**
     * legRise and legDown are independent of legPushRodUp and legPushRodDown; each pair keeps its
     * own values.
     */
    public int getLegRise() {
        return legRise;
    }

    public void setLegRise(int legRise) {
        this.legRise = legRise;
    }

    public int getLegDown() {
        return legDown;
    }

    public void setLegDown(int legDown) {
        this.legDown = legDown;
    }

    /**
     * The spread and contract values for each foot are four separate fields, none cleared by
     * another's setter.
     */
    public int getLegOneSpread() {
        return legOneSpread;
    }

    public void setLegOneSpread(int legOneSpread) {
        this.legOneSpread = legOneSpread;
    }

    public int getLegOneContract() {
        return legOneContract;
    }

    public void setLegOneContract(int legOneContract) {
        this.legOneContract = legOneContract;
    }

    public int getLegTwoSpread() {
        return legTwoSpread;
    }

    public void setLegTwoSpread(int legTwoSpread) {
        this.legTwoSpread = legTwoSpread;
    }

    public int getLegTwoContract() {
        return legTwoContract;
    }

    public void setLegTwoContract(int legTwoContract) {
        this.legTwoContract = legTwoContract;
    }

    /**
     * angleOne, angleTwo and angleThree each hold one int with no range check, so any value,
     * negative ones included, is stored as is.
     */
    public int getAngleOne() {
        return angleOne;
    }

    public void setAngleOne(int angleOne) {
        this.angleOne = angleOne;
    }

    public int getAngleTwo() {
        return angleTwo;
    }

    public void setAngleTwo(int angleTwo) {
        this.angleTwo = angleTwo;
    }

    public int getAngleThree() {
        return angleThree;
    }

    public void setAngleThree(int angleThree) {
        this.angleThree = angleThree;
    }

    /**
     * The mechanism rise, down, narrow, wide, 3D spread and 3D contract values are independent
     * ints; opposite directions are not made mutually exclusive here.
     */
    public int getMechanismRise() {
        return mechanismRise;
    }

    public void setMechanismRise(int mechanismRise) {
        this.mechanismRise = mechanismRise;
    }

    public int getMechanismDown() {
        return mechanismDown;
    }

    public void setMechanismDown(int mechanismDown) {
        this.mechanismDown = mechanismDown;
    }

    public int getMechanismNarrow() {
        return mechanismNarrow;
    }

    public void setMechanismNarrow(int mechanismNarrow) {
        this.mechanismNarrow = mechanismNarrow;
    }

    public int getMechanismWide() {
        return mechanismWide;
    }

    public void setMechanismWide(int mechanismWide) {
        this.mechanismWide = mechanismWide;
    }

    public int getMechanism3DSpread() {
        return mechanism3DSpread;
    }

    public void setMechanism3DSpread(int mechanism3DSpread) {
        this.mechanism3DSpread = mechanism3DSpread;
    }

    public int getMechanism3DContract() {
        return mechanism3DContract;
    }

    public void setMechanism3DContract(int mechanism3DContract) {
        this.mechanism3DContract = mechanism3DContract;
    }

    public int getAnkleGas() {
        return ankleGas;
    }

    public void setAnkleGas(int ankleGas) {
        this.ankleGas = ankleGas;
    }

    /**
     * autoCheck and handCheck are separate fields, and neither is tied to bodyChecking or
     * acheChecking.
     */
    public int getAutoCheck() {
        return autoCheck;
    }

    public void setAutoCheck(int autoCheck) {
        this.autoCheck = autoCheck;
    }

    public int getHandCheck() {
        return handCheck;
    }

    public void setHandCheck(int handCheck) {
        this.handCheck = handCheck;
    }

    public int getPackingProcedure() {
        return packingProcedure;
    }

    public void setPackingProcedure(int packingProcedure) {
        this.packingProcedure = packingProcedure;
    }

    /**
     * noTimingCopy, ligeCopy and handspikeCopy are stored independently; this class copies no data
     * between regions when they change.
     */
    public int getNoTimingCopy() {
        return noTimingCopy;
    }

    public void setNoTimingCopy(int noTimingCopy) {
        this.noTimingCopy = noTimingCopy;
    }

    public int getLigeCopy() {
        return ligeCopy;
    }

    public void setLigeCopy(int ligeCopy) {
        this.ligeCopy = ligeCopy;
    }

    public int getHandspikeCopy() {
        return handspikeCopy;
    }

    public void setHandspikeCopy(int handspikeCopy) {
        this.handspikeCopy = handspikeCopy;
    }

    /**
     * excuse and excuseCode are two fields; setting excuse to 0 leaves excuseCode at its last
     * value unless a caller also resets it.
     */
    public int getExcuse() {
        return excuse;
    }

    public void setExcuse(int excuse) {
        this.excuse = excuse;
    }

    public int getExcuseCode() {
        return excuseCode;
    }

    public void setExcuseCode(int excuseCode) {
        this.excuseCode = excuseCode;
    }

    public int getWholeGas() {
        return wholeGas;
    }

    public void setWholeGas(int wholeGas) {
        this.wholeGas = wholeGas;
    }


    public int getNeckShoulder4d() {
        return neckShoulder4d;
    }

    public void setNeckShoulder4d(int neckShoulder4d) {
        this.neckShoulder4d = neckShoulder4d;
    }

    public int getBackRollPress() {
        return backRollPress;
    }

    public void setBackRollPress(int backRollPress) {
        this.backRollPress = backRollPress;
    }

    /**
     * mechanismZ, mechanismX and mechanismY are separate ints that are never combined into one
     * position by this class.
     */
    public int getMechanismZ() {
        return mechanismZ;
    }

    public void setMechanismZ(int mechanismZ) {
        this.mechanismZ = mechanismZ;
    }

    public int getMechanismX() {
        return mechanismX;
    }

    public void setMechanismX(int mechanismX) {
        this.mechanismX = mechanismX;
    }

    public int getMechanismY() {
        return mechanismY;
    }

    public void setMechanismY(int mechanismY) {
        this.mechanismY = mechanismY;
    }

    /**
     * The led values (switch, dim, active, slack, rainbow, wave, breath and wake) are all
     * independent; selecting one effect here does not clear another.
     */
    public int getLedSwitch() {
        return ledSwitch;
    }

    public void setLedSwitch(int ledSwitch) {
        this.ledSwitch = ledSwitch;
    }

    public int getLedDim() {
        return ledDim;
    }

    public void setLedDim(int ledDim) {
        this.ledDim = ledDim;
    }

    public int getLedActive() {
        return ledActive;
    }

    public void setLedActive(int ledActive) {
        this.ledActive = ledActive;
    }

    public int getLedSlack() {
        return ledSlack;
    }

    public void setLedSlack(int ledSlack) {
        this.ledSlack = ledSlack;
    }

    public int getLedRainbow() {
        return ledRainbow;
    }

    public void setLedRainbow(int ledRainbow) {
        this.ledRainbow = ledRainbow;
    }

    /**
     * Stored separately from the mechanism direction fields, so changing it does not reset
     * mechanismRise or any other mechanism value.
     */
    public int getMechanismHandControl() {
        return mechanismHandControl;
    }

    public void setMechanismHandControl(int mechanismHandControl) {
        this.mechanismHandControl = mechanismHandControl;
    }

    /**
     * acheChecking, acheCheckFinish and acheCheckStart are separate flags, and the area and result
     * values are kept in their own fields next to them.
     */
    public int getAcheChecking() {
        return acheChecking;
    }

    public void setAcheChecking(int acheChecking) {
        this.acheChecking = acheChecking;
    }

    public int getAcheCheckFinish() {
        return acheCheckFinish;
    }

    public void setAcheCheckFinish(int acheCheckFinish) {
        this.acheCheckFinish = acheCheckFinish;
    }

    public int getLadySix() {
        return ladySix;
    }

    public void setLadySix(int ladySix) {
        this.ladySix = ladySix;
    }

    /**
     * sceneOne, sceneTwo and sceneThree are independent fields, each starting at 0.
     */
    public int getSceneOne() {
        return sceneOne;
    }

    public void setSceneOne(int sceneOne) {
        this.sceneOne = sceneOne;
    }

    public int getSceneTwo() {
        return sceneTwo;
    }

    public void setSceneTwo(int sceneTwo) {
        this.sceneTwo = sceneTwo;
    }

    public int getSceneThree() {
        return sceneThree;
    }

    public void setSceneThree(int sceneThree) {
        this.sceneThree = sceneThree;
    }

    public int getLedWave() {
        return ledWave;
    }

    public void setLedWave(int ledWave) {
        this.ledWave = ledWave;
    }

    public int getLedBreath() {
        return ledBreath;
    }

    public void setLedBreath(int ledBreath) {
        this.ledBreath = ledBreath;
    }

    public int getAcheCheckStart() {
        return acheCheckStart;
    }

    public void setAcheCheckStart(int acheCheckStart) {
        this.acheCheckStart = acheCheckStart;
    }

    public int getAcheHandShankState() {
        return acheHandShankState;
    }

    public void setAcheHandShankState(int acheHandShankState) {
        this.acheHandShankState = acheHandShankState;
    }

    /**
     * acheCheckArea and acheCheckResult are set on their own; nothing checks that a result is
     * paired with a matching area.
     */
    public int getAcheCheckArea() {
        return acheCheckArea;
    }

    public void setAcheCheckArea(int acheCheckArea) {
        this.acheCheckArea = acheCheckArea;
    }

    public int getAcheCheckResult() {
        return acheCheckResult;
    }

    public void setAcheCheckResult(int acheCheckResult) {
        this.acheCheckResult = acheCheckResult;
    }

    /**
     * orderMinute and orderSecond are stored separately with no carry between them. For example,
     * setOrderSecond(90) keeps 90, and getOrderMinute is not raised by 1.
     */
    public int getOrderMinute() {
        return orderMinute;
    }

    public void setOrderMinute(int orderMinute) {
        this.orderMinute = orderMinute;
    }

    /**
     * Returns exactly the last value given to setOrderSecond; no value is kept within 0 to 59
     * here.
     */
    public int getOrderSecond() {
        return orderSecond;
    }

    public void setOrderSecond(int orderSecond) {
        this.orderSecond = orderSecond;
    }

    /**
     * Drops only the shared reference. For example, with obj = getInstance(), obj.setPowerOn(1),
     * then obj.clearInstance(), getInstance().getPowerOn() returns 0 from a new object, while
     * obj.getPowerOn() still returns 1. Code holding the old reference keeps seeing the old
     * values.
     */
    public void clearInstance() {
        // Because this clears a static field, calling it through any object resets the shared
        // reference for all callers, not just that object.
        instance = null;
    }

}
