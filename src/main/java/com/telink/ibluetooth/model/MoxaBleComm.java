/*
 * Builds and parses fixed eight-byte command frames for a BLE device protocol. Each frame holds a
 * header byte, a command code, four data bytes and a 16-bit checksum split into low and high
 * bytes. Each static factory creates an instance, fills the command and data fields, and stores
 * the sum of the first six bytes as the checksum. JaComm_GetCmdSerail flattens an instance into
 * the byte array to send, and JaComm_GetCommClassBySerial turns a received array back into an
 * instance. Helpers map temperatures between a local 38–56 scale and device values through two
 * parallel tables, and pack or unpack six-digit passwords as nibbles.
 */
package com.telink.ibluetooth.model;

public class MoxaBleComm {

    public static final int CMD_CLOSECHANNEL = 0x30;//关闭channel
    public static final int CMD_OPENCHANNEL = 0x31;//打开channel
    public static final int CMD_SETTEMP = 0x10;//设置温度
    public static final int CMD_SETTIME = 0x11;// 设置时间
    public static final int CMD_READCHANNEL = 0x20;//读取channel
    public static final int CMD_READREALTEMP = 0x21;//读取实时温度
    public static final int CMD_GETCHANNELCOUNT = 0x40;//获取channel 数量
    public static final int CMD_CHANNELCHANGE = 0x32;//channel订阅
    public static final int CMD_HASCHANNELD = 0xA4;//是否有channel已被
    public static final int CMD_GETPASSWORD = 0xA2;//获取密码
    public static final int CMD_SETPASSWORD = 0xA0;//设置密码
    public static final int CMD_RENAME = 0xA8;//重命名
    public static final int CMD_GETNAME = 0xA9;//获取名字
    public static final int CMD_LIGHT = 0xAA;//手电筒
    public static final int CMD_GETLIGHT = 0xAB;//获取手电筒状态

    public static final int CMD_ACKSETTEMP = 0x82;//设置温度回复
    public static final int CMD_ACKSETTIME = 0x83;//设置时间回复
    public static final int CMD_ACKREAD_NOSET = 0x84;//读取回复 未设置状态
    public static final int CMD_ACKREAD_WORK = 0x85;//读取回复 工作状态
    public static final int CMD_ACKREAD_ON = 0x86;//读取回复 开机状态
    public static final int CMD_ACKCLOSE = 0x87;//关闭回复 
    public static final int CMD_ACKOPENSUCESS = 0x88;//打开回复 
    public static final int CMD_ACKOPENNOSET = 0x89;//打开回复
    public static final int CMD_ACKCHANGE = 0x8A;//channel状态变化通告
    public static final int CMD_ACKGETCHANNELCOUNT = 0x41;//获取channel 数量
    public static final int CMD_ACKREALTEMP = 0x8C;//获取实时温度
    public static final int CMD_ACKHASCHANNELD = 0xA5;//是否有已被打开的channle
    public static final int CMD_ACKSETPASSWORD = 0xA1;//设置密码回复
    public static final int CMD_ACKGETPASSWORD = 0xA3;//获取密码回复


    /**
     * Header byte that every factory here writes, except JaComm_SetInvalidDataCmd.
     */
    public static final byte STRUCHEAD = 0x55;
    /**
     * Frame layout: head, command, four data bytes (L, M, H, HH), checksum low, checksum high, at
     * serial indices 0 to 7.
     */
    public static final int STRUCSERIALLEN=8;//协议长度

    public static final int targetMinTemp = 60;//配对温度最小值
    public static final int targetDefaultTemp = 77;//默认配对加热温度点
    public static final int targetMaxTemp = 100;//配对温度最大值

    public static final int localMinTemp = 38;//最小温度
    public static final int localMaxTemp = 56;//最大温度
    /**
     * Mutable static: JaComm_ConvertTargetTempToLocal returns it when the device byte is 0x78, so
     * changing it affects every later conversion.
     */
    public static int defaultTemp = 38;//默认配对加热温度点
    /**
     * 0x0960 is 2400 seconds, which the time commands split into 40 minutes and 0 seconds.
     */
    public static int defaultTime = 0x0960;//默认关闭时间（秒）
    /**
     * Parallel tables: LocalTempPoint[i] corresponds to TargetTempPoint[i]. Both have 19 entries,
     * and TargetTempPoint rises steadily, which the reverse search in
     * JaComm_ConvertTargetTempToLocal relies on.
     */
    public static final byte[] LocalTempPoint = {38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56};
    public static final byte[] TargetTempPoint = {0x3C, 0x40, 0x42, 0x44, 0x46, 0x48, 0x4A, 0x4D, 0x50, 0x52, 0x57, 0x59, 0x5B, 0x5F, 0x61, 0x64, 0x67, 0x6B, 0x6D};

    /**
     * Fields in wire order; instances returned by the factories below already carry a filled
     * checksum.
     */
    public byte strucHead = STRUCHEAD;
    public byte strucCmd = 0;
    public byte strucDataL = 0;
    public byte strucDataM = 0;
    public byte strucDataH = 0;
    public byte strucDataHH = 0;
    public byte strucSumL = 0;
    public byte strucSumH = 0;

    public int sentCount = 0;
    public int ageCount = 0;

    public int discardCount = 0;
    public boolean bTimeChecked = false;

    /**
     * Package-private, so outside the package instances come only from the static factories.
     */
    MoxaBleComm() {}


    /**
     * Copies the fields as they are into a new array without recomputing the checksum, so a
     * hand-edited instance must update strucSumL and strucSumH itself.
     */
    public byte[] JaComm_GetCmdSerail(){
        byte[] serial = new byte[STRUCSERIALLEN];
        serial[0] = strucHead;
        serial[1] = strucCmd;
        serial[2] = strucDataL;
        serial[3] = strucDataM;
        serial[4] = strucDataH;
        serial[5] = strucDataHH;
        serial[6] = strucSumL;
        serial[7] = strucSumH;
        return serial;
    }


    /**
     * Clamps to 38..56, then looks up the matching index. LocalTempPoint lists every integer in
     * that range, so a match is always found. Examples: 45 is index 7 and gives 0x4D (77); 30
     * clamps to 38 and gives 0x3C; 70 clamps to 56 and gives 0x6D.
     */
    public static byte JaComm_ConvertLocalTempToTarget(int temp){
        byte targetTemp = (byte)targetDefaultTemp;
        if ( temp < localMinTemp ) {
            temp = localMinTemp;
        } else if ( temp > localMaxTemp ) {
            temp = localMaxTemp;
        }

        for ( int i=0; i<LocalTempPoint.length; ++i ) {
            if ( temp == LocalTempPoint[i] ) {
                targetTemp = TargetTempPoint[i];
                break;
            }
        }
        targetTemp = (byte)( targetTemp & 0xFF);
        return targetTemp;
    }

    /**
     * 0x78 returns defaultTemp. Values 60..127 are searched from the top for the first table entry
     * not above the input; for example 0x4E (78) stops at 0x4D, index 7, and gives 45. Anything
     * from 0x6D to 127 gives 56, and every other value gives 38.
     */
    public static int JaComm_ConvertTargetTempToLocal(byte targetTemp){
        int localTemp = localMinTemp;
        // Masking reads the byte as unsigned, so 0x80..0xFF become 128..255 and fail the < 128
        // test instead of appearing negative.
        int ntargetTemp = (targetTemp&0x000000ff);
        if ( ntargetTemp == 0x78 ) {
            localTemp = defaultTemp;
        } else if ( ntargetTemp >= targetMinTemp && ntargetTemp < 128) {
            for ( int i=TargetTempPoint.length - 1; i>=0; --i ) {
                if ( ntargetTemp >= TargetTempPoint[i] ) {
                    localTemp = LocalTempPoint[i];
                    break;
                }
            }
        }

        if ( localTemp == -1 ) {
            localTemp = localMinTemp;
        }

        return localTemp;
    }

    /**
     * Returns null unless the input is exactly six ASCII digits. Digit pairs are packed as high
     * and low nibbles: "123456" becomes {0x12, 0x34, 0x56}.
     */
    public static byte[] JaComm_FormatePasswordStr( String password){

        if ( password == null || password.length() != 6 ) {
            return null;
        }

        // getBytes uses the platform default charset, so non-ASCII characters can change the byte
        // count; this second length check rejects that case.
        byte[] passwordBuf = password.getBytes();
        if ( passwordBuf.length != 6 ) {
            return null;
        }

        for ( int i=0; i<passwordBuf.length; ++i ) {
            if ( passwordBuf[i] >= 0x30 && passwordBuf[i] <= 0x39 ) {
                // Turns the ASCII digit into its value 0..9 in place, ready for nibble packing.
                passwordBuf[i] -= 0x30;
            } else {
                return null;
            }
        }

        byte[] nPassword = new byte[3];

        nPassword[0] = (byte)( ((passwordBuf[0] & 0x0F)<<4) + (passwordBuf[1] & 0x0F) );
        nPassword[1] = (byte)( ((passwordBuf[2] & 0x0F)<<4) + (passwordBuf[3] & 0x0F) );
        nPassword[2] = (byte)( ((passwordBuf[4] & 0x0F)<<4) + (passwordBuf[5] & 0x0F) );

        return nPassword;

    }

    /**
     * Returns null unless the command byte, read unsigned, is CMD_ACKGETPASSWORD. It splits DataL,
     * DataM and DataH into high and low nibbles and appends each as a decimal number, so 0x12,
     * 0x34, 0x56 gives "123456".
     */
    public static String JaComm_GetPasswordStr( MoxaBleComm cmdStruc){
        if ( (cmdStruc.strucCmd&0xff) != CMD_ACKGETPASSWORD ) {
            return null;
        }
        byte[] pBuf = new byte[6];

        pBuf[0] = (byte)( (cmdStruc.strucDataL & 0xf0) >> 4 );
        pBuf[1] = (byte)( cmdStruc.strucDataL & 0x0f );
        pBuf[2] = (byte)( (cmdStruc.strucDataM & 0xf0) >> 4 );
        pBuf[3] = (byte)( cmdStruc.strucDataM & 0x0f );
        pBuf[4] = (byte)( (cmdStruc.strucDataH & 0xf0) >> 4 );
        pBuf[5] = (byte)( cmdStruc.strucDataH & 0x0f );

        // The leading "" makes + concatenate strings rather than add the byte values.
        String passwordStr = "" + pBuf[0] + pBuf[1] + pBuf[2] + pBuf[3] + pBuf[4] + pBuf[5];

        return passwordStr;
    }


    /**
     * Needs at least eight bytes, otherwise ArrayIndexOutOfBoundsException is thrown. Bytes are
     * copied as they are; neither the header nor the checksum is checked here.
     */
    public static MoxaBleComm JaComm_GetCommClassBySerial(byte[] serial){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = serial[0];
        cmdTmp.strucCmd = serial[1];
        cmdTmp.strucDataL = serial[2];
        cmdTmp.strucDataM = serial[3];
        cmdTmp.strucDataH = serial[4];
        cmdTmp.strucDataHH = serial[5];
        cmdTmp.strucSumL = serial[6];
        cmdTmp.strucSumH = serial[7];
        return cmdTmp;
    }

    /**
     * DataL holds the channel (low 8 bits of ch), DataM the converted device temperature, and the
     * other data bytes are zero.
     */
    public static MoxaBleComm JaComm_GetSetChannelTempCmd(int ch, int temp){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_SETTEMP;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM=JaComm_ConvertLocalTempToTarget( temp);//temp转换
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        // Each byte is masked to 0..255 before adding so negative Java bytes don't lower the sum;
        // the largest possible sum, 6 × 255 = 1530, fits in two bytes. Every factory below
        // computes the checksum this way.
        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        // Low byte first: a sum of 0x1A3 gives SumL 0xA3 and SumH 0x01.
        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }
    /**
     * time is in seconds and is split into minutes in DataM and leftover seconds in DataH: 2400
     * gives 40 and 0, and 125 gives 2 and 5. Minute counts above 255 keep only their low 8 bits.
     */
    public static MoxaBleComm JaComm_GetSetChannelTimeCmd( int ch, int time){

        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_SETTIME;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM = (byte) (time /60&0xff);
        cmdTmp.strucDataH = (byte) (time%60&0xff);
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * Only the channel is sent, in DataL.
     */
    public static MoxaBleComm JaComm_GetRealTempCmd(int ch){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_READREALTEMP;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * Same layout as the real-temperature request, with command CMD_READCHANNEL.
     */
    public static MoxaBleComm JaComm_GetReadChannelCmd(int ch){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_READCHANNEL;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) +(cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * Combines both settings: DataM holds the device temperature, DataH the minutes and DataHH the
     * seconds. That is one slot later than in the set-time frame, because the temperature takes
     * DataM.
     */
    public static MoxaBleComm JaComm_GetOpenChannelCmd( int ch, int temp, int time){

        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_OPENCHANNEL;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM=JaComm_ConvertLocalTempToTarget(temp);//temp转换
        cmdTmp.strucDataH = (byte) (time /60&0xff);
        cmdTmp.strucDataHH = (byte) (time%60&0xff);

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * Worked checksum for channel 1: 0x55 + 0x30 + 0x01 = 0x86, giving SumL 0x86 and SumH 0.
     */
    public static MoxaBleComm JaComm_GetCloseChannelCmd(int ch){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_CLOSECHANNEL;
        cmdTmp.strucDataL = (byte)ch;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * Builds a CMD_ACKCHANGE frame whose four data bytes are the caller's status bytes, unchanged.
     */
    public static MoxaBleComm JaComm_GetRevChangeCmd( byte chStat0, byte chStat1, byte chStat2, byte chStat3){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_ACKCHANGE;
        cmdTmp.strucDataL = chStat0;
        cmdTmp.strucDataM = chStat1;
        cmdTmp.strucDataH = chStat2;
        cmdTmp.strucDataHH = chStat3;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }


    /**
     * targetPwdStr must be exactly six ASCII digits; otherwise JaComm_FormatePasswordStr returns
     * null and the indexing below throws NullPointerException.
     */
    public static MoxaBleComm JaComm_GetSetPasswordCmd(String targetPwdStr){
        byte[] pwdBuf = MoxaBleComm.JaComm_FormatePasswordStr(targetPwdStr);
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_SETPASSWORD;
        cmdTmp.strucDataL = pwdBuf[0];
        cmdTmp.strucDataM = pwdBuf[1];
        cmdTmp.strucDataH = pwdBuf[2];
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }


    /**
     * Request with no payload; JaComm_GetPasswordStr decodes frames carrying CMD_ACKGETPASSWORD.
     */
    public static MoxaBleComm JaComm_GetReadPasswordCmd(){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_GETPASSWORD;
        cmdTmp.strucDataL = 0;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * No payload, so the checksum is 0x55 + 0xA4 = 0xF9.
     */
    public static MoxaBleComm JaComm_GetReadHasChannelCmd(){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_HASCHANNELD;
        cmdTmp.strucDataL = 0;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }




    /**
     * No payload, so the checksum is 0x55 + 0x40 = 0x95.
     */
    public static MoxaBleComm JaComm_GetGetChannelCountCmd(){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_GETCHANNELCOUNT;
        cmdTmp.strucDataL = 0;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }
    /**
     * The header is 0x54 rather than STRUCHEAD and every other byte is zero, so the checksum is
     * 0x54 and the frame differs from the others at its header byte.
     */
    public static MoxaBleComm JaComm_SetInvalidDataCmd(){
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = 0x54;
        cmdTmp.strucCmd = 0;
        cmdTmp.strucDataL = 0;
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }


    /**
     * Copies the first four bytes of nameBuf into the data slots; nameBuf needs at least four
     * bytes, and any further bytes are ignored.
     */
    public static MoxaBleComm JaComm_Rename(byte[] nameBuf) {
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_RENAME;
        cmdTmp.strucDataL = nameBuf[0];
        cmdTmp.strucDataM = nameBuf[1];
        cmdTmp.strucDataH = nameBuf[2];
        cmdTmp.strucDataHH = nameBuf[3];

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);


        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)( (nSum>>8) & 0xFF);

        return cmdTmp;
    }

    /**
     * DataL is 1 for on and 0 for off. Turning it on sums to 0x55 + 0xAA + 0x01 = 0x100, so SumL
     * is 0x00 and SumH is 0x01.
     */
    public static MoxaBleComm JaComm_LightOn(final boolean isOn) {
        MoxaBleComm cmdTmp = new MoxaBleComm();
        cmdTmp.strucHead = STRUCHEAD;
        cmdTmp.strucCmd = (byte) CMD_LIGHT;
        cmdTmp.strucDataL = (byte) (isOn? 0x01 : 0x00);
        cmdTmp.strucDataM = 0;
        cmdTmp.strucDataH = 0;
        cmdTmp.strucDataHH = 0;

        int nSum = (cmdTmp.strucHead&0xff) + (cmdTmp.strucCmd&0xff) + (cmdTmp.strucDataL&0xff)
                + (cmdTmp.strucDataM&0xff) + (cmdTmp.strucDataH&0xff) + (cmdTmp.strucDataHH&0xff);

        cmdTmp.strucSumL = (byte)(nSum & 0xFF);
        cmdTmp.strucSumH = (byte)((nSum>>8) & 0xFF);

        return cmdTmp;
    }

}
