package com.tordador.utils;

import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.Symptom;
import com.selsarix.hcyandroid.util.VisceraUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The symptoms the user picked for viscera identification, shared by the viscera screens
 * (FtjVisceraIdentityActivity, FtjVisceraDiseaseListActivity, HpiActivity), and the symptom
 * table they are picked from (VisceraUtil, in English in English mode).
 */
public class SingleListSymple {

    private static final SingleListSymple singleListSymple = new SingleListSymple();

    private final List<Symptom> symptomList = new ArrayList<>();
    private List<Symptom> symptomTable;
    private boolean tableEnglish;

    private SingleListSymple() {
    }

    public static SingleListSymple getSingleListSymple() {
        return singleListSymple;
    }

    /** The picked symptoms, each with its chosen degree. */
    public List<Symptom> getSymptomList() {
        return symptomList;
    }

    /** The whole symptom table in the app's language; built again when the language changed. */
    public List<Symptom> getSymptomTable() {
        if (symptomTable == null || tableEnglish != Constant.isEnglish) {
            tableEnglish = Constant.isEnglish;
            symptomTable = tableEnglish ? VisceraUtil.initSymptomEn() : VisceraUtil.initSymptom();
        }
        return symptomTable;
    }
}
