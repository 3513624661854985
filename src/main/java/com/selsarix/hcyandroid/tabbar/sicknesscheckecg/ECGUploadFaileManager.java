/*
 * Stores the list of ECG uploads that failed as one JSON string under KEY, so it can be read back
 * for a retry.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheckecg;

import com.alibaba.fastjson.JSON;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

import java.util.List;

/**
 * 保存上传失败的心电检测（UploadFailedData），留待以后重新上传。列表以 JSON 存在 SharedPreferences
 * （user_info 中的 ecgUploadFailed），每次保存都以传入的完整列表为准。
 */
public class ECGUploadFaileManager {

    public static final String KEY = "ecgUploadFailed";

    public void saveECGFaileDataToSp(List<UploadFailedData> list) {
        // Each call replaces the whole stored value; saving an empty list stores "[]", which
        // clears every earlier entry.
        SharedPreferenceUtil.saveString(KEY, JSON.toJSONString(list));
    }
}
