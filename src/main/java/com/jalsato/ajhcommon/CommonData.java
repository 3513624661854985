/*
 * Shared tables for the chair pages: the SDK credentials, and three parallel arrays that map a
 * meridian test result to a recommendation image and to a 730 programme name. That name is then
 * looked up in commandNames730, and the command is taken from the same position in commands730.
 */
package com.jalsato.ajhcommon;

import com.jalsato.ajh730.Constant;
import com.lorvanix.ky3h.R;

/**
 * 按摩椅共用数据：SDK的key和AppId、经络五音推荐、730的程序指令表
 */
public class CommonData {

    /**
     * BleManager.init的凭据，取ajh730 Constant中的占位值
     */
    public static final String key = Constant.PRIVATE_KEY;
    /**
     * Like key, this is fixed when the class loads, from the ajh730 Constant values.
     */
    public static final String AppId = Constant.APP_ID;

    /**
     * 经络检测结果（五音），最后一项"null"表示未检测
     */
    public static final String[] wuyin = {
            "少宫", "左角宫", "上宫", "加宫", "大宫",
            "少商", "左商", "上商", "右商", "釱商",
            "少角", "判角", "上角", "釱角", "大角",
            "少徵", "判徵", "上徵", "右徵", "质徵",
            "少羽", "桎羽", "上羽", "众羽", "大羽", "null"
    };

    /**
     * 与wuyin一一对应的推荐图片，最后一项为未检测时的默认图片
     */
    public static final int[] recommendImageIds = {
            R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong, R.drawable.ftj_gong,
            R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang, R.drawable.ftj_shang,
            R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue, R.drawable.ftj_jue,
            R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi, R.drawable.ftj_zhi,
            R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu, R.drawable.ftj_yu,
            R.drawable.ajh_shoulder_neck_4d_recommed2
    };

    /**
     * 与wuyin一一对应的730推荐程序名，须与commandNames730中的名称一致
     */
    public static final String[] recommendTechnique730 = {
            "揉按解乏", "揉按解乏", "揉按解乏", "揉按解乏", "揉按解乏",
            "揉抚放松", "揉抚放松", "揉抚放松", "揉抚放松", "揉抚放松",
            "身体伸展", "身体伸展", "身体伸展", "身体伸展", "身体伸展",
            "颈部重点", "颈部重点", "颈部重点", "颈部重点", "颈部重点",
            "腰部重点", "腰部重点", "腰部重点", "腰部重点", "腰部重点",
            "快速体验"
    };

    /**
     * 730自动程序名与指令（编码形式，取自Demo730的调试指令表），按位置对应
     */
    public static final String[] commandNames730 = {
            "揉按解乏", "揉抚放松", "身体伸展", "颈部重点", "腰部重点", "快速体验", "酸痛推拿1"
    };
    /**
     * Must keep the same length and order as commandNames730. Example: the result "少商" is
     * wuyin[5], which gives ftj_shang and "揉抚放松"; that name is commandNames730[1], so its command
     * is commands730[1].
     */
    public static final String[] commands730 = {
            "27", "28", "29", "2:", "2;", ":I", ":J"
    };
}
